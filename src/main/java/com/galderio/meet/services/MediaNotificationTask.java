/*
 * Runnable carrying everything a media notification needs, plus the channel, title, body, sound,
 * intent and fallback image of a plain notification. These let MediaBitmapTarget fall back to
 * showNormalNotification if the image fails to load. On run it loads the image URL as a bitmap
 * with Glide into a MediaBitmapTarget. The service posts it to the main looper because Glide's
 * into() must be called there.
 */
package com.galderio.meet.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

class MediaNotificationTask implements Runnable {
    final MyFirebaseMessagingService service;
    final String imageUrl;
    final NotificationCompat.Builder builder;
    final MediaSessionCompat mediaSession;
    final NotificationManager notificationManager;

    final String channelId;
    final String title;
    final String body;
    final Uri uri;
    final PendingIntent intent;
    /**
     * Handed to showNormalNotification after a failed load; showMediaNotification sets it to the
     * same URL as imageUrl.
     */
    final String fallbackImageUrl;

    MediaNotificationTask(MyFirebaseMessagingService service, String imageUrl, NotificationCompat.Builder builder, MediaSessionCompat mediaSession, NotificationManager notificationManager, String channelId, String title, String body, Uri uri, PendingIntent intent, String fallbackImageUrl) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.builder = builder;
        this.mediaSession = mediaSession;
        this.notificationManager = notificationManager;
        this.channelId = channelId;
        this.title = title;
        this.body = body;
        this.uri = uri;
        this.intent = intent;
        this.fallbackImageUrl = fallbackImageUrl;
    }

    @Override
    public void run() {
        RequestBuilder<Bitmap> rb= Glide.with(service).asBitmap();
        rb.load(imageUrl);
        rb.into(new MediaBitmapTarget(this));
    }
}
