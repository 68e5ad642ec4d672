/*
 * Creates a named Firebase app during App Startup. create reads the project values from string
 * resources into an EnvironmentInfo, logs them and builds FirebaseOptions from them. It then
 * registers the app under the name primary_app and returns it to App Startup.
 */
package com.lordavex.who.di.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lordavex.who.R
import kotlin.jvm.internal.Ref
import timber.log.Timber

class FirebaseAppInitializer : Initializer<FirebaseApp> {
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }

    // Returns the environment info from string resources
    private fun getEnvironmentInfo(context: Context): EnvironmentInfo {
        return EnvironmentInfo(
            projectId = context.getString(R.string.primary_app_project_id),
            appId = context.getString(R.string.primary_app_id),
            apiKey = context.getString(R.string.primary_app_api_key),
            storageBucket = context.getString(R.string.primary_app_storage_bucket)
        )
    }

    // Reads the environment values from the "panda" line of the CSV asset; null if there is none
    private fun readEnvironmentCsv(
        context: Context,
        projectId: Ref.ObjectRef<String>,
        appId: Ref.ObjectRef<String>,
        apiKey: Ref.ObjectRef<String>,
        storageBucket: Ref.ObjectRef<String>
    ): Unit? = context.assets.open(CSV_ENVIRONMENT).bufferedReader().use { reader ->
        val firebaseInstanceLine = reader.readLines().find {
            // The first line that contains panda wins. With no such line the block returns null,
            // and use still closes the reader.
            it.contains("panda")
        } ?: return@use null

        // The first column is dropped. A line with fewer than five comma-separated fields makes
        // this destructuring throw, and any extra fields are ignored.
        val (_, project_id, app_id, api_key, storage_bucket) = firebaseInstanceLine.split(
            CSV_DELIMITER
        )
        // Writing through the Ref holders hands the four values back to the caller.
        projectId.element = project_id
        appId.element = app_id
        apiKey.element = api_key
        storageBucket.element = storage_bucket
        Unit
    }

    override fun create(context: Context): FirebaseApp {
        val environmentInfo = getEnvironmentInfo(context)
        Timber.d("Environment Info: $environmentInfo")
        val options = FirebaseOptions.Builder().setProjectId(environmentInfo.projectId)
            .setApplicationId(environmentInfo.appId).setApiKey(environmentInfo.apiKey)
            .setStorageBucket(environmentInfo.storageBucket).build()
        // FirebaseApp.initializeApp throws if an app named primary_app already exists, so this
        // must run only once per process.
        return FirebaseApp.initializeApp(context, options, "primary_app")
    }

    companion object {
        private const val CSV_ENVIRONMENT = "env.csv"
        private const val CSV_DELIMITER = ","
    }
}
