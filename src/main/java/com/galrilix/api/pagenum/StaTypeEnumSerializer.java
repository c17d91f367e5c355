/*
 * Converts StaTypeEnum to and from a JSON number for Gson, with no state kept between calls.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.StaTypeEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StaTypeEnumSerializer implements JsonSerializer<StaTypeEnum>, JsonDeserializer<StaTypeEnum> {

	@Override
	public StaTypeEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {

		StaTypeEnum[] stds = StaTypeEnum.values();
		for (StaTypeEnum ste : stds) {
			// A repeated getValue resolves to the earliest declared constant, because the loop
			// returns on the first hit.
			if (ste.getValue() == json.getAsInt()) {
				return ste;
			}
		}

		// When no constant matches, the result is null instead of an error.
		return null;
	}

	@Override
	public JsonElement serialize(StaTypeEnum std, Type typeOfT, JsonSerializationContext context) {
		// Emits the zero-based ordinal; a third declared type, for example, becomes 2.
		return new JsonPrimitive(std.ordinal());
	}

}
