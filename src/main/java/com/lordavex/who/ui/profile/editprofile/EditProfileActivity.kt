/*
 * Lets the signed-in user edit their own profile by turning view-model events into navigation,
 * dialogs and media-picker calls. onCreate styles the status bar, registers the picker with the
 * lifecycle and a result listener, asks the view model to load user info and routes system back to
 * the view model. A picked photo is decoded to a bitmap and sent to editUserProfile along with the
 * profile's current text fields. Results that arrive through onActivityResult go back to the
 * picker, which then calls the listener.
 */
package com.lordavex.who.ui.profile.editprofile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityEditProfileBinding
import com.lordavex.who.domain.mediapicker.CameraPickerConfig
import com.lordavex.who.domain.mediapicker.GalleryPickerConfig
import com.lordavex.who.domain.mediapicker.GallerySelectionMode
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickSelection
import com.lordavex.who.domain.mediapicker.MediaPicker
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickerResultListener
import com.lordavex.who.ui.profile.ProfileEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity<EditProfileViewModel, ActivityEditProfileBinding>() {
    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var mediaPicker: MediaPicker

    /**
     * Adapts the picker callback and forwards only the response list, ignoring the config and
     * result source.
     */
    private val mediaPickResultListener = object : MediaPickerResultListener {
        override fun onMediaPicked(
            pickerConfig: MediaPickerConfig,
            resultSource: MediaPickResultSource,
            mediaPickResponse: List<MediaPickResponse>,
        ) {
            this@EditProfileActivity.onMediaPicked(mediaPickResponse)
        }
    }

    override val layoutResId = R.layout.activity_edit_profile

    private fun initBackPressedDispatcher() {
        // Enabled from the start, so system back goes to the view model instead of finishing the
        // activity directly, and the callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.handleBackNavigation()
            }
        })
    }

    private fun onMediaPicked(mediaPickResponse: List<MediaPickResponse>) {
        // Only the first picked item is used, so an empty list or a missing uri does nothing.
        val uri = mediaPickResponse.firstOrNull()?.uri
        if (uri != null) {
            // The uri is stored before decoding, so it is kept even if decoding throws.
            viewModel.updateNewProfileImageURI(uri)

            try {
                @Suppress("DEPRECATION")
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                // The unchanged fields are copied from the current profile state so that only the
                // image differs, and a missing profile sends nulls.
                viewModel.editUserProfile(
                    null,
                    bitmap = bitmap,
                    name = viewModel.state.value.userProfile?.name,
                    bio = viewModel.state.value.userProfile?.bio,
                    birthday = viewModel.state.value.userProfile?.birthday,
                    workTitle = viewModel.state.value.userProfile?.workTitle,
                    workCompany = viewModel.state.value.userProfile?.workCompany,
                    education = viewModel.state.value.userProfile?.education,
                    true,
                )
            } catch (ex: IOException) {
                // On a decode failure the trace is printed and editUserProfile is never called.
                ex.printStackTrace()
            }
        }
    }

    private fun selectBirthday() {
        // A popular profile cannot change its birthday, so no dialog opens.
        if (viewModel.state.value.userProfile?.isPopular() == true) {
            return
        }

        // A fresh Calendar is stored on the view model, and viewModel.date is passed as the
        // dialog's date-set listener.
        viewModel.calendar = Calendar.getInstance()
        viewModel.calendar?.let { calendar ->
            calendar.add(Calendar.YEAR, -18)
            DatePickerDialog(
                this,
                R.style.CustomDatePickerDialogTheme,
                viewModel.date,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Later dates cannot be picked, so on a given day the latest birthday offered is
                // that day 18 years earlier.
                datePicker.maxDate = calendar.timeInMillis
                // Hides the calendar view and leaves only the date fields.
                datePicker.calendarViewShown = false
                show()
            }
        }
    }

    private fun selectPicture() {
        // Asks for a single photo, either picked from the gallery or taken with the camera with
        // cropping turned on.
        val config = MediaPickerConfig(
            mediaPickSelection = MediaPickSelection.PHOTO,
            galleryPickerConfig = GalleryPickerConfig(
                GallerySelectionMode.SINGLE_PICK,
            ),
            cameraPickerConfig = CameraPickerConfig(
                enableCropping = true
            )
        )

        // Needs mediaPicker.init from onCreate to have run first, so that a result can reach the
        // listener.
        mediaPicker.pickMedia(
            config = config
        )
    }

    // White status bar with dark status bar icons
    private fun setWindow() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // window draws the system bar backgrounds
            statusBarColor = ContextCompat.getColor(this@EditProfileActivity, R.color.white) // fill color of status bar

            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes that the picker recognises are forwarded to it.
        if (mediaPicker.isMediaPickerActivityResult(requestCode)) {
            mediaPicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindow()

        // Registers the listener before any pickMedia call can happen.
        mediaPicker.init(lifecycle, mediaPickResultListener)

        viewModel.loadUserInfo()
        initBackPressedDispatcher()
    }

    override fun onViewEvent(vmViewEvent: ViewEvent) {
        super.onViewEvent(vmViewEvent)
        when (vmViewEvent) {
            is ProfileEvent.CopyUserId -> {
                startActivity(
                    Intent.createChooser(vmViewEvent.sharingIntent, getString(R.string.share_via))
                )
            }
            is ProfileEvent.OwnUserProfileEvent -> {
                viewModel.initUserInfo(vmViewEvent.profile)
            }
            is ProfileEvent.UpdateOwnUserProfileSuccessEvent -> {
                // RESULT_OK tells the caller that the profile changed, while a fetch failure
                // finishes with the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                finish()
            }
            is ProfileEvent.UploadPhotoSuccessEvent -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is ProfileEvent.OwnUserProfileFetchFailEvent -> {
                finish()
            }
            is ProfileEvent.FinishActivity -> {
                finish()
            }
            is ProfileEvent.OnBackPressed -> {
                onBackPressedDispatcher.onBackPressed()
            }
            is ProfileEvent.SelectBirthday -> {
                selectBirthday()
            }
            is ProfileEvent.SelectPhotoSource -> {
                selectPicture()
            }
        }
    }
}
