/*
 * Holds face-blur configuration read from JSON. The unsuffixed switches and frame limit apply to
 * the remote video, and the Local-suffixed ones to the local user. It also holds body detection
 * settings, face recognition SDK switches and texts for the blur prompt and info button. All
 * fields are public and mutable, and the defaults cover keys the server omits.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIFaceBlurSettings {
    @SerializedName("blur_on")
    public boolean blurOn = false;

    @SerializedName("blur_initially")
    public boolean blurInitially = false;

    /**
     * Defaults such as 15 and 480 apply only when the key is missing; any value sent by the server
     * replaces them.
     */
    @SerializedName("detection_frame_limit_remote")
    public int detectionFrameLimitRemote = 15;

    @SerializedName("face_ratio_to_frame")
    public float faceRatioToFrame = 0.0f;

    @SerializedName("resized_height_for_processing")
    public int resizedHeightForProcessing = 480;



    /**
     * Local user settings
     */

    @SerializedName("blur_on_local")
    public boolean blurOnLocal = false;

    @SerializedName("blur_initially_local")
    public boolean blurInitiallyLocal = false;

    @SerializedName("detection_frame_limit_local")
    public int detectionFrameLimitLocal = 15;

    /**
     * This has no default, so it is null when the key is absent, and readers need a null check.
     */
    @SerializedName("body_detection_settings")
    public ApiBodyDetectionSettings bodyDetectionSettings;

    /**
     * facereg sdk controlling parameters
     */

    @SerializedName("use_optimized_method_in_face_reg_local")
    public boolean useOptimizedMethodInFaceRegLocal = true;

    @SerializedName("use_optimized_method_in_face_reg_remote")
    public boolean useOptimizedMethodInFaceRegRemote = true;

    @SerializedName("use_ystride_for_width_in_facereg")
    public boolean useYstrideForWidthInFacereg = false;

    /**
     * The three texts have no default and stay null when absent.
     */
    @SerializedName("ask_for_blur_content_warning_text")
    public String askForBlurContentWarningText;

    @SerializedName("blur_info_button_title")
    public String blurInfoButtonTitle;

    @SerializedName("blur_info_message")
    public String blurInfoMessage;

    @SerializedName("is_forced")
    public boolean isForced = false;

    @SerializedName("ask_for_blur")
    public boolean askForBlur = false;
}
