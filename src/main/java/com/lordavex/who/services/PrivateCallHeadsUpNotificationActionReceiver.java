/*
 * Handles taps on the incoming private-call notification's actions. onReceive reads the action
 * string stored under call_response_action_key and passes it to handleAction. Below Android 12 it
 * then collapses the notification shade, and in every case with extras it sends a STOP intent to
 * PrivateCallHeadsUpNotificationService. The cancel action rejects and exits the pending call
 * through API using the pending event's ids. Both accept actions call onPushNotificationCallReady
 * on PrivateCallManager.
 */
package com.lordavex.who.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lordavex.who.api.API;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.model.document.PrivateCallDocumentEvent;
import com.lordavex.who.services.privatecall.ServiceAction;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import timber.log.Timber;

@AndroidEntryPoint
public class PrivateCallHeadsUpNotificationActionReceiver extends Hilt_PrivateCallHeadsUpNotificationActionReceiver {
  @Inject Lazy<PrivateCallManager> privateCallManagerLazy;
  @Inject API api;

  @Override
  public void onReceive(Context context, Intent intent) {
    // The Hilt base receiver is where injection for a receiver happens, so this call comes before
    // any use of api or privateCallManagerLazy.
    super.onReceive(context, intent);

    // An intent without extras is ignored entirely and sends no STOP; a missing or unknown action
    // string still reaches the STOP step below.
    if (intent != null && intent.getExtras() != null) {
      Bundle callButtonActionBundle = intent.getExtras();
      String callButtonAction = callButtonActionBundle.getString("call_response_action_key");

      if (callButtonAction != null) {
        handleAction(context, callButtonAction, intent.getExtras());
      }

      //close the notification pane
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        Intent closeNotificationIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeNotificationIntent);
      }

      // Stopping goes through onStartCommand with the STOP action, so the service itself runs
      // stopCallService and leaves the foreground.
      Intent serviceIntent = new Intent(context, PrivateCallHeadsUpNotificationService.class);
      serviceIntent.setAction(ServiceAction.STOP.name());

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(serviceIntent);
      } else {
        context.startService(serviceIntent);
      }
    }
  }

  private void handleAction(Context context, String action, Bundle extras) {
    switch (action) {
      case "call_cancel_action":
        // The pending event is the only source of the ids. With none, nothing is rejected and no
        // STOP is sent from here, though onReceive still sends one afterwards.
        PrivateCallDocumentEvent callEvent = privateCallManagerLazy.get().getPendingEvent();

        if (callEvent == null) {
          Timber.e("PrivateCallHeadsUpNotificationActionReceiver::CALL_CANCEL_ACTION callEvent is null");
          return;
        }

        String uid = callEvent.getResolvedOtherId();
        String sessionId = callEvent.getSessionId();

          if (uid != null && sessionId != null) {
              // The same uid and sessionId go to both calls, reject first and then exit; onReceive
              // sends another STOP after this method returns.
              api.rejectPrivateCall(uid, sessionId, 0f, true, null);
              api.exitPrivateCall(0f, sessionId, uid, 14, null, 0f, null);


          Intent stopService = new Intent(context, PrivateCallHeadsUpNotificationService.class);
          stopService.setAction(ServiceAction.STOP.name());

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(stopService);
          } else {
            context.startService(stopService);
          }

          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // close the notification pane
            Intent closeNotificationIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(closeNotificationIntent);
          }
        } else {
          Timber.e(
            "PrivateCallHeadsUpNotificationActionReceiver::CALL_CANCEL_ACTION uid or sessionId is null. uid: %s, sessionId: %s",
            uid,
            sessionId);
        }

        break;
      case "call_receive_action":
        // accept the call
        privateCallManagerLazy.get().onPushNotificationCallReady(true, true);
        break;
      // The full-screen accept differs from the button accept only in passing false as the first
      // argument.
      case "call_full_intent_receive_action":
        privateCallManagerLazy.get().onPushNotificationCallReady(false, true);
        break;
    }
  }
}
