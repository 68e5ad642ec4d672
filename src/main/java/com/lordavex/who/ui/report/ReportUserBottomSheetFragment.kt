/*
 * Shows a report-reason picker as a bottom sheet that opens fully expanded. The caller passes a
 * listener and a screenshot through newInstance. The view model keeps the chosen reason and the
 * screenshot as state and supplies the radio options from session settings. Picking an option
 * updates that state, and a ReportUser view event reads it back to notify the listener and close
 * the sheet. Closing the sheet, including after a submit, also calls onDismissed.
 */
package com.lordavex.who.ui.report

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.radiogroup.OptionSelectionListener
import com.lordavex.who.databinding.FragmentBottomsheetReportBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class ReportUserBottomSheetFragment : Hilt_ReportUserBottomSheetFragment<ReportViewModel, ReportState, FragmentBottomsheetReportBinding>(),
    OptionSelectionListener {

    override val layoutResId: Int
        get() = R.layout.fragment_bottomsheet_report

    override val dialogThemeRes: Int
        get() = R.style.FaceFilterBottomSheetTheme

    /**
     * These are held only in memory, not in arguments, so they are lost when the system recreates
     * the fragment.
     */
    private var reportActionListener: ReportActionListener? = null
    private var screenshot: Bitmap? = null

    companion object {
        /**
         * Sets the fields directly rather than through a Bundle, which is why onViewCreated checks
         * for a restore.
         */
        @JvmStatic
        fun newInstance(reportActionListener: ReportActionListener?, screenshot: Bitmap?): ReportUserBottomSheetFragment {
            val reportUserBottomSheetFragment = ReportUserBottomSheetFragment()
            reportUserBottomSheetFragment.reportActionListener = reportActionListener
            reportUserBottomSheetFragment.screenshot = screenshot
            return reportUserBottomSheetFragment
        }
    }

    private fun sendUserReport() {
        // Does nothing while no reason is chosen, so the sheet stays open; otherwise it notifies
        // the listener, then closes.
        viewModel.state.value.selectedReason?.let { reason ->
            reportActionListener?.onReportSubmitted(reason)
            // Allowing state loss lets the sheet close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Looks up the sheet view once the dialog shows; if the view is missing, the default
        // behavior stays.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (null != bottomSheet) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Open fully expanded and skip the collapsed state
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        reportActionListener?.onDismissed()
    }

    override fun onOptionSelected(value: Int) {
        viewModel.updateSelectedReason(value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet the system makes anew (after a rotation or a restore) has lost its listener and
        // screenshot, which cannot be kept, so it closes rather than drop the report sent in it.
        if (savedInstanceState != null && reportActionListener == null) {
            dismissAllowingStateLoss()
            return
        }

        // Copies the screenshot into view state, storing null as well.
        viewModel.handleScreenShot(screenshot)

        binding?.radioGroupReport?.setOptionSelectionListener(this@ReportUserBottomSheetFragment)
        // The nudity option shows unless the arguments set this flag to false; a missing key
        // defaults to true.
        binding?.radioGroupReport?.addRadioButtons(
            viewModel.getRadioButtonOptions(
                arguments?.getBoolean(
                    "report_dialog_nudity_visibility", true
                )
            )
        )
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        super.onViewEvent(viewEvent)

        // The base handler runs first for every event; only ReportUser is acted on here.
        when (viewEvent) {
            is ReportViewEvent.ReportUser -> sendUserReport()
        }
    }
}
