/*
 * Connects BlockedUsersActivity's four @BindView fields to views under a root: the constructor
 * finds each one by id and casts it to the field's type. ButterKnife.bind in the activity's
 * onCreate creates this class.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class BlockedUsersActivity_ViewBinding implements Unbinder {
  @UiThread
  public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target, View source) {
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.emptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.emptyLinearLayout, "field 'emptyLinearLayout'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
