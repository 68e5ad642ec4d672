/*
 * Runs one activity's media-pick flow: option dialogs, runtime permissions, camera capture through
 * CameraCapturer, the system visual-media picker, optional image cropping, and delivery of the
 * result to a MediaPickerResultListener. pickMedia stores the request in currentConfig. Every
 * later step reads currentConfig, and a finished pick or a cancel sets it back to null. When a
 * permission is missing, the action stops and resumes from onPermissionResult once access is
 * granted. Call init before the host is started, because the picker launchers are registered in
 * onCreate. The host must also forward onActivityResult so that camera and crop results arrive
 * here.
 */
package com.lordavex.who.domain.mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.levibostian.shutter_android.Shutter
import com.levibostian.shutter_android.builder.ShutterResultListener
import com.lordavex.who.R
import com.lordavex.who.core.extension.toFileUri
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.extension.showOptionsDialog
import com.lordavex.who.core.extension.showPermissionRationale
import com.lordavex.who.domain.file.FileType
import com.lordavex.who.domain.file.createMediaFile
import com.lordavex.who.domain.mediapicker.capture.CameraCapturer
import com.lordavex.who.domain.premiummedia.MediaFormat
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.permission.PermissionAction
import com.lordavex.who.permission.PermissionQueryResult
import com.lordavex.who.permission.PermissionRequester
import com.lordavex.who.permission.isGranted
import com.lordavex.who.ui.permission.model.PermissionType
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import com.lordavex.who.utilities.photopicker.MediaPickResponseCreator
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import dagger.hilt.android.scopes.ActivityScoped
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@ActivityScoped
class MediaPicker @Inject constructor(
    private val activity: FragmentActivity,
    private val cameraCapturer: CameraCapturer,
    private val mediaPickResponseCreator: MediaPickResponseCreator,
) : DefaultLifecycleObserver {

    /**
     * Set to the object returned by a capture call, and used by onActivityResult for the Shutter
     * request codes. It becomes null on capture error or after delivery, and camera results
     * arriving while it is null are reported as not handled.
     */
    private var shutterResultListener: ShutterResultListener? = null
    private var listener: MediaPickerResultListener? = null
    /**
     * Shared by every step of a pick. The callbacks write resultSource into it before delivery.
     * While it is null, onMediaPicked builds responses but never calls the listener.
     */
    private var currentConfig: MediaPickerConfig? = null

    /**
     * Created on first access, normally from init. Its callback sends each permission outcome to
     * onPermissionResult, which re-runs the requested action.
     */
    private val permissionRequester by lazy {
        PermissionRequester(activity as AppCompatActivity) {
            onPermissionResult(it)
        }
    }

    // Request codes handled by the camera capturer
    private val shutterMediaRequestCodes = setOf(
        Shutter.TAKE_PHOTO_REQUEST_CODE,
        Shutter.RECORD_VIDEO_REQUEST_CODE
    )

    /**
     * Assigned in registerLaunchers during onCreate. If openGallery reaches these before that, an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var gallerySinglePickLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var galleryMultiplePickLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Take photo with camera. If no photo is taken, the cancel listener will be triggered.
     */
    private fun capturePhoto() {
        // A false result means permission is being requested. The CameraTakePhoto action then
        // comes back through onPermissionResult, which calls capturePhoto again.
        if (permissionRequester.requestPermissionIfNotGranted(
                PermissionAction.CameraTakePhoto,
                PermissionType.CAMERA
            ).not()
        ) return

        shutterResultListener = cameraCapturer.capturePhoto(activity, onPhotoPicked = {
            currentConfig?.resultSource = MediaPickResultSource.CAMERA_PHOTO

            val cameraPickerConfig = currentConfig?.cameraPickerConfig
            if (cameraPickerConfig != null && cameraPickerConfig.enableCropping) {

                // The cropper's result comes back through onActivityResult with the crop request
                // code, not through this callback.
                cropImage(it.toFileUri())

            } else {
                onMediaPickedWithPath(it, MediaPickResultSource.CAMERA_PHOTO)
            }
        }, onError = {
            shutterResultListener = null
        })
    }

    /**
     * Capture video with camera. If no video is captured, the cancel listener will be triggered.
     */
    private fun captureVideo() {
        if (permissionRequester.requestPermissionIfNotGranted(
                PermissionAction.CameraTakeVideo,
                PermissionType.CAMERA
            ).not()
        ) return

        // maxDuration is null when the config has no camera settings.
        shutterResultListener = cameraCapturer.captureVideo(activity,
            onVideoPicked = {
                currentConfig?.resultSource = MediaPickResultSource.CAMERA_VIDEO
                onMediaPickedWithPath(it, MediaPickResultSource.CAMERA_VIDEO)
            },
            maxDuration = currentConfig?.cameraPickerConfig?.videoRecordMaxDuration,
            onError = {
                shutterResultListener = null
            })
    }

    /**
     * Writes the crop output to a new image file. If that file cannot be created, nothing is
     * launched and currentConfig stays set. The cropper is started from the activity, so its
     * result reaches onActivityResult.
     */
    private fun cropImage(uri: Uri?) {
        val cropPath = createMediaFile(activity, FileType.IMAGE) ?: return

        CropImage.activity(uri).d(true).c(false).i(0f).setGuidelines(CropImageView.Guidelines.ON)
            .setActivityTitle(activity.getString(R.string.crop)).setOutputUri(Uri.fromFile(File(cropPath)))
            .start(activity)
    }

    /**
     * Returns the permissions to check and the action tag that onPermissionResult later sends back
     * to openGallery. For example, PHOTO gives READ_MEDIA_IMAGES with GalleryTakePhoto. CAMERA,
     * CAMERA_PHOTO or a null config give null, and openGallery then does nothing.
     */
    private fun getGalleryPermissionsToAction(): Pair<Array<PermissionType>, PermissionAction>? {
        return when (currentConfig?.mediaPickSelection) {
            MediaPickSelection.GALLERY, MediaPickSelection.ALL -> arrayOf(
                    PermissionType.READ_MEDIA_VIDEO, PermissionType.READ_MEDIA_IMAGES
                    ) to PermissionAction.AccessGallery
            MediaPickSelection.PHOTO -> arrayOf(
                    PermissionType.READ_MEDIA_IMAGES
                    ) to PermissionAction.GalleryTakePhoto
            MediaPickSelection.VIDEO -> arrayOf(
                    PermissionType.READ_MEDIA_VIDEO
                    ) to PermissionAction.GalleryTakeVideo
            else -> {
                Timber.w("getGalleryPermissionsToAction: unknown gallery pick. config: $currentConfig")
                null
            }
        }
    }

    private fun getMediaPickResponse(
        mediaPickResultSource: MediaPickResultSource,
        uris: Array<out Uri>,
    ): List<MediaPickResponse> {
        return when (mediaPickResultSource) {
            // Camera sources pass the source on to the creator. Gallery picks use createResponses.
            // The when covers all three sources.
            MediaPickResultSource.CAMERA_PHOTO, MediaPickResultSource.CAMERA_VIDEO -> mediaPickResponseCreator.createResponseFromSource(
                mediaPickResultSource,
                *uris
            )
            MediaPickResultSource.GALLERY -> mediaPickResponseCreator.createResponses(*uris)
        }
    }

    /**
     * The second let is not a safe call, so a null uri still reaches MediaFormat.fromMime, with a
     * null argument.
     */
    private fun getMediaType(uri: Uri?): MediaType? = uri
        ?.let { activity.contentResolver.getType(it) }
        .let { MediaFormat.fromMime(it) }
        ?.type

    /**
     * Clearing the config makes onMediaPicked skip the listener for any result that arrives after
     * the cancel.
     */
    private fun onMediaPickDialogCanceled() {
        Timber.d("Media pick dialog canceled. $currentConfig")
        currentConfig = null
    }

    /**
     * The listener is called only when both currentConfig and its resultSource are set. The source
     * it receives is config.resultSource, not the mediaPickResultSource argument.
     */
    private fun onMediaPicked(mediaPickResultSource: MediaPickResultSource, vararg uri: Uri) {
        getMediaPickResponse(mediaPickResultSource, uri)
            .let { responses ->
                currentConfig?.let { config ->
                    config.resultSource?.let { source ->
                        listener?.onMediaPicked(config, source, responses)
                    }
                }
            }
        // Both fields are cleared whether or not the listener was called, which ends the pick.
        currentConfig = null
        shutterResultListener = null
    }

    private fun onMediaPickedWithPath(path: String?, mediaPickResultSource: MediaPickResultSource) {
        // A null path, or one that gives no Uri, delivers nothing and leaves currentConfig and
        // shutterResultListener as they were.
        path.toFileUri()?.let {
            onMediaPicked(mediaPickResultSource, it)
        }
    }

    private fun onPermissionResult(result: PermissionQueryResult) {
        Timber.tag("Permissions").d("onPermissionResult result: $result")

        // A null permissions list leaves notGranted null, so the action is resumed as though
        // everything was granted.
        val notGranted = result.permissions?.firstOrNull {
            !it.status.isGranted()
        }
        if (notGranted != null) {
            // A single denied permission shows its rationale and stops. The pending action is not
            // resumed, and currentConfig stays set.
            showPermissionRationale(activity, activity, notGranted.type)
        } else {
            when (result.action) {
                PermissionAction.CameraTakePhoto -> capturePhoto()
                PermissionAction.CameraTakeVideo -> captureVideo()
                PermissionAction.AccessGallery,
                PermissionAction.GalleryTakePhoto,
                PermissionAction.GalleryTakeVideo,
                -> {
                    openGallery()
                }
                else -> Timber.d("permissionRequester action not found. $result")
            }
        }
    }

    /**
     * Steps run in this order: map the selection to permissions, ensure they are granted, require
     * a gallery config, choose the launcher, then build the request.
     */
    private fun openGallery() {
        val galleryPermissionToAction = getGalleryPermissionsToAction()
            ?: return

        if (permissionRequester.requestPermissionIfNotGranted(
                galleryPermissionToAction.second,
                *galleryPermissionToAction.first
            ).not()
        ) return

        // If there is no galleryPickerConfig, this returns quietly even after permission has been
        // granted.
        val useProvidedConfig = currentConfig?.galleryPickerConfig ?: return

        val pickMediaRequest = when (useProvidedConfig.selectionMode) {
            GallerySelectionMode.SINGLE_PICK -> gallerySinglePickLauncher
            GallerySelectionMode.MULTIPLE_PICK -> galleryMultiplePickLauncher
        }

        // GALLERY and ALL fall through to ImageAndVideo.
        val mediaTypeRequest = when (currentConfig?.mediaPickSelection) {
            MediaPickSelection.PHOTO -> ActivityResultContracts.PickVisualMedia.ImageOnly
            MediaPickSelection.VIDEO -> ActivityResultContracts.PickVisualMedia.VideoOnly
            else -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
        }

        val pickMediaConfig = PickVisualMediaRequest.Builder()
            .setMediaType(mediaTypeRequest)

        // The Long limit is narrowed with toInt, so a maxItemCount of 5 becomes setMaxItems(5).
        // With no limit, the builder's default applies.
        currentConfig?.galleryPickerConfig?.maxItemCount?.let {
            pickMediaConfig.setMaxItems(it.toInt())
        }

        pickMediaRequest.launch(pickMediaConfig.build())
    }

    /**
     * Activity Result API launchers must be registered before the activity reaches STARTED, which
     * is why this runs from onCreate.
     */
    private fun registerLaunchers() {
        gallerySinglePickLauncher = activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            val isImage = getMediaType(uri) == MediaType.IMAGE_FILE_TYPE

            // This is set before the crop branch. A cropped gallery image therefore reaches the
            // listener as GALLERY, even though onActivityResult builds its responses as
            // CAMERA_PHOTO.
            currentConfig?.resultSource = MediaPickResultSource.GALLERY
            val cameraPickerConfig = currentConfig?.cameraPickerConfig

            // Cropping applies only when the camera config enables it and the picked item resolves
            // to an image type.
            if (cameraPickerConfig != null && cameraPickerConfig.enableCropping && isImage) {
                cropImage(uri)
                return@registerForActivityResult
            }
            // A dismissed picker returns null. The pick then stays open, with currentConfig still
            // set.
            if (uri == null) return@registerForActivityResult

            onMediaPicked(MediaPickResultSource.GALLERY, uri)
        }

        galleryMultiplePickLauncher = activity.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia()
        ) { uri ->
            currentConfig?.resultSource = MediaPickResultSource.GALLERY
            // A dismissed multi-picker returns an empty list. That list still goes through
            // onMediaPicked, which passes no uris to the creator and clears the state.
            onMediaPicked(MediaPickResultSource.GALLERY, *uri.toTypedArray())
        }
    }

    private fun showAllPickDialogs() {
        showBaseMediaPickDialog(
            AllMediaPickDialogOptions,
            onOptionSelected = { option ->
                when (option) {
                    // Choosing CAMERA opens a second dialog to decide between photo and video.
                    AllMediaPickDialogOptions.CAMERA -> showCameraDialog()
                    AllMediaPickDialogOptions.GALLERY -> openGallery()
                    AllMediaPickDialogOptions.CANCEL -> onMediaPickDialogCanceled()
                }
            })
    }

    /**
     * Simple alert dialog
     */
    private fun showBaseMediaPickDialog(
        dialogOptionsProvider: MediaPickDialogMethods,
        onOptionSelected: (BaseMediaPickDialogOptions) -> Unit,
    ) {
        // The button index is mapped back through getOptionAt. An unknown index is logged and
        // ignored, so the config stays in place. Dismissing the dialog goes through onCancel and
        // clears the config.
        showOptionsDialog(
            context = activity,
            title = activity.getString(R.string.please_select),
            buttons = dialogOptionsProvider.getLocalizedLabels(activity),
            onCancel = {
                onMediaPickDialogCanceled()
            },
            onOptionSelected = { which ->
                val option = dialogOptionsProvider.getOptionAt(which)
                if (option == null) {
                    Timber.w("showBaseMediaPickDialog option not found. provider: $dialogOptionsProvider")
                    return@showOptionsDialog
                }
                Timber.i("showBaseMediaPickDialog option selected: $option, provider: $dialogOptionsProvider")
                onOptionSelected.invoke(option)
            }
        )
    }

    /**
     * Simple alert dialog that asks user which camera shutter option he want to use
     */
    private fun showCameraDialog() {
        showBaseMediaPickDialog(
            CameraDialogOptions,
            onOptionSelected = { option ->
                when (option) {
                    CameraDialogOptions.CAPTURE_PHOTO -> capturePhoto()
                    CameraDialogOptions.CAPTURE_VIDEO -> captureVideo()
                    CameraDialogOptions.CANCEL -> onMediaPickDialogCanceled()
                }
            })
    }

    /**
     * Simple alert dialog that asks user which photo option he want to use
     */
    private fun showPhotoDialog() {
        showBaseMediaPickDialog(
            PhotoDialogOptions,
            onOptionSelected = { option ->
                when (option) {
                    PhotoDialogOptions.CAPTURE_PHOTO -> capturePhoto()
                    PhotoDialogOptions.GALLERY -> openGallery()
                    PhotoDialogOptions.CANCEL -> onMediaPickDialogCanceled()
                }
            })
    }

    /**
     * Same pattern as showPhotoDialog, offering video capture or the gallery.
     */
    private fun showVideoDialog() {
        showBaseMediaPickDialog(
            VideoDialogOptions,
            onOptionSelected = { option ->
                when (option) {
                    VideoDialogOptions.CAPTURE_VIDEO -> captureVideo()
                    VideoDialogOptions.GALLERY -> openGallery()
                    VideoDialogOptions.CANCEL -> onMediaPickDialogCanceled()
                }
            })
    }

    /////////////////////////////////////////////////////////////////
    // Public API
    /////////////////////////////////////////////////////////////////

    /**
     * Initiate photo picker.
     */
    public fun init(lifecycle: Lifecycle, listener: MediaPickerResultListener) {
        // Observers are added before the listener is set. Either order leaves the same state.
        init(lifecycle)
        setListener(listener)
    }

    /**
     * Check whether provided activity result code belong to [MediaPicker]
     */
    public fun isMediaPickerActivityResult(requestCode: Int): Boolean {
        // The set holds only the two Shutter codes. Gallery picks return through the registered
        // launchers, not through onActivityResult.
        val isShutterOrGalleryRequest = shutterMediaRequestCodes.contains(requestCode)
        // The crop code counts only while cropping is enabled in the current config. Once
        // onMediaPicked has cleared currentConfig, this check returns false.
        val isCropping = currentConfig?.cameraPickerConfig?.enableCropping == true
                && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
        return isShutterOrGalleryRequest || isCropping
    }

    /**
     * Here you should provide [activity] result from [Activity.onActivityResult]
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // No result is processed for a destroyed activity.
        if (activity.isDestroyed) {
            return false
        }
        var handled = false

        if (shutterMediaRequestCodes.contains(requestCode)) {
            // If the capture already failed or finished, the listener is null and the result is
            // reported as not handled.
            handled = shutterResultListener?.onActivityResult(requestCode, resultCode, data) ?: false
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // Only a successful crop with a non-null uri path is delivered and marked handled.
                // Any other outcome returns false.
                result?.uri?.path?.let {
                    onMediaPicked(MediaPickResultSource.CAMERA_PHOTO, result.uri)
                    handled = true
                }
            }
            // A crop error is logged and a toast is shown, but handled stays false.
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Timber.e(result.error)
                activity.showToast()
            }
        }
        return handled
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // This runs when the observer is added or when the activity is created, early enough for
        // launcher registration.
        registerLaunchers()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Dropping the listener prevents results from reaching it once the host is destroyed.
        // Removing this observer does not remove permissionRequester.
        listener = null
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Pick media according to the selection of [config].
     */
    public fun pickMedia(config: MediaPickerConfig) {
        // This replaces any earlier config, so results from a pick still in flight are delivered
        // with this new config.
        currentConfig = config

        // GALLERY and CAMERA_PHOTO skip the dialog and go straight to the picker or the camera.
        when (config.mediaPickSelection) {
            MediaPickSelection.CAMERA -> showCameraDialog()
            MediaPickSelection.GALLERY -> openGallery()
            MediaPickSelection.PHOTO -> showPhotoDialog()
            MediaPickSelection.VIDEO -> showVideoDialog()
            MediaPickSelection.CAMERA_PHOTO -> capturePhoto()
            MediaPickSelection.ALL -> showAllPickDialogs()
        }

    }

    public fun setListener(listener: MediaPickerResultListener) {
        this.listener = listener
    }

    /**
     * Initiate photo picker
     */
    public fun init(lifecycle: Lifecycle) {
        // addObserver brings the observer up to the lifecycle's current state. That means
        // onCreate, and launcher registration, runs immediately if the lifecycle is already
        // created. Call this before the host is started. This line is also where the lazy
        // permissionRequester is first created.
        lifecycle.addObserver(this)
        lifecycle.addObserver(permissionRequester)
    }
}
