/*
 * Drives the gender step of onboarding: the user taps one of two cards to pick a gender, then
 * Continue sends it to the server with the cached or freshly fetched profile. After a successful
 * update the activity reloads the app configuration, and navigateAfterLogin uses its picture and
 * bio requirements to pick the next screen or simply finish. currentUser is shared by
 * fetchCurrentUser, submitGender and navigateAfterLogin, and selectedGender by the click handlers
 * and the success callback. Views must be bound in onCreate before listeners are set or the screen
 * is measured.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.DeviceInfo;
import com.galderio.meet.data.SessionToken;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

import java.util.HashMap;

public class GenderSelectActivity extends Activity implements View.OnClickListener {

    /**
     * Loaded from the local cache in onCreate, or set by fetchCurrentUser's success callback; it
     * stays null until one of those provides it, and both submitGender and navigateAfterLogin
     * dereference it.
     */
    private UserProfile currentUser;
    /**
     * When true, pressing Continue only shows a blocking dialog whose button resets it to false,
     * and no request is sent.
     */
    private boolean isSubmitting = false;
    //which gender selected
    private int selectedGender = 0; //1 for male, 2 for female
    /**
     * Read from the "isExistingUser" extra, defaulting to true, and forwarded to
     * ProfilePictureActivity.
     */
    private boolean existingUser;
    /**
     * When true, navigateAfterLogin finishes this screen instead of routing onward, returning the
     * user to whatever launched it.
     */
    private boolean isComingFromMain = false;

    /**
     * Filled in pixels by measureScreen; 0 means not yet measured, which hideIconOnSmallScreen
     * treats as a reason to skip its check.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Each annotated field is assigned by GenderSelectActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so all of them are null before that call.
     */
    @BindView(2131362708)
    LinearLayout linearLayoutSignUpProgress;
    @BindView(2131362515)
    ImageView imageViewMaleTick;
    @BindView(2131362503)
    ImageView imageViewFemaleTick;
    @BindView(2131362149)
    ConstraintLayout constraintLayoutMale;
    @BindView(2131362143)
    ConstraintLayout constraintLayoutFemale;
    @BindView(2131362015)
    Button buttonContinue;
    @BindView(2131362548)
    ImageView imageviewwIcon;

    /**
     * Records that gender is done, stores the returned profile, then decides the next step from
     * the saved config: a requirement of 0 marks that step done and seen, 1 makes it mandatory
     * when the matching currentUser field is empty, and any other value, or a null config, falls
     * through to MainActivity. For example, with pictureRequirement 1 and no picture URL,
     * ProfilePictureActivity opens; with both requirements 0, MainActivity opens.
     */
    private void navigateAfterLogin(UserProfile user) {
        AppPreferences.getInstance(this).setGenderSelected(true);

        AppUtils.saveUserProfile(this, user);

        AppConfig config = AppUtils.getAppConfig(this);

        if (config != null && config.getBioRequirement() == 0) {
            AppPreferences.getInstance(this).setBioStepDone(true);
            AppPreferences.getInstance(this).setBioStepSeen(true);
        }
        if (config != null && config.getPictureRequirement() == 0) {
            AppPreferences.getInstance(this).setPictureStepDone(true);
            AppPreferences.getInstance(this).setPictureStepSeen(true);
        }

        // The main screen already exists in this case, so finishing here avoids starting a second
        // MainActivity.
        if (isComingFromMain) {
            finish();
            return;
        }

        if (AppUtils.isNullOrEmpty(currentUser.getProfilePictureUrl()) && config != null && config.getPictureRequirement() == 1) {
            Intent i = new Intent(GenderSelectActivity.this, ProfilePictureActivity.class);
            i.putExtra("isExistingUser", existingUser);
            startActivity(i);
            finish();
            return;
        }

        // Reaching the bio step means the picture step is satisfied or not required, so it is
        // marked done before moving on.
        if (AppUtils.isNullOrEmpty(currentUser.getBio()) && config != null && config.getBioRequirement() == 1) {
            AppPreferences.getInstance(this).setPictureStepDone(true);
            AppPreferences.getInstance(this).setPictureStepSeen(true);

            Intent i = new Intent(GenderSelectActivity.this, ProfileBioActivity.class);
            startActivity(i);
            finish();
            return;
        }

        // Both optional steps are marked done and seen so later launches do not send the user back
        // to them.
        AppPreferences.getInstance(this).setPictureStepDone(true);
        AppPreferences.getInstance(this).setPictureStepSeen(true);

        AppPreferences.getInstance(this).setBioStepDone(true);
        AppPreferences.getInstance(this).setBioStepSeen(true);

        Intent i = new Intent(GenderSelectActivity.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity does
        // not return to onboarding screens.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();

    }

    /**
     * Estimates the diagonal in inches as the root of (width/xdpi)² + (height/ydpi)² and hides the
     * icon at 3.7 or less. For example 320 by 480 pixels at 160 dpi gives sqrt(2² + 3²) ≈ 3.61, so
     * the icon is hidden, while 1080 by 1920 at 480 dpi gives about 4.59 and it stays. Any
     * exception leaves the icon visible.
     */
    private void hideIconOnSmallScreen() {
        try {
            measureScreen();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float widthDpi = dm.xdpi;
            float heightDpi = dm.ydpi;
            int widthLogicalDensity = screenWidth;
            int heightLogicalDensity = screenHeight;

            if (widthLogicalDensity != 0 && heightLogicalDensity != 0) {
                double screenInches = Math.sqrt(Math.pow(widthLogicalDensity / widthDpi, 2)
                        + Math.pow(heightLogicalDensity / heightDpi, 2));

                if (Double.compare(screenInches, 3.7) <= 0) {
                    imageviewwIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    private void setClickListeners() {
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutFemale.setOnClickListener(this);
        buttonContinue.setOnClickListener(this);
    }

    /**
     * Used only when no profile is cached. Both callbacks hide the progress dialog; an error shows
     * the server message if there is one and closes the screen, since submitGender cannot proceed
     * without a profile. On success the user is cached and the session singleton receives the
     * tokens and flags before applyAccessToken runs.
     */
    private void fetchCurrentUser() {
        AppUtils.showProgressDialog(this);
        ApiClient.getInstance(this).fetchCurrentUser(new ApiClient.CurrentUserCallback() {
            @Override
            public void onError(ApiResponse error) {
                AppUtils.hideProgressDialog();
                // The callback may arrive after the activity is gone, in which case the toast and
                // finish are skipped.
                if (!isDestroyed()) {
                    if (error != null && error.getMessage() != null) {
                        AppUtils.showToast(GenderSelectActivity.this, error.getMessage(), 1);
                    }
                    finish();
                }
            }

            @Override
            public void onSuccess(UserProfile user, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessTokenC, boolean isExperiencedUser, boolean isAccessTokenOutDated) {
                currentUser = user;
                AppUtils.saveUserProfile(GenderSelectActivity.this, currentUser);

                UserSession sessionObject = UserSession.getInstance();
                sessionObject.setSessionToken(sessionToken);
                sessionObject.setDeviceInfo(deviceInfo);
                sessionObject.setAccessToken(accessTokenC);
                sessionObject.setExperiencedUser(isExperiencedUser);
                sessionObject.setAccessTokenOutdated(isAccessTokenOutDated);

                AppUtils.hideProgressDialog();

                AppConfig.applyAccessToken(accessTokenC, GenderSelectActivity.this);
            }
        });
    }

    /**
     * Starts from DisplayMetrics, then tries Display.getRealSize through reflection to get the
     * full physical size; if that lookup or call throws, the DisplayMetrics values remain.
     */
    private void measureScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            screenWidth = realSize.x;
            screenHeight = realSize.y;
        } catch (Exception ex) {
        }
    }

    void selectFemale() {
        imageViewMaleTick.setVisibility(View.GONE);
        imageViewFemaleTick.setVisibility(View.VISIBLE);
        selectedGender = 2;
    }

    /**
     * Has three outcomes: no gender chosen shows a toast, the in-flight flag shows a dialog, and
     * otherwise the profile gets the chosen gender and a preferred gender of 3 and is sent with
     * updateUser. Success fetches the app config, and both config outcomes hide the progress
     * dialog and call navigateAfterLogin, so a config failure still moves on using the previously
     * saved config.
     */
    void submitGender() {
        if (selectedGender == 0) {
            AppUtils.showToastResource(this, 2131886789, 1);
        } else if (isSubmitting) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(2131886420);
            builder.setCancelable(false);
            builder.setPositiveButton(2131886124, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isSubmitting = false;
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {

            AppUtils.showProgressDialog(this);
            isSubmitting = true;

            currentUser.setGender(selectedGender);
            currentUser.setPreferredGender(3);

            ApiClient.getInstance(this).updateUser(currentUser, null, new ApiClient.UpdateUserCallback() {
                @Override
                public void onError(ApiResponse error) {
                    // Analytics failures are swallowed so the progress dialog is still hidden
                    // afterwards; the event carries a "desc" attribute only when an error object
                    // exists, otherwise its attribute map is null.
                    try {
                        HashMap<String, Object> attributes = null;
                        if (error != null) {
                            attributes = new HashMap<>();
                            attributes.put("desc", error.getMessage());
                        }
                        Analytics.getInstance().logEvent(8, attributes);
                    } catch (Exception e) {
                    }
                    AppUtils.hideProgressDialog();
                    isSubmitting = false;
                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                        AppUtils.showToast(GenderSelectActivity.this, error.getMessage(), 1);
                    }
                }

                @Override
                public void onSuccess(UserProfile user, String customToken) {
                    // If the activity was destroyed before the reply, nothing else runs, including
                    // the config request and navigation.
                    if (!isDestroyed()) {
                        try {
                            //analytics event
                            if (selectedGender == 2) {
                                FirebaseAnalytics.getInstance(GenderSelectActivity.this).logEvent("gender_f", null);
                                AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                                Adjust.trackEvent(adjustEvent);
                            }
                        } catch (Exception e) {
                        }

                        //now load app configuration
                        ApiClient.getInstance(GenderSelectActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                            @Override
                            public void onError(ApiResponse error) {
                                AppUtils.hideProgressDialog();
                                navigateAfterLogin(user);
                            }

                            @Override
                            public void onSuccess(AppConfig appConfiguration) {
                                AppUtils.hideProgressDialog();

                                // The config is saved before navigateAfterLogin, which reads it
                                // through AppUtils.getAppConfig rather than taking it as an
                                // argument.
                                AppUtils.saveAppConfig(GenderSelectActivity.this, appConfiguration);
                                if (appConfiguration != null && appConfiguration.getSessionSettings() != null) {
                                    UserSession.getInstance().setSessionSettings(appConfiguration.getSessionSettings());
                                }

                                navigateAfterLogin(user);
                            }
                        });
                    }
                }
            });
        }
    }

    void selectMale() {
        imageViewMaleTick.setVisibility(View.VISIBLE);
        imageViewFemaleTick.setVisibility(View.GONE);
        selectedGender = 1;
    }

    /**
     * Dispatches by view identity against the bound fields, so clicks from any other view are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == constraintLayoutMale) {
            selectMale();
        } else if (v == constraintLayoutFemale) {
            selectFemale();
        } else if (v == buttonContinue) {
            submitGender();
        }
    }

    /**
     * Setup order matters: the content view must exist before ButterKnife.bind, and bind must
     * precede setClickListeners and hideIconOnSmallScreen, which use the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();

        // Clearing translucent status and drawing system bar backgrounds are needed for
        // setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // From Android M on, dark status bar icons are available, so one colour is paired with
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; older versions get only the other colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131100060));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099873));
        }

        setContentView(2131558435);
        ButterKnife.bind(this);
        setClickListeners();

        hideIconOnSmallScreen();

        if (getIntent().getExtras() != null) {
            isComingFromMain = getIntent().getExtras().getBoolean("isComingFromMainActivity", false);
        }

        currentUser = AppUtils.getUserProfile(this);
        if (currentUser == null) {
            fetchCurrentUser();
        }

        // Defaults to true, so the sign-up progress strip appears only when the caller explicitly
        // passes false.
        existingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if (!existingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }
    }
}
