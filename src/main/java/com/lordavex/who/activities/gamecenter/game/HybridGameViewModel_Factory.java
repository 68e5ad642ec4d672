/*
 * Builds HybridGameViewModel from a HybridGameDetailParams value supplied by the caller at
 * creation time rather than from the graph, which is why get() takes an argument.
 */
package com.lordavex.who.activities.gamecenter.game;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HybridGameViewModel_Factory {
    /**
     * Holder idiom: INSTANCE is created only when this nested class is first loaded, and class
     * loading makes that thread-safe.
     */
    private static final class InstanceHolder {
        static final HybridGameViewModel_Factory INSTANCE = new HybridGameViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static HybridGameViewModel create(HybridGameDetailParams hybridGameDetailParams) {
        return new HybridGameViewModel(hybridGameDetailParams);
    }

    public HybridGameViewModel get(HybridGameDetailParams hybridGameDetailParams) {
        return create(hybridGameDetailParams);
    }
}
