package com.lordavex.who.customviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for an {@link InfinitePagerAdapter}. getCurrentItem and setCurrentItem speak in the
 * wrapped adapter's page numbers (0 to getRealCount() - 1); getRealCurrentItem and
 * setRealCurrentItem use the pager's own positions in the repeated range, as its page listeners
 * report them. A new adapter starts in the middle of that range, on page 0, so the user can swipe
 * either way.
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * How many times the pages repeat.
     */
    static final int LOOPS = 1000;

    /**
     * True while ViewPager's own key or accessibility paging passes its own positions to
     * setCurrentItem.
     */
    private boolean mRawPositions;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int realCount = getRealCount();
        if (realCount == 0 || mRawPositions) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        super.setCurrentItem(getOffsetAmount() + (item % realCount), smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean wasRaw = mRawPositions;
        mRawPositions = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            mRawPositions = wasRaw;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, @Nullable Bundle arguments) {
        boolean wasRaw = mRawPositions;
        mRawPositions = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            mRawPositions = wasRaw;
        }
    }

    @Override
    public int getCurrentItem() {
        int realCount = getRealCount();
        int position = super.getCurrentItem();
        return realCount == 0 ? position : position % realCount;
    }

    public int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    public void setRealCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * The pages of the wrapped adapter; a plain adapter counts as it is.
     */
    int getRealCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    /**
     * The position of page 0 in the middle of the repeated range.
     */
    private int getOffsetAmount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            return getRealCount() * (LOOPS / 2);
        }
        return 0;
    }
}
