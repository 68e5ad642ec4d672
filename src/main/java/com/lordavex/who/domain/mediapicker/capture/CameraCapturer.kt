/*
 * Launches the device camera through the Shutter library to take a photo or record a video, and
 * reports either the saved file's absolute path or a failure to callbacks supplied by the caller.
 * Each capture method builds a Shutter request bound to the given activity, starts it and returns
 * the listener that Shutter gives back. Failures other than user cancellation are logged with
 * Timber and sent to the analytics event manager, and the user sees a toast. Results that arrive
 * after the activity has been destroyed are dropped without calling any callback.
 */
package com.lordavex.who.domain.mediapicker.capture

import javax.inject.Inject
import android.app.Activity
import com.levibostian.shutter_android.Shutter
import com.levibostian.shutter_android.builder.ShutterResultCallback
import com.levibostian.shutter_android.builder.ShutterResultListener
import com.levibostian.shutter_android.exception.ShutterUserCancelledOperation
import com.levibostian.shutter_android.vo.ShutterResult
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AnalyticsEventParamsHelper
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.core.extension.showToast
import timber.log.Timber

/**
 * The injected analytics manager is the only state held here, and each call builds its own
 * request, so one instance can serve several captures.
 */
class CameraCapturer @Inject constructor(private val eventManager: AnalyticsEventManager) {
    fun capturePhoto(
        activity: Activity,
        onPhotoPicked: (String?) -> Unit,
        onError: () -> Unit,
    ): ShutterResultListener {
        // The request is started by snap, and the listener it returns is handed straight back to
        // the caller unchanged.
        val postMedia =
            Shutter.Companion.with(activity = activity).takePhoto().e()
                .snap(object : ShutterResultCallback {
                    override fun onError(humanReadableErrorMessage: String, error: Throwable) {
                        // The caller's onError runs before the toast and the logging, for
                        // cancellation as well as for real failures.
                        onError.invoke()
                        activity.showToast()
                        // Cancellation still gets onError and the toast above but is neither
                        // logged nor reported, so analytics only counts camera failures.
                        if (error !is ShutterUserCancelledOperation) {
                            Timber.e(error, "errorMessage $humanReadableErrorMessage")
                            eventManager.logAppEventWithFailure(
                                event = AppEvent.UPLOAD_PHOTO,
                                reason = "PHOTO_CAMERA",
                                description = humanReadableErrorMessage,
                                eventAppendBlock = AnalyticsEventParamsHelper.errorParams(humanReadableErrorMessage, error),
                            )
                        }
                    }

                    override fun onComplete(result: ShutterResult) {
                        // If the activity was destroyed while the camera was open, the result is
                        // ignored and neither onPhotoPicked nor onError is called.
                        if (!activity.isDestroyed) {
                            // An exception thrown by onPhotoPicked itself is caught here, reported
                            // as a PHOTO_PATH failure and shown as a toast, so a failing consumer
                            // does not crash inside the Shutter callback.
                            try {
                                onPhotoPicked.invoke(result.absolutePath)
                            } catch (ex: Exception) {
                                eventManager.logAppEventWithFailure(event = AppEvent.UPLOAD_PHOTO, reason = "PHOTO_PATH")
                                Timber.e(ex)
                                activity.showToast()
                            }
                        }
                    }
                })
        return postMedia
    }

    fun captureVideo(
        activity: Activity,
        onVideoPicked: (String?) -> Unit,
        maxDuration: Int?,
        onError: () -> Unit,
    ): ShutterResultListener {
        // let keeps the recorder so the optional limit can be applied before record starts it;
        // when maxDuration is null no limit is set and Shutter's default stays. The block's value,
        // the listener from record, is what the method returns.
        return Shutter.Companion.with(activity = activity).recordVideo().f().let { recorder ->
            maxDuration?.let { maxDuration ->
                recorder.maxDuration(maxDuration)
            }
            recorder.record(object : ShutterResultCallback {
                override fun onError(humanReadableErrorMessage: String, error: Throwable) {
                    onError.invoke()
                    // Unlike the photo path, cancellation here gets its own message, while every
                    // other error is logged, reported as VIDEO_RECORD and shown the failure
                    // message.
                    if (error is ShutterUserCancelledOperation) {
                        activity.showToast(
                            messageResourceId = R.string.video_recording_cancelled,
                        )
                    } else {
                        Timber.e(error, "errorMessage $humanReadableErrorMessage")
                        eventManager.logAppEventWithFailure(
                            event = AppEvent.UPLOAD_VIDEO,
                            reason = "VIDEO_RECORD",
                            description = humanReadableErrorMessage,
                            eventAppendBlock = AnalyticsEventParamsHelper.errorParams(humanReadableErrorMessage, error),
                        )
                        activity.showToast(
                            messageResourceId = R.string.failed_to_record_video,
                        )
                    }
                }

                override fun onComplete(result: ShutterResult) {
                    // The same destroyed-activity guard as for photos; an exception from
                    // onVideoPicked is reported as VIDEO_PATH and shows the record-failure toast.
                    if (!activity.isDestroyed) {
                        try {
                            onVideoPicked.invoke(result.absolutePath)
                        } catch (ex: Exception) {
                            eventManager.logAppEventWithFailure(event = AppEvent.UPLOAD_VIDEO, reason = "VIDEO_PATH")
                            activity.showToast(
                                messageResourceId = R.string.failed_to_record_video,
                            )
                        }
                    }
                }
            })
        }
    }
}
