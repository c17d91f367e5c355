/*
 * Converts ShopSettleStatusEnum to and from a plain JSON number for Gson, with no fields and no
 * shared state.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.ShopSettleStatusEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ShopSettleStatusEnumSerializer implements
	JsonSerializer<ShopSettleStatusEnum>,
	JsonDeserializer<ShopSettleStatusEnum> {

    @Override
    public ShopSettleStatusEnum deserialize(JsonElement json, Type typeOfT,
	    JsonDeserializationContext context) throws JsonParseException {
	ShopSettleStatusEnum[] stses = ShopSettleStatusEnum.values();
	for (ShopSettleStatusEnum stse : stses) {
	    // The match is on getValue, and the first constant in declaration order wins if several
	    // values are equal.
	    if (stse.getValue() == json.getAsInt()) {
		return stse;
	    }
	}

	// Reached when nothing matched. An unmatched number, or an enum with no constants, produces
	// null.
	return null;
    }

    @Override
    public JsonElement serialize(ShopSettleStatusEnum src, Type typeOfSrc,
	    JsonSerializationContext context) {
	// Emits the declaration index of src; the fourth declared constant, for example, is written as
	// 3.
	return new JsonPrimitive(src.ordinal());
    }

}
