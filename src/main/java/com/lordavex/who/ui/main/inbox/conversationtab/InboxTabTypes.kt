/*
 * Defines the two inbox conversation tabs, each with a numeric index and a title string resource.
 * It can look a tab up by index or pick the visible tabs from two enable flags.
 */
package com.lordavex.who.ui.main.inbox.conversationtab

import androidx.annotation.StringRes
import com.lordavex.who.R

enum class InboxTabTypes(
    val index: Int,
    @StringRes val titleRes: Int,
) {
    MAIN(index = 1, titleRes = R.string.premium_media_main_tab),
    OTHERS(index = 2, titleRes = R.string.premium_media_others_tab);

    companion object {
        fun findByIndex(tabIndex: Int?): InboxTabTypes? {
            tabIndex ?: return null
            // Indexes start at 1, not at the list position, so an index of 0 or a null index gives
            // null.
            return entries.firstOrNull { it.index == tabIndex }
        }

        fun getVisibleTabs(
            isMainEnabled: Boolean,
            isOthersEnabled: Boolean,
        ): List<InboxTabTypes> {
            val enabledTabs = entries.toMutableList()
            // MAIN is always kept, and OTHERS stays only when both flags are true, so (true,
            // false) gives [MAIN].
            if (!isMainEnabled || !isOthersEnabled) {
                enabledTabs.remove(OTHERS)
            }
            return enabledTabs
        }
    }
}
