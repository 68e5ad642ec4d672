/*
 * Backs the screen where a user edits their own profile, keeping the edits in editProfileData
 * inside the shared state. Each text field has a MutableStateFlow that init collects into
 * editProfileData, and initUserInfo seeds both the state and those flows from a loaded profile.
 * The date listener records a picked birthday in calendar and shows the derived age, but only
 * after calendar has been assigned from outside. On back navigation,
 * handleBackNavigationForEditText compares the edits with state.value.userProfile and writes
 * changed values straight into that object, and handleBackNavigation then saves it through
 * editUserProfile or finishes the screen.
 */
package com.lordavex.who.ui.profile.editprofile

import android.app.DatePickerDialog
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.ui.profile.CommonProfileViewModel
import com.lordavex.who.ui.profile.EditProfileData
import com.lordavex.who.ui.profile.ProfileEvent
import com.lordavex.who.ui.profile.ProfileState
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    getOwnUserProfile: GetOwnUserProfileUseCase,
    updateOwnUserProfile: UpdateOwnUserProfileUseCase,
    uploadMediaTask: UploadMediaTaskUseCase,
    mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    appSessionManager: AppSessionManager,
) : CommonProfileViewModel(getOwnUserProfile, updateOwnUserProfile, uploadMediaTask, mediaUploadProcessUseCase,appSessionManager) {

    /**
     * Each of these flows is collected in init and copied into editProfileData, and
     * updateUiWithUserInfo writes profile values into them.
     */
    val bioTextFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    val jobTitleTextFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    val companyTextFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    val educationTextFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    val nameTextFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    /**
     * Stays null until assigned from outside; while it is null, the date listener ignores a picked
     * date and handleBirthdayChange produces a null birthday.
     */
    var calendar: Calendar? = null
    /**
     * Becomes true only when a date is picked while calendar is non-null, and it is the only gate
     * for handleBirthdayChange.
     */
    private var isBirthdaySelected = false


    /**
     * A StateFlow hands its current value to a new collector, so each collector first writes ""
     * into its field of editProfileData.
     */
    init {
        collectEditTextFlow(flow = jobTitleTextFlow) { text ->
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(jobTitle = text)
                )
            }
        }

        // The counter goes negative past the limit, for example a 120-character bio gives "380"
        // and a 510-character bio gives "-10".
        collectEditTextFlow(flow = bioTextFlow) { text ->
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(
                        bioCharsRemaining = (MAX_CHAR_FOR_BIO - text.length).toString(),
                        bio = text
                    )
                )
            }
        }

        collectEditTextFlow(flow = companyTextFlow) { text ->
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(company = text)
                )
            }
        }

        collectEditTextFlow(flow = educationTextFlow) { text ->
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(education = text)
                )
            }
        }

        collectEditTextFlow(flow = nameTextFlow) { text ->
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(name = text)
                )
            }
        }
    }

    /**
     * The month arrives zero-based, which matches Calendar.MONTH. The date is formatted as
     * MM/dd/yyyy only so getAge can parse it back, for example 20 December 2000 becomes
     * "12/20/2000".
     */
    var date: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        calendar?.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        calendar?.let {
            val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)
            val age = getAge(dateFormat.format(it.time))
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(
                        age = age
                    )
                )
            }
            isBirthdaySelected = true
        }

    }

    /**
     * The profile's age is copied as text unless the profile exists with age 0, and in that case
     * the age already held in editProfileData is kept.
     */
    private fun checkUserAge() {
        if (state.value.userProfile == null || state.value.userProfile?.age != 0)
            updateViewState {
                copy(
                    editProfileData = state.value.editProfileData.copy(
                        age = state.value.userProfile?.age.toString()
                    )
                )
            }
    }

    /**
     * Because collectLatest is used, a value that arrives while function is suspended cancels that
     * call and restarts it with the newer value.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private fun <T> collectEditTextFlow(
        flow: Flow<T>,
        function: suspend (T) -> Unit
    ) {
        viewModelScope.launch {
            flow.collectLatest { text ->
                function(text)
            }
        }
    }

    /**
     * When something changed, userProfile has already been updated in place by the comparison, so
     * its fields are the values sent. No image is passed from this path, and is18Plus is always
     * sent as true.
     */
    fun handleBackNavigation() {
        if (handleBackNavigationForEditText()) {
            val currentUserProfile = state.value.userProfile
            editUserProfile(
                uri = null,
                bitmap = null,
                name = currentUserProfile?.name,
                bio = currentUserProfile?.bio,
                birthday = currentUserProfile?.birthday,
                workTitle = currentUserProfile?.workTitle,
                workCompany = currentUserProfile?.workCompany,
                education = currentUserProfile?.education,
                is18Plus = true
            )
        } else {
            emitViewEvent(ProfileEvent.FinishActivity)
        }
    }

    /**
     * Nothing happens without a uid. The ACTION_SEND intent carries sharedId as plain text and
     * goes to the view inside the CopyUserId event.
     */
    private fun copyUserID() {
        if (state.value.userProfile?.uid != null) {
            val sendIntent = Intent(ACTION_SEND)
            sendIntent.type = SHARING_INTENT_TYPE
            sendIntent.putExtra(EXTRA_TEXT, state.value.userProfile?.sharedId.toString())
            emitViewEvent(ProfileEvent.CopyUserId(sendIntent))
        }
    }

    /**
     * Age is the year difference, reduced by one when this year's birthday is still ahead. For
     * example, with "12/20/2000" checked in June 2024 the birth month 11 is greater than 5, so 24
     * becomes 23. A ParseException yields "0", and a null parse result yields null.
     */
    private fun getAge(stringDate: String): String? {
        var age = 0
        try {
            val date = SimpleDateFormat(DATE_FORMAT, Locale.US).parse(stringDate) ?: return null
            val now = Calendar.getInstance()
            val dateOfBirth = Calendar.getInstance()
            dateOfBirth.time = date

            age = now[Calendar.YEAR] - dateOfBirth[Calendar.YEAR]
            val currentMonth = now[Calendar.MONTH]
            val birthMonth = dateOfBirth[Calendar.MONTH]
            if (birthMonth > currentMonth) {
                age--
            } else if (currentMonth == birthMonth) {
                val currentDay = now[Calendar.DAY_OF_MONTH]
                val birthDay = dateOfBirth[Calendar.DAY_OF_MONTH]
                if (birthDay > currentDay) {
                    age--
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return age.toString()
    }

    /**
     * Edited text that is empty is compared as null, so an empty field matches a missing value.
     * The trimmed text is what gets stored.
     */
    private fun handleBackNavigationForEditText(): Boolean {
        var isChanged = false

        // An empty name is never applied; the other fields compare against null when empty
        if (state.value.editProfileData.name.isNullOrEmpty().not()
            && state.value.userProfile?.name != state.value.editProfileData.name
        ) {
            state.value.userProfile?.name = state.value.editProfileData.name?.trim()
            isChanged = true
        }

        // For example, a bio of null in the profile and "" in the edit compare equal, so no change
        // is recorded.
        if (state.value.userProfile?.bio != state.value.editProfileData.bio?.takeIf { it.isNotEmpty() }) {
            state.value.userProfile?.bio = state.value.editProfileData.bio?.trim()
            isChanged = true
        }

        if (state.value.userProfile?.workTitle != state.value.editProfileData.jobTitle?.takeIf { it.isNotEmpty() }) {
            state.value.userProfile?.workTitle = state.value.editProfileData.jobTitle?.trim()
            isChanged = true
        }

        if (state.value.userProfile?.workCompany != state.value.editProfileData.company?.takeIf { it.isNotEmpty() }) {
            state.value.userProfile?.workCompany = state.value.editProfileData.company?.trim()
            isChanged = true
        }

        if (state.value.userProfile?.education != state.value.editProfileData.education?.takeIf { it.isNotEmpty() }) {
            state.value.userProfile?.education = state.value.editProfileData.education?.trim()
            isChanged = true
        }

        // Birthday is checked last and keeps any change already found in the text fields.
        isChanged = handleBirthdayChange(isChanged)

        return isChanged
    }

    private fun handleBirthdayChange(isChanged: Boolean): Boolean {
        var hasChanges = isChanged
        if (isBirthdaySelected) {
            val birthdayAsString = calendar?.let {
                // Sends the picked day at midnight UTC, for example "2000-12-20T00:00Z",
                // matching the format held in birthday.
                val sdf = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // clear() removes the time fields, and copying year, month and day into a UTC
                // calendar keeps the same date. Formatting local midnight of 20 December in UTC+2
                // directly would instead give 19 December 22:00 UTC.
                val utcDay = Calendar.getInstance(sdf.timeZone).apply {
                    clear()
                    set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
                }
                sdf.format(utcDay.time)
            }
            // If calendar is null, the birthday becomes null here, and that counts as a change
            // when a birthday was set before.
            if (state.value.userProfile?.birthday != birthdayAsString) {
                state.value.userProfile?.birthday = birthdayAsString
                hasChanges = true
            }
        }
        return hasChanges
    }


    /**
     * These emissions pass back through the init collectors into editProfileData. A null field is
     * skipped, so its flow keeps its previous text.
     */
    private fun updateUiWithUserInfo(displayedUserProfile: APIUserProfile?) =
        viewModelScope.launch {
            displayedUserProfile?.name?.let {
                nameTextFlow.emit(it)
            }

            displayedUserProfile?.bio?.let {
                bioTextFlow.emit(it)
            }

            displayedUserProfile?.workTitle?.let {
                jobTitleTextFlow.emit(it)
            }

            displayedUserProfile?.workCompany?.let {
                companyTextFlow.emit(it)
            }

            displayedUserProfile?.education?.let {
                educationTextFlow.emit(it)
            }
        }

    /**
     * The thumbnail URL is cleared so the old thumbnail is not left in state beside the new image.
     */
    fun updateNewProfileImageURI(imageUri: Uri?) {
        updateViewState {
            copy(
                editProfileData = state.value.editProfileData.copy(
                    profileImageUri = imageUri,
                    profileImageThumbnailUrl = null,
                    profileImageUrl = imageUri.toString()
                )
            )
        }
    }

    /**
     * The state is filled first, and then updateUiWithUserInfo's emissions write the same text
     * fields again through the collectors.
     */
    fun initUserInfo(displayedUserProfile: APIUserProfile?) {
        updateViewState {
            copy(
                editProfileData = state.value.editProfileData.copy(
                    name = displayedUserProfile?.name,
                    bio = displayedUserProfile?.bio,
                    jobTitle = displayedUserProfile?.workTitle,
                    company = displayedUserProfile?.workCompany,
                    education = displayedUserProfile?.education,
                    age = displayedUserProfile?.let {
                        // An age of 0 is treated as unknown and shown as no age.
                        when (it.age) {
                            0 -> null
                            else -> it.age.toString()
                        }
                    },
                    profileImageThumbnailUrl = displayedUserProfile?.ppThumbnailUrl,
                    profileImageUrl = displayedUserProfile?.ppImageUrl
                )
            )
        }
        updateUserProfileData(displayedUserProfile)
        updateUiWithUserInfo(displayedUserProfile)
    }

    fun loadUserInfo() {
        // checkUserAge reads state.value.userProfile as it stands when this call returns.
        getOwnUserProfile()
        checkUserAge()
    }

    fun onBackPressed() {
        emitViewEvent(ProfileEvent.OnBackPressed)
    }

    fun onCopyUserID() {
        copyUserID()
    }

    fun onSelectBirthday() {
        emitViewEvent(ProfileEvent.SelectBirthday)
    }

    fun onSelectPhotoSource() {
        emitViewEvent(ProfileEvent.SelectPhotoSource)
    }


    companion object {
        private const val MAX_CHAR_FOR_BIO = 500
        /**
         * This is used only to pass the picked date to getAge as text and parse it back.
         */
        private const val DATE_FORMAT = "MM/dd/yyyy"
        /**
         * The quoted Z is printed as a literal letter and is not a zone pattern, so the
         * formatter's time zone must be set to UTC for the suffix to be accurate.
         */
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm'Z'"
        private const val SHARING_INTENT_TYPE = "text/plain"
    }
}
