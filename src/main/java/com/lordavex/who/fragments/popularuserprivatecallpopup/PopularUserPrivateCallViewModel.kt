/*
 * Loads another user's private call settings for a popup screen and exposes the outcome as three
 * LiveData streams. getInitData first posts a loading flag, then asks CounterCallFunctionService
 * for the settings inside viewModelScope. The listener callbacks clear the loading flag and then
 * post either the response or an error flag. Observers should watch all three streams, since a
 * failure never emits a response.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.countercall.CounterCallFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.countercall.GetPrivateCallSettingsResponse
import com.lordavex.who.utilities.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PopularUserPrivateCallViewModel @Inject constructor(
    private val counterCallFunctionService: CounterCallFunctionService
) : ViewModel() {

    /**
     * The mutable backing field stays private, so only the listener callbacks below can emit; the
     * screen observes the read-only view.
     */
    private val _getPrivateCallSettingsResponse =
        MutableLiveData<Event<GetPrivateCallSettingsResponse>>()
    val getPrivateCallSettingsResponse: LiveData<Event<GetPrivateCallSettingsResponse>> =
        _getPrivateCallSettingsResponse

    private val _apiCallLoading = MutableLiveData<Event<Boolean>>()
    val apiCallLoading: LiveData<Event<Boolean>> =
        _apiCallLoading

    private val _apiError = MutableLiveData<Event<Boolean>>()
    val apiError: LiveData<Event<Boolean>> =
        _apiError

    fun getInitData(otherUserUid: String) {
        // postValue rather than setValue lets these updates come from any thread, and each
        // callback clears loading before it posts its outcome.
        _apiCallLoading.postValue(Event(true))
        viewModelScope.launch {
            counterCallFunctionService.getPrivateCallSettings(
                otherUserUid,
                object : FunctionListener<GetPrivateCallSettingsResponse> {

                    override fun onError(functionError: FunctionError) {
                        _apiCallLoading.postValue(Event(false))
                        _apiError.postValue(Event(true))
                    }

                    override fun onSuccess(response: GetPrivateCallSettingsResponse) {
                        _apiCallLoading.postValue(Event(false))
                        _getPrivateCallSettingsResponse.postValue(Event(response))
                    }
                }
            )
        }
    }

}
