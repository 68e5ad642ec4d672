/*
 * Shows a login screen with a looping intro video behind it and a terms line in which two phrases
 * open policy pages, and runs a chain of server calls when the login button is tapped. startLogin
 * loads the app config, then the profile, then two profile results at the same time, and only when
 * both report success loads the user profile. It then stores the returned tokens and flags in the
 * UserSession singleton and opens NameSelectActivity, sometimes after a flow dialog. A failure at
 * a step hides the loading indicator and shows the error message as a toast when there is one. The
 * intro player is created in onCreate and released either just before leaving for the next screen
 * or in onDestroy.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.CoinCheckResponse;
import com.galderio.meet.data.DeviceInfo;
import com.galderio.meet.data.ProfileResult;
import com.galderio.meet.data.ProfileResult2;
import com.galderio.meet.data.SessionToken;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.utilities.AdsHelper;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.FlowDialogManager;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.UserSession;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.HashMap;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.ProviderStore;
import zendesk.core.Zendesk;

/**
 * Handles its own button taps through onClick. The three view fields stay null until
 * ButterKnife.bind runs in onCreate.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    /**
     * The bound fields are package-private rather than private so that LoginActivity_ViewBinding,
     * in the same package, can assign them directly.
     */
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.text_terms)
    TextView textTerms;
    @BindView(R.id.simpleExoPlayerView)
    PlayerView simpleExoPlayerView;

    /**
     * Shared API client used for every server call in the login chain. It is fetched in onCreate
     * and fetched again in startLogin if it is still null.
     */
    private ApiClient authManager;
    private String tag = LoginActivity.class.getSimpleName();
    /**
     * Null until initPlayer runs, and set back to null once released, so both release points can
     * test it and no player is released twice.
     */
    private SimpleExoPlayer player;

    /**
     * Sets an anonymous Zendesk identity keyed by the config's user id and, if the device is not
     * yet registered for push, registers it with that same id. When the config, its user or the
     * user id is null, it only logs a warning. startLogin calls it inside a try, so any exception
     * it throws is sent to Crashlytics and login carries on.
     */
    private void registerZendeskIdentity(AppConfig appConfig) {
        if (appConfig == null || appConfig.getUser() == null || appConfig.getUser().getId() == null) {
            AppUtils.logWarning(tag, "welcomeSettings zendesk getIdentifier is null");
        } else {
            Identity zendeskIdentity = new AnonymousIdentity.Builder()
                    .withNameIdentifier(appConfig.getUser().getId())
                    .build();
            Zendesk.INSTANCE.setIdentity(zendeskIdentity);
            // Enable Push Notifications
            ProviderStore zendeskProviders = Zendesk.INSTANCE.provider();
            // Each provider getter is checked for null in turn, and registration is skipped when
            // the device is already registered, so logging in again does not register it again.
            if (zendeskProviders != null
                    && zendeskProviders.pushRegistrationProvider() != null
                    && !zendeskProviders.pushRegistrationProvider().isRegisteredForPush()) {
                zendeskProviders.pushRegistrationProvider().registerWithDeviceIdentifier(appConfig.getUser().getId(), new ZendeskCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The callback can arrive after the activity has been destroyed, and these
                        // checks keep it from logging in that case.
                        if (!isDestroyed()) {
                            AppUtils.logInfo(tag, String.format("zendesk registerWithDeviceIdentifier onSuccess - result: %s", result));
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (!isDestroyed()) {
                            AppUtils.logWarning(tag, "zendesk registerWithDeviceIdentifier onError");
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the background player and attaches it to the view with playback controls hidden. The
     * video fills the view and is cropped where the aspect ratios differ.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(LoginActivity.this).build();
        // REPEAT_MODE_ONE replays the single intro clip without end.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setPlayer(player);
        // Play-when-ready is set before prepare, so playback begins by itself as soon as the media
        // is ready.
        player.setPlayWhenReady(true);

        // The raw resource is opened here, before the media source exists, so that getUri() below
        // returns its resolved uri; it is closed again once the uri is read. If opening fails the
        // player is never prepared and the background stays empty.
        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.intro));
        try {
            rawResourceDataSource.open(dataSpec);
            final Uri resolvedUri = rawResourceDataSource.getUri();
            rawResourceDataSource.close();

            // Create a DataSource.Factory that returns the underlying RawResourceDataSource
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    // The factory hands back this one instance on every call,
                    // rather than a fresh data source each time.
                    return rawResourceDataSource;
                }
            };

            // Create a MediaSource with the custom DataSource.Factory
            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(factory)
                    .createMediaSource(resolvedUri);

            // Prepare the player with the MediaSource
            player.prepare(mediaSource);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            // Either open or close can throw here. The stack trace is printed and login still
            // works, only without the background video.
            e.printStackTrace();
        }
    }

    /**
     * Turns two phrases of the login terms text into bold, dark gray links with no underline. The
     * first phrase opens the privacy URL and the second opens the terms-of-service URL, both in
     * GenericWebViewActivity. Each phrase is found with lastIndexOf, so if a phrase occurs more
     * than once only its last occurrence becomes a link.
     */
    private void setupTermsText() {
        // Initialize a new spannable string instance
        String terms = getResources().getString(R.string.login_terms);
        Spannable ssBuilder = new SpannableString(terms);
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL starts as the built-in default and is replaced by the saved config's
                // "privacy" entry when that entry exists. The config is read at tap time, so a
                // config saved by an earlier login attempt is used.
                Intent termsIntent = new Intent(LoginActivity.this, GenericWebViewActivity.class);
                String url = AppConfig.DEFAULT_URLS.get("privacy");
                AppConfig appConfig = AppUtils.getAppConfig(LoginActivity.this);
                if (appConfig != null && appConfig.getUrls() != null && appConfig.getUrls().containsKey("privacy")) {
                    url = appConfig.getUrls().get("privacy");
                }
                termsIntent.putExtra("url", url);
                termsIntent.putExtra("subtitle", AppUtils.formatSubtitle(getString(2131886649)));
                startActivity(termsIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) { // override updateDrawState
                // super first applies the default link color and underline, and the next two lines
                // override both.
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(Color.DKGRAY);
            }
        };

        StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
        // Both spans share this range. Example: if the phrase starts at index 40 and is 14
        // characters long, the bold and clickable spans both cover 40 to 54.
        int startIndexOfLink = terms.lastIndexOf(getString(2131886648));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either of
        // its edges.
        ssBuilder.setSpan(
                b,
                startIndexOfLink,
                startIndexOfLink + getString(2131886648).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(
                clickableSpanPolicy,
                startIndexOfLink,
                startIndexOfLink + getString(2131886648).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Works like the privacy span but reads the "tos" key and uses its own subtitle string.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent termsIntent = new Intent(LoginActivity.this, GenericWebViewActivity.class);
                String url = AppConfig.DEFAULT_URLS.get("tos");
                AppConfig appConfig = AppUtils.getAppConfig(LoginActivity.this);
                if (appConfig != null && appConfig.getUrls() != null && appConfig.getUrls().containsKey("tos")) {
                    url = appConfig.getUrls().get("tos");
                }
                termsIntent.putExtra("url", url);
                termsIntent.putExtra("subtitle", AppUtils.formatSubtitle(getString(2131886890)));
                startActivity(termsIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) { // override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(Color.DKGRAY);
            }
        };
        StyleSpan c = new StyleSpan(android.graphics.Typeface.BOLD);
        // startIndexOfLink is reused for the second phrase, and the end index is worked out once
        // here instead of inside each setSpan call.
        startIndexOfLink = terms.lastIndexOf(getString(2131886889));
        int endIndexOfLink = startIndexOfLink + getString(2131886889).length();
        ssBuilder.setSpan(
                c,
                startIndexOfLink,
                endIndexOfLink,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(
                clickableSpanTerms,
                startIndexOfLink,
                endIndexOfLink,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTerms.setText(ssBuilder);
        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick methods: the text
        // would look styled but do nothing.
        textTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts the login chain and returns at once, because each further step runs in a callback:
     * app config, then profile, then the two profile results together, then the user profile, and
     * last navigation. If there is no network or the activity is already destroyed, it only calls
     * AppUtils.showNoInternet.
     */
    void startLogin() {
        if (!isDestroyed() && AppUtils.isNetworkAvailable(this)) {
            // authManager is normally set in onCreate. This covers the case where it is still
            // null.
            if (authManager == null) {
                authManager = ApiClient.getInstance(this);
            }
            if (authManager != null) {
                // The indicator shown here is hidden again by the error callbacks, by the
                // failed-results branch and by the final success callback.
                AppUtils.showLoading(LoginActivity.this);
                authManager.loadAppConfig(new ApiClient.AppConfigCallback() {
                    @Override
                    public void onError(ApiResponse error) {
                        try {
                            // params stays null when error is null, so the event is logged without
                            // a description. Any exception from analytics is swallowed, so it
                            // cannot keep the loading indicator from being hidden.
                            HashMap<String, Object> params = null;
                            if (error != null) {
                                params = new HashMap<>();
                                params.put("desc", error.getMessage());
                            }
                            Analytics.getInstance().logEvent(4, params);
                        } catch (Exception ex) {
                        }
                        AppUtils.hideLoading();
                        if (error != null && error.getMessage() != null && !isDestroyed()) {
                            AppUtils.showToast(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        if (!isDestroyed()) {
                            // The first config is saved before the profile request. It is saved
                            // again later with the config carried by the first profile result.
                            AppUtils.saveAppConfig(LoginActivity.this, appConfig);
                            authManager.loadProfile(new ApiClient.ProfileCallback() {
                                @Override
                                public void onError(ApiResponse error) {
                                    try {
                                        HashMap<String, Object> params = null;
                                        if (error != null) {
                                            params = new HashMap<>();
                                            params.put("desc", error.getMessage());
                                        }
                                        Analytics.getInstance().logEvent(5, params);
                                    } catch (Exception ex) {
                                    }
                                    AppUtils.hideLoading();
                                    if (error != null && error.getMessage() != null && !isDestroyed()) {
                                        AppUtils.showToast(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                    }
                                }

                                @Override
                                public void onSuccess(boolean value) {
                                    if (!isDestroyed() && authManager != null) {
                                        // Both fetches are started before whenAll, so they run at
                                        // the same time. The listener fires once both have
                                        // finished, whether they succeeded or not.
                                        Task<ProfileResult> profileResultTask = authManager.fetchProfileResult();
                                        Task<ProfileResult2> profileResult2Task = authManager.fetchProfileResult2();
                                        Tasks.whenAll(profileResultTask, profileResult2Task).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (profileResultTask.getResult().isSuccess() && profileResult2Task.getResult().isSuccess()) {
                                                    //ProfileResult and ProfileResult2 is success
                                                    if (profileResultTask.getResult().isSuccess() && profileResult2Task.getResult().isSuccess()) {
                                                        try {
                                                            // If ad setup throws, the exception is sent to
                                                            // Crashlytics and login continues.
                                                            AdsHelper.initialize(LoginActivity.this);
                                                        } catch (Exception ex) {
                                                            try {
                                                                FirebaseCrashlytics.getInstance().recordException(ex);
                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                        // The first result's data is cast to AppConfig and
                                                        // replaces the config saved earlier. Each of its
                                                        // fields that is not null is then copied into
                                                        // UserSession.
                                                        AppConfig appConfig = (AppConfig) profileResultTask.getResult().getData();
                                                        AppUtils.saveAppConfig(LoginActivity.this, appConfig);
                                                        if (appConfig != null) {
                                                            if (appConfig.getSessionId() != null) {
                                                                UserSession.getInstance().setSessionId(appConfig.getSessionId());
                                                            }
                                                            if (appConfig.getDeviceId() != null) {
                                                                UserSession.getInstance().setDeviceId(appConfig.getDeviceId());
                                                            }
                                                            if (appConfig.getProfileImage() != null) {
                                                                UserSession.getInstance().setProfileImage(appConfig.getProfileImage());
                                                            }
                                                            if (appConfig.getFavorites() != null) {
                                                                // Favorites are stored, and the inventory cache
                                                                // refreshed, only when the list is not empty. An
                                                                // empty or null list leaves the session's earlier
                                                                // favorites as they were.
                                                                if (appConfig.getFavorites().size() > 0) {
                                                                    UserSession.getInstance().setFavorites(appConfig.getFavorites());
                                                                    InventoryCache.getInstance(LoginActivity.this).refresh();
                                                                }
                                                            }
                                                            try {
                                                                registerZendeskIdentity(appConfig);
                                                            } catch (Exception ex) {
                                                                try {
                                                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                                                } catch (Exception ignored) {

                                                                }
                                                            }
                                                        }
                                                        // Last server step. Its success callback supplies
                                                        // the user profile, the session token, device info,
                                                        // the access token, and the new-user and premium
                                                        // flags.
                                                        authManager.loadUserProfile(new ApiClient.ApiCallback4() {
                                                            @Override
                                                            public void onError(ApiResponse error) {
                                                                AppUtils.hideLoading();
                                                                if (error != null && error.getMessage() != null && !isDestroyed()) {
                                                                    AppUtils.showToast(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean isNewUser, boolean isPremium) {
                                                                // The intro video is stopped and released before the
                                                                // screen is left. Otherwise it is released when the
                                                                // activity is destroyed.
                                                                if (player != null) {
                                                                    player.stop();
                                                                    player.release();
                                                                    player = null;
                                                                }

                                                                // The profile is saved and each value from the
                                                                // callback is put on UserSession before any
                                                                // navigation starts.
                                                                AppUtils.hideLoading();
                                                                AppUtils.saveUserProfile(LoginActivity.this, userProfile);
                                                                UserSession userSession = UserSession.getInstance();
                                                                userSession.setSessionToken(sessionToken);
                                                                userSession.setDeviceInfo(deviceInfo);
                                                                userSession.setAccessToken(accessToken);
                                                                userSession.setNewUser(isNewUser);
                                                                userSession.setPremium(isPremium);
                                                                // The access token is also handed to
                                                                // AppConfig.saveAccessToken with this activity as
                                                                // the context, in addition to the in-memory session.
                                                                AppConfig.saveAccessToken(accessToken, LoginActivity.this);

                                                                // Check if we need to show FlowDial
                                                                if (FlowDialogManager.getInstance().shouldShow(LoginActivity.this)) {
                                                                    // Both branches open NameSelectActivity with
                                                                    // isExistingUser set to true and then finish this
                                                                    // activity. The dialog branch waits until the dialog
                                                                    // reports back before doing so.
                                                                    FlowDialogManager.getInstance().show(LoginActivity.this, true, false, (flowDialogSuccess, coinOpenResponse) -> {
                                                                        // FlowDial closed, navigate to NameSelectActivity
                                                                        openNameSelect(flowDialogSuccess, coinOpenResponse);
                                                                    });
                                                                } else {
                                                                    // No FlowDial, navigate directly to NameSelectActivity
                                                                    Intent nameSelectIntent = new Intent(LoginActivity.this, NameSelectActivity.class);
                                                                    nameSelectIntent.putExtra("isExistingUser", true);
                                                                    startActivity(nameSelectIntent);
                                                                    // finish takes the login screen off the back stack,
                                                                    // so pressing back on the next screen does not
                                                                    // return here.
                                                                    finish();
                                                                }
                                                            }

                                                            /**
                                                             * Navigate to NameSelectActivity after FlowDial
                                                             */
                                                            private void openNameSelect(boolean flowDialogSuccess, CoinCheckResponse coinOpenResponse) {
                                                                // The dialog can report back after this activity has
                                                                // been destroyed, and navigation is skipped in that
                                                                // case.
                                                                if (!isDestroyed()) {
                                                                    Intent nameSelectIntent = new Intent(LoginActivity.this, NameSelectActivity.class);
                                                                    nameSelectIntent.putExtra("isExistingUser", true);
                                                                    startActivity(nameSelectIntent);
                                                                    finish();
                                                                }
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    //ProfileResult or ProfileResult2 is failed
                                                    AppUtils.hideLoading();
                                                    // At most one toast is shown: the first result's
                                                    // error takes precedence. The activity finishes only
                                                    // in the branch that shows the second result's
                                                    // error.
                                                    ApiResponse profileError = profileResultTask.getResult().getError();
                                                    ApiResponse profile2Error = profileResult2Task.getResult().getError();
                                                    if (profileError != null && profileError.getMessage() != null && !isDestroyed()) {
                                                        AppUtils.showToast(LoginActivity.this, profileError.getMessage(), Toast.LENGTH_LONG);
                                                    } else if (profile2Error != null && profile2Error.getMessage() != null && !isDestroyed()) {
                                                        AppUtils.showToast(LoginActivity.this, profile2Error.getMessage(), Toast.LENGTH_LONG);
                                                        finish();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else {
            AppUtils.showNoInternet(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only buttonLogin sets this activity as its click listener, and only that button starts
        // the login chain.
        if (v == buttonLogin) {
            startLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // inflated layout. initPlayer and setupTermsText use the bound fields, so they must come
        // after bind.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initPlayer();
        setupTermsText();

        buttonLogin.setOnClickListener(this);
        // Called every time the activity is created. startLogin calls it again only when the
        // network is unavailable or the activity is destroyed.
        AppUtils.showNoInternet(this);
        authManager = ApiClient.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the player unless the success path has already done so; the null check prevents
        // a second release.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
