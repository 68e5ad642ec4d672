/*
 * Collects a phone number during login, checks it against the chosen country with libphonenumber,
 * and asks the view model to send a verification code once the user confirms. The country comes
 * from the view state's selected code, falling back to the device's network country, then its SIM
 * country, then US. Each change of country rebuilds the dial-code prefix, the hint and the length
 * limit, and clears the typed text. Every text change re-checks the full international string and
 * reports the result to the view model. The continue button opens a confirmation dialog before the
 * number is stored and the SMS is requested.
 */
package com.lordavex.who.ui.login.phone.page

import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.blongho.country_data.World
import com.lordavex.who.R
import com.lordavex.who.customviews.CountryPhoneCodeView
import com.lordavex.who.databinding.FragmentLoginPhoneEnterNumberBinding
import com.lordavex.who.ui.login.phone.PhoneLoginConnectState
import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel
import com.lordavex.who.utilities.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class EnterPhoneNumberFragment : Hilt_EnterPhoneNumberFragment<PhoneLoginConnectViewModel, PhoneLoginConnectState, FragmentLoginPhoneEnterNumberBinding>() {

    override val layoutResId: Int = R.layout.fragment_login_phone_enter_number
    override val shouldHandleLoadingState: Boolean = true

    @Inject
    lateinit var telephonyManager: TelephonyManager
    /**
     * Created on first use because requireContext needs the fragment to be attached.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(requireContext()) }
    private lateinit var countryPhoneCodeView: CountryPhoneCodeView

    companion object {
        private const val DEFAULT_COUNTRY_CODE = "US"
    }

    /**
     * Last country code applied to the input; null makes the next update apply the prefix, hint
     * and filter again.
     */
    private var currentCountryCode: String? = null
    /**
     * Mobile example number for the current country; its country calling code is the prefix of
     * every number this fragment builds.
     */
    private var examplePhoneNumber: Phonenumber.PhoneNumber? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so the newly created country code view below gets its flag and prefix even when
        // the country has not changed since the previous view.
        currentCountryCode = null
        // World must be initialised before getFlagOf is used in updateCurrentCountryCode.
        World.init(requireContext())
        initCountryPhoneCodeView()
        setViewListeners()
        binding?.inputPhoneNumber?.getEditText()?.let {
            KeyboardUtil.showKeyboard(it)
        }
    }

    override fun onViewState(currentState: PhoneLoginConnectState) {
        super.onViewState(currentState)
        // Runs on each state emission; the early return in updateCurrentCountryCode stops repeated
        // emissions with the same country from clearing the input.
        updateCurrentCountryCode(currentState.selectedCountryCode)
    }

    private fun setViewListeners() {
        binding?.run {
            inputPhoneNumber.doOnTextChanged {
                checkPhoneNumber()
            }
            buttonContinue.setOnClickListener {
                showConfirmationDialog()
            }
        }
    }

    private fun initCountryPhoneCodeView() {
        countryPhoneCodeView = CountryPhoneCodeView(requireContext())
        countryPhoneCodeView.setOnClickListener {
            findNavController().navigate(R.id.action_enterPhoneNumberFragment_to_selectCountryFragment)
        }
        // Called with no argument, so the country comes from the telephony fallbacks until the
        // state supplies a selection.
        updateCurrentCountryCode()
        binding?.inputPhoneNumber?.addCustomView(countryPhoneCodeView)
    }

    private fun showConfirmationDialog() {
        // Built once so the dialog text and the number passed to confirm are the same string.
        val inputPhoneNumber = getPhoneNumberInput()
        val message = getString(R.string.who_send_verification_code_phone_number, inputPhoneNumber)
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.who_phone_number_confirmation)
                .setMessage(message)
                .setPositiveButton(R.string.who_confirm_button) { _, _ ->
                    confirm(inputPhoneNumber)
                }
                .setNegativeButton(R.string.who_cancel_button) { _, _ ->
                }
                .create()
                .show()
    }

    private fun confirm(inputPhoneNumber: String) {
        viewModel.setPhoneNumber(inputPhoneNumber)
        viewModel.sendSmsCode()
    }

    private fun checkPhoneNumber() {
        val phone = getPhoneNumberInput()
        viewModel.setValidPhoneNumber(validateNumber(phone, currentCountryCode))
    }

    private fun getPhoneNumberInput(): String {
        val phone = binding?.inputPhoneNumber?.getText()?.trim().toString()
        // For example, calling code 1 and input " 5551234 " give "+15551234".
        return "+${examplePhoneNumber?.countryCode}$phone"
    }

    /**
     * Any exception yields false, including the case where parsing failed and left a null number.
     */
    private fun validateNumber(number: String, countryCode: String?) = try {
        val phoneNumber = parsePhoneNumber(number, countryCode)
        phoneNumberUtil.isValidNumber(phoneNumber)
    } catch (exception: Exception) {
        false
    }

    // Falls back to the network country, then the SIM country, then the default one.
    private fun updateCurrentCountryCode(countryCode: String? = null) {
        (countryCode ?: telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: DEFAULT_COUNTRY_CODE).also {
            // Because also is inline, this return leaves updateCurrentCountryCode itself, so
            // nothing below runs when the country is unchanged.
            if (currentCountryCode == it) return
            currentCountryCode = it
        }
        examplePhoneNumber = getExampleNumber(currentCountryCode)
        // The example's national number doubles as the hint and as the length basis; with no
        // example this is empty.
        val numberHint = examplePhoneNumber?.nationalNumber?.toString().orEmpty()
        countryPhoneCodeView.setCountry(
                World.getFlagOf(currentCountryCode),
                "+${examplePhoneNumber?.countryCode}")
        binding?.inputPhoneNumber?.setHint(numberHint)
        // Clearing the text means a number typed for the previous country is never checked against
        // the new one.
        binding?.inputPhoneNumber?.setText("")
        // With no example number the hint is empty, and the previously set length filter stays in
        // place.
        if (numberHint.isNotBlank()) {
            binding?.inputPhoneNumber?.getEditText()?.filters = arrayOf(
                    InputFilter.LengthFilter(viewModel.setPhoneNumberInputLimit(
                            currentCountryCode,
                            numberHint)))
        }
    }

    private fun getExampleNumber(countryCode: String?): Phonenumber.PhoneNumber? {
        return try {
            // TelephonyManager reports ISO codes in lower case, so they are uppercased for the
            // region lookup; an unknown region or any failure gives null.
            phoneNumberUtil.getExampleNumberForType(
                    countryCode?.uppercase(Locale.ROOT),
                    PhoneNumberUtil.PhoneNumberType.MOBILE)
        } catch (e: Exception) {
            null
        }
    }

    private fun parsePhoneNumber(phoneNumber: String, countryIso: String?) = try {
        // Adds the leading plus when it is missing, so the string is parsed as an international
        // number rather than relative to the region.
        val number = if (phoneNumber.startsWith("+")) phoneNumber else "+$phoneNumber"
        phoneNumberUtil.parse(number, countryIso?.uppercase(Locale.ROOT))
    } catch (exception: NumberParseException) {
        null
    }
}
