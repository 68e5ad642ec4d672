package com.lordavex.who;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavex.who.databinding.FragmentWatchStreamBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeCoinsDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeErrorDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeMessageGiftDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeMessageTutorialEndedDialogBindingImpl;
import com.lordavex.who.databinding.HybridPurchaseDialogBindingImpl;
import com.lordavex.who.databinding.ItemCallHistoryPageBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLeaderboardFirstBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLeaderboardSecondThirdBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLeaderboardUserBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLivestreamUserBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverPopularUserListPageBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverSectionTabBindingImpl;
import com.lordavex.who.databinding.ItemFollowUserOptionBindingImpl;
import com.lordavex.who.databinding.ItemFollowerBindingImpl;
import com.lordavex.who.databinding.ItemGiftSelectionBindingImpl;
import com.lordavex.who.databinding.ItemGiftSelectionPageBindingImpl;
import com.lordavex.who.databinding.ItemLayeredMediaViewBindingImpl;
import com.lordavex.who.databinding.ItemLiveStreamViewerBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamIncomingGiftsBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageFollowUserBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageStreamerGetGiftBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageSystemBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamTopViewBindingImpl;
import com.lordavex.who.databinding.ItemMenuOptionBindingImpl;
import com.lordavex.who.databinding.ItemNotificationBindingImpl;
import com.lordavex.who.databinding.ItemOldVipPurchaseHistoryBindingImpl;
import com.lordavex.who.databinding.ItemPagerBannerBindingImpl;
import com.lordavex.who.databinding.ItemPhoneNumberCountryBindingImpl;
import com.lordavex.who.databinding.ItemPremiumMediaDisplayBindingImpl;
import com.lordavex.who.databinding.ItemPremiumMediaGiftBindingImpl;
import com.lordavex.who.databinding.ItemPremiumMediaReceiverBindingImpl;
import com.lordavex.who.databinding.ItemProfileRatingInfoItemBindingImpl;
import com.lordavex.who.databinding.ItemProfileRatingMoreInfoBindingImpl;
import com.lordavex.who.databinding.ItemProgressBindingImpl;
import com.lordavex.who.databinding.ItemRatingMoreInfoItemBindingImpl;
import com.lordavex.who.databinding.ItemRoundedTabItemBindingImpl;
import com.lordavex.who.databinding.ItemTopGiftersBindingImpl;
import com.lordavex.who.databinding.ItemVipPurchaseHistoryBindingImpl;
import com.lordavex.who.databinding.ItemVirtualViewPagerBindingImpl;
import com.lordavex.who.databinding.LayoutActivityMessageBottomBindingImpl;
import com.lordavex.who.databinding.LayoutAgencyBadgeBindingImpl;
import com.lordavex.who.databinding.LayoutBigGiftBindingImpl;
import com.lordavex.who.databinding.LayoutCardPreviewViewBindingImpl;
import com.lordavex.who.databinding.LayoutCustomRangeSliderBindingImpl;
import com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBindingImpl;
import com.lordavex.who.databinding.LayoutDiscoverPopularUserListBindingImpl;
import com.lordavex.who.databinding.LayoutEmptyInboxMainTabBindingImpl;
import com.lordavex.who.databinding.LayoutEmptyInboxOthersTabBindingImpl;

