/*
 * Connects LeaderBoardPopularUserFragment to its inflated layout. The constructor resolves each
 * view ID in source and stores the view in the fragment's matching field, and unbind nulls every
 * one of them. The fragment's onCreateView calls ButterKnife.bind right after inflating, which
 * reaches this constructor, so all later fragment code can use the fields.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LeaderBoardPopularUserFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null here marks that the bindings were already released.
     */
    private LeaderBoardPopularUserFragment target;

    @UiThread
    public LeaderBoardPopularUserFragment_ViewBinding(LeaderBoardPopularUserFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view has a different class, naming the
        // field in the message, so a layout mismatch fails during binding.
        target.textViewLast24Hours = Utils.findRequiredViewAsType(source, 2131363237, "field 'textViewLast24Hours'", TextView.class);
        target.textViewThisWeek = Utils.findRequiredViewAsType(source, 2131363322, "field 'textViewThisWeek'", TextView.class);
        target.textViewUserSelfRankingNumber = Utils.findRequiredViewAsType(source, 2131363335, "field 'textViewUserSelfRankingNumber'", TextView.class);
        target.textViewNameUserSelf = Utils.findRequiredViewAsType(source, 2131363255, "field 'textViewNameUserSelf'", TextView.class);
        target.textViewCountryUserSelf = Utils.findRequiredViewAsType(source, 2131363220, "field 'textViewCountryUserSelf'", TextView.class);
        target.textViewCoinAmountUserSelf = Utils.findRequiredViewAsType(source, 2131363195, "field 'textViewCoinAmountUserSelf'", TextView.class);
        target.recyclerViewRanking = Utils.findRequiredViewAsType(source, 2131362901, "field 'recyclerViewRanking'", RecyclerView.class);
        target.imageViewProfilePicUserSelf = Utils.findRequiredViewAsType(source, 2131362528, "field 'imageViewProfilePicUserSelf'", ImageView.class);
        target.imageViewCountryUserSelf = Utils.findRequiredViewAsType(source, 2131362500, "field 'imageViewCountryUserSelf'", ImageView.class);
        target.progressBarProfilePicUserSelf = Utils.findRequiredViewAsType(source, 2131362892, "field 'progressBarProfilePicUserSelf'", ProgressBar.class);
        target.progressBarData = Utils.findRequiredViewAsType(source, 2131362888, "field 'progressBarData'", ProgressBar.class);
        target.linearLayoutCoinAmountUserSelf = Utils.findRequiredViewAsType(source, 2131362647, "field 'linearLayoutCoinAmountUserSelf'", LinearLayout.class);
        target.linearLayoutCountryInfoUserSelf = Utils.findRequiredViewAsType(source, 2131362659, "field 'linearLayoutCountryInfoUserSelf'", LinearLayout.class);
        // The fragment later toggles this view's enabled state from its scroll listener and its
        // load callback.
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, 2131363103, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LeaderBoardPopularUserFragment target = this.target;
        // Unlike the incoming call binding, a second unbind throws instead of returning, so
        // callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared; the views themselves stay with the view
        // hierarchy.
        target.textViewLast24Hours = null;
        target.textViewThisWeek = null;
        target.textViewUserSelfRankingNumber = null;
        target.textViewNameUserSelf = null;
        target.textViewCountryUserSelf = null;
        target.textViewCoinAmountUserSelf = null;
        target.recyclerViewRanking = null;
        target.imageViewProfilePicUserSelf = null;
        target.imageViewCountryUserSelf = null;
        target.progressBarProfilePicUserSelf = null;
        target.progressBarData = null;
        target.linearLayoutCoinAmountUserSelf = null;
        target.linearLayoutCountryInfoUserSelf = null;
        target.swiperefreshlayout = null;
    }
}
