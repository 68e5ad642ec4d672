// Stub backend: a user as the app's parsers read it (own profile, other profile, list entry, public and private parts).
package stub.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One place for the user shapes. The app reads a user in three forms: a list entry (APIUser,
 * FollowingUser, APICallHistoryItem, APIUserTopGifter: uid, user = public part, userExtra = private
 * part), the own profile (one flat map, getSelfProfile) and another's profile (APIOtherProfile).
 * Keys are the app's @SerializedName names; APIUserProfile reads some under two names
 * (work_title from maps, workTitle through Gson), so both are given.
 */
final class Shapes {

    private final Services services;

    Shapes(Services services) {
        this.services = services;
    }

    /** The download URL of a stored object. */
    String url(String storageName) {
        if (storageName == null || storageName.isEmpty()) {
            return null;
        }
        if (storageName.startsWith("http://") || storageName.startsWith("https://")) {
            return storageName;
        }
        return services.server.baseUrl() + "/_stub/storage/download?name="
                + URLEncoder.encode(storageName, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------------------ parts

    /** The public part ("user"): UserPublic, and the basic info of APIUserProfile. */
    Map<String, Object> userPublic(State.User user) {
        Map<String, Object> map = Obj.of(
                "redactedName", redactedName(user),
                "gender", user.gender(),
                "popularity", user.popular ? 1 : 0,
                "bio", user.profile.get("bio"),
                "hometown", user.profile.get("hometown"),
                "education", user.profile.get("education"),
                "work_title", user.profile.get("work_title"),
                "work_company", user.profile.get("work_company"),
                "favorite_count", services.social.followerCount(user),
                "shared_id", user.sharedId,
                "is_reseller", Boolean.TRUE.equals(user.flags.get("reseller")),
                "is_agency", Boolean.TRUE.equals(user.flags.get("agency")));
        if (user.profile.get("birthday") instanceof String) {
            map.put("birthday", user.profile.get("birthday"));
        }
        return map;
    }

    /** The private part ("userExtra"): UserPrivate, and the extended info of APIUserProfile. */
    Map<String, Object> userPrivate(State.User user, State.User viewer) {
        Map<String, Object> map = Obj.of(
                "name", user.name(),
                "lang", user.profile.get("lang"),
                "interest", user.profile.get("interest"),
                "user_kind", user.popular ? 1 : 0,
                "age", age(user),
                "country", services.discover.country(user.country),
                "like_count", services.social.likeCount(user),
                "favorite_count", services.social.followerCount(user),
                "vip_state", services.wallet.vipState(user),
                "is_verified", user.verified,
                "is_reseller", Boolean.TRUE.equals(user.flags.get("reseller")),
                "is_agency", Boolean.TRUE.equals(user.flags.get("agency")),
                "shared_id", user.sharedId,
                "app", "panda");
        map.putAll(media(user));
        if (viewer != null && viewer != user) {
            map.put("block_status", services.social.blockStatus(viewer, user));
            map.put("is_favorite", services.social.isFavorite(viewer, user));
        }
        return map;
    }

    /** Profile picture and the photo and video lists, under every name the app reads them by. */
    Map<String, Object> media(State.User user) {
        List<Object> ppImages = new ArrayList<>();
        List<Object> ppImageUrls = new ArrayList<>();
        for (Map<String, Object> photo : user.photos) {
            ppImages.add(mediaItem(photo));
            ppImageUrls.add(url((String) photo.get("name")));
        }
        List<Object> profileVideos = new ArrayList<>();
        List<Object> ppVideos = new ArrayList<>();
        for (Map<String, Object> video : user.videos) {
            profileVideos.add(mediaItem(video));
            ppVideos.add(Obj.of("URL", url((String) video.get("name")), "thumbnailURL", url((String) video.get("thumbnail"))));
        }
        Map<String, Object> picture = services.profiles.profilePhoto(user);
        String pictureUrl = pictureUrl(user);
        return Obj.of(
                "ppImageID", picture == null ? null : picture.get("id"),
                "ppImageURL", pictureUrl,
                "ppThumbnailURL", pictureUrl,
                "ppImageURLs", ppImageUrls,
                "ppImages", ppImages,
                "profileVideos", profileVideos,
                "ppVideos", ppVideos);
    }

    private Map<String, Object> mediaItem(Map<String, Object> media) {
        String thumbnail = (String) media.get("thumbnail");
        return Obj.of(
                "ID", media.get("id"),
                "URL", url((String) media.get("name")),
                "thumbnailURL", url(thumbnail != null ? thumbnail : (String) media.get("name")),
                "review_status", media.get("review_status"));
    }

    /** Stories: the story videos, then the photos (APIGoddessStory). */
    List<Object> stories(State.User user) {
        List<Object> stories = new ArrayList<>();
        for (Map<String, Object> video : user.videos) {
            stories.add(Obj.of("url", url((String) video.get("name")), "isVideo", true,
                    "thumbnailUrl", url((String) video.get("thumbnail"))));
        }
        for (Map<String, Object> photo : user.photos) {
            String photoUrl = url((String) photo.get("name"));
            stories.add(Obj.of("url", photoUrl, "isVideo", false, "thumbnailUrl", photoUrl));
        }
        return stories;
    }

    /** Online times as epoch milliseconds (UserOnlineStatusDeserializer reads numbers as milliseconds). */
    Map<String, Object> onlineStatus(State.User user) {
        if (services.social.hidesOnlineStatus(user)) {
            return Obj.of();
        }
        Map<String, Object> status = Obj.of();
        if (user.lastOnlineAt > 0) {
            status.put("last_online", user.lastOnlineAt);
            if (user.popular) {
                status.put("last_goddess_online", user.lastOnlineAt);
            }
        }
        if (user.lastBusyAt > 0) {
            status.put("last_busy", user.lastBusyAt);
        }
        return status;
    }

    // ------------------------------------------------------------------------------ forms

    /** A list entry (APIUser and its kin): uid, user, userExtra, favourite flag, online status, stories, live stream. */
    Map<String, Object> entry(State.User user, State.User viewer) {
        Map<String, Object> map = Obj.of(
                "uid", user.uid,
                "is_favorite", viewer != null && services.social.isFavorite(viewer, user),
                "user", userPublic(user),
                "userExtra", userPrivate(user, viewer),
                "should_listen_inbox_online_status", true,
                "inboxOnlineStatus", onlineStatus(user),
                "stories", stories(user),
                "livestream", services.livestreams.brief(user));
        if (user.popular) {
            map.put("goddess_info", Obj.of("cost", services.privateCalls.costPerMinute(user)));
        }
        return map;
    }

    /** The own profile: one flat map, as getSelfProfile, updateSelfUser and refuseCoinOffer replies carry it. */
    Map<String, Object> selfProfile(State.User user) {
        Map<String, Object> profile = Obj.of();
        profile.putAll(user.profile);
        profile.putAll(userPublic(user));
        profile.putAll(userPrivate(user, null));
        profile.put("uid", user.uid);
        profile.put("workTitle", user.profile.get("work_title"));
        profile.put("workCompany", user.profile.get("work_company"));
        profile.put("self_favorite_count", services.social.followingCount(user));
        profile.put("vip_state_details", services.wallet.vipDetails(user));
        profile.put("rating_status", services.social.ratingStatus(user));
        profile.put("rating_faq", services.social.ratingFaq());
        profile.put("last_android_sub_id", services.wallet.subscriptionId(user));
        Map<String, Object> dialog = services.settings.verificationDialog(user);
        if (dialog != null) {
            profile.put("dialog", dialog);
        }
        return profile;
    }

    /** Another user's profile (APIOtherProfile). */
    Map<String, Object> otherProfile(State.User user, State.User viewer) {
        Map<String, Object> profile = Obj.of(
                "uid", user.uid,
                "shared_id", user.sharedId,
                "is_deleted", user.deleted,
                "bio", user.profile.get("bio"),
                "hometown", user.profile.get("hometown"),
                "workTitle", user.profile.get("work_title"),
                "workCompany", user.profile.get("work_company"),
                "education", user.profile.get("education"),
                "redactedName", redactedName(user),
                "name", user.name(),
                "is_reseller", Boolean.TRUE.equals(user.flags.get("reseller")),
                "is_agency", Boolean.TRUE.equals(user.flags.get("agency")),
                "country", services.discover.country(user.country),
                "age", age(user),
                "is_verified", user.verified,
                "popularity", user.popular ? 1 : 0,
                "favorite_count", services.social.followerCount(user),
                "self_favorite_count", services.social.followingCount(user),
                "is_favorite", services.social.isFavorite(viewer, user),
                "like_count", services.social.likeCount(user),
                "vip_state", services.wallet.vipState(user),
                "livestream", services.livestreams.brief(user),
                "call_info", services.privateCalls.callInfo(viewer, user),
                "block_status", services.social.blockStatus(viewer, user));
        profile.putAll(media(user));
        return profile;
    }

    /** A user in the short form of notifications (APIGeneralUserInformation). */
    Map<String, Object> generalInformation(State.User user, State.User viewer) {
        String pictureUrl = pictureUrl(user);
        return Obj.of(
                "uid", user.uid,
                "name", user.name(),
                "profile_image_url", pictureUrl,
                "profile_thumbnail_url", pictureUrl,
                "is_verified", user.verified,
                "is_favored", services.social.isFavorite(viewer, user),
                "is_online", services.social.isOnline(user),
                "vip_state", services.wallet.vipState(user),
                "message_availability", !services.social.eitherBlocks(user, viewer));
    }

    /** The profile picture URL, or null. */
    String pictureUrl(State.User user) {
        Map<String, Object> picture = services.profiles.profilePhoto(user);
        return picture == null ? null : url((String) picture.get("name"));
    }

    static String redactedName(State.User user) {
        String name = user.name().trim();
        if (name.isEmpty()) {
            return null;
        }
        int space = name.indexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    static int age(State.User user) {
        Integer age = user.age();
        return age == null ? 0 : age;
    }
}
