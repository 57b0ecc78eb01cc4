// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
    @Override public JsonElement createBoolean(boolean v) { return new JsonPrimitive(v); }
    @Override public JsonElement createString(String v) { return new JsonPrimitive(v); }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    @Override
    public JsonElement createMap(Map<String, JsonElement> values) {
        JsonObject o = new JsonObject();
        values.forEach(o::add);
        return o;
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input != null && input.isJsonPrimitive()) {
            JsonPrimitive p = input.getAsJsonPrimitive();
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
            // DataFixerUpper's JsonOps reads a string as a number only in its compressed form;
            // here any numeric string, such as "12", is accepted.
            if (p.isString()) {
                try {
                    return DataResult.success(new java.math.BigDecimal(p.getAsString()));
                } catch (NumberFormatException ignored) {
                    // fall through
                }
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input != null && input.isJsonPrimitive()) {
            JsonPrimitive p = input.getAsJsonPrimitive();
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
            // DataFixerUpper tests the number's byteValue instead, so 256 reads as false there but
            // true here.
            if (p.isNumber()) return DataResult.success(p.getAsNumber().intValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input != null && input.isJsonPrimitive() && input.getAsJsonPrimitive().isString()) {
            return DataResult.success(input.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input != null && input.isJsonArray()) {
            return DataResult.success(StreamSupport.stream(input.getAsJsonArray().spliterator(), false));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, JsonElement>> getMapEntries(JsonElement input) {
        if (input != null && input.isJsonObject()) {
            Map<String, JsonElement> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : input.getAsJsonObject().entrySet()) m.put(e.getKey(), e.getValue());
            return DataResult.success(m);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override public String toString() { return "JSON"; }
}
