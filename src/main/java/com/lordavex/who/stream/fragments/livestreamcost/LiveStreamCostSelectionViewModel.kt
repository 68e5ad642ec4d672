/*
 * Supplies the cost-selection sheet with the gift list stored in the welcome settings and exposes
 * it through read-only LiveData. loadGiftList reads that list and sets it as the current value in
 * one synchronous step. If the settings are missing, the value set is null.
 */
package com.lordavex.who.stream.fragments.livestreamcost

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lordavex.who.api.APIGift
import com.lordavex.who.utilities.Utilities

class LiveStreamCostSelectionViewModel(application: Application) : AndroidViewModel(application) {

    private val _giftList = MutableLiveData<ArrayList<APIGift>>()
    val giftList: LiveData<ArrayList<APIGift>> = _giftList

    fun loadGiftList() {
        // Setting value directly must happen on the main thread; the fragment calls this from
        // onViewCreated.
        _giftList.value = getGiftListFromSettings()
    }

    private fun getGiftListFromSettings(): ArrayList<APIGift>? {
        // The safe call yields null when getWelcomeSettings returns null.
        return Utilities.getWelcomeSettings(getApplication())?.giftOptions
    }
}
