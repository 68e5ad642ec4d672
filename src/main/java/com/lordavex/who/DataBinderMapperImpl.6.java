package com.lordavex.who;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavex.who.databinding.LayoutEnterPrivateLivestreamDialogBindingImpl;
import com.lordavex.who.databinding.LayoutHybridWebContainerBindingImpl;
import com.lordavex.who.databinding.LayoutImageViewCoinBindingImpl;
import com.lordavex.who.databinding.LayoutInboxConversationTabBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamBottomViewBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamContainerBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamTermsBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBindingImpl;
import com.lordavex.who.databinding.LayoutMainProfileButtonBindingImpl;
import com.lordavex.who.databinding.LayoutProfileFollowSummaryBindingImpl;
import com.lordavex.who.databinding.LayoutRefreshButtonBindingImpl;
import com.lordavex.who.databinding.LayoutResellerBadgeBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedBaseBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedBroadcasterBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedSummaryBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedViewerBindingImpl;
import com.lordavex.who.databinding.LayoutStreamPausedOverlayBindingImpl;
import com.lordavex.who.databinding.LayoutSupervisedCallWarningSafetyModeBindingImpl;
import com.lordavex.who.databinding.LayoutTutorialSpeechBubbleBindingImpl;
import com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBindingImpl;
import com.lordavex.who.databinding.LayoutVipPrivilagesBindingImpl;
import com.lordavex.who.databinding.LayoutVirtualViewPagerBindingImpl;
import com.lordavex.who.databinding.ListItemAgencyMessageBindingImpl;
import com.lordavex.who.databinding.ListItemPremiumMediaGiftMessageBindingImpl;
import com.lordavex.who.databinding.ListitemBlockedUserBindingImpl;
import com.lordavex.who.databinding.ListitemCallHistoryBindingImpl;
import com.lordavex.who.databinding.ListitemFailedPremiumMediaBindingImpl;
import com.lordavex.who.databinding.ListitemFavoriteCardUserBindingImpl;
import com.lordavex.who.databinding.ListitemFavoriteUserBindingImpl;
import com.lordavex.who.databinding.ListitemInboxNativeAdBindingImpl;
import com.lordavex.who.databinding.ListitemInboxNativeAdContainerBindingImpl;
import com.lordavex.who.databinding.ListitemInboxProgressBindingImpl;
import com.lordavex.who.databinding.ListitemInboxRewardedBindingImpl;
import com.lordavex.who.databinding.ListitemInboxUserBindingImpl;
import com.lordavex.who.databinding.ListitemLeaderboardRankingBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeAnnouncementBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeDateBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeGiftAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeGiftMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatWarningBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeMissedCallAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeMissedCallMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypePremiumMediaBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeSupportBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeTextAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeTextMineBindingImpl;

