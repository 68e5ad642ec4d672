/*
 * Holds the static setter that puts an AppSessionManager into a DailyAwardDialogFragment's
 * appSessionManager field during injection.
 */
package com.lordavex.who.ui.dialog.dailyaward;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DailyAwardDialogFragment_MembersInjector implements MembersInjector<DailyAwardDialogFragment> {
  @Override
  public void injectMembers(DailyAwardDialogFragment instance) {
  }

  public static void injectAppSessionManager(DailyAwardDialogFragment instance,
      AppSessionManager appSessionManager) {
    // The field is written directly from this class, so it cannot be private; the passed reference
    // is stored unchanged.
    instance.appSessionManager = appSessionManager;
  }
}
