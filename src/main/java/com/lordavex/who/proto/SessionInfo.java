/*
 * Memberless class whose private constructor blocks instantiation from other classes.
 */
package com.lordavex.who.proto;

public final class SessionInfo {
    private SessionInfo() {
    }
}
