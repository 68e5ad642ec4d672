/*
 * Supplies the Boolean entry that marks ReportViewModel in Hilt's view model key set. get boxes
 * the primitive from the static method, which reads the value through the module's KeyModule.
 */
package com.lordavex.who.ui.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyModuleValue();
  }

  public static boolean provideKeyModuleValue() {
    return ReportViewModel_HiltModules.KeyModule.isEnabled();
  }

  // Holder idiom: the JVM creates INSTANCE only when this nested class is first touched, and the
  // JVM makes that step thread-safe without locks.
  private static final class InstanceHolder {
    static final ReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
