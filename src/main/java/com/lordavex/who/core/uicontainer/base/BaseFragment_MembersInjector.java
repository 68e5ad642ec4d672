package com.lordavex.who.core.uicontainer.base;

import androidx.databinding.ViewDataBinding;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseFragment_MembersInjector<Binding extends ViewDataBinding> implements MembersInjector<BaseFragment<Binding>> {
  private Provider<AnalyticsEventManager> eventManagerProvider;

  @Override
  public void injectMembers(BaseFragment<Binding> instance) {
    injectEventManager(instance, this.eventManagerProvider.get());
  }

  /**
   * Takes the raw BaseFragment type, so it accepts a fragment of any Binding type.
   */
  public static void injectEventManager(BaseFragment instance, AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
