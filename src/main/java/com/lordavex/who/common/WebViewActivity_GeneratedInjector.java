/*
 * Entry point in the activity component whose single method fills a WebViewActivity's injected
 * fields; Hilt_WebViewActivity.inject() reaches it by casting generatedComponent() to this
 * interface.
 */
package com.lordavex.who.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WebViewActivity.class
)
public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
