// Stub backend: random video matching (ask, pair, enter, leave), the match documents and the in-call actions.
package stub.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users who ask for a match wait in arrival order; the next compatible asker (no block, each one's
 * gender interest fits the other) is paired with them in a room. The pairing is written to
 * matches/{uid} for both (what AskMatchManager listens to; also pushed as new_match when
 * public_call_heartbeat_on_ws is set). A popular user may ask the other side to pay per minute
 * (requestCoinEarningPublicCall / acceptCoinEarningPublicCall); the minutes are charged when the
 * room closes. A popular user takes at most POPULAR_MATCH_LIMIT matches (the setting
 * popular_match_limit when set) in POPULAR_MATCH_WINDOW_MILLIS; beyond that askForMatch answers
 * is_match_allowed false with the time the oldest of those matches leaves the window. A match
 * with a popular user is marked to turn private once paid (safety_status 3, with the safety dialog).
 * Each call's document carries the server's safety settings (callSafety).
 */
final class Matching extends Area {

    /** MatchCallType.VIDEO_OPEN_IMMEDIATE */
    static final int CALL_TYPE_VIDEO_IMMEDIATE = 2;
    static final int COIN_CHAT_COST_PER_MINUTE = 30;
    static final int POPULAR_MATCH_LIMIT = 20;
    static final long POPULAR_MATCH_WINDOW_MILLIS = 3_600_000L;
    /** MatchSafetyStatus: a call with a popular user turns private (no longer monitored) once paid. */
    static final int SAFETY_NONE = 0, SAFETY_PRIVATE_AFTER_PAID = 3;

    private static final class Room {
        final String id;
        final String a;
        final String b;
        final Map<String, String> askIds = new LinkedHashMap<>();
        final long startedAt;
        long connectedAt;
        long endedAt;
        String coinChatRequester;
        String payer;
        long paidFrom;
        int snapshots;

        Room(String id, String a, String b, long startedAt) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.startedAt = startedAt;
        }

