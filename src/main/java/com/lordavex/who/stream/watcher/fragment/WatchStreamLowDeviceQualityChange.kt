/*
 * Responds to changes in device quality. If quality is not low, or the performance warning was
 * already shown, it immediately sets remote video quality from the negated low-quality flag.
 * Otherwise it shows the warning dialog and applies that same setting only when the user confirms.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment

internal suspend fun WatchStreamFragment.handleLowDeviceQualityChange(
    lowDeviceQuality: Boolean,
) {
    if (!lowDeviceQuality) {
        setRemoteVideoQuality(!isIncomingVideoQualityLow, true)
        return
    }
    if (!keyValueStorage.get().isPerformanceWarningDialogShown()) {
        WatchPerformanceWarningDialogFragment.show(
            childFragmentManager,
            onConfirm = this::toggleRemoteVideoQuality,
        )
    } else {
        setRemoteVideoQuality(!isIncomingVideoQualityLow, true)
    }
}

private fun WatchStreamFragment.toggleRemoteVideoQuality() =
    setRemoteVideoQuality(!isIncomingVideoQualityLow, true)
