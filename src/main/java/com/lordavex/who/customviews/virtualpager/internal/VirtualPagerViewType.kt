/*
 * Names the three pager slots and resolves each one to the matching view held in a
 * VirtualViewPagerConfig.
 */
package com.lordavex.who.customviews.virtualpager.internal

import android.view.View

import com.lordavex.who.customviews.virtualpager.VirtualViewPagerConfig

/**
 * Enum representing the three view types managed by VirtualViewPager
 */
internal enum class VirtualPagerViewType {
    PREVIOUS_MOCK_VIEW,
    MAIN_VIEW,
    NEXT_MOCK_VIEW,
    ;

    /**
     * Returns null whenever no config has been set, so a bind in that case only clears the
     * holder's frame.
     */
    fun getView(config: VirtualViewPagerConfig?): View? =
        when (this) {
            PREVIOUS_MOCK_VIEW -> config?.prevMockView
            MAIN_VIEW -> config?.mainView
            NEXT_MOCK_VIEW -> config?.nextMockView
        }
}
