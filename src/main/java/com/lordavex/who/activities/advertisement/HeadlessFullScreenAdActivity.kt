/*
 * Shows a cached interstitial ad and then moves on to SearchActivity. onCreate loads the ad info
 * cached under the video chat key into the injected manager. If the interstitial is ready it is
 * shown; otherwise the ad is torn down and search opens at once. Returning to this stopped
 * activity (onRestart) takes the same teardown-and-navigate path.
 */
package com.lordavex.who.activities.advertisement

import android.content.Intent
import android.os.Bundle
import com.lordavex.who.ui.search.SearchActivity
import com.lordavex.who.utilities.advertisement.AdMediationManager
import com.lordavex.who.utilities.advertisement.CachedAdInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HeadlessFullScreenAdActivity : Hilt_HeadlessFullScreenAdActivity() {

    @Inject
    lateinit var adManager: AdMediationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the readiness check, which reads adManager.adInfo. If nothing is
        // cached under the key, the manager keeps whatever adInfo it already held.
        setAdInfo()

        if (adManager.adInfo.isInterstitialReady()) {
            adManager.showInterstitialAd(this)
        } else {
            destroyInterstitialAd()
            navigateToSearchActivity()
        }
    }

    override fun onRestart() {
        super.onRestart()
        destroyInterstitialAd()
        navigateToSearchActivity()
    }

    private fun setAdInfo() {
        CachedAdInfo.getAdInfo("video_chat_ad_info_id")?.let {
            adManager.adInfo = it
        }
    }

    private fun destroyInterstitialAd() {
        adManager.destroyInterstitialAd()
        // The cached entry is dropped together with the ad, so a later getAdInfo for this key
        // returns null.
        CachedAdInfo.removeAdInfo("video_chat_ad_info_id")
    }

    private fun navigateToSearchActivity() {
        Intent(this, SearchActivity::class.java).also {
            startActivity(it)
            // finish removes this screen from the back stack, so Back from search does not come
            // back here.
            finish()
        }
    }
}
