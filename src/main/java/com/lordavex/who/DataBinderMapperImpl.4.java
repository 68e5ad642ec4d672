package com.lordavex.who;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavex.who.databinding.FragmentLiveStreamNoCoinDialogBindingImpl;
import com.lordavex.who.databinding.FragmentLivestreamProfileOverlayBindingImpl;
import com.lordavex.who.databinding.FragmentLivestreamTopGiftersBindingImpl;
import com.lordavex.who.databinding.FragmentLoginConnectEmailBindingImpl;
import com.lordavex.who.databinding.FragmentLoginConnectEmailForgotPasswordBindingImpl;
import com.lordavex.who.databinding.FragmentLoginConnectEmailSetNewPasswordBindingImpl;
import com.lordavex.who.databinding.FragmentLoginPhoneEnterNumberBindingImpl;
import com.lordavex.who.databinding.FragmentLoginPhoneSelectCountryBindingImpl;
import com.lordavex.who.databinding.FragmentLoginVerificationCodeBindingImpl;
import com.lordavex.who.databinding.FragmentLogoutDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMatchLimitationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMediaLimitExceededDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMediaLimitationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMessageDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMessageTutorialDialogBindingImpl;
import com.lordavex.who.databinding.FragmentOptionsBottomSheetBindingImpl;
import com.lordavex.who.databinding.FragmentPopularUserPrivateCallDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPopularUsersTabBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaAlbumCreateBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaCancelDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaClaimDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaDisplayBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaDisplayListingBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaEventInfoDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaReceiverSelectionBindingImpl;
import com.lordavex.who.databinding.FragmentPrivateStreamRefundDialogBindingImpl;
import com.lordavex.who.databinding.FragmentProfileMediaUploadSuccessBindingImpl;
import com.lordavex.who.databinding.FragmentProfileOverviewBindingImpl;
import com.lordavex.who.databinding.FragmentRatingDialogOverlayBindingImpl;
import com.lordavex.who.databinding.FragmentResellerInfoDialogBindingImpl;
import com.lordavex.who.databinding.FragmentRestartAppDialogBindingImpl;
import com.lordavex.who.databinding.FragmentRewardedCoinsDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSafetyStatusBindingImpl;
import com.lordavex.who.databinding.FragmentSelectionGenderBindingImpl;
import com.lordavex.who.databinding.FragmentSelectionLanguageBindingImpl;
import com.lordavex.who.databinding.FragmentSelectionNameBindingImpl;
import com.lordavex.who.databinding.FragmentSpecialOfferCoinDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSpecialOfferGiftDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSpecialOffersDialogBindingImpl;
import com.lordavex.who.databinding.FragmentStartCallOrLiveStreamDialogBindingImpl;
import com.lordavex.who.databinding.FragmentStoryDisplayBindingImpl;
import com.lordavex.who.databinding.FragmentStoryPhotoDisplayBindingImpl;
import com.lordavex.who.databinding.FragmentStreamerIdVerificationBindingImpl;
import com.lordavex.who.databinding.FragmentSupporterBadgeDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSwitchableFeatureDialogBindingImpl;
import com.lordavex.who.databinding.FragmentVerificationRequiredBindingImpl;
import com.lordavex.who.databinding.FragmentViewerDialogBindingImpl;
import com.lordavex.who.databinding.FragmentVipUpgradeDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWarningDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWatchPerformanceWarningBindingImpl;

