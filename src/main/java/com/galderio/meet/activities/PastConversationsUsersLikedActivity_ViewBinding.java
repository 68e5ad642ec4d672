/*
 * ButterKnife binding for the liked-users activity: when ButterKnife.bind runs in onCreate, it
 * finds the grid's RecyclerView in the inflated layout and assigns it to the activity's field.
 */
package com.galderio.meet.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.galderio.meet.R;

public class PastConversationsUsersLikedActivity_ViewBinding implements Unbinder {
  @UiThread
  public PastConversationsUsersLikedActivity_ViewBinding(PastConversationsUsersLikedActivity target,
                                                         View source) {
    // setupList reads this field, so it must be set before setupList runs.
    target.pastConversationRecycleView = a.d(source, R.id.pastConversationRecycleView, "field 'pastConversationRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
