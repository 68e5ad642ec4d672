package com.lordavex.who.ui.story;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = StoryViewModel.class
)
public final class StoryViewModel_HiltModules {
    private StoryViewModel_HiltModules() {
    }

    @Module()
    @InstallIn()
    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    @Module()
    @InstallIn()
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true; no input changes the value.
         */
        public static boolean provide() {
            return true;
        }
    }
}
