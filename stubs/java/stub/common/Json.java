// Stand-in support: the JSON reader/writer shared by the Firebase stand-ins and the stub server.
package stub.common;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain JSON values as Java objects: objects become LinkedHashMap (a HashMap), arrays ArrayList,
 * strings String, booleans Boolean, null null. Integral numbers become Integer when they fit, else
 * Long (or always Long with {@code integersAsLong}); other numbers Double.
 */
public final class Json {

    private Json() {
    }

    public static Object parse(String json) {
        return parse(json, false);
    }

    public static Object parse(String json, boolean integersAsLong) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.setStrictness(Strictness.LENIENT);
            return read(reader, integersAsLong);
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("invalid JSON: " + e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseObject(String json) {
        Object value = parse(json, false);
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("JSON object expected");
        }
        return (Map<String, Object>) value;
    }

    private static Object read(JsonReader reader, boolean integersAsLong) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    map.put(name, read(reader, integersAsLong));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader, integersAsLong));
                }
                reader.endArray();
                return list;
            }
            case STRING:
                return reader.nextString();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                return number(reader.nextString(), integersAsLong);
            default:
                throw new IOException("unexpected token " + token);
        }
    }

    /**
     * Gson's default Object mapping reads every number as a Double, but here a number with no '.',
     * 'e' or 'E' becomes an Integer or a Long. For example, "5" gives Integer 5 and "3000000000"
     * gives Long. A 25-digit integer overflows Long.parseLong and falls back to a Double through
     * BigDecimal.
     */
    private static Object number(String text, boolean integersAsLong) {
        if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
            try {
                long value = Long.parseLong(text);
                if (!integersAsLong && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            } catch (NumberFormatException tooLarge) {
                return new BigDecimal(text).doubleValue();
            }
        }
        return Double.parseDouble(text);
    }

    /** Writes maps, collections, arrays, strings, numbers, booleans and null; anything else throws. */
    public static String write(Object value) {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            writer.setSerializeNulls(true);
            writer.setStrictness(Strictness.LENIENT);
            write(writer, value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Character) {
            writer.value(value.toString());
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writer.name(String.valueOf(entry.getKey()));
                write(writer, entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Iterable) {
            writer.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(writer, item);
            }
            writer.endArray();
        } else if (value.getClass().isArray()) {
            writer.beginArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                write(writer, Array.get(value, i));
            }
            writer.endArray();
        } else {
            throw new IllegalArgumentException("Object cannot be encoded in JSON: " + value.getClass().getName());
        }
    }
}
