/*
 * Declares a Hilt entry point in the fragment component through which that component supplies the
 * dependencies of a PrivateStreamRefundDialogFragment.
 */
package com.lordavex.who.stream.fragments.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt annotations. Do not modify.
 */
@OriginatingElement(
    topLevelClass = PrivateStreamRefundDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivateStreamRefundDialogFragment_GeneratedInjector {
  /**
   * The component's implementation fills in the given fragment's injected fields.
   */
  void inject(PrivateStreamRefundDialogFragment privateStreamRefundDialogFragment);
}
