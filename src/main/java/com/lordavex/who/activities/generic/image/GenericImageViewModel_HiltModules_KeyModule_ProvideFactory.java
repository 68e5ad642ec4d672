/*
 * Supplies the Boolean map value for GenericImageViewModel's key module. The static provide()
 * always returns true, so get() always yields Boolean.TRUE.
 */
package com.lordavex.who.activities.generic.image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * Holder idiom: the single factory instance is created lazily and thread-safely when this
     * nested class is first accessed.
     */
    private static final class InstanceHolder {
        static final GenericImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericImageViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static boolean provide() {
        return true;
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf reuses the shared Boolean constant instead of allocating on each call.
        return Boolean.valueOf(provide());
    }
}
