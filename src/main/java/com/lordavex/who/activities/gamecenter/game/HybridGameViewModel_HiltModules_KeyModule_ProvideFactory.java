/*
 * Supplies the Boolean map value for HybridGameViewModel's key module. The static provide() asks
 * HybridGameViewModel_HiltModules.KeyModule.isEnabled(), and get() boxes that answer.
 */
package com.lordavex.who.activities.gamecenter.game;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HybridGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    /**
     * Holder idiom: the single factory instance is created lazily and thread-safely on first
     * access to this nested class.
     */
    private static final class InstanceHolder {
        static final HybridGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HybridGameViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static boolean provide() {
        return HybridGameViewModel_HiltModules.KeyModule.isEnabled();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf returns the shared TRUE or FALSE object, so repeated calls allocate
        // nothing.
        return Boolean.valueOf(provide());
    }
}
