/*
 * Supplies the gift overlay with its gift list and coin balance. Gifts are read synchronously from
 * the stored welcome settings. Coins come from CoinLimitInfoManager's LiveData, which is observed
 * forever once observeCoinInfo is called and detached in onCleared. Non-null values pass through
 * coinInfoObserver to _coin, which sets the public coin LiveData.
 */
package com.lordavex.who.stream.fragments.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.WhoApplication
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Utilities
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LivestreamGiftOverlayViewModel @Inject constructor(
    val coinInfoManager: CoinLimitInfoManager
): ViewModel() {

    private val _giftList: MutableLiveData<ArrayList<APIGift>> = MutableLiveData()
    val giftList: LiveData<ArrayList<APIGift>> = _giftList

    val coin: MutableLiveData<Long> = MutableLiveData()
    /**
     * coin is set inside viewModelScope.launch because viewModelScope runs on the main dispatcher,
     * where setValue must be called.
     */
    private val _coin = Observer<Long> { value ->
        viewModelScope.launch { coin.value = value }
    }

    // Forwards non-null coin updates; held so it can be removed in onCleared
    private val coinInfoObserver = Observer<Long?> { value ->
        value?.let { _coin.onChanged(it) }
    }

    override fun onCleared() {
        coinInfoManager.getCoinLiveData().removeObserver(coinInfoObserver)
        super.onCleared()
    }

    /**
     * Repeat calls register the same observer instance, which LiveData ignores, so coin updates
     * are not duplicated.
     */
    fun observeCoinInfo() {
        coinInfoManager.getCoinLiveData().observeForever(coinInfoObserver)
    }

    fun refreshGiftList() {
        // The value is set synchronously, so this must be called on the main thread.
        _giftList.value = getGiftListFromSettings()
    }

    private fun getGiftListFromSettings(): ArrayList<APIGift>? {
        val welcomeSettings: APIWelcomeSettings? =
            Utilities.getWelcomeSettings(WhoApplication.getInstance().applicationContext)
        return welcomeSettings?.giftOptions
    }
}
