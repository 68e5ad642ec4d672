package com.lordavex.who.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging for a RecyclerView laid out inside a NestedScrollView: calls onLoadMore once when a
 * downward scroll brings the last items near view, then waits for setLoading(false) before firing
 * again.
 */
public abstract class EndlessNestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * Starts true, so nothing loads until the owner calls setLoading(false) after the first page.
     */
    private boolean loading = true;
    private int visibleThreshold = 3;
    private RecyclerView recyclerView;

    public abstract void onLoadMore();

    @Override
    public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Don't invoke load more when scrolling up
        if (scrollY <= oldScrollY || recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        View content = v.getChildAt(0);
        if (totalItemCount == 0 || content == null) {
            return;
        }
        // The scroll view lays out the whole list, so the distance left to scroll is measured in
        // average item heights.
        int remaining = content.getMeasuredHeight() - (scrollY + v.getMeasuredHeight());
        int itemHeight = recyclerView.getMeasuredHeight() / totalItemCount;

        synchronized (this) {
            if (!loading && remaining <= itemHeight * visibleThreshold) {
                onLoadMore();
                loading = true;
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
