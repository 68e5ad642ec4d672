/*
 * Marker exception with no message or cause; only its type carries meaning.
 */
package com.lordavex.who.core.exception

class NullApiWelcomeSettingsException : Exception()
