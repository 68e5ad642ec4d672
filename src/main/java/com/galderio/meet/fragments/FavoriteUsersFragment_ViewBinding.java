/*
 * Assigns five of FavoriteUsersFragment's view fields by looking up each id in the given root
 * view. Utils.findRequiredViewAsType receives a field description for its error when a view is
 * missing or has another type.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class FavoriteUsersFragment_ViewBinding implements Unbinder {
    @UiThread
    public FavoriteUsersFragment_ViewBinding(FavoriteUsersFragment favoriteUsersFragment, View view) {
        favoriteUsersFragment.textViewTitle = Utils.findRequiredViewAsType(view, R.id.text_view_title, "field 'textViewTitle'", TextView.class);
        favoriteUsersFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        favoriteUsersFragment.recycleView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        favoriteUsersFragment.emptyLinearLayout = Utils.findRequiredViewAsType(view, R.id.empty_linear_layout, "field 'emptyLinearLayout'", LinearLayout.class);
        favoriteUsersFragment.progressView = Utils.findRequiredViewAsType(view, R.id.progressView, "field 'progressView'", LinearLayout.class);
    }


    /**
     * Leaves the assigned fields in place, so no view references are cleared.
     */
    public void unbind() {
    }

}
