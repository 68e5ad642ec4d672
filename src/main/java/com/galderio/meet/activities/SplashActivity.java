/*
 * Decides where the app goes at launch, based on whether the API client reports a logged-in user.
 * A logged-in user gets welcome settings and startup status fetched in parallel, followed by user
 * data and an optional coin check, before the main screen opens with the launch intent's extras.
 * Otherwise only welcome settings are loaded and the login screen opens. Fetched settings,
 * profile, config and token are written to the shared Session singleton and to saved storage
 * first, so the next screen finds them ready. Every async callback checks isDestroyed() before it
 * touches the activity.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.n.j_2;
import com.facebook.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiError;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.BalanceInfo;
import com.galderio.meet.api.CountryConfig;
import com.galderio.meet.api.StartupStatusResult;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.WelcomeSettings;
import com.galderio.meet.api.WelcomeSettingsResult;
import com.galderio.meet.utilities.CoinCheckManager;
import com.galderio.meet.utilities.DeviceIdManager;
import com.galderio.meet.utilities.IntegrityChecker;
import com.galderio.meet.utilities.Preferences;
import com.galderio.meet.utilities.Session;
import com.galderio.meet.utilities.Utils;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.ProviderStore;
import zendesk.core.Zendesk;

public class SplashActivity extends Activity {

    /**
     * Tag passed to the Utils log helpers by this activity and its callbacks.
     */
    private String logTag = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window is built with it. The
        // fallback theme applies whenever the custom-theme flag is off, which onResume sets when
        // the custom theme fails to load.
        if (!Preferences.getInstance(SplashActivity.this).isCustomThemeEnabled()) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }

        super.onCreate(savedInstanceState);

        // A device id is generated only when none is stored, so it stays the same across launches
        // once created.
        if (Preferences.getInstance(this).getDeviceId() == null) {
            DeviceIdManager.getInstance(SplashActivity.this).generateDeviceId();
        }

        // Crashlytics is tagged with the user id before the client is initialized; any failure
        // here is swallowed so crash reporting never blocks startup.
        try {
            if (ApiClient.getInstance(SplashActivity.this).isLoggedIn()) {
                FirebaseCrashlytics.getInstance().setUserId(ApiClient.getInstance(SplashActivity.this).getUserId());
            }
        } catch (Exception exception) {
            //do nothing
        }

        // Initialization runs once on every launch, before the logged-in branch below makes any
        // API calls.
        ApiClient.getInstance(SplashActivity.this).initialize();

        if (ApiClient.getInstance(this).isLoggedIn()) {
            try {
                // A failed integrity check is only recorded to Crashlytics; startup continues
                // regardless.
                IntegrityChecker.check(this);
            } catch (Exception integrityException) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(integrityException);
                } catch (Exception ignored) {
                    //ignored
                }
            }

            ApiClient apiClient = ApiClient.getInstance(this);
            // Both requests start here, before any result is awaited, so they run at the same time
            // instead of one after the other.
            Task<WelcomeSettingsResult> profileTask = apiClient.welcomeSettingsTask();
            Task<StartupStatusResult> profile2Task = apiClient.startupStatusTask();

            // whenAll completes only when both tasks have finished. Each task's own result object
            // then says whether its request succeeded.
            Tasks.whenAll(profileTask, profile2Task).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (profileTask.getResult().isSuccessful() && profile2Task.getResult().isSuccessful()) {
                        if (profileTask.getResult().isSuccessful() && profile2Task.getResult().isSuccessful()) {
                            // The activity may have been closed while the requests were in flight;
                            // returning here avoids saving data or starting screens from a
                            // destroyed activity.
                            if (isDestroyed()) {
                                return;
                            }
                            if (profileTask.getResult().getData() == null) {
                                return;
                            }

                            WelcomeSettings welcomeSettings = (WelcomeSettings) profileTask.getResult().getData();

                            // Settings are saved before the null check that follows, so saving
                            // happens even when the cast yields null.
                            Utils.saveWelcomeSettings(SplashActivity.this, welcomeSettings);
                            if (welcomeSettings != null) {
                                // Each section is copied into Session only when present, so a
                                // missing section leaves whatever Session already held.
                                if (welcomeSettings.getGeneralSettings() != null) {
                                    Session.getInstance().setGeneralSettings(welcomeSettings.getGeneralSettings());
                                }
                                if (welcomeSettings.getFeatureSettings() != null) {
                                    Session.getInstance().setFeatureSettings(welcomeSettings.getFeatureSettings());
                                }
                                if (welcomeSettings.getDisplaySettings() != null) {
                                    Session.getInstance().setDisplaySettings(welcomeSettings.getDisplaySettings());
                                }
                                // An empty entries list is treated like a missing one and does not
                                // overwrite earlier entries in Session.
                                if (welcomeSettings.getEntries() != null && welcomeSettings.getEntries().size() > 0) {
                                    Session.getInstance().setEntries(welcomeSettings.getEntries());
                                }
                                // Zendesk setup is optional; any exception it throws is recorded
                                // and the launch flow continues to user data loading.
                                try {
                                    setupZendeskIdentity(welcomeSettings);
                                } catch (Exception zendeskException) {
                                    try {
                                        FirebaseCrashlytics.getInstance().recordException(zendeskException);
                                    } catch (Exception ignored) {
                                        //ignored
                                    }
                                }

                                // preload images into the cache
                                if (welcomeSettings.getPreloadImageUrls() != null && welcomeSettings.getPreloadImageUrls().size() > 0) {
                                    // One request chain is built and fired per listed URL; nothing
                                    // waits on the results before navigation continues.
                                    for (String url : welcomeSettings.getPreloadImageUrls()) {
                                        b_2.v(SplashActivity.this.getApplicationContext()).u(url).f(j_2.c).F0();
                                    }
                                }
                            }
                            // User data loads only after the welcome settings are applied. Both
                            // callbacks end on the main screen, so a user-data failure does not
                            // stop a logged-in user from entering the app.
                            ApiClient.getInstance(SplashActivity.this).loadUserData(new ApiClient.UserDataCallback() {
                                @Override
                                public void onError(ApiError error) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    openMainScreen();
                                }

                                @Override
                                public void onSuccess(UserProfile userProfileResponse, AppConfig appConfigResponse,
                                        CountryConfig countryConfig, AccessToken accessToken,
                                        boolean referralBonusSettings, boolean showTopUpButton) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // The email is attached to crash reports only outside debug
                                    // mode. A failure to set it is logged and does not interrupt
                                    // the flow.
                                    if (!Utils.isDebugMode()) {
                                        try {
                                            FirebaseCrashlytics.getInstance().setCustomKey("email",
                                                    userProfileResponse.getEmail());
                                        } catch (Exception exception) {
                                            Utils.logError(logTag,
                                                    "failed to set userknd as Crashlytics.setUserEmail",
                                                    exception
                                            );
                                        }
                                    }

                                    // The profile is saved and the Session is filled before any
                                    // navigation, so MainActivity can read the profile, configs,
                                    // token and flags straight away.
                                    Utils.saveUserProfile(SplashActivity.this, userProfileResponse);
                                    Session session = Session.getInstance();
                                    session.setAppConfig(appConfigResponse);
                                    session.setCountryConfig(countryConfig);
                                    session.setAccessToken(accessToken);
                                    session.setReferralBonusSettings(referralBonusSettings);
                                    session.setShowTopUpButton(showTopUpButton);
                                    // The fresh access token is also passed to
                                    // WelcomeSettings.applyAccessToken along with this context.
                                    WelcomeSettings.applyAccessToken(accessToken, SplashActivity.this);
                                    // The coin check runs only when the manager says one is
                                    // required. Otherwise the main screen opens at once.
                                    if (CoinCheckManager.getInstance().isCheckRequired(SplashActivity.this)) {
                                        CoinCheckManager.getInstance()
                                                .checkCoins(SplashActivity.this, true, false,
                                                        (isValid, balanceInfo) -> coinCheckCallback(
                                                                isValid, balanceInfo
                                                        )
                                                );

                                    } else {
                                        openMainScreen();
                                    }
                                }

                                // The check's validity flag and balance are not used here:
                                // whatever the outcome, the main screen opens as long as the
                                // activity still exists.
                                private void coinCheckCallback(boolean isValid, BalanceInfo balanceInfo) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    openMainScreen();
                                }
                            });
                        }
                    } else {
                        // This branch runs when at least one request failed. The welcome-settings
                        // error is checked first, so if both failed only its message is shown.
                        ApiError profileError = profileTask.getResult().getError();
                        ApiError profile2Error = profile2Task.getResult().getError();
                        if (profileError
                                != null && profileError.getMessage() != null) {
                            if (isDestroyed()) {
                                return;
                            }
                            // The message is shown as a long toast, and the splash then closes
                            // without opening another screen.
                            Utils.showToast(SplashActivity.this,
                                    profileError.getMessage(),
                                    Toast.LENGTH_LONG
                            );
                            finish();
                            return;
                        }
                        // Reached only when the welcome-settings error has no message, so the
                        // startup-status error gets reported instead.
                        if (profile2Error != null && profile2Error.getMessage() != null) {
                            if (isDestroyed()) {
                                return;
                            }
                            Utils.showToast(SplashActivity.this,
                                    profile2Error.getMessage(),
                                    Toast.LENGTH_LONG
                            );
                            finish();
                            return;
                        }
                    }
                }
            });
        } else {
            // A logged-out user needs only the welcome settings; user data, integrity checks and
            // coin checks are skipped.
            ApiClient.getInstance(SplashActivity.this).loadWelcomeSettings(new ApiClient.WelcomeSettingsCallback() {
                @Override
                public void onError(ApiError error) {
                    // An error is reported and the splash closed only when the error carries a
                    // message; otherwise this callback does nothing.
                    if (error != null && error.getMessage() != null) {
                        if (isDestroyed()) {
                            return;
                        }
                        Utils.showToast(SplashActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        finish();
                    }
                }

                @Override
                public void onSuccess(WelcomeSettings welcomeSettings) {
                    if (isDestroyed()) {
                        return;
                    }
                    // Only the general section goes into Session on this path. Feature, display
                    // and entries sections are left as they were.
                    Utils.saveWelcomeSettings(SplashActivity.this, welcomeSettings);
                    if (welcomeSettings != null && welcomeSettings.getGeneralSettings() != null) {
                        Session.getInstance().setGeneralSettings(welcomeSettings.getGeneralSettings());
                    }

                    if (welcomeSettings != null && welcomeSettings.getPreloadImageUrls() != null && welcomeSettings
                            .getPreloadImageUrls().size() > 0) {
                        for (String url : welcomeSettings.getPreloadImageUrls()) {
                            b_2.v(SplashActivity.this.getApplicationContext()).u(url).f(j_2.c).F0();
                        }
                    }

                    // finish() after startActivity removes the splash from the back stack, so
                    // pressing back from login does not return to it.
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * Storing the newer intent means openMainScreen forwards the extras of the latest launch, not
     * only the first.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // A Resources.NotFoundException from super.onResume is caught, recorded, and turns off the
        // custom theme, so the next onCreate applies the fallback theme.
        try {
            super.onResume();
        } catch (Resources.NotFoundException exception) {
            try {
                FirebaseCrashlytics.getInstance().recordException(exception);
            } catch (Exception ignored) {
                //ignored
            }
            Preferences.getInstance(this).setCustomThemeEnabled(false);
        }
    }

    /**
     * Gives Zendesk an anonymous identity built from the identifier in the welcome settings. The
     * device is registered for push only if the push provider exists and says it is not yet
     * registered, so repeated launches do not register again.
     */
    private void setupZendeskIdentity(WelcomeSettings welcomeSettings) {
        if (welcomeSettings != null && welcomeSettings.getZendeskSettings() != null && welcomeSettings.getZendeskSettings()
                .getIdentifier() != null) {
            Identity identity = new AnonymousIdentity.Builder()
                    .withNameIdentifier(
                            welcomeSettings.getZendeskSettings().getIdentifier()).build();

            // The identity is set before the provider is fetched, so any push registration below
            // happens under this identity.
            Zendesk.INSTANCE.setIdentity(identity);
            ProviderStore providerStore = Zendesk.INSTANCE.provider();

            if (providerStore != null && providerStore.pushRegistrationProvider() != null
                    && !providerStore.pushRegistrationProvider()
                    .isRegisteredForPush()) {
                // The same identifier serves as both the name identifier and the device identifier
                // for push registration.
                providerStore.pushRegistrationProvider()
                        .registerWithDeviceIdentifier(
                                welcomeSettings.getZendeskSettings().getIdentifier(), new ZendeskCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // The result callback only logs, and only while the
                                        // activity still exists.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        Utils.logDebug(logTag, String
                                                .format("zendesk registerWithDeviceIdentifier onSuccess - result: %s",
                                                        result
                                                ));
                                    }

                                    @Override
                                    public void onError(ErrorResponse errorResponse) {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        Utils.logWarning(logTag,
                                                "zendesk registerWithDeviceIdentifier onError");
                                    }
                                }
                        );
            }
        } else {
            // Without an identifier the Zendesk identity and push setup are skipped entirely; only
            // a warning is logged.
            Utils.logWarning(logTag, "welcomeSettings zendesk getIdentifier is null");
        }
    }

    /**
     * Every successful logged-in path ends here. The splash finishes so it leaves the back stack.
     */
    private void openMainScreen() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Extras from the current intent, such as those stored by onNewIntent, are copied so
        // MainActivity receives whatever data the app was launched with.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
