/*
 * Holds the state behind the age filter bottom sheet. fetchAgeFilterInitData loads the saved range
 * from AgeFilterFunctionService and publishes it on ageFilterInitData, and setAgeFilterValues
 * sends a new range and reports success on setAgeFilterApiCallStatus. Both methods share the
 * single isMakingApiCall flag, so only one request of either kind runs at a time, and a call made
 * meanwhile is dropped without any signal. Results arrive through FunctionListener callbacks and
 * are posted to LiveData wrapped in Event, so observers get them on the main thread whatever
 * thread the service calls back on.
 */
package com.lordavex.who.ui.discover.agefilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.agefilter.AgeFilterFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.request.SetAgeFilterRequest
import com.lordavex.who.model.response.AgeFilterInitResponse
import com.lordavex.who.model.response.SetAgeFilterResponse
import com.lordavex.who.model.response.toUiModel
import com.lordavex.who.utilities.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AgeFilterBottomSheetViewModel @Inject constructor(
    private val ageFilterFunctionService: AgeFilterFunctionService
) : ViewModel() {

    // Set while a request is in flight so that a second one is not started
    private var isMakingApiCall: Boolean = false

    private val _ageFilterInitData = MutableLiveData<Event<AgeFilterInitResponseUiModel>>()
    val ageFilterInitData: LiveData<Event<AgeFilterInitResponseUiModel>>
        get() = _ageFilterInitData

    /**
     * Both methods post true here on failure, and they share this one stream, so an observer
     * cannot tell which request failed.
     */
    private val _apiCallError = MutableLiveData<Event<Boolean>>()
    val apiCallError: LiveData<Event<Boolean>>
        get() = _apiCallError

    private val _setAgeFilterApiCallStatus = MutableLiveData<Event<Boolean>>()
    val setAgeFilterApiCallStatus: LiveData<Event<Boolean>>
        get() = _setAgeFilterApiCallStatus

    /**
     * Sends minAge and maxAge as given, with no range check here, and does nothing while any
     * request, including a fetch, is pending.
     */
    fun setAgeFilterValues(minAge: Int, maxAge: Int) {
        if (!isMakingApiCall) {
            viewModelScope.launch() {
                // The flag is cleared only in the two callbacks below, so the service must invoke
                // one of them before either method can send another request.
                isMakingApiCall = true
                val request = SetAgeFilterRequest(minAge, maxAge)
                ageFilterFunctionService.setAgeFilter(request, object : FunctionListener<SetAgeFilterResponse> {
                    override fun onError(e: FunctionError?) {
                        isMakingApiCall = false
                        // A null error clears the flag but posts nothing, so the sheet gets no
                        // failure signal in that case.
                        if (e != null) {
                            _apiCallError.postValue(Event(true))
                            Timber.d("SetAgeFilterRequest:: Failure with ${e.message}")
                        }
                    }

                    override fun onSuccess(response: SetAgeFilterResponse) {
                        isMakingApiCall = false
                        // Success needs success true and both message and extra null or empty; for
                        // example, success true with a non-empty message still counts as a
                        // failure.
                        if (!response.success || !response.message.isNullOrEmpty() || !response.extra.isNullOrEmpty()) {
                            _apiCallError.postValue(Event(true))
                            Timber.d("SetAgeFilterRequest:: Failure with ${response.message} \n with extra: ${response.extra}")
                        } else {
                            Timber.d("SetAgeFilterRequest:: Success")
                            _setAgeFilterApiCallStatus.postValue(Event(true))
                        }
                    }
                })
            }
        }
    }

    fun fetchAgeFilterInitData() {
        if (!isMakingApiCall) {
            viewModelScope.launch() {
                isMakingApiCall = true
                ageFilterFunctionService.getAgeFilterSettings(object : FunctionListener<AgeFilterInitResponse> {
                    override fun onError(e: FunctionError?) {
                        // Unlike the setter's error path, this one posts a failure even when the
                        // error is null.
                        isMakingApiCall = false
                        _apiCallError.postValue(Event(true))
                        Timber.d("getAgeFilterSettings:: Error with ${e?.message}")
                    }

                    override fun onSuccess(response: AgeFilterInitResponse) {
                        isMakingApiCall = false
                        val uiModel = response.toUiModel()
                        _ageFilterInitData.postValue(Event(uiModel))
                    }
                })
            }
        }
    }

    companion object {
        const val TAG = "AgeFilterBottomSheetViewModel"
    }
}
