/*
 * Queues user-facing text messages for whoever collects messageFlow. String resources, including
 * the generic error, are turned into text with the application context before they are posted.
 */
package com.lordavex.who.core.handler

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.annotation.StringRes
import com.lordavex.who.R
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class ToastMessageHandler @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Holds one pending message, so trySend always has room: a new message replaces one not yet
     * collected, and each message reaches only one collector.
     */
    private val channel = Channel<String>(1, BufferOverflow.DROP_OLDEST)
    val messageFlow: Flow<String> = channel.receiveAsFlow()

    fun showMessageResource(@StringRes messageResId: Int) {
        postMessage(context.getString(messageResId))
    }

    fun postMessage(message: String) {
        channel.trySend(message)
    }

    fun showGenericError() {
        showMessageResource(R.string.error_occurred)
    }
}
