/*
 * Scroll listener that asks a subclass to load the next page when a downward scroll brings the
 * list within visibleThreshold items of its end. The loading flag gates onLoadMore: it starts true
 * and is set true right after each onLoadMore. The owner must set it false through setLoading once
 * data arrives, or no further page is requested.
 */
package com.lordavex.who.utilities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    /**
     * Once skipFirstVisibleItem sets this, a scroll with adapter position 0 as the first visible
     * item never triggers loading.
     */
    private boolean shouldSkipFirstVisibleItem = false;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Because this starts true, nothing loads until the owner first calls setLoading(false).
     */
    private boolean
            loading = true;
    /**
     * With 20 items, 5 attached children and a first visible position of 12, the check is 20-5=15
     * <= 12+3=15, so onLoadMore fires. At a first visible position of 11 it does not.
     */
    private int visibleThreshold = 3;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public abstract void onLoadMore();

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Don't invoke load more when scrolling up
        if (dy < 0) {
            return;
        }

        // This is an adapter position. The layout manager returns RecyclerView.NO_POSITION (-1)
        // when no item is visible.
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (shouldSkipFirstVisibleItem && firstVisibleItem == 0) {
            return;
        }

        // Counts the views currently attached to the RecyclerView, not fully visible items, so
        // partly shown rows count too.
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();

        // The test of loading and the assignment to it run under one lock on this listener.
        synchronized (this) {
            if (!loading
                    && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + visibleThreshold)) {
                // Close to the end of the list
                onLoadMore();

                // This is set after onLoadMore returns, so an onLoadMore that calls
                // setLoading(false) synchronously is overridden, and loading stays blocked.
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

    public void skipFirstVisibleItem() {
        shouldSkipFirstVisibleItem = true;
    }
}
