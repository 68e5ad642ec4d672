/*
 * Runnable that holds a prepared custom notification layout, its builder and the notification
 * manager. On run it starts a Glide bitmap load of the image URL, and CustomViewBitmapTarget uses
 * the result to post the notification. The service posts it to the main looper because Glide's
 * into() must be called on the main thread.
 */
package com.galderio.meet.services;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

class CustomViewNotificationTask implements Runnable {
    final MyFirebaseMessagingService service;
    final String imageUrl;
    final RemoteViews remoteViews;
    final NotificationCompat.Builder builder;
    final NotificationManager notificationManager;

    CustomViewNotificationTask(MyFirebaseMessagingService service, String imageUrl, RemoteViews remoteViews, NotificationCompat.Builder builder, NotificationManager notificationManager) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.remoteViews = remoteViews;
        this.builder = builder;
        this.notificationManager = notificationManager;
    }

    @Override
    public void run() {
        RequestBuilder<Bitmap> rb= Glide.with(service).asBitmap();
        rb.load(imageUrl);
        rb.into(new CustomViewBitmapTarget(this));
    }
}
