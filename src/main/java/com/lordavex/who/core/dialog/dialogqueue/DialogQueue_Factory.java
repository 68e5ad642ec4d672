/*
 * Factory with no dependencies: get() delegates to the static newInstance(), so each call from
 * either path returns a new DialogQueue.
 */
package com.lordavex.who.core.dialog.dialogqueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogQueue_Factory implements Factory<DialogQueue> {
  @Override
  public DialogQueue get() {
    return newInstance();
  }

  public static DialogQueue newInstance() {
    return new DialogQueue();
  }

  private static final class InstanceHolder {
    static final DialogQueue_Factory INSTANCE = new DialogQueue_Factory();
  }
}
