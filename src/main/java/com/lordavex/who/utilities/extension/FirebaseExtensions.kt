package com.lordavex.who.utilities.extension

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs an analytics event whose bundle is filled by an optional lambda; without one, the bundle
 * stays empty.
 */
fun FirebaseAnalytics.logEventWithParams(name: String, params: (Bundle.() -> Unit)? = null) {
    val bundle = Bundle()
    params?.invoke(bundle)
    logEvent(name, bundle)
}
