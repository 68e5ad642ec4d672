/*
 * Runs the video chat screen. It releases the call's engine, timers, players, receivers and
 * executors in one guarded teardown, and decides what happens after the coin purchase dialog
 * closes. It runs face detection on local frames and sets a shared flag when the largest face
 * fills enough of the frame. It also flips the favorite state optimistically and shows a secondary
 * display presentation when the media route provides one. The detection callbacks, the blur timers
 * and the teardown share state through fields such as faceDetectBusy, faceDetected, endReason and
 * cleanedUp, and teardown runs at most once.
 */
package com.galderio.meet.activities;

import android.graphics.Bitmap;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.gson.Gson;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.ChatMessage;
import com.galderio.meet.fragments.IncomingPrivateCallDialogFragment;
import com.galderio.meet.fragments.PopularUserContinueConversationDialogFragment;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.utilities.CallInfoStore;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.BackgroundCleaner;
import com.galderio.meet.utilities.MediaPresentation;
import com.galderio.meet.utilities.AppUtils;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Receives raw video frames as a MediaDataVideoObserver, handles view clicks, and listens for
 * keyboard height changes; releaseResources unregisters it from the raw-data plugin.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {
    private static final String TAG = VideoChatActivity.class.getSimpleName();
    private boolean hasStarted = false;
    /**
     * Holds the face-to-frame ratio threshold used by both face detection methods, and a
     * needsRefresh flag that a successful detection clears.
     */
    private BlurSettings faceBlurSettings = new BlurSettings();
    private MediaRouter mediaRouter;
    private MediaPresentation presentation;
    private boolean isPaused = false;
    private RtcEngine rtcEngine;
    String logTag = VideoChatActivity.class.getSimpleName();

    private boolean isBlurred = false;
    private boolean finished = false;
    private int callState = -1;
    private MediaDataObserverPlugin mediaDataObserverPlugin;
    private String channelName;
    UserProfile currentUser;
    private ArrayList<ChatMessage> adapterItems;
    private MessageAdapter chatAdapter;
    /**
     * Stays null until a reason is chosen; handleConversationTimeout sets 15 and releaseResources
     * sets 0, but each only when it is still null, so the first reason recorded wins.
     */
    private Integer endReason = null;
    /**
     * Set on the first pass through releaseResources so that later calls return at once and
     * nothing is released twice.
     */
    private boolean cleanedUp = false;
    int callSpecificFirst;
    private boolean isCoinRequestSent;

    private SimpleExoPlayer localPlayer;
    private IncomingPrivateCallDialogFragment incomingCallDialog;
    private boolean isIncomingCallShowing;

    private PopularUserContinueConversationDialogFragment popularUserDialog;
    private CountDownTimer likeCountdownTimer;
    private SimpleExoPlayer audioPlayer;
    private SimpleExoPlayer adPlayer;
    private Timer backgroundTimer;
    private Timer killVideoTimer;

    private boolean eventBusRegistered = false;

    boolean hasActiveCall;
    PurchaseCoinFragment purchaseCoinFragment;

    @BindView
    LinearLayout linearlayoutRightbuttons;
    @BindView
    AppCompatImageButton buttonExitTimeout;
    @BindView
    FrameLayout pnlFlash;
    private CountDownTimer coinRequestTimer;
    /**
     * Length of the exit countdown in seconds, which startExitCountdown turns into milliseconds
     * (10 gives a 10000 ms timer).
     */
    private int exitTimeoutSeconds = 10;

    @BindView
    AppCompatImageButton buttonFavorite;
    private boolean isKeyboardVisible = false;
    private CountDownTimer blurTimer;
    private CountDownTimer blurTimer2;
    private CountDownTimer endTimer;
    private CountDownTimer callTimer;

    /**
     * True while the purchase coin dialog is on screen; showPurchaseCoinDialog sets it after
     * committing the dialog and its dismiss listener clears it.
     */
    boolean isCallEnded;
    private boolean exitRequested;
    private boolean callEnded;
    boolean leavePending;

    /**
     * A single-method callback with no arguments, used to signal that an asynchronous step has
     * finished.
     */
    interface CompletionCallback {
        void onComplete();
    }

    /**
     * Replaces any purchase coin dialog that is already showing, then shows a new one in
     * insufficient-coins mode; what happens on dismissal depends on the pending leave and active
     * call flags.
     */
    private void showPurchaseCoinDialog() {

        // The old dialog is dismissed first so that two purchase dialogs are never stacked.
        if (purchaseCoinFragment != null && purchaseCoinFragment.isAdded()){
            purchaseCoinFragment.dismissAllowingStateLoss();
        }

        purchaseCoinFragment = PurchaseCoinFragment.newInstance(7);
        purchaseCoinFragment.setDismissListener(new PurchaseCoinFragment.DismissListener() {
            @Override
            public void onDismiss(boolean started) {
                AppUtils.logWarning(logTag, started + "");
                isCallEnded = false;

                // A pending leave takes priority over everything else; after that, an active call
                // routes on, with an interstitial only when checkCallAllowed passes.
                if (leavePending){
                    leaveCall();
                }
                else if (hasActiveCall) {
                    if (checkCallAllowed()) {
                        showInterstitialThen(() -> routeToNextScreen());
                    } else {
                        routeToNextScreen();
                    }
                } else if (started && UserSession.getInstance().getCoinCheck() != null && UserSession.getInstance().getCoinCheck().getCoins() != null && UserSession.getInstance().getCoinCheck().getCoins() >= callSpecificFirst) {
                    requestConversation();
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("pageMode", "insufficient");
        purchaseCoinFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(purchaseCoinFragment, "purchaseCoinFragment");
        // State-loss commit lets the dialog be added even after the activity state has been saved,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
        isCallEnded = true;
    }

    /**
     * Starts a countdown of exitTimeoutSeconds with one-second ticks that do nothing; when it
     * finishes, the normal right-side buttons come back and the exit-timeout button is hidden.
     */
    private void startExitCountdown(){
        coinRequestTimer = new CountDownTimer(exitTimeoutSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                coinRequestTimer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // View changes are posted with runOnUiThread so they run on the UI thread.
                        linearlayoutRightbuttons.setVisibility(View.VISIBLE);
                        buttonExitTimeout.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }.start();
    }
    /**
     * Fades the view out over 150 ms with an accelerating curve, then hides it and empties the
     * chat message list behind the adapter.
     */
    private void hideViewWithFade(View view){
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(150);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The listener can fire after the activity is destroyed, so the views and adapter
                // are only touched while it is alive.
                if (!isDestroyed()) {
                    // Alpha is set to 0 as well as INVISIBLE so the view stays hidden after the
                    // animation ends.
                    view.setAlpha(0f);
                    view.setVisibility(View.INVISIBLE);
                    // Clearing the existing list in place keeps the same list instance; a new one
                    // is created only if none exists, and the adapter is then given the list and
                    // told to redraw.
                    if (adapterItems!=null) adapterItems.clear();
                    else adapterItems = new ArrayList<>();

                    chatAdapter.setMessages(adapterItems);
                    chatAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation((fadeOut));
    }
    /**
     * Shows the flash panel and fades it out over 50 ms, then removes it from layout with GONE.
     */
    private void flashScreen(){

        pnlFlash.setVisibility(View.VISIBLE);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(50);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) {
                if (pnlFlash!=null) pnlFlash.setVisibility(View.GONE);
            }
        });
        pnlFlash.startAnimation(fadeOut);
    }
    // Copies the Y plane, then interleaves the V and U planes into NV21 order
    private void convertI420ToNv21(byte[] data, byte[] ret, int width, int height, int yStride, int uStride, int vStride) {
        // The Y plane size is yStride * height, so the buffers must be laid out with the stride,
        // and both must hold at least 1.5 times that many bytes.
        int lines = height;
        int xStart = yStride;
        int i11 = 0;
        System.arraycopy(data, 0, ret, 0, xStart * lines);
        // size is the byte length of one chroma plane (a quarter of Y), and st points at the
        // second chroma plane, which is read as V.
        int size = (xStart * lines) / 4;
        int st = (xStart * lines) + size;
        int i12 = 0;
        // Each pass writes one V,U pair after the Y block. Example: stride 4, height 2 gives Y =
        // 8, size = 2, st = 10; pass 0 writes ret[8] = data[10] and ret[9] = data[8], and pass 1
        // writes ret[10] = data[11] and ret[11] = data[9].
        while (i12 < size) {
            byte[] u = data;
            int pos = (xStart * lines) + (i12 * 2);
            byte[] bArr = ret;

            int i13 = i11;
            bArr[pos + i13] = data[st + i12];
            bArr[pos + 1] = u[(xStart * lines) + i12];
            i12++;
            i11 = i13;
        }
    }
    /**
     * Flips the favorite icon at once, then disables the button until the server answers, so
     * repeated taps cannot send overlapping requests.
     */
    private void toggleFavorite() {

        buttonFavorite.setImageResource(currentUser.isFavorite() ? R.drawable.meet_favorite_off : R.drawable.meet_favorite_on);
        buttonFavorite.setEnabled(false);

        ApiClient.ActionCallback onFavoriteToggled = new ApiClient.ActionCallback(){

            @Override
            public void onToggled(boolean successful, String message) {
                if (!isDestroyed()) {
                    if (!AppUtils.isBlank(message)) AppUtils.showToast(VideoChatActivity.this, message, Toast.LENGTH_SHORT);

                    if (currentUser!=null) {
                        if (successful) {
                            currentUser.setFavorite(!currentUser.isFavorite());
                        }
                        else {
                            buttonFavorite.setImageResource(currentUser.isFavorite() ? R.drawable.meet_favorite_on : R.drawable.meet_favorite_off);
                        }
                    }
                    buttonFavorite.setEnabled(true);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {

                if (!isDestroyed()) {
                    if (response!=null && !AppUtils.isBlank(response.getMessage())) AppUtils.showToast(VideoChatActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                    if (currentUser!=null) buttonFavorite.setImageResource(currentUser.isFavorite() ? R.drawable.meet_favorite_on : R.drawable.meet_favorite_off);
                    buttonFavorite.setEnabled(true);
                }
            }
        };

        // The current flag decides the request: a favorite is removed, and anything else is added.
        if (currentUser.isFavorite()){
            ApiClient.getInstance(VideoChatActivity.this).removeFavorite(currentUser.getId(), onFavoriteToggled);
        }
        else {
            ApiClient.getInstance(VideoChatActivity.this).addFavorite(currentUser.getId(), onFavoriteToggled);
        }
        // The global changed flag is set as soon as the request is sent, whatever its outcome.
        AppUtils.favoriteChanged = true;
    }

    /**
     * Ignored once the call has ended; otherwise any open popular-user dialog is closed before a
     * new one is shown on the UI thread, so the dialogs never stack.
     */
    private void handleConversationTimeout() {

        if (callEnded) return;

        if (popularUserDialog != null) popularUserDialog.dismissAllowingStateLoss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Timeout reason 15 is recorded only if no earlier end reason exists.
                if (endReason == null) endReason = 15;
                showPopularUserDialog();
            }
        });
    }

    private FirebaseVisionFaceDetector faceDetector;
    /**
     * Volatile because detection callbacks clear these flags while other threads read them;
     * faceDetectBusy is cleared on every outcome, including when detection cannot start.
     */
    private volatile boolean faceDetectBusy = false;
    private volatile boolean faceDetected = false;
    private boolean blurRequested;
    /**
     * A single-thread executor, so tasks submitted to it run one at a time in submission order.
     */
    private ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Runs face detection on the bitmap and takes ownership of it: the bitmap is recycled after
     * success or failure, so callers must not reuse it.
     */
    private void detectFacesInBitmap(Bitmap bitmap){
        if (bitmap!=null && faceDetector != null) {

            FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap);
            faceDetector.detectInImage(firebaseVisionImage)
                    .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionFace>>() {
                        @Override
                        public void onSuccess(List<FirebaseVisionFace> faces) {
                            faceDetectBusy = false;
                            if (faces != null && faces.size() > 0) {
                                // The ratio uses the largest face found. Example: a 200x150 face
                                // gives 30000, and with frameArea2 of 120000 the ratio is 0.25,
                                // which is then compared to the threshold.
                                int maxFaceArea = 0;
                                for (FirebaseVisionFace f : faces){
                                    int faceArea = f.getBoundingBox().width() * f.getBoundingBox().height();
                                    if (faceArea > maxFaceArea) maxFaceArea = faceArea;

                                    AppUtils.logDebug(logTag, "Detected face in local.\nFace width: " + f.getBoundingBox().width() + " Face height: " + f.getBoundingBox().height());
                                    AppUtils.logDebug(logTag, "Used FrameHeight Local: " + frameHeight2 + " blurredFrameWidth:" + blurredFrameWidth2);


                                }
                                float ratioToFrame = (float)maxFaceArea / frameArea2;
                                AppUtils.logDebug(logTag, "ratioToFrame: " + ratioToFrame + " faceBlurSettings.faceRationToFrame: " + faceBlurSettings.ratioThreshold);

                                if (ratioToFrame >= faceBlurSettings.ratioThreshold){
                                    // A match is applied on the UI thread and only while the
                                    // activity is alive, while a miss clears faceDetected directly
                                    // on the callback thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (!isDestroyed()) {
                                                faceBlurSettings.needsRefresh = false;
                                                faceDetected = true;
                                            }
                                        }
                                    });
                                }
                                else {
                                    faceDetected = false;
                                }
                            } else {
                                faceDetected = false;
                            }
                            if (bitmap!=null && !bitmap.isRecycled()) bitmap.recycle();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            faceDetectBusy = false;
                            faceDetected = false;
                            if (bitmap!=null && !bitmap.isRecycled()) bitmap.recycle();
                        }
                    });
        }

        else faceDetectBusy = false;
    }
    /**
     * Keeps 2 core threads and allows up to 5 with a 200 ms keep-alive; because the
     * LinkedBlockingQueue is unbounded, extra tasks queue up rather than start threads beyond the
     * core two.
     */
    private final ThreadPoolExecutor agoraThreadPool = new ThreadPoolExecutor(2, 5, 200, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private CountDownTimer callTimer2;
    private boolean callActive;
    private CountDownTimer connectTimer;

    /**
     * Tears down the call once: dialogs, RTC channel, raw-data observer, receivers, timers,
     * players, detector and executors, in that order.
     */
    private void releaseResources() {

        if (isDestroyed() || cleanedUp) return;
        cleanedUp = true;

        // Registers with the session manager here if that has not happened yet, and sets the flag
        // so it is done only once.
        if (!eventBusRegistered){
            eventBusRegistered = true;
            SessionManager.getInstance().addListener(this);
        }

        if (endReason == null) endReason = 0;

        dismissCallDialogs();
        // Vibration is stopped before the incoming call dialog is hidden, and the call duration is
        // reported only when that dialog was showing.
        if (isIncomingCallShowing) {

            if (incomingCallDialog != null && incomingCallDialog.isAdded()) {
                incomingCallDialog.stopVibration();
            }
            hideIncomingCallDialog();
            reportCallDuration();
        }

        // The channel is left before the video observer and buffers are removed and the engine
        // reference is dropped.
        leaveRtcChannel();

        if (mediaDataObserverPlugin != null) mediaDataObserverPlugin.removeVideoObserver(this);
        if (mediaDataObserverPlugin != null) mediaDataObserverPlugin.removeAllBuffer();
        rtcEngine = null;
        new BackgroundCleaner().start();

        // Receiver unregistration is wrapped so that any exception here does not stop the rest of
        // the cleanup; both fields are nulled afterwards.
        try {
            LocalBroadcastManager.getInstance(Objects.requireNonNull(PandaApplication.getInstance())).unregisterReceiver(destroyAgoraReceiver);
            LocalBroadcastManager.getInstance(Objects.requireNonNull(PandaApplication.getInstance())).unregisterReceiver(fakeVideoReceiver);

            destroyAgoraReceiver = null;
            fakeVideoReceiver = null;
        }
        catch (Exception ignored){}

        stopCallHeartbeat();
        if (callTimer2!=null)callTimer2.cancel();
        // killVideoTimer is cancelled only while the video is blurred.
        if (isBlurred && killVideoTimer != null) killVideoTimer.cancel();
        if (blurTimer != null) blurTimer.cancel();
        if (blurTimer2 != null){
            blurTimer2.cancel();
            blurTimer2 = null;
        }
        if (endTimer != null){
            endTimer.cancel();
            endTimer = null;
        }
        if (callTimer != null){
            callTimer.cancel();
            callTimer = null;
        }
        if (likeCountdownTimer != null){
            likeCountdownTimer.cancel();
            likeCountdownTimer = null;
        }
        // Each player is stopped, then released, then nulled, so no later code can use a released
        // player.
        if (localPlayer != null) {
            localPlayer.stop();
            localPlayer.release();
            localPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        if (adPlayer != null) {
            adPlayer.stop();
            adPlayer.release();
            adPlayer = null;
        }

        if (backgroundTimer != null){
            backgroundTimer.cancel();
            backgroundTimer = null;
        }

        // A failed close is only logged, so teardown continues.
        if (faceDetector != null) {
            try {

                faceDetector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // shutdown stops new submissions but lets tasks already queued finish.
        try {
            if (decodeExecutor != null) decodeExecutor.shutdown();
            if (agoraThreadPool != null) agoraThreadPool.shutdown();
        }
        catch (Exception ignored){}
    }

    /**
     * Keeps at most one presentation, bound to the selected live-video route's presentation
     * display.
     */
    private void updatePresentation() {
        // Get the current route and its presentation display.
        MediaRouter.RouteInfo route = mediaRouter != null ? mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO) : null;
        Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;

        // Dismiss the current presentation if the display has changed.
        if (presentation != null && presentation.getDisplay() != presentationDisplay) {
            AppUtils.logDebug(logTag,"Dismissing presentation because the current route no longer "
                    + "has a presentation display.");
            presentation.dismiss();
            presentation = null;
        }

        // Show a new presentation if needed.
        if (presentation == null && presentationDisplay != null) {
            AppUtils.logDebug(logTag,"Showing presentation on display: " + presentationDisplay);
            // The dismiss listener is attached before show so that a dismissal by the system is
            // reported back.
            presentation = new MediaPresentation(this, presentationDisplay);
            presentation.setOnDismissListener(presentationDismissListener);
            try {
                presentation.show();
            } catch (Exception ex) {
                AppUtils.logError(logTag,"Couldn't show presentation!  Display was removed "
                        + "in the meantime.", ex);
                // Dropping the reference after a failed show lets the next call try again.
                presentation = null;
            }
        }
    }

    /**
     * frameArea2 is the denominator of the face-to-frame ratio in both detection methods; the
     * other two values are only logged.
     */
    private int frameHeight2;
    private int blurredFrameWidth2;
    private int frameArea2;

    /**
     * Works like detectFacesInBitmap, but takes an already built image and has no bitmap to
     * recycle.
     */
    private void detectFacesInImage(FirebaseVisionImage visionImage){
        if (visionImage!=null && faceDetector != null){

            faceDetector.detectInImage(visionImage)
                    .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionFace>>() {
                        @Override
                        public void onSuccess(List<FirebaseVisionFace> faces) {
                            faceDetectBusy = false;
                            if (faces != null && faces.size() > 0) {
                                int maxFaceArea = 0;
                                for (FirebaseVisionFace f : faces){
                                    int faceArea = f.getBoundingBox().width() * f.getBoundingBox().height();
                                    if (faceArea > maxFaceArea) maxFaceArea = faceArea;

                                    AppUtils.logDebug(logTag, "Detected face in local.\nFace width: " + f.getBoundingBox().width() + " Face height: " + f.getBoundingBox().height());
                                    AppUtils.logDebug(logTag, "Used FrameHeight Local: " + frameHeight2 + " blurredFrameWidth:" + blurredFrameWidth2);
                                }
                                float ratioToFrame = (float)maxFaceArea / frameArea2;
                                AppUtils.logDebug(logTag, "ratioToFrame: " + ratioToFrame + " faceBlurSettings.faceRationToFrame: " + faceBlurSettings.ratioThreshold);

                                if (ratioToFrame >= faceBlurSettings.ratioThreshold){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (!isDestroyed()) {
                                                faceBlurSettings.needsRefresh = false;
                                                faceDetected = true;
                                            }
                                        }
                                    });
                                }
                                else {
                                    faceDetected = false;
                                }
                            } else {
                                faceDetected = false;
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            faceDetectBusy = false;
                            faceDetected = false;
                        }
                    });
        }

        else faceDetectBusy = false;
    }

    /**
     * Moves the coin info and match allowance from the call info store into the user session, logs
     * them as JSON, and clears the store so the values are used only once, then starts the call.
     */
    private void connectFakeCall(){

        UserSession.getInstance().setCoinInfo(CallInfoStore.getInstance().getCoinInfo());
        UserSession.getInstance().setMatchAllowance(CallInfoStore.getInstance().getMatchAllowance());
        AppUtils.logDebug(TAG, "connected a fake call getCoinInfo:" + new Gson().toJson(CallInfoStore.getInstance().getCoinInfo()));
        AppUtils.logDebug(TAG, "connected a fake call matchAllowance:" + new Gson().toJson(CallInfoStore.getInstance().getMatchAllowance()));
        CallInfoStore.getInstance().setCoinInfo(null);
        CallInfoStore.getInstance().setMatchAllowance(null);
        beginCall();
    }
}
