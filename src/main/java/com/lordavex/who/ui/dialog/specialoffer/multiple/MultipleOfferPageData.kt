/*
 * Groups the dialog page's button and video-frame settings. Every visibility flag defaults to
 * false, and the continue button defaults to the special offer background drawable.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

import com.lordavex.who.R

data class MultipleOfferPageData(
    val firstFrameVideoImage : Int? = null,
    val closeButtonVisibility: Boolean? = false,
    val continueButtonBackground : Int? = R.drawable.background_special_offer_button,
    val skipButtonVisibility : Boolean? = false,
    val autoCountDownVisibility : Boolean? = false,
    val continueButtonTextVisibility : Boolean? = false,
    val continueButtonBackgroundVisibility : Boolean? = false
)
