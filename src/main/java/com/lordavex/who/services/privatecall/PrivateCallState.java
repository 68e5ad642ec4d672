package com.lordavex.who.services.privatecall;

/**
 * Whether the private call receiver task was running, as saved by PrivateCallStateNotifier.
 */
public enum PrivateCallState {
    STARTED,
    STOPPED
}
