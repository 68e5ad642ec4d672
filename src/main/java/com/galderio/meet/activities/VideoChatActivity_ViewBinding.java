/*
 * On construction, fills VideoChatActivity's view fields from the source view; each line passes a
 * resource id, a description naming the field and the widget class expected. The fields cover the
 * audio and video layouts, the remote user's profile rows, and the coin, gift and like panels.
 * They also cover the chat input and message list, the dislike feedback form, the safety and blur
 * overlays, and the skip, exit, favorite and report controls.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galderio.meet.R;
import com.galderio.meet.customviews.ChatEditText;

public class VideoChatActivity_ViewBinding implements Unbinder {
	 
	 /**
	  * The fields are assigned directly on target, which compiles because VideoChatActivity is in
	  * this same package and these fields are not private.
	  */
	 @UiThread
	 public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
		// The four ConstraintLayout ids at the top use a capital L (constraintLayout_), while
		// constraintlayout_send_message further down is all lowercase.
		target.constraintLayoutAudio = a.d(source, R.id.constraintLayout_audio, "field 'constraintLayoutAudio'", ConstraintLayout.class);
		target.constraintLayoutVideo = a.d(source, R.id.constraintLayout_video, "field 'constraintLayoutVideo'", ConstraintLayout.class);
		target.constraintLayoutCallingUserInfo = a.d(source, R.id.constraintLayout_calling_user_info, "field 'constraintLayoutCallingUserInfo'", ConstraintLayout.class);
		// Typed as ExoPlayer's PlayerView, the same class used for fakeVideoSimpleExoPlayerView
		// near the end.
		target.spectrumVideoSimpleExoPlayerView = a.d(source, R.id.spectrum_video_simple_exo_player_view, "field 'spectrumVideoSimpleExoPlayerView'", PlayerView.class);
		target.constraintLayoutVideoChatInfo = a.d(source, R.id.constraintLayout_video_chat_info, "field 'constraintLayoutVideoChatInfo'", ConstraintLayout.class);
		target.textViewVideoChatInfo = a.d(source, R.id.textview_video_chat_info, "field 'textViewVideoChatInfo'", TextView.class);
		// localVideoContainer is a CardView and remoteVideoContainer a FrameLayout; CardView
		// extends FrameLayout, so code can handle both as a FrameLayout.
		target.localVideoContainer = a.d(source, R.id.local_video_container, "field 'localVideoContainer'", CardView.class);
		target.remoteVideoContainer = a.d(source, R.id.remote_video_container, "field 'remoteVideoContainer'", FrameLayout.class);
		target.textViewName = a.d(source, R.id.textview_name, "field 'textViewName'", TextView.class);
		target.textViewConnectionStatus = a.d(source, R.id.textview_connection_status, "field 'textViewConnectionStatus'", TextView.class);
		// Country, hometown, work and education each bind a LinearLayout row and its text as
		// separate fields, so the row container can be shown or hidden apart from setting its
		// text.
		target.linearlayoutCountry = a.d(source, R.id.linearlayout_country, "field 'linearlayoutCountry'", LinearLayout.class);
		target.imageViewCountryFlag = a.d(source, R.id.imageview_country_flag, "field 'imageViewCountryFlag'", ImageView.class);
		target.textViewCountryName = a.d(source, R.id.textview_country_name, "field 'textViewCountryName'", TextView.class);
		// textViewBio has no row layout of its own, unlike the neighbouring profile fields.
		target.textViewBio = a.d(source, R.id.textview_bio, "field 'textViewBio'", TextView.class);
		target.linearlayoutHometown = a.d(source, R.id.linearlayout_hometown, "field 'linearlayoutHometown'", LinearLayout.class);
		target.textViewHometown = a.d(source, R.id.textview_hometown, "field 'textViewHometown'", TextView.class);
		target.linearlayoutWorkInfo = a.d(source, R.id.linearlayout_work_info, "field 'linearlayoutWorkInfo'", LinearLayout.class);
		target.textViewWorkinfo = a.d(source, R.id.textview_workinfo, "field 'textViewWorkinfo'", TextView.class);
		// The id linear_layout_education has an extra underscore compared with the linearlayout_
		// ids around it.
		target.linearLayoutEducation = a.d(source, R.id.linear_layout_education, "field 'linearLayoutEducation'", LinearLayout.class);
		target.textViewEducation = a.d(source, R.id.textview_education, "field 'textViewEducation'", TextView.class);
		target.linearLayoutVideoChatDesc = a.d(source, R.id.linearlayout_video_chat_desc, "field 'linearLayoutVideoChatDesc'", LinearLayout.class);
		target.textViewVideoChatDesc = a.d(source, R.id.textview_video_chat_desc, "field 'textViewVideoChatDesc'", TextView.class);
		// buttonGift is a plain ImageButton, not the AppCompatImageButton used for the exit, chat
		// and favorite buttons below.
		target.buttonGift = a.d(source, R.id.button_gift, "field 'buttonGift'", ImageButton.class);
		target.imageViewProfileTop = a.d(source, R.id.imageview_profile_top, "field 'imageViewProfileTop'", ImageView.class);
		target.textViewUserNameAge = a.d(source, R.id.textview_user_name_age, "field 'textViewUserNameAge'", TextView.class);
		// The popular-user badge, its text and the per-minute coin gain header are three separate
		// layouts; linearLayoutPopularUserCoinGainsPerMinute further down is a fourth.
		target.linearLayoutPopularUserBadge = a.d(source, R.id.linearlayout_popular_user_badge, "field 'linearLayoutPopularUserBadge'", LinearLayout.class);
		target.linearLayoutPopularUserText = a.d(source, R.id.linearlayout_popular_user_text, "field 'linearLayoutPopularUserText'", LinearLayout.class);
		target.linearLayoutCoinGainsPerMinuteTop = a.d(source, R.id.linearlayout_coin_gains_per_minute_top, "field 'linearLayoutCoinGainsPerMinuteTop'", LinearLayout.class);
		target.textViewCoinAmountGainSum = a.d(source, R.id.textview_coin_amount_gain_sum, "field 'textViewCoinAmountGainSum'", TextView.class);
		target.textViewUserCountry = a.d(source, R.id.textview_user_country, "field 'textViewUserCountry'", TextView.class);
		target.imageViewUserCountry = a.d(source, R.id.imageview_user_country, "field 'imageViewUserCountry'", ImageView.class);
		// The limited-conversation panel binds one layout and three texts: the message, the
		// remaining time and the hidden time.
		target.linearLayoutLimitedConversation = a.d(source, R.id.linearlayout_limited_conversation, "field 'linearLayoutLimitedConversation'", LinearLayout.class);
		target.textViewLimitedConversation = a.d(source, R.id.textview_limited_conversation, "field 'textViewLimitedConversation'", TextView.class);
		target.textViewLimitedConversationRemainingTime = a.d(source, R.id.textview_limited_conversation_remaining_time, "field 'textViewLimitedConversationRemainingTime'", TextView.class);
		target.textViewLimitedConversationHiddenTime = a.d(source, R.id.textview_limited_conversation_hidden_time, "field 'textViewLimitedConversationHiddenTime'", TextView.class);
		// The coin conversation request panel binds a layout plus title, description and send
		// remaining time, followed by two texts for the request-sent state.
		target.linearLayoutCoinConversationRequest = a.d(source, R.id.linearlayout_coin_conversation_request, "field 'linearLayoutCoinConversationRequest'", LinearLayout.class);
		target.textViewCoinConversationRequestTitle = a.d(source, R.id.textview_coin_conversation_request_title, "field 'textViewCoinConversationRequestTitle'", TextView.class);
		target.textViewCoinConversationRequestDesc = a.d(source, R.id.textview_coin_conversation_request_desc, "field 'textViewCoinConversationRequestDesc'", TextView.class);
		target.textViewCoinConversationSendRequestRemainingTime = a.d(source, R.id.textview_coin_conversation_send_request_remaining_time, "field 'textViewCoinConversationSendRequestRemainingTime'", TextView.class);
		target.textViewCoinRequestSent = a.d(source, R.id.textview_coin_request_sent, "field 'textViewCoinRequestSent'", TextView.class);
		target.textViewCoinRequestSentDesc = a.d(source, R.id.textview_coin_request_sent_desc, "field 'textViewCoinRequestSentDesc'", TextView.class);
		// ResponseListener.onSuccess uses these three fields: it loads the gift image, sets the
		// success text and fades in the layout.
		target.linearlayoutGiftSent = a.d(source, R.id.linearlayout_gift_sent, "field 'linearlayoutGiftSent'", LinearLayout.class);
		target.imageViewGiftSent = a.d(source, R.id.imageview_gift_sent, "field 'imageViewGiftSent'", ImageView.class);
		target.textViewGiftSent = a.d(source, R.id.textview_gift_sent, "field 'textViewGiftSent'", TextView.class);
		target.linearlayoutLikeCountTop = a.d(source, R.id.linearlayout_like_count_top, "field 'linearlayoutLikeCountTop'", LinearLayout.class);
		target.textViewLikeCountTop = a.d(source, R.id.textview_like_count_top, "field 'textViewLikeCountTop'", TextView.class);
		// The id remote_video_outerView mixes lowercase with a capital V.
		target.remoteVideoOuterView = a.d(source, R.id.remote_video_outerView, "field 'remoteVideoOuterView'", FrameLayout.class);
		target.buttonExitVideo = a.d(source, R.id.button_exit_video, "field 'buttonExitVideo'", AppCompatImageButton.class);
		target.buttonOpenChat = a.d(source, R.id.button_open_chat, "field 'buttonOpenChat'", AppCompatImageButton.class);
		target.buttonFavorite = a.d(source, R.id.button_favorite, "field 'buttonFavorite'", AppCompatImageButton.class);
		// buttonExitTimeout is a separate view from buttonExitVideo, with its own id.
		target.buttonExitTimeout = a.d(source, R.id.button_exit_timeout, "field 'buttonExitTimeout'", AppCompatImageButton.class);
		target.textViewConversationTime = a.d(source, R.id.textview_conversation_time, "field 'textViewConversationTime'", TextView.class);
		// This is the only RelativeLayout in this binding; the coin amount text beside it is a
		// separate field.
		target.relativelayoutCoinAmount = a.d(source, R.id.relativelayout_coin_amount, "field 'relativelayoutCoinAmount'", RelativeLayout.class);
		target.textViewCoinAmount = a.d(source, R.id.textview_coin_amount, "field 'textViewCoinAmount'", TextView.class);
		// This is the only ProgressBar bound here.
		target.progressBarCoinRequest = a.d(source, R.id.progressbar_coin_request, "field 'progressBarCoinRequest'", ProgressBar.class);
		// buttonDislike, and buttonLike near the end, are plain Button, not image buttons.
		target.buttonDislike = a.d(source, R.id.button_dislike, "field 'buttonDislike'", Button.class);
		// The dislike feedback form binds its close button, layout, text input and send button as
		// four separate fields.
		target.closeFeedbackButton = a.d(source, R.id.close_feedback_button, "field 'closeFeedbackButton'", AppCompatImageButton.class);
		target.linearlayoutDislikeFeedback = a.d(source, R.id.linearlayout_dislike_feedback, "field 'linearlayoutDislikeFeedback'", LinearLayout.class);
		target.edittextDislikeFeedback = a.d(source, R.id.edittext_dislike_feedback, "field 'edittextDislikeFeedback'", EditText.class);
		target.buttonSendFeedback = a.d(source, R.id.button_send_feedback, "field 'buttonSendFeedback'", Button.class);
		// Typed as the app's own ChatEditText, while the dislike feedback input above is a plain
		// EditText.
		target.editTextSendMessage = a.d(source, R.id.edittext_send_message, "field 'editTextSendMessage'", ChatEditText.class);
		target.constraintLayoutSendMessage = a.d(source, R.id.constraintlayout_send_message, "field 'constraintLayoutSendMessage'", ConstraintLayout.class);
		target.recyclerViewMessage = a.d(source, R.id.recyclerview_message, "field 'recyclerViewMessage'", RecyclerView.class);
		target.frameLayoutMessage = a.d(source, R.id.framelayout_message, "field 'frameLayoutMessage'", FrameLayout.class);
		// Bound as an ImageButton; since ImageButton extends ImageView, ImageView calls also work
		// on it.
		target.imageViewTranslation = a.d(source, R.id.imageview_translation, "field 'imageViewTranslation'", ImageButton.class);
		target.linearLayoutPopularUserCoinGainsPerMinute = a.d(source, R.id.linearlayout_popular_user_coin_gains_per_minute, "field 'linearLayoutPopularUserCoinGainsPerMinute'", LinearLayout.class);
		// Safety state is split into separate safe and private layouts, plus a camera safe-mode
		// image and a safe-mode layout.
		target.linearLayoutSafetyStatusSafe = a.d(source, R.id.linearlayout_safety_status_safe, "field 'linearLayoutSafetyStatusSafe'", LinearLayout.class);
		target.linearLayoutSafetyStatusPrivate = a.d(source, R.id.linearlayout_safety_status_private, "field 'linearLayoutSafetyStatusPrivate'", LinearLayout.class);
		target.imageViewCameraSafeMode = a.d(source, R.id.imageview_camera_safe_mode, "field 'imageViewCameraSafeMode'", ImageView.class);
		target.linearLayoutSafeMode = a.d(source, R.id.linearlayout_safe_mode, "field 'linearLayoutSafeMode'", LinearLayout.class);
		// The blur overlay image and its info message button, text and layout are four separate
		// fields.
		target.imageviewBlur = a.d(source, R.id.imageview_blur, "field 'imageviewBlur'", ImageView.class);
		target.buttonBlurInfoMessage = a.d(source, R.id.button_blur_info_message, "field 'buttonBlurInfoMessage'", Button.class);
		target.textviewBlurInfoMessage = a.d(source, R.id.textview_blur_info_message, "field 'textviewBlurInfoMessage'", TextView.class);
		target.linearlayoutBlurInfoMessage = a.d(source, R.id.linearlayout_blur_info_message, "field 'linearlayoutBlurInfoMessage'", LinearLayout.class);
		target.localVideoViewContainerOuter = a.d(source, R.id.local_video_view_container_outer, "field 'localVideoViewContainerOuter'", FrameLayout.class);
		// buttonSkipVideo and buttonSkip are distinct views; blurredSkipButton and
		// buttonSkipVideoTime further down are two more.
		target.buttonSkipVideo = a.d(source, R.id.button_skip_video, "field 'buttonSkipVideo'", AppCompatImageButton.class);
		target.buttonSkip = a.d(source, R.id.button_skip, "field 'buttonSkip'", AppCompatImageButton.class);
		target.buttonReport = a.d(source, R.id.button_report, "field 'buttonReport'", AppCompatImageButton.class);
		target.imageViewReport = a.d(source, R.id.imageview_report, "field 'imageViewReport'", ImageView.class);
		// The id is txtSharedId, ending in Id, while the field is txtSharedID.
		target.txtSharedID = a.d(source, R.id.txtSharedId, "field 'txtSharedID'", TextView.class);
		target.pnlFlash = a.d(source, R.id.pnlFlash, "field 'pnlFlash'", FrameLayout.class);
		target.frameLayoutBlurredProfile = a.d(source, R.id.framelayout_blurred_profile, "field 'frameLayoutBlurredProfile'", FrameLayout.class);
		target.imageViewBlurredProfile = a.d(source, R.id.imageview_blurred_profile, "field 'imageViewBlurredProfile'", ImageView.class);
		// blurredSkipButton is a plain ImageButton and buttonSkipVideoTime a Button, unlike the
		// AppCompat skip buttons above.
		target.blurredSkipButton = a.d(source, R.id.blurredSkipButton, "field 'blurredSkipButton'", ImageButton.class);
		target.buttonSkipVideoTime = a.d(source, R.id.buttonSkipVideoTime, "field 'buttonSkipVideoTime'", Button.class);
		// The id linearlayout_rightButtons has a capital B; the field name spells it Rightbuttons.
		target.linearlayoutRightbuttons = a.d(source, R.id.linearlayout_rightButtons, "field 'linearlayoutRightbuttons'", LinearLayout.class);
		target.linearLayoutPurpleInfo = a.d(source, R.id.linearlayout_purple_info, "field 'linearLayoutPurpleInfo'", LinearLayout.class);
		target.textViewVideoLeftCounter = a.d(source, R.id.textview_video_left_counter, "field 'textViewVideoLeftCounter'", TextView.class);
		// The field says Block while its id says blur, so a search by either name alone will not
		// find the other.
		target.textViewRemoteVideoBlock = a.d(source, R.id.textview_remote_video_blur, "field 'textViewRemoteVideoBlock'", TextView.class);
		target.framelayoutCountdownVideo = a.d(source, R.id.framelayout_countdown_video, "field 'framelayoutCountdownVideo'", FrameLayout.class);
		target.fakeVideoSimpleExoPlayerView = a.d(source, R.id.fake_video_simple_exo_player_view, "field 'fakeVideoSimpleExoPlayerView'", PlayerView.class);
		// Bound from framelayout_favorite_status; the field and id share no words, so trace this
		// view by its id.
		target.likedDislikedFramelayout = a.d(source, R.id.framelayout_favorite_status, "field 'likedDislikedFramelayout'", FrameLayout.class);
		target.buttonLike = a.d(source, R.id.button_like, "field 'buttonLike'", Button.class);
		// buttonSend is a plain ImageButton.
		target.buttonSend = a.d(source, R.id.button_send, "field 'buttonSend'", ImageButton.class);
	 }

	 /**
	  * The body is empty, so no field set in the constructor is cleared and target keeps its view
	  * references after unbind.
	  */
	 @Override
	 public void unbind() {
	 }
}
