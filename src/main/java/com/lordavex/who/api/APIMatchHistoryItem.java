/*
 * Represents one match-history entry: the other user, match and talk timing, call and media info,
 * conversation details, and status flags. Gson fills it from JSON, and inboxOnlineStatus is
 * decoded by UserOnlineStatusDeserializer. The long constructor builds an entry in code. After
 * construction only inboxOnlineStatus and the favorite flag can change.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.domain.onlinestatus.UserOnlineStatusDeserializer;

import java.util.Date;

public class APIMatchHistoryItem {

    /**
     * The id is returned by getUserId and printed by toString.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("user")
    private APIUserProfile user;

    @SerializedName("addresseeLastBusy")
    private Date addresseeLastBusy;

    /**
     * hasOnlineStatus is true exactly when this field is non-null.
     */
    @SerializedName("addresseeLastOnline")
    private Date addresseeLastOnline;

    /**
     * This is boxed, so it is null when absent, and toString then prints "null".
     */
    @SerializedName("talkTime")
    private Long talkTime;

    @SerializedName("matchedAt")
    private Date matchedAt;

    @SerializedName("call_info")
    private APICallInfo callInfo;

    @SerializedName("media_info")
    private APIMediaInfo mediaInfo;

    @SerializedName("conversation_id")
    private String conversationId;

    /**
     * This is 0 when the key is absent, and it reaches callers unchanged through
     * getMinGiftCostForConversation.
     */
    @SerializedName("min_gift_cost_for_conversation")
    private int minGiftCostForConversation = 0;

    @SerializedName("conversation_suitable_for_translation")
    private boolean conversationSuitableForTranslation;

    @SerializedName("should_listen_inbox_online_status")
    private boolean shouldListenInboxOnlineStatus;

    @SerializedName("storage")
    private APIStorage storage;

    /**
     * The adapter replaces reflective reading for this field only. setInboxOnlineStatus can
     * overwrite the value afterwards.
     */
    @SerializedName("inboxOnlineStatus")
    @JsonAdapter(value = UserOnlineStatusDeserializer.class)
    private APIInboxOnlineStatus inboxOnlineStatus;

    @SerializedName("is_favorite")
    private boolean isFavorite;

    @SerializedName("is_support")
    private boolean isSupport;

    @SerializedName("is_premium_media_allowed")
    private boolean isPremiumMediaAllowed;

    @SerializedName("is_official_announcement")
    private boolean isOfficialAnnouncement;

    @SerializedName("should_show_coin_recovery_bar")
    private boolean shouldShowCoinRecoveryBar;

    /** The match was removed (unmatched); false when the key is absent. */
    @SerializedName("is_removed")
    private boolean isRemoved;

    /** One of the two users blocked the other; false when the key is absent. */
    @SerializedName("is_blocked")
    private boolean isBlocked;

    /**
     * This field has no annotation. It is set by the constructor's last argument and returned by
     * isFlag.
     */
    private boolean flag;

    /**
     * Takes every field except isRemoved and isBlocked, which stay false for entries built this
     * way. Each argument is stored as given, with no null checks, and the Date objects are not
     * copied, so a caller that later mutates one changes this entry.
     */
    public APIMatchHistoryItem(String id, APIUserProfile user, Long talkTime, Date matchedAt, Date addresseeLastOnline, Date addresseeLastBusy, APIStorage storage, APICallInfo callInfo, APIMediaInfo mediaInfo,
                               String conversationId, boolean conversationSuitableForTranslation,
                               boolean shouldListenInboxOnlineStatus, APIInboxOnlineStatus inboxOnlineStatus, boolean isFavorite, boolean isSupport, boolean isPremiumMediaAllowed, boolean isOfficialAnnouncement, boolean shouldShowCoinRecoveryBar, boolean flag
    ) {
        this.id = id;
        this.user = user;
        this.talkTime = talkTime;
        this.matchedAt = matchedAt;
        this.addresseeLastOnline = addresseeLastOnline;
        this.addresseeLastBusy = addresseeLastBusy;
        this.storage = storage;
        this.callInfo = callInfo;
        this.mediaInfo = mediaInfo;
        this.conversationId = conversationId;
        this.conversationSuitableForTranslation = conversationSuitableForTranslation;
        this.shouldListenInboxOnlineStatus = shouldListenInboxOnlineStatus;
        this.inboxOnlineStatus = inboxOnlineStatus;
        this.isFavorite = isFavorite;
        this.isSupport = isSupport;
        this.isPremiumMediaAllowed = isPremiumMediaAllowed;
        this.isOfficialAnnouncement = isOfficialAnnouncement;
        this.shouldShowCoinRecoveryBar = shouldShowCoinRecoveryBar;
        this.flag = flag;
    }


    /** The id of the other user of the entry. */
    public String getUserId() {
        return id;
    }

    public Date getAddresseeLastBusy() {
        return addresseeLastBusy;
    }

    public Date getAddresseeLastOnline() {
        return addresseeLastOnline;
    }

    public APICallInfo getCallInfo() {
        return callInfo;
    }

    public APIMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getMinGiftCostForConversation() {
        return minGiftCostForConversation;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public APIInboxOnlineStatus getInboxOnlineStatus() {
        return this.inboxOnlineStatus;
    }

    /**
     * Besides Gson, this is the only way to change the status. The entry is mutable, so every
     * holder of this reference sees the new value.
     */
    public void setInboxOnlineStatus(APIInboxOnlineStatus inboxOnlineStatus) {
        this.inboxOnlineStatus = inboxOnlineStatus;
    }

    public Date getMatchedAt() {
        return this.matchedAt;
    }

    public Long getTalkTime() {
        return this.talkTime;
    }

    /**
     * The item already carries the other user's last-online time, so it need not be fetched.
     */
    public boolean hasOnlineStatus() {
        return this.addresseeLastOnline != null;
    }

    public boolean shouldListenInboxOnlineStatus() {
        return this.shouldListenInboxOnlineStatus;
    }

    public boolean shouldShowCoinRecoveryBar() {
        return this.shouldShowCoinRecoveryBar;
    }

    public APIStorage getStorage() {
        return storage;
    }

    public APIUserProfile getUser() {
        return user;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isOfficialAnnouncement() {
        return isOfficialAnnouncement;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isConversationSuitableForTranslation() {
        return conversationSuitableForTranslation;
    }

    /**
     * setFavorite changes the value read here.
     */
    public boolean isFavoriteStatus() {
        return isFavorite;
    }

    public boolean isPremiumMediaAllowed() {
        return isPremiumMediaAllowed;
    }

    public boolean isSupport() {
        return isSupport;
    }

    /**
     * This changes only this object; no request is made here.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public String toString() {
        // Prints only the id, user, talkTime and matchedAt fields. The user check keeps toString
        // from being called on null. Example: id "a1", no user, talkTime 30 and no date give
        // "APIMatchHistoryItem { id:a1, user:null, talkTime:30, matchedAt:null }".
        return "APIMatchHistoryItem { id:" + (id == null ? "null" : id) + ", user:" + (user == null ? "null" : user.toString()) + ", talkTime:" + (talkTime == null ? "null" : talkTime) + ", matchedAt:" + (matchedAt == null ? "null" : matchedAt) + " }";
    }
}
