/*
 * Marker exception with no message or cause, identified only by its type.
 */
package com.lordavex.who.core.exception

class AgoraErrorException : Exception()
