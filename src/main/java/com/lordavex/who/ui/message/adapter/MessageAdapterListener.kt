/*
 * Declares the callbacks a message list adapter calls on its host for taps on messages, banners,
 * support and premium media, and for handing over progress views.
 */
package com.lordavex.who.ui.message.adapter

import android.widget.ProgressBar

import com.lordavex.who.api.APIBannerLinkType
import com.lordavex.who.api.APIPremiumContent
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.customviews.WhoTextView

interface MessageAdapterListener {
    fun agencyItemClicked(message: APIBaseConversationMessage?)
    fun imageClicked(message: APIBaseConversationMessage?)
    fun playVideoClicked(message: APIBaseConversationMessage?)
    /**
     * Unlike the other message callbacks, this one takes a non-null message and content, and
     * trackIndex is passed as given.
     */
    fun premiumMediaClicked(
        premiumContent: APIPremiumContent,
        message: APIBaseConversationMessage,
        trackIndex: Int
    )

    fun updateCurrentProgressView(
        progressView: ProgressBar,
        timeView: WhoTextView,
        secondaryProgressView: ProgressBar,
    )

    fun outdatedBannerItemClicked()
    fun bannerItemClicked(bannerUrl: String?, bannerLinkType: APIBannerLinkType)
    fun supportMessageClicked()
    fun clearMinGiftCost()
}
