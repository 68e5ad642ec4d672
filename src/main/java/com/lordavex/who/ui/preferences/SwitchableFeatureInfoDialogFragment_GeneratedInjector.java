/*
 * Entry point installed in FragmentComponent: casting a fragment component to this interface and
 * calling injectFragment sets SwitchableFeatureInfoDialogFragment's injected members.
 */
package com.lordavex.who.ui.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
@OriginatingElement(topLevelClass = SwitchableFeatureInfoDialogFragment.class)
public interface SwitchableFeatureInfoDialogFragment_GeneratedInjector {
    void injectFragment(SwitchableFeatureInfoDialogFragment switchableFeatureInfoDialogFragment);
}
