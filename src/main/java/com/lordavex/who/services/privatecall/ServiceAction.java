package com.lordavex.who.services.privatecall;

/**
 * Intent actions that start or stop the private call services; the intent carries name().
 */
public enum ServiceAction {
    START,
    STOP
}
