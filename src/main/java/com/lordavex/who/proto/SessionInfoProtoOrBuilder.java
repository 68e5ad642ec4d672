/*
 * Shared type for SessionInfoProto and its Builder, adding no methods.
 */
package com.lordavex.who.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SessionInfoProtoOrBuilder extends MessageLiteOrBuilder {
}
