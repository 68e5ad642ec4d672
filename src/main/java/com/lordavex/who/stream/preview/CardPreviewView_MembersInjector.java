/*
 * Sets the lazy handle and then the controller on a CardPreviewView, fetching each from its own
 * provider on every injectMembers call.
 */
package com.lordavex.who.stream.preview;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CardPreviewView_MembersInjector implements MembersInjector<CardPreviewView> {
  private Provider<Lazy> lazyProvider;

  private Provider<CardPreviewController> controllerProvider;

  @Override
  public void injectMembers(CardPreviewView instance) {
    injectLazy(instance, lazyProvider.get());
    injectController(instance, controllerProvider.get());
  }

  /**
   * Static, so a caller can set the field without a provider-backed injector instance.
   */
  public static void injectLazy(CardPreviewView instance,
      Lazy lazy) {
    instance.lazy = lazy;
  }

  /**
   * Assigns the view's controller field directly, so injecting twice replaces the earlier
   * controller.
   */
  public static void injectController(CardPreviewView instance,
      CardPreviewController controller) {
    instance.controller = controller;
  }
}
