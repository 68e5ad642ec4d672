/*
 * Runs one video call screen. Each rendered remote frame arrives through the RTC engine's raw-data
 * observer. A downscaled copy of some frames goes to face checking, and while blurring is allowed
 * a blurred copy is shown over the remote video. Frame conversion runs on a small thread pool and
 * the resulting view changes are posted back to the main thread, with volatile flags read on every
 * side so work stops once the screen is leaving. onResume attaches the keyboard observer, a media
 * route callback and a delayed broadcast receiver, which onPause and onStop detach; onStop then
 * releases resources and usually finishes. An inner adapter lists chat messages, merges server
 * copies into locally sent ones and fades older rows.
 */
package com.galderio.meet.activities;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaRouter;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.ChatMessage;
import com.galderio.meet.data.TextMessage;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.utilities.BlurTransformation;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.MediaPresentation;
import com.galderio.meet.utilities.AppUtils;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the RTC raw video observer through onRenderVideoFrame, as a click listener and as the
 * keyboard height observer; the keyboard role is attached in onResume and cleared in onPause.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {
    /**
     * Log tag passed to AppUtils.logDebug, also from the inner adapter.
     */
    String tag = VideoChatActivity.class.getSimpleName();

    /**
     * Starts at -1, and both endCall and rejectCall put it back to -1.
     */
    private int callState = -1;
    private boolean blurRequested;
    private boolean callActive;
    /**
     * Stays null until something sets it; onStop fills in 3 when the app is in the background and
     * it is still null.
     */
    private Integer endReason = null;
    /**
     * Likewise replaced by 4 in onStop only while it is still 0 and the app is in the background.
     */
    private Integer callCoins = 0;
    UserProfile currentUser;
    private RtcEngine rtcEngine;
    private FirebaseVisionFaceDetector faceDetector;
    private boolean blurTaskRunning = false;
    /**
     * frameArea, frameHeight and blurredFrameWidth describe the last frame handed to face
     * checking: the scaled bitmap in the bitmap path, the raw frame size in the vision image path.
     */
    private int frameArea = 0;
    private int frameHeight = 0;
    private int blurredFrameWidth = 0;
    // Face detection runs on every blurCount-th rendered frame
    private int blurCount = 3;
    /**
     * Atomic because it is incremented from the frame callback, which does not run on the UI
     * thread (UI work there is posted through runOnUiThread and mainHandler).
     */
    private AtomicInteger activeFrameCount = new AtomicInteger(0);
    /**
     * Read from the frame callback, from pool threads and from the main thread; while true, no new
     * blurred frame is produced unless alwaysBlur is set.
     */
    private volatile boolean blurBusy = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posts here run where views may be touched.
     */
    private Handler mainHandler = new Handler();
    /**
     * Kept so onStop can cancel a register that onResume scheduled but that has not run yet.
     */
    private Runnable registerReceiverTask;

    /**
     * Because the queue is unbounded, a ThreadPoolExecutor keeps to its 2 core threads and queues
     * further frames instead of growing toward 5 threads.
     */
    private final ThreadPoolExecutor agoraThreadPool = new ThreadPoolExecutor(
            2, 5, 200, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>()
    );
    /**
     * Created lazily on the main thread the first time a blurred frame is loaded, then reused for
     * every later frame.
     */
    private BlurTransformation blurTransformation;
    private SurfaceView localSurfaceView;
    private boolean isPaused;
    private SurfaceView localSurfaceView2;
    /**
     * Together with finishRequested, decides in onStop whether the activity is kept instead of
     * finished.
     */
    boolean isCallEnded;
    private boolean hasStarted;
    private long callStartTime2 = 0L;
    private int maxCallMinutes = 10;
    private SimpleExoPlayer localPlayer;
    private SimpleExoPlayer audioPlayer;
    private SimpleExoPlayer adPlayer;
    private String channelName2, callChatWarningText;
    @BindView(2131363404)
    RecyclerView recyclerViewMessage;
    @BindView(2131362695)
    ConstraintLayout constraintLayoutSendMessage;
    @BindView(2131363342)
    LinearLayout linearlayoutBlurInfoMessage;
    @BindView(2131362070)
    Button buttonBlurInfoMessage;
    @BindView(2131361981)
    FrameLayout remoteVideoContainer;
    @BindView(2131361974)
    ChatEditText editTextSendMessage;
    private CountDownTimer callCoinTimer;
    @BindView(2131362709)
    ImageButton imageViewTranslation;
    @BindView(2131363251)
    ImageView imageviewBlur;

    /**
     * The activity's own adapter; updateMessages notifies and scrolls through this reference.
     */
    private MessageAdapter chatAdapter;
    /**
     * Set only by showMessageInput, so toggleKeyboard does nothing before the input has been shown
     * once.
     */
    private InputMethodManager inputMethodManager;

    private int retryCount = 3;
    private CountDownTimer callTimer;
    private boolean finishRequested = false;
    /**
     * When set, endCall and rejectCall run it in place of finishCallNow.
     */
    private ExitCallback feedbackCallback;
    /**
     * Makes rejectCall act once; later calls return at once.
     */
    private boolean rejectRequested = false;
    /**
     * endCall uses this as its once-only guard: the first call sets it and later calls return.
     */
    private boolean isFaceVisible = false;
    /**
     * Starts true and is flipped by toggleTranslation, which also swaps the button icon.
     */
    private boolean isAutoSkipEnabled = true;
    /**
     * Set by showMessageInput; toggleKeyboard only closes the keyboard while this is true.
     */
    private boolean isKeyboardVisible = false;
    private MediaPresentation presentation;
    private MediaRouter mediaRouter;
    /**
     * destroying and isLeaving are volatile so the frame callback and posted tasks see them at
     * once and stop touching views.
     */
    private volatile boolean destroying = false;
    private volatile boolean isLeaving = false;
    private KeyboardHeightProvider keyboardHeightProvider;
    private boolean isFeedbackShown = false;
    private boolean isSafeCallEnabled = false;
    /**
     * While this is 0, onRenderVideoFrame starts no face check.
     */
    private int frameCounter = 0;
    private String channelName;
    /**
     * Set before a face check starts; new checks are skipped while it is true.
     */
    private volatile boolean isFaceCheckBusy = false;
    /**
     * Supplies faceDetectionEnabled, useVisionImage, scaleFactor, alwaysBlur and
     * hideBlurInfoButton to the frame callback.
     */
    private BlurSettings faceBlurSettings = new BlurSettings();

    /**
     * Undoes the keyboard observer and media route callback that onResume adds, so neither fires
     * while the screen is paused. The broadcast receiver stays until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();


        if (keyboardHeightProvider != null)
            keyboardHeightProvider.setKeyboardHeightObserver(null);

        if (mediaRouter != null) mediaRouter.removeCallback(mediaRouteCallback);
    }

    /**
     * Maps a signed byte to 0..255: -1 becomes 255, -128 becomes 128, and 5 stays 5.
     */
    private int toUnsignedInt(byte paramByte) {
        int i = paramByte;
        if (paramByte < 0) i = paramByte + 256;
        return i;
    }

    /**
     * Two jobs per frame. Some frames go to face checking, and a blurred copy may be built on the
     * pool and shown over the remote video.
     */
    @Override
    public void onRenderVideoFrame(int uid, byte[] data, int frameType, int width, int height,
                                   int bufferLength, int yStride, int uStride, int vStride,
                                   int rotation, long renderTimeMs) {
        // Frames can still arrive after the activity is destroyed; they are ignored.
        if (isDestroyed()) return;
        // Without a detector, with detection off, or while leaving, the frame gets neither a face
        // check nor a blur overlay.
        if (this.faceDetector == null || !faceBlurSettings.faceDetectionEnabled || destroying || isLeaving) return;

        // The counter is incremented only after the first two tests pass, so busy frames do not
        // count. With blurCount 3 and no check running, frames 3, 6, 9… of the non-busy ones are
        // checked.
        if (frameCounter != 0 && !isFaceCheckBusy && this.activeFrameCount.incrementAndGet() % this.blurCount == 0) {
            // Raised before the check starts, so the frames that follow skip checking until the
            // flag is cleared.
            isFaceCheckBusy = true;
            if (!faceBlurSettings.useVisionImage){
                // The frame is decoded and then scaled by scaleFactor, so face checking works on a
                // smaller bitmap.
                Bitmap b = AppUtils.scaleBitmap(decodeFrameAsync(width, height, rotation, bufferLength, data, yStride, uStride, vStride),this.faceBlurSettings.scaleFactor);
                // If decoding or scaling yields null, the size fields keep the previous frame's
                // values, but checkFacesInBitmap is still called with null.
                if (b != null) {
                    this.frameArea = b.getWidth() * b.getHeight();
                    this.frameHeight = b.getHeight();
                    this.blurredFrameWidth = b.getWidth();
                }
                checkFacesInBitmap(b);
            } else{

                // The vision image path keeps the frame at full size, so the raw width and height
                // are recorded.
                this.frameArea = height * width;
                this.frameHeight = height;
                this.blurredFrameWidth = width;
                checkFacesInImage(
                        buildVisionImage(width, height, rotation, bufferLength, data, yStride, uStride, vStride)
                );
            }
        }
        // A new blurred copy is built only while blurBusy is clear, or always when alwaysBlur is
        // set.
        if ((!this.blurBusy || this.faceBlurSettings.alwaysBlur) && !this.destroying && !this.isLeaving) {
            // With alwaysBlur the overlay is shown at once, without waiting for the blurred
            // bitmap.
            if (this.faceBlurSettings.alwaysBlur) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        int v = imageviewBlur.getVisibility();
                        // 4 and 8 are View.INVISIBLE and View.GONE, and 0 is VISIBLE. The remote
                        // video is hidden and the blur image and info message are shown; the info
                        // button is set to GONE when hideBlurInfoButton is set.
                        if ((v == 4 || v == 8) && !destroying && !isLeaving) {
                            remoteVideoContainer.setVisibility(4);
                            imageviewBlur.setVisibility(0);
                            linearlayoutBlurInfoMessage.setVisibility(0);
                            buttonBlurInfoMessage.setVisibility(faceBlurSettings.hideBlurInfoButton ? 8 : 0);
                        }
                    }
                });
            }
            // Skips submission once the pool is shutting down. execute can still reject if
            // shutdown happens between this check and the call, and that is caught below.
            if (!isDestroyed() && !this.agoraThreadPool.isShutdown() && !this.agoraThreadPool.isTerminated()) {
                if (!this.agoraThreadPool.isTerminating()) {
                    try {
                        this.agoraThreadPool.execute(new Runnable() {
                            public void run() {
                                // Checked again because blurBusy may have changed while the task
                                // waited in the queue.
                                if (!VideoChatActivity.this.blurBusy) {
                                    final Bitmap bitmap = VideoChatActivity.this.convertYuvToBitmap(width, height, rotation, bufferLength, data, yStride, uStride, vStride);
                                    // Glide's into() has to run on the main thread, so the
                                    // converted bitmap is handed over through mainHandler.
                                    VideoChatActivity.this.mainHandler.post(new Runnable() {
                                        public void run() {
                                            if (!isDestroyed()) {
                                                if (blurTransformation == null)
                                                    blurTransformation = new BlurTransformation(VideoChatActivity.this);
                                                // Runs the converted bitmap through
                                                // blurTransformation; the blurred result arrives in
                                                // onResourceReady.
                                                Glide.with(VideoChatActivity.this).k()
                                                        .load(bitmap).e0(blurTransformation).g().diskCacheStrategy(DiskCacheStrategy.b).d0(true).into(new CustomTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                        // The image is replaced every time, even when the
                                                        // visibility below is left unchanged.
                                                        imageviewBlur.setImageBitmap(resource);
                                                        // The overlay is shown only if the blur view is
                                                        // currently INVISIBLE (4). A GONE (8) blur view
                                                        // stays hidden here, unlike in the alwaysBlur
                                                        // branch, which accepts both.
                                                        if (!isDestroyed() && imageviewBlur.getVisibility() == 4 && !blurBusy && faceBlurSettings.faceDetectionEnabled && !destroying && !isLeaving) {
                                                            imageviewBlur.setVisibility(0);
                                                            remoteVideoContainer.setVisibility(4);
                                                            linearlayoutBlurInfoMessage.setVisibility(0);
                                                            buttonBlurInfoMessage.setVisibility(faceBlurSettings.hideBlurInfoButton ? 8 : 0);
                                                        }
                                                    }

                                                    // Left empty, so the last blurred image stays set
                                                    // when Glide clears the target.
                                                    @Override
                                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } catch (RejectedExecutionException ignored) {
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Handle resize when keyboard shown/hidden
        if (keyboardHeightProvider != null)
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        // The incoming-call receiver is registered 300 ms after resume rather than at once. If
        // onStop runs first, the pending register is cancelled there.
        mainHandler.postDelayed(registerReceiverTask = new Runnable() {
            @Override
            public void run() {
                try {
                    LocalBroadcastManager.getInstance(VideoChatActivity.this)
                            .registerReceiver(incomingCallReceiver,
                                    new IntentFilter("PRIVATE_CALL_INCOMING_EVENT_NAME"));
                } catch (Exception e) {
                }
            }
        }, 300);

        // Listens for live video route changes until onPause removes the callback.
        if (mediaRouter != null) {
            mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mediaRouteCallback);
        }

        // Called after the route callback is added, on every resume.
        updatePresentation();


    }

    /**
     * Pending input events on the root content view are cancelled here, so queued clicks are not
     * delivered after state has been saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final View currentFocusedView = findViewById(android.R.id.content);
        if (currentFocusedView != null) {
            currentFocusedView.cancelPendingInputEvents();
        }
    }

    /**
     * The order matters. Receiver cleanup and the duration report come first, then the
     * presentation is dismissed, background defaults are filled in, resources are released, and
     * finally the activity decides whether to finish.
     */
    @Override
    protected void onStop() {
        // Unregister broadcasts when app goes in background.
        if (registerReceiverTask != null) mainHandler.removeCallbacks(registerReceiverTask);
        // Any failure while unregistering is swallowed so onStop always goes on.
        try {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(incomingCallReceiver);
        } catch (Exception e) {
        }

        // Runs before isPaused is set and before resources are released.
        reportCallDuration2();
        isPaused = true;
        super.onStop();

        // Dismiss the presentation when the activity is not visible.
        if (presentation != null) {
            AppUtils.logDebug(tag, "Dismissing presentation because the activity is no longer visible.");
            presentation.dismiss();
            presentation = null;
        }

        PandaApplication app = PandaApplication.getInstance();
        // The endReason and callCoins defaults apply only when the application object reports it
        // is not in the foreground.
        if (app != null && !app.isForeground) {
            if (endReason == null) endReason = 3;

            if (callCoins == 0) callCoins = 4;
        }
        // Resources are released whether or not the activity finishes below.
        releaseResources();
        // The activity is kept only when finishRequested and isCallEnded are both true; in every
        // other case it finishes.
        if (finishRequested && isCallEnded) {
        } else {
            finish();
        }
    }

    /**
     * rtcEngine is used without a null check, so it must be set before this button can be clicked.
     */
    public void onSwitchCameraClicked(View v) {
        rtcEngine.switchCamera();
    }

    /**
     * Passes the memory level on so Glide can trim its caches.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI is hidden again each time the window regains focus, since dialogs or the
        // keyboard can bring it back.
        if (hasFocus) {
            AppUtils.hideSystemUi(getWindow().getDecorView(), false);
        }
    }

    /**
     * The keyboard is toggled and then the input is reset, and only when showMessageInput has
     * opened the keyboard and fetched the manager.
     */
    void toggleKeyboard() {
        if (isKeyboardVisible && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            resetMessageInput();
        }
    }

    void showMessageInput() {
        // INVISIBLE rather than GONE keeps the send bar's space in the layout while the keyboard
        // is up.
        constraintLayoutSendMessage.setVisibility(View.INVISIBLE);
        editTextSendMessage.getText().clear();
        editTextSendMessage.requestFocus();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_FORCED keeps the keyboard open until it is toggled off; isKeyboardVisible is
            // set so toggleKeyboard can do that.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        isKeyboardVisible = true;
    }

    void toggleTranslation() {
        // Flips the flag and shows the icon for the new state, so the icon always follows
        // isAutoSkipEnabled.
        if (isAutoSkipEnabled) {
            isAutoSkipEnabled = false;
            imageViewTranslation.setImageDrawable(getDrawable(2131231281));
        } else {
            isAutoSkipEnabled = true;
            imageViewTranslation.setImageDrawable(getDrawable(2131231280));
        }
    }

    /**
     * Request code under which the screen capture permission result comes back to this activity.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 12513;

    /**
     * There are three paths: with safe call enabled it asks for screen capture permission; during
     * an active call on the proImage view it takes a screenshot; otherwise it opens the report
     * sheet without an image.
     */
    void onCaptureClicked(View v) {
        if (isSafeCallEnabled) {
            startActivityForResult(((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE))
                            .createScreenCaptureIntent()
                    , REQUEST_MEDIA_PROJECTION);
        } else if (callActive && v.getId() == R.id.proImage) {
            // flashScreen runs on the UI thread before the background work starts.
            flashScreen();
            // The screenshot is taken on a background thread after the flash effect starts, so the
            // 300 ms sleep below does not block the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // captureScreenshot returns a file path, or null when no file was made.
                    String path = captureScreenshot();
                    if (path != null) {
                        try {
                            Thread.sleep(300);
                            File imgFile = new File(path);
                            // decodeFile returns null when the file cannot be decoded, which leads
                            // to the sheet with no image.
                            Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            if (bm != null) {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                                // Each finished path dismisses the loading indicator and opens the
                                // report sheet on the UI thread, with the bitmap or with null.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.dismissLoading();
                                        showReportSheet(bm);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.dismissLoading();
                                        showReportSheet(null);
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.dismissLoading();
                                showReportSheet(null);
                            }
                        });
                    }
                }
            }).start();


        } else {
            showReportSheet(null);
        }
    }

    /**
     * Marks the call ended and tells the server, but does not wait for its answer; leaving the
     * screen follows at once.
     */
    void endCall() {
        if (isFaceVisible) return;
        isFaceVisible = true;

        callState = -1;

        // The third argument is passed as null. On failure only an analytics event is logged, and
        // success does nothing.
        ApiClient.getInstance(this)
                .endCall(currentUser.getUserId(), channelName2, null, new ApiClient.ActionCallback() {
                    @Override
                    public void onFailure(ApiResponse failed) {
                        try {
                            Map<String, Object> info = null;
                            // When the failure object is null, the event is logged with null info
                            // instead of a description.
                            if (failed != null) {
                                info = new HashMap<>();
                                info.put("desc", failed.getDescription());
                            }
                            Analytics.getInstance().logEvent(29, info);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
        // The exit callback, when present, replaces finishing here.
        if (feedbackCallback != null) {
            feedbackCallback.onAction();
        } else {
            finishCallNow();
        }
    }

    /**
     * Follows the same pattern as endCall but with its own guard flag, its own server call and its
     * own analytics event.
     */
    void rejectCall() {
        if (rejectRequested) return;
        rejectRequested = true;

        callState = -1;

        ApiClient.getInstance(this).rejectCall(currentUser.getUserId(), channelName2, new ApiClient.ActionCallback() {
            @Override
            public void onFailure(ApiResponse failed) {
                try {
                    Map<String, Object> info = null;
                    if (failed != null) {
                        info = new HashMap<>();
                        info.put("desc", failed.getDescription());
                    }
                    Analytics.getInstance().logEvent(28, info);
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess() {
            }
        });

        if (feedbackCallback != null) {
            feedbackCallback.onAction();
        } else {
            finishCallNow();
        }
    }


    interface CompletionCallback {
        void onComplete2();
    }

    /**
     * Stored in feedbackCallback and run by endCall and rejectCall in place of finishCallNow.
     */
    interface ExitCallback {
        void onAction();
    }

    //Adapter
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the caller's list by reference, so changes made on either side show up on both.
         */
        private ArrayList<ChatMessage> messages;
        /**
         * Opacity removed per step away from the newest message.
         */
        private float alphaStep = 0.15f;

        /**
         * The context argument is not kept.
         */
        public MessageAdapter(ArrayList<ChatMessage> myDataset, Context context) {
            messages = myDataset;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return messages == null ? 0 : messages.size();
        }

        /**
         * Text messages map to 5 for system, 1 for remote and 2 otherwise; non-text messages map
         * to 3 for remote and 4 otherwise.
         */
        @Override
        public int getItemViewType(int position) {
            ChatMessage msg = messages.get(position);
            if (msg instanceof TextMessage) {
                if (msg.getType() == ChatMessage.TYPE_SYSTEM) {
                    return 5;
                } else {
                    return msg.getType() == ChatMessage.TYPE_REMOTE ? 1 : 2;
                }
            } else {
                return msg.getType() == ChatMessage.TYPE_REMOTE ? 3 : 4;
            }
        }

        /**
         * Replaces the list without notifying, so the caller must call a notify method.
         */
        public void setMessages(ArrayList<ChatMessage> messages) {
            this.messages = messages;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isDestroyed()) return;
            // Only types 5, 1 and 2 get content bound here; rows of type 3 and 4 get only the
            // alpha set below.
            switch (getItemViewType(position)) {
                case 5:
                    ((SystemMessageViewHolder) holder).textView.setText(((TextMessage) messages.get(position)).getText());
                    break;

                case 1:
                    MessageViewHolder bot = (MessageViewHolder) holder;
                    // Holders are recycled, so the status views are reset first; otherwise a row
                    // could keep the spinner or error of an earlier message.
                    bot.indicatorView.setVisibility(View.GONE);
                    bot.progressBar.setVisibility(View.GONE);
                    bot.errorText.setVisibility(View.GONE);

                    TextMessage message = (TextMessage) messages.get(position);
                    bot.textView.setText(message.getText());
                    // A sending message shows the indicator with a spinner. Otherwise a non-empty
                    // error shows the indicator with the error text, and with neither, all three
                    // stay hidden.
                    if (message.isSending()) {
                        bot.indicatorView.setVisibility(View.VISIBLE);
                        bot.progressBar.setVisibility(View.VISIBLE);
                        bot.errorText.setVisibility(View.GONE);
                    } else if (!AppUtils.isEmpty(message.getError())) {
                        bot.indicatorView.setVisibility(View.VISIBLE);
                        bot.progressBar.setVisibility(View.GONE);
                        bot.errorText.setText(message.getError());
                        bot.errorText.setVisibility(View.VISIBLE);
                    }
                    break;

                // Same binding as type 1; the two types differ only in the layout chosen in
                // onCreateViewHolder.
                case 2:
                    MessageViewHolder user = (MessageViewHolder) holder;
                    user.indicatorView.setVisibility(View.GONE);
                    user.progressBar.setVisibility(View.GONE);
                    user.errorText.setVisibility(View.GONE);

                    TextMessage messageUser = (TextMessage) messages.get(position);
                    user.textView.setText(messageUser.getText());
                    if (messageUser.isSending()) {
                        user.indicatorView.setVisibility(View.VISIBLE);
                        user.progressBar.setVisibility(View.VISIBLE);
                        user.errorText.setVisibility(View.GONE);
                    } else if (!AppUtils.isEmpty(messageUser.getError())) {
                        user.indicatorView.setVisibility(View.VISIBLE);
                        user.progressBar.setVisibility(View.GONE);
                        user.errorText.setText(messageUser.getError());
                        user.errorText.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            AppUtils.logDebug(tag, "position: " + position);

            // Fade out older messages by alphaStep per item
            if (10 > getItemCount() - position) {
                // With 10 items, the newest (position 9) gets 1.0, position 8 gets 0.85, and
                // position 5 gets 1 - 4 × 0.15 = 0.4.
                float alpha = 1.0f - (getItemCount() - position - 1) * alphaStep;
                if (holder instanceof MessageViewHolder) {
                    ((MessageViewHolder) holder).container.setAlpha(alpha);
                } else if (holder instanceof SystemMessageViewHolder)
                    ((SystemMessageViewHolder) holder).container.setAlpha(alpha);
                AppUtils.logDebug(tag, "alpha: " + alpha);
            } else {
                // Rows ten or more places from the end are made fully transparent.
                if (holder instanceof MessageViewHolder) {
                    ((MessageViewHolder) holder).container.setAlpha(0);
                } else if (holder instanceof SystemMessageViewHolder)
                    ((SystemMessageViewHolder) holder).container.setAlpha(0);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 1:
                case 3:

                    View messageViewBot = LayoutInflater.from(viewGroup.getContext()).inflate(2131558603, viewGroup, false);
                    MessageViewHolder botViewHolder = new MessageViewHolder(messageViewBot);
                    return botViewHolder;

                case 2:
                case 4:
                    View messageViewUser = LayoutInflater.from(viewGroup.getContext()).inflate(2131558602, viewGroup, false);

                    MessageViewHolder userViewHolder = new MessageViewHolder(messageViewUser);
                    return userViewHolder;

                case 5: {
                    View messageViewSystem = LayoutInflater.from(viewGroup.getContext()).inflate(2131558604, viewGroup, false);
                    SystemMessageViewHolder systemViewHolder = new SystemMessageViewHolder(messageViewSystem);
                    return systemViewHolder;
                }

                // An unknown view type yields null.
                default:
                    return null;
            }
        }

        /**
         * Creates the list on first use. It does not notify the adapter, so the new row appears
         * only after a notify.
         */
        void addMessage(TextMessage messageToAdd) {
            if (messages == null) {
                messages = new ArrayList<>();
            }

            messages.add(messageToAdd);
        }

        /**
         * Merges server data into the list. An incoming message is added unless it matches an
         * existing one, either by server id or, when the existing one has no server id, by local
         * id.
         */
        public void updateMessages(ArrayList<ChatMessage> newMessages) {
            if (messages == null) {
                // With no list yet, the incoming list is taken over by reference without any
                // merging.
                messages = newMessages;
            } else {
                List<ChatMessage> messagesToAdd = new ArrayList<>();
                for (ChatMessage ms : newMessages) {
                    Boolean toAdd = true;
                    for (int i = 0; i < messages.size(); i++) {
                        // An incoming message without a server id is never matched, so it is
                        // always added.
                        if (ms.getServerId() == null) continue;

                        ChatMessage mm = messages.get(i);
                        if (mm.getServerId() != null) {
                            // toAdd is overwritten on each pass, but the loop breaks on a match,
                            // so it ends false only when some existing message has the same server
                            // id.
                            toAdd = !ms.getServerId().equals(mm.getServerId());
                            if (!toAdd) {
                                break;
                            }
                        } else if (ms.getLocalId() != null && mm.getLocalId() != null) {
                            toAdd = !ms.getLocalId().equals(mm.getLocalId());
                            if (!toAdd) {
                                // A locally sent message was confirmed: take over the server's data
                                mm.setServerId(ms.getServerId());
                                mm.setStatus(ms.getStatus());
                                mm.setTimestamp(ms.getTimestamp());
                                break;
                            }
                        }
                    }
                    // Matches are checked only against the existing list, so two equal entries
                    // inside newMessages are both added.
                    if (toAdd) {
                        messagesToAdd.add(ms);
                    }
                }
                // New messages are appended after the scan so the list does not grow while it is
                // being searched.
                messages.addAll(messagesToAdd);
            }

            // Notifies the whole data set and scrolls to the last row so the newest message is
            // visible.
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
                recyclerViewMessage.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }

        /**
         * Uses ChatMessage equality and does not notify; the list must be non-null.
         */
        public void removeMessage(TextMessage message) {
            messages.remove(message);
        }

        /**
         * The system row layout must contain both linearlayoutContainer and textviewMessage.
         */
        public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView textView;

            public SystemMessageViewHolder(View view) {
                super(view);
                container = (LinearLayout) view.findViewById(R.id.linearlayoutContainer);
                textView = (TextView) view.findViewById(R.id.textviewMessage);
            }
        }

        /**
         * Both message layouts must contain all five ids, since onBindViewHolder uses each view
         * without a null check.
         */
        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView textView;
            public View indicatorView;
            public ProgressBar progressBar;
            public TextView errorText;

            public MessageViewHolder(View view) {
                super(view);
                container = (LinearLayout) view.findViewById(R.id.linearlayoutContainer);
                textView = (TextView) view.findViewById(R.id.textviewMessage);
                indicatorView = view.findViewById(R.id.frameLayoutStatusIndicator);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                errorText = (TextView) view.findViewById(R.id.textviewError);
            }
        }
    }

}
