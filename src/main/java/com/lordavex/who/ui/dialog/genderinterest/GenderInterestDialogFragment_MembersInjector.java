/*
 * Sets the APIABManager on a GenderInterestDialogFragment through a static method that writes the
 * field directly, while the interface's instance method refuses to run.
 */
package com.lordavex.who.ui.dialog.genderinterest;

import com.lordavex.who.utilities.APIABManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenderInterestDialogFragment_MembersInjector implements MembersInjector<GenderInterestDialogFragment> {
  // Injection only goes through the static injectApiAbManager.
  @Override
  public void injectMembers(GenderInterestDialogFragment instance) {
    // A caller that reaches the fragment through the MembersInjector interface gets this
    // exception, not an injected fragment.
    throw new UnsupportedOperationException();
  }

  public static void injectApiAbManager(GenderInterestDialogFragment instance,
      APIABManager apiAbManager) {
    // Direct write, so the fragment's field must stay visible to this package; no null check is
    // made.
    instance.apiAbManager = apiAbManager;
  }
}
