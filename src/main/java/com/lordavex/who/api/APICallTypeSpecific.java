/*
 * Settings that differ per call type: per-minute cost, preview duration, title and title type,
 * coin request timeout, auto-skip duration and how the preview countdown is shown. The MODE_
 * constants are the values used for previewCountdownMode, which starts at MODE_DEFAULT (0); mode
 * MODE_STATIC_INFO goes with the static-info text and duration fields.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APICallTypeSpecific {
    public static int MODE_COUNTDOWN = 1;
    public static int MODE_DEFAULT = 0;
    public static int MODE_STATIC_INFO = 2;
    /**
     * call_title_type of a paid call (its title shows the paid icon); no server mapping in the
     * code gives the value.
     */
    public static int CALL_TITLE_TYPE_PAID = 1;
    /**
     * The boxed Integer fields can hold null, which tells "not sent" apart from 0;
     * autoSkipDuration and coinRequestTimeout start null.
     */
    @SerializedName("auto_skip_duration")
    public Integer autoSkipDuration = null;
    @SerializedName("call_title")
    public String callTitle;
    @SerializedName("call_title_type")
    public int callTitleType;
    @SerializedName("coin_request_timeout")
    public Integer coinRequestTimeout;
    @SerializedName("preview_countdown_mode")
    public Integer previewCountdownMode = Integer.valueOf(MODE_DEFAULT);
    /**
     * Starts at 10 and keeps it unless the JSON supplies another value.
     */
    @SerializedName("preview_countdown_static_info_duration")
    public Integer previewCountdownStaticInfoDuration = 10;
    @SerializedName("preview_countdown_static_info_text")
    public String previewCountdownStaticInfoText;
    @SerializedName("per_minute_cost")
    public int perMinuteCost;
    @SerializedName("preview_duration")
    public int previewDuration;

    @Override
    public String toString() {
        // Prints every field; the boxed fields print "null" when unset.
        return "APICallTypeSpecific {perMinuteCost:" + this.perMinuteCost + ", previewDuration:" + this.previewDuration + ", coinRequestTimeout:" + this.coinRequestTimeout + ", callTitle:" + this.callTitle + ", previewCountdownMode:" + this.previewCountdownMode + ", previewCountdownStaticInfoText:" + this.previewCountdownStaticInfoText + ", previewCountdownStaticInfoDuration:" + this.previewCountdownStaticInfoDuration + ", autoSkipDuration:" + this.autoSkipDuration + ", callTitleType:" + this.callTitleType + "}";
    }
}
