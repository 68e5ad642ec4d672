/*
 * Supplies activity-bound objects: three system services looked up through the activity context,
 * and an AgoraVideoManager built on the ActivityManager from the first provider. None of these
 * providers is scoped, so each injection repeats the lookup or builds a new instance.
 */
package com.lordavex.who.di

import android.app.ActivityManager
import android.content.Context
import android.media.MediaRouter
import android.telephony.TelephonyManager
import com.lordavex.who.agora.AgoraVideoManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {
    @Provides
    fun provideActivityManager(@ActivityContext context: Context): ActivityManager =
        context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager

    /**
     * Because this provider is unscoped, each injection point in the activity gets its own
     * AgoraVideoManager.
     */
    @Provides
    fun provideAgoraVideoManager(activityManager: ActivityManager): AgoraVideoManager =
        AgoraVideoManager(activityManager)

    @Provides
    fun provideMediaRouter(@ActivityContext context: Context): MediaRouter =
        context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter

    @Provides
    fun provideTelephonyManager(@ActivityContext context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
