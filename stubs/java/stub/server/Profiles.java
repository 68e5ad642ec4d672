// Stub backend: own and other profiles, profile photos and story videos, streamer application, top gifters.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photos are stored at pp/{uid}/{id}, story videos at pv/{uid}/{id} with thumbnails at
 * pvt/{uid}/{id} (the app's upload paths); updateSelfUser names them by id.
 */
final class Profiles extends Area {

    /** Reports from this many different users within RESTRICTION_MILLIS put a user in a timeout. */
    static final int REPORTS_FOR_RESTRICTION = 3;
    static final long RESTRICTION_MILLIS = 86_400_000L;
    /** The app's api_error_code for a restricted account (APIError.ERROR_CODE_12) and its timeout type (1 is a ban). */
    static final int RESTRICTED = 12;
    static final int RESTRICTION_TIMEOUT = 2;

    /** Interest values: 1 men, 2 women, 3 both; choosing one gender is a subscriber feature. */
    static final int INTEREST_BOTH = 3;
    private static final String[] TEXT_FIELDS = {
            "name", "lang", "birthday", "bio", "hometown", "work_title", "work_company", "education"};

    Profiles(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("getSelfProfile", this::getSelfProfile);
        functions.on("updateSelfUser", this::updateSelfUser);
        functions.on("getOtherProfile", call -> Obj.of("profile",
                services.shapes.otherProfile(call.otherUser("other_uid"), call.user())));
        functions.on("getOtherUserInfo", this::getOtherUserInfo);
        // The chat screen opened the other user's profile (API.sendProfileVisit); the call log keeps the visit.
        functions.on("viewConversationProfile", call -> {
            call.user();
            call.otherUser("other_uid");
            return Obj.success();
        });
        functions.on("setVipOnlineStatusHidden", this::setVipOnlineStatusHidden);
        functions.on("becomePopular", this::becomePopular);
        functions.flag("finishPopularFlow");
        functions.on("popularUserAgreementAcceptance", call -> {
            call.user().flags.put("popular_user_agreement_accepted", call.bool("accepted"));
            return Obj.success();
        });
        functions.on("userTopGifters", this::userTopGifters);
        functions.on("getEarnings", call -> Obj.of("earnings", call.user().earnings));
        state.settings().put("report_buttons", reportButtons());
    }

    /**
     * The user's current restriction (RestrictionFunctionError's fields) or null: reports from
     * REPORTS_FOR_RESTRICTION different users in the last RESTRICTION_MILLIS restrict the account until
     * RESTRICTION_MILLIS after the latest of them.
     */
    Map<String, Object> restriction(State.User user) {
        long now = now();
        Map<String, Long> reporters = new LinkedHashMap<>();
        Map<Integer, Integer> reasons = new LinkedHashMap<>();
        for (Map<String, Object> report : services.social.reports()) {
            long at = ((Number) report.get("at")).longValue();
            if (!user.uid.equals(report.get("reported")) || now - at >= RESTRICTION_MILLIS) {
                continue;
            }
            reporters.merge((String) report.get("reporter"), at, Math::max);
            if (report.get("reason") instanceof Integer) {
                reasons.merge((Integer) report.get("reason"), 1, Integer::sum);
            }
        }
        if (reporters.size() < REPORTS_FOR_RESTRICTION) {
            return null;
        }
        long end = reporters.values().stream().mapToLong(Long::longValue).max().getAsLong() + RESTRICTION_MILLIS;
        Integer reason = reasons.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
        return Obj.of(
                "title_text", "Your account is restricted",
                "personal_text", "You can't start calls until the restriction ends.",
                "strike_text", "Several users reported you in the last 24 hours.",
                "report_count", reporters.size(),
                "restriction_type", RESTRICTION_TIMEOUT,
                "report_reason", reasonText(reason),
                "timeoutEndSec", java.time.Instant.ofEpochMilli(end).toString());
    }

    /** Refuses an action of a restricted user with the app's code 12 and the restriction's details. */
    void requireNotRestricted(State.User user) throws CallError {
        Map<String, Object> restriction = restriction(user);
        if (restriction != null) {
            CallError error = CallError.denied(RESTRICTED, (String) restriction.get("personal_text"));
            for (Map.Entry<String, Object> entry : restriction.entrySet()) {
                error.with(entry.getKey(), entry.getValue());
            }
            throw error;
        }
    }

    @SuppressWarnings("unchecked")
    private String reasonText(Integer key) {
        Object buttons = state.settings().get("report_buttons");
        if (key != null && buttons instanceof List) {
            for (Object button : (List<Object>) buttons) {
                if (button instanceof Map && key.equals(((Map<String, Object>) button).get("key"))) {
                    return (String) ((Map<String, Object>) button).get("text");
                }
            }
        }
        return null;
    }

    /** The reasons a user can pick when reporting another (welcome settings report_buttons). */
    private static List<Object> reportButtons() {
        String[][] reasons = {{"1", "nudity", "Nudity"}, {"2", "harassment", "Harassment or insults"},
                {"3", "fake", "Fake profile"}, {"4", "underage", "Under 18"}, {"5", "other", "Something else"}};
        List<Object> list = new ArrayList<>();
        for (String[] reason : reasons) {
            list.add(Obj.of("key", Integer.parseInt(reason[0]), "value", reason[1], "text", reason[2]));
        }
        return list;
    }

    private Object getSelfProfile(Functions.Call call) throws CallError {
        State.User user = call.user();
        Wallet wallet = services.wallet;
        return Obj.of(
                "profile", services.shapes.selfProfile(user),
                "match_allowance", wallet.matchAllowance(user),
                "message_allowance", wallet.messageAllowance(user),
                "coin_info", wallet.coinInfo(user),
                "show_coin_earnings", user.popular,
                "show_tab_leaderboard", true,
                "show_leaderboard_as_button", false,
                "has_login_credential", services.accounts.hasLoginCredential(user),
                "connected_accounts", services.accounts.connections(user),
                "phone_connect_reward", Obj.of(
                        "show_popup", user.phoneNumber == null && !user.flags.containsKey("phoneConnectRewardPopupShown"),
                        "coin_amount", Accounts.PHONE_CONNECT_REWARD));
    }

    private Object updateSelfUser(Functions.Call call) throws CallError {
        State.User user = call.user();
        Map<String, Object> fields = call.map("data");
        Map<String, Object> changes = new LinkedHashMap<>();
        if (fields != null) {
            for (String field : TEXT_FIELDS) {
                Object value = fields.get(field);
                if (value == null) {
                    continue;
                }
                if (!(value instanceof String)) {
                    throw CallError.invalidArgument(field + " must be a string");
                }
                changes.put(field, ((String) value).trim());
            }
            for (String field : new String[]{"gender", "interest"}) {
                Object value = fields.get(field);
                if (value == null) {
                    continue;
                }
                if (!(value instanceof Number)) {
                    throw CallError.invalidArgument(field + " must be a number");
                }
                changes.put(field, ((Number) value).intValue());
            }
        }
        Object interest = changes.get("interest");
        if (interest != null && !interest.equals(user.profile.get("interest")) && !interest.equals(INTEREST_BOTH)) {
            services.wallet.requireSubscription(user);
        }
        user.profile.putAll(changes);
        if (call.data.get("image_ids") instanceof List) {
            replaceMedia(user.photos, user.uid, call.strings("image_ids"), "pp", null);
        }
        if (call.data.get("video_ids") instanceof List) {
            replaceMedia(user.videos, user.uid, call.strings("video_ids"), "pv", "pvt");
        }
        String imageId = call.string("image_id");
        if (imageId != null && !imageId.isEmpty()) {
            if (findMedia(user.photos, imageId) == null) {
                user.photos.add(0, media(user.uid, imageId, "pp", null));
            }
            user.profile.put("ppImageID", imageId);
        }
        return Obj.of("profile", services.shapes.selfProfile(user), "warning_message", null);
    }

    /** Sets the list to the given ids in order, keeping what is known of each. */
    private void replaceMedia(List<Map<String, Object>> list, String uid, List<String> ids, String path, String thumbnailPath) {
        List<Map<String, Object>> updated = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> known = findMedia(list, id);
            updated.add(known != null ? known : media(uid, id, path, thumbnailPath));
        }
        list.clear();
        list.addAll(updated);
    }

    private Map<String, Object> media(String uid, String id, String path, String thumbnailPath) {
        String name = path + "/" + uid + "/" + id;
        return Obj.of(
                "id", id,
                "name", name,
                "thumbnail", thumbnailPath == null ? null : thumbnailPath + "/" + uid + "/" + id,
                "review_status", state.file(name) != null ? 1 : 0);
    }

    private static Map<String, Object> findMedia(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> media : list) {
            if (id.equals(media.get("id"))) {
                return media;
            }
        }
        return null;
    }

    /** The profile picture: the photo named by ppImageID, else the first photo, else null. */
    Map<String, Object> profilePhoto(State.User user) {
        Object id = user.profile.get("ppImageID");
        Map<String, Object> photo = id instanceof String ? findMedia(user.photos, (String) id) : null;
        return photo != null ? photo : user.photos.isEmpty() ? null : user.photos.get(0);
    }

    private Object getOtherUserInfo(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        String key = call.string("other_uid") != null ? "other_uid" : call.string("uid") != null ? "uid" : "user_id";
        return services.shapes.entry(call.otherUser(key), viewer);
    }

    private Object setVipOnlineStatusHidden(Functions.Call call) throws CallError {
        State.User user = call.user();
        boolean hidden = call.bool("vip_online_status_hidden");
        if (hidden && services.wallet.vipState(user) == 0) {
            throw CallError.failedPrecondition("Hiding the online status is a VIP privilege.");
        }
        user.preferences.put("vip_online_status_hidden", hidden);
        return Obj.success();
    }

    /**
     * The user's streamer application (user flag): "2" sent, waiting for the ID photos; an admin's
     * review puts its result, "4" refused or "5" accepted (the user made popular).
     */
    static final String STREAMER_APPLICATION = "streamerApplication";

    /** The streamer application is sent; the ID photos and the review follow (streamerApplication). */
    private Object becomePopular(Functions.Call call) throws CallError {
        State.User user = call.user();
        if (user.name().isEmpty()) {
            return Obj.of("success", false, "error", 1);
        }
        user.flags.put("becomePopular", now());
        user.flags.put(STREAMER_APPLICATION, "2");
        return Obj.success();
    }

    /**
     * The user's streamer application as the welcome settings carry it (self_become_popular_settings)
     * while an admin has the feature on (the shared settings' entry; its "state", "1" if none, is where
     * a user who has not applied stands): sent, in review ("3") once both ID photos are stored under
     * the user's photo path, then the review's result, until the user has taken it up
     * (finishPopularFlow). Null when there is none.
     */
    Map<String, Object> streamerApplication(State.User user, Object feature) {
        if (!(feature instanceof Map) || !Boolean.TRUE.equals(((Map<?, ?>) feature).get("is_feature_enabled"))
                || user.flags.containsKey("finishPopularFlow")) {
            return null;
        }
        String path = "become_streamer/" + user.uid + "/";
        Object shared = ((Map<?, ?>) feature).get("state");
        Object application = user.flags.getOrDefault(STREAMER_APPLICATION, shared == null ? "1" : shared);
        if ("2".equals(application)) {
            long sent = (Long) user.flags.get("becomePopular");
            long idPhotos = state.files().stream().filter(f -> f.name.startsWith(path) && f.uploadedAt >= sent).count();
            application = idPhotos >= 2 ? "3" : "2";
        }
        return Obj.of("state", application, "photo_path", path, "is_feature_enabled", true);
    }

    private Object userTopGifters(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        State.User receiver = call.otherUser("uid");
        int type = call.integer("leaderboard_type", 1);
        long since = type == 2 ? now() - 86_400_000L : type == 3 ? now() - 7 * 86_400_000L : 0;
        Map<String, Long> totals = services.wallet.giftTotalsTo(receiver, since);
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Map.Entry.<String, Long>comparingByValue(Comparator.reverseOrder()));
        long total = 0;
        List<Object> gifters = new ArrayList<>();
        for (Map.Entry<String, Long> entry : ranked) {
            State.User gifter = state.user(entry.getKey());
            if (gifter == null || gifter.deleted) {
                continue;
            }
            total += entry.getValue();
            Map<String, Object> item = services.shapes.entry(gifter, viewer);
            item.put("coins", entry.getValue().intValue());
            gifters.add(item);
        }
        return Obj.success("total_coins", (int) total, "gifters", gifters);
    }
}
