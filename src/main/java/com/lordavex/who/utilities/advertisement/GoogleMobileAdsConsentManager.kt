package com.lordavex.who.utilities.advertisement

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import javax.inject.Singleton

/**
 * Manages the GoogleMobileAdsSdk consent.
 *
 * @param context the context to get the GoogleMobileAdsSdk consent information.
 */
@Singleton
class GoogleMobileAdsConsentManager @Inject constructor(@ApplicationContext context: Context) {

    /**
     * This is lazy so the UMP consent information is not fetched until canRequestAds or
     * gatherConsent first needs it.
     */
    private val consentInfoLazy = lazy {
        UserMessagingPlatform.getConsentInformation(context)
    }

    private val consentInfo: ConsentInformation by consentInfoLazy

    /**
     * Whether GoogleMobileAds SDK is ready to request ads.
     */
    val canRequestAds: Boolean
        get() = consentInfo.canRequestAds()

    /**
     * The interface for consent gathering complete listeners.
     */
    fun interface OnConsentGatheringCompleteListener {
        /** Called when consent gathering is complete. */
        fun onConsentGatheringComplete(consentError: FormError?)
    }

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // These are default request parameters, with no debug geography and no age flag.
        val params = ConsentRequestParameters
            .Builder()
            .build()

        // The listener fires exactly once. It gets null on success, or a FormError from either the
        // info update or the form.
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            {
                // The form is shown only when UMP reports it is required; otherwise the callback
                // runs at once with a null error.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    onConsentGatheringCompleteListener.onConsentGatheringComplete(loadAndShowError)
                }
            },
            { requestConsentError -> // Consent gathering failed.
                onConsentGatheringCompleteListener.onConsentGatheringComplete(requestConsentError)
            })
    }
}
