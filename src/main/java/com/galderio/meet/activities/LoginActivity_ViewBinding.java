/*
 * Finds LoginActivity's three bound views by id under the given root view and assigns them to the
 * activity's fields. The lookups fail with an error naming the field when a view is missing or has
 * the wrong class. ButterKnife.bind in LoginActivity.onCreate creates it, passing the window's
 * root view.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galderio.meet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'textTerms'", TextView.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerView, "field 'simpleExoPlayerView'", PlayerView.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
