/*
 * Receives the Glide bitmap load started by CustomViewNotificationTask and finishes the
 * custom-layout notification that task holds. A loaded bitmap is shown in the layout's image view,
 * and a failed load hides that view. In both cases the layout becomes the custom content view and
 * the notification is posted.
 */
package com.galderio.meet.services;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderio.meet.R;

class CustomViewBitmapTarget extends CustomTarget<Bitmap> {
    final CustomViewNotificationTask task;

    CustomViewBitmapTarget(CustomViewNotificationTask task) {
        this.task = task;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        task.remoteViews.setImageViewBitmap(R.id.notification_image,resource);
        task.remoteViews.setViewVisibility(R.id.notification_image,View.VISIBLE);

        task.builder.setCustomContentView(task.remoteViews);
        // ID 0 is shared by every notification this service posts, so posting this one replaces
        // whatever notification from the app is showing.
        task.notificationManager.notify(0 /* ID of notification */, task.builder.build());
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        task.remoteViews.setViewVisibility(R.id.notification_image,View.GONE);
        task.builder.setCustomContentView(task.remoteViews);
        task.notificationManager.notify(0 /* ID of notification */, task.builder.build());
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
