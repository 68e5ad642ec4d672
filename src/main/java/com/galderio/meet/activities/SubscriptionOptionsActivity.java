/*
 * Shows a paywall with three subscription options priced from a billing inventory, an
 * auto-scrolling carousel of deal pages, and a purchase button backed by BillingHelper. onCreate
 * builds the offer list, from built-in SKUs or from the "jsonSubOfferData" extra, and reads the
 * request source. It then gets prices in one of three ways: from a saved inventory, from a
 * "subscription-data-done" broadcast, or from its own billing setup and inventory query. A
 * purchase result, or an existing subscription found in the inventory, fills the shared current*
 * fields and calls updateSubscription. updateSubscription posts the purchase to the server,
 * refreshes the user profile and app config, and finishes the activity with RESULT_OK. Every
 * price-filling path reads subscriptionOffers at indexes 0 to 2, so the list must hold at least
 * three offers before any of them runs.
 */
package com.galderio.meet.activities;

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
import android.widget.ImageButton;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.R;
import com.galderio.meet.a.ApiClient;
import com.galderio.meet.a.ApiResponse;
import com.galderio.meet.a.AccessToken;
import com.galderio.meet.a.AppConfig;
import com.galderio.meet.a.DeviceInfo;
import com.galderio.meet.a.SessionToken;
import com.galderio.meet.a.SubscriptionPlan;
import com.galderio.meet.a.SubscriptionResult;
import com.galderio.meet.a.UserProfile;
import com.galderio.meet.b.a.BillingHelper;
import com.galderio.meet.b.a.BillingResult;
import com.galderio.meet.b.a.Inventory;
import com.galderio.meet.b.a.Purchase;
import com.galderio.meet.b.a.SkuDetails;
import com.galderio.meet.customviews.InfiniteCirclePageIndicator;
import com.galderio.meet.customviews.InfinitePagerAdapter;
import com.galderio.meet.customviews.InfiniteViewPager;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionAutoRenewFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionBenefitsFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealFeatureFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealHeaderFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealLikedPersonFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealMessagePersonFragment;
import com.galderio.meet.fragments.subscriptiondeals.SubscriptionDealPrivateCallPersonFragment;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AnalyticsManager;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Also acts as the single click listener for the purchase, close and three option views, and
 * routes each click in onClick by view identity.
 */
