/*
 * For each of the seven listed enum types, Gson gets from create an adapter that writes a constant
 * as the int from its getValue() and reads an int back by scanning the constants; a number no
 * constant has reads as null.
 */
package com.hg.backend;

import com.galrilix.model.ShopAuthStatusEnum;
import com.galrilix.model.ShopBondStatusEnum;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.ShopUserRoleEnum;
import com.galrilix.model.StaDayEnum;
import com.galrilix.model.StaTypeEnum;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in: writes and reads the enums of the seven adapters in
 * com.galrilix.api.pagenum as the number of their getValue() (the wire protocol); other enums keep
 * Gson's default (the constant's name).
 */
class ValueEnums implements TypeAdapterFactory {

    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(ShopAuthStatusEnum.class,
            ShopBondStatusEnum.class, ShopProductStatusEnum.class, ShopSettleStatusEnum.class,
            ShopUserRoleEnum.class, StaDayEnum.class, StaTypeEnum.class);

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> cls = type.getRawType();
        if (!TYPES.contains(cls)) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(valueOf(value));
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                int v = in.nextInt();
                for (Object c : cls.getEnumConstants()) {
                    if (valueOf(c) == v) {
                        return (T) c;
                    }
                }
                return null;
            }
        };
    }

    static int valueOf(Object constant) {
        try {
            return (Integer) constant.getClass().getMethod("getValue").invoke(constant);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
