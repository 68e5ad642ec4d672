/*
 * Holds the static setter that puts a KeyValueStorage into a BlurConsentDialogFragment's
 * keyValueStorage field during injection.
 */
package com.lordavex.who.ui.dialog.blur;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BlurConsentDialogFragment_MembersInjector implements MembersInjector<BlurConsentDialogFragment> {
  @Override
  public void injectMembers(BlurConsentDialogFragment instance) {
  }

  public static void injectKeyValueStorage(BlurConsentDialogFragment instance,
      KeyValueStorage keyValueStorage) {
    // The field is written directly from this class, so it cannot be private; whatever reference
    // is passed is stored unchanged.
    instance.keyValueStorage = keyValueStorage;
  }
}
