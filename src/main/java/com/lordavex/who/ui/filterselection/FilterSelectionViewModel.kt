/*
 * Exposes as LiveData whether a welcome config exists, checked once when the view model is
 * created. The activity uses this value to show or hide the filter buttons.
 */
package com.lordavex.who.ui.filterselection

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lordavex.who.utilities.Utilities

class FilterSelectionViewModel(application: Application) : AndroidViewModel(application) {

    private val _isFaceFilterAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val isFaceFilterAvailable: LiveData<Boolean> = _isFaceFilterAvailable

    init {
        checkFaceFilterAvailable()
    }

    private fun checkFaceFilterAvailable() {
        val hasWelcomeConfig = Utilities.hasWelcomeConfig(getApplication<Application>())
        // Set only once, so later changes are not seen by this instance.
        _isFaceFilterAvailable.value = hasWelcomeConfig
    }
}
