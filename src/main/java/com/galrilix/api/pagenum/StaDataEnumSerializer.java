/*
 * StaDataEnumSerializer converts StaDayEnum to and from a JSON number for Gson.
 */
package com.galrilix.api.pagenum;

import com.galrilix.model.StaDayEnum;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StaDataEnumSerializer implements JsonSerializer<StaDayEnum>, JsonDeserializer<StaDayEnum> {

	@Override
	public StaDayEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {

			StaDayEnum[] stds = StaDayEnum.values();
		for (StaDayEnum sde : stds) {
			// The first StaDayEnum in declaration order whose getValue equals the element's int is
			// returned.
			if (sde.getValue() == json.getAsInt()) {
				return sde;
			}
		}

		// Any unmatched number deserializes to null, and no exception is raised.
		return null;
	}

	@Override
	public JsonElement serialize(StaDayEnum std, Type typeOfT, JsonSerializationContext context) {
		// Writes the zero-based declaration position of std; the first constant is written as 0.
		return new JsonPrimitive(std.ordinal());
	}

}
