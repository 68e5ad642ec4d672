/*
 * Entry point that Hilt installs in the view component, so a HybridWebView created there receives
 * its injected fields.
 */
package com.lordavex.who.hybrid;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ViewComponent.class})
@OriginatingElement(topLevelClass = HybridWebView.class)
public interface HybridWebView_GeneratedInjector {
  void injectHybridWebView(HybridWebView hybridWebView);
}
