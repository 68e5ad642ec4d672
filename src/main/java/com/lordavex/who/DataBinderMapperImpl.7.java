package com.lordavex.who;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageMineBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationLikedBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationProgressBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationUserBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationUserLikedProgressBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserLiveTabBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserStoryTabBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserTabBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserTabProgressBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUsersAgeFilterFooterBindingImpl;
import com.lordavex.who.databinding.ListitemPremiumMediaOversizeBindingImpl;
import com.lordavex.who.databinding.ListitemPremiumMediaReceiverBindingImpl;
import com.lordavex.who.databinding.ListitemProfilePhotoAddBindingImpl;
import com.lordavex.who.databinding.ListitemProfilePhotoBindingImpl;
import com.lordavex.who.databinding.ListitemProfileStoryAddBindingImpl;
import com.lordavex.who.databinding.ListitemProfileStoryBindingImpl;
import com.lordavex.who.databinding.ListitemPurchaseCoinBindingImpl;
import com.lordavex.who.databinding.ListitemPurchaseMatchBindingImpl;
import com.lordavex.who.databinding.ListitemPurchaseMessageBindingImpl;
import com.lordavex.who.databinding.ListitemRegionSelectionBindingImpl;
import com.lordavex.who.databinding.ListitemWelcomeMessageAddMediaBindingImpl;
import com.lordavex.who.databinding.ListitemWelcomeMessageMediaBindingImpl;
import com.lordavex.who.databinding.PageradapterPremiumMediaGiftsBindingImpl;
import com.lordavex.who.databinding.SelectionInformationBindingImpl;
import com.lordavex.who.databinding.ViewAnimationSupervisedCallBindingImpl;
import com.lordavex.who.databinding.ViewApplyStreamerPageTitleBindingImpl;
import com.lordavex.who.databinding.ViewBannerBindingImpl;
import com.lordavex.who.databinding.ViewCircularProfilePictureBindingImpl;
import com.lordavex.who.databinding.ViewColorPickerBindingImpl;
import com.lordavex.who.databinding.ViewCopyClipboardBindingImpl;
import com.lordavex.who.databinding.ViewCountdownDigitBindingImpl;
import com.lordavex.who.databinding.ViewCountdownDigitGroupBindingImpl;
import com.lordavex.who.databinding.ViewCountdownTimerBindingImpl;
import com.lordavex.who.databinding.ViewCountryPhoneCodeBindingImpl;
import com.lordavex.who.databinding.ViewGiftSelectionBindingImpl;
import com.lordavex.who.databinding.ViewInCallNotificationBindingImpl;
import com.lordavex.who.databinding.ViewLinkedAccountBindingImpl;
import com.lordavex.who.databinding.ViewMediaThumbnailContainerBindingImpl;
import com.lordavex.who.databinding.ViewMockWatchStreamBindingImpl;
import com.lordavex.who.databinding.ViewNotificationPermissionBannerBindingImpl;
import com.lordavex.who.databinding.ViewPermissionRequestRowBindingImpl;
import com.lordavex.who.databinding.ViewPngGiftBindingImpl;
import com.lordavex.who.databinding.ViewPremiumMediaUploadProgressBindingImpl;
import com.lordavex.who.databinding.ViewRadioGroupSelectionBindingImpl;
import com.lordavex.who.databinding.ViewSpecialGiftVipProfileImageBindingImpl;
import com.lordavex.who.databinding.ViewSpecialOfferCoinBannerBindingImpl;
import com.lordavex.who.databinding.ViewSpecialOfferCrazySaleButtonBindingImpl;
import com.lordavex.who.databinding.ViewSuccessPasswordChangedDialogBindingImpl;
import com.lordavex.who.databinding.ViewVerticalSeekBarBindingImpl;