public class SubscriptionOptionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for SubscriptionSpecialOfferActivity, started from onBackPressed;
     * onActivityResult matches it to pass the offer screen's outcome on and close this screen.
     */
    private static int REQUEST_CODE_SPECIAL_OFFER = 712;
    /**
     * Log tag, also used by the billing and server callbacks in this class.
     */
    static final String TAG = SubscriptionOptionsActivity.class.getSimpleName();

    //FRAGMENTS UI COMPONENTS
    InfinitePagerAdapter pagerAdapter;
    /**
     * Created only in setupViewPager, so it is null until then; onPause, onResume and the
     * auto-scroll runnable each check it before posting or removing callbacks.
     */
    private Handler handler;
    /**
     * Bound by ButterKnife.bind in onCreate; the touch listener and page-change listener added in
     * setupViewPager drive the auto-scroll state.
     */
    @BindView(R.id.viewpager) InfiniteViewPager viewPager;

    //UI COMPONENTS
    @BindView(R.id.button_close) ImageButton buttonClose;
    /**
     * Rows for offers 0, 1 and 2 of subscriptionOffers; a click on a row calls the matching
     * selectOptionN, which highlights that row and sets selectedSku.
     */
    @BindView(R.id.linearlayout_subscription_option1) LinearLayout linearlayoutSubscriptionOption1;
    @BindView(R.id.linearlayout_subscription_option2) LinearLayout linearlayoutSubscriptionOption2;
    @BindView(R.id.linearlayout_subscription_option3) LinearLayout linearlayoutSubscriptionOption3;
    /**
     * A LinearLayout used as the purchase button; a click goes through onPurchaseClicked.
     */
    @BindView(R.id.button_purchase) LinearLayout buttonPurchase;
    /**
     * Period caption per option: the single-period string when the option spans at most one month,
     * the plural one otherwise.
     */
    @BindView(R.id.textview_subscription_option1_period_desc) TextView textViewSubscriptionOption1PeriodDesc;
    @BindView(R.id.textview_subscription_option2_period_desc) TextView textViewSubscriptionOption2PeriodDesc;
    @BindView(R.id.textview_subscription_option3_period_desc) TextView textViewSubscriptionOption3PeriodDesc;
    /**
     * Monthly price per option, written as "<currency code> <formatted monthly price>" by the
     * price-filling loops.
     */
    @BindView(R.id.textview_subscription_option1_price) TextView textViewSubscriptionOption1Price;
    @BindView(R.id.textview_subscription_option2_price) TextView textViewSubscriptionOption2Price;
    @BindView(R.id.textview_subscription_option3_price) TextView textViewSubscriptionOption3Price;
    /**
     * Number of months per option, taken from getSubscriptionMonths.
     */
    @BindView(R.id.textview_subscription_option1_period) TextView textViewSubscriptionOption1Period;
    @BindView(R.id.textview_subscription_option2_period) TextView textViewSubscriptionOption2Period;
    @BindView(R.id.textview_subscription_option3_period) TextView textViewSubscriptionOption3Period;
    /**
     * Only options 1 and 2 show the full SKU price; option 3 has no total view because its monthly
     * price is its total.
     */
    @BindView(R.id.textview_subscription_option1_total_price) TextView textViewSubscriptionOption1TotalPrice;
    @BindView(R.id.textview_subscription_option2_total_price) TextView textViewSubscriptionOption2TotalPrice;
    /**
     * Savings-percent labels; only the currently selected option 1 or 2 shows one, and only when
     * its saving against option 3 is positive.
     */
    @BindView(R.id.textview_subscription_option1_discount) TextView textViewSubscriptionOption1Discount;
    @BindView(R.id.textview_subscription_option2_discount) TextView textViewSubscriptionOption2Discount;
    /**
     * Show the offer label, such as "best deal" or "popular", while that option is selected;
     * hidden for the others.
     */
    @BindView(R.id.textview_subscription_option1_discount_container) TextView subscriptionOption1Discount;
    @BindView(R.id.textview_subscription_option2_discount_container) TextView subscriptionOption2Discount;
    /**
     * Given a ScrollingMovementMethod in onCreate so long terms text scrolls inside its own view.
     */
    @BindView(R.id.textview_terms) TextView textTerms;

    /**
     * Developer payload of the purchase last seen, from the purchase callback or from the
     * inventory's subscription purchase.
     */
    String currentDeveloperPayload;
    /**
     * Starts as offer 0's SKU in onCreate and becomes offer 1's SKU once selectOption2 runs on the
     * first price load; startPurchase buys this SKU, and purchaseListener only accepts a purchase
     * whose SKU equals it.
     */
    private String selectedSku; //selected subscription sku by user
    /**
     * Parsed from the "jsonSubOfferData" extra, or replaced by the pending promo's plan for source
     * type 7; decides whether back opens the special offer screen, is swallowed, or closes, and
     * whether the close button shows.
     */
    private SubscriptionPlan subscriptionOfferData;
    /**
     * Offer code sent with the view, click and close reports; set only when the intent carries the
     * source key, otherwise null.
     */
    private String offerCode;
    /**
     * Ordered list of offers; positions 0, 1 and 2 are bound to option rows 1, 2 and 3, and option
     * 3's monthly price is the base for savings.
     */
    ArrayList<SubscriptionPlan.Offer> subscriptionOffers;
    /**
     * Source of the subscription request from the intent, 0 if absent; drives the page list, the
     * starting page and both analytics codes.
     */
    private int sourceType = 0;
    /**
     * True only when sourceType is 7 and a pending promo exists; adds the auto-renew page flag and
     * makes the default start page index 5.
     */
    private boolean fromSpecialOffer = false;
    /**
     * Set when a purchase finishes or an existing subscription is found; together with
     * autoRenewEnabled it makes launchPurchaseFlow re-post the existing purchase instead of buying
     * again.
     */
    boolean hasActiveSubscription = false;
    /**
     * The current* purchase fields start as empty strings, not null, so launchPurchaseFlow can
     * call isEmpty on them before any purchase is known.
     */
    String currentSku = "";
    String currentOrderId = "";
    String currentPurchaseToken = "";
    String currentPurchaseTime = "";
    /**
     * Auto-renew state of the current purchase; with hasActiveSubscription it blocks a new
     * purchase flow.
     */
    boolean autoRenewEnabled = false;
    /**
     * Becomes true the first time selectOption2 runs, so later inventory loads redraw the prices
     * without overriding a row the user picked.
     */
    private boolean pricesDisplayed;
    /**
     * SKU from the saved user profile, added to the inventory query so its details are fetched as
     * well.
     */
    private String userSubscriptionSku;
    /**
     * Key handed to BillingHelper; it is produced in onCreate from AppUtils' encoded value.
     */
    String billingKey;

    // Saved inventory data
    private Inventory inventory;

    // Price per months for subscription options
    private double option1MonthlyPrice;
    /**
     * Monthly prices kept for the savings math in selectOption1 and selectOption2; each stays 0.0
     * until its SKU's details are loaded.
     */
    private double option2MonthlyPrice;
    private double option3MonthlyPrice;

    /**
     * Null until startBillingSetup creates it and again after onDestroy disposes it;
     * onPurchaseClicked uses null to choose between setting up billing and launching the purchase
     * at once.
     */
    private BillingHelper billingHelper;

    /**
     * Ten seconds between automatic page changes, also used as the restart delay after a touch
     * ends.
     */
    private int autoScrollDelayMillis = 10 * 1000;
    /**
     * Real page index that auto-scroll advances from; onPageSelected overwrites it so a manual
     * swipe continues the cycle from the new page.
     */
    private int currentPageIndex = 0;
    /**
     * Advances the carousel one page, then re-posts itself, so it keeps running until onPause or a
     * touch removes it; onResume posts it first.
     */
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            // Proceed if not destroyed
            if (pagerAdapter != null && viewPager != null && handler != null) {

                // Wraps only after the index has equalled getRealCount, e.g. with 8 real pages the
                // sequence runs 6, 7, 8 and then 0.
                if (pagerAdapter.getRealCount() == currentPageIndex) {
                    currentPageIndex = 0;
                } else {
                    currentPageIndex++;
                }

                // Animated scroll, so the user sees the page slide rather than jump.
                viewPager.scrollToItem(currentPageIndex, true);
                // Self-repost keeps the cycle alive; removing this line would stop auto-scroll
                // after one step.
                handler.postDelayed(this, autoScrollDelayMillis);
            }
        }
    };

    /**
     * Invoked by BillingHelper when the flow started by startPurchase (request code 10001) ends;
     * on success for the selected SKU it stores the purchase fields and posts them as a new
     * purchase.
     */
    BillingHelper.OnPurchaseFinishedListener purchaseListener = (result, purchase) -> {
        AppUtils.logDebug(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit
        if (billingHelper == null && !isDestroyed()) {
            // Exits when onDestroy has already disposed and nulled the helper while the activity
            // is not reported destroyed; the progress indicator is hidden so the screen is not
            // left blocked.
            AppUtils.hideProgress();
            return;
        }

        // Resolve broken subscription error
        if (result.isFailure() && !isDestroyed()) {

            // A failure with response code -1005 gets no dialog but is still reported and ends
            // here; any other failure code shows the purchase error with the helper's message.
            if (result.getResponse() != -1005) {
                showErrorMessage(getString(R.string.error_purchasing) + " " + result.getMessage());
            }

            // Report analytics
            try {
                // Logs the failure code and message to the crash reporter, then tracks analytics
                // event 1 with the message as "desc"; the same pair is used for setup and query
                // failures.
                CrashReporter.getInstance(SubscriptionOptionsActivity.this).logError("(SubTriple)Subscription P Error: " + result.getResponse() + " " + result.getMessage());
                HashMap<String, Object> extraPayload = new HashMap<>();
                extraPayload.put("desc", result.getMessage());
                Analytics.getInstance().trackEvent(1, extraPayload);
            } catch (Exception e) {
                // Nothing to handle
            }

            AppUtils.hideProgress();
            return;
        }

        // Check that this purchase is for the current type of subscription; it's possible that
        // the user changed subscription type, then clicked checkout before the inventory was
        // refreshed.
        if (purchase.getSku().equals(selectedSku)) {

            AppUtils.logDebug(TAG, "Subscription purchased.");
            // The purchase's fields become the current* state that updateSubscription sends to the
            // server and launchPurchaseFlow checks later.
            hasActiveSubscription = true;
            autoRenewEnabled = purchase.isAutoRenewing();
            currentSku = purchase.getSku();
            currentOrderId = purchase.getOrderId();
            currentPurchaseTime = purchase.getPurchaseTime();
            currentPurchaseToken = purchase.getToken();
            currentDeveloperPayload = purchase.getDeveloperPayload();
            AppUtils.logDebug(TAG, String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));

            // true marks a new purchase: updateSubscription skips event 23, and on success it
            // reports revenue and sets the subscriber flag.
            updateSubscription(true);

            // Update subscription Analytics data
            try {
                // Refreshes stored subscription analytics data now that a purchase exists;
                // failures are swallowed so they cannot block the server update already started.
                AnalyticsManager.getInstance(SubscriptionOptionsActivity.this).updateSubscriptionData();
            } catch (Exception e) {
                // Nothing to handle
            }
        }
    };

    /**
     * Receives the "subscription-data-done" broadcast that loadInventoryFromCache waits for,
     * carrying the inventory as JSON in the "inventory" extra; an empty or unparsable payload
     * makes the screen query billing itself.
     */
    private BroadcastReceiver inventoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity may be destroyed before the broadcast arrives; then the broadcast is
            // ignored entirely.
            if (!isDestroyed()) {
                AppUtils.hideProgress();
                // Progress was shown by loadInventoryFromCache while waiting; it is hidden first
                // because every branch below either fills the prices or starts a setup that shows
                // its own progress.
                String inventoryString = intent.getStringExtra("inventory");
                Inventory resultInventory = null;
                // No payload means no inventory was gathered, so the screen runs its own billing
                // setup with checkPurchase false, which fills prices but does not open the
                // purchase flow.
                if (AppUtils.isNullOrEmpty(inventoryString) || isDestroyed()) {
                    if (!isDestroyed()) {
                        startBillingSetup(false);
                    }
                    return;
                }

                // Gson builds the Inventory from JSON; a payload of the JSON literal null yields
                // null, which falls to the else branch below.
                resultInventory = new Gson().fromJson(inventoryString, new TypeToken<Inventory>() {}.getType());

                // Proceed if we have data
                if (resultInventory != null) {
                    // Kept so updateSubscription can look up the purchased SKU's details and send
                    // their JSON to the server.
                    inventory = resultInventory;
                    // Fills the three option rows from the offer SKUs at indexes 0 to 2; an offer
                    // whose SKU has no details leaves its row unchanged. Example: a 12-month SKU
                    // at 59.99 USD gives period "12", plural caption, price "USD 5.00", monthly
                    // 4.999 and total text from getPrice.
                    for (int i = 0; i < 3; ++i) {
                        SkuDetails skuDetails = resultInventory.getSkuDetails(subscriptionOffers.get(i).getSku());
                        if (skuDetails != null) {
                            switch (i) {
                                case 0:
                                    int months = getSubscriptionMonths(skuDetails);
                                    textViewSubscriptionOption1PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                    textViewSubscriptionOption1Period.setText(String.valueOf(months));
                                    textViewSubscriptionOption1Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                    option1MonthlyPrice = getMonthlyPrice(skuDetails);
                                    textViewSubscriptionOption1TotalPrice.setText(skuDetails.getPrice());
                                    break;
                                case 1:
                                    months = getSubscriptionMonths(skuDetails);
                                    textViewSubscriptionOption2PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                    textViewSubscriptionOption2Period.setText(String.valueOf(months));
                                    textViewSubscriptionOption2Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                    option2MonthlyPrice = getMonthlyPrice(skuDetails);
                                    textViewSubscriptionOption2TotalPrice.setText(skuDetails.getPrice());
                                    break;
                                case 2:
                                    months = getSubscriptionMonths(skuDetails);
                                    textViewSubscriptionOption3PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                    textViewSubscriptionOption3Period.setText(String.valueOf(months));
                                    textViewSubscriptionOption3Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                    option3MonthlyPrice = getMonthlyPrice(skuDetails);
                                    break;
                            }
                        }
                    }

                    // Selecting option 2 on the first load also computes its savings and sets
                    // selectedSku to offer 1; later loads leave the user's choice alone.
                    if (!pricesDisplayed) {
                        selectOption2();
                    }

                    AppUtils.logDebug("receiver", "Got message: " + resultInventory.toString());
                    // An active subscription in the broadcast inventory still needs the billing
                    // helper so that its order id and token can be posted; startBillingSetup reads
                    // them from its own query.
                    if (resultInventory.getSubscriptionPurchase() != null && !isDestroyed()) {
                        AppUtils.logDebug(TAG, "Purchase found in received inventory");

                        // Set up billing to process the existing purchase
                        startBillingSetup(false);
                    }
                } else if (!isDestroyed()) {
                    // An inventory that parsed to null is treated like no inventory at all.
                    startBillingSetup(false);
                }
            }
        }
    };

    /**
     * Returns subscription period in months
     *
     * @param skuDetails SKU details of subscription
     * @return Period in months
     */
    private int getSubscriptionMonths(SkuDetails skuDetails) {

        // Check objects
        try {
            // Records the SKU, its period and its raw JSON as breadcrumbs so a parse failure below
            // can be matched to its data in crash reports.
            FirebaseCrashlytics.getInstance().log(skuDetails.getSku());
            FirebaseCrashlytics.getInstance().log(skuDetails.getSubscriptionPeriod());
            FirebaseCrashlytics.getInstance().log(skuDetails.getJson());
        } catch (Exception e) {
            // Nothing to handle
        }

        // Stays 0 only if parsing never reaches an assignment; callers divide by this value in
        // getMonthlyPrice.
        int months = 0;
        String periodString = null;
        try {
            // The period is an ISO 8601 duration such as "P6M" or "P1Y"; an empty string makes the
            // substring call below throw the caught exception.
            periodString = skuDetails.getSubscriptionPeriod();
            // Drops the leading "P", e.g. "P6M" becomes "6M" and "P1Y" becomes "1Y".
            periodString = periodString.substring(1, periodString.length());
            // The unit is the last character; only "Y" is converted, any other unit's number is
            // used as months directly.
            String period = String.valueOf(periodString.charAt(periodString.length() - 1));
            // Only the first character is read as the number, e.g. "1Y" gives 1 * 12 = 12 and "6M"
            // gives 6.
            if (period.equals("Y")) {
                months = Integer.valueOf(String.valueOf(periodString.charAt(0))) * 12;
            } else {
                // A non-digit first character makes Integer.valueOf throw NumberFormatException,
                // which this method does not catch; a null period likewise throws
                // NullPointerException before reaching here.
                months = Integer.valueOf(String.valueOf(periodString.charAt(0)));
            }
        } catch (StringIndexOutOfBoundsException e) {
            // Recording the exception is itself guarded so a reporting failure cannot replace the
            // SKU-name fallback below.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e1) {
                // Nothing to handle
            }
            // Falls back to the SKU name: names containing "monthly" map "12month" to 12, "6month"
            // to 6 and anything else to 1.
            if (skuDetails.getSku().contains("monthly")) {
                if (skuDetails.getSku().contains("12month")) {
                    months = 12;
                } else if (skuDetails.getSku().contains("6month")) {
                    months = 6;
                } else {
                    months = 1;
                }
            } else {
                // A period that cannot be parsed and a SKU name without "monthly" end in
                // IllegalArgumentException, which propagates to the price-filling code that called
                // this.
                throw new IllegalArgumentException();
            }
        }

        // Example: "P1Y" returns 12; an empty period for a SKU named "...monthly.6month..."
        // returns 6.
        return months;
    }

    /**
     * Returns monthly price of SKU
     *
     * @param skuDetails SKU details of subscription
     * @return Monthly price
     */
    private float getMonthlyPrice(SkuDetails skuDetails) {
        // Price in micros, one millionth of the currency unit, e.g. 59,990,000 for 59.99.
        long priceInMicros = skuDetails.getPriceAmountMicros();
        // The float literal forces floating-point division; integer division would drop the cents,
        // e.g. 59,990,000 / 1,000,000 would give 59.
        float price = priceInMicros / 1000000f;
        int subMonths = getSubscriptionMonths(skuDetails);
        // Spreads the price over the period, e.g. 59.99 / 12 gives about 4.999 per month.
        price = price / subMonths;
        return price;
    }

    /**
     * Returns formatted string of monthly price of SKU
     *
     * @param skuDetails SKU details of subscription
     * @return Formatted monthly price
     */
    private String formatMonthlyPrice(SkuDetails skuDetails) {
        // Monthly price as computed by getMonthlyPrice, so this parses the period a second time.
        float price = getMonthlyPrice(skuDetails);
        // Two fixed decimals using the default locale's symbols and DecimalFormat's default
        // half-even rounding, e.g. 4.999 becomes "5.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String formattedString = decimalFormat.format(price);
        // Reads the final character as a digit, which is the second decimal; this works with a
        // comma or dot separator since both are followed by two digits.
        int lastDigit = Integer.parseInt(formattedString.substring(formattedString.length() - 1, formattedString.length()));
        // Any last digit other than 9 or 0 becomes 0, e.g. 19.99 / 6 = 3.3316 formats to "3.33"
        // and is shown as "3.30", while "4.99" and "5.00" are kept.
        if (lastDigit != 9 && lastDigit != 0) {
            formattedString = formattedString.substring(0, formattedString.length() - 1) + "0";
        }
        return formattedString;
    }

    /**
     * Returns current page analytics code of this activity
     *
     * @return Analytics code
     */
    private int getPageAnalyticsCode() {
        // Maps the pager's current position, together with sourceType and traffic type, to the
        // page code sent with view, click, close and subscription reports; positions outside 0 to
        // 7 give 0.
        int value = 0;
        int currentItem = 0;

        // Proceed if view pager is initialized
        if (viewPager != null) {
            // Position 0 is the header page; the cases follow the order built in setupViewPager
            // for traffic type 1, where eight pages exist.
            currentItem = viewPager.getCurrentItem();
            switch (currentItem) {
                case 0:
                    value = 1;
                    break;
                case 1:
                    // Source type 5 shows the liked-person page at position 1, so it gets its own
                    // code 3.
                    if (sourceType != 5) {
                        value = 2;
                    } else {
                        value = 3;
                    }
                    break;
                case 2:
                    if (sourceType == 10 || sourceType == 14) {
                        value = 11;
                    } else {
                        value = 10;
                    }

                    // Traffic type 2 overrides the codes for positions 2, 3 and 6 to 13, 12 and 12
                    // after the source checks have run.
                    if (SubscriptionIntentFactory.getInstance().getTrafficType(SubscriptionOptionsActivity.this) == 2) {
                        value = 13;
                    }
                    break;
                case 3:
                    value = 6;

                    if (SubscriptionIntentFactory.getInstance().getTrafficType(SubscriptionOptionsActivity.this) == 2) {
                        value = 12;
                    }
                    break;
                // Source type 4 shows the message-person page at this position, hence code 5
                // instead of 4.
                case 4:
                    if (sourceType == 4) {
                        value = 5;
                    } else {
                        value = 4;
                    }
                    break;
                case 5:
                    value = 13;
                    break;
                case 6:
                    if (sourceType == 7) {
                        value = 8;
                    } else {
                        value = 7;
                    }

                    if (SubscriptionIntentFactory.getInstance().getTrafficType(SubscriptionOptionsActivity.this) == 2) {
                        value = 12;
                    }
                    break;
                case 7:
                    value = 12;
                    break;
            }
        }

        // Example: sourceType 10 on position 2 with traffic type 1 logs and returns 11.
        AppUtils.logInfo(TAG, "value: " + value);
        return value;
    }

    /**
     * Returns analytics code for source type of subscription request
     *
     * @return Analytics code
     */
    private int getSourceAnalyticsCode() {
        // Maps sourceType to the source code sent with the analytics and subscription reports;
        // types 0, 8 and any type not listed give 0.
        int result = 0;
        // Several sources share a code: 5 and 6 give 5, 9 and 10 give 10, 13 and 14 give 11.
        switch (sourceType) {
            case 1:
                result = 3;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 1;
                break;
            case 4:
                result = 4;
                break;
            case 5:
            case 6:
                result = 5;
                break;
            case 7:
                result = 6;
                break;
            case 9:
            case 10:
                result = 10;
                break;
            case 11:
                result = 8;
                break;
            case 12:
                result = 9;
                break;
            case 13:
            case 14:
                result = 11;
                break;
        }

        return result;
    }

    /**
     * Connects a new BillingHelper, queries SKU details and the current subscription, and fills
     * the option prices; with checkPurchase true and no existing subscription it goes on to
     * launchPurchaseFlow.
     */
    private void startBillingSetup(Boolean checkPurchase) {

        AppUtils.logDebug(TAG, "Creating IAB helper.");
        // A new helper replaces any earlier one each call; onDestroy disposes only the one held at
        // that time.
        billingHelper = new BillingHelper(this, billingKey);

        billingHelper.enableDebugLogging(AppUtils.isDebugBuild());

        AppUtils.logDebug(TAG, "Starting setup.");
        // Shown before the asynchronous setup; each path out of the callbacks hides it, finishes
        // the activity, or hands off to updateSubscription or launchPurchaseFlow.
        AppUtils.showProgress(this);
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, "Setup finished.");

                // A failed connection is reported, shown as a toast with the helper's message, and
                // closes the screen, since no prices or purchases are possible without it.
                if (!result.isSuccess()) {
                    if (!isDestroyed()) {
                        // Connection broke
                        try {
                            CrashReporter.getInstance(SubscriptionOptionsActivity.this).logError("(SubTriple)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                            HashMap<String, Object> extraPayload = new HashMap<>();
                            extraPayload.put("desc", result.getMessage());
                            Analytics.getInstance().trackEvent(1, extraPayload);
                        } catch (Exception e) {
                            // Nothing to handle
                        }

                        AppUtils.hideProgress();
                        AppUtils.showToast(SubscriptionOptionsActivity.this, String.format("%s: %s", getString(R.string.error_purchasing), result.getMessage()), Toast.LENGTH_LONG);
                        // Closing here leaves the caller with the default result, not RESULT_OK.
                        finish();
                    }
                    return;
                }

                // onDestroy nulls the helper, so a setup finishing after destruction stops here.
                if (billingHelper == null) {
                    return;
                }

                AppUtils.logDebug(TAG, "Setup successful. Querying inventory.");

                // Proceed if not destroyed
                if (!isDestroyed()) {
                    // A disposed helper must not be queried, so nothing further happens and the
                    // progress indicator is left as is.
                    if (!billingHelper.isDisposed()) {
                        try {
                            // A set, so a SKU found in several sources is queried once.
                            HashSet<String> skuSet = new HashSet<>();

                            // Include the saved subscription SKU
                            String currentSubscriptionPlan = AppPreferences.getInstance(SubscriptionOptionsActivity.this).getSubscriptionSku();
                            // The SKU saved by updateSubscription on an earlier purchase, so its
                            // details are available even if it is no longer offered here.
                            if (!AppUtils.isNullOrEmpty(currentSubscriptionPlan)) {
                                skuSet.add(currentSubscriptionPlan);
                            }

                            UserProfile userProfile = AppUtils.getUserProfile(SubscriptionOptionsActivity.this);
                            // A blank profile SKU leaves userSubscriptionSku at its previous
                            // value.
                            if (userProfile != null) {
                                if (!AppUtils.isNullOrEmpty(userProfile.getSubscriptionSku())) {
                                    userSubscriptionSku = userProfile.getSubscriptionSku();
                                }
                            }

                            // Check if subscription user profile sku is null
                            if (!AppUtils.isNullOrEmpty(userSubscriptionSku)) {
                                // Add user sub SKU
                                skuSet.add(userSubscriptionSku);
                            }

                            // Concatenate sku list from options data to be queried for pricing
                            for (SubscriptionPlan.Offer offer : subscriptionOffers) {
                                // The offer SKUs must be in the query, since the price-filling
                                // loop looks up exactly these three.
                                skuSet.add(offer.getSku());
                            }
                            // Adds the SKUs kept by AppUtils, which can push the set past the
                            // 20-entry limit applied below.
                            skuSet.addAll(AppUtils.getStoredSkus(SubscriptionOptionsActivity.this));

                            // Keep at most 20 SKUs for the query
                            ArrayList<String> skuList = new ArrayList<>();
                            // Over 20 entries, the first 20 in the set's iteration order are kept;
                            // HashSet order is not defined, so any SKU may be dropped, including
                            // offer SKUs.
                            if (skuSet.size() > 20) {
                                for (String isku : skuSet) {
                                    if (skuList.size() != 20) {
                                        skuList.add(isku);
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                // 20 or fewer entries are queried as they are.
                                skuList = new ArrayList<>(skuSet);
                            }

                            // Check whether the queried SKUs match the offer SKUs
                            boolean on = true;
                            for (String isku : skuList) {
                                boolean found = false;

                                for (SubscriptionPlan.Offer offer : subscriptionOffers) {
                                    if (offer.getSku().equals(isku)) {
                                        // There is an item on the array
                                        found = true;
                                    }

                                    if (!found) {
                                        on = false;
                                        break;
                                    }
                                }
                            }

                            // Make sure the offer SKUs are queried
                            if (!on) {
                                // Drop one sku from the list if it reached the limit
                                if (skuList.size() >= 20) {
                                    // At 20 or more entries one SKU is removed at index size minus
                                    // offer count, e.g. index 17 for 20 SKUs and 3 offers, before
                                    // every offer SKU is appended again, even one already present.
                                    skuList.remove(skuList.size() - subscriptionOffers.size());
                                }

                                // Re-add items
                                for (SubscriptionPlan.Offer offer : subscriptionOffers) {
                                    skuList.add(offer.getSku());
                                }
                            }

                            // true asks for details along with purchases; the listener runs when
                            // the store answers, by which point the activity may already be
                            // destroyed.
                            billingHelper.queryInventory(true, null, skuList, new BillingHelper.OnInventoryQueryListener() {
                                @Override
                                public void onInventoryQueried(BillingResult result, Inventory inventory) {
                                    AppUtils.logDebug(TAG, "Query inventory finished.");

                                    // Save queried inventory
                                    if (!isDestroyed()) {
                                        // Stores the queried inventory in AnalyticsManager while
                                        // the activity is alive.
                                        AnalyticsManager.getInstance(SubscriptionOptionsActivity.this).saveInventory(inventory);
                                    }

                                    // Stops here when onDestroy has already released the helper.
                                    if (billingHelper == null) {
                                        return;
                                    }

                                    // Is it a failure?
                                    if (result.isFailure() || inventory == null) {

                                        // Proceed if not destroyed
                                        if (!isDestroyed()) {

                                            // Connection broke
                                            try {
                                                CrashReporter.getInstance(SubscriptionOptionsActivity.this).logError("(SubTriple)Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                                HashMap<String, Object> extraPayload = new HashMap<>();
                                                extraPayload.put("desc", result.getMessage());
                                                Analytics.getInstance().trackEvent(1, extraPayload);
                                            } catch (Exception e) {
                                                // Nothing to handle
                                            }

                                            AppUtils.hideProgress();
                                            AppUtils.showToast(SubscriptionOptionsActivity.this, getString(R.string.error_purchasing), Toast.LENGTH_LONG);
                                            finish();
                                        }
                                        return;
                                    }

                                    AppUtils.logDebug(TAG, "Query inventory was successful.");
                                    // The whole inventory is kept for updateSubscription's lookup
                                    // of the purchased SKU's details.
                                    SubscriptionOptionsActivity.this.inventory = inventory;

                                    // Proceed if not destroyed
                                    if (!isDestroyed()) {
                                        // Same row filling as the broadcast and cache paths; the
                                        // duplicated copies must be changed together.
                                        if (!billingHelper.isDisposed()) {
                                            for (int i = 0; i < 3; ++i) {
                                                SkuDetails skuDetails = inventory.getSkuDetails(subscriptionOffers.get(i).getSku());
                                                if (skuDetails != null) {
                                                    switch (i) {
                                                        case 0:
                                                            int months = getSubscriptionMonths(skuDetails);
                                                            textViewSubscriptionOption1PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                                            textViewSubscriptionOption1Period.setText(String.valueOf(months));
                                                            textViewSubscriptionOption1Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                                            option1MonthlyPrice = getMonthlyPrice(skuDetails);
                                                            textViewSubscriptionOption1TotalPrice.setText(skuDetails.getPrice());
                                                            break;
                                                        case 1:
                                                            months = getSubscriptionMonths(skuDetails);
                                                            textViewSubscriptionOption2PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                                            textViewSubscriptionOption2Period.setText(String.valueOf(months));
                                                            textViewSubscriptionOption2Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                                            option2MonthlyPrice = getMonthlyPrice(skuDetails);
                                                            textViewSubscriptionOption2TotalPrice.setText(skuDetails.getPrice());
                                                            break;
                                                        case 2:
                                                            months = getSubscriptionMonths(skuDetails);
                                                            textViewSubscriptionOption3PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                                            textViewSubscriptionOption3Period.setText(String.valueOf(months));
                                                            textViewSubscriptionOption3Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                                            option3MonthlyPrice = getMonthlyPrice(skuDetails);
                                                            break;
                                                    }
                                                }
                                            }

                                            // First price load selects option 2; with
                                            // checkPurchase true that also decides which SKU
                                            // launchPurchaseFlow buys.
                                            if (!pricesDisplayed) {
                                                selectOption2();
                                            }

                                            // if we have the sub, then we don't have to ask for
                                            // payment
                                            Purchase subscription = inventory.getSubscriptionPurchase();
                                            // An existing subscription is posted to the server
                                            // instead of asking for payment; its fields become the
                                            // current* state.
                                            if (subscription != null) {
                                                currentOrderId = subscription.getOrderId();
                                                currentSku = subscription.getSku();
                                                currentPurchaseToken = subscription.getToken();
                                                currentPurchaseTime = subscription.getPurchaseTime();
                                                autoRenewEnabled = subscription.isAutoRenewing();
                                                currentDeveloperPayload = subscription.getDeveloperPayload();
                                                AppUtils.logDebug(TAG, "Current sub: " + subscription.getSku() + " IsAutoRenewEnabled: " + subscription.isAutoRenewing());

                                                AppUtils.hideProgress();

                                                // false marks a restored purchase: analytics event
                                                // 23 is tracked and updateSubscription shows
                                                // progress again.
                                                updateSubscription(false);
                                                // Set after the call, so the asynchronous server
                                                // update reads the flag's old value only if it runs
                                                // synchronously.
                                                hasActiveSubscription = true;
                                            } else if (checkPurchase) {

                                                // Launch purchase flow directly
                                                launchPurchaseFlow();
                                            } else {
                                                // Prices only were needed, so the screen becomes
                                                // usable once they are drawn.
                                                AppUtils.hideProgress();
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception thrown while building the SKU list or starting the
                            // query shows an error toast and closes the screen.
                            if (!isDestroyed()) {
                                AppUtils.showToast(SubscriptionOptionsActivity.this, getString(R.string.error_query_unavailable), Toast.LENGTH_LONG);
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since these views are null before binding.
     */
    private void bindClickListeners() {

        // Set button click listeners
        buttonPurchase.setOnClickListener(this);
        buttonClose.setOnClickListener(this);
        linearlayoutSubscriptionOption1.setOnClickListener(this);
        linearlayoutSubscriptionOption2.setOnClickListener(this);
        linearlayoutSubscriptionOption3.setOnClickListener(this);
    }

    /**
     * Builds the carousel pages from sourceType and traffic type, wraps them for endless
     * scrolling, wires touch-pause and indicator, and picks the starting page. With traffic type 1
     * there are eight pages, otherwise four.
     */
    private void setupViewPager() {
        ArrayList<Fragment> fragmentList;
        fragmentList = new ArrayList<Fragment>() {
            {
                // The header page is always first, and getPageAnalyticsCode maps position 0 to it.
                add(SubscriptionDealHeaderFragment.newInstance(SubscriptionOptionsActivity.this));

                // sourceType is non-zero only when the intent extras hold the source key, so
                // getExtras is non-null whenever these source-specific branches run.
                if (sourceType == 5) {

                    // Show liked person page
                    SubscriptionDealLikedPersonFragment fragment;
                    // Like count for the liked-person page, 0 when the extra is missing.
                    int likes = getIntent().getExtras().getInt("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", 0);
                    fragment = SubscriptionDealLikedPersonFragment.newInstance(SubscriptionOptionsActivity.this, likes);
                    add(fragment);
                } else {

                    // Show general deal page
                    add(SubscriptionDealFeatureFragment.newInstance(SubscriptionOptionsActivity.this, R.layout.subscription_transparent_deal));
                }

                // Three more pages appear only for traffic type 1, putting the benefits page at
                // index 5 and the sign-off page at 7.
                if (SubscriptionIntentFactory.getInstance().getTrafficType(SubscriptionOptionsActivity.this) == 1) {

                    // Sources 10 and 14 show the private-call person named in the extras at
                    // position 2.
                    if (sourceType == 10 || sourceType == 14) {
                        SubscriptionDealPrivateCallPersonFragment fragment;
                        String userName = getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID");
                        String imageUrl = getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID");
                        fragment = SubscriptionDealPrivateCallPersonFragment.getInstance(SubscriptionOptionsActivity.this, userName, imageUrl);
                        add(fragment);
                    } else {
                        add(SubscriptionDealFeatureFragment.newInstance(SubscriptionOptionsActivity.this, R.layout.subscription_transparent_ad_online_people));
                    }

                    // The live-stream page sits at position 3 for traffic type 1.
                    add(SubscriptionDealFeatureFragment.newInstance(SubscriptionOptionsActivity.this, R.layout.subscription_transparent_ad_live_stream));

                    // Source 4 shows the message person at position 4, which is also where
                    // setupViewPager starts that source.
                    if (sourceType == 4) {
                        SubscriptionDealMessagePersonFragment fragment;
                        String userName = getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID");
                        String imageUrl = getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID");
                        fragment = SubscriptionDealMessagePersonFragment.newInstance(SubscriptionOptionsActivity.this, userName, imageUrl);
                        add(fragment);
                    } else {
                        add(SubscriptionDealFeatureFragment.newInstance(SubscriptionOptionsActivity.this, R.layout.subscription_transparent_ad_messaging));
                    }
                }

                // Benefits is position 5 with traffic type 1 and position 2 otherwise.
                add(SubscriptionBenefitsFragment.newInstance(SubscriptionOptionsActivity.this, R.layout.subscription_transparent_benefits));

                // Add auto renew guide
                if (SubscriptionIntentFactory.getInstance().getTrafficType(SubscriptionOptionsActivity.this) == 1) {
                    add(SubscriptionAutoRenewFragment.newInstance(SubscriptionOptionsActivity.this, fromSpecialOffer));
                }

                // Add sign off page
                add(SubscriptionDealFeatureFragment.newInstance(SubscriptionOptionsActivity.this, R.layout.subscription_transparent_sign_off));
            }
        };

        // The adapter keeps the fragments; InfinitePagerAdapter wraps it for looping, and
        // getRealCount reports the fragment count that auto-scroll cycles through.
        pagerAdapter = new InfinitePagerAdapter(new SubscriptionPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setAdapter(pagerAdapter);

        // Init current index
        currentPageIndex = viewPager.getRealCurrentItem();
        // Keeps auto-scroll in step with manual swipes by storing the selected position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Init position
                currentPageIndex = position;
                AppUtils.logDebug("onPageSelected", "position:" + position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Bound to the main looper, so the auto-scroll runnable runs on the UI thread; onResume
        // posts the first run.
        handler = new Handler();

        // Auto-scroll pauses while a finger is down and restarts ten seconds after release or
        // cancel; returning false lets the pager still handle the swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pause auto scroll of view pager
                        handler.removeCallbacks(autoScrollRunnable);
                        break;

                    // Cancel restarts scrolling too, so a gesture taken over by a parent view does
                    // not leave auto-scroll stopped.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Restart auto scroll
                        handler.postDelayed(autoScrollRunnable, autoScrollDelayMillis);
                        break;
                }

                return false;
            }
        });

        // Indicator with snap on, so its dot jumps to the new page instead of following the drag.
        InfiniteCirclePageIndicator indicator = (InfiniteCirclePageIndicator) findViewById(R.id.circlepageindicator);
        indicator.setSnap(true);
        indicator.setViewPager(viewPager);

        // Opens on the page matching the request, e.g. source 5 on the liked-person page and
        // source 4 on the message-person page; sources 5 and 6 share position 1.
        switch (sourceType) {
            case 5:
            case 6: {
                viewPager.setCurrentItem(1, false);
                break;
            }
            case 9:
            case 10:
            case 13:
            case 14: {
                viewPager.setCurrentItem(2, false);
                break;
            }
            // Source 8 opens position 3.
            case 8: {
                viewPager.setCurrentItem(3, false);
                break;
            }
            case 4: {
                viewPager.setCurrentItem(4, false);
                break;
            }
            default: {
                // A special-offer request with no specific source page opens index 5, which with
                // the full eight-page list is the benefits page.
                if (fromSpecialOffer) {

                    // Index 5 exists only when at least six pages were built, i.e. with traffic
                    // type 1.
                    if (pagerAdapter.getRealCount() >= 6) {
                        viewPager.setCurrentItem(5, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fetch offline inventory from shared pref and display subscription info
     */
    private void loadInventoryFromCache() {
        // Picks how prices are obtained: a saved inventory is drawn at once, state 1 with no saved
        // inventory waits for the broadcast, and state 0 queries billing directly. The receiver is
        // registered first so a broadcast sent during this method is not missed.
        try {

            // Register observer for inventory
            LocalBroadcastManager.getInstance(this).registerReceiver(inventoryReceiver, new IntentFilter("subscription-data-done"));
            // Check if inventory is saved offline
            Inventory savedInventory = AnalyticsManager.getInstance(this).getSavedInventory();
            // Inventory loading is already in progress elsewhere, so the screen shows progress and
            // leaves the receiver registered to get the result.
            if (AnalyticsManager.getInstance(this).getState() == 1 && savedInventory == null) {
                AppUtils.showProgress(SubscriptionOptionsActivity.this);
                return;
            }

            // With a saved inventory the broadcast is not needed, so the receiver is dropped
            // before drawing prices.
            if (savedInventory != null) {
                try {
                    // Guarded so an unregistration failure does not stop the prices from being
                    // drawn.
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception e) {
                    // Nothing to handle
                }

                AppUtils.logDebug(TAG, "Inventory got from cache.");
                // Kept for updateSubscription's lookup of the purchased SKU's details.
                this.inventory = savedInventory;
                for (int i = 0; i < 3; ++i) {
                    SkuDetails skuDetails = inventory.getSkuDetails(subscriptionOffers.get(i).getSku());
                    if (skuDetails != null) {
                        switch (i) {
                            case 0:
                                int months = getSubscriptionMonths(skuDetails);
                                textViewSubscriptionOption1PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                textViewSubscriptionOption1Period.setText(String.valueOf(months));
                                textViewSubscriptionOption1Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                option1MonthlyPrice = getMonthlyPrice(skuDetails);
                                textViewSubscriptionOption1TotalPrice.setText(skuDetails.getPrice());
                                break;
                            case 1:
                                months = getSubscriptionMonths(skuDetails);
                                textViewSubscriptionOption2PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                textViewSubscriptionOption2Period.setText(String.valueOf(months));
                                textViewSubscriptionOption2Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                option2MonthlyPrice = getMonthlyPrice(skuDetails);
                                textViewSubscriptionOption2TotalPrice.setText(skuDetails.getPrice());
                                break;
                            case 2:
                                months = getSubscriptionMonths(skuDetails);
                                textViewSubscriptionOption3PeriodDesc.setText(months <= 1 ? R.string.subscription_period_desc_single : R.string.subscription_period_desc_multiple);
                                textViewSubscriptionOption3Period.setText(String.valueOf(months));
                                textViewSubscriptionOption3Price.setText(String.format("%s %s", skuDetails.getPriceCurrencyCode(), formatMonthlyPrice(skuDetails)));
                                option3MonthlyPrice = getMonthlyPrice(skuDetails);
                                break;
                        }
                    }
                }

                // Same first-load selection of option 2 as the other price paths.
                if (!pricesDisplayed) {
                    selectOption2();
                }

                // if we have the sub, then we don't have to ask for
                // payment
                Purchase subscription = inventory.getSubscriptionPurchase();
                if (subscription != null) {
                    AppUtils.logDebug(TAG, "Purchase found in saved inventory");

                    // Set up billing to process the existing purchase
                    startBillingSetup(false);
                }
            } else if (AnalyticsManager.getInstance(this).getState() == 0) {

                // Not saved on previous times, so request
                try {
                    // Event 0 is tracked before querying billing directly because no inventory was
                    // saved.
                    Analytics.getInstance().trackEvent(0, null);
                } catch (Exception e) {
                    // Nothing to handle
                }

                // Unregister receiver for inventory successful update when activity started
                try {
                    // This path queries billing itself, so the broadcast receiver is no longer
                    // needed.
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception e) {
                    // Nothing to handle
                }

                // false: fill prices only; the purchase flow waits for the button.
                startBillingSetup(false);
            }
        } catch (NullPointerException ne) {
            // A NullPointerException anywhere above, such as a null offer list entry, shows an
            // error toast and closes the screen.
            if (!isDestroyed()) {
                AppUtils.showToast(this, getString(R.string.error_query_unavailable), Toast.LENGTH_LONG);
                finish();
            }
        }
    }

    /**
     * Posts the current* purchase to the server with the SKU's details JSON and both analytics
     * codes, then refreshes tokens, user profile and app config before closing with RESULT_OK.
     * isNewPurchase picks the analytics events and enables revenue reporting.
     */
    private void updateSubscription(Boolean isNewPurchase) {

        // Event 23 marks that a subscription already in the inventory is being posted again.
        if (!isNewPurchase) {
            try {
                Analytics.getInstance().trackEvent(23, null);
            } catch (Exception e) {
                // Nothing to handle
            }
        }

        // Stays shown until one of the refresh callbacks finishes the screen or an error with a
        // message is displayed.
        AppUtils.showProgress(this);

        //Save current subscription sku
        AppPreferences.getInstance(this).setSubscriptionSku(currentSku);
        SkuDetails details = null;
        // Details may be missing when the purchased SKU was not in the queried list; the server
        // then receives null instead of the JSON.
        if (inventory != null) {
            details = inventory.getSkuDetails(currentSku);
        }

        final SkuDetails subscriptionDetails = details;
        // The source and page codes are read when the request is built, so they reflect the
        // carousel page visible at that moment.
        ApiClient.getInstance(SubscriptionOptionsActivity.this).postSubscription(currentOrderId, currentSku, currentPurchaseToken, currentPurchaseTime, subscriptionDetails != null ? subscriptionDetails.getJson() : null, getSourceAnalyticsCode(), getPageAnalyticsCode(), new ApiClient.OnSubscriptionUpdateListener() {
            @Override
            public void onSuccess(SubscriptionResult result) {

                // Store the latest tokens
                if (result.getTokens() != null) {
                    // Tokens from the response replace the session's; when the response has none,
                    // all three session values are set to null.
                    UserSession.getInstance().setAccessToken(result.getTokens().getAccessToken());
                    UserSession.getInstance().setSessionToken(result.getTokens().getSessionToken());
                    UserSession.getInstance().setDeviceInfo(result.getTokens().getDeviceInfo());

                    AppConfig.storeAccessToken(result.getTokens().getAccessToken(), SubscriptionOptionsActivity.this);
                } else {
                    UserSession.getInstance().setAccessToken(null);
                    UserSession.getInstance().setSessionToken(null);
                    UserSession.getInstance().setDeviceInfo(null);
                }

                // Report analytics to AdJust
                try {

                    // Revenue reporting runs only for a new purchase that the server confirmed.
                    if (isNewPurchase && result != null && result.isSuccess()) {

                        //Report to Adjust
                        if (!AppUtils.isDebugBuild()) {
                            // Outside debug builds the purchase is logged as an event and also
                            // tracked through Adjust.
                            CrashReporter.getInstance(SubscriptionOptionsActivity.this).logEvent("InappPurchaseSubscription", null);
                            AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                            Adjust.trackEvent(adjustEvent);
                        }

                        // Mark as subscriber
                        AppPreferences.getInstance(SubscriptionOptionsActivity.this).setSubscriber(true);

                        // Report the purchase
                        float price = subscriptionDetails.getPriceAmountMicros() / 1000000f;
                        // The price is rounded to two decimals before logging, e.g. 59,990,000
                        // micros becomes 59.99; null details make this throw inside the try, after
                        // the subscriber flag is already set.
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String formattedString = decimalFormat.format(price);
                        CrashReporter.getInstance(SubscriptionOptionsActivity.this).logPurchase(currentSku, currentOrderId, subscriptionDetails.getPriceCurrencyCode(), Double.valueOf(formattedString));
                    }
                } catch (Exception e) {
                    // Nothing to handle
                }

                // Remove saved inventory to fetch eventually
                AppPreferences.getInstance(SubscriptionOptionsActivity.this).clearSavedInventory();

                // The server saved the purchase, so the screen proceeds only if still alive; a
                // refresh failure still counts as a completed subscription.
                if (!isDestroyed()) {
                    // Saved inventory is cleared before this point, so the next screen load
                    // queries billing again and sees the new subscription.
                    ApiClient.getInstance(SubscriptionOptionsActivity.this).refreshUserData(new ApiClient.UserDataCallback() {
                        @Override
                        public void onError(ApiResponse response) {
                            // A refresh failure still returns RESULT_OK, because the subscription
                            // itself was accepted.
                            if (!isDestroyed()) {
                                AppUtils.hideProgress();

                                AppUtils.logDebug(TAG, "updateSubscription:success" + result.toString());
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onSuccess(UserProfile userProfile, SessionToken session, DeviceInfo serverInfo, AccessToken token, boolean isFirstLogin, boolean allowToken) {
                            if (!isDestroyed()) {
                                // Saves the refreshed profile and session values, then reloads the
                                // app config so it reflects the subscription.
                                AppUtils.saveUserProfile(SubscriptionOptionsActivity.this, userProfile);

                                final UserSession userSession = UserSession.getInstance();
                                userSession.setSessionToken(session);
                                userSession.setDeviceInfo(serverInfo);
                                userSession.setAccessToken(token);
                                userSession.setFirstLogin(isFirstLogin);
                                userSession.setAllowToken(allowToken);
                                AppConfig.storeAccessToken(token, SubscriptionOptionsActivity.this);

                                // Reload app config so that it includes updated subscription info
                                ApiClient.getInstance(SubscriptionOptionsActivity.this).fetchAppConfig(new ApiClient.AppConfigCallback() {
                                    @Override
                                    public void onError(ApiResponse response) {
                                        if (!isDestroyed()) {
                                            AppUtils.hideProgress();

                                            // Close this activity when successful
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(AppConfig appConfig) {
                                        if (!isDestroyed()) {
                                            // Both outcomes of the config fetch close the screen
                                            // with RESULT_OK; only success saves the new config.
                                            AppUtils.saveAppConfig(SubscriptionOptionsActivity.this, appConfig);

                                            AppUtils.hideProgress();

                                            // Close this activity when successful
                                            setResult(RESULT_OK);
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
                // Report analytics
                try {
                    // The "desc" payload is sent only when a response exists; otherwise the event
                    // is tracked without extras.
                    HashMap<String, Object> extraPayload = null;
                    if (response != null) {
                        extraPayload = new HashMap<>();
                        extraPayload.put("desc", response.getMessage());
                    }
                    // Event 3 for a failed new purchase, 24 for a failed re-post of an existing
                    // one.
                    Analytics.getInstance().trackEvent(isNewPurchase ? 3 : 24, extraPayload);
                } catch (Exception e) {
                    // Nothing to handle
                }

                //Show an error message if API doesn't return a successful status
                if (response != null && (response.getMessage() != null && !response.getMessage().isEmpty()) && !isDestroyed()) {
                    // Progress is hidden and a dialog shown only when the response carries a
                    // non-empty message.
                    AppUtils.hideProgress();
                    AppUtils.logDebug(TAG, "updateSubscription:error" + response.toString());
                    showErrorMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * The OK button has no listener, so tapping it only dismisses the dialog.
     */
    void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getResources().getString(R.string.ok), null);
        AppUtils.logDebug(TAG, "Showing alert dialog: " + message);
        builder.create().show();
    }

    /**
     * Uses onBackPressed so the close button gets the same close report and special-offer or
     * pending handling as the system back key.
     */
    void goBack() {

        //End this activity
        onBackPressed();
    }

    /**
     * All purchase and server errors shown on this screen go through this alert dialog.
     */
    void showErrorMessage(String message) {
        showAlertDialog(message);
    }

    /**
     * Starts a subscription purchase for selectedSku, or re-posts an existing auto-renewing one.
     * It requires billingHelper to be non-null, which both callers ensure: onPurchaseClicked and
     * the inventory callback.
     */
    public void launchPurchaseFlow() {

        // Report for analytics
        try {
            // The click is reported before any checks, so it is counted even when the flow does
            // not start.
            ApiClient.getInstance(this).reportSubscriptionPurchaseClick(2, offerCode, getSourceAnalyticsCode(), getPageAnalyticsCode());
        } catch (Exception e) {
            // Nothing to handle
        }

        // Check if billing helper stopped
        if (billingHelper.isStopped()) {
            // A stopped helper returns with no message and leaves any progress indicator as it
            // was.
            return;
        }

        // Check if currently connected to play store
        if (!billingHelper.isConnected()) {

            // connection broke with google play store
            AppUtils.showToast(SubscriptionOptionsActivity.this, getString(R.string.error_purchasing), Toast.LENGTH_LONG);
            // A disconnected helper shows a toast and returns without a purchase.
            return;
        }

        // An active subscription that still auto-renews is not bought again; its data is posted
        // once more if order id, SKU and token are all known.
        if (hasActiveSubscription && autoRenewEnabled) {
            AppUtils.logDebug(TAG, "Current sub: " + currentSku + " IsAutoRenewEnabled: " + autoRenewEnabled);

            if (!currentOrderId.isEmpty() && !currentSku.isEmpty() && !currentPurchaseToken.isEmpty()) {

                updateSubscription(false);
            }
        } else {

            // The progress check avoids stacking a second indicator when this runs straight after
            // setup.
            if (!AppUtils.isProgressShowing()) {
                AppUtils.showProgress(SubscriptionOptionsActivity.this);
            }

            // A fresh random payload for each purchase attempt, passed to the billing helper with
            // the purchase.
            String payload = UUID.randomUUID().toString();

            // Current subscription sku, if any, passed along with the purchase
            List<String> oldSkuList = null;
            // The current SKU, if any, is passed as the old SKU, e.g. a lapsed non-renewing
            // subscription is replaced by the new one.
            if (!TextUtils.isEmpty(currentSku)) {
                oldSkuList = new ArrayList<>();
                oldSkuList.add(currentSku);
            }

            AppUtils.logDebug(TAG, "Launching purchase flow for subscription.");
            try {
                // 10001 is the request code whose result onActivityResult forwards to
                // handleActivityResult, which then calls purchaseListener.
                billingHelper.startPurchase(this,
                        selectedSku,
                        "subs",
                        oldSkuList,
                        10001,
                        purchaseListener,
                        payload);
            } catch (Exception e) {
                // A start failure closes the screen with an error toast.
                if (!isDestroyed()) {
                    AppUtils.hideProgress();
                    AppUtils.showToast(SubscriptionOptionsActivity.this, getString(R.string.error_query_unavailable), Toast.LENGTH_LONG);
                    finish();
                }
            }
        }
    }

    /**
     * With no helper yet, setup runs with checkPurchase true so the purchase starts once prices
     * are loaded; otherwise the purchase starts at once.
     */
    void onPurchaseClicked() {

        if (billingHelper == null) {
            startBillingSetup(true);
        } else {

            launchPurchaseFlow();
        }
    }

    /**
     * Selects offer 0, shows its savings against option 3 and its label, and hides option 2's
     * labels.
     */
    void selectOption1() {
        subscriptionOption2Discount.setVisibility(View.GONE);
        textViewSubscriptionOption2Discount.setVisibility(View.GONE);

        // Savings against option 3's monthly price, truncated, e.g. 4.17 against 9.99 gives 41.74,
        // cast to 41, so 59 percent.
        int savePercent = 100 - (int) (option1MonthlyPrice * 100.0 / option3MonthlyPrice);
        if (savePercent > 0) {
            // Only a positive saving is passed to AppUtils.roundPercent; zero or negative values
            // are kept and the label is hidden below.
            savePercent = AppUtils.roundPercent(savePercent);
        }

        textViewSubscriptionOption1Discount.setText(String.format(getString(R.string.subscription_savings_percent), savePercent));
        textViewSubscriptionOption1Discount.setVisibility(savePercent > 0 ? View.VISIBLE : View.GONE);
        // The label comes from the offer, e.g. the best-deal string for the built-in 12-month
        // offer.
        subscriptionOption1Discount.setText(subscriptionOffers.get(0).getLabel());
        subscriptionOption1Discount.setVisibility(View.VISIBLE);

        linearlayoutSubscriptionOption1.setBackground(getDrawable(R.drawable.subscription_option_selected));
        linearlayoutSubscriptionOption2.setBackground(getDrawable(R.drawable.subscription_option_unselected));
        linearlayoutSubscriptionOption3.setBackground(getDrawable(R.drawable.subscription_option_unselected));
        // Also the SKU that purchaseListener checks a finished purchase against.
        selectedSku = subscriptionOffers.get(0).getSku();
    }

    /**
     * Default selection on the first price load; besides highlighting offer 1 it shows its savings
     * and label.
     */
    void selectOption2() {
        // Set here and not in the other selectors, so after the first load the automatic selection
        // is not repeated.
        pricesDisplayed = true;
        subscriptionOption1Discount.setVisibility(View.GONE);
        textViewSubscriptionOption1Discount.setVisibility(View.GONE);

        // Example: 6.66 against 9.99 gives 66.67, cast to 66, so 34 percent before rounding.
        int savePercent = 100 - (int) (option2MonthlyPrice * 100.0 / option3MonthlyPrice);
        if (savePercent > 0) {
            savePercent = AppUtils.roundPercent(savePercent);
        }
        textViewSubscriptionOption2Discount.setText(String.format(getString(R.string.subscription_savings_percent), savePercent));
        textViewSubscriptionOption2Discount.setVisibility(savePercent > 0 ? View.VISIBLE : View.GONE);
        subscriptionOption2Discount.setText(subscriptionOffers.get(1).getLabel());
        subscriptionOption2Discount.setVisibility(View.VISIBLE);

        linearlayoutSubscriptionOption1.setBackground(getDrawable(R.drawable.subscription_option_unselected));
        linearlayoutSubscriptionOption2.setBackground(getDrawable(R.drawable.subscription_option_selected));
        linearlayoutSubscriptionOption3.setBackground(getDrawable(R.drawable.subscription_option_unselected));
        selectedSku = subscriptionOffers.get(1).getSku();
    }

    /**
     * Option 3 is the base of the savings math, so it shows no discount or label and hides both
     * other rows' labels.
     */
    void selectOption3() {
        subscriptionOption1Discount.setVisibility(View.GONE);
        subscriptionOption2Discount.setVisibility(View.GONE);
        textViewSubscriptionOption1Discount.setVisibility(View.GONE);
        textViewSubscriptionOption2Discount.setVisibility(View.GONE);

        linearlayoutSubscriptionOption1.setBackground(getDrawable(R.drawable.subscription_option_unselected));
        linearlayoutSubscriptionOption2.setBackground(getDrawable(R.drawable.subscription_option_unselected));
        linearlayoutSubscriptionOption3.setBackground(getDrawable(R.drawable.subscription_option_selected));
        selectedSku = subscriptionOffers.get(2).getSku();
    }

    /**
     * Handles the special offer screen's result, then forwards every result to the billing helper
     * when one exists so the purchase flow can complete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppUtils.logDebug(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Result of the special offer screen
        if (requestCode == REQUEST_CODE_SPECIAL_OFFER) {

            // Passes a successful special-offer purchase on as this screen's result; in every case
            // this screen then closes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
        // Without a helper no purchase flow is running, so there is nothing to forward.
        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {

            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            AppUtils.logDebug(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Reports the close with the current page code, then shows the special offer if the plan has
     * one, ignores back while the plan is pending, and closes otherwise.
     */
    @Override
    public void onBackPressed() {
        ApiClient.getInstance(this).reportSubscriptionClose(2, offerCode, getSourceAnalyticsCode(), getPageAnalyticsCode());

        // Check if showing pending deal or special offer
        if (subscriptionOfferData != null && (subscriptionOfferData.hasSpecialOffer())) {
            // The special offer screen gets this screen's extras plus the plan as JSON; its result
            // comes back to onActivityResult under REQUEST_CODE_SPECIAL_OFFER.
            Intent subOfferIntent = new Intent(SubscriptionOptionsActivity.this, SubscriptionSpecialOfferActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                subOfferIntent.putExtras(getIntent().getExtras());
            }
            subOfferIntent.putExtra("jsonSubOfferData", new Gson().toJson(subscriptionOfferData));
            startActivityForResult(subOfferIntent, REQUEST_CODE_SPECIAL_OFFER);
        } else if (subscriptionOfferData != null && (subscriptionOfferData.isPending())) {
            // A pending plan makes back do nothing; onCreate also hides the close button in this
            // case.
            return;
        } else {
            // Only plans without a special offer or pending state, or no plan at all, close
            // normally.
            super.onBackPressed();
        }
    }

    /**
     * Compares the clicked view by identity against the five views bound in bindClickListeners.
     */
    @Override
    public void onClick(View view) {
        if (view == buttonPurchase) {
            onPurchaseClicked();
        } else if (view == buttonClose) {
            goBack();
        } else if (view == linearlayoutSubscriptionOption1) {
            selectOption1();
        } else if (view == linearlayoutSubscriptionOption2) {
            selectOption2();
        } else if (view == linearlayoutSubscriptionOption3) {
            selectOption3();
        }
    }

    /**
     * Order matters: views are bound before listeners, offers are set before prices are loaded,
     * and the pager exists before the view report reads its page code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide system soft navigation menu
        AppUtils.setNavigationBarVisible(this.getWindow().getDecorView(), false);

        // Layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.activity_subscription_options);

        //Bind views defined with the annotations
        ButterKnife.bind(this);

        //Bind click listeners
        bindClickListeners();

        // Built-in offers in display order: the 12-month SKU labeled best deal, the 6-month SKU
        // labeled popular, and the monthly SKU with no label.
        this.subscriptionOffers = new ArrayList<SubscriptionPlan.Offer>() {
            {
                add(new SubscriptionPlan.Offer("com.galderio.meet.sub.12month", getResources().getString(R.string.subscription_bestdeal)));
                add(new SubscriptionPlan.Offer("com.galderio.meet.sub.6month", getResources().getString(R.string.subscription_popular)));
                // A null label leaves option 3 without a label text; selectOption3 hides both
                // label views anyway.
                add(new SubscriptionPlan.Offer("com.galderio.meet.sub.month", null));
            }
        };
        // Initial selection before prices arrive; the first price load moves it to offer 1.
        selectedSku = subscriptionOffers.get(0).getSku();
        // Set data object of sub offer
        if (getIntent().getExtras() != null && getIntent().hasExtra("jsonSubOfferData")) {
            // The plan JSON from the caller; when it has offers they replace the built-in ones,
            // which then must number at least three.
            subscriptionOfferData = new Gson().fromJson(getIntent().getExtras().getString("jsonSubOfferData"), new TypeToken<SubscriptionPlan>() {}.getType());

            if (subscriptionOfferData != null) {
                if (subscriptionOfferData.getOptionsData() != null) {
                    if (subscriptionOfferData.getOptionsData().getOffers() != null) {
                        // Clears the built-in offers only once replacements are known to exist.
                        subscriptionOffers.clear();
                        subscriptionOffers.addAll(subscriptionOfferData.getOptionsData().getOffers());
                    }
                }
            }
        }

        // Lets the terms text scroll inside its own view.
        textTerms.setMovementMethod(new ScrollingMovementMethod());

        // Determine billing key
        billingKey = HashUtils.decode(AppUtils.getEncodedBillingKey());

        // Determine if specific source of subscription request
        if (getIntent() != null && (getIntent().getExtras() != null) && getIntent().getExtras().containsKey(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY)) {
            // The source type as given by the caller; it picks the page list, the starting page
            // and the analytics codes.
            sourceType = getIntent().getExtras().getInt(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY);
            // Reading the offer code assumes "jsonSubOfferData" was supplied too; without it
            // subscriptionOfferData is null here.
            offerCode = subscriptionOfferData.getOfferCode();
        }

        // Specify if subscription intent came from special offer
        if (sourceType == 7 && AppUtils.pendingPromo != null) {
            // Source 7 with a pending promo counts as coming from the special offer, which changes
            // the auto-renew page and the starting page.
            fromSpecialOffer = true;
            // The promo's plan replaces the one from the intent for the back and pending checks,
            // but the offer list built above stays as it was.
            subscriptionOfferData = AppUtils.pendingPromo.getSubscriptionPlan();
        }

        // Determine whether close button should be displayed. Prevent close when pending
        if (subscriptionOfferData != null && (subscriptionOfferData.isPending())) {
            // Hiding the close button, together with onBackPressed, keeps the user on this screen
            // while the plan is pending.
            buttonClose.setVisibility(View.GONE);
        }

        // Prices load before the pager is built; they do not depend on it.
        loadInventoryFromCache();

        // Also creates the handler that onResume uses to start auto-scroll.
        setupViewPager();

        // Report for analytics
        ApiClient.getInstance(this).reportSubscriptionView(2, offerCode, getSourceAnalyticsCode(), getPageAnalyticsCode());
    }

    /**
     * Disposes the billing helper and nulls it so billing callbacks arriving later stop at their
     * null checks, and unregisters the inventory receiver.
     */
    @Override
    public void onDestroy() {
        AppUtils.logDebug(TAG, "Destroying helper.");
        try {
            if (billingHelper != null) {
                // Guarded so a disposal failure still lets the receiver be unregistered and
                // super.onDestroy run.
                billingHelper.dispose();

                billingHelper = null;
            }
        } catch (Exception e) {
            // Nothing to handle
        }

        // Unregister receiver for subscription options
        try {
            // Unregistration is guarded because the receiver may already have been removed by
            // loadInventoryFromCache.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
        } catch (Exception e) {
            // Nothing to handle
        }
        super.onDestroy();
    }

    /**
     * Stops auto-scroll while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
        super.onPause();
    }

    /**
     * Restarts auto-scroll after a ten-second delay; on first start the handler already exists
     * because onCreate ran setupViewPager.
     */
    @Override
    protected void onResume() {
        if (handler != null) {
            handler.postDelayed(autoScrollRunnable, autoScrollDelayMillis);
        }
        super.onResume();
    }

    /**
     * Hides the navigation bar again each time the window regains focus, since it can reappear
     * while focus is elsewhere.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppUtils.setNavigationBarVisible(this.getWindow().getDecorView(), false);
        }
    }

    /**
     * Pager adapter backed by a fixed list of fragments
     */
    public class SubscriptionPagerAdapter extends FragmentPagerAdapter {

        /**
         * The page list built in setupViewPager; its size is what getCount reports and what the
         * infinite wrapper loops over.
         */
        private ArrayList<Fragment> fragments;

        /**
         * Keeps the given list itself, so its order is the page order.
         */
        public SubscriptionPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);

            this.fragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for a position in 0 to getCount minus one.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            // The real page count; the wrapper reports it through getRealCount, which auto-scroll
            // and setupViewPager use.
            return this.fragments.size();
        }
    }
}
