package com.lordavex.who.activities.gamecenter.game

import com.lordavex.who.core.uicontainer.base.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Holds the game the hybrid game screen shows; its name is the screen title.
 */
@HiltViewModel(assistedFactory = HybridGameViewModel.Factory::class)
class HybridGameViewModel @AssistedInject constructor(
    @Assisted val params: HybridGameDetailParams?
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(params: HybridGameDetailParams?): HybridGameViewModel
    }
}
