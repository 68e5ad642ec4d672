/*
 * Extension helpers that start activities, open web views and show purchase dialogs and fragments.
 * Purchase requests go through navigateToPurchaseActivity or navigatePurchaseWithLauncher. Each
 * first requires a supported handler activity, then asks tryNavigateToPreloadedPurchase whether
 * the coin info carries a hybrid payment URL. If it does, navigateToHybridView shows either the
 * preloaded or the plain hybrid dialog, chosen by the welcome settings' preload flag; otherwise
 * PurchaseCoinActivity starts. The coin limit and session managers are fetched from the Hilt
 * application entry points on each call. The fragment helpers clear any fragment under the same
 * tag before adding and commit allowing state loss.
 */
package com.lordavex.who.utilities.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.PurchaseCoinActivity
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.di.AppSessionManagerProvider
import com.lordavex.who.di.CoinLimitInfoManagerProvider
import com.lordavex.who.domain.webview.GenericWebViewType
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.ui.premiummedia.PremiumMediaActivity
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.utilities.primitives.toTitleCase
import dagger.hilt.android.EntryPointAccessors
import timber.log.Timber

fun FragmentManager.hasFragmentWithTag(tag: String) = findFragmentByTag(tag) != null

fun Activity.launchActivityWithParcelable(
    mClass: Class<*>,
    extraKey: String?,
    parcelable: Parcelable?,
    requestCode: Int?,
) {
    val intent = Intent(this, mClass)
    // Without a parcelable the intent carries no extras, and extraKey goes unused.
    if (parcelable != null) intent.putExtra(extraKey, parcelable)
    // A non-null requestCode selects startActivityForResult, so the result comes back to this
    // activity's onActivityResult.
    if (requestCode != null) startActivityForResult(intent, requestCode)
    else startActivity(intent)
}

fun FragmentManager.showHybridPurchaseDialogFromUrl(
        dismissListener: HybridPurchaseDialog.OnHybridDialogDismissed?,
        requestCode: Int?,
        showAd: Int?,
        extras: Bundle?,
) {
    // Shows nothing when extras is null, lacks the "url" key, or maps it to null.
    val url = extras?.takeIf { it.containsKey("url") }
                              ?.getString("url")
                              ?: return
    val pageFrom = 0
    // The whole extras bundle is passed on with the URL, and the dialog is shown under the tag
    // hybridPurchaseDialog, the same tag the plain dialog in navigateToHybridView uses.
    with(HybridPurchaseDialog.newInstance(
            url, pageFrom, requestCode, showAd, dismissListener, extras)) {
        show(this@showHybridPurchaseDialogFromUrl, "hybridPurchaseDialog")
    }
}

fun Activity.openGenericWebView(type: GenericWebViewType, urls: Map<String, String>?) {
    val intent = Intent(this, GenericWebViewActivity::class.java)
    // A URL in urls under the type's key wins; otherwise APIWelcomeSettings.defaultUrls is used
    // for the same key.
    val url = urls?.takeIf { it.containsKey(type.urlKey) }?.get(type.urlKey)
            ?: APIWelcomeSettings.defaultUrls[type.urlKey]
    val subtitleRes = getString(type.subtitle)
    val subtitle = subtitleRes.toTitleCase()
    intent.putExtra("url", url)
    intent.putExtra("subtitle", subtitle)
    startActivity(intent)
}

/**
 * Returns true when navigation has been handed to the hybrid view, so the callers stop before
 * launching PurchaseCoinActivity; false leaves navigation to them.
 */
private fun FragmentManager.tryNavigateToPreloadedPurchase(
    rootActivity: FragmentActivity,
    extras: Bundle?,
    requestCode: Int?,
    dismissListener: HybridPurchaseDialog.OnHybridDialogDismissed?,
): Boolean {
    if (isCoinLimitReached()) {
        // The showAd argument is taken from the extras' "pageFrom" int, defaulting to 0 when
        // extras is null or lacks that key.
        navigateToHybridView(
            activity = rootActivity,
            dismissListener = dismissListener,
            requestCode = requestCode,
            showAd = extras?.takeIf { it.containsKey("pageFrom") }?.getInt("pageFrom") ?: 0,
        )
        return true
    }
    return false
}

