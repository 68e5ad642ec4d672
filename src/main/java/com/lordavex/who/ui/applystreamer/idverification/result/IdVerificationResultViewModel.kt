/*
 * Drives the result screen of a two-sided ID check, where the user confirms a front photo and then
 * a rear one, and each captured bitmap is uploaded through the media upload use case. Control
 * passes through the view and back. Either onContinueIdVerification or a successful front upload
 * emits SendVerificationId for the next side, and the view answers with sendCapturedPhoto. The
 * shared SimpleEventManager stream then reports each upload's outcome. A rear-side success ends on
 * the in-review screen, while any failure sends the user back to the front-side example.
 */
package com.lordavex.who.ui.applystreamer.idverification.result

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.mediapicker.MediaSelectionMode
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.usecase.upload.SendMessageParam
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class IdVerificationResultViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    private val simpleEventManager: SimpleEventManager,
) :
    StateViewModel<IdVerificationResultState>() {

    override val initialState = IdVerificationResultState.createInitial()

    init {
        // Collecting starts at construction, so upload results are handled for as long as this
        // ViewModel lives and stop only when viewModelScope is cancelled.
        collectUploadProcess()
    }

    private fun collectUploadProcess() {
        viewModelScope.launch {
            // Events come from a shared manager, so unrelated events arrive here too; only the two
            // streamer ID sources and failures are acted on, and everything else falls through to
            // the empty branches.
            simpleEventManager.events.collect {
                when (it) {
                    is SimpleEvent.MediaProcessSuccess -> {
                        when (it.source) {
                            MediaProcessSource.BECOME_STREAMER_FRONT_ID_VERIFICATION -> {
                                // A finished front upload chains straight into asking the view for
                                // the rear photo, with no extra user step in between.
                                emitViewEventSuspend(
                                    ApplyStreamerViewEvent.SendVerificationId(
                                        MediaProcessSource.BECOME_STREAMER_REAR_ID_VERIFICATION
                                    )
                                )
                            }

                            MediaProcessSource.BECOME_STREAMER_REAR_ID_VERIFICATION -> {
                                hideLoading()
                                emitViewEventSuspend(
                                    ApplyStreamerViewEvent.NavigateToInReview
                                )
                            }

                            else -> {}
                        }
                    }

                    is SimpleEvent.MediaProcessFailed -> {
                        // A failure from either side restarts at the front example, so both photos
                        // must be captured again.
                        emitViewEventSuspend(
                            ApplyStreamerViewEvent.NavigateToIdVerificationExample(
                                IdVerificationStep.FRONT_ID
                            )
                        )
                        hideLoading()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun sendIdVerificationResult(
        source: MediaProcessSource,
        sessionUid: String?,
        capturedMessageBitmap: Bitmap,
    ) {
        val settings = appSessionManager.getWelcomeSettings()?.selfBecomePopularSettings
        // Without a photoPath there is no server location for the image, so the upload is skipped
        // with only a log, and no loading or navigation event follows.
        if (settings?.photoPath.isNullOrEmpty()
        ) {
            Timber.e("welcomeSettings?.selfBecomePopularSettings photoPath is null or empty")
            return
        }

        val publishUid = UUID.randomUUID().toString()
        // Each upload gets a fresh UUID appended to photoPath with no separator, so a photoPath of
        // "ids/" yields "ids/<uuid>". The safe call cannot yield null here because the check above
        // returned otherwise.
        val serverPath = settings?.photoPath + publishUid
        viewModelScope.launch {
            // maxFileSize is 5 × 1024 × 1024 = 5,242,880 bytes. The attached message targets
            // "support" and carries the session uid, the instant selection mode and the user's
            // gender, which may be null.
            mediaUploadProcessUseCase.process(
                MediaUploadProcessParam(
                    type = source,
                    mediaId = publishUid,
                    maxFileSize = 5_242_880L,
                    selectedMediaType = MediaType.IMAGE_FILE_TYPE,
                    mediaPath = null,
                    thumbnailServerPath = null,
                    mediaServerPath = serverPath,
                    imageBitmap = capturedMessageBitmap,
                    imageQuality = 80,
                    messageParam = SendMessageParam(
                        null,
                        "support",
                        sessionUid,
                        MediaSelectionMode.INSTANT.value,
                        appSessionManager.getUserProfile()?.gender
                    ),
                    createdAt = System.currentTimeMillis()
                )
            )
            // Loading is shown only after process returns; hideLoading is triggered later by the
            // collector on rear success or on failure.
            showLoading()
        }
    }

    fun onContinueIdVerification(step: IdVerificationStep) {
        // FRONT_ID advances to the rear example screen, and any other step starts the upload chain
        // at the front source.
        if (step == IdVerificationStep.FRONT_ID) {
            emitViewEvent(
                ApplyStreamerViewEvent.NavigateToIdVerificationExample(
                    IdVerificationStep.REAR_ID
                )
            )
        } else {
            emitViewEvent(
                ApplyStreamerViewEvent.SendVerificationId(
                    MediaProcessSource.BECOME_STREAMER_FRONT_ID_VERIFICATION
                )
            )
        }
    }

    fun sendCapturedPhoto(sessionUid: String?, source: MediaProcessSource, bitmap: Bitmap?) {
        // A missing capture restarts the flow at the front example instead of attempting an
        // upload.
        if (bitmap == null) {
            Timber.e("IdVerificationResultViewModel::sendCapturedPhotos bitmap is null")
            emitViewEvent(
                ApplyStreamerViewEvent.NavigateToIdVerificationExample(
                    IdVerificationStep.FRONT_ID
                )
            )
            return
        }

        sendIdVerificationResult(source, sessionUid, bitmap)
    }

    fun setUiByStep(step: IdVerificationStep) {
        // The front step uses the initial state, and any other step switches to the pager state.
        val state = if (step == IdVerificationStep.FRONT_ID) {
            IdVerificationResultState.createInitial()
        } else {
            IdVerificationResultState.createPager()
        }
        updateViewState {
            state
        }
    }
}
