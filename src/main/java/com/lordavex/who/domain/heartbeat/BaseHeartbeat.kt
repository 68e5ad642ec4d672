/*
 * Sealed marker shared by every heartbeat payload BeaconManager sends.
 */
package com.lordavex.who.domain.heartbeat

sealed interface BaseHeartbeat
