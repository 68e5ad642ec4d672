package com.lordavex.who;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.databinding.ActivityApplyStreamerBindingImpl;
import com.lordavex.who.databinding.ActivityBlockedusersBindingImpl;
import com.lordavex.who.databinding.ActivityCallPageHelperProfileBindingImpl;
import com.lordavex.who.databinding.ActivityCoinGainsBindingImpl;
import com.lordavex.who.databinding.ActivityDiscoverCountySelectionBindingImpl;
import com.lordavex.who.databinding.ActivityEditProfileBindingImpl;
import com.lordavex.who.databinding.ActivityEmailLoginConnectBindingImpl;
import com.lordavex.who.databinding.ActivityFaceFilterPreviewBindingImpl;
import com.lordavex.who.databinding.ActivityFeedbackBindingImpl;
import com.lordavex.who.databinding.ActivityFollowerListBindingImpl;
import com.lordavex.who.databinding.ActivityGameCenterBindingImpl;
import com.lordavex.who.databinding.ActivityGenericVideoPlayerBindingImpl;
import com.lordavex.who.databinding.ActivityGenericimageviewBindingImpl;
import com.lordavex.who.databinding.ActivityGenericwebviewBindingImpl;
import com.lordavex.who.databinding.ActivityHybridGameBindingImpl;
import com.lordavex.who.databinding.ActivityLinkedAccountsBindingImpl;
import com.lordavex.who.databinding.ActivityLoginBindingImpl;
import com.lordavex.who.databinding.ActivityMainBindingImpl;
import com.lordavex.who.databinding.ActivityMessageBindingImpl;
import com.lordavex.who.databinding.ActivityNotificationsBindingImpl;
import com.lordavex.who.databinding.ActivityPenaltyBindingImpl;
import com.lordavex.who.databinding.ActivityPermissionRequestBindingImpl;
import com.lordavex.who.databinding.ActivityPhoneLoginConnectBindingImpl;
import com.lordavex.who.databinding.ActivityPreferencesBindingImpl;
import com.lordavex.who.databinding.ActivityPremiumMediaBindingImpl;
import com.lordavex.who.databinding.ActivityPremiumMediaDisplayBindingImpl;
import com.lordavex.who.databinding.ActivityPrivateCallVideoBindingImpl;
import com.lordavex.who.databinding.ActivityProfileBindingImpl;
import com.lordavex.who.databinding.ActivityProfileRatingBindingImpl;
import com.lordavex.who.databinding.ActivityProfileSelectionBindingImpl;
import com.lordavex.who.databinding.ActivityPurchaseCoinBindingImpl;
import com.lordavex.who.databinding.ActivityPurchaseMatchBindingImpl;
import com.lordavex.who.databinding.ActivityPurchaseMessageBindingImpl;
import com.lordavex.who.databinding.ActivityRatingMoreInfoBindingImpl;
import com.lordavex.who.databinding.ActivityRewardAdOptionBindingImpl;
import com.lordavex.who.databinding.ActivitySearchBindingImpl;
import com.lordavex.who.databinding.ActivitySlotMachineBindingImpl;
import com.lordavex.who.databinding.ActivitySpecialOfferBindingImpl;
import com.lordavex.who.databinding.ActivityStoryPhotoViewBindingImpl;
import com.lordavex.who.databinding.ActivityStoryViewBindingImpl;
import com.lordavex.who.databinding.ActivityStreamBindingImpl;
import com.lordavex.who.databinding.ActivitySubscriptionBindingImpl;
import com.lordavex.who.databinding.ActivitySubscriptionPaymentErrorBindingImpl;
import com.lordavex.who.databinding.ActivitySubscriptionThreeOptionsBindingImpl;
import com.lordavex.who.databinding.ActivityTopGiftersBindingImpl;
import com.lordavex.who.databinding.ActivityVerifyBirthdayBindingImpl;
import com.lordavex.who.databinding.ActivityVideochatBindingImpl;
import com.lordavex.who.databinding.ActivityVipPrivilegesBindingImpl;
import com.lordavex.who.databinding.ActivityVipStatusBindingImpl;
import com.lordavex.who.databinding.ActivityWatchStreamPagerBindingImpl;

