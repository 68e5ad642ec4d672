/*
 * Registers named secondary Firebase apps from string resources and hands out the FirebaseAuth and
 * App Check instances bound to the app named "phone_auth_app". initPhoneAuthApp must run before
 * auth is first read or a token is requested, since both instances are built lazily by looking
 * that app up by name. Each lazy getter builds its instance on first read and reuses it
 * afterwards. getAppCheckToken2 reads the App Check instance and delivers the token, or null,
 * through a callback.
 */
package com.lordavex.who.api

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.lordavex.who.R
import javax.inject.Singleton
import timber.log.Timber

/**
 * Helper class to manage the secondary Firebase app instance
 */
@Singleton
class SecondaryAppHelper @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        private val TAG = SecondaryAppHelper::class.java.simpleName
        private const val APP_CHECK_APP_NAME = "phone_auth_app_check_app"

        /**
         * FirebaseApp.getInstance throws if no app with this name is registered yet, so the first
         * read of auth depends on initPhoneAuthApp having run.
         */
        private fun createAuth(): FirebaseAuth {
            val secondaryApp = FirebaseApp.getInstance("phone_auth_app")
            return FirebaseAuth.getInstance(secondaryApp)
        }

        private fun createAppCheck(): FirebaseAppCheck {
            val secondaryApp = FirebaseApp.getInstance("phone_auth_app")
            val appCheck = Firebase.appCheck(secondaryApp)
            // The Play Integrity provider is installed before the instance is returned, so every
            // token request goes through that provider.
            appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
            return appCheck
        }
    }

    // Lazy initialization of FirebaseAuth instance
    private val authLazy = lazy { createAuth() }

    // Public getter to access FirebaseAuth instance
    val auth: FirebaseAuth
        get() = authLazy.value

    // Lazy initialization of FirebaseAppCheck instance
    private val appCheckLazy = lazy { createAppCheck() }

    /**
     * Private, so its first read, and the provider installation, happens inside getAppCheckToken2.
     */
    private val appCheck: FirebaseAppCheck
        get() = appCheckLazy.value

    /**
     * Check if a Firebase app with the given name is already initialized
     */
    private fun isAppInitialized(name: String): Boolean {
        // Only apps already registered in this process are checked, by exact name.
        return FirebaseApp.getApps(context).any { it.name == name }
    }

    /**
     * Initialize the secondary app with proper options
     */
    fun initAppCheckApp() {
         // Initialize the secondary Firebase app
        if (!isAppInitialized(APP_CHECK_APP_NAME)) {
            // Built from the same three resources as initPhoneAuthApp, so both named apps point at
            // the same project and differ only in their registered name.
            val options = FirebaseOptions.Builder()
                .setProjectId(context.getString(R.string.phone_auth_app_project_id))
                .setApplicationId(context.getString(R.string.phone_auth_app_id))
                .setApiKey(context.getString(R.string.phone_auth_app_api_key))
                .build()

            // The guard above is needed because initializeApp throws when the name is already
            // registered, so repeated calls are no-ops.
            FirebaseApp.initializeApp(context, options, APP_CHECK_APP_NAME)
        }
    }

    /**
     * Initialize the secondary app with proper options
     */
    fun initPhoneAuthApp() {
        // Initialize the secondary Firebase app
        if (!isAppInitialized("phone_auth_app")) {
            val options = FirebaseOptions.Builder()
                .setProjectId(context.getString(R.string.phone_auth_app_project_id))
                .setApplicationId(context.getString(R.string.phone_auth_app_id))
                .setApiKey(context.getString(R.string.phone_auth_app_api_key))
                .build()

            // Registers under the name that createAuth and createAppCheck later look up.
            FirebaseApp.initializeApp(context, options, "phone_auth_app")
        }
    }

    /**
     * Passing false lets App Check return a cached token if it is still valid. The callback fires
     * once: with the token on success, or with null on cancel or failure.
     */
    fun getAppCheckToken2(callback: (String?) -> Unit) {
        appCheck.getAppCheckToken(false)
            .addOnSuccessListener {
                Timber.d("appCheckTokenSuccess::${it.token}")
                callback(it.token)
            }
            .addOnCanceledListener {
                callback(null)
                Timber.d("appCheckTokenCancelled::null")
            }
            .addOnFailureListener {
                callback(null)
                Timber.e(it, "appCheckTokenFailure::${it.localizedMessage}")
            }
            .addOnCompleteListener {
                // Runs after any of the outcomes above and only logs, without calling the
                // callback.
                Timber.d("appCheckTokenComplete")
            }
    }
}