        String other(String uid) {
            return a.equals(uid) ? b : a;
        }
    }

    /** uid -> match ask id, in arrival order. */
    private final LinkedHashMap<String, String> waiting = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, String> roomOfUser = new HashMap<>();
    /** uid of a popular user -> times of their matches within the window, oldest first. */
    private final Map<String, List<Long>> popularMatchTimes = new HashMap<>();

    Matching(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("askForMatch", this::askForMatch);
        functions.on("leaveAskForMatch", this::leaveAskForMatch);
        functions.on("reverseHeartBeat", this::leaveAskForMatch);
        functions.on("heartBeat", this::heartBeat);
        functions.on("enterMatch", call -> Obj.of("success", room(call, call.user()) != null));
        functions.on("enterConnection", this::enterConnection);
        functions.on("matchCameraOpen", call -> Obj.of("success", room(call, call.user()) != null));
        functions.on("messageListened", call -> Obj.of("success", room(call, call.user()) != null));
        functions.on("monitorCapturedData", this::monitorCapturedData);
        functions.on("leaveMatch", this::leaveMatch);
        functions.on("sendPublicCallGift", this::sendPublicCallGift);
        functions.on("sendPublicCallMessage", this::sendPublicCallMessage);
        functions.on("requestCoinEarningPublicCall", this::requestCoinEarningPublicCall);
        functions.on("acceptCoinEarningPublicCall", this::acceptCoinEarningPublicCall);
    }

    int costPerMinute() {
        return COIN_CHAT_COST_PER_MINUTE;
    }

    // ------------------------------------------------------------------------------ asking

    private Object askForMatch(Functions.Call call) throws CallError {
        State.User user = call.user();
        String askId = call.required("match_ask_id");
        services.accounts.requireNotBanned(user);
        Object interest = user.profile.get("interest");
        if (interest instanceof Number && ((Number) interest).intValue() != Profiles.INTEREST_BOTH) {
            services.wallet.requireSubscription(user);
        }
        services.wallet.requireMatch(user);
        leaveRoom(user, 0);
        waiting.remove(user.uid);
        Map<String, Object> popularAllowance = popularMatchAllowance(user);
        if (!Boolean.TRUE.equals(popularAllowance.get("is_match_allowed"))) {
            return Obj.success(
                    "match_allowance", services.wallet.matchAllowance(user),
                    "popular_match_allowance", popularAllowance,
                    "should_show_camera_mic_tutorial", false);
        }
        State.User partner = null;
        for (String uid : waiting.keySet()) {
            State.User candidate = state.user(uid);
            if (candidate != null && !candidate.deleted && compatible(user, candidate)) {
                partner = candidate;
                break;
            }
        }
        if (partner == null) {
            waiting.put(user.uid, askId);
        } else {
            String partnerAskId = waiting.remove(partner.uid);
            services.wallet.useMatch(user);
            services.wallet.useMatch(partner);
            open(user, askId, partner, partnerAskId);
        }
        return Obj.success(
                "match_allowance", services.wallet.matchAllowance(user),
                "popular_match_allowance", Obj.of("is_match_allowed", true, "server_timestamp", now()),
                "should_show_camera_mic_tutorial", false);
    }

    /** APIPopularMatchAllowance: always allowed for a user who is not popular. */
    private Map<String, Object> popularMatchAllowance(State.User user) {
        if (!user.popular) {
            return Obj.of("is_match_allowed", true, "server_timestamp", now());
        }
        List<Long> times = popularMatchTimes.computeIfAbsent(user.uid, k -> new ArrayList<>());
        long windowStart = now() - POPULAR_MATCH_WINDOW_MILLIS;
        times.removeIf(time -> time <= windowStart);
        Object setting = state.settings().get("popular_match_limit");
        int limit = setting instanceof Number ? ((Number) setting).intValue() : POPULAR_MATCH_LIMIT;
        if (times.size() < limit) {
            return Obj.of("is_match_allowed", true, "server_timestamp", now());
        }
        long oldest = times.isEmpty() ? now() : times.get(0);
        return Obj.of("is_match_allowed", false, "server_timestamp", now(),
                "limitation_expire_timestamp", oldest + POPULAR_MATCH_WINDOW_MILLIS);
    }

    /**
     * The safety settings a match or private call document carries: blur_settings
     * (APIFaceBlurSettings) with blur off, as the app's defaults, and the words of its message,
     * which the setting blur_settings overrides key by key (blur_on true turns blur on); and
     * call_monitoring (APIPublicCallMonitoring: type, direction, timing) as the setting
     * call_monitoring gives it, none when unset.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> callSafety() {
        Map<String, Object> blur = Obj.of("blur_on", false,
                "blur_info_message", "The video is blurred until a face shows.",
                "blur_info_button_title", "Show video");
        Object setting = state.settings().get("blur_settings");
        if (setting instanceof Map) {
            blur.putAll((Map<String, Object>) setting);
        }
        return Obj.of("blur_settings", blur, "call_monitoring", state.settings().get("call_monitoring"));
    }

    private static boolean wants(State.User user, State.User other) {
        Object interest = user.profile.get("interest");
        int wanted = interest instanceof Number ? ((Number) interest).intValue() : Profiles.INTEREST_BOTH;
        return wanted == Profiles.INTEREST_BOTH || other.gender() == 0 || other.gender() == wanted;
    }

    private boolean compatible(State.User user, State.User other) {
        return user != other && !services.social.eitherBlocks(user, other) && wants(user, other) && wants(other, user);
    }

    private void open(State.User user, String askId, State.User partner, String partnerAskId) {
        Room room = new Room("room" + state.randomId(16), user.uid, partner.uid, now());
        room.askIds.put(user.uid, askId);
        room.askIds.put(partner.uid, partnerAskId);
        rooms.put(room.id, room);
        for (State.User side : new State.User[]{user, partner}) {
            if (side.popular) {
                popularMatchTimes.computeIfAbsent(side.uid, k -> new ArrayList<>()).add(now());
            }
        }
        roomOfUser.put(user.uid, room.id);
        roomOfUser.put(partner.uid, room.id);
        boolean overSocket = Boolean.TRUE.equals(state.settings().get("public_call_heartbeat_on_ws"));
        for (State.User side : new State.User[]{user, partner}) {
            State.User other = side == user ? partner : user;
            Map<String, Object> match = Obj.of(
                    "user_id", other.uid,
                    "room_id", room.id,
                    "timestamp", State.timestamp(now()),
                    "heartbeat", State.timestamp(now()),
                    "call_type", CALL_TYPE_VIDEO_IMMEDIATE,
                    "uid2match_ask_id", room.askIds,
                    "match_ask_id", room.askIds.get(side.uid),
                    "suitable_for_translation", false,
                    "chat_available", true,
                    "is_bot_match", false,
                    "validation_status", 0,
                    "validation_type", 0,
                    "skipped", false,
                    "agora_id", side.agoraId(),
                    "is_favorite", services.social.isFavorite(side, other),
                    "initial_screen_type", 0,
                    "safety_status", side.popular || other.popular ? SAFETY_PRIVATE_AFTER_PAID : SAFETY_NONE,
                    "show_call_safety_dialog", side.popular || other.popular ? 1 : 0,
                    "show_coin_info", 0,
                    "show_vip_animation", services.wallet.vipState(other) > 0,
                    "other_profile", services.shapes.entry(other, side));
            match.putAll(callSafety());
            state.setDocument("matches/" + side.uid, match);
            if (overSocket) {
                services.push(side.uid, "new_match", match);
            }
        }
    }

    private Object leaveAskForMatch(Functions.Call call) throws CallError {
        State.User user = call.user();
        String askId = call.string("match_ask_id") != null ? call.string("match_ask_id") : call.string("ask_match_id");
        if (askId == null || askId.equals(waiting.get(user.uid))) {
            waiting.remove(user.uid);
        }
        return Obj.success();
    }

    private Object heartBeat(Functions.Call call) throws CallError {
        State.User user = call.user();
        state.onlineHeartbeat(user, 3);
        if (roomOfUser.containsKey(user.uid)) {
            state.mergeDocument("matches/" + user.uid, Obj.of("heartbeat", State.timestamp(now())));
        }
        return Obj.success();
    }

    /** Drops a deleted user from the queue and their room. */
    void forget(State.User user) {
        waiting.remove(user.uid);
        leaveRoom(user, 0);
    }

    // ------------------------------------------------------------------------------ in the room

    /** The caller's active room named by room_id (or their current room); null when there is none. */
    private Room room(Functions.Call call, State.User user) {
        String id = call.string("room_id") != null ? call.string("room_id") : roomOfUser.get(user.uid);
        Room room = id == null ? null : rooms.get(id);
        return room != null && room.endedAt == 0 && (room.a.equals(user.uid) || room.b.equals(user.uid)) ? room : null;
    }

    private Room requireRoom(Functions.Call call, State.User user) throws CallError {
        Room room = room(call, user);
        if (room == null) {
            throw CallError.failedPrecondition("The call has ended.");
        }
        return room;
    }

    State.User otherOfRoom(String roomId, State.User user) {
        Room room = roomId == null ? null : rooms.get(roomId);
        return room != null && (room.a.equals(user.uid) || room.b.equals(user.uid)) ? state.user(room.other(user.uid)) : null;
    }

    private Object enterConnection(Functions.Call call) throws CallError {
        Room room = room(call, call.user());
        if (room != null && room.connectedAt == 0) {
            room.connectedAt = now();
        }
        return Obj.of("success", room != null);
    }

    private Object monitorCapturedData(Functions.Call call) throws CallError {
        State.User user = call.user();
        Room room = requireRoom(call, user);
        String data = call.string("screenshot_data");
        if (data != null) {
            try {
                state.putFile("monitoring/" + room.id + "/" + user.uid + "/" + (++room.snapshots) + ".jpg",
                        Base64.getDecoder().decode(data.replaceAll("\\s", "")), "image/jpeg", user.uid);
            } catch (IllegalArgumentException e) {
                throw CallError.invalidArgument("screenshot_data is not Base64");
            }
        }
        return Obj.success();
    }

    private Object leaveMatch(Functions.Call call) throws CallError {
        State.User user = call.user();
        Room room = room(call, user);
        if (room != null) {
            double duration = call.number("call_duration", -1);
            leaveRoom(user, duration < 0 ? 0 : (long) duration);
        }
        return Obj.success();
    }

    /** Closes the user's room: the other side is told, minutes of a coin chat are paid, the call is logged. */
    private void leaveRoom(State.User user, long reportedSeconds) {
        String id = roomOfUser.remove(user.uid);
        Room room = id == null ? null : rooms.get(id);
        if (room == null || room.endedAt != 0) {
            return;
        }
        room.endedAt = now();
        State.User other = state.user(room.other(user.uid));
        roomOfUser.remove(other.uid);
        long seconds = reportedSeconds > 0 ? reportedSeconds : room.connectedAt == 0 ? 0 : (room.endedAt - room.connectedAt) / 1000;
        if (room.payer != null) {
            State.User payer = state.user(room.payer);
            State.User earner = state.user(room.other(room.payer));
            int minutes = (int) Math.max(1, ((room.endedAt - room.paidFrom) / 1000 + 59) / 60);
            services.wallet.earn(earner, services.wallet.chargeUpTo(payer, minutes * COIN_CHAT_COST_PER_MINUTE));
        }
        services.callLog.event("publicCallEvents", room.id, other.uid, CallLog.EVENT_LEFT, Obj.of("exit_seconds", 0));
        services.callLog.record(user, other, CallLog.KIND_RANDOM, true, seconds);
    }

    private Object sendPublicCallGift(Functions.Call call) throws CallError {
        State.User user = call.user();
        Room room = requireRoom(call, user);
        return services.callLog.gift("publicCallEvents", room.id, user, state.user(room.other(user.uid)), call.integer("gift_id"));
    }

    private Object sendPublicCallMessage(Functions.Call call) throws CallError {
        State.User user = call.user();
        Room room = requireRoom(call, user);
        return services.callLog.chat("publicCallEvents", room.id, user, room.other(user.uid), call.required("text"));
    }

    /** A popular user asks the other side to continue at a price per minute. */
    private Object requestCoinEarningPublicCall(Functions.Call call) throws CallError {
        State.User user = call.user();
        Room room = requireRoom(call, user);
        State.User other = state.user(room.other(user.uid));
        if (!user.popular || other.popular) {
            throw CallError.failedPrecondition("Only a popular user can ask for a paid chat.");
        }
        room.coinChatRequester = user.uid;
        services.callLog.event("publicCallEvents", room.id, other.uid, CallLog.EVENT_COIN_CHAT_REQUEST,
                Obj.of("cost", COIN_CHAT_COST_PER_MINUTE, "coin_info", services.wallet.coinInfo(other)));
        return Obj.success();
    }

    private Object acceptCoinEarningPublicCall(Functions.Call call) throws CallError {
        State.User user = call.user();
        Room room = requireRoom(call, user);
        State.User requester = state.user(room.other(user.uid));
        if (!requester.uid.equals(room.coinChatRequester)) {
            throw CallError.failedPrecondition("No paid chat was asked for.");
        }
        services.wallet.requireCoins(user, COIN_CHAT_COST_PER_MINUTE);
        room.payer = user.uid;
        room.paidFrom = now();
        services.callLog.event("publicCallEvents", room.id, requester.uid, CallLog.EVENT_COIN_CHAT_ACCEPTED,
                Obj.of("call_coin_earnings", COIN_CHAT_COST_PER_MINUTE));
        services.callLog.event("publicCallEvents", room.id, user.uid, CallLog.EVENT_COIN_CHAT_STARTED,
                Obj.of("call_coin_earnings", 0, "is_from_web", false, "safety_status", SAFETY_PRIVATE_AFTER_PAID));
        return Obj.of("coin_info", services.wallet.coinInfo(user), "show_popular_rating", true);
    }
}
