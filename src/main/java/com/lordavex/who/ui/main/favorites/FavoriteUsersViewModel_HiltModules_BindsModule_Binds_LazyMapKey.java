/*
 * Holds the view model's fully qualified class name as a string, used as the lazy class key for
 * the view model's binding map entry.
 */
package com.lordavex.who.ui.main.favorites;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@SuppressWarnings({
"unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
        })
@IdentifierNameString
public final class FavoriteUsersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String viewModelClassName = "com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel";
}
