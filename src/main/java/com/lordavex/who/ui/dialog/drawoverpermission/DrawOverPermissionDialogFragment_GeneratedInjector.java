package com.lordavex.who.ui.dialog.drawoverpermission;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the singleton component injects this fragment's fields.
 */
@OriginatingElement(topLevelClass = DrawOverPermissionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DrawOverPermissionDialogFragment_GeneratedInjector {
  void injectDrawOverPermissionDialogFragment(
      DrawOverPermissionDialogFragment drawOverPermissionDialogFragment);
}
