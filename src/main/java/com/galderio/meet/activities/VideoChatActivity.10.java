/*
 * Runs one side of a live video call: decides when the remote video may be shown unblurred, runs
 * the call's countdowns and timers, and sends chat messages during the call. Face detection
 * compares the largest detected face box with the frame area. At or above the configured ratio, it
 * hides the blur overlay and shows the remote video container. Background Timer threads and
 * detector callbacks share the activity's fields with the UI thread, so view changes they make are
 * posted with runOnUiThread. Chat sends show a local item first, then swap it for the
 * server-confirmed copy or drop it on failure.
 */
package com.galderio.meet.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ChatSendResponse;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.data.ChatMessage;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.TextMessage;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.SessionManager;
import com.galderio.meet.utilities.BlurTransformation;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataVideoObserver;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Holds all call, blur, timer and chat state as plain fields shared by the methods below, and
 * receives raw video frames, clicks and keyboard height changes through the three interfaces it
 * implements.
 */
public class VideoChatActivity extends AppCompatActivity implements MediaDataVideoObserver, View.OnClickListener, KeyboardHeightObserver {
    /**
     * One-shot continuation passed to showInterstitialThen; in startSkipTimer its onComplete2
     * routes to the next screen.
     */
    interface CompletionCallback {
        void onComplete2();
    }

    @BindView
    ChatEditText editTextSendMessage;

    @BindView
    ImageView imageviewBlur;

    @BindView
    RecyclerView recyclerViewMessage;

    @BindView
    FrameLayout frameLayoutMessage;

    @BindView
    TextView textViewVideoLeftCounter;

    @BindView
    Button buttonSkipVideoTime;

    @BindView
    LinearLayout linearlayoutBlurInfoMessage;

    @BindView
    FrameLayout remoteVideoContainer;

    private RtcEngine rtcEngine;
    private double callRate;
    private long callStartTime2=0;
    private String callId2;
    private String channelName2;
    UserProfile currentUser;
    private CountDownTimer callTimer2;
    boolean isCallEnded;
    private boolean callActive;
    private boolean audioMuted;
    boolean hasActiveCall;
    private boolean blurRequested;
    private boolean chatAvailable;
    private boolean isMessageSendInProgress;
    private BlurTransformation blurTransform;

    private Timer backgroundTimer;

    private MessageAdapter chatAdapter;
    private ArrayList<ChatMessage> adapterItems;

    private FirebaseVisionFaceDetector faceDetector;
    private Timer killVideoTimer;

    String logTag= VideoChatActivity.class.getSimpleName();
    private boolean hasStarted=false;

    private String channelName;

    private int maxCallMinutes=10;
    /**
     * Length of the pre-video countdown; startVideoCountdown adds one before each use, so 30 gives
     * a 31000 ms timer and the field keeps the raised value.
     */
    private int audioOnlyWaitSeconds=30;//in seconds
    private boolean isCountdownRunning=false;
    /**
     * Grace window after the session start; startSkipTimer acts on the first tick later than
     * session start plus 20 × 1000 = 20000 ms.
     */
    private int heartbeatValidDelaySeconds=20;
    private boolean isBlurred=false;
    private int retryCount=3;
    /**
     * Null until a reason is recorded; startSkipTimer writes 6 only while it is still null, so an
     * earlier reason is kept.
     */
    private Integer endReason=null;
    /**
     * Latch so rtcEngine.enableVideo runs at most once per countdown, on the first tick with 3
     * seconds or fewer left.
     */
    private boolean isBlurReady=false;
    private boolean isAutoSkipEnabled=true;
    private boolean isKeyboardVisible = false;

    /**
     * Used in startSkipTimer as a one-shot guard so promptPurchase is called only once.
     */
    private boolean eventBusRegistered=false;

    private SimpleExoPlayer audioPlayer;
    private CallMonitoring callMonitoring = null;
    private boolean isChatTimerRunning=false;

    /**
     * Volatile because detector callbacks and other threads read and write it; each exit path of
     * both face-check methods clears it.
     */
    private volatile boolean isFaceCheckBusy=false;
    private volatile boolean blurBusy = false;
    private Handler mainHandler = new Handler();
    private BlurSettings faceBlurSettings = new BlurSettings();
    /**
     * Divisor for the face-to-frame ratio in both face-check methods.
     */
    private int frameArea=0;
    private int frameHeight=0;
    private int blurredFrameWidth =0;

