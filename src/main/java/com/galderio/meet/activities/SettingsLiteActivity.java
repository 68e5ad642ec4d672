/*
 * Settings screen that lets the user choose which gender they want to be matched with, restore an
 * existing store subscription, open policy pages, share their id and log out. The profile is
 * fetched when the screen opens. Gender taps are shown at once and sent to the server. A failed
 * update can open a subscription, payment-error or coin screen, and a successful return from those
 * resends the same choice. Restoring runs a fixed chain: billing setup, then an inventory query,
 * then a server subscription update, then a profile refresh, then a config refresh. The isBusy
 * flag blocks a second restore while that chain runs.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galderio.meet.R;
import com.galderio.meet.a.AccessToken;
import com.galderio.meet.a.ApiClient;
import com.galderio.meet.a.ApiResponse;
import com.galderio.meet.a.ApiSuccessResponse;
import com.galderio.meet.a.AppConfig;
import com.galderio.meet.a.DeviceInfo;
import com.galderio.meet.a.PaymentErrorResponse;
import com.galderio.meet.a.SessionToken;
import com.galderio.meet.a.SubscriptionRequiredResponse;
import com.galderio.meet.a.SubscriptionResult;
import com.galderio.meet.a.UserProfile;
import com.galderio.meet.b.a.BillingHelper;
import com.galderio.meet.b.a.BillingResult;
import com.galderio.meet.b.a.Inventory;
import com.galderio.meet.b.a.Purchase;
import com.galderio.meet.b.a.SkuDetails;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Acts as the single click listener for every tappable row; onClick sends each tap to a handler by
 * comparing the view reference.
 */
public class SettingsLiteActivity extends Activity implements View.OnClickListener {

    static final String logTag = SettingsLiteActivity.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null until then, so nothing
     * may touch them before binding.
     */
    @BindView(R.id.constraint_layout_female)
    ConstraintLayout constraintLayoutFemale;
    @BindView(R.id.constraint_layout_male)
    ConstraintLayout constraintLayoutMale;
    @BindView(R.id.constraint_layout_both)
    ConstraintLayout constraintLayoutBoth;
    @BindView(R.id.constraint_layout_privacy)
    ConstraintLayout constraintLayoutPrivacy;
    @BindView(R.id.constraint_layout_tou)
    ConstraintLayout constraintLayoutTermsOfUsage;
    @BindView(R.id.constraint_layout_community_guidelines)
    ConstraintLayout constraintLayoutCommunityGuideLines;

    @BindView(R.id.button_contact_us)
    ConstraintLayout buttonHelpSupport;

    @BindView(R.id.button_restore)
    Button buttonRestore;

    @BindView(R.id.constraint_layout_subscriptions)
    ConstraintLayout constraintLayoutSubscription;

    @BindView(R.id.button_logout)
    Button buttonLogout;

    @BindView(R.id.constraint_layout_blocked_users)
    ConstraintLayout constraintLayoutBlockedUsers;

    /**
     * showGenderTick keeps at most one of these three ticks visible at a time.
     */
    @BindView(R.id.imageview_tick_female)
    ImageView imageViewTickFemale;
    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;
    @BindView(R.id.imageview_tick_both)
    ImageView imageViewTickBoth;
    @BindView(R.id.textview_contact_us)
    TextView textViewContactUs;
    /**
     * Displays the user id as its hint instead of as text, and tapping it starts shareId.
     */
    @BindView(R.id.edittext_copyid)
    EditText editTextCopyID;
    @BindView(R.id.linearlayout_id)
    LinearLayout linearLayoutId;

    /**
     * The gender preference last confirmed by the server or loaded with the profile; the tick and
     * the profile fall back to it when an update fails.
     */
    private int savedGender = 3;
    /**
     * The gender most recently tapped, or re-applied after returning from a purchase screen.
     */
    private int pendingGender = 3;
    /**
     * The choice that failed on the server, kept so onActivityResult can resend it after a
     * purchase; it stays 0 until the first failure, and showGenderTick ignores 0.
     */
    private int previousGender = 0;

    /**
     * Stays null until a profile fetch succeeds; updateGender handles the null case itself, while
     * queryInventory and showUserId dereference it directly.
     */
    private UserProfile userProfile;

    /**
     * Guards restorePurchases against starting a second run. It is set there and cleared on each
     * terminal branch of the billing and subscription chain that runs while the activity is alive.
     */
    private boolean isBusy = false;

    /**
     * A new helper is created on every inventory query; callbacks check it for null and disposal
     * before using it.
     */
    private BillingHelper billingHelper;
    /**
     * Details of the product behind the active purchase; only its price is read, and it is sent
     * along with the subscription update.
     */
    private SkuDetails currentPurchase;

