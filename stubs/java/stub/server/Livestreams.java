// Stub backend: live streams (start, watch, chat, gifts, top gifters, viewers, private streams, refunds, finish).
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.common.Json;

/**
 * Stream and message ids are numbers written as text (some replies read them as Int). Everyone in
 * a stream gets its changes over the socket (livestream_arrival, livestream_viewers_update,
 * livestream_message_sent, livestream_gift_sent, livestream_coins_update,
 * livestream_top_gifters_update, livestream_turned_private, livestream_ended, ...); replies also
 * carry the matching Agora RTM events (APIStreamEvent with the data as JSON text). Viewers who
 * paid to enter a private stream get their coins back when it ends within REFUND_MILLIS.
 */
final class Livestreams extends Area {

    static final int PUBLIC = 1, PRIVATE = 2;
    /** APIAgoraStreamType values. */
    static final int EVENT_TEXT = 1, EVENT_VIP_ENTER = 2, EVENT_GIFT = 3, EVENT_TOP_GIFTERS = 4, EVENT_VIEWERS = 5,
            EVENT_COINS = 6, EVENT_ARRIVAL = 7;
    static final long REFUND_MILLIS = 60_000L;
    static final int PAGE_SIZE = 20;
    /** Chat permission codes a streamer can choose: everyone, followers, VIP users, gift senders. */
    static final int CHAT_EVERYONE = 1, CHAT_FOLLOWERS = 2, CHAT_VIP = 3, CHAT_GIFTERS = 4;

    private static final class Stream {
        final String id;
        final String host;
        final long startedAt;
        int type;
        Integer privateGiftId;
        boolean closedToPrivateCall;
        long endedAt;
        final Set<String> viewers = new LinkedHashSet<>();
        final Set<String> everViewers = new LinkedHashSet<>();
        final Map<String, Long> paid = new HashMap<>();
        final Map<String, Long> gifters = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> messages = new HashMap<>();
        int coins;

        Stream(String id, String host, long startedAt) {
            this.id = id;
            this.host = host;
            this.startedAt = startedAt;
        }

        boolean member(String uid) {
            return host.equals(uid) || viewers.contains(uid);
        }
    }

    private final Map<String, Stream> streams = new LinkedHashMap<>();
    private long ids = 1000;

    Livestreams(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("livestreamStart", this::livestreamStart);
        functions.on("livestreamRetrieve", this::livestreamRetrieve);
        functions.on("livestreamEnter", this::livestreamEnter);
        functions.on("livestreamExit", this::livestreamExit);
        functions.on("livestreamCheckStatus", this::livestreamCheckStatus);
        functions.on("livestreamSuggestions", this::livestreamSuggestions);
        functions.on("livestreamSendTextMessage", this::livestreamSendTextMessage);
        functions.on("livestreamTranslateTextMessage", this::livestreamTranslateTextMessage);
        functions.on("livestreamSendGift", this::livestreamSendGift);
        functions.on("livestreamTopGifters", this::livestreamTopGifters);
        functions.on("livestreamGetActiveViewerList", this::livestreamGetActiveViewerList);
        functions.on("livestreamSetChatSettings", this::livestreamSetChatSettings);
        functions.on("livestreamAcceptPrivate", this::livestreamAcceptPrivate);
        functions.on("livestreamMakePrivate", this::livestreamMakePrivate);
        functions.on("livestreamFinish", this::livestreamFinish);
        functions.on("livestreamReport", call -> services.social.report(call, hostOf(call.string("livestream_id")),
                call.string("livestream_id")));
        functions.flag("setRefundTutorialSeen");
    }

    // ------------------------------------------------------------------------------ lookups

    private Stream live(String id) {
        Stream stream = id == null ? null : streams.get(id);
        return stream != null && stream.endedAt == 0 ? stream : null;
    }

    private Stream requireLive(Functions.Call call) throws CallError {
        Stream stream = live(call.string("livestream_id"));
        if (stream == null) {
            throw CallError.failedPrecondition("The live stream has ended.");
        }
        return stream;
    }

