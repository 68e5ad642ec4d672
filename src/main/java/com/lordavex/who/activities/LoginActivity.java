/*
 * Runs the sign-in screen: an optional looping background video, a terms line with tappable
 * privacy and terms links, and login routes through Google, phone, email and a custom-auth call.
 * Every route ends in completeLogin. It resets the application session, loads welcome settings and
 * the session in parallel, stores coin, allowance, package and Zendesk settings, fetches the user
 * profile, then opens NameSelectActivity and finishes. Phone, email and Google results all come
 * back through onActivityResult, told apart by request code. A progress dialog is shown when a
 * login starts and is dismissed on each error path or once the profile arrives.
 */
package com.lordavex.who.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIFreeMatchLimit;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APITaskHelper;
import com.lordavex.who.api.APITaskHelperResultless;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.function.FunctionListener;
import com.lordavex.who.function.login.LoginFunctionService;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.response.AuthResponse;
import com.lordavex.who.ui.login.email.EmailLoginConnectActivity;
import com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.FreeMatchLimitManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.core.extension.GooglePlayServicesExtensionsKt;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;

import javax.inject.Inject;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.ProviderStore;
import zendesk.core.PushRegistrationProvider;
import zendesk.core.Zendesk;

@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity {

    private String TAG = LoginActivity.class.getSimpleName();

    /**
     * These request codes are the only way onActivityResult tells the three login flows apart, so
     * they must stay distinct.
     */
    public static final int REQUEST_CODE_LOGIN_WITH_GOOGLE = 10234;
    public static final int REQUEST_CODE_LOGIN_WITH_PHONE = 10235;
    public static final int REQUEST_CODE_LOGIN_WITH_EMAIL = 10236;
    /**
     * The phone and email activities put this boolean in their result extras; when it is absent it
     * is read as false.
     */
    public static final String RESULT_EXISTED_USER = "is_existed_user";

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.textview_subscription_terms)
    TextView textTerms;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.button_login_with_google)
    Button buttonLoginWithGoogle;
    @BindView(R.id.textview_already_member)
    TextView textAlreadyMember;
    @BindView(R.id.layout_other_login_buttons)
    LinearLayout layoutOtherLoginButtons;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    /**
     * This view is made visible only by initLocalVideo. showOtherLoginButtons casts its layout
     * params to ConstraintLayout.LayoutParams, so it must sit inside a ConstraintLayout.
     */
    @BindView(R.id.simple_exo_player_view)
    PlayerView simpleExoPlayerView;

    /**
     * Stays null when the config turns video off. The profile-success path stops and releases it
     * before navigating away.
     */
    private SimpleExoPlayer player;

    /**
     * Built once in onCreate; loginWithGoogle depends on it already existing.
     */
    private GoogleSignInClient googleSignInClient;

    @Inject
    LoginFunctionService loginFunctionService;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    PurchaseDataManager purchaseDataManager;
    /**
     * Source of the welcome settings, custom auth, session and profile calls used in the login
     * chain.
     */
    @Inject
    API repository;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    FreeMatchLimitManager freeMatchLimitManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before binding, and binding must happen before any code
        // touches the views.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The video is built only when the build config asks for it; otherwise player stays null.
        if (BuildConfig.APP.shouldPlayVideo()) {
            initLocalVideo();
        }

        setSpannableTexts();

        // Only these two buttons use the extension listener. The email and phone handlers are
        // wired through their @OnClick annotations during binding.
        ViewExtensionsKt.setSingleOnClickListener(buttonLogin, v -> loginClicked());
        ViewExtensionsKt.setSingleOnClickListener(buttonLoginWithGoogle, v -> onLoginWithGoogleButtonClicked());

        GooglePlayServicesExtensionsKt.showPlayServicesWarning(this);

        // The Google client is built last, before any click can reach loginWithGoogle.
        initGoogleSignInClient();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Google result is handled whatever the resultCode. A cancelled or failed sign-in
        // surfaces as an ApiException when handleGoogleSignInResult reads the task.
        if (requestCode == REQUEST_CODE_LOGIN_WITH_GOOGLE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else if ((requestCode == REQUEST_CODE_LOGIN_WITH_PHONE || requestCode == REQUEST_CODE_LOGIN_WITH_EMAIL) && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            boolean isExistingUser = data.getExtras().getBoolean(RESULT_EXISTED_USER, false);
            // completeLogin does not show a dialog itself, so it is opened here; completeLogin's
            // failure paths dismiss it.
            Utilities.showProgressDialog(LoginActivity.this);
            completeLogin(isExistingUser);
        }
    }

    private void setSpannableTexts() {
        setLoginSpannableText();
        setTermsSpannableText();
    }

    /**
     * Makes only the last occurrence of the login word clickable. For example, "Already a member?
     * Login" with word "Login" gives index 18 and a span over 18 to 23.
     */
    private void setLoginSpannableText() {
        String textAlreadyMemberString = getString(R.string.who_already_a_member_login);
        Spannable spanString = new SpannableString(textAlreadyMemberString);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(BuildConfig.APP.isCafeVariant() ? Color.BLACK : Color.WHITE);
            }

            @Override
            public void onClick(@NonNull View textView) {
                // A tap reveals the other login buttons instead of starting a login.
                showOtherLoginButtons();
            }
        };

        String loginWord = getString(R.string.who_login);
        int spanIndex = textAlreadyMemberString.lastIndexOf(loginWord);
        // If the word is missing, the method returns before setText, so the view keeps its layout
        // text and has no link.
        if (spanIndex == -1)
            return;

        spanString.setSpan(clickableSpan, spanIndex, spanIndex + loginWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textAlreadyMember.setText(spanString);
        textAlreadyMember.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * For the cafe variant, 0.4f limits the video to 40 percent of its constraint height, leaving
     * room for the extra buttons. setLayoutParams is what makes the changed params take effect.
     */
    private void showOtherLoginButtons() {
        if (BuildConfig.APP.isCafeVariant()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) simpleExoPlayerView.getLayoutParams();
            layoutParams.matchConstraintPercentHeight = 0.4f;

            simpleExoPlayerView.setLayoutParams(layoutParams);

        }

        // The prompt is hidden once the buttons show, so it cannot be tapped again.
        textAlreadyMember.setVisibility(View.GONE);
        layoutOtherLoginButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Each of the two phrases gets two spans over the same range, a bold StyleSpan and a
     * ClickableSpan. Both phrases are found with lastIndexOf, so the final occurrence is the one
     * styled.
     */
    private void setTermsSpannableText() {
        String completeTermsText = getResources().getString(R.string.login_terms_full);
        Spannable spanString = new SpannableString(completeTermsText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int privacyPolicyIndex = completeTermsText.lastIndexOf(getString(R.string.privacy_policy));
        spanString.setSpan(boldSpan, privacyPolicyIndex, privacyPolicyIndex + getString(R.string.privacy_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View textView) {
                Intent intent = new Intent(LoginActivity.this, GenericWebViewActivity.class);
                // The URL comes from the saved welcome settings when they hold a "privacy" entry.
                // It falls back to the default map when the settings, their url map or that key is
                // missing.
                String defaultUrl = APIWelcomeSettings.defaultUrls.get("privacy");
                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(LoginActivity.this);
                intent.putExtra("url",
                        (welcomeSettings != null) && (welcomeSettings.getUrls() != null) && welcomeSettings.getUrls().containsKey("privacy")
                                ? welcomeSettings.getUrls().get("privacy")
                                : defaultUrl
                );
                intent.putExtra("subtitle", StringExtensionsKt.toTitleCase(getString(R.string.privacy_policy_subtitle)));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is removed so the link shows only as bold, coloured text.
                ds.setUnderlineText(false);
                ds.setColor(BuildConfig.APP.isCafeVariant() ? Color.DKGRAY : Color.WHITE);
            }
        }, privacyPolicyIndex, privacyPolicyIndex + getString(R.string.privacy_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int termsOfUseIndex = completeTermsText.lastIndexOf(getString(R.string.terms_of_use));
        StyleSpan termsBoldSpan = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(termsBoldSpan, termsOfUseIndex, termsOfUseIndex + getString(R.string.terms_of_use).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View textView) {
                Intent intent = new Intent(LoginActivity.this, GenericWebViewActivity.class);
                // Same choice as for privacy, keyed by "tos": saved settings win, otherwise the
                // default URL is used.
                String defaultUrl = APIWelcomeSettings.defaultUrls.get("tos");
                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(LoginActivity.this);
                intent.putExtra("url",
                        (welcomeSettings != null) && (welcomeSettings.getUrls() != null) && welcomeSettings.getUrls().containsKey("tos")
                                ? welcomeSettings.getUrls().get("tos")
                                : defaultUrl
                );
                intent.putExtra("subtitle", StringExtensionsKt.toTitleCase(getString(R.string.terms_of_use_subtitle)));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(BuildConfig.APP.isCafeVariant() ? Color.DKGRAY : Color.WHITE);
            }
        }, termsOfUseIndex, termsOfUseIndex + getString(R.string.terms_of_use).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTerms.setText(spanString);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        textTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initGoogleSignInClient() {
        // The ID token is requested for the server client id so that authenticateWithGoogle can
        // hand it to the backend; email is requested as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Without an ID token the backend login cannot proceed. No dialog has been shown yet,
            // so only a toast is needed.
            if (account.getIdToken() == null) {
                Utilities.logError(TAG, "handleGoogleSignInResult account serverAuthCode null");
                Utilities.showToastResource(this, R.string.apierror_unknown, Toast.LENGTH_LONG);
                return;
            }

            // The dialog opens only after the token check, so the early exits above never leave it
            // showing.
            Utilities.showProgressDialog(this);

            loginFunctionService.authenticateWithGoogle(account.getIdToken(), new FunctionListener<AuthResponse>() {

                @Override
                public void onError(FunctionError error) {
                    // A null error falls back to the generic unknown-error string.
                    Utilities.showToast(LoginActivity.this, (error == null) ? getString(R.string.apierror_unknown) : error.getMessage(), Toast.LENGTH_LONG);
                    Utilities.dismissProgressDialog();
                }

                @Override
                public void onSuccess(AuthResponse authResponse) {
                    // The dialog is left open on success; completeLogin dismisses it on failure or
                    // after the profile loads.
                    completeLogin(authResponse.getExisted());
                }
            });

        } catch (ApiException e) {
            Utilities.logError(TAG, "handleGoogleSignInResult ApiException: " + e.getMessage());
            Utilities.showToastResource(this, R.string.apierror_unknown, Toast.LENGTH_LONG);
        }
    }

    /**
     * Sets up a muted-control player that repeats one item and fills the view with cropping. The
     * raw resource source is opened up front so getUri yields the resolved URI for the MediaItem,
     * then closed again, and the factory hands back that same instance for the loader to open.
     */
    private void initLocalVideo() {
        player = new SimpleExoPlayer.Builder(this).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setPlayer(player);

        // Set before prepare so playback starts as soon as the media is ready.
        player.setPlayWhenReady(true);

        DataSpec dataSpec;
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);

        try {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.video_login));
            rawResourceDataSource.open(dataSpec);
            final Uri resolvedUri = rawResourceDataSource.getUri();
            rawResourceDataSource.close();
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawResourceDataSource;
                }
            };
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(resolvedUri));
            player.setMediaSource(mediaSource);
            player.prepare();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.button_login_with_email)
    public void onLoginWithEmailButtonClicked() {
        Intent intent = new Intent(this, EmailLoginConnectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN_WITH_EMAIL);
    }

    @OnClick(R.id.button_login_with_phone)
    public void onLoginWithPhoneButtonClicked() {
        Intent intent = new Intent(this, PhoneLoginConnectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN_WITH_PHONE);
    }

    public void onLoginWithGoogleButtonClicked() {
        // Google sign-in starts only for a live activity with Play services available; otherwise
        // the warning is shown instead.
        if (!isDestroyed() && GooglePlayServicesExtensionsKt.checkPlayServices(this)) {
            loginWithGoogle();
        } else {
            GooglePlayServicesExtensionsKt.showPlayServicesWarning(this);
        }
    }

    /**
     * Chain: show the dialog, check Play services, fetch and save welcome settings, run custom
     * auth, then completeLogin. The dialog is shown before the check, so the else branch must
     * dismiss it.
     */
    void loginClicked() {
        Utilities.showProgressDialog(this);

        if (!isDestroyed() && GooglePlayServicesExtensionsKt.checkPlayServices(this)) {
            repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {

                @Override
                public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                    // If the activity is gone by the time settings arrive, the chain stops here
                    // without calling custom auth.
                    if (!isDestroyed()) {
                        Utilities.saveWelcomeSettings(LoginActivity.this, welcomeSettings);

                        repository.loginWithCustomAuth(new API.CustomAuthListener() {

                            @Override
                            public void onResult(boolean isExistingUser) {
                                if (!isDestroyed() && repository != null) {
                                    completeLogin(isExistingUser);
                                }
                            }

                            @Override
                            public void onError(final APIError error) {
                                // The diagnostic number 5 marks this failure apart from the 4 sent
                                // when welcome settings fail. The data map stays null when the
                                // error is null. Any exception is swallowed so the dialog
                                // dismissal below still runs.
                                try {
                                    HashMap<String, String> data = null;
                                    if (error != null) {
                                        data = new HashMap<>();
                                        data.put("desc", error.getMessage());
                                    }
                                    diagnosticManager.logDiagnostic(5, data);
                                } catch (Exception exception) {
                                    // allow error to pass through
                                }

                                Utilities.dismissProgressDialog();

                                // A toast appears only when there is a message and the activity is
                                // still alive.
                                if (error != null && error.getMessage() != null && !isDestroyed()) {
                                    Utilities.showToast(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(final APIError error) {
                    // Same reporting pattern as the custom-auth failure, but with diagnostic
                    // number 4.
                    try {
                        HashMap<String, String> data = null;
                        if (error != null) {
                            data = new HashMap<>();
                            data.put("desc", error.getMessage());
                        }
                        diagnosticManager.logDiagnostic(4, data);
                    } catch (Exception exception) {
                        // allow error to pass through
                    }

                    Utilities.dismissProgressDialog();

                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                        Utilities.showToast(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }

            });
        } else {
            Utilities.dismissProgressDialog();

            GooglePlayServicesExtensionsKt.showPlayServicesWarning(this);
        }
    }

    private void completeLogin(Boolean isExistingUser) {
        ((WhoApplication) getApplication()).resetSession();

        final Task<APITaskHelper<APIWelcomeSettings>> welcomeSettingsTask = this.repository.fetchWelcomeSettings();
        final Task<APITaskHelperResultless> sessionTask = this.repository.fetchUserEntry();

        Tasks.whenAll(welcomeSettingsTask, sessionTask).addOnCompleteListener(task -> {
            // this will be called when all tasks are completed, be it success or failure
            if (!(welcomeSettingsTask.getResult().isSuccess() && sessionTask.getResult().isSuccess())) {
                Utilities.dismissProgressDialog();
                APIError welcomeSettingsTaskError = welcomeSettingsTask.getResult().getError();
                APIError sessionTaskError = sessionTask.getResult().getError();
                if (welcomeSettingsTaskError != null && welcomeSettingsTaskError.getMessage() != null && !this.isDestroyed()) {
                    Utilities.showToast(this, welcomeSettingsTaskError.getMessage(), Toast.LENGTH_LONG);
                } else if (sessionTaskError != null && sessionTaskError.getMessage() != null && !this.isDestroyed()) {
                    Utilities.showToast(this, sessionTaskError.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
                return;
            }

            if (welcomeSettingsTask.getResult().isSuccess() && sessionTask.getResult().isSuccess()) {
                APIWelcomeSettings welcomeSettings = welcomeSettingsTask.getResult().getResult();
                // The fetched settings are saved before the null check below.
                Utilities.saveWelcomeSettings(LoginActivity.this, welcomeSettings);

                if (welcomeSettings != null) {
                    if (welcomeSettings.getCoinInfo() != null) {
                        // The number 8 is passed as given. The profile callback later calls
                        // setCoinInfo again with the profile's coin info and 9, so that call is
                        // applied afterwards.
                        coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 8);
                    }
                    if (welcomeSettings.getMatchAllowanceOffer() != null) {
                        coinInfoManager.setMatchAllowanceOffer(welcomeSettings.getMatchAllowanceOffer());
                    }
                    if (welcomeSettings.getMessageAllowanceOffer() != null) {
                        coinInfoManager.setMessageAllowanceOffer(welcomeSettings.getMessageAllowanceOffer());
                    }

                    // Subscription packages are stored only when coin packages are non-empty, and
                    // purchase data is loaded only in that case too.
                    if (welcomeSettings.getAllInappPurchaseProductIds() != null && welcomeSettings.getAllInappPurchaseProductIds().size() > 0) {
                        if (welcomeSettings.getAllSubPurchaseProductIds() != null && welcomeSettings.getAllSubPurchaseProductIds().size() > 0) {
                            coinInfoManager.setMatchOfferList(welcomeSettings.getAllSubPurchaseProductIds());
                        }
                        coinInfoManager.setMatchList(welcomeSettings.getAllInappPurchaseProductIds());
                        purchaseDataManager.loadPurchaseData();
                    }

                    // A Zendesk setup failure is recorded to Crashlytics and never blocks login.
                    // Errors from Crashlytics itself are ignored as well.
                    try {
                        configurationZendeskSDK(welcomeSettings);
                    } catch (Exception ex) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        } catch (Exception exception) {
                            // errors from Crashlytics are ignored
                        }
                    }
                }

                // The profile is fetched only after both parallel loads succeeded.
                repository.getSelfProfile(new API.UserProfileListener() {

                    // This callback can arrive after the activity is gone, so navigation is
                    // skipped when it is destroyed.
                    private void proceedToNameSelection(Boolean isExistingUser, boolean isClosable, APIFreeMatchLimit freeMatchLimit) {
                        if (!isDestroyed()) {
                            goToNameSelection(isExistingUser);
                        }
                    }

                    @Override
                    public void onProfileLoaded(final APIUserProfile userProfile, final APIMatchAllowance matchAllowance, final APIMessageAllowance messageAllowance, final APICoinInfo coinInfo, final boolean isPremiumUser, final boolean isVerifiedUser, final boolean canSendMessages, final boolean hasPhoneVerified, final APIAccountConnections accountConnections) {
                        // Releases the video player only when initLocalVideo created one.
                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                        }

                        Utilities.dismissProgressDialog();

                        Utilities.saveUserProfile(LoginActivity.this, userProfile);
                        // The name-set flag is true exactly when the profile carries a non-null
                        // name.
                        sharedPreferencesManager.setUserNameSet(userProfile.getName() != null);

                        coinInfoManager.setMatchAllowance(matchAllowance);
                        coinInfoManager.setMessageAllowance(messageAllowance);
                        coinInfoManager.setCoinInfo(coinInfo, 9);
                        coinInfoManager.setPremium(isPremiumUser);
                        coinInfoManager.setVerified(isVerifiedUser);
                        coinInfoManager.setCanSendMessages(canSendMessages);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, LoginActivity.this);

                        // When the unpaid match limit is shown, the limit is fetched first and
                        // navigation waits for its callback; otherwise navigation happens at once.
                        if(freeMatchLimitManager.isUnpaidMatchLimitShown(LoginActivity.this)) {
                            freeMatchLimitManager.fetchMatchLimit(LoginActivity.this, true, false, (isClosable, freeMatchLimit) -> proceedToNameSelection(isExistingUser, isClosable, freeMatchLimit));
                        } else {
                            goToNameSelection(isExistingUser);
                        }
                    }

                    @Override
                    public void onError(final APIError error) {
                        // On a profile error the dialog closes and the user stays on the login
                        // screen.
                        Utilities.dismissProgressDialog();

                        if (error != null && error.getMessage() != null && !isDestroyed()) {
                            Utilities.showToast(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                });
            }
        });
    }

    /**
     * Sets an anonymous Zendesk identity named by the server identifier, then registers for push
     * with that same identifier. Any missing settings, provider store or push provider ends the
     * method quietly.
     */
    private void configurationZendeskSDK(APIWelcomeSettings welcomeSettings) {
        if (welcomeSettings == null || welcomeSettings.getZendeskSettings() == null || welcomeSettings.getZendeskSettings().getIdentifier() == null) {
            Utilities.logError(TAG, "welcomeSettings zendesk getIdentifier is null");
            return;
        }

        // The identity is set before the provider lookup, so it is in place even if push
        // registration is skipped.
        Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(welcomeSettings.getZendeskSettings().getIdentifier()).build();
        Zendesk.INSTANCE.setIdentity(identity);
        ProviderStore providerStore = Zendesk.INSTANCE.provider();

        if (providerStore == null) {
            return;
        }

        PushRegistrationProvider pushRegistrationProvider = providerStore.pushRegistrationProvider();
        if (pushRegistrationProvider == null) {
            return;
        }

        // Skipping an already registered device avoids registering again on repeated logins.
        if (pushRegistrationProvider.isRegisteredForPush()) {
            return;
        }

        pushRegistrationProvider.registerWithDeviceIdentifier(welcomeSettings.getZendeskSettings().getIdentifier(), new ZendeskCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The callbacks only log, and only while the activity is alive.
                if (!isDestroyed()) {
                    Utilities.logDebugMessage(TAG, String.format("zendesk registerWithDeviceIdentifier onSuccess - result: %s", result));
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (!isDestroyed()) {
                    Utilities.logError(TAG, "zendesk registerWithDeviceIdentifier onError");
                }
            }

        });
    }

    private void goToNameSelection(Boolean isExistingUser) {
        // NameSelectActivity receives isExistingUser under the "isExistingUser" extra.
        Intent intent = new Intent(this, NameSelectActivity.class);
        intent.putExtra("isExistingUser", isExistingUser);
        startActivity(intent);

        // finish removes the login screen, so Back from name selection does not return here.
        finish();
    }

    private void loginWithGoogle() {
        // Signing out first clears the previously chosen Google account, so the sign-in intent
        // offers the account chooser again instead of reusing the last one.
        googleSignInClient.signOut();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_CODE_LOGIN_WITH_GOOGLE);
    }

}
