/*
 * Declares ServerMessageTypes as an object with an empty body.
 */
package com.lordavex.who.websocket.types

object ServerMessageTypes
