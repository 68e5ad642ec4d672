/*
 * Glide target that sets the loaded bitmap on the task's builder as the large icon and posts the
 * notification under ID 0, replacing any notification this service showed before.
 */
package com.galderio.meet.services;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class PlainBitmapTarget extends SimpleTarget<Bitmap> {
    final PlainNotificationTask task;

    PlainBitmapTarget(PlainNotificationTask task) {
        this.task = task;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        task.builder.setLargeIcon(resource);
        task.notificationManager.notify(0 /* ID of notification */, task.builder.build());
    }
}
