/*
 * Both public calls follow one pattern: post ShowProgress, start the API request, and in every
 * callback post HideProgress before the outcome, so an observer of event can stop its spinner
 * before reacting. Loaded countries go to their own LiveData, while failures and save results
 * travel as BooleanResponse events.
 */
package com.lordavex.who.activities.discovercountry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lordavex.who.api.API
import com.lordavex.who.api.APIDiscoverCountryResponse
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APISetUserDiscoverCountries
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType

/**
 * Loads the discover countries and saves the user's choice through the API. Progress and the save
 * result arrive as one-shot events; the loaded list stays in countries.
 */
class DiscoverCountrySelectionViewModel(
    private val repository: API,
) : ViewModel() {

    private val _countries = MutableLiveData<List<APIDiscoveryCountryItem>?>()
    val countries: LiveData<List<APIDiscoveryCountryItem>?> = _countries

    private val _event = MutableLiveData<Event<EventType>>()
    val event: LiveData<Event<EventType>> = _event

    fun getDiscoverCountries() {
        // LiveData.setValue works only on the main thread, so this method and the API listeners
        // below must be called there.
        _event.value = Event(EventType.ShowProgress)
        repository.getDiscoverCountries(object : API.GetDiscoverCountriesListener {
            override fun onError(error: APIError) {
                _event.value = Event(EventType.HideProgress)
                // setValue dispatches synchronously to active observers, so they see HideProgress
                // and then this result in order. On failure countries keeps whatever list it held
                // before.
                _event.value = Event(EventType.BooleanResponse(false, error.message))
            }

            override fun onDiscoverCountriesLoaded(countryResponse: APIDiscoverCountryResponse) {
                _event.value = Event(EventType.HideProgress)
                _countries.value = countryResponse.countries
            }
        })
    }

    fun setUserDiscoverCountries(discoverCountries: APISetUserDiscoverCountries) {
        _event.value = Event(EventType.ShowProgress)
        repository.setDiscoverCountries(discoverCountries, object : API.SetDiscoverCountriesListener {
            override fun onError(error: APIError) {
                _event.value = Event(EventType.HideProgress)
                _event.value = Event(EventType.BooleanResponse(false, error.message))
            }

            override fun onDiscoverCountriesSet(success: Boolean) {
                _event.value = Event(EventType.HideProgress)
                // A save the server rejects arrives as false with a null message, unlike an API
                // error, which carries error.message.
                _event.value = Event(EventType.BooleanResponse(success, null))
            }
        })
    }
}
