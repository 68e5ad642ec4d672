/*
 * Holds no members, and the private constructor blocks any instantiation.
 */
package com.lordavex.who.proto;

public final class FeatureFlags {
    private FeatureFlags() {}
}
