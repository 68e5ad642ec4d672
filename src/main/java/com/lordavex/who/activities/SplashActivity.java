/*
 * Runs the launch screen: it picks a theme from a stored flag, loads startup data, then sends the
 * user to the next screen. A logged-out user gets one welcome-settings fetch and is sent to
 * LoginActivity. A logged-in user starts two independent branches. The first fetches welcome
 * settings and the user entry together, then the self profile. The second fetches the goddess
 * list. Each branch bumps requestCount when it finishes, and continueProcess navigates once the
 * count reaches 2. Load failures show a toast, then either open a retry dialog that recreates the
 * activity or close the splash; a failure without a message opens the retry dialog alone.
 * onResume writes the theme flag that the next launch reads.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.startup.AppInitializer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.analytics.FailureReason;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APITaskHelper;
import com.lordavex.who.api.APITaskHelperResultless;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.fragments.WelcomeErrorDialogFragment;
import com.lordavex.who.function.FunctionListener;
import com.lordavex.who.function.discover.DiscoverFunctionService;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.request.discover.GetGoddessesRequest;
import com.lordavex.who.model.response.discover.GetGoddessResponse;
import com.lordavex.who.stream.model.APIUser;
import com.lordavex.who.ui.applystreamer.ApplyStreamerActivity;
import com.lordavex.who.ui.login.LoginActivity;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.ui.profileselection.ProfileSelectionActivity;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity {

    private final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Lazy fields defer creating their object until the first get(); DoubleCheck.lazy in
     * SplashActivity_MembersInjector makes every later get() return that same instance.
     */
    @Inject
    Lazy<KeyValueStorage> keyValueStorage;
    @Inject
    Lazy<AppInitializer> appInitializer;
    @Inject
    Lazy<CoinLimitInfoManager> coinInfoManager;
    @Inject
    Lazy<AnalyticsManager> analyticsManager;
    @Inject
    Lazy<AppSessionManager> appSessionManager;
    /**
     * Injected directly rather than lazily; it answers login state and runs the welcome-settings,
     * user-entry and self-profile requests.
     */
    @Inject
    API repository;
    @Inject
    AnalyticsEventManager eventManager;
    /**
     * Supplies the goddess list, which is the second of the two completions continueProcess waits
     * for.
     */
    @Inject
    DiscoverFunctionService discoverFunctionService;

    private final int MAX_GODDESSES_SIZE = 4;

    /**
     * Counts finished startup branches for a logged-in user: one comes from the self-profile
     * callback (success or error) and one from the goddess call. For example, goddesses return
     * first (count 1, nothing happens), then the profile returns (count 2, navigation starts).
     */
    private int requestCount = 0;

    /**
     * Reads the branded-logo flag from storage and hands it to setTheme(Boolean); onResume stores
     * true in that flag after a resource failure, so the alternate theme applies from the next
     * creation.
     */
    private void checkBrandedLogoStyle() {
        keyValueStorage.get().<Boolean>readField(continuation -> keyValueStorage.get().isBrandedLogoStyleUsed(continuation), this::setTheme);
    }

    /**
     * Overload of Activity.setTheme that takes the stored flag. Only a true flag on a live
     * activity switches to the AppCompat light theme with a dark action bar; false leaves the
     * declared theme in place.
     */
    private void setTheme(Boolean isBrandedLogoStyleUsed) {
        if (isBrandedLogoStyleUsed && !isDestroyed()) {
            final int themeForStyle = R.style.Theme_AppCompat_Light_DarkActionBar;
            setTheme(themeForStyle);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBrandedLogoStyle();
        // getSupportActionBar returns null when the current theme has no action bar, hence the
        // check before hiding it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        analyticsManager.get().fetchGoogleAdId();

        // The Crashlytics user id is set only for a logged-in user, and any exception is swallowed
        // so that Crashlytics trouble cannot stop the launch.
        try {
            if (repository.isUserLoggedIn()) {
                FirebaseCrashlytics.getInstance().setUserId(repository.getCurrentUid());
            }
        } catch (Exception e) {
            //do nothing
        }
        repository.getAndSaveFirebaseAnalyticsId();
        // Login state decides the whole route: logged in runs the two-branch load ending in
        // continueProcess, logged out fetches welcome settings and goes straight to login.
        if (repository.isUserLoggedIn()) {
            Task<APITaskHelper<APIWelcomeSettings>> welcomeSettingsTask = repository.fetchWelcomeSettings();
            Task<APITaskHelperResultless> selfProfileTask = repository.fetchUserEntry();

            // whenAll finishes once both tasks have finished; the listener then reads each task's
            // own APITaskHelper result, whose isSuccess and getError carry the real outcome.
            Tasks.whenAll(welcomeSettingsTask, selfProfileTask).addOnCompleteListener(task ->
            {
                // Both results must report success before the profile step runs; otherwise the
                // else branch reports the first error that carries a message, or with none opens
                // the retry dialog.
                if (welcomeSettingsTask.getResult().isSuccess() && selfProfileTask.getResult().isSuccess()) {

                    if (welcomeSettingsTask.getResult().isSuccess() && selfProfileTask.getResult().isSuccess()) {
                        // The activity may have closed while the requests ran, so storing state
                        // and starting screens are skipped once it is destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        if (welcomeSettingsTask.getResult().getResult() != null) {

                            APIWelcomeSettings welcomeSettings = welcomeSettingsTask.getResult().getResult();

                            appSessionManager.get().updateWelcomeSettings(welcomeSettings);

                            if (welcomeSettings != null) {
                                // Each optional part is stored only when present, so a missing
                                // coin info or offer leaves whatever the coin manager already
                                // held.
                                if (welcomeSettings.getCoinInfo() != null) {
                                    coinInfoManager.get().setCoinInfo(welcomeSettings.getCoinInfo(), 72);
                                }
                                if (welcomeSettings.getMatchAllowanceOffer() != null) {
                                    coinInfoManager.get().setMatchAllowanceOffer(welcomeSettings.getMatchAllowanceOffer());
                                }
                                if (welcomeSettings.getMessageAllowanceOffer() != null) {
                                    coinInfoManager.get().setMessageAllowanceOffer(welcomeSettings.getMessageAllowanceOffer());
                                }
                                // Subscription product ids are stored only inside the non-empty
                                // in-app id check. For example, an empty in-app list with three
                                // subscription ids stores neither list.
                                if (welcomeSettings.getAllInappPurchaseProductIds() != null && !welcomeSettings.getAllInappPurchaseProductIds().isEmpty()) {
                                    coinInfoManager.get().setMatchList(welcomeSettings.getAllInappPurchaseProductIds());
                                    if (welcomeSettings.getAllSubPurchaseProductIds() != null && !welcomeSettings.getAllSubPurchaseProductIds().isEmpty()) {
                                        coinInfoManager.get().setMatchOfferList(welcomeSettings.getAllSubPurchaseProductIds());
                                    }
                                }
                                // Each search photo URL is handed to Glide with the application
                                // context rather than the activity, which finishes soon after.
                                if (welcomeSettings.getSearchUserPhotoUrlList() != null && !welcomeSettings.getSearchUserPhotoUrlList().isEmpty()) {
                                    for (String searchPhoto : welcomeSettings.getSearchUserPhotoUrlList()) {
                                        Glide.with(getApplicationContext()).load(searchPhoto).diskCacheStrategy(DiskCacheStrategy.DATA).submit();
                                    }
                                }
                            }
                        }

                        // The self profile is requested only after both startup tasks
                        // succeeded. Whether it succeeds or fails, its callback counts as this
                        // branch's single completion.
                        repository.getSelfProfile(new API.UserProfileListener() {
                            @Override
                            public void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo, boolean isMultiTurnedOn, boolean isPreloadChecked, boolean isInfoLoaded, boolean isAddMoreScreenPassed, APIAccountConnections accountConnections) {
                                if (!isDestroyed()) {
                                    try {
                                        // A failure here is logged and ignored, so the profile
                                        // is still stored below.
                                        FirebaseCrashlytics.getInstance().setCustomKey("email", userProfile.getUserKind());
                                    } catch (Exception e) {
                                        Timber.w(e, "failed to set userknd as Crashlytics." + "setUserEmail");
                                    }

                                    // Profile, allowances and coin data are saved before
                                    // requestCount moves. This lets the hasCompleteProfile and
                                    // isSelfBecomePopular checks in continueProcess see the
                                    // freshly loaded profile.
                                    appSessionManager.get().setUserProfile(userProfile);
                                    coinInfoManager.get().setMatchAllowance(matchAllowance);
                                    coinInfoManager.get().setMessageAllowance(messageAllowance);
                                    coinInfoManager.get().setCoinInfo(coinInfo, 73);
                                    coinInfoManager.get().setMultiTurnedOn(isMultiTurnedOn);
                                    coinInfoManager.get().setPreloadChecked(isPreloadChecked);
                                    coinInfoManager.get().setCoinInfoLoaded(isInfoLoaded);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SplashActivity.this);

                                    requestCount++;
                                    continueProcess();
                                }
                            }

                            @Override
                            public void onError(APIError error) {
                                // An error still counts as finished, so navigation proceeds
                                // with whatever state the managers already hold.
                                if (!isDestroyed()) {
                                    requestCount++;
                                    continueProcess();
                                }
                            }
                        });
                    }
                } else {
                    // A welcome-settings error takes priority over a user-entry error; only the
                    // welcome-settings case, or an error with no message, opens the retry dialog.
                    APIError welcomeSettingsError = welcomeSettingsTask.getResult().getError();
                    APIError selfProfileError = selfProfileTask.getResult().getError();
                    if (welcomeSettingsError != null && welcomeSettingsError.getMessage() != null) {
                        if (isDestroyed()) {
                            return;
                        }
                        eventManager.logAppEventWithDetails(AppEvent.APP_LAUNCHED, FailureReason.NOT_RETRIEVED_WELCOME_SETTINGS.name(), welcomeSettingsError.getMessage());
                        ContextExtensionKt.showToast(SplashActivity.this, welcomeSettingsError.getMessage(), null, Toast.LENGTH_LONG);
                        openWelcomeErrorDialog();
                    } else if (selfProfileError != null && selfProfileError.getMessage() != null) {
                        if (isDestroyed()) {
                            return;
                        }
                        eventManager.logAppEventWithDetails(AppEvent.APP_LAUNCHED, FailureReason.NOT_RETRIEVED_USER_ENTRY.name(), selfProfileError.getMessage());
                        ContextExtensionKt.showToast(SplashActivity.this, selfProfileError.getMessage(), null, Toast.LENGTH_LONG);

                        // No retry is offered on this path; the splash simply closes after the
                        // toast.
                        finish();
                    } else if (!isDestroyed()) {
                        // No message to show: the retry dialog tells the user on its own.
                        openWelcomeErrorDialog();
                    }
                }
            });

            // Runs in parallel with the whenAll chain above. Neither branch waits for the other,
            // and requestCount is where they meet.
            GetGoddessesRequest getGoddessesRequest = new GetGoddessesRequest(null, null, true);
            discoverFunctionService.getGoddesses(getGoddessesRequest, new FunctionListener<GetGoddessResponse>() {
                @Override
                public void onSuccess(GetGoddessResponse response) {
                    // Any answer counts as completion, a null list too (nothing to preload). Null
                    // entries and users without a private photo URL are skipped, and every other
                    // URL is handed to Glide.
                    if (response.getGoddesses() != null) {
                        List<APIUser> goddesses = response.getGoddesses();
                        for (APIUser goddess : goddesses) {
                            if (goddess != null && goddess.getUserPrivate() != null && goddess.getUserPrivate().getPpImageUrl() != null) {
                                Glide.with(getApplicationContext()).load(goddess.getUserPrivate().getPpImageUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit();
                            }
                        }
                    }
                    requestCount++;
                    continueProcess();
                }

                @Override
                public void onError(FunctionError error) {
                    // A failed goddess call still counts, so the goddess list is never required
                    // before navigation.
                    requestCount++;
                    continueProcess();
                }
            });
        } else {
            // Logged-out path: nothing is counted, and a single welcome-settings call leads
            // directly to LoginActivity.
            repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {

                @Override
                public void onError(APIError error) {
                    if (error != null && error.getMessage() != null) {
                        if (isDestroyed()) {
                            return;
                        }
                        eventManager.logAppEventWithDetails(AppEvent.APP_LAUNCHED, FailureReason.NOT_RETRIEVED_WELCOME_SETTINGS.name(), error.getMessage());
                        ContextExtensionKt.showToast(SplashActivity.this, error.getMessage(), null, Toast.LENGTH_LONG);
                        // Retry in the dialog recreates the activity, which reruns onCreate and
                        // this fetch.
                        openWelcomeErrorDialog();
                    } else if (!isDestroyed()) {
                        openWelcomeErrorDialog();
                    }

                }

                @Override
                public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                    if (!isDestroyed()) {
                        eventManager.logAppEventWithScreen(AppEvent.APP_LAUNCHED, null);
                        //welcome settings loaded, continue navigation
                        appSessionManager.get().updateWelcomeSettings(welcomeSettings);
                        // The settings object goes to updateWelcomeSettings as received, but coin
                        // info and photos are read only from a non-null object.
                        if (welcomeSettings != null && welcomeSettings.getCoinInfo() != null) {
                            coinInfoManager.get().setCoinInfo(welcomeSettings.getCoinInfo(), 74);
                        }
                        if (welcomeSettings != null && welcomeSettings.getSearchUserPhotoUrlList() != null && !welcomeSettings.getSearchUserPhotoUrlList().isEmpty()) {
                            for (String searchPhoto : welcomeSettings.getSearchUserPhotoUrlList()) {
                                Glide.with(getApplicationContext()).load(searchPhoto).diskCacheStrategy(DiskCacheStrategy.DATA).submit();
                            }
                        }
                        // finish removes the splash from the back stack, so pressing Back on the
                        // login screen does not return here.
                        startActivityWithLog(SplashActivity.this, new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes continueProcess copy the newest launch's extras into
        // the MainActivity intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        // A Resources.NotFoundException from super.onResume is caught instead of crashing. It is
        // passed to Timber inside its own guard, and the branded-logo flag is stored as true for
        // checkBrandedLogoStyle on the next creation.
        try {
            super.onResume();
        } catch (Resources.NotFoundException e) {
            try {
                Timber.e(e);
            } catch (Exception ignored) {
            }
            keyValueStorage.get().setBrandedLogoStyleUsed(true);
        }
    }

    /**
     * Called after each branch completion, but it acts only when requestCount is exactly 2. A
     * complete profile opens ProfileSelectionActivity, reordered to the front if already in the
     * task. Otherwise a self-popular user opens ApplyStreamerActivity in a new task that clears
     * this one. Otherwise MainActivity opens. Because of this order, hasCompleteProfile being true
     * wins even when isSelfBecomePopular is also true.
     */
    private void continueProcess() {
        if (requestCount == 2) {
            eventManager.logAppEventWithScreen(AppEvent.APP_LAUNCHED, null);
            Intent intent;
            if (appSessionManager.get().hasCompleteProfile()) {
                intent = new Intent(this, ProfileSelectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (appSessionManager.get().isSelfBecomePopular()) {
                intent = new Intent(this, ApplyStreamerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(this, MainActivity.class);
                // getExtras is null when the intent carries no extras, so copying is guarded.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
            }
            startActivityWithLog(this, intent);
            finish();
        }
    }

    /**
     * Shows the non-cancelable retry dialog. Any dialog already under this tag is removed first,
     * so repeated failures leave only one. commitAllowingStateLoss avoids the exception commit
     * throws after the state has been saved.
     */
    private void openWelcomeErrorDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existingFragment = fragmentManager.findFragmentByTag("WelcomeErrorDialogFragment");
        if (existingFragment != null) {
            fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
        }
        WelcomeErrorDialogFragment dialogFragment = new WelcomeErrorDialogFragment();
        dialogFragment.setCancelable(false);
        // recreate builds a fresh instance, so requestCount starts again at 0 and the whole load
        // reruns.
        dialogFragment.setRetryButtonClickListener(this::recreate);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialogFragment, "WelcomeErrorDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