/**
 * Maps the internal layout ids 201 to 250 onto their binding classes. Each id accepts exactly one
 * tag string, and a mismatched tag is an error, not a miss. Every call builds a new binding
 * instance, and nothing is cached here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns null only when internalId falls outside 201 to 250, so the caller can tell "not
   * handled here" apart from a bad tag. For a known id, the result is never null: the method
   * either returns a binding or throws. The component is passed through unchanged and may be
   * whatever the caller supplies.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases are numbered consecutively and ordered by layout name. Each number must stay
    // paired with the same tag and class. Moving a name to another number would make that id build
    // the wrong binding or reject a valid tag.
    switch (internalId) {
      case 201: {
        // The literal sits on the left of equals so that a null tag takes the throwing path
        // instead of causing a NullPointerException. A tag of any other type, such as a non-String
        // object, also fails the comparison. The "_0" suffix is part of the match, so
        // "layout/layout_enter_private_livestream_dialog_1" is rejected for this id.
        if("layout/layout_enter_private_livestream_dialog_0".equals(tag)) {
          return new LayoutEnterPrivateLivestreamDialogBindingImpl(component, view);
        }
        // String concatenation turns a null tag into the text "null". For example, id 201 with no
        // tag fails with "...is invalid. Received: null".
        throw new IllegalArgumentException("The tag for layout_enter_private_livestream_dialog is invalid. Received: " + tag);
      }
      case 202: {
        if("layout/layout_hybrid_web_container_0".equals(tag)) {
          return new LayoutHybridWebContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hybrid_web_container is invalid. Received: " + tag);
      }
      case 203: {
        if("layout/layout_image_view_coin_0".equals(tag)) {
          // This binding is built from an array of root views, not a single view. The one view is
          // wrapped in a one-element array to fit that constructor. Switching to the single-view
          // form would not match how this class is constructed.
          return new LayoutImageViewCoinBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_image_view_coin is invalid. Received: " + tag);
      }
      case 204: {
        if("layout/layout_inbox_conversation_tab_0".equals(tag)) {
          return new LayoutInboxConversationTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_conversation_tab is invalid. Received: " + tag);
      }
      case 205: {
        if("layout/layout_livestream_bottom_view_0".equals(tag)) {
          return new LayoutLivestreamBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_bottom_view is invalid. Received: " + tag);
      }
      case 206: {
        if("layout/layout_livestream_container_0".equals(tag)) {
          return new LayoutLivestreamContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_container is invalid. Received: " + tag);
      }
      case 207: {
        if("layout/layout_livestream_terms_0".equals(tag)) {
          return new LayoutLivestreamTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_terms is invalid. Received: " + tag);
      }
      case 208: {
        if("layout/layout_livestream_vip_user_enter_0".equals(tag)) {
          return new LayoutLivestreamVipUserEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_vip_user_enter is invalid. Received: " + tag);
      }
      case 209: {
        if("layout/layout_main_profile_button_0".equals(tag)) {
          return new LayoutMainProfileButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_profile_button is invalid. Received: " + tag);
      }
      case 210: {
        if("layout/layout_profile_follow_summary_0".equals(tag)) {
          return new LayoutProfileFollowSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_follow_summary is invalid. Received: " + tag);
      }
      case 211: {
        if("layout/layout_refresh_button_0".equals(tag)) {
          // Like id 203, this binding takes an array of root views, so the single view is wrapped
          // in a one-element array.
          return new LayoutRefreshButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_refresh_button is invalid. Received: " + tag);
      }
      case 212: {
        if("layout/layout_reseller_badge_0".equals(tag)) {
          return new LayoutResellerBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reseller_badge is invalid. Received: " + tag);
      }
      case 213: {
        if("layout/layout_stream_finished_base_0".equals(tag)) {
          return new LayoutStreamFinishedBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_base is invalid. Received: " + tag);
      }
      case 214: {
        if("layout/layout_stream_finished_broadcaster_0".equals(tag)) {
          return new LayoutStreamFinishedBroadcasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_broadcaster is invalid. Received: " + tag);
      }
      case 215: {
        if("layout/layout_stream_finished_summary_0".equals(tag)) {
          return new LayoutStreamFinishedSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_summary is invalid. Received: " + tag);
      }
      case 216: {
        if("layout/layout_stream_finished_viewer_0".equals(tag)) {
          return new LayoutStreamFinishedViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_viewer is invalid. Received: " + tag);
      }
      case 217: {
        if("layout/layout_stream_paused_overlay_0".equals(tag)) {
          return new LayoutStreamPausedOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_paused_overlay is invalid. Received: " + tag);
      }
      case 218: {
        if("layout/layout_supervised_call_warning_safety_mode_0".equals(tag)) {
          // This is the third binding in this range that takes a one-element array of root views
          // rather than the view itself.
          return new LayoutSupervisedCallWarningSafetyModeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_supervised_call_warning_safety_mode is invalid. Received: " + tag);
      }
      case 219: {
        if("layout/layout_tutorial_speech_bubble_0".equals(tag)) {
          return new LayoutTutorialSpeechBubbleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tutorial_speech_bubble is invalid. Received: " + tag);
      }
      case 220: {
        if("layout/layout_vip_new_unlimited_message_0".equals(tag)) {
          return new LayoutVipNewUnlimitedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vip_new_unlimited_message is invalid. Received: " + tag);
      }
      case 221: {
        // The tag and the class name are compared and used exactly as written. If the layout
        // resource is renamed, this literal, the message and the class reference must change
        // together, or inflating it will throw.
        if("layout/layout_vip_privilages_0".equals(tag)) {
          return new LayoutVipPrivilagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vip_privilages is invalid. Received: " + tag);
      }
      case 222: {
        if("layout/layout_virtual_view_pager_0".equals(tag)) {
          return new LayoutVirtualViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_virtual_view_pager is invalid. Received: " + tag);
      }
      case 223: {
        // From here on, the layout names start with "list_item_" and then "listitem_". Both
        // prefixes are matched literally, so these two spellings are not interchangeable.
        if("layout/list_item_agency_message_0".equals(tag)) {
          return new ListItemAgencyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_agency_message is invalid. Received: " + tag);
      }
      case 224: {
        if("layout/list_item_premium_media_gift_message_0".equals(tag)) {
          return new ListItemPremiumMediaGiftMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_premium_media_gift_message is invalid. Received: " + tag);
      }
      case 225: {
        // Several list item bindings below share the "listitem_" prefix but differ only in their
        // suffix. Examples are gift_addressee and gift_mine, or text_addressee and text_mine.
        // Swapping two tags between cases would not fail at compile time; it would only show up as
        // a thrown exception or a mismatched binding at runtime.
        if("layout/listitem_blocked_user_0".equals(tag)) {
          return new ListitemBlockedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_blocked_user is invalid. Received: " + tag);
      }
      case 226: {
        if("layout/listitem_call_history_0".equals(tag)) {
          return new ListitemCallHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_call_history is invalid. Received: " + tag);
      }
      case 227: {
        if("layout/listitem_failed_premium_media_0".equals(tag)) {
          return new ListitemFailedPremiumMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_failed_premium_media is invalid. Received: " + tag);
      }
      case 228: {
        if("layout/listitem_favorite_card_user_0".equals(tag)) {
          return new ListitemFavoriteCardUserBindingImpl(component, view);
        }
        // The names of ids 230 and 231 differ only by "_container". Because equals needs the whole
        // string to match, "layout/listitem_inbox_native_ad_0" is accepted by 230 and rejected by
        // 231.
        throw new IllegalArgumentException("The tag for listitem_favorite_card_user is invalid. Received: " + tag);
      }
      case 229: {
        if("layout/listitem_favorite_user_0".equals(tag)) {
          return new ListitemFavoriteUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_favorite_user is invalid. Received: " + tag);
      }
      case 230: {
        if("layout/listitem_inbox_native_ad_0".equals(tag)) {
          return new ListitemInboxNativeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_native_ad is invalid. Received: " + tag);
      }
      case 231: {
        if("layout/listitem_inbox_native_ad_container_0".equals(tag)) {
          return new ListitemInboxNativeAdContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_native_ad_container is invalid. Received: " + tag);
      }
      case 232: {
        if("layout/listitem_inbox_progress_0".equals(tag)) {
          return new ListitemInboxProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_progress is invalid. Received: " + tag);
      }
      case 233: {
        if("layout/listitem_inbox_rewarded_0".equals(tag)) {
          return new ListitemInboxRewardedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_rewarded is invalid. Received: " + tag);
      }
      case 234: {
        if("layout/listitem_inbox_user_0".equals(tag)) {
          return new ListitemInboxUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_user is invalid. Received: " + tag);
      }
      case 235: {
        if("layout/listitem_leaderboard_ranking_0".equals(tag)) {
          return new ListitemLeaderboardRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_leaderboard_ranking is invalid. Received: " + tag);
      }
      case 236: {
        if("layout/listitem_message_type_announcement_0".equals(tag)) {
          return new ListitemMessageTypeAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_announcement is invalid. Received: " + tag);
      }
      case 237: {
        if("layout/listitem_message_type_date_0".equals(tag)) {
          return new ListitemMessageTypeDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_date is invalid. Received: " + tag);
      }
      case 238: {
        if("layout/listitem_message_type_gift_addressee_0".equals(tag)) {
          return new ListitemMessageTypeGiftAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_gift_addressee is invalid. Received: " + tag);
      }
      case 239: {
        if("layout/listitem_message_type_gift_mine_0".equals(tag)) {
          return new ListitemMessageTypeGiftMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_gift_mine is invalid. Received: " + tag);
      }
      case 240: {
        // The live chat variants at ids 240 to 244 are separate layouts from the plain gift and
        // text variants at ids 238, 239, 249 and 250. Each has its own tag and class, even where
        // the names overlap.
        if("layout/listitem_message_type_live_chat_gift_addressee_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatGiftAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_gift_addressee is invalid. Received: " + tag);
      }
      case 241: {
        if("layout/listitem_message_type_live_chat_gift_mine_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatGiftMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_gift_mine is invalid. Received: " + tag);
      }
      case 242: {
        if("layout/listitem_message_type_live_chat_text_addressee_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatTextAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_text_addressee is invalid. Received: " + tag);
      }
      case 243: {
        if("layout/listitem_message_type_live_chat_text_mine_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatTextMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_text_mine is invalid. Received: " + tag);
      }
      case 244: {
        if("layout/listitem_message_type_live_chat_warning_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_warning is invalid. Received: " + tag);
      }
      case 245: {
        if("layout/listitem_message_type_missed_call_addressee_0".equals(tag)) {
          return new ListitemMessageTypeMissedCallAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_missed_call_addressee is invalid. Received: " + tag);
      }
      case 246: {
        if("layout/listitem_message_type_missed_call_mine_0".equals(tag)) {
          return new ListitemMessageTypeMissedCallMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_missed_call_mine is invalid. Received: " + tag);
      }
      case 247: {
        if("layout/listitem_message_type_premium_media_0".equals(tag)) {
          return new ListitemMessageTypePremiumMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_premium_media is invalid. Received: " + tag);
      }
      case 248: {
        if("layout/listitem_message_type_support_0".equals(tag)) {
          return new ListitemMessageTypeSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_support is invalid. Received: " + tag);
      }
      case 249: {
        if("layout/listitem_message_type_text_addressee_0".equals(tag)) {
          return new ListitemMessageTypeTextAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_text_addressee is invalid. Received: " + tag);
      }
      case 250: {
        if("layout/listitem_message_type_text_mine_0".equals(tag)) {
          return new ListitemMessageTypeTextMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_text_mine is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched the id. Because every matched case returns or throws,
    // falling through here always means the id is outside 201 to 250.
    return null;
  }
}
