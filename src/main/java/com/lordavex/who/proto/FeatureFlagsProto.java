package com.lordavex.who.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code FeatureFlagsProto}
 */
public final class FeatureFlagsProto extends
        GeneratedMessageLite<FeatureFlagsProto, FeatureFlagsProto.Builder> implements
        FeatureFlagsProtoOrBuilder {
    private FeatureFlagsProto() {
    }
    public static final int IS_ABUSE_WARNING_SHOWN_FIELD_NUMBER = 1;
    private boolean isAbuseWarningShown_;
    /**
     * <code>bool is_abuse_warning_shown = 1;</code>
     * @return The isAbuseWarningShown.
     */
    public boolean getIsAbuseWarningShown() {
        return isAbuseWarningShown_;
    }
    /**
     * <code>bool is_abuse_warning_shown = 1;</code>
     * @param value The isAbuseWarningShown to set.
     */
    private void setIsAbuseWarningShown(boolean value) {

        isAbuseWarningShown_ = value;
    }

    public static final int IS_RATING_ASKED_FIELD_NUMBER = 2;
    private boolean isRatingAsked_;
    /**
     * <code>bool is_rating_asked = 2;</code>
     * @return The isRatingAsked.
     */
    public boolean getIsRatingAsked() {
        return isRatingAsked_;
    }
    /**
     * <code>bool is_rating_asked = 2;</code>
     * @param value The isRatingAsked to set.
     */
    private void setIsRatingAsked(boolean value) {

        isRatingAsked_ = value;
    }

    public static final int IS_FULL_SCREEN_CALL_SHOWN_FIELD_NUMBER = 3;
    private boolean isFullScreenCallShown_;
    /**
     * <code>bool is_full_screen_call_shown = 3;</code>
     * @return The isFullScreenCallShown.
     */
    public boolean getIsFullScreenCallShown() {
        return isFullScreenCallShown_;
    }
    /**
     * <code>bool is_full_screen_call_shown = 3;</code>
     * @param value The isFullScreenCallShown to set.
     */
    private void setIsFullScreenCallShown(boolean value) {

        isFullScreenCallShown_ = value;
    }

    public static final int IS_USER_SELECTED_INTEREST_FIELD_NUMBER = 4;
    private boolean isUserSelectedInterest_;
    /**
     * <code>bool is_user_selected_interest = 4;</code>
     * @return The isUserSelectedInterest.
     */
    public boolean getIsUserSelectedInterest() {
        return isUserSelectedInterest_;
    }
    /**
     * <code>bool is_user_selected_interest = 4;</code>
     * @param value The isUserSelectedInterest to set.
     */
    private void setIsUserSelectedInterest(boolean value) {

        isUserSelectedInterest_ = value;
    }

    public static final int SHOULD_SHOW_GENDER_PREFERENCE_FIELD_NUMBER = 5;
    private boolean shouldShowGenderPreference_;
    /**
     * <code>bool should_show_gender_preference = 5;</code>
     * @return The shouldShowGenderPreference.
     */
    public boolean getShouldShowGenderPreference() {
        return shouldShowGenderPreference_;
    }
    /**
     * <code>bool should_show_gender_preference = 5;</code>
     * @param value The shouldShowGenderPreference to set.
     */
    private void setShouldShowGenderPreference(boolean value) {

        shouldShowGenderPreference_ = value;
    }

    public static final int IS_STREAMER_AGREEMENT_DIALOG_SHOWN_FIELD_NUMBER = 6;
    private boolean isStreamerAgreementDialogShown_;
    /**
     * <code>bool is_streamer_agreement_dialog_shown = 6;</code>
     * @return The isStreamerAgreementDialogShown.
     */
    public boolean getIsStreamerAgreementDialogShown() {
        return isStreamerAgreementDialogShown_;
    }
    /**
     * <code>bool is_streamer_agreement_dialog_shown = 6;</code>
     * @param value The isStreamerAgreementDialogShown to set.
     */
    private void setIsStreamerAgreementDialogShown(boolean value) {

        isStreamerAgreementDialogShown_ = value;
    }

    public static final int IS_APP_RULES_DIALOG_SHOWN_FIELD_NUMBER = 7;
    private boolean isAppRulesDialogShown_;
    /**
     * <code>bool is_app_rules_dialog_shown = 7;</code>
     * @return The isAppRulesDialogShown.
     */
    public boolean getIsAppRulesDialogShown() {
        return isAppRulesDialogShown_;
    }
    /**
     * <code>bool is_app_rules_dialog_shown = 7;</code>
     * @param value The isAppRulesDialogShown to set.
     */
    private void setIsAppRulesDialogShown(boolean value) {

        isAppRulesDialogShown_ = value;
    }

    public static final int IS_BRANDED_LOGO_STYLE_USED_FIELD_NUMBER = 8;
    private boolean isBrandedLogoStyleUsed_;
    /**
     * <code>bool is_branded_logo_style_used = 8;</code>
     * @return The isBrandedLogoStyleUsed.
     */
    public boolean getIsBrandedLogoStyleUsed() {
        return isBrandedLogoStyleUsed_;
    }
    /**
     * <code>bool is_branded_logo_style_used = 8;</code>
     * @param value The isBrandedLogoStyleUsed to set.
     */
    private void setIsBrandedLogoStyleUsed(boolean value) {

        isBrandedLogoStyleUsed_ = value;
    }

    public static final int IS_SAFETY_STATUS_PRIVATE_SHOWN_FIELD_NUMBER = 9;
    private boolean isSafetyStatusPrivateShown_;
    /**
     * <code>bool is_safety_status_private_shown = 9;</code>
     * @return The isSafetyStatusPrivateShown.
     */
    public boolean getIsSafetyStatusPrivateShown() {
        return isSafetyStatusPrivateShown_;
    }
    /**
     * <code>bool is_safety_status_private_shown = 9;</code>
     * @param value The isSafetyStatusPrivateShown to set.
     */
    private void setIsSafetyStatusPrivateShown(boolean value) {

        isSafetyStatusPrivateShown_ = value;
    }

    public static final int SENT_ADJUST_FIRST_FREE_USER_PRIVATE_CALL_START_FROM_CONVERSATION_FIELD_NUMBER = 10;
    private boolean sentAdjustFirstFreeUserPrivateCallStartFromConversation_;
    /**
     * <code>bool sent_adjust_first_free_user_private_call_start_from_conversation = 10;</code>
     * @return The sentAdjustFirstFreeUserPrivateCallStartFromConversation.
     */
    public boolean getSentAdjustFirstFreeUserPrivateCallStartFromConversation() {
        return sentAdjustFirstFreeUserPrivateCallStartFromConversation_;
    }
    /**
     * <code>bool sent_adjust_first_free_user_private_call_start_from_conversation = 10;</code>
     * @param value The sentAdjustFirstFreeUserPrivateCallStartFromConversation to set.
     */
    private void setSentAdjustFirstFreeUserPrivateCallStartFromConversation(boolean value) {

        sentAdjustFirstFreeUserPrivateCallStartFromConversation_ = value;
    }

    public static final int SORTING_MENU_TOOLTIP_SHOWN_FIELD_NUMBER = 11;
    private boolean sortingMenuTooltipShown_;
    /**
     * <code>bool sorting_menu_tooltip_shown = 11;</code>
     * @return The sortingMenuTooltipShown.
     */
    public boolean getSortingMenuTooltipShown() {
        return sortingMenuTooltipShown_;
    }
    /**
     * <code>bool sorting_menu_tooltip_shown = 11;</code>
     * @param value The sortingMenuTooltipShown to set.
     */
    private void setSortingMenuTooltipShown(boolean value) {

        sortingMenuTooltipShown_ = value;
    }

    public static final int IS_MESSAGE_TUTORIAL_SHOWN_FIELD_NUMBER = 12;
    private boolean isMessageTutorialShown_;
    /**
     * <code>bool is_message_tutorial_shown = 12;</code>
     * @return The isMessageTutorialShown.
     */
    public boolean getIsMessageTutorialShown() {
        return isMessageTutorialShown_;
    }
    /**
     * <code>bool is_message_tutorial_shown = 12;</code>
     * @param value The isMessageTutorialShown to set.
     */
    private void setIsMessageTutorialShown(boolean value) {

        isMessageTutorialShown_ = value;
    }

    public static final int IS_SLOT_MACHINE_HOW_TO_PLAY_SHOWN_FIELD_NUMBER = 13;
    private boolean isSlotMachineHowToPlayShown_;
    /**
     * <code>bool is_slot_machine_how_to_play_shown = 13;</code>
     * @return The isSlotMachineHowToPlayShown.
     */
    public boolean getIsSlotMachineHowToPlayShown() {
        return isSlotMachineHowToPlayShown_;
    }
    /**
     * <code>bool is_slot_machine_how_to_play_shown = 13;</code>
     * @param value The isSlotMachineHowToPlayShown to set.
     */
    private void setIsSlotMachineHowToPlayShown(boolean value) {

        isSlotMachineHowToPlayShown_ = value;
    }

    public static final int IS_VIDEO_CHAT_CAMERA_TUTORIAL_SHOWN_FIELD_NUMBER = 14;
    private boolean isVideoChatCameraTutorialShown_;
    /**
     * <code>bool is_video_chat_camera_tutorial_shown = 14;</code>
     * @return The isVideoChatCameraTutorialShown.
     */
    public boolean getIsVideoChatCameraTutorialShown() {
        return isVideoChatCameraTutorialShown_;
    }
    /**
     * <code>bool is_video_chat_camera_tutorial_shown = 14;</code>
     * @param value The isVideoChatCameraTutorialShown to set.
     */
    private void setIsVideoChatCameraTutorialShown(boolean value) {

        isVideoChatCameraTutorialShown_ = value;
    }

    public static final int IS_VIDEO_CHAT_MIC_TUTORIAL_SHOWN_FIELD_NUMBER = 15;
    private boolean isVideoChatMicTutorialShown_;
    /**
     * <code>bool is_video_chat_mic_tutorial_shown = 15;</code>
     * @return The isVideoChatMicTutorialShown.
     */
    public boolean getIsVideoChatMicTutorialShown() {
        return isVideoChatMicTutorialShown_;
    }
    /**
     * <code>bool is_video_chat_mic_tutorial_shown = 15;</code>
     * @param value The isVideoChatMicTutorialShown to set.
     */
    private void setIsVideoChatMicTutorialShown(boolean value) {

        isVideoChatMicTutorialShown_ = value;
    }

    public static final int IS_BLUR_CONSENT_SHOWN_FIELD_NUMBER = 16;
    private boolean isBlurConsentShown_;
    /**
     * <code>bool is_blur_consent_shown = 16;</code>
     * @return The isBlurConsentShown.
     */
    public boolean getIsBlurConsentShown() {
        return isBlurConsentShown_;
    }
    /**
     * <code>bool is_blur_consent_shown = 16;</code>
     * @param value The isBlurConsentShown to set.
     */
    private void setIsBlurConsentShown(boolean value) {

        isBlurConsentShown_ = value;
    }

    public static final int IS_PERFORMANCE_WARNING_DIALOG_SHOWN_FIELD_NUMBER = 17;
    private boolean isPerformanceWarningDialogShown_;
    /**
     * <code>bool is_performance_warning_dialog_shown = 17;</code>
     * @return The isPerformanceWarningDialogShown.
     */
    public boolean getIsPerformanceWarningDialogShown() {
        return isPerformanceWarningDialogShown_;
    }
    /**
     * <code>bool is_performance_warning_dialog_shown = 17;</code>
     * @param value The isPerformanceWarningDialogShown to set.
     */
    private void setIsPerformanceWarningDialogShown(boolean value) {

        isPerformanceWarningDialogShown_ = value;
    }

    public static final int IS_LOW_PERF_DEVICE_LAST_VIDEO_QUALITY_LOW_FIELD_NUMBER = 18;
    private boolean isLowPerfDeviceLastVideoQualityLow_;
    /**
     * <code>bool is_low_perf_device_last_video_quality_low = 18;</code>
     * @return The isLowPerfDeviceLastVideoQualityLow.
     */
    public boolean getIsLowPerfDeviceLastVideoQualityLow() {
        return isLowPerfDeviceLastVideoQualityLow_;
    }
    /**
     * <code>bool is_low_perf_device_last_video_quality_low = 18;</code>
     * @param value The isLowPerfDeviceLastVideoQualityLow to set.
     */
    private void setIsLowPerfDeviceLastVideoQualityLow(boolean value) {

        isLowPerfDeviceLastVideoQualityLow_ = value;
    }

    public static final int IS_FACE_FILTER_TUTORIAL_SHOWN_FIELD_NUMBER = 19;
    private boolean isFaceFilterTutorialShown_;
    /**
     * <code>bool is_face_filter_tutorial_shown = 19;</code>
     * @return The isFaceFilterTutorialShown.
     */
    public boolean getIsFaceFilterTutorialShown() {
        return isFaceFilterTutorialShown_;
    }
    /**
     * <code>bool is_face_filter_tutorial_shown = 19;</code>
     * @param value The isFaceFilterTutorialShown to set.
     */
    private void setIsFaceFilterTutorialShown(boolean value) {

        isFaceFilterTutorialShown_ = value;
    }

    public static final int IS_VIP_UNLIMITED_MESSAGES_POPUP_SHOWN_FIELD_NUMBER = 20;
    private boolean isVipUnlimitedMessagesPopupShown_;
    /**
     * <code>bool is_vip_unlimited_messages_popup_shown = 20;</code>
     * @return The isVipUnlimitedMessagesPopupShown.
     */
    public boolean getIsVipUnlimitedMessagesPopupShown() {
        return isVipUnlimitedMessagesPopupShown_;
    }
    /**
     * <code>bool is_vip_unlimited_messages_popup_shown = 20;</code>
     * @param value The isVipUnlimitedMessagesPopupShown to set.
     */
    private void setIsVipUnlimitedMessagesPopupShown(boolean value) {

        isVipUnlimitedMessagesPopupShown_ = value;
    }

    public static final int IS_VIP_STATUS_VISITED_UNLIMITED_MSG_FIELD_NUMBER = 21;
    private boolean isVipStatusVisitedUnlimitedMsg_;
    /**
     * <code>bool is_vip_status_visited_unlimited_msg = 21;</code>
     * @return The isVipStatusVisitedUnlimitedMsg.
     */
    public boolean getIsVipStatusVisitedUnlimitedMsg() {
        return isVipStatusVisitedUnlimitedMsg_;
    }
    /**
     * <code>bool is_vip_status_visited_unlimited_msg = 21;</code>
     * @param value The isVipStatusVisitedUnlimitedMsg to set.
     */
    private void setIsVipStatusVisitedUnlimitedMsg(boolean value) {

        isVipStatusVisitedUnlimitedMsg_ = value;
    }

    public static final int IS_VIP_PRIVILEGES_VISITED_UNLIMITED_MSG_FIELD_NUMBER = 22;
    private boolean isVipPrivilegesVisitedUnlimitedMsg_;
    /**
     * <code>bool is_vip_privileges_visited_unlimited_msg = 22;</code>
     * @return The isVipPrivilegesVisitedUnlimitedMsg.
     */
    public boolean getIsVipPrivilegesVisitedUnlimitedMsg() {
        return isVipPrivilegesVisitedUnlimitedMsg_;
    }
    /**
     * <code>bool is_vip_privileges_visited_unlimited_msg = 22;</code>
     * @param value The isVipPrivilegesVisitedUnlimitedMsg to set.
     */
    private void setIsVipPrivilegesVisitedUnlimitedMsg(boolean value) {

        isVipPrivilegesVisitedUnlimitedMsg_ = value;
    }

    public static final int IS_DATA_STORE_LOADED_FIELD_NUMBER = 23;
    private boolean isDataStoreLoaded_;
    /**
     * <code>bool is_data_store_loaded = 23;</code>
     * @return The isDataStoreLoaded.
     */
    public boolean getIsDataStoreLoaded() {
        return isDataStoreLoaded_;
    }
    /**
     * <code>bool is_data_store_loaded = 23;</code>
     * @param value The isDataStoreLoaded to set.
     */
    private void setIsDataStoreLoaded(boolean value) {

        isDataStoreLoaded_ = value;
    }

    public static final int IS_SAFETY_STATUS_ON_MATCH_SHOWN_FIELD_NUMBER = 24;
    private boolean isSafetyStatusOnMatchShown_;
    /**
     * <code>bool is_safety_status_on_match_shown = 24;</code>
     * @return The isSafetyStatusOnMatchShown.
     */
    public boolean getIsSafetyStatusOnMatchShown() {
        return isSafetyStatusOnMatchShown_;
    }
    /**
     * <code>bool is_safety_status_on_match_shown = 24;</code>
     * @param value The isSafetyStatusOnMatchShown to set.
     */
    private void setIsSafetyStatusOnMatchShown(boolean value) {

        isSafetyStatusOnMatchShown_ = value;
    }

    public static final int IS_LIVESTREAM_PREVIEW_ENABLED_FIELD_NUMBER = 25;
    private int isLivestreamPreviewEnabled_;
    /**
     * <code>.TernaryBoolean is_livestream_preview_enabled = 25;</code>
     * @return The isLivestreamPreviewEnabled.
     */
    public TernaryBoolean getIsLivestreamPreviewEnabled() {
        TernaryBoolean result = TernaryBoolean.forNumber(isLivestreamPreviewEnabled_);
        return result == null ? TernaryBoolean.UNRECOGNIZED : result;
    }
    /**
     * <code>.TernaryBoolean is_livestream_preview_enabled = 25;</code>
     * @param value The isLivestreamPreviewEnabled to set.
     */
    private void setIsLivestreamPreviewEnabled(TernaryBoolean value) {
        isLivestreamPreviewEnabled_ = value.getNumber();
    }

    public static FeatureFlagsProto parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code FeatureFlagsProto}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    FeatureFlagsProto, Builder> implements
            FeatureFlagsProtoOrBuilder {
        // Construct using com.lordavex.who.proto.FeatureFlagsProto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool is_abuse_warning_shown = 1;</code>
         * @param value The isAbuseWarningShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsAbuseWarningShown(boolean value) {
            copyOnWrite();
            instance.setIsAbuseWarningShown(value);
            return this;
        }
        /**
         * <code>bool is_rating_asked = 2;</code>
         * @param value The isRatingAsked to set.
         * @return This builder for chaining.
         */
        public Builder setIsRatingAsked(boolean value) {
            copyOnWrite();
            instance.setIsRatingAsked(value);
            return this;
        }
        /**
         * <code>bool is_full_screen_call_shown = 3;</code>
         * @param value The isFullScreenCallShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsFullScreenCallShown(boolean value) {
            copyOnWrite();
            instance.setIsFullScreenCallShown(value);
            return this;
        }
        /**
         * <code>bool is_user_selected_interest = 4;</code>
         * @param value The isUserSelectedInterest to set.
         * @return This builder for chaining.
         */
        public Builder setIsUserSelectedInterest(boolean value) {
            copyOnWrite();
            instance.setIsUserSelectedInterest(value);
            return this;
        }
        /**
         * <code>bool should_show_gender_preference = 5;</code>
         * @param value The shouldShowGenderPreference to set.
         * @return This builder for chaining.
         */
        public Builder setShouldShowGenderPreference(boolean value) {
            copyOnWrite();
            instance.setShouldShowGenderPreference(value);
            return this;
        }
        /**
         * <code>bool is_streamer_agreement_dialog_shown = 6;</code>
         * @param value The isStreamerAgreementDialogShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsStreamerAgreementDialogShown(boolean value) {
            copyOnWrite();
            instance.setIsStreamerAgreementDialogShown(value);
            return this;
        }
        /**
         * <code>bool is_app_rules_dialog_shown = 7;</code>
         * @param value The isAppRulesDialogShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsAppRulesDialogShown(boolean value) {
            copyOnWrite();
            instance.setIsAppRulesDialogShown(value);
            return this;
        }
        /**
         * <code>bool is_branded_logo_style_used = 8;</code>
         * @param value The isBrandedLogoStyleUsed to set.
         * @return This builder for chaining.
         */
        public Builder setIsBrandedLogoStyleUsed(boolean value) {
            copyOnWrite();
            instance.setIsBrandedLogoStyleUsed(value);
            return this;
        }
        /**
         * <code>bool is_safety_status_private_shown = 9;</code>
         * @return The isSafetyStatusPrivateShown.
         */
        public boolean getIsSafetyStatusPrivateShown() {
            return instance.getIsSafetyStatusPrivateShown();
        }
        /**
         * <code>bool is_safety_status_private_shown = 9;</code>
         * @param value The isSafetyStatusPrivateShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsSafetyStatusPrivateShown(boolean value) {
            copyOnWrite();
            instance.setIsSafetyStatusPrivateShown(value);
            return this;
        }
        /**
         * <code>bool sent_adjust_first_free_user_private_call_start_from_conversation = 10;</code>
         * @param value The sentAdjustFirstFreeUserPrivateCallStartFromConversation to set.
         * @return This builder for chaining.
         */
        public Builder setSentAdjustFirstFreeUserPrivateCallStartFromConversation(boolean value) {
            copyOnWrite();
            instance.setSentAdjustFirstFreeUserPrivateCallStartFromConversation(value);
            return this;
        }
        /**
         * <code>bool sorting_menu_tooltip_shown = 11;</code>
         * @param value The sortingMenuTooltipShown to set.
         * @return This builder for chaining.
         */
        public Builder setSortingMenuTooltipShown(boolean value) {
            copyOnWrite();
            instance.setSortingMenuTooltipShown(value);
            return this;
        }
        /**
         * <code>bool is_message_tutorial_shown = 12;</code>
         * @param value The isMessageTutorialShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsMessageTutorialShown(boolean value) {
            copyOnWrite();
            instance.setIsMessageTutorialShown(value);
            return this;
        }
        /**
         * <code>bool is_slot_machine_how_to_play_shown = 13;</code>
         * @param value The isSlotMachineHowToPlayShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsSlotMachineHowToPlayShown(boolean value) {
            copyOnWrite();
            instance.setIsSlotMachineHowToPlayShown(value);
            return this;
        }
        /**
         * <code>bool is_video_chat_camera_tutorial_shown = 14;</code>
         * @param value The isVideoChatCameraTutorialShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsVideoChatCameraTutorialShown(boolean value) {
            copyOnWrite();
            instance.setIsVideoChatCameraTutorialShown(value);
            return this;
        }
        /**
         * <code>bool is_video_chat_mic_tutorial_shown = 15;</code>
         * @param value The isVideoChatMicTutorialShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsVideoChatMicTutorialShown(boolean value) {
            copyOnWrite();
            instance.setIsVideoChatMicTutorialShown(value);
            return this;
        }
        /**
         * <code>bool is_blur_consent_shown = 16;</code>
         * @param value The isBlurConsentShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsBlurConsentShown(boolean value) {
            copyOnWrite();
            instance.setIsBlurConsentShown(value);
            return this;
        }
        /**
         * <code>bool is_performance_warning_dialog_shown = 17;</code>
         * @param value The isPerformanceWarningDialogShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsPerformanceWarningDialogShown(boolean value) {
            copyOnWrite();
            instance.setIsPerformanceWarningDialogShown(value);
            return this;
        }
        /**
         * <code>bool is_low_perf_device_last_video_quality_low = 18;</code>
         * @param value The isLowPerfDeviceLastVideoQualityLow to set.
         * @return This builder for chaining.
         */
        public Builder setIsLowPerfDeviceLastVideoQualityLow(boolean value) {
            copyOnWrite();
            instance.setIsLowPerfDeviceLastVideoQualityLow(value);
            return this;
        }
        /**
         * <code>bool is_face_filter_tutorial_shown = 19;</code>
         * @param value The isFaceFilterTutorialShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsFaceFilterTutorialShown(boolean value) {
            copyOnWrite();
            instance.setIsFaceFilterTutorialShown(value);
            return this;
        }
        /**
         * <code>bool is_vip_unlimited_messages_popup_shown = 20;</code>
         * @return The isVipUnlimitedMessagesPopupShown.
         */
        public boolean getIsVipUnlimitedMessagesPopupShown() {
            return instance.getIsVipUnlimitedMessagesPopupShown();
        }
        /**
         * <code>bool is_vip_unlimited_messages_popup_shown = 20;</code>
         * @param value The isVipUnlimitedMessagesPopupShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsVipUnlimitedMessagesPopupShown(boolean value) {
            copyOnWrite();
            instance.setIsVipUnlimitedMessagesPopupShown(value);
            return this;
        }
        /**
         * <code>bool is_vip_status_visited_unlimited_msg = 21;</code>
         * @return The isVipStatusVisitedUnlimitedMsg.
         */
        public boolean getIsVipStatusVisitedUnlimitedMsg() {
            return instance.getIsVipStatusVisitedUnlimitedMsg();
        }
        /**
         * <code>bool is_vip_status_visited_unlimited_msg = 21;</code>
         * @param value The isVipStatusVisitedUnlimitedMsg to set.
         * @return This builder for chaining.
         */
        public Builder setIsVipStatusVisitedUnlimitedMsg(boolean value) {
            copyOnWrite();
            instance.setIsVipStatusVisitedUnlimitedMsg(value);
            return this;
        }
        /**
         * <code>bool is_vip_privileges_visited_unlimited_msg = 22;</code>
         * @return The isVipPrivilegesVisitedUnlimitedMsg.
         */
        public boolean getIsVipPrivilegesVisitedUnlimitedMsg() {
            return instance.getIsVipPrivilegesVisitedUnlimitedMsg();
        }
        /**
         * <code>bool is_vip_privileges_visited_unlimited_msg = 22;</code>
         * @param value The isVipPrivilegesVisitedUnlimitedMsg to set.
         * @return This builder for chaining.
         */
        public Builder setIsVipPrivilegesVisitedUnlimitedMsg(boolean value) {
            copyOnWrite();
            instance.setIsVipPrivilegesVisitedUnlimitedMsg(value);
            return this;
        }
        /**
         * <code>bool is_safety_status_on_match_shown = 24;</code>
         * @return The isSafetyStatusOnMatchShown.
         */
        public boolean getIsSafetyStatusOnMatchShown() {
            return instance.getIsSafetyStatusOnMatchShown();
        }
        /**
         * <code>bool is_safety_status_on_match_shown = 24;</code>
         * @param value The isSafetyStatusOnMatchShown to set.
         * @return This builder for chaining.
         */
        public Builder setIsSafetyStatusOnMatchShown(boolean value) {
            copyOnWrite();
            instance.setIsSafetyStatusOnMatchShown(value);
            return this;
        }

        /**
         * <code>bool is_data_store_loaded = 23;</code>
         * @param value The isDataStoreLoaded to set.
         * @return This builder for chaining.
         */
        public Builder setIsDataStoreLoaded(boolean value) {
            copyOnWrite();
            instance.setIsDataStoreLoaded(value);
            return this;
        }

        /**
         * <code>.TernaryBoolean is_livestream_preview_enabled = 25;</code>
         * @param value The isLivestreamPreviewEnabled to set.
         * @return This builder for chaining.
         */
        public Builder setIsLivestreamPreviewEnabled(TernaryBoolean value) {
            copyOnWrite();
            instance.setIsLivestreamPreviewEnabled(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FeatureFlagsProto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "isAbuseWarningShown_",
                        "isRatingAsked_",
                        "isFullScreenCallShown_",
                        "isUserSelectedInterest_",
                        "shouldShowGenderPreference_",
                        "isStreamerAgreementDialogShown_",
                        "isAppRulesDialogShown_",
                        "isBrandedLogoStyleUsed_",
                        "isSafetyStatusPrivateShown_",
                        "sentAdjustFirstFreeUserPrivateCallStartFromConversation_",
                        "sortingMenuTooltipShown_",
                        "isMessageTutorialShown_",
                        "isSlotMachineHowToPlayShown_",
                        "isVideoChatCameraTutorialShown_",
                        "isVideoChatMicTutorialShown_",
                        "isBlurConsentShown_",
                        "isPerformanceWarningDialogShown_",
                        "isLowPerfDeviceLastVideoQualityLow_",
                        "isFaceFilterTutorialShown_",
                        "isVipUnlimitedMessagesPopupShown_",
                        "isVipStatusVisitedUnlimitedMsg_",
                        "isVipPrivilegesVisitedUnlimitedMsg_",
                        "isDataStoreLoaded_",
                        "isSafetyStatusOnMatchShown_",
                        "isLivestreamPreviewEnabled_",
                };
                String info =
                        "\u0000\u0019\u0000\u0000\u0001\u0019\u0019\u0000\u0000\u0000\u0001\u0007\u0002" +
                                "\u0007\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b" +
                                "\u0007\t\u0007\n\u0007\u000b\u0007\f\u0007\r\u0007\u000e\u0007\u000f" +
                                "\u0007\u0010\u0007\u0011\u0007\u0012\u0007\u0013\u0007\u0014\u0007\u0015" +
                                "\u0007\u0016\u0007\u0017\u0007\u0018\u0007\u0019\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }

            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<FeatureFlagsProto> parser = PARSER;
                if (parser == null) {
                    synchronized (FeatureFlagsProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FeatureFlagsProto>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final FeatureFlagsProto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new FeatureFlagsProto();
        GeneratedMessageLite.registerDefaultInstance(
                FeatureFlagsProto.class, DEFAULT_INSTANCE);
    }

    public static FeatureFlagsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FeatureFlagsProto> PARSER;
}
