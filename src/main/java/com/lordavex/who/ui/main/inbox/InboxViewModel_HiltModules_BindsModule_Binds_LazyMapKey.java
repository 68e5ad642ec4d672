/*
 * Holds the inbox view model's fully qualified class name as a string, used as the lazy class key
 * for its binding map entry.
 */
package com.lordavex.who.ui.main.inbox;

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
public final class InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String viewModelClassName = "com.lordavex.who.ui.main.inbox.InboxViewModel";
}
