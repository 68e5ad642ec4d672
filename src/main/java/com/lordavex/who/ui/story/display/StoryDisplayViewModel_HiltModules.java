package com.lordavex.who.ui.story.display;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = StoryDisplayViewModel.class
)
public final class StoryDisplayViewModel_HiltModules {
    private StoryDisplayViewModel_HiltModules() {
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
