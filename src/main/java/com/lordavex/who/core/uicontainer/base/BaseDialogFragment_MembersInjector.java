/*
 * Sets the analytics event manager on a BaseDialogFragment. Each injectMembers() call reads the
 * provider once and assigns the result through the static setter below.
 */
package com.lordavex.who.core.uicontainer.base;

import androidx.databinding.ViewDataBinding;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseDialogFragment_MembersInjector<Binding extends ViewDataBinding> implements MembersInjector<BaseDialogFragment<Binding>> {
  private Provider<AnalyticsEventManager> eventManagerProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsEventManager> eventManagerProvider) {
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public void injectMembers(BaseDialogFragment<Binding> instance) {
    injectEventManager(instance, this.eventManagerProvider.get());
  }

  /**
   * Uses the raw BaseDialogFragment type, so the setter works for any Binding and can be called
   * without an injector instance.
   */
  public static void injectEventManager(BaseDialogFragment instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
