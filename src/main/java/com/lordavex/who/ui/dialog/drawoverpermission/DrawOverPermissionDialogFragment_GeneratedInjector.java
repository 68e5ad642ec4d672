/*
 * Declares one injection hook for DrawOverPermissionDialogFragment, installed in the fragment
 * component and tagged with that fragment as its originating class.
 */
package com.lordavex.who.ui.dialog.drawoverpermission;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects this fragment's fields.
 */
@OriginatingElement(topLevelClass = DrawOverPermissionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DrawOverPermissionDialogFragment_GeneratedInjector {
  /**
   * Takes the fragment and fills its fields in place; nothing is returned.
   */
  void injectDrawOverPermissionDialogFragment(
      DrawOverPermissionDialogFragment drawOverPermissionDialogFragment);
}
