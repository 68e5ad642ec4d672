package com.lordavex.who.activities

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CoinPurchaseProblemsActivity : Hilt_CoinPurchaseProblemsActivity() {
    override val showToolbar: Boolean
        get() = true

    override val forceNoCache: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The URL is read before super.onCreate so the base class can load it there; with no
        // settings or no "coin_recovery" entry it stays null. Fields are injected at
        // super.onCreate, so they are injected here first (inject() runs once).
        inject()
        pageUrl = appSessionManager.getWelcomeSettings()?.urls?.get("coin_recovery")
        super.onCreate(savedInstanceState)
    }
}
