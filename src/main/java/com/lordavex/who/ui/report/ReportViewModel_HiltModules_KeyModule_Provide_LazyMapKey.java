/*
 * Holds the ReportViewModel class name string that keys the KeyModule entry in the lazy
 * class-keyed key set, matching the BindsModule key.
 */
package com.lordavex.who.ui.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "com.lordavex.who.ui.report.ReportViewModel";
}
