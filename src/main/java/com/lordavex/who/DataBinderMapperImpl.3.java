package com.lordavex.who;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavex.who.databinding.ActivityWebViewBindingImpl;
import com.lordavex.who.databinding.ActivityWelcomeMessageBindingImpl;
import com.lordavex.who.databinding.AdapterItemDiscoverCountrySelectionBindingImpl;
import com.lordavex.who.databinding.AdapterItemDiscoverCountrySelectionHeaderBindingImpl;
import com.lordavex.who.databinding.AppBarLayoutBindingImpl;
import com.lordavex.who.databinding.BottomSheetApplyStreamerNotificationBindingImpl;
import com.lordavex.who.databinding.BottomSheetChatSettingsBindingImpl;
import com.lordavex.who.databinding.ButtonSendBulkPremiumMediaBindingImpl;
import com.lordavex.who.databinding.CustomAudioMessageViewBindingImpl;
import com.lordavex.who.databinding.CustomLayoutNativeAdBindingImpl;
import com.lordavex.who.databinding.CustomLoginEditTextBindingImpl;
import com.lordavex.who.databinding.DialogGiftSelectionBindingImpl;
import com.lordavex.who.databinding.DialogVipUnlimitedMessagesInfoPopupBindingImpl;
import com.lordavex.who.databinding.FilterInformationBindingImpl;
import com.lordavex.who.databinding.FragmentAccountSettingsBindingImpl;
import com.lordavex.who.databinding.FragmentAgeFilterBottomSheetDialogBindingImpl;
import com.lordavex.who.databinding.FragmentAgeVerificationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentAgencyInfoDialogBindingImpl;
import com.lordavex.who.databinding.FragmentAppRulesDialogBindingImpl;
import com.lordavex.who.databinding.FragmentApplyStreamerInReviewBindingImpl;
import com.lordavex.who.databinding.FragmentApplyStreamerSuccessfulBindingImpl;
import com.lordavex.who.databinding.FragmentApplyStreamerUnsuccessfulBindingImpl;
import com.lordavex.who.databinding.FragmentBecomeStreamerBindingImpl;
import com.lordavex.who.databinding.FragmentBlurConsentDialogBindingImpl;
import com.lordavex.who.databinding.FragmentBottomsheetReportBindingImpl;
import com.lordavex.who.databinding.FragmentBuyCoinBindingImpl;
import com.lordavex.who.databinding.FragmentCallCameraTabBindingImpl;
import com.lordavex.who.databinding.FragmentCallHistoryBindingImpl;
import com.lordavex.who.databinding.FragmentCallPopularUserBindingImpl;
import com.lordavex.who.databinding.FragmentCalltabBindingImpl;
import com.lordavex.who.databinding.FragmentCoinGainsBindingImpl;
import com.lordavex.who.databinding.FragmentContinuePopularUserConversationBindingImpl;
import com.lordavex.who.databinding.FragmentCrazySaleOverlayBindingImpl;
import com.lordavex.who.databinding.FragmentDailyAwardClaimDialogBindingImpl;
import com.lordavex.who.databinding.FragmentDailyAwardDialogBindingImpl;
import com.lordavex.who.databinding.FragmentDialogPhoneVerificationAwardBindingImpl;
import com.lordavex.who.databinding.FragmentDiscoverHostBindingImpl;
import com.lordavex.who.databinding.FragmentDiscoverLeaderboardBindingImpl;
import com.lordavex.who.databinding.FragmentDiscoverLivestreamBindingImpl;
import com.lordavex.who.databinding.FragmentDrawOverPermissionDialogBindingImpl;
import com.lordavex.who.databinding.FragmentFavoriteusersBindingImpl;
import com.lordavex.who.databinding.FragmentFollowUserOptionsBindingImpl;
import com.lordavex.who.databinding.FragmentGameCenterPromotionDialogBindingImpl;
import com.lordavex.who.databinding.FragmentGenderInterestDialogBindingImpl;
import com.lordavex.who.databinding.FragmentHybridGameConfirmationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentIdVerificationExampleBindingImpl;
import com.lordavex.who.databinding.FragmentIdVerificationResultBindingImpl;
import com.lordavex.who.databinding.FragmentInboxBindingImpl;
import com.lordavex.who.databinding.FragmentIncomingPrivateCallDialogBindingImpl;
import com.lordavex.who.databinding.FragmentLeaderboardPopularUserBindingImpl;

