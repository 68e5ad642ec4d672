/*
 * Sets the analytics event manager on a BaseFragment. create() or the constructor captures the
 * provider, and injectMembers() reads it once per call and hands the value to the static setter,
 * which assigns the field directly.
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
public final class BaseFragment_MembersInjector<Binding extends ViewDataBinding> implements MembersInjector<BaseFragment<Binding>> {
  private final Provider<AnalyticsEventManager> eventManagerProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsEventManager> eventManagerProvider) {
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * Static equivalent of the constructor; the Binding type argument is taken from the caller's
   * expected result type.
   */
  public static <Binding extends ViewDataBinding> MembersInjector<BaseFragment<Binding>> create(
      Provider<AnalyticsEventManager> eventManagerProvider) {
    return new BaseFragment_MembersInjector<Binding>(eventManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment<Binding> instance) {
    injectEventManager(instance, this.eventManagerProvider.get());
  }

  /**
   * Raw BaseFragment parameter, so subclasses with any Binding share this setter; the field must
   * stay visible within this package.
   */
  public static void injectEventManager(BaseFragment instance, AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
