/*
 * Empty read-only view of UserInfoProto, declaring no accessors of its own.
 */
package com.lordavex.who.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserInfoProtoOrBuilder extends MessageLiteOrBuilder {
}
