/*
 * Shows a full-screen bottom sheet where the user picks a minimum and maximum age with a range
 * slider and saves it. When the view is created it asks the view model for the stored range. When
 * that data arrives, it sets up the slider, attaches the change listener and puts in the saved
 * values. Slider moves go through the companion handler, which updates the two age fields and the
 * label. Save sends the fields to the view model; on success it refreshes any DiscoverHostFragment
 * beside this dialog, shows a toast and dismisses, and on an error it shows a toast and dismisses.
 */
package com.lordavex.who.ui.discover.agefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.TextUtilsCompat
import androidx.fragment.app.viewModels
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentAgeFilterBottomSheetDialogBinding
import com.lordavex.who.ui.discover.DiscoverHostFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class AgeFilterBottomSheetDialogFragment: Hilt_AgeFilterBottomSheetDialogFragment() {
    /**
     * Set to null in onDestroyView, and every use goes through a safe call, so callbacks that
     * arrive after the view is gone do nothing.
     */
    private var binding : FragmentAgeFilterBottomSheetDialogBinding?= null
    private val viewModel by viewModels<AgeFilterBottomSheetViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.FullscreenBottomSheetDialogTheme
        )

        // With setCanceledOnTouchOutside(false) below, the sheet closes only through the explicit
        // dismiss() calls: cancel, a successful save or an error.
        isCancelable = false
    }

    /**
     * These defaults fill the label until the init data arrives, and Save would send 18 and 100 if
     * it were tapped before then.
     */
    private var currentMaxAge = 100
    private var currentMinAge = 18

    // To implement smart layout for which language the phone is currently on
    private fun getRangeSliderValuesText(): String = if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR)
        "$currentMinAge-$currentMaxAge"
    else "$currentMaxAge-$currentMinAge"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs here because the dialog already exists by the time the view is created.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(false)
        binding = FragmentAgeFilterBottomSheetDialogBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Called once for each init event, so a listener is added each time. The label first shows the
     * old fields from setRangeSliderAttrAndListeners and is then overwritten below.
     */
    private fun initUiWithAPICall(model: AgeFilterInitResponseUiModel) {
        setRangeSliderAttrAndListeners()
        currentMaxAge = model.maxAge
        currentMinAge = model.minAge
        val isLtrLayout = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR)

        binding?.rangeSlider?.setValues(model.minAge.toFloat(), model.maxAge.toFloat())

        binding?.ageRangeTextview?.text = StringBuilder(if (isLtrLayout) "$currentMinAge-$currentMaxAge" else "$currentMaxAge-$currentMinAge")

    }

    private fun observeViewModel() = with(viewModel) {
        ageFilterInitData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { response ->
                initUiWithAPICall(response)
            }
        }

        apiCallError.observe(viewLifecycleOwner) {
            // Only an explicit true counts as an error here; false or an already handled event is
            // ignored.
            if (it.contentIfNotHandled == true) {
                Toast.makeText(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }

        // Refreshes the list before dismissing, while parentFragmentManager can still be reached
        // from this fragment.
        setAgeFilterApiCallStatus.observe(viewLifecycleOwner) {
            if (it.contentIfNotHandled == true) {
                refreshDiscoverListOnAgeFilterChange()
                Toast.makeText(requireContext(), R.string.who_face_filter_saved, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    private fun refreshDiscoverListOnAgeFilterChange() {
        // Checks only fragments in the same manager as this dialog. If none is a
        // DiscoverHostFragment nothing is refreshed, and every matching one is refreshed.
        parentFragmentManager.fragments.forEach { frag ->
            if(frag is DiscoverHostFragment) {
                frag.refreshDiscoverListAfterAgeFilterSet()
            }
        }
    }

    private fun setOnClickListeners() {
        binding?.let { binding ->
            binding.cancelTv.setOnClickListener {
                dismiss()
            }
            // Sends whatever the fields hold; the sheet stays open until the save status reports
            // true.
            binding.saveBtn.setOnClickListener {
                viewModel.setAgeFilterValues(
                    minAge = currentMinAge,
                    maxAge = currentMaxAge
                )
            }
        }
    }

    private fun setRangeSliderAttrAndListeners() {
        binding?.let { binding ->
            with(binding.rangeSlider) {
                setTickVisible(false)
                setLabelBehavior(LabelFormatter.LABEL_GONE)
            }
            binding.ageRangeTextview.text = getRangeSliderValuesText()
            with(binding.rangeSlider) {
                addOnChangeListener(
                    AgeFilterSliderListener(
                        fragment = this@AgeFilterBottomSheetDialogFragment,
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetch starts before observers attach; LiveData hands its latest value to a new
        // observer, so an early result still reaches the UI.
        viewModel.fetchAgeFilterInitData()
        observeViewModel()
        setOnClickListeners()
    }

    companion object {
        const val TAG ="AgeFilterBottomSheetDialogFragment"

        /**
         * Ignores value and fromUser and reads both thumbs from slider.values, lower at index 0
         * and upper at 1; toInt truncates, so 25.7 becomes 25.
         */
        internal fun onRangeSliderChanged(
            fragment: AgeFilterBottomSheetDialogFragment,
            slider: RangeSlider,
            value: Float,
            fromUser: Boolean
        ) {
            fragment.currentMinAge = slider.values[0].toInt()
            fragment.currentMaxAge = slider.values[1].toInt()
            fragment.binding?.ageRangeTextview?.text = fragment.getRangeSliderValuesText()
        }
    }
}
