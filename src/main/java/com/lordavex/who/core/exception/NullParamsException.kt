/*
 * Thrown by a use case that was invoked without the parameters it needs.
 */
package com.lordavex.who.core.exception

class NullParamsException : Exception()