    State.User hostOf(String livestreamId) {
        Stream stream = livestreamId == null ? null : streams.get(livestreamId);
        return stream == null ? null : state.user(stream.host);
    }

    /** APILivestreamBriefData of a user's running stream, or null. */
    Map<String, Object> brief(State.User user) {
        Stream stream = live(user.livestreamId);
        if (stream == null) {
            return null;
        }
        return Obj.of("id", stream.id, "type", stream.type, "viewer_count", stream.viewers.size(),
                "total_earnings", stream.coins, "agora_channel_id", channel(stream), "agora_id", user.agoraId(),
                "agora_rtc_token", token("rtc", stream, user));
    }

    private static String channel(Stream stream) {
        return "live_" + stream.id;
    }

    private String token(String kind, Stream stream, State.User user) {
        // The Agora token here is just plain text made of the kind, stream id, uid and a random
        // id; real Agora RTC and RTM tokens are signed with the project's App Certificate, so
        // Agora accepts these only for a project that does not check tokens.
        return kind + "." + stream.id + "." + user.uid + "." + state.randomId(12);
    }

    private boolean accepted(Stream stream, State.User user) {
        return stream.type == PUBLIC || stream.host.equals(user.uid) || stream.paid.containsKey(user.uid);
    }

    /** channel_id, agora ids and tokens; tokens only for who may watch. */
    private Map<String, Object> agora(Stream stream, State.User user) {
        boolean accepted = accepted(stream, user);
        return Obj.of("channel_id", channel(stream), "agora_id", user.agoraId(),
                "agora_host_id", state.user(stream.host).agoraId(),
                "agora_channel_token", accepted ? token("rtc", stream, user) : null,
                "agora_rtm_token", token("rtm", stream, user));
    }

    // ------------------------------------------------------------------------------ events

    private void broadcast(Stream stream, String type, Object data, State.User except) {
        for (String uid : stream.viewers) {
            if (except == null || !uid.equals(except.uid)) {
                services.push(uid, type, data);
            }
        }
        if (except == null || !stream.host.equals(except.uid)) {
            services.push(stream.host, type, data);
        }
    }

    private Map<String, Object> rtmEvent(int type, Map<String, Object> data) {
        return Obj.of("id", state.randomId(16), "signature", null, "type", type, "data", Json.write(data));
    }

    private boolean paidUser(Stream stream, State.User user) {
        return stream.paid.containsKey(user.uid) || stream.gifters.containsKey(user.uid);
    }

    private Map<String, Object> viewersUpdate(Stream stream) {
        return Obj.of("livestream_id", stream.id, "viewers", stream.viewers.size());
    }

    private List<Object> topGifterItems(Stream stream) {
        List<Object> items = new ArrayList<>();
        for (State.User gifter : rankedGifters(stream)) {
            items.add(Obj.of("user_id", gifter.uid, "name", gifter.name(), "picture_url", services.shapes.pictureUrl(gifter),
                    "ppThumbnailURL", services.shapes.pictureUrl(gifter), "vip_state", services.wallet.vipState(gifter)));
        }
        return items;
    }

