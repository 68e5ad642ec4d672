/*
 * Looks up every view of the message screen by resource id and writes each one, cast to its
 * field's type, into the matching field of the given MessageActivity. The single-argument
 * constructor picks the window's decor view as the search root and hands off to the two-argument
 * constructor, which does all the lookups. The target field is the only state kept between the
 * constructor and unbind. It serves as the flag that unbind checks before nulling the same fields
 * in the same order.
 */
package com.lordavex.who.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the 38 views of the chat screen (activity_message, with the input and recording
 * views of the included layout_activity_message_bottom); each one is required. unbind clears
 * them once; a second unbind throws.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. A null value here means the bindings
   * were already cleared.
   */
  private MessageActivity target;

  /**
   * Searches the whole window from its decor view. The activity's layout must already be inflated,
   * for example by setContentView, or the first lookup fails.
   */
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    // The target is stored before any lookup, so it stays set even if a later lookup throws
    // partway through the constructor.
    this.target = target;

    // Each lookup runs in order and stops at the first id that is missing or whose view has the
    // wrong type. The quoted field description is the text used in that failure, and fields
    // assigned before it keep their views.
    target.imageviewSendGift = Utils.findRequiredViewAsType(source, R.id.imageview_send_gift, "field 'imageviewSendGift'", ImageView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_view_profile, "field 'profileImageView'", ImageView.class);
    target.emptyImageViewProfile = Utils.findRequiredViewAsType(source, R.id.empty_image_view_profile, "field 'emptyImageViewProfile'", ImageView.class);
    target.profilePictureCardView = Utils.findRequiredViewAsType(source, R.id.cardview_profile_container, "field 'profilePictureCardView'", CardView.class);
    target.profileImageViewContainer = Utils.findRequiredViewAsType(source, R.id.profile_image_container, "field 'profileImageViewContainer'", CardView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textview_username, "field 'textViewUsername'", TextView.class);
    target.emptyViewTextviewUsername = Utils.findRequiredViewAsType(source, R.id.empty_view_textview_username, "field 'emptyViewTextviewUsername'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.textview_toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.imageViewOnlineStatusIndicator = Utils.findRequiredViewAsType(source, R.id.imageview_online_status_indicator, "field 'imageViewOnlineStatusIndicator'", ImageView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.edittext_message, "field 'editTextMessage'", EditText.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_message, "field 'messageRecyclerView'", RecyclerView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageButton.class);
    target.linearLayoutToolbarProfile = Utils.findRequiredViewAsType(source, R.id.linearlayout_toolbar_profile, "field 'linearLayoutToolbarProfile'", LinearLayout.class);
    target.textviewRecording = Utils.findRequiredViewAsType(source, R.id.textview_recording, "field 'textviewRecording'", TextView.class);
    target.linearlayoutEdittextMessage = Utils.findRequiredViewAsType(source, R.id.linearlayout_edittext_message, "field 'linearlayoutEdittextMessage'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // This lookup and the ones for coinPurchaseProblemsLayout and topDivider use findRequiredView
    // with no type check. Any View subclass is accepted, and the assignment compiles only because
    // each of these fields is declared with a type that a plain View can be assigned to.
    target.buttonPrivateCall = Utils.findRequiredView(source, R.id.button_private_call, "field 'buttonPrivateCall'");
    target.buttonAudio = Utils.findRequiredViewAsType(source, R.id.button_audio, "field 'buttonAudio'", ImageButton.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'buttonSend'", ImageButton.class);
    target.icMoreOverflow = Utils.findRequiredViewAsType(source, R.id.ic_more_overflow, "field 'icMoreOverflow'", ImageButton.class);
    target.imageviewTranslation = Utils.findRequiredViewAsType(source, R.id.imageview_translation, "field 'imageviewTranslation'", ImageButton.class);
    target.textViewWarningRecord = Utils.findRequiredViewAsType(source, R.id.textview_warning_record, "field 'textViewWarningRecord'", TextView.class);
    target.textviewRecordingTime = Utils.findRequiredViewAsType(source, R.id.textview_recording_time, "field 'textviewRecordingTime'", TextView.class);
    target.imageViewRecording = Utils.findRequiredViewAsType(source, R.id.image_view_recording, "field 'imageViewRecording'", ImageView.class);
    target.constraintLayoutExtraButtons = Utils.findRequiredViewAsType(source, R.id.constraintlayout_extra_buttons, "field 'constraintLayoutExtraButtons'", ConstraintLayout.class);
    target.constraintLayoutRecording = Utils.findRequiredViewAsType(source, R.id.constraintlayout_recording, "field 'constraintLayoutRecording'", ConstraintLayout.class);
    target.constraintLayoutMessage = Utils.findRequiredViewAsType(source, R.id.constraintlayout_message, "field 'constraintLayoutMessage'", ConstraintLayout.class);
    target.coinPurchaseProblemsLayout = Utils.findRequiredView(source, R.id.coinPurchaseProblemsLayout, "field 'coinPurchaseProblemsLayout'");
    target.buttonCamera = Utils.findRequiredViewAsType(source, R.id.button_camera, "field 'buttonCamera'", ImageButton.class);
    target.imageViewVerifiedImage = Utils.findRequiredViewAsType(source, R.id.image_view_verified_image, "field 'imageViewVerifiedImage'", ImageView.class);
    target.emptyViewLinearlayout = Utils.findRequiredViewAsType(source, R.id.empty_view_linearlayout, "field 'emptyViewLinearlayout'", LinearLayout.class);
    target.emptyViewTextviewDesc = Utils.findRequiredViewAsType(source, R.id.empty_view_textview_desc, "field 'emptyViewTextviewDesc'", TextView.class);
    target.emptyViewTextviewLastconversation = Utils.findRequiredViewAsType(source, R.id.empty_view_textview_lastconversation, "field 'emptyViewTextviewLastconversation'", TextView.class);
    target.constraintLayoutMedia = Utils.findRequiredViewAsType(source, R.id.constraintlayout_media, "field 'constraintLayoutMedia'", ConstraintLayout.class);
    target.imageViewTriangleIndicator = Utils.findRequiredViewAsType(source, R.id.imageview_triangle_indicator, "field 'imageViewTriangleIndicator'", ImageView.class);
    target.constraintLayoutCallVideoPopularUser = Utils.findRequiredViewAsType(source, R.id.constraintlayout_call_video_popular_user, "field 'constraintLayoutCallVideoPopularUser'", ConstraintLayout.class);
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled first while the activity's fields are still
    // reachable for clearing.
    MessageActivity target = this.target;
    // The first call passes this check and sets target to null, so a second call on the same
    // binding always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding stops referring to the activity even though
    // clearing continues through the local copy.
    this.target = null;

    // After this point any activity code that reads these fields sees null, so it must not touch
    // them once unbind has run.
    target.imageviewSendGift = null;
    target.profileImageView = null;
    target.emptyImageViewProfile = null;
    target.profilePictureCardView = null;
    target.profileImageViewContainer = null;
    target.textViewUsername = null;
    target.emptyViewTextviewUsername = null;
    target.toolbarSubtitle = null;
    target.dateTextView = null;
    target.imageViewOnlineStatusIndicator = null;
    target.editTextMessage = null;
    target.messageRecyclerView = null;
    target.buttonBack = null;
    target.linearLayoutToolbarProfile = null;
    target.textviewRecording = null;
    target.linearlayoutEdittextMessage = null;
    target.progressView = null;
    // This is one of the three untyped fields, and it is cleared the same way as the typed ones.
    target.buttonPrivateCall = null;
    target.buttonAudio = null;
    target.buttonSend = null;
    target.icMoreOverflow = null;
    target.imageviewTranslation = null;
    target.textViewWarningRecord = null;
    target.textviewRecordingTime = null;
    target.imageViewRecording = null;
    target.constraintLayoutExtraButtons = null;
    target.constraintLayoutRecording = null;
    target.constraintLayoutMessage = null;
    target.coinPurchaseProblemsLayout = null;
    target.buttonCamera = null;
    target.imageViewVerifiedImage = null;
    target.emptyViewLinearlayout = null;
    target.emptyViewTextviewDesc = null;
    target.emptyViewTextviewLastconversation = null;
    target.constraintLayoutMedia = null;
    target.imageViewTriangleIndicator = null;
    target.constraintLayoutCallVideoPopularUser = null;
    // This list mirrors the constructor's assignments. A field bound there but not cleared here
    // would keep its view referenced from the activity after unbind.
    target.topDivider = null;
  }
}
