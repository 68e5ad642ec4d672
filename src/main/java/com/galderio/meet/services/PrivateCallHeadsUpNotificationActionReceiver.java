/*
 * Handles taps on the incoming-call notification built by PrivateCallHeadsUpNotificationService:
 * the extra "call_response_action_key" picks declining, accepting, or the full-screen entry, and
 * the rest of the extras, such as user and session values, are passed on. Declining ends the call
 * through ApiClient, while both accept paths open PrivateCallActivity. After any of these, and
 * even when the action key is missing, onReceive closes the system dialogs and sends STOP to the
 * service to take the notification down.
 */
package com.galderio.meet.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galderio.meet.api.ApiClient;
import com.galderio.meet.activities.PrivateCallActivity;
import com.galderio.meet.services.privatecall.PrivateCallAction;

public class PrivateCallHeadsUpNotificationActionReceiver extends BroadcastReceiver {
    /**
     * Expects non-null extras, which onReceive checks first; an action string matching no case
     * does nothing.
     */
    private void handleResponseAction(Context context, @NonNull String action, Bundle extras) {
        /**
         * Deal with the actions received
         */
        switch (action) {
            // Decline reports the end of the call and a status of 14 for the same session and
            // user, then stops the notification service and closes system dialogs, before
            // onReceive sends its own STOP as well.
            case "call_cancel_action":
                /**
                 * Call cancelled
                 */
                ApiClient.getInstance(context).endPrivateCall(
                        extras.getString("userUid"),
                        extras.getString("sessionId"),
                        0.0F,
                        true,
                        null);
                ApiClient.getInstance(context).sendPrivateCallStatus(
                        0.0F,
                        extras.getString("sessionId"),
                        extras.getString("userUid"),
                        14,
                        null, 0.0F, null);
                Intent cancelServiceIntent = new Intent(context, PrivateCallHeadsUpNotificationService.class);
                cancelServiceIntent.setAction(PrivateCallAction.STOP.name());
                // From Android O on, a background start needs startForegroundService; the service
                // meets the matching startForeground requirement in its onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(cancelServiceIntent);
                } else {
                    context.startService(cancelServiceIntent);
                }
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                break;
            case "call_receive_action":
                // Create the private call intent
                Intent privateCallIntent = new Intent(context, PrivateCallActivity.class);

                // NEW_TASK is required to start an activity from a receiver's context;
                // EXCLUDE_FROM_RECENTS keeps the call screen out of the recent apps list.
                privateCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                privateCallIntent.putExtras(extras);
                // These two flags tell the activity the call was accepted with the notification's
                // button; the full-screen path below passes only the original extras.
                privateCallIntent.putExtra("isAlreadyAccepted", true);
                privateCallIntent.putExtra("isHeadsupNotification", true);

                context.startActivity(privateCallIntent);
                break;
            case "call_full_intent_receive_action":
                // Create the private call intent
                Intent privateCallFullScreenIntent = new Intent(context, PrivateCallActivity.class);

                privateCallFullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                privateCallFullScreenIntent.putExtras(extras);

                context.startActivity(privateCallFullScreenIntent);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        String action = intent.getExtras().getString("call_response_action_key");
        Bundle extras = intent.getExtras();

        // A missing action key skips handling but still falls through to the stop below.
        if (action != null) {
            handleResponseAction(context, action, extras);
        }

        // Close the Notification Center
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        Intent serviceIntent = new Intent(context, PrivateCallHeadsUpNotificationService.class);
        serviceIntent.setAction(PrivateCallAction.STOP.name());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
