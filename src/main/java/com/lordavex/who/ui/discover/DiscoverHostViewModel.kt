/*
 * Holds discover host state: the tab list, built once at construction from the welcome settings in
 * AppSessionManager, and the outcomes of the age filter tutorial calls. getTutorialInitData and
 * setTutorialFinished each launch a coroutine that calls AgeFilterFunctionService with a
 * FunctionListener. Results are posted as one-shot Event values on LiveData for the UI to observe.
 * Tutorial data is published only after checkInitDataValidity passes; otherwise apiCallError is
 * posted.
 */
package com.lordavex.who.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APIDiscoverTab
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.agefilter.AgeFilterFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.AgeFilterTutorialInitResponse
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.Text
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DiscoverHostViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val ageFilterFunctionService: AgeFilterFunctionService
) : ViewModel() {

    /**
     * Filled only by initHostSections during init; hostSections returns this same list as a
     * read-only view, not a copy.
     */
    private val _hostSections = ArrayList<DiscoverHostTab>()
    val hostSections: List<DiscoverHostTab> get() = _hostSections

    private val _ageFilterTutorialData = MutableLiveData<Event<AgeFilterTutorialInitResponse>>()
    val ageFilterTutorialData: LiveData<Event<AgeFilterTutorialInitResponse>>
        get() = _ageFilterTutorialData

    private val _apiCallError = MutableLiveData<Event<Boolean>>()
    val apiCallError: LiveData<Event<Boolean>>
        get() = _apiCallError

    /**
     * Keeps setTutorialFinished to one request at a time; both listener callbacks clear it.
     */
    private var isMakingApiCall = false
    private val _setTutorialFinishedResponse = MutableLiveData<Event<Boolean>>()
    val setTutorialFinishedResponse: LiveData<Event<Boolean>>
        get() = _setTutorialFinishedResponse

    init {
        initHostSections()
    }

    private fun initHostSections() {
        val welcomeSettings = appSessionManager.getWelcomeSettings()
        val tabs = welcomeSettings?.discoverTabs

        // With no welcome settings or no tab list, no tabs are added and hostSections stays empty.
        if (tabs != null) {
            // Tabs follow the server order, unknown values are skipped, and a repeated value adds
            // a repeated tab.
            tabs.forEach { tab ->
                when (tab) {
                    // LIVE may add nothing, because addLiveTab checks the live options first.
                    APIDiscoverTab.LIVE -> addLiveTab(_hostSections)
                    APIDiscoverTab.DISCOVER -> _hostSections.add(
                        DiscoverHostTab.Discover(
                            text = Text.Res(R.string.now_online),
                        )
                    )
                    APIDiscoverTab.LEADERBOARD -> {
                        _hostSections.add(
                            DiscoverHostTab.Leaderboard(
                                text = Text.Res(R.string.leaderboard),
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun addLiveTab(list: MutableList<DiscoverHostTab>) {
        val welcomeSettings = appSessionManager.getWelcomeSettings()
        val options = welcomeSettings?.discoverLiveTabOptions
        // takeIf returns null for disabled options, so missing options and enabled set to false
        // both skip the tab.
        if (options?.takeIf { it.enabled } != null) {
            list.add(DiscoverHostTab.Livestream(
                text = Text.Res(R.string.discover_tab_live),
            ))
        }
    }

    /**
     * A server failure posts apiCallError, as invalid data does, so the UI gets a signal in that
     * case.
     */
    fun getTutorialInitData() {
        // The listener posts with postValue, which works from any thread the callback arrives on.
        viewModelScope.launch {
            ageFilterFunctionService.getTutorialInitData(object :
                FunctionListener<AgeFilterTutorialInitResponse> {
                override fun onSuccess(response: AgeFilterTutorialInitResponse) {
                    // Valid data goes to ageFilterTutorialData, and invalid data is reported
                    // through the same apiCallError as a server error.
                    if (checkInitDataValidity(response)) {
                        _ageFilterTutorialData.postValue(Event(response))
                        Timber.d("getTutorialInitData:: Success!")
                    } else {
                        _apiCallError.postValue(Event(true))
                        Timber.d("getTutorialInitData:: Failure with: invalid data!")
                    }
                }

                override fun onError(errors: FunctionError?) {
                    _apiCallError.postValue(Event(true))
                    Timber.d("getTutorialInitData:: Failure with: ${errors?.message}")
                }
            })
        }
    }

    internal fun checkInitDataValidity(initData: AgeFilterTutorialInitResponse): Boolean {
        // Example: minAge 18, maxAge 30 and empty tutorial text gives false, and so does a null
        // maxAge.
        return initData.minAge != null && initData.maxAge != null && initData.tutorialText?.isNotEmpty() == true
    }

    fun setTutorialFinished() {
        // A call made while a request is pending does nothing and posts no event.
        if (!isMakingApiCall) {
            isMakingApiCall = true
            viewModelScope.launch {
                ageFilterFunctionService.setAgeFilterTutorialSeen(object :
                    FunctionListener<ResultResponse> {
                    override fun onSuccess(response: ResultResponse) {
                        isMakingApiCall = false
                        // Success posts true and an error posts false, so observers of one
                        // LiveData can tell the outcomes apart.
                        _setTutorialFinishedResponse.postValue(Event(true))
                        Timber.d("setAgeFilterTutorialSeen:: Success!")
                    }

                    override fun onError(errors: FunctionError?) {
                        isMakingApiCall = false
                        _setTutorialFinishedResponse.postValue(Event(false))
                        Timber.d("setAgeFilterTutorialSeen:: Failure with: ${errors?.message}")
                    }
                })
            }
        }
    }
}
