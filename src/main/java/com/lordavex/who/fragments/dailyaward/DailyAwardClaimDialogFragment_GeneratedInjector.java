/*
 * Hilt entry point installed in FragmentComponent; the fragment's Hilt base class calls inject to
 * fill its @Inject fields.
 */
package com.lordavex.who.fragments.dailyaward;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DailyAwardClaimDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DailyAwardClaimDialogFragment_GeneratedInjector {
  void inject(DailyAwardClaimDialogFragment dailyAwardClaimDialogFragment);
}
