// Stub backend: small builders for the JSON-shaped maps and lists the stub server replies with.
package stub.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Obj {

    private Obj() {
    }

    /** A map from alternating keys and values: of("a", 1, "b", 2). */
    static Map<String, Object> of(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must pair up");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** {"success": true} plus the given keys and values. */
    static Map<String, Object> success(Object... keysAndValues) {
        Map<String, Object> map = of("success", true);
        map.putAll(of(keysAndValues));
        return map;
    }

    static <T> List<Object> list(Collection<T> items, Function<T, Object> shape) {
        List<Object> list = new ArrayList<>();
        for (T item : items) {
            list.add(shape.apply(item));
        }
        return list;
    }

    /** One page of a list: the items from the cursor on (an offset written as text) and the next cursor. */
    static final class Page<T> {
        final List<T> items;
        final String next;

        Page(List<T> items, String next) {
            this.items = items;
            this.next = next;
        }

        Map<String, Object> meta() {
            return of("next", next);
        }
    }

    static <T> Page<T> page(List<T> all, String cursor, int size) throws CallError {
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            try {
                start = Math.max(0, Integer.parseInt(cursor));
            } catch (NumberFormatException e) {
                throw CallError.invalidArgument("bad cursor " + cursor);
            }
        }
        int end = Math.min(all.size(), start + size);
        List<T> items = start >= end ? new ArrayList<>() : new ArrayList<>(all.subList(start, end));
        return new Page<>(items, end < all.size() ? String.valueOf(end) : null);
    }

    /** A Firestore-free timestamp as the app's Gson models read it: {seconds, nanoseconds}. */
    static Map<String, Object> seconds(long millis) {
        return of("seconds", Math.floorDiv(millis, 1000L), "nanoseconds", (int) Math.floorMod(millis, 1000L) * 1_000_000);
    }
}
