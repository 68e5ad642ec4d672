/*
 * Stores small pieces of app state in one private SharedPreferences file and reads them back with
 * fixed defaults: onboarding and tutorial flags, dialog switches, counters, pending purchase ids,
 * tokens, and API objects saved as JSON. Each setter opens an editor, writes one literal key, and
 * then either applies it or commits it. Apply updates memory at once and writes to disk in the
 * background; commit writes to disk before returning. Each getter reads the same literal key, so a
 * setter and its getter stay paired only while their key strings match exactly. Objects and lists
 * go through Gson as JSON strings, many methods fall back to defaults when preferences is null,
 * and clear wipes every key at once.
 */
package com.lordavex.who.utilities;

import javax.inject.Inject;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionInfo;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class SharedPreferencesManager {
    /**
     * The three face-filter keys are held in fields so that each setter, getter and remover uses
     * one shared string instead of repeating the literal.
     */
    private final String beautyItemsKey = "face_filter_applied_beauty_items";
    private final String effectPathKey = "face_filter_applied_effect_path";
    private final String savedAssetItemsKey = "face_filter_saved_asset_items";
    private final Context context;
    /**
     * Assigned once in the constructor. Guarded methods return defaults when it is null, while the
     * unguarded ones further down rely on it having been set.
     */
    private SharedPreferences preferences;

    /**
     * Looks up the preferences file by the name WHOAPP_PREF_NAME. MODE_PRIVATE limits access to
     * this app, and every instance using that name sees the same stored values.
     */
    @Inject
    public SharedPreferencesManager(@ApplicationContext Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("WHOAPP_PREF_NAME", Context.MODE_PRIVATE);
    }

    /**
     * Read back by isRatingAsked near the end of the class. Nothing is written when preferences is
     * null.
     */
    public void setRatingAsked(boolean isAsked) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ratingAskedBoolean", isAsked);
            editor.apply();
        }
    }

    /**
     * Pairs with isSettingsAbuseWarning, which treats a missing key as true, so the warning stays
     * enabled until this is called with false.
     */
    public void setSettingsAbuseWarning(boolean settingsAbuseWarning) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("settingsAbuseWarningBoolean", settingsAbuseWarning);
            editor.apply();
        }
    }

    public void setGenderPreference(boolean isGender) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showGenderPreferenceBoolean", isGender);
            editor.apply();
        }
    }

    /**
     * Returns false both when the flag was never stored and when preferences is null, so callers
     * cannot tell those two cases apart.
     */
    public boolean isGenderPreference() {
        return preferences != null && preferences.getBoolean("showGenderPreferenceBoolean", false);
    }

    public void setUserBioSet(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userBioSetBoolean", isSet);
            editor.apply();
        }
    }

    public boolean isUserBioShowMain() {
        return preferences != null && preferences.getBoolean("userBioShowMainSet", false);
    }

    public void setUserBioShowMain(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userBioShowMainSet", isSet);
            editor.apply();
        }
    }

    public void setUserGenderSet(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userGenderSetBoolean", isSet);
            editor.apply();
        }
    }

    public boolean isUserGenderSet() {
        return preferences != null && preferences.getBoolean("userGenderSetBoolean", false);
    }

    public void setUserLanguageSet(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userLanguageSetBoolean", isSet);
            editor.apply();
        }
    }

    public boolean isUserLanguageSet() {
        return preferences != null && preferences.getBoolean("userLanguageSetBoolean", false);
    }

    public void setUserNameSet(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userNameSetBoolean", isSet);
            editor.apply();
        }
    }

    public boolean isUserNameSet() {
        return preferences != null && preferences.getBoolean("userNameSetBoolean", false);
    }

    public void setUserPictureSet(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userPictureSetBoolean", isSet);
            editor.apply();
        }
    }

    public void setUserPictureShowMain(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userPictureShowMainSet", isSet);
            editor.apply();
        }
    }

    public boolean isUserPictureShowMain() {
        return preferences != null && preferences.getBoolean("userPictureShowMainSet", false);
    }

    /**
     * Removes every key in the file, not only the flags above. Face-filter data, pending purchase
     * ids, the push token and the serialized profile all go. Afterwards getters return their
     * defaults: for example, getCurrencyCode gives "_" and the true-default flags read true again.
     */
    public void clear() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
        }
    }

    public void setUserSelectedInterest(boolean isSelected) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userSelectedInterestBoolean", isSelected);
            editor.apply();
        }
    }

    public boolean isUserSelectedInterest() {
        return preferences != null && preferences.getBoolean("userSelectedInterestBoolean", false);
    }

    public boolean isUserWelcomeCalledSet() {
        return preferences != null && preferences.getBoolean("userWelcomeCalledSetBoolean", false);
    }

    public void setUserWelcomeCalledSet(boolean isSet) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userWelcomeCalledSetBoolean", isSet);
            editor.apply();
        }
    }

    /**
     * Serializes the profile with Gson and stores the string. Passing null stores the JSON literal
     * null, which getApiUserProfile then parses back to null.
     */
    public void setApiUserProfile(APIUserProfile APIUserProfile) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            String apiUserProfileString = new Gson().toJson(APIUserProfile, new TypeToken<APIUserProfile>() {
            }.getType());
            editor.putString("apiUserProfile", apiUserProfileString);
            editor.apply();
        }
    }

    /**
     * The stored JSON is read by getApiWelcomeSettings, which resets this key to an empty string
     * if the text later fails to parse.
     */
    public void setApiWelcomeSettings(APIWelcomeSettings apiWelcomeSettings) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            String apiWelcomeSettingsString = new Gson().toJson(apiWelcomeSettings, new TypeToken<APIWelcomeSettings>() {
            }.getType());
            editor.putString("apiWelcomeSettings", apiWelcomeSettingsString);
            editor.apply();
        }
    }

    /**
     * Uses commit rather than apply, so the id is on disk before this returns and survives the
     * process ending right afterwards. The boolean that commit returns is ignored. The other
     * purchase and subscription id setters follow the same pattern and pair with the getters and
     * removers below.
     */
    public void setPurchaseCoinId(String purchaseCoinId) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("purchaseCoinIdToBeSent", purchaseCoinId);
            editor.commit();
        }
    }

    public void setPurchaseMatchId(String purchaseMatchId) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("purchaseMatchIdToBeSent", purchaseMatchId);
            editor.commit();
        }
    }

    public void setPurchaseMessageId(String purchaseMessageId) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("purchaseMessageIdToBeSent", purchaseMessageId);
            editor.commit();
        }
    }

    /**
     * This key string is shared with getSubscriptionIdToBeSent and removeSubscriptionId. Changing
     * it in only one of the three places would leave stored ids unreachable.
     */
    public void setSubscriptionId(String subscriptionId) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("subscriptonIdToBeSent", subscriptionId);
            editor.commit();
        }
    }

    /**
     * Reads the current count through getIncreaseRatingRequirement and writes it back plus one; a
     * stored 3 becomes 4, and a missing key becomes 1. The read and the write are separate steps,
     * so two concurrent calls can both read 3 and both write 4.
     */
    public void incrementRatingRequirement() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            int increaseRatingRequirement = getIncreaseRatingRequirement();
            editor.putInt("increaseRatingRequirement", ++increaseRatingRequirement);
            editor.apply();
        }
    }

    public void setUserLikeCountForImage(int userLikeCount) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("userLikeCountForImage", userLikeCount);
            editor.apply();
        }
    }

    /**
     * Null or empty tokens are ignored rather than stored, so this setter cannot clear a saved
     * token; only clear removes it.
     */
    public void setPushToken(String pushToken) {
        if (preferences != null) {
            if (!Utilities.isNullOrEmpty(pushToken)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("pushToken", pushToken);
                editor.apply();
            }
        }
    }

    /**
     * Returns "" when no id is pending and null only when preferences is null, so callers checking
     * for a pending id must handle both values.
     */
    public String getPurchaseCoinId() {
        String purchaseCoinId = null;
        if (preferences != null) {
            purchaseCoinId = preferences.getString("purchaseCoinIdToBeSent", "");
        }
        return purchaseCoinId;
    }

    public String getPurchaseMatchId() {
        String purchaseMatchId = null;
        if (preferences != null) {
            purchaseMatchId = preferences.getString("purchaseMatchIdToBeSent", "");
        }
        return purchaseMatchId;
    }

    public String getPurchaseMessageId() {
        String purchaseMessageId = null;
        if (preferences != null) {
            purchaseMessageId = preferences.getString("purchaseMessageIdToBeSent", "");
        }
        return purchaseMessageId;
    }

    public String getSubscriptionIdToBeSent() {
        String subscriptionId = null;
        if (preferences != null) {
            subscriptionId = preferences.getString("subscriptonIdToBeSent", "");
        }
        return subscriptionId;
    }

    /**
     * Removes the id with a synchronous commit, matching how setPurchaseCoinId writes it.
     * Afterwards getPurchaseCoinId returns "".
     */
    public void removePurchaseCoinId() {
        if (preferences != null)
            preferences.edit().remove("purchaseCoinIdToBeSent").commit();
    }

    public void removePurchaseMatchId() {
        if (preferences != null)
            preferences.edit().remove("purchaseMatchIdToBeSent").commit();
    }

    public void removePurchaseMessageId() {
        if (preferences != null)
            preferences.edit().remove("purchaseMessageIdToBeSent").commit();
    }

    public void removeSubscriptionId() {
        if (preferences != null)
            preferences.edit().remove("subscriptonIdToBeSent").commit();
    }

    /**
     * Returns -1 when the count was never stored but 0 when preferences is null, so -1 marks the
     * unset case.
     */
    public int getUserLikeCountForImage() {
        int userLikeCount = 0;
        if (preferences != null) {
            userLikeCount = preferences.getInt("userLikeCountForImage", -1);
        }
        return userLikeCount;
    }

    /**
     * Maps both a missing key and a stored empty string to null, so callers get either a non-empty
     * token or null.
     */
    public String getPushToken() {
        String pushToken = null;
        if (preferences != null) {
            pushToken = preferences.getString("pushToken", "");
            if (Utilities.isNullOrEmpty(pushToken))
                pushToken = null;
        }
        return pushToken;
    }

    /**
     * A missing key and a null preferences both give 0, and incrementRatingRequirement builds on
     * this value.
     */
    public int getIncreaseRatingRequirement() {
        int increaseRatingRequirement = 0;
        if (preferences != null) {
            increaseRatingRequirement = preferences.getInt("increaseRatingRequirement", 0);
        }
        return increaseRatingRequirement;
    }

    /**
     * Like the other guarded string setters here, ignores null or empty input. A saved URL can
     * therefore be replaced through this method but not removed.
     */
    public void setImageUrl(String imageUrl) {
        if (preferences != null) {
            if (!Utilities.isNullOrEmpty(imageUrl)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("imageUrl", imageUrl);
                editor.apply();
            }
        }
    }

    public String getImageUrl() {
        String imageUrl = null;
        if (preferences != null) {
            imageUrl = preferences.getString("imageUrl", "");
            if (Utilities.isNullOrEmpty(imageUrl))
                imageUrl = null;
        }
        return imageUrl;
    }

    /**
     * An empty string means nothing is stored and yields null. Otherwise the JSON is parsed with
     * Gson, and any parse exception propagates to the caller because nothing here catches it.
     */
    public APIUserProfile getApiUserProfile() {
        APIUserProfile APIUserProfile = null;
        if (preferences != null) {
            String APIUserProfileString = preferences.getString("apiUserProfile", "");
            if (!APIUserProfileString.isEmpty()) {
                APIUserProfile = new Gson().fromJson(APIUserProfileString, new TypeToken<APIUserProfile>() {
                }.getType());
            }
        }
        return APIUserProfile;
    }

    /**
     * The try covers both the read and the Gson parse. On any exception the stored value is
     * overwritten with "", so the next call takes the empty-string path and returns null without
     * parsing again. The exception is also recorded in Crashlytics, and this call returns null.
     */
    public APIWelcomeSettings getApiWelcomeSettings() {
        APIWelcomeSettings apiWelcomeSettings = null;
        if (preferences != null) {
            try {
                String apiWelcomeSettingsString = preferences.getString("apiWelcomeSettings", "");
                if (!apiWelcomeSettingsString.isEmpty()) {
                    apiWelcomeSettings = new Gson().fromJson(apiWelcomeSettingsString, new TypeToken<APIWelcomeSettings>() {
                    }.getType());
                }
            } catch (Exception exception) {
                // The recovery runs inside its own try, so a failure while resetting the key or
                // reporting the exception is swallowed and never escapes the getter.
                try {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("apiWelcomeSettings", "");
                    editor.apply();
                    FirebaseCrashlytics.getInstance().recordException(exception);
                } catch (Exception ignored) {
                }
            }
        }
        return apiWelcomeSettings;
    }

    public void setCurrencyCode(String currencyCode) {
        if (preferences != null) {
            if (!Utilities.isNullOrEmpty(currencyCode)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("currencyCode", currencyCode);
                editor.apply();
            }
        }
    }

    public void setFirebaseAnalyticsApp(String firebaseAnalyticsApp) {
        if (preferences != null) {
            if (!Utilities.isNullOrEmpty(firebaseAnalyticsApp)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("firebaseAnalyticsApp", firebaseAnalyticsApp);
                editor.apply();
            }
        }
    }

    public String getFirebaseAnalyticsApp() {
        String firebaseAnalyticsApp = null;
        if (preferences != null) {
            firebaseAnalyticsApp = preferences.getString("firebaseAnalyticsApp", "");
            if (Utilities.isNullOrEmpty(firebaseAnalyticsApp))
                firebaseAnalyticsApp = null;
        }
        return firebaseAnalyticsApp;
    }

    public void setAdvertiserId(String advertiserId) {
        if (preferences != null) {
            if (!Utilities.isNullOrEmpty(advertiserId)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("advertiserId", advertiserId);
                editor.apply();
            }
        }
    }

    public String getAdvertiserId() {
        String advertiserIdApp = null;
        if (preferences != null) {
            advertiserIdApp = preferences.getString("advertiserId", "");
            if (Utilities.isNullOrEmpty(advertiserIdApp))
                advertiserIdApp = null;
        }
        return advertiserIdApp;
    }

    /**
     * Returns "_" both when no code was stored and when preferences is null. setCurrencyCode never
     * stores an empty code, so any other result is a code that was saved.
     */
    public String getCurrencyCode() {
        return preferences != null ? preferences.getString("currencyCode", "_") : "_";
    }

    /**
     * A one-way flag: this only ever writes true, and only clear resets it. There is no null check
     * on preferences here, unlike the guarded setters above.
     */
    public void markSentAdjustFirstFreeUserPrivateCall() {
        preferences.edit().putBoolean("sent_adjust_first_free_user_private_call_start_from_conversation", true).apply();
    }

    /**
     * The primitive read is autoboxed into the Boolean result, so the result is never null.
     */
    public Boolean isSentAdjustFirstFreeUserPrivateCall() {
        return preferences.getBoolean("sent_adjust_first_free_user_private_call_start_from_conversation", false);
    }

    /**
     * The TypeToken keeps the element type FaceFilterItemModel.Beauty, which erasure would
     * otherwise lose during parsing. Passing null stores the JSON literal null, and
     * getAppliedBeautyItems then returns null rather than an empty list.
     */
    public void setAppliedBeautyItems(List<FaceFilterItemModel.Beauty> items) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<FaceFilterItemModel.Beauty>>() {
        }.getType();
        String json = gson.toJson(items, listType);
        preferences.edit().putString(beautyItemsKey, json).apply();
    }

    /**
     * An absent key yields Collections.emptyList(), which is immutable, so callers that add to the
     * result must copy it first. A stored list is parsed into a new list on every call.
     */
    public List<FaceFilterItemModel.Beauty> getAppliedBeautyItems() {
        String jsonString = preferences.getString(beautyItemsKey, "");
        if (jsonString.isEmpty()) {
            return Collections.emptyList();
        } else {
            return new Gson().fromJson(jsonString, new TypeToken<List<FaceFilterItemModel.Beauty>>() {
            }.getType());
        }
    }

    /**
     * Follows the same rules as getAppliedBeautyItems, for the asset list stored under
     * savedAssetItemsKey.
     */
    public List<FaceFilterItemModel.Asset> getSavedAssetItems() {
        String jsonString = preferences.getString(savedAssetItemsKey, "");
        if (jsonString.isEmpty()) {
            return Collections.emptyList();
        } else {
            return new Gson().fromJson(jsonString, new TypeToken<List<FaceFilterItemModel.Asset>>() {
            }.getType());
        }
    }

    /**
     * Defaults to null, so both an unset path and one removed by removeFaceFilterEffectPath read
     * as null.
     */
    public String getFaceFilterEffectPath() {
        return preferences.getString(effectPathKey, null);
    }

    public void setSavedAssetItems(List<FaceFilterItemModel.Asset> items) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<FaceFilterItemModel.Asset>>() {
        }.getType();
        String json = gson.toJson(items, listType);
        preferences.edit().putString(savedAssetItemsKey, json).apply();
    }

    /**
     * Under the SharedPreferences contract, putting a null string removes the key, so passing null
     * here has the same effect as removeFaceFilterEffectPath.
     */
    public void setFaceFilterEffectPath(String newPath) {
        preferences.edit().putString(effectPathKey, newPath).apply();
    }

    public void removeFaceFilterEffectPath(){
        preferences.edit().remove(effectPathKey).apply();
    }


    // safety status privacy
    public boolean isSafetyStatusPrivate() {
        // Defaults to true when never set, but returns false when preferences is null, because the
        // && short-circuits before the default is reached.
        return preferences != null && preferences.getBoolean("shouldShowSafetyStatusPrivate", true);
    }

    public void setSafetyStatusPrivate(boolean safety) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("shouldShowSafetyStatusPrivate", safety);
            editor.apply();
        }
    }

    // branded logo style
    public boolean isBrandedLogoStyle() {
        // Same pattern as isSafetyStatusPrivate: true by default, and false only when preferences
        // is null.
        return preferences != null && preferences.getBoolean("shouldUseBrandedLogoStyle", true);
    }

    public void setBrandedLogoStyle(boolean brandedLogoStyle) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("shouldUseBrandedLogoStyle", brandedLogoStyle);
            editor.apply();
        }
    }

    /**
     * Returns 0 when no time has been stored. Otherwise it returns whatever long the caller last
     * passed to setVideoUploadPopUpDisplayTime.
     */
    public long getVideoUploadPopUpDisplayTime() {
        return preferences.getLong("video_upload_pop_up_display_time", 0L);
    }

    public void setVideoUploadPopUpDisplayTime(long popUpDisplayTime) {
        preferences.edit().putLong("video_upload_pop_up_display_time", popUpDisplayTime).apply();
    }

    public Boolean isVideoUploadPopUpUsed() {
        return preferences.getBoolean("video_upload_pop_up_is_used", false);
    }

    /**
     * putBoolean takes a primitive, so a null isUsed fails with NullPointerException on unboxing
     * before anything is written. The same holds for the other setters taking Boolean.
     */
    public void setVideoUploadPopUpUsed(Boolean isUsed) {
        preferences.edit().putBoolean("video_upload_pop_up_is_used", isUsed).apply();
    }

    public boolean isVipStateChanged() {
        return preferences.getBoolean("vip_state_changed", false);
    }

    public void setVipStateChanged(boolean vipStateChanged) {
        preferences.edit().putBoolean("vip_state_changed", vipStateChanged).apply();
    }

    /**
     * A plain get/set pair. Callers count by reading this value and writing a changed one through
     * setSwipeStreamDisplayCount, and nothing here makes that read-and-write atomic. The session
     * and story counters below work the same way.
     */
    public int getSwipeStreamDisplayCount() {
        return preferences.getInt("swipe_stream_display_count", 0);
    }

    public void setSwipeStreamDisplayCount(int swipeStreamDisplayCount) {
        preferences.edit().putInt("swipe_stream_display_count", swipeStreamDisplayCount).apply();
    }

    public int getSwipeStreamSessionCount() {
        return preferences.getInt("swipe_stream_session_count", 0);
    }

    public void setSwipeStreamSessionCount(int sessionCount) {
        preferences.edit().putInt("swipe_stream_session_count", sessionCount).apply();
    }

    public int getStorySwipeDisplayCount() {
        return preferences.getInt("story_swipe_display_count", 0);
    }

    public void setStorySwipeDisplayCount(int count) {
        preferences.edit().putInt("story_swipe_display_count", count).apply();
    }

    public int getStorySwipeSessionCount() {
        return preferences.getInt("story_swipe_session_count", 0);
    }

    public void setStorySwipeSessionCount(int count) {
        preferences.edit().putInt("story_swipe_session_count", count).apply();
    }

    public Boolean isStorySwipeTutorialShown() {
        return preferences.getBoolean("story_swipe_tutorial_is_shown", false);
    }

    public void setStorySwipeTutorialShown(Boolean isShown) {
        preferences.edit().putBoolean("story_swipe_tutorial_is_shown", isShown).apply();
    }

    public int getVideoUploadPopUpDailyDisplayCount() {
        return preferences.getInt("video_upload_pop_up_daily_display_count", 0);
    }

    public void setVideoUploadPopUpDailyDisplayCount(int dailyDisplayCount) {
        preferences.edit().putInt("video_upload_pop_up_daily_display_count", dailyDisplayCount).apply();
    }

    public Boolean getMessageTutorialDisplayStatus() {
        return preferences.getBoolean("message_tutorial_display_status", false); // false means not shown
    }

    public void setMessageTutorialDisplayStatus(Boolean displayStatus) {
        preferences.edit().putBoolean("message_tutorial_display_status", displayStatus).apply();
    }

    public Boolean isVideoChatCameraTutorialShown() {
        return preferences.getBoolean("video_chat_camera_tutorial_is_shown", false);
    }

    public void setVideoChatCameraTutorialShown(Boolean isShown) {
        preferences.edit().putBoolean("video_chat_camera_tutorial_is_shown", isShown).apply();
    }

    public Boolean isVideoChatMicTutorialShown() {
        return preferences.getBoolean("video_chat_mic_tutorial_is_shown", false);
    }

    public void setVideoChatMicTutorialShown(Boolean isShown) {
        preferences.edit().putBoolean("video_chat_mic_tutorial_is_shown", isShown).apply();
    }

    /**
     * Defaults to null. Writing null through setCurrentWatchingStreamId removes the key, so a
     * cleared id also reads back as null.
     */
    public String getCurrentWatchingStreamId() {
        return preferences.getString("current_watching_stream_id", null);
    }

    public void setCurrentWatchingStreamId(String value) {
        preferences.edit().putString("current_watching_stream_id", value).apply();
    }

    /**
     * Behaves the same way as getCurrentWatchingStreamId, with its own key for the live stream id.
     */
    public String getCurrentLiveStreamId() {
        return preferences.getString("current_live_stream_id", null);
    }

    public void setCurrentLiveStreamId(String value) {
        preferences.edit().putString("current_live_stream_id", value).apply();
    }
    
    public boolean isSwipeUsed() {
        return preferences.getBoolean("is_swipe_used", false);
    }

    public void setSwipeUsed(boolean swipeUsed) {
        preferences.edit().putBoolean("is_swipe_used", swipeUsed).apply();
    }
    
    /**
     * Reads the key written by setRatingAsked. Returns false when that key is unset or when
     * preferences is null.
     */
    public boolean isRatingAsked() {
        return preferences != null && preferences.getBoolean("ratingAskedBoolean", false);
    }

    //show full screen call
    public void setFullScreenCall(boolean isFullScreen) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showFullScreenCallBoolean", isFullScreen);
            editor.apply();
        }
    }

    /**
     * Defaults to true, so full-screen calls stay on until setFullScreenCall(false) is called. A
     * null preferences still gives false.
     */
    public boolean isFullScreenCall() {
        return preferences != null && preferences.getBoolean("showFullScreenCallBoolean", true);
    }

    //show app rules dialog
    public void setAppRulesDialog(boolean isShow) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showAppRulesDialog", isShow);
            editor.apply();
        }
    }

    /**
     * Defaults to true, so the dialog counts as shown until setAppRulesDialog(false) is called.
     */
    public boolean isAppRulesDialog() {
        return preferences != null && preferences.getBoolean("showAppRulesDialog", true);
    }

    //show streamer agreement dialog
    public void setStreamerAgreementDialog(boolean isShow) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showStreamerAgreementDialog", isShow);
            editor.apply();
        }
    }

    /**
     * Follows the same true-by-default rule as isAppRulesDialog, for the streamer agreement key.
     */
    public boolean isStreamerAgreementDialog() {
        return preferences != null && preferences.getBoolean("showStreamerAgreementDialog", true);
    }

    /**
     * Uses || so that a null preferences yields true, the opposite of the && getters. Together
     * with the true default, only an explicit setSettingsAbuseWarning(false) makes this return
     * false.
     */
    public boolean isSettingsAbuseWarning() {
        return preferences == null || preferences.getBoolean("settingsAbuseWarningBoolean", true);
    }

    /**
     * The key is the class's simple name. Renaming GameCenterPromotionInfo therefore changes the
     * key, and previously saved data is no longer found.
     */
    public void setGameCenterPromotionInfo(GameCenterPromotionInfo gameCenterPromotionInfo) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(GameCenterPromotionInfo.class.getSimpleName(), new Gson().toJson(gameCenterPromotionInfo, new TypeToken<GameCenterPromotionInfo>() {
            }.getType()));
            editor.apply();
        }
    }

    /**
     * An absent key or a null preferences gives a fresh GameCenterPromotionInfo built by its
     * no-argument constructor. A stored JSON literal null still parses to null, and malformed JSON
     * throws out of this method.
     */
    public GameCenterPromotionInfo getGameCenterPromotionInfo() {
        if (preferences != null) {
            String gameCenterPromotionInfo = preferences.getString(GameCenterPromotionInfo.class.getSimpleName(), "");
            if (!gameCenterPromotionInfo.isEmpty()) {
                return new Gson().fromJson(gameCenterPromotionInfo, new TypeToken<GameCenterPromotionInfo>() {
                }.getType());
            }
        }
        return new GameCenterPromotionInfo();
    }

    /**
     * Has no null guard. The flag stays set until it is written false or the file is cleared.
     */
    public void setPersistHybridPurchaseDialog(boolean isShow) {
        preferences.edit().putBoolean("persist_hybrid_purchase_dialog", isShow).apply();
    }

    public boolean isPersistHybridPurchaseDialog() {
        return preferences.getBoolean("persist_hybrid_purchase_dialog", false);
    }

    public Boolean isUserLeftVideoChatWhileCameraOff() {
        return preferences.getBoolean("user_left_video_chat_while_camera_off", false);
    }

    public void setUserLeftVideoChatWhileCameraOff(Boolean isLeft) {
        preferences.edit().putBoolean("user_left_video_chat_while_camera_off", isLeft).apply();
    }

    public boolean isSlotMachineHowToPlayShown() {
        return preferences.getBoolean("slot_machine_how_to_play_is_shown_once", false);
    }

    public void setSlotMachineHowToPlayShown(boolean isShown) {
        preferences.edit().putBoolean("slot_machine_how_to_play_is_shown_once", isShown).apply();
    }

    /**
     * Defaults to 1 when no selection has been saved. The meaning of each integer is left to the
     * caller.
     */
    public int getSortingMenuSelectedSortingType() {
        return preferences.getInt("sortingMenuSelectedSortingType", 1);
    }

    public void setSortingMenuSelectedSortingType(int selected) {
        preferences.edit().putInt("sortingMenuSelectedSortingType",selected).apply();
    }

    public Boolean isSortingMenuTooltipShown() {
        return preferences.getBoolean("sortingMenuTooltipShown",false);
    }

    /**
     * A one-way flag: this only writes true, so once the tooltip is marked shown it stays set
     * until clear.
     */
    public void markSortingMenuTooltipShown() {
        preferences.edit().putBoolean("sortingMenuTooltipShown",true).apply();
    }

}
