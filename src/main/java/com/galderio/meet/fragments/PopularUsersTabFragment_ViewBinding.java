/*
 * Binds seven views of the popular-users tab layout to the fields of PopularUsersTabFragment. It
 * keeps the target so that unbind can later set each of those fields back to null. Binding must
 * happen on the UI thread once the layout is inflated, and every lookup is required and typed.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class PopularUsersTabFragment_ViewBinding implements Unbinder {
  private PopularUsersTabFragment target;

  @UiThread
  public PopularUsersTabFragment_ViewBinding(PopularUsersTabFragment target, View source) {
    // Held only so unbind knows which fragment to clear.
    this.target = target;

    target.recyclerViewPopularUsersTab = Utils.findRequiredViewAsType(source, R.id.recycler_view_popular_users_tab, "field 'recyclerViewPopularUsersTab'", RecyclerView.class);
    target.recyclerViewRegions = Utils.findRequiredViewAsType(source, R.id.recycler_view_regions, "field 'recyclerViewRegions'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // The field name differs from its id: progressBarData comes from R.id.progressBar.
    target.progressBarData = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarData'", ProgressBar.class);
    target.constraintLayoutRegions = Utils.findRequiredViewAsType(source, R.id.constraint_layout_regions, "field 'constraintLayoutRegions'", ConstraintLayout.class);
    target.linearlayoutCoins = Utils.findRequiredViewAsType(source, R.id.linearlayout_coins, "field 'linearlayoutCoins'", LinearLayoutCompat.class);
    target.textviewCoins = Utils.findRequiredViewAsType(source, R.id.textview_coins, "field 'textviewCoins'", TextView.class);
  }

  // Clears the bound view fields so destroyed views are no longer referenced.
  @Override
  public void unbind() {
    PopularUsersTabFragment target = this.target;
    // Clearing the stored target first makes any later unbind call return here, so repeated calls
    // do nothing.
    if (target == null) return;
    this.target = null;

    // After this the fragment must not touch these fields until it binds again.
    target.recyclerViewPopularUsersTab = null;
    target.recyclerViewRegions = null;
    target.swiperefreshlayout = null;
    target.progressBarData = null;
    target.constraintLayoutRegions = null;
    target.linearlayoutCoins = null;
    target.textviewCoins = null;
  }
}
