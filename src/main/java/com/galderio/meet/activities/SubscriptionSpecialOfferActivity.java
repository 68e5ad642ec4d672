/*
 * Shows a subscription special offer built from a JSON SubscriptionPlan in the launching intent,
 * prices it from cached or live billing inventory, and runs the subscription purchase. onCreate
 * parses the plan, starts an animated premium counter, and either fills the prices from
 * AnalyticsManager's cached inventory or calls initBilling, which sets up BillingHelper, queries
 * the SKUs and calls updatePrices. A purchase tap goes through onPurchaseButtonClicked to
 * startPurchaseFlow, and the billing result returns through onActivityResult to
 * purchaseFinishedListener. A new or already owned subscription is sent to the server by
 * updateSubscription, which refreshes the session, profile and app config and then finishes with
 * RESULT_OK. The purchase fields (subscribed, autoRenewEnabled, currentSku, orderId,
 * developerPayload, purchaseTime) are shared state: the inventory and purchase callbacks write
 * them, and startPurchaseFlow and updateSubscription read them.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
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
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AnalyticsManager;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SubscriptionSpecialOfferActivity extends Activity implements View.OnClickListener{
    /**
     * ButterKnife fills these view fields in onCreate, after setContentView; they are null before
     * that, so nothing may touch them earlier.
     */
    @BindView(R.id.buttonNotAcceptOffer)
    Button buttonNotAcceptOffer;
    @BindView(R.id.subscriptionPurchaseButton)
    Button subscriptionPurchaseButton;
    @BindView(R.id.subscriptionAcceptPurchaseButton)
    Button subscriptionAcceptPurchaseButton;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.textViewOfferDetail)
    TextView textViewOfferDetail;
    @BindView(R.id.textviewSecondOfferDetail)
    TextView textviewSecondOfferDetail;
    @BindView(R.id.textViewOfferPremiumCount)
    TextView textViewOfferPremiumCount;

    @BindView(R.id.textviewOfferPriceMonthly)
    TextView textviewOfferPriceMonthly;

    @BindView(R.id.textviewOfferPriceMonthly2)
    TextView textviewOfferPriceMonthly2;
    @BindView(R.id.closeButton)
    AppCompatImageButton closeButton;
    @BindView(R.id.imageViewBackground)
    ImageView imageViewBackground;
    @BindView(R.id.constraintLayoutFirstPage)
    ConstraintLayout constraintLayoutFirstPage;
    @BindView(R.id.constraintLayoutSecondPage)
    ConstraintLayout constraintLayoutSecondPage;
    @BindView(R.id.constraintLayoutMain)
    ConstraintLayout constraintLayoutMain;
    @BindView(R.id.scrollviewSecondPage)
    NestedScrollView scrollviewSecondPage;

    /**
     * Offer source string taken from the plan and passed unchanged to every ApiClient tracking
     * call.
     */
    private String offerSource;

    /**
     * Log tag for every AppUtils.logDebug call in this class.
     */
    static final String TAG = SubscriptionSpecialOfferActivity.class.getSimpleName();
    /**
     * SKU that is bought, priced and checked for ownership; it is added to every inventory query
     * without a null check.
     */
    private String subscriptionSku;
    /**
     * Optional second SKU whose price is shown beside the subscription price; when it is empty and
     * subscriptionSku is not, onCreate sets isMonthlyOnly.
     */
    private String primarySku;
    /**
     * Value shown by startPremiumCounter; it grows by premiumIncrement on each tick.
     */
    private long premiumCount;
    private String userName;
    /**
     * Counter tick period in milliseconds, converted in onCreate from the plan's seconds.
     */
    private int refreshIntervalMs;
    private int premiumIncrement;
    /**
     * Set when the inventory shows subscriptionSku already owned or a purchase of it completes;
     * together with autoRenewEnabled it stops startPurchaseFlow from launching a second purchase.
     */
    boolean subscribed = false;
    private boolean isMonthlyOnly;
    private BillingHelper billingHelper;
    /**
     * These start as empty strings, so the isEmpty checks in startPurchaseFlow work before any
     * purchase is known. They are filled from an owned Purchase in initBilling or a new one in
     * purchaseFinishedListener, and updateSubscription sends them to the server.
     */
    String currentSku = "";
    String orderId = "";
    String purchaseToken;
    String developerPayload = "";
    String purchaseTime = "";
    boolean autoRenewEnabled = false;

    /**
     * Read from the intent under SubscriptionActivity.SOURCE_BUNDLE_ID_KEY; it stays 0 when the
     * extra is absent.
     */
    private int entryPoint = 0;
    /**
     * Drives the premium counter; onDestroy cancels it.
     */
    private Timer countdownTimer;
    /**
     * Parsed plan. When it is null, onBackPressed and declineOffer fall back to a plain close.
     */
    private SubscriptionPlan offerData;
    /**
     * Details of subscriptionSku from the cache or the inventory; updateSubscription also reads
     * its intro price and price micros.
     */
    private SkuDetails skuDetails;
    /**
     * Never reassigned in this class, so every tracking call sends 0.
     */
    private int sourceIndex = 0;
    /**
     * Set to 3 or 4 by onPurchaseButtonClicked, depending on the button tapped, and reported by
     * trackPurchaseAttempt; it is 0 until a button is tapped.
     */
    private int purchaseAction = 0;
    /**
     * Hash of the device id, computed in onCreate before any BillingHelper is built and passed to
     * its constructor.
     */
    private String payload;

    /**
     * Maps entryPoint to the code sent with each offer tracking call. For example, entryPoint 1
     * gives 3, 3 gives 1, and both 5 and 6 give 5; any value without a case, including the default
     * 0, yields 0.
     */
    private int getOfferCode()
    {
        int offer = 0;
        switch (entryPoint)
        {
            case 1:
                offer = 3;
                break;
            case 2:
                offer = 2;
                break;
            case 3:
                offer = 1;
                break;
            case 4:
                offer = 4;
                break;
            case 5:
            case 6:
                offer = 5;
                break;
            case 7:
                offer = 6;
                break;
            case 11:
                offer = 8;
                break;
            case 12:
                offer = 9;
                break;
        }
        return offer;
    }
    // Listener that's called when a purchase flow finishes
    BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            // Runs after onActivityResult hands the billing result to the helper.
            AppUtils.logDebug(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            // When there is no helper and the activity is alive, the progress indicator is
            // dismissed and the result is dropped.
            if (billingHelper == null && !isDestroyed()) { AppUtils.dismissProgress(); return; }
            // A failure on a live activity shows an alert, is reported, and ends the flow. The
            // reporting sits in a try that discards exceptions, so a reporting problem cannot skip
            // dismissing the progress indicator.
            if (result.isFailure() && !isDestroyed()) {
                // -1005: purchase cancelled by the user
                if (result.getResponseCode() != -1005)
                    showErrorMessage(getString(R.string.message_purchase_error) + " " + result.getMessage());
                try {
                    CrashReporter.getInstance(SubscriptionSpecialOfferActivity.this).logError("(SubSpecial)Subscription P Error: " + result.getResponseCode() + " " + result.getMessage());
                    HashMap<String, Object> dictionary = new HashMap<>();
                    dictionary.put("desc",result.getMessage());
                    Analytics.getInstance().trackEvent(1,dictionary);
                }catch (Exception e){}
                AppUtils.dismissProgress();
                return;
            }

            // Only a purchase of subscriptionSku is acted on. Its details are copied into the
            // shared fields and sent by updateSubscription(true) as a new purchase, and then the
            // AnalyticsManager cache is cleared.
            if(purchase.getSku().equals(subscriptionSku)) { // process any subscription
                AppUtils.logDebug(TAG, "Subscription purchased.");
                subscribed = true;
                autoRenewEnabled = purchase.isAutoRenewing();
                currentSku = purchase.getSku();
                orderId = purchase.getOrderId();
                purchaseTime = purchase.getPurchaseTime();
                developerPayload = purchase.getDeveloperPayload();
                purchaseToken = purchase.getPurchaseToken();
                AppUtils.logDebug(TAG, String.format("%s %s %s",purchase.getOrderId(), purchase.getSku(), purchase.getDeveloperPayload()));
                updateSubscription(true);
                try {
                    AnalyticsManager.getInstance(SubscriptionSpecialOfferActivity.this).clearCache();
                } catch (Exception e) { }
            }
        }
    };
    // This callback is when we get a result from the new activity.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppUtils.logDebug(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Until billing has been set up, results are not forwarded, not even to super.
        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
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
    public void onBackPressed(){
        // Without a parsed offer, back behaves normally.
        if(offerData == null)
            super.onBackPressed();
        else{
            if(offerData.hasTwoPages()){ // pressing back button on first page should bring second page
                // This only acts while the first page is visible: it hides the first page and the
                // background, recolors the root, shows the second page and tracks the switch. Back
                // on the second page does nothing.
                if(constraintLayoutFirstPage != null && constraintLayoutFirstPage.getVisibility() == View.VISIBLE){
                    imageViewBackground.setVisibility(View.GONE);
                    constraintLayoutFirstPage.setVisibility(View.GONE);
                    constraintLayoutMain.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                    scrollviewSecondPage.setVisibility(View.VISIBLE);
                    ApiClient.getInstance(this).trackOfferAction(3, offerSource, getOfferCode(), sourceIndex);
                    ApiClient.getInstance(this).trackOfferView(4, offerSource, getOfferCode(), sourceIndex);
                }
            }
            else if(offerData.hasTwoPages() == false && offerData.isMandatory() == false){
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Views are told apart by identity; they are the four registered in bindClickListeners.
        if (v == buttonNotAcceptOffer){
            declineOffer();
        } else if(v == subscriptionPurchaseButton || v == subscriptionAcceptPurchaseButton){
            onPurchaseButtonClicked(v); // does purchaseaction
        } else if(v == closeButton){
            closeScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is applied before the layout is set, and onWindowFocusChanged applies it
        // again.
        AppUtils.setFullscreen(getWindow().getDecorView(), false);
        setContentView(R.layout.activity_subscription_special_offer);
        // Binding must come before bindClickListeners, which dereferences the bound buttons.
        ButterKnife.bind(this);
        bindClickListeners();
        if(getIntent().getExtras() == null || getIntent().hasExtra("jsonSubOfferData") == false) // if there is no offer data
           finish();
        else{
            // The extra is a JSON string that Gson parses into a SubscriptionPlan.
            this.offerData = new Gson().fromJson(getIntent().getExtras().getString("jsonSubOfferData"), new TypeToken<SubscriptionPlan>(){}.getType());
            if(offerData != null){
                primarySku = this.offerData.getOffer().getPrimarySku();
                subscriptionSku = this.offerData.getOffer().getSubscriptionSku();
                // Both SKUs present selects the two-price layout, and only subscriptionSku selects
                // isMonthlyOnly. With neither, the field keeps its default of false.
                if(!AppUtils.isNullOrEmpty(primarySku) && !AppUtils.isNullOrEmpty(subscriptionSku)){
                    isMonthlyOnly = false;
                } else if(!AppUtils.isNullOrEmpty(subscriptionSku)){
                    isMonthlyOnly = true;
                }
                userName = this.offerData.getOffer().getUserName();
                premiumCount = this.offerData.getOffer().getCounters().getPremiumCount();
                refreshIntervalMs = this.offerData.getOffer().getCounters().getRefreshIntervalSeconds() * 1000; // convert to ms
                premiumIncrement = this.offerData.getOffer().getCounters().getPremiumIncrement();
                offerSource = this.offerData.getOfferSource();
                // A mandatory offer hides the decline button, which matches declineOffer refusing
                // to close it.
                if(this.offerData.isMandatory())
                    buttonNotAcceptOffer.setVisibility(View.GONE);
            }
            TextView textView = (TextView) findViewById(R.id.textviewSubOfferTC);
            // The terms text scrolls inside its own view.
            textView.setMovementMethod(new ScrollingMovementMethod());
            textViewUserName.setText(AppUtils.combineText(String.format(getString(R.string.text_specialoffer_summary), userName ), getString(R.string.guest_infinity_symbol)));
            textViewOfferDetail.setText(AppUtils.combineText(getString(R.string.text_subscribenow_weekpass), getString(R.string.text_getset_ready)));
            textviewSecondOfferDetail.setText(AppUtils.combineText(getString(R.string.subscribeview_description_summary), getString(R.string.active_users)));
            // The counter values read above must be set before this call, because the first tick
            // runs at once.
            startPremiumCounter();
            // payload must exist before loadCachedInventory, which can call initBilling and pass
            // payload into the new BillingHelper.
            payload = HashUtils.hash(AppUtils.getDeviceId());
            loadCachedInventory();
            // entryPoint is read before trackOfferView, which needs it through getOfferCode.
            if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY))
            this.entryPoint = getIntent().getExtras().getInt(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY);
            ApiClient.getInstance(this).trackOfferView(3, offerSource, getOfferCode(),sourceIndex);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the TimerTask from posting more counter updates to the views of a
        // destroyed activity.
        if(countdownTimer != null)
            countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is reapplied each time the window regains focus, with the same false flag
        // used in onCreate.
        if (hasFocus)
            AppUtils.setFullscreen(getWindow().getDecorView(), false);
    }

    void declineOffer(){
        // The decline is tracked even for a mandatory offer, where the screen then stays open.
        ApiClient.getInstance(this).trackOfferAction(4, offerSource, getOfferCode(), sourceIndex);
        if(this.offerData == null || this.offerData.isMandatory() == false) // if mandatory, then don't allow to close it
           finish();
    }

    void closeScreen(){
       // Closes in every case, including a mandatory offer, unlike declineOffer.
       finish();
    }

    /**
     * Each call builds a new BillingHelper and replaces any earlier one. startPurchaseAfterLoad
     * decides whether a purchase launches once the inventory arrives and no owned subscription is
     * found.
     */
    private void initBilling(Boolean startPurchaseAfterLoad) {
        // Create the helper, passing it our context and the payload
        AppUtils.logDebug(TAG, "Creating IAB helper.");
        billingHelper = new BillingHelper(this, payload);
        billingHelper.setDebugLogging(AppUtils.isDebugMode());

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        AppUtils.logDebug(TAG, "Starting setup.");
        // The progress shown here is dismissed by the failure branches below, after an owned
        // subscription is found, on a startup query, or by the purchase flow when one starts.
        AppUtils.showProgress(this);
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, "Setup finished.");
                // A failed setup on a live activity is reported, and then the screen closes with a
                // toast.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if (!isDestroyed()) {
                        try {
                            CrashReporter.getInstance(SubscriptionSpecialOfferActivity.this).logError("(SubSpecial)Subscription S Error: " + result.getResponseCode() + " " + result.getMessage());
                            HashMap<String, Object> dictionary = new HashMap<>();
                            dictionary.put("desc",result.getMessage());
                            Analytics.getInstance().trackEvent(1,dictionary);
                        } catch (Exception e) { }
                        AppUtils.dismissProgress();
                        AppUtils.showToast(SubscriptionSpecialOfferActivity.this, String.format("%s: %s", getString(R.string.message_purchase_error), result.getMessage()), Toast.LENGTH_LONG);
                        finish();
                    }
                    return;
                }

                // A null helper at callback time stops any further work.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                AppUtils.logDebug(TAG, "Setup successful. Querying inventory.");
                if (!isDestroyed() && billingHelper.isDisposed() == false) {
                    try {
                        //Lets get the subscriptions
                        ArrayList<String> skuList = new ArrayList<>();
                        // The query asks for primarySku only when it is not null; subscriptionSku
                        // is always added.
                        if (primarySku != null)
                            skuList.add(primarySku);
                        skuList.add(subscriptionSku);
                        billingHelper.queryInventoryAsync(true, null, skuList, new BillingHelper.OnInventoryQueryListener() {
                            @Override
                            public void onInventoryQueried(BillingResult result, Inventory inv) {
                                AppUtils.logDebug(TAG, "Query inventory finished.");
                                if (billingHelper == null) return;

                                // Query failed or returned nothing: show an error and quit.
                                if (result.isFailure() || inv == null) {
                                    if (!isDestroyed()) {
                                        AppUtils.dismissProgress();
                                        AppUtils.showToast(SubscriptionSpecialOfferActivity.this, getString(R.string.message_purchase_error), Toast.LENGTH_LONG);
                                        finish();
                                    }
                                    return;
                                }

                                AppUtils.logDebug(TAG, "Query inventory was successful.");

                                // Prices are drawn before ownership is checked, so they appear
                                // even when an owned subscription is then sent to the server.
                                if (!isDestroyed() && billingHelper.isDisposed() == false) {
                                    // update the UI
                                    SkuDetails weeklySkuDetails = null;
                                    if (primarySku != null) {
                                        weeklySkuDetails = inv.getSkuDetails(primarySku);
                                    }
                                    skuDetails = inv.getSkuDetails(subscriptionSku);
                                    updatePrices(skuDetails, weeklySkuDetails);

                                    // Check whether the subscription is already owned
                                    Purchase mSubscription = inv.getPurchase(subscriptionSku);
                                    // An owned subscription is treated as a restore. Its details
                                    // replace the shared purchase fields,
                                    // updateSubscription(false) registers it with the server
                                    // again, and then subscribed is set.
                                    if (mSubscription != null) {
                                        orderId = mSubscription.getOrderId();
                                        currentSku = mSubscription.getSku();
                                        developerPayload = mSubscription.getDeveloperPayload();
                                        purchaseTime = mSubscription.getPurchaseTime();
                                        autoRenewEnabled = mSubscription.isAutoRenewing();
                                        purchaseToken = mSubscription.getPurchaseToken();
                                        AppUtils.logDebug(TAG, "Current sub: " + mSubscription.getSku() + " IsAutoRenewEnabled: " + mSubscription.isAutoRenewing());
                                        AppUtils.dismissProgress();
                                        //Update subscription
                                        updateSubscription(false);
                                        subscribed = true;
                                    } else {
                                        // With no owned subscription, a query started by a button
                                        // tap goes on to startPurchaseFlow, which keeps the
                                        // progress indicator up; a startup query just dismisses
                                        // it.
                                        if(startPurchaseAfterLoad){
                                            startPurchaseFlow();
                                        } else
                                            AppUtils.dismissProgress();
                                    }
                                }
                            }
                        });
                    }catch (Exception e){
                        // Any exception while starting the query closes the screen with the
                        // general billing error.
                        if (!isDestroyed()) {
                            AppUtils.showToast(SubscriptionSpecialOfferActivity.this, getString(R.string.billing_error_common), Toast.LENGTH_LONG);
                            finish();
                        }
                    }
                }
            }
        });
    }
    private void bindClickListeners(){
        // All four views route to onClick, which tells them apart.
        buttonNotAcceptOffer.setOnClickListener(this);
        subscriptionPurchaseButton.setOnClickListener(this);
        subscriptionAcceptPurchaseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Records which purchase button started the purchase, then sets billing up if needed.
     * initBilling(true) goes on to startPurchaseFlow once the inventory loads, unless the
     * subscription is already owned.
     */
    void onPurchaseButtonClicked(View v) {
        if(v.equals(subscriptionPurchaseButton)) // purchase button from offer page
            purchaseAction = 3;
        else if(v.equals(subscriptionAcceptPurchaseButton)) // purchase button from repeater page
            purchaseAction = 4;

        if(billingHelper == null){
            initBilling(true);
        }else
            startPurchaseFlow();
    }

    /**
     * There are two modes. With both SKUs, the primarySku price is struck through beside the
     * subscription price. In isMonthlyOnly mode, the subscription's original and current prices
     * are compared, or the plain price is shown when there is no original price.
     */
    private void updatePrices(SkuDetails subscriptionDetails, SkuDetails weeklyDetails) {
        if (isMonthlyOnly == false) {
            if (weeklyDetails != null && subscriptionDetails != null) {
                String discount = null;
                String monthlyCost = null;
                // Uses the first configured locale. For languages whose code starts with "ar", the
                // two prices are passed to the same format string in reverse order.
                Locale currentLocale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
                if(currentLocale != null && !AppUtils.isNullOrEmpty(currentLocale.getLanguage())){
                    if(currentLocale.getLanguage().startsWith("ar"))
                        discount = String.format(getString(R.string.subscription_discount_text), subscriptionDetails.getPrice(), weeklyDetails.getPrice());
                    else
                        discount = String.format(getString(R.string.subscription_discount_text), weeklyDetails.getPrice(), subscriptionDetails.getPrice());
                }
                Spannable discountText = new SpannableString(discount);
                StrikethroughSpan weeklyStychthrough = new StrikethroughSpan();
                // The strikethrough covers the first occurrence of the primarySku price in the
                // formatted text. For example, with "$2.99" and "$7.99" both in the text and
                // "$2.99" as the primarySku price, only the five characters of "$2.99" get the
                // span.
                int startStrike = discount.indexOf(weeklyDetails.getPrice());
                discountText.setSpan(weeklyStychthrough, startStrike, startStrike + weeklyDetails.getPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subscriptionPurchaseButton.setText(discountText);
                subscriptionAcceptPurchaseButton.setText(discountText);
                // The monthly cost line passes the two prices in the opposite order to the
                // discount line, with the same "ar" swap.
                if(currentLocale != null && !AppUtils.isNullOrEmpty(currentLocale.getLanguage())){
                    if(currentLocale.getLanguage().startsWith("ar"))
                        monthlyCost = String.format(getString(R.string.subscription_monthlycost_text), weeklyDetails.getPrice(), subscriptionDetails.getPrice());
                    else
                        monthlyCost = String.format(getString(R.string.subscription_monthlycost_text), subscriptionDetails.getPrice(), weeklyDetails.getPrice());
                }
                textviewOfferPriceMonthly.setText(monthlyCost);
                textviewOfferPriceMonthly2.setText(monthlyCost);
            } else {
                // Without both details the prices are not drawn; a fresh billing setup with its
                // inventory query starts instead.
                initBilling(false);
            }
        } else {
            if (subscriptionDetails != null) {
                //Set the supscription details
                if(! AppUtils.isNullOrEmpty(subscriptionDetails.getOriginalPrice())){
                    String discount = null;
                    String monthlyCost = null;
                    Locale currentLocale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
                    if(currentLocale != null && !AppUtils.isNullOrEmpty(currentLocale.getLanguage())){
                        if(currentLocale.getLanguage().startsWith("ar"))
                            discount = String.format(getString(R.string.subscription_discount_text), subscriptionDetails.getOriginalPrice(), subscriptionDetails.getPrice());
                        else
                            discount = String.format(getString(R.string.subscription_discount_text), subscriptionDetails.getPrice(), subscriptionDetails.getOriginalPrice());
                    }
                    Spannable discountText = new SpannableString(discount);
                    StrikethroughSpan weeklyStychthrough = new StrikethroughSpan();
                    // In this mode the span covers the current price, found at its first
                    // occurrence in the formatted string.
                    int startStrike = discount.indexOf(subscriptionDetails.getPrice());
                    discountText.setSpan(weeklyStychthrough, startStrike, startStrike + subscriptionDetails.getPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subscriptionPurchaseButton.setText(discountText);
                    subscriptionAcceptPurchaseButton.setText(discountText);
                    if(currentLocale != null && !AppUtils.isNullOrEmpty(currentLocale.getLanguage())){
                        if(currentLocale.getLanguage().startsWith("ar"))
                            monthlyCost = String.format(getString(R.string.subscription_monthlycost_text), subscriptionDetails.getPrice(), subscriptionDetails.getOriginalPrice());
                        else
                            monthlyCost = String.format(getString(R.string.subscription_monthlycost_text), subscriptionDetails.getOriginalPrice(), subscriptionDetails.getPrice());
                    }
                    textviewOfferPriceMonthly.setText(monthlyCost);
                    textviewOfferPriceMonthly2.setText(monthlyCost);
                } else {
                    subscriptionPurchaseButton.setText(subscriptionDetails.getPrice());
                    subscriptionAcceptPurchaseButton.setText(subscriptionDetails.getPrice());
                    textviewOfferPriceMonthly.setText(subscriptionDetails.getPrice());
                    textviewOfferPriceMonthly2.setText(subscriptionDetails.getPrice());
                }
            }
        }
    }

    /**
     * Start purchase flow for subscription
     */
    public void startPurchaseFlow() {
        try {
            // The attempt is tracked before any check, so it is counted even when the flow stops
            // early; a tracking exception is ignored.
            ApiClient.getInstance(this).trackPurchaseAttempt(purchaseAction, offerSource, getOfferCode(), sourceIndex);
        }catch (Exception e){}
        // While another billing operation is running, the tap does nothing.
        if (billingHelper.isAsyncInProgress()) {
            return;
        }

        if (!billingHelper.isSubscriptionSupported()) {
            AppUtils.showToast(this, getString(R.string.message_purchase_error), Toast.LENGTH_LONG);
            return;
        }

        // An auto-renewing subscription is not bought again. It is only sent to the server again
        // when orderId, currentSku and developerPayload are all known.
        if (subscribed && autoRenewEnabled) {
            AppUtils.logDebug(TAG, "Current sub: " + currentSku + " IsAutoRenewEnabled: " + autoRenewEnabled);

            //Update subscription
            if (orderId.isEmpty() == false &&
                    currentSku.isEmpty() == false &&
                    developerPayload.isEmpty() == false) {
                updateSubscription(false);
            }
        } else {
            // The progress may already be showing when this runs from the initBilling inventory
            // callback, so it is only shown when absent.
            if (!AppUtils.isProgressShowing())
                AppUtils.showProgress(this);
            // Each launch passes a fresh random UUID to launchSubscriptionFlow.
            String signature = UUID.randomUUID().toString();
            List<String> oldSKUs = null;
            if (TextUtils.isEmpty(currentSku) == false) {
                // The user currently has a valid subscription, any purchase action is going to
                // replace that subscription
                oldSKUs = new ArrayList<>();
                oldSKUs.add(currentSku);
            }
            AppUtils.logDebug(TAG, "Launching purchase flow for subscription.");
            try {
                // The outcome returns through onActivityResult to purchaseFinishedListener, which
                // is passed here.
                billingHelper.launchSubscriptionFlow(this, subscriptionSku, "subs",
                        oldSKUs, 10001, purchaseFinishedListener, signature);
            } catch (Exception ex) {
                // A launch failure on a live activity closes the screen with the general billing
                // error.
                if (!isDestroyed()) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(this, getString(R.string.billing_error_common), Toast.LENGTH_LONG);
                    finish();
                }
            }
        }
    }

    /**
     * The timer thread only posts to the UI thread, where the count is shown and then increased,
     * so the first tick shows the starting value. Example: start 1200000, increment 3, 5 seconds
     * (5000 ms): the text shows 1,200,000 at once, 1,200,003 after 5000 ms and 1,200,006 after
     * 10000 ms.
     */
    private void startPremiumCounter(){
        countdownTimer = new Timer();
        // The task runs with no initial delay and then at a fixed rate; java.util.Timer rejects a
        // period that is not positive.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Separators come from the default locale, and the pattern groups digits
                        // in threes, so 1234567 becomes "1,234,567" in an English locale.
                        DecimalFormat decimalFormat = new DecimalFormat(
                                "#,###,###",
                                new DecimalFormatSymbols(Locale.getDefault())
                        );
                        String formatted = decimalFormat.format(premiumCount);
                        // Both the count label text and the combined label get the same formatted
                        // number.
                        textViewOfferPremiumCount.setText(AppUtils.combineText(String.format(getString(R.string.text_offer_countlabel2), formatted), String.format(getString(R.string.text_offer_countlabel1), formatted)));
                        premiumCount += premiumIncrement;
                    }
                });
            }
        }, 0, refreshIntervalMs);
    }

    private void loadCachedInventory(){
        try{
            Inventory cachedInventory = AnalyticsManager.getInstance(this).getCachedInventory();
            // A missing cache, or a cache without subscriptionSku, falls back to a live query
            // through initBilling(false).
            if(cachedInventory == null || cachedInventory.getSkuDetails(subscriptionSku) == null) {
                initBilling(false);
                return;
            }
            AppUtils.logDebug(TAG, "Inventory got from cache.");
            // On a cache hit no BillingHelper is created yet; onPurchaseButtonClicked builds one
            // on the first tap.
            skuDetails = cachedInventory.getSkuDetails(subscriptionSku);
            SkuDetails weeklySkuDetails = null;
            if (primarySku != null) {
                weeklySkuDetails = cachedInventory.getSkuDetails(primarySku);
            }
            updatePrices(skuDetails, weeklySkuDetails);
        } catch (NullPointerException e){
            if (!isDestroyed()) {
                AppUtils.showToast(this, getString(R.string.billing_error_common), Toast.LENGTH_LONG);
                finish();
            }
        }
    }

    /**
     * isPurchased is true for a purchase that has just completed and false for sending an owned
     * one again. It selects the analytics events and whether the purchase is logged through
     * CrashReporter.logPurchase.
     */
    private void updateSubscription(Boolean isPurchased){
        if(isPurchased == false) {
            try {
                Analytics.getInstance().trackEvent(23, null);
            } catch (Exception e) {}
        }
        AppUtils.showProgress(SubscriptionSpecialOfferActivity.this);
        // The SKU is stored in preferences before the server call, whatever its outcome.
        AppPreferences.getInstance(this).setLastSku(currentSku);
        // The intro price is sent only when skuDetails is known; otherwise it is null.
        ApiClient.getInstance(SubscriptionSpecialOfferActivity.this).subscribe(orderId, currentSku, developerPayload, purchaseTime, skuDetails != null ? skuDetails.getIntroPrice() : null, -1, -1, new ApiClient.OnSubscriptionUpdateListener() {
            @Override
            public void onError(ApiResponse result) {
                try
                {
                    // The error message is attached only when a response exists, and the analytics
                    // event differs for new and repeated purchases.
                    HashMap<String, Object> dictionary = null;
                    if(result != null){
                        dictionary = new HashMap<>();
                        dictionary.put("desc",result.getErrorMessage());
                    }
                    Analytics.getInstance().trackEvent(isPurchased ? 3 : 24,dictionary);
                }catch (Exception e){}
                // Only a non-empty error on a live activity dismisses the progress and shows the
                // alert; every other error returns here.
                if(result == null || result.getErrorMessage() == null || result.getErrorMessage().isEmpty() || isDestroyed())
                    return;
                AppUtils.dismissProgress();
                AppUtils.logDebug(TAG, "updateSubscription:error" + result.toString());
                showErrorMessage(result.getErrorMessage());
            }

            @Override
            public void onSuccess(SubscriptionResult result) {
                // Without data, the session's access token, session token and device info are
                // cleared.
                if (result.getData() != null) {
                    UserSession.getInstance().setAccessToken(result.getData().getAccessToken());
                    UserSession.getInstance().setSessionToken(result.getData().getSessionToken());
                    UserSession.getInstance().setDeviceInfo(result.getData().getDeviceInfo());
                    AppConfig.saveAccessToken(result.getData().getAccessToken(), SubscriptionSpecialOfferActivity.this);
                } else {
                    UserSession.getInstance().setAccessToken(null);
                    UserSession.getInstance().setSessionToken(null);
                    UserSession.getInstance().setDeviceInfo(null);
                }
                try {
                    // Purchase logging runs only for a new purchase the server accepted, and the
                    // external events are skipped in debug builds. Exceptions here are discarded,
                    // so clearing the pending purchase and the refresh below still run.
                    if(isPurchased && result != null && result.isSuccess()){
                        if(AppUtils.isDebugMode() == false){
                            Bundle params = null;
                            CrashReporter.getInstance(SubscriptionSpecialOfferActivity.this).logEvent("InappPurchaseSubscription", params);
                            AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                            Adjust.trackEvent(adjustEvent);
                        }
                        AppPreferences.getInstance(SubscriptionSpecialOfferActivity.this).setPurchaseCompleted(true);
                        // Micros become currency units by dividing by 1,000,000. For example,
                        // 4990000 becomes 4.99, is formatted as "4.99" and is logged as a Double.
                        float price = skuDetails.getPriceMicros() / 1000000f;
                        DecimalFormat formatter = new DecimalFormat("0.00");
                        String formatted = formatter.format(price);
                        CrashReporter.getInstance(SubscriptionSpecialOfferActivity.this).logPurchase(currentSku, orderId, skuDetails.getSku(), Double.valueOf(formatted));
                    }
                } catch (Exception e){}

                // Purchase completed. Clear pending purchase from preference
                AppPreferences.getInstance(SubscriptionSpecialOfferActivity.this).clearPendingPurchase();
                // The refresh chain ends the activity with RESULT_OK when the profile call
                // succeeds, or, after a loaded profile, when the config call returns either way.
                if (!isDestroyed()) {
                    // check the updates and refresh the screens
                    ApiClient.getInstance(SubscriptionSpecialOfferActivity.this).loadUserProfile(new ApiClient.ProfileCallback() {

                        @Override
                        public void onSuccess(ApiResponse response) {
                            if(isDestroyed() == false){
                                AppUtils.dismissProgress();
                                AppUtils.logDebug(TAG, "updateSubscription:success" + result.toString());
                                SubscriptionSpecialOfferActivity.this.setResult(RESULT_OK);
                                SubscriptionSpecialOfferActivity.this.finish();
                            }
                        }

                        @Override
                        public void onProfileLoaded(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean isSubscribed, boolean isAutoRenewEnabled) {
                            if(isDestroyed() == false){
                                UserSession.getInstance().setSessionToken(sessionToken);
                                UserSession.getInstance().setDeviceInfo(deviceInfo);
                                UserSession.getInstance().setAccessToken(accessToken);
                                UserSession.getInstance().setSubscribed(isSubscribed);
                                UserSession.getInstance().setAutoRenew(isAutoRenewEnabled);
                                AppConfig.saveAccessToken(accessToken, SubscriptionSpecialOfferActivity.this);
                                AppUtils.saveUserProfile(SubscriptionSpecialOfferActivity.this, userProfile);

                                ApiClient.getInstance(SubscriptionSpecialOfferActivity.this).loadAppConfig(new ApiClient.AppConfigCallback() {
                                    @Override
                                    public void onSuccess(ApiResponse result) {
                                        if(isDestroyed() == false){
                                            AppUtils.dismissProgress();
                                            SubscriptionSpecialOfferActivity.this.setResult(RESULT_OK);
                                            SubscriptionSpecialOfferActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void onError(AppConfig updatedConfig) {
                                        if(isDestroyed() == false){
                                            AppUtils.showConfigError(SubscriptionSpecialOfferActivity.this, updatedConfig);
                                            AppUtils.dismissProgress();
                                            SubscriptionSpecialOfferActivity.this.setResult(RESULT_OK);
                                            SubscriptionSpecialOfferActivity.this.finish();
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

    void showAlertDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The OK button has no listener, so tapping it only dismisses the dialog.
        builder.setNeutralButton(getResources().getString(R.string.button_ok), null);
        AppUtils.logDebug(TAG, "Showing alert dialog: " + message);
        builder.create().show();
    }

    void showErrorMessage(String message){
        // Every error alert in this class goes through here to showAlertDialog.
        showAlertDialog(message);
    }
}
