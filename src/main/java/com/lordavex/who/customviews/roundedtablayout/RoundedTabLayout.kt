/*
 * Builds a rounded tab bar from tab items, giving each item an inflated custom view that shows its
 * title. Each tab's binding is stored in a map keyed by tab. A listener registered at construction
 * uses that map to turn the title white on selection and black on unselection. Each setTabItems
 * call removes the current tabs, reapplies the indicator and background styling, and adds one tab
 * per item.
 */
package com.lordavex.who.customviews.roundedtablayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.getColorStateList
import com.lordavex.who.core.extension.getContextColor
import com.lordavex.who.customviews.inoperativetablayout.InoperativeTabLayout
import com.lordavex.who.databinding.ItemRoundedTabItemBinding

class RoundedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : InoperativeTabLayout(context, attrs) {

    /**
     * Computed on first use and shared by the indicator and the background, so both get the same
     * corners.
     */
    private val mBackgroundRadius by lazy { computeDefaultRadius() }
    /**
     * Filled in createTab and read by the selection listener, which ignores any tab without an
     * entry.
     */
    private val tabBindings = hashMapOf<Tab, ItemRoundedTabItemBinding>()

    init {
        // Registered once here rather than in setTabItems, so rebuilding the tabs does not stack
        // listeners.
        setupTabSelectionListener()
    }

    fun setTabItems(tabItems: List<RoundedTabItem>) {
        removeAllTabs()
        setSelectedTabIndicator(createIndicatorDrawable())
        setSelectedTabIndicatorColor(context.getContextColor(R.color.app_primary_color))
        // Stretch gravity makes the indicator fill the tab's full height behind the title, drawing
        // the selected pill.
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
        setTabRippleColor(null)
        background = createBackgroundDrawable()
        tabItems.forEachIndexed { index, roundedTabItem ->
            val tabViewContent = createTab(roundedTabItem, index == 0)
            addTab(tabViewContent)
        }
    }

    private fun createIndicatorDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = mBackgroundRadius.toFloat()
        }
    }

    private fun createBackgroundDrawable(): GradientDrawable {
        val fillColorStateList =
            context.getColorStateList(R.color.background_discover_rounded_tab)

        return GradientDrawable().apply {
            setColor(fillColorStateList)
            cornerRadius = mBackgroundRadius.toFloat()
        }
    }

    private fun createTab(item: RoundedTabItem, isSelected: Boolean): Tab {
        val tabViewBinding = ItemRoundedTabItemBinding.inflate(
            LayoutInflater.from(context), this, false
        )

        with(tabViewBinding) {
            root.apply {
                titleTextView.apply {
                    setText(item.titleRes)
                    // The starting color is set here because the listener only recolors on
                    // selection changes.
                    if (isSelected) {
                        setTextColor(Color.WHITE)
                    } else {
                        setTextColor(Color.BLACK)
                    }
                }
            }
        }

        val root = tabViewBinding.root
        return newTab().let { tab ->
            tabBindings[tab] = tabViewBinding
            tab.setCustomView(root)
            // The item is kept as the tab's tag so it can be read back from the tab, such as a
            // LeaderboardIntervalTabItem's type.
            tab.setTag(item)
            tab
        }
    }

    private fun setupTabSelectionListener() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tabBindings[tab]?.let { applySelectedStyle(it) }
            }

            override fun onTabUnselected(tab: Tab) {
                tabBindings[tab]?.let {
                    applyUnselectedStyle(it)
                }
            }

            // Reselecting a tab leaves its colors as they are.
            override fun onTabReselected(tab: Tab) {}
        })
    }

    private fun applySelectedStyle(binding: ItemRoundedTabItemBinding) {
        binding.titleTextView.apply {
            setTextColor(context.getContextColor(R.color.white))
        }
    }

    private fun applyUnselectedStyle(binding: ItemRoundedTabItemBinding) {
        binding.titleTextView.apply {
            setTextColor(context.getContextColor(R.color.black))
        }
    }

    companion object {
        private fun computeDefaultRadius(): Int {
            // GradientDrawable limits the radius to half the shorter side, so any tab shorter than
            // 128dp gets fully rounded ends.
            return 64.dpToPx
        }
    }
}
