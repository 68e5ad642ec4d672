// Stub backend: conversations and messages, unseen counts, in-app notifications, welcome messages, premium media.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Messages go newest first with the cursors the chat screen keeps: "next" pages to older messages,
 * "update" fetches newer ones. A new message updates the receiver's Firestore documents
 * usersHidden/{uid}/inbox/{other} and unseenConversationInfo/{uid}, which the inbox and the open
 * chat listen to. A popular user's inbox splits into MAIN (people they answered or follow) and
 * OTHERS (strangers).
 */
final class Messaging extends Area {

    static final int PAGE_SIZE = 20;
    /** Message types (ConversationMessageType). */
    static final int TEXT = 1, IMAGE = 2, VIDEO = 3, VOICE = 4, CALL_INFO = 5, GIFT = 7, PREMIUM = 10;
    /** Owner types, seen from the reader (ConversationMessageOwnerType). */
    static final int OWNER_SYSTEM = 1, OWNER_SELF = 2, OWNER_OTHER = 3;
    /** Inbox tabs (InboxTabTypes) and notification types (APIInAppNotificationType). */
    static final int TAB_MAIN = 1, TAB_OTHERS = 2;
    static final int NOTIFICATION_FAVORITE = 1, NOTIFICATION_PREMIUM_MEDIA = 3;
    /** Read state operations (SeenType). */
    static final int MARK_READ = 0;
    /** Premium media group selections: people who sent gifts, followers, everyone in the inbox. */
    static final int GROUP_GIFTERS = 1, GROUP_FOLLOWERS = 2, GROUP_INBOX = 3;

    private static final class Message {
        final String id;
        final long seq;
        final String from;
        final int type;
        final Map<String, Object> data;
        final long at;
        final String devPayload;
        final boolean translate;

        Message(String id, long seq, String from, int type, Map<String, Object> data, long at, String devPayload, boolean translate) {
            this.id = id;
            this.seq = seq;
            this.from = from;
            this.type = type;
            this.data = data;
            this.at = at;
            this.devPayload = devPayload;
            this.translate = translate;
        }
    }

    private static final class Conversation {
        final String id;
        final String a;
        final String b;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Integer> unseen = new HashMap<>();
        final Set<String> hiddenFor = new HashSet<>();
        long updatedAt;

        Conversation(String id, String a, String b, long now) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.updatedAt = now;
        }

        String other(String uid) {
            return a.equals(uid) ? b : a;
        }

