/*
 * Hosts the signed-in home screen: a tab pager plus a header with coins, gender interest,
 * settings, messages and a payment-error banner. The premium flag and the app config extras decide
 * which tabs appear and in what order. onCreate builds the tabs, binds clicks, fetches the session
 * and handles a launch deep link. Each onResume then walks a priority chain that shows at most one
 * pending screen or dialog before refreshing badges and the header. Each dialog fragment is added
 * by tag after any older one with that tag is removed, and its callback returns to a private
 * result method here.
 */
package com.galderio.meet.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import angtrim.com.fivestarslibrary.FiveStarsDialog;
import angtrim.com.fivestarslibrary.NegativeReviewListener;
import angtrim.com.fivestarslibrary.ReviewListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.ChatPreferences;
import com.galderio.meet.api.CoinCheckResponse;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.OnlineStatus;
import com.galderio.meet.api.PaymentStatus;
import com.galderio.meet.api.RewardButtonInfo;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.SubscriptionPlan;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.VerificationInfo;
import com.galderio.meet.api.WelcomeCoinsInfo;
import com.galderio.meet.customviews.SwipeControlledViewPager;
import com.galderio.meet.fragments.AppRulesDialogFragment;
import com.galderio.meet.fragments.BuyCoinDialogFragment;
import com.galderio.meet.fragments.CallTabFragment;
import com.galderio.meet.fragments.FavoriteUsersFragment;
import com.galderio.meet.fragments.GenderInterestNewDialogFragment;
import com.galderio.meet.fragments.InboxFragment;
import com.galderio.meet.fragments.LeaderBoardPopularUserFragment;
import com.galderio.meet.fragments.PopularUsersTabFragment;
import com.galderio.meet.fragments.ProfileFragment;
import com.galderio.meet.fragments.SpecialOffersDialogFragment;
import com.galderio.meet.fragments.VerificationRequiredDialogFragment;
import com.galderio.meet.fragments.WelcomeCoinsDialogFragment;
import com.galderio.meet.utilities.AnalyticsManager;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.FlowDialogManager;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.MessageCountProvider;
import com.galderio.meet.utilities.OnlineStatusManager;
import com.galderio.meet.utilities.PresenceManager;
import com.galderio.meet.utilities.ProductPurchaseManager;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.RequestUpdates;
import zendesk.support.Support;
import zendesk.support.requestlist.RequestListActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener  {
    /**
     * Tag for the debug and error logs written from this screen.
     */
    private String logTag = MainActivity.class.getSimpleName();
    /**
     * These views are filled by ButterKnife.bind in onCreate, right after setContentView, and are
     * null before that; bindClickListeners, the tab listener and the header routines all depend on
     * them being bound.
     */
    @BindView
    LinearLayout linearLayoutGenderSelect;
    @BindView
    LinearLayout linearLayoutGenderSelectCoinUser;
    @BindView
    LinearLayout linearLayoutCoins;
    @BindView
    Button buttonSearch;
    @BindView
    AppCompatImageButton buttonSettingsCoinUser;
    @BindView
    AppCompatImageButton buttonSettings;
    @BindView
    TextView textViewGenderInterest;
    @BindView
    TextView textViewGenderInterestCoin;
    @BindView
    TextView textViewCoins;
    @BindView
    AppCompatImageButton buttonMessage;
    @BindView
    Button buttonMessageNumber;
    @BindView
    Button buttonSubscriptionPaymentErrorMain;
    @BindView
    ConstraintLayout constraintlayoutSubscriber;
    @BindView
    ConstraintLayout constraintLayoutCoin;
    @BindView
    TextView textviewTitleSubscriptionPaymentError;
    @BindView
    TextView textviewDescSubscriptionPaymentError;
    @BindView
    Button buttonMissingProfilePicture;
    @BindView
    Button buttonMissingProfileBio;
    @BindView
    ConstraintLayout subscriptionPaymentError;
    @BindView
    ImageButton imageButtonSlot;
    @BindView
    ImageButton popularRewardButton;

    /**
     * Created in setupTabs; every badge, styling and selection routine reads tabLayout, so none of
     * them may run before setupTabs has finished.
     */
    private TabLayout tabLayout;
    private SwipeControlledViewPager viewPager;
    /**
     * Holds the tab fragments in position order; built in setupTabs and set on the pager there.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Each tab fragment is built once in setupTabs and kept here so the activity can call into it
     * directly; a field stays null when its tab is not part of the chosen layout, which is why
     * callers check it first.
     */
    private CallTabFragment callTabFragment;
    private InboxFragment inboxFragment;
    public ProfileFragment profileFragment;
    private LeaderBoardPopularUserFragment leaderBoardFragment;
    private PopularUsersTabFragment popularUsersFragment;
    private FavoriteUsersFragment favoriteUsersFragment;
    /**
     * Set in onCreate from the shouldStartWithDiscoverTab extra, before setupTabs reads it to
     * choose which tab is selected first.
     */
    private boolean startsWithDiscoverTab;

    /**
     * Latest welcome-coins dialog opened by showWelcomeCoinsIfNeeded; onWelcomeCoinsResult checks
     * it is still attached and dismisses it on a successful claim.
     */
    private WelcomeCoinsDialogFragment welcomeCoinsFragment;
    /**
     * Guards showWelcomeCoinsIfNeeded against stacking a second dialog; claimFreeCoins clears it
     * as soon as a claim request is sent.
     */
    private boolean welcomeCoinsShowing;
    /**
     * Most recent instances of each dialog, kept so result callbacks can check isDetached and
     * dismiss the one that is showing; every show replaces the field with the new instance.
     */
    private GenderInterestNewDialogFragment genderInterestFragment;
    private BuyCoinDialogFragment buyCoinFragment;
    private AlertDialog permissionDialog;
    private SpecialOffersDialogFragment specialOffersFragment;
    private VerificationRequiredDialogFragment verificationFragment;

    /**
     * Number of support request updates last fetched by refreshUnreadCount, which also drives the
     * profile tab badge; it keeps the last value when a later fetch fails.
     */
    public int unreadMessageCount;

    /**
     * Limits the review prompt to one showing per activity instance; onCreate resets it.
     */
    private boolean reviewPromptShown = false;
    /**
     * Set once the subscription screen has been opened by a deep link or by the promo branch of
     * onResume, so that branch opens it at most once per activity instance.
     */
    private boolean subscriptionDialogShown = false;
    /**
     * Set when the user leaves the config alert without exiting; showBlockingAlert then stops
     * showing that alert for the rest of this instance.
     */
    private boolean paymentDialogDismissed = false;

    /**
     * Tab positions for the chosen layout. The defaults fit a call, inbox, profile order;
     * setupTabs rewrites them, and -1 marks a tab that is absent and therefore never equals a real
     * position.
     */
    private int callTabIndex = 0;
    private int inboxTabIndex = 1;
    private int profileTabIndex = 2;
    private int leaderBoardTabIndex = -1;
    private int popularTabIndex = -1;
    private int favoritesTabIndex = -1;
    /**
     * Set only when setupTabs actually adds the tab, and used to skip styling and scrolling for
     * tabs that do not exist.
     */
    private boolean hasPopularUsersTab;
    private boolean hasLeaderBoardTab;
    private boolean hasFavoritesTab;
    /**
     * True while setTabBarHidden has hidden the tab bar; a later resume outside the first session
     * uses it to show the bar again.
     */
    private boolean tabsHidden = false;

    /**
     * Limits the special offer dialog in onResume to one showing per activity instance.
     */
    private boolean specialOfferShown = false;
    /**
     * True for the three-tab layout, where profile sits at position 0 and the call tab has to be
     * selected explicitly at the end of setupTabs.
     */
    private boolean hasNoExtraTabs = false;
    /**
     * Status shown by the payment-error banner; openPaymentError serialises it with Gson for the
     * error screen. It is set from the app config in showPaymentError or from a deep link, and
     * cleared when either reports none.
     */
    private PaymentStatus subscriptionPaymentStatus;
    /**
     * Read once in onCreate, defaulting to true, and forwarded to the permission screen.
     */
    private boolean isExistingUser;

    /**
     * Time of the last back press in epoch milliseconds; it is 0 until the first press, so a first
     * press can never exit.
     */
    private long lastBackPressTime;

    /**
     * Added to the OnlineStatusManager singleton in onCreate and removed from it in onDestroy, so
     * the singleton keeps neither it nor this screen once the screen is gone.
     */
    private OnlineStatusManager.OnlineStatusListener onlineStatusListener;

    /**
     * Fires on the local broadcast UNSEEN_MESSAGE_EVENT_NAME while registered, between onResume
     * and onStop, and redraws the inbox badge from the shared unseen count. The synchronized block
     * locks this receiver object, not the activity.
     */
    private BroadcastReceiver unseenMessageReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (this) {
                // A late broadcast after destruction is ignored instead of touching this screen's
                // tab views.
                if (!isDestroyed()) {
                    updateUnreadBadge(MessageCountProvider.getInstance(MainActivity.this)
                            .getUnseenMessageCount());
                }
            }
        }
    };

    /**
     * Called from the verification dialog's own dismiss listener, so verificationFragment has
     * already been set by showVerificationDialog; the state-loss variant lets it dismiss even
     * after onSaveInstanceState.
     */
    private void dismissVerificationDialog() {
        if (!isDestroyed() && !verificationFragment.isDetached()) {
            verificationFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Draws the gender label from the cached profile straight away, then fetches the session
     * asynchronously and registers the device's push token. Until the fetch returns the label
     * reflects whatever interest was cached before.
     */
    private void loadUserProfile() {
        updateGenderInterestLabel();

        ApiClient.getInstance(this).fetchSessionData(new ApiClient.SessionCallback() {
            @Override
            public void onSuccess(UserProfile userProfile, SessionToken sessionToken,
                                  DeviceInfo deviceInfo, AccessToken accessToken, boolean isFirstSignup,
                                  boolean showOnboarding) {
                try {
                    // The profile is cached before the label is redrawn because
                    // updateGenderInterestLabel reads the cache, not the callback argument; the
                    // session token, device info, access token and onboarding flags go into
                    // UserSession alongside it.
                    AppUtils.saveUserProfile(MainActivity.this, userProfile);
                    UserSession.getInstance().setSessionToken(sessionToken);
                    UserSession.getInstance().setDeviceInfo(deviceInfo);
                    UserSession.getInstance().setAccessToken(accessToken);
                    UserSession.getInstance().setFirstLaunch(isFirstSignup);
                    UserSession.getInstance().setOnboarded(showOnboarding);
                    // applyUserProfile is handed the new access token; any exception in this block
                    // is dropped, leaving whatever was stored before the failure.
                    AppConfig.applyUserProfile(accessToken, MainActivity.this);

                    // The label is redrawn only for a non-null profile while the screen still
                    // exists.
                    if (userProfile != null && !isDestroyed()) {
                        // Update gender label UI info
                        updateGenderInterestLabel();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                try {
                    // The event carries a desc property only when a response object came back;
                    // otherwise the properties map stays null.
                    HashMap<String, Object> properties = null;
                    if (apiResponse != null) {
                        properties = new HashMap<>();
                        properties.put("desc", apiResponse.getMessage());
                    }
                    Analytics.getInstance().logEvent(15, properties);
                } catch (Exception ex) {

                }
            }
        });

        // Register the device with its push token
        ApiClient.getInstance(this).registerDevice(AppPreferences.getInstance(this).getPushToken(), null);
    }

    /**
     * On the call tab, redraws the coin or subscriber header and the badges. On any other tab only
     * the profile's coins and counts are redrawn; the inbox and profile pages refresh themselves
     * when shown.
     */
    private void refreshCurrentTab() {
        // Compared against callTabIndex, which is 1 rather than 0 in the three-tab layout, so the
        // check follows the chosen layout rather than assuming position 0.
        if (tabLayout.getSelectedTabPosition() == callTabIndex) {
            // Call tab selected, so refresh call tab state
            if (SubscriptionIntentFactory.getInstance().getSubscriptionState(this) == 2) {
                // Subscription state 2 swaps the subscriber header for the coin header and writes
                // the balance when the token has one; any other state only makes the subscriber
                // header visible and leaves the coin header as it was.
                constraintlayoutSubscriber.setVisibility(View.GONE);
                constraintLayoutCoin.setVisibility(View.VISIBLE);
                // The balance text is written only when the token holds a coin count; otherwise
                // the previous text stays.
                if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getCoins() != null) {
                    // PAYG User
                    textViewCoins.setText(String.valueOf(UserSession.getInstance().getAccessToken().getCoins()));
                }
            } else {
                constraintlayoutSubscriber.setVisibility(View.VISIBLE);
            }

            // On the call tab the profile's coins and counts are refreshed as well, so this
            // happens on every tab whenever the profile fragment exists.
            if (profileFragment != null) {
                profileFragment.refreshCoinsAndCounts();
            }

            // Refresh support ticket unread count
            try {
                // Exceptions raised while starting the support SDK lookup are dropped so they
                // cannot abort the rest of the refresh.
                refreshUnreadCount();
            } catch (Exception ex) {

            }
        } else if (profileFragment != null) {
            // Not on the call tab: its header stays hidden, the profile's coins and counts are redrawn
            profileFragment.refreshCoinsAndCounts();
        }

        // The popular list is asked to reload if stale whichever tab is selected, but only while
        // that fragment is added to the activity.
        if (popularUsersFragment != null && popularUsersFragment.isAdded()) {
            popularUsersFragment.refreshIfStale();
        }
    }

    /**
     * Decides whether the gender interest dialog opens after a profile refresh. With forAction,
     * used by the resume and offer paths, the refresh-required flag is cleared and the dialog
     * opens only for interest 3 or a pending gender dialog, with showFemalePreference allowed.
     * Without it, used by the header tap, the dialog opens with that option off.
     */
    private void handleProfileUpdate(UserProfile userProfile, boolean forAction) {
        if (!isFinishing() && !isDestroyed()) {
            if (forAction) {
                AppPreferences.getInstance(this).setRefreshRequired(false);
                // && binds tighter than ||, so AppUtils.genderDialogPending alone opens the
                // dialog, even when the profile is null.
                if ((userProfile != null && userProfile.getInterest() == 3
                        || AppUtils.genderDialogPending)) {
                    showGenderInterestDialog(userProfile, true);
                }
            } else {
                showGenderInterestDialog(userProfile, false);
            }
        }
    }

    /**
     * Picks the header label from the cached profile's interest and writes it to both the
     * subscriber and the coin header. A missing profile or interest 0 leaves both labels
     * untouched; an unknown value gets the same string that interest 3 uses before the interest
     * has been recorded.
     */
    private void updateGenderInterestLabel() {
        UserProfile userProfile = AppUtils.getCachedUserProfile(this);
        if (userProfile != null && userProfile.getInterest() != 0) {
            int interest = userProfile.getInterest();
            String label;
            switch (interest) {
                case 1:
                    label = getString(2131886501);
                    break;
                case 2:
                    label = getString(2131886402);
                    break;
                case 3:
                    label = getString(2131886203);
                    // Interest 3 shows its own label only once the interest preference has been
                    // recorded.
                    if (!AppPreferences.getInstance(this).isInterestSet()) {
                        // Interest not chosen yet, show the select label instead
                        label = getString(2131886416);
                    }
                    break;
                default:
                    label = getString(2131886416);
                    break;
            }

            textViewGenderInterest.setText(label);
            textViewGenderInterestCoin.setText(label);
        }
    }

    /**
     * Shows the rating dialog only when the review is not already done, the session count is a
     * non-zero multiple of 7, the session type is 1 and this instance has not shown it yet. For
     * example counts 7 and 14 qualify, while 0 and 13 do not. Any exception is dropped so the
     * prompt cannot break the resume path that calls it.
     */
    private void showReviewPrompt() {
        try {
            if (!isDestroyed()) {
                int sessionCount = AppPreferences.getInstance(this).getSessionCount();
                boolean reviewDismissed = AppPreferences.getInstance(this).isReviewPromptDone();

                int sessionType = AppUtils.getSessionType(this);

                // Ask for a review every seventh session
                if (!reviewDismissed && sessionCount != 0 && (sessionCount % 7) == 0
                        && !reviewPromptShown && sessionType == 1) {
                    FiveStarsDialog appRatingDialog = new FiveStarsDialog(this, null);
                    appRatingDialog.p(getString(2131886701));
                    appRatingDialog.m(getString(2131886702));
                    appRatingDialog.i(false);
                    appRatingDialog.l(getString(2131886706));
                    appRatingDialog.j(getString(2131886586));

                    // Set behavior
                    appRatingDialog.o(getResources().getColor(2131099992));
                    appRatingDialog.q(4);

                    // A negative rating records the review as dismissed and sends the user to the
                    // feedback screen instead of the store.
                    appRatingDialog.k(new NegativeReviewListener() {
                        @Override
                        public void onNegativeReview(int ratingValue) {
                            // Rating is negative, take feedback
                            AppUtils.logDebug("onNegativeReview", "onNegativeReview");

                            AppPreferences.getInstance(MainActivity.this).setReviewDismissed(true);
                            Intent intent1 = new Intent(MainActivity.this, FeedbackActivity.class);
                            startActivity(intent1);
                        }
                    });

                    // Only ratings of 4 or 5 lead anywhere: they open a confirmation alert whose
                    // positive button records the review as dismissed and opens the store listing;
                    // any other rating reaching this listener does nothing here.
                    appRatingDialog.n(new ReviewListener() {
                        @Override
                        public void onReview(int ratingValue) {
                            AppUtils.logDebug("onReview", "" + ratingValue);
                            if (ratingValue == 4 || ratingValue == 5) {
                                // Rating is 4 or 5, show rate alert
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(2131886705);
                                builder.setMessage(2131886704);

                                builder.setPositiveButton(2131886703, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppPreferences.getInstance(MainActivity.this).setReviewDismissed(true);

                                        AppUtils.openAppStore(MainActivity.this);
                                    }
                                });

                                builder.create().show();
                            }
                        }
                    });

                    appRatingDialog.r();

                    // Set right after showing, so later resumes in this instance skip the prompt
                    // even if the user never answered it.
                    reviewPromptShown = true;
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns true when the cached profile has verification info of type id_verification_required
     * with both a non-empty URL and message; any other type also returns true, and a missing
     * profile or verification info returns false. Callers only act on it while the profile tab is
     * selected.
     */
    private boolean needsIdVerification() {
        UserProfile userProfile = AppUtils.getCachedUserProfile(this);
        if (userProfile != null && userProfile.getVerificationInfo() != null) {
            VerificationInfo verificationInfo = userProfile.getVerificationInfo();
            if (verificationInfo.getType().equals("id_verification_required")) {
                return !AppUtils.isNullOrEmpty(verificationInfo.getVerificationUrl())
                        && !AppUtils.isNullOrEmpty(verificationInfo.getVerificationMessage());
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Routes a launch or new intent by its type extra to one screen or action; unknown types and
     * missing required extras do nothing. It runs from onCreate after setupTabs and view binding,
     * because the payment-status branch touches the banner view, and from onNewIntent for intents
     * delivered while this screen already exists.
     */
    private void handleDeepLink(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.hasExtra("type")
                && !AppUtils.isNullOrEmpty(intent.getExtras().getString("type"))) {
            String destination = intent.getExtras().getString("type");
            if (destination != null) {
                // The chat branch forwards message, conversation, name and picture extras; any
                // that are absent arrive as null in the chat screen.
                if (destination.equals("chat_screen") && intent.hasExtra("message_id")) {
                    Intent intent1 = new Intent(this, MessageActivity.class);
                    intent1.putExtra("uuid", intent.getExtras().getString("message_id"));
                    intent1.putExtra("conversation_id", intent.getExtras().getString("conversation_id"));
                    intent1.putExtra("user_name", intent.getExtras().getString("user_name"));
                    intent1.putExtra("picture_url", intent.getExtras().getString("picture_url"));
                    startActivity(intent1);
                } else if (destination.equals("likes_screen")) {
                    Intent intent1 = new Intent(this, PastConversationsUsersLikedActivity.class);
                    startActivity(intent1);
                } else if (destination.equals("subscription") && intent.hasExtra("sub_ui_info")) {
                    // Marked before the screen opens, so onResume's promo branch does not open the
                    // subscription screen a second time in this instance.
                    subscriptionDialogShown = true;

                    SubscriptionPlan subscriptionProfile = new Gson().fromJson(
                            intent.getExtras().getString("sub_ui_info"),
                            new TypeToken<SubscriptionPlan>(){}.getType());

                    Intent subscriptionIntent = SubscriptionIntentFactory.getInstance().createIntent(
                            MainActivity.this,
                            subscriptionProfile);

                    subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 11);

                    startActivity(subscriptionIntent);
                } else if (destination.equals("subscription_payment_status")) {
                    // With a status payload the stored status is replaced and the error screen
                    // opens at once; without one the status is cleared and the banner hidden.
                    if (intent.hasExtra("subscription_payment_status")) {
                        subscriptionPaymentStatus = new Gson().fromJson(
                                intent.getExtras().getString("subscription_payment_status"),
                                new TypeToken<PaymentStatus>(){}.getType());
                        openPaymentError();
                    } else {
                        subscriptionPaymentStatus = null;
                        subscriptionPaymentError.setVisibility(View.GONE);
                    }
                } else if (destination.equals("private_call") && intent.hasExtra("message_id")) {
                    // Private calls forward only the message id to the chat screen.
                    Intent intent1 = new Intent(this, MessageActivity.class);
                    intent1.putExtra("uuid", intent.getExtras().getString("message_id"));
                    startActivity(intent1);
                } else if (destination.equals("zendesk")) {
                    // Opens the support SDK's request list screen.
                    RequestListActivity.builder().show(this);
                } else if (destination.equals("coin_earnings")) {
                    Intent intent1 = new Intent(this, CoinGainsActivity.class);
                    intent1.putExtra("hybrid_extra", intent.getExtras().getString("hybrid_extra"));

                    startActivity(intent1);
                }
            }
        }
    }

    /**
     * Shows the welcome-coins dialog from the access token's allocation and returns true, or
     * returns false and shows nothing. It needs no dialog already showing, a token with welcome
     * coins and the call or popular tab selected. For example an expiresAt one minute ahead of now
     * shows the dialog, while one in the past does not.
     */
    private boolean showWelcomeCoinsIfNeeded() {
        if (welcomeCoinsShowing) {
            return false;
        }
        AccessToken accessToken = UserSession.getInstance().getAccessToken();

        if (accessToken != null && accessToken.getWelcomeCoins() != null && tabLayout != null
                && (tabLayout.getSelectedTabPosition() == callTabIndex
                || tabLayout.getSelectedTabPosition() == popularTabIndex)) {
            WelcomeCoinsInfo welcomeCoinsInfo = accessToken.getWelcomeCoins();

            // The dialog shows when there is no expiry, or while the current time is before
            // expiresAt, which is read as epoch milliseconds.
            if (welcomeCoinsInfo.expiresAt == null
                    || new Date().before(new Date(welcomeCoinsInfo.expiresAt))) {
                // The older dialog with this tag is removed in its own transaction, committed
                // before the add, so after both run at most one such dialog is attached.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft;
                ft = fm.beginTransaction();

                Fragment fragment = fm.findFragmentByTag("welcomeCoinsFragment");
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

                welcomeCoinsFragment = WelcomeCoinsDialogFragment.newInstance(welcomeCoinsInfo.amount);
                // Not cancelable, so the dialog can only be left through its continue action.
                welcomeCoinsFragment.setCancelable(false);

                // Continue claims the allocation captured here, even if the token is replaced
                // before the user taps.
                welcomeCoinsFragment.setContinueListener(() -> claimFreeCoins(welcomeCoinsInfo));

                ft.add(welcomeCoinsFragment, "welcomeCoinsFragment");
                ft.commitAllowingStateLoss();

                // Set before returning so a second call in the same pass, for example from
                // onResume after onTabSelected, does not stack another dialog.
                welcomeCoinsShowing = true;

                return true;
            }
        }

        return false;
    }

    /**
     * Replaces any gender interest dialog with a new one that receives the profile as Gson JSON
     * and the showFemalePreference flag. The flag is computed before AppUtils.genderDialogPending
     * is cleared at the end, so a dialog opened because one was pending always gets the flag off.
     */
    private void showGenderInterestDialog(UserProfile userProfile, boolean enableFemaleOption) {
        if (!isFinishing() && !isDestroyed()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft;
            ft = fm.beginTransaction();

            Fragment fragment = fm.findFragmentByTag("genderInterestDialogFragment");
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            genderInterestFragment = new GenderInterestNewDialogFragment();
            Bundle args = new Bundle();
            args.putString("apiUserProfile", new Gson().toJson(userProfile,
                    new TypeToken<UserProfile>() {}.getType()));
            args.putBoolean("showFemalePreference", enableFemaleOption
                    && !AppUtils.genderDialogPending);
            genderInterestFragment.setArguments(args);
            genderInterestFragment.setCancelable(false);
            // On a failed save the label is redrawn from the cache, and when showFemalePreference
            // could be allowed the search flow is started again.
            genderInterestFragment.setListener(new GenderInterestNewDialogFragment.GenderSaveListener() {
                @Override
                public void onGenderSaveFailed() {
                    updateGenderInterestLabel();
                    if (enableFemaleOption) {
                        startSearchFlow();
                    }
                }
            });

            ft.add(genderInterestFragment, "genderInterestDialogFragment");
            ft.commitAllowingStateLoss();

            // Cleared only after the commit, since the flag was read above to build the arguments.
            AppUtils.genderDialogPending = false;
        }
    }

    /**
     * Sets up the reward button from the app config. With a reward button entry, a click opens the
     * coin gains screen with its URL and title, and the image is fetched; the button becomes
     * visible only once the image arrives and keeps its old visibility until then. Without a
     * config or an entry the button is hidden.
     */
    private void loadRewardButton() {
        if (AppUtils.getAppConfig(this) != null) {
            if (AppUtils.getAppConfig(this).getRewardButton() != null) {
                RewardButtonInfo rewardButton = AppUtils.getAppConfig(this).getRewardButton();
                String url = rewardButton.getUrl();
                String title = rewardButton.getTitle();
                String imageUrl = rewardButton.getImageUrl();
                // The URL and title are captured at setup time, so clicks keep using them until
                // this method runs again.
                popularRewardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(MainActivity.this, CoinGainsActivity.class);
                        intent1.putExtra("url", url);
                        intent1.putExtra("title", title);
                        startActivity(intent1);
                    }
                });

                // The image is loaded as a bitmap into a custom target instead of straight into
                // the view, so the button is shown only when a bitmap has actually arrived.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                requestBuilder.load(imageUrl);
                requestBuilder.g()
                        .diskCacheStrategy(DiskCacheStrategy.a_4)
                        .d0(false)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Resource ready
                                if (!MainActivity.this.isDestroyed()) {
                                    // The destroyed check keeps an image that arrives late from
                                    // touching this screen.
                                    popularRewardButton.setImageBitmap(resource);
                                    popularRewardButton.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                popularRewardButton.setVisibility(View.GONE);
            }
        } else {
            popularRewardButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the slot machine button only when the config has slot machine preferences and they are
     * enabled; a missing config, slot config or preferences object hides it.
     */
    private void updateSlotButton() {
        if (AppUtils.getAppConfig(this) != null) {
            if (AppUtils.getAppConfig(this).getSlotMachineConfig() != null) {
                ChatPreferences chatPreferences = AppUtils.getAppConfig(this).getSlotMachineConfig().preferences;
                if (chatPreferences != null && chatPreferences.enabled) {
                    imageButtonSlot.setVisibility(View.VISIBLE);
                } else {
                    imageButtonSlot.setVisibility(View.GONE);
                }
            } else {
                imageButtonSlot.setVisibility(View.GONE);
            }
        } else {
            imageButtonSlot.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the streamer agreement; accepting goes to requestStreamPermissions, which continues
     * the search, and declining goes to cancelStreamPermissions.
     */
    private void showStreamerAgreementDialog() {
        AppUtils.showStreamerAgreementDialog(this, view -> requestStreamPermissions(view),
                view -> cancelStreamPermissions(view));
    }

    /**
     * When FlowDialogManager says a coin check is due, the balance is fetched and handleCoinCheck
     * decides what follows; otherwise the coin purchase screen opens at once.
     */
    private void requestCoinCheckOrOpenPurchase() {
        if (FlowDialogManager.getInstance().shouldCheckCoins(this)) {
            FlowDialogManager.getInstance().checkCoins(this, false, true, (responseSuccess, response) -> {
                handleCoinCheck(responseSuccess, response);
            });
        } else {
            startActivity(AppUtils.getCoinPurchaseIntent(this));
        }
    }

    /**
     * Shows the payment-error banner whenever the config carries a payment status, and hides it
     * and clears the stored status otherwise. Status 3 swaps in different title, description and
     * button texts; other statuses keep whatever texts the views already hold.
     */
    private void showPaymentError() {
        AppConfig appConfig = AppUtils.getAppConfig(this);
        if (appConfig != null && appConfig.getPaymentStatus() != null) {
            subscriptionPaymentStatus = appConfig.getPaymentStatus();

            if (subscriptionPaymentStatus.status == 3) {
                textviewTitleSubscriptionPaymentError.setText(2131886626);
                textviewDescSubscriptionPaymentError.setText(2131886625);
                buttonSubscriptionPaymentErrorMain.setText(2131886624);
            }
            subscriptionPaymentError.setVisibility(View.VISIBLE);
        } else {
            subscriptionPaymentStatus = null;
            subscriptionPaymentError.setVisibility(View.GONE);
        }
    }

    /**
     * Called first in onResume, which returns early when this returns true. A config alert
     * message, until the user leaves it in this instance, shows a non-cancelable dialog. Without
     * one, a purchase item with a non-zero count starts that purchase; that branch has no guard of
     * its own, so it runs on every resume while the config holds the item.
     */
    private boolean showBlockingAlert() {
        // Returns true when an alert or purchase flow was started
        AppConfig appConfig = AppUtils.getAppConfig(this);
        if (appConfig != null && !AppUtils.isNullOrEmpty(appConfig.getAlertMessage())
                && !paymentDialogDismissed) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage(appConfig.getAlertMessage());
            // When the config forces exit there is no negative button, so the only way out is the
            // store button, which then finishes this screen.
            if (!appConfig.isForceExit()) {
                builder1.setNegativeButton(
                        2131886487,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                paymentDialogDismissed = true;
                                // Continue usage
                            }
                        });
            }
            builder1.setPositiveButton(
                    2131886906,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AppUtils.openAppStore(MainActivity.this);
                            if (appConfig.isForceExit()) {
                                finish();
                            } else {
                                paymentDialogDismissed = true;
                            }
                        }
                    });

            // Not cancelable, so back presses and outside taps cannot bypass the choice.
            builder1.setCancelable(false);

            AlertDialog alert11 = builder1.create();
            alert11.show();

            return true;
        } else if (appConfig != null && appConfig.getPurchaseItem() != null
                && appConfig.getPurchaseItem().getItemCount() != 0) {
            ProductPurchaseManager.getInstance(this).purchase(appConfig.getPurchaseItem(), this);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces any verification dialog with one built from the cached profile's verification info,
     * and does nothing when that info is missing. Unlike the other dialogs this one can be
     * cancelled, and its dismiss listener routes through dismissVerificationDialog.
     */
    private void showVerificationDialog() {
        UserProfile userProfile = AppUtils.getCachedUserProfile(this);
        if (userProfile != null && userProfile.getVerificationInfo() != null) {
            // This add transaction is begun before the old dialog's removal, but the removal is
            // committed first, so the removal is applied first.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("verificationRequiredDialogFragment");
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            verificationFragment = new VerificationRequiredDialogFragment();
            verificationFragment.setVerificationInfo(userProfile.getVerificationInfo());
            verificationFragment.setCancelable(true);
            verificationFragment.setDismissListener(() -> {
                dismissVerificationDialog();
            });

            ft.add(verificationFragment, "verificationRequiredDialogFragment");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Sends the user to the first onboarding step still open, in the order name, language, gender,
     * then camera and microphone permission, starting at most one screen per call. The language
     * step is skipped when the config lists no languages, and a cached profile with a gender marks
     * the gender step done without opening a screen.
     */
    private void routeOnboarding() {
        if (!AppPreferences.getInstance(this).isNameSet()) {
            Intent intent1 = new Intent(MainActivity.this, NameSelectActivity.class);
            intent1.putExtra("isComingFromMainActivity", true);
            startActivity(intent1);
        } else if (!AppPreferences.getInstance(this).isLanguageSet()) {
            AppConfig appConfig = AppUtils.getAppConfig(this);
            if (appConfig != null && appConfig.getLanguages() != null
                    && appConfig.getLanguages().size() > 0) {
                Intent intent1 = new Intent(MainActivity.this, LanguageSelectActivity.class);
                intent1.putExtra("isComingFromMainActivity", true);
                startActivity(intent1);
            }
        } else if (!AppPreferences.getInstance(this).isGenderSelected()) {
            UserProfile userProfile = AppUtils.getCachedUserProfile(this);
            if (userProfile != null && userProfile.getGender() != 0) {
                AppPreferences.getInstance(this).setGenderSelected(true);
            } else {
                Intent intent1 = new Intent(MainActivity.this, GenderSelectActivity.class);
                intent1.putExtra("isComingFromMainActivity", true);
                startActivity(intent1);
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Missing either the microphone or the camera permission is enough to open the
            // permission screen.
            Intent intent1 = new Intent(MainActivity.this, PermissionGrantActivity.class);
            intent1.putExtra("isExistingUser", isExistingUser);
            startActivity(intent1);
        }
    }

    /**
     * Hides or shows the tab bar together with the subscriber header and records the state in
     * tabsHidden; the coin header is left as it is.
     */
    private void setTabBarHidden(Boolean hidden){
        if (hidden) {
            tabLayout.setVisibility(View.GONE);
            constraintlayoutSubscriber.setVisibility(View.GONE);
            tabsHidden = true;
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            constraintlayoutSubscriber.setVisibility(View.VISIBLE);
            tabsHidden = false;
        }
    }

    /**
     * Routes every header button to onClick, which tells them apart by identity; the paired
     * subscriber and coin header views share one action each.
     */
    private void bindClickListeners() {
        linearLayoutGenderSelect.setOnClickListener(this);
        linearLayoutGenderSelectCoinUser.setOnClickListener(this);
        buttonSearch.setOnClickListener(this);
        buttonSettings.setOnClickListener(this);
        buttonSettingsCoinUser.setOnClickListener(this);
        linearLayoutCoins.setOnClickListener(this);
        buttonMessage.setOnClickListener(this);
        buttonMessageNumber.setOnClickListener(this);
        buttonSubscriptionPaymentErrorMain.setOnClickListener(this);
        buttonMissingProfilePicture.setOnClickListener(this);
        buttonMissingProfileBio.setOnClickListener(this);
        imageButtonSlot.setOnClickListener(this);
    }

    /**
     * Chooses the tab layout, builds one fragment per tab and wires selection styling. As
     * positions: premium with favorites is call, favorites, inbox, leaderboard, profile; premium
     * without is call, inbox, leaderboard, profile; the goddess extra with favorites is call,
     * popular, favorites, inbox, profile, and without favorites call, popular, inbox, profile;
     * favorites alone is call, favorites, inbox, profile; none of these gives profile, call,
     * inbox.
     */
    private void setupTabs() {
        // Check app config for which tabs to use
        AppConfig appConfig = AppUtils.getAppConfig(this);

        viewPager = (SwipeControlledViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(Boolean.TRUE);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Starts at five and is lowered to four or three by layouts with fewer tabs; it must equal
        // the number of index fields that are set, since the loop below adds one fragment per
        // position.
        int tabCount = 5;
        if (UserSession.getInstance().isPremiumUser()) {
            // Premium user - show leader board
            leaderBoardTabIndex = 2;
            profileTabIndex = 3;

            // The casts expect each extras value to be an Integer, and a flag counts only when it
            // equals 1.
            if (appConfig != null && appConfig.getExtras() != null
                    && appConfig.getExtras().get("shouldAddFavoritesTab") != null
                    && ((Integer) appConfig.getExtras().get("shouldAddFavoritesTab")) == 1) {
                // Add favorites tab
                favoritesTabIndex = 1;
                inboxTabIndex = 2;
                leaderBoardTabIndex = 3;
                profileTabIndex = 4;
            } else {
                tabCount = 4;
            }
        } else if (appConfig != null && appConfig.getExtras() != null
                && appConfig.getExtras().get("shouldAddGoddessTab") != null
                && ((Integer) appConfig.getExtras().get("shouldAddGoddessTab")) == 1) {
            // Free user - show popular as server indicates
            popularTabIndex = 1;
            inboxTabIndex = 2;
            profileTabIndex = 3;

            if (appConfig != null && appConfig.getExtras() != null
                    && appConfig.getExtras().get("shouldAddFavoritesTab") != null
                    && ((Integer) appConfig.getExtras().get("shouldAddFavoritesTab")) == 1) {
                favoritesTabIndex = 2;
                inboxTabIndex = 3;
                profileTabIndex = 4;
            } else {
                tabCount = 4;
            }
        } else if (appConfig == null || appConfig.getExtras() == null
                || appConfig.getExtras().get("shouldAddFavoritesTab") == null
                || ((Integer) appConfig.getExtras().get("shouldAddFavoritesTab")) != 1) {
            // Only profile, call and inbox tabs; opens on the call tab
            callTabIndex = 1;
            inboxTabIndex = 2;
            profileTabIndex = 0;
            hasNoExtraTabs = true;
            tabCount = 3;
        } else {
            favoritesTabIndex = 1;
            inboxTabIndex = 2;
            profileTabIndex = 3;
            tabCount = 4;
        }

        // Create tabs
        for (int i = 0; i < tabCount; i++) {
            // Each position goes to the first index field equal to it; absent tabs keep -1 and
            // never match, so every position from 0 to tabCount - 1 has to belong to exactly one
            // tab.
            if (i == callTabIndex) {
                callTabFragment = new CallTabFragment();
                pagerAdapter.addTab(callTabFragment, getString(2131886881));
            } else if (i == inboxTabIndex) {
                inboxFragment = new InboxFragment();
                pagerAdapter.addTab(inboxFragment, getString(2131886884));
            } else if (i == profileTabIndex) {
                profileFragment = new ProfileFragment();
                pagerAdapter.addTab(profileFragment, getString(2131886886));
            } else if (i == leaderBoardTabIndex) {
                hasLeaderBoardTab = true;
                leaderBoardFragment = new LeaderBoardPopularUserFragment();
                pagerAdapter.addTab(leaderBoardFragment, getString(2131886885));
            } else if (i == popularTabIndex) {
                hasPopularUsersTab = true;
                popularUsersFragment = new PopularUsersTabFragment();
                pagerAdapter.addTab(popularUsersFragment, getString(2131886883));
            } else if (i == favoritesTabIndex) {
                hasFavoritesTab = true;
                favoriteUsersFragment = new FavoriteUsersFragment();
                pagerAdapter.addTab(favoriteUsersFragment, getString(2131886882));
            }
        }

        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views are
        // applied afterwards in styleTabIcons; set earlier they would be lost.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the tab count keeps every page alive, so the fragment fields above stay
        // usable while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabCount);

        styleTabIcons();

        // setupWithViewPager has already selected the adapter's first tab, so this listener does
        // not run for it; styleTabIcons supplies the starting colours instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int sdkVersion = Build.VERSION.SDK_INT;
                // Resets every existing tab to the unselected text and icon colours, then
                // highlights the chosen one. Each tab must already have a custom view from
                // styleTabIcons, since these lookups dereference it directly.
                if (!isDestroyed()) {
                    ((TextView) tabLayout.getTabAt(callTabIndex).getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(getResources().getColor(2131100022));
                    ((ImageView) tabLayout.getTabAt(callTabIndex).getCustomView().findViewById(R.id.tabImage))
                            .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099881));

                    ((TextView) tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(getResources().getColor(2131100022));
                    ((ImageView) tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(R.id.tabImage))
                            .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099881));

                    ((TextView) tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(getResources().getColor(2131100022));
                    ((ImageView) tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.tabImage))
                            .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099881));

                    if (hasLeaderBoardTab) {
                        ((TextView) tabLayout.getTabAt(leaderBoardTabIndex).getCustomView().findViewById(android.R.id.text1))
                                .setTextColor(getResources().getColor(2131100022));
                        ((ImageView) tabLayout.getTabAt(leaderBoardTabIndex).getCustomView().findViewById(R.id.tabImage))
                                .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099881));
                    }

                    if (hasPopularUsersTab) {
                        ((TextView) tabLayout.getTabAt(popularTabIndex).getCustomView().findViewById(android.R.id.text1))
                                .setTextColor(getResources().getColor(2131100022));
                        ((ImageView) tabLayout.getTabAt(popularTabIndex).getCustomView().findViewById(R.id.tabImage))
                                .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099881));
                    }

                    if (hasFavoritesTab) {
                        ((TextView) tabLayout.getTabAt(favoritesTabIndex).getCustomView().findViewById(android.R.id.text1))
                                .setTextColor(getResources().getColor(2131100022));
                        ((ImageView) tabLayout.getTabAt(favoritesTabIndex).getCustomView().findViewById(R.id.tabImage))
                                .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099881));
                    }

                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(getResources().getColor(2131099788));
                    ((ImageView) tab.getCustomView().findViewById(R.id.tabImage))
                            .setColorFilter(ContextCompat.getColor(MainActivity.this, 2131099788));

                    // Only the call tab shows the header, banner, reward and slot buttons with a
                    // dark status bar; every other tab hides them and uses a light status bar.
                    if (tab.getPosition() == callTabIndex) {
                        // Call tab is selected

                        if (sdkVersion >= 23) {
                            // Clearing just the light-status-bar bit keeps the other UI flags;
                            // that flag only exists from API 23.
                            View decor = getWindow().getDecorView();
                            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }

                        // Update status bar color
                        getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this,
                                2131099720));

                        // Same header rule as refreshCurrentTab: state 2 shows the coin header
                        // with its balance, any other state the subscriber header.
                        if (SubscriptionIntentFactory.getInstance().getSubscriptionState(MainActivity.this) == 2) {
                            constraintlayoutSubscriber.setVisibility(View.GONE);
                            constraintLayoutCoin.setVisibility(View.VISIBLE);
                            if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getCoins() != null) {
                                // PAYG User
                                textViewCoins.setText(String.valueOf(UserSession.getInstance().getAccessToken().getCoins()));
                            }
                        } else {
                            constraintlayoutSubscriber.setVisibility(View.VISIBLE);
                        }

                        // The welcome-coins dialog takes precedence; the payment banner is shown
                        // only when that dialog did not open.
                        if (showWelcomeCoinsIfNeeded()) {
                            // Welcome coins shown
                            AppUtils.logDebug(logTag, "FreeCoinClaimDialog Shown");
                        } else if (AppUtils.getAppConfig(MainActivity.this) != null
                                && AppUtils.getAppConfig(MainActivity.this).getPaymentStatus() != null) {
                            showPaymentError();
                        }

                        // Reward button setup
                        loadRewardButton();

                        // Slot machine button setup
                        updateSlotButton();
                    } else {
                        // On the profile tab any pending message is shown, and the verification
                        // dialog opens when needsIdVerification holds.
                        if (tab.getPosition() == profileTabIndex) {
                            if (!AppUtils.isNullOrEmpty(AppUtils.pendingMessage)) {
                                AppUtils.showMessage(MainActivity.this, AppUtils.pendingMessage, 1);
                            }

                            if (needsIdVerification()) {
                                showVerificationDialog();
                            }
                        } else if (tab.getPosition() == popularTabIndex) {
                            // Popular tab selected, refresh UI
                            if (popularUsersFragment != null) {
                                popularUsersFragment.onTabShown();
                            }

                            if (showWelcomeCoinsIfNeeded()) {
                                // Welcome coins shown
                                AppUtils.logDebug(logTag, "FreeCoinClaimDialog Shown");
                            }
                        }

                        // Leaving the call tab hides its header, banner and buttons; the call
                        // branch above brings them back when the user returns.
                        constraintlayoutSubscriber.setVisibility(View.GONE);
                        constraintLayoutCoin.setVisibility(View.GONE);

                        subscriptionPaymentError.setVisibility(View.GONE);

                        popularRewardButton.setVisibility(View.GONE);

                        imageButtonSlot.setVisibility(View.GONE);

                        if (sdkVersion >= 23) {
                            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, 2131100060));
                            // Setting the flags to exactly the light-status-bar value replaces any
                            // other UI visibility flags on the decor view.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            // use a different color
                            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, 2131099873));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the popular tab scrolls its list back to the top, provided its view
                // and recycler view exist.
                if (hasPopularUsersTab && tab.getPosition() == popularTabIndex && popularUsersFragment != null) {
                    View view = popularUsersFragment.getView();
                    if (view != null) {
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        if (recyclerView != null) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }
            }
        });

        // Selecting a different tab here fires the listener above. In the three-tab layout the
        // pager starts on position 0, the profile, so the call tab is selected explicitly; the
        // discover start applies only after the first session and only when a popular tab exists.
        if (hasNoExtraTabs && tabLayout.getTabAt(callTabIndex) != null) {
            // Only go to call tab
            tabLayout.getTabAt(callTabIndex).select();
        } else if (!AppPreferences.getInstance(this).isFirstSession() && startsWithDiscoverTab
                && popularTabIndex != -1 && tabLayout.getTabAt(popularTabIndex) != null) {
            // Start with discover tab, not call tab
            tabLayout.getTabAt(popularTabIndex).select();
        }
    }

    /**
     * Gives each existing tab the same custom layout with its own icon, highlighting the call tab
     * and greying the rest. In every layout setupTabs builds, the leaderboard and popular tabs
     * never appear together, so the else-if covers both.
     */
    private void styleTabIcons() {
        tabLayout.getTabAt(callTabIndex).setCustomView(2131558629);
        ((ImageView) tabLayout.getTabAt(callTabIndex).getCustomView().findViewById(R.id.tabImage))
                .setImageResource(2131231423);
        ((TextView) tabLayout.getTabAt(callTabIndex).getCustomView().findViewById(android.R.id.text1))
                .setTextColor(getResources().getColor(2131099788));
        ((ImageView) tabLayout.getTabAt(callTabIndex).getCustomView().findViewById(R.id.tabImage))
                .setColorFilter(ContextCompat.getColor(this, 2131099788));
        tabLayout.getTabAt(inboxTabIndex).setCustomView(2131558629);
        ((ImageView) tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(R.id.tabImage))
                .setImageResource(2131231420);
        ((TextView) tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(android.R.id.text1))
                .setTextColor(getResources().getColor(2131100022));
        ((ImageView) tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(R.id.tabImage))
                .setColorFilter(ContextCompat.getColor(this, 2131099881));
        tabLayout.getTabAt(profileTabIndex).setCustomView(2131558629);
        ((ImageView) tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.tabImage))
                .setImageResource(2131231424);
        ((TextView) tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(android.R.id.text1))
                .setTextColor(getResources().getColor(2131100022));
        ((ImageView) tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.tabImage))
                .setColorFilter(ContextCompat.getColor(this, 2131099881));

        // Style any other tabs (optional)
        if (hasLeaderBoardTab) {
            tabLayout.getTabAt(leaderBoardTabIndex).setCustomView(2131558629);
            ((ImageView) tabLayout.getTabAt(leaderBoardTabIndex).getCustomView().findViewById(R.id.tabImage))
                    .setImageResource(2131231421);
            ((TextView) tabLayout.getTabAt(leaderBoardTabIndex).getCustomView().findViewById(android.R.id.text1))
                    .setTextColor(getResources().getColor(2131100022));
            ((ImageView) tabLayout.getTabAt(leaderBoardTabIndex).getCustomView().findViewById(R.id.tabImage))
                    .setColorFilter(ContextCompat.getColor(this, 2131099881));
        } else if (hasPopularUsersTab) {
            tabLayout.getTabAt(popularTabIndex).setCustomView(2131558629);
            ((ImageView) tabLayout.getTabAt(popularTabIndex).getCustomView().findViewById(R.id.tabImage))
                    .setImageResource(2131231419);
            ((TextView) tabLayout.getTabAt(popularTabIndex).getCustomView().findViewById(android.R.id.text1))
                    .setTextColor(getResources().getColor(2131100022));
            ((ImageView) tabLayout.getTabAt(popularTabIndex).getCustomView().findViewById(R.id.tabImage))
                    .setColorFilter(ContextCompat.getColor(this, 2131099881));
        }

        if (hasFavoritesTab) {
            tabLayout.getTabAt(favoritesTabIndex).setCustomView(2131558629);
            ((ImageView) tabLayout.getTabAt(favoritesTabIndex).getCustomView().findViewById(R.id.tabImage))
                    .setImageResource(2131231418);
            ((TextView) tabLayout.getTabAt(favoritesTabIndex).getCustomView().findViewById(android.R.id.text1))
                    .setTextColor(getResources().getColor(2131100022));
            ((ImageView) tabLayout.getTabAt(favoritesTabIndex).getCustomView().findViewById(R.id.tabImage))
                    .setColorFilter(ContextCompat.getColor(this, 2131099881));
        }
    }

    /**
     * The decision rests on the reported balance alone: zero or below shows a message, while a
     * positive balance, or a null response or balance, opens the coin purchase screen. Nothing
     * happens once the screen is destroyed.
     */
    private void handleCoinCheck(boolean success, CoinCheckResponse response) {
        if (!isDestroyed()) {
            if (response != null && response.getCoinBalance() != null
                    && response.getCoinBalance().intValue() <= 0) {
                // No coin balance left, show a message
                AppUtils.showMessage(this,
                        getString(2131886504),
                        1);
            } else {
                // Open purchase screen
                startActivity(AppUtils.getCoinPurchaseIntent(this));
            }
        }
    }

    /**
     * Finishes an opt-out from the offer shown after the buy-coin dialog: caches the returned
     * profile when the call worked, redraws the label, clears the offer's pending and shown flags,
     * restarts the search flow and dismisses the dialog, whether or not the opt-out succeeded.
     */
    private void completeSpecialOffer(AppConfig appConfig, boolean success,
                                      UserProfile userProfile) {
        if (!isDestroyed() && !specialOffersFragment.isDetached()) {
            AppUtils.hideLoading();
            if (success && userProfile != null) {
                AppUtils.saveUserProfile(MainActivity.this, userProfile);
            }

            // Update gender label UI info
            updateGenderInterestLabel();
            // These flags are set on the config object captured in onBuyCoinDismissed, not on a
            // fresh read.
            appConfig.setOfferPending(false);
            appConfig.setOfferShown(false);
            startSearchFlow();
            specialOffersFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Result of the offer dialog opened by onBuyCoinDismissed. Declining posts the match offer's
     * id and ends in completeSpecialOffer; accepting redraws the current tab, runs the profile
     * check with forAction and closes the dialog.
     */
    private void onSpecialOfferResult(final AppConfig appConfig, boolean shouldBuy) {
        if (!isDestroyed() && !specialOffersFragment.isDetached()) {
            if (!shouldBuy) {
                // Special offer not wanted, opt out
                AppUtils.showLoading(this);
                // The offer id comes from a fresh config read and is null when that config holds
                // no match offer.
                AppConfig currentConfig = AppUtils.getAppConfig(this);
                ApiClient.getInstance(MainActivity.this).submitOffer(
                        currentConfig != null && currentConfig.getMatchOffer() != null
                                ? currentConfig.getMatchOffer().getOfferId()
                                : null,
                        (optedOutResponseSuccess, userProfileResponse) -> completeSpecialOffer(
                        appConfig, optedOutResponseSuccess, userProfileResponse)
                );
            } else {
                // Special offer wanted, refresh the current state
                refreshCurrentTab();
                refreshUserProfile(true);
                specialOffersFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Result of the claim started in claimFreeCoins. On success the new token is stored and
     * applied before refreshCurrentTab, so the header shows the new balance; on failure a toast
     * appears and the dialog, which is not cancelable, stays open for another try.
     */
    private void onWelcomeCoinsResult(boolean success, AccessToken accessToken) {
        if (!isDestroyed() && (welcomeCoinsFragment != null && !welcomeCoinsFragment.isDetached())) {
            AppUtils.hideLoading();
            if (success) {
                // Save access token
                UserSession.getInstance().setAccessToken(accessToken);
                AppConfig.applyUserProfile(accessToken, MainActivity.this);
                refreshCurrentTab();

                welcomeCoinsFragment.dismissAllowingStateLoss();
            } else {
                // Show a toast to the user indicating there was an error
                AppUtils.showToast(MainActivity.this, 2131886335, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Finishes an opt-out from the special offer shown by onResume: caches the returned profile on
     * success, redraws the label and dismisses the dialog whether or not the call worked.
     */
    private void onPromoResult(boolean success, UserProfile userProfile) {
        if (!isDestroyed() && !specialOffersFragment.isDetached()) {
            AppUtils.hideLoading();
            if (success && userProfile != null) {
                AppUtils.saveUserProfile(this, userProfile);
            }
            // Update gender label UI info
            updateGenderInterestLabel();
            specialOffersFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Records the rules flag as false and then dismisses; onResume adds this dialog only on first
     * sessions while shouldShowAppRules holds.
     */
    private void dismissAppRules(AppRulesDialogFragment appRulesFragment) {
        AppPreferences.getInstance(this).setAppRulesShown(false);
        appRulesFragment.dismissAllowingStateLoss();
    }

    /**
     * Result of the special offer dialog opened from onResume. Declining posts the special offer's
     * id, or null without one, and continues in onPromoResult; accepting takes the same refresh
     * path as onSpecialOfferResult.
     */
    private void onMatchOfferResult(boolean shouldBuy) {
        if (!isDestroyed() && !specialOffersFragment.isDetached()) {
            if (!shouldBuy) {
                // Special offer not wanted, opt out
                AppUtils.showLoading(this);

                AppConfig appConfig = AppUtils.getAppConfig(this);

                ApiClient.getInstance(MainActivity.this).submitOffer(
                        appConfig != null && appConfig.getSpecialOffer() != null
                                ? appConfig.getSpecialOffer().getOfferId()
                                : null,
                        (MainActivity.this::onPromoResult)
                );
            } else {
                // Special offer wanted, refresh the current state
                refreshCurrentTab();
                refreshUserProfile(true);
                specialOffersFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Claims the welcome coins listed in the app config, not the token allocation that
     * claimFreeCoins uses. Success stores and applies the new token, runs the profile check with
     * forAction, clears the config's offer-pending flag and dismisses the dialog; failure shows a
     * toast and keeps the dialog open.
     */
    private void onWelcomeCoinsShown(AppConfig appConfig,
                                     WelcomeCoinsDialogFragment welcomeCoinsFragment) {
        AppUtils.showLoading(this);
        ApiClient.getInstance(MainActivity.this).claimWelcomeCoins(
                appConfig.getWelcomeCoins() != null
                        ? appConfig.getWelcomeCoins().getClaimId()
                        : null,
                new ApiClient.ApiCallback() {
                    @Override
                    public void onResult(boolean success, AccessToken accessToken) {
                        // The destroyed and detached checks keep a late response from touching a
                        // closed dialog.
                        if (!isDestroyed() && !welcomeCoinsFragment.isDetached()) {
                            AppUtils.hideLoading();
                            if (success) {
                                // Save access token
                                UserSession.getInstance().setAccessToken(accessToken);
                                AppConfig.applyUserProfile(accessToken, MainActivity.this);

                                refreshUserProfile(true);
                                appConfig.setOfferPending(false);
                                welcomeCoinsFragment.dismissAllowingStateLoss();
                            } else {
                                AppUtils.showToast(MainActivity.this, 2131886335, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * Runs when the buy-coin dialog closes. If the config has a match offer enabled it opens the
     * offer dialog first, then it dismisses the buy-coin dialog in either case.
     */
    private void onBuyCoinDismissed() {
        if (!isDestroyed() && !buyCoinFragment.isDetached()) {
            // Show the match offer if one is enabled
            AppConfig appConfig = AppUtils.getAppConfig(this);
            if (appConfig != null && appConfig.hasMatchOfferEnabled() && appConfig.getMatchOffer() != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft;
                ft = fm.beginTransaction();

                Fragment fragment = fm.findFragmentByTag("specialMatchOfferFragment");
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

                specialOffersFragment = SpecialOffersDialogFragment.newInstance(
                        18,
                        appConfig.getMatchOffer());
                specialOffersFragment.setCancelable(false);

                // The config captured here travels on to completeSpecialOffer, which clears its
                // offer flags.
                specialOffersFragment.setDismissListener(shouldBuy -> onSpecialOfferResult(appConfig, shouldBuy));

                ft.add(specialOffersFragment, "specialMatchOfferFragment");
                ft.commitAllowingStateLoss();
            }

            buyCoinFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Starts the claim for the token's allocation behind the loading overlay; the result lands in
     * onWelcomeCoinsResult. welcomeCoinsShowing is cleared as soon as the request is sent, not
     * when its result returns.
     */
    private void claimFreeCoins(WelcomeCoinsInfo welcomeCoinsAllocation) {
        AppUtils.showLoading(this);
        if (welcomeCoinsAllocation != null) {
            ApiClient.getInstance(MainActivity.this).claimWelcomeBonus(welcomeCoinsAllocation.claimId,
                    (success, accessToken) -> onWelcomeCoinsResult(success, accessToken));
        }

        welcomeCoinsShowing = false;
    }

    /**
     * Sends acceptance of the streamer agreement. On success the search continues at once if
     * overlays are allowed; otherwise the overlay dialog uses request code 5624, whose result in
     * onActivityResult clears the overlay prompt flag and restarts the search.
     */
    private void requestStreamPermissions(View view) {
        AppUtils.showLoading(this);
        ApiClient.getInstance(this).requestStreamPermission(true, new ApiClient.ActionCallback() {
            @Override
            public void onSuccess() {
                if(isDestroyed()) return;
                AppUtils.hideLoading();
                if(canDrawOverlays()) {
                    AppPreferences.getInstance(MainActivity.this).setOverlayPromptPending(false);
                    startSearchFlow();
                } else {
                    showOverlayPermissionDialog(5624);
                }
            }
            @Override
            public void onError(ApiResponse apiResponse) {
                if(isDestroyed()) return;
                AppUtils.hideLoading();
                // An error with a null or empty message just closes the overlay with no message.
                if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                    AppUtils.showMessage(MainActivity.this, apiResponse.getMessage(),
                            1);
                }
            }
        });
    }

    /**
     * Sends the refusal with no callback, so nothing on screen changes.
     */
    private void cancelStreamPermissions(View view) {
        ApiClient.getInstance(this).requestStreamPermission(false, null);
    }

    /**
     * With a cached profile this goes straight to handleProfileUpdate. Otherwise it fetches the
     * session under a loading overlay, stores its parts the same way loadUserProfile does and then
     * continues; errors log event 16, hide the overlay and show the server message when there is
     * one.
     */
    public void refreshUserProfile(boolean forAction) {
        UserProfile userProfile = AppUtils.getCachedUserProfile(MainActivity.this);
        if (userProfile == null) {
            // Do fetch of user profile
            AppUtils.showLoading(MainActivity.this);
            ApiClient.getInstance(this).fetchSessionData(new ApiClient.SessionCallback() {
                @Override
                public void onSuccess(UserProfile userProfile, SessionToken sessionToken,
                                      DeviceInfo deviceInfo, AccessToken accessToken, boolean isFirstSignup,
                                      boolean showOnboarding) {
                    if (!isDestroyed()) {
                        AppUtils.hideLoading();
                        AppUtils.saveUserProfile(MainActivity.this, userProfile);
                        UserSession.getInstance().setSessionToken(sessionToken);
                        UserSession.getInstance().setDeviceInfo(deviceInfo);
                        UserSession.getInstance().setAccessToken(accessToken);
                        UserSession.getInstance().setFirstLaunch(isFirstSignup);
                        UserSession.getInstance().setOnboarded(showOnboarding);
                        AppConfig.applyUserProfile(accessToken, MainActivity.this);
                        // Continues with the freshly fetched profile, not a re-read of the cache.
                        handleProfileUpdate(userProfile, forAction);
                    }
                }

                @Override
                public void onError(ApiResponse apiResponse) {
                    try {
                        HashMap<String, Object> properties = null;
                        if (apiResponse != null) {
                            properties = new HashMap<>();
                            properties.put("desc", apiResponse.getMessage());
                        }
                        Analytics.getInstance().logEvent(16, properties);
                    } catch (Exception ex) {

                    }
                    AppUtils.hideLoading();
                    if (apiResponse != null && apiResponse.getMessage() != null && !isDestroyed()) {
                        AppUtils.showMessage(MainActivity.this, apiResponse.getMessage(),
                                1);
                    }
                }
            });
        } else {
            handleProfileUpdate(userProfile, forAction);
        }
    }

    /**
     * Reloads the favorites list only when that tab exists; onResume calls it when
     * AppUtils.pendingFavoritesRefresh is set.
     */
    public void refreshFavoriteUsers() {
        if (favoriteUsersFragment != null) {
            favoriteUsersFragment.loadUsers();
        }
    }

    /**
     * Entry point for starting a search, used by the search button and after offers, permission
     * grants and gender saves. Only the first step that applies runs: welcome coins in the app
     * config, then the streamer agreement when its extra is 1 and still pending, then the search
     * itself. Subscription state 1 goes straight to the coin check, state 2 compares coins with
     * the match limit first, and any other state does nothing.
     */
    void startSearchFlow() {
        // The free coin attempt counter starts from zero on every search flow.
        AppUtils.freeCoinsAttempts = 0;

        AppConfig appConfig = AppUtils.getAppConfig(this);
        // Welcome coins are read from the app config here, a different source from the access
        // token allocation that showWelcomeCoinsIfNeeded uses.
        if (appConfig != null && appConfig.hasWelcomeCoins() && appConfig.getWelcomeCoins() != null
                && appConfig.getWelcomeCoins().getAmount() != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft;
            ft = fm.beginTransaction();

            Fragment fragment = fm.findFragmentByTag("welcomeCoinsFragment");
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            WelcomeCoinsDialogFragment welcomeCoinsFragment = WelcomeCoinsDialogFragment
                    .newInstance(appConfig.getWelcomeCoins().getAmount());
            welcomeCoinsFragment.setCancelable(false);

            // Continue goes to onWelcomeCoinsShown with this dialog and config, which dismisses it
            // after a successful claim.
            welcomeCoinsFragment.setContinueListener(() -> onWelcomeCoinsShown(appConfig, welcomeCoinsFragment));

            ft.add(welcomeCoinsFragment, "welcomeCoinsFragment");
            ft.commitAllowingStateLoss();
        } else if (appConfig != null && appConfig.getExtras() != null &&
                appConfig.getExtras().get("showStreamerAgreementDialog") != null &&
                (Integer) appConfig.getExtras().get("showStreamerAgreementDialog") == 1 &&
                AppPreferences.getInstance(MainActivity.this).isStreamerAgreementPending()) {
            showStreamerAgreementDialog();
        } else {
            // The pending call flow flag is cleared once the search itself is reached.
            AppPreferences.getInstance(this).setCallFlowPending(false);

            // Start the search call flow
            if (SubscriptionIntentFactory.getInstance().getSubscriptionState(MainActivity.this) == 1) {
                requestCoinCheckOrOpenPurchase();
            } else if (SubscriptionIntentFactory.getInstance().getSubscriptionState(MainActivity.this) == 2) {
                // Pay-as-you-go: check the coin balance against the match limit
                long coins = 0;
                Integer matchLimit = null;
                if (UserSession.getInstance().getAccessToken() != null
                        && UserSession.getInstance().getAccessToken().getCoins() != null) {
                    coins = UserSession.getInstance().getAccessToken().getCoins();
                }
                if (UserSession.getInstance().getAccessToken() != null
                        && UserSession.getInstance().getAccessToken().getMatchLimit() != null) {
                    matchLimit = UserSession.getInstance().getAccessToken().getMatchLimit();
                }
                UserProfile userProfile = AppPreferences.getInstance(MainActivity.this).getStoredUserProfile();

                // Only interest 1 or 2 with a known match limit is checked. For example 30 coins
                // against a limit of 50 opens the buy-coin dialog with errorMode 1, while 60 coins
                // or no limit at all go on to the coin check.
                if ((userProfile.getInterest() == 2 || userProfile.getInterest() == 1)
                        && matchLimit != null && coins < matchLimit) {
                    showBuyCoinDialog("ask_for_match", 1);
                } else {
                    // User has enough coins, call flow to continue
                    requestCoinCheckOrOpenPurchase();
                }
            }
        }
    }

    /**
     * Shows a single non-cancelable overlay permission dialog, skipping if one is already showing,
     * and only on API 23 and up. The request code decides what onActivityResult resumes once the
     * permission is granted.
     */
    public void showOverlayPermissionDialog(int activityForResultCode) {
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(2131886634)
                        .setCancelable(false)
                        .setMessage(2131886941)
                        .setPositiveButton(2131886427, (dialogInterface, i) -> {
                        })
                        .create();

                // The positive button's listener is replaced after show: the builder's listener
                // would close the dialog on any tap, whereas this one keeps it open until the
                // permission is granted.
                permissionDialog.show();

                permissionDialog.getButton(Dialog.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With the permission already granted a tap just closes the
                                // dialog; otherwise it opens the system overlay settings for this
                                // package under the given request code.
                                if (canDrawOverlays()) {
                                    try {
                                        permissionDialog.dismiss();
                                        return;
                                    } catch (Exception ex) {

                                    }
                                }
                                // start the request
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, activityForResultCode);
                            }
                        });
            }
        }
    }

    /**
     * Replaces any buy-coin dialog with one carrying pageFrom and, when given, errorMode; closing
     * it runs onBuyCoinDismissed. Exceptions are logged and reported to Crashlytics instead of
     * being thrown.
     */
    public void showBuyCoinDialog(final String pageFrom, final Integer errorMode) {
        if (!isFinishing() && !isDestroyed()) {
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("buyCoinDialogFragment");
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

                buyCoinFragment = new BuyCoinDialogFragment();
                // Pass data to dialog as a bundle
                Bundle args = new Bundle();
                args.putString("pageFrom", pageFrom);
                if (errorMode != null) {
                    // Without errorMode the key is left out of the bundle rather than set to a
                    // default.
                    args.putInt("errorMode", errorMode.intValue());
                }
                buyCoinFragment.setArguments(args);
                buyCoinFragment.setCancelable(false);
                buyCoinFragment.setListener(() -> onBuyCoinDismissed());
                ft.add(buyCoinFragment, "buyCoinDialogFragment");
                ft.commitAllowingStateLoss();

                // The pending search is handled by this dialog, so reset it
                AppUtils.pendingSearch = false;
                AppUtils.pendingSearchMode = null;
            } catch (Exception e) {
                AppUtils.logError(logTag, e.getMessage());
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception e2) {

                }
            }
        }
    }

    /**
     * Below API 29 this returns true without asking the system; from API 29 it reports
     * Settings.canDrawOverlays.
     */
    public boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.canDrawOverlays(this) : true;
    }

    /**
     * Sets the profile tab's badge from the support SDK in two asynchronous steps: fetch all
     * requests, then fetch this device's request updates and count them. The count is stored in
     * unreadMessageCount and the profile fragment's badges are refreshed. An error in either step
     * hides the badge dot and leaves the previous count stored.
     */
    public void refreshUnreadCount() {
        // Skip when the Zendesk provider is not available
        ProviderStore providerStore = Support.INSTANCE.provider();
        if (providerStore != null && providerStore.requestProvider() != null) {
            providerStore.requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
                @Override
                public void onSuccess(List<Request> requests) {
                    if (!isDestroyed()) {
                        // Once requests are retrieved, fetch the updates for this device to get the unread count
                        providerStore.requestProvider().getUpdatesForDevice(new ZendeskCallback<RequestUpdates>() {
                            @Override
                            public void onSuccess(RequestUpdates requestUpdates) {
                                if (!isDestroyed() && requestUpdates != null) {
                                    // A count above 99 shows as 99+, so 5 shows 5 and 120 shows
                                    // 99+; zero hides the dot.
                                    unreadMessageCount = requestUpdates.getRequestUpdates().size();
                                    AppUtils.logDebug(logTag, "unread messages count: " + unreadMessageCount);
                                    if (unreadMessageCount > 0) {
                                        if (tabLayout != null && tabLayout.getTabAt(profileTabIndex) != null
                                                && tabLayout.getTabAt(profileTabIndex).getCustomView() != null) {
                                            tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.notif_circle)
                                                    .setVisibility(View.VISIBLE);
                                            String label = String.valueOf(unreadMessageCount);
                                            if (unreadMessageCount > 99) {
                                                label = "99+";
                                            }
                                            ((TextView) tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.notif_text))
                                                    .setText(label);
                                        }
                                    } else {
                                        // Count is zero, so hide indicator view
                                        if (tabLayout != null && tabLayout.getTabAt(profileTabIndex) != null
                                                && tabLayout.getTabAt(profileTabIndex).getCustomView() != null) {
                                            tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.notif_circle)
                                                    .setVisibility(View.GONE);
                                        }
                                    }

                                    // Runs after every successful count, zero included.
                                    if (profileFragment != null) {
                                        profileFragment.updateBadges();
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {
                                if (!isDestroyed()) {
                                    AppUtils.logError(logTag, "Error getting updates for device "
                                            + errorResponse);
                                    // Handle error
                                    if (tabLayout != null && tabLayout.getTabAt(profileTabIndex) != null
                                            && tabLayout.getTabAt(profileTabIndex).getCustomView() != null) {
                                        tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.notif_circle)
                                                .setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    if (!isDestroyed()) {
                        AppUtils.logError(logTag,
                                "Error getAllRequests for device " + errorResponse);
                        // Handle error
                        if (tabLayout != null && tabLayout.getTabAt(profileTabIndex) != null
                                && tabLayout.getTabAt(profileTabIndex).getCustomView() != null) {
                            tabLayout.getTabAt(profileTabIndex).getCustomView().findViewById(R.id.notif_circle)
                                    .setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Logs and records the tap, then runs the profile check without forAction, so the gender
     * dialog opens once a profile is available, with showFemalePreference off.
     */
    void onGenderButtonTapped() {
        CrashReporter.getInstance(this).logEvent("genderButtonTapped");
        AppPreferences.getInstance(this).setGenderButtonTapped(true);

        refreshUserProfile(false);
    }

    void openInbox() {
        Intent messageScreen = new Intent(this, InboxActivity.class);
        startActivity(messageScreen);
    }

    /**
     * Like the onboarding screens, the bio and picture screens are flagged with
     * isComingFromMainActivity.
     */
    void openProfileBio() {
        Intent profileBioScreen = new Intent(this, ProfileBioActivity.class);
        profileBioScreen.putExtra("isComingFromMainActivity", true);
        startActivity(profileBioScreen);
    }

    void openProfilePicture() {
        Intent profilePictureScreen = new Intent(this, ProfilePictureActivity.class);
        profilePictureScreen.putExtra("isComingFromMainActivity", true);
        startActivity(profilePictureScreen);
    }

    void openPurchaseCoins() {
        Intent purchaseCoin = new Intent(this, PurchaseCoinActivity.class);
        purchaseCoin.putExtra("pageFrom", 1);
        startActivity(purchaseCoin);
    }

    void openSettings() {
        Intent settings = new Intent(this, SettingsLiteActivity.class);
        startActivity(settings);
    }

    void openSlotMachine() {
        Intent slotMachine = new Intent(this, SlotMachineActivity.class);
        startActivity(slotMachine);
    }

    /**
     * Sends the current payment status to the error screen as Gson JSON.
     */
    void openPaymentError() {
        Intent manageSubscription = new Intent(this, SubscriptionPaymentErrorActivity.class);
        manageSubscription.putExtra("payment_status", new Gson().toJson(subscriptionPaymentStatus));
        startActivity(manageSubscription);
    }

    /**
     * Draws the inbox tab badge for the given count: zero or below hides the dot, and above 99
     * shows 99+. Fed from MessageCountProvider on resume and by the unseen message broadcast.
     */
    public void updateUnreadBadge(int unreadCount) {
        if (!isDestroyed()) {
            if (unreadCount <= 0) {
                // Hide badge
                if (tabLayout != null && tabLayout.getTabAt(inboxTabIndex) != null
                        && tabLayout.getTabAt(inboxTabIndex).getCustomView() != null) {
                    tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(R.id.notif_circle).setVisibility(View.GONE);
                }
            } else {
                // Show badge
                if (tabLayout != null && tabLayout.getTabAt(inboxTabIndex) != null
                        && tabLayout.getTabAt(inboxTabIndex).getCustomView() != null) {
                    tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(R.id.notif_circle).setVisibility(View.VISIBLE);
                    String label = String.valueOf(unreadCount);
                    if (unreadCount > 99) {
                        label = "99+";
                    }
                    ((TextView) tabLayout.getTabAt(inboxTabIndex).getCustomView().findViewById(R.id.notif_text)).setText(label);
                }
            }
        }
    }

    /**
     * Dispatches by request code. 186 tells the buy-coin dialog a purchase finished, whatever the
     * result, and passes OK results to the gender dialog; 39 passes OK results to the popular tab;
     * 10011 goes to the special offer dialog. Codes 5623 to 5626 return from overlay settings and
     * act only when overlays are now allowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!isDestroyed() && requestCode == 186) {
            if (buyCoinFragment != null) {
                buyCoinFragment.onPurchaseResult();
            }
            if (genderInterestFragment != null && resultCode == RESULT_OK) {
                genderInterestFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (!isDestroyed() && requestCode == 39) {
            if (popularUsersFragment != null && resultCode == RESULT_OK) {
                popularUsersFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Returns right away so no overlay handling runs for an offer result.
            if (!isDestroyed() && specialOffersFragment != null && requestCode == 10011) {
                specialOffersFragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // 5623 comes from onResume's overlay check and only closes the dialog.
            if (!isDestroyed() && requestCode == 5623) {
                // With the permission still missing, the non-cancelable dialog stays open so the
                // user can try again.
                if (canDrawOverlays()) {
                    try {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                    } catch (Exception ex) {

                    }
                }
            } else if (!isDestroyed() && requestCode == 5624) {
                // Resuming search flow
                if (canDrawOverlays()) {
                    try {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                    } catch (Exception ex) {

                    }
                    // 5624 comes from requestStreamPermissions; clearing the flag and restarting
                    // the search continues from where the agreement was accepted.
                    AppPreferences.getInstance(MainActivity.this).setOverlayPromptPending(false);
                    startSearchFlow();
                }
            } else if (!isDestroyed() && requestCode == 5625) {
                // Resuming free coins flow
                if (canDrawOverlays()) {
                    try {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                    } catch (Exception ex) {

                    }
                    // 5625 reopens the profile's coin gains once overlays are allowed.
                    if(profileFragment != null) {
                        profileFragment.openCoinGains();
                    }
                }
            } else if (!isDestroyed() && requestCode == 5626 && canDrawOverlays()) {
                // Resuming the call search
                try {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                } catch (Exception ex) {

                }
                // 5626 restarts the call search in the call tab, again only when overlays are
                // allowed.
                if (callTabFragment != null) {
                    callTabFragment.resetAndSearch();
                }
            }
        }
    }

    /**
     * Example: a first press at time 10000 finds 0 + 3000 in the past, shows the toast and stores
     * 10000; a second press at 11500 is before 13000 and goes to the default back handling. The
     * time is stored on every press.
     */
    @Override
    public void onBackPressed() {
        // Require a second back press within 3 seconds to exit
        if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            AppUtils.showToast(this, 2131886647, Toast.LENGTH_SHORT);
        }

        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Tells the bound views apart by identity; a view not listed here does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == linearLayoutGenderSelect || view == linearLayoutGenderSelectCoinUser) {
            // Gender interest button
            onGenderButtonTapped();
        } else if (view == buttonSearch) {
            // Search button
            startSearchFlow();
        } else if (view == buttonSettings || view == buttonSettingsCoinUser) {
            // Settings button
            openSettings();
        } else if (view == linearLayoutCoins) {
            // Coins button
            openPurchaseCoins();
        }else if (view == buttonMessage || view == buttonMessageNumber) {
            // Messages button
            openInbox();
        } else if (view == buttonSubscriptionPaymentErrorMain) {
            openPaymentError();
        } else if (view == buttonMissingProfilePicture) {
            openProfilePicture();
        } else if (view == buttonMissingProfileBio) {
            openProfileBio();
        } else if (view == imageButtonSlot) {
            // Slot machine feature
            openSlotMachine();
        }
    }

    /**
     * Order matters: the content view and ButterKnife binding come before anything that touches
     * views, startsWithDiscoverTab is set before setupTabs reads it, and handleDeepLink runs after
     * setupTabs and binding because one branch uses the banner view. The online status listener
     * added here is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ensure activity draws under status bar
        Window window = getWindow();
        // Clearing the translucent flag and drawing the system bar backgrounds lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    2131099720));
        } else {
            // use a different color
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099873));
        }

        setContentView(2131558442);
        ButterKnife.bind(this);

        // Check app config for which tab to start default view with
        AppConfig appConfig = AppUtils.getAppConfig(this);
        // The flag counts only when the extra is the Integer 1.
        if (appConfig != null && appConfig.getExtras() != null
                && appConfig.getExtras().get("shouldStartWithDiscoverTab") != null
                && ((Integer) appConfig.getExtras().get("shouldStartWithDiscoverTab")) == 1) {
            startsWithDiscoverTab = true;
        }

        // Setup tabs
        setupTabs();

        // Setup button click bindings
        bindClickListeners();

        // Load the user's profile
        loadUserProfile();

        // Defaults
        reviewPromptShown = false;

        // Tracker inits
        AnalyticsManager.getInstance(this).trackSession();
        // Session tracking and the inventory refresh run once per activity creation.
        InventoryCache.getInstance(this).refresh();

        // Handle a deep link passed in the launch intent
        handleDeepLink(getIntent());

        AppUtils.initSession(this);

        // Services start only when getInstance returns an application instance.
        PandaApplication pandaApplication = PandaApplication.getInstance();
        if (pandaApplication != null) {
            pandaApplication.initServices();
        }

        // Pushes each status change into whichever inbox, past conversation, popular and favorites
        // adapters exist, then sends ACTION_ONLINE_STATUS as a local broadcast for other
        // listeners. Status errors are ignored.
        onlineStatusListener = new OnlineStatusManager.OnlineStatusListener() {
            @Override
            public void onStatusChanged(String uid, OnlineStatus onlineStatus) {
                AppUtils.logDebug("InboxOnlineStatusManager", "new status received. Uid:" + uid + " " + onlineStatus.toString());
                // Refresh the user's status in the lists
                if (inboxFragment != null) {
                    if (inboxFragment.inboxAdapter != null) {
                        inboxFragment.inboxAdapter.refreshStatus(uid);
                    }
                    if (inboxFragment.pastConversationAdapter != null) {
                        inboxFragment.pastConversationAdapter.refreshStatus(uid);
                    }
                }

                if (popularUsersFragment != null && popularUsersFragment.userListAdapter != null) {
                    popularUsersFragment.userListAdapter.refreshStatus(uid);
                }

                if (favoriteUsersFragment != null && favoriteUsersFragment.adapter != null) {
                    favoriteUsersFragment.adapter.refreshStatus(uid);
                }

                // Notify other listeners of the status change
                LocalBroadcastManager.getInstance(MainActivity.this)
                        .sendBroadcast(new Intent(OnlineStatusManager.ACTION_ONLINE_STATUS));
            }

            @Override
            public void onStatusError(String uid, ApiResponse apiResponse) {

            }
        };
        OnlineStatusManager.getInstance().addListener(onlineStatusListener);

        // A config with no languages marks languages as missing; a null config marks nothing.
        if (appConfig != null && (appConfig.getLanguages() == null
                || appConfig.getLanguages().size() == 0)) {
            AppPreferences.getInstance(this).setLanguagesMissing(true);
        }

        // Defaults to true when the launch intent lacks the extra.
        isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);
        
        // The reward button is loaded once at creation; selecting the call tab loads it again
        // later.
        loadRewardButton();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Now act on the new intent
        handleDeepLink(intent);
    }

    /**
     * Runs the resume checks in a fixed order. A blocking alert or purchase ends it at once. On a
     * first session only onboarding, the fullscreen call option and the rules dialog are handled.
     * Otherwise a signed-in user gets the onboarding chain, at most one pending prompt, and the
     * header, badge and tab refreshes, while a user who is not signed in is sent to the splash
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppUtils.setLastScreen(0);
        if(showBlockingAlert()) {
            return;
        }

        if (AppPreferences.getInstance(this).isFirstSession()) {
            // First session: finish the onboarding steps
            routeOnboarding();

            AppConfig appConfig = AppUtils.getAppConfig(this);
            if (appConfig != null && appConfig.getExtras() != null
                    && appConfig.getExtras().get("show_fullscreen_call_on_first_session") != null
                    && (Integer) appConfig.getExtras().get("show_fullscreen_call_on_first_session") == 1) {
                // Hidden tabs are shown again by the first resume outside the first session,
                // through tabsHidden.
                setTabBarHidden(true);
            } else {
                AppPreferences.getInstance(this).setCallFlowPending(false);
            }

            // Rules dialog check (user must read and agree to rules of the app)
            if (appConfig != null && appConfig.getRulesVersion() != null
                    && appConfig.getRulesVersion() == 1
                    && AppPreferences.getInstance(this).shouldShowAppRules()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft;
                ft = fm.beginTransaction();

                Fragment fragment = fm.findFragmentByTag("appRulesDialogFragment");
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

                AppRulesDialogFragment appRulesFragment = new AppRulesDialogFragment();

                // The rules listener records the flag and dismisses the dialog through
                // dismissAppRules.
                appRulesFragment.setListener(() -> dismissAppRules(appRulesFragment));

                ft.add(appRulesFragment, "appRulesDialogFragment");
                ft.commitAllowingStateLoss();
            }
        } else {
            if (tabsHidden) {
                setTabBarHidden(false);
            }

            if (AppUtils.isSignedIn(this)) {
                // Update unread count
                updateUnreadBadge(MessageCountProvider.getInstance(this).getUnseenMessageCount());
                // The receiver is registered on each resume and unregistered in onStop, so it only
                // updates the badge while this screen is started; registration errors are dropped.
                try {
                    // Register receivers
                    LocalBroadcastManager.getInstance(this)
                            .registerReceiver(unseenMessageReceiver, new IntentFilter(
                                    "UNSEEN_MESSAGE_EVENT_NAME"));
                } catch (Exception ex) {

                }

                // The label is redrawn from the cached profile on every signed-in resume.
                updateGenderInterestLabel();

                AppConfig appConfig = AppUtils.getAppConfig(this);

                // The same name, language and gender chain as routeOnboarding, without the
                // permission step, which has its own branch below.
                if (!AppPreferences.getInstance(this).isNameSet()) {
                    Intent intent1 = new Intent(MainActivity.this, NameSelectActivity.class);
                    intent1.putExtra("isComingFromMainActivity", true);
                    startActivity(intent1);
                } else if (!AppPreferences.getInstance(this).isLanguageSet()) {
                    AppConfig languageConfig = AppUtils.getAppConfig(this);
                    if (languageConfig != null && languageConfig.getLanguages() != null
                            && languageConfig.getLanguages().size() > 0) {
                        Intent intent1 = new Intent(MainActivity.this, LanguageSelectActivity.class);
                        intent1.putExtra("isComingFromMainActivity", true);
                        startActivity(intent1);
                    }
                } else if (!AppPreferences.getInstance(this).isGenderSelected()) {
                    UserProfile userProfile = AppUtils.getCachedUserProfile(MainActivity.this);
                    if (userProfile != null && userProfile.getGender() != 0) {
                        AppPreferences.getInstance(this).setGenderSelected(true);
                    } else {
                        Intent intent1 = new Intent(MainActivity.this, GenderSelectActivity.class);
                        intent1.putExtra("isComingFromMainActivity", true);
                        startActivity(intent1);
                    }
                } else if (AppPreferences.getInstance(this).isProfileComplete()
                        && AppPreferences.getInstance(this).isPictureSet()) {
                    // When a sync is due, the config and then the session are fetched under a
                    // loading overlay, and onResume runs again with the new data, or with the
                    // cached data after either error. The fetch is asynchronous, so the rest of
                    // this pass below still runs first with the old data.
                    if (AppUtils.needsProfileSync(this)) {
                        // Sync app config and session data, then re-run this check
                        AppUtils.showLoading(this);
                        ApiClient.getInstance(this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                            @Override
                            public void onSuccess(AppConfig config) {
                                if (!isDestroyed()) {
                                    AppUtils.hideLoading();
                                    AppUtils.saveAppConfig(MainActivity.this, config);
                                    if(config != null && config.getSessionData() != null){
                                        UserSession.getInstance().setSessionData(config.getSessionData());
                                    }
                                    // The sync-done flag is written after the config is saved and
                                    // before the session fetch starts.
                                    AppPreferences.getInstance(MainActivity.this).setSyncDone(true);
                                    ApiClient.getInstance(MainActivity.this).fetchSessionData(new ApiClient.SessionCallback() {
                                        @Override
                                        public void onSuccess(UserProfile userProfile, SessionToken sessionToken,
                                                              DeviceInfo deviceInfo, AccessToken accessToken, boolean isFirstSignup,
                                                              boolean showOnboarding) {
                                            if (!isDestroyed()) {
                                                AppUtils.saveUserProfile(MainActivity.this, userProfile);
                                                UserSession.getInstance().setSessionToken(sessionToken);
                                                UserSession.getInstance().setDeviceInfo(deviceInfo);
                                                UserSession.getInstance().setAccessToken(accessToken);
                                                UserSession.getInstance().setFirstLaunch(isFirstSignup);
                                                UserSession.getInstance().setOnboarded(showOnboarding);
                                                AppConfig.applyUserProfile(accessToken, MainActivity.this);
                                                // Re-run the checks with the new data
                                                onResume();
                                            }
                                        }

                                        @Override
                                        public void onError(ApiResponse apiResponse) {
                                            if (!isDestroyed()) {
                                                // Continue on with app (server error)
                                                onResume();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(ApiResponse apiResponse) {
                                if (!isDestroyed()) {
                                    AppUtils.hideLoading();
                                    // Continue on with app (server error)
                                    onResume();
                                }
                            }
                        });
                    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        // From here each branch is one pending prompt in priority order, and only
                        // the first match runs per resume. The pending alert only decides whether
                        // the dialog shows; its text comes from a fixed resource, and its buttons
                        // open settings or do nothing.
                        if(!AppUtils.isNullOrEmpty(AppPreferences.getInstance(this).getPendingAlert())){
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                            builder1.setMessage(2131886905);
                            builder1.setCancelable(false);

                            builder1.setPositiveButton(
                                    2131886429,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            openSettings();
                                        }
                                    });

                            builder1.setNegativeButton(
                                    2131886487,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });

                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        }else if (AppUtils.penaltyPending) {
                            Intent penaltyIntent = new Intent(MainActivity.this, PenaltyActivity.class);
                            startActivity(penaltyIntent);
                        } else if (AppUtils.subscriptionPending) {
                            // createIntent gets a null plan here, unlike the deep link branch,
                            // which passes a parsed one.
                            Intent subscriptionIntent = SubscriptionIntentFactory.getInstance()
                                    .createIntent(MainActivity.this, null);

                            subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 7);

                            startActivity(subscriptionIntent);
                        } else if (AppUtils.languagePending) {
                            AppConfig languageConfig = AppUtils.getAppConfig(this);
                            if (languageConfig != null && languageConfig.getLanguages() != null
                                    && languageConfig.getLanguages().size() > 0) {
                                Intent intent1 = new Intent(MainActivity.this, LanguageSelectActivity.class);
                                intent1.putExtra("isComingFromMainActivity", true);
                                startActivity(intent1);
                            }
                        } else if (AppPreferences.getInstance(this).isRefreshRequired()) {
                            // A required refresh runs the profile check with forAction, which
                            // clears the flag in handleProfileUpdate.
                            refreshUserProfile(true);
                        } else if (!specialOfferShown && appConfig != null
                                && appConfig.hasSpecialOffer()
                                && appConfig.getSpecialOffer() != null) {
                            if (!specialOfferShown) {
                                // Marked before the dialog opens, so later resumes in this
                                // instance skip this branch.
                                specialOfferShown = true;

                                FragmentManager fm = getSupportFragmentManager();
                                FragmentTransaction ft;
                                ft = fm.beginTransaction();

                                Fragment fragment = fm.findFragmentByTag("specialMatchOfferFragment");
                                if (fragment != null) {
                                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                                }

                                specialOffersFragment = SpecialOffersDialogFragment.newInstance(
                                        18,
                                        appConfig.getSpecialOffer());
                                specialOffersFragment.setCancelable(false);

                                // Its result goes to onMatchOfferResult.
                                specialOffersFragment.setDismissListener(shouldBuy -> onMatchOfferResult(shouldBuy));

                                ft.add(specialOffersFragment, "specialMatchOfferFragment");
                                ft.commitAllowingStateLoss();
                            }
                        } else if (!subscriptionDialogShown && appConfig != null &&
                                appConfig.shouldShowPromo()) {
                            // Show the subscription promo once
                            if (!subscriptionDialogShown) {
                                subscriptionDialogShown = true;

                                Intent subscriptionIntent = SubscriptionIntentFactory.getInstance()
                                        .createIntent(MainActivity.this, null);

                                subscriptionIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 3);

                                startActivity(subscriptionIntent);
                            }
                        } else if (AppUtils.pendingSearch) {
                            // showBuyCoinDialog clears AppUtils.pendingSearch and its mode, so
                            // this branch runs once per pending search.
                            showBuyCoinDialog("search", AppUtils.pendingSearchMode);
                        } else if (AppUtils.pendingCoinPrompt) {
                            showStreamerAgreementDialog();
                            // Cleared after showing so the agreement is not asked for again on the
                            // next resume.
                            AppUtils.pendingCoinPrompt = false;
                        } else if (appConfig != null && appConfig.requiresOverlayPermission()
                                && !canDrawOverlays()) {
                            // Request code 5623 only closes the dialog once the user returns with
                            // the permission granted.
                            showOverlayPermissionDialog(5623);
                        } else if (tabLayout.getSelectedTabPosition() == profileTabIndex
                                && needsIdVerification()) {
                            // Verification is offered only while the profile tab is selected.
                            showVerificationDialog();
                        } else if (showWelcomeCoinsIfNeeded()) {
                            AppUtils.logDebug(logTag, "FreeCoinClaimDialog Shown");
                        } else {
                            // No pending dialogs, fallback to checking review prompt
                            showReviewPrompt();
                        }
                    } else {
                        // Permissions missing, send the user to grant them again
                        Intent intent1 = new Intent(MainActivity.this, PermissionGrantActivity.class);
                        intent1.putExtra("isExistingUser", isExistingUser);
                        startActivity(intent1);
                    }
                } else if (!AppPreferences.getInstance(this).isPictureSet()) {
                    // A missing picture is checked before a missing bio, so at most one of these
                    // two screens opens per resume.
                    openProfilePicture();
                } else if (!AppPreferences.getInstance(this).isProfileComplete()) {
                    openProfileBio();
                }

                // The banner check runs on every signed-in resume, whichever branch ran above.
                if (AppUtils.getAppConfig(this) != null
                        && AppUtils.getAppConfig(this).getPaymentStatus() != null) {
                    showPaymentError();
                }

                // The header is redrawn for the selected tab after the prompt choice above.
                refreshCurrentTab();

                if (profileFragment != null) {
                    profileFragment.refreshCoinsAndCounts();
                }

                // Refresh support ticket unread count
                try {
                    refreshUnreadCount();
                } catch (Exception ex) {

                }

                // The slot button is refreshed only on the call tab, since other tabs keep it
                // hidden.
                if (tabLayout.getSelectedTabPosition() == callTabIndex) {
                    updateSlotButton();
                }

                // The flag is cleared before the reload so a second resume does not repeat it.
                if (AppUtils.pendingFavoritesRefresh) {
                    AppUtils.pendingFavoritesRefresh = false;
                    refreshFavoriteUsers();
                }

                // Either a pending call or a pending match clears both flags and asks the call tab
                // to refresh its match limit.
                if ((FlowDialogManager.getInstance().isCallPending() || FlowDialogManager.getInstance().isMatchPending())
                        && callTabFragment != null) {
                    FlowDialogManager.getInstance().setCallPending(false);
                    FlowDialogManager.getInstance().setMatchPending(false);
                    callTabFragment.refreshMatchLimit(true, false);
                }
            } else {
                // Without a signed-in user the screen hands off to the splash screen.
                AppUtils.redirectToSplash(this);
            }
        }
    }

    /**
     * After the state is saved, queued clicks and key events on the content view are cancelled, so
     * none of them is delivered after this point.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop pending input events on the content view
        View view = this.findViewById(android.R.id.content);
        if (view != null) {
            view.cancelPendingInputEvents();
        }
    }

    /**
     * Undoes the onResume registration and stops presence tracking before the base class stops;
     * unregistering errors are dropped.
     */
    @Override
    protected void onStop() {
        try {
            // Unregister receiver so it doesn't leak
            LocalBroadcastManager.getInstance(this).unregisterReceiver(unseenMessageReceiver);

        } catch (Exception ex) {

        }

        PresenceManager.getInstance().stop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The singleton outlives this screen: its listener, which holds this activity and its
        // fragments, is removed so a screen made anew does not add a second one beside it.
        OnlineStatusManager.getInstance().removeListener(onlineStatusListener);
        super.onDestroy();
    }

    /**
     * Serves the fragments built in setupTabs in the order they were added, so a fragment's
     * position equals the tab index recorded for it; getItem hands back the same instance each
     * time instead of creating a new one.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together, keeping each title at its fragment's position; all tabs
         * are added before setAdapter in setupTabs.
         */
        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() { return fragments.size(); }

        @Override
        public Fragment getItem(int position) { return fragments.get(position); }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
