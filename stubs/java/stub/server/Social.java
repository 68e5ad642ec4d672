// Stub backend: favorites (follow), blocks, reports, likes and ratings between users.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social extends Area {

    static final int PAGE_SIZE = 20;
    static final long ONLINE_MILLIS = 60_000L;
    /** Favorites sort types (sort_type): 1 most recently followed first, 2 most earned from, 3 most talked to in calls, 4 last seen. */
    static final int SORT_EARNED = 2, SORT_CALLED = 3, SORT_LAST_SEEN = 4;

    /** uid -> the users it follows, with the time it started. */
    private final Map<String, LinkedHashMap<String, Long>> following = new HashMap<>();
    /** uid -> the users it blocked. */
    private final Map<String, LinkedHashSet<String>> blocked = new HashMap<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private final Map<String, Integer> dislikes = new HashMap<>();
    /** uid -> the ratings (1..5) others gave it after paid calls. */
    private final Map<String, List<Integer>> ratings = new HashMap<>();
    /** Every report: {reporter, reported, livestream_id, reason, image_id, location, at}. */
    private final List<Map<String, Object>> reports = new ArrayList<>();

    Social(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("addFavoriteUser", this::addFavoriteUser);
        functions.on("removeFavoriteUser", this::removeFavoriteUser);
        functions.on("getFavoriteUsers", this::getFavoriteUsers);
        functions.on("getFavoritedByUsers", this::getFavoritedByUsers);
        functions.on("blockUser", this::blockUser);
        functions.on("removeUserBlock", this::removeUserBlock);
        functions.on("getBlockedUsers", this::getBlockedUsers);
        functions.on("reportUser", this::reportUser);
        functions.on("likeDislikeUser", this::likeDislikeUser);
        functions.on("ratePopularPaidCall", this::ratePopularPaidCall);
    }

    // ------------------------------------------------------------------------------ queries

    boolean isFavorite(State.User viewer, State.User user) {
        if (viewer == null || user == null) {
            return false;
        }
        Map<String, Long> followed = following.get(viewer.uid);
        return followed != null && followed.containsKey(user.uid);
    }

    int followingCount(State.User user) {
        return followees(user).size();
    }

    int followerCount(State.User user) {
        return followers(user).size();
    }

    private List<State.User> followees(State.User user) {
        List<State.User> users = new ArrayList<>();
        Map<String, Long> followed = following.getOrDefault(user.uid, new LinkedHashMap<>());
        for (String uid : followed.keySet()) {
            State.User other = state.user(uid);
            if (other != null && !other.deleted) {
                users.add(other);
            }
        }
        return users;
    }

    private List<State.User> followers(State.User user) {
        List<State.User> users = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Long>> entry : following.entrySet()) {
            State.User other = state.user(entry.getKey());
            if (other != null && !other.deleted && entry.getValue().containsKey(user.uid)) {
                users.add(other);
            }
        }
        return users;
    }

    boolean blocks(State.User user, State.User other) {
        Set<String> set = blocked.get(user.uid);
        return set != null && set.contains(other.uid);
    }

    boolean eitherBlocks(State.User a, State.User b) {
        return a != null && b != null && (blocks(a, b) || blocks(b, a));
    }

    /** Refuses an action between users of whom one blocked the other (the app's code 13). */
    void requireNotBlocked(State.User user, State.User other) throws CallError {
        if (eitherBlocks(user, other)) {
            throw CallError.denied(CallError.BLOCKED, "You can't reach this user.");
        }
    }

    Map<String, Object> blockStatus(State.User viewer, State.User other) {
        if (viewer == null || other == null) {
            return null;
        }
        boolean userBlocksOther = blocks(viewer, other);
        boolean otherBlocksUser = blocks(other, viewer);
        return Obj.of("is_blocked", userBlocksOther || otherBlocksUser,
                "user_blocks_other", userBlocksOther, "other_blocks_user", otherBlocksUser);
    }

    int likeCount(State.User user) {
        return likes.getOrDefault(user.uid, 0);
    }

    boolean isOnline(State.User user) {
        return !user.inBackground && user.lastOnlineAt > 0 && now() - user.lastOnlineAt < ONLINE_MILLIS;
    }

    boolean hidesOnlineStatus(State.User user) {
        return Boolean.TRUE.equals(user.preferences.get("vip_online_status_hidden")) && services.wallet.vipState(user) > 0;
    }

    /** APIRatingStatus: the average of the ratings after paid calls and the coins earned by kind. */
    Map<String, Object> ratingStatus(State.User user) {
        List<Integer> given = ratings.getOrDefault(user.uid, new ArrayList<>());
        double average = given.stream().mapToInt(Integer::intValue).average().orElse(0);
        int ratingClass = average >= 4 ? 1 : average >= 2.5 || given.isEmpty() ? 2 : 3;
        String[] titles = {"", "Great", "Good", "Needs work"};
        return Obj.of(
                "rating", Math.round(average * 10) / 10.0,
                "rating_summary", Obj.of("title", titles[ratingClass],
                        "description", given.size() + " ratings", "class", ratingClass),
                "goddess_call_earning", services.privateCalls.costPerMinute(user),
                "private_call_earning", services.privateCalls.costPerMinute(user),
                "match_earning", services.matching.costPerMinute(),
                "rating_effects", new ArrayList<>());
    }

    /** The rating's questions and answers (APIRatingFAQItem), as ratingStatus computes it. */
    List<Object> ratingFaq() {
        return List.of(
                Obj.of("title", "How is my rating computed?",
                        "text", "It is the average of the stars (1 to 5) that callers give you after paid calls."),
                Obj.of("title", "What do the levels mean?",
                        "text", "An average of 4 or more is Great, of 2.5 or more Good, and a lower one Needs work."));
    }

    // ------------------------------------------------------------------------------ favorites

    private Object addFavoriteUser(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User other = call.otherUser("other_uid");
        if (other == user) {
            throw CallError.invalidArgument("cannot follow oneself");
        }
        requireNotBlocked(user, other);
        if (!isFavorite(user, other)) {
            following.computeIfAbsent(user.uid, key -> new LinkedHashMap<>()).put(other.uid, now());
            services.messaging.notifyFavorite(user, other);
            services.livestreams.newFollower(user, other);
        }
        return Obj.success("message", other.name() + " was added to your favorites.");
    }

    private Object removeFavoriteUser(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User other = call.otherUser("other_uid");
        Map<String, Long> followed = following.get(user.uid);
        if (followed != null) {
            followed.remove(other.uid);
        }
        return Obj.success("message", other.name() + " was removed from your favorites.");
    }

    /** A FollowingUser: the list entry plus the follow time and the conversation. */
    private Map<String, Object> followEntry(State.User user, State.User viewer, long since) {
        Map<String, Object> entry = services.shapes.entry(user, viewer);
        entry.put("timestamp", since);
        entry.put("conversation_id", services.messaging.conversationId(viewer, user));
        entry.put("earnings", (int) services.wallet.giftTotal(user, viewer));
        return entry;
    }

    private Object getFavoriteUsers(Functions.Call call) throws CallError {
        State.User user = call.user();
        Map<String, Long> followed = following.getOrDefault(user.uid, new LinkedHashMap<>());
        List<State.User> users = followees(user);
        users.sort((a, b) -> Long.compare(followed.get(b.uid), followed.get(a.uid)));
        int sort = call.integer("sort_type", 1);
        if (sort == SORT_EARNED) {
            users.sort((a, b) -> Long.compare(services.wallet.giftTotal(b, user), services.wallet.giftTotal(a, user)));
        } else if (sort == SORT_CALLED) {
            users.sort((a, b) -> Long.compare(services.callLog.talkSeconds(user, b), services.callLog.talkSeconds(user, a)));
        } else if (sort == SORT_LAST_SEEN) {
            users.sort((a, b) -> Long.compare(b.lastOnlineAt, a.lastOnlineAt));
        }
        Obj.Page<State.User> page = Obj.page(users, call.string("next"), PAGE_SIZE);
        return Obj.of("meta", page.meta(), "users", Obj.list(page.items, other -> followEntry(other, user, followed.get(other.uid))));
    }

    private Object getFavoritedByUsers(Functions.Call call) throws CallError {
        State.User user = call.user();
        List<State.User> users = followers(user);
        users.sort((a, b) -> Long.compare(following.get(b.uid).get(user.uid), following.get(a.uid).get(user.uid)));
        Obj.Page<State.User> page = Obj.page(users, call.string("next"), PAGE_SIZE);
        return Obj.of("meta", page.meta(), "users",
                Obj.list(page.items, other -> followEntry(other, user, following.get(other.uid).get(user.uid))));
    }

    // ------------------------------------------------------------------------------ blocks

    private Object blockUser(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User other = call.otherUser("other_uid");
        if (other == user) {
            throw CallError.invalidArgument("cannot block oneself");
        }
        block(user, other);
        return Obj.success();
    }

    private void block(State.User user, State.User other) {
        blocked.computeIfAbsent(user.uid, key -> new LinkedHashSet<>()).add(other.uid);
        following.getOrDefault(user.uid, new LinkedHashMap<>()).remove(other.uid);
        following.getOrDefault(other.uid, new LinkedHashMap<>()).remove(user.uid);
    }

    private Object removeUserBlock(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User other = call.otherUser("other_uid");
        Set<String> set = blocked.get(user.uid);
        boolean removed = set != null && set.remove(other.uid);
        return Obj.of("success", removed, "message", removed ? other.name() + " is unblocked." : null);
    }

    private Object getBlockedUsers(Functions.Call call) throws CallError {
        State.User user = call.user();
        List<State.User> users = new ArrayList<>();
        for (String uid : blocked.getOrDefault(user.uid, new LinkedHashSet<>())) {
            State.User other = state.user(uid);
            if (other != null && !other.deleted) {
                users.add(0, other);
            }
        }
        Obj.Page<State.User> page = Obj.page(users, call.string("next"), PAGE_SIZE);
        return Obj.of("users", Obj.list(page.items, other -> services.shapes.entry(other, user)), "meta", page.meta());
    }

    // ------------------------------------------------------------------------------ reports, ratings

    /** The app's "report and block": the report is recorded and the reporter blocks the reported user. */
    private Object reportUser(Functions.Call call) throws CallError {
        State.User reported = call.otherUser("reported_user_uid");
        Object result = report(call, reported, null);
        if (reported != call.user()) {
            block(call.user(), reported);
        }
        return result;
    }

    /** Records a report of a user (reportUser) or of a live stream (livestreamReport). */
    Object report(Functions.Call call, State.User reported, String livestreamId) throws CallError {
        State.User user = call.user();
        reports.add(Obj.of(
                "reporter", user.uid,
                "reported", reported == null ? null : reported.uid,
                "livestream_id", livestreamId,
                "reason", call.integer("report_reason"),
                "image_id", call.string("image_id"),
                "location", call.integer("report_location"),
                "at", now()));
        return Obj.success();
    }

    /** The reports received so far, oldest first. */
    List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    private Object likeDislikeUser(Functions.Call call) throws CallError {
        call.user();
        State.User other = call.otherUser("other_uid");
        Map<String, Integer> counter = call.bool("is_like") ? likes : dislikes;
        counter.merge(other.uid, 1, Integer::sum);
        return Obj.success();
    }

    /** A rating after a paid call or stream, optionally with a gift for the popular user. */
    private Object ratePopularPaidCall(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User rated = services.privateCalls.otherOfSession(call.string("session_id"), user);
        if (rated == null) {
            rated = services.matching.otherOfRoom(call.string("room_id"), user);
        }
        if (rated == null) {
            rated = services.livestreams.hostOf(call.string("livestream_id"));
        }
        if (rated == null) {
            throw CallError.notFound("call");
        }
        Integer giftId = call.integer("gift_id");
        if (giftId != null && giftId > 0) {
            services.wallet.sendGift(user, rated, services.settings.requireGift(giftId), "rating");
        }
        Integer rating = call.integer("rating");
        if (rating != null && rating >= 1 && rating <= 5) {
            ratings.computeIfAbsent(rated.uid, key -> new ArrayList<>()).add(rating);
            services.push(rated.uid, "rating_update", Obj.of("rating_status", ratingStatus(rated), "timestamp", now()));
        }
        return Obj.success("coin_info", services.wallet.coinInfo(user));
    }
}
