/*
 * Holds the private-call document as Gson fills it, with one getter per key. Only the status has a
 * setter, so callers can move the status while the rest stays as read. Two fields start with
 * defaults, the default call screen and normal quality, which stand when the document lacks those
 * keys. hasCustomPrice is the only derived value, and toString logs the identity fields: status,
 * session, other user, package and call type.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.model.document.PrivateCallScreenType;

/**
 * State of this user's private-call document, as the private-call listener reports it. The status
 * is the document type: 1 no call, 2 calling, 3 incoming call, 4 ready for call, 5 on call
 * (model.document.PrivateCallStatusType). The keys are those of the same document read by
 * model.document.PrivateCallDocumentEvent.
 */
public class APIPrivateCallStatus {
    /**
     * call_type of a call in which this user earns coins per minute
     * (model.document.PrivateCallEarningType.POPULAR_COIN_EARNING).
     */
    private static final int CALL_TYPE_POPULAR_COIN_EARNING = 2;

    /**
     * Mapped from the document's "type" key rather than a key named status. setStatus may later
     * change it locally without touching the document.
     */
    @SerializedName("type")
    private int status;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("other_uid")
    private String userUid;
    @SerializedName("package_name")
    private String appPackage;
    /**
     * Read only by hasCustomPrice and toString. No getter exposes the raw value.
     */
    @SerializedName("call_type")
    private int callType;
    @SerializedName("call_type_specific")
    private APICallTypeSpecific callTypeSpecific;
    @SerializedName("per_minute_cost")
    private int perMinuteCost;
    @SerializedName("is_favorite")
    private boolean isFavorite;
    @SerializedName("call_monitoring")
    private APIPublicCallMonitoring callMonitoring;
    @SerializedName("blur_settings")
    private APIFaceBlurSettings blurSettings;
    /**
     * An int, so a missing agora_id reads as 0.
     */
    @SerializedName("agora_id")
    private int agoraId;
    @SerializedName("call_warning_text")
    private String callWarningText;
    @SerializedName("send_face_detected")
    private boolean sendFaceDetected;
    /**
     * CALL_SCREEN_DEFAULT stays when the document has no call_screen_type, because Gson only
     * overwrites fields whose key is present. With Gson's default enum handling, an unrecognised
     * value becomes null instead.
     */
    @SerializedName("call_screen_type")
    private PrivateCallScreenType callScreenType = PrivateCallScreenType.CALL_SCREEN_DEFAULT;
    @SerializedName("safety_status")
    private int safetyStatus;
    @SerializedName("safety_status_show_animation")
    private boolean safetyStatusShowAnimation;
    @SerializedName("coin_spending_info_text")
    private String coinSpendingInfoText;
    /**
     * Kept as an int rather than a boolean, like show_call_safety_dialog below. A missing key
     * reads as 0.
     */
    @SerializedName("hide_call_timer")
    private int hideCallTimer;
    @SerializedName("show_call_safety_dialog")
    private int showCallSafetyDialog;
    @SerializedName("show_popular_rating")
    private boolean showPopularRating;
    @SerializedName("show_vip_animation")
    private boolean showVipAnimation;
    /**
     * The same rule applies here: NORMAL stands unless the document carries agora_quality.
     */
    @SerializedName("agora_quality")
    private APIAgoraQuality agoraQuality = APIAgoraQuality.NORMAL;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getUserUid() {
        return this.userUid;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public APICallTypeSpecific getCallTypeSpecific() {
        return this.callTypeSpecific;
    }

    /**
     * A call in which this user earns coins carries its own per-minute price in
     * call_type_specific.
     */
    public boolean hasCustomPrice() {
        // A plain comparison with 2. For example, call_type 2 gives true, while 0, 1 or a missing
        // key give false.
        return this.callType == CALL_TYPE_POPULAR_COIN_EARNING;
    }

    public int getPerMinuteCost() {
        return this.perMinuteCost;
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    public APIPublicCallMonitoring getCallMonitoring() {
        return this.callMonitoring;
    }

    public APIFaceBlurSettings getBlurSettings() {
        return this.blurSettings;
    }

    public int getAgoraId() {
        return this.agoraId;
    }

    public String getCallWarningText() {
        return this.callWarningText;
    }

    public boolean getSendFaceDetected() {
        return this.sendFaceDetected;
    }

    public PrivateCallScreenType getCallScreenType() {
        return this.callScreenType;
    }

    public int getSafetyStatus() {
        return this.safetyStatus;
    }

    public boolean getSafetyStatusShowAnimation() {
        return this.safetyStatusShowAnimation;
    }

    public String getCoinSpendingInfoText() {
        return this.coinSpendingInfoText;
    }

    public int getHideCallTimer() {
        return this.hideCallTimer;
    }

    public int getShowCallSafetyDialog() {
        return this.showCallSafetyDialog;
    }

    public boolean getShowPopularRating() {
        return this.showPopularRating;
    }

    public boolean getShowVipAnimation() {
        return this.showVipAnimation;
    }

    public APIAgoraQuality getAgoraQuality() {
        return this.agoraQuality;
    }

    @Override
    public String toString() {
        // Leaves out prices, flags and texts, so the log line carries only the call's identity.
        return "APIPrivateCallStatus { status: " + this.status + ", sessionId: " + this.sessionId + ", userUid: " + this.userUid + ", appPackage: " + this.appPackage + ", callType: " + this.callType + " }";
    }
}
