/*
 * Turns the callback-based userEntry API call into a cold Flow that emits a single Unit once the
 * call succeeds. On failure, any error message is posted as a toast and the flow fails with
 * ApiFunctionErrorException instead of emitting.
 */
package com.lordavex.who.domain.usecase.main

import javax.inject.Inject
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.core.exception.ApiFunctionErrorException
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUserEntryUseCase @Inject constructor(
    private val repository: API,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void?, Unit> {

    /**
     * emit runs only after getUserEntry resumes normally; an exception from it ends the flow
     * before any value reaches the collector.
     */
    override suspend fun invoke(params: Void?): Flow<Unit> = flow {
        getUserEntry()
        emit(Unit)
    }

    /**
     * Suspends until one of the listener callbacks resumes the continuation, and each callback
     * resumes it once.
     */
    private suspend fun getUserEntry() = suspendCoroutine<Unit> { continuation ->
        repository.userEntry(object : API.UserEntryListener {
            override fun onSuccess() {
                continuation.resume(Unit)
            }

            override fun onError(error: APIError?) {
                error?.message?.let {
                    toastMessageHandler.postMessage(it)
                }
                // The error object is wrapped as it is, even when null, so collectors may receive
                // an exception without an APIError.
                continuation.resumeWithException(ApiFunctionErrorException(error))
            }
        })
    }

}
