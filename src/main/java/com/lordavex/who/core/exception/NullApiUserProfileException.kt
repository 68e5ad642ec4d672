/*
 * Marker exception without message or cause, distinguished solely by its class.
 */
package com.lordavex.who.core.exception

class NullApiUserProfileException : Exception()