fun FragmentManager.navigateToHybridView(
    activity: FragmentActivity,
    dismissListener: HybridPurchaseDialog.OnHybridDialogDismissed?,
    requestCode: Int?,
    showAd: Int?,
) {
    // Throws for an activity that HybridPreloadPurchaseDialog does not accept as a handler, before
    // any manager lookup.
    if (!HybridPreloadPurchaseDialog.isHandlerActivity(activity)) throw RuntimeException("FragmentManager.navigateToHybridView: persistHybridPurchaseDialog=true but activity not supported")
    val coinLimitManager =
        (EntryPointAccessors.fromApplication(activity, CoinLimitInfoManagerProvider::class.java))
            .coinLimitInfoManager
    val appSessionManager =
        (EntryPointAccessors.fromApplication(activity, AppSessionManagerProvider::class.java))
            .appSessionManager
    // With no coin info or no payment hybrid URL, nothing is shown and the call returns silently.
    val url = coinLimitManager.coinInfo?.paymentHybridUrl
    if (url != null) {
        // Treated as inactive when the welcome settings or preload settings are null, since only
        // an explicit true passes.
        val isPreloadProviderActive = appSessionManager.getWelcomeSettings()
                ?.preloadSettings
                ?.preload == true
        if (isPreloadProviderActive) {
            // The preloaded dialog is shown through a static call that does not use this
            // FragmentManager.
            HybridPreloadPurchaseDialog.showPurchaseDialog(
                url,
                0,
                requestCode,
                showAd,
                dismissListener,
            )
        } else {
            // Unlike showHybridPurchaseDialogFromUrl, no extras bundle is passed to this dialog.
            val hybridDialog = HybridPurchaseDialog.newInstance(
                    url, 0, requestCode, showAd, dismissListener, null)
            hybridDialog.show(this, "hybridPurchaseDialog")
        }
    }
}

/**
 * Starts PremiumMediaActivity for a result, with the album under "premiumMediaAlbum" and request
 * code 666.
 */
fun Activity.openPremiumMediaAlbum(album: PremiumMediaAlbumCreateModel) {
    launchActivityWithParcelable(
        mClass = PremiumMediaActivity::class.java,
        extraKey = "premiumMediaAlbum",
        parcelable = album,
        requestCode = 666,
    )
}

/**
 * Uses the same extra key as openPremiumMediaAlbum, but the result returns through the caller's
 * registered launcher instead of a request code.
 */
fun launchPremiumMediaAlbum(activity: Activity, album: PremiumMediaAlbumCreateModel, launcher: ActivityResultLauncher<Intent>) {
    Intent(activity, PremiumMediaActivity::class.java).let { intent ->
        intent.putExtra("premiumMediaAlbum", album)
        launcher.launch(intent)
    }
}

fun FragmentManager.navigatePurchaseWithLauncher(
    activity: FragmentActivity,
    launcher: ActivityResultLauncher<Intent>,
    requestCode: Int?,
    extras: Bundle?,
    dismissListener: HybridPurchaseDialog.OnHybridDialogDismissed?,
) {
    if (!HybridPreloadPurchaseDialog.isHandlerActivity(activity)) throw RuntimeException("FragmentManager.navigateToPurchaseActivity: persistHybridPurchaseDialog=true but activity not supported")
    // When the hybrid path handled the request, the launcher is never used.
    if (tryNavigateToPreloadedPurchase(activity, extras, requestCode, dismissListener)) return
    val intent = Intent(activity, PurchaseCoinActivity::class.java)
    // All extras are copied into the intent, so PurchaseCoinActivity reads them from its intent.
    extras?.let { intent.putExtras(it) }
    launcher.launch(intent)
}

