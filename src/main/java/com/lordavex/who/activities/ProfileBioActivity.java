/*
 * Collects an optional profile bio during sign-up, or from MainActivity, and either saves it to
 * the server or skips it. Continue runs goToPermissionGrant, which fetches the profile first when
 * none is stored locally; updateUserBio then sends it and, unless the server returns a message,
 * fetches welcome settings and opens MainActivity as a new task. Skip fetches welcome settings
 * directly and records that no bio was added. Two intent extras read in onCreate steer both paths.
 * Each request opens a progress dialog that its callbacks dismiss.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.safedk.android.utils.Logger;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Hilt fills the injected fields during super.onCreate, so they are ready for onCreate's body, the
 * click handlers and every network callback.
 */
@AndroidEntryPoint
public class ProfileBioActivity extends Hilt_ProfileBioActivity implements View.OnClickListener {

    @Inject SharedPreferencesManager sharedPreferencesManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject API repository;
    @Inject DiagnosticManager diagnosticManager;
    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null before it, so
     * initOnClicks must run after the bind.
     */
    @BindView(R.id.button_continue)
    Button buttonContinue;
    @BindView(R.id.textViewSkip)
    TextView textViewSkip;
    @BindView(R.id.editTextProfileBio)
    EditText editTextProfileBio;
    @BindView(R.id.linearlayoutSignUpProgress)
    LinearLayout linearLayoutSignUpProgress;

    /**
     * Read from the intent with a default of true and forwarded unchanged to MainActivity on both
     * exit paths.
     */
    private boolean isExistingUser;

    /**
     * Set once in onCreate; when true, skip is hidden, a successful save only finishes this
     * screen, and back marks the screen as seen.
     */
    private boolean isComingFromMainActivity;
    /**
     * Starts as the locally stored profile and may be null; goToPermissionGrant fills it from the
     * server before updateUserBio, which requires it non-null.
     */
    private APIUserProfile userProfile;

    // Starts the activity only when an intent is given
    private static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Both callers here pass a newly built intent, so this early return is never taken from
        // this class.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Both views share this activity as listener; onClick tells them apart by object identity.
     */
    private void initOnClicks() {

        buttonContinue.setOnClickListener(this);
        textViewSkip.setOnClickListener(this);

    }

