/*
 * Data-free singleton signals for a banner pager: page selection, touch start and end, and scroll
 * start and end.
 */
package com.lordavex.who.utilities

sealed class BannerViewPagerEvent {

    object PageSelected : BannerViewPagerEvent()

    object PageTouchStarted : BannerViewPagerEvent()

    object PageTouchEnded : BannerViewPagerEvent()

    object ScrollStarted : BannerViewPagerEvent()

    object ScrollEnded : BannerViewPagerEvent()
}
