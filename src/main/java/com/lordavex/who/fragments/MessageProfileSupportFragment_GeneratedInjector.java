/*
 * Hilt entry point, installed in the fragment component, through which
 * MessageProfileSupportFragment gets its injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageProfileSupportFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessageProfileSupportFragment_GeneratedInjector {
  void injectMessageProfileSupportFragment(MessageProfileSupportFragment messageProfileSupportFragment);
}
