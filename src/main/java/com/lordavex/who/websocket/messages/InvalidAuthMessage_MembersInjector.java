/*
 * Declares the Dagger MembersInjector type for InvalidAuthMessage; no fields or methods appear in
 * its body.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class InvalidAuthMessage_MembersInjector implements MembersInjector<InvalidAuthMessage> {
}
