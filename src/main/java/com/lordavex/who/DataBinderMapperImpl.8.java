package com.lordavex.who;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavex.who.databinding.CustomAudioMessageViewBindingImpl;
import com.lordavex.who.databinding.CustomLoginEditTextBindingImpl;
import com.lordavex.who.databinding.ItemLayeredMediaViewBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamIncomingGiftsBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamTopViewBindingImpl;
import com.lordavex.who.databinding.LayoutBigGiftBindingImpl;
import com.lordavex.who.databinding.LayoutCardPreviewViewBindingImpl;
import com.lordavex.who.databinding.LayoutImageViewCoinBindingImpl;
import com.lordavex.who.databinding.LayoutRefreshButtonBindingImpl;
import com.lordavex.who.databinding.LayoutSupervisedCallWarningSafetyModeBindingImpl;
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
import com.lordavex.who.databinding.ViewInCallNotificationBindingImpl;
import com.lordavex.who.databinding.ViewLinkedAccountBindingImpl;
import com.lordavex.who.databinding.ViewMediaThumbnailContainerBindingImpl;
import com.lordavex.who.databinding.ViewNotificationPermissionBannerBindingImpl;
import com.lordavex.who.databinding.ViewPermissionRequestRowBindingImpl;
import com.lordavex.who.databinding.ViewPngGiftBindingImpl;
import com.lordavex.who.databinding.ViewPremiumMediaUploadProgressBindingImpl;
import com.lordavex.who.databinding.ViewRadioGroupSelectionBindingImpl;
import com.lordavex.who.databinding.ViewSpecialGiftVipProfileImageBindingImpl;
import com.lordavex.who.databinding.ViewSpecialOfferCoinBannerBindingImpl;
import com.lordavex.who.databinding.ViewSpecialOfferCrazySaleButtonBindingImpl;
import com.lordavex.who.databinding.ViewVerticalSeekBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to binding classes. Each handled layout has a local id from 1 to 300 in
 * INTERNAL_LAYOUT_ID_LOOKUP, and 0 means the layout is not handled here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for 300 entries, matching the highest local id used in the switches below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(300);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The cast assumes every stored value is a String; any other type throws ClassCastException
    // here.
    String tmpVal = (String) InnerBrLookup.bindingVariableNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id with no entry yields 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so anything not positive means this mapper has no binding for the
    // layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout this mapper handles must carry a tag on its view. A missing tag throws instead of
      // returning null, so it cannot be mistaken for an unhandled layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits local ids into groups of 50, each handled by its own method. For example, 1..50
      // goes to group 0, 168 goes to (167)/50 = 3, and 300 goes to (299)/50 = 5. A local id above
      // 300 matches no case and returns null.
      switch((localizedLayoutId-1)/50) {
        case  0:
        {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        case  1:
        {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
        case  2:
        {
          return internalGetViewDataBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        case  3:
        {
          return internalGetViewDataBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        case  4:
        {
          return internalGetViewDataBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        case  5:
        {
          return internalGetViewDataBinding5(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same "not found" result, 0, as an unknown name.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByName.get(tag);
    // The null check guards the unboxing, since a missing name would otherwise throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the other views in the array are passed on
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the exact local id, not the group of 50. Only the ids listed here can be built
      // from a View[]; any other handled id returns null. Case order does not affect matching, so
      // new cases may go anywhere.
      switch(localizedLayoutId) {
        case  59: {
          // The tag must equal this exact string, including the "layout/" prefix and "_0" suffix.
          // Any other tag throws rather than returning null, and the message includes the received
          // tag.
          if ("layout/custom_audio_message_view_0".equals(tag)) {
            return new CustomAudioMessageViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_audio_message_view is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/custom_login_edit_text_0".equals(tag)) {
            return new CustomLoginEditTextBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_login_edit_text is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/item_layered_media_view_0".equals(tag)) {
            return new ItemLayeredMediaViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_layered_media_view is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/item_livestream_incoming_gifts_0".equals(tag)) {
            return new ItemLivestreamIncomingGiftsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_livestream_incoming_gifts is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/item_livestream_top_view_0".equals(tag)) {
            return new ItemLivestreamTopViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_livestream_top_view is invalid. Received: " + tag);
        }
        case  203: {
          if ("layout/layout_image_view_coin_0".equals(tag)) {
            return new LayoutImageViewCoinBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_image_view_coin is invalid. Received: " + tag);
        }
        case  211: {
          if ("layout/layout_refresh_button_0".equals(tag)) {
            return new LayoutRefreshButtonBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_button is invalid. Received: " + tag);
        }
        case  218: {
          if ("layout/layout_supervised_call_warning_safety_mode_0".equals(tag)) {
            return new LayoutSupervisedCallWarningSafetyModeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_supervised_call_warning_safety_mode is invalid. Received: " + tag);
        }
        case  300: {
          if ("layout/view_vertical_seek_bar_0".equals(tag)) {
            return new ViewVerticalSeekBarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_vertical_seek_bar is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/layout_big_gift_0".equals(tag)) {
            return new LayoutBigGiftBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_big_gift is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/layout_card_preview_view_0".equals(tag)) {
            return new LayoutCardPreviewViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_card_preview_view is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/view_animation_supervised_call_0".equals(tag)) {
            return new ViewAnimationSupervisedCallBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_animation_supervised_call is invalid. Received: " + tag);
        }
        case  277: {
          if ("layout/view_apply_streamer_page_title_0".equals(tag)) {
            return new ViewApplyStreamerPageTitleBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_apply_streamer_page_title is invalid. Received: " + tag);
        }
        case  278: {
          if ("layout/view_banner_0".equals(tag)) {
            return new ViewBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/view_circular_profile_picture_0".equals(tag)) {
            return new ViewCircularProfilePictureBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_circular_profile_picture is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/view_color_picker_0".equals(tag)) {
            return new ViewColorPickerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_color_picker is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/view_copy_clipboard_0".equals(tag)) {
            return new ViewCopyClipboardBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_copy_clipboard is invalid. Received: " + tag);
        }
        case  282: {
          if ("layout/view_countdown_digit_0".equals(tag)) {
            return new ViewCountdownDigitBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_digit is invalid. Received: " + tag);
        }
        case  283: {
          if ("layout/view_countdown_digit_group_0".equals(tag)) {
            return new ViewCountdownDigitGroupBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_digit_group is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/view_countdown_timer_0".equals(tag)) {
            return new ViewCountdownTimerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/view_country_phone_code_0".equals(tag)) {
            return new ViewCountryPhoneCodeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_country_phone_code is invalid. Received: " + tag);
        }
        case  287: {
          if ("layout/view_in_call_notification_0".equals(tag)) {
            return new ViewInCallNotificationBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_in_call_notification is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/view_linked_account_0".equals(tag)) {
            return new ViewLinkedAccountBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_linked_account is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/view_media_thumbnail_container_0".equals(tag)) {
            return new ViewMediaThumbnailContainerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_media_thumbnail_container is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/view_notification_permission_banner_0".equals(tag)) {
            return new ViewNotificationPermissionBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_notification_permission_banner is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/view_permission_request_row_0".equals(tag)) {
            return new ViewPermissionRequestRowBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_permission_request_row is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/view_png_gift_0".equals(tag)) {
            return new ViewPngGiftBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_png_gift is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/view_premium_media_upload_progress_0".equals(tag)) {
            return new ViewPremiumMediaUploadProgressBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_premium_media_upload_progress is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/view_radio_group_selection_0".equals(tag)) {
            return new ViewRadioGroupSelectionBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_radio_group_selection is invalid. Received: " + tag);
        }
        case  296: {
          if ("layout/view_special_gift_vip_profile_image_0".equals(tag)) {
            return new ViewSpecialGiftVipProfileImageBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_special_gift_vip_profile_image is invalid. Received: " + tag);
        }
        case  297: {
          if ("layout/view_special_offer_coin_banner_0".equals(tag)) {
            return new ViewSpecialOfferCoinBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_special_offer_coin_banner is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/view_special_offer_crazy_sale_button_0".equals(tag)) {
            return new ViewSpecialOfferCrazySaleButtonBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_special_offer_crazy_sale_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Holds the name-to-id table for getLayoutId. It is sized like the local id table, and a name
   * not present resolves to 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(300);
  }
}
