/*
 * Empty holder class; the private constructor blocks outside instantiation.
 */
package com.lordavex.who.proto;

public final class Subscription {
    private Subscription() {
    }
}
