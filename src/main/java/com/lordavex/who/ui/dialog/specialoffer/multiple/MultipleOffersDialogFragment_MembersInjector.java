/*
 * Copies four dependencies into the matching fields of a MultipleOffersDialogFragment. The
 * providers are fixed at construction, either through the constructor or through create. Each
 * injectMembers call reads every provider and passes the value to a static setter that assigns one
 * field. The media player manager goes in as a Lazy, so it is only obtained when the fragment
 * first asks for it. The other three are obtained at once.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple;

import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MultipleOffersDialogFragment_MembersInjector implements MembersInjector<MultipleOffersDialogFragment> {
  private Provider mediaPlayerManagerProvider;

  private Provider<DiagnosticManager> diagnosticManagerProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  public MultipleOffersDialogFragment_MembersInjector(Provider mediaPlayerManagerProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.mediaPlayerManagerProvider = mediaPlayerManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<MultipleOffersDialogFragment> create(
      Provider mediaPlayerManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new MultipleOffersDialogFragment_MembersInjector(mediaPlayerManagerProvider, diagnosticManagerProvider, analyticsManagerProvider, appSessionManagerProvider);
  }

  @Override
  public void injectMembers(MultipleOffersDialogFragment instance) {
    // DoubleCheck.lazy wraps the provider so the first get() creates the value and later calls on
    // that same Lazy return it; each injected fragment receives its own wrapper.
    injectMediaPlayerManager(instance, DoubleCheck.lazy(mediaPlayerManagerProvider));
    // These get() calls run right away and in this order, so an exception while building one of
    // them is thrown during injection.
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so the target field must be visible from this
   * package; a setter can also be called alone to set one field.
   */
  public static void injectMediaPlayerManager(MultipleOffersDialogFragment instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectDiagnosticManager(MultipleOffersDialogFragment instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectAnalyticsManager(MultipleOffersDialogFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppSessionManager(MultipleOffersDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