/**
 * Maps a numeric layout id and the tag on a layout's root view to the generated binding class for
 * that layout. Each case checks both the id and the tag, so a view can only be bound by the class
 * generated for its own layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one inflated layout. A match constructs a new binding on every call,
   * and nothing is cached or reused between calls. The method is private and final, so it can only
   * be reached from within this class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The case numbers run from 1 to 50 in the alphabetical order of the layout names. Whatever
    // supplies localizedLayoutId must use the same numbering. Renumbering or inserting a case here
    // alone would make an id select the wrong binding, and then the tag check would throw.
    switch (localizedLayoutId) {
      // The block braces keep each case self-contained. Every case either returns or throws, so
      // control never falls through into the next case.
      case 1: {
        // The literal is on the left of equals, so a null tag is simply a mismatch and falls
        // through to the exception below instead of throwing a NullPointerException here. The
        // match is exact: a tag with a different suffix, or the tag of another layout, is rejected
        // even when the layout id is right.
        if ("layout/activity_apply_streamer_0".equals(tag)) {
          // The binding gets the same component and the same view whose tag was just checked. That
          // view is the root of the layout being bound.
          return new ActivityApplyStreamerBindingImpl(component, view);
        }
        // The message builds the tag in with string concatenation, so a null tag reads "Received:
        // null". Every case uses this same pattern: for a known id, return a binding only when the
        // tag matches, and otherwise throw.
        throw new IllegalArgumentException("The tag for activity_apply_streamer is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_blockedusers_0".equals(tag)) {
          return new ActivityBlockedusersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blockedusers is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_call_page_helper_profile_0".equals(tag)) {
          return new ActivityCallPageHelperProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_page_helper_profile is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_coin_gains_0".equals(tag)) {
          return new ActivityCoinGainsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin_gains is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_discover_county_selection_0".equals(tag)) {
          return new ActivityDiscoverCountySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discover_county_selection is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_email_login_connect_0".equals(tag)) {
          return new ActivityEmailLoginConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_login_connect is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_face_filter_preview_0".equals(tag)) {
          return new ActivityFaceFilterPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_filter_preview is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_follower_list_0".equals(tag)) {
          return new ActivityFollowerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follower_list is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_game_center_0".equals(tag)) {
          return new ActivityGameCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_center is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_generic_video_player_0".equals(tag)) {
          return new ActivityGenericVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic_video_player is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_genericimageview_0".equals(tag)) {
          return new ActivityGenericimageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_genericimageview is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_genericwebview_0".equals(tag)) {
          return new ActivityGenericwebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_genericwebview is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_hybrid_game_0".equals(tag)) {
          return new ActivityHybridGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hybrid_game is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_linked_accounts_0".equals(tag)) {
          return new ActivityLinkedAccountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linked_accounts is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_penalty_0".equals(tag)) {
          return new ActivityPenaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_penalty is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_permission_request_0".equals(tag)) {
          return new ActivityPermissionRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_request is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_phone_login_connect_0".equals(tag)) {
          return new ActivityPhoneLoginConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login_connect is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_preferences_0".equals(tag)) {
          return new ActivityPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_premium_media_0".equals(tag)) {
          return new ActivityPremiumMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_media is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_premium_media_display_0".equals(tag)) {
          return new ActivityPremiumMediaDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_media_display is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_private_call_video_0".equals(tag)) {
          return new ActivityPrivateCallVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_private_call_video is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_profile_rating_0".equals(tag)) {
          return new ActivityProfileRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_rating is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_profile_selection_0".equals(tag)) {
          return new ActivityProfileSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_selection is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_purchase_coin_0".equals(tag)) {
          return new ActivityPurchaseCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_coin is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_purchase_match_0".equals(tag)) {
          return new ActivityPurchaseMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_match is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_purchase_message_0".equals(tag)) {
          return new ActivityPurchaseMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_message is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_rating_more_info_0".equals(tag)) {
          return new ActivityRatingMoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rating_more_info is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_reward_ad_option_0".equals(tag)) {
          return new ActivityRewardAdOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_ad_option is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_slot_machine_0".equals(tag)) {
          return new ActivitySlotMachineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_slot_machine is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_special_offer_0".equals(tag)) {
          return new ActivitySpecialOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_offer is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_story_photo_view_0".equals(tag)) {
          return new ActivityStoryPhotoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_photo_view is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_story_view_0".equals(tag)) {
          return new ActivityStoryViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_view is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_stream_0".equals(tag)) {
          return new ActivityStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stream is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_subscription_0".equals(tag)) {
          return new ActivitySubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_subscription_payment_error_0".equals(tag)) {
          return new ActivitySubscriptionPaymentErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_payment_error is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_subscription_three_options_0".equals(tag)) {
          return new ActivitySubscriptionThreeOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_three_options is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_top_gifters_0".equals(tag)) {
          return new ActivityTopGiftersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_gifters is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_verify_birthday_0".equals(tag)) {
          return new ActivityVerifyBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_birthday is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_videochat_0".equals(tag)) {
          return new ActivityVideochatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_videochat is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_vip_privileges_0".equals(tag)) {
          return new ActivityVipPrivilegesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_privileges is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_vip_status_0".equals(tag)) {
          return new ActivityVipStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_status is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_watch_stream_pager_0".equals(tag)) {
          return new ActivityWatchStreamPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_stream_pager is invalid. Received: " + tag);
      }
    }
    // Ids outside 1 to 50, including 0 and negative values, have no case and return null rather
    // than throwing. Only a known id with a wrong tag is treated as an error, so callers must
    // handle a null result separately from the exception.
    return null;
  }

}
