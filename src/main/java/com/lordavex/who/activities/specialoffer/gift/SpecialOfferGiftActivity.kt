/*
 * Hosts the special gift screen. The base activity inflates activity_special_offer_gift and gets
 * SpecialOfferGiftViewModel through this factory, which builds the view model with the welcome
 * settings returned by Utilities.getWelcomeSettings, possibly null.
 */
package com.lordavex.who.activities.specialoffer.gift

import androidx.lifecycle.ViewModelProvider
import com.lordavex.who.R
import com.lordavex.who.common.BaseViewModelActivity
import com.lordavex.who.databinding.ActivitySpecialOfferGiftBinding
import com.lordavex.who.stream.base.BaseViewModelFactory
import com.lordavex.who.utilities.Utilities

class SpecialOfferGiftActivity : BaseViewModelActivity<SpecialOfferGiftViewModel, ActivitySpecialOfferGiftBinding>() {

    override val layoutResId = R.layout.activity_special_offer_gift

    override val viewModelFactory: ViewModelProvider.Factory
        get() = BaseViewModelFactory { SpecialOfferGiftViewModel(Utilities.getWelcomeSettings(this)) }
}
