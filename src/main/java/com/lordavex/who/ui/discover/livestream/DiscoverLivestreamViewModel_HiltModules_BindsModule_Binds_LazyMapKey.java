package com.lordavex.who.ui.discover.livestream;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DiscoverLivestreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key of the view model binding.
  public static String discoverLivestreamViewModelKey = "com.lordavex.who.ui.discover.livestream.DiscoverLivestreamViewModel";
}
