/*
 * Debug Timber tree that prints to logcat with a fixed prefix and mirrors each entry from DEBUG up
 * to Crashlytics.
 */
package com.lordavex.who.core.logger

import android.util.Log.DEBUG
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.core.extension.recordCrashlyticsException
import timber.log.Timber

class WhoDebugTree : Timber.DebugTree() {

    /**
     * Obtained from Firebase on the first log call.
     */
    private val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only logcat gets the prefixed text; Crashlytics receives the raw message.
        val logMessage = "panda-1.0.100 | $message"
        // VERBOSE entries skip Crashlytics but are still printed.
        if (priority >= DEBUG) {
            crashlytics.log(message)
            crashlytics.recordCrashlyticsException(priority, tag, t)
        }

        super.log(priority, tag, logMessage, t)
    }

}
