/*
 * A no-argument function that calls setPremiumMediaBoostBannerUi on the view model.
 */
package com.lordavex.who.ui.message

class PremiumMediaBoostBannerAction(
    private val viewModel: MessageViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setPremiumMediaBoostBannerUi()
    }
}
