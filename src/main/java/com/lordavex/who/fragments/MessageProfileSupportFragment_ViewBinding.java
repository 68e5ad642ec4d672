/*
 * Binds the view fields of MessageProfileSupportFragment to views found in an inflated layout,
 * then releases them on unbind. The resource ids use lower-case underscore names unlike the
 * fields, so renaming an id means editing the matching lookup here. For example, textViewUsername
 * is looked up as textview_Username, and buttonFavorites as linearlayout_favorites. Lookups run in
 * order, and the first missing or wrongly typed view throws.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the 20 views of MessageProfileSupportFragment (fragment_message_profile); each one is
 * required. unbind clears them once; a second unbind throws.
 */
public class MessageProfileSupportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private MessageProfileSupportFragment target;

  @UiThread
  public MessageProfileSupportFragment_ViewBinding(MessageProfileSupportFragment target, View source) {
    this.target = target;

    // The quoted string is the field name reported in the exception when a lookup fails; it is not
    // the id.
    target.imageviewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_profile, "field 'imageviewProfile'", ImageView.class);
    target.textViewCountryName = Utils.findRequiredViewAsType(source, R.id.textview_countryname, "field 'textViewCountryName'", TextView.class);
    target.imageViewCountryFlag = Utils.findRequiredViewAsType(source, R.id.imageview_country_flag, "field 'imageViewCountryFlag'", ImageView.class);
    target.imageviewDuration = Utils.findRequiredViewAsType(source, R.id.imageview_duration, "field 'imageviewDuration'", ImageView.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.textview_duration, "field 'textViewDuration'", TextView.class);
    target.textViewLastConversation = Utils.findRequiredViewAsType(source, R.id.textview_last_conversation, "field 'textViewLastConversation'", TextView.class);
    target.textViewUserLikeCount = Utils.findRequiredViewAsType(source, R.id.textview_user_like_count, "field 'textViewUserLikeCount'", TextView.class);
    target.linearlayoutLikeCount = Utils.findRequiredViewAsType(source, R.id.linearlayout_like_count, "field 'linearlayoutLikeCount'", LinearLayout.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textview_Username, "field 'textViewUsername'", TextView.class);
    target.textViewHometown = Utils.findRequiredViewAsType(source, R.id.textview_hometown, "field 'textViewHometown'", TextView.class);
    target.linearLayoutHometown = Utils.findRequiredViewAsType(source, R.id.linearlayout_hometown, "field 'linearLayoutHometown'", LinearLayout.class);
    target.textViewWorkInfo = Utils.findRequiredViewAsType(source, R.id.textview_workinfo, "field 'textViewWorkInfo'", TextView.class);
    target.linearLayoutWorkInfo = Utils.findRequiredViewAsType(source, R.id.linearlayout_work_info, "field 'linearLayoutWorkInfo'", LinearLayout.class);
    target.textviewEducation = Utils.findRequiredViewAsType(source, R.id.textview_education, "field 'textviewEducation'", TextView.class);
    target.linearlayoutEducation = Utils.findRequiredViewAsType(source, R.id.linearlayout_education, "field 'linearlayoutEducation'", LinearLayout.class);
    target.textViewBio = Utils.findRequiredViewAsType(source, R.id.textview_bio, "field 'textViewBio'", TextView.class);
    // divider is bound without a type check, so any View class with that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.linearlayoutCountry = Utils.findRequiredViewAsType(source, R.id.linearlayout_country, "field 'linearlayoutCountry'", LinearLayout.class);
    // buttonReport must be an AppCompatImageButton. A plain ImageButton in the layout fails the
    // cast.
    target.buttonReport = Utils.findRequiredViewAsType(source, R.id.imagebutton_report, "field 'buttonReport'", AppCompatImageButton.class);
    // buttonFavorites is a LinearLayout, even though the field is named as a button.
    target.buttonFavorites = Utils.findRequiredViewAsType(source, R.id.linearlayout_favorites, "field 'buttonFavorites'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageProfileSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the views, so a repeated call finds null and throws
    // IllegalStateException.
    this.target = null;

    // Nulls all 20 fields assigned in the constructor, in the same order.
    target.imageviewProfile = null;
    target.textViewCountryName = null;
    target.imageViewCountryFlag = null;
    target.imageviewDuration = null;
    target.textViewDuration = null;
    target.textViewLastConversation = null;
    target.textViewUserLikeCount = null;
    target.linearlayoutLikeCount = null;
    target.textViewUsername = null;
    target.textViewHometown = null;
    target.linearLayoutHometown = null;
    target.textViewWorkInfo = null;
    target.linearLayoutWorkInfo = null;
    target.textviewEducation = null;
    target.linearlayoutEducation = null;
    target.textViewBio = null;
    target.divider = null;
    target.linearlayoutCountry = null;
    target.buttonReport = null;
    target.buttonFavorites = null;
  }
}
