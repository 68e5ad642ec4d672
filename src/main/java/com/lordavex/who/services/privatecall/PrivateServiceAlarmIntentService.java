/*
 * Schedules the next check in the repeating private-call alarm chain. Each handled intent sets one
 * exact wake-up alarm 900 seconds ahead, which broadcasts to PrivateServiceAlarmBroadcastReceiver;
 * that receiver starts this service again, so the chain repeats for as long as the receiver keeps
 * starting it.
 */
package com.lordavex.who.services.privatecall;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.lordavex.who.utilities.Utilities;

import java.util.Calendar;

public class PrivateServiceAlarmIntentService extends IntentService {
    private static String logTag = PrivateServiceAlarmIntentService.class.getSimpleName();

    /**
     * 60 × 15 = 900 seconds, read each time an alarm is scheduled; it is public, static and not
     * final.
     */
    public static int ALARM_INTERVAL_SECONDS = (60 * 15);

    public PrivateServiceAlarmIntentService() {
        super("PrivateServiceAlarmIntentService");
    }

    private void scheduleAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, ALARM_INTERVAL_SECONDS);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            // Request code 0 and an equal intent yield the same PendingIntent each time, so the
            // new alarm replaces any pending one instead of adding a second.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, PrivateServiceAlarmBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // RTC_WAKEUP is the wall-clock alarm type that wakes the device; from M on
                // the AllowWhileIdle form is needed for it to fire in Doze.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
            Utilities.logDebugMessage(logTag, "Private service alarm has been set");
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Runs on the IntentService worker thread; the intent's contents are ignored, and each
        // start schedules an alarm.
        scheduleAlarm();
    }
}
