/*
 * Lists every country from the World data with its name, two-letter code and dialing code. The
 * list is filtered as the user types in the search field. A tap stores the chosen country in the
 * view model and navigates back. The adapter is built before the text watcher is attached, because
 * the watcher calls it on every change.
 */
package com.lordavex.who.ui.login.phone.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blongho.country_data.World
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentLoginPhoneSelectCountryBinding
import com.lordavex.who.ui.login.phone.PhoneLoginConnectState
import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel
import com.lordavex.who.ui.login.phone.page.adapter.CountryItem
import com.lordavex.who.ui.login.phone.page.adapter.CountryListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

@AndroidEntryPoint
class SelectCountryFragment : Hilt_SelectCountryFragment<PhoneLoginConnectViewModel, PhoneLoginConnectState, FragmentLoginPhoneSelectCountryBinding>() {

    override val layoutResId: Int = R.layout.fragment_login_phone_select_country
    override val shouldHandleLoadingState: Boolean = true

    /**
     * Lazy, so the context is read only after the fragment is attached.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(requireContext()) }

    private lateinit var adapter: CountryListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCountryListAdapter()
        binding?.inputSearchCountry?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Filters with the whole current query on every keystroke, not just the
                        // changed characters.
                        adapter.filterCountries(s.toString())
                    }

                    override fun afterTextChanged(editable: Editable?) = Unit
                })
    }

    private fun initCountryListAdapter() {
        val list = World.getAllCountries().map {
            // libphonenumber returns 0 as the dialing code for a region it does not know.
            CountryItem(it.name, it.alpha2, phoneNumberUtil.getCountryCodeForRegion(it.alpha2))
        }
        adapter = CountryListAdapter(list) {
            // The selection is written to the view model before the screen is left.
            viewModel.setSelectedCountry(it.code)
            goToBack()
        }
        binding?.listCountry?.adapter = adapter
    }
}
