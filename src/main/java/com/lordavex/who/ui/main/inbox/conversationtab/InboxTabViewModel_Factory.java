/*
 * Builds an InboxTabViewModel through the Factory interface: get() hands off to the static
 * newInstance(), which calls the no-argument constructor, so each call returns a new view model
 * and no state is kept.
 */
package com.lordavex.who.ui.main.inbox.conversationtab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxTabViewModel_Factory implements Factory<InboxTabViewModel> {
  @Override
  public InboxTabViewModel get() {
    return newInstance();
  }

  public static InboxTabViewModel newInstance() {
    return new InboxTabViewModel();
  }

  private static final class InstanceHolder {
    static final InboxTabViewModel_Factory INSTANCE = new InboxTabViewModel_Factory();
  }
}