fun FragmentManager.navigateToPurchaseActivity(
    activity: FragmentActivity,
    requestCode: Int?,
    extras: Bundle?,
    dismissListener: HybridPurchaseDialog.OnHybridDialogDismissed?,
) {
    if (!HybridPreloadPurchaseDialog.isHandlerActivity(activity)) throw RuntimeException("FragmentManager.navigateToPurchaseActivity: persistHybridPurchaseDialog=true but activity not supported")
    if (tryNavigateToPreloadedPurchase(activity, extras, requestCode, dismissListener)) return
    val intent = Intent(activity, PurchaseCoinActivity::class.java)
    // Here extras go to the options Bundle argument of startActivity and startActivityForResult,
    // not into the intent itself.
    if (requestCode == null) activity.startActivity(intent, extras)
    else activity.startActivityForResult(intent, requestCode, extras)
}

/**
 * Each tag is removed in its own transaction, and tags with no fragment are skipped.
 */
fun FragmentManager.removeFragmentsByTag(vararg tags: String) {
    tags.forEach { tag ->
        findFragmentByTag(tag)?.let { oldFragment ->
            beginTransaction().remove(oldFragment).commitAllowingStateLoss()
        }
    }
}

/**
 * Reads the coin limit manager through the application instance, so it needs no context argument.
 * It returns true only when coin info exists and reports a payment hybrid URL.
 */
fun isCoinLimitReached(): Boolean {
    val coinLimitManager = EntryPointAccessors.fromApplication(
        WhoApplication.getInstance(),
        CoinLimitInfoManagerProvider::class.java,
    ).coinLimitInfoManager
    return coinLimitManager.coinInfo?.hasPaymentHybridUrl() == true
}

fun FragmentManager.showDialogFragment(
    fragment: DialogFragment,
    tag: String,
    checkExistence: Boolean,
) {
    // Once state is saved nothing is added, even though the commit below allows state loss.
    if (isStateSaved) return
    // With checkExistence, an existing fragment under the tag is kept. Otherwise it is removed and
    // replaced by the new one.
    if (checkExistence && hasFragmentWithTag(tag)) return
    removeFragmentsByTag(tag)
    beginTransaction().run {
        add(fragment, tag)
        commitAllowingStateLoss()
    }
}

fun FragmentManager.showFragment(
    fragment: Fragment,
    tag: String,
    checkExistence: Boolean = true,
    addToBackStack: Boolean = true,
    @IdRes viewId: Int? = null,
) {
    if (hasFragmentWithTag(tag) && !checkExistence) return
    removeFragmentsByTag(tag)
    val transaction = beginTransaction()
    // The back stack entry is named after the tag.
    if (addToBackStack) transaction.addToBackStack(tag)
    // With a container id, the fragment replaces whatever is in that view; without one, it is
    // added without a container.
    if (viewId != null) {
        transaction.replace(viewId, fragment, tag)
    } else {
        transaction.add(fragment, tag)
    }
    transaction.commitAllowingStateLoss()
}

/**
 * A bridged web view's link handling: a link to [baseUrl]'s host stays in the view (false); any
 * other site opens outside it (true), away from the page's bridge.
 */
fun Context.openOtherSiteOutside(baseUrl: String?, url: String): Boolean {
    val target = Uri.parse(url)
    val baseHost = Uri.parse(baseUrl).host
    // A host-less base or target, such as a relative link, never matches, so the link is sent
    // outside.
    if (baseHost != null && baseHost.equals(target.host, ignoreCase = true)) {
        return false
    }
    // A failed launch, such as no app able to view the URI, is only logged. The method still
    // returns true, so the web view does not load the link either.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, target))
    } catch (e: Exception) {
        Timber.e(e, "shouldOverrideUrlLoading open outside link failed")
    }
    return true
}