/**
 * Resolves one layout per internal id for the data binding framework. This class covers the
 * consecutive ids 251 to 300, which run in alphabetical order of layout name from
 * listitem_message_type_video_and_image_addressee to view_vertical_seek_bar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for a root view whose layout id is in 251..300. The id picks the binding
   * class, and the tag must then match that layout exactly or the call throws. Any id outside this
   * range falls through every case and returns null, so the caller must not treat null as a failed
   * tag check.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case handles exactly one layout and never falls through into the next. Every case body
    // either returns a new binding or throws, so adding a case needs both branches.
    switch(internalId) {
      case  251: {
        // The tag must equal the full string "layout/<name>_0", including the "layout/" prefix and
        // the "_0" suffix. A tag with any other suffix fails, as does a tag naming a different
        // layout. The literal is the receiver of equals, so a null tag gives false here instead of
        // a NullPointerException. Null then takes the throw path with "Received: null".
        if ("layout/listitem_message_type_video_and_image_addressee_0".equals(tag)) {
          return new ListitemMessageTypeVideoAndImageAddresseeBindingImpl(component, view);
        }
        // A mismatch throws instead of returning null, so a view whose tag points at another
        // layout is reported with the tag it actually carried. The message uses the bare layout
        // name, without the "layout/" prefix or the "_0" suffix.
        throw new IllegalArgumentException("The tag for listitem_message_type_video_and_image_addressee is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/listitem_message_type_video_and_image_mine_0".equals(tag)) {
          return new ListitemMessageTypeVideoAndImageMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_video_and_image_mine is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/listitem_pastconversation_liked_0".equals(tag)) {
          return new ListitemPastconversationLikedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_liked is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/listitem_pastconversation_progress_0".equals(tag)) {
          return new ListitemPastconversationProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_progress is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/listitem_pastconversation_user_0".equals(tag)) {
          return new ListitemPastconversationUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_user is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/listitem_pastconversation_user_liked_progress_0".equals(tag)) {
          return new ListitemPastconversationUserLikedProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_user_liked_progress is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/listitem_popular_user_live_tab_0".equals(tag)) {
          return new ListitemPopularUserLiveTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_live_tab is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/listitem_popular_user_story_tab_0".equals(tag)) {
          return new ListitemPopularUserStoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_story_tab is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/listitem_popular_user_tab_0".equals(tag)) {
          return new ListitemPopularUserTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_tab is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/listitem_popular_user_tab_progress_0".equals(tag)) {
          return new ListitemPopularUserTabProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_tab_progress is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/listitem_popular_users_age_filter_footer_0".equals(tag)) {
          return new ListitemPopularUsersAgeFilterFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_users_age_filter_footer is invalid. Received: " + tag);
      }
      case  262: {
        if ("layout/listitem_premium_media_oversize_0".equals(tag)) {
          return new ListitemPremiumMediaOversizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_premium_media_oversize is invalid. Received: " + tag);
      }
      case  263: {
        if ("layout/listitem_premium_media_receiver_0".equals(tag)) {
          return new ListitemPremiumMediaReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_premium_media_receiver is invalid. Received: " + tag);
      }
      case  264: {
        if ("layout/listitem_profile_photo_0".equals(tag)) {
          return new ListitemProfilePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_photo is invalid. Received: " + tag);
      }
      case  265: {
        if ("layout/listitem_profile_photo_add_0".equals(tag)) {
          return new ListitemProfilePhotoAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_photo_add is invalid. Received: " + tag);
      }
      case  266: {
        if ("layout/listitem_profile_story_0".equals(tag)) {
          return new ListitemProfileStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_story is invalid. Received: " + tag);
      }
      case  267: {
        if ("layout/listitem_profile_story_add_0".equals(tag)) {
          return new ListitemProfileStoryAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_story_add is invalid. Received: " + tag);
      }
      case  268: {
        if ("layout/listitem_purchase_coin_0".equals(tag)) {
          return new ListitemPurchaseCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_purchase_coin is invalid. Received: " + tag);
      }
      case  269: {
        if ("layout/listitem_purchase_match_0".equals(tag)) {
          return new ListitemPurchaseMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_purchase_match is invalid. Received: " + tag);
      }
      case  270: {
        if ("layout/listitem_purchase_message_0".equals(tag)) {
          return new ListitemPurchaseMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_purchase_message is invalid. Received: " + tag);
      }
      case  271: {
        if ("layout/listitem_region_selection_0".equals(tag)) {
          return new ListitemRegionSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_region_selection is invalid. Received: " + tag);
      }
      case  272: {
        if ("layout/listitem_welcome_message_add_media_0".equals(tag)) {
          return new ListitemWelcomeMessageAddMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_welcome_message_add_media is invalid. Received: " + tag);
      }
      case  273: {
        if ("layout/listitem_welcome_message_media_0".equals(tag)) {
          return new ListitemWelcomeMessageMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_welcome_message_media is invalid. Received: " + tag);
      }
      case  274: {
        if ("layout/pageradapter_premium_media_gifts_0".equals(tag)) {
          return new PageradapterPremiumMediaGiftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pageradapter_premium_media_gifts is invalid. Received: " + tag);
      }
      case  275: {
        if ("layout/selection_information_0".equals(tag)) {
          return new SelectionInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_information is invalid. Received: " + tag);
      }
      // From this case on, most bindings are built from a one-element View array that holds only
      // the given root view. Cases 286, 290 and 299 still pass the single view. Each call has to
      // match the constructor its binding class declares, so the two forms cannot be swapped or
      // unified.
      case  276: {
        if ("layout/view_animation_supervised_call_0".equals(tag)) {
          // The array always holds exactly one element, the view whose tag was just checked. No
          // other view in the array is examined.
          return new ViewAnimationSupervisedCallBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_animation_supervised_call is invalid. Received: " + tag);
      }
      case  277: {
        if ("layout/view_apply_streamer_page_title_0".equals(tag)) {
          return new ViewApplyStreamerPageTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_apply_streamer_page_title is invalid. Received: " + tag);
      }
      case  278: {
        if ("layout/view_banner_0".equals(tag)) {
          return new ViewBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
      }
      case  279: {
        if ("layout/view_circular_profile_picture_0".equals(tag)) {
          return new ViewCircularProfilePictureBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_circular_profile_picture is invalid. Received: " + tag);
      }
      case  280: {
        if ("layout/view_color_picker_0".equals(tag)) {
          return new ViewColorPickerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_color_picker is invalid. Received: " + tag);
      }
      case  281: {
        if ("layout/view_copy_clipboard_0".equals(tag)) {
          return new ViewCopyClipboardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_copy_clipboard is invalid. Received: " + tag);
      }
      case  282: {
        if ("layout/view_countdown_digit_0".equals(tag)) {
          return new ViewCountdownDigitBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_countdown_digit is invalid. Received: " + tag);
      }
      case  283: {
        if ("layout/view_countdown_digit_group_0".equals(tag)) {
          return new ViewCountdownDigitGroupBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_countdown_digit_group is invalid. Received: " + tag);
      }
      case  284: {
        if ("layout/view_countdown_timer_0".equals(tag)) {
          return new ViewCountdownTimerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
      }
      case  285: {
        if ("layout/view_country_phone_code_0".equals(tag)) {
          return new ViewCountryPhoneCodeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_country_phone_code is invalid. Received: " + tag);
      }
      case  286: {
        if ("layout/view_gift_selection_0".equals(tag)) {
          // Unlike its neighbours, this binding takes the view directly and not wrapped in an
          // array.
          return new ViewGiftSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_selection is invalid. Received: " + tag);
      }
      case  287: {
        if ("layout/view_in_call_notification_0".equals(tag)) {
          return new ViewInCallNotificationBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_in_call_notification is invalid. Received: " + tag);
      }
      case  288: {
        if ("layout/view_linked_account_0".equals(tag)) {
          return new ViewLinkedAccountBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_linked_account is invalid. Received: " + tag);
      }
      case  289: {
        if ("layout/view_media_thumbnail_container_0".equals(tag)) {
          return new ViewMediaThumbnailContainerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_media_thumbnail_container is invalid. Received: " + tag);
      }
      case  290: {
        if ("layout/view_mock_watch_stream_0".equals(tag)) {
          // This is a single-view constructor between array-form cases, and it must stay that way
          // to match the binding class.
          return new ViewMockWatchStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mock_watch_stream is invalid. Received: " + tag);
      }
      case  291: {
        if ("layout/view_notification_permission_banner_0".equals(tag)) {
          return new ViewNotificationPermissionBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_notification_permission_banner is invalid. Received: " + tag);
      }
      case  292: {
        if ("layout/view_permission_request_row_0".equals(tag)) {
          return new ViewPermissionRequestRowBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_permission_request_row is invalid. Received: " + tag);
      }
      case  293: {
        if ("layout/view_png_gift_0".equals(tag)) {
          return new ViewPngGiftBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_png_gift is invalid. Received: " + tag);
      }
      case  294: {
        if ("layout/view_premium_media_upload_progress_0".equals(tag)) {
          return new ViewPremiumMediaUploadProgressBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_premium_media_upload_progress is invalid. Received: " + tag);
      }
      case  295: {
        if ("layout/view_radio_group_selection_0".equals(tag)) {
          return new ViewRadioGroupSelectionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_radio_group_selection is invalid. Received: " + tag);
      }
      case  296: {
        if ("layout/view_special_gift_vip_profile_image_0".equals(tag)) {
          return new ViewSpecialGiftVipProfileImageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_special_gift_vip_profile_image is invalid. Received: " + tag);
      }
      case  297: {
        if ("layout/view_special_offer_coin_banner_0".equals(tag)) {
          return new ViewSpecialOfferCoinBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_special_offer_coin_banner is invalid. Received: " + tag);
      }
      case  298: {
        if ("layout/view_special_offer_crazy_sale_button_0".equals(tag)) {
          return new ViewSpecialOfferCrazySaleButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_special_offer_crazy_sale_button is invalid. Received: " + tag);
      }
      case  299: {
        if ("layout/view_success_password_changed_dialog_0".equals(tag)) {
          // This is also a single-view constructor, while the cases before and after it use the
          // array form.
          return new ViewSuccessPasswordChangedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_success_password_changed_dialog is invalid. Received: " + tag);
      }
      case  300: {
        if ("layout/view_vertical_seek_bar_0".equals(tag)) {
          return new ViewVerticalSeekBarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_vertical_seek_bar is invalid. Received: " + tag);
      }
    }
    // Reached only for ids this method does not list. Returning null here lets the caller move on
    // to the mapper method that owns that id. Tag errors never reach this line because every
    // listed case returns or throws.
    return null;
  }

}
