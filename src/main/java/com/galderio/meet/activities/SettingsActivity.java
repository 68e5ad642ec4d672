/*
 * Runs a settings screen that loads the signed-in user's profile from the server and lets the user
 * change gender preference, bio, work, education and profile picture. Gender taps are sent to the
 * server at once. Text and picture edits are collected and sent in one updateProfile call when the
 * user presses back. The restore button drives a billing chain: BillingHelper setup, an inventory
 * query over a capped SKU list, then a server subscription update followed by profile and config
 * refreshes. The fields user, selectedGender, pendingGender and subscriptionInProgress are shared
 * across these asynchronous callbacks, and most callbacks check isDestroyed before touching views.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.levibostian.shutter_android.a;
import com.levibostian.shutter_android.b.d_2;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galderio.meet.R;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiSuccessResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.PaymentErrorResponse;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.SubscriptionRequiredResponse;
import com.galderio.meet.api.SubscriptionResult;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.billing.iab.BillingHelper;
import com.galderio.meet.billing.iab.BillingResult;
import com.galderio.meet.billing.iab.Inventory;
import com.galderio.meet.billing.iab.Purchase;
import com.galderio.meet.billing.iab.SkuDetails;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SettingsActivity extends Activity implements View.OnClickListener {
    /**
     * Log tag passed to AppUtils.logDebug and logError for the billing and subscription messages
     * below.
     */
    static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * View fields are filled by ButterKnife.bind in onCreate and are null before that call, so
     * setClickListeners and any view access must come after binding.
     */
    @BindView(R.id.constraint_layout_female) ConstraintLayout constraintLayoutFemale;
    @BindView(R.id.constraint_layout_male) ConstraintLayout constraintLayoutMale;
    @BindView(R.id.constraint_layout_both) ConstraintLayout constraintLayoutBoth;
    @BindView(R.id.constraint_layout_privacy) ConstraintLayout constraintLayoutPrivacy;
    @BindView(R.id.constraint_layout_terms_of_usage) ConstraintLayout constraintLayoutTermsOfUsage;
    @BindView(R.id.constraint_layout_help_and_support) ConstraintLayout constraintLayoutHelpAndSupport;

    @BindView(R.id.button_restore) Button buttonRestore;
    @BindView(R.id.button_logout) Button buttonLogout;

    @BindView(R.id.image_view_tick_female) ImageView imageViewTickFemale;
    @BindView(R.id.imageview_tick_male) ImageView imageviewTickMale;
    @BindView(R.id.image_view_tick_both) ImageView imageViewTickBoth;

    @BindView(R.id.edit_text_bio) EditText editTextBio;
    @BindView(R.id.edit_text_work_title) EditText editTextWorkTitle;
    @BindView(R.id.edit_text_work_company) EditText editTextWorkCompany;
    @BindView(R.id.edit_text_education) EditText editTextEducation;
    /**
     * Displays 500 minus the current bio length, kept in step by the TextWatcher that
     * populateProfile attaches.
     */
    @BindView(R.id.text_view_bio_remaining) TextView textViewBioRemaining;

    @BindView(R.id.card_view_profile_picture_holder) CardView profilePictureContainer;
    @BindView(R.id.image_view_user_profile_picture) ImageView profilePictureImageView;
    @BindView(R.id.image_view_profile_placeholder) ImageView profilePlaceholderImageView;

    @BindView(R.id.constraint_layout_subscription) ConstraintLayout constraintLayoutSubscription;

    /**
     * Profile from the server, set only when fetchUserProfile succeeds. Until then it is null,
     * which is why updateGender takes a fetch-first branch and onBackPressed guards each
     * comparison with a null check.
     */
    private UserProfile user;
    /**
     * Each flag is set when a system permission request is sent and cleared in
     * onRequestPermissionsResult, so repeated taps while a request dialog is open do not send a
     * second request.
     */
    private boolean storagePermissionRequested = false;
    private boolean cameraPermissionRequested = false;
    /**
     * Last gender value confirmed by the server or loaded with the profile, using the codes 1, 2
     * and 3 from updateGenderTicks. Failed updates roll the profile and ticks back to this value.
     */
    private int selectedGender = 3;
    /**
     * Holds the gender the user last tapped. It is copied into previousGender when an update
     * fails, and onActivityResult resets it to selectedGender on RESULT_OK so the ticks can be
     * redrawn.
     */
    private int pendingGender = 3;
    private int previousGender = 0;
    /**
     * Set from a successful crop result. A non-null value makes onBackPressed treat the profile as
     * changed and upload the image as a bitmap.
     */
    private Uri profilePictureUri = null;
    /**
     * Created fresh on each restore attempt in setupBilling. The billing callbacks return early
     * when it is null.
     */
    private BillingHelper billingHelper;
    /**
     * SkuDetails for the owned subscription found by the inventory query. Its price is sent with
     * the server update, or null when no details were returned for that SKU.
     */
    private SkuDetails currentPurchase;
    /**
     * Guards restorePurchase against a second tap. It is set before billing starts and cleared on
     * the failure, none-found and completion paths so the button works again.
     */
    private boolean subscriptionInProgress = false;
    /**
     * Holds the most recently started picker so onActivityResult can forward activity results to
     * it. Starting a new pick replaces it.
     */
    private d_2 mediaPicker;

    /**
     * Every row and button uses this activity as its listener. onClick tells them apart by
     * comparing view references.
     */
    private void setClickListeners() {
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        constraintLayoutPrivacy.setOnClickListener(this);
        constraintLayoutTermsOfUsage.setOnClickListener(this);
        constraintLayoutHelpAndSupport.setOnClickListener(this);
        profilePictureContainer.setOnClickListener(this);
        buttonRestore.setOnClickListener(this);
        constraintLayoutSubscription.setOnClickListener(this);
        buttonLogout.setOnClickListener(this);
    }

    /**
     * Fills the form from user, so it must run only after user is non-null. It is called from the
     * fetchUserProfile success callback.
     */
    private void populateProfile(){
        updateGenderTicks(user.getGender());
        
        // Add text watcher for bio character count
        editTextBio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // For a 120-character bio this gives 500 - 120 = 380, which is shown as the string
                // "380".
                int remaining = 500 - s.length();
                textViewBioRemaining.setText(String.valueOf(remaining));
            }
        });
        
        // Set initial bio text
        editTextBio.setText(user.getBio());
        
        // Populate work and education information
        editTextWorkTitle.setText(user.getWorkTitle());
        editTextWorkCompany.setText(user.getWorkCompany());
        editTextEducation.setText(user.getEducation());
        // The stored picture replaces the placeholder only when a URL is present. Otherwise the
        // placeholder from the layout stays visible.
        String profilePictureUrl = user.getProfilePictureUrl();
        if(!AppUtils.isNullOrEmpty(profilePictureUrl)) {
            // The image is requested at a square size of 120 dp converted to pixels for this
            // screen, matching the size used after cropping in onActivityResult.
            int sizePx = (int) AppUtils.dpToPx(120.0F, this);
            Glide.with(this).load(profilePictureUrl).apply(new RequestOptions().override(sizePx, sizePx)).into(profilePictureImageView);
            profilePlaceholderImageView.setVisibility(View.GONE);
            profilePictureImageView.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Logs out on the server, then clears local preferences and returns to LoginActivity. The
     * success path and most error paths end the same way.
     */
    void logout(){
        AppUtils.showLoading(this);
        ApiClient.getInstance(this).logout(new ApiClient.ActionCallback() {
            @Override
            public void onError(ApiResponse apiResponse) {
                AppUtils.hideLoading();
                // Only a connection error that carries a message, while the activity is alive,
                // keeps the user signed in and shows the message. Any other error, including a
                // null response, falls through to the local logout below.
                if(apiResponse != null && apiResponse.getCode() == ApiResponse.CONNECTION_ERROR && apiResponse.getMessage() != null && !isDestroyed()) {
                    AppUtils.showToast(SettingsActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                }else {
                    // Clearing preferences before starting LoginActivity makes the next screen
                    // find no saved session. finish removes this screen from the back stack.
                    AppPreferences.getInstance(SettingsActivity.this).clear();
                    startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onSuccess() {
                AppUtils.hideLoading();
                AppPreferences.getInstance(SettingsActivity.this).clear();
                startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Requests the profile with a loading indicator, stores the returned session data, and then
     * populates the form. The feature-flag check at the end runs right after the request is sent,
     * without waiting for it.
     */
    private void fetchUserProfile(){
        AppUtils.showLoading(this);
        ApiClient.getInstance(this).fetchUserProfile(new ApiClient.UserProfileCallback() {
            @Override
            public void onError(ApiResponse apiResponse) {
                try {
                    // Analytics failures are swallowed so that logging can never stop the error
                    // handling that follows.
                    Analytics.getInstance().logEvent(19, null);
                }catch (Exception e){}
                AppUtils.hideLoading();
                // When the response or its message is null, the loading indicator is hidden but
                // the screen stays open with user still null. With a message, the screen shows it
                // and closes.
                if(apiResponse != null && apiResponse.getMessage() != null) {
                    if(!isDestroyed()) {
                        AppUtils.showToast(SettingsActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                        finish();
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean paymentVerificationRequired, boolean showBroadcastingSubLimitBelow) {
                // The loading indicator is hidden only when the activity is still alive, because
                // every later step updates views of this screen.
                if(!isDestroyed()) {
                    AppUtils.hideLoading();
                    AppUtils.saveUserProfile(SettingsActivity.this, userProfile);
                    UserSession.getInstance().setSessionToken(sessionToken);
                    UserSession.getInstance().setDeviceInfo(deviceInfo);
                    UserSession.getInstance().setAccessToken(accessToken);
                    UserSession.getInstance().setPaymentVerificationRequired(paymentVerificationRequired);
                    UserSession.getInstance().setShowBroadcastingSubLimitBelow(showBroadcastingSubLimitBelow);

                    // user and selectedGender are set before populateProfile because
                    // populateProfile reads user, and later failed gender updates roll back to
                    // selectedGender.
                    user = userProfile;
                    selectedGender = user.getGender();
                    populateProfile();
                    AppConfig.applyAccessToken(accessToken, SettingsActivity.this);
                }
            }
        });

        // Any failure in this lookup is ignored and leaves the logout button visible. That covers
        // a missing config, a missing flag map or key (null unboxing), and a value that is not an
        // Integer (ClassCastException).
        try {
            AppConfig appConfig = AppUtils.getAppConfig(this);
            // The button is hidden only when the flag value equals 1.
            if (appConfig != null && ((int)appConfig.getFeatureFlags().get("isHiddenLogoutButton") == 1)) {
                buttonLogout.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {}
    }

    /**
     * The three gender rows redraw the tick at once, before the server confirms, and then send the
     * update. updateGender restores the old tick if the request fails.
     */
    @Override
    public void onClick(View view) {
        if (view == constraintLayoutFemale) {
            // Female is code 2, male 1 and both 3, matching the cases in updateGenderTicks.
            pendingGender = 2;
            updateGenderTicks(2);
            updateGender(2);
        } else if (view == constraintLayoutMale) {
            pendingGender = 1;
            updateGenderTicks(1);
            updateGender(1);
        } else if (view == constraintLayoutBoth) {
            pendingGender = 3;
            updateGenderTicks(3);
            updateGender(3);
        } else if (view == constraintLayoutPrivacy) {
            openPrivacyPolicy();
        } else if (view == constraintLayoutTermsOfUsage) {
            openTermsOfUse();
        } else if (view == constraintLayoutHelpAndSupport) {
            openHelpAndSupport();
        } else if (view == profilePictureContainer) {
            showProfilePictureOptions();
        } else if (view == buttonRestore || view == constraintLayoutSubscription) {
            restorePurchase();
        } else if (view == buttonLogout) {
            logout();
        }
    }

    /**
     * Opens the in-app web view with the privacy URL. The server config's "privacy" entry wins
     * when the config, its URL map and the key all exist. Otherwise the built-in default is used.
     */
    void openPrivacyPolicy(){
        Intent intent = new Intent(this, GenericWebViewActivity.class);
        String defaultUrl = AppConfig.DEFAULT_URLS.get("privacy");
        AppConfig appConfig = AppUtils.getAppConfig(this);
        // A key that exists in the config with a null value is still chosen over the default,
        // because only containsKey is checked.
        String url = (appConfig == null || appConfig.getUrls() == null || !appConfig.getUrls().containsKey("privacy")) ? defaultUrl : (String) appConfig.getUrls().get("privacy");
        intent.putExtra("url", url);
        intent.putExtra("subtitle", AppUtils.formatTitle(getString(R.string.button_privacy_policy)));
        startActivity(intent);
    }

    /**
     * Mirrors openPrivacyPolicy with the "tos" key and the terms-of-usage title.
     */
    void openTermsOfUse(){
        Intent intent = new Intent(this, GenericWebViewActivity.class);
        String defaultUrl = AppConfig.DEFAULT_URLS.get("tos");
        AppConfig appConfig = AppUtils.getAppConfig(this);
        String url = (appConfig == null || appConfig.getUrls() == null || !appConfig.getUrls().containsKey("tos")) ? defaultUrl : (String) appConfig.getUrls().get("tos");
        intent.putExtra("url", url);
        intent.putExtra("subtitle", AppUtils.formatTitle(getString(R.string.text_terms_of_usage)));
        startActivity(intent);
    }

    void openHelpAndSupport(){
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    /**
     * Ignores taps while a restore is running. Otherwise it logs the attempt and marks the flow
     * busy before billing setup starts, so a quick second tap returns early.
     */
    void restorePurchase(){
        if (subscriptionInProgress) {
            return;
        }

        try {
            Analytics.getInstance().logEvent(22, null);
        } catch (Exception ignore) {}

        subscriptionInProgress = true;
        setupBillingSafely();
    }

    /**
     * Catches only NullPointerException from setupBilling, for example when user is still null and
     * getSubscriptionSku is called. It frees the busy flag and shows a retry toast.
     */
    private void setupBillingSafely() {
        try {
            setupBilling();
        } catch (NullPointerException e) {
            subscriptionInProgress = false;
            if (!isDestroyed()) {
                AppUtils.showToast(SettingsActivity.this, getString(R.string.error_try_again),
                        Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Starts billing setup, queries inventory for a list of known subscription SKUs and, if a
     * subscription is owned, hands it to restorePurchaseDetails. Each failure hides the loading
     * indicator, clears subscriptionInProgress and reports the result.
     */
    private void setupBilling(){
        AppPreferences preferences = AppPreferences.getInstance(this);
        // oldSku from preferences and sku from the profile are both read before the async setup,
        // and the callback captures them. user is read here, so a null profile fails before any
        // loading indicator appears.
        final String oldSku = preferences.getLastPurchasedSku();
        final String sku = user.getSubscriptionSku();

        AppUtils.showLoading(this);
        AppUtils.logDebug(TAG, "Creating IAB helper.");
        // The helper is built with the billing key after HashUtils.decode, and its debug logging
        // follows the app-wide setting.
        billingHelper = new BillingHelper(this, HashUtils.decode(AppUtils.getBillingKey()));
        billingHelper.enableDebugLogging(AppUtils.isDebugLoggingEnabled());

        AppUtils.logDebug(TAG, "Starting setup.");
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, "Setup finished.");
                // On a setup failure the toast shows the billing message, and the response code
                // and message go to the crash log and analytics. The destroyed check keeps toasts
                // and dialogs off a dead activity.
                if (!result.isSuccess()) {
                    if(!isDestroyed()) {
                        AppUtils.hideLoading();
                        subscriptionInProgress = false;
                        AppUtils.showToast(SettingsActivity.this, String.format("%s: %s", getString(R.string.text_restore_purchase_failed), result.getMessage()), Toast.LENGTH_LONG);
                        try {
                            CrashReporter.getInstance(SettingsActivity.this).log("(Settings)Subscription S Error: "+result.getResponse()+" "+result.getMessage());
                            HashMap<String, Object> details = new HashMap<>();
                            details.put("desc", result.getMessage());
                            Analytics.getInstance().logEvent(1, details);
                        } catch (Exception e){}
                    }
                    return;
                }

                // The helper can be cleared while setup is pending. In that case the callback
                // stops quietly and leaves subscriptionInProgress set.
                if (billingHelper == null) return;

                AppUtils.logDebug(TAG, "Setup successful. Querying inventory.");
                if(!isDestroyed()) {
                    if (!billingHelper.isDisposed()) {
                        try {
                            // A HashSet merges duplicates. If the profile SKU equals the last
                            // purchased SKU, or appears again in the configured list, it is
                            // queried once.
                            Set<String> skuSet = new HashSet<>();
                            if(!AppUtils.isNullOrEmpty(sku))
                                skuSet.add(sku);
                            if(!AppUtils.isNullOrEmpty(oldSku))
                                skuSet.add(oldSku);
                            skuSet.addAll(AppUtils.getSubscriptionSkus(SettingsActivity.this));

                            List<String> skuList = new ArrayList<>();
                            // At most 20 SKUs are queried. With 25 distinct SKUs, iteration stops
                            // after 20. HashSet order is not defined, so which 20 are kept is not
                            // predictable.
                            if(skuSet.size() > 20) {
                                for (String s : skuSet) {
                                    if (skuList.size() == 20)
                                        break;
                                    skuList.add(s);
                                }
                            }else {
                                skuList = new ArrayList<>(skuSet);
                            }

                            // The default SKU is always included. Example: with 20 SKUs and no
                            // default, the last one is dropped and the default appended, keeping
                            // 20. With 5 SKUs and no default, it is appended, giving 6.
                            if (!skuList.contains(AppConfig.DEFAULT_SKU)) {
                                if (skuList.size() >= 20) {
                                    skuList.remove(skuList.size() - 1);
                                    skuList.add(AppConfig.DEFAULT_SKU);
                                } else {
                                    skuList.add(AppConfig.DEFAULT_SKU);
                                }
                            }

                            // The first argument asks for SKU details as well as purchases, which
                            // is what lets getSkuDetails below return a price for the owned
                            // subscription.
                            billingHelper.queryInventoryAsync(true, null, skuList, new BillingHelper.OnInventoryQueryListener() {
                                @Override
                                public void onQueryInventoryFinished(BillingResult billingResult, Inventory inventory) {
                                    AppUtils.logDebug(TAG, "Query inventory finished.");
                                    if (billingHelper == null) return;
                                    if (billingResult.isFailure()) {
                                        if(!isDestroyed()) {
                                            AppUtils.hideLoading();
                                            subscriptionInProgress = false;
                                            AppUtils.showToast(SettingsActivity.this,
                                                    getString(R.string.text_restore_purchase_failed), Toast.LENGTH_LONG);
                                            try {
                                                CrashReporter.getInstance(SettingsActivity.this).log("(Settings)Subscription Q Error: " + billingResult.getResponse() + " " + billingResult.getMessage());
                                                HashMap<String, Object> details = new HashMap<>();
                                                details.put("desc", billingResult.getMessage());
                                                Analytics.getInstance().logEvent(1, details);
                                            } catch (Exception e) {
                                            }
                                        }
                                        return;
                                    }

                                    AppUtils.logDebug(TAG, "Query inventory was successful.");
                                    // The activity or helper can go away while the query runs.
                                    // Returning here skips the server update for a screen that no
                                    // longer exists.
                                    if(isDestroyed() || billingHelper.isDisposed()) return;
                                    Purchase currentSubscription = inventory.getCurrentSubscription();
                                    if ( currentSubscription != null) {
                                        // The owned subscription's token, SKU and both payload
                                        // strings go to the server. The loading indicator stays up
                                        // until restorePurchaseDetails finishes its chain.
                                        currentPurchase = inventory.getSkuDetails(currentSubscription.getSku());
                                        restorePurchaseDetails(currentSubscription.getToken(), currentSubscription.getSku(),
                                                currentSubscription.getPayload(), currentSubscription.getDeveloperPayload());
                                        AppUtils.logDebug(TAG, "Current sub: " + currentSubscription.getSku()
                                                + " IsAutoRenewEnabled: " + currentSubscription.isAutoRenewing());
                                    }else{
                                        // With no owned subscription, the flow ends with an
                                        // informational alert rather than an error toast.
                                        AppUtils.hideLoading();
                                        subscriptionInProgress = false;
                                        showAlert(getString(R.string.text_restore_purchase_none));
                                    }
                                }
                            });
                        }catch (Exception e){
                            if(!isDestroyed()) {
                                AppUtils.hideLoading();
                                subscriptionInProgress = false;
                                AppUtils.showToast(SettingsActivity.this, getString(R.string.error_try_again),
                                        Toast.LENGTH_LONG);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the purchase to the server and then refreshes the profile and app config in sequence.
     * The loading indicator and busy flag are released at whichever step ends the chain.
     */
    private void restorePurchaseDetails(String token, String productId, String payload, String developerPayload){
        try {
            Analytics.getInstance().logEvent(23, null);
        } catch (Exception ignore) {}
        // The numeric arguments 7 and 9 are passed unchanged to ApiClient.updateSubscription. The
        // price is null when no SkuDetails were found for the owned SKU.
        ApiClient.getInstance(this).updateSubscription(token,
                productId, payload, developerPayload, currentPurchase != null ? currentPurchase.getPrice() : null,
                7,  9,
                new ApiClient.OnSubscriptionUpdateListener() {
                    @Override
                    public void onError(ApiResponse apiResponse) {
                        // The analytics payload carries the server message when a response exists,
                        // and is null otherwise.
                        try {
                            HashMap<String, Object> details = null;
                            if(apiResponse != null) {
                                details = new HashMap<>();
                                details.put("desc", apiResponse.getMessage());
                            }
                            Analytics.getInstance().logEvent(24, details);
                        }catch (Exception e){}

                        if(!isDestroyed()) {
                            AppUtils.hideLoading();
                            subscriptionInProgress = false;
                            // A failed update with no message hides the loading indicator and
                            // frees the busy flag but shows nothing.
                            if (apiResponse != null) {
                                if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                                    AppUtils.logError(TAG, "updateSubscription:error" + apiResponse.toString());
                                    showAlert(apiResponse.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(SubscriptionResult subscriptionResult) {
                        if(!isDestroyed()) {
                            // The pending purchase record is cleared once the server accepts the
                            // subscription, before the refreshes below.
                            AppPreferences.getInstance(SettingsActivity.this).clearPendingPurchase();
                            // When the result carries session data, the session and access config
                            // are updated from it. Without it, all three session values are
                            // cleared to null.
                            if (subscriptionResult != null && subscriptionResult.getSessionData() != null) {
                                UserSession.getInstance().setAccessToken(subscriptionResult.getSessionData().getAccessToken());
                                UserSession.getInstance().setSessionToken(subscriptionResult.getSessionData().getSessionToken());
                                UserSession.getInstance().setDeviceInfo(subscriptionResult.getSessionData().getDeviceInfo());
                                AppConfig.applyAccessToken(subscriptionResult.getSessionData().getAccessToken(), SettingsActivity.this);
                            } else {
                                UserSession.getInstance().setAccessToken(null);
                                UserSession.getInstance().setSessionToken(null);
                                UserSession.getInstance().setDeviceInfo(null);
                            }
                            // Both error paths of the follow-up profile and config requests still
                            // show the success alert, because the subscription itself was already
                            // saved on the server.
                            ApiClient.getInstance(SettingsActivity.this).fetchUserProfile(new ApiClient.UserProfileCallback() {
                                @Override
                                public void onError(ApiResponse apiResponse) {
                                    if(!isDestroyed()) {
                                        AppUtils.hideLoading();
                                        subscriptionInProgress = false;
                                        showAlert(getString(R.string.update_subscription_success));
                                    }
                                }

                                @Override
                                public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean paymentVerificationRequired, boolean showBroadcastingSubLimitBelow) {
                                    if(!isDestroyed()) {
                                        AppUtils.saveUserProfile(SettingsActivity.this, userProfile);
                                        UserSession.getInstance().setSessionToken(sessionToken);
                                        UserSession.getInstance().setDeviceInfo(deviceInfo);
                                        UserSession.getInstance().setAccessToken(accessToken);
                                        UserSession.getInstance().setPaymentVerificationRequired(paymentVerificationRequired);
                                        UserSession.getInstance().setShowBroadcastingSubLimitBelow(showBroadcastingSubLimitBelow);


                                        AppConfig.applyAccessToken(accessToken, SettingsActivity.this);

                                        // App config is refreshed after the access token is
                                        // applied, and is saved only on success.
                                        ApiClient.getInstance(SettingsActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                                            @Override
                                            public void onError(ApiResponse apiResponse) {
                                                if(!isDestroyed()) {
                                                    AppUtils.hideLoading();
                                                    subscriptionInProgress = false;
                                                    showAlert(getString(R.string.update_subscription_success));
                                                }
                                            }

                                            @Override
                                            public void onSuccess(AppConfig appConfig) {
                                                if(!isDestroyed()) {
                                                    AppUtils.saveAppConfig(SettingsActivity.this, appConfig);
                                                    AppUtils.hideLoading();
                                                    subscriptionInProgress = false;
                                                    showAlert(getString(R.string.update_subscription_success));
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                            // This debug line runs right after the profile request is sent, not
                            // after the chain completes.
                            AppUtils.logDebug(TAG, "updateSubscription:success" + subscriptionResult);
                        }
                    }
                });
    }

    /**
     * Sends the new gender to the server. With a loaded profile it updates at once. Otherwise it
     * fetches the profile first and then updates. On failure it rolls back to selectedGender and
     * reacts to subscription, payment or coin error codes.
     */
    private void updateGender(int gender){
        AppUtils.showLoading(this);
        if (user != null) {
            // The gender is written into the shared user object before the request, so it must be
            // rolled back on error to keep user equal to what the server holds.
            user.setGender(gender);
            ApiClient.getInstance(this).updateProfile(user, null, new ApiClient.ProfileUpdateCallback() {
                @Override
                public void onError(ApiResponse apiResponse) {
                    AppUtils.hideLoading();
                    // Rolling back to selectedGender restores the last confirmed value. Example:
                    // confirmed 3, user taps 1, server rejects, and the profile and ticks return
                    // to 3.
                    user.setGender(selectedGender);
                    updateGenderTicks(selectedGender);
                    // Records the tapped value. onActivityResult redraws the ticks from
                    // selectedGender when a subscription screen returns RESULT_OK.
                    previousGender = pendingGender;
                    if(apiResponse != null) {
                        HashMap<String, Object> details = null;
                        if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                            AppUtils.showToast(SettingsActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                            details = new HashMap<>();
                            details.put("desc", apiResponse.getMessage());
                        }
                        try {
                            Analytics.getInstance().logEvent(20, details);
                        } catch (Exception ignore) {
                        }

                        // A subscription-required error opens the subscription screen for result
                        // code 201, with source 2. On return, onActivityResult redraws the ticks
                        // from selectedGender.
                        if(apiResponse.getCode() == ApiResponse.SUBSCRIPTION_REQUIRED) {
                            SubscriptionRequiredResponse response = null;
                            if( apiResponse instanceof SubscriptionRequiredResponse ){
                                response = (SubscriptionRequiredResponse) apiResponse;
                            }
                            // The plan is passed only when the response is a
                            // SubscriptionRequiredResponse. Otherwise the factory receives null.
                            final Intent intent = SubscriptionIntentFactory.getInstance().createIntent(SettingsActivity.this, response != null ? response.getSubscriptionPlan() : null);
                            intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 2);
                            startActivityForResult(intent, 201);
                        } else if (apiResponse.getCode() == ApiResponse.PAYMENT_ERROR) {
                            if(apiResponse instanceof PaymentErrorResponse){
                                PaymentErrorResponse response = (PaymentErrorResponse)apiResponse;
                                if(response.getPaymentStatus() != null) {
                                    Intent intent = new Intent(SettingsActivity.this, SubscriptionPaymentErrorActivity.class);
                                    intent.putExtra("payment_status", new Gson().toJson(response.getPaymentStatus()));
                                    startActivity(intent);
                                }
                            }
                        } else if (apiResponse.getCode() == ApiResponse.COINS_REQUIRED) {
                            if( apiResponse instanceof ApiSuccessResponse ){
                                ApiSuccessResponse succResponse = (ApiSuccessResponse)apiResponse;
                                UserSession.getInstance().setAccessToken(succResponse.getAccessToken());
                                AppConfig.applyAccessToken(succResponse.getAccessToken(), SettingsActivity.this);
                                if(succResponse.getSubscriptionInfo() != null)
                                    UserSession.getInstance().setSubscriptionInfo(succResponse.getSubscriptionInfo());

                                handleSubscriptionResult(succResponse);
                            }
                        } else {
                            // Any other error code with a response is logged as a separate
                            // analytics event.
                            try {
                                Analytics.getInstance().logEvent(21, null);
                            } catch (Exception ignore) {}
                        }
                    }
                }

                @Override
                public void onSuccess(UserProfile userProfile, String s) {
                    AppUtils.hideLoading();
                    AppUtils.saveUserProfile(SettingsActivity.this, userProfile);
                    // selectedGender is taken from user, which already holds the new gender, so it
                    // becomes the new confirmed value.
                    selectedGender = user.getGender();
                }
            });
        }else{
            // With no profile loaded, the profile is fetched first. If that fails, the ticks
            // revert to selectedGender. If it succeeds, the session is stored and the gender
            // update is sent through the same error handling as above.
            ApiClient.getInstance(this).fetchUserProfile(new ApiClient.UserProfileCallback() {
                @Override
                public void onError(ApiResponse apiResponse) {
                    if(!isDestroyed()) {
                        AppUtils.hideLoading();
                        updateGenderTicks(selectedGender);
                        if (apiResponse != null) {
                            if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                                AppUtils.showToast(SettingsActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean paymentVerificationRequired, boolean showBroadcastingSubLimitBelow) {
                    if(!isDestroyed()) {
                        AppUtils.saveUserProfile(SettingsActivity.this, userProfile);
                        user = userProfile;
                        UserSession.getInstance().setSessionToken(sessionToken);
                        UserSession.getInstance().setDeviceInfo(deviceInfo);
                        UserSession.getInstance().setAccessToken(accessToken);
                        UserSession.getInstance().setPaymentVerificationRequired(paymentVerificationRequired);
                        UserSession.getInstance().setShowBroadcastingSubLimitBelow(showBroadcastingSubLimitBelow);
                        AppConfig.applyAccessToken(accessToken, SettingsActivity.this);
                        // The fetched profile becomes user, and the requested gender is applied to
                        // it before the update is sent.
                        user.setGender(gender);
                        ApiClient.getInstance(SettingsActivity.this).updateProfile(user, null, new ApiClient.ProfileUpdateCallback() {
                            @Override
                            public void onError(ApiResponse apiResponse) {
                                AppUtils.hideLoading();
                                user.setGender(selectedGender);
                                updateGenderTicks(selectedGender);
                                previousGender = pendingGender;
                                if (apiResponse != null) {
                                    if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                                        AppUtils.showToast(SettingsActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                                    }

                                    if(apiResponse.getCode() == ApiResponse.SUBSCRIPTION_REQUIRED) {
                                        SubscriptionRequiredResponse response = null;
                                        if( apiResponse instanceof SubscriptionRequiredResponse ){
                                            response = (SubscriptionRequiredResponse) apiResponse;
                                        }
                                        Intent intent = SubscriptionIntentFactory.getInstance().createIntent(SettingsActivity.this, response != null ? response.getSubscriptionPlan() : null);
                                        intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 2);
                                        startActivityForResult(intent, 201);
                                    } else if (apiResponse.getCode() == ApiResponse.PAYMENT_ERROR) {
                                        if(apiResponse instanceof PaymentErrorResponse){
                                            PaymentErrorResponse response = (PaymentErrorResponse)apiResponse;
                                            if(response.getPaymentStatus() != null) {
                                                Intent intent = new Intent(SettingsActivity.this, SubscriptionPaymentErrorActivity.class);
                                                intent.putExtra("payment_status", new Gson().toJson(response.getPaymentStatus()));
                                                startActivity(intent);
                                            }
                                        }
                                    }else if(apiResponse.getCode() == ApiResponse.COINS_REQUIRED) {
                                        if( apiResponse instanceof ApiSuccessResponse){
                                            ApiSuccessResponse succResponse = (ApiSuccessResponse)apiResponse;
                                            UserSession.getInstance().setAccessToken(succResponse.getAccessToken());
                                            AppConfig.applyAccessToken(succResponse.getAccessToken(), SettingsActivity.this);
                                            if(succResponse.getSubscriptionInfo() != null)
                                                UserSession.getInstance().setSubscriptionInfo(succResponse.getSubscriptionInfo());

                                            handleSubscriptionResult(succResponse);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(UserProfile userProfile, String s) {
                                AppUtils.hideLoading();
                                AppUtils.saveUserProfile(SettingsActivity.this, userProfile);
                                selectedGender = user.getGender();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Offers camera, gallery or cancel. A pick runs only when its permission is already held.
     * Otherwise the permission request is sent, and onRequestPermissionsResult starts the picker
     * when it is granted.
     */
    void showProfilePictureOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_profile_picture)
                .setItems(new String[]{getString(R.string.text_profile_picture_take_photo),
                                getString(R.string.text_profile_picture_choose_gallery), getString(R.string.text_cancel)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is the camera and item 1 the gallery. Item 2, cancel,
                                // needs no branch because tapping any item closes the list dialog.
                                if (which == 0) {
                                    // On a device with no camera of any kind, choosing the camera
                                    // does nothing further.
                                    if (hasCameraFeature()) {
                                        if (checkCameraPermission()) {
                                            pickImageFromCamera();
                                        }
                                    }
                                } else if (which == 1) {
                                    if (checkStoragePermission()) {
                                        pickImageFromGallery();
                                    }
                                }
                            }
                        });
        builder.show();
    }

    private boolean hasCameraFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Returns true only when CAMERA is granted. Otherwise it asks once per outstanding request
     * (request code 23) and returns false so the caller waits for the permission result.
     */
    private boolean checkCameraPermission() {
        // Check if CAMERA permission is granted
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!cameraPermissionRequested) {
                // Request for CAMERA permission
                cameraPermissionRequested = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA}, 23);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as checkCameraPermission, for READ_EXTERNAL_STORAGE with request code 82.
     */
    private boolean checkStoragePermission() {
        // Check if READ_EXTERNAL_STORAGE permission is granted
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!storagePermissionRequested) {
                // Request for READ_EXTERNAL_STORAGE permission
                storagePermissionRequested = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 82);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts the camera picker from the shutter library. The listener's a override shows a retry
     * toast and shows the placeholder again. Its b override passes the string from result.a() to
     * startCrop, and skips that when the activity is destroyed.
     */
    private void pickImageFromCamera() {
        com.levibostian.shutter_android.b.e_2 cameraPicker = a.a(this).i();
        cameraPicker.f();
        cameraPicker.e(new com.levibostian.shutter_android.b.c_2() {
            @Override
            public void a(String reason, Throwable cause) {
                AppUtils.showToastResource(SettingsActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT);
                if(profilePlaceholderImageView != null)
                    profilePlaceholderImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b(com.levibostian.shutter_android.d.a result) {
                if(!isDestroyed()) {
                    try {
                        String filePath = result.a();
                        startCrop(filePath);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToastResource(SettingsActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT);
                        if(profilePlaceholderImageView != null)
                            profilePlaceholderImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Keeping the picker lets onActivityResult forward the camera result to it. That
        // forwarding is what leads to the listener callbacks above.
        mediaPicker = cameraPicker;
    }

    /**
     * Gallery counterpart of pickImageFromCamera, with the same failure and result handling.
     */
    private void pickImageFromGallery() {
        com.levibostian.shutter_android.b.a galleryPicker = a.a(this).e();
        galleryPicker.f();
        galleryPicker.e(new com.levibostian.shutter_android.b.c_2() {
            @Override
            public void a(String reason, Throwable cause) {
                AppUtils.showToastResource(SettingsActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT);
                if(profilePlaceholderImageView != null)
                    profilePlaceholderImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b(com.levibostian.shutter_android.d.a result) {
                if(!isDestroyed()) {
                    try {
                        String filePath = result.a();
                        startCrop(filePath);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToastResource(SettingsActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT);
                        if(profilePlaceholderImageView != null)
                            profilePlaceholderImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mediaPicker = galleryPicker;
    }

    /**
     * Opens the crop screen for the picked file with a fixed crop output path. It falls back to a
     * retry toast and the placeholder when no output path can be created or any step throws.
     */
    private void startCrop(String filePath){
        try {
            String outputFile = AppUtils.createCropOutputPath(this);
            if (outputFile != null) {
                // The input URI is built from the plain file path, so filePath must be a local
                // file path, not a content URI.
                CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(filePath)));
                builder.d(true);
                builder.e(1, 1);
                builder.c(false);
                builder.g(true);
                // The remaining builder calls take fixed arguments: 1 by 1 and 300 by 300
                // dimensions, 0.0, booleans and an instruction string. Crop guidelines are always
                // on.
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.j(300, 300);
                builder.i(0.0F);
                builder.f(getString(R.string.text_crop_instruction));
                // The cropped image is written to the path from createCropOutputPath.
                // onActivityResult reads the resulting URI back from the crop result.
                builder.setOutputUri(Uri.fromFile(new File(outputFile)));
                builder.l(SettingsActivity.this);
            } else {
                AppUtils.showToastResource(SettingsActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT);
                if(profilePlaceholderImageView != null)
                    profilePlaceholderImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            AppUtils.showToastResource(SettingsActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT);
            if(profilePlaceholderImageView != null)
                profilePlaceholderImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one tick for codes 1, 2 and 3. Any other value leaves the ticks as they were.
     */
    private void updateGenderTicks(int gender) {
        switch (gender) {
            case 1: // Male
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.VISIBLE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            case 2: // Female
                imageViewTickFemale.setVisibility(View.VISIBLE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            case 3: // Both
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles crop results (request 203) first and returns. For other requests, RESULT_OK redraws
     * the gender ticks from selectedGender, and the result is then offered to the current media
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203) { // CropImage activity result
            // The crop result is read before the result code is checked, because both the success
            // and error branches use it.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if( resultCode == Activity.RESULT_OK) {
                // Storing the URI here is what makes onBackPressed upload the picture later. The
                // image is shown right away at the same size as the stored one.
                profilePictureUri = result.g();
                int sizePx = (int) AppUtils.dpToPx(120.0F, this);
                Glide.with(this).load(profilePictureUri).apply(new RequestOptions().override(sizePx, sizePx)).into(profilePictureImageView);
                profilePlaceholderImageView.setVisibility(View.GONE);
                profilePictureImageView.setVisibility(View.VISIBLE);
            }else if( resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                AppUtils.showToastResource(this, R.string.error_try_again, Toast.LENGTH_SHORT);
                Exception error = result.c();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
            return;
        }
        // Any RESULT_OK outside the crop case redraws the ticks, including returns from the
        // subscription screen (201) and the coin screen (5316). pendingGender is set to the
        // confirmed value.
        if(resultCode == RESULT_OK){
            pendingGender = selectedGender;
            updateGenderTicks(pendingGender);
        }
        if (mediaPicker != null) {
            try {
                // The picker reports whether it consumed the result. Only unconsumed results reach
                // the default Activity handling, and only when a picker exists.
                boolean handled = mediaPicker.onActivityResult(requestCode, resultCode, data);
                if (!handled) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                AppUtils.showToastResource(this, R.string.error_try_again, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Compares each text field with the stored profile, writes the changed ones into user, and
     * uploads them with any new picture in one updateProfile call. The screen closes only when the
     * server accepts and returns no message. With no changes, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        boolean profileDetailsUpdated = false;
        
        // An empty field is turned into null so that it equals a profile value that was never set.
        // Example: stored bio null and empty field means no change is detected.
        String bioString = editTextBio.getText().toString();
        if(bioString.isEmpty())
            bioString = null;
        if (user != null && !Objects.equals(user.getBio(), bioString)) {
            // The trimmed text is saved. A field that differs from the stored value only by
            // surrounding spaces still counts as changed.
            user.setBio(editTextBio.getText().toString().trim());
            profileDetailsUpdated = true;
            // The bio-updated preference is set as soon as a bio change is detected, before the
            // server call is made.
            AppPreferences.getInstance(SettingsActivity.this).setBioUpdated(true);
        }

        String workTitle = editTextWorkTitle.getText().toString();
        if (workTitle.isEmpty())
            workTitle = null;
        if (user != null && !Objects.equals(user.getWorkTitle(), workTitle)) {
            user.setWorkTitle(editTextWorkTitle.getText().toString().trim());
            profileDetailsUpdated = true;
        }
        
        // Check work company
        String workCompany = editTextWorkCompany.getText().toString();
        if (workCompany.isEmpty())
            workCompany = null;
        if (user != null && !Objects.equals(user.getWorkCompany(), workCompany)) {
            user.setWorkCompany(editTextWorkCompany.getText().toString().trim());
            profileDetailsUpdated = true;
        }
        
        // Check education
        String education = editTextEducation.getText().toString();
        if (education.isEmpty())
            education = null;
        if (user != null && !Objects.equals(user.getEducation(), education)) {
            user.setEducation(editTextEducation.getText().toString().trim());
            profileDetailsUpdated = true;
        }
        

        
        // A new picture alone is enough to send an update, even when no text changed.
        if (!profileDetailsUpdated && profilePictureUri != null) {
            profileDetailsUpdated = true;
        }

        // If profile details or the picture changed, call the API
        if (profileDetailsUpdated) {
            AppUtils.showLoading(this);

            // Handle bitmap for profile picture if changed
            Bitmap bitmap = null;
            // If reading the bitmap fails, the IOException is printed, the update is still sent
            // with a null bitmap, and the picture-updated preference is not set.
            try {
                if (profilePictureUri != null) {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), profilePictureUri);
                    AppPreferences.getInstance(SettingsActivity.this).setProfilePictureUpdated(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // user is not null-checked here. The text checks above need a loaded profile, but a
            // new picture alone reaches this call even when no profile is loaded.
            ApiClient.getInstance(this).updateProfile(user, bitmap, new ApiClient.ProfileUpdateCallback() {
                @Override
                public void onError(ApiResponse apiResponse) {
                    if(!isDestroyed()) {
                        AppUtils.hideLoading();
                        if (apiResponse != null) {
                            if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                                AppUtils.showToast(SettingsActivity.this, apiResponse.getMessage(), Toast.LENGTH_LONG);
                            }

                            // Error codes get the same subscription, payment and coin handling as
                            // in updateGender. The screen stays open so the user can retry.
                            if (apiResponse.getCode() == ApiResponse.SUBSCRIPTION_REQUIRED) {
                                SubscriptionRequiredResponse response = null;
                                if (apiResponse instanceof SubscriptionRequiredResponse) {
                                    response = (SubscriptionRequiredResponse) apiResponse;
                                }
                                final Intent intent = SubscriptionIntentFactory.getInstance().createIntent(SettingsActivity.this, response != null ? response.getSubscriptionPlan() : null);
                                intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 2);
                                startActivityForResult(intent, 201);
                            } else if (apiResponse.getCode() == ApiResponse.PAYMENT_ERROR) {
                                if (apiResponse instanceof PaymentErrorResponse) {
                                    PaymentErrorResponse response = (PaymentErrorResponse) apiResponse;
                                    if (response.getPaymentStatus() != null) {
                                        Intent intent = new Intent(SettingsActivity.this, SubscriptionPaymentErrorActivity.class);
                                        intent.putExtra("payment_status", new Gson().toJson(response.getPaymentStatus()));
                                        startActivity(intent);
                                    }
                                }
                            } else if (apiResponse.getCode() == ApiResponse.COINS_REQUIRED) {
                                if (apiResponse instanceof ApiSuccessResponse) {
                                    ApiSuccessResponse succResponse = (ApiSuccessResponse) apiResponse;
                                    UserSession.getInstance().setAccessToken(succResponse.getAccessToken());
                                    AppConfig.applyAccessToken(succResponse.getAccessToken(), SettingsActivity.this);
                                    if (succResponse.getSubscriptionInfo() != null)
                                        UserSession.getInstance().setSubscriptionInfo(succResponse.getSubscriptionInfo());

                                    handleSubscriptionResult(succResponse);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(UserProfile userProfile , String s) {
                    if(!isDestroyed()) {
                        AppUtils.hideLoading();
                        AppUtils.saveUserProfile(SettingsActivity.this, userProfile);
                        // A non-null message from the server is shown in a dialog and keeps the
                        // screen open. Without one, the screen closes after saving.
                        if (s != null) {
                            AppUtils.showMessageDialog(SettingsActivity.this, s, false);
                            return;
                        }
                        finish();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only for purchase flow type 2: stores the token and subscription info, then opens the coin
     * purchase screen (request 5316, pageFrom 2) when the coin balance is below a minimum set on
     * the token.
     */
    private void handleSubscriptionResult(ApiSuccessResponse response) {
        if (SubscriptionIntentFactory.getInstance().getPurchaseFlowType(this) == 2) {
            long currentCoins = 0;
            Integer minReq = null;

            UserSession.getInstance().setAccessToken(response.getAccessToken());
            AppConfig.applyAccessToken(response.getAccessToken(), this);

            if (response.getSubscriptionInfo() != null) {
                UserSession.getInstance().setSubscriptionInfo(response.getSubscriptionInfo());
            }

            // Missing coin counts are read as 0. Example: coins null and minimum 5 gives 0 < 5, so
            // the coin screen opens.
            if (response.getAccessToken() != null && response.getAccessToken().getCoins() != null) {
                currentCoins = response.getAccessToken().getCoins();
            }

            if (response.getAccessToken() != null && response.getAccessToken().getMinimumCoins() != null) {
                minReq = response.getAccessToken().getMinimumCoins();
            }

            // No minimum means no coin screen, whatever the balance. Example: coins 7 and minimum
            // 5 also opens nothing.
            if (minReq != null && currentCoins < minReq) {
                final Intent intent = new Intent(this, PurchaseCoinActivity.class);
                intent.putExtra("pageFrom", 2);
                startActivityForResult(intent, 5316);
            }
        }
    }

    /**
     * Order matters here: the layout must be set and bound before listeners are attached. The
     * profile fetch then fills the form asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the window draw the status bar background in the given color
        Window window = getWindow();
        // Clearing the translucent flag and letting the window draw system bar backgrounds is what
        // makes setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorTransparent));

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setClickListeners();
        fetchUserProfile();
        showWelcomeDialogIfNeeded();
    }

    /**
     * Shows a one-time welcome discount message. The preference is cleared only when OK is tapped,
     * so the message appears again on each visit until then.
     */
    private void showWelcomeDialogIfNeeded() {

        AppPreferences preferences = AppPreferences.getInstance(this);
        boolean shouldShow = preferences.shouldShowWelcomeDialog();

        if (shouldShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.text_welcome_discount_message);
            // Because the dialog is not cancelable, back and outside taps cannot close it, and OK
            // is the only way to dismiss it.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_okay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppPreferences.getInstance(SettingsActivity.this).setShouldShowWelcomeDialog(false);
                }
            });

            builder.create().show();
        }
    }

    /**
     * Shows a message with a single OK button. The button has no listener, so it only closes the
     * dialog. The text is also written to the debug log.
     */
    private void showAlert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setMessage(text);
        builder.setNeutralButton(getResources().getString(R.string.ok), null);
        AppUtils.logDebug(TAG, "Showing alert dialog: " + text);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The flag only picks the message text. Both variants offer a button that opens this app's
     * system settings page and a Later button that dismisses the dialog.
     */
    private void showPermissionDeniedDialog(boolean gotoSetting) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setTitle(R.string.error_permission_denied);
        if (gotoSetting)
            builder.setMessage(R.string.message_permission_denied_goto_settings);
        else
            builder.setMessage(R.string.message_permission_denied_next_time);

        builder.setCancelable(false);
        builder.setPositiveButton(R.string.action_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package URI points the details screen at this app. The new-task flag
                // launches that settings screen in its own task.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.text_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Clears the matching requested flag, then starts the picker when permission was granted. When
     * denied with no rationale to show, it offers the settings dialog. Unknown request codes go to
     * the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 82: {
                // If request is cancelled grantResults has empty value
                storagePermissionRequested = false;
                // An empty grantResults array, which happens when the request is cancelled, skips
                // all branches.
                try {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            pickImageFromGallery();
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // When shouldShowRequestPermissionRationale returns false after a
                            // denial, the dialog offers the settings page. When it returns true,
                            // nothing is shown and the next tap can ask again.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showPermissionDeniedDialog(true);
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ignore) {
                }

                break;
            }
            // Camera result, request code 23, set in checkCameraPermission.
            case 23: {
                // If request is cancelled grantResults has empty value
                cameraPermissionRequested = false;
                try {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // As with storage, the dialog points to the app settings.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                                showPermissionDeniedDialog(true);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Permission granted, can now take photo
                            pickImageFromCamera();
                        }
                    }
                } catch (IndexOutOfBoundsException ignore) {
                }

                break;
            }
            // Request codes other than 23 and 82 are passed on to the default handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
