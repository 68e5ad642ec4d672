/*
 * Implements HybridGameViewModel.Factory by forwarding each create(params) call to
 * HybridGameViewModel_Factory.get, which constructs a new ViewModel.
 */
package com.lordavex.who.activities.gamecenter.game;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HybridGameViewModel_Factory_Impl implements HybridGameViewModel.Factory {
    private HybridGameViewModel_Factory delegateFactory;

    public HybridGameViewModel_Factory_Impl(HybridGameViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public HybridGameViewModel create(HybridGameDetailParams hybridGameDetailParams) {
        return this.delegateFactory.get(hybridGameDetailParams);
    }
}
