/*
 * Finds thirty-five views by id under a root view and assigns them to MessageActivity's
 * package-private fields. Each view is cast to the class its field expects, except one that is
 * stored as a plain View. Every lookup is required, so all of these ids must exist in the inflated
 * layout, or construction stops with an IllegalStateException that names the field.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * UiThread marks that construction must run on the main thread, since it walks the view
   * hierarchy under source. The lookups run in the order listed, and the first missing or wrongly
   * typed view throws, leaving the later fields unassigned. Each findRequiredViewAsType call
   * searches only this source tree, so the same id name can also be bound in another activity's
   * layout.
   */
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // CardView here is the androidx.cardview class, so the layout must use that class or a
    // subclass for both card ids.
    target.profileImageViewContainer = Utils.findRequiredViewAsType(source, R.id.profile_image_view_container, "field 'profileImageViewContainer'", CardView.class);

    // topDivider is bound with findRequiredView and no class, so no cast is checked and any view
    // class works for this id.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image_view, "field 'profileImageView'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.text_view_username, "field 'textViewUsername'", TextView.class);
    // The empty-view fields are bound all the same as the message list, so the empty-view ids must
    // be in the layout together with message_recycler_view.
    target.emptyViewLinearlayout = Utils.findRequiredViewAsType(source, R.id.emptyView_linearlayout, "field 'emptyViewLinearlayout'", LinearLayout.class);
    target.emptyViewTextviewUsername = Utils.findRequiredViewAsType(source, R.id.emptyView_textview_username, "field 'emptyViewTextviewUsername'", TextView.class);
    target.emptyImageViewProfile = Utils.findRequiredViewAsType(source, R.id.emptyView_imageview_profile, "field 'emptyImageViewProfile'", ImageView.class);
    target.emptyViewTextviewLastconversation = Utils.findRequiredViewAsType(source, R.id.emptyView_textview_lastconversation, "field 'emptyViewTextviewLastconversation'", TextView.class);
    target.emptyViewTextviewDesc = Utils.findRequiredViewAsType(source, R.id.emptyView_textview_desc, "field 'emptyViewTextviewDesc'", TextView.class);
    target.textviewRecordingTime = Utils.findRequiredViewAsType(source, R.id.textview_recording_time, "field 'textviewRecordingTime'", TextView.class);
    target.textviewRecording = Utils.findRequiredViewAsType(source, R.id.textview_recording, "field 'textviewRecording'", TextView.class);
    // RecyclerView is the androidx class. A RecyclerView from another package would fail the cast
    // check.
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'messageRecyclerView'", RecyclerView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.edit_text_message, "field 'editTextMessage'", EditText.class);
    // Bound as ImageButton even though the field name starts with imageview, so the layout element
    // for this id must be an ImageButton.
    target.imageviewTranslation = Utils.findRequiredViewAsType(source, R.id.imageview_translation, "field 'imageviewTranslation'", ImageButton.class);
    target.linearlayoutEdittextMessage = Utils.findRequiredViewAsType(source, R.id.linearlayout_edittext_message, "field 'linearlayoutEdittextMessage'", LinearLayout.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", ImageButton.class);
    target.buttonCamera = Utils.findRequiredViewAsType(source, R.id.buttonCamera, "field 'buttonCamera'", ImageButton.class);
    target.buttonAudio = Utils.findRequiredViewAsType(source, R.id.buttonAudio, "field 'buttonAudio'", ImageButton.class);
    target.constraintLayoutMedia = Utils.findRequiredViewAsType(source, R.id.constraintlayout_media, "field 'constraintLayoutMedia'", ConstraintLayout.class);
    target.textViewWarningRecord = Utils.findRequiredViewAsType(source, R.id.textViewWarningRecord, "field 'textViewWarningRecord'", TextView.class);
    // imageview_triangle_indicator is cast to ImageView, so an ImageButton would also pass, since
    // it extends ImageView.
    target.imageViewTriangleIndicator = Utils.findRequiredViewAsType(source, R.id.imageview_triangle_indicator, "field 'imageViewTriangleIndicator'", ImageView.class);
    target.constraintLayoutRecording = Utils.findRequiredViewAsType(source, R.id.constraintlayout_recording, "field 'constraintLayoutRecording'", ConstraintLayout.class);
    target.imageViewRecording = Utils.findRequiredViewAsType(source, R.id.imageViewRecording, "field 'imageViewRecording'", ImageView.class);
    // The field name and the id differ here: imageViewOnlineStatusIndicator is bound to
    // objectview_user_online_status_indicator and is cast to ImageView.
    target.imageViewOnlineStatusIndicator = Utils.findRequiredViewAsType(source, R.id.objectview_user_online_status_indicator, "field 'imageViewOnlineStatusIndicator'", ImageView.class);
    target.imageViewVerifiedImageView = Utils.findRequiredViewAsType(source, R.id.imageview_verified, "field 'imageViewVerifiedImageView'", ImageView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.constraintLayoutCallVideoPopularUser = Utils.findRequiredViewAsType(source, R.id.constraintlayout_call_video_popular_user, "field 'constraintLayoutCallVideoPopularUser'", ConstraintLayout.class);
    target.buttonPrivateCall = Utils.findRequiredViewAsType(source, R.id.buttonPrivateCall, "field 'buttonPrivateCall'", ImageButton.class);
    // imageviewSendGift is cast to ImageView while the other toolbar actions are cast to
    // ImageButton. Any ImageView subclass in the layout passes this check.
    target.imageviewSendGift = Utils.findRequiredViewAsType(source, R.id.imageview_send_gift, "field 'imageviewSendGift'", ImageView.class);
    target.icMoreOverflow = Utils.findRequiredViewAsType(source, R.id.icMoreOverflow, "field 'icMoreOverflow'", ImageButton.class);
    // imageButton_slot is also bound by MainActivity_ViewBinding. Each binding looks it up only in
    // its own activity's view tree.
    target.imageButtonSlot = Utils.findRequiredViewAsType(source, R.id.imageButton_slot, "field 'imageButtonSlot'", ImageButton.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", ImageButton.class);
    target.linearLayoutToolbarProfile = Utils.findRequiredViewAsType(source, R.id.linearlayout_toolbar_profile, "field 'linearLayoutToolbarProfile'", LinearLayout.class);
    // profilePictureCardView is a separate card from profileImageViewContainer, and each has its
    // own required id.
    target.profilePictureCardView = Utils.findRequiredViewAsType(source, R.id.profile_picture_card_view, "field 'profilePictureCardView'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
