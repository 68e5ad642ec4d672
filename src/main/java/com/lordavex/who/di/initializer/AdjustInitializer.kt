package com.lordavex.who.di.initializer

import android.content.Context
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.lordavex.who.BuildConfig

class AdjustInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val adjustSdkToken = BuildConfig.APP.adjustSdkToken
        // Destructuring needs a type with at least five components; their order must match
        // setAppSecret's parameters.
        val (
            appSecretId,
            info1,
            info2,
            info3,
            info4
        ) = BuildConfig.APP.adjustAppSecret

        // The environment is always production, so the debug log level below applies to production
        // traffic too.
        val config = AdjustConfig(
            context,
            adjustSdkToken,
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )

        // Change the log level.
        config.setLogLevel(LogLevel.DEBUG)
        config.setAppSecret(appSecretId, info1, info2, info3, info4)
        // Lets tracking requests go out while the app is in the background.
        config.setSendInBackground(true)

        // The Facebook App Id is optional; AdjustConfig of Adjust 4.32.0 has no setter for it, so
        // BuildConfig.APP.facebookAppId is not passed on.
        // Must run after every config setter, since the config is handed over here.
        Adjust.onCreate(config)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
