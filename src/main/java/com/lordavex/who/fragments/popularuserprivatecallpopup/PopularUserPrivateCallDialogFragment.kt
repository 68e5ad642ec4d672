/*
 * Shows a dialog that offers a free or a paid private call to another user, described by a
 * parcelable model passed in the arguments. On view creation it reads that model, fills in the
 * name, picture and country, asks the view model for that user's private call settings, and
 * observes its settings, loading and error events. The paid option starts disabled and is enabled
 * only when the settings report paid calls as active with a nonzero per-minute earning. The user's
 * choice and every close are reported through a listener the host sets; if none is set, the dialog
 * still closes but nothing is notified.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.setImageSpan
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.databinding.FragmentPopularUserPrivateCallDialogBinding
import com.lordavex.who.model.response.countercall.GetPrivateCallSettingsResponse
import com.lordavex.who.utilities.Event
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopularUserPrivateCallDialogFragment : Hilt_PopularUserPrivateCallDialogFragment() {

    companion object {
        const val TAG = "PopularUserPrivateCallDialogFragment"
        private const val OTHER_USER = "otherUser"

        /**
         * The model goes into the arguments bundle rather than a field, so the framework can
         * restore it when it recreates the fragment.
         */
        fun newInstance(otherUserModel: PrivateCallOtherUserModel): PopularUserPrivateCallDialogFragment {
            return PopularUserPrivateCallDialogFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(OTHER_USER, otherUserModel)
                arguments = bundle
            }
        }
    }

    /**
     * Nullable so it can be cleared in onDestroyView; every UI write goes through a safe call and
     * does nothing once the view is gone.
     */
    private var binding: FragmentPopularUserPrivateCallDialogBinding? = null
    private var callPopularUserFragmentListener: PrivateCallPopularUserFragmentListener? = null
    /**
     * Changed only by the activate and deactivate methods; the paid click handler checks it
     * together with isLoading.
     */
    private var isPaidCallButtonActive = false
    private lateinit var otherUserModel: PrivateCallOtherUserModel
    private val viewModel: PopularUserPrivateCallViewModel by viewModels()

    /**
     * Starts true, so taps on the paid button are ignored until a loading event with false
     * arrives.
     */
    private var isLoading = true

    private fun activatePaidCallButton() {
        isPaidCallButtonActive = true
        binding?.apply {
            paidCallContainer.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_private_call_enabled_button)
            paidCallImageView.alpha = 1F
            paidCallTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            earningTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    private fun closeDialog() {
        callPopularUserFragmentListener?.onClosed()
        dismiss()
    }

    /**
     * Besides dimming the button, this overwrites the earning text. Because the settings handler
     * calls it after setEarningText, an inactive paid call with earningByMin 30 first gets the
     * gift text and then shows not available.
     */
    private fun deactivatePaidCallButton() {
        isPaidCallButtonActive = false
        binding?.apply {
            paidCallContainer.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_private_call_disabled_button)
            paidCallImageView.alpha = 0.5F
            paidCallTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.tint_close_icon))
            earningTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.tint_close_icon))
            earningTextView.text = resources.getString(R.string.not_available)
        }
    }

    /**
     * A blank uid closes the dialog without making any request.
     */
    private fun getInitData() {
        if (otherUserModel.otherUserUid.isNotEmpty()) {
            viewModel.getInitData(otherUserModel.otherUserUid)
        } else {
            closeDialog()
        }
    }

    private fun getOtherUserFromArgs() {
        val otherUserModelInfo: PrivateCallOtherUserModel? = arguments?.getParcelable(OTHER_USER)
        if (otherUserModelInfo != null) {
            otherUserModel = otherUserModelInfo
        } else {
            closeDialog()
        }
    }

    /**
     * The head is followed by two spaces, and the image span covers index length+1 to length+2,
     * the second space, which shows the gold gift icon. For a head of 10 characters the builder
     * holds 12 characters and the span starts at 11. The formatted amount is then appended after
     * the icon.
     */
    private fun getPaidCallEarningTextSpannable(minutePrice: Int): SpannableStringBuilder {
        val earningTextHead = resources.getText(R.string.paid_call_missed_earning)
        val earningAmountString = String.format(resources.getString(R.string.paid_call_missed_earning_amount), minutePrice)

        val spannableStringBuilder = SpannableStringBuilder("$earningTextHead  ")

        spannableStringBuilder.setImageSpan(
            earningTextHead.length + 1,
            earningTextHead.length + 2,
            ResourcesCompat.getDrawable(resources, R.drawable.ic_gift_gold, null)
        )

        spannableStringBuilder.append(earningAmountString)

        return spannableStringBuilder
    }

    /**
     * Acts only when contentIfNotHandled yields true; any other result leaves the UI as it is.
     */
    internal fun handleApiError(isError: Event<Boolean>) {
        val errorMessage = isError.contentIfNotHandled
        if (errorMessage == true) {
            deactivatePaidCallButton()
            context.showToast(messageResourceId = R.string.error_occurred)
        }
    }

    internal fun handleGetPrivateCallSettingsResponseEvent(
        response: Event<GetPrivateCallSettingsResponse>
    ) {
        // Nothing is done when the content comes back null.
        val content = response.contentIfNotHandled
        if (content != null) {
            setEarningText(content.earningByMin)
            handleInfoTextVisibility(content)
            // Both conditions are needed: a zero earning keeps the button disabled even when paid
            // calls are active.
            if (content.isPaidCallActive && content.earningByMin != 0) {
                activatePaidCallButton()
            } else deactivatePaidCallButton()
        }
    }

    /**
     * The two rules are independent. The activated info group needs both the active flag and
     * shouldShowInfoText, while the deactivated container appears whenever paid calls are
     * inactive, whatever shouldShowInfoText says.
     */
    private fun handleInfoTextVisibility(response: GetPrivateCallSettingsResponse) {
        binding?.apply {
            // Activated Paid Call Info Group
            if (response.isPaidCallActive && response.shouldShowInfoText) {
                paidCallActivatedInfoTextGroup.visibility = View.VISIBLE
                infoText.text = String.format(resources.getString(R.string.paid_call_missed_when), response.earningByMin)
            } else paidCallActivatedInfoTextGroup.visibility = View.GONE

            // Deactivated Paid call info textview
            deactivatedPaidCallInfoContainer.visibility = if (response.isPaidCallActive) View.GONE else View.VISIBLE
        }
    }

    internal fun handleIsLoadingEvent(isLoadingValue: Event<Boolean>) {
        val isLoading = isLoadingValue.contentIfNotHandled
        if (isLoading != null) {
            // Loading only ever disables the button. A false value does not re-enable it; only a
            // later settings response can do that.
            if (isLoading) {
                deactivatePaidCallButton()
            }
            // Writes the field rather than the local value of the same name, which unblocks the
            // paid click handler once loading is false.
            this.isLoading = isLoading
        }
    }

    private fun initUi() {
        // Disabled first, so the paid option cannot be taken before the settings arrive.
        deactivatePaidCallButton()
        binding?.apply {
            userNameTextView.text =
                if (otherUserModel.otherUserName.isNullOrEmpty()) resources.getString(R.string.unknown)
                else otherUserModel.otherUserName

            circularProfilePicture.loadImageWithThumbnail(
                otherUserModel.otherUserProfilePictureThumbnail,
                otherUserModel.otherUserProfilePicture
            )

            // The country row is shown only when both the name and the flag URL are present.
            if (otherUserModel.countryName.isNullOrEmpty() || otherUserModel.countryFlagUrl.isNullOrEmpty()) {
                linearlayoutCountryContainer.hide()
            } else {
                textviewCountryName.text = otherUserModel.countryName
                imageviewCountryFlag.loadPlainPicture(otherUserModel.countryFlagUrl)
            }
        }
    }

    private fun makeCall(isPaid: Boolean) {
        // The host receives onPrivateCallSelected first and then onClosed from closeDialog.
        callPopularUserFragmentListener?.onPrivateCallSelected(isPaid)
        closeDialog()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so these handlers stop with the view instead of outliving
        // the binding.
        viewModel.getPrivateCallSettingsResponse.observe(viewLifecycleOwner) {
            handleGetPrivateCallSettingsResponseEvent(it)
        }
        viewModel.apiCallLoading.observe(viewLifecycleOwner) {
            handleIsLoadingEvent(it)
        }
        viewModel.apiError.observe(viewLifecycleOwner) {
            handleApiError(it)
        }
    }

    private fun setEarningText(minutePrice: Int) {
        binding?.earningTextView?.text =
            if (minutePrice == 0) resources.getString(R.string.not_available)
            else getPaidCallEarningTextSpannable(minutePrice)
    }

    private fun setOnClickListeners() {
        binding?.apply {
            // The free call has no gate and works even while the request is loading.
            freeCallContainer.setOnClickListener {
                makeCall(false)
            }
            paidCallContainer.setOnClickListener {
                if (isPaidCallButtonActive && !isLoading) {
                    makeCall(true)
                }
            }
            closeButton.setOnClickListener {
                closeDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPopularUserPrivateCallDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Released before super, so later event handlers find a null binding and skip their UI
        // work.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. A transparent window background lets the
        // layout's own drawable show, and WRAP_CONTENT sizes the window to that layout.
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because initUi and getInitData both read otherUserModel.
        getOtherUserFromArgs()
        initUi()
        getInitData()
        observeViewModel()
        setOnClickListeners()
    }

    fun setPrivateCallPopularUserFragmentListener(callPopularUserFragmentListener: PrivateCallPopularUserFragmentListener) {
        this.callPopularUserFragmentListener = callPopularUserFragmentListener
    }

    /**
     * The dialog calls onClosed on every close, including after a call choice;
     * onPrivateCallSelected always comes before it.
     */
    interface PrivateCallPopularUserFragmentListener {
        fun onPrivateCallSelected(isPaidCall: Boolean)

        fun onClosed()
    }
}
