/*
 * Copies view references from an inflated layout into fields of a PrivateCallActivity, and later
 * clears them. The constructor looks up each view by resource id under the given root and assigns
 * it to the matching activity field. unbind() drops the activity reference and then sets every one
 * of those fields to null. The two methods share one piece of state, the target: construction sets
 * it and unbind clears it, so a binding can be unbound exactly once. A field added to the
 * constructor also needs a matching null assignment in unbind, or it will not be released.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.BigGiftView;
import com.lordavex.who.customviews.ChatEditText;
import com.lordavex.who.customviews.InCallNotificationView;

/**
 * Implements ButterKnife's Unbinder. Whoever creates this binding keeps the object and calls
 * unbind() when the activity's views should no longer be held.
 */
public class PrivateCallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. unbind uses the null value to detect a second
   * call.
   */
  private PrivateCallActivity target;

  @UiThread
  public PrivateCallActivity_ViewBinding(PrivateCallActivity target, View source) {
    // Stored so that unbind() can reach the same activity whose fields are filled in below.
    this.target = target;

    // Each lookup passes four things: the root, a resource id, a description naming the
    // destination field, and the expected view class. The result is assigned directly to that
    // field of the activity, so the ids and classes here must match the layout inflated under
    // source.
    target.textViewPopularUserLikeCount = Utils.findRequiredViewAsType(source, R.id.textview_popular_user_like_count, "field 'textViewPopularUserLikeCount'", TextView.class);
    target.textViewPopularUserLikeCountTop = Utils.findRequiredViewAsType(source, R.id.textview_popular_user_like_count_small, "field 'textViewPopularUserLikeCountTop'", TextView.class);
    target.linearLayoutLikeCountTop = Utils.findRequiredViewAsType(source, R.id.linearlayout_like_count_top, "field 'linearLayoutLikeCountTop'", LinearLayout.class);
    target.textViewPopularUserCountry = Utils.findRequiredViewAsType(source, R.id.textview_popular_user_country, "field 'textViewPopularUserCountry'", TextView.class);
    target.textViewPopularUserNameAge = Utils.findRequiredViewAsType(source, R.id.textview_name_age, "field 'textViewPopularUserNameAge'", TextView.class);
    target.textViewConversationTime = Utils.findRequiredViewAsType(source, R.id.textview_conversation_time, "field 'textViewConversationTime'", TextView.class);
    target.relativelayoutCoinAmount = Utils.findRequiredViewAsType(source, R.id.relativelayout_coin_amount, "field 'relativelayoutCoinAmount'", RelativeLayout.class);
    target.textViewCoinAmount = Utils.findRequiredViewAsType(source, R.id.textView_coin_amount, "field 'textViewCoinAmount'", TextView.class);
    target.textViewGainPerMinute = Utils.findRequiredViewAsType(source, R.id.textview_gain_per_minute, "field 'textViewGainPerMinute'", TextView.class);
    target.linearlayoutCallTitle = Utils.findRequiredViewAsType(source, R.id.linearlayout_call_title, "field 'linearlayoutCallTitle'", LinearLayout.class);
    target.imageviewCallTitle = Utils.findRequiredViewAsType(source, R.id.imageview_call_title, "field 'imageviewCallTitle'", ImageView.class);
    target.textviewCallTitle = Utils.findRequiredViewAsType(source, R.id.textview_call_title, "field 'textviewCallTitle'", TextView.class);
    target.linearLayoutCallerCountryInfo = Utils.findRequiredViewAsType(source, R.id.linearlayout_caller_country_info, "field 'linearLayoutCallerCountryInfo'", LinearLayout.class);
    target.linearLayoutCallerCoinGains = Utils.findRequiredViewAsType(source, R.id.linearlayout_coin_gains, "field 'linearLayoutCallerCoinGains'", LinearLayout.class);
    target.linearLayoutPopularUserLikeCount = Utils.findRequiredViewAsType(source, R.id.linearlayout_like_count, "field 'linearLayoutPopularUserLikeCount'", LinearLayout.class);
    target.imageViewCallerCountry = Utils.findRequiredViewAsType(source, R.id.imageview_caller_country, "field 'imageViewCallerCountry'", ImageView.class);
    target.textViewCallerCountryName = Utils.findRequiredViewAsType(source, R.id.textview_caller_country_name, "field 'textViewCallerCountryName'", TextView.class);
    target.textViewCoinAmountGainSum = Utils.findRequiredViewAsType(source, R.id.textview_coin_amount_gain_sum, "field 'textViewCoinAmountGainSum'", TextView.class);
    target.constraintLayoutCallingUserInfo = Utils.findRequiredViewAsType(source, R.id.constraint_layout_calling_user_info, "field 'constraintLayoutCallingUserInfo'", ConstraintLayout.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textview_username, "field 'textViewUsername'", TextView.class);
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_profile, "field 'imageViewProfile'", ImageView.class);
    target.imageViewProfileTop = Utils.findRequiredViewAsType(source, R.id.imageview_profile_small, "field 'imageViewProfileTop'", ImageView.class);
    target.textViewConnectionStatus = Utils.findRequiredViewAsType(source, R.id.textview_connection_status, "field 'textViewConnectionStatus'", TextView.class);
    // The outer and inner containers for the remote and local video are four distinct ids, all
    // bound as FrameLayout.
    target.remoteVideoOuterView = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container_outer, "field 'remoteVideoOuterView'", FrameLayout.class);
    target.localVideoOuterView = Utils.findRequiredViewAsType(source, R.id.local_video_view_container_outer, "field 'localVideoOuterView'", FrameLayout.class);
    target.localVideoContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoContainer'", FrameLayout.class);
    target.remoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoContainer'", FrameLayout.class);
    target.callButtonsLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_call_buttons, "field 'callButtonsLinearlayout'", LinearLayout.class);
    // The class argument here is ConstraintLayout, although the field name says linear layout. The
    // field's declared type has to accept a ConstraintLayout for this assignment to compile.
    target.linearLayoutCoinGainsPerMinuteTop = Utils.findRequiredViewAsType(source, R.id.linearlayout_coin_gains_per_minute, "field 'linearLayoutCoinGainsPerMinuteTop'", ConstraintLayout.class);
    target.linearLayoutPopularUserText = Utils.findRequiredViewAsType(source, R.id.linearlayout_popular_user, "field 'linearLayoutPopularUserText'", LinearLayout.class);
    target.closeVideoButton = Utils.findRequiredViewAsType(source, R.id.button_close_video, "field 'closeVideoButton'", Button.class);
    target.bigGiftView = Utils.findRequiredViewAsType(source, R.id.big_gift_view, "field 'bigGiftView'", BigGiftView.class);
    target.linearlayoutGiftSent = Utils.findRequiredViewAsType(source, R.id.linearlayout_gift_sent, "field 'linearlayoutGiftSent'", LinearLayout.class);
    target.imageViewGiftSent = Utils.findRequiredViewAsType(source, R.id.image_view_gift_sent, "field 'imageViewGiftSent'", ImageView.class);
    target.textViewGiftSent = Utils.findRequiredViewAsType(source, R.id.text_view_gift_sent, "field 'textViewGiftSent'", TextView.class);
    target.imageViewUserCountry = Utils.findRequiredViewAsType(source, R.id.imageview_popular_user_country, "field 'imageViewUserCountry'", ImageView.class);
    // ChatEditText is a custom view class of this app. The class argument must match the real type
    // of the view inflated under edittext_message.
    target.editTextSendMessage = Utils.findRequiredViewAsType(source, R.id.edittext_message, "field 'editTextSendMessage'", ChatEditText.class);
    target.constraintLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.constraintlayout_send_message, "field 'constraintLayoutSendMessage'", ConstraintLayout.class);
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recycleview_message, "field 'recyclerViewMessage'", RecyclerView.class);
    target.frameLayoutMessage = Utils.findRequiredViewAsType(source, R.id.framelayout_message, "field 'frameLayoutMessage'", FrameLayout.class);
    target.imageViewTranslation = Utils.findRequiredViewAsType(source, R.id.imageview_translation, "field 'imageViewTranslation'", ImageButton.class);
    target.imageViewOpenChat = Utils.findRequiredViewAsType(source, R.id.button_open_chat, "field 'imageViewOpenChat'", AppCompatImageButton.class);
    target.buttonFavorite = Utils.findRequiredViewAsType(source, R.id.button_user_favorite, "field 'buttonFavorite'", AppCompatImageButton.class);
    target.buttonHamburgerMenu = Utils.findRequiredViewAsType(source, R.id.button_hamburger_menu, "field 'buttonHamburgerMenu'", AppCompatImageButton.class);
    target.constraintLayoutRoot = Utils.findRequiredViewAsType(source, R.id.constraint_layout_parent, "field 'constraintLayoutRoot'", ConstraintLayout.class);
    target.linearLayoutPopularUserCoinGainsPerMinute = Utils.findRequiredViewAsType(source, R.id.linearlayout_popular_user_gains_per_minute, "field 'linearLayoutPopularUserCoinGainsPerMinute'", LinearLayout.class);
    target.linearLayoutSafetyStatusSafe = Utils.findRequiredViewAsType(source, R.id.linearlayout_safety_status_safe, "field 'linearLayoutSafetyStatusSafe'", LinearLayout.class);
    target.linearLayoutSafetyStatusPrivate = Utils.findRequiredViewAsType(source, R.id.linearlayout_safety_status_private, "field 'linearLayoutSafetyStatusPrivate'", LinearLayout.class);
    target.imageViewCameraSafeMode = Utils.findRequiredViewAsType(source, R.id.imageview_safe_mode, "field 'imageViewCameraSafeMode'", ImageView.class);
    target.linearLayoutSafeMode = Utils.findRequiredViewAsType(source, R.id.linearlayout_safe_mode, "field 'linearLayoutSafeMode'", LinearLayout.class);
    target.imageviewBlur = Utils.findRequiredViewAsType(source, R.id.imageview_blur, "field 'imageviewBlur'", ImageView.class);
    target.buttonBlurInfoMessage = Utils.findRequiredViewAsType(source, R.id.button_blur_info_message, "field 'buttonBlurInfoMessage'", Button.class);
    target.textviewBlurInfoMessage = Utils.findRequiredViewAsType(source, R.id.textview_blur_info_message, "field 'textviewBlurInfoMessage'", TextView.class);
    target.linearlayoutBlurInfoMessage = Utils.findRequiredViewAsType(source, R.id.linearlayout_blur_info_message, "field 'linearlayoutBlurInfoMessage'", LinearLayout.class);
    target.imageViewCameraIcon = Utils.findOptionalViewAsType(source, R.id.imageViewCameraIcon, "field 'imageViewCameraIcon'", ImageView.class);
    target.linearlayoutCoinSpending = Utils.findRequiredViewAsType(source, R.id.linearlayoutCoinSpending, "field 'linearlayoutCoinSpending'", LinearLayout.class);
    target.textViewCoinSpending = Utils.findRequiredViewAsType(source, R.id.textViewCoinSpending, "field 'textViewCoinSpending'", TextView.class);
    target.livestreamVipUserEnterAnim = Utils.findRequiredViewAsType(source, com.galderio.meet.R.id.livestreamVipUserEnterAnim, "field 'livestreamVipUserEnterAnim'", LottieAnimationView.class);
    target.livestreamVipUserEnterImage = Utils.findRequiredViewAsType(source, com.galderio.meet.R.id.livestreamVipUserEnterImage, "field 'livestreamVipUserEnterImage'", AppCompatImageView.class);
    target.livestreamVipUserEnterUsername = Utils.findRequiredViewAsType(source, com.galderio.meet.R.id.livestreamVipUserEnterUsername, "field 'livestreamVipUserEnterUsername'", AppCompatTextView.class);
    target.linearlayoutCountryProfile = Utils.findRequiredViewAsType(source, R.id.linearlayout_country_profile, "field 'linearlayoutCountryProfile'", LinearLayout.class);
    target.imageviewMuted = Utils.findRequiredViewAsType(source, R.id.imageview_muted, "field 'imageviewMuted'", ImageView.class);
    target.lottieSpeaking = Utils.findRequiredViewAsType(source, R.id.lottie_speaking, "field 'lottieSpeaking'", LottieAnimationView.class);
    target.textViewConversationTimeIsolatedRegion = Utils.findRequiredViewAsType(source, R.id.textview_conversation_time_isolated_region, "field 'textViewConversationTimeIsolatedRegion'", TextView.class);
    target.textViewMuted = Utils.findRequiredViewAsType(source, R.id.textview_muted, "field 'textViewMuted'", TextView.class);
    target.vipStateBadgeImage = Utils.findRequiredViewAsType(source, com.galderio.meet.R.id.vipStateBadgeImage, "field 'vipStateBadgeImage'", AppCompatImageView.class);
    target.linearlayoutBottomCountryProfile = Utils.findRequiredViewAsType(source, R.id.linearlayoutBottomCountryProfile, "field 'linearlayoutBottomCountryProfile'", LinearLayout.class);
    target.imageViewVipUserCountry = Utils.findRequiredViewAsType(source, R.id.imageviewVipUserCountry, "field 'imageViewVipUserCountry'", AppCompatImageView.class);
    target.textViewVipUserCountry = Utils.findRequiredViewAsType(source, R.id.textviewVipUserCountry, "field 'textViewVipUserCountry'", AppCompatTextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", ConstraintLayout.class);
    target.callVipStateBadgeImage = Utils.findRequiredViewAsType(source, R.id.callVipStateBadgeImage, "field 'callVipStateBadgeImage'", AppCompatImageView.class);
    // InCallNotificationView is another custom view class, bound with the same pattern as the
    // others.
    target.inCallNotificationView = Utils.findRequiredViewAsType(source, R.id.in_call_notification, "field 'inCallNotificationView'", InCallNotificationView.class);
    // Uses plain View.findViewById, which returns null when no view with that id exists under
    // source. layoutCallingCost can therefore be null, and code reading it has to check.
    target.layoutCallingCost = source.findViewById(R.id.layoutCallingCost);
    target.twCallingCost = Utils.findOptionalViewAsType(source, R.id.twCallingCost, "field 'twCallingCost'", TextView.class);
    target.costInfoContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_cost_info_container, "field 'costInfoContainer'", LinearLayout.class);
    target.callCostTextView = Utils.findRequiredViewAsType(source, R.id.call_cost_textview, "field 'callCostTextView'", TextView.class);
    // The accept and decline buttons, like every field here, are only assigned. No click listeners
    // are attached in this class.
    target.buttonAcceptCall = Utils.findRequiredViewAsType(source, R.id.button_accept_call, "field 'buttonAcceptCall'", Button.class);
    target.buttonDeclineCall = Utils.findRequiredViewAsType(source, R.id.button_decline_call, "field 'buttonDeclineCall'", Button.class);
    target.imageViewReport = Utils.findRequiredViewAsType(source, R.id.imageview_report, "field 'imageViewReport'", ImageView.class);
    target.buttonGift = Utils.findRequiredViewAsType(source, R.id.button_gift, "field 'buttonGift'", ImageButton.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'buttonSend'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the field can be cleared on the next line while the local
    // still reaches the activity.
    PrivateCallActivity target = this.target;
    // A second call finds target null and throws IllegalStateException, so unbind() must be called
    // at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field makes this binding drop its own reference to the activity, so it can no
    // longer keep the activity reachable.
    this.target = null;

    // Nulling every bound field releases the activity's hold on the view tree, so a discarded view
    // hierarchy is not kept alive through the activity. This list must mirror the constructor's
    // assignments one for one.
    target.textViewPopularUserLikeCount = null;
    target.textViewPopularUserLikeCountTop = null;
    target.linearLayoutLikeCountTop = null;
    target.textViewPopularUserCountry = null;
    target.textViewPopularUserNameAge = null;
    target.textViewConversationTime = null;
    target.relativelayoutCoinAmount = null;
    target.textViewCoinAmount = null;
    target.textViewGainPerMinute = null;
    target.linearlayoutCallTitle = null;
    target.imageviewCallTitle = null;
    target.textviewCallTitle = null;
    target.linearLayoutCallerCountryInfo = null;
    target.linearLayoutCallerCoinGains = null;
    target.linearLayoutPopularUserLikeCount = null;
    target.imageViewCallerCountry = null;
    target.textViewCallerCountryName = null;
    target.textViewCoinAmountGainSum = null;
    target.constraintLayoutCallingUserInfo = null;
    target.textViewUsername = null;
    target.imageViewProfile = null;
    target.imageViewProfileTop = null;
    target.textViewConnectionStatus = null;
    target.remoteVideoOuterView = null;
    target.localVideoOuterView = null;
    target.localVideoContainer = null;
    target.remoteVideoContainer = null;
    target.callButtonsLinearlayout = null;
    target.linearLayoutCoinGainsPerMinuteTop = null;
    target.linearLayoutPopularUserText = null;
    target.closeVideoButton = null;
    target.bigGiftView = null;
    target.linearlayoutGiftSent = null;
    target.imageViewGiftSent = null;
    target.textViewGiftSent = null;
    target.imageViewUserCountry = null;
    target.editTextSendMessage = null;
    target.constraintLayoutSendMessage = null;
    target.recyclerViewMessage = null;
    target.frameLayoutMessage = null;
    target.imageViewTranslation = null;
    target.imageViewOpenChat = null;
    target.buttonFavorite = null;
    target.buttonHamburgerMenu = null;
    target.constraintLayoutRoot = null;
    target.linearLayoutPopularUserCoinGainsPerMinute = null;
    target.linearLayoutSafetyStatusSafe = null;
    target.linearLayoutSafetyStatusPrivate = null;
    target.imageViewCameraSafeMode = null;
    target.linearLayoutSafeMode = null;
    target.imageviewBlur = null;
    target.buttonBlurInfoMessage = null;
    target.textviewBlurInfoMessage = null;
    target.linearlayoutBlurInfoMessage = null;
    target.imageViewCameraIcon = null;
    target.linearlayoutCoinSpending = null;
    target.textViewCoinSpending = null;
    target.livestreamVipUserEnterAnim = null;
    target.livestreamVipUserEnterImage = null;
    target.livestreamVipUserEnterUsername = null;
    target.linearlayoutCountryProfile = null;
    target.imageviewMuted = null;
    target.lottieSpeaking = null;
    target.textViewConversationTimeIsolatedRegion = null;
    target.textViewMuted = null;
    target.vipStateBadgeImage = null;
    target.linearlayoutBottomCountryProfile = null;
    target.imageViewVipUserCountry = null;
    target.textViewVipUserCountry = null;
    target.profileLayout = null;
    target.callVipStateBadgeImage = null;
    target.inCallNotificationView = null;
    target.layoutCallingCost = null;
    target.twCallingCost = null;
    target.costInfoContainer = null;
    target.callCostTextView = null;
    target.buttonAcceptCall = null;
    target.buttonDeclineCall = null;
    target.imageViewReport = null;
    target.buttonGift = null;
    // After this returns, every bound view field of the activity is null, so any later dereference
    // through them throws NullPointerException.
    target.buttonSend = null;
  }
}