    private List<State.User> rankedGifters(Stream stream) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(stream.gifters.entrySet());
        entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<State.User> users = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries) {
            State.User user = state.user(entry.getKey());
            if (user != null && !user.deleted) {
                users.add(user);
            }
        }
        return users;
    }

    /** A new follower of a user who is streaming shows in the stream. */
    void newFollower(State.User follower, State.User followee) {
        Stream stream = live(followee.livestreamId);
        if (stream != null) {
            services.push(followee.uid, "livestream_new_follower", Obj.of("user_id", follower.uid, "livestream_id", stream.id,
                    "name", follower.name(), "profile_image", services.shapes.pictureUrl(follower), "timestamp", now(),
                    "vip_state", services.wallet.vipState(follower)));
        }
    }

    // ------------------------------------------------------------------------------ streamer

    private Object livestreamStart(Functions.Call call) throws CallError {
        State.User host = call.user();
        if (!host.popular) {
            throw CallError.failedPrecondition("Only streamers can go live.");
        }
        int type = call.integer("type", PUBLIC) == PRIVATE ? PRIVATE : PUBLIC;
        Integer giftId = call.integer("private_entry_gift_id");
        if (type == PRIVATE) {
            services.settings.requireGift(giftId);
        }
        endFor(host);
        Stream stream = new Stream(String.valueOf(++ids), host.uid, now());
        stream.type = type;
        stream.privateGiftId = giftId;
        stream.closedToPrivateCall = call.bool("closed_to_private_call");
        streams.put(stream.id, stream);
        host.livestreamId = stream.id;
        Map<String, Object> reply = Obj.success("livestream_id", stream.id);
        reply.putAll(agora(stream, host));
        return reply;
    }

    private Object livestreamMakePrivate(Functions.Call call) throws CallError {
        State.User host = call.user();
        Stream stream = requireLive(call);
        if (!stream.host.equals(host.uid)) {
            throw CallError.failedPrecondition("Only the streamer can do this.");
        }
        Map<String, Object> gift = services.settings.requireGift(call.integer("gift_id"));
        stream.type = PRIVATE;
        stream.privateGiftId = (Integer) gift.get("id");
        for (String uid : stream.viewers) {
            if (!stream.paid.containsKey(uid)) {
                services.push(uid, "livestream_turned_private", Obj.of("livestream_id", stream.id, "private_livestream_gift", gift));
            }
        }
        Map<String, Object> reply = Obj.success("agora_events", new ArrayList<>(), "livestream_settings", settings(stream));
        reply.putAll(agora(stream, host));
        return reply;
    }

    private Object livestreamSetChatSettings(Functions.Call call) throws CallError {
        State.User host = call.user();
        List<Integer> codes = new ArrayList<>();
        for (Object value : call.data.values()) {
            if (value instanceof List) {
                for (Object code : (List<?>) value) {
                    if (code instanceof Number) {
                        codes.add(((Number) code).intValue());
                    }
                }
            }
        }
        host.preferences.put("chat_permissions", codes.isEmpty() ? List.of(CHAT_EVERYONE) : codes);
        return Obj.success();
    }

    @SuppressWarnings("unchecked")
    private List<Integer> chatPermissions(State.User host) {
        Object codes = host.preferences.get("chat_permissions");
        return codes instanceof List ? (List<Integer>) codes : List.of(CHAT_EVERYONE);
    }

    private List<Object> chatPermissionShapes(State.User host) {
        List<Integer> selected = chatPermissions(host);
        String[] names = {"", "Everyone", "Followers", "VIP users", "Gift senders"};
        List<Object> shapes = new ArrayList<>();
        for (int code = CHAT_EVERYONE; code <= CHAT_GIFTERS; code++) {
            shapes.add(Obj.of("code", code, "is_selected", selected.contains(code), "translation", names[code],
                    "is_multi_select_allowed", code != CHAT_EVERYONE));
        }
        return shapes;
    }

    private boolean maySend(Stream stream, State.User user) {
        State.User host = state.user(stream.host);
        List<Integer> codes = chatPermissions(host);
        return user == host || codes.contains(CHAT_EVERYONE)
                || (codes.contains(CHAT_FOLLOWERS) && services.social.isFavorite(user, host))
                || (codes.contains(CHAT_VIP) && services.wallet.vipState(user) > 0)
                || (codes.contains(CHAT_GIFTERS) && stream.gifters.containsKey(user.uid));
    }

    /** livestream_settings: image detection is off in the stub; the chat permissions the streamer chose. */
    private Map<String, Object> settings(Stream stream) {
        Map<String, Object> off = Obj.of("active", false, "allowed_seconds", 0, "countdown_seconds", 0, "reset_seconds", 0,
                "ratio_to_frame", 0, "detection_frame_limit", 0, "body_visibility_threshold", 0);
        return Obj.of("face_detection_settings", off, "body_detection_settings", off,
                "chat_permissions", chatPermissionShapes(state.user(stream.host)));
    }

    private Object livestreamFinish(Functions.Call call) throws CallError {
        State.User host = call.user();
        Stream stream = streams.get(call.required("livestream_id"));
        if (stream == null || !stream.host.equals(host.uid)) {
            throw CallError.notFound("live stream");
        }
        finish(stream);
        return Obj.success("overall_viewer_count", stream.everViewers.size(), "coin_count", stream.coins,
                "total_earnings", stream.coins, "total_duration", (stream.endedAt - stream.startedAt) / 1000f);
    }

    /** Ends the user's stream and takes them out of any stream they watch. */
    void endFor(State.User user) {
        Stream own = live(user.livestreamId);
        if (own != null) {
            finish(own);
        }
        for (Stream stream : streams.values()) {
            if (stream.endedAt == 0 && stream.viewers.remove(user.uid)) {
                broadcast(stream, "livestream_viewers_update", viewersUpdate(stream), null);
            }
        }
    }

    private void finish(Stream stream) {
        if (stream.endedAt != 0) {
            return;
        }
        stream.endedAt = now();
        State.User host = state.user(stream.host);
        host.livestreamId = null;
        Map<String, Object> gift = services.settings.gift(stream.privateGiftId);
        for (String uid : stream.viewers) {
            State.User viewer = state.user(uid);
            Long paidAt = stream.paid.get(uid);
            boolean refunded = gift != null && paidAt != null && stream.endedAt - paidAt < REFUND_MILLIS;
            if (refunded) {
                services.wallet.refundGift(viewer, host, WelcomeSettings.cost(gift));
            }
            services.push(uid, "livestream_ended", Obj.of("livestream_id", stream.id, "restrict_type", null, "restrict_text", "",
                    "overall_viewer_count", stream.everViewers.size(), "coin_count", stream.coins,
                    "total_duration", (stream.endedAt - stream.startedAt) / 1000f, "is_refunded", refunded));
        }
        stream.viewers.clear();
    }

    // ------------------------------------------------------------------------------ viewers

    private Object livestreamRetrieve(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Stream stream = streams.get(call.required("livestream_id"));
        if (stream == null) {
            throw CallError.notFound("live stream");
        }
        State.User host = state.user(stream.host);
        Map<String, Object> details = Obj.of(
                "is_accepted", accepted(stream, viewer),
                "type", stream.type,
                "viewer_count", stream.viewers.size(),
                "overall_viewer_count", stream.everViewers.size(),
                "coin_count", stream.coins,
                "total_earnings", stream.coins,
                "restrict_type", null,
                "initial_stream_message", "Be kind in the chat.",
                "total_duration", ((stream.endedAt == 0 ? now() : stream.endedAt) - stream.startedAt) / 1000f,
                "finished_at", stream.endedAt == 0 ? null : stream.endedAt,
                "private_livestream_gift", services.settings.gift(stream.privateGiftId),
                "closed_to_private_call", stream.closedToPrivateCall,
                "chat_permissions", chatPermissionShapes(host));
        details.putAll(agora(stream, viewer));
        Map<String, Object> callInfo = services.privateCalls.callInfo(viewer, host);
        if (stream.closedToPrivateCall) {
            callInfo.put("available", false);
        }
        return Obj.success(
                "user", services.shapes.entry(host, viewer),
                "stream_details", details,
                "livestream_settings", settings(stream),
                "call_info", callInfo,
                "show_refund_message", stream.type == PRIVATE && !accepted(stream, viewer));
    }

    private Object livestreamEnter(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Stream stream = requireLive(call);
        State.User host = state.user(stream.host);
        services.social.requireNotBlocked(viewer, host);
        return Obj.success("agora_events", join(stream, viewer), "is_refunded", false);
    }

    /** The viewer is in the stream from now on: everyone there hears of the arrival; the matching RTM events. */
    private List<Object> join(Stream stream, State.User viewer) {
        List<Object> events = new ArrayList<>();
        if (!stream.host.equals(viewer.uid) && stream.viewers.add(viewer.uid)) {
            stream.everViewers.add(viewer.uid);
            viewer.socketState = "livestream:" + stream.id;
            int vip = services.wallet.vipState(viewer);
            Map<String, Object> arrival = Obj.of("livestream_id", stream.id, "user_id", viewer.uid, "name", viewer.name(),
                    "vip_state", vip, "is_paid_user", paidUser(stream, viewer));
            broadcast(stream, "livestream_arrival", arrival, viewer);
            broadcast(stream, "livestream_viewers_update", viewersUpdate(stream), null);
            events.add(rtmEvent(EVENT_ARRIVAL, arrival));
            events.add(rtmEvent(EVENT_VIEWERS, viewersUpdate(stream)));
            if (vip > 0) {
                Map<String, Object> vipEnter = Obj.of("user_id", viewer.uid, "livestream_id", stream.id, "name", viewer.name(), "vip_state", vip);
                broadcast(stream, "livestream_vip_enter", vipEnter, viewer);
                events.add(rtmEvent(EVENT_VIP_ENTER, vipEnter));
            }
        }
        return events;
    }

    private Object livestreamExit(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Stream stream = live(call.string("livestream_id"));
        List<Object> events = new ArrayList<>();
        if (stream != null && stream.viewers.remove(viewer.uid)) {
            viewer.socketState = "general";
            broadcast(stream, "livestream_viewers_update", viewersUpdate(stream), null);
            events.add(rtmEvent(EVENT_VIEWERS, viewersUpdate(stream)));
        }
        return Obj.success("agora_events", events, "is_refunded", false);
    }

    private Object livestreamCheckStatus(Functions.Call call) throws CallError {
        call.user();
        List<Object> statuses = new ArrayList<>();
        for (String id : call.strings("livestream_ids")) {
            statuses.add(Obj.of("livestream_id", id, "is_continue", live(id) != null));
        }
        return Obj.of("statuses", statuses);
    }

    private Object livestreamSuggestions(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        List<Object> suggestions = new ArrayList<>();
        for (Stream stream : streams.values()) {
            State.User host = state.user(stream.host);
            if (stream.endedAt == 0 && !stream.member(viewer.uid) && !services.social.eitherBlocks(viewer, host)) {
                suggestions.add(services.shapes.entry(host, viewer));
            }
        }
        return Obj.of("suggestions", suggestions);
    }

    private Object livestreamAcceptPrivate(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Stream stream = requireLive(call);
        State.User host = state.user(stream.host);
        if (stream.type == PRIVATE && !accepted(stream, viewer)) {
            services.wallet.sendGift(viewer, host, services.settings.requireGift(stream.privateGiftId), "livestream_private");
            stream.paid.put(viewer.uid, now());
        }
        // Accepting enters the stream: the app joins the private channel without a further livestreamEnter.
        List<Object> events = join(stream, viewer);
        Map<String, Object> info = Obj.of("type", stream.type, "viewer_count", stream.viewers.size());
        info.putAll(agora(stream, viewer));
        return Obj.of("coin_info", services.wallet.coinInfo(viewer), "agora_events", events, "livestream_info", info);
    }

    // ------------------------------------------------------------------------------ chat, gifts

    private Object livestreamSendTextMessage(Functions.Call call) throws CallError {
        State.User user = call.user();
        Stream stream = requireLive(call);
        if (!stream.member(user.uid) || !maySend(stream, user)) {
            throw CallError.denied(CallError.IGNORED, "You can't write in this chat.");
        }
        String id = String.valueOf(++ids);
        Map<String, Object> message = Obj.of("message_id", id, "livestream_id", stream.id, "user_id", user.uid,
                "vip_state", services.wallet.vipState(user), "name", user.name(), "text", call.required("text"),
                "translated_text", null, "is_gift_sender", stream.gifters.containsKey(user.uid),
                "is_paid_user", paidUser(stream, user));
        stream.messages.put(id, Obj.of("id", id, "user", user.uid, "text", call.required("text"), "at", now(),
                "lang", user.profile.get("lang")));
        broadcast(stream, "livestream_message_sent", message, user);
        return Obj.success("agora_events", List.of(rtmEvent(EVENT_TEXT, message)));
    }

    /** No translation service: the text comes back as it is. */
    private Object livestreamTranslateTextMessage(Functions.Call call) throws CallError {
        State.User user = call.user();
        for (Stream stream : streams.values()) {
            Map<String, Object> message = stream.messages.get(call.string("message_id"));
            if (message != null) {
                return Obj.of("id", message.get("id"), "user_id", message.get("user"), "livestream_id", stream.id,
                        "text", message.get("text"), "source_language_code", message.get("lang"),
                        "translated_text", message.get("text"), "target_language_code", user.profile.get("lang"),
                        "created_at", (int) ((long) message.get("at") / 1000));
            }
        }
        throw CallError.notFound("message");
    }

    private Object livestreamSendGift(Functions.Call call) throws CallError {
        State.User user = call.user();
        Stream stream = requireLive(call);
        State.User host = state.user(stream.host);
        if (host == user) {
            throw CallError.invalidArgument("streamers cannot send themselves gifts");
        }
        Map<String, Object> gift = services.settings.requireGift(call.integer("gift_id"));
        services.wallet.sendGift(user, host, gift, "livestream");
        int cost = WelcomeSettings.cost(gift);
        stream.coins += cost;
        stream.gifters.merge(user.uid, (long) cost, Long::sum);
        String picture = services.shapes.pictureUrl(user);
        Map<String, Object> sent = Obj.of("user_id", user.uid, "livestream_id", stream.id, "vip_state", services.wallet.vipState(user),
                "name", user.name(), "picture_url", picture, "ppThumbnailURL", picture, "gift", gift,
                "guid", call.string("guid"), "is_paid_user", true);
        Map<String, Object> coins = Obj.of("livestream_id", stream.id, "coins", stream.coins, "total_earnings", stream.coins);
        Map<String, Object> top = Obj.of("gifters", topGifterItems(stream), "livestream_id", stream.id);
        broadcast(stream, "livestream_gift_sent", sent, user);
        broadcast(stream, "livestream_coins_update", coins, null);
        broadcast(stream, "livestream_top_gifters_update", top, null);
        return Obj.success("agora_events", List.of(rtmEvent(EVENT_GIFT, sent), rtmEvent(EVENT_COINS, coins),
                rtmEvent(EVENT_TOP_GIFTERS, top)), "coin_info", services.wallet.coinInfo(user));
    }

    private Object livestreamTopGifters(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Stream stream = streams.get(call.required("livestream_id"));
        if (stream == null) {
            throw CallError.notFound("live stream");
        }
        Map<String, Object> meta = call.map("meta");
        String cursor = meta != null && meta.get("next") instanceof String ? (String) meta.get("next") : call.string("next");
        Obj.Page<State.User> page = Obj.page(rankedGifters(stream), cursor, PAGE_SIZE);
        return Obj.of("total_coins", stream.coins, "gifters", Obj.list(page.items, gifter -> {
            Map<String, Object> item = services.shapes.entry(gifter, viewer);
            item.put("coins", stream.gifters.get(gifter.uid).intValue());
            return item;
        }), "meta", page.meta());
    }

    private Object livestreamGetActiveViewerList(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Stream stream = requireLive(call);
        List<State.User> viewers = new ArrayList<>();
        int vips = 0;
        for (String uid : stream.viewers) {
            State.User user = state.user(uid);
            viewers.add(user);
            if (services.wallet.vipState(user) > 0) {
                vips++;
            }
        }
        Obj.Page<State.User> page = Obj.page(viewers, call.string("next"), PAGE_SIZE);
        return Obj.of("count_info", Obj.of("total_viewers", viewers.size(), "vip_viewers", vips),
                "viewers", Obj.list(page.items, user -> Obj.of(
                        "user_id", user.uid, "name", user.name(),
                        "profile_image", services.shapes.pictureUrl(user),
                        "profile_image_thumbnail", services.shapes.pictureUrl(user),
                        "is_favorite", services.social.isFavorite(viewer, user),
                        "vip_state", services.wallet.vipState(user),
                        "is_paid_user", paidUser(stream, user),
                        "is_reseller", false, "is_agency", false)),
                "meta", page.meta());
    }
}
