/*
 * Declares a Hilt entry point in the fragment component through which that component supplies the
 * dependencies of a MessageDialogFragment.
 */
package com.lordavex.who.stream.messaging.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt annotations. Do not modify.
 */
@OriginatingElement(
    topLevelClass = MessageDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessageDialogFragment_GeneratedInjector {
  /**
   * Hilt_MessageDialogFragment.inject calls this once with the fragment itself.
   */
  void inject(MessageDialogFragment messageDialogFragment);
}
