/*
 * Member injector for GeneralDiscoverSectionsUpdateMessage with an empty injectMembers, since its
 * factory performs the injection.
 */
package com.lordavex.who.websocket.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GeneralDiscoverSectionsUpdateMessage_MembersInjector implements MembersInjector<GeneralDiscoverSectionsUpdateMessage> {
  @Override
  public void injectMembers(GeneralDiscoverSectionsUpdateMessage instance) {
  }
}
