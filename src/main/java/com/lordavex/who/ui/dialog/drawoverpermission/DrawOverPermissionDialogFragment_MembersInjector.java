/*
 * Sets the AppSessionManager on a DrawOverPermissionDialogFragment through a static method that
 * writes the field directly, while the interface's instance method refuses to run.
 */
package com.lordavex.who.ui.dialog.drawoverpermission;

import com.lordavex.who.utilities.AppSessionManager;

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
public final class DrawOverPermissionDialogFragment_MembersInjector implements MembersInjector<DrawOverPermissionDialogFragment> {
  // Injection only goes through the static injectAppSessionManager.
  @Override
  public void injectMembers(DrawOverPermissionDialogFragment instance) {
    // A caller that reaches the fragment through the MembersInjector interface gets this
    // exception, not an injected fragment.
    throw new UnsupportedOperationException();
  }

  public static void injectAppSessionManager(DrawOverPermissionDialogFragment instance,
      AppSessionManager appSessionManager) {
    // Direct write, so the fragment's field must stay visible to this package; the argument is
    // stored with no null check.
    instance.appSessionManager = appSessionManager;
  }
}
