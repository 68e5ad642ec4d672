/*
 * Dagger factory for KeyModule.provide. Both get() and provide() return the constant true, which
 * marks StoryViewModel in Hilt's view model key set.
 */
package com.lordavex.who.ui.story;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated()
public final class StoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override()
    public Boolean get() {
        return provide();
    }

    public static boolean provide() {
        return StoryViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Class-holder idiom: the single instance is created the first time InstanceHolder is touched.
     */
    private static final class InstanceHolder {
        static final StoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
