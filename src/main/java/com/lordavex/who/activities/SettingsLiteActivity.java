/*
 * Settings screen that loads the user's profile and lets the user pick which gender they are
 * interested in. It also opens the policy pages, help, blocked users and account settings, logs
 * out, and restores store subscriptions. An interest change is shown at once and sent to the
 * server through repository. If the update fails, the ticks revert and a subscription,
 * payment-error or coin purchase screen may open; an OK result from that screen re-applies the
 * rejected choice. A restore runs as a chain: IabHelper setup, an inventory query, one
 * updateSubscription call per owned subscription, and finally a profile and welcome-settings
 * refresh. The userProfile, the three interest fields and the restore flag are shared between
 * these asynchronous paths, and most callbacks check isDestroyed before touching views.
 */
package com.lordavex.who.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.subscription.util.IabHelper;
import com.lordavex.who.subscription.util.IabResult;
import com.lordavex.who.subscription.util.Inventory;
import com.lordavex.who.subscription.util.Purchase;
import com.lordavex.who.subscription.util.SkuDetails;
import com.lordavex.who.ui.accountsettings.AccountSettingsFragment;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint
public class SettingsLiteActivity extends Hilt_SettingsLiteActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Log tag passed to Utilities.logDebugMessage and Utilities.logError in the restore flow.
     */
    static final String TAG = "SettingsLiteActivity";
    /**
     * Request code handed to navigateToPurchaseActivity when the coin balance is under its
     * threshold; onActivityResult does not tell it apart from any other code.
     */
    private static final int COIN_PURCHASE_REQUEST_CODE = 5316;
    /**
     * Request code for the subscription screen opened when an interest update fails with
     * SUBSCRIPTION_REQUIRED.
     */
    private static final int SUBSCRIPTION_REQUEST_CODE = 201;

    /**
     * Supplies the pending subscription id that initIAB adds to the queried SKUs and the
     * abuse-warning flag; verifyPurchase clears the pending id after a successful update.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Shared holder for coin, match and message allowance data; every profile fetch, coin error
     * and subscription update in this screen writes into it.
     */
    @Inject
    CoinLimitInfoManager coinInfoManager;

    /**
     * The ButterKnife fields below are null until ButterKnife.bind runs in onCreate, so
     * initOnClicks and any other view access must come after it.
     */
    @BindView(R.id.back_button)
    AppCompatImageView buttonBack;

    @BindView(R.id.textview_contact_us)
    TextView textViewContactUs;

    /**
     * Tick marks for the three interest rows; initGenderInterest shows exactly one of them for the
     * codes 1, 2 and 3.
     */
    @BindView(R.id.imageview_tick_female)
    ImageView imageViewTickFemale;
    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;
    @BindView(R.id.imageview_tick_both)
    ImageView imageViewTickBoth;

    /**
     * Hidden together with textViewContactUs in onCreate when the welcome settings enable a help
     * config.
     */
    @BindView(R.id.button_help_support)
    ConstraintLayout buttonHelpSupport;
    @BindView(R.id.layout_gender_interest_female)
    ConstraintLayout constraintLayoutFemale;
    @BindView(R.id.layout_gender_interest_male)
    ConstraintLayout constraintLayoutMale;
    @BindView(R.id.layout_gender_interest_both)
    ConstraintLayout constraintLayoutBoth;
    @BindView(R.id.button_privacy)
    ConstraintLayout constraintLayoutPrivacy;
    @BindView(R.id.button_terms_of_usage)
    ConstraintLayout constraintLayoutTermsOfUsage;
    @BindView(R.id.button_community_guidline)
    ConstraintLayout constraintLayoutCommunityGuideLines;
    @BindView(R.id.button_subscription)
    ConstraintLayout constraintLayoutSubscription;
    /**
     * Hidden in onCreate for non-cafe variants when the extra param shouldAddFavoritesTab equals
     * 1.
     */
    @BindView(R.id.button_blocked_users)
    ConstraintLayout constraintLayoutBlockedUsers;

    @BindView(R.id.button_account_settings)
    ConstraintLayout containerAccountSettings;

    @BindView(R.id.button_restore_purchases)
    Button buttonRestore;

    /**
     * Hidden in loadUserInfo when the welcome settings' extra param isHiddenLogoutButton equals 1.
     */
    @BindView(R.id.button_logout)
    Button buttonLogout;

    /**
     * Tapping this field shares the public id through a chooser rather than copying it;
     * initUserInfo sets its hint to the public id.
     */
    @BindView(R.id.edit_text_copy_premium_id)
    EditText editTextCopyID;

    /**
     * Keeps its layout visibility until initUserInfo makes it visible for a profile that has a
     * public id.
     */
    @BindView(R.id.id_copy_container)
    LinearLayout linearLayoutId;

    /**
     * Server access for profile fetches and updates, logout, subscription updates and welcome
     * settings; every reply arrives through a listener callback.
     */
    @Inject
    API repository;

    @Inject
    DiagnosticManager diagnosticManager;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    APIABManager apiAbManager;


    /**
     * Guards restorePurchase against starting a second restore; it is set to true there and set
     * back to false by the failure and completion handlers inside initIAB and verifyPurchase.
     */
    private boolean isRestoreInProgress = false;
    /**
     * Null until the first profile fetch succeeds, either in loadUserInfo or in the fetch branch
     * of changeGenderInterest; initIAB reads it without a null check.
     */
    private APIUserProfile userProfile;


    // The helper object
    private IabHelper mHelper;
    /**
     * Subscriptions still to be sent to the server during a restore. verifyPurchase removes them
     * one at a time from the front, so they are sent in inventory order and never in parallel.
     */
    private LinkedList<Purchase> purchaseLinkedList;
    /**
     * Interest last confirmed by the server, used to roll back the ticks when an update fails; the
     * starting value 3 selects the both row.
     */
    private int originalInterest = 3;
    /**
     * Interest the user last tapped; it is set before the server call so the ticks change
     * immediately.
     */
    private int selectedInterest = 3;
    /**
     * Interest the server rejected, copied from selectedInterest in the update error handlers;
     * onActivityResult re-applies it when a purchase screen returns RESULT_OK. Its starting value
     * 0 matches no case in initGenderInterest, so it changes no tick.
     */
    private int errorInterest = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect; the light-status-bar flag then draws dark
        // icons on the white bar.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and binding must come before initOnClicks registers listeners on those views.
        setContentView(R.layout.activity_settings_lite);
        ButterKnife.bind(this);

        initOnClicks();
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        // When the server's help config is enabled, both the contact text and the help button are
        // hidden, so the help screen cannot be reached from this screen.
        if (null != welcomeSettings && null != welcomeSettings.getHelpConfig() && welcomeSettings.getHelpConfig().isEnabled()) {
            textViewContactUs.setVisibility(View.GONE);
            buttonHelpSupport.setVisibility(View.GONE);
        }
        // The map value is cast to int. The blocked-users row is hidden only when the build is not
        // the cafe variant, the key is present and its value is 1.
        if (!BuildConfig.APP.isCafeVariant() && welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().get("shouldAddFavoritesTab") != null) {
            if (((int) welcomeSettings.getUi().get("shouldAddFavoritesTab")) == 1) {
                constraintLayoutBlockedUsers.setVisibility(View.GONE);

            }
        }


        // loadUserInfo only starts an asynchronous fetch, so the warning dialog below can appear
        // before the profile arrives.
        loadUserInfo();
        showWarningDialogIfNeeded();
    }

    /**
     * The rows and buttons first in this method are routed through onClick. The last three use the
     * setSingleOnClickListener extension with lambdas instead. The subscription row starts the
     * same restore as the restore button.
     */
    private void initOnClicks() {
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        constraintLayoutPrivacy.setOnClickListener(this);
        constraintLayoutTermsOfUsage.setOnClickListener(this);
        constraintLayoutCommunityGuideLines.setOnClickListener(this);
        buttonHelpSupport.setOnClickListener(this);
        buttonRestore.setOnClickListener(this);
        containerAccountSettings.setOnClickListener(this);
        buttonLogout.setOnClickListener(this);
        constraintLayoutBlockedUsers.setOnClickListener(this);
        ViewExtensionsKt.setSingleOnClickListener(constraintLayoutSubscription, v -> restorePurchase());
        ViewExtensionsKt.setSingleOnClickListener(editTextCopyID, v -> copyUserID());
        ViewExtensionsKt.setSingleOnClickListener(buttonBack, v -> onBackPressed());
    }

    /**
     * Sends the new interest to the server. With a cached profile it updates directly; without one
     * it first fetches the profile, stores it and the allowances, then updates. On failure both
     * update paths put originalInterest back, record the attempted choice in errorInterest and
     * branch on the error code to the subscription, payment-error or coin purchase screen.
     * Example: with original 3, the user taps female and the server answers SUBSCRIPTION_REQUIRED;
     * the both tick returns, errorInterest becomes 2 and the subscription screen opens.
     */
    private void changeGenderInterest(final int interest) {
        Utilities.showProgressDialog(this);
        if (userProfile != null) {
            // The cached profile is changed before the request is sent; the error handler restores
            // originalInterest on it.
            userProfile.setInterest(interest);
            repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
                @Override
                public void onProfileUpdated(APIUserProfile userProfile, String message) {
                    Utilities.dismissProgressDialog();
                    Utilities.saveUserProfile(SettingsLiteActivity.this, userProfile);
                    // Read from the activity's profile, which already holds the new interest,
                    // rather than from the returned profile; the rollback point becomes the value
                    // just saved.
                    originalInterest = SettingsLiteActivity.this.userProfile.getInterest();
                }

                @Override
                public void onError(APIError error) {
                    Utilities.dismissProgressDialog();
                    // Rolls both the profile and the ticks back to the last confirmed value, so
                    // the screen matches the server again.
                    SettingsLiteActivity.this.userProfile.setInterest(originalInterest);
                    initGenderInterest(originalInterest);
                    // Remembered so that a purchase screen returning RESULT_OK can re-apply this
                    // choice through onActivityResult.
                    errorInterest = selectedInterest;
                    if (error != null) {
                        // extras stays null when the error has no message, and the diagnostic is
                        // then logged without a description.
                        HashMap<String, Object> extras = null;
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(SettingsLiteActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            extras = new HashMap<>();
                            extras.put("desc", error.getMessage());
                        }
                        // Failures in diagnostic logging are swallowed so they cannot interrupt
                        // the error handling below.
                        try {
                            diagnosticManager.logDiagnostic(20, extras);
                        } catch (Exception e) {
                        }
                        if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                            APISubscriptionError errorSubscription = null;

                            if (error instanceof APISubscriptionError) {
                                errorSubscription = (APISubscriptionError) error;
                            }
                            // The offer data is passed only when the error is an
                            // APISubscriptionError; for any other error type
                            // createSubscriptionIntent receives null.
                            Intent payIntent = apiAbManager.createSubscriptionIntent(SettingsLiteActivity.this, errorSubscription != null ? errorSubscription.getOfferData() : null);
                            payIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 2);
                            // Started for a result so that RESULT_OK reaches onActivityResult and
                            // re-applies errorInterest.
                            startActivityForResult(payIntent, SUBSCRIPTION_REQUEST_CODE);
                        } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                            if (error instanceof APISubscriptionPaymentError) {
                                APISubscriptionPaymentError errorSubscriptionPayment = (APISubscriptionPaymentError) error;
                                // The payment-error screen opens only when a payment status
                                // exists; it receives that status serialized by Gson under
                                // payment_status.
                                if (errorSubscriptionPayment.getStatus() != null) {
                                    Intent payErrorIntent = new Intent(SettingsLiteActivity.this, SubscriptionPaymentErrorActivity.class);
                                    payErrorIntent.putExtra("payment_status", new Gson().toJson(errorSubscriptionPayment.getStatus()));
                                    startActivity(payErrorIntent);
                                }
                            }
                        } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                            if (error instanceof APICoinError) {
                                APICoinError coinError = (APICoinError) error;
                                // Coin info from the error is stored in the manager and persisted
                                // before openCoinPurchase decides whether to show the purchase
                                // screen.
                                coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 62);
                                APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), SettingsLiteActivity.this);
                                openCoinPurchase(coinError);
                            }
                        } else {
                            // Any other error code only logs a second diagnostic after the toast.
                            try {
                                diagnosticManager.logDiagnostic(21, null);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });

        } else {

            // There is no cached profile yet, so one is fetched first; the progress dialog shown
            // above stays up until the nested update finishes or the fetch fails.
            repository.getSelfProfile(new API.UserProfileListener() {
                @Override
                public void onProfileLoaded(final APIUserProfile newUserProfile, final APIMatchAllowance remainingMatchAllowance, final APIMessageAllowance remainingMessageAllowance, APICoinInfo coinInfo, boolean isMatchAllowanceEnabled, boolean isMessageAllowanceEnabled, boolean isCoinEnabled, boolean isHybridSubscriptionEnabled, APIAccountConnections accountConnections) {
                    // Skips all work if the activity was destroyed while the fetch was running.
                    if (!isDestroyed()) {
                        Utilities.saveUserProfile(SettingsLiteActivity.this, newUserProfile);
                        SettingsLiteActivity.this.userProfile = newUserProfile;
                        coinInfoManager.setMatchAllowance(remainingMatchAllowance);
                        coinInfoManager.setMessageAllowance(remainingMessageAllowance);
                        coinInfoManager.setCoinInfo(coinInfo, 63);
                        coinInfoManager.setHideProfileMatchButtons(isMatchAllowanceEnabled);
                        coinInfoManager.setBlockNotifications(isMessageAllowanceEnabled);
                        coinInfoManager.setMatchDeniedBecauseNoFilters(isCoinEnabled);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SettingsLiteActivity.this);
                        // The fresh profile receives the requested interest before the update, as
                        // in the cached branch.
                        SettingsLiteActivity.this.userProfile.setInterest(interest);
                        repository.updateUserProfile(SettingsLiteActivity.this.userProfile, null, new API.UpdateProfileListener() {
                            @Override
                            public void onProfileUpdated(APIUserProfile userProfile, String message) {
                                Utilities.dismissProgressDialog();
                                Utilities.saveUserProfile(SettingsLiteActivity.this, userProfile);
                                originalInterest = SettingsLiteActivity.this.userProfile.getInterest();
                            }

                            @Override
                            public void onError(APIError error) {
                                // Same rollback and error branching as the cached branch, but
                                // without diagnostic logging and with no branch for other error
                                // codes.
                                Utilities.dismissProgressDialog();
                                SettingsLiteActivity.this.userProfile.setInterest(originalInterest);
                                initGenderInterest(originalInterest);
                                errorInterest = selectedInterest;
                                if (error != null) {
                                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                        Utilities.showToast(SettingsLiteActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                    }
                                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                        APISubscriptionError errorSubscription = null;

                                        if (error instanceof APISubscriptionError) {
                                            errorSubscription = (APISubscriptionError) error;
                                        }
                                        Intent payIntent = apiAbManager.createSubscriptionIntent(SettingsLiteActivity.this, errorSubscription != null ? errorSubscription.getOfferData() : null);
                                        payIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 2);
                                        startActivityForResult(payIntent, SUBSCRIPTION_REQUEST_CODE);
                                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                        if (error instanceof APISubscriptionPaymentError) {
                                            APISubscriptionPaymentError errorSubscriptionPayment = (APISubscriptionPaymentError) error;
                                            if (errorSubscriptionPayment.getStatus() != null) {
                                                Intent payErrorIntent = new Intent(SettingsLiteActivity.this, SubscriptionPaymentErrorActivity.class);
                                                payErrorIntent.putExtra("payment_status", new Gson().toJson(errorSubscriptionPayment.getStatus()));
                                                startActivity(payErrorIntent);
                                            }
                                        }
                                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                                        if (error instanceof APICoinError) {
                                            APICoinError coinError = (APICoinError) error;
                                            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 64);
                                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), SettingsLiteActivity.this);
                                            openCoinPurchase(coinError);
                                        }
                                    }
                                }
                            }
                        });
                    }

                }

                @Override
                public void onError(APIError error) {
                    // On fetch failure the ticks return to originalInterest; errorInterest is left
                    // as it was, because no update was attempted.
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        initGenderInterest(originalInterest);
                        if (error != null) {
                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                Utilities.showToast(SettingsLiteActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Any request code with RESULT_OK, whether from the subscription screen, the coin purchase or
     * onHybridDialogClosed, moves selectedInterest and the ticks to errorInterest. The interest is
     * then sent to the server again. data is never read, so a null Intent is accepted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            initGenderInterest(selectedInterest = errorInterest);
            if (errorInterest != 0) {
                changeGenderInterest(errorInterest);
            }
        }
    }

    /**
     * Runs only for subscription variant 2. A missing balance counts as 0, and a missing threshold
     * means no navigation. Example: balance 5 and threshold 10 open the purchase screen with
     * pageFrom 2; balance 10 and threshold 10 do not, because the test is strictly less than.
     */
    private void openCoinPurchase(APICoinError apiCoinError) {
        if (apiAbManager.getSubscriptionVariant(SettingsLiteActivity.this) == 2) {

            coinInfoManager.setCoinInfo(apiCoinError.getCoinInfo(), 65);
            APIWelcomeSettings.applyCoinInfoToSettings(apiCoinError.getCoinInfo(), this);

            long coins = (null != apiCoinError.getCoinInfo() && null != apiCoinError.getCoinInfo().getCoins()) ? apiCoinError.getCoinInfo().getCoins() : 0;
            Integer coinLimit = null != apiCoinError.getCoinInfo() && null != apiCoinError.getCoinInfo().getCoinThreshold() ? apiCoinError.getCoinInfo().getCoinThreshold() : null;
            if (coinLimit != null && coins < coinLimit) {
                Bundle args = new Bundle();
                args.putInt("pageFrom", 2);
                NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, COIN_PURCHASE_REQUEST_CODE, args, this);
            }
        }
    }

    /**
     * Dispatches clicks by comparing view identity with the fields registered in initOnClicks; a
     * view that matches none of them is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == constraintLayoutFemale || v == constraintLayoutMale || v == constraintLayoutBoth) {
            genderInterestOnClick(v);
        } else if (v == constraintLayoutPrivacy) {
            showPrivacy();
        } else if (v == constraintLayoutTermsOfUsage) {
            showTermsOfUsage();
        } else if (v == constraintLayoutCommunityGuideLines) {
            showCommunityGuidelines();
        } else if (v == buttonHelpSupport) {
            goToHelpAndSupport();
        } else if (v == buttonRestore) {
            restorePurchase();
        } else if (v == containerAccountSettings) {
            navigateToAccountSettings();
        } else if (v == buttonLogout) {
            logout();
        } else if (v == constraintLayoutBlockedUsers) {
            goToBlockedUsers();
        }

    }

    /**
     * Shares the public id as plain text through a chooser; nothing happens while the profile is
     * not loaded or while its share id is null.
     */
    void copyUserID() {
        if (userProfile != null && userProfile.getSharedId() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(userProfile.getSharedId()));
            startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
        }
    }

    /**
     * Shows the progress dialog and fetches the profile. On success it saves the profile and
     * allowance data, sets originalInterest from the server and fills the views through
     * initUserInfo. On failure it logs a diagnostic, and if the error has a message it shows it as
     * a toast and closes the screen.
     */
    private void loadUserInfo() {
        Utilities.showProgressDialog(this);
        repository.getSelfProfile(new API.UserProfileListener() {
            @Override
            public void onProfileLoaded(final APIUserProfile newUserProfile, final APIMatchAllowance remainingMatchAllowance, final APIMessageAllowance remainingMessageAllowance, APICoinInfo coinInfo, boolean isMatchAllowanceEnabled, boolean isMessageAllowanceEnabled, boolean isCoinEnabled, boolean isHybridSubscriptionEnabled, APIAccountConnections accountConnections) {
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    Utilities.saveUserProfile(SettingsLiteActivity.this, newUserProfile);
                    coinInfoManager.setMatchAllowance(remainingMatchAllowance);
                    coinInfoManager.setMessageAllowance(remainingMessageAllowance);
                    coinInfoManager.setCoinInfo(coinInfo, 61);
                    coinInfoManager.setHideProfileMatchButtons(isMatchAllowanceEnabled);
                    coinInfoManager.setBlockNotifications(isMessageAllowanceEnabled);
                    coinInfoManager.setMatchDeniedBecauseNoFilters(isCoinEnabled);
                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SettingsLiteActivity.this);
                    SettingsLiteActivity.this.userProfile = newUserProfile;
                    // Becomes the rollback point for later interest changes.
                    originalInterest = SettingsLiteActivity.this.userProfile.getInterest();
                    initUserInfo();
                }
            }

            @Override
            public void onError(APIError error) {
                try {
                    diagnosticManager.logDiagnostic(19, null);
                } catch (Exception e) {
                }
                Utilities.dismissProgressDialog();
                // Without an error message the screen stays open with userProfile still null, and
                // changeGenderInterest then takes its fetch branch.
                if (error != null && error.getMessage() != null && !isDestroyed()) {
                    Utilities.showToast(SettingsLiteActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }
        });

        // Runs right after the fetch starts, not after it ends. A null extra-params map or a
        // missing key makes the int cast throw; the exception is caught, so the logout button
        // stays visible.
        try {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
            if (null != welcomeSettings && ((int) welcomeSettings.getUi().get("isHiddenLogoutButton") == 1)) {
                buttonLogout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Called only from the fetch success handler after userProfile has been set, so userProfile is
     * not null here.
     */
    private void initUserInfo() {

        initGenderInterest(userProfile.getInterest());

        if (userProfile.getSharedId() != null) {
            editTextCopyID.setHint(String.valueOf(userProfile.getSharedId()));
            linearLayoutId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows one tick per interest code: 1 for the male row, 2 for the female row and 3 for the
     * both row; any other value changes no view. The parameter shadows the selectedInterest field,
     * which is left unchanged.
     */
    private void initGenderInterest(int selectedInterest) {
        switch (selectedInterest) {
            case 1:
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.VISIBLE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            case 2:
                imageViewTickFemale.setVisibility(View.VISIBLE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            case 3:
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends the logout request; on success only the progress dialog is dismissed here. An error
     * toast appears only for UNAUTHORIZED errors that carry a message.
     */
    void logout() {
        Utilities.showProgressDialog(this);
        repository.logout(new API.NoArgumentOnSuccessListener() {
            @Override
            public void onSuccess() {
                Utilities.dismissProgressDialog();
            }

            @Override
            public void onError(APIError error) {
                Utilities.dismissProgressDialog();
                if (error != null && error.getErrorCode() == APIError.ERROR_CODE_10004 && error.getMessage() != null && !isDestroyed()) {
                    Utilities.showToast(SettingsLiteActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * A tagged fragment left from an earlier visit is removed first, so at most one
     * AccountSettingsFragment is held under that tag. Both transactions are committed
     * asynchronously and run in commit order, removal before add.
     */
    void navigateToAccountSettings() {
        AccountSettingsFragment accountSettingsFragment = AccountSettingsFragment.Companion.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("AccountSettingsFragment");
        if (existingFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(existingFragment)
                    .commit();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added into fragment_container on the back stack, so Back pops the fragment before it
        // leaves this activity.
        transaction.add(R.id.fragment_container, accountSettingsFragment, "AccountSettingsFragment")
                .addToBackStack("AccountSettingsFragment")
                .commit();

    }

    void goToBlockedUsers() {
        Intent intent = new Intent(this, BlockedUsersActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the tick and selectedInterest before the request, so the screen reflects the tap at
     * once. The codes are 2 for female, 1 for male and 3 for both, matching initGenderInterest.
     */
    void genderInterestOnClick(View v) {
        if (v == constraintLayoutFemale) {
            selectedInterest = 2;
            initGenderInterest(2);
            changeGenderInterest(2);
        } else if (v == constraintLayoutMale) {
            selectedInterest = 1;
            initGenderInterest(1);
            changeGenderInterest(1);
        } else if (v == constraintLayoutBoth) {
            selectedInterest = 3;
            initGenderInterest(3);
            changeGenderInterest(3);
        }
    }


    void goToHelpAndSupport() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the default privacy URL unless the welcome settings carry an override under the same
     * key. Because containsKey is checked, an override mapped to null replaces the default with
     * null.
     */
    void showPrivacy() {
        Intent intent = new Intent(this, GenericWebViewActivity.class);
        String privacyUrl = APIWelcomeSettings.defaultUrls.get("privacy");
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        if (null != welcomeSettings && null != welcomeSettings.getUrls() && welcomeSettings.getUrls().containsKey("privacy")) {
            privacyUrl = welcomeSettings.getUrls().get("privacy");
        }
        intent.putExtra("url", privacyUrl);
        intent.putExtra("subtitle", StringExtensionsKt.toTitleCase(getString(R.string.privacy_policy_subtitle)));
        startActivity(intent);
    }

    /**
     * Same lookup as showPrivacy, using the tos key and the terms subtitle.
     */
    void showTermsOfUsage() {
        Intent intent = new Intent(this, GenericWebViewActivity.class);
        String termsUrl = APIWelcomeSettings.defaultUrls.get("tos");
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        if (null != welcomeSettings && null != welcomeSettings.getUrls() && welcomeSettings.getUrls().containsKey("tos")) {
            termsUrl = welcomeSettings.getUrls().get("tos");
        }
        intent.putExtra("url", termsUrl);
        intent.putExtra("subtitle", StringExtensionsKt.toTitleCase(getString(R.string.terms_of_use_subtitle)));
        startActivity(intent);
    }

    /**
     * Same lookup as showPrivacy, using the guide key and the community guidelines string as
     * subtitle.
     */
    void showCommunityGuidelines() {
        Intent intent = new Intent(this, GenericWebViewActivity.class);
        String guideUrl = APIWelcomeSettings.defaultUrls.get("guide");
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        if (null != welcomeSettings && null != welcomeSettings.getUrls() && welcomeSettings.getUrls().containsKey("guide")) {
            guideUrl = welcomeSettings.getUrls().get("guide");
        }
        intent.putExtra("url", guideUrl);
        intent.putExtra("subtitle", StringExtensionsKt.toTitleCase(getString(R.string.settings_community_guidelines)));
        startActivity(intent);
    }

    /**
     * First step of a restore. It collects the SKUs to query, starts IabHelper setup and, once
     * setup succeeds, queries the inventory and hands the first owned subscription to
     * verifyPurchase. A null userProfile makes the first line throw, and startIAP catches that.
     */
    private void initIAB() {
        String currentSku = userProfile.getLastSubId();
        // Pending subscription id kept by the preference manager; verifyPurchase clears it after a
        // successful update.
        String currentSubscriptionSku = sharedPreferencesManager.getSubscriptionIdToBeSent();
        Utilities.showProgressDialog(this);
        // The decrypted value is handed to the new IabHelper as its public key.
        final String base64EncodedPublicKey = XORCrypt.decrypt(Utilities.getEncryptedPublicKeyIap());

        Utilities.logDebugMessage(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        mHelper.setDebugLogging(BuildConfig.DEBUG);

        Utilities.logDebugMessage(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                Utilities.logDebugMessage(TAG, "Setup finished.");

                // A setup failure ends the restore: the flag is reset and the store's message is
                // appended to the cannot-purchase text.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        isRestoreInProgress = false;
                        Utilities.showToast(SettingsLiteActivity.this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), Toast.LENGTH_LONG);

                        try {
                            analyticsManager.logCrashlyticsMessage("(Settings)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                            HashMap<String, Object> extras = new HashMap<>();
                            extras.put("desc", result.getMessage());
                            diagnosticManager.logDiagnostic(1, extras);
                        } catch (Exception e) {
                        }
                    }
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Utilities.logDebugMessage(TAG, "Setup successful. Querying inventory.");

                // If the helper is busy, the query is skipped.
                if (!isDestroyed() && !mHelper.getAsyncInProgress()) {
                    try {
                        // A HashSet drops duplicates, so a SKU named by more than one source
                        // (profile, pending id, welcome options, welcome settings) is queried only
                        // once.
                        HashSet<String> skuList = new HashSet<>();
                        if (!Utilities.isNullOrEmpty(currentSku)) {
                            skuList.add(currentSku);
                        }
                        if (!Utilities.isNullOrEmpty(currentSubscriptionSku)) {
                            skuList.add(currentSubscriptionSku);
                        }
                        skuList.addAll(Utilities.getWelcomeSettings(SettingsLiteActivity.this).getAllSubIds());
                        skuList.add(APIWelcomeSettings.defaultPromotedSubId);
                        // A null welcome settings object makes the next line throw; the catch
                        // below turns that into the generic error toast and resets the restore
                        // flag.
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(SettingsLiteActivity.this);
                        if (null != welcomeSettings.getAllSubPurchaseProductIds() && welcomeSettings.getAllSubPurchaseProductIds().size() > 0) {
                            skuList.addAll(welcomeSettings.getAllSubPurchaseProductIds());
                        }

                        List<String> moreSkus = new ArrayList<>(skuList);
                        // The collected SKUs are passed as a list. The returned inventory supplies
                        // both the owned subscriptions and the SKU details that verifyPurchase
                        // reads for the price.
                        mHelper.queryInventoryAsync(true, null, moreSkus, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, final Inventory inventory) {
                                Utilities.logDebugMessage(TAG, "Query inventory finished.");

                                // Have we been disposed of in the meantime? If so, quit.
                                if (mHelper == null) return;

                                // Is it a failure?
                                if (result.isFailure()) {
                                    if (!isDestroyed()) {
                                        Utilities.dismissProgressDialog();
                                        isRestoreInProgress = false;
                                        Utilities.showToast(SettingsLiteActivity.this, getString(R.string.cannot_purchase), Toast.LENGTH_LONG);

                                        try {
                                            analyticsManager.logCrashlyticsMessage("(Settings)Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                            HashMap<String, Object> extras = new HashMap<>();
                                            extras.put("desc", result.getMessage());
                                            diagnosticManager.logDiagnostic(1, extras);
                                        } catch (Exception e) {
                                        }
                                    }
                                    return;
                                }

                                Utilities.logDebugMessage(TAG, "Query inventory was successful.");

                                if (!isDestroyed() && !mHelper.getAsyncInProgress()) {
                                    List<Purchase> subscriptionList = inventory.getSubscriptions();
                                    if (null != subscriptionList && subscriptionList.size() > 0) {

                                        // Copies the subscriptions into the shared queue. The
                                        // first is removed and verified now; the rest are verified
                                        // one by one from verifyPurchase's success handler.
                                        purchaseLinkedList = new LinkedList<>(subscriptionList);

                                        Purchase purchase = purchaseLinkedList.removeFirst();
                                        if (null != purchase) {
                                            verifyPurchase(purchase, inventory);
                                        }
                                    } else {
                                        // nothing left
                                        Utilities.dismissProgressDialog();
                                        // With no owned subscriptions the restore ends here with
                                        // the no-restore dialog.
                                        isRestoreInProgress = false;
                                        showAlertDialog(getString(R.string.restore_dialog_no_restore));
                                    }
                                }

                            }
                        });
                    } catch (Exception e) {
                        // An exception while building the SKU list or starting the query ends the
                        // restore with a generic error toast.
                        if (!isDestroyed()) {
                            Utilities.dismissProgressDialog();
                            isRestoreInProgress = false;
                            Utilities.showToast(SettingsLiteActivity.this, getString(R.string.error_warning), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one purchase to the server with its token, SKU, order id, time and, when SKU details
     * are known, its price. On success it updates coin and allowance data, then verifies the next
     * queued purchase. When the queue is empty it refreshes the profile and welcome settings
     * instead and shows the end dialog. Example: owned subscriptions A, B and C give three
     * sequential calls, then one profile fetch. A failure stops the chain, and the remaining
     * purchases are not sent.
     */
    private void verifyPurchase(final Purchase purchase, final Inventory inventory) {

        try {
            diagnosticManager.logDiagnostic(23, null);
        } catch (Exception e) {
        }

        Utilities.logDebugMessage(TAG, "Current sub: " + purchase.getSku() + " IsAutoRenewEnabled: " + purchase.isAutoRenewing());

        // The price is null when the inventory is null or has no details for this SKU.
        SkuDetails skuDetails = inventory != null ? inventory.getSkuDetails(purchase.getSku()) : null;
        repository.updateSubscription(purchase.getToken(), purchase.getSku(), purchase.getOrderId(), purchase.getOriginalJson(), 7, 9, null, new API.updateSubscriptionListener() {
            @Override
            public void onSubscriptionUpdated(APISubscription apiSubscription) {
                if (!isDestroyed()) {
                    // The pending subscription id is cleared after each successful update, so the
                    // next initIAB does not query it again.
                    sharedPreferencesManager.removeSubscriptionId();
                    if (null != apiSubscription && null != apiSubscription.getExtra()) {
                        coinInfoManager.setCoinInfo(apiSubscription.getExtra().getCoinInfo(), 66);
                        coinInfoManager.setMatchAllowance(apiSubscription.getExtra().getMatchAllowance());
                        coinInfoManager.setMessageAllowance(apiSubscription.getExtra().getMessageAllowance());

                        APIWelcomeSettings.applyCoinInfoToSettings(apiSubscription.getExtra().getCoinInfo(), SettingsLiteActivity.this);

                        Utilities.logDebugMessage(TAG, "updateSubscription:success" + apiSubscription.toString());
                    } else {
                        // A reply without subscription info clears both allowances to null in the
                        // manager.
                        coinInfoManager.setMatchAllowance(null);
                        coinInfoManager.setMessageAllowance(null);
                    }

                    // The next call starts from inside the success callback, so calls never
                    // overlap and each purchase is sent only after the previous one succeeded.
                    if (null != purchaseLinkedList && !purchaseLinkedList.isEmpty()) {
                        Purchase purchase = purchaseLinkedList.removeFirst();
                        if (null != purchase) {
                            verifyPurchase(purchase, inventory);
                        }
                    } else {

                        repository.getSelfProfile(new API.UserProfileListener() {
                            @Override
                            public void onProfileLoaded(final APIUserProfile newUserProfile, final APIMatchAllowance remainingMatchAllowance, final APIMessageAllowance remainingMessageAllowance, APICoinInfo coinInfo, boolean isMatchAllowanceEnabled, boolean isMessageAllowanceEnabled, boolean isCoinEnabled, boolean isHybridSubscriptionEnabled, APIAccountConnections accountConnections) {
                                if (!isDestroyed()) {
                                    Utilities.saveUserProfile(SettingsLiteActivity.this, newUserProfile);
                                    coinInfoManager.setMatchAllowance(remainingMatchAllowance);
                                    coinInfoManager.setMessageAllowance(remainingMessageAllowance);
                                    coinInfoManager.setCoinInfo(coinInfo, 67);
                                    coinInfoManager.setHideProfileMatchButtons(isMatchAllowanceEnabled);
                                    coinInfoManager.setBlockNotifications(isMessageAllowanceEnabled);
                                    coinInfoManager.setMatchDeniedBecauseNoFilters(isCoinEnabled);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SettingsLiteActivity.this);

                                    // The welcome-settings refresh does not change the outcome:
                                    // success and failure both end the restore with the same end
                                    // dialog.
                                    repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                        @Override
                                        public void onError(APIError error) {
                                            if (!isDestroyed()) {
                                                Utilities.dismissProgressDialog();
                                                isRestoreInProgress = false;
                                                showAlertDialog(getString(R.string.restore_dialog_end));
                                            }
                                        }

                                        @Override
                                        public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                                            if (!isDestroyed()) {
                                                // Saved even when null, before the null check that
                                                // guards the manager updates.
                                                Utilities.saveWelcomeSettings(SettingsLiteActivity.this, welcomeSettings);
                                                if (null != welcomeSettings) {
                                                    coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 68);
                                                    coinInfoManager.setMatchAllowanceOffer(welcomeSettings.getMatchAllowanceOffer());
                                                    coinInfoManager.setMessageAllowanceOffer(welcomeSettings.getMessageAllowanceOffer());
                                                }

                                                Utilities.dismissProgressDialog();
                                                isRestoreInProgress = false;
                                                showAlertDialog(getString(R.string.restore_dialog_end));
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(APIError error) {
                                // A failed profile refresh still ends the restore with the end
                                // dialog, because the subscriptions were already updated.
                                if (!isDestroyed()) {
                                    Utilities.dismissProgressDialog();
                                    isRestoreInProgress = false;
                                    showAlertDialog(getString(R.string.restore_dialog_end));
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(APIError error) {
                try {
                    HashMap<String, Object> extras = null;
                    if (error != null) {
                        extras = new HashMap<>();
                        extras.put("desc", error.getMessage());
                    }
                    diagnosticManager.logDiagnostic(24, extras);
                } catch (Exception e) {
                }

                // When the error is null or has no message, the restore ends without a dialog;
                // only the progress dialog is dismissed and the flag reset.
                if (!isDestroyed()) {
                    Utilities.dismissProgressDialog();
                    isRestoreInProgress = false;
                    if (error != null) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.logError(TAG, "updateSubscription:error" + error.toString());
                            showAlertDialog(error.getMessage());
                        }

                    }
                }
            }
        });
    }

    /**
     * Shows a dialog with a single neutral confirm button; its null listener means pressing it
     * only closes the dialog.
     */
    private void showAlertDialog(String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        // add a button
        builder.setNeutralButton(getResources().getString(R.string.confirm), null);

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        Utilities.logDebugMessage(TAG, "Showing alert dialog: " + message);
        dialog.show();
    }

    /**
     * Entry point for both the restore button and the subscription row. While a restore is
     * running, further taps do nothing. The flag is set before startIAP, so the guard holds from
     * the first tap.
     */
    void restorePurchase() {
        if (!isRestoreInProgress) {
            try {
                diagnosticManager.logDiagnostic(22, null);
            } catch (Exception e) {
            }
            isRestoreInProgress = true;
            startIAP();
        }
    }

    /**
     * Catches only a NullPointerException thrown by the synchronous part of initIAB and shows a
     * generic error toast; failures inside later callbacks are handled where they occur.
     */
    private void startIAP() {
        try {
            initIAB();
        } catch (NullPointerException e) {
            if (!isDestroyed()) {
                Utilities.showToast(this, getString(R.string.error_warning), Toast.LENGTH_LONG);
            }
        }

    }

    /**
     * The abuse warning cannot be dismissed by Back or by a tap outside it. The preference flag is
     * cleared only when the button is pressed, so the warning appears on each visit until then.
     */
    private void showWarningDialogIfNeeded() {
        if (sharedPreferencesManager.isSettingsAbuseWarning()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.settings_offensive_dialog);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.i_understood, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sharedPreferencesManager.setSettingsAbuseWarning(false);

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    // hybrid iap

    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        // Forwards the hybrid purchase dialog's result into onActivityResult with no Intent, so
        // RESULT_OK re-applies errorInterest just as a returning activity would.
        onActivityResult(requestCode, resultCode, null);
    }
}
