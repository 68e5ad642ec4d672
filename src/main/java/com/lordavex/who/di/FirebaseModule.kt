/*
 * Provides Firebase singletons. FirebaseApp comes from androidx.startup's AppInitializer running
 * FirebaseAppInitializer, and Auth, Functions, Storage and Firestore are bound to that app.
 * Analytics and Crashlytics use their own getInstance calls, and Firestore receives its settings
 * from a separate provider before it is handed out.
 */
package com.lordavex.who.di

import android.content.Context
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.lordavex.who.di.initializer.FirebaseAppInitializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /**
     * initializeComponent returns the stored result if the initializer has already run, so this
     * provider and any startup path share one FirebaseApp.
     */
    @Provides
    @Singleton
    fun provideFirebaseApp(appInitializer: AppInitializer): FirebaseApp =
        appInitializer.initializeComponent(FirebaseAppInitializer::class.java)

    @Provides
    @Singleton
    fun provideFirebaseAuth(firebaseApp: FirebaseApp): FirebaseAuth =
        FirebaseAuth.getInstance(firebaseApp)

    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics =
        FirebaseCrashlytics.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseFunctions(firebaseApp: FirebaseApp): FirebaseFunctions =
        FirebaseFunctions.getInstance(firebaseApp)

    @Provides
    @Singleton
    fun provideFirebaseStorage(firebaseApp: FirebaseApp): FirebaseStorage =
        FirebaseStorage.getInstance(firebaseApp)

    @Provides
    @Singleton
    fun provideFirebaseFirestore(
        firebaseApp: FirebaseApp,
        settings: FirebaseFirestoreSettings
    ): FirebaseFirestore =
        FirebaseFirestore.getInstance(firebaseApp).apply {
            // Firestore settings must be assigned before the instance is first used, because
            // changing them afterwards throws. Keeping this assignment inside the provider
            // guarantees that order.
            this.firestoreSettings = settings
        }

    /**
     * With persistence disabled, Firestore keeps no on-disk cache between app launches.
     */
    @Provides
    @Singleton
    fun provideFirebaseFirestoreSettings(): FirebaseFirestoreSettings =
        FirebaseFirestoreSettings
            .Builder()
            .setPersistenceEnabled(false)
            .build()
}
