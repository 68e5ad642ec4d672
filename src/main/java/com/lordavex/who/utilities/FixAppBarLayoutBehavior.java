/*
 * AppBarLayout behavior that stops non-touch (fling) nested scrolling once the app bar can move no
 * further in the scroll's direction. Both nested-scroll callbacks run the standard behavior first,
 * then pass their vertical delta to stopNestedScrollIfNeeded. That method compares the current
 * offset with the fully expanded position (0) and the fully collapsed position
 * (-totalScrollRange).
 */
package com.lordavex.who.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Used when the behavior is set from code.
     */
    public FixAppBarLayoutBehavior() {

    }

    /**
     * CoordinatorLayout uses this form when the behavior is named in a layout XML attribute.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed,
                                  int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        // Before the child scrolls, the whole requested dy is tested.
        stopNestedScrollIfNeeded(dy, child, target, type);

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               AppBarLayout child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Only the part the scrolling child could not consume is tested, so the stop happens once
        // the content itself has no scroll left.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);

    }

    private void stopNestedScrollIfNeeded(
            int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // With a scroll range of 200, dy 15 at offset -200 stops the fling, and so does dy -15
            // at offset 0. At offset -120 neither does.
            int curOffset = getTopAndBottomOffset();
            if ((dy < 0 && curOffset == 0) ||
                    (dy > 0 && curOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
