/*
 * A fragment that shows correct and incorrect example photos for one side of the ID, starts a
 * camera capture through the host activity, and then opens the result screen with the captured
 * photo. The ID side comes from the navigation arguments and picks which pair of drawables to
 * show. The capture request goes out through the activity's pickMedia, and the photo comes back
 * through the listener registered in onViewCreated, which calls onIdVerificationPhotoCaptured.
 * Both directions rely on the host being ApplyStreamerActivity; with any other host, the safe cast
 * gives null and neither the request nor the registration happens.
 */
package com.lordavex.who.ui.applystreamer.idverification.example

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentIdVerificationExampleBinding
import com.lordavex.who.domain.mediapicker.CameraPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickSelection
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickerResultListener
import com.lordavex.who.ui.applystreamer.ApplyStreamerActivity
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class IdVerificationExampleFragment : Hilt_IdVerificationExampleFragment<FragmentIdVerificationExampleBinding>() {
    override val layoutResId: Int = R.layout.fragment_id_verification_example

    private val args by navArgs<IdVerificationExampleFragmentArgs>()

    override fun initBinding() {
        super.initBinding()
        binding?.setFragment(this)
    }

    /**
     * Only the first picked item is used. An empty list gives a null URI, which
     * onIdVerificationPhotoCaptured logs and then ignores.
     */
    private val mediaPickResultListener = object : MediaPickerResultListener {
        override fun onMediaPicked(
            config: MediaPickerConfig,
            source: MediaPickResultSource,
            mediaPickResponse: List<MediaPickResponse>
        ) {

            val photoUri = mediaPickResponse.firstOrNull()?.uri
            onIdVerificationPhotoCaptured(photoUri)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receive the captured photo from the hosting activity
        (activity as? ApplyStreamerActivity)?.setMediaPickerListener(mediaPickResultListener)

        // The example images depend only on the navigation argument, so they can be set as soon as
        // the view exists.
        setExamplePhotos()
    }

    private fun setExamplePhotos() {
        // The when covers every enum value, so adding a new step will not compile until it gets a
        // pair of drawables here.
        val (correctId, incorrectId) = when (args.verificationStep) {
            IdVerificationStep.FRONT_ID -> Pair(
                R.drawable.id_verification_correct_example,
                R.drawable.id_verification_wrong_images
            )
            IdVerificationStep.REAR_ID -> Pair(
                R.drawable.rear_id_verification,
                R.drawable.incorrect_rear_id_photos
            )
        }
        binding?.imageViewSamplePhoto?.setImageResource(correctId)
        binding?.imageViewIncorrectPhotos?.setImageResource(incorrectId)
    }

    internal fun onIdVerificationPhotoCaptured(uri: Uri?) {
        // A missing URI stops the flow here with no navigation, so the user stays on this screen.
        if (uri == null) {
            Timber.e("IdVerificationExampleFragment::onIdVerificationPhotoCaptured photoUri is null")
            return
        }

        Timber.d("IdVerificationExampleFragment::onIdVerificationPhotoCaptured uri: $uri")

        // The same step is passed on, so the result screen knows which side of the ID the photo
        // shows.
        val action = IdVerificationExampleFragmentDirections.actionToResultFragment(
            args.verificationStep,
            uri
        )
        findNavController().navigate(action)
    }

    fun captureIdVerificationPhoto() {
        // Camera only, with cropping turned off, so the photo goes on unchanged.
        val config = MediaPickerConfig(
            mediaPickSelection = MediaPickSelection.CAMERA_PHOTO,
            cameraPickerConfig = CameraPickerConfig(
                enableCropping = false
            )
        )
        (activity as? ApplyStreamerActivity)?.pickMedia(config)
    }
}
