// Stub backend: the callable functions the stub server answers, working on its State.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies are shaped after what the app's API classes parse. A name not listed here answers
 * UNIMPLEMENTED, which the app treats as a failed call.
 */
final class Functions {

    static final int PAGE_SIZE = 20;
    static final int HEARTBEAT_SECONDS = 30;

    interface Handler {
        Object handle(Call call) throws CallError;
    }

    /** One invocation: the function's name, its "data" and the caller's uid (null when signed out). */
    static final class Call {
        final String name;
        final Map<String, Object> data;
        final String uid;

        Call(String name, Map<String, Object> data, String uid) {
            this.name = name;
            this.data = data;
            this.uid = uid;
        }

        String string(String key) {
            Object value = data.get(key);
            return value instanceof String ? (String) value : null;
        }

        Integer integer(String key) {
            Object value = data.get(key);
            return value instanceof Number ? ((Number) value).intValue() : null;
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
    }

    private final StubServer server;
    private final State state;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    Functions(StubServer server) {
        this.server = server;
        this.state = server.state();
        handlers.put("getWelcomeSettings", this::getWelcomeSettings);
        handlers.put("customAuthAndroid", this::customAuthAndroid);
        handlers.put("userEntry", this::userEntry);
        handlers.put("getSelfProfile", this::getSelfProfile);
        handlers.put("updateSelfUser", this::updateSelfUser);
        handlers.put("updatePushToken", this::updatePushToken);
        handlers.put("recordFirebaseAnalyticsID", this::recordFirebaseAnalyticsId);
        handlers.put("onlineHeartbeat", this::onlineHeartbeat);
        handlers.put("enterBackground", this::enterBackground);
        handlers.put("getGoddesses", this::getGoddesses);
        handlers.put("logout", this::logout);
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
        return handler.handle(new Call(name, arguments, uid));
    }

    private State.User signedIn(Call call) throws CallError {
        State.User user = state.user(call.uid);
        if (user == null) {
            throw CallError.unauthenticated();
        }
        return user;
    }

    private static Map<String, Object> success() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        return reply;
    }

    // ------------------------------------------------------------------------------ start-up

    private Object getWelcomeSettings(Call call) {
        Map<String, Object> settings = state.settingsCopy();
        settings.put("cloudFunctionsURL", server.baseUrl());
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("privacy", server.baseUrl() + "/_stub/pages/privacy");
        urls.put("tos", server.baseUrl() + "/_stub/pages/tos");
        if (settings.get("URLs") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> configured = (Map<String, Object>) settings.get("URLs");
            urls.putAll(configured);
        }
        settings.put("URLs", urls);
        State.User user = state.user(call.uid);
        if (user != null) {
            Map<String, Object> socket = new LinkedHashMap<>();
            socket.put("url", server.websocketUrl());
            socket.put("token", state.socketToken(user.uid));
            socket.put("heartbeatSeconds", HEARTBEAT_SECONDS);
            settings.put("websocket", socket);
            synchronized (state) {
                settings.put("coin_info", coinInfo(user));
            }
        }
        return settings;
    }

    private Object customAuthAndroid(Call call) throws CallError {
        String androidId = call.string("android_id");
        if (androidId == null || androidId.isEmpty()) {
            throw CallError.invalidArgument("android_id is required");
        }
        synchronized (state) {
            State.User user = state.userByDevice(androidId);
            boolean existed = user != null;
            if (!existed) {
                user = state.createUser();
                state.bindDevice(user, androidId);
                String lang = call.clientParameter("lang");
                if (lang != null) {
                    user.profile.put("lang", lang);
                }
            }
            user.deviceInfo = call.data.get("device_info");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("token", state.issueCustomToken(user.uid));
            reply.put("existed", existed);
            reply.put("logged_in", user.uid.equals(call.uid));
            return reply;
        }
    }

    private Object userEntry(Call call) throws CallError {
        State.User user = signedIn(call);
        synchronized (state) {
            user.entries++;
            user.lastEntryAt = System.currentTimeMillis();
            if (call.data.containsKey("device_extra_info")) {
                user.deviceExtraInfo = call.data.get("device_extra_info");
            }
            if (call.string("firebase_analytics_id") != null) {
                user.analyticsId = call.string("firebase_analytics_id");
            }
        }
        return success();
    }

