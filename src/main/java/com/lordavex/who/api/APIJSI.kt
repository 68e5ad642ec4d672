package com.lordavex.who.api

import android.webkit.JavascriptInterface
import timber.log.Timber

class APIJSI(private val listener: APIJSIListener) {
    /**
     * Annotated so scripts calling toString() on the injected object get a fixed name instead of
     * the default object identity.
     */
    @JavascriptInterface
    override fun toString(): String {
        return "injectedObject"
    }

    @JavascriptInterface
    fun showToast(text: String?) {
        Timber.a("showToast")
        listener.showToast(text)
    }

    @JavascriptInterface
    fun copy(text: String?, coptText: String?) {
        Timber.a("copy")
        listener.copy(text, coptText)
    }

    @JavascriptInterface
    fun paste() {
        Timber.a("paste")
        listener.paste()
    }

    @JavascriptInterface
    fun share(link: String?, toolBarTitle: String?) {
        Timber.a("share")
        listener.share(link, toolBarTitle)
    }

    @JavascriptInterface
    fun downloadLink(link: String?) {
        Timber.a("downloadLink")
        listener.downloadLink(link)
    }

    @JavascriptInterface
    fun openLinkInApp(link: String?, toolBarHexColor: String?) {
        Timber.a("openLinkInApp")
        listener.openLinkInApp(link, toolBarHexColor)
    }

    @JavascriptInterface
    fun openLinkInBrowser(link: String?) {
        Timber.a("openLinkInBrowser")
        listener.openLinkInBrowser(link)
    }

    @JavascriptInterface
    fun updateWindowSize(flags: String?) {
        Timber.a("updateWindowSize")
        listener.updateWindowSize(flags)
    }

    @JavascriptInterface
    fun showLoading() {
        Timber.a("showLoading")
        listener.showLoading()
    }

    @JavascriptInterface
    fun hideLoading() {
        Timber.a("hideLoading")
        listener.hideLoading()
    }

    @JavascriptInterface
    fun updateTopBar(title: String?, iconLeftAction: String?, iconLeft: String?, iconRight: String?) {
        Timber.a("updateTopBar")
        listener.updateTopBar(title, iconLeftAction, iconLeft, iconRight)
    }

    /**
     * Logs the colour value alongside the event name, unlike most calls here.
     */
    @JavascriptInterface
    fun loadSuccess(hexColor: String?) {
        Timber.a("loadSuccess: $hexColor")
        listener.loadSuccess(hexColor)
    }

    @JavascriptInterface
    fun updateButton(buttonId: String?, buttonText: String?) {
        Timber.a("updateButton")
        listener.updateButton(buttonId, buttonText)
    }

    @JavascriptInterface
    fun updatePageTitle(pageTitle: String?) {
        Timber.a("updatePageTitle")
        listener.updatePageTitle(pageTitle)
    }

    @JavascriptInterface
    fun updateNativeCache(name: String?, json: String?) {
        Timber.a("updateNativeCache")
        listener.updateNativeCache(name, json)
    }

    @JavascriptInterface
    fun triggerPurchase(json: String?) {
        Timber.a("triggerPurchase")
        listener.triggerPurchase(json)
    }

    @JavascriptInterface
    fun redirectInAppProduct() {
        Timber.a("redirectInAppProduct")
        listener.redirectInAppProduct()
    }

    /**
     * Returns nothing to JS; any result must reach the page through the listener.
     */
    @JavascriptInterface
    fun getDeviceInfo() {
        Timber.a("getDeviceInfo")
        listener.getDeviceInfo()
    }

    @JavascriptInterface
    fun hideToolbar() {
        Timber.a("hideToolbar")
        listener.hideToolbar()
    }

    @JavascriptInterface
    fun close(fallbackUrl: String?) {
        Timber.a("close")
        listener.close(fallbackUrl)
    }

    @JavascriptInterface
    fun setToolBarColor(toolBarHexColor: String?) {
        Timber.a("setToolBarColor: $toolBarHexColor")
        listener.setToolBarColor(toolBarHexColor)
    }

    /**
     * The log text says setToolBarColor although this forwards to updateTextColor, so log lines
     * for the two calls look alike.
     */
    @JavascriptInterface
    fun updateTextColor(toolBarHexColor: String?) {
        Timber.a("setToolBarColor: $toolBarHexColor")
        listener.updateTextColor(toolBarHexColor)
    }

    @JavascriptInterface
    fun requestAuthToken() {
        Timber.a("requestAuthToken")
        listener.requestAuthToken()
    }

    @JavascriptInterface
    fun openLinkedAccounts() {
        Timber.a("openLinkedAccounts")
        listener.openLinkedAccounts()
    }

    @JavascriptInterface
    fun navigateToProfileActivity(userId: String?) {
        Timber.a("navigateToProfileActivity: $userId")
        listener.navigateToProfileActivity(userId)
    }

    @JavascriptInterface
    fun navigateToMessageActivity(userId: String?, userName: String?, userPhoto: String?) {
        Timber.a("navigateToMessageActivity: $userId")
        listener.navigateToMessageActivity(userId, userName, userPhoto)
    }

    @JavascriptInterface
    fun openNativeProfileOverlay(userId: String?) {
        Timber.a("openNativeProfileOverlay")
        listener.openNativeProfileOverlay(userId)
    }

    @JavascriptInterface
    fun openNativeConversation(userId: String?, userName: String?, userPhoto: String?, matchId: String?) {
        Timber.a("openNativeConversation")
        listener.openNativeConversation(userId, userName, userPhoto, matchId)
    }
}
