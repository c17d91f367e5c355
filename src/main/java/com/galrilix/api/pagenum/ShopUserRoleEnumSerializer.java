/*
 * Gson adapter that reads a JSON number into a ShopUserRoleEnum and writes one back as a number.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.ShopUserRoleEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ShopUserRoleEnumSerializer
	implements
		JsonSerializer<ShopUserRoleEnum>,
		JsonDeserializer<ShopUserRoleEnum> {

    @Override
    public ShopUserRoleEnum deserialize(JsonElement json, Type typeOfT,
	    JsonDeserializationContext context) throws JsonParseException {
	ShopUserRoleEnum[] sures = ShopUserRoleEnum.values();
	for (ShopUserRoleEnum sure : sures) {
	    // Compares each constant's getValue with the element's int. The earliest declared match is
	    // returned.
	    if (sure.getValue() == json.getAsInt()) {
		return sure;
	    }
	}

	// An integer with no matching role gives null rather than a JsonParseException.
	return null;
    }

    @Override
    public JsonElement serialize(ShopUserRoleEnum src, Type typeOfSrc,
	    JsonSerializationContext context) {
	// Writes the zero-based ordinal; the second declared role, for example, is written as 1.
	return new JsonPrimitive(src.ordinal());
    }

}
