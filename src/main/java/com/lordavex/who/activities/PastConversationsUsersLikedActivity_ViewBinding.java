/*
 * Binds the liked-users screen's list to the field of a PastConversationsUsersLikedActivity by
 * looking up its id under a given root view. The lookup checks that the view exists and has the
 * expected class.
 */
package com.lordavex.who.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class PastConversationsUsersLikedActivity_ViewBinding implements Unbinder {
  @UiThread
  public PastConversationsUsersLikedActivity_ViewBinding(PastConversationsUsersLikedActivity target, View source) {
    target.pastConversationRecycleView = Utils.findRequiredViewAsType(source, R.id.pastconversation_recycleview, "field 'pastConversationRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
