package com.lordavex.who.activities;

import com.lordavex.who.common.WebViewActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of CoinPurchaseProblemsActivity. It extends WebViewActivity, itself a Hilt entry
 * point, so it reuses that activity's component manager and only replaces inject(): the
 * CoinPurchaseProblemsActivity injector fills the inherited fields as well.
 */
public abstract class Hilt_CoinPurchaseProblemsActivity extends WebViewActivity {
  private boolean injected = false;

  Hilt_CoinPurchaseProblemsActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CoinPurchaseProblemsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCoinPurchaseProblemsActivity(UnsafeCasts.<CoinPurchaseProblemsActivity>unsafeCast(this));
    }
  }
}