/**
 * Maps an internal layout id and a root view's tag to the binding class for that layout. Every id
 * shown here is tied to exactly one tag string and one binding class, and a mismatch between the
 * two is treated as an error rather than skipped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Handles internal layout ids 151..200; the id's binding is built only if the view's tag matches.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId, Object tag) {
    // The ids run one per layout with no gaps, in alphabetical order of the layout names. For
    // example, 199 is layout_empty_inbox_main_tab and 200 is layout_empty_inbox_others_tab. Keep
    // the id, the tag string and the binding class in each case in step, because the switch checks
    // only the id and the tag.
    switch(internalId) {
        case 151: {
          // The literal is the receiver of equals so that a null tag yields false and reaches the
          // throw below instead of a NullPointerException. The match is exact and case-sensitive:
          // the tag must be "layout/" plus the layout name plus "_0", with no prefix or suffix
          // tolerance.
          if ("layout/fragment_watch_stream_0".equals(tag)) {
            // A new binding object is built on every call; nothing is cached here, so calling
            // twice for the same view gives two separate instances.
            return new FragmentWatchStreamBindingImpl(component, view);
          }
          // A view whose id falls in this range but whose tag does not match fails loudly here
          // rather than returning null. The message names the expected layout and echoes the
          // received tag, which reads "null" when the view had no tag.
          throw new IllegalArgumentException("The tag for fragment_watch_stream is invalid. Received: " + tag);
        }
        case 152: {
          if ("layout/fragment_welcome_coins_dialog_0".equals(tag)) {
            return new FragmentWelcomeCoinsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_coins_dialog is invalid. Received: " + tag);
        }
        case 153: {
          if ("layout/fragment_welcome_error_dialog_0".equals(tag)) {
            return new FragmentWelcomeErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_error_dialog is invalid. Received: " + tag);
        }
        case 154: {
          if ("layout/fragment_welcome_message_gift_dialog_0".equals(tag)) {
            return new FragmentWelcomeMessageGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_message_gift_dialog is invalid. Received: " + tag);
        }
        case 155: {
          if ("layout/fragment_welcome_message_tutorial_ended_dialog_0".equals(tag)) {
            return new FragmentWelcomeMessageTutorialEndedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_message_tutorial_ended_dialog is invalid. Received: " + tag);
        }
        case 156: {
          if ("layout/hybrid_purchase_dialog_0".equals(tag)) {
            return new HybridPurchaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_purchase_dialog is invalid. Received: " + tag);
        }
        case 157: {
          if ("layout/item_call_history_page_0".equals(tag)) {
            return new ItemCallHistoryPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_history_page is invalid. Received: " + tag);
        }
        case 158: {
          if ("layout/item_discover_leaderboard_first_0".equals(tag)) {
            return new ItemDiscoverLeaderboardFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_leaderboard_first is invalid. Received: " + tag);
        }
        case 159: {
          if ("layout/item_discover_leaderboard_second_third_0".equals(tag)) {
            return new ItemDiscoverLeaderboardSecondThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_leaderboard_second_third is invalid. Received: " + tag);
        }
        case 160: {
          if ("layout/item_discover_leaderboard_user_0".equals(tag)) {
            return new ItemDiscoverLeaderboardUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_leaderboard_user is invalid. Received: " + tag);
        }
        case 161: {
          if ("layout/item_discover_livestream_user_0".equals(tag)) {
            return new ItemDiscoverLivestreamUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_livestream_user is invalid. Received: " + tag);
        }
        case 162: {
          if ("layout/item_discover_popular_user_list_page_0".equals(tag)) {
            return new ItemDiscoverPopularUserListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_popular_user_list_page is invalid. Received: " + tag);
        }
        case 163: {
          if ("layout/item_discover_section_tab_0".equals(tag)) {
            return new ItemDiscoverSectionTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_section_tab is invalid. Received: " + tag);
        }
        case 164: {
          if ("layout/item_follow_user_option_0".equals(tag)) {
            return new ItemFollowUserOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_user_option is invalid. Received: " + tag);
        }
        case 165: {
          if ("layout/item_follower_0".equals(tag)) {
            return new ItemFollowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follower is invalid. Received: " + tag);
        }
        case 166: {
          if ("layout/item_gift_selection_0".equals(tag)) {
            return new ItemGiftSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_selection is invalid. Received: " + tag);
        }
        case 167: {
          if ("layout/item_gift_selection_page_0".equals(tag)) {
            return new ItemGiftSelectionPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_selection_page is invalid. Received: " + tag);
        }
        case 168: {
          if ("layout/item_layered_media_view_0".equals(tag)) {
            // This binding class takes its root views as an array, so the single root view is
            // wrapped in a one-element array. Passing the bare view would not match this
            // constructor.
            return new ItemLayeredMediaViewBindingImpl(component, new View[]{view});
          }
          // Same one-element array wrapping as in case 168; this constructor also takes a View
          // array.
          throw new IllegalArgumentException("The tag for item_layered_media_view is invalid. Received: " + tag);
        }
        case 169: {
          if ("layout/item_live_stream_viewer_0".equals(tag)) {
            return new ItemLiveStreamViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_stream_viewer is invalid. Received: " + tag);
        }
        case 170: {
          if ("layout/item_livestream_incoming_gifts_0".equals(tag)) {
            return new ItemLivestreamIncomingGiftsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_livestream_incoming_gifts is invalid. Received: " + tag);
        }
        case 171: {
          if ("layout/item_livestream_message_follow_user_0".equals(tag)) {
            return new ItemLivestreamMessageFollowUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_follow_user is invalid. Received: " + tag);
        }
        case 172: {
          if ("layout/item_livestream_message_normal_user_0".equals(tag)) {
            return new ItemLivestreamMessageNormalUserBindingImpl(component, view);
          }
          // One-element array wrapping again, as in case 168; the binding gets exactly one root
          // view.
          throw new IllegalArgumentException("The tag for item_livestream_message_normal_user is invalid. Received: " + tag);
        }
        case 173: {
          if ("layout/item_livestream_message_streamer_get_gift_0".equals(tag)) {
            return new ItemLivestreamMessageStreamerGetGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_streamer_get_gift is invalid. Received: " + tag);
        }
        case 174: {
          if ("layout/item_livestream_message_system_0".equals(tag)) {
            return new ItemLivestreamMessageSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_system is invalid. Received: " + tag);
        }
        case 175: {
          if ("layout/item_livestream_top_view_0".equals(tag)) {
            return new ItemLivestreamTopViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_livestream_top_view is invalid. Received: " + tag);
        }
        case 176: {
          if ("layout/item_menu_option_0".equals(tag)) {
            return new ItemMenuOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_option is invalid. Received: " + tag);
        }
        case 177: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case 178: {
          if ("layout/item_old_vip_purchase_history_0".equals(tag)) {
            return new ItemOldVipPurchaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_old_vip_purchase_history is invalid. Received: " + tag);
        }
        case 179: {
          if ("layout/item_pager_banner_0".equals(tag)) {
            return new ItemPagerBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_banner is invalid. Received: " + tag);
        }
        case 180: {
          if ("layout/item_phone_number_country_0".equals(tag)) {
            return new ItemPhoneNumberCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_number_country is invalid. Received: " + tag);
        }
        case 181: {
          if ("layout/item_premium_media_display_0".equals(tag)) {
            return new ItemPremiumMediaDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_media_display is invalid. Received: " + tag);
        }
        case 182: {
          if ("layout/item_premium_media_gift_0".equals(tag)) {
            return new ItemPremiumMediaGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_media_gift is invalid. Received: " + tag);
        }
        case 183: {
          if ("layout/item_premium_media_receiver_0".equals(tag)) {
            return new ItemPremiumMediaReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_media_receiver is invalid. Received: " + tag);
        }
        case 184: {
          if ("layout/item_profile_rating_info_item_0".equals(tag)) {
            return new ItemProfileRatingInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_rating_info_item is invalid. Received: " + tag);
        }
        case 185: {
          if ("layout/item_profile_rating_more_info_0".equals(tag)) {
            return new ItemProfileRatingMoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_rating_more_info is invalid. Received: " + tag);
        }
        case 186: {
          if ("layout/item_progress_0".equals(tag)) {
            return new ItemProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
        }
        case 187: {
          if ("layout/item_rating_more_info_item_0".equals(tag)) {
            return new ItemRatingMoreInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rating_more_info_item is invalid. Received: " + tag);
        }
        case 188: {
          if ("layout/item_rounded_tab_item_0".equals(tag)) {
            return new ItemRoundedTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rounded_tab_item is invalid. Received: " + tag);
        }
        case 189: {
          if ("layout/item_top_gifters_0".equals(tag)) {
            return new ItemTopGiftersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_gifters is invalid. Received: " + tag);
        }
        case 190: {
          if ("layout/item_vip_purchase_history_0".equals(tag)) {
            return new ItemVipPurchaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_purchase_history is invalid. Received: " + tag);
        }
        case 191: {
          if ("layout/item_virtual_view_pager_0".equals(tag)) {
            return new ItemVirtualViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_view_pager is invalid. Received: " + tag);
        }
        case 192: {
          if ("layout/layout_activity_message_bottom_0".equals(tag)) {
            return new LayoutActivityMessageBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_message_bottom is invalid. Received: " + tag);
        }
        case 193: {
          if ("layout/layout_agency_badge_0".equals(tag)) {
            return new LayoutAgencyBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_agency_badge is invalid. Received: " + tag);
        }
        case 194: {
          if ("layout/layout_big_gift_0".equals(tag)) {
            return new LayoutBigGiftBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_big_gift is invalid. Received: " + tag);
        }
        case 195: {
          if ("layout/layout_card_preview_view_0".equals(tag)) {
            return new LayoutCardPreviewViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_card_preview_view is invalid. Received: " + tag);
        }
        case 196: {
          if ("layout/layout_custom_range_slider_0".equals(tag)) {
            return new LayoutCustomRangeSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_range_slider is invalid. Received: " + tag);
        }
        case 197: {
          if ("layout/layout_discover_leaderboard_placement_user_0".equals(tag)) {
            return new LayoutDiscoverLeaderboardPlacementUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_leaderboard_placement_user is invalid. Received: " + tag);
        }
        case 198: {
          if ("layout/layout_discover_popular_user_list_0".equals(tag)) {
            return new LayoutDiscoverPopularUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_popular_user_list is invalid. Received: " + tag);
        }
        case 199: {
          if ("layout/layout_empty_inbox_main_tab_0".equals(tag)) {
            return new LayoutEmptyInboxMainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_inbox_main_tab is invalid. Received: " + tag);
        }
        case 200: {
          if ("layout/layout_empty_inbox_others_tab_0".equals(tag)) {
            return new LayoutEmptyInboxOthersTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_inbox_others_tab is invalid. Received: " + tag);
        }
    }
    // Only ids outside 151..200 reach this line, since every case inside the range either returns
    // or throws. Callers must therefore treat null as "not handled here" and must not dereference
    // the result without a check.
    return null;
  }

}
