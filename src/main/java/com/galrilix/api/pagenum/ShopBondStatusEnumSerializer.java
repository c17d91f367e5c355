/*
 * Maps ShopBondStatusEnum to a JSON number and back for Gson, using two independent stateless
 * methods.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.ShopBondStatusEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ShopBondStatusEnumSerializer implements
	JsonSerializer<ShopBondStatusEnum>,
	JsonDeserializer<ShopBondStatusEnum> {

    @Override
    public ShopBondStatusEnum deserialize(JsonElement json, Type typeOfT,
	    JsonDeserializationContext context) throws JsonParseException {

	ShopBondStatusEnum[] sbses = ShopBondStatusEnum.values();
	for (ShopBondStatusEnum sbse : sbses) {
	    // The scan runs in declaration order, so a repeated getValue resolves to the first
	    // constant that has it.
	    if (sbse.getValue() == json.getAsInt()) {
		return sbse;
	    }
	}

	// An unknown number becomes null, and Gson stores that null in the target field without
	// raising an error.
	return null;
    }

    @Override
    public JsonElement serialize(ShopBondStatusEnum sbse, Type typeOfT,
	    JsonSerializationContext context) {

	// Writes ordinal(); for example, the first declared constant is written as 0 and the second as
	// 1.
	return new JsonPrimitive(sbse.ordinal());
    }

}
