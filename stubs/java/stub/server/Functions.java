// Stub backend: the table of callable functions (name to handler) and the view of one call's arguments.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The areas register their handlers here. Every handler runs while holding the State lock, so the
 * areas' own maps need no further locking. A name nobody registered answers UNIMPLEMENTED.
 */
final class Functions {

    interface Handler {
        Object handle(Call call) throws CallError;
    }

    /** One invocation: the function's name, its "data" and the caller's uid (null when signed out). */
    static final class Call {
        final String name;
        final Map<String, Object> data;
        final String uid;
        private final State state;

        Call(String name, Map<String, Object> data, String uid, State state) {
            this.name = name;
            this.data = data;
            this.uid = uid;
            this.state = state;
        }

        /** The signed-in caller; UNAUTHENTICATED when nobody is signed in. */
        State.User user() throws CallError {
            State.User user = state.user(uid);
            if (user == null || user.deleted) {
                throw CallError.unauthenticated();
            }
            return user;
        }

        /** The user whose uid is under the key; NOT_FOUND for an unknown uid. */
        State.User otherUser(String key) throws CallError {
            State.User other = state.user(required(key));
            if (other == null) {
                throw CallError.notFound("user");
            }
            return other;
        }

        String string(String key) {
            Object value = data.get(key);
            return value instanceof String ? (String) value : value instanceof Number ? numberText((Number) value) : null;
        }

        String required(String key) throws CallError {
            String value = string(key);
            if (value == null || value.isEmpty()) {
                throw CallError.invalidArgument(key + " is required");
            }
            return value;
        }

        Integer integer(String key) {
            Object value = data.get(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                try {
                    return Integer.parseInt((String) value);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }

        int integer(String key, int fallback) {
            Integer value = integer(key);
            return value == null ? fallback : value;
        }

        double number(String key, double fallback) {
            Object value = data.get(key);
            return value instanceof Number ? ((Number) value).doubleValue() : fallback;
        }

        boolean bool(String key) {
            return Boolean.TRUE.equals(data.get(key));
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> map(String key) {
            Object value = data.get(key);
            return value instanceof Map ? (Map<String, Object>) value : null;
        }

        List<String> strings(String key) {
            List<String> strings = new ArrayList<>();
            Object value = data.get(key);
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof String) {
                        strings.add((String) item);
                    }
                }
            }
            return strings;
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> maps(String key) {
            List<Map<String, Object>> maps = new ArrayList<>();
            Object value = data.get(key);
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof Map) {
                        maps.add((Map<String, Object>) item);
                    }
                }
            }
            return maps;
        }

        /** A client parameter, sent flat (API) or under "client_params" (function services). */
        String clientParameter(String key) {
            String value = string(key);
            if (value == null && data.get("client_params") instanceof Map) {
                Object nested = ((Map<?, ?>) data.get("client_params")).get(key);
                value = nested instanceof String ? (String) nested : null;
            }
            return value;
        }

        /** Kotlin requests pass through Gson, which turns every number into a double: 5.0 means "5". */
        private static String numberText(Number number) {
            double value = number.doubleValue();
            return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
        }
    }

    private final State state;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    Functions(State state) {
        this.state = state;
    }

    void on(String name, Handler handler) {
        if (handlers.put(name, handler) != null) {
            throw new IllegalStateException("function registered twice: " + name);
        }
    }

    /** Functions whose only effect is to be recorded (analytics, screen logs): a signed-in caller gets {success: true}. */
    void acknowledge(String... names) {
        for (String name : names) {
            on(name, call -> {
                call.user();
                return Obj.success();
            });
        }
    }

    /** Functions that set a per-user flag (tutorial seen, popup shown): the flag is kept under the function's name. */
    void flag(String... names) {
        for (String name : names) {
            on(name, call -> {
                call.user().flags.put(name, state.now());
                return Obj.success();
            });
        }
    }

    /** Runs a function; "mainFunctions" carries {function_name, data} and runs that one. */
    @SuppressWarnings("unchecked")
    Object dispatch(String name, Object data, String uid) throws CallError {
        if ("mainFunctions".equals(name)) {
            if (!(data instanceof Map) || !(((Map<?, ?>) data).get("function_name") instanceof String)) {
                throw CallError.invalidArgument("mainFunctions needs function_name");
            }
            Map<String, Object> wrapped = (Map<String, Object>) data;
            return dispatch((String) wrapped.get("function_name"), wrapped.get("data"), uid);
        }
        state.recordCall(name, uid, data);
        Handler handler = handlers.get(name);
        if (handler == null) {
            throw new CallError("UNIMPLEMENTED", "The stub server has no function " + name + ".",
                    CallError.IGNORED, null);
        }
        Map<String, Object> arguments = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
        synchronized (state) {
            return handler.handle(new Call(name, arguments, uid, state));
        }
    }

    List<String> names() {
        return new ArrayList<>(handlers.keySet());
    }
}
