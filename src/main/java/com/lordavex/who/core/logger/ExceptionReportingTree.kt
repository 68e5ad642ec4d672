/*
 * Timber tree that sends INFO and higher messages to Crashlytics as log lines, and also reports
 * ERROR and higher entries through recordCrashlyticsException.
 */
package com.lordavex.who.core.logger

import android.util.Log.ERROR
import android.util.Log.INFO
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.core.extension.recordCrashlyticsException
import timber.log.Timber

class ExceptionReportingTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= INFO) {
            crashlytics.log(message)
        }
        // Both ERROR and ASSERT pass this check, so those entries are logged and also reported.
        if (priority >= ERROR) {
            crashlytics.recordCrashlyticsException(priority, tag, t)
        }
    }
}
