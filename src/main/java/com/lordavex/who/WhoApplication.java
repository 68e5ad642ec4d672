/*
 * Sets up the whole process: Firebase, logging, a crash handler that restarts the app, network
 * watching, and app-wide handling of socket, toast, warning and in-app events. Activity lifecycle
 * callbacks keep a weak reference to the activity in front. They also count started activities,
 * and the count going from 0 to 1 or from 1 to 0 marks entering the foreground or the background.
 * Those two moments start or stop the online heartbeat, private call observation and the socket
 * connection. Event handlers run on the main dispatcher in the injected application scope and draw
 * their dialogs and notifications over the tracked activity. A preload purchase dialog is added on
 * resume and removed on pause, and a fragment callback re-adds it when other dialog fragments
 * attach.
 */
package com.lordavex.who;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.webkit.WebStorage;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.adjust.sdk.Adjust;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.SplashActivity;
import com.lordavex.who.activities.VideoChatActivity;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.api.APIGeneralUserInformation;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIInAppNotificationType;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.FlowExtensionsKt;
import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.core.logger.ExceptionReportingTree;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.di.ApplicationScope;
import com.lordavex.who.di.WhoWorkerFactory;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.domain.device.DeviceInfoProvider;
import com.lordavex.who.domain.heartbeat.BeaconManager;
import com.lordavex.who.domain.heartbeat.OnlineHeartbeatType;
import com.lordavex.who.domain.network.NetworkConnectivityManager;
import com.lordavex.who.domain.simpleevent.SimpleEvent;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.domain.usecase.app.EnterBackgroundUseCase;
import com.lordavex.who.domain.usecase.notification.UpdatePushTokenUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase;
import com.lordavex.who.function.heartbeat.HeartbeatRequest;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.model.response.SpecialOfferData;
import com.lordavex.who.model.websocket.ForceRestartData;
import com.lordavex.who.model.websocket.GeneralVipStateUpdateData;
import com.lordavex.who.model.websocket.NewFavoriteInAppNotificationData;
import com.lordavex.who.model.websocket.PremiumMediaSendingFinishedData;
import com.lordavex.who.model.websocket.SpecialOfferRemovalData;
import com.lordavex.who.model.websocket.WelcomeSettingsUpdateData;
import com.lordavex.who.stream.broadcaster.StreamActivity;
import com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment;
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity;
import com.lordavex.who.ui.dialog.restart.RestartAppDialogFragment;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;
import com.lordavex.who.ui.login.LoginActivity;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.ui.rating.RatingData;
import com.lordavex.who.ui.rating.RatingDialogOverlayFragment;
import com.lordavex.who.ui.search.SearchActivity;
import com.lordavex.who.ui.vip.VipUpgradeDialogFragment;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.AutoRestartExceptionHandler;
import com.lordavex.who.utilities.CustomInAppNotificationManager;
import com.lordavex.who.utilities.ErrorToastType;
import com.lordavex.who.utilities.Event;
import com.lordavex.who.utilities.EventType;
import com.lordavex.who.utilities.KeyboardUtil;
import com.lordavex.who.utilities.NetworkUtilities;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.hilt.android.HiltAndroidApp;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

/**
 * Hilt injects the fields below during super.onCreate(). As a Configuration.Provider it hands
 * WorkManager a configuration built around the injected worker factory. As a
 * DefaultLifecycleObserver it is registered on the process lifecycle so onStart and onStop mark
 * the whole app entering the foreground or the background.
 */
@HiltAndroidApp
public class WhoApplication extends Hilt_WhoApplication implements Configuration.Provider, DefaultLifecycleObserver {

    /**
     * Set in onCreate and set again in onActivityCreated if it is somehow null; getInstance
     * returns null before onCreate has run.
     */
    static WhoApplication instance;

    /**
     * Cancelled and cleared when the first activity starts again, so no pending background
     * countdown outlives a return to the foreground.
     */
    CountDownTimer backgroundIdleSecondsCountDownTimer;

    /**
     * Every flow collection started in onCreate runs in this scope on the main dispatcher, so the
     * handlers can touch views and activities directly.
     */
    @ApplicationScope
    @Inject
    CoroutineScope externalScope;

    /**
     * Each Lazy dependency is created on its first get(), so services used only in some paths cost
     * nothing until they are needed.
     */
    @Inject
    Lazy<AnalyticsEventManager> analyticsEventManager;

    @Inject
    Lazy<AnalyticsManager> analyticsManager;

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    Lazy<BeaconManager> beaconManager;

    @Inject
    CustomInAppNotificationManager customInAppNotificationManager;

    @Inject
    Lazy<DeviceInfoProvider> deviceInfoProvider;