/**
 * Turns an internal layout id and an inflated view into the binding class for that layout, so
 * callers get a typed binding rather than a bare View.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  
  /**
   * Builds the binding for one of the layouts with internal ids 101 to 150. The view's tag must
   * name the same layout as the id, or an IllegalArgumentException is thrown. An id outside that
   * range returns null without the tag being read. component and view are passed to the binding
   * constructor as given.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    // Each case ties one id to one layout name and one binding class, and all three must stay in
    // step. If an id here changes without the code that passes it changing too, the tag check
    // fails and every lookup for that layout throws.
    switch(internalId) {
        // Ids run one apart in the alphabetical order of the layout names. For example, 101 is
        // fragment_live_stream_no_coin_dialog, 102 is fragment_livestream_profile_overlay, and 150
        // is fragment_watch_performance_warning, which makes 50 layouts in all.
        case  101: {
          // The comparison starts from the literal, so a null tag yields false instead of a
          // NullPointerException, and an untagged view reaches the throw below. The match is exact
          // and case sensitive. A different trailing number, a missing "layout/" prefix or any
          // extra character all fail.
          if ("layout/fragment_live_stream_no_coin_dialog_0".equals(tag)) {
            // Every successful call constructs a fresh binding. Nothing is cached or reused
            // between calls here.
            return new FragmentLiveStreamNoCoinDialogBindingImpl(component, view);
          }
          // The message carries both the expected layout name and the tag actually received, shown
          // as "null" when the view had none. This lets a mismatch between the id and the inflated
          // view be traced.
          throw new IllegalArgumentException("The tag for fragment_live_stream_no_coin_dialog is invalid. Received: " + tag);
        }
        // "live_stream" in case 101 and "livestream" here are different layout names with
        // different binding classes. Merging or swapping the two cases would send one layout's
        // view to the other's binding.
        case  102: {
          if ("layout/fragment_livestream_profile_overlay_0".equals(tag)) {
            return new FragmentLivestreamProfileOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livestream_profile_overlay is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/fragment_livestream_top_gifters_0".equals(tag)) {
            return new FragmentLivestreamTopGiftersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livestream_top_gifters is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/fragment_login_connect_email_0".equals(tag)) {
            return new FragmentLoginConnectEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_connect_email is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/fragment_login_connect_email_forgot_password_0".equals(tag)) {
            return new FragmentLoginConnectEmailForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_connect_email_forgot_password is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/fragment_login_connect_email_set_new_password_0".equals(tag)) {
            return new FragmentLoginConnectEmailSetNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_connect_email_set_new_password is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/fragment_login_phone_enter_number_0".equals(tag)) {
            return new FragmentLoginPhoneEnterNumberBindingImpl(component, view);
          }
          // Cases 104 to 106 share the fragment_login_connect_email prefix. Each still needs its
          // own full tag, so a prefix match would bind the wrong class.
          throw new IllegalArgumentException("The tag for fragment_login_phone_enter_number is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/fragment_login_phone_select_country_0".equals(tag)) {
            return new FragmentLoginPhoneSelectCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone_select_country is invalid. Received: " + tag);
        }
        // fragment_media_limit_exceeded_dialog here and fragment_media_limitation_dialog in case
        // 113 differ only in the middle of the name. The exact tag comparison keeps them apart.
        case  109: {
          if ("layout/fragment_login_verification_code_0".equals(tag)) {
            return new FragmentLoginVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_verification_code is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/fragment_logout_dialog_0".equals(tag)) {
            return new FragmentLogoutDialogBindingImpl(component, view);
          }
          // fragment_premium_media_display and fragment_premium_media_display_listing in case 123
          // are distinct. The first name is a prefix of the second, so only a whole-string
          // equality test separates them.
          throw new IllegalArgumentException("The tag for fragment_logout_dialog is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/fragment_match_limitation_dialog_0".equals(tag)) {
            return new FragmentMatchLimitationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_limitation_dialog is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/fragment_media_limit_exceeded_dialog_0".equals(tag)) {
            return new FragmentMediaLimitExceededDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_limit_exceeded_dialog is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/fragment_media_limitation_dialog_0".equals(tag)) {
            return new FragmentMediaLimitationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_limitation_dialog is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/fragment_message_dialog_0".equals(tag)) {
            return new FragmentMessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/fragment_message_tutorial_dialog_0".equals(tag)) {
            return new FragmentMessageTutorialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_tutorial_dialog is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/fragment_options_bottom_sheet_0".equals(tag)) {
            return new FragmentOptionsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_bottom_sheet is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/fragment_popular_user_private_call_dialog_0".equals(tag)) {
            return new FragmentPopularUserPrivateCallDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popular_user_private_call_dialog is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/fragment_popular_users_tab_0".equals(tag)) {
            return new FragmentPopularUsersTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popular_users_tab is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/fragment_premium_media_album_create_0".equals(tag)) {
            return new FragmentPremiumMediaAlbumCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_album_create is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/fragment_premium_media_cancel_dialog_0".equals(tag)) {
            return new FragmentPremiumMediaCancelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_cancel_dialog is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/fragment_premium_media_claim_dialog_0".equals(tag)) {
            return new FragmentPremiumMediaClaimDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_claim_dialog is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/fragment_premium_media_display_0".equals(tag)) {
            return new FragmentPremiumMediaDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_display is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/fragment_premium_media_display_listing_0".equals(tag)) {
            return new FragmentPremiumMediaDisplayListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_display_listing is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/fragment_premium_media_event_info_dialog_0".equals(tag)) {
            return new FragmentPremiumMediaEventInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_event_info_dialog is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/fragment_premium_media_receiver_selection_0".equals(tag)) {
            return new FragmentPremiumMediaReceiverSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_receiver_selection is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/fragment_private_stream_refund_dialog_0".equals(tag)) {
            return new FragmentPrivateStreamRefundDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private_stream_refund_dialog is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/fragment_profile_media_upload_success_0".equals(tag)) {
            return new FragmentProfileMediaUploadSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_media_upload_success is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/fragment_profile_overview_0".equals(tag)) {
            return new FragmentProfileOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_overview is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/fragment_rating_dialog_overlay_0".equals(tag)) {
            return new FragmentRatingDialogOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rating_dialog_overlay is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/fragment_reseller_info_dialog_0".equals(tag)) {
            return new FragmentResellerInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reseller_info_dialog is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/fragment_restart_app_dialog_0".equals(tag)) {
            return new FragmentRestartAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restart_app_dialog is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/fragment_rewarded_coins_dialog_0".equals(tag)) {
            return new FragmentRewardedCoinsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewarded_coins_dialog is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/fragment_safety_status_0".equals(tag)) {
            return new FragmentSafetyStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safety_status is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/fragment_selection_gender_0".equals(tag)) {
            return new FragmentSelectionGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_gender is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/fragment_selection_language_0".equals(tag)) {
            return new FragmentSelectionLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_language is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/fragment_selection_name_0".equals(tag)) {
            return new FragmentSelectionNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_name is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/fragment_special_offer_coin_dialog_0".equals(tag)) {
            return new FragmentSpecialOfferCoinDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offer_coin_dialog is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/fragment_special_offer_gift_dialog_0".equals(tag)) {
            return new FragmentSpecialOfferGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offer_gift_dialog is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/fragment_special_offers_dialog_0".equals(tag)) {
            return new FragmentSpecialOffersDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offers_dialog is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/fragment_start_call_or_live_stream_dialog_0".equals(tag)) {
            return new FragmentStartCallOrLiveStreamDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_call_or_live_stream_dialog is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/fragment_story_display_0".equals(tag)) {
            return new FragmentStoryDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_display is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/fragment_story_photo_display_0".equals(tag)) {
            return new FragmentStoryPhotoDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_photo_display is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/fragment_streamer_id_verification_0".equals(tag)) {
            return new FragmentStreamerIdVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_streamer_id_verification is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/fragment_supporter_badge_dialog_0".equals(tag)) {
            return new FragmentSupporterBadgeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supporter_badge_dialog is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/fragment_switchable_feature_dialog_0".equals(tag)) {
            return new FragmentSwitchableFeatureDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switchable_feature_dialog is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/fragment_verification_required_0".equals(tag)) {
            return new FragmentVerificationRequiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_required is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/fragment_viewer_dialog_0".equals(tag)) {
            return new FragmentViewerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewer_dialog is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/fragment_vip_upgrade_dialog_0".equals(tag)) {
            return new FragmentVipUpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_upgrade_dialog is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/fragment_warning_dialog_0".equals(tag)) {
            return new FragmentWarningDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warning_dialog is invalid. Received: " + tag);
        }
        // This is the last id handled here. Any internalId of 151 or above skips every case and
        // falls through to the null return.
        case  150: {
          if ("layout/fragment_watch_performance_warning_0".equals(tag)) {
            return new FragmentWatchPerformanceWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watch_performance_warning is invalid. Received: " + tag);
        }
    }
    // This line is reached only when internalId matches no case, whether it is below 101 or above
    // 150. Null here means the id is not handled by this method. It does not mean the tag was
    // wrong, because a tag mismatch always throws before this point. A caller must check for null
    // before using the result.
    return null;
  }

  }
