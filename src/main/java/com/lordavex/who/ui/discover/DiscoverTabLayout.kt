/*
 * Shows a row of tabs, one per section, each with a custom view whose title style, icon and VIP
 * badge follow the selection. configure stores the config and sections, registers a selection
 * listener, and builds all tabs unless the caller says it will append tabs itself, in which case
 * it must build each tab's view through createTabView. Each tab's inflated binding is cached in a
 * map, and the listener restyles a tab from that cache. configure must run before createTabView or
 * any selection change, since both read lateinit fields.
 */
package com.lordavex.who.ui.discover

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.google.android.material.tabs.TabLayout
import com.lordavex.who.core.extension.getColorStateList
import com.lordavex.who.core.extension.getContextColor
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.inoperativetablayout.InoperativeTabLayout
import com.lordavex.who.databinding.ItemDiscoverSectionTabBinding
import com.lordavex.who.utilities.Text

import kotlin.jvm.JvmOverloads

class DiscoverTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : InoperativeTabLayout(context, attrs) {

    private lateinit var config: DiscoverTabLayoutConfig
    private lateinit var sections: List<DiscoverTabSection>

    /**
     * Filled only by createTabBinding, and entries are never removed, so a tab keeps the same view
     * for its lifetime.
     */
    private val tabBindings = hashMapOf<TabLayout.Tab, ItemDiscoverSectionTabBinding>()
    /**
     * Set once configure has stored config and sections; bindSection checks it.
     */
    private var configured = false

    fun configure(
        config: DiscoverTabLayoutConfig,
        sections: List<DiscoverTabSection>,
        appendsTabsByUser: Boolean = false
    ) {
        this.config = config
        this.sections = sections
        this.configured = true
        addTabSelectedListener()
        // With appendsTabsByUser true, no tabs are created here and the caller adds them, passing
        // each one to createTabView.
        if (!appendsTabsByUser) {
            addTabs()
        }
    }

    private fun addTabSelectedListener() {
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isTabSelected = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isTabSelected = false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun addTabs() {
        sections.forEachIndexed { position, topicDiscoverSection ->
            newTab().apply {
                customView = createTabView(this, position)
                tag = topicDiscoverSection
                // Selects the tab whose index equals config.selectedPosition, e.g. with the
                // default 0 the first section starts selected.
                addTab(this, config.selectedPosition == position)
            }
        }
    }

    fun createTabView(tab: TabLayout.Tab, position: Int): View {
        // Reuses the cached binding for this tab or inflates and caches a new one.
        val binding = tabBindings[tab] ?: createTabBinding(tab)
        // Selection comes from the configured start position, not from the tab's current state.
        val isSelected = position == config.selectedPosition
        bindSection(binding, sections[position], isSelected)
        return binding.root
    }

    private fun bindSection(
        binding: ItemDiscoverSectionTabBinding,
        topicDiscoverSection: DiscoverTabSection,
        isSelected: Boolean
    ) {
        with(binding) {
            // Leaves the binding untouched until configure has run.
            if (!configured) return
            updateTitle(titleTextView, topicDiscoverSection, isSelected)
            updateIcon(iconImageView, topicDiscoverSection, isSelected)
            vipImageView.isVisible = topicDiscoverSection.isVip
        }
    }

    private fun updateIcon(
        imageView: AppCompatImageView,
        section: DiscoverTabSection,
        isSelected: Boolean
    ) {
        // Only the selected tab shows an icon, and an iconRes of -1 means the section has none.
        if (!isSelected || section.iconRes == -1) {
            imageView.hide()
        } else {
            // isSelected is always true on this branch, so this resolves to selectedColorRes.
            val iconColorRes = config.colorFor(isSelected)

            imageView.imageTintList = imageView.context.getColorStateList(iconColorRes)
            imageView.setImageResource(section.iconRes)
            imageView.show()
        }
    }

    private fun updateTitle(
        textView: TextView,
        section: DiscoverTabSection,
        isSelected: Boolean
    ) {
        when (val text = section.text) {
            is Text.Res -> textView.setText(text.id)
            is Text.Raw -> textView.text = text.value
        }
        if (isSelected) {
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.resources.getDimension(config.selectedTextSizeRes)
            )
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.setTextColor(textView.context.getContextColor(config.selectedColorRes))
            textView.alpha = 1f
        } else {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.resources.getDimension(config.defaultTextSizeRes)
            )
            textView.typeface = Typeface.DEFAULT
            textView.setTextColor(textView.context.getContextColor(config.defaultColorRes))
            // Unselected titles are drawn at half opacity on top of the default color.
            textView.alpha = 0.5f
        }
    }

    private fun createTabBinding(tab: TabLayout.Tab): ItemDiscoverSectionTabBinding {
        // Inflated with this layout as parent for its layout params but not attached; TabLayout
        // attaches it as the tab's customView.
        val tabBinding = ItemDiscoverSectionTabBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        tabBindings[tab] = tabBinding
        return tabBinding
    }

    private fun updateTabStyle(tab: TabLayout.Tab, isTabSelected: Boolean) {
        // Tabs whose view was not built through createTabView have no cached binding and are left
        // as they are.
        val binding = tabBindings[tab] ?: return
        // Assumes tab positions line up with section indexes, as addTabs creates them in list
        // order.
        val topicDiscoverSection = sections[tab.position]
        bindSection(binding, topicDiscoverSection, isTabSelected)
    }
}
