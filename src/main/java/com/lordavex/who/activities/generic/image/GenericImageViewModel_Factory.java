/*
 * Creates GenericImageViewModel through its no-argument constructor. Both get() and the static
 * newInstance() return a new instance on every call, so nothing is cached.
 */
package com.lordavex.who.activities.generic.image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericImageViewModel_Factory implements Factory<GenericImageViewModel> {
    @Override
    public GenericImageViewModel get() {
        return newInstance();
    }

    public static GenericImageViewModel newInstance() {
        return new GenericImageViewModel();
    }

    /**
     * Holder idiom: INSTANCE is built only when this nested class is first loaded.
     */
    private static final class InstanceHolder {
        static final GenericImageViewModel_Factory INSTANCE = new GenericImageViewModel_Factory();

        private InstanceHolder() {
        }
    }
}
