/*
 * Gson adapter that turns ShopProductStatusEnum into a JSON number and back again. Reading and
 * writing share no state.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.ShopProductStatusEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ShopProductStatusEnumSerializer implements
	JsonSerializer<ShopProductStatusEnum>,
	JsonDeserializer<ShopProductStatusEnum> {

    @Override
    public ShopProductStatusEnum deserialize(JsonElement json, Type typeOfT,
	    JsonDeserializationContext context) throws JsonParseException {

	ShopProductStatusEnum[] spses = ShopProductStatusEnum.values();
	for (ShopProductStatusEnum spse : spses) {
	    // values() returns a fresh array on each call, so every deserialization walks all
	    // constants until the first getValue match.
	    if (spse.getValue() == json.getAsInt()) {
		return spse;
	    }
	}

	// Falls through to null when the integer matches no constant, so callers must handle a null
	// status.
	return null;
    }

    @Override
    public JsonElement serialize(ShopProductStatusEnum spse, Type typeOfT,
	    JsonSerializationContext context) {

	// Serializes as the zero-based ordinal; a constant declared fifth is written as 4.
	return new JsonPrimitive(spse.ordinal());
    }

}
