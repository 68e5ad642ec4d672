/*
 * Wraps the previously installed uncaught-exception handler. On a crash it first sets a system
 * alarm that reopens the splash screen about a second later, and then lets the previous handler
 * run. The alarm is held by the system, so it can fire after this process has died.
 */
package com.lordavex.who.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.SplashActivity;

import timber.log.Timber;

/**
 * Uncaught-exception handler that schedules a fresh start of the app through the splash screen and
 * then hands the exception to the handler that was installed before it, which ends the process.
 */
public class AutoRestartExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Wait, in elapsed real time, between the crash and the alarm opening the splash screen.
     */
    private static final long RESTART_DELAY_MILLIS = 1000L;

    @Nullable
    private final Thread.UncaughtExceptionHandler originalHandler;

    public AutoRestartExceptionHandler(@Nullable Thread.UncaughtExceptionHandler originalHandler) {
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        // A failure while scheduling is only logged, so the crash still reaches the previous
        // handler.
        try {
            scheduleRestart();
        } catch (Exception e) {
            Timber.w(e, "scheduleRestart failed");
        }
        // With no earlier handler, the crash is not passed on.
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }

    private void scheduleRestart() {
        Context context = WhoApplication.getInstance();
        // Without an application instance there is no context for the intent or the alarm, so no
        // restart is set.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK drops
        // the activities of the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // ELAPSED_REALTIME counts from boot and does not wake the device, so a sleeping device
            // starts the app only once it wakes.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RESTART_DELAY_MILLIS, pendingIntent);
        }
    }
}
