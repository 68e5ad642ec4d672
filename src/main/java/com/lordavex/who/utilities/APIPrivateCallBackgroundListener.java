/*
 * Tracks private call status from the API and fans changes out to registered listeners, with a
 * heartbeat timeout. startListening reads the timeout from stored welcome settings, starts a
 * one-second timer and registers one API callback. Each callback records the status, call type and
 * heartbeat time, and notifies listeners only when the status code differs from the last one. The
 * timer runs on its own thread and resets the status to 1, notifying listeners, once no callback
 * has arrived for validDelay seconds. stopListening unregisters the callback and cancels the
 * timer, so a later start builds both anew.
 */
package com.lordavex.who.utilities;

import javax.inject.Inject;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallTypeSpecific;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIWelcomeSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class APIPrivateCallBackgroundListener {

    private String logTag = APIPrivateCallBackgroundListener.class.getSimpleName();
    private final Context context;
    private final API api;
    private boolean started = false;
    /**
     * Last status the listeners were told about; the timer falls back to 1, and a run of callbacks
     * with the same code notifies only once.
     */
    private int currentStatus = 1;
    private APIPrivateCallStatus lastPrivateCallStatus;
    private Date lastHeartBeat = new Date();
    private int callStatusCode;
    private APICallTypeSpecific callTypeSpecific;
    /**
     * Timeout in seconds: 20 unless the stored settings give a non-zero value.
     */
    private int validDelay = 20;
    /**
     * Holds API.PrivateCallListener objects. Every dispatch iterates a copy, so a listener may add
     * or remove listeners while it is being called.
     */
    private ArrayList listeners;
    private Timer timer = null;

    @Inject
    public APIPrivateCallBackgroundListener(@ApplicationContext Context context, API api) {
        this.context = context;
        this.api = api;
        listeners = new ArrayList<>();
    }

    /**
     * Leaves validDelay unchanged when the settings or their timing map are absent. A missing or 0
     * privateCallValidDelay resets it to 20, and a value of another type than Integer throws
     * ClassCastException at the cast.
     */
    private void refreshValidDelay() {
        if (context != null) {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(WhoApplication.getInstance());
            if (welcomeSettings != null) {
                Map callSettings = welcomeSettings.getTiming();
                if (callSettings != null) {
                    Integer validDelay_ = (Integer)callSettings.get("privateCallValidDelay");
                    if (validDelay_ != null && validDelay_ != 0) {
                        validDelay = validDelay_;
                    } else {
                        validDelay = 20;
                    }
                }
            }
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void startListening() {
        if (context != null && !started) {
            started = true;
            refreshValidDelay();
            // Timer and lastHeartBeat are set up only when the timer is null, so the timeout is
            // counted from the start of listening.
            if (timer == null) {
                lastHeartBeat = new Date();
                timer = new Timer();
                // Falls back to the "no call" status once no heart beat arrived within the valid delay.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // With validDelay 20, status 3 and a last heartbeat 20000 ms or more ago,
                        // the status becomes 1 and each listener gets a new status object with
                        // code 1; while the status is already 1 nothing fires.
                        if (currentStatus != 1 && new Date().getTime() - lastHeartBeat.getTime() >= validDelay * 1000) {
                            currentStatus = 1;
                            APIPrivateCallStatus status = new APIPrivateCallStatus();
                            status.setStatus(1);
                            CopyOnWriteArrayList copyList = new CopyOnWriteArrayList(listeners);
                            Utilities.logDebugMessage(logTag, "callings listeners with timer no call");
                            for (API.PrivateCallListener privateCallListener : (CopyOnWriteArrayList<API.PrivateCallListener>) copyList) {
                                privateCallListener.onPrivateCallStatus(status);
                            }
                        }
                    }
                }, 0, 1000);
            }
            // The callback is registered again on each start, because stopListening stops it on
            // the API side.
            api.registerPrivateCallListener(new API.PrivateCallListener() {
                @Override
                public void onError(FirebaseFirestoreException e) {
                    CopyOnWriteArrayList list = new CopyOnWriteArrayList(listeners);
                    Utilities.logDebugMessage(logTag, "callings listeners");
                    for (API.PrivateCallListener privateCallListener : (CopyOnWriteArrayList<API.PrivateCallListener>) list) {
                        privateCallListener.onError(e);
                    }
                }

                @Override
                public void onPrivateCallStatus(APIPrivateCallStatus privateCallStatus) {
                    lastPrivateCallStatus = privateCallStatus;
                    callTypeSpecific = privateCallStatus.getCallTypeSpecific();
                    callStatusCode = privateCallStatus.getStatus();
                    lastHeartBeat = new Date();
                    Utilities.logDebugMessage(logTag, "status: " + privateCallStatus.getStatus());
                    Utilities.logDebugMessage(logTag, "new heart beat:" + lastHeartBeat.toString());
                    // Status 2 arriving while 2 is current only refreshes the heartbeat and the
                    // stored fields, which keeps the timer from firing.
                    if (currentStatus != privateCallStatus.getStatus()) {
                        currentStatus = privateCallStatus.getStatus();
                        CopyOnWriteArrayList list = new CopyOnWriteArrayList(listeners);
                        Utilities.logDebugMessage(logTag, "callings listeners");
                        for (API.PrivateCallListener privateCallListener : (CopyOnWriteArrayList<API.PrivateCallListener>) list) {
                            privateCallListener.onPrivateCallStatus(privateCallStatus);
                        }
                    } else {
                        Utilities.logDebugMessage(logTag, "lastPrivateCallStatus is same: " + privateCallStatus.getStatus());
                    }
                }
            });
        }
    }

    public synchronized void stopListening() {
        if (context != null) {
            started = false;
            api.stopPrivateCallListener();
            if (timer != null) {
                // A cancelled Timer cannot schedule again, so the field is nulled and the next
                // start creates a new one.
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    /**
     * Listeners are not deduplicated: one added twice is called twice per change, and
     * removeListener takes out one occurrence.
     */
    public void addListener(API.PrivateCallListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(API.PrivateCallListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public int getCallStatusCode() {
        return callStatusCode;
    }

    public void setCallStatusCode(int callStatusCode) {
        this.callStatusCode = callStatusCode;
    }

    public APICallTypeSpecific getCallTypeSpecific() {
        return callTypeSpecific;
    }

    public void setCallTypeSpecific(APICallTypeSpecific callTypeSpecific) {
        this.callTypeSpecific = callTypeSpecific;
    }

    public Date getLastHeartBeat() {
        return lastHeartBeat;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * The value set here is what the next callback is compared with, so setting 4 makes a
     * following status 4 silent.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }
}