    @Inject
    Lazy<EnterBackgroundUseCase> enterBackgroundUseCase;

    @Inject
    Lazy<FirebaseCrashlytics> firebaseCrashlytics;

    @Inject
    Lazy<KeyValueStorage> keyValueStorage;

    @Inject
    NetworkConnectivityManager networkConnectivityManager;

    @Inject
    Lazy<PremiumMediaCancelUseCase> premiumMediaCancelUseCase;

    @Inject
    Lazy<PrivateCallManager> privateCallManager;

    @Inject
    Lazy<SimpleEventManager> simpleEventManager;

    @Inject
    Lazy<SpecialOfferPromotionHelper> specialOfferPromotionHelper;

    @Inject
    Lazy<ToastMessageHandler> toastMessageHandler;

    @Inject
    Lazy<UpdatePushTokenUseCase> updatePushTokenUseCase;

    @Inject
    Lazy<WarningErrorMessageManager> warningErrorMessageManager;

    @Inject
    WebSocketManager webSocketManager;

    @Inject
    Lazy<WhoWorkerFactory> workerFactory;

    /**
     * Count of activities that are started but not yet stopped. Example: A starts (1), A opens B
     * and B starts (2), A stops (1), B stops (0). Only the last step counts as going to the
     * background, because the next activity starts before the previous one stops.
     */
    int numActivityStarted = 0;
    /**
     * True between the 0→1 and 1→0 transitions of numActivityStarted.
     */
    public boolean isAppOnForeground = false;
    // When true, the private call receiver service and its alarms and boot start are bypassed.
    public boolean skipPrivateCallService = false;
    /**
     * Takes "general", "livestream" or "public_call". It is set by onActivityResumed and by
     * sendPublicCallHeartbeatWithWebSocket.
     */
    public String heartBeatType = "general";
    public String heartBeatId = "";
    /**
     * Set only by sendPublicCallHeartbeatWithWebSocket. It is cleared together with heartBeatId
     * when a general screen resumes.
     */
    public HeartbeatRequest heartBeatRequest;
    /**
     * Blocks a second logout from starting while one is in progress; the outer finally in logout
     * always resets it.
     */
    private boolean isLoggingOut = false;
    /**
     * True only until the first onActivityCreated has run checkProcessDeath.
     */
    private boolean isFirstCreatedActivity = true;
    /**
     * Weak, so a destroyed activity can still be garbage collected. It is set on create and resume
     * and set to null on pause, so getCurrentActivity returns null between a pause and the next
     * resume.
     */
    WeakReference<Activity> currentActivity;
    public static String TAG = "WhoApplication";
    /**
     * Kept in a field so the same instance can be unregistered before registering again, and
     * unregistered on pause.
     */
    private FragmentManager.FragmentLifecycleCallbacks purchaseDialogReOrderFragmentLifecycleCallbacks;

    /**
     * A field rather than an inline lambda so removeObserver gets the same instance.
     * getContentIfNotHandled yields the content once, and null on later deliveries.
     */
    private final Observer<Event<ErrorToastType>> warningToastObserver = event -> handleWarningToastEvent(event.getContentIfNotHandled());

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because MultiDex needs the base context to find the
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Initialize Firebase
        FirebaseApp.initializeApp(this);

        // Firebase is initialized before this call. The injected fields only become usable after
        // it, so nothing above may touch them.
        super.onCreate();

        instance = WhoApplication.this;

        // Observe the process lifecycle to get the foreground and background states of the app
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Plants the Crashlytics-backed tree first, so Timber output from every later step goes to
        // it.
        initLogger();
        // Resets the per-session tutorial state on each process start; resetSession does the same
        // on a new login.
        resetStreamSwipeTutorialCount();
        resetStorySwipeTutorialShownThisSession();

        Timber.d("WhoApplication created");
        // Pushes the current push token to the backend on every process start.
        updatePushTokenUseCase.get().sendPushToken();

        // The lines below each start a long-lived observer or collector. They must run after
        // injection, and they have no matching stop except the warning observer and socket in
        // onTerminate.
        setAutoRestartExceptionHandler();
        observeConnectivity();
        collectWebSocketEvents();
        initWarningToastManager();
        collectToastMessages();
        observePrivateStreamRefundEvent();