    private SurfaceView localSurfaceView;

    /**
     * Three states: null before any check result, false once a check finds no qualifying face,
     * true once one does; false is only written over null, so a later miss never undoes true.
     */
    private Boolean faceDetectedState=null;

    /**
     * Detects faces in the bitmap and keeps the largest bounding-box area. It divides that area by
     * frameArea and compares the result with faceBlurSettings.faceRatioThreshold. Example: boxes
     * of 100×120 = 12000 and 80×80 = 6400 with frameArea 76800 give 12000 / 76800 = 0.15625. That
     * passes a threshold of 0.1, so the overlay is cleared and the video container is shown. The
     * bitmap is recycled on both the success and failure paths, so callers must not use it
     * afterward.
     */
    private void checkFacesInBitmap(final Bitmap frame) {
        if(frame==null || faceDetector==null) {
            isFaceCheckBusy = false;
            return;
        }

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(frame);

        faceDetector.detectInImage(image)
            .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionFace>>() {
                @Override
                public void onSuccess(List<FirebaseVisionFace> faces) {
                    // Cleared first so the next frame can be submitted while this result is
                    // handled.
                    isFaceCheckBusy = false;
                    if (faces != null && faces.size() > 0) {
                        int biggestFaceArea = 0;
                        for (FirebaseVisionFace face : faces) {
                            int boxArea = face.getBoundingBox().width() * face.getBoundingBox().height();
                            if(boxArea > biggestFaceArea){
                                biggestFaceArea = boxArea;
                            }

                            AppUtils.logDebug(logTag, "Detected face width: " + face.getBoundingBox().width() + "face height: " + face.getBoundingBox().height());
                            AppUtils.logDebug(logTag, "Used FrameHeight: "+frameHeight+" blurredFrameWidth:"+blurredFrameWidth);
                        }

                        // The cast to float keeps the division from truncating; with int division
                        // any face smaller than the frame would give 0.
                        float ratioToFrame = (float) biggestFaceArea / frameArea;

                        AppUtils.logDebug(logTag, "ratioToFrame: "+ratioToFrame+" faceBlurSettings.faceRationToFrame: "+faceBlurSettings.faceRatioThreshold);
                        if(ratioToFrame >= faceBlurSettings.faceRatioThreshold){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // View updates are skipped once the activity is destroyed,
                                    // because the callback can arrive after teardown.
                                    if (isDestroyed()) {
                                        return;
                                    }

                                    faceDetectedState = true;

                                    // A qualifying face turns off blurRequired and sets blurBusy,
                                    // and the remote container becomes visible.
                                    faceBlurSettings.blurRequired=false;

                                    blurBusy = true;

                                    remoteVideoContainer.setVisibility(View.VISIBLE);
                                    linearlayoutBlurInfoMessage.setVisibility(View.GONE);

                                    imageviewBlur.setVisibility(View.INVISIBLE);
                                    imageviewBlur.setImageBitmap(null);
                                }
                            });
                        } else {
                            // Below threshold: faceDetectedState moves from null to false only,
                            // and blurBusy is released so later checks can act.
                            if(faceDetectedState==null){
                                faceDetectedState=false;
                            }
                            blurBusy=false;
                        }
                    } else {
                        if(faceDetectedState==null){
                            faceDetectedState=false;
                        }
                        blurBusy = false;
                    }

