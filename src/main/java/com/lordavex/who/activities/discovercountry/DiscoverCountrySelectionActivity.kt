/*
 * Lets the user choose discovery countries: it loads the list through the view model, shows it
 * sorted by online count in a searchable list, and sends the chosen ISO codes back through the
 * view model. onCreate sets up the binding, view model, list, click handlers and observers before
 * it requests the countries, so the first result reaches observers that are already attached. If
 * no country comes back marked as selected, the countries matching the device's network, SIM and
 * locale are preselected. A successful save returns the view model's current country list to the
 * caller under "discoverCountries" and then closes the screen.
 */
package com.lordavex.who.activities.discovercountry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.api.APISetUserDiscoverCountries
import com.lordavex.who.core.extension.applyWhoStatusBar
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.databinding.ActivityDiscoverCountySelectionBinding
import com.lordavex.who.utilities.EventObserver
import com.lordavex.who.utilities.EventType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DiscoverCountrySelectionActivity : Hilt_DiscoverCountrySelectionActivity() {
    private lateinit var binding: ActivityDiscoverCountySelectionBinding
    private lateinit var countrySelectionViewModel: DiscoverCountrySelectionViewModel
    /**
     * The same adapter instance serves the list, the search filter and the selection read on save.
     */
    private val discoverCountriesAdapter by lazy { DiscoverCountriesAdapter() }

    @Inject
    lateinit var repository: API

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWhoStatusBar(this@DiscoverCountrySelectionActivity, window)

        initBinding()
        initViewModel()
        initUi()
        initClicks()
        observeViewModel()

        countrySelectionViewModel.getDiscoverCountries()
    }

    private fun initBinding() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_discover_county_selection)
    }

    /**
     * The view model is constructed directly rather than obtained from a provider, so each
     * onCreate gets a fresh instance that loads the list again.
     */
    private fun initViewModel() {
        countrySelectionViewModel = DiscoverCountrySelectionViewModel(
            repository
        )
    }

    private fun observeViewModel() {
        // Each emission replaces the adapter's items through handleCountries.
        countrySelectionViewModel.countries.observe(this) { countries ->
            handleCountries(countries!!)
        }

        countrySelectionViewModel.event.observe(
            this,
            EventObserver { eventType ->
                eventHandler(eventType)
            },
        )
    }

    private fun onSearch(s: String?) {
        discoverCountriesAdapter.search(s)
    }

    private fun initUi() {
        binding.rvDiscoverCountries.apply {
            adapter = discoverCountriesAdapter
            addItemDecoration(DividerItemDecoration(this@DiscoverCountrySelectionActivity, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
    }

    private fun initClicks() {
        binding.btnSave.setOnClickListener {
            saveSelectionsAndClose()
        }

        binding.containerActivityAppBar.imgBack.setOnClickListener {
            onBackPressed()
        }

        binding.searchCountryView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false on submit leaves the SearchView's default submit handling in place,
            // while returning true on change marks each keystroke as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                onSearch(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onSearch(newText)
                return true
            }

        })
    }

    private fun updateProgressBarState(isShow: Boolean) {
        // GONE also frees the bar's layout space.
        binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun eventHandler(eventType: EventType) {
        when (eventType) {
            is EventType.ShowProgress -> {
                updateProgressBarState(true)
            }

            is EventType.HideProgress -> {
                updateProgressBarState(false)
            }

            is EventType.BooleanResponse -> {
                if (eventType.success) {
                    this@DiscoverCountrySelectionActivity.showToast(
                        message = getString(R.string.who_vip_changes_has_been_saved)
                    )

                    // The result carries the view model's list, not the adapter's selectedItems.
                    // If that value is null, RESULT_OK is still set, but the intent has no extra.
                    val resultIntent = Intent()
                    val selectedCountries: List<APIDiscoveryCountryItem>? =
                        countrySelectionViewModel.countries.value
                    selectedCountries?.let {
                        resultIntent.putParcelableArrayListExtra(
                            "discoverCountries",
                            ArrayList(it)
                        )
                    }

                    // The result must be set before onBackPressed finishes the activity, or the
                    // caller won't receive it.
                    setResult(RESULT_OK, resultIntent)
                    onBackPressed()
                } else {
                    this@DiscoverCountrySelectionActivity.showToast(
                    )
                }
            }

            else -> {

            }
        }
    }

    private fun handleCountries(countries: List<APIDiscoveryCountryItem>) {
        // When the server already marks at least one country as selected, those choices are kept
        // unchanged.
        if (countries.any { it.selected == true }) {
            discoverCountriesAdapter.setItems(reorderListByOnlineCount(countries))
        } else {
            // Nothing selected yet: preselect the countries the device appears to be in
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = tm.simCountryIso
            val networkCountryIso = tm.networkCountryIso

            val isoCodes = listOf(
                networkCountryIso,
                simCountryIso,
                Locale.getDefault().country
            )

            // toSet drops identical codes, so matching network and SIM codes are looked up once.
            // Matching ignores case, so "de" and "DE" still select the same country. find marks
            // only the first match for each code, and it changes the shared item objects in place.
            isoCodes.toSet().forEach { code ->
                countries.find { it.isoCode.equals(code, ignoreCase = true) }?.selected = true
            }

            discoverCountriesAdapter.setItems(reorderListByOnlineCount(countries))
        }
    }

    /**
     * sortedByDescending returns a new, stable list. For example, counts 5, 12, 5 become 12, 5, 5,
     * and the two 5s keep their original order.
     */
    private fun reorderListByOnlineCount(countries: List<APIDiscoveryCountryItem>): List<APIDiscoveryCountryItem> {
        return countries.sortedByDescending { it.onlineCount }
    }

    private fun saveSelectionsAndClose() {
        val selectedCountries: List<APIDiscoveryCountryItem>? =
            discoverCountriesAdapter.selectedItems
        // A null or empty selection triggers only the warning toast and sends no request.
        if (!selectedCountries.isNullOrEmpty()) {
            // Only the ISO codes of the selected items are sent.
            countrySelectionViewModel.setUserDiscoverCountries(
                APISetUserDiscoverCountries(selectedCountries.map { it.isoCode })
            )
        } else {
            this.showToast(
                message = getString(R.string.who_vip_country_warning)
            )
        }
    }

}
