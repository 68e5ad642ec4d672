/*
 * Draws the dots from the followed pager's page count, sizing them from the screen density. Only a
 * pager given to setViewPager is listened to; until then the count is 0 and nothing is drawn. The
 * page callbacks store the current page and swipe offset and call invalidate, and onDraw turns
 * those two values into the filled dot's position.
 */
package com.lordavex.who.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per real page of an {@link InfiniteViewPager}, with the current page filled.
 * With snap on, the filled dot jumps when a page is selected; otherwise it slides along while the
 * user swipes.
 */
public class InfiniteCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final float RADIUS_DP = 4f;
    private static final float GAP_DP = 8f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    @Nullable
    private ViewPager viewPager;
    private boolean snap;
    private int currentPage;
    private float pageOffset;

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes in pixels: at density 2 the radius is 8 and the gap 16.
        radius = RADIUS_DP * density;
        gap = GAP_DP * density;
        fillPaint.setColor(Color.WHITE);
        // The unfilled dots are white with alpha 0x66, so they show fainter than the filled one.
        pagePaint.setColor(0x66FFFFFF);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    /**
     * Follows the given pager from now on; a pager set earlier is let go.
     */
    public void setViewPager(@Nullable ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        // The measured width depends on the page count, so a new pager needs a new layout as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Unwraps an InfinitePagerAdapter so that there is one dot per real page, not one per repeated
     * position.
     */
    private int getRealCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) viewPager.getAdapter()).getRealCount();
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getRealCount();
        // At density 2 with three pages: 3 * 16 + 2 * 16 = 80 pixels, plus the horizontal padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + gap;
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Centres the row inside the padded width when the view is wider than it needs.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + radius + i * step, centerY, radius, pagePaint);
        }
        float filledPosition = snap ? currentPage : currentPage + pageOffset;
        // Sliding past the last dot wraps to the first, as the pages do.
        if (filledPosition > count - 1) {
            // With three pages, page 2 at offset 0.5 gives 2.5, which becomes -0.5: half a step
            // before the first dot.
            filledPosition -= count;
        }
        canvas.drawCircle(left + radius + filledPosition * step, centerY, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (snap) {
            // With snap on, swipe progress is ignored and only onPageSelected moves the dot.
            return;
        }
        int count = getRealCount();
        // Turns the pager's position in the repeated range into a page number: position 1502 with
        // three pages is page 2.
        currentPage = count == 0 ? position : position % count;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        int count = getRealCount();
        currentPage = count == 0 ? position : position % count;
        // Clears any swipe offset so the dot sits exactly on the selected page.
        pageOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
