/*
 * Pairs a ViewPager2 with a dot indicator so the highlighted dot follows the page on screen.
 */
package com.lordavex.who.ui.facefilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lordavex.who.databinding.LayoutFaceFilterItemPagerBinding
import com.lordavex.who.ui.facefilter.adapter.BaseFaceFilterItemPagerAdapter

class FaceFilterItemPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding =
        LayoutFaceFilterItemPagerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAdapter(pagerAdapter: BaseFaceFilterItemPagerAdapter) {
        with(binding) {
            // The dots are built from the adapter's item count before the adapter is attached, and
            // the first dot is selected to match ViewPager2's starting page 0.
            pagerIndicator.initIndicators(pagerAdapter.itemCount, 0)
            viewPager.apply {
                adapter = pagerAdapter
                // Every page selection, whether by swipe or in code, moves the highlighted dot to
                // the same position.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        pagerIndicator.setCurrentPosition(position)
                    }
                })
            }
        }
    }
}
