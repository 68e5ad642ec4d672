/*
 * Declares ClientHeartbeatTypes as an object with an empty body.
 */
package com.lordavex.who.websocket.types

object ClientHeartbeatTypes
