/*
 * Holds one user's profile and fills it from server data in one of three ways: Gson binding
 * through the @SerializedName names, a loosely typed Map path, or an org.json path. The Map
 * constructors both start from the private uid constructor and then run parseBasicInfo before
 * parseExtendedInfo, so a key read by both parsers ends with the value from the map passed last.
 * Each field is written only when its key is present and its value converts to non-null; otherwise
 * the field keeps its initializer. Nested objects and lists are rebuilt through the
 * JsonSerializer, and a failure there is logged and leaves that one field unchanged. After
 * construction the getters and setters read and replace the same fields directly, with no copying
 * and no locking.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.converter.customserializers.RatingFaqList;
import com.lordavex.who.domain.converter.customserializers.StringArrayList;
import com.lordavex.who.domain.converter.customserializers.UserMedias;
import com.lordavex.who.domain.converter.customserializers.UserVideos;
import com.lordavex.who.stream.model.APIVIPState;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class APIUserProfile {

    /**
     * Read once by each instance's userKind initializer, so changing it only affects profiles
     * constructed afterwards; profiles that already exist keep the value they started with.
     */
    public static int defaultUserKind;
    /**
     * These two key names are shared by parseExtendedInfo and the JSONObject constructor. The
     * other keys appear only as literals at each use.
     */
    private final String vipStateKey = "vip_state";
    private final String vipStateDetailsKey = "vip_state_details";
    @SerializedName("uid")
    private String uid;
    @SerializedName("gender")
    private int gender = 0;
    @SerializedName("lang")
    private String lang = "_";
    @SerializedName("hometown")
    private String hometown = null;
    @SerializedName("bio")
    private String bio = null;
    @SerializedName("redactedName")
    private String redactedName = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("education")
    private String education = null;
    /**
     * Gson binds this under workTitle, while both constructor paths read the key work_title;
     * workCompany is split the same way, as workCompany versus work_company.
     */
    @SerializedName("workTitle")
    private String workTitle = null;
    @SerializedName("workCompany")
    private String workCompany = null;
    /**
     * Marked transient, so Gson neither reads nor writes it. No constructor path sets it, and it
     * changes only through setSignUpStep.
     */
    private transient int signUpStep;
    @SerializedName("birthday")
    private String birthday = null;
    @SerializedName("interest")
    private int interest = 3;
    @SerializedName("user_kind")
    private int userKind = defaultUserKind;
    @SerializedName("lastSubID")
    private String lastSubId = null;
    @SerializedName("ppImageURL")
    private String ppImageUrl = null;
    @SerializedName("ppImageID")
    private String ppImageId = null;
    @SerializedName("ppThumbnailURL")
    private String ppThumbnailUrl = null;
    @SerializedName("age")
    private int age = 0;
    @SerializedName("popularity")
    private int popularity = 0;
    @SerializedName("like_count")
    private int likeCount = -1;
    @SerializedName("favorite_count")
    private int favoriteCount;
    @SerializedName("self_favorite_count")
    private int selfFavoriteCount;
    @SerializedName("ppImageURLs")
    private ArrayList<String> ppImageUrls;
    @SerializedName("is_verified")
    private boolean isVerified;
    @SerializedName("is_favorite")
    private boolean isFavorite;
    @SerializedName("country")
    private APICountryData country = null;
    @SerializedName("vip_state")
    private APIVIPState vipState;

    @SerializedName("vip_state_details")
    private APIVipStateDetails vipStateDetails = null;

    @SerializedName("ppImages")
    private ArrayList<APIUserMedia> ppImages;

    @SerializedName("ppVideos")
    private ArrayList<APIUserVideo> ppVideos;

    @SerializedName("profileVideos")
    private ArrayList<APIUserMedia> profileVideos;

    @SerializedName("is_reseller")
    private boolean isReseller;

    @SerializedName("call_left_to_rating")
    private int callsLeftToRating;

    @SerializedName("rating_faq")
    private ArrayList<APIRatingFAQItem> ratingFaq;

    @SerializedName("is_agency")
    private boolean isAgency;

    @SerializedName("dialog")
    private APIVerificationDialog verificationDialog;

    @SerializedName("rating_status")
    private APIRatingStatus ratingStatus;

    @SerializedName("block_status")
    private BlockStatus blockStatus;

    @SerializedName("shared_id")
    private String sharedId;

    /**
     * Shared first step of both Map constructors. A null uid leaves the field null, and the field
     * can still be replaced later through setUid.
     */
    private APIUserProfile(String uid) {
        if (null != uid) {
            this.uid = uid;
        }
    }

    /**
     * Both parsers read the same map, so every basic and extended key is taken from it.
     * is_reseller and is_agency are read twice and end with the same value. A null map yields a
     * profile holding only uid and the field defaults.
     */
    public APIUserProfile(String uid, Map extendedInfoMap, JsonSerializer serializer) {
        this(uid);
        if (null != extendedInfoMap) {
            parseBasicInfo(extendedInfoMap, serializer);
            parseExtendedInfo(extendedInfoMap, serializer);
        }
    }

    /**
     * Each map is parsed only when non-null, and basic runs first. If both maps carry is_reseller
     * or is_agency, the extended map's value is the one kept.
     */
    public APIUserProfile(String uid, Map basicInfoMap, Map extendedInfoMap, JsonSerializer serializer) {
        this(uid);
        if (null != basicInfoMap) {
            parseBasicInfo(basicInfoMap, serializer);
        }
        if (null != extendedInfoMap) {
            parseExtendedInfo(extendedInfoMap, serializer);
        }
    }

    /**
     * Integer keys go through APIUtils.getInteger; a null result leaves the default. String keys
     * are cast and passed through APIUtils.cleanString. A non-String value for any string key
     * except birthday throws ClassCastException out of the constructor. A non-Boolean is_reseller
     * or is_agency does the same.
     */
    private void parseBasicInfo(Map extendedInfoMap, JsonSerializer serializer) {
        if (extendedInfoMap.containsKey("gender")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "gender");
            if (val != null)
                gender = val;
        }
        if (extendedInfoMap.containsKey("hometown")) {
            hometown = APIUtils.cleanString(((String) extendedInfoMap.get("hometown")));
        }
        if (extendedInfoMap.containsKey("bio")) {
            bio = APIUtils.cleanString((String) extendedInfoMap.get("bio"));
        }
        if (extendedInfoMap.containsKey("redactedName")) {
            redactedName = APIUtils.cleanString((String) extendedInfoMap.get("redactedName"));
        }
        if (extendedInfoMap.containsKey("work_title")) {
            workTitle = APIUtils.cleanString((String) extendedInfoMap.get("work_title"));
        }
        if (extendedInfoMap.containsKey("work_company")) {
            workCompany = APIUtils.cleanString((String) extendedInfoMap.get("work_company"));
        }
        if (extendedInfoMap.containsKey("education")) {
            education = APIUtils.cleanString((String) extendedInfoMap.get("education"));
        }
        if (extendedInfoMap.containsKey("birthday")) {
            // Only this string key catches the cast. A non-String birthday, such as a number, sets
            // birthday to null instead of aborting construction.
            try {
                birthday = APIUtils.cleanString((String) extendedInfoMap.get("birthday"));
            } catch (ClassCastException ex) {
                birthday = null;
            }
        }
        if (extendedInfoMap.containsKey("popularity")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "popularity");
            if (val != null)
                popularity = val;
        }
        if (extendedInfoMap.containsKey("shared_id")) {
            sharedId = APIUtils.cleanString((String) extendedInfoMap.get("shared_id"));
        }
        if (extendedInfoMap.containsKey("popularity")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "popularity");
            if (val != null)
                popularity = val;
        }
        // With no call_left_to_rating key, or with one that getInteger turns into null, the count
        // stays at its default of 0.
        if (extendedInfoMap.containsKey("call_left_to_rating")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "call_left_to_rating");
            if (val != null)
                callsLeftToRating = val;
        }

        if (extendedInfoMap.containsKey("rating_faq")) {
            try {
                // The raw value, usually nested maps and lists, is serialized back to JSON text
                // and then deserialized as RatingFaqList. Any exception on the way, including the
                // cast, is logged, and ratingFaq keeps its previous value, which is null in a
                // fresh object.
                ratingFaq = (ArrayList<APIRatingFAQItem>) serializer.deserialize(serializer.serialize(extendedInfoMap.get("rating_faq")), RatingFaqList.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse rating_faq data:");
            }
        }

        if (extendedInfoMap.containsKey("is_reseller")) {
            // An explicit null value leaves the primitive at false. Unboxing happens only after
            // the null check, so null cannot throw here.
            Boolean isReseller = (Boolean) extendedInfoMap.get("is_reseller");
            if (isReseller != null)
                this.isReseller = isReseller;
        }

        if (extendedInfoMap.containsKey("is_agency")) {
            Boolean isAgency = (Boolean) extendedInfoMap.get("is_agency");
            if (isAgency != null)
                this.isAgency = isAgency;
        }

    }

    /**
     * lang, lastSubId and the three ppImage string fields are cast and stored without cleanString.
     * A key present with a null value therefore overwrites the default; a null lang replaces "_"
     * with null.
     */
    private void parseExtendedInfo(Map extendedInfoMap, JsonSerializer serializer) {
        if (extendedInfoMap.containsKey("name")) {
            name = APIUtils.cleanString((String) extendedInfoMap.get("name"));
        }

        if (extendedInfoMap.containsKey("interest")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "interest");
            if (val != null)
                interest = val;
        }
        if (extendedInfoMap.containsKey("user_kind")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "user_kind");
            if (val != null)
                userKind = val;
        }

        if (extendedInfoMap.containsKey("lang")) {
            lang = (String) extendedInfoMap.get("lang");
        }
        if (extendedInfoMap.containsKey("last_android_sub_id")) {
            lastSubId = (String) extendedInfoMap.get("last_android_sub_id");
        }
        if (extendedInfoMap.containsKey("ppImageURL")) {
            ppImageUrl = (String) extendedInfoMap.get("ppImageURL");
        }
        if (extendedInfoMap.containsKey("ppImageID")) {
            ppImageId = (String) extendedInfoMap.get("ppImageID");
        }
        if (extendedInfoMap.containsKey("ppThumbnailURL")) {
            ppThumbnailUrl = (String) extendedInfoMap.get("ppThumbnailURL");
        }
        if (extendedInfoMap.containsKey("country")) {
            try {
                // Uses the same round trip as rating_faq. If deserialization fails, country stays
                // null and construction carries on.
                country = serializer.deserialize(serializer.serialize(extendedInfoMap.get("country")), APICountryData.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse country data:");
            }
        }
        if (extendedInfoMap.containsKey("age")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "age");
            if (val != null)
                age = val;
        }
        if (extendedInfoMap.containsKey("like_count")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "like_count");
            if (val != null)
                likeCount = val;
        }
        if (extendedInfoMap.containsKey("favorite_count")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "favorite_count");
            if (val != null)
                favoriteCount = val;
        }

        if (extendedInfoMap.containsKey("self_favorite_count")) {
            Integer val = APIUtils.getInteger(extendedInfoMap, "self_favorite_count");
            if (val != null)
                selfFavoriteCount = val;
        }

        // Each of the four list keys below is converted on its own. One bad list is logged and
        // left at its previous value, and it does not stop the others from being read.
        if (extendedInfoMap.containsKey("ppImages")) {
            try {
                ppImages = (ArrayList<APIUserMedia>) serializer.deserialize(serializer.serialize(extendedInfoMap.get("ppImages")), UserMedias.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse ppImages data:");
            }
        }

        if (extendedInfoMap.containsKey("profileVideos")) {
            try {
                profileVideos = (ArrayList<APIUserMedia>) serializer.deserialize(serializer.serialize(extendedInfoMap.get("profileVideos")), UserMedias.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse profileVideos data:");
            }
        }

        if (extendedInfoMap.containsKey("ppImageURLs")) {
            try {
                ppImageUrls = (ArrayList<String>) serializer.deserialize(serializer.serialize(extendedInfoMap.get("ppImageURLs")), StringArrayList.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse ppImageURLs data:");
            }
        }

        if (extendedInfoMap.containsKey("ppVideos")) {
            try {
                ppVideos = (ArrayList<APIUserVideo>) serializer.deserialize(serializer.serialize(extendedInfoMap.get("ppVideos")), UserVideos.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse ppVideos data:");
            }
        }

        if (extendedInfoMap.containsKey("is_verified")) {
            Boolean Verified = (Boolean) extendedInfoMap.get("is_verified");
            if (Verified != null)
                isVerified = Verified;
        }
        if (extendedInfoMap.containsKey("is_favorite")) {
            Boolean Favorite = (Boolean) extendedInfoMap.get("is_favorite");
            if (Favorite != null)
                isFavorite = Favorite;
        }

        if (extendedInfoMap.containsKey("is_reseller")) {
            Boolean isReseller = (Boolean) extendedInfoMap.get("is_reseller");
            if (isReseller != null)
                this.isReseller = isReseller;
        }

        if (extendedInfoMap.containsKey("is_agency")) {
            Boolean isAgency = (Boolean) extendedInfoMap.get("is_agency");
            if (isAgency != null)
                this.isAgency = isAgency;
        }

        if (extendedInfoMap.containsKey("dialog")) {
            try {
                verificationDialog = serializer.deserialize(serializer.serialize(extendedInfoMap.get("dialog")), APIVerificationDialog.class);
                // verificationDialog is assigned before the raw map is inspected. A later failure
                // therefore keeps the deserialized dialog without the copied fields. Examples of
                // such failures are a non-Map dialog value, which throws ClassCastException, or a
                // conversation_data key holding null, which throws NullPointerException. Both are
                // caught below.
                Map dialogMap = (Map) extendedInfoMap.get("dialog");
                if (dialogMap != null && dialogMap.containsKey("conversation_data")) {
                    Map conversationDataMap = (Map) dialogMap.get("conversation_data");
                    // These three values come from the nested conversation_data map and override
                    // whatever deserialization set on the dialog. A missing key passes null to the
                    // setter.
                    verificationDialog.setUuid((String) conversationDataMap.get("uid"));
                    verificationDialog.setUserName((String) conversationDataMap.get("name"));
                    verificationDialog.setPictureUrl((String) conversationDataMap.get("ppImageURL"));
                }
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse dialog data:");
            }
        }

        if (extendedInfoMap.containsKey("rating_status")) {
            try {
                ratingStatus = serializer.deserialize(serializer.serialize(extendedInfoMap.get("rating_status")), APIRatingStatus.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse rating status data:");
            }
        }

        if (extendedInfoMap.containsKey(vipStateKey)) {
            // APIVIPState.Companion.fromValue decides how the integer maps to a state. No try
            // block wraps it, so anything it throws leaves the constructor.
            Integer val = APIUtils.getInteger(extendedInfoMap, vipStateKey);
            if (val != null)
                vipState = APIVIPState.Companion.fromValue(val);
        }

        if (extendedInfoMap.containsKey(vipStateDetailsKey)) {
            try {
                // Uses the same round trip as country. On failure vipStateDetails stays null while
                // vipState may already be set, so callers can see a state without its details.
                vipStateDetails = (APIVipStateDetails) serializer.deserialize(serializer.serialize(extendedInfoMap.get(vipStateDetailsKey)), APIVipStateDetails.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse vip state details data:");
            }
        }

        // A block_status that fails to deserialize is logged and leaves blockStatus null.
        if (extendedInfoMap.containsKey("block_status")) {
            try {
                blockStatus = serializer.deserialize(serializer.serialize(extendedInfoMap.get("block_status")), BlockStatus.class);
            } catch (Exception ex) {
                Timber.w(ex, "failed to parse blockStatus data:");
            }
        }
    }

    /**
     * Reads each key only when it is present and not JSON null. getInt, getString and getBoolean
     * throw JSONException on values they cannot convert, and that exception leaves the
     * constructor. This path never reads shared_id, call_left_to_rating, rating_faq, is_reseller,
     * is_agency, dialog, rating_status or block_status, so those fields keep their defaults.
     */
    public APIUserProfile(String uid, JSONObject basicInfo, JSONObject extendedInfo, JsonSerializer serializer) throws JSONException {
        if (null != uid) {
            this.uid = uid;
        }
        if (null != basicInfo) {
            if (basicInfo.has("gender") && !basicInfo.isNull("gender")) {
                gender = basicInfo.getInt("gender");
            }
            if (basicInfo.has("hometown") && !basicInfo.isNull("hometown")) {
                hometown = APIUtils.cleanString(basicInfo.getString("hometown"));
            }
            if (basicInfo.has("bio") && !basicInfo.isNull("bio")) {
                bio = APIUtils.cleanString(basicInfo.getString("bio"));
            }
            if (basicInfo.has("redactedName") && !basicInfo.isNull("redactedName")) {
                redactedName = APIUtils.cleanString(basicInfo.getString("redactedName"));
            }
            if (basicInfo.has("work_title") && !basicInfo.isNull("work_title")) {
                workTitle = APIUtils.cleanString(basicInfo.getString("work_title"));
            }
            if (basicInfo.has("work_company") && !basicInfo.isNull("work_company")) {
                workCompany = APIUtils.cleanString(basicInfo.getString("work_company"));
            }
            if (basicInfo.has("education") && !basicInfo.isNull("education")) {
                education = APIUtils.cleanString(basicInfo.getString("education"));
            }
            if (basicInfo.has("birthday") && !basicInfo.isNull("birthday")) {
                birthday = APIUtils.cleanString(basicInfo.getString("birthday"));
            }

            if (basicInfo.has("popularity") && !basicInfo.isNull("popularity")) {
                popularity = basicInfo.getInt("popularity");
            }
        }

        // Reads nothing from basicInfo. Of all these keys, only name goes through cleanString.
        if (null != extendedInfo) {
            if (extendedInfo.has("name") && !extendedInfo.isNull("name")) {
                name = APIUtils.cleanString(extendedInfo.getString("name"));
            }
            if (extendedInfo.has("interest") && !extendedInfo.isNull("interest")) {
                interest = extendedInfo.getInt("interest");
            }
            if (extendedInfo.has("user_kind") && !extendedInfo.isNull("user_kind")) {
                userKind = extendedInfo.getInt("user_kind");
            }
            if (extendedInfo.has("lang") && !extendedInfo.isNull("lang")) {
                lang = extendedInfo.getString("lang");
            }
            if (extendedInfo.has("last_android_sub_id") && !extendedInfo.isNull("last_android_sub_id")) {
                lastSubId = extendedInfo.getString("last_android_sub_id");
            }
            if (extendedInfo.has("ppImageURL") && !extendedInfo.isNull("ppImageURL")) {
                ppImageUrl = extendedInfo.getString("ppImageURL");
            }
            if (extendedInfo.has("ppImageID") && !extendedInfo.isNull("ppImageID")) {
                ppImageId = extendedInfo.getString("ppImageID");
            }
            if (extendedInfo.has("ppThumbnailURL") && !extendedInfo.isNull("ppThumbnailURL")) {
                ppThumbnailUrl = extendedInfo.getString("ppThumbnailURL");
            }
            if (extendedInfo.has("age") && !extendedInfo.isNull("age")) {
                age = extendedInfo.getInt("age");
            }
            if (extendedInfo.has("like_count") && !extendedInfo.isNull("like_count")) {
                likeCount = extendedInfo.getInt("like_count");
            }

            // Only has() is checked here. A JSON null makes getJSONObject throw, and the catch
            // turns that into a logged warning while country stays null.
            if (extendedInfo.has("country")) {
                try {
                    country = serializer.deserialize(extendedInfo.getJSONObject("country").toString(), APICountryData.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse country data:");
                }
            }

            if (extendedInfo.has("favorite_count") && !extendedInfo.isNull("favorite_count")) {
                favoriteCount = extendedInfo.getInt("favorite_count");
            }

            if (extendedInfo.has("self_favorite_count") && !extendedInfo.isNull("self_favorite_count")) {
                selfFavoriteCount = extendedInfo.getInt("self_favorite_count");
            }

            // Each list is re-serialized from its JSONArray and deserialized into the matching
            // list type. A value that is not an array throws inside the try block and is only
            // logged.
            if (extendedInfo.has("ppImages") && !extendedInfo.isNull("ppImages")) {
               try {
                    ppImages = (ArrayList<APIUserMedia>) serializer.deserialize(extendedInfo.getJSONArray("ppImages").toString(), UserMedias.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse ppImages data:");
                }
            }

            if (extendedInfo.has("profileVideos") && !extendedInfo.isNull("profileVideos")) {
                try {
                    profileVideos = (ArrayList<APIUserMedia>) serializer.deserialize(extendedInfo.getJSONArray("profileVideos").toString(), UserMedias.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse profileVideos data:");
                }
            }

            if (extendedInfo.has("ppImageURLs") && !extendedInfo.isNull("ppImageURLs")) {
                try {
                    ppImageUrls = (ArrayList<String>) serializer.deserialize(extendedInfo.getJSONArray("ppImageURLs").toString(), StringArrayList.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse ppImageURLs data:");
                }
            }

            if (extendedInfo.has("ppVideos") && !extendedInfo.isNull("ppVideos")) {
                try {
                    ppVideos = (ArrayList<APIUserVideo>) serializer.deserialize(extendedInfo.getJSONArray("ppVideos").toString(), UserVideos.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse profileVideoURLs data:");
                }
            }

            if (extendedInfo.has("is_verified") && !extendedInfo.isNull("is_verified")) {
                isVerified = extendedInfo.getBoolean("is_verified");
            }
            if (extendedInfo.has("is_favorite") && !extendedInfo.isNull("is_favorite")) {
                isFavorite = extendedInfo.getBoolean("is_favorite");
            }

            // Unlike the Map path, a vip_state value that is not an integer throws JSONException
            // out of the constructor.
            if (extendedInfo.has("vip_state") && !extendedInfo.isNull("vip_state")) {
                vipState = APIVIPState.Companion.fromValue(extendedInfo.getInt("vip_state"));
            }

            // A vip_state_details value that is not an object is caught and logged, and the field
            // stays null.
            if (extendedInfo.has(vipStateDetailsKey) && !extendedInfo.isNull(vipStateDetailsKey)) {
                try {
                    vipStateDetails = (APIVipStateDetails) serializer.deserialize(extendedInfo.getJSONObject(vipStateDetailsKey).toString(), APIVipStateDetails.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse vip state details data:");
                }
            }
        }
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isReseller() {
        return isReseller;
    }

    public int getSelfFavoriteCount() {
        return selfFavoriteCount;
    }

    public String getSharedId() {
        return sharedId;
    }

    public String getUid() {
        return uid;
    }

    public int getUserKind() {
        return userKind;
    }

    public APIVerificationDialog getVerificationDialog() {
        return verificationDialog;
    }

    public APIVIPState getVipState() {
        return vipState;
    }

    public APIVipStateDetails getVipStateDetails() {
        return vipStateDetails;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * True only when popularity is exactly 1. For example, 0 and 2 both give false.
     */
    public boolean isPopular() {
        return popularity == 1;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /** The sign-up step the user has reached; kept on this copy of the profile only. */
    public void setSignUpStep(int signUpStep) {
        this.signUpStep = signUpStep;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPpImageUrl(String ppImageUrl) {
        this.ppImageUrl = ppImageUrl;
    }

    /**
     * Stores the given list itself, with no copy, so later changes the caller makes to it show
     * through getPpImageUrls. The raw type also allows elements that are not Strings.
     */
    public void setPpImageUrls(ArrayList ppImageUrls) {
        this.ppImageUrls = ppImageUrls;
    }

    public void setPpThumbnailUrl(String ppThumbnailUrl) {
        this.ppThumbnailUrl = ppThumbnailUrl;
    }

    public void setPpImages(ArrayList<APIUserMedia> ppImagesList) {
        this.ppImages = ppImagesList;
    }

    public int getAge() {
        return age;
    }

    public ArrayList<APIUserVideo> getPpVideos() {
        // Returns the same list reference through an unchecked raw cast, without making a copy.
        return (ArrayList) ppVideos;
    }

    public void setPpVideos(ArrayList<APIUserVideo> ppVideos) {
        this.ppVideos = ppVideos;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isAgency() {
        return isAgency;
    }

    /**
     * Takes a raw ArrayList and keeps that exact reference, just as setPpImageUrls does.
     */
    public void setProfileVideos(ArrayList profileVideos) {
        this.profileVideos = profileVideos;
    }

    public String getBio() {
        return bio;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setRatingStatus(APIRatingStatus ratingStatus) {this.ratingStatus = ratingStatus; }

    public BlockStatus getBlockStatus() {
        return blockStatus;
    }

    public void setRedactedName(String redactedName) {
        this.redactedName = redactedName;
    }

    public APICountryData getCountry() {
        return country;
    }

    public void setSelfFavoriteCount(int favoriteCount) {
        selfFavoriteCount = favoriteCount;
    }

    public String getEducation() {
        return education;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setVipState(APIVIPState vipState) {
        this.vipState = vipState;
    }

    public int getGender() {
        return gender;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getHometown() {
        return hometown;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public int getInterest() {
        return interest;
    }

    /**
     * Replaces both VIP fields together, so a caller cannot leave the state and its details from
     * different updates.
     */
    public void setVipStateWithDetails(APIVIPState vipState, APIVipStateDetails vipStateDetails) {
        this.vipState = vipState;
        this.vipStateDetails = vipStateDetails;
    }

    public String getLang() {
        return lang;
    }

    public String getLastSubId() {
        return lastSubId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public int getCallsLeftToRating() {
        return callsLeftToRating;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getPpImageUrl() {
        return ppImageUrl;
    }

    public ArrayList<String> getPpImageUrls() {
        return ppImageUrls;
    }

    public String getPpThumbnailUrl() {
        return ppThumbnailUrl;
    }

    /**
     * Each list getter returns the stored reference, and the field is null when no data was read.
     * Changes made to the returned list change this profile.
     */
    public ArrayList<APIUserMedia> getPpImages() {
        return ppImages;
    }

    public ArrayList<APIUserMedia> getProfileVideos() {
        return profileVideos;
    }

    public ArrayList<APIRatingFAQItem> getRatingFaq() {
        return ratingFaq;
    }

    public APIRatingStatus getRatingStatus() { return ratingStatus; }

    public String getRedactedName() {
        return redactedName;
    }

    @Override
    public String toString() {
        // Begins with a no-break space after the class name. The output leaves out signUpStep,
        // country, shared id, rating, dialog and block data, and it prints ppVideos under the
        // label profileVideoURLs.
        return "APIUserProfile\u00a0{" +
                " uid:" + (uid != null ? uid : "null") +
                ", gender:" + gender +
                ", lang:" + lang +
                ", redactedName:" + (redactedName != null ? redactedName : "null") +
                ", name:" + (name != null ? name : "null") +
                ", interest:" + interest +
                ", userKind:" + userKind +
                ", bio:" + (bio != null ? bio : "null") +
                ", hometown:" + (hometown != null ? hometown : "null") +
                ", workTitle:" + (workTitle != null ? workTitle : "null") +
                ", workCompany:" + (workCompany != null ? workCompany : "null") +
                ", education:" + (education != null ? education : "null") +
                ", birthday:" + (birthday != null ? birthday : "null") +
                ", popularity:" + popularity +
                ", likeCount:" + likeCount +
                ", favoriteCount:" + favoriteCount +
                ", selfFavoriteCount:" + selfFavoriteCount +
                ", ppImageID:" + (ppImageId != null ? ppImageId : "null") +
                ", ppImageURL:" + (ppImageUrl != null ? ppImageUrl : "null") +
                ", ppThumbnailURL:" + (ppThumbnailUrl != null ? ppThumbnailUrl : "null") +
                ", ppImageURLs:" + (ppImageUrls != null ? ppImageUrls : "null") +
                ", ppImages:" + (ppImages != null ? ppImages : "null") +
                ", profileVideos:" + (profileVideos != null ? profileVideos : "null") +
                ", profileVideoURLs:" + (ppVideos != null ? ppVideos : "null") +
                ", isVerified:" + isVerified +
                ", isFavorite:" + isFavorite +
                ", isReseller:" + isReseller +
                ", isAgency:" + isAgency +
                ", vipState:" + (vipState != null ? vipState : "null") +
                ", vipStateDetails:" + (vipStateDetails != null ? vipStateDetails : "null") +
                " }";
    }
}