    /**
     * Edits the cached profile in place and sends the whole object, so a failed request still
     * leaves the trimmed bio in userProfile for the next attempt.
     */
    private void updateUserBio(String bio) {

        userProfile.setBio(bio.trim());

        repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {

            @Override
            public void onError(APIError error) {
                try {
                    // diagParams stays null when no error object arrives, and any exception from
                    // reporting is swallowed, so the dialog below is always dismissed.
                    HashMap<String, Object> diagParams = null;
                    if (error != null) {
                        diagParams = new HashMap<>();
                        diagParams.put("desc", error.getMessage());
                    }
                    diagnosticManager.logDiagnostic(7, diagParams);
                } catch (Exception ignored) {
                }
                Utilities.dismissProgressDialog();
                if (error != null && error.getMessage() != null && !isDestroyed()) {
                    Utilities.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onProfileUpdated(APIUserProfile userProfile, String message) {
                // If the activity is already destroyed when the reply arrives, nothing runs: no
                // local save, no flags, no navigation.
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();


                    // The server's returned profile is saved locally, while the userProfile field
                    // keeps the edited copy.
                    Utilities.saveUserProfile(ProfileBioActivity.this, userProfile);

                    // A non-empty message takes a separate branch: the bio is cleared from the
                    // cached profile and from the input, the message is shown, and neither bio
                    // flag is set.
                    if (!Utilities.isNullOrEmpty(message)) {
                        ProfileBioActivity.this.userProfile.setBio(null);
                        editTextProfileBio.setText(null);
                        Utilities.showDialogAndMaybeFinish(ProfileBioActivity.this, message, false);
                    } else {
                        sharedPreferencesManager.setUserBioSet(true);
                        sharedPreferencesManager.setUserBioShowMain(true);
                        Utilities.saveUserProfile(ProfileBioActivity.this, userProfile);
                        // From MainActivity the screen simply closes after saving; welcome
                        // settings are fetched only on the sign-up path.
                        if (isComingFromMainActivity) {
                            finish();
                            return;
                        }

                        // getWelcomeSettings
                        Utilities.showProgressDialog(ProfileBioActivity.this);
                        repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                            @Override
                            public void onError(APIError error) {
                                Utilities.dismissProgressDialog();
                                if (error != null && error.getMessage() != null && !isDestroyed()) {
                                    Utilities.showToast(ProfileBioActivity.this, error.getMessage(),
                                            Toast.LENGTH_LONG);
                                }
                            }

                            @Override
                            public void onWelcomeSettings(APIWelcomeSettings appWelcomeSettings) {
                                Utilities.dismissProgressDialog();
                                Utilities.saveWelcomeSettings(ProfileBioActivity.this,
                                        appWelcomeSettings);
                                // Settings are saved even when null, but coin info is only pushed
                                // when both the settings and their coin info are present.
                                if (appWelcomeSettings != null && appWelcomeSettings.getCoinInfo() != null) {
                                    // Passes 41 here, whereas the fetch path uses 39 and the skip
                                    // path uses 40.
                                    coinInfoManager.setCoinInfo(appWelcomeSettings.getCoinInfo(),
                                            41);
                                }
                                Intent intent = new Intent(ProfileBioActivity.this,
                                        MainActivity.class);
                                intent.putExtra("isExistingUser", isExistingUser);

                                // clear back stack
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivitySafely(ProfileBioActivity.this, intent);
                                finish();
                            }
                        });
                    }

                }

            }

        });

    }

    void goToPermissionGrant() {

        String bio = editTextProfileBio.getText().toString();

        // An empty or blank input is rejected, as updateUserBio would send it as an empty string
        // after its trim.
        if (bio.trim().isEmpty() || bio.length() < 1) {

            Utilities.showToastResource(this, R.string.empty_bio_text_info, Toast.LENGTH_LONG);
        } else {
            if (userProfile != null) {
                // This dialog stays open until one of updateUserBio's callbacks dismisses it.
                Utilities.showProgressDialog(ProfileBioActivity.this);
                updateUserBio(bio);
            } else {
                Utilities.showProgressDialog(ProfileBioActivity.this);
                // For example, with no stored profile, Continue fetches the profile, stores it,
                // then calls updateUserBio with the bio captured above, so edits made while
                // waiting are not sent.
                repository.getSelfProfile(new API.UserProfileListener() {
                    @Override
                    public void onError(APIError error) {
                        try {
                            HashMap<String, Object> diagParams = null;
                            if (error != null) {
                                diagParams = new HashMap<>();
                                diagParams.put("desc", error.getMessage());
                            }
                            // A failed fetch reports 6, while a failed update reports 7.
                            diagnosticManager.logDiagnostic(6, diagParams);
                        } catch (Exception ignored) {
                        }
                        Utilities.dismissProgressDialog();
                        if (error != null && error.getMessage() != null && !isDestroyed()) {
                            Utilities.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance,
                                  final APIMessageAllowance messageAllowance, final APICoinInfo coinInfo,
                                  boolean isGenuineUser, boolean isEligibleToMatchExistingUser,
                                  boolean isDefaultCoinDeductionResponseFromSwipes,
                                  boolean isDefaultCoinDeductionResponseFromAudioCalls,
                                  APIAccountConnections apiAccountConnections) {
                        // Keeping the fetched profile in the field means a later Continue, after a
                        // failed update, skips this fetch.
                        ProfileBioActivity.this.userProfile = userProfile;
                        coinInfoManager.setMatchAllowance(matchAllowance);
                        coinInfoManager.setMessageAllowance(messageAllowance);
                        coinInfoManager.setCoinInfo(coinInfo, 39);
                        coinInfoManager.setHideProfileMatchButtons(isGenuineUser);
                        coinInfoManager.setBlockNotifications(isEligibleToMatchExistingUser);
                        coinInfoManager.setMatchDeniedBecauseNoFilters(
                                isDefaultCoinDeductionResponseFromSwipes);
                        // The same coin info is also handed to APIWelcomeSettings along with this
                        // activity as context.
                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, ProfileBioActivity.this);
                        updateUserBio(bio);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the MainActivity path records the screen as seen on back; during sign-up, back
        // leaves the flag unchanged.
        if (isComingFromMainActivity)
            sharedPreferencesManager.setUserBioShowMain(true);
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view == buttonContinue) {
            goToPermissionGrant();
        } else if (view == textViewSkip) {
            skipProfileBio();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The build configuration decides the status bar colour before the layout is inflated.
        if (BuildConfig.APP.shouldSetStatusBarColorWhite()) {
            SystemUIExtensionsKt.applyStatusBar(this, getWindow(), R.color.white);
        }
        // Setting layout
        setContentView(R.layout.activity_profile_bio);

        // Initializing ButterKnife
        ButterKnife.bind(this);

        initOnClicks();

        // A null result here is allowed; Continue then fetches the profile from the server.
        userProfile = Utilities.getUserProfile(
                this);

        // A missing extra counts as false, giving the sign-up behaviour.
        isComingFromMainActivity = getIntent().getBooleanExtra("isComingFromMainActivity", false);

        if (isComingFromMainActivity) {
            // INVISIBLE rather than GONE keeps the layout space the skip text used.
            textViewSkip.setVisibility(View.INVISIBLE);
        }

        // A missing extra counts as an existing user, so the sign-up progress bar stays hidden.
        isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);

        if (!isExistingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Skips saving entirely: no profile request is made, only welcome settings are fetched before
     * leaving for MainActivity.
     */
    void skipProfileBio() {

        // getWelcomeSettings
        Utilities.showProgressDialog(ProfileBioActivity.this);
        repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
            @Override
            public void onError(APIError error) {
                Utilities.dismissProgressDialog();
                if (error != null && error.getMessage() != null && !isDestroyed()) {
                    Utilities.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onWelcomeSettings(APIWelcomeSettings appWelcomeSettings) {
                Utilities.dismissProgressDialog();
                Utilities.saveWelcomeSettings(ProfileBioActivity.this, appWelcomeSettings);
                if (appWelcomeSettings != null && appWelcomeSettings.getCoinInfo() != null) {
                    coinInfoManager.setCoinInfo(appWelcomeSettings.getCoinInfo(),
                            40);
                }
                // Flags are written only after settings load successfully, so a failed request
                // leaves the user here with nothing recorded and skip can be retried.
                sharedPreferencesManager.setUserBioSet(false);
                sharedPreferencesManager.setUserBioShowMain(true);

                Intent intent = new Intent(ProfileBioActivity.this, MainActivity.class);
                intent.putExtra("isExistingUser", isExistingUser);

                // Clear back stack
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivitySafely(ProfileBioActivity.this, intent);
                // Finishing after the start removes this screen even though the task is being
                // cleared.
                finish();
            }
        });
    }
}
