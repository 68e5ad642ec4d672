/*
 * Binds the views of a MessageProfileSupportFragment layout to the fragment's fields. The
 * constructor looks up each id in the given source view and assigns the result straight onto the
 * target, and unbind is empty. Every lookup is required, so the constructor must run on the UI
 * thread after a layout holding all these ids has been inflated. ButterKnife throws an exception
 * naming the field when an id is missing or its view has another type.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class MessageProfileSupportFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup searches the source's view hierarchy by id and casts to the stated class. The
   * quoted text only labels the field in the failure message, so a layout change that drops or
   * retypes any of these views makes construction fail rather than leaving a null field.
   */
  @UiThread
  public MessageProfileSupportFragment_ViewBinding(MessageProfileSupportFragment target,
      View source) {
    target.imageviewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_profile, "field 'imageviewProfile'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textview_username, "field 'textViewUsername'", TextView.class);
    target.textViewLastConversation = Utils.findRequiredViewAsType(source, R.id.textview_last_conversation, "field 'textViewLastConversation'", TextView.class);
    target.imageviewDuration = Utils.findRequiredViewAsType(source, R.id.imageview_duration, "field 'imageviewDuration'", ImageView.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.textview_duration, "field 'textViewDuration'", TextView.class);
    // The divider is bound as a plain View without a type check, so any view class with this id is
    // accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.linearlayoutCountry = Utils.findRequiredViewAsType(source, R.id.linearlayout_country, "field 'linearlayoutCountry'", LinearLayout.class);
    target.imageViewCountryFlag = Utils.findRequiredViewAsType(source, R.id.image_view_country_flag, "field 'imageViewCountryFlag'", ImageView.class);
    target.textViewCountryName = Utils.findRequiredViewAsType(source, R.id.text_view_country_name, "field 'textViewCountryName'", TextView.class);
    target.textViewBio = Utils.findRequiredViewAsType(source, R.id.textview_bio, "field 'textViewBio'", TextView.class);
    target.linearLayoutHometown = Utils.findRequiredViewAsType(source, R.id.linear_layout_hometown, "field 'linearLayoutHometown'", LinearLayout.class);
    target.textViewHometown = Utils.findRequiredViewAsType(source, R.id.text_view_hometown, "field 'textViewHometown'", TextView.class);
    target.linearLayoutWorkInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_work_info, "field 'linearLayoutWorkInfo'", LinearLayout.class);
    target.textViewWorkInfo = Utils.findRequiredViewAsType(source, R.id.text_view_work_info, "field 'textViewWorkInfo'", TextView.class);
    target.linearlayoutEducation = Utils.findRequiredViewAsType(source, R.id.linearlayout_education, "field 'linearlayoutEducation'", LinearLayout.class);
    target.textviewEducation = Utils.findRequiredViewAsType(source, R.id.textview_education, "field 'textviewEducation'", TextView.class);
    target.buttonReport = Utils.findRequiredViewAsType(source, R.id.button_report, "field 'buttonReport'", AppCompatImageButton.class);
    target.textViewUserLikeCount = Utils.findRequiredViewAsType(source, R.id.text_view_user_like_count, "field 'textViewUserLikeCount'", TextView.class);
    target.linearlayoutLikeCount = Utils.findRequiredViewAsType(source, R.id.linearlayout_like_count, "field 'linearlayoutLikeCount'", LinearLayout.class);
    // buttonFavorites is found and cast as a LinearLayout, so the fragment's field and the layout
    // element with this id must both be of that type.
    target.buttonFavorites = Utils.findRequiredViewAsType(source, R.id.button_favorites, "field 'buttonFavorites'", LinearLayout.class);
  }

  // This binding keeps no references, so there is nothing to clear.
  @Override
  public void unbind() {
  }
}