        boolean sentBy(String uid) {
            return messages.stream().anyMatch(message -> uid.equals(message.from));
        }
    }

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, String> conversationOfPair = new HashMap<>();
    private long sequence;
    private final Map<String, List<Map<String, Object>>> notifications = new HashMap<>();
    private final Map<String, Integer> unseenNotifications = new HashMap<>();
    private final Map<String, Map<String, Object>> welcomeMessages = new HashMap<>();
    /** Premium albums: id -> {id, owner, media_list, message, gift_id}. */
    private final Map<String, Map<String, Object>> premiumContents = new HashMap<>();
    /** "{content id}/{uid}" of claimed albums. */
    private final Set<String> premiumClaims = new HashSet<>();
    private final String supportUid = "support";

    /** An 8x8 PNG of one colour. */
    private static final String GIFT_ART = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN44JCAFTEMLQkAovNgAcjIz3EAAAAASUVORK5CYII=";

    Messaging(Services services) {
        super(services);
        supportUser();  // the app names it by its uid before any function of the server has made it
    }

    @Override
    void register(Functions functions) {
        functions.on("getConversationInfo", call -> info(call.user(), call.otherUser("receiver_id")));
        functions.on("getConversationInfoFromSharedId", this::getConversationInfoFromSharedId);
        functions.on("getConversationMessages", this::getConversationMessages);
        functions.on("getConversationStatuses", this::getConversationStatuses);
        functions.on("updateConversationStatuses", this::updateConversationStatuses);
        functions.on("deleteConversationStatuses", this::deleteConversationStatuses);
        functions.on("unMatchWithUser", this::unMatchWithUser);
        functions.on("sendMessage", call -> send(call, TEXT, Obj.of("text", call.required("message_text"))));
        functions.on("sendPhotoMessage", call -> send(call, IMAGE,
                Obj.of("url", services.shapes.url(call.required("photo")), "mode", call.integer("photo_mode", 0))));
        functions.on("sendVideoMessage", call -> send(call, VIDEO, Obj.of(
                "video_url", services.shapes.url(call.required("video")),
                "thumbnail_url", services.shapes.url(call.string("thumbnail")),
                "mode", call.integer("video_mode", 0))));
        functions.on("sendAudioMessage", call -> send(call, VOICE, Obj.of("url", services.shapes.url(call.required("audio")))));
        functions.on("sendGiftMessage", call -> send(call, GIFT, services.settings.requireGift(call.integer("gift_id"))));
        functions.on("supportMessage", this::supportMessage);
        functions.on("getInAppNotifications", this::getInAppNotifications);
        functions.on("getWelcomeMessageData", this::getWelcomeMessageData);
        // the gifts' art (a plain square each), which the welcome message's gift choice loads before it takes the gift
        for (Object option : (List<?>) state.settings().get("gift_options")) {
            String url = String.valueOf(((Map<?, ?>) option).get("image"));
            state.putFile(java.net.URLDecoder.decode(url.substring(url.indexOf("name=") + 5), java.nio.charset.StandardCharsets.UTF_8),
                    java.util.Base64.getDecoder().decode(GIFT_ART), "image/png", null);
        }
        functions.on("updateWelcomeMessageData", this::updateWelcomeMessageData);
        functions.flag("setWelcomeMessageTutorialCompleted", "popularUserSeenWelcomeMessageTutorial");
        functions.on("getPremiumContentSettings", call -> {
            // a new album's id and the storage folders its media go to (PremiumMediaAlbumPersistUseCase)
            State.User owner = call.user();
            String id = "pc" + state.randomId(16);
            String folder = "premium/" + owner.uid + "/" + id + "/";
            return Obj.of("premium_content_settings", premiumContentSettings(), "premium_content_id", id,
                    "premium_content_path", folder + "album/", "premium_media_path", folder + "media/");
        });
        functions.on("createNewPremiumContent", this::createNewPremiumContent);
        functions.on("claimPremiumContent", this::claimPremiumContent);
        functions.on("getRecentlyOnlineGifters", call -> gifters(call, null));
        functions.on("searchGiftersByNameId", call -> gifters(call, call.required("search_string")));
    }

    // ------------------------------------------------------------------------------ conversations

    private Conversation conversation(State.User a, State.User b, boolean create) {
        String pair = a.uid.compareTo(b.uid) < 0 ? a.uid + "|" + b.uid : b.uid + "|" + a.uid;
        String id = conversationOfPair.get(pair);
        if (id == null && create) {
            id = "cv" + state.randomId(20);
            conversationOfPair.put(pair, id);
            conversations.put(id, new Conversation(id, a.uid, b.uid, now()));
        }
        return id == null ? null : conversations.get(id);
    }

    String conversationId(State.User viewer, State.User other) {
        Conversation conversation = viewer == null || other == null ? null : conversation(viewer, other, false);
        return conversation == null ? null : conversation.id;
    }

    private int tab(Conversation conversation, State.User viewer) {
        return viewer.popular && !conversation.sentBy(viewer.uid)
                && !services.social.isFavorite(viewer, state.user(conversation.other(viewer.uid))) ? TAB_OTHERS : TAB_MAIN;
    }

    /** Adds a message (from == null: a system message) and tells the other side. */
    private Message post(Conversation conversation, State.User from, int type, Map<String, Object> data,
                         String devPayload, boolean translate) {
        Message message = new Message("m" + state.randomId(16), ++sequence, from == null ? null : from.uid, type,
                data, now(), devPayload, translate);
        conversation.messages.add(message);
        conversation.updatedAt = message.at;
        conversation.hiddenFor.clear();
        for (String uid : new String[]{conversation.a, conversation.b}) {
            if (from == null || !uid.equals(from.uid)) {
                conversation.unseen.merge(uid, 1, Integer::sum);
            }
            writeStatus(conversation, state.user(uid));
        }
        return message;
    }

    /** The Firestore documents the inbox and the chat screen listen to. */
    private void writeStatus(Conversation conversation, State.User user) {
        state.setDocument("usersHidden/" + user.uid + "/inbox/" + conversation.other(user.uid), Obj.of(
                "conversation_id", conversation.id,
                "unseen_count", conversation.unseen.getOrDefault(user.uid, 0),
                "timestamp", State.timestamp(conversation.updatedAt)));
        int main = 0;
        int others = 0;
        for (Conversation each : conversations.values()) {
            if ((each.a.equals(user.uid) || each.b.equals(user.uid)) && !each.hiddenFor.contains(user.uid)
                    && each.unseen.getOrDefault(user.uid, 0) > 0) {
                if (tab(each, user) == TAB_MAIN) {
                    main++;
                } else {
                    others++;
                }
            }
        }
        state.setDocument("unseenConversationInfo/" + user.uid, Obj.of(
                "unseen_count", main, "others_unseen_count", others, "timestamp", State.timestamp(now())));
    }

    /** APIBaseConversationMessage as the reader sees it. */
    private Map<String, Object> shape(Message message, State.User viewer) {
        Map<String, Object> data = message.data;
        if (message.type == PREMIUM) {
            data = new LinkedHashMap<>(data);
            data.put("premium_content", premiumShape((String) data.get("premium_content_id"), viewer));
        }
        return Obj.of(
                "id", message.id,
                "dev_payload", message.devPayload,
                "timestamp", message.at,
                "owner_type", message.from == null ? OWNER_SYSTEM : message.from.equals(viewer.uid) ? OWNER_SELF : OWNER_OTHER,
                "type", message.type,
                "data", data,
                "should_translate", message.translate);
    }

    private static String preview(Message message) {
        switch (message.type) {
            case TEXT:
                return (String) message.data.get("text");
            case IMAGE:
                return "Photo";
            case VIDEO:
                return "Video";
            case VOICE:
                return "Voice message";
            case CALL_INFO:
                return "Call";
            case GIFT:
                return "Gift";
            case PREMIUM:
                return "Premium media";
            default:
                return "";
        }
    }

    private Map<String, Object> info(State.User viewer, State.User other) {
        Conversation conversation = conversation(viewer, other, false);
        Map<String, Object> info = services.shapes.entry(other, viewer);
        String prefix = "m/" + viewer.uid + "/";
        info.put("storage", Obj.of("photo_prefix", prefix + "photo", "sound_prefix", prefix + "sound",
                "thumbnail_prefix", prefix + "thumbnail", "video_prefix", prefix + "video"));
        info.put("call_info", services.privateCalls.callInfo(viewer, other));
        info.put("media_info", Obj.of("visual_available", true, "sound_available", true));
        info.put("talk_time", services.callLog.talkSeconds(viewer, other));
        info.put("timestamp", conversation == null ? null : conversation.updatedAt);
        info.put("conversation_id", conversation == null ? null : conversation.id);
        info.put("conversation_suitable_for_translation", false);
        info.put("is_support", other.uid.equals(supportUid));
        info.put("is_official_announcement", false);
        info.put("should_show_coin_recovery_bar", other.uid.equals(supportUid) && services.wallet.hasFailedPurchase(viewer));
        info.put("is_premium_media_allowed", viewer.popular);
        info.put("onlineStatus", rawOnlineStatus(other));
        return info;
    }

    private Map<String, Object> rawOnlineStatus(State.User user) {
        return services.social.hidesOnlineStatus(user) ? Obj.of()
                : Obj.of("last_online", user.lastOnlineAt == 0 ? null : user.lastOnlineAt, "last_busy", user.lastBusyAt == 0 ? null : user.lastBusyAt);
    }

    private Object getConversationInfoFromSharedId(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        State.User other = state.userBySharedId(call.required("shared_id"));
        if (other == null || other.deleted || other == viewer) {
            throw new CallError("NOT_FOUND", "no user with this ID", CallError.IGNORED, "No user has this ID.");
        }
        return info(viewer, other);
    }

    private Conversation conversationOf(Functions.Call call, State.User viewer) throws CallError {
        String id = call.string("conversation_id");
        Conversation conversation = id == null ? null : conversations.get(id);
        if (conversation != null && (conversation.a.equals(viewer.uid) || conversation.b.equals(viewer.uid))) {
            return conversation;
        }
        return conversation(viewer, call.otherUser("receiver_id"), false);
    }

    private Object getConversationMessages(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Conversation conversation = conversationOf(call, viewer);
        State.User other = conversation != null ? state.user(conversation.other(viewer.uid)) : call.otherUser("receiver_id");
        List<Message> selected = new ArrayList<>();
        String next = null;
        String update = call.string("update");
        if (conversation != null) {
            List<Message> all = conversation.messages;
            if (update != null) {
                long after = parseCursor(update);
                for (int i = all.size() - 1; i >= 0 && all.get(i).seq > after; i--) {
                    selected.add(all.get(i));
                }
            } else {
                long before = call.string("next") == null ? Long.MAX_VALUE : parseCursor(call.string("next"));
                int i = all.size() - 1;
                while (i >= 0 && all.get(i).seq >= before) {
                    i--;
                }
                for (; i >= 0 && selected.size() < PAGE_SIZE; i--) {
                    selected.add(all.get(i));
                }
                next = i >= 0 ? String.valueOf(selected.get(selected.size() - 1).seq) : null;
            }
            if (update == null || !selected.isEmpty()) {
                update = all.isEmpty() ? "0" : String.valueOf(all.get(all.size() - 1).seq);
            }
            conversation.unseen.put(viewer.uid, 0);
            writeStatus(conversation, viewer);
        } else if (update == null) {
            update = "0";
        }
        return Obj.of(
                "messages", Obj.list(selected, message -> shape(message, viewer)),
                "meta", Obj.of("next", next, "update", update),
                "media_info", Obj.of("visual_available", true, "sound_available", true),
                "call_info", services.privateCalls.callInfo(viewer, other),
                "onlineStatus", rawOnlineStatus(other),
                "block_status", services.social.blockStatus(viewer, other));
    }

    private static long parseCursor(String cursor) throws CallError {
        try {
            return Long.parseLong(cursor);
        } catch (NumberFormatException e) {
            throw CallError.invalidArgument("bad cursor " + cursor);
        }
    }

    private Object getConversationStatuses(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        int tab = call.integer("tab", TAB_MAIN);
        String filter = call.string("filter");
        boolean unseenOnly = filter != null && filter.toLowerCase(Locale.ROOT).contains("unseen");
        String update = call.string("update");
        long updatedAfter = update == null ? -1 : parseCursor(update);
        List<Conversation> matching = new ArrayList<>();
        long newest = Math.max(0, updatedAfter);
        for (Conversation conversation : conversations.values()) {
            boolean mine = conversation.a.equals(viewer.uid) || conversation.b.equals(viewer.uid);
            State.User other = state.user(conversation.other(viewer.uid));
            if (!mine || conversation.hiddenFor.contains(viewer.uid) || conversation.messages.isEmpty()
                    || other == null || other.deleted || tab(conversation, viewer) != tab
                    || (unseenOnly && conversation.unseen.getOrDefault(viewer.uid, 0) == 0)
                    || conversation.updatedAt <= updatedAfter) {
                continue;
            }
            matching.add(conversation);
            newest = Math.max(newest, conversation.updatedAt);
        }
        matching.sort((x, y) -> Long.compare(y.updatedAt, x.updatedAt));
        Obj.Page<Conversation> page = update != null ? new Obj.Page<>(matching, null) : Obj.page(matching, call.string("next"), PAGE_SIZE);
        return Obj.of(
                "conversations", Obj.list(page.items, conversation -> statusItem(conversation, viewer)),
                "meta", Obj.of("next", page.next, "update", String.valueOf(newest)),
                "premium_media_multiplier_event", null);
    }

    /** APIConversationItem. */
    private Map<String, Object> statusItem(Conversation conversation, State.User viewer) {
        State.User other = state.user(conversation.other(viewer.uid));
        Message last = conversation.messages.get(conversation.messages.size() - 1);
        int unseen = conversation.unseen.getOrDefault(viewer.uid, 0);
        return Obj.of(
                "uid", other.uid,
                "user", services.shapes.userPublic(other),
                "userExtra", services.shapes.userPrivate(other, viewer),
                "is_favorite", services.social.isFavorite(viewer, other),
                "timestamp", conversation.updatedAt,
                "is_seen", unseen == 0,
                "last_message_text", preview(last),
                "conversation_id", conversation.id,
                "should_listen_inbox_online_status", true,
                "inboxOnlineStatus", services.shapes.onlineStatus(other),
                "coins", (int) services.wallet.giftTotal(other, viewer),
                "unseen_count", unseen,
                "block_status", services.social.blockStatus(viewer, other));
    }

    private List<Conversation> ownConversations(Functions.Call call, State.User viewer) {
        List<Conversation> own = new ArrayList<>();
        for (String id : call.strings("conversation_ids")) {
            Conversation conversation = conversations.get(id);
            if (conversation != null && (conversation.a.equals(viewer.uid) || conversation.b.equals(viewer.uid))) {
                own.add(conversation);
            }
        }
        return own;
    }

    private Object updateConversationStatuses(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        boolean read = call.integer("operation_type", MARK_READ) == MARK_READ;
        for (Conversation conversation : ownConversations(call, viewer)) {
            conversation.unseen.put(viewer.uid, read ? 0 : Math.max(1, conversation.unseen.getOrDefault(viewer.uid, 0)));
            writeStatus(conversation, viewer);
        }
        return Obj.success();
    }

    /** Hides conversations from the caller's inbox until a new message arrives. */
    private Object deleteConversationStatuses(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        for (Conversation conversation : ownConversations(call, viewer)) {
            conversation.hiddenFor.add(viewer.uid);
            conversation.unseen.put(viewer.uid, 0);
            writeStatus(conversation, viewer);
        }
        return Obj.success();
    }

    private Object unMatchWithUser(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        Conversation conversation = conversation(viewer, call.otherUser("other_uid"), false);
        if (conversation != null) {
            for (String uid : new String[]{conversation.a, conversation.b}) {
                conversation.hiddenFor.add(uid);
                conversation.unseen.put(uid, 0);
                writeStatus(conversation, state.user(uid));
            }
        }
        return Obj.success();
    }

    // ------------------------------------------------------------------------------ sending

    private Object send(Functions.Call call, int type, Map<String, Object> data) throws CallError {
        State.User user = call.user();
        State.User receiver = call.otherUser("receiver_id");
        if (receiver == user || receiver.deleted) {
            throw CallError.invalidArgument("no such receiver");
        }
        services.social.requireNotBlocked(user, receiver);
        if (type == GIFT) {
            services.wallet.sendGift(user, receiver, data, "message");
            data = Obj.of("gift", data);
        } else if (receiver.popular && !user.popular) {
            services.wallet.payMessage(user);
        }
        Conversation conversation = conversation(user, receiver, true);
        boolean first = conversation.messages.isEmpty();
        Message message = post(conversation, user, type, data, call.string("dev_payload"), call.bool("should_translate"));
        if (first) {
            sendWelcomeMessage(receiver, user, conversation);
        }
        return Obj.of(
                "message_id", message.id,
                "dev_payload", message.devPayload,
                "conversation_id", conversation.id,
                "message_allowance", services.wallet.messageAllowance(user),
                "coin_info", services.wallet.coinInfo(user));
    }

    /** The call info line both sides see in their chat: 1 missed, 2 accepted, with the duration in seconds. */
    void postCallInfo(State.User caller, State.User receiver, boolean accepted, long seconds) {
        post(conversation(caller, receiver, true), caller, CALL_INFO,
                Obj.of("status", accepted ? 2 : 1, "duration", seconds), null, false);
    }

    /** The support account (made with the server); the app names it by the uid "support". */
    State.User supportUser() {
        State.User support = state.user(supportUid);
        if (support == null) {
            support = state.createUser(supportUid);
            support.profile.put("name", "Support");
            support.verified = true;
        }
        return support;
    }

    private Object supportMessage(Functions.Call call) throws CallError {
        State.User user = call.user();
        String text = call.required("message");
        Message message = post(conversation(user, supportUser(), true), user, TEXT, Obj.of("text", text), null, false);
        return Obj.success("message_id", message.id);
    }

    // ------------------------------------------------------------------------------ notifications

    private void addNotification(State.User to, int type, State.User about) {
        notifications.computeIfAbsent(to.uid, key -> new ArrayList<>()).add(0, Obj.of(
                "id", "n" + state.randomId(16), "type", type, "about", about.uid, "timestamp", now()));
        int unseen = unseenNotifications.merge(to.uid, 1, Integer::sum);
        services.push(to.uid, "general_unseen_in_app_notifications", Obj.of("count", unseen));
    }

    /** Someone added the user to their favorites: an in-app notification and the socket banner. */
    void notifyFavorite(State.User follower, State.User followee) {
        addNotification(followee, NOTIFICATION_FAVORITE, follower);
        services.push(followee.uid, "new_favorite_in_app_notification", Obj.of(
                "user", services.shapes.generalInformation(follower, followee),
                "unseen_favored_count", unseenNotifications.getOrDefault(followee.uid, 0)));
    }

    private Object getInAppNotifications(Functions.Call call) throws CallError {
        State.User user = call.user();
        List<Map<String, Object>> visible = new ArrayList<>();
        for (Map<String, Object> notification : notifications.getOrDefault(user.uid, new ArrayList<>())) {
            State.User about = state.user((String) notification.get("about"));
            if (about != null && !about.deleted) {
                visible.add(notification);
            }
        }
        Obj.Page<Map<String, Object>> page = Obj.page(visible, call.string("next"), PAGE_SIZE);
        if (unseenNotifications.getOrDefault(user.uid, 0) > 0) {
            unseenNotifications.put(user.uid, 0);
            services.push(user.uid, "general_unseen_in_app_notifications", Obj.of("count", 0));
        }
        return Obj.of("notifications", Obj.list(page.items, notification -> Obj.of(
                "id", notification.get("id"),
                "type", notification.get("type"),
                "data", Obj.of("user", services.shapes.generalInformation(state.user((String) notification.get("about")), user)),
                "timestamp", notification.get("timestamp"))), "meta", page.meta());
    }

    // ------------------------------------------------------------------------------ welcome message

    /** WelcomeMessageSettings: the limits of a popular user's welcome message. */
    Map<String, Object> welcomeMessageSettings() {
        return Obj.of("content_message_char_limit", 500, "max_media_size", 50 * 1024 * 1024, "is_welcome_message_active", true,
                "max_number_of_media", 5, "min_gift_cost", 0, "should_show_tutorial", false);
    }

    private Map<String, Object> welcomeMessage(State.User user) {
        return welcomeMessages.computeIfAbsent(user.uid, key -> Obj.of("media_list", new ArrayList<>(), "gift_id", 0,
                "content_message", "", "is_active", false, "is_free_gift_selected", true));
    }

    @SuppressWarnings("unchecked")
    private List<Object> mediaShapes(Object mediaList) {
        List<Object> shaped = new ArrayList<>();
        for (Map<String, Object> media : (List<Map<String, Object>>) mediaList) {
            shaped.add(Obj.of(
                    "id", media.get("id"),
                    "url", services.shapes.url((String) media.get("path")),
                    "thumbnail_url", services.shapes.url((String) (media.get("thumbnail_path") != null ? media.get("thumbnail_path") : media.get("path"))),
                    "path", media.get("path"),
                    "thumbnail_path", media.get("thumbnail_path"),
                    "type", media.get("type")));
        }
        return shaped;
    }

    private Object getWelcomeMessageData(Functions.Call call) throws CallError {
        State.User user = call.user();
        Map<String, Object> message = welcomeMessage(user);
        return Obj.of("storagePath", "wm/", "welcomeMessageData", Obj.of(
                "media_list", mediaShapes(message.get("media_list")),
                "gift", services.settings.gift((Integer) message.get("gift_id")),
                "content_message", message.get("content_message"),
                "is_active", message.get("is_active"),
                "is_free_gift_selected", message.get("is_free_gift_selected")));
    }

    private Object updateWelcomeMessageData(Functions.Call call) throws CallError {
        State.User user = call.user();
        if (!user.popular) {
            throw CallError.failedPrecondition("Only popular users have a welcome message.");
        }
        int giftId = call.integer("gift_id", 0);
        if (giftId != 0) {
            services.settings.requireGift(giftId);
        }
        Map<String, Object> message = welcomeMessage(user);
        message.put("media_list", mediaList(call));
        message.put("gift_id", giftId);
        message.put("content_message", call.string("content_message") == null ? "" : call.string("content_message"));
        message.put("is_active", call.bool("is_active"));
        message.put("is_free_gift_selected", giftId == 0 || call.bool("is_free_gift_selected"));
        return Obj.success("error_code", 0);
    }

    private List<Object> mediaList(Functions.Call call) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> media : call.maps("media_list")) {
            list.add(Obj.of("id", media.get("id"), "path", media.get("path"), "thumbnail_path", media.get("thumbnail_path"),
                    "type", media.get("type") instanceof Number ? ((Number) media.get("type")).intValue() : 1));
        }
        return list;
    }

    /** A popular user's active welcome message, sent when someone writes to them the first time. */
    @SuppressWarnings("unchecked")
    private void sendWelcomeMessage(State.User popular, State.User to, Conversation conversation) {
        Map<String, Object> message = welcomeMessages.get(popular.uid);
        if (!popular.popular || message == null || !Boolean.TRUE.equals(message.get("is_active"))) {
            return;
        }
        List<Object> media = (List<Object>) message.get("media_list");
        if (media.isEmpty()) {
            post(conversation, popular, TEXT, Obj.of("text", message.get("content_message")), null, false);
        } else {
            String id = newPremiumContent(null, popular, media, (String) message.get("content_message"), (Integer) message.get("gift_id"));
            post(conversation, popular, PREMIUM, Obj.of("premium_content_id", id), null, false);
        }
    }

    // ------------------------------------------------------------------------------ premium media

    Map<String, Object> premiumContentSettings() {
        return Obj.of(
                "content_message_char_limit", 500,
                "max_media_size", 50 * 1024 * 1024,
                "max_number_of_media", 10,
                "is_premium_content_active", true,
                "is_premium_media_select_all_enabled", true,
                "is_premium_media_user_search_open", true,
                "is_sending_premium_media", false,
                "group_selection_list", List.of(
                        group("People who sent you gifts", GROUP_GIFTERS, false),
                        group("Your followers", GROUP_FOLLOWERS, false),
                        group("Everyone in your inbox", GROUP_INBOX, true)));
    }

    private Map<String, Object> group(String title, int type, boolean selectAll) {
        return Obj.of("title", title, "description", null, "icon_url", services.shapes.url("icons/group_" + type + ".png"),
                "selection_type", type, "is_select_all", selectAll);
    }

    private String newPremiumContent(String contentId, State.User owner, List<Object> media, String text, Integer giftId) {
        String id = contentId != null ? contentId : "pc" + state.randomId(16);
        premiumContents.put(id, Obj.of("id", id, "owner", owner.uid, "media_list", media, "message", text,
                "gift_id", giftId == null ? 0 : giftId));
        return id;
    }

    /** APIPremiumContent for a reader: free albums and the owner's own count as claimed. */
    private Map<String, Object> premiumShape(String id, State.User viewer) {
        Map<String, Object> content = premiumContents.get(id);
        if (content == null) {
            return null;
        }
        Map<String, Object> gift = services.settings.gift((Integer) content.get("gift_id"));
        boolean claimed = gift == null || viewer.uid.equals(content.get("owner")) || premiumClaims.contains(id + "/" + viewer.uid);
        return Obj.of("id", id, "media_list", mediaShapes(content.get("media_list")), "is_claimed", claimed,
                "message_text", content.get("message"), "gift", gift);
    }

    private Object createNewPremiumContent(Functions.Call call) throws CallError {
        State.User owner = call.user();
        if (!owner.popular) {
            throw CallError.failedPrecondition("Only popular users send premium media.");
        }
        Integer giftId = call.integer("gift_id");
        if (giftId != null && giftId != 0) {
            services.settings.requireGift(giftId);
        }
        Set<String> receivers = new LinkedHashSet<>(call.strings("user_ids"));
        receivers.addAll(call.strings("mandatory_send_uids"));
        Object groups = call.data.get("group_selections");
        if (groups instanceof List) {
            for (Object group : (List<?>) groups) {
                if (group instanceof Number) {
                    receivers.addAll(groupMembers(owner, ((Number) group).intValue()));
                }
            }
        }
        call.strings("exclude_uids").forEach(receivers::remove);
        receivers.remove(owner.uid);
        String id = newPremiumContent(call.string("content_id"), owner, mediaList(call), call.string("content_message"), giftId);
        int sent = 0;
        for (String uid : receivers) {
            State.User receiver = state.user(uid);
            if (receiver == null || receiver.deleted || services.social.eitherBlocks(owner, receiver)) {
                continue;
            }
            post(conversation(owner, receiver, true), owner, PREMIUM, Obj.of("premium_content_id", id), null, false);
            addNotification(receiver, NOTIFICATION_PREMIUM_MEDIA, owner);
            sent++;
        }
        services.push(owner.uid, "complete_send_premium_media", Obj.of("id", premiumContents.size(),
                "title_text", "Premium media sent", "body_text", "Your album was sent to " + sent + " people."));
        return Obj.success("is_sending_finished", true);
    }

    private Set<String> groupMembers(State.User owner, int group) {
        Set<String> members = new LinkedHashSet<>();
        if (group == GROUP_GIFTERS) {
            members.addAll(services.wallet.giftTotalsTo(owner, 0).keySet());
        } else if (group == GROUP_FOLLOWERS || group == GROUP_INBOX) {
            for (State.User user : state.users()) {
                if (group == GROUP_FOLLOWERS ? services.social.isFavorite(user, owner) : conversation(owner, user, false) != null) {
                    members.add(user.uid);
                }
            }
        }
        return members;
    }

    private Object claimPremiumContent(Functions.Call call) throws CallError {
        State.User user = call.user();
        String id = call.required("premium_content_id");
        Map<String, Object> content = premiumContents.get(id);
        State.User owner = content == null ? null : state.user((String) content.get("owner"));
        Conversation conversation = owner == null ? null : conversation(user, owner, false);
        if (conversation == null || conversation.messages.stream().noneMatch(
                message -> message.type == PREMIUM && id.equals(message.data.get("premium_content_id")))) {
            throw CallError.notFound("premium content");
        }
        Map<String, Object> gift = services.settings.gift((Integer) content.get("gift_id"));
        String messageId = null;
        if (gift != null && premiumClaims.add(id + "/" + user.uid)) {
            try {
                services.wallet.sendGift(user, owner, gift, "premium_media");
            } catch (CallError e) {
                premiumClaims.remove(id + "/" + user.uid);
                throw e;
            }
            messageId = post(conversation, user, GIFT, Obj.of("gift", gift), call.string("dev_payload"), false).id;
        }
        return Obj.of(
                "message_id", messageId,
                "dev_payload", call.string("dev_payload"),
                "conversation_id", conversation.id,
                "coin_info", services.wallet.coinInfo(user),
                "message_allowance", services.wallet.messageAllowance(user));
    }

    /** People who sent the caller gifts (APIPremiumMediaReceiver), recently online first; optionally matching a name or ID. */
    private Object gifters(Functions.Call call, String search) throws CallError {
        State.User owner = call.user();
        long since = call.integer("limitation", 2) == 2 ? now() - 30 * Wallet.DAY_MILLIS : 0;
        List<State.User> gifters = new ArrayList<>();
        for (String uid : services.wallet.giftTotalsTo(owner, since).keySet()) {
            State.User gifter = state.user(uid);
            String query = search == null ? null : search.trim().toLowerCase(Locale.ROOT);
            if (gifter != null && !gifter.deleted && (query == null
                    || gifter.name().toLowerCase(Locale.ROOT).contains(query) || gifter.sharedId.equals(query))) {
                gifters.add(gifter);
            }
        }
        gifters.sort((a, b) -> Long.compare(b.lastOnlineAt, a.lastOnlineAt));
        Obj.Page<State.User> page = Obj.page(gifters, call.string("cursor"), PAGE_SIZE);
        return Obj.success("gifters", Obj.list(page.items, gifter -> Obj.of(
                "uid", gifter.uid,
                "profile_image_url", services.shapes.pictureUrl(gifter),
                "profile_image_thumbnail", services.shapes.pictureUrl(gifter),
                "vip_state", services.wallet.vipState(gifter),
                "name", gifter.name(),
                "isSelected", false)), "next", page.next);
    }
}
