/*
 * Signup screen where the user picks a birthdate and then continues to the next screen. On
 * creation it reads whether the user already exists and moves a shared calendar back by the
 * minimum age. It then stores that date in the view model, builds the terms-of-use link and wires
 * the date field and continue button. The same calendar holds the current pick: the picker opens
 * on it, writes the chosen date back into it and sends its formatted text to the view model.
 */
package com.lordavex.who.ui.signup.birthday

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.lordavex.who.R
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.databinding.ActivityVerifyBirthdayBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerActivity
import com.lordavex.who.ui.main.MainActivity
import com.lordavex.who.ui.profileselection.ProfileSelectionActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.primitives.toTitleCase
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject
import com.lordavex.who.utilities.setSingleOnClickListener

@AndroidEntryPoint
class VerifyBirthdayActivity :
    Hilt_VerifyBirthdayActivity<VerifyBirthdayViewModel, VerifyBirthdayState, ActivityVerifyBirthdayBinding>() {

    companion object {
        const val MINIMUM_AGE = 18
    }
    @Inject
    lateinit var appSessionManager: AppSessionManager
    /**
     * Starts at the current moment; after initCalendar and each pick, it holds the date last sent
     * to the view model.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Latest selectable date in millis, set once in initCalendar, so the picker cannot go past the
     * minimum-age date as of when the screen opened.
     */
    private var maxDate: Long = 0
    override val layoutResId: Int = R.layout.activity_verify_birthday

    private val dateFormat: DateFormat by lazy { android.text.format.DateFormat.getDateFormat(this) }

    /**
     * Defaults to true when the intent has no extra; it is only forwarded to profile selection.
     */
    private var isExistingUser = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isExistingUser = intent.getBooleanExtra("isExistingUser", true)

        initCalendar()
        setWarningText()
        setClickListeners()
    }

    private fun continueProcess() {
        // The picked date goes to the server with the profile (profile selection's update sends
        // the session profile's birthday), as the day's UTC minute stamp the profile edit sends.
        appSessionManager.getUserProfile()?.birthday =
            java.text.SimpleDateFormat("yyyy-MM-dd'T'00:00'Z'", java.util.Locale.US).format(calendar.time)
        // A complete profile is checked before the streamer flag, so it wins when both hold;
        // whichever screen is chosen, this one finishes.
        val intent = when {
            appSessionManager.hasCompleteProfile() -> Intent(
                this,
                ProfileSelectionActivity::class.java
            ).apply {
                putExtra("isExistingUser", isExistingUser)
            }

            appSessionManager.isSelfBecomePopular() -> Intent(
                this,
                ApplyStreamerActivity::class.java
            ).apply {
                // Clearing the task means back from the streamer screen does not return to signup.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            else -> Intent(
                this,
                MainActivity::class.java
            )
        }
        startActivity(intent)
        finish()
    }

    private fun getCalendarDate(): String = dateFormat.format(calendar.time)

    private fun initCalendar() {
        // Only the year changes: a year of Y becomes Y minus 18, and the month, day and time of
        // now are kept.
        calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - MINIMUM_AGE
        maxDate = calendar.timeInMillis
        viewModel.setBirthday(getCalendarDate())
    }

    private fun setClickListeners() {
        binding.editTextBirthDate.setSingleOnClickListener { showDatePicker() }
        binding.buttonContinue.setSingleOnClickListener { continueProcess() }
    }

    private fun setWarningText() {
        val termsOfUse = getString(R.string.user_agreement)
        val text = getString(
            R.string.sign_up_step_age_warning_text,
            getString(R.string.app_name),
            termsOfUse
        )
        // The clickable span covers exactly the inserted agreement text, found by searching the
        // formatted string for it.
        val startIndex = text.indexOf(termsOfUse)
        val endIndex = startIndex + termsOfUse.length
        val warningSpannable =
            SpannableString(text).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showTermsOfUse()
                    }
                }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        binding.textViewAgeWarning.apply {
            this.text = warningSpannable
            // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showDatePicker() {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar[year, month] = day
                viewModel.setBirthday(getCalendarDate())
            },
            year,
            month,
            dayOfMonth
        ).apply {
            datePicker.maxDate = maxDate
            show()
        }
    }

    private fun showTermsOfUse() {
        // Uses the session's tos URL and falls back to the built-in default when the settings, the
        // map or the key is missing.
        val termsOfUseUrl =
            appSessionManager.getWelcomeSettings()?.urls?.get("tos")
                ?: APIWelcomeSettings.defaultUrls["tos"]
        startActivity(
            Intent(
                this,
                GenericWebViewActivity::class.java
            ).apply {
                putExtra("url", termsOfUseUrl)
                putExtra("subtitle", getString(R.string.terms_of_use_subtitle).toTitleCase())
            }
        )
    }
}
