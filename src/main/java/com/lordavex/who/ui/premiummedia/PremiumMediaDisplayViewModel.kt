package com.lordavex.who.ui.premiummedia

import com.lordavex.who.core.uicontainer.base.BaseViewModel
import com.lordavex.who.ui.premiummedia.model.PremiumMediaDisplayModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the received premium media album that the display activity and its pages show.
 */
@HiltViewModel
class PremiumMediaDisplayViewModel @Inject constructor() : BaseViewModel() {

    private var displayModel: PremiumMediaDisplayModel? = null

    val premiumMediaDisplayModel: PremiumMediaDisplayModel?
        get() = displayModel

    fun setPremiumMediaDisplayModel(model: PremiumMediaDisplayModel?) {
        displayModel = model
    }
}
