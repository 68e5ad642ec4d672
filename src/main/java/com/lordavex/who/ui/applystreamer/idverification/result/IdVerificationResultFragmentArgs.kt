/*
 * Rebuilds the result screen's arguments from a navigation Bundle. fromBundle fails fast on a
 * missing or null step, while a missing photo simply becomes null.
 */
package com.lordavex.who.ui.applystreamer.idverification.result

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep

/**
 * Navigation arguments of the result screen: the ID side ("verification_step", required) and the
 * captured photo ("photo_uri", may be null), as IdVerificationExampleFragmentDirections puts them.
 */
data class IdVerificationResultFragmentArgs(
    val verificationStep: IdVerificationStep,
    val photoUri: Uri?
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): IdVerificationResultFragmentArgs {
            // Set before any read so the Serializable step and the Parcelable Uri are unparcelled
            // with this app's class loader.
            bundle.setClassLoader(IdVerificationResultFragmentArgs::class.java.classLoader)
            // Both a missing key and a null value end in IllegalArgumentException.
            require(bundle.containsKey("verification_step")) {
                "Required argument \"verification_step\" is missing and does not have an android:defaultValue"
            }
            // A value of some other type throws ClassCastException here.
            val verificationStep = requireNotNull(bundle.get("verification_step") as IdVerificationStep?) {
                "Argument \"verification_step\" is marked as non-null but was passed a null value."
            }
            // An absent key yields null.
            val photoUri = bundle.getParcelable<Uri>("photo_uri")
            return IdVerificationResultFragmentArgs(verificationStep, photoUri)
        }
    }
}