/**
 * Maps an internal layout id and the root view of an inflated layout to the matching binding
 * class. Each id pairs with exactly one layout name and one binding class, and the view tag has to
 * confirm that pairing before a binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Creates the binding for a layout id from a view, checking the view's tag first.
     * Returns null for ids outside this range.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        // Only ids 51 through 100 are handled here. Every case either returns a new binding or
        // throws, so no case falls through to the next one. A null result from this method
        // therefore means only that the id lies outside this range, never that the tag was wrong.
        switch(internalId) {
            // Ids in this block follow the alphabetical order of the layout names, one id per
            // layout with no gaps. For example, 51 is activity_web_view and 100 is
            // fragment_leaderboard_popular_user. Adding or renaming a layout here means keeping
            // the id, the tag string and the binding class in step with each other.
            case  51:
                // The literal is the receiver of equals, so a null tag just fails the match
                // instead of throwing a NullPointerException. It then reaches the throw below with
                // "Received: null". The tag must be the "layout/" prefix, the exact layout name
                // and the "_0" suffix; a tag with any other suffix is rejected too.
                if ("layout/activity_web_view_0".equals(tag)) {
                    // A new binding instance is created on every call and nothing is cached here.
                    // Calling twice for the same view yields two separate bindings over the same
                    // view tree.
                    return new ActivityWebViewBindingImpl(component, view);
                }
                // A wrong tag means the view was not inflated from the layout this id names, and
                // building the binding would attach it to the wrong view tree. Throwing here
                // surfaces that mismatch at bind time rather than later. The message includes the
                // received tag to show which layout the view actually carries.
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            case  52:
                if ("layout/activity_welcome_message_0".equals(tag)) {
                    return new ActivityWelcomeMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome_message is invalid. Received: " + tag);
            case  53:
                if ("layout/adapter_item_discover_country_selection_0".equals(tag)) {
                    return new AdapterItemDiscoverCountrySelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_discover_country_selection is invalid. Received: " + tag);
            case  54:
                if ("layout/adapter_item_discover_country_selection_header_0".equals(tag)) {
                    return new AdapterItemDiscoverCountrySelectionHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_discover_country_selection_header is invalid. Received: " + tag);
            case  55:
                if ("layout/app_bar_layout_0".equals(tag)) {
                    return new AppBarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_layout is invalid. Received: " + tag);
            case  56:
                if ("layout/bottom_sheet_apply_streamer_notification_0".equals(tag)) {
                    return new BottomSheetApplyStreamerNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_apply_streamer_notification is invalid. Received: " + tag);
            case  57:
                if ("layout/bottom_sheet_chat_settings_0".equals(tag)) {
                    return new BottomSheetChatSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_chat_settings is invalid. Received: " + tag);
            case  58:
                if ("layout/button_send_bulk_premium_media_0".equals(tag)) {
                    return new ButtonSendBulkPremiumMediaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for button_send_bulk_premium_media is invalid. Received: " + tag);
            case  59:
                if ("layout/custom_audio_message_view_0".equals(tag)) {
                    // This binding is built from a View array rather than a single view, so the
                    // root is wrapped in a one-element array. Passing the view directly would only
                    // work if this binding class also had a single-view constructor.
                    return new CustomAudioMessageViewBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for custom_audio_message_view is invalid. Received: " + tag);
            case  60:
                if ("layout/custom_layout_native_ad_0".equals(tag)) {
                    return new CustomLayoutNativeAdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_layout_native_ad is invalid. Received: " + tag);
            case  61:
                if ("layout/custom_login_edit_text_0".equals(tag)) {
                    // Same one-element array form as id 59. All the other layouts in this range
                    // pass the view itself.
                    return new CustomLoginEditTextBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for custom_login_edit_text is invalid. Received: " + tag);
            case  62:
                if ("layout/dialog_gift_selection_0".equals(tag)) {
                    return new DialogGiftSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gift_selection is invalid. Received: " + tag);
            case  63:
                if ("layout/dialog_vip_unlimited_messages_info_popup_0".equals(tag)) {
                    return new DialogVipUnlimitedMessagesInfoPopupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_unlimited_messages_info_popup is invalid. Received: " + tag);
            case  64:
                if ("layout/filter_information_0".equals(tag)) {
                    return new FilterInformationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for filter_information is invalid. Received: " + tag);
            case  65:
                if ("layout/fragment_account_settings_0".equals(tag)) {
                    return new FragmentAccountSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
            case  66:
                if ("layout/fragment_age_filter_bottom_sheet_dialog_0".equals(tag)) {
                    return new FragmentAgeFilterBottomSheetDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_filter_bottom_sheet_dialog is invalid. Received: " + tag);
            case  67:
                if ("layout/fragment_age_verification_dialog_0".equals(tag)) {
                    return new FragmentAgeVerificationDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_verification_dialog is invalid. Received: " + tag);
            case  68:
                if ("layout/fragment_agency_info_dialog_0".equals(tag)) {
                    return new FragmentAgencyInfoDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_agency_info_dialog is invalid. Received: " + tag);
            case  69:
                if ("layout/fragment_app_rules_dialog_0".equals(tag)) {
                    return new FragmentAppRulesDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_rules_dialog is invalid. Received: " + tag);
            case  70:
                if ("layout/fragment_apply_streamer_in_review_0".equals(tag)) {
                    return new FragmentApplyStreamerInReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apply_streamer_in_review is invalid. Received: " + tag);
            case  71:
                if ("layout/fragment_apply_streamer_successful_0".equals(tag)) {
                    return new FragmentApplyStreamerSuccessfulBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apply_streamer_successful is invalid. Received: " + tag);
            case  72:
                if ("layout/fragment_apply_streamer_unsuccessful_0".equals(tag)) {
                    return new FragmentApplyStreamerUnsuccessfulBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apply_streamer_unsuccessful is invalid. Received: " + tag);
            case  73:
                if ("layout/fragment_become_streamer_0".equals(tag)) {
                    return new FragmentBecomeStreamerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_become_streamer is invalid. Received: " + tag);
            case  74:
                if ("layout/fragment_blur_consent_dialog_0".equals(tag)) {
                    return new FragmentBlurConsentDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_blur_consent_dialog is invalid. Received: " + tag);
            case  75:
                if ("layout/fragment_bottomsheet_report_0".equals(tag)) {
                    return new FragmentBottomsheetReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottomsheet_report is invalid. Received: " + tag);
            case  76:
                if ("layout/fragment_buy_coin_0".equals(tag)) {
                    return new FragmentBuyCoinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_buy_coin is invalid. Received: " + tag);
            case  77:
                if ("layout/fragment_call_camera_tab_0".equals(tag)) {
                    return new FragmentCallCameraTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_camera_tab is invalid. Received: " + tag);
            case  78:
                if ("layout/fragment_call_history_0".equals(tag)) {
                    return new FragmentCallHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_history is invalid. Received: " + tag);
            case  79:
                if ("layout/fragment_call_popular_user_0".equals(tag)) {
                    return new FragmentCallPopularUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_popular_user is invalid. Received: " + tag);
            case  80:
                if ("layout/fragment_calltab_0".equals(tag)) {
                    return new FragmentCalltabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calltab is invalid. Received: " + tag);
            case  81:
                if ("layout/fragment_coin_gains_0".equals(tag)) {
                    return new FragmentCoinGainsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_coin_gains is invalid. Received: " + tag);
            case  82:
                if ("layout/fragment_continue_popular_user_conversation_0".equals(tag)) {
                    return new FragmentContinuePopularUserConversationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_continue_popular_user_conversation is invalid. Received: " + tag);
            case  83:
                if ("layout/fragment_crazy_sale_overlay_0".equals(tag)) {
                    return new FragmentCrazySaleOverlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_crazy_sale_overlay is invalid. Received: " + tag);
            case  84:
                if ("layout/fragment_daily_award_claim_dialog_0".equals(tag)) {
                    return new FragmentDailyAwardClaimDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_daily_award_claim_dialog is invalid. Received: " + tag);
            case  85:
                if ("layout/fragment_daily_award_dialog_0".equals(tag)) {
                    return new FragmentDailyAwardDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_daily_award_dialog is invalid. Received: " + tag);
            case  86:
                if ("layout/fragment_dialog_phone_verification_award_0".equals(tag)) {
                    return new FragmentDialogPhoneVerificationAwardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_phone_verification_award is invalid. Received: " + tag);
            case  87:
                if ("layout/fragment_discover_host_0".equals(tag)) {
                    return new FragmentDiscoverHostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_host is invalid. Received: " + tag);
            case  88:
                if ("layout/fragment_discover_leaderboard_0".equals(tag)) {
                    return new FragmentDiscoverLeaderboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_leaderboard is invalid. Received: " + tag);
            case  89:
                if ("layout/fragment_discover_livestream_0".equals(tag)) {
                    return new FragmentDiscoverLivestreamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_livestream is invalid. Received: " + tag);
            case  90:
                if ("layout/fragment_draw_over_permission_dialog_0".equals(tag)) {
                    return new FragmentDrawOverPermissionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_draw_over_permission_dialog is invalid. Received: " + tag);
            case  91:
                if ("layout/fragment_favoriteusers_0".equals(tag)) {
                    return new FragmentFavoriteusersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favoriteusers is invalid. Received: " + tag);
            case  92:
                if ("layout/fragment_follow_user_options_0".equals(tag)) {
                    return new FragmentFollowUserOptionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_follow_user_options is invalid. Received: " + tag);
            case  93:
                if ("layout/fragment_game_center_promotion_dialog_0".equals(tag)) {
                    return new FragmentGameCenterPromotionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_game_center_promotion_dialog is invalid. Received: " + tag);
            case  94:
                if ("layout/fragment_gender_interest_dialog_0".equals(tag)) {
                    return new FragmentGenderInterestDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gender_interest_dialog is invalid. Received: " + tag);
            case  95:
                if ("layout/fragment_hybrid_game_confirmation_dialog_0".equals(tag)) {
                    return new FragmentHybridGameConfirmationDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hybrid_game_confirmation_dialog is invalid. Received: " + tag);
            case  96:
                if ("layout/fragment_id_verification_example_0".equals(tag)) {
                    return new FragmentIdVerificationExampleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_verification_example is invalid. Received: " + tag);
            case  97:
                if ("layout/fragment_id_verification_result_0".equals(tag)) {
                    return new FragmentIdVerificationResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_verification_result is invalid. Received: " + tag);
            case  98:
                if ("layout/fragment_inbox_0".equals(tag)) {
                    return new FragmentInboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
            case  99:
                if ("layout/fragment_incoming_private_call_dialog_0".equals(tag)) {
                    return new FragmentIncomingPrivateCallDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_incoming_private_call_dialog is invalid. Received: " + tag);
            // Last id in this range. Higher ids are not matched here and fall through to the null
            // return.
            case  100:
                if ("layout/fragment_leaderboard_popular_user_0".equals(tag)) {
                    return new FragmentLeaderboardPopularUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_leaderboard_popular_user is invalid. Received: " + tag);
        }
        // Reached only for ids outside 51 to 100. No binding was created and the view was not
        // touched, so callers must treat null as "not handled here" rather than as a tag failure.
        return null;
    }
}
