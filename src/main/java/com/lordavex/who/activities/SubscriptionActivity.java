/*
 * Shows a pager of subscription deal screens and runs the in-app billing purchase of one promoted
 * subscription SKU. onCreate reads the promoted SKU, optional offer data and a source code from
 * the intent. startIAP then does one of three things: it uses an inventory cached in
 * SubscriptionDataManager, waits for a "subscription-data-done" local broadcast, or builds an
 * IabHelper through initIAB. After setup, handleSuccessfulIabSetup queries the inventory, shows
 * the price, and either verifies an owned subscription or, on request, starts the purchase flow.
 * verifyPurchase sends the purchase to the backend, reloads profile, coin and welcome data, and
 * finishes with RESULT_OK. The purchase fields (SKU, token, payload, raw JSON, active and
 * auto-renew flags) are shared state: the inventory and purchase callbacks write them, and
 * verifyPurchase and onSubscriptionPurchaseClicked read them.
 */
package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APISubscriptionOfferData;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.GooglePlayServicesExtensionsKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.customviews.InfinitePagerAdapter;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivitySubscriptionBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealCoinFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealDefaultFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealMessagePersonFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealPastConversationFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealPrivateCallPersonFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealSimpleFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealTimeoutFragment;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SubscriptionDataManager;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class SubscriptionActivity extends Hilt_SubscriptionActivity implements View.OnClickListener {

    /**
     * Source codes arrive under SUBSCRIPTION_SOURCE_BUNDLE_ID. They choose the starting page in
     * initViewPager, which person-specific fragments are built, and the page enum sent with every
     * analytics call. The numbers are not in declaration order: PRIVATE_CALL_PERSON_ACCEPT is 14
     * and PRIVATE_CALL_DEFAULT_ACCEPT is 13.
     */
    public static final int SUBSCRIPTION_SOURCE_GENDER_MAIN = 1;
    public static final int SUBSCRIPTION_SOURCE_GENDER_SETTINGS = 2;
    public static final int SUBSCRIPTION_SOURCE_SESSION = 3;
    public static final int SUBSCRIPTION_SOURCE_MESSAGE_PERSON = 4;
    public static final int SUBSCRIPTION_SOURCE_LIKED_PERSON = 5;
    public static final int SUBSCRIPTION_SOURCE_LIKED_PERSON_DEFAULT = 6;
    public static final int SUBSCRIPTION_SOURCE_TIMEOUT = 7;
    public static final int SUBSCRIPTION_SOURCE_MESSAGE_DEFAULT = 8;
    public static final int SUBSCRIPTION_SOURCE_PRIVATE_CALL_DEFAULT = 9;
    public static final int SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON = 10;
    public static final int SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_ACCEPT = 14;
    public static final int SUBSCRIPTION_SOURCE_PRIVATE_CALL_DEFAULT_ACCEPT = 13;
    public static final int SUBSCRIPTION_SOURCE_PUSH_NOTIFICATION = 11;
    public static final int SUBSCRIPTION_SOURCE_SEARCH_ERROR = 12;
    /**
     * Key of the source int. When the key is missing, source stays 0. No case in
     * getPageEnumForAnalytics or initViewPager matches 0, so the page enum is 0 and the pager
     * stays on its first item.
     */
    public static String SUBSCRIPTION_SOURCE_BUNDLE_ID = "SUBSCRIPTION_SOURCE_BUNDLE_ID";
    /**
     * Read with a default of 0, and only when source is LIKED_PERSON, to build the
     * past-conversation page.
     */
    public static final String SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID = "SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID";
    /**
     * This key and the image URL key below are read only when source is MESSAGE_PERSON and the A/B
     * variant is 1.
     */
    public static final String SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID = "SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID";
    public static final String SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID = "SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID";
    /**
     * This key and the name key below are read only for PRIVATE_CALL_PERSON or
     * PRIVATE_CALL_PERSON_ACCEPT when the variant is 1.
     */
    public static final String SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID = "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID";
    public static final String SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID = "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID";
    /**
     * Set in onCreate. The runnable, the broadcast receiver and getInnerPageEnumForAnalytics check
     * it for null because they can run outside the normal UI flow.
     */
    private ActivitySubscriptionBinding binding;
    static final String TAG = "SubscriptionActivity";
    /**
     * Backend calls: subscription update, self profile, welcome settings, and the screen view,
     * attempt and exit logs.
     */
    @Inject
    com.lordavex.who.api.API repository;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    SubscriptionDataManager subscriptionDataManager;
    @Inject
    APIABManager apiAbManager;
    @Inject
    DiagnosticManager diagnosticManager;
    String mOrderId;
    @Inject
    AppSessionManager appSessionManager;
    /**
     * Filled from the user profile in handleSuccessfulIabSetup, and added to the SKUs queried
     * there.
     */
    private String lastSubId;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    JsonSerializer jsonSerializer;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    /**
     * Details of the promoted SKU from the latest inventory. verifyPurchase reads its price micros
     * and currency. If it is null there, the exception is swallowed after the Facebook, Adjust and
     * coin-purchase steps have run, so only logSubscriptionPurchase is skipped.
     */
    private SkuDetails skuDetails;
    /**
     * Comes from the intent's offer data, and stays null without it. It is passed as-is to every
     * screen log call.
     */
    private String metaId;
    /**
     * The source code read in onCreate. It is 0 when the intent does not carry one.
     */
    private int source = 0;
    /**
     * True only for the TIMEOUT source when the session holds a timeout error. It is passed to the
     * timeout fragment, and it makes initViewPager open page 6.
     */
    private boolean isTimeoutModeOn = false;
    /**
     * Offer data from the intent JSON, or replaced by the timeout error's offer data. isEnforce
     * hides Not now and blocks leaving. isShowOffer sends exits to the special offer screen. Its
     * used subscriptions are added to the inventory query.
     */
    private APISubscriptionOfferData currentSubscriptionOfferData;
    /**
     * Default promoted SKU. onCreate overwrites it before any billing call reads it.
     */
    private String SKU_WHO_PROMOTED = APIWelcomeSettings.defaultPromotedSubId;
    // The helper object
    private IabHelper mHelper;
    /**
     * Decoded in onCreate before startIAP. Every IabHelper built in initIAB is created with it.
     */
    String base64EncodedPublicKey;

    // Current subscription state; while subscribed with auto-renew on,
    // the purchase flow is skipped.
    boolean mSubscribedActive = false, mAutoRenewEnabled = false;
    /**
     * Start as empty strings, so the isEmpty checks in onSubscriptionPurchaseClicked work before
     * any purchase has been seen.
     */
    String mSubscriptionSku = "", mSubscriptionToken = "", mSubscriptionDeveloperPayload = "", mSubscriptionRawJson = "";
    /**
     * Milliseconds between auto-scroll steps, and the pause after a touch is released; 10000 ms is
     * 10 seconds.
     */
    private int delay = 10000;
    /**
     * Index the auto-scroll advances from. initViewPager seeds it from getRealCurrentItem,
     * onPageSelected updates it, and the runnable steps it.
     */
    private int page = 0;
    /**
     * Created in initViewPager, so it is null before then. The runnable and onDestroy check for
     * that.
     */
    private Handler handler;
    /**
     * Created in initViewPager. getRealCount gives the unwrapped number of pages that the runnable
     * wraps on.
     */
    InfinitePagerAdapter wrappedAdapter;

    /**
     * Advances the pager one page and reposts itself. The first post comes from the touch listener
     * when a touch is released. From then on the loop runs every delay ms until removeCallbacks is
     * called on touch down or in onDestroy.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            // If any of the three is missing, the run ends without reposting, which stops the
            // loop.
            if (wrappedAdapter != null && binding != null && handler != null) {
                // The wrap compares page against getRealCount() - 1, the last real index.
                // With 8 pages, page steps 6 → 7 → 0.
                if (wrappedAdapter.getRealCount() - 1 == page) {
                    page = 0;
                } else {
                    page++;
                }
                // Moves by real index, with animation, so the infinite adapter shows the matching
                // wrapped position.
                binding.viewpager.setRealCurrentItem(page, true);
                //Slide to next page after the delay
                handler.postDelayed(this, delay);
            }
        }
    };

    /**
     * Request code given to launchPurchaseFlow. onActivityResult here acts only on
     * SUBSCRIPTION_REQUEST_CODE.
     */
    static final int RC_REQUEST = 10001; // arbitrary code.
    /**
     * Request code for the special offer screen. When that screen returns RESULT_OK, this activity
     * returns RESULT_OK too.
     */
    private static int SUBSCRIPTION_REQUEST_CODE = 962;

    /**
     * Maps the pager's current item to an analytics code. Where the code depends on context, it
     * uses the source or the A/B variant. Example: item 2 with source PRIVATE_CALL_PERSON gives
     * 11, but variant 2 overrides it to 13. Item 0 always gives 1. A null binding or an item above
     * 7 gives 0.
     */
    private int getInnerPageEnumForAnalytics() {
        int valueToSendAnalytics = 0;
        if (binding != null) {
            switch (binding.viewpager.getCurrentItem()) {
                case 0:
                    valueToSendAnalytics = 1;
                    break;
                case 1:
                    if (source == SUBSCRIPTION_SOURCE_LIKED_PERSON) {
                        valueToSendAnalytics = 3;
                    } else {
                        valueToSendAnalytics = 2;
                    }
                    break;
                case 2:
                    if (source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON || source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_ACCEPT) {
                        valueToSendAnalytics = 11;
                    } else {
                        valueToSendAnalytics = 10;
                    }
                    // The variant check comes after the source check, so variant 2 wins over the
                    // source-based value.
                    if (apiAbManager.getSubscriptionVariant(this) == 2) {
                        valueToSendAnalytics = 13;
                    }
                    break;
                case 3:
                    if (apiAbManager.getSubscriptionVariant(this) == 2) {
                        valueToSendAnalytics = 12;
                    } else {
                        valueToSendAnalytics = 6;
                    }
                    break;
                case 4:
                    if (source == SUBSCRIPTION_SOURCE_MESSAGE_PERSON) {
                        valueToSendAnalytics = 5;
                    } else {
                        valueToSendAnalytics = 4;
                    }
                    break;
                case 5:
                    valueToSendAnalytics = 13;
                    break;
                case 6:
                    if (source == SUBSCRIPTION_SOURCE_TIMEOUT) {
                        valueToSendAnalytics = 8;
                    } else {
                        valueToSendAnalytics = 7;
                    }
                    // Same override pattern as item 2: under variant 2 the timeout page reports 12
                    // whatever the source.
                    if (apiAbManager.getSubscriptionVariant(this) == 2) {
                        valueToSendAnalytics = 12;
                    }
                    break;
                case 7:
                    valueToSendAnalytics = 12;
                    break;
            }
        }
        Timber.d("value: " + valueToSendAnalytics);
        return valueToSendAnalytics;
    }

    /**
     * Maps the entry source to an analytics code. Both liked sources give 5, both private call
     * sources give 10, and both accept sources give 11. MESSAGE_DEFAULT and unknown sources fall
     * through and return 0.
     */
    private int getPageEnumForAnalytics() {
        int valueToSendAnalytics = 0;
        switch (source) {
            case SUBSCRIPTION_SOURCE_GENDER_MAIN:
                valueToSendAnalytics = 3;
                break;
            case SUBSCRIPTION_SOURCE_GENDER_SETTINGS:
                valueToSendAnalytics = 2;
                break;
            case SUBSCRIPTION_SOURCE_SESSION:
                valueToSendAnalytics = 1;
                break;
            case SUBSCRIPTION_SOURCE_MESSAGE_PERSON:
                valueToSendAnalytics = 4;
                break;
            case SUBSCRIPTION_SOURCE_LIKED_PERSON_DEFAULT:
            case SUBSCRIPTION_SOURCE_LIKED_PERSON:
                valueToSendAnalytics = 5;
                break;
            case SUBSCRIPTION_SOURCE_TIMEOUT:
                valueToSendAnalytics = 6;
                break;
            case SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON:
            case SUBSCRIPTION_SOURCE_PRIVATE_CALL_DEFAULT:
                valueToSendAnalytics = 10;
                break;
            // The literal 11 is the value of SUBSCRIPTION_SOURCE_PUSH_NOTIFICATION.
            case 11:
                valueToSendAnalytics = 8;
                break;
            case SUBSCRIPTION_SOURCE_SEARCH_ERROR:
                valueToSendAnalytics = 9;
                break;
            case SUBSCRIPTION_SOURCE_PRIVATE_CALL_DEFAULT_ACCEPT:
            case SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_ACCEPT:
                valueToSendAnalytics = 11;
        }
        return valueToSendAnalytics;
    }

    /**
     * Builds at most 20 SKUs to query. The HashSet merges and de-duplicates the stored id, the
     * profile's last sub id, the offer's used subscriptions and the gift list, and the promoted
     * SKU is always included. The async result is cached in SubscriptionDataManager. Then the
     * price is shown, an owned subscription is verified, or, when isPurchase is true, the purchase
     * flow starts.
     */
    private void handleSuccessfulIabSetup(Boolean isPurchase, String keyValueStorageSubId) {
        try {
            HashSet<String> inAppList = new HashSet<>();
            List<String> skuList = new ArrayList<>();

            // keyValueStorageSubId is the value delivered by readField in initIAB. It may be null
            // or empty, and it is skipped then.
            if (!StringExtensionsKt.isNullOrEmpty(keyValueStorageSubId)) {
                inAppList.add(keyValueStorageSubId);
            }
            APIUserProfile userProfile = appSessionManager.getUserProfile();
            // lastSubId is only replaced when the profile has a non-empty one; otherwise any
            // earlier value is kept.
            if (userProfile != null && !StringExtensionsKt.isNullOrEmpty(userProfile.getLastSubId())) {
                lastSubId = userProfile.getLastSubId();
            }
            if (!StringExtensionsKt.isNullOrEmpty(lastSubId)) {
                inAppList.add(lastSubId);
            }
            if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.getSubscriptionsUsed() != null
                    && currentSubscriptionOfferData.getSubscriptionsUsed().size() > 0) {
                inAppList.addAll(currentSubscriptionOfferData.getSubscriptionsUsed());
            }
            if (appSessionManager.getGiftList() != null) {
                inAppList.addAll(appSessionManager.getGiftList());
            }
            // HashSet iteration has no fixed order, so when there are more than 20 ids it is not
            // fixed which 20 are kept.
            if (inAppList.size() > 20) {
                for (String containedSubId : inAppList) {
                    if (skuList.size() != 20) {
                        skuList.add(containedSubId);
                    } else {
                        break;
                    }
                }
            } else {
                skuList = new ArrayList(inAppList);
            }
            // Example: with 23 unique ids and no promoted SKU, 20 are copied, the last is dropped,
            // and the promoted SKU is appended, giving 20.
            if (!skuList.contains(SKU_WHO_PROMOTED)) {
                if (skuList.size() >= 20) {
                    //Remove last sub and add current sub to the list
                    skuList.remove(skuList.size() - 1);
                    skuList.add(SKU_WHO_PROMOTED);
                } else {
                    skuList.add(SKU_WHO_PROMOTED);
                }
            }
            // The callback can arrive after the activity is destroyed or the helper is disposed,
            // which is why each step re-checks isDestroyed and mHelper.
            mHelper.queryInventoryAsync(true, null, skuList,
                    (result, inventory) -> {
                        Timber.d("Query inventory finished.");
                        if (!isDestroyed()) {
                            // The inventory is cached before the failure check, so a null
                            // inventory from a failed query can be passed to setInventory as
                            // well.
                            subscriptionDataManager.setInventory(inventory);
                        }
                        // onDestroy nulls mHelper, so a late result stops here, after the
                        // inventory has already been cached.
                        if (mHelper == null)
                            return;
                        // Failure path: a Crashlytics message and diagnostic code 1 are logged
                        // with the result message, then the progress dialog closes, a
                        // cannot_purchase toast shows the message, and the activity finishes.
                        if (result.isFailure() || inventory == null) {
                            if (!isDestroyed()) {
                                try {
                                    analyticsManager.logCrashlyticsMessage("(SubSingle)Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("desc", result.getMessage());
                                    diagnosticManager.logDiagnostic(1, params);
                                } catch (Exception ignored) {
                                }
                                GenericProgressDialog.INSTANCE.dismiss();
                                ContextExtensionKt.showToast(this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), null, Toast.LENGTH_LONG);
                                finish();
                            }
                            return;
                        }
                        Timber.d("Query inventory was successful.");
                        // The result is applied only while the activity is alive and the helper
                        // reports no other async operation running.
                        if (!isDestroyed() && !mHelper.isAsyncInProgress()) {
                            skuDetails = inventory.getSkuDetails(SKU_WHO_PROMOTED);
                            if (skuDetails != null)
                                binding.textviewSubcriptionPrice.setText(skuDetails.getPrice());

                            // Is there an owned subscription?
                            Purchase purchase = inventory.getSubscriptionPurchase();
                            // An owned subscription is copied into the shared purchase fields and
                            // re-sent as an existing purchase (isNewPurchase false).
                            // verifyPurchase is async, so mSubscribedActive is set before its
                            // callback runs.
                            if (purchase != null) {
                                mSubscriptionToken = purchase.getToken();
                                mSubscriptionSku = purchase.getSku();
                                mSubscriptionDeveloperPayload = purchase.getDeveloperPayload();
                                mSubscriptionRawJson = purchase.getOriginalJson();
                                mAutoRenewEnabled = purchase.isAutoRenewing();
                                mOrderId = purchase.getOrderId();
                                Timber.d("Current sub: " + purchase.getSku() + " IsAutoRenewEnabled: " + purchase.isAutoRenewing());
                                GenericProgressDialog.INSTANCE.dismiss();
                                verifyPurchase(false);
                                mSubscribedActive = true;
                            } else {
                                // isPurchase is true when purchase() had to create the helper, so
                                // the flow goes straight on to buying the promoted SKU.
                                if (isPurchase) {
                                    onSubscriptionPurchaseClicked();
                                } else {
                                    GenericProgressDialog.INSTANCE.dismiss();
                                }
                            }
                        }

                    });
        } catch (Exception e) {
            // Any exception while building the list or starting the query shows the default toast
            // and closes the screen.
            if (!isDestroyed()) {
                // handle error here
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Creates a new IabHelper with the decoded key, shows the progress dialog and starts async
     * setup. The dialog stays up until a later step dismisses it. On failure the error is logged
     * and the screen finishes. On success the stored subscription id is read, then
     * handleSuccessfulIabSetup runs with the same isPurchase flag.
     */
    private void initIAB(final Boolean isPurchase) {
        Timber.d("Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Timber.d("Starting setup.");
        GenericProgressDialog.INSTANCE.show(SubscriptionActivity.this);
        mHelper.startSetup(result -> {
            Timber.d("Setup finished.");

            // Setup failure is handled like a failed inventory query: a Crashlytics message,
            // diagnostic 1, a toast with the message, and finish.
            if (!result.isSuccess()) {
                if (!isDestroyed()) {
                    // Oh noes, there was a problem.
                    try {
                        analyticsManager.logCrashlyticsMessage("(SubSingle)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("desc", result.getMessage());
                        diagnosticManager.logDiagnostic(1, params);
                    } catch (Exception ignored) {
                    }
                    GenericProgressDialog.INSTANCE.dismiss();
                    ContextExtensionKt.showToast(this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), null, Toast.LENGTH_LONG);
                    finish();
                }
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
                return;

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            Timber.d("Setup successful. Querying inventory.");
            // The stored id is read asynchronously through readField, so the destroyed check is
            // repeated inside the callback before the query starts.
            if (!isDestroyed() && !mHelper.isAsyncInProgress()) {
                keyValueStorage.<String>readField(
                        keyValueStorage::getSubscriptionIdToBeSent,
                        (it) -> {
                            if (isDestroyed()) return;
                            handleSuccessfulIabSetup(isPurchase, it);
                        }
                );
            }
        });
    }

    /**
     * Both buttons share this activity as listener, and onClick tells them apart by identity.
     */
    private void initOnClicks() {
        binding.buttonPurchase.setOnClickListener(this);
        binding.buttonNotnow.setOnClickListener(this);
    }


    /**
     * Serves a fixed, pre-built fragment list. Page count and order come from the list built in
     * initViewPager.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @SuppressLint("all")
    private void initViewPager() {
        // The order of add calls is the page order. Under variant 1 there are 8 pages: 0 default,
        // 1 liked, 2 private call, 3 message, 4 call or message person, 5 coins, 6 timeout, 7 no
        // ads. Other variants give 4 pages: default, liked, coins, no ads. The index switches
        // elsewhere follow this order.
        ArrayList<Fragment> subscriptionFragments = new ArrayList<Fragment>() {{
            //DEFAULT
            add(SubscriptionDealDefaultFragment.getInstance(SubscriptionActivity.this));
            if (source == SUBSCRIPTION_SOURCE_LIKED_PERSON) {
                // getExtras is non-null here because source can only be LIKED_PERSON when it was
                // read from the extras.
                add(SubscriptionDealPastConversationFragment.getInstance(SubscriptionActivity.this, SubscriptionActivity.this.getIntent().getExtras().getInt(SubscriptionActivity.SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID, 0)));
            } else {
                add(SubscriptionDealSimpleFragment.getInstance(SubscriptionActivity.this, R.layout.view_subscription_liked_default));
            }
            // The variant is read twice while the list is built. Both reads must agree, or the
            // page order will not match the index switches.
            if (apiAbManager.getSubscriptionVariant(SubscriptionActivity.this) == 1) {
                //Private call
                if (source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON || source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_ACCEPT) {
                    add(SubscriptionDealPrivateCallPersonFragment.getInstance(SubscriptionActivity.this, SubscriptionActivity.this.getIntent().getExtras().getString(SubscriptionActivity.SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID), SubscriptionActivity.this.getIntent().getExtras().getString(SubscriptionActivity.SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID)));
                } else {
                    add(SubscriptionDealSimpleFragment.getInstance(SubscriptionActivity.this, R.layout.view_subscription_private_call));
                }
                //Message
                add(SubscriptionDealSimpleFragment.getInstance(SubscriptionActivity.this, R.layout.view_subscription_message));
                //Call
                if (source == SUBSCRIPTION_SOURCE_MESSAGE_PERSON) {
                    add(SubscriptionDealMessagePersonFragment.getInstance(SubscriptionActivity.this, SubscriptionActivity.this.getIntent().getExtras().getString(SubscriptionActivity.SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID), SubscriptionActivity.this.getIntent().getExtras().getString(SubscriptionActivity.SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID)));
                } else {
                    add(SubscriptionDealSimpleFragment.getInstance(SubscriptionActivity.this, R.layout.view_subscription_call));
                }
            }
            //COINS
            add(SubscriptionDealCoinFragment.getInstance(SubscriptionActivity.this, R.layout.view_subscription_coin));
            if (apiAbManager.getSubscriptionVariant(SubscriptionActivity.this) == 1) {
                //Timeout
                add(SubscriptionDealTimeoutFragment.getInstance(SubscriptionActivity.this, SubscriptionActivity.this.isTimeoutModeOn));
            }
            //No ads
            add(SubscriptionDealSimpleFragment.getInstance(SubscriptionActivity.this, R.layout.view_subscription_no_ads));
        }};
        // The adapter is wrapped for endless paging. getRealCount on the wrapper is what the
        // runnable and the timeout check use.
        wrappedAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getSupportFragmentManager(), subscriptionFragments));

        binding.viewpager.setAdapter(wrappedAdapter);
        // Seeds page from the real current item, before any auto-scroll or swipe changes it.
        page = binding.viewpager.getRealCurrentItem();

        //Set viewpager listener to get current position
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps page in step with swipes, so auto-scroll continues from where the user
                // left off.
                page = position;
                Timber.d("position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //Auto-scroll the pages, paused while touched
        handler = new Handler();
        // Any touch cancels the pending step, and release schedules a new one a full delay later.
        // This is also where the auto-scroll loop first starts.
        binding.viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    /** Pauses the auto-scroll */
                    handler.removeCallbacks(runnable);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    /** Resume the auto-scroll */
                    handler.postDelayed(runnable, delay);
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
        binding.infiniteCirclePageIndicator.setSnap(true);
        // The indicator is bound after the adapter is set, so it sees the final page count.
        binding.infiniteCirclePageIndicator.setViewPager(binding.viewpager);
        //Navigate to proper page
        if (source == SUBSCRIPTION_SOURCE_LIKED_PERSON || source == SUBSCRIPTION_SOURCE_LIKED_PERSON_DEFAULT) {
            // Starting pages use the variant-1 indices: 1 liked, 2 private call, 3 message, 4
            // message person, 6 timeout. Sources without a branch keep page 0.
            binding.viewpager.setCurrentItem(1, false);
        } else if (source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON || source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_DEFAULT || source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_DEFAULT_ACCEPT || source == SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_ACCEPT) {
            binding.viewpager.setCurrentItem(2, false);
        } else if (source == SUBSCRIPTION_SOURCE_MESSAGE_DEFAULT) {
            binding.viewpager.setCurrentItem(3, false);
        } else if (source == SUBSCRIPTION_SOURCE_MESSAGE_PERSON) {
            binding.viewpager.setCurrentItem(4, false);
        } else if (isTimeoutModeOn && wrappedAdapter.getRealCount() >= 6) {
            // Under the 4-page layout getRealCount is 4, so the timeout jump happens only with 8
            // pages.
            binding.viewpager.setCurrentItem(6, false);
        }
    }

    /**
     * Chooses how billing data is obtained, and registers the receiver first so a broadcast is not
     * missed. With status 1 and no cached inventory, it shows progress and waits for the
     * broadcast. With a cached inventory, it unregisters and uses the inventory. With no inventory
     * and status 0, it logs diagnostic 0, unregisters and builds the helper. Any other status
     * returns with the receiver still registered.
     */
    private void startIAP() {
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mMessageReceiver, new IntentFilter("subscription-data-done"));

            Inventory inventory = subscriptionDataManager.getInventory();
            if (subscriptionDataManager.getStatus() == 1 && inventory == null) {
                GenericProgressDialog.INSTANCE.show(this);
                return;
            }
            // A cached inventory avoids creating a helper when the price is present and nothing is
            // owned. purchase() then creates it later with isPurchase true.
            if (inventory != null) {
                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                } catch (Exception ignored) {
                }
                try {
                    Timber.d("Inventory got from cache.");
                    skuDetails = inventory.getSkuDetails(SKU_WHO_PROMOTED);
                    if (skuDetails != null)
                        binding.textviewSubcriptionPrice.setText(skuDetails.getPrice());
                    else {
                        initIAB(false);
                    }

                    // An owned subscription in the cache still needs a live helper, so its own
                    // inventory query can load the purchase token and verify it.
                    if (inventory.getSubscriptionPurchase() != null) {
                        Timber.d("Purchase found in saved inventory");
                        initIAB(false);
                    }
                } catch (NullPointerException e) {
                    if (!SubscriptionActivity.this.isDestroyed()) {
                        // handle error here
                        ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                        finish();
                    }
                }
            } else {
                // Without an inventory, the helper is only built here when the status is 0.
                // Otherwise the receiver stays registered for the later broadcast.
                if (subscriptionDataManager.getStatus() != 0) {
                    return;
                }
                try {
                    diagnosticManager.logDiagnostic(0, null);
                } catch (Exception ignored) {
                }
                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                } catch (Exception ignored) {
                }
                initIAB(false);
            }

        } catch (NullPointerException e) {
            if (!SubscriptionActivity.this.isDestroyed()) {
                // handle error here
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Handles the "subscription-data-done" broadcast. It deserializes the "inventory" JSON extra,
     * falls back to initIAB when the extra is missing or unreadable, shows the promoted price when
     * present, and builds a helper when the price is missing or a subscription is owned.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GenericProgressDialog.INSTANCE.dismiss();
            String jsonInventory = intent.getStringExtra("inventory");
            Inventory inventory = null;
            if (!StringExtensionsKt.isNullOrEmpty(jsonInventory)) {
                inventory = jsonSerializer.deserialize(jsonInventory, Inventory.class);
            }
            if (inventory == null) {
                if (!SubscriptionActivity.this.isDestroyed()) {
                    initIAB(false);
                }
            } else {
                skuDetails = inventory.getSkuDetails(SKU_WHO_PROMOTED);
                if (skuDetails != null) {
                    if (binding != null)
                        binding.textviewSubcriptionPrice.setText(skuDetails.getPrice());
                } else {
                    initIAB(false);
                }

                Timber.d("Got message: " + inventory.toString());
                // Is there an owned subscription?
                if (inventory.getSubscriptionPurchase() != null && !SubscriptionActivity.this.isDestroyed()) {
                    // The owned purchase is not verified from this copy. initIAB's inventory query
                    // loads it again and calls verifyPurchase.
                    Timber.d("Purchase found in received inventory");
                    initIAB(false);
                }
            }
        }
    };

    /**
     * Sends the current purchase fields to the backend and handles the reply. isNewPurchase picks
     * the diagnostic codes (23 or 24 for an existing purchase, 3 for a new one) and gates the
     * purchase analytics. Every success path ends with RESULT_OK and finish. An error keeps the
     * screen open, and closes the progress dialog only when the error carries a message.
     */
    private void verifyPurchase(Boolean isNewPurchase) {
        try {
            if (!isNewPurchase) {
                diagnosticManager.logDiagnostic(23, null);
            }
        } catch (Exception ignored) {
        }

        GenericProgressDialog.INSTANCE.show(SubscriptionActivity.this);
        // The SKU is stored before the server call. resetSubscriptionPurchase runs only after the
        // server confirms.
        keyValueStorage.setSubscriptionId(mSubscriptionSku);
        repository.updateSubscription(mSubscriptionToken, mSubscriptionSku, mSubscriptionDeveloperPayload, mSubscriptionRawJson, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics(), null, new com.lordavex.who.api.API.updateSubscriptionListener() {
            @Override
            public void onSubscriptionUpdated(final APISubscription subscription) {

                if (subscription.getExtra() != null) {

                    // With extra data, coin info and both allowances come from the reply. Without
                    // it, both allowances are cleared and coin info is left unchanged. The 76 here
                    // and the 77 below are passed to setCoinInfo as given.
                    coinInfoManager.setCoinInfo(subscription.getExtra().getCoinInfo(), 76);
                    coinInfoManager.setMatchAllowance(subscription.getExtra().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(subscription.getExtra().getMessageAllowance());

                    APIWelcomeSettings.applyCoinInfoToSettings(subscription.getExtra().getCoinInfo(), SubscriptionActivity.this);

                } else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }


                try {
                    //KEEP ORDER FOR SUBSCRIPTION
                    if (isNewPurchase && subscription.isSubActive()) {
                        // These run in this order inside one try. An exception in any step skips
                        // the steps after it but not the profile reload.
                        analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);
                        Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken()));
                        keyValueStorage.setCoinPurchaseMade(true);
                        // Micros to currency units: 4990000 micros gives 4.99f, formatted as
                        // "0.00" to "4.99", then parsed to 4.99 for the purchase log.
                        float realPriceValue = skuDetails.getPriceAmountMicros() / 1000000f;
                        DecimalFormat df = new DecimalFormat("0.00");
                        String formatPrice = df.format(realPriceValue);
                        analyticsManager.logSubscriptionPurchase(mSubscriptionSku, mSubscriptionToken, skuDetails.getPriceCurrencyCode(), Double.valueOf(formatPrice));
                    }
                } catch (Exception ignored) {
                }
                // Runs on any successful server reply, whether or not the subscription came back
                // active.
                keyValueStorage.resetSubscriptionPurchase();
                if (!SubscriptionActivity.this.isDestroyed()) {
                    // Reloads the profile, then the welcome settings, so the rest of the app sees
                    // the new entitlements before this screen closes.
                    repository.getSelfProfile(new com.lordavex.who.api.API.UserProfileListener() {
                        @Override
                        public void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo, boolean isMutualMatchTurnedOn, boolean isPreloadChecked, boolean isCoinInfoLoaded, boolean isConfigurationError, APIAccountConnections accountConnections) {
                            if (!SubscriptionActivity.this.isDestroyed()) {
                                appSessionManager.setUserProfile(userProfile);
                                coinInfoManager.setMatchAllowance(matchAllowance);
                                coinInfoManager.setMessageAllowance(messageAllowance);
                                coinInfoManager.setCoinInfo(coinInfo, 77);
                                coinInfoManager.setMultiTurnedOn(isMutualMatchTurnedOn);
                                coinInfoManager.setPreloadChecked(isPreloadChecked);
                                coinInfoManager.setCoinInfoLoaded(isCoinInfoLoaded);

                                APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SubscriptionActivity.this);

                                // Welcome settings are fetched only after the profile data is
                                // stored. Both outcomes finish with RESULT_OK, because the
                                // subscription update has already succeeded.
                                repository.getWelcomeSettings(new com.lordavex.who.api.API.GetWelcomeSettingsListener() {
                                    @Override
                                    public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                                        if (!SubscriptionActivity.this.isDestroyed()) {
                                            appSessionManager.updateWelcomeSettings(welcomeSettings);
                                            GenericProgressDialog.INSTANCE.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(APIError error) {
                                        if (!SubscriptionActivity.this.isDestroyed()) {
                                            GenericProgressDialog.INSTANCE.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(com.lordavex.who.api.APIError error) {
                            // A profile load error still counts as success for this screen,
                            // because the server already accepted the subscription.
                            if (!SubscriptionActivity.this.isDestroyed()) {
                                GenericProgressDialog.INSTANCE.dismiss();
                                Timber.d("updateSubscription:success" + subscription.toString());
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final com.lordavex.who.api.APIError error) {

                try {
                    HashMap<String, String> params = null;
                    if (error != null) {
                        params = new HashMap<>();
                        params.put("desc", error.getMessage());
                    }
                    // Code 3 is logged for a failed new purchase and 24 for a failed
                    // re-verification. The "desc" parameter is sent only when an error object
                    // exists.
                    diagnosticManager.logDiagnostic(isNewPurchase ? 3 : 24, params);
                } catch (Exception ignored) {
                }
                // If there is no error message, the progress dialog stays up and the activity
                // stays open.
                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty() && !SubscriptionActivity.this.isDestroyed()) {
                    GenericProgressDialog.INSTANCE.dismiss();
                    Timber.d("updateSubscription:error" + error.toString());
                    complain(error.getMessage());
                }
            }
        });
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {

        // very important:
        Timber.d("Destroying helper.");
        // Disposes the helper and nulls it, so the late billing callbacks that test mHelper ==
        // null stop, then unregisters the receiver and stops auto-scroll before super.onDestroy.
        try {
            if (mHelper != null) {
                mHelper.dispose();
                mHelper = null;
            }
        } catch (Exception ignored) {
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        } catch (Exception ignored) {
        }

        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the special offer screen's result is handled. The screen finishes either way, and
        // RESULT_OK is passed on only when the offer screen returned it.
        if (requestCode == SUBSCRIPTION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
        Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
    }

    /*
     * INAPP CONNECTION
     */

    // Listener that's called when the purchase flow finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Receives the result of launchPurchaseFlow. Failures are logged with diagnostic 1 and
        // close the progress dialog. A success for the promoted SKU fills the shared purchase
        // fields, verifies the purchase as new, and refreshes SubscriptionDataManager.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null && !SubscriptionActivity.this.isDestroyed()) {
                // This branch runs when the helper has been disposed while the activity is still
                // alive.
                GenericProgressDialog.INSTANCE.dismiss();
                return;
            }

            if (result.isFailure() && !SubscriptionActivity.this.isDestroyed()) {
                // A response of -1005 skips the alert but is still logged below.
                if (result.getResponse() != -1005) {
                    complain(getString(R.string.cannot_purchase) + " " + result.getMessage());
                }
                try {
                    analyticsManager.logCrashlyticsMessage("(SubSingle)Subscription P Error: " + result.getResponse() + " " + result.getMessage());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("desc", result.getMessage());
                    diagnosticManager.logDiagnostic(1, params);
                } catch (Exception ignored) {
                }
                GenericProgressDialog.INSTANCE.dismiss();
                return;
            }

            // Only a purchase of the currently promoted SKU is accepted. A null purchase or
            // another SKU does nothing more, and the progress dialog stays shown.
            if (purchase != null && purchase.getSku().equals(SKU_WHO_PROMOTED)) {
                Timber.d("Subscription purchased.");
                mSubscribedActive = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                mSubscriptionSku = purchase.getSku();
                mSubscriptionToken = purchase.getToken();
                mSubscriptionRawJson = purchase.getOriginalJson();
                mSubscriptionDeveloperPayload = purchase.getDeveloperPayload();
                mOrderId = purchase.getOrderId();
                Timber.d(String.format("%s %s %s", purchase.getToken(), purchase.getSku(), purchase.getDeveloperPayload()));
                // The refresh runs right after verifyPurchase starts its async call; it does not
                // wait for the server.
                verifyPurchase(true);
                try {
                    subscriptionDataManager.refresh();
                } catch (Exception ignored) {
                }
            }
        }
    };

    /**
     * Creates the helper lazily. With isPurchase true, its inventory query either finds an owned
     * subscription or goes on into onSubscriptionPurchaseClicked.
     */
    void purchase() {
        if (mHelper == null)
            initIAB(true);
        else {
            onSubscriptionPurchaseClicked();
        }
    }

    /**
     * Shows a plain dialog whose neutral confirm button only closes it.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(getResources().getString(R.string.confirm), null);
        Timber.d("Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Every user-facing billing error message goes through this single path into alert.
     */
    void complain(String message) {
        alert(message);
    }

    /**
     * Starts the purchase flow for the promoted SKU once the helper is ready. The attempt is
     * logged first, even when nothing follows. mHelper must be non-null here: purchase() and the
     * inventory callback both call this only after creating the helper.
     */
    public void onSubscriptionPurchaseClicked() {
        try {
            repository.logSubscriptionScreenAttempt(1, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());
        } catch (Exception ignored) {

        }
        // A disposed helper cannot launch a flow, so the attempt ends quietly.
        if (mHelper.isDisposed()) {
            return;
        }

        if (!mHelper.subscriptionsSupported()) {
            ContextExtensionKt.showToast(this, getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
            return;
        }

        // An active, auto-renewing subscription is not bought again. It is re-verified only when
        // token, SKU and payload are all non-empty, and nothing happens otherwise.
        if (mSubscribedActive && mAutoRenewEnabled) {
            Timber.d("Current sub: " + mSubscriptionSku + " IsAutoRenewEnabled: " + mAutoRenewEnabled);
            if (!mSubscriptionToken.isEmpty() && !mSubscriptionSku.isEmpty() && !mSubscriptionDeveloperPayload.isEmpty())
                verifyPurchase(false);
            return;
        }

        // The dialog may already be up from initIAB, so it is only shown when hidden.
        if (!GenericProgressDialog.INSTANCE.isShowing()) {
            GenericProgressDialog.INSTANCE.show(SubscriptionActivity.this);
        }

        // Random developer payload for this purchase
        String payload = UUID.randomUUID().toString();

        // An owned but non-renewing subscription SKU is passed as the old SKU, so the new purchase
        // replaces it. With no known SKU, the list stays null.
        List<String> oldSkus = null;
        if (!TextUtils.isEmpty(mSubscriptionSku)) {
            oldSkus = new ArrayList<>();
            oldSkus.add(mSubscriptionSku);
        }

        Timber.d("Launching purchase flow for subscription.");
        try {

            // Purchased as type "subs" with request code RC_REQUEST. The result arrives in
            // mPurchaseFinishedListener, with a fresh UUID as the developer payload.
            mHelper.launchPurchaseFlow(this, SKU_WHO_PROMOTED,
                    "subs",
                    oldSkus, RC_REQUEST,
                    mPurchaseFinishedListener, payload);
        } catch (Exception e) {
            if (!SubscriptionActivity.this.isDestroyed()) {
                // handle error here
                GenericProgressDialog.INSTANCE.dismiss();
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Handles Not now. The exit is logged, then the special offer screen opens when the offer asks
     * for it, and this screen finishes otherwise. When the offer is enforced and shows no offer,
     * the user stays here.
     */
    void exit() {
        repository.logSubscriptionScreenExit(1, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());
        if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.isShowOffer()) {

            Intent intent = new Intent(SubscriptionActivity.this, SubscriptionSpecialOfferActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The original extras are copied, so the offer screen receives the same source and
                // person data, plus the offer as JSON.
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("jsonSubOfferData",jsonSerializer.serialize(currentSubscriptionOfferData));
            safeStartActivityForResult(this, intent, SUBSCRIPTION_REQUEST_CODE);
        } else if (currentSubscriptionOfferData == null || !currentSubscriptionOfferData.isEnforce()) {
            // This screen does not finish after starting the offer screen; onActivityResult closes
            // it when the offer screen returns.
            finish();
        }
    }

    /**
     * Compares against the binding's views by identity, so it needs the binding set in onCreate.
     */
    @Override
    public void onClick(View v) {

        if (v == binding.buttonPurchase) {
            purchase();
        } else if (v == binding.buttonNotnow) {
            exit();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI state is re-applied whenever focus returns, for example after a dialog or
        // the billing screen closes.
        if (hasFocus) {
            SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        }
    }

    /**
     * Uses the same exit rules as exit(), except that the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        repository.logSubscriptionScreenExit(1, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());
        if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.isShowOffer()) {
            Intent intent = new Intent(SubscriptionActivity.this, SubscriptionSpecialOfferActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("jsonSubOfferData", jsonSerializer.serialize(currentSubscriptionOfferData));
            safeStartActivityForResult(this, intent, SUBSCRIPTION_REQUEST_CODE);
        } else if (currentSubscriptionOfferData == null || !currentSubscriptionOfferData.isEnforce()) {
            super.onBackPressed();
        }
    }

    /**
     * The order matters. The promoted SKU and offer data must be set before startIAP queries
     * billing. source and isTimeoutModeOn must be set before initViewPager builds pages. The pager
     * must exist before the view log reads the inner page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);
        initOnClicks();


        // The promoted SKU starts as the value returned by appSessionManager.getLocale(), and
        // offer data from the intent can replace it.
        SKU_WHO_PROMOTED = appSessionManager.getLocale();
        if (getIntent().getExtras() != null && getIntent().hasExtra("jsonSubOfferData")) {
            currentSubscriptionOfferData = jsonSerializer.deserialize(getIntent().getExtras().getString("jsonSubOfferData"), APISubscriptionOfferData.class);
            if (currentSubscriptionOfferData != null) {
                // Assumes the offer data has main data; a null there throws out of onCreate.
                SKU_WHO_PROMOTED = currentSubscriptionOfferData.getMainData().getPromotedSubId();

                metaId = currentSubscriptionOfferData.getMetaId();
            }
        }
        // This check runs before the timeout branch below. Offer data taken from a timeout error
        // therefore never hides Not now, though its isEnforce still blocks exit.
        if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.isEnforce()) {
            binding.buttonNotnow.setVisibility(View.GONE);
        }

        binding.textviewSubscriptionTerms.setMovementMethod(new ScrollingMovementMethod());

        // Public key for the billing helper, stored XOR-encoded
        base64EncodedPublicKey = XORCrypt.decrypt(GooglePlayServicesExtensionsKt.getIapPublicKey());

        // Reading the source only when the key is present keeps the default 0 otherwise.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SUBSCRIPTION_SOURCE_BUNDLE_ID)) {
            source = getIntent().getExtras().getInt(SUBSCRIPTION_SOURCE_BUNDLE_ID);
        }
        // In timeout mode the offer data is replaced, but SKU_WHO_PROMOTED and metaId keep the
        // values set above.
        if (source == SUBSCRIPTION_SOURCE_TIMEOUT && appSessionManager.getTimeoutError() != null) {
            isTimeoutModeOn = true;
            currentSubscriptionOfferData = appSessionManager.getTimeoutError().getOfferData();
        }
        // Runs before initViewPager, so billing data can load while the pages are built.
        startIAP();

        initViewPager();
        // Logged last, so both page enums reflect the starting page chosen in initViewPager.
        repository.logSubscriptionScreenView(1, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());
    }

    /**
     * Static helper that logs the call through Logger and then starts the activity for a result. A
     * null intent is ignored.
     */
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        componentActivity.startActivityForResult(intent, requestCode);
    }
}
