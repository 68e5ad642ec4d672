/*
 * Collects a profile bio, either during onboarding or when the screen is opened from MainActivity,
 * sends it to the server, and then either closes or moves on to MainActivity. onCreate reads the
 * cached profile and two intent extras that steer the flow. The continue button runs
 * continueOnboarding, which checks the text and, when no profile is cached, first fetches a
 * session so that saveBio has a profile to update. saveBio and skipOnboarding both fetch the app
 * config before starting MainActivity as a new task, and both record in AppPreferences whether a
 * bio was added and that this screen was shown.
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
import android.widget.TextView;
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

public class ProfileBioActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.edit_text_profile_bio)
    EditText editTextProfileBio;
    @BindView(R.id.text_view_skip)
    TextView textViewSkip;
    @BindView(R.id.linear_layout_sign_up_progress)
    LinearLayout linearLayoutSignUpProgress;
    @BindView(R.id.button_continue)
    Button buttonContinue;
    /**
     * True when the intent extra isComingFromMainActivity is set. In that case a saved bio just
     * finishes this screen, and the skip link is hidden.
     */
    private boolean comingFromMainActivity;
    /**
     * Read from the isExistingUser extra with a default of true, and passed on unchanged to
     * MainActivity.
     */
    private boolean existingUser;
    /**
     * Profile loaded through AppUtils in onCreate. A null value means continueOnboarding must
     * fetch a session first, and that fetch fills this field.
     */
    private UserProfile userProfile;

    private void setClickListeners() {
        buttonContinue.setOnClickListener(this);
        textViewSkip.setOnClickListener(this);
    }

    private void saveBio(String bio) {
        // The bio is trimmed before sending; text made only of spaces is already refused by the
        // check in continueOnboarding.
        userProfile.setBio(bio.trim());
        ApiClient.getInstance(this).updateProfile(userProfile, null, new ApiClient.UpdateProfileCallback() {
            @Override
            public void onSuccess(UserProfile newUserProfile, String message) {
                // The update answers asynchronously, so the screen may already be gone. In that
                // case nothing here runs, hideProgress included.
                if (!isDestroyed()) {
                    AppUtils.hideProgress();
                    AppUtils.saveUserProfile(ProfileBioActivity.this, newUserProfile);
                    // An empty message means the bio was accepted
                    if (AppUtils.isNullOrEmpty(message)) {
                        // Records in AppPreferences that a bio was added and that this screen has
                        // been shown.
                        AppPreferences.getInstance(ProfileBioActivity.this).setBioAdded(true);
                        AppPreferences.getInstance(ProfileBioActivity.this).setBioScreenShown(true);
                        AppUtils.saveUserProfile(ProfileBioActivity.this, newUserProfile);
                        // When opened from MainActivity the flow ends here. During onboarding the
                        // app config must be fetched before MainActivity is started.
                        if (comingFromMainActivity) {
                            finish();
                        } else {
                            // Progress was hidden above, so it is shown again for the config
                            // request.
                            AppUtils.showProgress(ProfileBioActivity.this);
                            ApiClient.getInstance(ProfileBioActivity.this).fetchAppConfig(new ApiClient.ConfigCallback() {
                                @Override
                                public void onSuccess(AppConfig appConfig) {
                                    AppUtils.hideProgress();
                                    AppUtils.saveAppConfig(ProfileBioActivity.this, appConfig);
                                    // Options are copied into UserSession only when both the
                                    // config and its options are present; otherwise the session
                                    // keeps the options it had.
                                    if(appConfig!=null && appConfig.getOptions()!=null) {
                                        UserSession.getInstance().setOptions(appConfig.getOptions());
                                    }
                                    Intent intent = new Intent(ProfileBioActivity.this, MainActivity.class);
                                    intent.putExtra("isExistingUser", existingUser);
                                    // NEW_TASK together with CLEAR_TASK makes MainActivity the
                                    // root of a fresh task, so Back from it cannot return to this
                                    // screen or to earlier ones.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onFailure(ApiResponse error) {
                                    AppUtils.hideProgress();
                                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                                        AppUtils.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                    }
                                }
                            });
                        }
                    } else {
                        // A non-empty message means the server refused the bio. The local copy and
                        // the input field are both cleared, and the message is shown in a dialog.
                        userProfile.setBio(null);
                        editTextProfileBio.setText(null);
                        AppUtils.showMessageDialog(ProfileBioActivity.this, message, false);
                    }
                }
            }

            @Override
            public void onFailure(ApiResponse error) {
                // The failure is logged with the error message under desc; with a null error the
                // event is logged with null arguments. Any exception from logging is ignored, so
                // hideProgress below still runs.
                HashMap<String, Object> arguments = null;
                try {
                    if(error!=null) {
                        arguments = new HashMap<>();
                        arguments.put("desc", error.getMessage());
                    }
                    Analytics.getInstance().logEvent(7, arguments);
                } catch (Exception e){
                }
                AppUtils.hideProgress();
                // The toast needs both a message and a live activity; otherwise the failure is
                // only logged.
                if (error != null && error.getMessage() != null && !isDestroyed()) {
                    AppUtils.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    void continueOnboarding() {
        String profileBio=editTextProfileBio.getText().toString();
        // An empty or blank field is refused. The toast asks for a bio, and no request is made.
        if(profileBio.trim().isEmpty() || profileBio.length()<1){
            AppUtils.showToastRes(this,R.string.please_write_your_bio,Toast.LENGTH_LONG);
            return;
        }
        // With a cached profile the bio is sent at once. Without one, a session is fetched first
        // so that saveBio has a profile to change.
        if (userProfile != null) {
            AppUtils.showProgress(this);
            saveBio(profileBio);
        } else {
            AppUtils.showProgress(this);
            ApiClient.getInstance(this).fetchSession(new ApiClient.SessionCallback() {
                @Override
                public void onSuccess(UserProfile userProfile, SessionToken session, DeviceInfo deviceInfo, AccessToken accessToken, boolean newDevice, boolean isLogin) {
                    // Stores the fetched profile in the field that saveBio reads; this must happen
                    // before saveBio is called.
                    ProfileBioActivity.this.userProfile = userProfile;
                    // The session token, device info, access token and login flags are kept in
                    // UserSession, and the access token is also saved through AppConfig, all
                    // before the bio is sent.
                    UserSession userSession = UserSession.getInstance();
                    userSession.setSessionToken(session);
                    userSession.setDeviceInfo(deviceInfo);
                    userSession.setAccessToken(accessToken);
                    userSession.setNewDevice(newDevice);
                    userSession.setLogin(isLogin);
                    AppConfig.saveAccessToken(accessToken, ProfileBioActivity.this);
                    // profileBio is the text read before the session request, so edits made while
                    // waiting are not sent.
                    saveBio(profileBio);
                }

                @Override
                public void onFailure(ApiResponse error) {
                    // Same logging as in saveBio, under a different event number.
                    HashMap<String, Object> arguments = null;
                    try {
                        if(error!=null) {
                            arguments = new HashMap<>();
                            arguments.put("desc", error.getMessage());
                        }
                        Analytics.getInstance().logEvent(6, arguments);
                    } catch (Exception e){
                    }
                    AppUtils.hideProgress();
                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                        AppUtils.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            });
        }

    }

    /**
     * Skipping still needs the app config. Only after the config arrives are bioAdded set to false
     * and bioScreenShown set to true and MainActivity started; on failure the user stays here and
     * sees a toast.
     */
    void skipOnboarding(){
        AppUtils.showProgress(this);
        ApiClient.getInstance(this).fetchAppConfig(new ApiClient.ConfigCallback() {
            @Override
            public void onSuccess(AppConfig appConfig) {
                AppUtils.hideProgress();
                AppUtils.saveAppConfig(ProfileBioActivity.this, appConfig);
                if(appConfig!=null && appConfig.getOptions()!=null) {
                    UserSession.getInstance().setOptions(appConfig.getOptions());
                }
                AppPreferences.getInstance(ProfileBioActivity.this).setBioAdded(false);
                AppPreferences.getInstance(ProfileBioActivity.this).setBioScreenShown(true);
                Intent intent = new Intent(ProfileBioActivity.this, MainActivity.class);
                intent.putExtra("isExistingUser", existingUser);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(ApiResponse error) {
                AppUtils.hideProgress();
                if (error != null && error.getMessage() != null && !isDestroyed()) {
                    AppUtils.showToast(ProfileBioActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from MainActivity, leaving with Back still counts as having
        // seen it. During onboarding, Back sets no flag.
        if (comingFromMainActivity)
            AppPreferences.getInstance(this).setBioScreenShown(true);

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing the view with the bound fields that setClickListeners
        // registered.
        if (view == buttonContinue) {
            continueOnboarding();
        } else if (view == textViewSkip) {
            skipOnboarding();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the translucent flag and asking to draw system bar backgrounds are needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Dark status bar icons exist only from API 23, so those versions get a white bar; older
        // versions get primaryDarkColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primaryDarkColor));
        }

        setContentView(R.layout.activity_profile_bio);
        // Binding must follow setContentView so that the views exist, and setClickListeners must
        // follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        setClickListeners();
        userProfile = AppUtils.getUserProfile(this);
        comingFromMainActivity = getIntent().getBooleanExtra("isComingFromMainActivity", false);
        // INVISIBLE hides the skip link but keeps its space in the layout.
        if (comingFromMainActivity)
            textViewSkip.setVisibility(View.INVISIBLE);
        // An absent extra counts as an existing user, so the sign-up progress is shown only when
        // the extra is explicitly false.
        existingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if (!existingUser)
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
    }
}
