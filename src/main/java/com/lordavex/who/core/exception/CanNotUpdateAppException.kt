/*
 * Exception for an app update that could not start; its message records the URL and the force
 * flag.
 */
package com.lordavex.who.core.exception

class CanNotUpdateAppException(
    url: String?,
    isForceUpdate: Boolean,
) : Exception("Can not update the app. Either url is null or the client couldn't opened website. Is force update: $isForceUpdate, url: $url")
