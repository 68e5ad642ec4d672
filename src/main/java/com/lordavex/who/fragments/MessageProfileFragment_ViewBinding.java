/*
 * Fills the view fields of a MessageProfileFragment from an inflated layout and later empties them
 * again. The constructor resolves each field with a required lookup, so the first missing or
 * wrongly typed view stops binding at once. unbind undoes exactly those assignments and nulls its
 * own target first, which is how it detects a repeated call. The fragment must not read these
 * fields after unbind, since they are then null.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the 23 views of the profile card (fragment_message_profile); each one is required.
 * unbind clears them once; a second unbind throws.
 */
public class MessageProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. After that, null marks the cleared state.
   */
  private MessageProfileFragment target;

  @UiThread
  public MessageProfileFragment_ViewBinding(MessageProfileFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent from source or the
    // view has another class, and names the quoted field in the message. Fields assigned before
    // the failing lookup keep their values.
    target.imageviewProfile = Utils.findRequiredViewAsType(source, R.id.imageviewProfile, "field 'imageviewProfile'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUsername, "field 'textViewUsername'", TextView.class);
    target.textViewUserAge = Utils.findRequiredViewAsType(source, R.id.textViewUserAge, "field 'textViewUserAge'", TextView.class);
    target.imageViewCountryFlag = Utils.findRequiredViewAsType(source, R.id.imageViewCountryFlag, "field 'imageViewCountryFlag'", ImageView.class);
    target.textViewCountryName = Utils.findRequiredViewAsType(source, R.id.textViewCountryName, "field 'textViewCountryName'", TextView.class);
    // buttonReport is bound as an ImageButton here, while MessageProfileSupportFragment binds a
    // field of the same name as an AppCompatImageButton.
    target.buttonReport = Utils.findRequiredViewAsType(source, R.id.buttonReport, "field 'buttonReport'", ImageButton.class);
    target.textViewBio = Utils.findRequiredViewAsType(source, R.id.textViewBio, "field 'textViewBio'", TextView.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.textViewDuration, "field 'textViewDuration'", TextView.class);
    target.linearLayoutHometown = Utils.findRequiredViewAsType(source, R.id.linearLayoutHometown, "field 'linearLayoutHometown'", LinearLayout.class);
    target.linearlayoutDuration = Utils.findRequiredViewAsType(source, R.id.linearlayoutDuration, "field 'linearlayoutDuration'", LinearLayout.class);
    target.textViewHometown = Utils.findRequiredViewAsType(source, R.id.textViewHometown, "field 'textViewHometown'", TextView.class);
    // divider uses the untyped lookup, so any View with that id is accepted and no cast can fail.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.linearlayoutCountry = Utils.findRequiredViewAsType(source, R.id.linearlayoutCountry, "field 'linearlayoutCountry'", LinearLayout.class);
    target.linearLayoutWorkInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutWorkInfo, "field 'linearLayoutWorkInfo'", LinearLayout.class);
    target.textViewWorkInfo = Utils.findRequiredViewAsType(source, R.id.textViewWorkInfo, "field 'textViewWorkInfo'", TextView.class);
    // buttonFavorites is bound as a LinearLayout, not a Button. Its text lives in the separate
    // buttonFavoritesTitle view.
    target.buttonFavorites = Utils.findRequiredViewAsType(source, R.id.buttonFavorites, "field 'buttonFavorites'", LinearLayout.class);
    target.buttonFavoritesTitle = Utils.findRequiredViewAsType(source, R.id.buttonFavoritesTitle, "field 'buttonFavoritesTitle'", TextView.class);
    // popularUserBadgeContainer must be a CardView from the cardview library. A plain layout with
    // that id fails the cast.
    target.popularUserBadgeContainer = Utils.findRequiredViewAsType(source, R.id.popularUserBadgeContainer, "field 'popularUserBadgeContainer'", CardView.class);
    target.textviewEducation = Utils.findRequiredViewAsType(source, R.id.textviewEducation, "field 'textviewEducation'", TextView.class);
    target.linearlayoutEducation = Utils.findRequiredViewAsType(source, R.id.linearlayoutEducation, "field 'linearlayoutEducation'", LinearLayout.class);
    target.linearlayoutLikeCount = Utils.findRequiredViewAsType(source, R.id.linearlayoutLikeCount, "field 'linearlayoutLikeCount'", LinearLayout.class);
    target.textViewUserLikeCount = Utils.findRequiredViewAsType(source, R.id.textViewUserLikeCount, "field 'textViewUserLikeCount'", TextView.class);
    target.textViewLastConversation = Utils.findRequiredViewAsType(source, R.id.textViewLastConversation, "field 'textViewLastConversation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field before the view fields makes a second call throw
    // on the next line.
    MessageProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 23 fields set in the constructor. Keep both lists in step when a view is
    // added or removed.
    target.imageviewProfile = null;
    target.textViewUsername = null;
    target.textViewUserAge = null;
    target.imageViewCountryFlag = null;
    target.textViewCountryName = null;
    target.buttonReport = null;
    target.textViewBio = null;
    target.textViewDuration = null;
    target.linearLayoutHometown = null;
    target.linearlayoutDuration = null;
    target.textViewHometown = null;
    target.divider = null;
    target.linearlayoutCountry = null;
    target.linearLayoutWorkInfo = null;
    target.textViewWorkInfo = null;
    target.buttonFavorites = null;
    target.buttonFavoritesTitle = null;
    target.popularUserBadgeContainer = null;
    target.textviewEducation = null;
    target.linearlayoutEducation = null;
    target.linearlayoutLikeCount = null;
    target.textViewUserLikeCount = null;
    target.textViewLastConversation = null;
  }
}