    private Object getSelfProfile(Call call) throws CallError {
        State.User user = signedIn(call);
        synchronized (state) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("profile", profile(user));
            reply.put("match_allowance", allowance(10, user.matchAllowance));
            reply.put("message_allowance", allowance(10, user.messageAllowance));
            reply.put("coin_info", coinInfo(user));
            reply.put("show_coin_earnings", user.popular);
            reply.put("show_tab_leaderboard", true);
            reply.put("show_leaderboard_as_button", false);
            reply.put("has_login_credential", user.phoneNumber != null);
            return reply;
        }
    }

    private static final String[] PROFILE_FIELDS = {
            "name", "gender", "lang", "interest", "birthday", "bio", "hometown", "work_title", "work_company",
            "education"};

    private Object updateSelfUser(Call call) throws CallError {
        State.User user = signedIn(call);
        Object data = call.data.get("data");
        synchronized (state) {
            if (data instanceof Map) {
                Map<?, ?> fields = (Map<?, ?>) data;
                for (String field : PROFILE_FIELDS) {
                    Object value = fields.get(field);
                    if (value == null) {
                        continue;
                    }
                    if (field.equals("gender") || field.equals("interest")) {
                        if (!(value instanceof Number)) {
                            throw CallError.invalidArgument(field + " must be a number");
                        }
                        value = ((Number) value).intValue();
                    } else if (value instanceof String) {
                        value = ((String) value).trim();
                    } else {
                        throw CallError.invalidArgument(field + " must be a string");
                    }
                    user.profile.put(field, value);
                }
            }
            if (call.string("image_id") != null) {
                user.profile.put("ppImageID", call.string("image_id"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("profile", profile(user));
            reply.put("warning_message", null);
            return reply;
        }
    }

    private Object updatePushToken(Call call) throws CallError {
        State.User user = signedIn(call);
        synchronized (state) {
            user.pushToken = call.string("token");
        }
        return success();
    }

    private Object recordFirebaseAnalyticsId(Call call) throws CallError {
        State.User user = signedIn(call);
        synchronized (state) {
            user.analyticsId = call.string("firebase_analytics_id");
        }
        return success();
    }

    private Object onlineHeartbeat(Call call) throws CallError {
        State.User user = signedIn(call);
        Integer status = call.integer("status");
        if (status == null || status < 0 || status > 4) {
            throw CallError.invalidArgument("status must be 0..4");
        }
        state.onlineHeartbeat(user, status);
        return success();
    }

    private Object enterBackground(Call call) throws CallError {
        state.enterBackground(signedIn(call));
        return success();
    }

    private Object logout(Call call) throws CallError {
        State.User user = signedIn(call);
        state.revokeSessions(user.uid);
        server.closeSockets(user.uid);
        return success();
    }

    // -------------------------------------------------------------------------------- discover

    /** Popular users other than the caller, 20 a page; "live" keeps those in a live stream. */
    private Object getGoddesses(Call call) throws CallError {
        State.User self = signedIn(call);
        boolean liveOnly = Boolean.TRUE.equals(call.data.get("live"));
        int start = 0;
        String next = call.string("next");
        if (next != null) {
            try {
                start = Math.max(0, Integer.parseInt(next));
            } catch (NumberFormatException e) {
                throw CallError.invalidArgument("bad next cursor");
            }
        }
        synchronized (state) {
            List<State.User> matching = new ArrayList<>();
            for (State.User user : state.users()) {
                if (user.popular && user != self && (!liveOnly || user.livestreamId != null)) {
                    matching.add(user);
                }
            }
            List<Object> page = new ArrayList<>();
            for (int i = start; i < Math.min(matching.size(), start + PAGE_SIZE); i++) {
                page.add(discoverUser(matching.get(i)));
            }
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("next", start + PAGE_SIZE < matching.size() ? String.valueOf(start + PAGE_SIZE) : null);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("meta", meta);
            reply.put("goddesses", page);
            return reply;
        }
    }

    // ---------------------------------------------------------------------------------- shapes

    /**
     * The own profile: keys as getSelfProfile's parser reads them, plus the names of the app's
     * profile class (workTitle, workCompany, redactedName) for replies it reads with Gson.
     */
    private static Map<String, Object> profile(State.User user) {
        Map<String, Object> profile = new LinkedHashMap<>(user.profile);
        profile.put("uid", user.uid);
        profile.put("shared_id", user.sharedId);
        profile.put("user_kind", user.popular ? 1 : 0);
        profile.put("popularity", user.popular ? 1 : 0);
        Integer age = user.age();
        if (age != null) {
            profile.put("age", age);
        }
        profile.put("workTitle", user.profile.get("work_title"));
        profile.put("workCompany", user.profile.get("work_company"));
        profile.put("redactedName", redacted(user.profile.get("name")));
        return profile;
    }

    private static String redacted(Object name) {
        if (!(name instanceof String) || ((String) name).isEmpty()) {
            return null;
        }
        String text = ((String) name).trim();
        int space = text.indexOf(' ');
        return space < 0 ? text : text.substring(0, space);
    }

    /** A user as the discover lists carry it (the app's APIUser). */
    private static Map<String, Object> discoverUser(State.User user) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("name", user.profile.get("name"));
        Integer age = user.age();
        if (age != null) {
            extra.put("age", age);
        }
        extra.put("ppImageURL", user.profile.get("ppImageURL"));
        extra.put("shared_id", user.sharedId);
        Map<String, Object> publicPart = new LinkedHashMap<>();
        publicPart.put("redactedName", redacted(user.profile.get("name")));
        publicPart.put("gender", user.profile.getOrDefault("gender", 0));
        publicPart.put("popularity", user.popular ? 1 : 0);
        publicPart.put("bio", user.profile.get("bio"));
        publicPart.put("shared_id", user.sharedId);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", user.uid);
        entry.put("is_favorite", false);
        entry.put("userExtra", extra);
        entry.put("user", publicPart);
        entry.put("should_listen_inbox_online_status", true);
        return entry;
    }

    private static Map<String, Object> coinInfo(State.User user) {
        Map<String, Object> coinInfo = new LinkedHashMap<>();
        coinInfo.put("coins", user.coins);
        coinInfo.put("coins_purchased", user.coinsPurchased);
        return coinInfo;
    }

    private static Map<String, Object> allowance(int total, int remaining) {
        Map<String, Object> allowance = new LinkedHashMap<>();
        allowance.put("total_free_allowance", total);
        allowance.put("remaining_allowance", remaining);
        return allowance;
    }
}
