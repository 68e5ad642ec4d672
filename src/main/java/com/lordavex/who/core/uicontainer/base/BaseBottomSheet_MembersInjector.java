/*
 * Sets the analytics event manager on a BaseBottomSheet. injectMembers() reads one value from the
 * provider and passes it to the static setter, which writes the field directly.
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
public final class BaseBottomSheet_MembersInjector<Binding extends ViewDataBinding> implements MembersInjector<BaseBottomSheet<Binding>> {
  private Provider<AnalyticsEventManager> eventManagerProvider;

  public BaseBottomSheet_MembersInjector(Provider<AnalyticsEventManager> eventManagerProvider) {
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public void injectMembers(BaseBottomSheet<Binding> instance) {
    injectEventManager(instance, this.eventManagerProvider.get());
  }

  /**
   * Takes the raw BaseBottomSheet type, so one setter serves every Binding type argument.
   */
  public static void injectEventManager(BaseBottomSheet instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
