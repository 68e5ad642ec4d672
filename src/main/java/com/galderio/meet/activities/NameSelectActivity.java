/*
 * Collects a display name during onboarding, saves it to the server as part of the user profile,
 * then sends the user to the next setup screen. onCreate loads the cached profile and reads the
 * intent flags. A Continue click runs validateAndSubmit, which first fetches user data if no
 * profile is cached. submitName then updates the profile and refreshes the app config and user
 * data, and proceedToNextScreen picks the next activity from the config and the profile. The
 * session field is shared by all these callbacks and is replaced whenever fresh user data arrives.
 * A progress dialog is shown before requests and dismissed in the callbacks.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.util.HashMap;

public class NameSelectActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.editTextName)
    EditText editTextName;

    @BindView(R.id.linearLayoutSignUpProgress)
    LinearLayout linearLayoutSignUpProgress;

    @BindView(R.id.buttonContinue)
    Button buttonContinue;

    /**
     * The profile being edited. It comes from storage in onCreate and can still be null until
     * validateAndSubmit fetches one. After a successful update it is replaced with the server's
     * copy.
     */
    private UserProfile session;
    /**
     * Read from the "isComingFromMainActivity" extra. When true, proceedToNextScreen only closes
     * this screen and skips the rest of onboarding routing.
     */
    private boolean comingFromMain = false;
    /**
     * Read from the "isExistingUser" extra, which defaults to true. False makes the signup
     * progress bar visible, and the value is passed on to LanguageSelectActivity and
     * GenderSelectActivity.
     */
    private boolean existingUser;

    /**
     * A config requirement of 0 marks the bio or picture step as both shown and completed, so
     * later screens skip it. When the config is null neither step is marked. Routing is then
     * checked in a fixed order: languages, gender, picture, bio, and finally the main screen. Each
     * branch marks the steps it passes over as completed before finishing this activity.
     */
    private void proceedToNextScreen() {
        AppConfig appConfig = AppUtils.getAppConfig(this);
        if(appConfig != null && appConfig.getBioRequirement() == 0) {
            AppPreferences.getInstance(NameSelectActivity.this).setBioStepShown(true);
            AppPreferences.getInstance(NameSelectActivity.this).setBioStepCompleted(true);
        }
        if(appConfig != null && appConfig.getPictureRequirement() == 0) {
            AppPreferences.getInstance(NameSelectActivity.this).setPictureStepShown(true);
            AppPreferences.getInstance(NameSelectActivity.this).setPictureStepCompleted(true);
        }
        if(comingFromMain) {
            finish();
        } else {
            // The languages check comes first. For example, a config listing two languages always
            // goes to LanguageSelectActivity, whatever the gender, picture or bio state is.
            if(appConfig != null && appConfig.getLanguages() != null && appConfig.getLanguages().size() > 0) {
                Intent intent = new Intent(this, LanguageSelectActivity.class);
                intent.putExtra("isExistingUser", existingUser);
                startActivity(intent);
                finish();
            }
            else {
                // session is non-null here because submitName only reaches this method after
                // writing into it. A gender value of 0 routes to GenderSelectActivity.
                if(session.getGender() == 0) {
                    AppPreferences.getInstance(NameSelectActivity.this).setLanguageStepCompleted(true);
                    Intent intent = new Intent(this, GenderSelectActivity.class);
                    intent.putExtra("isExistingUser", existingUser);
                    startActivity(intent);
                    finish();
                } else if (AppUtils.isNullOrEmpty(session.getProfilePicture()) && appConfig != null && appConfig.getPictureRequirement() == 1) {
                    AppPreferences.getInstance(NameSelectActivity.this).setGenderStepCompleted(true);
                    AppPreferences.getInstance(NameSelectActivity.this).setLanguageStepCompleted(true);
                    startActivity(new Intent(NameSelectActivity.this, ProfilePictureActivity.class));
                    finish();
                } else if (AppUtils.isNullOrEmpty(session.getBio()) && appConfig != null && appConfig.getBioRequirement() == 1) {
                    AppPreferences.getInstance(NameSelectActivity.this).setGenderStepCompleted(true);
                    AppPreferences.getInstance(NameSelectActivity.this).setLanguageStepCompleted(true);
                    AppPreferences.getInstance(NameSelectActivity.this).setPictureStepShown(true);
                    AppPreferences.getInstance(NameSelectActivity.this).setPictureStepCompleted(true);
                    startActivity(new Intent(NameSelectActivity.this, ProfileBioActivity.class));
                    finish();
                } else {
                    AppUtils.showProgressDialog(NameSelectActivity.this);
                    ApiClient.getInstance(NameSelectActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                        @Override
                        public void onError(ApiResponse apiResponse) {
                            // The dialog is dismissed even if the activity is already destroyed;
                            // only the toast is guarded.
                            AppUtils.dismissProgressDialog();
                            if(apiResponse != null && apiResponse.getMessage() != null) {
                                if (!NameSelectActivity.this.isDestroyed()) {
                                    AppUtils.showToast(NameSelectActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(AppConfig appConfig) {
                            AppUtils.dismissProgressDialog();
                            // The fresh config is stored, and its user settings are pushed into
                            // the shared UserSession.
                            AppUtils.saveAppConfig(NameSelectActivity.this, appConfig);
                            if (appConfig != null && appConfig.getUserSettings() != null) {
                                UserSession userSession = UserSession.getInstance();
                                userSession.setUserSettings(appConfig.getUserSettings());
                            }
                            // All onboarding steps are marked completed so later launches treat
                            // setup as finished.
                            AppPreferences.getInstance(NameSelectActivity.this).setGenderStepCompleted(true);
                            AppPreferences.getInstance(NameSelectActivity.this).setLanguageStepCompleted(true);
                            AppPreferences.getInstance(NameSelectActivity.this).setPictureStepShown(true);
                            AppPreferences.getInstance(NameSelectActivity.this).setPictureStepCompleted(true);
                            AppPreferences.getInstance(NameSelectActivity.this).setBioStepShown(true);
                            AppPreferences.getInstance(NameSelectActivity.this).setBioStepCompleted(true);
                            Intent intent = new Intent(NameSelectActivity.this, MainActivity.class);
                            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back
                            // from the main screen cannot return to onboarding.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * The trimmed name is written into the shared profile with profile state 3, and the whole
     * profile is sent. A non-empty state string in the reply means the name was not accepted: its
     * message is shown and the field is cleared. An empty state string leads to a config refresh,
     * marking the name step completed, saving the returned profile and refreshing user data.
     * proceedToNextScreen runs after that refresh whether it succeeds or fails.
     */
    private void submitName(String name) {
        session.setName(name.trim());
        session.setProfileState(3);
        ApiClient.getInstance(NameSelectActivity.this).updateProfile(session, null, new ApiClient.ProfileUpdateCallback() {
            @Override
            public void onError(ApiResponse apiResponse) {
                try {
                    // With a null response, event 7 is logged with a null map. Any exception
                    // thrown by analytics is swallowed so the error is still shown.
                    HashMap<String, Object> map = null;
                    if(apiResponse != null) {
                        map = new HashMap<>();
                        map.put("desc", apiResponse.getMessage());
                    }
                    Analytics.getInstance().logEvent(7, map);
                } catch (Exception e) {
                    // analytics failures are ignored
                }
                AppUtils.dismissProgressDialog();
                if(apiResponse != null && apiResponse.getMessage() != null) {
                    if (!NameSelectActivity.this.isDestroyed()) {
                        AppUtils.showToast(NameSelectActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile mSession, String state) {
                // If the activity was destroyed before the reply arrives, nothing happens, and the
                // progress dialog is not dismissed here.
                if(!NameSelectActivity.this.isDestroyed()) {
                    if (!AppUtils.isNullOrEmpty(state)) {
                        AppUtils.dismissProgressDialog();
                        // The rejected name is cleared from both the profile and the field, so the
                        // user must enter a new one.
                        session.setName(null);
                        editTextName.setText(null);
                        AppUtils.showMessageDialog(NameSelectActivity.this, state, false);
                    } else {
                        ApiClient.getInstance(NameSelectActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                            @Override
                            public void onError(ApiResponse apiResponse) {
                                if(!NameSelectActivity.this.isDestroyed()) {
                                    AppUtils.dismissProgressDialog();
                                    if (apiResponse != null && apiResponse.getMessage() != null) {
                                        AppUtils.showToast(NameSelectActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                                    }
                                }
                            }
                            @Override
                            public void onSuccess(AppConfig appConfig) {
                                // Unlike the error path, this success path does not check
                                // isDestroyed before saving and continuing.
                                AppUtils.saveAppConfig(NameSelectActivity.this, appConfig);
                                if (appConfig != null && appConfig.getUserSettings() != null) {
                                    UserSession userSession = UserSession.getInstance();
                                    userSession.setUserSettings(appConfig.getUserSettings());
                                }
                                AppUtils.dismissProgressDialog();
                                AppPreferences.getInstance(NameSelectActivity.this).setNameStepCompleted(true);
                                // The profile returned by the update is stored now. The user-data
                                // fetch below may overwrite it with a newer copy.
                                AppUtils.saveUserProfile(NameSelectActivity.this, mSession);
                                ApiClient.getInstance(NameSelectActivity.this).fetchUserData(new ApiClient.UserDataCallback() {
                                    @Override
                                    public void onError(ApiResponse apiResponse) {
                                        // A failed user-data refresh is not reported; routing
                                        // continues with the current session.
                                        if(!NameSelectActivity.this.isDestroyed()) {
                                            proceedToNextScreen();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(UserProfile mSession, SessionToken sessionToken, DeviceInfo deviceInfo,
                                                  AccessToken accessToken, boolean getSyntheticInitialPicturesCategory, boolean isNewUser) {
                                        if(!NameSelectActivity.this.isDestroyed()) {
                                            // The server copy replaces session, so
                                            // proceedToNextScreen checks the latest gender,
                                            // picture and bio. The tokens and flags are then
                                            // stored in UserSession, and the access token is
                                            // persisted.
                                            session = mSession;
                                            AppUtils.saveUserProfile(NameSelectActivity.this, session);
                                            UserSession userSession = UserSession.getInstance();
                                            userSession.setSessionToken(sessionToken);
                                            userSession.setDeviceInfo(deviceInfo);
                                            userSession.setAccessToken(accessToken);
                                            userSession.setSyntheticInitialPicturesCategory(getSyntheticInitialPicturesCategory);
                                            userSession.setNewUser(isNewUser);
                                            AppConfig.saveAccessToken(accessToken, NameSelectActivity.this);
                                            proceedToNextScreen();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The name is trimmed and must be at least 2 characters long. For example, " a " trims to "a"
     * and is rejected, while "Al" is accepted. With a cached profile the name is submitted
     * directly; otherwise user data is fetched first to obtain a profile to write into.
     */
    void validateAndSubmit() {
        String displayName = editTextName.getText().toString().trim();
        if(displayName.isEmpty() || displayName.length() < 2) {
            AppUtils.showToastFromResource(NameSelectActivity.this, R.string.valid_display_name, Toast.LENGTH_LONG);
        } else {
            if(session != null) {
                AppUtils.showProgressDialog(NameSelectActivity.this);
                submitName(displayName);
            } else {
                AppUtils.showProgressDialog(NameSelectActivity.this);
                ApiClient.getInstance(NameSelectActivity.this).fetchUserData(new ApiClient.UserDataCallback() {
                    @Override
                    public void onError(ApiResponse apiResponse) {
                        try {
                            HashMap<String, Object> map = null;
                            if(apiResponse != null) {
                                map = new HashMap<>();
                                map.put("desc", apiResponse.getMessage());
                            }
                            // A failed user-data fetch logs event 6, which is separate from event
                            // 7 for a failed profile update.
                            Analytics.getInstance().logEvent(6, map);
                        } catch (Exception e) {
                            // analytics failures are ignored
                        }
                        AppUtils.dismissProgressDialog();
                        if(apiResponse != null && apiResponse.getMessage() != null) {
                            if (!NameSelectActivity.this.isDestroyed()) {
                                AppUtils.showToast(NameSelectActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    @Override
                    public void onSuccess(UserProfile mSession, SessionToken sessionToken, DeviceInfo deviceInfo,
                                  AccessToken accessToken, boolean getSyntheticInitialPicturesCategory, boolean isNewUser) {
                        // session must be assigned before submitName, which writes the name into
                        // it and dereferences it.
                        session = mSession;
                        submitName(displayName);
                        // The tokens, device info and new-user flag from this fetch are stored in
                        // the shared UserSession, and the access token is persisted through
                        // AppConfig.
                        UserSession userSession = UserSession.getInstance();
                        userSession.setSessionToken(sessionToken);
                        userSession.setDeviceInfo(deviceInfo);
                        userSession.setAccessToken(accessToken);
                        userSession.setSyntheticInitialPicturesCategory(getSyntheticInitialPicturesCategory);
                        userSession.setNewUser(isNewUser);
                        AppConfig.saveAccessToken(accessToken, NameSelectActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the Continue button registers this listener, so other views are ignored.
        if(view == buttonContinue) {
            validateAndSubmit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucency is removed so the window draws its own status bar color. From API 23 on,
        // the background color is used with the light-status-bar flag for dark icons. Older
        // versions fall back to colorPrimaryDark.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_background));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_select_name);
        // Binding has to follow setContentView so the views exist. The listener registered below
        // needs buttonContinue to be bound already.
        ButterKnife.bind(this);
        buttonContinue.setOnClickListener(this);
        session = AppUtils.getUserProfile(NameSelectActivity.this);
        if(getIntent().getExtras() != null) {
            comingFromMain = getIntent().getExtras().getBoolean("isComingFromMainActivity", false);
        }
        // A missing extra counts as an existing user, which keeps the signup progress bar hidden.
        existingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if(!existingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }
    }
}
