/*
 * Fills SearchActivity's seventeen view fields from source by id, casting each to its declared
 * type through findRequiredViewAsType. A missing view or a type mismatch stops binding with an
 * error that names the quoted field, so every view here, the user card parts included, must exist
 * in the layout at once. Only assignment happens; no listeners or player setup are done here.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class SearchActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    target.rootView = Utils.findRequiredViewAsType(source, 2131362995, "field 'rootView'", ConstraintLayout.class);
    target.textViewSearchTexts = Utils.findRequiredViewAsType(source, 2131363295, "field 'textViewSearchTexts'", TextView.class);
    target.buttonExit = Utils.findRequiredViewAsType(source, 2131362020, "field 'buttonExit'", AppCompatImageButton.class);
    target.linearLayoutCoins = Utils.findRequiredViewAsType(source, 2131362654, "field 'linearLayoutCoins'", LinearLayout.class);
    target.textViewCoins = Utils.findRequiredViewAsType(source, 2131363210, "field 'textViewCoins'", TextView.class);
    // buttonSkip is a Button, while buttonAccept below is a container layout, so the two actions
    // are declared differently in the layout.
    target.buttonSkip = Utils.findRequiredViewAsType(source, 2131361999, "field 'buttonSkip'", Button.class);
    // buttonAccept is bound as a ConstraintLayout, not a Button, so the layout must declare it as
    // one or the cast check fails.
    target.buttonAccept = Utils.findRequiredViewAsType(source, 2131361992, "field 'buttonAccept'", ConstraintLayout.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, 2131363015, "field 'searchContainer'", LinearLayout.class);
    target.constraintLayoutUserCard = Utils.findRequiredViewAsType(source, 2131362177, "field 'constraintLayoutUserCard'", ConstraintLayout.class);
    target.linearLayoutUserInfo = Utils.findRequiredViewAsType(source, 2131362718, "field 'linearLayoutUserInfo'", LinearLayout.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, 2131363384, "field 'textViewUserName'", TextView.class);
    target.textViewUserAge = Utils.findRequiredViewAsType(source, 2131361909, "field 'textViewUserAge'", TextView.class);
    target.verifiedImageView = Utils.findRequiredViewAsType(source, 2131363385, "field 'verifiedImageView'", ImageView.class);
    target.linearLayoutFavCount = Utils.findRequiredViewAsType(source, 2131362666, "field 'linearLayoutFavCount'", LinearLayout.class);
    target.textViewUserFavCount = Utils.findRequiredViewAsType(source, 2131363332, "field 'textViewUserFavCount'", TextView.class);
    target.imageViewUserPhotoThumbnail = Utils.findRequiredViewAsType(source, 2131362546, "field 'imageViewUserPhotoThumbnail'", ImageView.class);
    // The video view is ExoPlayer's PlayerView; binding only assigns it, and no player is attached
    // here.
    target.userVideoPlayerView = Utils.findRequiredViewAsType(source, 2131363036, "field 'userVideoPlayerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
  }
}
