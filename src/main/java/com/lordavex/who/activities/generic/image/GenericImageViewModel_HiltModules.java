/*
 * Holds the modules for GenericImageViewModel. Private constructors keep every class here from
 * being instantiated, and KeyModule.isEnabled() always returns true, which the key module's
 * provide factory boxes.
 */
package com.lordavex.who.activities.generic.image;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class GenericImageViewModel_HiltModules {
    private GenericImageViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn
    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean isEnabled() {
            return true;
        }
    }
}
