/*
 * Connects a LeaderBoardPopularUserFragment to the views of fragment_leader_board_popular_user,
 * and later releases them. The constructor fills the fragment's view fields from source, and
 * unbind sets them back to null once; a second unbind throws.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Built from the fragment and the root of its inflated view. Whoever holds this object must call
 * unbind when those views are gone, because until then the fragment's fields keep pointing at the
 * old view tree.
 */
public class LeaderBoardPopularUserFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and set back to null by the first unbind. That null is the only
   * sign that the bindings were cleared.
   */
  private LeaderBoardPopularUserFragment target;

  @UiThread
  public LeaderBoardPopularUserFragment_ViewBinding(LeaderBoardPopularUserFragment target, View source) {
    // Stored before any lookup runs. If a later lookup throws, the fields assigned before it keep
    // their views.
    this.target = target;

    // The 14 lookups run in order. Each one throws IllegalStateException if the id is absent from
    // source or the view has another class, and the quoted field name appears in that message. So
    // a layout that drops or retypes a view fails here at bind time, not at first use.
    target.progressBarData = Utils.findRequiredViewAsType(source, R.id.progressBarData, "field 'progressBarData'", ProgressBar.class);
    target.imageViewProfilePicUserSelf = Utils.findRequiredViewAsType(source, R.id.imageViewProfilePicUserSelf, "field 'imageViewProfilePicUserSelf'", ImageView.class);
    target.imageViewCountryUserSelf = Utils.findRequiredViewAsType(source, R.id.imageViewCountryUserSelf, "field 'imageViewCountryUserSelf'", ImageView.class);
    target.progressBarProfilePicUserSelf = Utils.findRequiredViewAsType(source, R.id.progressBarProfilePicUserSelf, "field 'progressBarProfilePicUserSelf'", ProgressBar.class);
    target.textViewNameUserSelf = Utils.findRequiredViewAsType(source, R.id.textViewNameUserSelf, "field 'textViewNameUserSelf'", TextView.class);
    target.textViewCountryUserSelf = Utils.findRequiredViewAsType(source, R.id.textViewCountryUserSelf, "field 'textViewCountryUserSelf'", TextView.class);
    target.textViewUserSelfRankingNumber = Utils.findRequiredViewAsType(source, R.id.textViewUserSelfRankingNumber, "field 'textViewUserSelfRankingNumber'", TextView.class);
    target.textViewCoinAmountUserSelf = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmountUserSelf, "field 'textViewCoinAmountUserSelf'", TextView.class);
    target.textViewLast24Hours = Utils.findRequiredViewAsType(source, R.id.textViewLast24Hours, "field 'textViewLast24Hours'", TextView.class);
    target.textViewThisWeek = Utils.findRequiredViewAsType(source, R.id.textViewThisWeek, "field 'textViewThisWeek'", TextView.class);
    target.recyclerViewRanking = Utils.findRequiredViewAsType(source, R.id.recyclerViewRanking, "field 'recyclerViewRanking'", RecyclerView.class);
    target.linearLayoutCoinAmountUserSelf = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoinAmountUserSelf, "field 'linearLayoutCoinAmountUserSelf'", LinearLayout.class);
    target.linearLayoutCountryInfoUserSelf = Utils.findRequiredViewAsType(source, R.id.linearLayoutCountryInfoUserSelf, "field 'linearLayoutCountryInfoUserSelf'", LinearLayout.class);
    // swiperefreshlayout needs the SwipeRefreshLayout library class, so a plain layout with that
    // id fails the cast.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before touching any view. A repeated call then
    // finds null and throws on the next line instead of clearing the fragment twice.
    LeaderBoardPopularUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 14 fields the constructor set. A view added to one list must be added to the
    // other, or the fragment keeps a reference to a destroyed view.
    target.progressBarData = null;
    target.imageViewProfilePicUserSelf = null;
    target.imageViewCountryUserSelf = null;
    target.progressBarProfilePicUserSelf = null;
    target.textViewNameUserSelf = null;
    target.textViewCountryUserSelf = null;
    target.textViewUserSelfRankingNumber = null;
    target.textViewCoinAmountUserSelf = null;
    target.textViewLast24Hours = null;
    target.textViewThisWeek = null;
    target.recyclerViewRanking = null;
    target.linearLayoutCoinAmountUserSelf = null;
    target.linearLayoutCountryInfoUserSelf = null;
    target.swiperefreshlayout = null;
  }
}
