/*
 * Collects a display name during sign-up, or when reopened from the main screen, and then routes
 * the user to the next unfinished sign-up step. onCreate loads the locally stored profile and, if
 * the name was already recorded, skips the form and goes straight to continueSignUpProcess.
 * Otherwise the continue button leads to goToGenderSelect, which checks the text, fetches the
 * profile if none is stored, and calls updateUserName. updateUserName saves the name on the
 * server, refreshes welcome settings and the profile, then calls continueSignUpProcess, which
 * reads the saved welcome settings to pick the next screen.
 */
package com.lordavex.who.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.api.API;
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
 * ButterKnife binds this activity's views in onCreate, and Hilt injects its manager and API
 * fields. userProfile is the shared state that every network callback below reads or replaces.
 */
@AndroidEntryPoint
public class NameSelectActivity extends Hilt_NameSelectActivity implements View.OnClickListener {
    @BindView(R.id.button_continue)
    Button buttonContinue;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.page_content)
    View pageContent;
    @BindView(R.id.linearlayoutSignUpProgress)
    LinearLayout linearLayoutSignUpProgress;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    API repository;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    DiagnosticManager diagnosticManager;

    /**
     * Starts as the locally saved profile and may be null. goToGenderSelect fetches it when it is
     * null, and it is overwritten with the server copy after a successful name update.
     */
    private APIUserProfile userProfile;
    // if isExistingUser is false, this user is newly registered user and name
    // screen is the beginning of the sign up process.
    private boolean isExistingUser;
    /**
     * Read from the launching intent's extras. When true, continueSignUpProcess finishes right
     * after applying the skip flags instead of opening another step.
     */
    private boolean isComingFromMainActivity = false;

    /**
     * Picks the next screen in a fixed order: language, gender, profile picture, bio, and
     * otherwise the main screen after refreshing welcome settings. Each earlier step that is
     * passed over has its completed flag set first, so later screens treat it as done. For
     * example, with saved settings that list languages but have isLanguageSelectionDisabled true,
     * and a profile gender of 0, the language flag is set and the gender screen opens.
     */
    private void continueSignUpProcess() {
        // Comes from the locally saved copy and may be null. Every check that reads it guards
        // against null, so with null settings and a nonzero gender the code falls through to the
        // final server fetch.
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(this);

        // If bio setting is hidden, we skip it by setting bio completed as true.
        if ((settings != null)
                && (settings.getBioScreenMode() == 0)) {
            // A setting of 0 marks the bio step complete up front, setting both flags together,
            // whichever screen is chosen below.
            sharedPreferencesManager.setUserBioSet(true);
            sharedPreferencesManager.setUserBioShowMain(true);
        }

        // If profile picture setting is hidden, we skip it by setting profile picture completed as true.
        if ((settings != null)
                && (settings.getPictureScreenMode() == 0)) {
            sharedPreferencesManager.setUserPictureSet(true);
            sharedPreferencesManager.setUserPictureShowMain(true);
        }

        // The skip flags above are applied before this return, so a user sent here from the main
        // screen still gets hidden steps marked done.
        if (isComingFromMainActivity) {
            finish();
            return;
        }

        // If language setting is not skipped, we show select language screen.
        if ((settings != null)
                && (settings.getRegionSuggestions() != null)
                && (settings.getRegionSuggestions().size() > 0)
                && !settings.isLanguageSelectionDisabled()) {
            // isExistingUser is forwarded so the next screen gets the same sign-up state. This
            // activity is finished so that back does not return to it.
            Intent intent = new Intent(NameSelectActivity.this, LanguageSelectActivity.class);
            intent.putExtra("isExistingUser", isExistingUser);
            startActivity(intent);
            finish();
        } else {
            // If user gender is not set, we show select gender screen.
            if (userProfile.getGender() == 0) {
                // If language setting is disabled,
                // we skip it by setting language select completed flag as true
                sharedPreferencesManager.setUserLanguageSet(true);

                // Reached when languages are absent, empty or skipped, so the language flag is set
                // before moving on to gender selection.
                Intent intent = new Intent(NameSelectActivity.this, GenderSelectActivity.class);
                intent.putExtra("isExistingUser", isExistingUser);
                startActivity(intent);
                finish();
            } else {
                // Opens the picture screen only when the profile picture URL is null or empty and
                // getPictureScreenMode() is exactly 1. Any other value falls through to the bio
                // check.
                if (Utilities.isNullOrEmpty(userProfile.getPpImageUrl())
                        && (settings != null)
                        && (settings.getPictureScreenMode() == 1)) {
                    // If language and gender settings are disabled, we skip these settings
                    // by setting language and gender select completed flag as true
                    sharedPreferencesManager.setUserLanguageSet(true);
                    sharedPreferencesManager.setUserGenderSet(true);
                    // If edit picture feature is enabled, we should show it.
                    startActivity(new Intent(NameSelectActivity.this, ProfilePictureActivity.class));
                    finish();
                } else {
                    // Same pattern for bio: only a null or empty bio with getBioScreenMode() 1
                    // opens the bio screen. The picture flags are set because that step is being
                    // passed over.
                    if (Utilities.isNullOrEmpty(userProfile.getBio())
                            && (settings != null)
                            && (settings.getBioScreenMode() == 1)) {
                        // If language, gender and picture settings are disabled,
                        // we skip these settings by setting these select completed flags as true
                        sharedPreferencesManager.setUserLanguageSet(true);
                        sharedPreferencesManager.setUserGenderSet(true);
                        sharedPreferencesManager.setUserPictureSet(true);
                        sharedPreferencesManager.setUserPictureShowMain(true);
                        startActivity(new Intent(NameSelectActivity.this, ProfileBioActivity.class));
                        finish();
                    } else {
                        // Final branch, where no step needs showing: fresh welcome settings are
                        // fetched before marking every step complete and opening the main screen.
                        // The dialog stays up until the callback answers.
                        Utilities.showProgressDialog(this);
                        repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                            @Override
                            public void onWelcomeSettings(APIWelcomeSettings settings) {
                                Utilities.dismissProgressDialog();
                                // The callback parameter shadows the outer settings, so the server
                                // copy is what gets saved here, and its coin info is forwarded
                                // only when present.
                                Utilities.saveWelcomeSettings(NameSelectActivity.this, settings);
                                if (settings != null && settings.getCoinInfo() != null) {
                                    coinInfoManager.setCoinInfo(settings.getCoinInfo(), 31);
                                }

                                // All six flags are set together so that no sign-up screen is
                                // treated as pending once the main screen opens.
                                sharedPreferencesManager.setUserLanguageSet(true);
                                sharedPreferencesManager.setUserGenderSet(true);
                                sharedPreferencesManager.setUserPictureSet(true);
                                sharedPreferencesManager.setUserPictureShowMain(true);
                                sharedPreferencesManager.setUserBioSet(true);
                                sharedPreferencesManager.setUserBioShowMain(true);

                                Intent intent = new Intent(NameSelectActivity.this, MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes the sign-up activities
                                // from the task. The main screen becomes the task's root, and back
                                // does not reopen sign-up.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(APIError error) {
                                Utilities.dismissProgressDialog();
                                // On failure the user stays on this screen with only a toast. The
                                // toast is skipped if the activity is already destroyed or the
                                // error has no description.
                                if ((error != null) && (error.getMessage() != null) &&
                                        !isDestroyed()) {
                                    Utilities.showToast(NameSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Sends the trimmed name and sign-up step 3 to the server, then on success refreshes welcome
     * settings and the full profile before routing onward. The caller must already have shown the
     * progress dialog, which these callbacks dismiss.
     */
    private void updateUserName(String name) {
        // Changes the shared userProfile in place, so the trimmed name is kept locally even if the
        // request later fails.
        userProfile.setName(name.trim());
        userProfile.setSignUpStep(3);
        repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
            @Override
            public void onProfileUpdated(APIUserProfile profile, String errorMessage) {
                // Callbacks can arrive after the activity is destroyed. Returning here avoids
                // touching its views or starting screens from a destroyed activity.
                if (isDestroyed()) return;

                // A successful call can still carry an error message. In that case the name is
                // cleared from both the profile and the field, so the user must enter another one.
                if (!Utilities.isNullOrEmpty(errorMessage)) {
                    Utilities.dismissProgressDialog();
                    userProfile.setName(null);
                    editTextName.setText(null);
                    Utilities.showDialogAndMaybeFinish(NameSelectActivity.this, errorMessage, false);
                } else {
                    // Welcome settings are fetched again after the name is accepted, because the
                    // routing below reads the saved copy.
                    repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                        @Override
                        public void onWelcomeSettings(APIWelcomeSettings settings) {
                            Utilities.saveWelcomeSettings(NameSelectActivity.this, settings);
                            if (settings != null && settings.getCoinInfo() != null) {
                                coinInfoManager.setCoinInfo(settings.getCoinInfo(), 29);
                            }
                            Utilities.dismissProgressDialog();
                            // Recording the name flag means a later onCreate hides the form and
                            // goes straight to routing.
                            sharedPreferencesManager.setUserNameSet(true);
                            Utilities.saveUserProfile(NameSelectActivity.this, profile);

                            // Update local UserProfile variable with new data on server immediately
                            repository.getSelfProfile(new API.UserProfileListener() {
                                @Override
                                public void onProfileLoaded(APIUserProfile fullProfile, APIMatchAllowance matchAllowance,
                                                      APIMessageAllowance messageAllowance,
                                                      APICoinInfo coinInfo, boolean isVideoEnabled,
                                                      boolean isPhotoEnabled, boolean isCallEnabled,
                                                      boolean screenShotResult, APIAccountConnections connections) {
                                    // The server copy replaces the locally edited profile, so
                                    // continueSignUpProcess decides using current gender, name and
                                    // bio values.
                                    if (isDestroyed()) return;
                                    userProfile = fullProfile;
                                    Utilities.saveUserProfile(NameSelectActivity.this, fullProfile);
                                    coinInfoManager.setMatchAllowance(matchAllowance);
                                    coinInfoManager.setMessageAllowance(messageAllowance);
                                    coinInfoManager.setCoinInfo(coinInfo, 30);
                                    coinInfoManager.setVideoEnabled(isVideoEnabled);
                                    coinInfoManager.setPhotoEnabled(isPhotoEnabled);
                                    coinInfoManager.setCallEnabled(isCallEnabled);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, NameSelectActivity.this);
                                    continueSignUpProcess();
                                }

                                @Override
                                public void onError(APIError error) {
                                    if (isDestroyed()) return;
                                    // If the profile refresh fails, routing still proceeds with
                                    // the local profile, which already holds the new name.
                                    continueSignUpProcess();
                                }
                            });
                        }

                        @Override
                        public void onError(APIError error) {
                            if (isDestroyed()) return;
                            Utilities.dismissProgressDialog();
                            if ((error != null) && (error.getMessage() != null)) {
                                Utilities.showToast(NameSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(APIError error) {
                // Diagnostic logging is wrapped so that any exception it throws is swallowed and
                // cannot stop the dialog dismissal and toast below. params stays null when there
                // is no error object.
                try {
                    HashMap<String, String> params = null;
                    if (error != null) {
                        params = new HashMap<>();
                        params.put("desc", error.getMessage());
                    }
                    diagnosticManager.logDiagnostic(7, params);
                } catch (Exception e) {}

                Utilities.dismissProgressDialog();
                if ((error != null) && (error.getMessage() != null) &&
                        !isDestroyed()) {
                    Utilities.showToast(NameSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Only checks the typed name and starts the save. The next screen is chosen later by
     * continueSignUpProcess.
     */
    void goToGenderSelect() {
        String userName = editTextName.getText().toString().trim();
        // The name is trimmed first, so "  A " has length 1 and is rejected, while " Al " becomes
        // "Al" and passes. An empty field also fails.
        if (userName.isEmpty() || (userName.length() < 2)) {
            Utilities.showToastResource(this, R.string.name_cannot_be_empty, Toast.LENGTH_LONG);
        } else {
            // Both branches show the progress dialog before the request, and updateUserName relies
            // on that dialog being open.
            if (userProfile != null) {
                Utilities.showProgressDialog(this);
                updateUserName(userName);
            } else {
                Utilities.showProgressDialog(this);
                repository.getSelfProfile(new API.UserProfileListener() {
                    @Override
                    public void onProfileLoaded(APIUserProfile profile, APIMatchAllowance matchAllowance,
                                          APIMessageAllowance messageAllowance, APICoinInfo coinInfo,
                                          boolean isVideoEnabled, boolean isPhotoEnabled, boolean isCallEnabled,
                                          boolean screenShotResult, APIAccountConnections connections) {
                        // The profile must be assigned before updateUserName runs, because it
                        // writes into userProfile.
                        userProfile = profile;
                        updateUserName(userName);
                        coinInfoManager.setMatchAllowance(matchAllowance);
                        coinInfoManager.setMessageAllowance(messageAllowance);
                        coinInfoManager.setCoinInfo(coinInfo, 28);
                        coinInfoManager.setVideoEnabled(isVideoEnabled);
                        coinInfoManager.setPhotoEnabled(isPhotoEnabled);
                        coinInfoManager.setCallEnabled(isCallEnabled);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, NameSelectActivity.this);
                    }

                    @Override
                    public void onError(APIError error) {
                        try {
                            HashMap<String, String> params = null;
                            if (error != null) {
                                params = new HashMap<>();
                                params.put("desc", error.getMessage());
                            }
                            diagnosticManager.logDiagnostic(6, params);
                        } catch (Exception e) {}

                        Utilities.dismissProgressDialog();
                        if ((error != null) && (error.getMessage() != null) &&
                                !isDestroyed()) {
                            Utilities.showToast(NameSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is registered with this listener in onCreate, and other views
        // are ignored.
        if (v == buttonContinue) {
            goToGenderSelect();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flavor-dependent status bar color is applied before the layout is set.
        if (BuildConfig.APP.shouldSetStatusBarColorWhite()) {
            SystemUIExtensionsKt.applyStatusBar(this, getWindow(), R.color.white);
        }
        setContentView(R.layout.activity_nameselect);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        buttonContinue.setOnClickListener(this);

        userProfile = Utilities.getUserProfile(this);

        if (getIntent().getExtras() != null) {
            isComingFromMainActivity = getIntent().getExtras().getBoolean("isComingFromMainActivity", false);
        }

        // A missing extra defaults to true, so only callers that pass false are treated as new
        // sign-ups and see the progress layout.
        isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);

        if (!isExistingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }

        // If user name is already set, proceed with sign up process
        if (sharedPreferencesManager.isUserNameSet()) {
            // Hiding the button and content keeps the form from appearing while routing moves on
            // to the next screen.
            buttonContinue.setVisibility(View.GONE);
            pageContent.setVisibility(View.GONE);
            continueSignUpProcess();
        }
    }
}