        // Hybrid - fragment lifecycle callbacks that keep the preload purchase dialog on top of newly attached fragments
        purchaseDialogReOrderFragmentLifecycleCallbacks =  new FragmentManager.FragmentLifecycleCallbacks() {
            // Runs only on the fragment managers that addPreloadPurchaseDialogIfNeeded registered
            // it on. Those always belong to an AppCompatActivity, because that method throws
            // before registering for any other kind.
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentPreAttached(fm, f, context);
                Timber.d("LCE " + "onFragmentPreAttached:" + f.getClass().getSimpleName());

                // getActivity can be null before attachment completes; in that case nothing is
                // done.
                FragmentActivity activity = f.getActivity();
                if (activity != null) {
                    // When a non-hybrid dialog fragment attaches to the activity that holds the
                    // purchase dialog, the purchase dialog is added again. It passes true here,
                    // while the resume path passes false.
                    if (HybridPreloadPurchaseDialog.Companion.isCurrentActivity(activity) &&
                            HybridPreloadPurchaseDialog.Companion.isNonHybridDialogFragment(f)) {

                        Timber.d("LCE " + "reAdding HybridPreloadPurchaseDialog:" + activity.getClass().getSimpleName());

                        HybridPreloadPurchaseDialog.Companion.addPurchaseDialog(activity, ((AppCompatActivity) activity).getSupportFragmentManager(), true);
                    }
                }
            }
        };

        // These callbacks run on the main thread for every activity in the process and drive
        // currentActivity, the started counter and the per-screen heartbeat type.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Timber.d("LCE " + "onActivityCreated:" + activity.getClass().getSimpleName());
                currentActivity = new WeakReference<>(activity);
                if (WhoApplication.instance == null)
                    WhoApplication.instance = WhoApplication.this;

                // Runs on every create, but only the first created activity can trigger a restart.
                checkProcessDeath(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Timber.d("LCE " + "onActivityStarted:" + activity.getClass().getSimpleName());
                // Checked before the increment, so only the first activity to start after being in
                // the background enters this block.
                if (numActivityStarted == 0) {
                    isAppOnForeground = true;
                    if (appSessionManager.isSignedIn()) {
                        // The heartbeat needs a signed-in user and loaded welcome settings, and is
                        // not started when the first screen is a private call. Private call
                        // observation starts for any signed-in user either way.
                        boolean start = appSessionManager.hasWelcomeSettings() && !(activity instanceof PrivateCallActivity);
                        if (start) {
                            startOnlineHeartbeat(OnlineHeartbeatType.FREE);
                        }
                        privateCallManager.get().observePrivateCalls();
                    }
                    if (backgroundIdleSecondsCountDownTimer != null) {
                        backgroundIdleSecondsCountDownTimer.cancel();
                        backgroundIdleSecondsCountDownTimer = null;
                    }
                }
                // Incremented after the check above, so for an activity start the check sees 0
                // exactly when going from the background to the foreground.
                ++numActivityStarted;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Timber.d("LCE "  + "onActivityResumed:" + activity.getClass().getSimpleName());
                // Adjust errors are swallowed so analytics can never block the resume.
                try {
                    Adjust.onResume();
                } catch (Exception e) {
                }
                try {
                    // Shows any notification that was delayed, now that an activity is in front;
                    // errors are only logged.
                    customInAppNotificationManager.showDelayed(activity);
                } catch (Exception e) {
                    try {
                        Timber.e(e);
                    } catch (Exception e2) {
                    }
                }
                currentActivity = new WeakReference<>(activity);
                // Stream screens switch the type to "livestream". Search and video chat leave the
                // current type, id and request as they are, so a "public_call" heartbeat survives
                // a resume of VideoChatActivity. Every other screen resets them to "general" with
                // no id or request.
                if (activity instanceof StreamActivity || activity instanceof WatchStreamPagerActivity)
                    heartBeatType = "livestream";
                else if (!(activity instanceof SearchActivity || activity instanceof VideoChatActivity)) {
                    heartBeatType = "general";
                    heartBeatId = "";
                    heartBeatRequest = null;
                }

                // Called on every resume, not only on the foreground transition.
                webSocketManager.connect();

                // adds the preload dialog
                addPreloadPurchaseDialogIfNeeded(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Timber.d("LCE " + "onActivityPaused:" + activity.getClass().getSimpleName());
                try {
                    Adjust.onPause();
                } catch (Exception e) {
                }
                try {
                    // Dismisses the visible in-app notification so it does not stay attached to an
                    // activity that is leaving.
                    customInAppNotificationManager.dismiss();
                } catch (Exception e) {
                    try {
                        Timber.e(e);
                    } catch (Exception e2) {
                    }
                }
                // Cleared on pause, so events that arrive before the next resume find no activity
                // to draw on.
                currentActivity = null;

                // removes the preload dialog
                removePreloadPurchaseDialogIfNeeded(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Timber.d("LCE " + "onActivityStopped:" + activity.getClass().getSimpleName());
                // Decremented before the check so that the last stop sees 0.
                --numActivityStarted;

                if (numActivityStarted == 0) { // we are at background
                    isAppOnForeground = false;
                    // Background order: stop the heartbeat, release private call handling, drop
                    // the socket, then run the background use case, whose errors are ignored.
                    stopOnlineHeartBeat();
                    privateCallManager.get().release();

                    webSocketManager.disconnect();

                    try {
                        enterBackgroundUseCase.get().enterBackground();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Timber.d("LCE " + "onActivitySaveInstanceState:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.d("LCE " + "onActivityDestroyed:" + activity.getClass().getSimpleName());
            }
        });

        Timber.d("Device info: %s", deviceInfoProvider.get().toString());
    }

    /**
     * Reads the preload flag from the welcome settings; a null at any level counts as disabled. It
     * throws for a handler activity that is not an AppCompatActivity, because only its support
     * fragment manager is handled.
     */
    final void addPreloadPurchaseDialogIfNeeded(Activity activity) {
        // Hybrid - add the preload purchase dialog if enabled and this activity handles it.
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        boolean isEnabled = welcomeSettings != null && welcomeSettings.getPreloadSettings() != null && welcomeSettings.getPreloadSettings().getPreload();
        if (isEnabled && HybridPreloadPurchaseDialog.Companion.canHandleLifecycleEvents() && HybridPreloadPurchaseDialog.Companion.isHandlerActivity(activity)) {
            // hybrid add purchase dialog
            if (!(activity instanceof AppCompatActivity)) {
                Timber.e("Activity is not instanceof AppCompatActivity. Unhandled fragment manager case: %s", activity.getClass().getSimpleName());
                throw new RuntimeException("Activity is not instanceof AppCompatActivity. Unhandled fragment manager case.");
            }
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();

            // Unregistering first means that several resumes of the same activity leave exactly
            // one registration. The false argument limits the callbacks to this manager's own
            // fragments, not child fragment managers.
            fragmentManager.unregisterFragmentLifecycleCallbacks(purchaseDialogReOrderFragmentLifecycleCallbacks);
            fragmentManager.registerFragmentLifecycleCallbacks(purchaseDialogReOrderFragmentLifecycleCallbacks, false);

            HybridPreloadPurchaseDialog.Companion.addPurchaseDialog(activity, fragmentManager, false);
        }
    }

    /**
     * Depends on currentActivity, which is null between a pause and the next resume; in that
     * window only a warning is logged.
     */
    public void addPreloadPurchaseDialogIfNeeded() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            addPreloadPurchaseDialogIfNeeded(currentActivity);
        } else {
            Timber.w("addPreloadPurchaseDialogIfNeeded: current activity null case");
        }
    }

    /**
     * Applies the same conditions as the add path. It unregisters the re-order callbacks so
     * fragments attached while paused do not re-add the dialog.
     */
    final void removePreloadPurchaseDialogIfNeeded(Activity activity) {
        // Hybrid - remove the preload purchase dialog if enabled and this activity handles it.
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        boolean isEnabled = welcomeSettings != null && welcomeSettings.getPreloadSettings() != null && welcomeSettings.getPreloadSettings().getPreload();
        if (isEnabled && HybridPreloadPurchaseDialog.Companion.canHandleLifecycleEvents() && HybridPreloadPurchaseDialog.Companion.isHandlerActivity(activity)) {
            // hybrid remove purchase dialog
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();

            fragmentManager.unregisterFragmentLifecycleCallbacks(purchaseDialogReOrderFragmentLifecycleCallbacks);

            HybridPreloadPurchaseDialog.Companion.removePurchaseDialog();
        }
    }

    /**
     * Saved state on the very first created activity means the system restored a task into a fresh
     * process. That is logged with the activity's simple name and the app restarts from
     * SplashActivity.
     */
    final void checkProcessDeath(@NonNull Activity activity, Bundle savedInstanceState) {
        // A saved state on the first created activity means the process was killed and recreated
        if (isFirstCreatedActivity && savedInstanceState != null) {
            Bundle bundle = new Bundle();
            bundle.putString("activity_name", activity.getClass().getSimpleName());
            analyticsEventManager.get().logAppEventWithBundle(AppEvent.PROCESS_DEATH, bundle);
            restartApplication(activity);
            Timber.d("Restarting the application from process death.");
        }
        // Cleared after any first call, whether or not a restart was triggered, so later
        // recreations such as a rotation never restart the app.
        isFirstCreatedActivity = false;
    }

    private void initWarningToastManager() {
        observeWarningToasts();
    }

    private void collectToastMessages() {
        // The use cases' messages for the user, shown app-wide whatever screen is on top.
        FlowExtensionsKt.collect(toastMessageHandler.get().getMessageFlow(), externalScope, Dispatchers.getMain(), message -> {
            ContextExtensionKt.showToast(this, message, null, Toast.LENGTH_SHORT);
            return null;
        });
    }

    /**
     * Both events are handled only while the front activity is an AppCompatActivity. Events that
     * arrive during a pause gap or over another activity type are dropped, not queued.
     */
    private void observePrivateStreamRefundEvent() {
        FlowExtensionsKt.collect(simpleEventManager.get().getEvents(), externalScope, Dispatchers.getMain(), event -> {
            if (getCurrentActivity() instanceof AppCompatActivity) {
                if (event instanceof SimpleEvent.PrivateStreamRefund) {
                    showPrivateStreamRefundDialog((SimpleEvent.PrivateStreamRefund) event);
                } else if (event instanceof SimpleEvent.PrivateStreamRating) {
                    handleRatingEvents(((SimpleEvent.PrivateStreamRating) event).getRatingData());
                }
            }
            return null;
        });
    }

    private void showPrivateStreamRefundDialog(SimpleEvent.PrivateStreamRefund refundEvent) {
        APIGift giftData = refundEvent.getGift();
        PrivateStreamRefundDialogFragment dialog = PrivateStreamRefundDialogFragment.Companion.newInstance(giftData);
        // The cast relies on the AppCompatActivity check in observePrivateStreamRefundEvent, which
        // runs just before on the main thread.
        NavigationExtensionKt.showDialogFragment(((AppCompatActivity) getCurrentActivity()).getSupportFragmentManager(), dialog, "privateStreamRefundDialog", false);
    }

    private void handleRatingEvents(RatingData ratingData) {
        // Checks again on its own, because the weak reference can be cleared independently of the
        // caller's check.
        if (currentActivity == null || currentActivity.get() == null || !(currentActivity.get() instanceof AppCompatActivity))
            return;
        RatingDialogOverlayFragment fragment = RatingDialogOverlayFragment.Companion.newInstance(ratingData);
        NavigationExtensionKt.showDialogFragment(((AppCompatActivity) currentActivity.get()).getSupportFragmentManager(), fragment, "ratingBottomSheetFragment", false);
    }

    public static WhoApplication getInstance() {
        return instance;
    }

    /**
     * Returns null when no activity is resumed or when the referenced activity has been collected.
     */
    public Activity getCurrentActivity() {
        Activity activity = null;
        if (currentActivity != null) {
            activity =  currentActivity.get();
        }
        return activity;
    }

    private void collectWebSocketEvents() {
        // peekContent picks the branch without consuming the event. Vip, force restart and welcome
        // settings consume it with getContentIfNotHandled and do nothing when it was already
        // handled. The favorite branch consumes it only if its notification is shown, and the rest
        // read it with peekContent.
        FlowExtensionsKt.collect(webSocketManager.getSharedEvents(), externalScope, Dispatchers.getMain(), event -> {
            EventType eventType = event.peekContent();
            if (eventType instanceof WebSocketEvent.GeneralVipStateUpdate) {
                handleVipStateUpdateEvent((WebSocketEvent.GeneralVipStateUpdate) event.getContentIfNotHandled());
            } else if (eventType instanceof WebSocketEvent.UserLoggedOut) {
                logout();
            } else if (eventType instanceof WebSocketEvent.NewFavoriteInAppNotification) {
                handleNewFavoriteInAppNotificationEvent(event);
            } else if (eventType instanceof WebSocketEvent.SpecialOfferReceive) {
                handleSpecialOfferReceiveEvent(event);
            } else if (eventType instanceof WebSocketEvent.SpecialOfferRemoval) {
                handleSpecialOfferRemovalEvent(event);
            } else if (eventType instanceof WebSocketEvent.PremiumMediaSendingFinished) {
                handlePremiumMediaFinishedEvent(event);
            } else if (eventType instanceof WebSocketEvent.ForceRestart) {
                handleForceRestartEvent((WebSocketEvent.ForceRestart) event.getContentIfNotHandled());
            } else if (eventType instanceof WebSocketEvent.WelcomeSettingsUpdate) {
                handleWelcomeSettingsUpdate((WebSocketEvent.WelcomeSettingsUpdate) event.getContentIfNotHandled());
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Needs an unconsumed event, a current activity and a stored profile; otherwise nothing
     * changes, not even the stored VIP state.
     */
    private void handleVipStateUpdateEvent(WebSocketEvent.GeneralVipStateUpdate vipStateUpdateEvent) {
        if (vipStateUpdateEvent == null || currentActivity == null || currentActivity.get() == null) {
            return;
        }

        APIUserProfile userProfile = appSessionManager.getUserProfile();
        if (userProfile == null) {
            return;
        }

        Activity activity = currentActivity.get();

        GeneralVipStateUpdateData vipStateUpdateData = vipStateUpdateEvent.getData();
        // Writes the new state into the profile and stores it back, so later getUserProfile calls
        // see it even if no screen updates.
        userProfile.setVipStateWithDetails(vipStateUpdateData.getVipState(), vipStateUpdateData.getVipStateDetails());
        appSessionManager.setUserProfile(userProfile);

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateVipState();
        }

        if (activity instanceof AppCompatActivity) {
            // The upgrade dialog is shown only when the server asks for it and an
            // AppCompatActivity is in front, and the shown flag is saved right after.
            if (vipStateUpdateData.getShowVipUpgradeDialog()) {
                VipUpgradeDialogFragment vipUpgradeDialogFragment = VipUpgradeDialogFragment.Companion.newInstance();
                vipUpgradeDialogFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "dialog_vip_upgrade_fragment");

                keyValueStorage.get().setVipUpgradeDialogShown(true);
            }
        }
    }

    /**
     * Always stores the offer as pending and marks the dialog shown. MainActivity handles it right
     * away when it is in front; otherwise the helper only enables the offer so it can be handled
     * later. A null event clears the helper instead.
     */
    private void handleSpecialOfferReceiveEvent(Event<EventType> eventTypeEvent) {
        WebSocketEvent.SpecialOfferReceive specialOfferReceiveEvent = (WebSocketEvent.SpecialOfferReceive) eventTypeEvent.peekContent();
        if (specialOfferReceiveEvent != null) {
            SpecialOfferData specialOfferData = specialOfferReceiveEvent.getData();

            specialOfferPromotionHelper.get().setPendingOffer(specialOfferData);
            specialOfferPromotionHelper.get().setDialogShown(true);

            if (currentActivity == null || currentActivity.get() == null || !(currentActivity.get() instanceof MainActivity)) {
                specialOfferPromotionHelper.get().setOfferEnabled(true);
            } else {
                ((MainActivity) currentActivity.get()).handleSpecialOfferReceive(specialOfferData);
            }
        } else {
            // make sure to clean everything
            specialOfferPromotionHelper.get().clear();
        }
    }

    /**
     * The helper dismisses the offer only if the ids match. Its result goes to MainActivity when
     * that screen is in front, so the screen can decide what to remove.
     */
    private void handleSpecialOfferRemovalEvent(Event<EventType> eventTypeEvent) {
        WebSocketEvent.SpecialOfferRemoval specialOfferRemovalEvent = (WebSocketEvent.SpecialOfferRemoval) eventTypeEvent.peekContent();

        SpecialOfferRemovalData data = specialOfferRemovalEvent.getData();
        Integer offerId = data.getOfferId();
        boolean dismissOffer = specialOfferPromotionHelper.get().dismissOfferIfMatching(offerId);

        if (currentActivity != null && currentActivity.get() != null && (currentActivity.get() instanceof MainActivity)) {
            ((MainActivity) currentActivity.get()).handleSpecialOfferRemoval(dismissOffer);
        }
    }

    private void handlePremiumMediaFinishedEvent(Event<EventType> eventTypeEvent) {
        // Pending premium media is cancelled whatever screen is in front; only the notification
        // depends on the screen.
        premiumMediaCancelUseCase.get().cancelAll();

        // show an in-app notification outside of calls
        Activity currentActivity = getCurrentActivity();

        if (currentActivity != null) {
            if (!(currentActivity instanceof PrivateCallActivity ||
                    currentActivity instanceof VideoChatActivity)) {
                WebSocketEvent.PremiumMediaSendingFinished premiumMediaSendingFinishedEvent = (WebSocketEvent.PremiumMediaSendingFinished) eventTypeEvent.peekContent();

                PremiumMediaSendingFinishedData data = premiumMediaSendingFinishedEvent.getData();

                String title = data.getTitleText();
                String body = data.getBodyText();
                // The notification is skipped unless both title and body are present, and also
                // during private or video calls.
                if (title != null && body != null) {
                    customInAppNotificationManager.show(currentActivity, null, null, title,
                            body, null, APIInAppNotificationType.PREMIUM_MEDIA, null);
                }
            }
        }
    }

    /**
     * Does nothing without a current activity or with an already consumed event. It passes true to
     * showDialogFragment where the other dialogs pass false.
     */
    private void handleForceRestartEvent(WebSocketEvent.ForceRestart forceRestartEvent) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null && forceRestartEvent != null) {
            ForceRestartData data = forceRestartEvent.getData();
            RestartAppDialogFragment dialogFragment = RestartAppDialogFragment.Companion.newInstance(data);
            NavigationExtensionKt.showDialogFragment(((AppCompatActivity) currentActivity).getSupportFragmentManager(), dialogFragment, "restartAppDialogFragment", true);
        }
    }

    /**
     * Consumed events arrive as null and are ignored; otherwise the update data goes straight to
     * the session manager.
     */
    private void handleWelcomeSettingsUpdate(WebSocketEvent.WelcomeSettingsUpdate welcomeSettingsUpdate) {
        if (welcomeSettingsUpdate == null) return;

        WelcomeSettingsUpdateData data = welcomeSettingsUpdate.getData();

        appSessionManager.applyWelcomeUpdate(data);
    }

    private void observeWarningToasts() {
        // observeForever has no lifecycle owner, so the observer stays registered until
        // removeWarningToastObserver is called from onTerminate.
        warningErrorMessageManager.get().getWarnings().observeForever(warningToastObserver);
    }

    private void handleWarningToastEvent(ErrorToastType toastType) {
        if (currentActivity == null || currentActivity.get() == null) return;

        // Shown only when there is a current activity, an unconsumed toast type and a stored
        // profile whose popularity equals 1.
        if (toastType != null && appSessionManager.getUserProfile() != null && appSessionManager.getUserProfile().getPopularity() == 1) {
            warningErrorMessageManager.get().showToast(currentActivity.get(), toastType);
        }
    }

    private void removeWarningToastObserver() {
        warningErrorMessageManager.get().getWarnings().removeObserver(warningToastObserver);
    }

    /**
     * The event is marked handled only when the notification was actually shown, so a later
     * collector can still use it.
     */
    private void handleNewFavoriteInAppNotificationEvent(Event<EventType> eventTypeEvent) {
        WebSocketEvent.NewFavoriteInAppNotification inAppNotificationEvent = (WebSocketEvent.NewFavoriteInAppNotification) eventTypeEvent.peekContent();

        if (inAppNotificationEvent != null) {
            boolean isShown = showNewFavoriteNotification(inAppNotificationEvent.getData());
            if (isShown) {
                eventTypeEvent.markHandled();
            }
        }
    }

    private boolean showNewFavoriteNotification(NewFavoriteInAppNotificationData inAppNotificationData) {
        if (currentActivity == null || currentActivity.get() == null)
            return false;

        APIGeneralUserInformation user = inAppNotificationData.getUser();

        // Example: an adjusted unseen count of 3 formats who_following_notification with 3; a
        // count of 0 or less uses the fixed who_followed_you text.
        String message = inAppNotificationData.getAdjustedUnseenFavoredCount() > 0 ?
                getString(R.string.who_following_notification, inAppNotificationData.getAdjustedUnseenFavoredCount()) :
                getString(R.string.who_followed_you);

        return customInAppNotificationManager.show(currentActivity.get(), user.getUserId(), null, user.getName(),
                message, user.getProfileImageUrl(), APIInAppNotificationType.FAVORITE, null);
    }

    /**
     * The previous default handler is passed into AutoRestartExceptionHandler so it can be
     * chained; any failure while installing it is ignored.
     */
    private void setAutoRestartExceptionHandler() {
        try {
            // let's first save the initial handler
            Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();
            AutoRestartExceptionHandler autoRestartExceptionHandler = new AutoRestartExceptionHandler(originalHandler);
            // set the custom auto restarter handler
            Thread.setDefaultUncaughtExceptionHandler(autoRestartExceptionHandler);
        } catch (Exception e) {
        }
    }

    private void initLogger() {
        // init Timber
        FirebaseCrashlytics firebaseCrashlytics = this.firebaseCrashlytics.get();
        Timber.plant(new ExceptionReportingTree(firebaseCrashlytics));
    }

    /**
     * Stores "public_call" and the request before sending, so the socket heartbeat is sent with
     * the new state in place. The analytics bundle mirrors the request's status and match id.
     */
    public void sendPublicCallHeartbeatWithWebSocket(HeartbeatRequest requestData) {
        heartBeatType = "public_call";
        heartBeatRequest = requestData;

        webSocketManager.sendHeartbeat();

        // sent by event
        AppEvent appEvent = AppEvent.MATCH_CALL;
        Bundle params = new Bundle();
        params.putInt("status", requestData.getStatus());
        params.putString("match_ask_id", requestData.getMatchAskId());
        // Checked because putLong takes a primitive long, and unboxing a null id would throw.
        if (requestData.getOtherAgoraId() != null) {
            params.putLong("other_agora_id", requestData.getOtherAgoraId());
        }

        analyticsEventManager.get().logAppEventWithParams(appEvent, params, Boolean.TRUE, "wsHeartbeat");
    }

    public void startOnlineHeartbeat(@NonNull OnlineHeartbeatType onlineHeartbeatType) {
        beaconManager.get().startOnlineHeartbeat(onlineHeartbeatType);
    }

    public void stopOnlineHeartBeat() {
        beaconManager.get().stopOnlineHeartbeat();
    }

    /**
     * Returns early when a logout is already running or nobody is signed in, which makes repeated
     * logout socket events harmless.
     */
    private void logout() {
        Timber.d("Logout is called");

        if (getApplicationContext() == null)
            return;

        if (isLoggingOut || !appSessionManager.isSignedIn())
            return;

        Timber.d("Logging out");
        isLoggingOut = true;

        // send logout to analytics
        analyticsEventManager.get().logAppEvent(AppEvent.LOGOUT);

        Context context = getApplicationContext();
        GenericProgressDialog.INSTANCE.show(context);

        try {
            try {
                // Teardown order after sign-out: drop the socket, stop the heartbeat, clear local
                // storage, reload welcome settings, reset connection data, wipe WebView storage,
                // then open login.
                appSessionManager.signOut();
                GenericProgressDialog.INSTANCE.dismiss();

                webSocketManager.disconnect();
                stopOnlineHeartBeat();
                keyValueStorage.get().clearStorage(true);
                appSessionManager.refreshWelcomeSettings();
                webSocketManager.resetConnectionData();
                WebStorage.getInstance().deleteAllData();
                navigateToLogin();
            } catch (Exception e) {
                Timber.e(e);
                // If sign-out failed and the user is still signed in, the exception message (or a
                // generic error text) is shown in a toast. If the session is already gone, the app
                // goes to login anyway.
                if (appSessionManager.isSignedIn()) {
                    String errorMessage = e.getMessage() != null ? e.getMessage() : getString(R.string.apierror_unknown);
                    ContextExtensionKt.showToast(context, errorMessage, null, Toast.LENGTH_LONG);
                } else {
                    navigateToLogin();
                }
            } finally {
                // The finally blocks always dismiss the progress dialog and release the
                // isLoggingOut guard, even on failure.
                GenericProgressDialog.INSTANCE.dismiss();
            }
        } finally {
            isLoggingOut = false;
        }
    }

    private void navigateToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
        // context; CLEAR_TASK removes the old screens so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(intent);
    }

    private void observeConnectivity() {
        networkConnectivityManager.registerNetworkCallback(isConnected -> handleConnectivity(isConnected));
    }

    /**
     * The shared connectivity flag is updated first. On connect, the socket reconnect waits 500 ms
     * on the main looper; on loss, it disconnects right away.
     */
    private void handleConnectivity(boolean isConnected) {
        NetworkUtilities.INSTANCE.setConnected(isConnected);
        if (isConnected) { // There is internet connection.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                webSocketManager.connect();
            }, 500);
        } else { // There is NO internet connection.
            webSocketManager.disconnect();
        }
    }

    public void hideGlobalKeyboard() {
        final Activity activity = getCurrentActivity();
        // Hiding the keyboard needs the focused view of the current activity, so it does nothing
        // during a pause gap.
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyboardUtil.INSTANCE.hideKeyboard(activity.getCurrentFocus());
        }
    }

    public void resetStreamSwipeTutorialCount() {
        keyValueStorage.get().setStreamSwipeTutorialCount(0);
    }

    public void resetStorySwipeTutorialShownThisSession() {
        keyValueStorage.get().setStorySwipeTutorialShownThisSession(false);
    }

    // A new login starts a new session: the per-session state goes back to its start values.
    public void resetSession() {
        resetStreamSwipeTutorialCount();
        resetStorySwipeTutorialShownThisSession();
    }

    public void restartApplication(@Nullable Activity activity) {
        if (activity == null)
            return;

        Intent intent = new Intent(activity, SplashActivity.class);
        // Clears the whole task and starts SplashActivity fresh; the activity passed in is
        // finished with no transition animation. A null activity does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager builds its workers through the injected factory, so workers can receive
        // injected dependencies; logging is set to DEBUG.
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory.get())
                .setMinimumLoggingLevel(android.util.Log.DEBUG)
                .build();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        Timber.d("Application foreground");
        simpleEventManager.get().emitEvent(SimpleEvent.OnAppForeground.INSTANCE);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        Timber.d("Application background");
        simpleEventManager.get().emitEvent(SimpleEvent.OnAppBackground.INSTANCE);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        currentActivity = null;

        removeWarningToastObserver();
        webSocketManager.disconnect();
    }
}
