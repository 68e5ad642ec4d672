/*
 * Fills FavoriteUsersActivity's four bound view fields by id from the given root view when
 * ButterKnife.bind runs; findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoriteUsersActivity_ViewBinding implements Unbinder {
    @UiThread
    public FavoriteUsersActivity_ViewBinding(FavoriteUsersActivity target, View source) {

        target.swipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, 2131363103, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleView = (RecyclerView) Utils.findRequiredViewAsType(source, 2131362904, "field 'recycleView'", RecyclerView.class);
        target.emptyLinearLayout = (LinearLayout) Utils.findRequiredViewAsType(source, 2131362248, "field 'emptyLinearLayout'", LinearLayout.class);
        target.progressView =  Utils.findRequiredViewAsType(source, 2131362881, "field 'progressView'", LinearLayout.class);
    }

    /**
     * Unbinding releases nothing, so the fields keep their views.
     */
    public void unbind() {
    }
}
