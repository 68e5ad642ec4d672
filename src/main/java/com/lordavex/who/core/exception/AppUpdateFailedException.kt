/*
 * Exception whose message records the failed in-app update result and its data.
 */
package com.lordavex.who.core.exception

class AppUpdateFailedException(
    data: String
) : Exception("Application update failed. Result code: ActivityResult.RESULT_IN_APP_UPDATE_FAILED, data: $data")
