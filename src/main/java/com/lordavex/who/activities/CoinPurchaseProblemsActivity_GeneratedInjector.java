/*
 * A Hilt entry point in the activity component. Hilt_CoinPurchaseProblemsActivity reaches the
 * component through the manager that it inherits from WebViewActivity, then casts it to this type
 * so that one call fills all injected fields.
 */
package com.lordavex.who.activities;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoinPurchaseProblemsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CoinPurchaseProblemsActivity_GeneratedInjector {
  // Hilt_CoinPurchaseProblemsActivity.inject() calls this once to fill the injected fields.
  void injectCoinPurchaseProblemsActivity(CoinPurchaseProblemsActivity coinPurchaseProblemsActivity);
}
