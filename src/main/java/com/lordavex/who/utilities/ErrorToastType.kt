package com.lordavex.who.utilities

import android.content.Context
import androidx.annotation.StringRes
import com.lordavex.who.R

/**
 * Kinds of connection failure reported through WarningErrorMessageManager. errorCode is logged as
 * the value of the analytics parameter named after the type and is shown in the toast; delay is the
 * time in milliseconds that must pass after the last warning toast before this type posts another.
 */
enum class ErrorToastType(
    val errorCode: String,
    val delay: Long,
    @StringRes private val messageResId: Int,
) {
    NETWORK_ERROR("1", 10_000L, R.string.connection_failed),
    UNKNOWN_ERROR("2", 10_000L, R.string.apierror_unknown),
    FIREBASE_CLOUD_FUNCTION_ERROR("3", 10_000L, R.string.error_occurred),
    FIREBASE_FIRESTORE_ERROR("4", 10_000L, R.string.error_occurred),
    AGORA_ERROR("5", 10_000L, R.string.connection_failed),
    AGORA_SELF_SLOWNESS_ERROR("6", 30_000L, R.string.your_internet_speed_is_not_fast_enough),
    AGORA_FOUND_USER_SLOWNESS_ERROR("7", 30_000L, R.string.connection_failed);

    /**
     * The toast text: the type's message followed by its code, e.g. "Connection failed (1)".
     */
    fun createToastMessage(context: Context): CharSequence =
        "${ErrorToastMessageResolver(context)(messageResId)} ($errorCode)"
}
