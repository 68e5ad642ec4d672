/*
 * Runs the video chat screen. It binds the call's controls, sends every tap through one click
 * listener, and filters each captured camera frame so that, unless a face was found or blur is
 * forced, the picture is blurred and its colour removed. Leaving goes through exitActivity,
 * skipToNextUser or a double back press. Each records an end reason once, hands its step to
 * runOrDeferAction when isCallTimeUp is true, and finishes or routes on, with or without
 * showInterstitialThen depending on checkCallAllowed. Gifts are sent when coins cover the cost;
 * otherwise a coin purchase dialog opens, and its dismissal retries the gift, leaves or routes on.
 * Keyboard height moves the message bar, and onDestroy releases players, timer, pending requests
 * and the keyboard provider.
 */
package com.galderio.meet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.galderio.meet.R;
import com.galderio.meet.a.ApiResponse;
import com.galderio.meet.a.ApiClient;
import com.galderio.meet.a.BlurSettings;
import com.galderio.meet.a.CallMonitorState;
import com.galderio.meet.a.UserProfile;
import com.galderio.meet.a.AppConfig;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.fragments.PopularUserContinueConversationDialogFragment;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.fragments.ChatDialogFragment;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppUtils;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {


    String logTag = VideoChatActivity.class.getSimpleName();
    /**
     * Reports keyboard height to onKeyboardHeightChanged; it is closed in onDestroy, where a
     * failure to close is only recorded.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Tapping this frame swaps the two video surfaces through toggleVideoSwap.
     */
    @BindView(R.id.videoview_local_video_container)
    FrameLayout localVideoViewContainerOuter;
    @BindView(R.id.imageview_camera_safemode)
    ImageView imageViewCameraSafeMode;
    @BindView(R.id.button_exit_timeout)
    AppCompatImageButton buttonExitTimeout;
    @BindView(R.id.button_exit_video)
    AppCompatImageButton buttonExitVideo;
    @BindView(R.id.imageview_translation)
    ImageButton imageViewTranslation;
    @BindView(R.id.button_openchat)
    AppCompatImageButton buttonOpenChat;
    @BindView(R.id.imageview_report)
    ImageView imageViewReport;
    @BindView(R.id.button_report)
    AppCompatImageButton buttonReport;

    @BindView(R.id.edittext_send_message)
    ChatEditText editTextSendMessage;
    @BindView(R.id.framelayout_message)
    FrameLayout frameLayoutMessage;

    @BindView(R.id.constraintlayout_video)
    ConstraintLayout constraintLayoutVideo;

    @BindView(R.id.linearlayout_blur_info_message)
    LinearLayout linearlayoutBlurInfoMessage;
    @BindView(R.id.button_skip)
    AppCompatImageButton buttonSkip;
    @BindView(R.id.button_skip_video)
    AppCompatImageButton buttonSkipVideo;
    @BindView(R.id.button_dislike)
    Button buttonDislike;
    /**
     * While this frame is visible, back presses are ignored, so feedback has to be ended with its
     * own buttons.
     */
    @BindView(R.id.framelayout_dislike)
    FrameLayout likedDislikedFramelayout;
    @BindView(R.id.edittext_dislike_feedback)
    EditText edittextDislikeFeedback;
    @BindView(R.id.button_send_feedback)
    Button buttonSendFeedback;
    @BindView(R.id.button_like)
    Button buttonLike;
    @BindView(R.id.button_gift)
    ImageButton buttonGift;
    @BindView(R.id.constraintlayout_send_message)
    ConstraintLayout constraintLayoutSendMessage;
    @BindView(R.id.linearlayout_limited_conversation)
    LinearLayout linearLayoutLimitedConversation;
    @BindView(R.id.button_blur_info_message)
    Button buttonBlurInfoMessage;
    @BindView(R.id.button_send)
    ImageButton buttonSend;
    @BindView(R.id.imageview_blur)
    ImageView imageviewBlur;
    @BindView(R.id.close_feedback_button)
    AppCompatImageButton closeFeedbackButton;
    @BindView(R.id.skip_button)
    ImageButton blurredSkipButton;
    @BindView(R.id.local_video_container)
    CardView localVideoContainer;
    @BindView(R.id.remote_video_container)
    FrameLayout remoteVideoContainer;
    @BindView(R.id.button_favorite)
    AppCompatImageButton buttonFavorite;

    /**
     * While this button is visible, back presses are ignored.
     */
    @BindView(R.id.btn_skipvideotime)
    Button buttonSkipVideoTime;

    /**
     * Used only when non-null, to close the soft keyboard before skipping.
     */
    private InputMethodManager inputMethodManager;
    private String callId2;
    /**
     * When set, the continue-conversation dialog is shown again, with callSpecificFirst, after a
     * coin purchase dialog closes while no call is active.
     */
    boolean continueDialogNeeded;

    int callSpecificFirst;
    /**
     * Run after dislike feedback is sent; when null, submitDislikeFeedback falls back to
     * skipToNextUser.
     */
    private ExitCallback feedbackCallback;


    private boolean isPaused = false;
    private String channelName2;

    /**
     * Holds the time of the previous back press, compared against a 3 second window in
     * onBackPressed; it starts at zero, so the first press always shows the hint.
     */
    private long callStartTime;


    private FirebaseVisionFaceDetector faceDetector;
    private MediaDataObserverPlugin mediaDataObserverPlugin;

    /**
     * True while the coin purchase dialog opened from the gift flow is showing; its dismiss
     * listener resets it.
     */
    boolean isCallEnded;
    private boolean finished = false;
    /**
     * Null until the first exit path runs; skipToNextUser sets 1 and exitActivity sets 2, and
     * neither overwrites an existing value, so the first reason recorded wins.
     */
    private Integer endReason = null;
    /**
     * Scratch target for blurAndCopy; it must hold at least stride times height bytes, because
     * that many bytes are copied back from it.
     */
    private byte[] frameBuffer;
    private Timer conversationTimer;

    /**
     * toggleVideoSwap acts only when this equals 4.
     */
    private int callType = 0;
    private boolean isKeyboardVisible = false;
    private boolean callActive;
    UserProfile currentUser;
    private PopularUserContinueConversationDialogFragment popularUserDialog;
    /**
     * Read and flipped by toggleVideoSwap: true while localSurfaceView sits in localVideoContainer
     * and localSurfaceView2 in remoteVideoContainer. updateVideoVisibility also branches on it.
     */
    private volatile boolean destroying = false;
    /**
     * Chooses the branch in updateVideoVisibility and whether toggleVideoSwap makes both surfaces
     * visible.
     */
    private volatile boolean isLeaving = false;
    /**
     * Guards registration with SessionManager, so exitActivity and skipToNextUser register this
     * activity at most once.
     */
    private boolean eventBusRegistered = false;
    private boolean isSafeCallEnabled = false;
    private MediaRouter mediaRouter;

    /**
     * Passed to saveRenderVideoSnapshot; while it is zero no remote snapshot is taken.
     */
    private int frameCounter = 0;
    private volatile boolean blurDismissed = false;
    boolean hasActiveCall;
    PurchaseCoinFragment purchaseCoinFragment;
    /**
     * Read on every frame: detectionEnabled gates all processing, useVisionImage picks the
     * detection input, bitmapScale sizes the bitmap, and alwaysBlur and useYStride control the
     * blur.
     */
    private BlurSettings faceBlurSettings = new BlurSettings();

    /**
     * Size of the last image handed to face detection, taken from the scaled bitmap or, on the
     * vision-image path, from the raw frame.
     */
    private int frameArea2 = 0;
    private int frameHeight2 = 0;
    private int blurredFrameWidth2 = 0;
    /**
     * Set before a detection starts, so no new detection begins while it is true.
     */
    private volatile boolean faceDetectBusy = false;
    /**
     * While false, or while alwaysBlur is set, every frame is blurred.
     */
    private volatile boolean faceDetected = false;

    /**
     * Sampling interval for face detection: with 5, detection is considered on counts 5, 10, 15
     * and so on. It must not be zero, since the modulus would throw ArithmeticException.
     */
    private int blurStrength = 5;
    /**
     * Counts captured frames; the atomic increment keeps the count consistent if frames arrive on
     * more than one thread.
     */
    private AtomicInteger frameCounter2 = new AtomicInteger(0);

    /**
     * The two surfaces that toggleVideoSwap moves between remoteVideoContainer and
     * localVideoContainer.
     */
    private SurfaceView localSurfaceView;
    private SurfaceView localSurfaceView2;
    /**
     * Both players are stopped, released and cleared in onDestroy.
     */
    private SimpleExoPlayer localPlayer;
    private SimpleExoPlayer audioPlayer;
    private boolean audioMuted;
    boolean callEnded;
    private boolean exitRequested;
    private ChatDialogFragment giftDialogFragment;
    private boolean callEnded2;
    private String sessionId;

    private boolean isFeedbackShown;

    /**
     * Deferred exit step: handed to runOrDeferAction when isCallTimeUp is true, and also held as
     * feedbackCallback.
     */
    interface ExitCallback {
        void onAction();
    }

    /**
     * Run once showInterstitialThen is done; exitActivity passes null, so that path gives no
     * follow-up step.
     */
    interface CompletionCallback {
        void onComplete2();
    }

    /**
     * Opens the gift picker. A picked item is sent only when the current user exists and has at
     * least state.cost coins: 50 coins against a cost of 50 sends, 49 does not. Otherwise a coin
     * purchase dialog is shown, and the flow resumes in its dismiss listener.
     */
    void showGiftDialog() {
        giftDialogFragment = ChatDialogFragment.newInstance();
        giftDialogFragment.setListener(new ChatDialogFragment.Listener() {
            @Override
            public void onItemSelected(final CallMonitorState state) {
                if (state != null) {
                    if (UserSession.getInstance().getCurrentUser() != null && UserSession.getInstance().getCurrentUser().getCoins() >= state.cost) {
                        sendGift(state);
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        FragmentManager fm = getSupportFragmentManager();
                        // Any earlier purchase dialog with the same tag is removed first, so at
                        // most one is attached.
                        Fragment fragmentByTag = fm.findFragmentByTag("purchaseCoinFragment");
                        if (fragmentByTag != null) {
                            fm.beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
                        }
                        purchaseCoinFragment = PurchaseCoinFragment.newInstance(11);
                        purchaseCoinFragment.setDismissListener(new PurchaseCoinFragment.DismissListener() {
                            @Override
                            public void onDismiss(boolean purchased) {

                                // Restores the navigation bar, then picks what follows the
                                // purchase: leave if the call ended, route on if a call is active,
                                // otherwise retry the gift.
                                View decorView = getWindow().getDecorView();
                                AppUtils.setNavigationHidden(decorView, false);
                                AppUtils.logDebug(logTag, "" + purchased);
                                // Cleared because the purchase dialog is no longer open.
                                isCallEnded = false;
                                if (callEnded) {
                                    leaveCall();
                                    return;
                                }
                                if (hasActiveCall) {
                                    if (checkCallAllowed()) {
                                        showInterstitialThen(new CompletionCallback() {
                                            @Override
                                            public void onComplete2() {
                                                routeToNextScreen();
                                            }
                                        });
                                    } else {
                                        routeToNextScreen();
                                    }
                                } else {
                                    // perform call gift action
                                    if (purchased && UserSession.getInstance().getCurrentUser() != null && UserSession.getInstance().getCurrentUser().getCoins() >= state.cost) {
                                        // Coins are checked again against the cost of the item
                                        // picked earlier, since a finished purchase may still
                                        // leave too few.
                                        sendGift(state);
                                    }

                                    // Restores the continue-conversation dialog that the purchase
                                    // flow covered.
                                    if (continueDialogNeeded) {

                                        showContinueConversationDialog(callSpecificFirst);
                                    }

                                }
                            }
                        });

                        Bundle bundle = new Bundle();
                        bundle.putString("pageMode", "insufficient");
                        purchaseCoinFragment.setArguments(bundle);

                        // commitAllowingStateLoss lets the dialog be added even after state was
                        // saved; the change is then not kept if the activity is recreated.
                        transaction.add(purchaseCoinFragment, "purchaseCoinFragment");
                        transaction.commitAllowingStateLoss();

                        // Marks the purchase dialog as open until its dismiss listener resets the
                        // flag.
                        isCallEnded = true;
                    }
                } else {
                    // A null pick only restores the navigation bar.
                    View decorView = getWindow().getDecorView();
                    AppUtils.setNavigationHidden(decorView, false);
                }

            }

            @Override
            public void onBuyCoins() {
                // Opens the purchase dialog directly, without the gift retry of onItemSelected.
                showPurchaseCoinDialog(11);
            }
        });

        giftDialogFragment.show(getSupportFragmentManager(), ChatDialogFragment.class.getName());
    }


    /**
     * Ends the call from the exit buttons. It records end reason 2 unless one is already set, then
     * finishes at once when checkCallAllowed is false, or else calls showInterstitialThen with no
     * callback. When isCallTimeUp is true, the same choice is wrapped and handed to
     * runOrDeferAction instead of running now.
     */
    void exitActivity() {
        if (!eventBusRegistered) {
            eventBusRegistered = true;
            SessionManager.getInstance().register(this);
        }
        if (endReason == null) {
            endReason = 2;
        }

        if (isCallTimeUp()) {
            runOrDeferAction(new ExitCallback() {
                @Override
                public void onAction() {
                    if (!checkCallAllowed()) {
                        finish();
                    } else {
                        showInterstitialThen(null);
                    }
                }
            });
        } else {
            if (!checkCallAllowed()) {
                finish();
            } else {
                showInterstitialThen(null);
            }
        }
    }


    /**
     * Moves on from the current call. Like exitActivity, but it records end reason 1 and
     * routeToNextScreen is the last step on every branch, after the interstitial when
     * checkCallAllowed is true.
     */
    void skipToNextUser() {
        if (!eventBusRegistered) {
            eventBusRegistered = true;
            SessionManager.getInstance().register(this);

        }
        editTextSendMessage.clearFocus();
        // toggleSoftInput flips the keyboard, so it is called only when the keyboard is known to
        // be showing; called otherwise, it would open it.
        if (isKeyboardVisible && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        // Marks that leaving was asked for before the exit steps below run.
        exitRequested = true;
        if (endReason == null) {
            endReason = 1;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (isCallTimeUp()) {
            runOrDeferAction(new ExitCallback() {
                @Override
                public void onAction() {
                    if (!checkCallAllowed()) {
                        routeToNextScreen();
                    } else {
                        showInterstitialThen(new CompletionCallback() {
                            @Override
                            public void onComplete2() {

                                routeToNextScreen();
                            }
                        });
                    }
                }
            });

        } else {
            if (!checkCallAllowed()) {
                routeToNextScreen();
            } else {
                showInterstitialThen(new CompletionCallback() {
                    @Override
                    public void onComplete2() {

                        routeToNextScreen();
                    }
                });
            }
        }
    }


    //returns saved file path (local)
    public String saveLocalVideoSnapshot() {

        // Returns null when there is no plugin or no path could be made. Otherwise the path is
        // returned as soon as the plugin is asked to write the captured frame there, with the
        // current time in milliseconds as the file name.
        if (mediaDataObserverPlugin != null) {
            String filename = System.currentTimeMillis() + "";

            String path = AppUtils.createSnapshotPath(this, filename);
            if (path != null) {
                //save video frame to that path
                mediaDataObserverPlugin.saveCaptureVideoSnapshot(path);
                return path;
            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    //returns saved file path (remote)
    public String saveRemoteVideoSnapshot() {
        // A zero frameCounter returns null before the plugin is consulted.
        if (frameCounter == 0) {
            return null;
        }

        // Same flow as the local snapshot, but it saves a rendered frame and passes frameCounter
        // along with the path.
        if (mediaDataObserverPlugin != null) {
            String filename = System.currentTimeMillis() + "";

            String path = AppUtils.createSnapshotPath(this, filename);
            if (path != null) {
                //save video frame to that path
                mediaDataObserverPlugin.saveRenderVideoSnapshot(path, frameCounter);
                return path;
            } else {
                return null;
            }

        } else {
            return null;
        }
    }


    /**
     * Applies the camera safe-mode state. With isLeaving false the local surface is hidden and
     * enableSafeMode runs; with it true the surface is shown and disableSafeMode runs. destroying
     * decides what else changes, because it records which container holds localSurfaceView.
     */
    void updateVideoVisibility() {

        if(!destroying) {
            if (!isLeaving) {
                if (localSurfaceView != null) {
                    localSurfaceView.setVisibility(View.GONE);
                }
                // With destroying false, toggleVideoSwap leaves localSurfaceView in
                // remoteVideoContainer, so the whole container is hidden.
                remoteVideoContainer.setVisibility(View.GONE);

                enableSafeMode();
            } else {
                if (localSurfaceView != null) {
                    localSurfaceView.setVisibility(View.VISIBLE);
                }
                remoteVideoContainer.setVisibility(View.VISIBLE);
                disableSafeMode();
            }
        } else{

            if(!isLeaving) {
                if (localSurfaceView != null) {
                    localSurfaceView.setVisibility(View.GONE);
                }
                // Here localSurfaceView sits in the small card, so the card is painted black and
                // remoteVideoContainer is left as it is.
                localVideoContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_background));

                enableSafeMode();
            } else{

                if (localSurfaceView != null) {
                    localSurfaceView.setVisibility(View.VISIBLE);
                }

                disableSafeMode();
            }
        }

    }


    /**
     * Dismisses the blur overlay: it turns off blurEnabled, records blurDismissed, shows the
     * remote video and drops the overlay bitmap.
     */
    void hideBlurOverlay() {
        faceBlurSettings.blurEnabled = false;
        blurDismissed = true;
        remoteVideoContainer.setVisibility(View.VISIBLE);
        imageviewBlur.setVisibility(View.INVISIBLE);
        imageviewBlur.setImageBitmap(null);
        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
    }


    /**
     * Swaps which surface fills remoteVideoContainer and which sits in localVideoContainer, only
     * for callType 4 and only when both containers and both surfaces exist. Both containers are
     * emptied first because a view can have only one parent. The surface placed in the small card
     * gets setZOrderMediaOverlay(true), so it draws above the full-size one.
     */
    void toggleVideoSwap() {
        if (callType != 4) {
            return;
        }
        if (remoteVideoContainer != null && localVideoContainer != null && localSurfaceView != null && localSurfaceView2 != null) {
            remoteVideoContainer.removeAllViews();
            localVideoContainer.removeAllViews();

            if(!isLeaving) {
                localSurfaceView.setVisibility(View.VISIBLE);
                localSurfaceView2.setVisibility(View.VISIBLE);
            }

            if (destroying) {
                localSurfaceView2.setZOrderMediaOverlay(true);

                localSurfaceView.setZOrderMediaOverlay(false);
                remoteVideoContainer.addView(localSurfaceView);
                remoteVideoContainer.setVisibility(View.VISIBLE);
                localVideoContainer.addView(localSurfaceView2);
                destroying = false;
            } else {
                localSurfaceView.setZOrderMediaOverlay(true);
                localSurfaceView2.setZOrderMediaOverlay(false);
                remoteVideoContainer.addView(localSurfaceView2);
                remoteVideoContainer.setVisibility(View.VISIBLE);
                localVideoContainer.addView(localSurfaceView);

                // With isLeaving set, the card behind the hidden surface is painted black.
                if(isLeaving){
                    localVideoContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.black_background));
                }



                destroying = true;
                // Entering this layout also hides the blur overlay and releases its bitmap.
                linearlayoutBlurInfoMessage.setVisibility(View.GONE);
                imageviewBlur.setVisibility(View.INVISIBLE);
                imageviewBlur.setImageBitmap(null);
            }


        }
    }


    /**
     * Sends the dislike feedback with the trimmed text, or null when the field or its text is
     * missing, then moves on at once without waiting for the request.
     */
    void submitDislikeFeedback() {
        String reason = null;
        if (edittextDislikeFeedback != null) {
            if (edittextDislikeFeedback.getText() != null) {
                reason = edittextDislikeFeedback.getText().toString().trim();
            }
        }


        // currentUser must be set here; success needs no handling.
        ApiClient.getInstance(this).sendDislikeFeedback(currentUser.getUserId(), channelName2, reason, new ApiClient.ActionCallback() {
            @Override
            public void onFailure(ApiResponse error) {
                // Failures are logged as analytics event 29, with the description when an error
                // object is given; any exception from logging is swallowed so it cannot break the
                // screen.
                try {
                    HashMap<String, Object> data = null;
                    if (error != null) {
                        data = new HashMap<>();
                        data.put("desc", error.getDescription());
                    }

                    Analytics.getInstance().logEvent(29, data);
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess() {
            }
        });

        // The stored callback takes priority; skipToNextUser is the default next step.
        if (feedbackCallback != null) {
            feedbackCallback.onAction();
        } else {
            skipToNextUser();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving after destruction are dropped.
        if (isDestroyed()) {
            return;
        }
        // Every result goes to the coin purchase fragment, if one was created, before this
        // activity checks its own request code.
        if (purchaseCoinFragment != null) {
            purchaseCoinFragment.onActivityResult(requestCode, resultCode, data);
        }

        // For this request code, a granted result starts ScreenshotCapture after 200 ms on a
        // Handler bound to this thread's looper; a refusal only shows a toast.
        if (requestCode == 12513) {
            if (resultCode == RESULT_OK) {
                Handler handler = new Handler();
                //post after 200ms

                handler.postDelayed(new ScreenshotCapture(this, resultCode, data), 200L);

            } else {

                AppUtils.showToast(VideoChatActivity.this, R.string.screencapture_rejected, Toast.LENGTH_SHORT);
            }
        }

    }


    @Override
    public void onBackPressed() {

        // Back is ignored while the skip-time button or the feedback frame is visible.
        if (buttonSkipVideoTime != null && buttonSkipVideoTime.getVisibility() == View.VISIBLE) {

            return;
        }
        if (likedDislikedFramelayout != null && likedDislikedFramelayout.getVisibility() == View.VISIBLE) {
            return;
        }

        // leave only on a second back press within 3 seconds
        if (callStartTime + 3000 > System.currentTimeMillis()) {


            // The exit choice matches exitActivity, except that finish also runs after the
            // interstitial completes.
            if (isCallTimeUp()) {
                runOrDeferAction(new ExitCallback() {
                    @Override
                    public void onAction() {
                        if (!checkCallAllowed()) {
                            finish();
                        } else {
                            showInterstitialThen(new CompletionCallback() {
                                @Override
                                public void onComplete2() {

                                    finish();
                                }
                            });
                        }
                    }
                });
            } else {
                if (!checkCallAllowed()) {
                    finish();
                } else {
                    showInterstitialThen(new CompletionCallback() {
                        @Override
                        public void onComplete2() {

                            finish();
                        }
                    });
                }
            }
        } else {
            // First press at 10,000 ms only shows this hint; a press at 11,500 falls inside 10,000
            // + 3000 and leaves; a press at 14,000 would show the hint again.
            AppUtils.showToast(VideoChatActivity.this, R.string.press_another_time_backbutton, Toast.LENGTH_SHORT);
        }
        // Stored on every press, so the window always counts from the latest press.
        callStartTime = System.currentTimeMillis();

    }

    @Override
    public void onCaptureVideoFrame(byte[] data, int frameType, int width, int height,
                                    int bufferLength, int yStride, int uStride, int vStride, int rotation, long renderTimeMs) {
        // Nothing is changed when the activity is destroyed, there is no detector or detection is
        // off, so frames then pass through untouched.
        if (isDestroyed() || faceDetector == null || !faceBlurSettings.detectionEnabled) {
            return;
        }
        // With blurStrength 5, counts 5, 10 and 15 start a detection, but only if none is still
        // busy; other frames reuse the last faceDetected result.
        long currentCount = frameCounter2.incrementAndGet();
        boolean shouldDetectFaces = ((currentCount % blurStrength) == 0) && !faceDetectBusy;

        if (shouldDetectFaces) {
            faceDetectBusy = true;


            // The bitmap path decodes and scales the frame first, so the recorded size is the
            // scaled one.
            if (!faceBlurSettings.useVisionImage) {
                Bitmap bitmap = decodeFrameAsync(width, height, rotation, bufferLength, data, yStride, uStride, vStride);
                bitmap = AppUtils.scaleBitmap(bitmap, faceBlurSettings.bitmapScale);

                // Size is recorded only when the scaled bitmap exists; detectFacesInBitmap is
                // called either way.
                if (bitmap != null) {
                    frameArea2 = bitmap.getWidth() * bitmap.getHeight();
                    frameHeight2 = bitmap.getHeight();
                    blurredFrameWidth2 = bitmap.getWidth();
                }
                detectFacesInBitmap(bitmap);
            } else {
                // The vision-image path records the raw frame size.
                frameArea2 = height * width;
                frameHeight2 = height;
                blurredFrameWidth2 = width;
                //no need for bitmap conversion
                detectFacesInImage(buildVisionImage(width, height, rotation, bufferLength, data, yStride, uStride, vStride));
            }
        }

        // A frame is blurred while no face is known, or always when alwaysBlur is set.
        if (!faceDetected || faceBlurSettings.alwaysBlur) {
            int processingStride = width;
            // The row stride is the width unless useYStride selects the luma stride reported with
            // the frame.
            if (faceBlurSettings.useYStride) {
                processingStride = yStride;
            }

            // blur the luma plane and gray out the chroma planes
            int dataLength = data.length;
            // Example: stride 640 and height 480 give frameSize 307200; in a 460800-byte frame the
            // blurred luma fills bytes 0 to 307199 and bytes 307200 to 460799 are set to 127.
            // Changes are made in place on the frame array passed in.
            if (isValidFrameSize(dataLength, processingStride, height)) {
                blurAndCopy(data, 0, frameBuffer, processingStride, height, 80);
                int frameSize = processingStride * height;
                // A negative product skips the copy.
                if (frameSize >= 0) {
                    System.arraycopy(frameBuffer, 0, data, 0, frameSize);
                }
                for (int index = frameSize; index < dataLength; index++) {
                    data[index] = 127;
                }
            }
        }


    }



    @Override
    public void onClick(View view) {
        // One listener serves every bound control; views are matched by identity, so a view
        // reaches here only if it was registered with this listener.
        if (view == buttonBlurInfoMessage) {
            hideBlurOverlay();
        } else if (view == localVideoViewContainerOuter) {
            toggleVideoSwap();
        } else if (view == imageViewCameraSafeMode) {
            updateVideoVisibility();
        } else if (view == buttonOpenChat) {
            showMessageInput();
        } else if (view == imageViewTranslation) {
            toggleTranslation();
        } else if (view == buttonExitVideo || view == buttonExitTimeout) {
            exitActivity();
        } else if (view == buttonSkipVideo || view == buttonSkip || view == blurredSkipButton) {
            skipToNextUser();
        } else if (view == imageViewReport || view == buttonReport) {
            onCaptureClicked(view);
        } else if (view == constraintLayoutVideo) {
            toggleKeyboard();
        } else if (view == buttonDislike) {
            endCall();
        } else if (view == closeFeedbackButton || view == buttonSendFeedback) {
            submitDislikeFeedback();
        } else if (view == buttonLike) {
            rejectCall();
        } else if (view == buttonGift) {
            showGiftDialog();
        } else if (view == buttonSend) {
            sendChatMessage();
        } else if (view == buttonFavorite) {
            toggleFavorite();
        }
    }








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window state is set before the layout is inflated.
        View decorView = getWindow().getDecorView();
        AppUtils.setNavigationHidden(decorView, false);

        AppConfig appConfig = AppUtils.getAppConfig(VideoChatActivity.this);
        int windowFlags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        // Screenshots stay blocked unless the config exists and its takingScreenshotAllowed
        // setting is exactly 1. A missing key or a non-numeric value also keeps them blocked.
        if (appConfig == null || !(appConfig.getSettings().get("takingScreenshotAllowed") instanceof Number) || ((Number) appConfig.getSettings().get("takingScreenshotAllowed")).intValue() != 1) {
            // block screenshots and screen recording
            windowFlags |= WindowManager.LayoutParams.FLAG_SECURE;

        } else {
            // isSafeCallEnabled is true only on this branch. A setting of 1, or 1.5 since intValue
            // gives 1, lands here, while 2, 0 or the string "1" keep FLAG_SECURE.
            isSafeCallEnabled = true;
        }
        getWindow().addFlags(windowFlags);

        setContentView(R.layout.activity_video_chat);

        // initComponents runs before ButterKnife.bind, so it cannot use the bound view fields;
        // bindClickListeners runs after, once they are set.
        initComponents();

        ButterKnife.bind(this);

        bindClickListeners();

        mediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);

        // Intent extras are read last, once views and listeners are ready.
        readIntentExtras();


    }

    @Override
    protected void onDestroy() {
        // Dismissed with state loss allowed, since state may already be saved at this point.
        if (popularUserDialog != null) {
            popularUserDialog.dismissAllowingStateLoss();
        }

        // Resources are released here only when no call is active.
        if (!callActive) {
            releaseResources();
        }
        // Each player is stopped, released and nulled so it is not used again.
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
        ApiClient.getInstance(this).cancelPendingRequests();

        if (conversationTimer != null) {
            conversationTimer.cancel();
        }

        //close keyboard height provider
        try {
            // close may throw; the error goes to Crashlytics, and a failure there is ignored.
            keyboardHeightProvider.close();
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception f) {

            }
        }

        // finish() is called before super.onDestroy().
        finish();
        super.onDestroy();
    }


    /**
     * A positive height means the keyboard is showing: the send bar is lifted above it and views
     * are re-anchored to it. A height of zero hides the bar.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        String orientationInput = orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
        AppUtils.logInfo(logTag, "onKeyboardHeightChanged in pixels: " + height + " " + orientationInput);

        // The bound views are checked first, since this can be called when they are not bound.
        if (constraintLayoutSendMessage == null || constraintLayoutVideo == null || frameLayoutMessage == null) {
            return;
        }

        if (height > 0) {
            isKeyboardVisible = true;

            ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) constraintLayoutSendMessage.getLayoutParams());
            // The bar's bottom margin equals the keyboard height in pixels, so a 700 px keyboard
            // leaves the bar 700 px above the screen bottom.
            layoutParams.setMargins(0, 0, 0, height);

            constraintLayoutSendMessage.setVisibility(View.VISIBLE);

            // The set is cloned from the layout so existing constraints stay; only the edges
            // connected below change, and applyTo sets them all in one step.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayoutVideo);

            constraintSet.connect(2131362690, ConstraintSet.BOTTOM, 2131362161, ConstraintSet.TOP, 0);

            constraintSet.connect(2131362349, ConstraintSet.BOTTOM, 2131362690, ConstraintSet.TOP, 0);

            constraintSet.connect(2131362648, ConstraintSet.BOTTOM, 2131362690, ConstraintSet.TOP, 0);

            constraintSet.connect(2131362648, ConstraintSet.TOP, 4, ConstraintSet.TOP, 0);
            constraintSet.applyTo(constraintLayoutVideo);

            //bottom margin of 8dp
            ((ConstraintLayout.LayoutParams) linearLayoutLimitedConversation.getLayoutParams()).setMargins(0, 0, 0, (int) AppUtils.dpToPx(8.0f, this));

        } else {
            // Hiding resets only the flag and the bar; the constraints and margins set above stay
            // until the next show.
            isKeyboardVisible = false;
            constraintLayoutSendMessage.setVisibility(View.GONE);


        }


    }

}