    /**
     * A single OK button is enough because AlertDialog closes itself when a button with a null
     * listener is pressed.
     */
    private void showAlertDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg);
        builder.setNeutralButton(getResources().getString(R.string.button_ok), null);

        AppUtils.logDebug(logTag, "Showing alert dialog: " + msg);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown only while the preference says a subscription is still pending; the dialog cannot be
     * cancelled, so the only way out is the positive button.
     */
    private void showPendingNotice() {
        if(AppPreferences.getInstance(this).isSubscriptionPending()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.process_sub_message);
            builder.setCancelable(false);
            builder.setPositiveButton(2131886471, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the flag here means the notice does not appear again on later
                    // visits once the user has acknowledged it.
                    AppPreferences.getInstance(SettingsLiteActivity.this).setSubscriptionPending(false);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * queryInventory reads userProfile straight away, so a restore tapped before the profile has
     * loaded raises a NullPointerException here; a long toast is shown instead, unless the
     * activity is already destroyed.
     */
    private void loadSubscriptionSafely() {
        try {
            queryInventory();
        } catch (NullPointerException ex) {
            if (!isDestroyed()) {
                AppUtils.showToast(this, getString(2131886335), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Sends the store purchase (order id, product id, raw purchase JSON and signature) to the
     * server. On success it refreshes the session, then the profile, then the app config, so the
     * new subscription state ends up in the saved profile and config. Every branch that runs while
     * the activity is alive hides the progress dialog and clears isBusy at its end.
     */
    private void updateSubscription(String orderId, String productId, String purchaseData, String signatureData) {

        try {
            Analytics.getInstance().logEvent(23, null);
        } catch (Exception ignored) { }

        // The price comes from currentPurchase; it is null when the inventory had no details for
        // the purchased product.
        ApiClient.getInstance(this).updateSubscription(
                orderId,
                productId,
                purchaseData,
                signatureData,
                (currentPurchase == null ? null : currentPurchase.getPrice()),
                7,
                9,
                new ApiClient.OnSubscriptionUpdateListener() {
                    @Override
                    public void onError(ApiResponse response) {

                        try {
                            HashMap<String, Object> params = null;
                            if (response != null) {
                                params = new HashMap<>();
                                params.put("desc", response.getMessage());
                            }

                            Analytics.getInstance().logEvent(24, params);
                        } catch (Exception ignored) { }

                        if(!isDestroyed()) {
                            AppUtils.hideProgressDialog();

                            isBusy = false;
                            if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                                AppUtils.logError(logTag, "updateSubscription:error" + response.toString());

                                showAlertDialog(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(SubscriptionResult result) {

                        if(!isDestroyed()) {
                            AppPreferences.getInstance(SettingsLiteActivity.this).onSubscriptionUpdated();
                            // When login data is present, all three session parts are replaced
                            // together and the access token is also saved. Without login data, all
                            // three are cleared to null, and the profile request below then
                            // supplies fresh ones.
                            if (result != null && result.getLoginData() != null) {

                                UserSession.getInstance().setAccessToken(result.getLoginData().getAccessToken());
                                UserSession.getInstance().setSessionToken(result.getLoginData().getSessionToken());
                                UserSession.getInstance().setDeviceInfo(result.getLoginData().getDeviceInfo());

                                AppConfig.saveAccessToken(result.getLoginData().getAccessToken(), SettingsLiteActivity.this);

                            } else {

                                UserSession.getInstance().setAccessToken(null);
                                UserSession.getInstance().setSessionToken(null);
                                UserSession.getInstance().setDeviceInfo(null);
                            }

                            // The profile is fetched after the update so that the saved profile
                            // and session reflect the subscription the server has just recorded.
                            ApiClient.getInstance(SettingsLiteActivity.this).getUserProfile(new ApiClient.UserProfileCallback() {
                                @Override
                                public void onError(ApiResponse response) {
                                    if(!isDestroyed()) {
                                        AppUtils.hideProgressDialog();
                                        isBusy = false;
                                        showAlertDialog(getString(R.string.subscription_refresh_error));
                                    }
                                }

                                @Override
                                public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean showDobDialog, boolean shouldAge) {

                                    if(!isDestroyed()) {
                                        AppUtils.saveUserProfile(SettingsLiteActivity.this, userProfile);

                                        UserSession userSession = UserSession.getInstance();
                                        userSession.setSessionToken(sessionToken);
                                        userSession.setDeviceInfo(deviceInfo);
                                        userSession.setAccessToken(accessToken);
                                        userSession.setShowDobDialog(showDobDialog);
                                        userSession.setShouldAge(shouldAge);

                                        AppConfig.saveAccessToken(accessToken, SettingsLiteActivity.this);

                                        // The config is fetched only after the profile has been
                                        // saved. Its callbacks are the last step of the chain, so
                                        // they close the progress dialog and clear isBusy.
                                        ApiClient.getInstance(SettingsLiteActivity.this).getAppConfig(new ApiClient.AppConfigCallback() {
                                            @Override
                                            public void onError(ApiResponse response) {
                                                if(!isDestroyed()) {
                                                    AppUtils.hideProgressDialog();
                                                    isBusy = false;
                                                    showAlertDialog(getString(R.string.subscription_refresh_error));
                                                }
                                            }

                                            @Override
                                            public void onSuccess(AppConfig config) {
                                                if(!isDestroyed()) {
                                                    AppUtils.saveAppConfig(SettingsLiteActivity.this, config);
                                                    AppUtils.hideProgressDialog();
                                                    isBusy = false;
                                                    showAlertDialog(getString(R.string.subscription_refresh_error));
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                            AppUtils.logDebug(logTag, "updateSubscription:success" + result);
                        }
                    }
                });
    }

    /**
     * The caller must already have ticked genderPosition. When a profile is loaded, it is changed
     * in place and sent. Otherwise a fresh profile is fetched first and the same update is sent
     * from inside that callback. On success the new value becomes savedGender; on failure the tick
     * and profile return to savedGender.
     */
    private void updateGender(final int genderPosition) {

        AppUtils.showProgressDialog(this);

        if(userProfile != null) {
            // The field itself is changed before the request, so the success callback below reads
            // the new value back from the field, not from the returned profile.
            userProfile.setGenderPreference(genderPosition);

            ApiClient.getInstance(this).updateUserProfile(userProfile, null, new ApiClient.ProfileUpdateCallback() {
                @Override
                public void onError(ApiResponse response) {

                    AppUtils.hideProgressDialog();
                    // Example: saved is 3, the user taps female, so pending is 2. The server
                    // refuses, so the profile and tick go back to 3 and previousGender becomes 2,
                    // ready to be resent.
                    userProfile.setGenderPreference(savedGender);
                    showGenderTick(savedGender);

                    previousGender = pendingGender;

                    if (response != null) {

                        Intent intent;
                        // params stays null when the response has no message, so the analytics
                        // event is then logged without a description.
                        HashMap<String, Object> params = null;
                        if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                            AppUtils.showToast(SettingsLiteActivity.this, response.getMessage(), Toast.LENGTH_LONG);

                            params = new HashMap<>();
                            params.put("desc", response.getMessage());
                        }

                        try {
                            Analytics.getInstance().logEvent(20, params);
                        } catch (Exception ignored) { }

                        // A required subscription opens the subscription screen with request code
                        // 201 and source 2. The plan is taken from the response only when it is
                        // the specific SubscriptionRequiredResponse type; otherwise null is
                        // passed.
                        if (response.getCode() == ApiResponse.SUBSCRIPTION_REQUIRED) {

                            SubscriptionRequiredResponse sr = null;
                            if (response instanceof SubscriptionRequiredResponse) {
                                sr = (SubscriptionRequiredResponse) response;
                            }

                            intent = SubscriptionIntentFactory.getInstance().createIntent(SettingsLiteActivity.this, (sr == null ? null : sr.getSubscriptionPlan()));
                            intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 2);

                            startActivityForResult(intent, 201);
                        }
                        else if (response.getCode() == ApiResponse.PAYMENT_ERROR) {
                            if (response instanceof PaymentErrorResponse) {
                                PaymentErrorResponse rr = (PaymentErrorResponse) response;

                                if (rr.getPaymentStatus() != null) {
                                    intent = new Intent(SettingsLiteActivity.this, SubscriptionPaymentErrorActivity.class);
                                    intent.putExtra("payment_status", new Gson().toJson(rr.getPaymentStatus()));
                                    startActivity(intent);
                                }
                            }
                        }
                        else if (response.getCode() == ApiResponse.INSUFFICIENT_COINS) {
                            if (response instanceof ApiSuccessResponse) {

                                ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) response;

                                UserSession.getInstance().setAccessToken(apiSuccessResponse.getAccessToken());
                                AppConfig.saveAccessToken(apiSuccessResponse.getAccessToken(), SettingsLiteActivity.this);

                                if(apiSuccessResponse.getAccountInfo() != null) {
                                    UserSession.getInstance().setAccountInfo(apiSuccessResponse.getAccountInfo());
                                }

                                promptCoinPurchase(apiSuccessResponse);
                            }
                        } else {

                            try {
                                Analytics.getInstance().logEvent(21, null);
                            } catch (Exception ignored) { }
                        }
                    }
                }

                @Override
                public void onSuccess(UserProfile userProfile, String profileId) {

                    AppUtils.hideProgressDialog();
                    AppUtils.saveUserProfile(SettingsLiteActivity.this, userProfile);
                    // The shadowed parameter is the server's copy and is the one saved to
                    // preferences; savedGender is read from the activity's own field, which
                    // already holds the requested value.
                    savedGender = SettingsLiteActivity.this.userProfile.getGenderPreference();
                }
            });
        }
        else {

            // With no profile loaded, the update cannot be built, so the profile is fetched first.
            // If that fetch fails, only the tick is reset to savedGender and no update is
            // attempted.
            ApiClient.getInstance(this).getUserProfile(new ApiClient.UserProfileCallback() {
                @Override
                public void onError(ApiResponse response) {
                    if(!isDestroyed()) {
                        AppUtils.hideProgressDialog();
                        showGenderTick(savedGender);
                        if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                            AppUtils.showToast(SettingsLiteActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean showDobDialog, boolean shouldAge) {

                    if(!isDestroyed()) {
                        AppUtils.saveUserProfile(SettingsLiteActivity.this, userProfile);
                        SettingsLiteActivity.this.userProfile = userProfile;

                        UserSession userSession = UserSession.getInstance();
                        userSession.setSessionToken(sessionToken);
                        userSession.setDeviceInfo(deviceInfo);
                        userSession.setAccessToken(accessToken);
                        userSession.setShowDobDialog(showDobDialog);
                        userSession.setShouldAge(shouldAge);

                        AppConfig.saveAccessToken(accessToken, SettingsLiteActivity.this);

                        // The requested gender is applied to the freshly fetched profile only
                        // after it has been stored in the field, so the success path below reads
                        // it back correctly.
                        SettingsLiteActivity.this.userProfile.setGenderPreference(genderPosition);

                        ApiClient.getInstance(SettingsLiteActivity.this).updateUserProfile(SettingsLiteActivity.this.userProfile, null, new ApiClient.ProfileUpdateCallback() {
                            @Override
                            public void onError(ApiResponse response) {

                                AppUtils.hideProgressDialog();

                                SettingsLiteActivity.this.userProfile.setGenderPreference(savedGender);
                                showGenderTick(savedGender);

                                // This error branch matches the one in the loaded-profile path,
                                // apart from the analytics events.
                                previousGender = pendingGender;

                                if (response != null) {

                                    Intent intent;
                                    if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                        AppUtils.showToast(SettingsLiteActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                                    }

                                    if (response.getCode() == ApiResponse.SUBSCRIPTION_REQUIRED) {

                                        SubscriptionRequiredResponse sr = null;
                                        if (response instanceof SubscriptionRequiredResponse) {
                                            sr = (SubscriptionRequiredResponse) response;
                                        }

                                        intent = SubscriptionIntentFactory.getInstance().createIntent(SettingsLiteActivity.this, (sr == null ? null : sr.getSubscriptionPlan()));
                                        intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 2);

                                        startActivityForResult(intent, 201);
                                    }
                                    else if (response.getCode() == ApiResponse.PAYMENT_ERROR) {
                                        if (response instanceof PaymentErrorResponse) {
                                            PaymentErrorResponse rr = (PaymentErrorResponse) response;

                                            if (rr.getPaymentStatus() != null) {
                                                intent = new Intent(SettingsLiteActivity.this, SubscriptionPaymentErrorActivity.class);
                                                intent.putExtra("payment_status", new Gson().toJson(rr.getPaymentStatus()));
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    else if (response.getCode() == ApiResponse.INSUFFICIENT_COINS) {
                                        if (response instanceof ApiSuccessResponse) {

                                            ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) response;

                                            UserSession.getInstance().setAccessToken(apiSuccessResponse.getAccessToken());
                                            AppConfig.saveAccessToken(apiSuccessResponse.getAccessToken(), SettingsLiteActivity.this);

                                            if(apiSuccessResponse.getAccountInfo() != null) {
                                                UserSession.getInstance().setAccountInfo(apiSuccessResponse.getAccountInfo());
                                            }

                                            promptCoinPurchase(apiSuccessResponse);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(UserProfile userProfile, String profileId) {

                                AppUtils.hideProgressDialog();
                                AppUtils.saveUserProfile(SettingsLiteActivity.this, userProfile);
                                SettingsLiteActivity.this.savedGender = SettingsLiteActivity.this.userProfile.getGenderPreference();
                            }
                        });
                    }
                }
            });
        }
    }

    // 1 = male, 2 = female, 3 = both
    private void showGenderTick(final int genderPosition) {

        // Any value other than 1, 2 or 3 matches no case and leaves all three ticks as they are.
        switch (genderPosition) {
            case 2:
                imageViewTickFemale.setVisibility(View.VISIBLE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            case 1:
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.VISIBLE);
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
     * Builds a list of product ids, asks the billing helper for inventory, and passes the first
     * active purchase to updateSubscription. If there is no active purchase, it tells the user
     * none was found. It needs userProfile to be non-null, and it is expected to be called with
     * isBusy already set.
     */
    private void queryInventory() {

        // Both ids are read before setup begins; the profile's id and the last stored product are
        // added to the query when they are non-empty.
        final String currentSku = AppPreferences.getInstance(SettingsLiteActivity.this).getCurrentSku();
        final String gpId = userProfile.getGpId();

        AppUtils.showProgressDialog(this);

        AppUtils.logDebug(logTag, "Creating IAB helper.");
        billingHelper = new BillingHelper(this, HashUtils.hash(AppUtils.getBillingKey()));
        billingHelper.enableDebugLogging(AppUtils.isDebugBuild());

        AppUtils.logDebug(logTag, "Starting setup.");
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {

                AppUtils.logDebug(logTag, "Setup finished.");

                // Setup failure shows the store's message in a toast and reports it to the crash
                // log and analytics, then stops before any query is made.
                if (!result.isSuccess()) {
                    // IAB API is not available.

                    if(!isDestroyed()) {
                        AppUtils.hideProgressDialog();

                        isBusy = false;
                        String msg = String.format("%s: %s", getString(R.string.subscription_failed_title), result.getMessage());
                        AppUtils.showToast(SettingsLiteActivity.this, msg, Toast.LENGTH_LONG);

                        try {
                            CrashReporter.getInstance(SettingsLiteActivity.this).log("(Settings)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", result.getMessage());
                            Analytics.getInstance().logEvent(1, params);
                        } catch (Exception ignored) { }


                    }
                    return;
                }

                // The helper may be gone by the time setup calls back, so the check is repeated
                // here and again in the query callback.
                if (billingHelper == null) return;

                AppUtils.logDebug(logTag, "Setup successful. Querying inventory.");

                if(!isDestroyed()) {

                    if (billingHelper.isDisposed()) return;

                    try {

                        // A HashSet removes duplicates, because the same product id can come from
                        // the profile, the preferences and the configured list.
                        HashSet<String> mProductsIdsHash = new HashSet<>();

                        if (!AppUtils.isNullOrEmpty(gpId)) {
                            mProductsIdsHash.add(gpId);
                        }

                        if (!AppUtils.isNullOrEmpty(currentSku)) {
                            mProductsIdsHash.add(currentSku);
                        }

                        mProductsIdsHash.addAll(AppUtils.getProductIds(SettingsLiteActivity.this));

                        ArrayList<String> mProductsIds = new ArrayList<>();
                        // At most 20 ids are queried. With more than 20, the first 20 in HashSet
                        // iteration order are kept, and that order is not defined, so which ids
                        // survive is unpredictable.
                        int maxCount = 20;
                        if (mProductsIdsHash.size() > maxCount) {
                            for (String s : mProductsIdsHash) {

                                if (mProductsIds.size() == maxCount)
                                    break;

                                mProductsIds.add(s);
                            }
                        } else {
                            mProductsIds = new ArrayList<>(mProductsIdsHash);
                        }

                        // The default product is always included. Example: with 25 distinct ids
                        // and no default, 20 are kept, the last is removed and the default is
                        // appended, leaving 20. With 5 ids, the default is simply added, giving 6.
                        if (!mProductsIds.contains(AppConfig.DEFAULT_SKU)) {
                            if (mProductsIds.size() >= maxCount) {
                                mProductsIds.remove(mProductsIds.size() - 1);
                                mProductsIds.add(AppConfig.DEFAULT_SKU);
                            } else {
                                mProductsIds.add(AppConfig.DEFAULT_SKU);
                            }
                        }

                        billingHelper.queryInventory(true, null, mProductsIds, new BillingHelper.OnInventoryQueryListener() {
                            @Override
                            public void onQueryInventoryFinished(BillingResult result, Inventory inv) {

                                AppUtils.logDebug(logTag, "Query inventory finished.");

                                if (billingHelper == null) return;

                                // A failed query toasts only the title string, without the store
                                // message, and logs the response code and message for diagnosis.
                                if (result.isFailure()) {

                                    if(!isDestroyed()) {
                                        AppUtils.hideProgressDialog();
                                        isBusy = false;
                                        String msg = getString(R.string.subscription_failed_title);
                                        AppUtils.showToast(SettingsLiteActivity.this, msg, Toast.LENGTH_LONG);

                                        try {
                                            CrashReporter.getInstance(SettingsLiteActivity.this).log("(Settings)Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("desc", result.getMessage());
                                            Analytics.getInstance().logEvent(1, params);
                                        } catch (Exception ignored) { }

                                    }
                                    return;
                                }

                                AppUtils.logDebug(logTag, "Query inventory was successful.");

                                if(!isDestroyed()) {

                                    if (billingHelper.isDisposed()) return;

                                    // Only the purchase returned by getActivePurchase is restored.
                                    // Its product details are looked up first so that
                                    // updateSubscription can include the price.
                                    final Purchase currentSubscriptionPurchase = inv.getActivePurchase();

                                    if (currentSubscriptionPurchase != null) {
                                        currentPurchase = inv.getSkuDetails(currentSubscriptionPurchase.getSku());

                                        updateSubscription(currentSubscriptionPurchase.getOrderId(),
                                                currentSubscriptionPurchase.getSku(),
                                                currentSubscriptionPurchase.getOriginalJson(),
                                                currentSubscriptionPurchase.getSignature());

                                        AppUtils.logDebug(logTag, "Current sub: " + currentSubscriptionPurchase.getSku() + " IsAutoRenewEnabled: " + currentSubscriptionPurchase.isAutoRenewing());
                                    } else {

                                        // With no active purchase, this is the end of the chain,
                                        // so the progress dialog and isBusy are cleared here.
                                        AppUtils.hideProgressDialog();
                                        isBusy = false;
                                        showAlertDialog(getString(R.string.no_active_sub_alert));
                                    }
                                }
                            }
                        });

                    } catch (Exception ex) {
                        // Catches anything thrown while building the id list or starting the
                        // query, so the progress dialog does not stay up.
                        if(!isDestroyed()) {
                            AppUtils.hideProgressDialog();
                            isBusy = false;
                            String msg = getString(2131886335);
                            AppUtils.showToast(SettingsLiteActivity.this, msg, Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since every one of these views is null before binding.
     */
    private void setClickListeners() {
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        constraintLayoutPrivacy.setOnClickListener(this);
        constraintLayoutTermsOfUsage.setOnClickListener(this);
        constraintLayoutCommunityGuideLines.setOnClickListener(this);
        buttonHelpSupport.setOnClickListener(this);
        buttonRestore.setOnClickListener(this);
        constraintLayoutSubscription.setOnClickListener(this);
        buttonLogout.setOnClickListener(this);
        constraintLayoutBlockedUsers.setOnClickListener(this);
        editTextCopyID.setOnClickListener(this);
    }

    /**
     * Requires a loaded userProfile. The id row stays hidden unless the user id is non-null.
     */
    private void showUserId() {

        showGenderTick(userProfile.getGenderPreference());

        if (userProfile.getUserId() != null) {
            editTextCopyID.setHint(String.valueOf((userProfile.getUserId())));
            linearLayoutId.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called once from onCreate. A failed fetch with a message closes the screen. A successful one
     * stores the session, sets userProfile and savedGender, and then fills in the tick and id row.
     */
    private void loadUserProfile() {
        AppUtils.showProgressDialog(this);

        ApiClient.getInstance(this).getUserProfile(new ApiClient.UserProfileCallback() {
            @Override
            public void onError(ApiResponse response) {

                try {
                    Analytics.getInstance().logEvent(19, null);
                } catch (Exception ignored) { }

                AppUtils.hideProgressDialog();
                // When the error has no message, the screen stays open with no profile; a gender
                // tap then goes through updateGender's fetch-first path.
                if (response != null && response.getMessage() != null) {
                    if(!isDestroyed()) {
                        AppUtils.showToast(SettingsLiteActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                        finish();
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean showDobDialog, boolean shouldAge) {

                if(!isDestroyed()) {
                    AppUtils.hideProgressDialog();

                    AppUtils.saveUserProfile(SettingsLiteActivity.this, userProfile);

                    UserSession userSession = UserSession.getInstance();
                    userSession.setSessionToken(sessionToken);
                    userSession.setDeviceInfo(deviceInfo);
                    userSession.setAccessToken(accessToken);
                    userSession.setShowDobDialog(showDobDialog);
                    userSession.setShouldAge(shouldAge);

                    AppConfig.saveAccessToken(accessToken, SettingsLiteActivity.this);

                    SettingsLiteActivity.this.userProfile = userProfile;
                    // savedGender starts at 3 and is replaced here by the server value, so later
                    // failed updates revert to what the server really holds.
                    savedGender = SettingsLiteActivity.this.userProfile.getGenderPreference();

                    showUserId();
                }
            }
        });

        // Runs straight after the request is issued and reads the locally saved config. If the
        // flag is missing or not an integer, the unboxing cast throws, the empty catch swallows
        // it, and the logout button stays visible. A value of 1 hides it.
        try {
            AppConfig  appConfig = AppUtils.getAppConfig(this);
            if (appConfig !=null) {
                int shouldHideLogoutButton = (int) appConfig.getFeatureFlags().get("isHiddenLogoutButton");
                if (shouldHideLogoutButton == 1) {buttonLogout.setVisibility(View.GONE); }
            }
        } catch (Exception ex) { }

    }

    /**
     * Does something only in payment mode 2. The token and account info are stored again here, so
     * the method works on its own.
     */
    private void promptCoinPurchase(@NonNull ApiSuccessResponse response) {

        if (SubscriptionIntentFactory.getInstance().getPaymentMode(this) == 2) {

            // The balance defaults to 0 when the token has none, and the limit stays null when the
            // token has no limit.
            long balance = 0;

            Integer maxCoinsLimit = null;

            UserSession.getInstance().setAccessToken(response.getAccessToken());
            AppConfig.saveAccessToken(response.getAccessToken(), this);

            if (response.getAccountInfo() != null) {
                UserSession.getInstance().setAccountInfo(response.getAccountInfo());
            }

            if (response.getAccessToken() != null && response.getAccessToken().getBalance() != null) {
                balance = response.getAccessToken().getBalance();
            }

            if (response.getAccessToken() != null && response.getAccessToken().getMaxCoinsLimit() != null) {
                maxCoinsLimit = response.getAccessToken().getMaxCoinsLimit();
            }

            // The coin screen opens only when a limit is known and the balance is below it.
            // Example: balance 40 and limit 100 opens it with request code 5316; balance 100 and
            // limit 100 does nothing.
            if (maxCoinsLimit != null && balance < maxCoinsLimit) {
                Intent intent = new Intent(this, PurchaseCoinActivity.class);
                intent.putExtra("pageFrom", 2);
                startActivityForResult(intent, 5316);
            }


        }

    }

    /**
     * Reached from both the restore button and the subscription row. Taps made while isBusy is
     * true are ignored, until a terminal branch of the chain clears it.
     */
    void restorePurchases() {

        if (!isBusy) {

            try {
                Analytics.getInstance().logEvent(22, null);
            } catch (Exception ignored) { }

            isBusy = true;
            loadSubscriptionSafely();
        }
    }

    /**
     * Uses the built-in link unless the saved config has its own "guide" entry. The page opens in
     * the generic web view with a formatted heading as its subtitle.
     */
    void openCommunityGuidelines() {

        Intent intent = new Intent(this, GenericWebViewActivity.class);

        String url = AppConfig.DEFAULT_URLS.get("guide");
        AppConfig cfg = AppUtils.getAppConfig(this);
        if (cfg != null && cfg.getUrls() != null && cfg.getUrls().containsKey("guide")) {
            url = (String) cfg.getUrls().get("guide");
        }

        intent.putExtra("url", url);
        intent.putExtra("subtitle", AppUtils.formatTitle(getString(R.string.community_guidelines_heading)));
        startActivity(intent);
    }

    /**
     * Follows the same default-then-override lookup as openCommunityGuidelines, using the
     * "privacy" key.
     */
    void openPrivacyPolicy() {

        Intent intent = new Intent(this, GenericWebViewActivity.class);

        String url = AppConfig.DEFAULT_URLS.get("privacy");
        AppConfig cfg = AppUtils.getAppConfig(this);
        if (cfg != null && cfg.getUrls() != null && cfg.getUrls().containsKey("privacy")) {
            url = (String) cfg.getUrls().get("privacy");
        }

        intent.putExtra("url", url);
        intent.putExtra("subtitle", AppUtils.formatTitle(getString(R.string.privacy_policy_heading)));
        startActivity(intent);
    }

    /**
     * Follows the same default-then-override lookup, using the "tos" key.
     */
    void openTermsOfUse() {

        Intent intent = new Intent(this, GenericWebViewActivity.class);

        String url = AppConfig.DEFAULT_URLS.get("tos");
        AppConfig cfg = AppUtils.getAppConfig(this);
        if (cfg != null && cfg.getUrls() != null && cfg.getUrls().containsKey("tos")) {
            url = (String) cfg.getUrls().get("tos");
        }

        intent.putExtra("url", url);
        intent.putExtra("subtitle", AppUtils.formatTitle(getString(R.string.tos_heading)));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode is not checked. Both the subscription screen (201) and the coin screen
        // (5316) reach this method. The tick is reapplied and the choice is sent to the server again.
        if (resultCode == Activity.RESULT_OK) {
            // Example: female (2) failed with a subscription required, so previousGender is 2. On
            // a successful return, pending becomes 2, the tick shows female again and the update
            // is resent.
            pendingGender = previousGender;
            showGenderTick(pendingGender);
            updateGender(pendingGender);
        }

    }

    @Override
    public void onClick(View view) {

        // All three gender rows share one handler, which works out which row was tapped by
        // comparing the view reference.
        if (view == constraintLayoutFemale || view == constraintLayoutMale || view == constraintLayoutBoth) {
            onGenderSelected(view);
        }
        else if (view == constraintLayoutPrivacy) {
            openPrivacyPolicy();
        }
        else if (view == constraintLayoutTermsOfUsage) {
            openTermsOfUse();
        }
        else if (view == constraintLayoutCommunityGuideLines) {
            openCommunityGuidelines();
        }
        else if (view == buttonHelpSupport) {
            openFeedback();
        }
        else if (view == buttonRestore || view == constraintLayoutSubscription) {
            // The subscription row does not open a purchase screen; it runs the same restore as
            // the restore button.
            restorePurchases();
        }
        else if (view == buttonLogout) {
            logout();
        }
        else if (view ==constraintLayoutBlockedUsers) {
            openBlockedUsers();
        }
        else if(view == editTextCopyID) {
            shareId();
        }
    }

    /**
     * Sets up the window, binds the views, applies config-driven visibility, then starts the
     * profile load and shows the pending-subscription notice if needed.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The light status bar flag, which gives dark status icons, exists from Android M onward,
        // so older versions get a different bar colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lite_theme_dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlackSecondary));
        }

        // The layout must be set before ButterKnife.bind, and bind must run before
        // setClickListeners, or the bound fields would still be null.
        setContentView(R.layout.activity_lite_settings);

        ButterKnife.bind(this);

        setClickListeners();

        AppConfig appConfig = AppUtils.getAppConfig(this);

        // A hidden support config hides both the contact label and its row.
        if (appConfig !=null && appConfig.getSupportConfig() != null) {
            boolean isHidden = appConfig.getSupportConfig().isHidden();
            if (isHidden) {
                textViewContactUs.setVisibility(View.GONE);
                buttonHelpSupport.setVisibility(View.GONE);
            }
        }

        // This flag is null-checked before the cast, so a missing flag leaves the blocked-users
        // row visible; a value of 1 hides it.
        if(appConfig !=null && appConfig.getFeatureFlags() != null && appConfig.getFeatureFlags().get("shouldAddFavoritesTab") != null) {
            int shouldShowFav = (int) appConfig.getFeatureFlags().get("shouldAddFavoritesTab");
            if (shouldShowFav == 1) {constraintLayoutBlockedUsers.setVisibility(View.GONE); }
        }

        // The profile request goes out before the pending notice is shown. The notice depends only
        // on preferences, so it does not wait for the profile.
        loadUserProfile();

        showPendingNotice();
    }

    /**
     * Needs a loaded profile with a share id. The text sent through the system chooser is the user
     * id as plain text.
     */
    void shareId() {

        if (userProfile != null && userProfile.getShareId() != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(userProfile.getUserId()));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_id)));
        }
    }

    /**
     * Each branch sets the pending value, shows its tick and then sends it, so the screen reflects
     * the tap before the server answers. A view that is not one of the three rows does nothing.
     */
    void onGenderSelected(View view) {

        if (view == constraintLayoutFemale) {
            pendingGender = 2;
            showGenderTick(2);
            updateGender(pendingGender);
        } else if (view == constraintLayoutMale) {
            pendingGender = 1;
            showGenderTick(1);
            updateGender(pendingGender);
        } else if (view == constraintLayoutBoth) {
            pendingGender = 3;
            showGenderTick(3);
            updateGender(pendingGender);
        }


    }

    /**
     * Opens the blocked-users screen without passing any extras.
     */
    void openBlockedUsers() {
        Intent intent = new Intent(this, BlockedUsersActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the feedback screen without passing any extras.
     */
    void openFeedback() {

        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * Most outcomes end the session locally: preferences are cleared, the login screen opens and
     * this screen closes.
     */
    void logout() {

        AppUtils.showProgressDialog(this);

        ApiClient.getInstance(this).logout(new ApiClient.ActionCallback() {
            @Override
            public void onError(ApiResponse response) {

                AppUtils.hideProgressDialog();

                // The user stays logged in only when the error is a server error that has a
                // message and the activity is still alive; a toast is shown then. A null response,
                // any other code or a missing message falls through to local logout.
                if (response != null && response.getCode() == ApiResponse.SERVER_ERROR && response.getMessage() != null && !isDestroyed()) {
                    AppUtils.showToast(SettingsLiteActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                }
                else {

                    AppPreferences.getInstance(SettingsLiteActivity.this).clear();
                    Intent intent = new Intent(SettingsLiteActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onSuccess() {

                AppUtils.hideProgressDialog();

                AppPreferences.getInstance(SettingsLiteActivity.this).clear();
                Intent intent = new Intent(SettingsLiteActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
