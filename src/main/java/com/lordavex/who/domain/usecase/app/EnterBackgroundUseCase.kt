/*
 * Tells the backend function "enterBackground" that the app went to the background, with the
 * parameter always null. The reply goes to a listener that only writes success or error to the
 * debug log. Callers are never told the outcome.
 */
package com.lordavex.who.domain.usecase.app

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.FunctionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class EnterBackgroundUseCase @Inject constructor(
    private val functionService: FunctionService,
    @ApplicationScope private val externalScope: CoroutineScope,
) : UseCase<Void?, Unit> {
    override suspend fun invoke(param: Void?) {
        functionService.call(functionName = "enterBackground",
            parameters = param,
            responseClass = NullResult::class.java,
            listener = object : FunctionListener<NullResult> {
                override fun onSuccess(response: NullResult) {
                    Timber.d("success")
                }

                override fun onError(error: FunctionError?) {
                    Timber.d("error: $error")
                }
            })
    }

    /**
     * Starts invoke in the injected application scope rather than the caller's scope, so
     * non-suspending code can call it without waiting.
     */
    fun enterBackground() {
        externalScope.launch {
            this@EnterBackgroundUseCase(null)
        }
    }
}
