package com.lordavex.who.domain.appupdate;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ApplicationUpdater_MembersInjector implements MembersInjector<ApplicationUpdater> {
  private Provider firstLazyProvider;

  private Provider secondLazyProvider;

  @Override
  public void injectMembers(ApplicationUpdater instance) {
    // Each injection wraps the provider in a new Lazy, so two instances never share one cached
    // value.
    injectFirstLazy(instance, DoubleCheck.lazy(firstLazyProvider));
    injectSecondLazy(instance, DoubleCheck.lazy(secondLazyProvider));
  }

  public static void injectFirstLazy(ApplicationUpdater instance, Lazy firstLazy) {
    // The Lazy is stored unresolved; its provider runs only when the instance first calls get().
    instance.firstLazy = firstLazy;
  }

  public static void injectSecondLazy(ApplicationUpdater instance,
      Lazy secondLazy) {
    instance.secondLazy = secondLazy;
  }
}
