/*
 * Fills every view field that PrivateCallActivity uses during a call by looking up each id under
 * the given root view. All but one lookup are required, so a layout that lacks an id, or holds a
 * different widget class there, fails at construction with a message naming the field. The fields
 * include the gift overlay views that CallResultListener.onGiftSent fills, the call buttons, the
 * message input and list, and the video frames. The assignments don't depend on each other, so
 * their order carries no meaning.
 */
package com.galderio.meet.activities;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;
import com.galderio.meet.customviews.ChatEditText;

public class PrivateCallActivity_ViewBinding implements Unbinder {
    /**
     * The target fields are written directly, so they must be at least package visible in
     * PrivateCallActivity.
     */
    @UiThread
    public PrivateCallActivity_ViewBinding(PrivateCallActivity target, View source) {
        // The quoted field names appear only in failure messages, so renaming a field without
        // updating its string leaves that message stale.
        target.textViewPopularUserLikeCount = Utils.findRequiredViewAsType(source, R.id.textViewPopularUserLikeCount, "field 'textViewPopularUserLikeCount'", TextView.class);
        target.textViewPopularUserLikeCountTop = Utils.findRequiredViewAsType(source, R.id.textViewPopularUserLikeCountTop, "field 'textViewPopularUserLikeCountTop'", TextView.class);
        // The id is spelled linearlayoutLikeCountTop, while the field is linearLayoutLikeCountTop.
        // Renaming either side must keep the id reference in step with the layout.
        target.linearLayoutLikeCountTop = Utils.findRequiredViewAsType(source, R.id.linearlayoutLikeCountTop, "field 'linearLayoutLikeCountTop'", LinearLayout.class);
        target.textViewPopularUserCountry = Utils.findRequiredViewAsType(source, R.id.textViewPopularUserCountry, "field 'textViewPopularUserCountry'", TextView.class);
        target.textViewPopularUserNameAge = Utils.findRequiredViewAsType(source, R.id.textViewPopularUserNameAge, "field 'textViewPopularUserNameAge'", TextView.class);
        target.textViewConversationTime = Utils.findRequiredViewAsType(source, R.id.textViewConversationTime, "field 'textViewConversationTime'", TextView.class);
        // This one must be a RelativeLayout in the layout, or the cast check fails.
        target.relativelayoutCoinAmount = Utils.findRequiredViewAsType(source, R.id.relativelayoutCoinAmount, "field 'relativelayoutCoinAmount'", RelativeLayout.class);
        target.textViewCoinAmount = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmount, "field 'textViewCoinAmount'", TextView.class);
        target.textViewGainPerMinute = Utils.findRequiredViewAsType(source, R.id.textViewGainPerMinute, "field 'textViewGainPerMinute'", TextView.class);
        target.linearlayoutCallTitle = Utils.findRequiredViewAsType(source, R.id.linearlayoutCallTitle, "field 'linearlayoutCallTitle'", LinearLayout.class);
        target.imageviewCallTitle = Utils.findRequiredViewAsType(source, R.id.imageviewCallTitle, "field 'imageviewCallTitle'", ImageView.class);
        target.textviewCallTitle = Utils.findRequiredViewAsType(source, R.id.textviewCallTitle, "field 'textviewCallTitle'", TextView.class);
        target.linearLayoutCallerCountryInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutCallerCountryInfo, "field 'linearLayoutCallerCountryInfo'", LinearLayout.class);
        // Like several lookups below, the id uses a lower-case linearlayout prefix that differs
        // from the field's spelling.
        target.linearLayoutCallerCoinGains = Utils.findRequiredViewAsType(source, R.id.linearlayoutCallerCoinGains, "field 'linearLayoutCallerCoinGains'", LinearLayout.class);
        target.linearLayoutPopularUserLikeCount = Utils.findRequiredViewAsType(source, R.id.linearlayoutPopularUserLikeCount, "field 'linearLayoutPopularUserLikeCount'", LinearLayout.class);
        target.imageViewCallerCountry = Utils.findRequiredViewAsType(source, R.id.imageViewCallerCountry, "field 'imageViewCallerCountry'", ImageView.class);
        target.textViewCallerCountryName = Utils.findRequiredViewAsType(source, R.id.textViewCallerCountryName, "field 'textViewCallerCountryName'", TextView.class);
        target.textViewCoinAmountGainSum = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmountGainSum, "field 'textViewCoinAmountGainSum'", TextView.class);
        // This view is a ConstraintLayout, so changing its tag in the layout means changing the
        // field type here too.
        target.constraintLayoutCallingUserInfo = Utils.findRequiredViewAsType(source, R.id.constraintLayoutCallingUserInfo, "field 'constraintLayoutCallingUserInfo'", ConstraintLayout.class);
        target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUsername, "field 'textViewUsername'", TextView.class);
        target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'imageViewProfile'", ImageView.class);
        target.imageViewProfileTop = Utils.findRequiredViewAsType(source, R.id.imageViewProfileTop, "field 'imageViewProfileTop'", ImageView.class);
        target.textViewConnectionStatus = Utils.findRequiredViewAsType(source, R.id.textViewConnectionStatus, "field 'textViewConnectionStatus'", TextView.class);
        // These four video frames use snake_case ids, and each must be a FrameLayout.
        target.remoteVideoOuterView = Utils.findRequiredViewAsType(source, R.id.remote_video_outer_view, "field 'remoteVideoOuterView'", FrameLayout.class);
        target.localVideoOuterView = Utils.findRequiredViewAsType(source, R.id.local_video_outer_view, "field 'localVideoOuterView'", FrameLayout.class);
        target.localVideoContainer = Utils.findRequiredViewAsType(source, R.id.local_video_container, "field 'localVideoContainer'", FrameLayout.class);
        target.remoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_container, "field 'remoteVideoContainer'", FrameLayout.class);
        target.callButtonsLinearlayout = Utils.findRequiredViewAsType(source, R.id.callButtonsLinearlayout, "field 'callButtonsLinearlayout'", LinearLayout.class);
        target.linearLayoutCoinGainsPerMinuteTop = Utils.findRequiredViewAsType(source, R.id.linearlayoutCoinGainsPerMinuteTop, "field 'linearLayoutCoinGainsPerMinuteTop'", LinearLayout.class);
        target.linearLayoutPopularUserText = Utils.findRequiredViewAsType(source, R.id.linearlayoutPopularUserText, "field 'linearLayoutPopularUserText'", LinearLayout.class);
        // The field name doesn't follow the id action_toggle_local_video, and the view must be an
        // ImageButton.
        target.toggleLocalVideoButton = Utils.findRequiredViewAsType(source, R.id.action_toggle_local_video, "field 'toggleLocalVideoButton'", ImageButton.class);
        // The container and progress frames share the frame_layout_call_end_or_video_toggle prefix
        // and differ only in the last word.
        target.toggleVideoContainerFramelayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_call_end_or_video_toggle_container, "field 'toggleVideoContainerFramelayout'", FrameLayout.class);
        target.toggleVideoProgressFramelayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_call_end_or_video_toggle_progress, "field 'toggleVideoProgressFramelayout'", FrameLayout.class);
        // The id button_close_video_and_leave maps to closeVideoButton, which is a plain Button.
        target.closeVideoButton = Utils.findRequiredViewAsType(source, R.id.button_close_video_and_leave, "field 'closeVideoButton'", Button.class);
        // CallResultListener.onGiftSent fills these three views. It loads the image through Glide,
        // sets the text from a string resource and fades the row in through fadeInView.
        target.linearlayoutGiftSent = Utils.findRequiredViewAsType(source, R.id.linearlayoutGiftSent, "field 'linearlayoutGiftSent'", LinearLayout.class);
        target.imageViewGiftSent = Utils.findRequiredViewAsType(source, R.id.imageViewGiftSent, "field 'imageViewGiftSent'", ImageView.class);
        target.textViewGiftSent = Utils.findRequiredViewAsType(source, R.id.textViewGiftSent, "field 'textViewGiftSent'", TextView.class);
        target.imageViewUserCountry = Utils.findRequiredViewAsType(source, R.id.imageViewUserCountry, "field 'imageViewUserCountry'", ImageView.class);
        // The message input is the app's own ChatEditText, so a plain EditText in the layout would
        // fail the type check.
        target.editTextSendMessage = Utils.findRequiredViewAsType(source, R.id.editTextSendMessage, "field 'editTextSendMessage'", ChatEditText.class);
        target.constraintLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.constraintLayoutSendMessage, "field 'constraintLayoutSendMessage'", ConstraintLayout.class);
        target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessage, "field 'recyclerViewMessage'", RecyclerView.class);
        target.frameLayoutMessage = Utils.findRequiredViewAsType(source, R.id.frameLayoutMessage, "field 'frameLayoutMessage'", FrameLayout.class);
        // Though named as image views, imageViewTranslation and imageViewOpenChat are typed
        // ImageButton and must be ImageButtons in the layout.
        target.imageViewTranslation = Utils.findRequiredViewAsType(source, R.id.imageViewTranslation, "field 'imageViewTranslation'", ImageButton.class);
        target.imageViewOpenChat = Utils.findRequiredViewAsType(source, R.id.imageViewOpenChat, "field 'imageViewOpenChat'", ImageButton.class);
        // This one needs an AppCompatImageButton, a narrower type than the ImageButton fields
        // around it.
        target.buttonFavorite = Utils.findRequiredViewAsType(source, R.id.buttonFavorite, "field 'buttonFavorite'", AppCompatImageButton.class);
        // The lookup searches within source, which also matches source itself if it carries this
        // id.
        target.constraintLayoutRoot = Utils.findRequiredViewAsType(source, R.id.constraintLayoutRoot, "field 'constraintLayoutRoot'", ConstraintLayout.class);
        target.linearLayoutPopularUserCoinGainsPerMinute = Utils.findRequiredViewAsType(source, R.id.linearlayoutPopularUserCoinGainsPerMinute, "field 'linearLayoutPopularUserCoinGainsPerMinute'", LinearLayout.class);
        // The safety status, safe mode and blur views are all required, so the inflated layout
        // must include each of them.
        target.linearLayoutSafetyStatusSafe = Utils.findRequiredViewAsType(source, R.id.linearlayoutSafetyStatusSafe, "field 'linearLayoutSafetyStatusSafe'", LinearLayout.class);
        target.linearLayoutSafetyStatusPrivate = Utils.findRequiredViewAsType(source, R.id.linearlayoutSafetyStatusPrivate, "field 'linearLayoutSafetyStatusPrivate'", LinearLayout.class);
        target.imageViewCameraSafeMode = Utils.findRequiredViewAsType(source, R.id.imageViewCameraSafeMode, "field 'imageViewCameraSafeMode'", ImageView.class);
        target.linearLayoutSafeMode = Utils.findRequiredViewAsType(source, R.id.linearlayoutSafeMode, "field 'linearLayoutSafeMode'", LinearLayout.class);
        // imageviewBlur, buttonBlurInfoMessage, textviewBlurInfoMessage and
        // linearlayoutBlurInfoMessage keep the ids' own casing, unlike the camel-cased
        // linearLayout fields above.
        target.imageviewBlur = Utils.findRequiredViewAsType(source, R.id.imageviewBlur, "field 'imageviewBlur'", ImageView.class);
        target.buttonBlurInfoMessage = Utils.findRequiredViewAsType(source, R.id.buttonBlurInfoMessage, "field 'buttonBlurInfoMessage'", Button.class);
        target.textviewBlurInfoMessage = Utils.findRequiredViewAsType(source, R.id.textviewBlurInfoMessage, "field 'textviewBlurInfoMessage'", TextView.class);
        target.linearlayoutBlurInfoMessage = Utils.findRequiredViewAsType(source, R.id.linearlayoutBlurInfoMessage, "field 'linearlayoutBlurInfoMessage'", LinearLayout.class);
        // This is the only optional lookup. When imageViewCameraIcon is absent, the field is set
        // to null instead of failing, so code that reads it must check for null.
        target.imageViewCameraIcon = Utils.findOptionalViewAsType(source, R.id.imageViewCameraIcon, "field 'imageViewCameraIcon'", ImageView.class);
        target.linearlayoutCoinSpending = Utils.findRequiredViewAsType(source, R.id.linearlayoutCoinSpending, "field 'linearlayoutCoinSpending'", LinearLayout.class);
        target.textViewCoinSpending = Utils.findRequiredViewAsType(source, R.id.textViewCoinSpending, "field 'textViewCoinSpending'", TextView.class);
        // Accept and decline are plain Buttons, while gift and send below are ImageButtons.
        target.buttonAcceptCall = Utils.findRequiredViewAsType(source, R.id.buttonAcceptCall, "field 'buttonAcceptCall'", Button.class);
        target.buttonDeclineCall = Utils.findRequiredViewAsType(source, R.id.buttonDeclineCall, "field 'buttonDeclineCall'", Button.class);
        // imageViewReport is a plain ImageView, unlike the ImageButton fields next to it.
        target.imageViewReport = Utils.findRequiredViewAsType(source, R.id.imageViewReport, "field 'imageViewReport'", ImageView.class);
        target.buttonGift = Utils.findRequiredViewAsType(source, R.id.buttonGift, "field 'buttonGift'", ImageButton.class);
        target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
