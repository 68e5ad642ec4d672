/*
 * Before normal measuring, measures every page with unlimited height and turns a non-exact height
 * into an exact one, the tallest visible page plus padding.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that can wrap its content: with a wrap_content height it takes the height of its
 * tallest page.
 */
class WrapContentHeightViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // An exact height, such as a fixed or match_parent height, is left as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                if (child.visibility != View.GONE) height = maxOf(height, child.measuredHeight)
            }
            // With no visible page taller than 0 the original spec is passed through unchanged.
            if (height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                    height + paddingTop + paddingBottom,
                    MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
