/*
 * Holds another user's profile as the server sends it and converts it to an APIUserProfile.
 * toUserProfile serializes this object to JSON and reads that back as a string-keyed map. It then
 * builds the profile from the uid and that map. Finally it sets the redacted name from name and
 * rebuilds the profile's image URL list and video list from its media entries. Only the favorite
 * flag and favorite count have setters.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.converter.customserializers.StringToAnyMap;
import com.lordavex.who.stream.model.APILivestreamBriefData;
import com.lordavex.who.stream.model.APIVIPState;

import java.util.ArrayList;
import java.util.Map;

public class APIOtherProfile {
    @SerializedName("uid")
    private String uid;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    // read by toUserProfile's round trip into APIUserProfile.sharedId (the profile's ID line)
    @SerializedName("shared_id")
    private String sharedId;

    @SerializedName("bio")
    private String bio = null;

    @SerializedName("hometown")
    private String hometown = null;

    @SerializedName("workTitle")
    private String workTitle = null;

    @SerializedName("workCompany")
    private String workCompany = null;

    @SerializedName("education")
    private String education = null;

    @SerializedName("redactedName")
    private String redactedName = null;

    @SerializedName("name")
    private String name = null;

    /**
     * These are boxed, so isReseller and isAgency return null when absent, and unboxing them needs
     * a null check.
     */
    @SerializedName("is_reseller")
    private Boolean isReseller = null;

    @SerializedName("is_agency")
    private Boolean isAgency = null;

    @SerializedName("lastSubID")
    private String lastSubId = null;

    @SerializedName("ppImageURL")
    private String ppImageUrl = null;

    @SerializedName("ppImageID")
    private String ppImageId = null;

    @SerializedName("ppThumbnailURL")
    private String ppThumbnailUrl = null;

    @SerializedName("country")
    private APICountryData country = null;

    @SerializedName("age")
    private int age = 0;

    @SerializedName("is_verified")
    private boolean isVerified;

    @SerializedName("popularity")
    private int popularity = 0;

    @SerializedName("favorite_count")
    private int favoriteCount;

    @SerializedName("is_favorite")
    private boolean isFavorite;

    @SerializedName("self_favorite_count")
    private int selfFavoriteCount;

    /**
     * This starts at -1, unlike the other counts, which start at 0; the -1 remains only when the
     * key is absent.
     */
    @SerializedName("like_count")
    private int likeCount = -1;

    @SerializedName("vip_state")
    private APIVIPState vipState;

    @SerializedName("livestream")
    private APILivestreamBriefData livestream;

    @SerializedName("call_info")
    private APICallInfo callInfo;

    @SerializedName("profileVideos")
    private ArrayList<APIUserMedia> profileVideos;

    @SerializedName("ppImages")
    private ArrayList<APIUserMedia> ppImages;

    @SerializedName("vip_state_details")
    private APIVipStateDetails vipStateDetails = null;

    @SerializedName("block_status")
    private BlockStatus blockStatus = null;


    public Boolean isAgency() {
        return isAgency;
    }

    public String getBio() {
        return bio;
    }

    public BlockStatus getBlockStatus() {
        return blockStatus;
    }

    public APICallInfo getCallInfo() {
        return callInfo;
    }

    public APICountryData getCountry() {
        return country;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public APILivestreamBriefData getLivestream() {
        return livestream;
    }

    public String getName() {
        return name;
    }

    public String getPpImageUrl() {
        return ppImageUrl;
    }

    public String getPpThumbnailUrl() {
        return ppThumbnailUrl;
    }

    public String getRedactedName() {
        return redactedName;
    }

    public Boolean isReseller() {
        return isReseller;
    }

    public String getUid() {
        return uid;
    }

    public APIVIPState getVipState() {
        return vipState;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * This changes only local state; no request is made here.
     */
    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public APIUserProfile toUserProfile(JsonSerializer jsonSerializer) {

        // The whole object goes through the given serializer, so the next step can read it back as
        // a generic map.
        String json = jsonSerializer.serialize(this);

        // This is an unchecked cast: the deserialized result is treated as a map from JSON keys to
        // values.
        Map<String, Object> map = (Map<String, Object>) jsonSerializer.deserialize(json, StringToAnyMap.class);

        // The profile is built from this object's uid, the map and the same serializer.
        APIUserProfile profile = new APIUserProfile(uid, map, jsonSerializer);
        // The redacted name is taken from name, not from redactedName, and a null name is passed
        // on as it is.
        profile.setRedactedName(name);

        //update pp-image urls:
        if (profile.getPpImages() != null) {
            // Keeps only each media entry's url, in the same order; two images give a list of two
            // URLs. When the profile has no image list, this step is skipped.
            ArrayList<String> urls = new ArrayList<>();
            for (APIUserMedia media : profile.getPpImages()) {
                urls.add(media.url);
            }

            profile.setPpImageUrls(urls);
        }

        //update pp-videos:
        if (profile.getProfileVideos() != null) {
            // Each media entry becomes an APIUserVideo with only url and thumbnailUrl copied; any
            // other media data is dropped.
            ArrayList<APIUserVideo> videos = new ArrayList<>();
            for (APIUserMedia media : profile.getProfileVideos()) {
                APIUserVideo video = new APIUserVideo();
                video.url = media.url;
                video.thumbnailUrl = media.thumbnailUrl;

                videos.add(video);
            }

            profile.setPpVideos(videos);
        }

        return profile;
    }
}
