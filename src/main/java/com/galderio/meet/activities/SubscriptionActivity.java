/*
 * Runs a subscription paywall: a looping carousel of promotional slides, a price label and
 * purchase and not-now buttons, wired to an in-app billing helper and the app's backend. onCreate
 * reads the SKU, an optional special offer and a source type from the intent. restoreInventory
 * then uses a cached inventory, waits for a local broadcast, or builds a billing helper through
 * setupBilling. A purchase tap goes through setupBilling(true) or launchPurchaseFlow, and the
 * purchase callback passes the order to updateSubscription, which posts it, refreshes session,
 * profile and config, and finishes with RESULT_OK. The purchase fields, skuDetails and currentPage
 * are shared state written by these callbacks and read later for server updates and analytics
 * codes.
 */
package com.galderio.meet.activities;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.R;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.SubscriptionResult;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.SubscriptionPlan;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.billing.util.BillingHelper;
import com.galderio.meet.billing.util.BillingResult;
import com.galderio.meet.billing.util.Inventory;
import com.galderio.meet.billing.util.Purchase;
import com.galderio.meet.billing.util.SkuDetails;
import com.galderio.meet.customviews.InfiniteCirclePageIndicator;
import com.galderio.meet.customviews.InfiniteViewPager;
import com.galderio.meet.customviews.InfinitePagerAdapter;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealPrivateCallPersonFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionBenefitsFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealHeaderFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealMessagePersonFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealLikedPersonFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealFeatureFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionAutoRenewFragment;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AnalyticsManager;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener {
    static final String TAG = SubscriptionActivity.class.getSimpleName();
    /**
     * Request code for SubscriptionSpecialOfferActivity; onActivityResult matches it to finish
     * this screen and pass on a RESULT_OK. It differs from the billing request code 10001, so the
     * billing helper does not claim it.
     */
    private static int requestCodeSpecialOffer = 962;

    @BindView(R.id.button_notnow)
    Button buttonNotnow;
    @BindView(R.id.button_purchase)
    LinearLayout buttonPurchase;
    @BindView(R.id.textview_subcription_price)
    TextView textViewSubcriptionPrice;
    @BindView(R.id.textview_subscription_terms)
    TextView textTerms;
    @BindView(R.id.viewpager)
    InfiniteViewPager viewPager;
    /**
     * Intent extra holding sourceType; onCreate reads it as an int, and sourceType stays 0 when
     * the extra is absent.
     */
    public static String SOURCE_BUNDLE_ID_KEY = "SUBSCRIPTION_SOURCE_BUNDLE_ID";
    InfinitePagerAdapter infinitePagerAdapter;
    /**
     * Decoded in onCreate and handed to the BillingHelper constructor, so setupBilling must not
     * run before onCreate has set it.
     */
    String storeKey;

    private SkuDetails skuDetails;
    private BillingHelper billingHelper;

    /**
     * Where the screen was opened from. It picks optional slides and the starting slide in
     * setupViewPager, and feeds getSourceCode and getPageSourceCode, which go into every ApiClient
     * log and subscription update.
     */
    private int sourceType = 0;
    /**
     * Set only when sourceType is 7 and AppUtils.pendingPromo exists; passed to the auto-renew
     * slide and makes setupViewPager open on slide 5 when there are at least 6 slides.
     */
    private boolean fromPromo = false;

    /**
     * Replaced in onCreate by AppUtils.getSubscriptionSku and then by the special offer's product
     * SKU. The price label, the purchase flow and the inventory query all use this value.
     */
    private String subscriptionSku = AppConfig.SUBSCRIPTION_SKU;
    /**
     * Purchase details, filled either from an existing subscription found by the inventory query
     * or from a newly finished purchase, and then sent by updateSubscription. The empty-string
     * defaults let launchPurchaseFlow call isEmpty before any purchase is known; purchaseToken has
     * no default and starts null.
     */
    boolean subscriptionPurchased = false;
    String purchasedSku = "", orderId = "", purchaseSignature = "", developerPayload = "", purchaseToken;
    boolean autoRenewEnabled = false;
    /**
     * Comes from the intent's JSON extra or from a pending promo. It hides the not-now button when
     * mandatory, routes closing to the special-offer screen, and adds its SKUs to the inventory
     * query.
     */
    private SubscriptionPlan specialOffer;
    private String offerId;
    private String alternateUserId;

    private Handler handler;
    /**
     * Delay in milliseconds between automatic slide moves, and the pause after the user lifts a
     * finger from the pager.
     */
    private int autoSlideDelayMs = 10000;
    /**
     * Index that autoSlideRunnable advances; onPageSelected overwrites it, so a manual swipe
     * resumes auto-sliding from the swiped page.
     */
    private int currentPage = 0;

    /**
     * Maps the pager's current item to a page code for the server logs, using sourceType and the
     * subscription type to tell variants apart. Item 1 gives 3 when sourceType is 5 and 2
     * otherwise. Item 2 gives 13 for subscription type 2, else 11 for sourceType 10 or 14 and 10
     * for the rest. Returns 0 when the pager is not bound yet or the item is above 7.
     */
    private int getPageSourceCode() {
        int value = 0;

        if(viewPager != null){
            switch (viewPager.getCurrentItem()) {
                case 0: value = 1; break;
                case 1: value = sourceType == 5 ? 3 : 2; break;
                case 2: {
                    int pageSourceCode = sourceType == 10 || sourceType == 14 ? 11 : 10;
                    value = SubscriptionIntentFactory.getInstance().getSubscriptionType(this) == 2 ? 13 :  pageSourceCode;
                    break;
                }
                case 3: {
                    value = SubscriptionIntentFactory.getInstance().getSubscriptionType(this) == 2 ? 12 :  6;
                    break;
                }
                case 4: value = sourceType == 4 ? 5 : 4; break;
                case 5: value = 13; break;
                case 6: {
                    int autoRenewSrcCode = sourceType == 7 ? 8 : 7;
                    value = SubscriptionIntentFactory.getInstance().getSubscriptionType(this) == 2 ? 12 :  autoRenewSrcCode;
                    break;
                }
                case 7: value = 12; break;
            }
        }

        AppUtils.logDebug(TAG,"value: " + value);

        return value;
    }

    /**
     * Maps sourceType to the source code sent with every ApiClient log and update. Several types
     * share a code: 5 and 6 both give 5, 9 and 10 give 10, 13 and 14 give 11. Types not listed,
     * such as 0 or 8, give 0.
     */
    private int getSourceCode() {
        int value = 0;
        switch (sourceType) {
            case 1: value = 3; break;
            case 2: value = 2; break;
            case 3: value = 1; break;
            case 4: value = 4; break;
            case 5:
            case 6: value = 5; break;
            case 7: value = 6; break;
            case 9:
            case 10: value = 10; break;
            case 11: value = 8; break;
            case 12: value = 9; break;
            case 13:
            case 14: value = 11; break;
        }
        return value;
    }

    /**
     * Creates a new helper in billingHelper, shows progress, and starts setup asynchronously; on
     * success it queries the inventory for a SKU set. With shouldStartPurchaseFlow true (from
     * onPurchaseClicked) a purchase starts when no subscription is owned. With false it only
     * refreshes the price and re-syncs an owned subscription. Callers include restoreInventory,
     * inventoryReceiver and onPurchaseClicked.
     */
    private void setupBilling(Boolean shouldStartPurchaseFlow){
        AppUtils.logDebug(TAG, "Creating IAB helper.");
        billingHelper = new BillingHelper(this, storeKey);

        // enable debug logging
        billingHelper.enableDebugLogging(AppUtils.isDebug());

        AppUtils.logDebug(TAG, "Starting setup.");

        AppUtils.showProgress(this);
        // Start setup. The specified listener
        // will be called once setup completes.
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, "Setup finished.");

                // A failed setup is reported to CrashReporter and analytics event 1, shown as a
                // toast with the result message, and closes the screen. The destroyed check skips
                // that UI work once the activity is gone, and the method returns in either case.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if (!isDestroyed()) {
                        try {
                            CrashReporter.getInstance(SubscriptionActivity.this).logError("(SubSingle)" + "Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", result.getMessage());
                            Analytics.getInstance().trackEvent(1, params);

                        } catch (Exception ex) {
                        }
                        AppUtils.hideProgress();
                        AppUtils.showToast(SubscriptionActivity.this, String.format("%s: %s", getString(2131886221), result.getMessage()), Toast.LENGTH_LONG);
                        finish();
                    }
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                AppUtils.logDebug(TAG, "Setup successful. Querying inventory.");
                // onDestroy can dispose the helper while setup runs, so the query starts only
                // while the activity and helper are alive. Without braces this if governs the
                // whole try/catch below.
                if(!isDestroyed() && !billingHelper.isDisposed())
                    try {
                        Set<String> skus = new HashSet<>();
                        // The value stored by updateSubscription through setPurchasedSku is
                        // queried again, so a SKU bought earlier is found even if it is no longer
                        // in the app's SKU list.
                        String currentUserId = AppPreferences.getInstance(SubscriptionActivity.this).getPurchasedSku();

                        if (!AppUtils.isNullOrEmpty(currentUserId)) skus.add(currentUserId);

                        // The profile's alternateUserId is added as another SKU to query; the Set
                        // drops duplicates when it matches a value already added.
                        UserProfile profile = AppUtils.getUserProfile(SubscriptionActivity.this);

                        if(profile != null && !AppUtils.isNullOrEmpty(profile.getAlternateUserId())){
                            alternateUserId = profile.getAlternateUserId();
                        }

                        if(!AppUtils.isNullOrEmpty(alternateUserId)) skus.add(alternateUserId);

                        if (specialOffer != null && specialOffer.getSkus() != null && specialOffer.getSkus().size() > 0){
                            skus.addAll(specialOffer.getSkus());
                        }

                        skus.addAll((AppUtils.getSkuList(SubscriptionActivity.this)));

                        // at most 20 skus are queried, always including the subscription sku
                        List<String> tempList = new ArrayList<>();


                        // HashSet iteration order is unspecified, so with more than 20 entries an
                        // arbitrary 20 are kept. For example, 25 SKUs leave the first 20 the
                        // iterator returns.
                        if (skus.size() > 20) {
                            for (String item : skus) {
                                if (tempList.size() == 20)
                                    break;

                                tempList.add(item);
                            }
                        } else
                            tempList = new ArrayList<>(skus);

                        // When the list is already full, the last entry is swapped for
                        // subscriptionSku so the size stays 20. For example, 20 entries without it
                        // become 19 plus subscriptionSku; 12 entries without it become 13.
                        if(!tempList.contains(subscriptionSku)) {
                            if(tempList.size() >= 20){
                                tempList.remove(tempList.size()-1);
                                tempList.add(subscriptionSku);
                            }else{
                                tempList.add(subscriptionSku);
                            }
                        }

                        // Asynchronous inventory query for tempList with details requested; the
                        // listener below runs later, after the activity may have been destroyed.
                        billingHelper.queryInventoryAsync(true, null, tempList, new BillingHelper.OnInventoryQueryListener() {
                            @Override
                            public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
                                AppUtils.logDebug(TAG, "Query inventory finished.");

                                // The result is cached in AnalyticsManager before the failure
                                // check, which is what restoreInventory reads the next time this
                                // screen opens.
                                if(!isDestroyed()){
                                    AnalyticsManager
                                            .getInstance(SubscriptionActivity.this)
                                            .saveInventory(inv);
                                }

                                // Have we been disposed of in the meantime? If so, quit.
                                if (billingHelper == null) return;

                                // A failed query or a missing inventory is handled like a setup
                                // failure, but the toast shows no result message.
                                if (result.isFailure() || inv == null) {
                                    if (!isDestroyed()) {
                                        try {
                                            CrashReporter.getInstance(SubscriptionActivity.this).logError("(SubSingle)" +"Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("desc", result.getMessage());
                                            Analytics.getInstance().trackEvent(1, params);

                                        } catch (Exception ex) {
                                        }
                                        AppUtils.hideProgress();
                                        AppUtils.showToast(SubscriptionActivity.this, getString(2131886221), Toast.LENGTH_LONG);
                                        finish();
                                    }

                                    return;
                                }

                                AppUtils.logDebug(TAG, "Query inventory was successful.");
                                if(isDestroyed() || billingHelper.isDisposed())
                                    return;

                                // The price label updates only when the inventory has details for
                                // subscriptionSku; otherwise it keeps its layout text.
                                skuDetails = inv.getSkuDetails(subscriptionSku);

                                if (skuDetails != null) {
                                    textViewSubcriptionPrice.setText(skuDetails.getPrice());
                                }

                                // Do we have the premium upgrade?
                                Purchase subscriptionPurchase = inv.getSubscriptionPurchase();

                                // An owned subscription is re-sent to the server through
                                // updateSubscription(false) instead of buying again.
                                // subscriptionPurchased is set afterwards, so a later purchase tap
                                // takes the re-sync branch of launchPurchaseFlow when auto-renew
                                // is on.
                                if (subscriptionPurchase != null) {
                                    orderId = subscriptionPurchase.getOrderId();
                                    purchasedSku = subscriptionPurchase.getSku();
                                    purchaseSignature = subscriptionPurchase.getSignature();
                                    developerPayload = subscriptionPurchase.getDeveloperPayload();
                                    autoRenewEnabled = subscriptionPurchase.isAutoRenewing();
                                    purchaseToken = subscriptionPurchase.getToken();
                                    AppUtils.logDebug(TAG, "Current sub: " + subscriptionPurchase.getSku() + " IsAutoRenewEnabled: " + subscriptionPurchase.isAutoRenewing());
                                    AppUtils.hideProgress();
                                    updateSubscription(false);
                                    subscriptionPurchased = true;
                                } else if(shouldStartPurchaseFlow){
                                    launchPurchaseFlow();
                                }else
                                    AppUtils.hideProgress();
                            }
                        });
                    } catch (Exception ex) {
                        // Any exception while building or starting the query shows a toast and
                        // closes the screen.
                        if (!isDestroyed()) {
                            AppUtils.showToast(SubscriptionActivity.this, getString(2131886335), Toast.LENGTH_LONG);
                            finish();
                        }
                    }
            }
        });
    }

    /**
     * Registered by restoreInventory when the background inventory load is still running. It
     * receives the inventory as Gson JSON under the "inventory" extra and handles it like the
     * cached case. A missing or unparsable inventory, or missing SKU details, falls back to a live
     * setupBilling(false).
     */
    private BroadcastReceiver inventoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the progress that restoreInventory showed while waiting for this broadcast.
            AppUtils.hideProgress();
            String inventoryJson = intent.getStringExtra("inventory");

            if (!AppUtils.isNullOrEmpty(inventoryJson)) {
                Type inventoryType = new TypeToken<Inventory>() {
                }.getType();

                Inventory inventory = new Gson().fromJson(inventoryJson, inventoryType);

                if (inventory != null) {
                    skuDetails = inventory.getSkuDetails(subscriptionSku);
                    if (skuDetails != null) {
                        if (textViewSubcriptionPrice != null) {
                            textViewSubcriptionPrice.setText(skuDetails.getPrice());
                        }
                    } else {
                        setupBilling(false);
                    }

                    AppUtils.logDebug("receiver", "Got message: " + inventory.toString());

                    // A purchase in the broadcast inventory triggers a live billing setup, so the
                    // query fills the purchase fields and updateSubscription re-sends the order.
                    if (inventory.getSubscriptionPurchase() != null && !isDestroyed()) {
                            AppUtils.logDebug(TAG,"Purchase found in received inventory");
                            setupBilling(false);
                    }
                    return;
                }
            }

            // Reached when the extra is empty or parses to null.
            if (!isDestroyed()) {
                setupBilling(false);
            }
        }
    };

    private void setupClickListeners() {
        buttonPurchase.setOnClickListener(this);
        buttonNotnow.setOnClickListener(this);
    }

    /**
     * Builds the slide list and the looping pager. Subscription type 1 gets 8 slides: benefits,
     * liked-person or feature, private-call or feature, feature, message-person or feature,
     * header, auto-renew and a final feature. Other types get 4: benefits, liked-person or
     * feature, header and feature. These positions match the cases in getPageSourceCode.
     */
    private void setupViewPager() {

        // Anonymous ArrayList subclass whose initializer adds the fragments in order; the order
        // sets each slide's position.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>() {{

            add(SubscriptionBenefitsFragment.newInstance(SubscriptionActivity.this));

            // getExtras is non-null here, because sourceType can be non-zero only when it was read
            // from the extras.
            if (sourceType == 5) {
                add(SubscriptionDealLikedPersonFragment.newInstance(SubscriptionActivity.this,
                        getIntent().getExtras().getInt("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", 0)));
            } else {
                add(SubscriptionDealFeatureFragment.newInstance(SubscriptionActivity.this, 2131558723));
            }

            if(SubscriptionIntentFactory.getInstance().getSubscriptionType(SubscriptionActivity.this) == 1){
                if (sourceType == 10 || sourceType == 14) {
                    add(SubscriptionDealPrivateCallPersonFragment.getInstance(SubscriptionActivity.this,
                            getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID"),
                            getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID")));
                } else {
                    add(SubscriptionDealFeatureFragment.newInstance(SubscriptionActivity.this, 2131558728));
                }

                add(SubscriptionDealFeatureFragment.newInstance(SubscriptionActivity.this, 2131558725));

                if (sourceType == 4) {
                    add(SubscriptionDealMessagePersonFragment.newInstance(SubscriptionActivity.this,
                            getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID"),
                            getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID")));
                } else {
                    add(SubscriptionDealFeatureFragment.newInstance(SubscriptionActivity.this, 2131558720));
                }
            }


            add(SubscriptionDealHeaderFragment.newInstance(SubscriptionActivity.this, 2131558721));

            if (SubscriptionIntentFactory.getInstance().getSubscriptionType(SubscriptionActivity.this) == 1) {
                add(SubscriptionAutoRenewFragment.newInstance(SubscriptionActivity.this, fromPromo));
            }

            add(SubscriptionDealFeatureFragment.newInstance(SubscriptionActivity.this, 2131558727));

        }};

        // The plain list adapter is wrapped in InfinitePagerAdapter for looping; currentPage
        // starts from the pager's real item.
        infinitePagerAdapter = new InfinitePagerAdapter(new SubscriptionPagerAdapter(getSupportFragmentManager(),fragments));

        viewPager.setAdapter(infinitePagerAdapter);
        currentPage = viewPager.getRealCurrentItem();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                AppUtils.logDebug("onPageSelected","position:"+position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        handler = new Handler();
        // A finger down stops auto-sliding and a release or cancel re-arms it after
        // autoSlideDelayMs. Returning false lets the pager still handle the swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacks(autoSlideRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.postDelayed(autoSlideRunnable,autoSlideDelayMs);
                    break;
                }
                return false;
            }
        });

        InfiniteCirclePageIndicator indicator = (InfiniteCirclePageIndicator)findViewById(R.id.indicator);
        indicator.setSnap(true);
        indicator.setViewPager(viewPager);

        // Start the subscription screen from a particular slide based upon the source.
        if (sourceType == 5 || sourceType == 6) {
            // Index 1 is the liked-person slide when sourceType is 5.
            viewPager.setCurrentItem(1,false);
        } else if (sourceType == 10 || sourceType == 9 || sourceType == 13 || sourceType == 14) {
            // Index 2 is the private-call slide for sourceType 10 or 14 on subscription type 1, or
            // the header slide on the 4-slide layout.
            viewPager.setCurrentItem(2,false);
        } else if (sourceType == 8) {
            viewPager.setCurrentItem(3,false);
        } else if (sourceType == 4) {
            viewPager.setCurrentItem(4,false);
        } else if (fromPromo && infinitePagerAdapter.getRealCount() >= 6) {
            viewPager.setCurrentItem(5,false);
        }
    }

    /**
     * Registers inventoryReceiver first so a broadcast sent during this method is not lost. Status
     * 1 with no cached inventory means a load is running, so progress shows and the broadcast
     * finishes the work. Status 0 with no inventory logs event 0, unregisters and sets up billing
     * directly. A cached inventory unregisters and is used at once. Any other status with no
     * inventory leaves the receiver registered and does nothing more.
     */
    private void restoreInventory() {
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(inventoryReceiver, new IntentFilter("subscription-data-done"));

            Inventory inventory = AnalyticsManager.getInstance(SubscriptionActivity.this).getInventory();

            int inventoryStatus = AnalyticsManager.getInstance(SubscriptionActivity.this).getInventoryStatus();
            if (inventoryStatus == 1 && inventory == null) {
                AppUtils.showProgress(this);
                return;
            }else if(inventory == null && AnalyticsManager.getInstance(SubscriptionActivity.this).getInventoryStatus() == 0){
                try {
                    Analytics.getInstance().trackEvent(0, null);
                } catch (Exception ex) {
                }

                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception ex) {
                }


                setupBilling(false);
                return;
            }

            if(inventory != null){
                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception ex) {
                }
                AppUtils.logDebug(TAG, "Inventory got from cache.");

                // A missing price for subscriptionSku falls back to a live query so the label can
                // still be filled.
                skuDetails = inventory.getSkuDetails(subscriptionSku);
                if (skuDetails != null) {
                    textViewSubcriptionPrice.setText(skuDetails.getPrice());
                } else {
                    setupBilling(false);
                }

                // A cached purchase needs the live helper too, because only the live query copies
                // the purchase fields and calls updateSubscription.
                if (inventory.getSubscriptionPurchase() != null) {
                    AppUtils.logDebug(TAG,"Purchase found in saved inventory");

                    setupBilling(false);
                }
            }
        } catch (NullPointerException ex) {
            if (!isDestroyed()) {
                AppUtils.showToast(this, getString(2131886335), Toast.LENGTH_LONG);
                finish();
            }
        }
    }

    /**
     * subscriptionPrompt is true after a fresh purchase and false when an existing subscription is
     * re-sent; it selects the analytics events and whether revenue is recorded. The SKU saved here
     * is what setupBilling queries next time. On server success the session, profile and app
     * config are refreshed in sequence, and every branch of that chain ends with RESULT_OK and
     * finish.
     */
    private void updateSubscription(final Boolean subscriptionPrompt) {

        if(!subscriptionPrompt){
            try {
                Analytics.getInstance().trackEvent(23, null);
            } catch (Exception ex) {
            }
        }

        AppUtils.showProgress(this);
        AppPreferences.getInstance(this).setPurchasedSku(purchasedSku);
        // skuDetails may still be null when the price lookup failed, so its JSON is sent as null.
        ApiClient
                .getInstance(this)
                .updateSubscription(orderId,purchasedSku,purchaseSignature,developerPayload, skuDetails != null ? skuDetails.getOriginalJson() : null,getSourceCode(), getPageSourceCode(),
                        new ApiClient.OnSubscriptionUpdateListener() {
                            @Override
                            public void onSuccess(final SubscriptionResult result) {

                                // A response without a session clears all three in-memory tokens,
                                // while the stored access token from saveAccessToken stays as it
                                // was.
                                if(result.getSession() != null){
                                    UserSession.getInstance().setAccessToken(result.getSession().getAccessToken());
                                    UserSession.getInstance().setSessionToken(result.getSession().getSessionToken());
                                    UserSession.getInstance().setDeviceInfo(result.getSession().getDeviceInfo());

                                    AppConfig.saveAccessToken(result.getSession().getAccessToken(), SubscriptionActivity.this);
                                }else{
                                    UserSession.getInstance().setAccessToken(null);
                                    UserSession.getInstance().setSessionToken(null);
                                    UserSession.getInstance().setDeviceInfo(null);
                                }

                                try {
                                    // Recorded only for a fresh purchase the server confirms.
                                    // setSubscribed runs before the revenue math, so an exception
                                    // there, caught below, does not undo the flag.
                                    if (subscriptionPrompt && result != null && result.isSubscribed()) {
                                        if (!AppUtils.isDebug()) {
                                            CrashReporter.getInstance(SubscriptionActivity.this).logEvent("InappPurchaseSubscription", null);
                                            Adjust.trackEvent(new AdjustEvent("wity7o"));
                                        }

                                        AppPreferences.getInstance(SubscriptionActivity.this).setSubscribed(true);

                                        // Micros divided by one million, rounded to two places
                                        // through DecimalFormat. For example, 4990000 micros gives
                                        // 4.99f, formatted "4.99", logged as 4.99.
                                        float revenue = (float) skuDetails.getPriceAmountMicros()/1000000;
                                        String revenueFormat = new DecimalFormat("0.00").format(revenue);
                                        CrashReporter.getInstance(SubscriptionActivity.this).logPurchase(purchasedSku,
                                                orderId,
                                                skuDetails.getPriceCurrencyCode(),
                                                Double.valueOf(revenueFormat));
                                    }
                                }catch (Exception ex){}

                                // Persists the preference changes made above, including the
                                // purchased SKU and the subscribed flag.
                                AppPreferences.getInstance(SubscriptionActivity.this).commit();

                                // After a destroy nothing more runs, and the progress shown at the
                                // start is left to the activity teardown.
                                if(!isDestroyed()){
                                    ApiClient
                                            .getInstance(SubscriptionActivity.this)
                                            .loadUserProfile(new ApiClient.ProfileCallback() {
                                                @Override
                                                public void onError(ApiResponse response) {
                                                    // Even when the profile reload fails, the result is
                                                    // OK, because the server has already accepted the
                                                    // subscription.
                                                    if(!isDestroyed()){
                                                        AppUtils.hideProgress();
                                                        AppUtils.logDebug(TAG, "updateSubscription:success" + result.toString());
                                                        setResult(Activity.RESULT_OK);
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(final UserProfile userProfile, SessionToken sessionToken, DeviceInfo serverDeviceInfo, AccessToken serverAccessToken, boolean clientUpdateAvailable, boolean clientUpdateForced) {


                                                    // Replaces the cached profile and the whole session
                                                    // with the server's copy before loading the app
                                                    // config, the last step of the chain.
                                                    if(!isDestroyed()){
                                                        AppUtils.saveUserProfile(SubscriptionActivity.this,userProfile);

                                                        UserSession userSession = UserSession.getInstance();
                                                        userSession.setSessionToken(sessionToken);
                                                        userSession.setDeviceInfo(serverDeviceInfo);
                                                        userSession.setAccessToken(serverAccessToken);
                                                        userSession.setClientUpdateAvailable(clientUpdateAvailable);
                                                        userSession.setClientUpdateForced(clientUpdateForced);

                                                        AppConfig.saveAccessToken(serverAccessToken, SubscriptionActivity.this);

                                                        ApiClient
                                                                .getInstance(SubscriptionActivity.this)
                                                                .loadAppConfig(new ApiClient.AppConfigCallback() {
                                                                    @Override
                                                                    public void onError(ApiResponse response) {
                                                                        if (!SubscriptionActivity.this.isDestroyed()) {
                                                                            AppUtils.hideProgress();
                                                                            setResult(Activity.RESULT_OK);
                                                                            finish();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onSuccess(AppConfig config) {
                                                                        if(!isDestroyed()){
                                                                            AppUtils.saveAppConfig(SubscriptionActivity.this,config);
                                                                            AppUtils.hideProgress();
                                                                            setResult(Activity.RESULT_OK);
                                                                            finish();
                                                                        }
                                                                    }
                                                                });
                                                    }

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(ApiResponse response) {
                                // Analytics event 3 marks a failed fresh purchase and 24 a failed
                                // re-sync; params stay null when there is no response.
                                try {
                                    HashMap<String, Object> params = null;

                                    if (response != null) {
                                        params = new HashMap<>();
                                        params.put("desc", response.getMessage());
                                    }

                                    Analytics.getInstance().trackEvent(subscriptionPrompt ? 3 : 24, params);

                                } catch (Exception ex) {
                                }

                                // Only a non-empty message hides the progress and shows a dialog.
                                if (response != null && response.getMessage() != null && !response.getMessage().isEmpty() && !SubscriptionActivity.this.isDestroyed()) {
                                    AppUtils.hideProgress();
                                    AppUtils.logDebug(TAG, "updateSubscription:error" + response.toString());
                                    showErrorMessage(response.getMessage());
                                }
                            }
                        });
    }

    /**
     * Modal dialog with one neutral button from a string resource; its null listener means the
     * button only dismisses the dialog.
     */
    void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getResources().getString(2131886291), null);
        AppUtils.logDebug(TAG, "Showing alert dialog: " + message);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    void showErrorMessage(String message) {
        showAlertDialog(message);
    }

    /**
     * Logs the close with the source codes. An offer with a special deal opens
     * SubscriptionSpecialOfferActivity with this intent's extras plus the offer as JSON, and
     * onActivityResult then closes this screen. Without a deal the screen closes unless the offer
     * is mandatory, in which case onCreate has already hidden this button.
     */
    void onNotNowClicked() {
        ApiClient.getInstance(SubscriptionActivity.this).logSubscriptionClosed(1,offerId,getSourceCode(),getPageSourceCode());

        if (specialOffer != null && specialOffer.hasSpecialOffer()) {
            Intent intent = new Intent(SubscriptionActivity.this, SubscriptionSpecialOfferActivity.class);

            if(getIntent() != null && getIntent().getExtras() != null){
                intent.putExtras(getIntent().getExtras());
            }

            intent.putExtra("jsonSubOfferData",new Gson().toJson(specialOffer));
            startActivityForResult(intent,requestCodeSpecialOffer);
        } else if(specialOffer == null || !specialOffer.isMandatory()){
            finish();
        }
    }

    /**
     * Requires billingHelper to be set: onPurchaseClicked calls it only then, and setupBilling
     * calls it after setup. An owned, auto-renewing subscription is re-sent through
     * updateSubscription instead of being bought again. Otherwise it starts the store purchase
     * with a random UUID payload and request code 10001, which handleActivityResult routes to
     * purchaseFinishedListener.
     */
    public void launchPurchaseFlow(){

        try {
            ApiClient.getInstance(SubscriptionActivity.this).logPurchaseClicked(1, offerId, getSourceCode(), getPageSourceCode());
        }catch(Exception ex){}

        // Returns without a message while another billing call is still running.
        if (billingHelper.isAsyncInProgress()) return;

        if (!billingHelper.subscriptionsSupported()) {
            AppUtils.showToast(this, getString(2131886221), Toast.LENGTH_LONG);

            return;
        }

        if(subscriptionPurchased && autoRenewEnabled){

            AppUtils.logDebug(TAG, "Current sub: " + purchasedSku + " IsAutoRenewEnabled: " + autoRenewEnabled);
            // The re-sync needs the order id, SKU and signature from the query; if any is empty
            // the tap does nothing more.
            if(!orderId.isEmpty() && !purchasedSku.isEmpty() && !purchaseSignature.isEmpty()) {
              updateSubscription(false);
            }
        }else{
            // random developer payload for this purchase
            String payload = UUID.randomUUID().toString();
            if (!AppUtils.isProgressShowing()) {
                AppUtils.showProgress(this);
            }

            List<String> skuList = null;

            // skuList is non-null only when a SKU was bought before, and it then carries that SKU
            // into the purchase call.
            if(!TextUtils.isEmpty(purchasedSku)){
                skuList = new ArrayList<>();
                skuList.add(purchasedSku);
            }

            AppUtils.logDebug(TAG, "Launching purchase flow for subscription.");

            try {
                // "subs" is the subscription item type; an exception here hides progress, shows a
                // toast and closes the screen.
                billingHelper.launchPurchaseFlow(this, subscriptionSku, "subs", skuList, 10001, purchaseFinishedListener, payload);
            } catch (Exception ex) {
                if (!isDestroyed()) {
                    AppUtils.hideProgress();
                    AppUtils.showToast(this, getString(2131886335), Toast.LENGTH_LONG);
                    finish();
                }
            }
        }
    }

    /**
     * Called when the purchase flow is complete
     */
    BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        // Runs after the store purchase screen returns through handleActivityResult. Failures are
        // logged and end the progress; a success for subscriptionSku stores the purchase and sends
        // it to the server.
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            AppUtils.logDebug(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null && !isDestroyed()) {
                AppUtils.hideProgress();
                return;
            }

            // Every failure is logged to CrashReporter and analytics event 1, but response -1005
            // shows no dialog.
            if (result.isFailure() && !isDestroyed()) {
                if(result.getResponse() != -1005)
                    showErrorMessage(getString(2131886221) + " " + result.getMessage());

                try {
                    CrashReporter.getInstance(SubscriptionActivity.this).logError("(SubSingle)" + "Subscription P Error: " + result.getResponse() + " " + result.getMessage());
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("desc", result.getMessage());
                    Analytics.getInstance().trackEvent(1, params);
                } catch (Exception ex) {
                }

                AppUtils.hideProgress();
                return;
            }

            // Only a purchase of subscriptionSku is handled. Its fields are copied so
            // updateSubscription(true) can send them, and the cached inventory is refreshed so
            // restoreInventory sees the purchase next time.
            if (purchase.getSku().equals(subscriptionSku)) {
                AppUtils.logDebug(TAG, "Subscription purchased.");
                subscriptionPurchased = true;
                autoRenewEnabled = purchase.isAutoRenewing();
                purchasedSku = purchase.getSku();
                orderId = purchase.getOrderId();
                developerPayload = purchase.getDeveloperPayload();
                purchaseSignature = purchase.getSignature();
                purchaseToken = purchase.getToken();
                AppUtils.logDebug(TAG,String.format("%s %s %s",purchase.getOrderId(),purchase.getSku(),purchase.getSignature()));
                updateSubscription(true);

                try {
                    AnalyticsManager.getInstance(SubscriptionActivity.this).refreshInventory();
                } catch (Exception ex) {
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The special-offer screen's result ends this screen, passing on RESULT_OK; other codes
        // fall through to the billing helper.
        if(requestCode == requestCodeSpecialOffer){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
            }

            finish();
        }

        AppUtils.logDebug(TAG,"onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no helper there is no pending billing result to hand over.
        if (billingHelper == null) return;

        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            AppUtils.logDebug(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        // Same logging and routing as onNotNowClicked, except closing goes through
        // super.onBackPressed. A mandatory offer with no special deal makes back do nothing.
        ApiClient.getInstance(SubscriptionActivity.this).logSubscriptionClosed(1,offerId,getSourceCode(),getPageSourceCode());

        if (specialOffer != null && specialOffer.hasSpecialOffer()) {
            Intent intent = new Intent(SubscriptionActivity.this, SubscriptionSpecialOfferActivity.class);

            if(getIntent() != null && getIntent().getExtras() != null){
                intent.putExtras(getIntent().getExtras());
            }

            intent.putExtra("jsonSubOfferData",new Gson().toJson(specialOffer));
            startActivityForResult(intent,requestCodeSpecialOffer);
        } else if(specialOffer == null || !specialOffer.isMandatory()){
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == buttonPurchase) {
            onPurchaseClicked();
        } else if (view == buttonNotnow) {
            onNotNowClicked();
        }
    }

    /**
     * Order matters. Views are bound before listeners are set, subscriptionSku is final before
     * restoreInventory looks up the price, sourceType and fromPromo are set before setupViewPager
     * picks slides, and the shown event is logged after the pager moves so its page code matches
     * the starting slide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setImmersiveMode(getWindow().getDecorView(), false);
        setContentView(2131558465);
        ButterKnife.bind(this);

        setupClickListeners();

        subscriptionSku = AppUtils.getSubscriptionSku(this);

        // A special offer in the intent replaces subscriptionSku with its product's SKU and
        // supplies the offerId sent with the logs.
        if(getIntent().getExtras() != null && getIntent().hasExtra("jsonSubOfferData")){
            specialOffer = new Gson().fromJson(getIntent().getExtras().getString("jsonSubOfferData"),
                    new TypeToken<SubscriptionPlan>() {
                    }.getType());

            if(specialOffer != null){
                subscriptionSku = specialOffer.getProduct().getSku();
                offerId = specialOffer.getOfferId();
            }
        }

        if(specialOffer != null && specialOffer.isMandatory()){
            buttonNotnow.setVisibility(View.GONE);
        }

        textTerms.setMovementMethod(new ScrollingMovementMethod());
        storeKey = HashUtils.decode(AppUtils.getStoreKey());

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SOURCE_BUNDLE_ID_KEY)) {
            sourceType = getIntent().getExtras().getInt(SOURCE_BUNDLE_ID_KEY);
        }

        // The pending promo replaces specialOffer, while subscriptionSku and offerId keep the
        // values read above.
        if (sourceType == 7 && AppUtils.pendingPromo != null) {
            fromPromo = true;
            specialOffer = AppUtils.pendingPromo.getSubscriptionPlan();
        }

        restoreInventory();

        setupViewPager();

        ApiClient.getInstance(SubscriptionActivity.this).logSubscriptionShown(1,offerId,getSourceCode(),getPageSourceCode());
    }

    /**
     * Disposing and nulling the helper makes the pending billing callbacks, which check
     * billingHelper for null, stop early. Errors from dispose or unregister are ignored so
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        AppUtils.logDebug(TAG, "Destroying helper.");

        try {
            if (billingHelper != null) {
                billingHelper.dispose();
                billingHelper = null;
            }
        }
        catch (Exception ex) { }

        try {
            LocalBroadcastManager.getInstance(SubscriptionActivity.this).unregisterReceiver(inventoryReceiver);
        } catch (Exception ex) { }

        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies immersive mode whenever the window regains focus, such as after a dialog or
        // the store purchase screen.
        if(hasFocus){
            AppUtils.setImmersiveMode(getWindow().getDecorView(),false);
        }
    }

    /**
     * When the cache or broadcast path filled the price without creating a helper, the first tap
     * creates one and buys once setup and the query finish.
     */
    public void onPurchaseClicked() {
        if (billingHelper == null) {
            setupBilling(true);
        } else {
            launchPurchaseFlow();
        }
    }

    @Override
    protected void onPause() {
        // Stops auto-sliding while the screen is not in front; onResume re-arms it.
        if(handler != null){
            handler.removeCallbacks(autoSlideRunnable);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if(handler != null){
            handler.postDelayed(autoSlideRunnable,autoSlideDelayMs);
        }

        super.onResume();
    }

    /**
     * List-backed fragment adapter; InfinitePagerAdapter wraps it to make the carousel loop, and
     * its count is the real slide count.
     */
    public class SubscriptionPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public SubscriptionPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);

            fragments = fragmentList;

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Moves the pager to currentPage plus one and reschedules itself every autoSlideDelayMs;
     * currentPage wraps to 0 once it has reached getRealCount. It reschedules only while the
     * adapter, pager and handler all exist, and onPause and touch events cancel it.
     */
    Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (infinitePagerAdapter != null && viewPager != null && handler != null) {
                int count = infinitePagerAdapter.getRealCount();

                if (count == currentPage) {
                    currentPage = 0;
                } else {
                    currentPage += 1;
                }

                viewPager.moveToItem(currentPage, true);
                handler.postDelayed(this, autoSlideDelayMs);
            }
        }
    };
}
