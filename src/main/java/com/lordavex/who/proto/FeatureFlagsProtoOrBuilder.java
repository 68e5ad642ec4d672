/*
 * Empty interface, implemented by FeatureFlagsProto and its Builder, adding no accessors.
 */
package com.lordavex.who.proto;

public interface FeatureFlagsProtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
