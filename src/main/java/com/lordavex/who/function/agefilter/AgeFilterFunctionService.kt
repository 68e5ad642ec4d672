/*
 * Wraps four remote function calls for age filtering settings and its tutorial: reading settings,
 * reading tutorial data, saving settings and marking the tutorial seen. Each method looks up a
 * function by name through getFunctionOrDefault with the app session manager, sends a payload
 * built by parseRequestPayload, and in continueWith passes the finished task either to
 * handleSuccessfulTask with the expected response class or to handleCallError, both given the
 * caller's listener. The methods share no mutable state and return nothing; results reach the
 * listener asynchronously.
 */
package com.lordavex.who.function.agefilter

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.SetAgeFilterRequest
import com.lordavex.who.model.response.AgeFilterInitResponse
import com.lordavex.who.model.response.AgeFilterTutorialInitResponse
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.model.response.SetAgeFilterResponse

class AgeFilterFunctionService @Inject constructor(private val functionService: FunctionService) {

    /**
     * These remote function names are what getFunctionOrDefault resolves, so renaming a value
     * changes which server function is invoked.
     */
    private val tutorialInitFunctionName = "getGoddessFeedAgeFilteringTutorial"
    private val tutorialSeenFunctionName = "setGoddessFeedAgeFilteringTutorialSeen"
    private val settingsFunctionName = "getGoddessFeedAgeFilteringSettings"
    private val setSettingsFunctionName = "setGoddessFeedAgeFilteringSettings"

    fun getAgeFilterSettings(listener: FunctionListener<AgeFilterInitResponse>) {
        val functionName = settingsFunctionName
        // run makes FunctionService the receiver, so firebaseFunctions, appSessionManager,
        // parseRequestPayload and both handle methods are its members.
        functionService.run {
            firebaseFunctions
                .getFunctionOrDefault(appSessionManager, functionName)
                .call(parseRequestPayload("{}"))
                .continueWith { task ->
                    if (task.isSuccessful) {
                        // The response class passed here decides the type delivered to the
                        // listener.
                        handleSuccessfulTask(functionName, task, AgeFilterInitResponse::class.java, listener)
                    } else {
                        handleCallError(functionName, task, listener)
                    }
                }
        }
    }

    /**
     * Same flow as getAgeFilterSettings with an empty payload, delivering
     * AgeFilterTutorialInitResponse.
     */
    fun getTutorialInitData(listener: FunctionListener<AgeFilterTutorialInitResponse>) {
        val functionName = tutorialInitFunctionName
        functionService.run {
            firebaseFunctions
                .getFunctionOrDefault(appSessionManager, functionName)
                .call(parseRequestPayload("{}"))
                .continueWith { task ->
                    if (task.isSuccessful) {
                        handleSuccessfulTask(functionName, task, AgeFilterTutorialInitResponse::class.java, listener)
                    } else {
                        handleCallError(functionName, task, listener)
                    }
                }
        }
    }

    fun setAgeFilter(
        requestBody: SetAgeFilterRequest,
        listener: FunctionListener<SetAgeFilterResponse>
    ) {
        val functionName = setSettingsFunctionName
        functionService.run {
            // If jsonSerializer.serialize returns null, the payload falls back to "{}", so the
            // call is still sent with an empty object.
            firebaseFunctions
                .getFunctionOrDefault(appSessionManager, functionName)
                .call(parseRequestPayload(jsonSerializer.serialize(requestBody) ?: "{}"))
                .continueWith { task ->
                    if (task.isSuccessful) {
                        handleSuccessfulTask(functionName, task, SetAgeFilterResponse::class.java, listener)
                    } else {
                        handleCallError(functionName, task, listener)
                    }
                }
        }
    }

    /**
     * Sends an empty payload; the listener receives a ResultResponse on success.
     */
    fun setAgeFilterTutorialSeen(
        listener: FunctionListener<ResultResponse>
    ) {
        val functionName = tutorialSeenFunctionName
        functionService.run {
            firebaseFunctions
                .getFunctionOrDefault(appSessionManager, functionName)
                .call(parseRequestPayload("{}"))
                .continueWith { task ->
                    if (task.isSuccessful) {
                        handleSuccessfulTask(functionName, task, ResultResponse::class.java, listener)
                    } else {
                        handleCallError(functionName, task, listener)
                    }
                }
        }
    }
}
