/*
 * Data binding adapters for the inbox screen that turn tab state, fetch and processing flags, and
 * pin status into view visibility, padding, icons, selection text and tab badges. Several read
 * InboxTabState's per-tab empty map, and each decides for itself how a missing entry counts, by
 * comparing against true or against false.
 */
package com.lordavex.who.ui.main.inbox.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import com.google.android.material.tabs.TabLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.domain.bindingadapters.setTabBadge
import com.lordavex.who.ui.main.inbox.InboxTabState
import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes
import com.lordavex.who.ui.main.inbox.model.PinStatus
import timber.log.Timber

@BindingAdapter("emptyTabVisibility")
fun setEmptyTabVisibility(view: View, tabState: InboxTabState) {
    // A missing entry counts as not empty, so the view stays visible until the map reports true
    // for the current tab.
    val isTabEmpty = tabState.tabToIsConversationsEmpty[tabState.currentTab] == true
    view.visibility = if (isTabEmpty) View.GONE
    else View.VISIBLE
    Timber.d(
        "setEmptyTabVisibility current tab: ${tabState.currentTab} " +
            "is tab empty: $isTabEmpty " +
            "items: ${tabState.tabToIsConversationsEmpty}"
    )
}

@BindingAdapter(
    value = [
        "invisibleUnlessProcessing",
        "processingForceInvisibility",
    ],
    requireAll = true,
)
fun setVisibleUnlessProcessing(
    view: View,
    isProcessing: Boolean?,
    processingForceInvisibility: Boolean?,
) {
    // A null value for either flag counts as false, so the view shows only while processing and
    // not forced invisible.
    if (isProcessing == true && processingForceInvisibility != true) {
        view.show()
    } else {
        view.hide()
    }
}

@BindingAdapter(
    value = [
        "emptyTabVisibilityTarget",
        "isFetchingAllConversation",
    ],
    requireAll = true,
)
fun setTabEmptyVisibilityForType(
    view: View,
    tabState: InboxTabState,
    target: InboxTabTypes,
) {
    val inTabEmptyConversation = tabState.tabToIsConversationsEmpty[target] == true
    val isCurrentTab = tabState.currentTab == target
    val isFetchingConversations = tabState.isFetching == true
    // Visible only for the target tab while it is current, reported empty and not fetching; a null
    // fetching flag counts as not fetching.
    val shouldBeVisible = isCurrentTab && inTabEmptyConversation && !isFetchingConversations
    Timber.d(
        "setEmptyTabVisibility tab: $target " +
            "current tab: ${tabState.currentTab} " +
            "is tab empty: $inTabEmptyConversation " +
            "items: ${tabState.tabToIsConversationsEmpty}"
    )
    // Visibility changes only when it differs from the wanted state, so repeated binds leave a
    // matching view alone.
    if ((view.visibility == View.VISIBLE) != shouldBeVisible) view.setVisible(shouldBeVisible)
}

@BindingAdapter("inboxHasActiveBlurredPremiumMediaAndNotProcessing")
fun setPremiumMediaPadding(
    view: View,
    inboxHasActiveBlurredPremiumMediaAndNotProcessing: ObservableBoolean
) {
    val verticalPadding = view.resources.getDimension(R.dimen.blurred_send_bulk_premium_media_padding)

    val padding = when {
        inboxHasActiveBlurredPremiumMediaAndNotProcessing.get() -> verticalPadding.toInt()
        else -> 0
    }

    // Left, top and right padding are reset to zero, and only the bottom gets the dimension or
    // zero.
    view.setPadding(0, 0, 0, padding)
}

@BindingAdapter("emptyTabIndicatorVisibility")
fun setLoadingVisibility(view: ProgressBar, isFetching: Boolean, tabState: InboxTabState) {
    // This is true only when the current tab's entry is explicitly false; a missing entry leaves
    // it false, so the bar shows while fetching.
    val inChatsEmptyState = tabState.tabToIsConversationsEmpty[tabState.currentTab] == false
    when {
        isFetching && !inChatsEmptyState -> view.show()
        else -> view.hide()
    }
}

@BindingAdapter("pinStatus")
fun setPinIcon(view: AppCompatImageView, tabType: InboxTabTypes?, pinStatus: PinStatus?) {
    // Pin icons appear only on the MAIN tab, and any other or null tab type hides the view.
    if (tabType != InboxTabTypes.MAIN) {
        view.hide()
        return
    }
    when (pinStatus) {
        PinStatus.PIN_AVAILABLE -> {
            // The filter is cleared because a grey filter left by NOT_AVAILABLE would otherwise
            // stay on a rebound view.
            view.clearColorFilter()
            view.setImageResource(R.drawable.ic_pin)
            view.setVisible(true)
            view.isEnabled = true
        }

        PinStatus.UNPIN_AVAILABLE -> {
            view.clearColorFilter()
            view.setVisible(true)
            view.isEnabled = true
            view.setImageResource(R.drawable.unpin)
        }

        PinStatus.NOT_AVAILABLE -> {
            // Zero saturation draws whatever image is already set in greyscale; the image resource
            // is not changed, and the view is disabled.
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(colorMatrix)
            view.colorFilter = filter
            view.isEnabled = false
            view.setVisible(true)
        }

        else -> {
            // A null status hides the icon.
            view.setVisible(false)
        }
    }
}

@BindingAdapter("selectedCount")
fun setSelectedCountText(view: TextView, count: Int) {
    view.text = view.context.getString(R.string.multi_item_selected, count)
}

@BindingAdapter("othersBadge")
fun setOthersTabBadge(view: TabLayout, badgeCount: Int) {
    val othersTabTitle = view.context.getString(InboxTabTypes.OTHERS.titleRes)
    // Tabs are matched by their shown text, so every tab whose text equals the OTHERS title gets
    // the badge.
    for (i in 0 until view.tabCount) {
        val tab = view.getTabAt(i)
        if (tab?.text == othersTabTitle) {
            view.setTabBadge(i, badgeCount)
        }
    }
}
