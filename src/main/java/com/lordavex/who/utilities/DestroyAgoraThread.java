/*
 * Tears down the Agora RTC engine on a background thread and announces completion with a local
 * "destroy-agora-done" broadcast. Static flags shared by all instances record whether the engine
 * is destroyed and whether a teardown is running. engineDestroyed starts true, so run does nothing
 * until setEngineDestroyed(false) is called.
 */
package com.lordavex.who.utilities;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordavex.who.WhoApplication;

import io.agora.advancedvideo.rawdata.MediaPreProcessing;
import io.agora.rtc2.RtcEngine;

public class DestroyAgoraThread extends Thread {

  public static final String logTag = "DestroyAgoraThread";
  private static volatile boolean engineDestroyed = true;
  private static volatile boolean running;

  public synchronized static boolean isRunning() {
    return running;
  }

  public synchronized static boolean isEngineDestroyed() {
    return engineDestroyed;
  }

  public synchronized static void setEngineDestroyed(boolean engineDestroyed) {
    DestroyAgoraThread.engineDestroyed = engineDestroyed;
  }

  @Override
  public void run() {
      // When the flag is true, run returns at once and sends no broadcast.
      if (engineDestroyed) {
          Utilities.logDebugMessage(logTag, "run isEngineDestroyed true returning");
          return;
      }
      try {
          running = true;
          Utilities.logDebugMessage(logTag, "run isEngineDestroyed false resuming");
          engineDestroyed = false;
          RtcEngine.destroy();
          MediaPreProcessing.releasePoint();
          engineDestroyed = true;
          running = false;
          Context mContext = WhoApplication.getInstance();
          if (mContext != null) {
              Intent intent = new Intent("destroy-agora-done");
              LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

              Utilities.logDebugMessage(logTag, "run engine destroyed broadcasting");
          }
      } catch (Exception e) {
          running = false;
      }
  }
}
