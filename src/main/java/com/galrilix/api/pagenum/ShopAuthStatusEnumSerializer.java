/*
 * Maps ShopAuthStatusEnum to and from a bare JSON number for Gson, with one stateless method for
 * each direction.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.ShopAuthStatusEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ShopAuthStatusEnumSerializer implements
	JsonSerializer<ShopAuthStatusEnum>,
	JsonDeserializer<ShopAuthStatusEnum> {

    @Override
    public ShopAuthStatusEnum deserialize(JsonElement json, Type typeOfT,
	    JsonDeserializationContext context) throws JsonParseException {

	ShopAuthStatusEnum[] sases = ShopAuthStatusEnum.values();
	for (ShopAuthStatusEnum sase : sases) {
	    // When several constants share a getValue, the one declared earliest wins. The element is
	    // read as an int on every pass.
	    if (sase.getValue() == json.getAsInt()) {
		return sase;
	    }
	}

	// A number with no matching constant yields null instead of an error, and so does an enum with
	// no constants.
	return null;
    }

    @Override
    public JsonElement serialize(ShopAuthStatusEnum sase, Type typeOfT,
	    JsonSerializationContext context) {

	// Emits the zero-based declaration position, so the third declared constant is written as 2.
	return new JsonPrimitive(sase.ordinal());
    }

}
