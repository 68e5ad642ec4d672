/*
 * Runs the login screen. Four buttons lead to a custom-auth login in the view model, a Google
 * credential request, or the phone and email login activities, whose OK results go back to the
 * view model. The view model replies in two ways. View state with a successful login triggers
 * observePrivateCalls. A NavigateToVerifyBirthday event picks the next activity from the stored
 * session profile and finishes this one. onCreate can start a looping raw video behind the screen,
 * then builds two spannable texts whose linked words show more login buttons or open the privacy
 * and terms pages in a web view.
 */
package com.lordavex.who.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.checkPlayServices
import com.lordavex.who.core.extension.reportError
import com.lordavex.who.core.extension.showPlayServicesWarning
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityLoginBinding
import com.lordavex.who.domain.auth.CredentialManagerHelper
import com.lordavex.who.domain.auth.CredentialType
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.domain.mediaplayer.player.VideoScalingMode
import com.lordavex.who.ui.applystreamer.ApplyStreamerActivity
import com.lordavex.who.ui.login.email.EmailLoginConnectActivity
import com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity
import com.lordavex.who.ui.main.MainActivity
import com.lordavex.who.ui.profileselection.ProfileSelectionActivity
import com.lordavex.who.ui.signup.birthday.VerifyBirthdayActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.utilities.primitives.toTitleCase
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<LoginViewModel, LoginViewState, ActivityLoginBinding>() {

    companion object {
        /**
         * Boolean extra read from the phone and email login results; a missing extra reads as
         * false.
         */
        const val RESULT_EXISTED_USER = "is_existed_user"
    }

    override val layoutResId: Int = R.layout.activity_login

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var credentialManagerHelper: CredentialManagerHelper

    @Inject
    lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>

    /**
     * The stored profile's name is the test. A null profile, or a null or empty name, goes to
     * birthday verification; otherwise continueProcess picks the screen. Both branches finish this
     * activity.
     */
    private fun checkIfVerifyBirthdayRequired(isExistedUser: Boolean) {
        val isAgeNotFilledYet = appSessionManager.getUserProfile()?.name.isNullOrEmpty()
        if (isAgeNotFilledYet) {
            navigateToVerifyBirthday(isExistedUser)
        } else {
            continueProcess(isExistedUser)
        }
    }

    /**
     * Checked in order: a complete profile wins over the become-popular flag, and MainActivity is
     * the fallback. Only the ApplyStreamer route clears the task; the other two rely on finish()
     * alone.
     */
    private fun continueProcess(isExistedUser: Boolean) {
        val nextIntent = when {
            appSessionManager.hasCompleteProfile() -> {
                Intent(this, ProfileSelectionActivity::class.java).apply {
                    putExtra("isExistingUser", isExistedUser)
                }
            }
            appSessionManager.isSelfBecomePopular() -> {
                Intent(this, ApplyStreamerActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            else -> {
                Intent(this, MainActivity::class.java)
            }
        }
        startActivity(nextIntent)
        finish()
    }

    private fun initLocalVideo() {
        // Initialization comes first and takes this activity's lifecycle; the view binding and
        // loadMedia below both use the manager's mediaPlayer after it.
        mediaPlayerManager.get().initialize(this, lifecycle)

        binding.mediaPlayerViewLogin.visibility = View.VISIBLE

        // The raw resource id is passed as its decimal string in uri, paired with
        // MediaItemSource.RAW.
        val videoItem = MediaPlayerItem(
            uri = "${R.raw.video_login}",
            mediaItemSource = MediaItemSource.RAW,
            mediaPlayerType = MediaPlayerType.VIDEO
        ).apply {
            // Loops the clip and fills the view, cropping the overflow instead of leaving bars.
            repeatEnabled = true
            scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }

        binding.mediaPlayerViewLogin.setMediaPlayer(mediaPlayerManager.get().mediaPlayer)
        mediaPlayerManager.get().loadMedia(this, videoItem)
    }

    /**
     * Registered in a property initializer, so during construction, before the activity starts, as
     * the Activity Result API requires. The phone and email flows share it. Any result other than
     * RESULT_OK is ignored, and the user stays on this screen.
     */
    private val loginWithPhoneOrEmailResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A null data intent and a missing extra both give false.
                val isExistedUser = result.data?.getBooleanExtra(RESULT_EXISTED_USER, false) ?: false
                viewModel.setIsUserExisted(isExistedUser)
                // The existed-user flag is set first, then the view model completes the login.
                viewModel.completeLogin()
            }
        }

    private fun launchLoginWithEmailIntent() {
        Timber.d("launchLoginWithEmailIntent")
        val emailConnectIntent =
            Intent(this, EmailLoginConnectActivity::class.java)
        loginWithPhoneOrEmailResultLauncher.launch(emailConnectIntent)
    }

    private fun launchLoginWithPhoneIntent() {
        Timber.d("launchLoginWithPhoneIntent")
        val phoneConnectIntent = Intent(this, PhoneLoginConnectActivity::class.java)
        loginWithPhoneOrEmailResultLauncher.launch(phoneConnectIntent)
    }

    private fun loginClicked() {
        // If the activity is already destroyed or Play Services fail the check, the warning is
        // shown instead of logging in.
        if (!isDestroyed && checkPlayServices()) {
            viewModel.loginWithCustomAuth()
        } else {
            showPlayServicesWarning()
        }
    }

    private fun loginWithGoogle() {
        // Loading is shown first. Every callback outcome except a Google ID token hides it here;
        // for a token this code leaves it showing and hands the token to signInWithGoogle.
        viewModel.showLoading()
        credentialManagerHelper.getCredential(
            activity = this,
            clearCredential = true,
            callback = object : CredentialManagerHelper.CredentialCallback {
                override fun onCredentialReceived(type: CredentialType, credential: String) {
                    // Any other credential type just hides loading; no error is set and no sign-in
                    // starts.
                    if (type == CredentialType.GOOGLE_ID_TOKEN) {
                        viewModel.signInWithGoogle(credential)
                    } else {
                        viewModel.hideLoading()
                    }
                }

                override fun onError(throwable: Exception) {
                    // A failure is reported, flagged as an error in the view model, and ends
                    // loading.
                    reportError(throwable)
                    viewModel.setError()
                    viewModel.hideLoading()
                }
            },
        )
    }

    private fun navigateToVerifyBirthday(isExistedUser: Boolean) {
        Timber.d("navigateToVerifyBirthday")
        val intent = Intent(this, VerifyBirthdayActivity::class.java)
        // Same "isExistingUser" extra key as the ProfileSelection route in continueProcess.
        intent.putExtra("isExistingUser", isExistedUser)
        startActivity(intent)
        finish()
    }

    private fun onLoginWithGoogleButtonClicked() {
        if (!isDestroyed && checkPlayServices()) {
            loginWithGoogle()
        } else {
            showPlayServicesWarning()
        }
    }

    private fun setClickListeners() {
        // Phone and email both launch through loginWithPhoneOrEmailResultLauncher, so their
        // results are handled the same way.
        binding.buttonLogin.setSingleOnClickListener { loginClicked() }
        binding.buttonLoginWithGoogle.setSingleOnClickListener { onLoginWithGoogleButtonClicked() }
        binding.buttonLoginWithPhone.setSingleOnClickListener { launchLoginWithPhoneIntent() }
        binding.buttonLoginWithEmail.setSingleOnClickListener { launchLoginWithEmailIntent() }
    }

    private fun setLoginSpannableText() {
        val wholeText = getString(R.string.who_already_a_member_login)
        val spannableString = SpannableString(wholeText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showOtherLoginButtons()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super keeps the default link paint, including its underline; only the colour is
                // changed per variant.
                ds.color = if (BuildConfig.APP.isCafeVariant()) Color.BLACK else Color.WHITE
            }
        }

        val partialText = getString(R.string.who_login)
        // Only the part matching R.string.who_login is made clickable. For example, with "Already
        // a member? Login" and "Login", the span covers indices 18 to 23.
        val startIndex = wholeText.indexOf(partialText)
        // If the phrase is not found, the method returns before setting the text or the movement
        // method, so the view keeps its layout text with no link.
        if (startIndex == -1) return

        spannableString.setSpan(
            clickableSpan,
            startIndex,
            startIndex + partialText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.textviewAlreadyMember.text = spannableString
        // Without LinkMovementMethod the ClickableSpan gets no taps.
        binding.textviewAlreadyMember.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setSpannableTexts() {
        setLoginSpannableText()
        setTermsSpannableText()
    }

    private fun setTermsSpannableText() {
        val fullText = resources.getString(R.string.login_terms_full)
        val spannableText = SpannableString(fullText)

        val boldTextPrivacy = StyleSpan(Typeface.BOLD)
        // A translation missing this phrase leaves that phrase unstyled and without a link.
        val privacyPolicyIndex = fullText.indexOf(getString(R.string.privacy_policy))
        if (privacyPolicyIndex >= 0) spannableText.setSpan(
            boldTextPrivacy,
            privacyPolicyIndex,
            privacyPolicyIndex + getString(R.string.privacy_policy).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val clickableSpanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, GenericWebViewActivity::class.java)
                // Starts from the default map in APIWelcomeSettings. The session's welcome
                // settings win only when their url map has the "privacy" key, and then that
                // entry's value is used as is.
                val privacyUrl = APIWelcomeSettings.defaultUrls["privacy"]
                val urls = appSessionManager.getWelcomeSettings()?.urls
                val privacyUrlFromAppSession =
                    if (urls != null && urls.containsKey("privacy")) urls["privacy"] else privacyUrl
                intent.putExtra("url", privacyUrlFromAppSession)
                intent.putExtra(
                    "subtitle",
                    getString(R.string.privacy_policy_subtitle).toTitleCase(),
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the underline that super.updateDrawState adds, leaving bold weight and
                // colour to mark the link.
                ds.isUnderlineText = false
                ds.color = if (BuildConfig.APP.isCafeVariant()) Color.DKGRAY else Color.WHITE
            }
        }
        // Same range as the bold span, and skipped under the same missing-phrase check.
        if (privacyPolicyIndex >= 0) spannableText.setSpan(
            clickableSpanPrivacy,
            privacyPolicyIndex,
            privacyPolicyIndex + getString(R.string.privacy_policy).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val boldTextTos = StyleSpan(Typeface.BOLD)
        // The terms phrase gets the same treatment as the privacy phrase: bold plus a link, both
        // skipped when indexOf returns -1.
        val termsOfUseIndex = fullText.indexOf(getString(R.string.terms_of_use))
        if (termsOfUseIndex >= 0) spannableText.setSpan(
            boldTextTos,
            termsOfUseIndex,
            termsOfUseIndex + getString(R.string.terms_of_use).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val clickableSpanTos = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, GenericWebViewActivity::class.java)
                // Same lookup as the privacy link, keyed by "tos".
                val tosUrl = APIWelcomeSettings.defaultUrls["tos"]
                val urls = appSessionManager.getWelcomeSettings()?.urls
                val tosUrlFromAppSession =
                    if (urls != null && urls.containsKey("tos")) urls["tos"] else tosUrl
                intent.putExtra("url", tosUrlFromAppSession)
                intent.putExtra(
                    "subtitle",
                    getString(R.string.terms_of_use_subtitle).toTitleCase(),
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = if (BuildConfig.APP.isCafeVariant()) Color.DKGRAY else Color.WHITE
            }
        }
        if (termsOfUseIndex >= 0) spannableText.setSpan(
            clickableSpanTos,
            termsOfUseIndex,
            termsOfUseIndex + getString(R.string.terms_of_use).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        // The text is always set here, even if neither phrase was found, in which case it is
        // plain.
        binding.textviewSubscriptionTerms.text = spannableText
        binding.textviewSubscriptionTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showOtherLoginButtons() {
        // Only the cafe variant resizes the video view, to 40% of the parent's height. This
        // percentage applies only if the layout gives the view a match-constraint height.
        // Reassigning layoutParams triggers the re-layout.
        if (BuildConfig.APP.isCafeVariant()) {
            val layoutParams =
                binding.mediaPlayerViewLogin.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = 0.4F
            binding.mediaPlayerViewLogin.layoutParams = layoutParams
        }
        // Hiding the link text means the extra buttons can be revealed only once per activity
        // instance.
        binding.textviewAlreadyMember.visibility = View.GONE
        binding.layoutOtherLoginButtons.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the build disables video, the player manager is never obtained and the player view
        // is left as the layout defines it.
        if (BuildConfig.APP.shouldPlayVideo()) {
            initLocalVideo()
        }

        setSpannableTexts()
        setClickListeners()
        // Checked on every creation; the warning checks Play Services itself and shows only when
        // they are unavailable.
        showPlayServicesWarning()
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        super.onViewEvent(viewEvent)

        when (viewEvent) {
            is LoginViewEvent.NavigateToVerifyBirthday -> {
                // Only the existing-user flag comes from the event; whether birthday verification
                // is needed is decided from session data.
                checkIfVerifyBirthdayRequired(viewEvent.isExistingUser)
            }
        }
    }

    override fun onViewState(viewState: LoginViewState) {
        super.onViewState(viewState)

        with(viewState) {
            if (hasSuccessLogin) {
                // Called on every state delivery where hasSuccessLogin is true, so a repeated
                // successful state calls it again.
                viewModel.observePrivateCalls()
            }
        }
    }
}