                    // Recycles the frame after detection to free its pixel memory; the isRecycled
                    // check avoids recycling twice.
                    if (frame != null && !frame.isRecycled()) {
                        frame.recycle();
                    }
                }
            })
            .addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On detection failure the overlay and info message are hidden and the
                        // remote video shown, while faceDetectedState and blurBusy are left
                        // unchanged.
                        isFaceCheckBusy = false;
                        remoteVideoContainer.setVisibility(View.VISIBLE);

                        imageviewBlur.setVisibility(View.INVISIBLE);
                        imageviewBlur.setImageBitmap(null);
                        linearlayoutBlurInfoMessage.setVisibility(View.GONE);

                        if (frame != null && !frame.isRecycled()) {
                            frame.recycle();
                        }
                    }
                });
    }

    /**
     * Starts a one-second fixed-rate timer, first tick at once, that waits for the session's grace
     * window to pass. Once it has passed, the timer records endReason, prompts a purchase once,
     * cancels itself and leaves the RTC channel. It then flags the skip and hides the skip button.
     * Unless isCallEnded is set, it routes to the next screen, going through an interstitial first
     * when checkCallAllowed returns true.
     */
    private void startSkipTimer(){
        isBlurred = true;
        killVideoTimer = new Timer();

        killVideoTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(isDestroyed()){
                    return;
                }

                // SessionManager's session start is the base for the window; the check runs again
                // on each tick until it passes.
                Date sessionStart = SessionManager.getInstance().getSessionStart();
                Date timeLimit = new Date(sessionStart.getTime() + (heartbeatValidDelaySeconds * 1000));
                if(new Date().after(timeLimit)){
                    if(endReason==null){
                        endReason=6;
                    }

                    if(!eventBusRegistered) {
                        eventBusRegistered=true;
                        SessionManager.getInstance().promptPurchase(VideoChatActivity.this);
                    }

                    // Cancelling stops further ticks; the current run still finishes the steps
                    // below.
                    killVideoTimer.cancel();
                    leaveRtcChannel();

                    AppUtils.skipRequested = true;
                    // TimerTask runs on the timer's own thread, so the button change is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            buttonSkipVideoTime.setVisibility(View.GONE);
                        }
                    });

                    hasActiveCall = true;

                    // hasActiveCall is set first, so a call that already ended keeps that flag but
                    // is not routed again.
                    if(isCallEnded){
                        return;
                    }

                    if(checkCallAllowed()) {
                        showInterstitialThen(new CompletionCallback() {
                            @Override
                            public void onComplete2() {
                                VideoChatActivity.this.routeToNextScreen();
                            }
                        });
                    } else {
                        VideoChatActivity.this.routeToNextScreen();
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Same largest-face ratio test and view updates as checkFacesInBitmap, but on a prebuilt
     * FirebaseVisionImage such as one from buildVisionImage, so there is no bitmap to recycle.
     */
    private void checkFacesInImage(final FirebaseVisionImage image) {
        if(image==null || faceDetector==null){
            isFaceCheckBusy = false;
            return;
        }

        faceDetector.detectInImage(image)
            .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionFace>>() {
                @Override
                public void onSuccess(List<FirebaseVisionFace> faces) {
                    isFaceCheckBusy = false;
                    if (faces != null && faces.size() > 0) {
                        int biggestFaceArea = 0;
                        for (FirebaseVisionFace face : faces) {
                            int boxArea = face.getBoundingBox().width() * face.getBoundingBox().height();
                            if(boxArea > biggestFaceArea){
                                biggestFaceArea = boxArea;
                            }

                            AppUtils.logDebug(logTag, "Detected face width: " + face.getBoundingBox().width() + "face height: " + face.getBoundingBox().height());
                            AppUtils.logDebug(logTag, "Used FrameHeight: "+frameHeight+" blurredFrameWidth:"+blurredFrameWidth);
                        }

                        // Float division as in the bitmap variant; for example, 9600 / 76800 gives
                        // 0.125.
                        float ratioToFrame = (float) biggestFaceArea / frameArea;

                        AppUtils.logDebug(logTag, "ratioToFrame: "+ratioToFrame+" faceBlurSettings.faceRationToFrame: "+faceBlurSettings.faceRatioThreshold);
                        if(ratioToFrame >= faceBlurSettings.faceRatioThreshold){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }

                                    faceDetectedState = true;

                                    faceBlurSettings.blurRequired=false;

                                    blurBusy = true;

                                    remoteVideoContainer.setVisibility(View.VISIBLE);
                                    linearlayoutBlurInfoMessage.setVisibility(View.GONE);

                                    imageviewBlur.setVisibility(View.INVISIBLE);
                                    imageviewBlur.setImageBitmap(null);
                                }
                            });
                        } else {
                            if(faceDetectedState==null){
                                faceDetectedState=false;
                            }
                            blurBusy=false;
                        }
                    } else {
                        if(faceDetectedState==null){
                            faceDetectedState=false;
                        }
                        blurBusy = false;
                    }

                }
            })
            .addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        isFaceCheckBusy = false;
                        remoteVideoContainer.setVisibility(View.VISIBLE);

                        imageviewBlur.setVisibility(View.INVISIBLE);
                        imageviewBlur.setImageBitmap(null);
                        linearlayoutBlurInfoMessage.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Runs a CountDownTimer of audioOnlyWaitSeconds (after its increment) that shows the remaining
     * whole seconds each tick and turns video on near the end. On finish, if channelName is set it
     * stops and releases the audio player and calls onVideoTimeExpired; otherwise it calls
     * switchToVideoLayout.
     */
    private void startVideoCountdown(){
        isCountdownRunning = true;
        audioOnlyWaitSeconds++;
        callTimer2=new CountDownTimer(audioOnlyWaitSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if(isDestroyed()){
                    return;
                }

                // The cast binds to millisUntilFinished before the division, so int division
                // truncates: 2999 ms shows 2.
                textViewVideoLeftCounter.setText(String.valueOf((int) millisUntilFinished / 1000));

                // Video is enabled about three seconds early so the engine is running when the
                // countdown ends.
                if ( ((int) millisUntilFinished / 1000) <= 3 && !isBlurReady) {
                    isBlurReady = true;
                    if (rtcEngine != null) {
                        rtcEngine.enableVideo();
                    }
                }
            }

            public void onFinish() {
                if(isDestroyed()){
                    return;
                }

                callTimer2.cancel();

                if (channelName != null) {
                    // The player is released and nulled so it is not stopped twice and its
                    // resources are freed before the expiry handling.
                    if(audioPlayer!=null){
                        audioPlayer.stop();
                        audioPlayer.release();
                        audioPlayer = null;
                    }

                    onVideoTimeExpired();
                } else {
                    switchToVideoLayout();
                }
            }
        }.start();
    }

    //converts an I420 frame to NV21 and wraps it for face detection
    private FirebaseVisionImage buildVisionImage(int width, int height, int rotation, int bufferSize, byte[] i420buffer, int yInputStride, int uInputStride, int vInputStride) {
        // bufferSize comes from the caller and must be large enough for the whole NV21 output of
        // convertI420ToNv21.
        byte[] nv21Data = new byte[bufferSize];
        convertI420ToNv21(i420buffer, nv21Data, width, height, yInputStride, uInputStride, vInputStride);
        // YuvImage takes one row stride per NV21 plane, Y and interleaved VU; both are set from
        // yInputStride here.
        int[] strides = new int[2];
        strides[0] = yInputStride;
        strides[1] = yInputStride;

        YuvImage yuvImage = new YuvImage(nv21Data, ImageFormat.NV21, width, height, strides);
        FirebaseVisionImageMetadata.Builder metadataBuilder = new FirebaseVisionImageMetadata.Builder();

        // Maps the frame rotation in degrees to the metadata constant; any angle other than 0, 90,
        // 180 or 270 leaves the initial 0.
        int rotString = 0;
        switch (rotation) {
            case 0:
                rotString = FirebaseVisionImageMetadata.ROTATION_0;
                break;
            case 90:
                rotString = FirebaseVisionImageMetadata.ROTATION_90;
                break;
            case 180:
                rotString = FirebaseVisionImageMetadata.ROTATION_180;
                break;
            case 270:
                rotString = FirebaseVisionImageMetadata.ROTATION_270;
                break;
            default:
                break;
        }

        // The width given to the detector is either the Y row stride or the true width; for
        // example, a 640-pixel frame with stride 672 reports 672 when useStrideWidth is set.
        int w = faceBlurSettings.useStrideWidth ? yInputStride : yuvImage.getWidth();
        FirebaseVisionImageMetadata metadata = metadataBuilder
                .setWidth(w)
                .setHeight(yuvImage.getHeight())
                .setRotation(rotString)
                .setFormat(ImageFormat.NV21)
                .build();

        // Passes the NV21 bytes from the YuvImage with the metadata built above, so the detector
        // reads them using that width, height and rotation.
        FirebaseVisionImage frameImage = FirebaseVisionImage.fromByteArray(yuvImage.getYuvData(), metadata);

        return frameImage;
    }

    /**
     * Ticks every second from start, counting ticks from 1. When the count appears in
     * callMonitoring's hint seconds, it picks the primary hint for hint type 1 and the secondary
     * hint otherwise, then shows it as a timed chat message. For example, a listed 5 matches on
     * the fifth tick, about 4 seconds after start, and the message follows 400 ms later.
     */
    private void startChatMessageTimer() {
        isChatTimerRunning = true;
        backgroundTimer = new Timer();
        backgroundTimer.scheduleAtFixedRate(new TimerTask() {
            private int counter = 0;
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                counter++;
                // Each check guards against null, so a missing monitoring object or hint list just
                // skips the tick.
                if (callMonitoring != null && callMonitoring.getHintSeconds() != null && callMonitoring.getHintSeconds().contains(counter)) {

                    final String hintMessage = callMonitoring.getHintType() == 1 ? getPrimaryHint() : getSecondaryHint();
                    try {
                        // The 400 ms sleep blocks the timer thread but stays under the 1000 ms
                        // period.
                        Thread.sleep(400);
                        showTimedChatMessage(hintMessage, counter);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 1000);
    }

    //saves the bitmap as JPEG and returns its path, or null on failure
    public String saveBitmapToFile(Context ctx, Bitmap bmp, String lastName){
        // FileOutputStream creates the file at this path or overwrites one that is already there.
        File imagePath = new File(AppUtils.getImageFilePath(ctx, lastName));

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // JPEG at quality 80; an exception from opening or writing returns null.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close also returns null, even if compression already wrote the
                    // file.
                    return null;
                }
            }
        }

        return imagePath.getAbsolutePath();
    }

    /**
     * Adds the trimmed text at once as a local self message, clears the input, then sends it to
     * the server when a user is known. On success the local item is replaced by one built from the
     * response id, text and timestamp. On failure the local item is removed.
     */
    void sendChatMessage(){
        String text = editTextSendMessage.getText().toString().trim();

        // Empty or whitespace-only input sends nothing and leaves the panel untouched.
        if (text.isEmpty()) {
            return;
        }

        // Makes the message panel fully opaque and visible before the new message is shown.
        frameLayoutMessage.setAlpha(1.0f);
        frameLayoutMessage.setVisibility(View.VISIBLE);

        // The client-generated id is sent with the text, tying the local item to the server
        // request.
        String messageId=UUID.randomUUID().toString();//message id
        // Marked skippable only when chatAvailable, isMessageSendInProgress and isAutoSkipEnabled
        // are all true.
        boolean skippableMessage = chatAvailable && isMessageSendInProgress && isAutoSkipEnabled ? true:false;
        final TextMessage textMessage = new TextMessage(null, messageId, null,
                ChatMessage.SENDER_SELF, ChatMessage.TYPE_TEXT, null, text, skippableMessage,null);

        // The first message creates the adapter around adapterItems; later ones are appended and
        // the list scrolls to the last item.
        if (chatAdapter == null) {
            if (adapterItems == null) {
                adapterItems = new ArrayList<>();
            }
            adapterItems.add(textMessage);

            chatAdapter = new MessageAdapter(adapterItems, this);

            recyclerViewMessage.setAdapter(chatAdapter);
        } else {
            chatAdapter.addMessage(textMessage);
            chatAdapter.notifyDataSetChanged();
            recyclerViewMessage.scrollToPosition(chatAdapter.getItemCount()-1);
        }

        scheduleMessageHint();
        editTextSendMessage.getText().clear();

        // Without currentUser no request is made and the local item stays as sent.
        if(currentUser!=null) {
            ApiClient svc = ApiClient.getInstance(this);
            svc.sendLiveChatMessage(currentUser.getId(), callRate, callStartTime2, callId2, channelName2, messageId, text, skippableMessage, new ApiClient.CallEventListener() {
                @Override
                public void onResponse(boolean isSuccess, ChatSendResponse response) {
                    if(isDestroyed()){
                        return;
                    }
                    // Only a successful call with a non-null response replaces the local item; the
                    // replacement is never marked skippable.
                    if (isSuccess && response!=null) {
                        if (chatAdapter!=null) {
                            AppUtils.logDebug(logTag, String.format("APILiveChatTextMessage: %s %s %s",
                                    response.getId(), response.getText(), response.getTimestamp()));

                            TextMessage tm=new TextMessage( null, response.getId(), null, ChatMessage.SENDER_SELF,
                                    ChatMessage.TYPE_TEXT, null, response.getText(), false, response.getTimestamp());
                            ArrayList<ChatMessage> messages = new ArrayList<>();
                            messages.add(tm);

                            if (chatAdapter == null) {
                                //bind to the recycler
                                chatAdapter = new MessageAdapter(messages, VideoChatActivity.this);
                                recyclerViewMessage.setAdapter(chatAdapter);
                            } else {
                                //replace the placeholder item with the confirmed message
                                chatAdapter.removeMessage(textMessage);
                                chatAdapter.updateMessages(messages);
                            }
                        }
                    } else {
                        //failed messages are removed
                        if (chatAdapter!=null) {
                            chatAdapter.removeMessage(textMessage);
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

}
