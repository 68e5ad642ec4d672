/*
 * Marker exception without message or cause; callers tell it apart only by type.
 */
package com.lordavex.who.core.exception

class NullAgoraException : Exception()
