/*
 * Records a non-null throwable to Crashlytics after setting its priority and its log tag, when
 * present, as custom keys, so the report carries both.
 */
package com.lordavex.who.core.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.setCustomKeys

fun FirebaseCrashlytics.recordCrashlyticsException(priority: Int, tag: String?, throwable: Throwable?) {
    // A null throwable returns early, so no keys are set and nothing is recorded.
    throwable ?: return

    setCustomKeys { addCustomKeys(tag, priority) }

    recordException(throwable)
}

private fun KeyValueBuilder.addCustomKeys(tag: String?, priority: Int) {
    // A null tag adds no tag key.
    tag?.let { key("tag", it) }
    key("priority", priority)
}
