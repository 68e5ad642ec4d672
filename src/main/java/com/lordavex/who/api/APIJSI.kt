/*
 * Exposes native actions to JavaScript running in a WebView. Each annotated method logs its event
 * name through Timber and hands its arguments, unchanged, to the APIJSIListener given at
 * construction. Arguments arrive as nullable strings, so parsing, validation and null handling all
 * fall to the listener. The WebView invokes these methods on its own background thread rather than
 * the main thread, so listener work that touches views has to switch threads. Apart from toString,
 * every method returns Unit, so the page gets no direct result from any call.
 */
package com.lordavex.who.api

import android.webkit.JavascriptInterface
import timber.log.Timber

/**
 * Holds only the listener, and every exposed call delegates to it, so what an action actually does
 * is decided entirely by the listener implementation.
 */
class APIJSI(private val listener: APIJSIListener) {
    /**
     * Annotated so that page script calling toString on the injected object gets "injectedObject"
     * rather than the default class-and-hash string.
     */
    @JavascriptInterface
    override fun toString(): String {
        return "injectedObject"
    }

    @JavascriptInterface
    fun showToast(text: String?) {
        Timber.d("showToast")
        listener.showToast(text)
    }

    @JavascriptInterface
    fun copy(text: String?, typeEnum: String?) {
        Timber.d("copy")
        listener.copy(text, typeEnum)
    }

    @JavascriptInterface
    fun paste() {
        Timber.d("paste")
        listener.paste()
    }

    @JavascriptInterface
    fun share(typeEnum: String?, text: String?) {
        Timber.d("share")
        listener.share(typeEnum, text)
    }

    @JavascriptInterface
    fun downloadLink(link: String?) {
        Timber.d("downloadLink")
        listener.downloadLink(link)
    }

    @JavascriptInterface
    fun openLinkInApp(packageName: String?, url: String?) {
        Timber.d("openLinkInApp")
        listener.openLinkInApp(packageName, url)
    }

    @JavascriptInterface
    fun openLinkInBrowser(link: String?) {
        Timber.d("openLinkInBrowser")
        listener.openLinkInBrowser(link)
    }

    @JavascriptInterface
    fun updateWindowSize(flags: String?) {
        Timber.d("updateWindowSize")
        listener.updateWindowSize(flags)
    }

    @JavascriptInterface
    fun showLoading() {
        Timber.d("showLoading")
        listener.showLoading()
    }

    @JavascriptInterface
    fun hideLoading() {
        Timber.d("hideLoading")
        listener.hideLoading()
    }

    @JavascriptInterface
    fun updateTopBar(title: String?, iconLeftAction: String?, iconLeft: String?, iconRight: String?) {
        Timber.d("updateTopBar")
        listener.updateTopBar(title, iconLeftAction, iconLeft, iconRight)
    }

    /**
     * Logs the page version alongside the event name, unlike most calls here.
     */
    @JavascriptInterface
    fun loadSuccess(version: String?) {
        Timber.d("loadSuccess: $version")
        listener.loadSuccess(version)
    }

    @JavascriptInterface
    fun updateButton(buttonId: String?, buttonText: String?) {
        Timber.d("updateButton")
        listener.updateButton(buttonId, buttonText)
    }

    @JavascriptInterface
    fun updatePageTitle(pageTitle: String?) {
        Timber.d("updatePageTitle")
        listener.updatePageTitle(pageTitle)
    }

    @JavascriptInterface
    fun updateNativeCache(name: String?, json: String?) {
        Timber.d("updateNativeCache")
        listener.updateNativeCache(name, json)
    }

    @JavascriptInterface
    fun triggerPurchase(json: String?) {
        Timber.d("triggerPurchase")
        listener.triggerPurchase(json)
    }

    @JavascriptInterface
    fun redirectInAppProduct() {
        Timber.d("redirectInAppProduct")
        listener.redirectInAppProduct()
    }

    @JavascriptInterface
    fun getDeviceInfo() {
        Timber.d("getDeviceInfo")
        listener.getDeviceInfo()
    }

    @JavascriptInterface
    fun hideToolbar() {
        Timber.d("hideToolbar")
        listener.hideToolbar()
    }

    @JavascriptInterface
    fun close(fallbackUrl: String?) {
        Timber.d("close")
        listener.close(fallbackUrl)
    }

    @JavascriptInterface
    fun setToolBarColor(toolBarHexColor: String?) {
        Timber.d("setToolBarColor: $toolBarHexColor")
        listener.setToolBarColor(toolBarHexColor)
    }

    @JavascriptInterface
    fun updateTextColor(toolBarHexColor: String?) {
        Timber.d("setToolBarColor: $toolBarHexColor")
        listener.updateTextColor(toolBarHexColor)
    }

    @JavascriptInterface
    fun requestAuthToken() {
        Timber.d("requestAuthToken")
        listener.requestAuthToken()
    }

    @JavascriptInterface
    fun openLinkedAccounts() {
        Timber.d("openLinkedAccounts")
        listener.openLinkedAccounts()
    }

    @JavascriptInterface
    fun navigateToProfileActivity(userId: String?) {
        Timber.d("navigateToProfileActivity: $userId")
        listener.navigateToProfileActivity(userId)
    }

    @JavascriptInterface
    fun navigateToMessageActivity(userId: String?, userName: String?, userPhoto: String?) {
        Timber.d("navigateToMessageActivity: $userId")
        listener.navigateToMessageActivity(userId, userName, userPhoto)
    }

    @JavascriptInterface
    fun openNativeProfileOverlay(userId: String?) {
        Timber.d("openNativeProfileOverlay")
        listener.openNativeProfileOverlay(userId)
    }

    @JavascriptInterface
    fun openNativeConversation(userId: String?, userName: String?, userPhoto: String?, matchId: String?) {
        Timber.d("openNativeConversation")
        listener.openNativeConversation(userId, userName, userPhoto, matchId)
    }
}
