/*
 * Runnable that loads the image URL as a bitmap with Glide, applying RequestOptions.j0(), and
 * delivers it to a PlainBitmapTarget. That target posts the builder's notification with the image
 * as its large icon. showNormalNotification posts this task to the main looper because Glide's
 * into() must run on the main thread.
 */
package com.galderio.meet.services;

import android.app.NotificationManager;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

class PlainNotificationTask implements Runnable {
    final MyFirebaseMessagingService service;
    final String imageUrl;
    final NotificationCompat.Builder builder;
    final NotificationManager notificationManager;

    PlainNotificationTask(MyFirebaseMessagingService service, String imageUrl, NotificationCompat.Builder builder, NotificationManager notificationManager) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.builder = builder;
        this.notificationManager = notificationManager;
    }

    @Override
    public void run() {
        RequestBuilder<Bitmap> rb= Glide.with(service).asBitmap().apply(RequestOptions.j0());
        rb.load(imageUrl);
        rb.into(new PlainBitmapTarget(this));
    }
}
