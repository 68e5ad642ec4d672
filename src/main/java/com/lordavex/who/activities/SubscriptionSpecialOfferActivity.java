/*
 * Shows a discounted subscription offer, drives its purchase through the in-app billing helper,
 * and reports the result to the backend before closing. onCreate reads the offer JSON from the
 * intent, fills the SKU ids and counter fields, starts the animated counter, and renders prices.
 * Prices come from a cached inventory when it already holds the promoted SKU; otherwise initIAB
 * sets up IabHelper and queries both SKUs. A purchase, new or already owned, ends in
 * verifyPurchase, which posts the token, refreshes coin info, profile and welcome settings, and
 * finishes with RESULT_OK. The mSubscription* fields are the shared state between the purchase
 * callbacks and verifyPurchase.
 */
package com.lordavex.who.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.databinding.DataBindingUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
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
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivitySpecialOfferBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SubscriptionDataManager;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class SubscriptionSpecialOfferActivity extends Hilt_SubscriptionSpecialOfferActivity implements View.OnClickListener {

    // Debug tag, for logging
    static final String TAG = "SubscriptionSpecialOfferActivity";
    /**
     * Request code handed to launchPurchaseFlow together with mPurchaseFinishedListener.
     */
    static final int RC_REQUEST = 10001;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    SubscriptionDataManager subscriptionDataManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    API repository;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    JsonSerializer jsonSerializer;
    /**
     * SKU details of the promoted subscription, set from either the cached or the queried
     * inventory; verifyPurchase reads its micros price and currency for purchase analytics.
     */
    private SkuDetails promotedSkuDetails;
    /**
     * Offer meta id from the deserialized offer data, passed unchanged to every screen view, exit
     * and attempt log call.
     */
    private String metaId;
    private IabHelper mHelper;
    /**
     * Filled in onCreate before startIAP, because initIAB passes it to the IabHelper constructor.
     */
    private String base64EncodedPublicKey;
    private String userName;
    /**
     * SKU whose price is struck through when both ids are present; it may be null, so every lookup
     * with it is guarded.
     */
    private String beforeDiscountSubID;
    /**
     * SKU that is actually bought; purchases of any other SKU are ignored by
     * mPurchaseFinishedListener.
     */
    private String promotedSubID;
    /**
     * True when only the promoted id is given, so the discount comes from that SKU's introductory
     * price instead of a second SKU.
     */
    private boolean shouldCheckIntroductoryPrice;
    /**
     * Current counter value, advanced by amount on each timer tick.
     */
    private long intial;
    /**
     * Timer period in milliseconds, the offer's speed multiplied by 1000 in onCreate.
     */
    private int speed;
    private int amount;
    private Timer timer;
    // Does the user have an active subscription?
    boolean mSubscribedActive = false;
    private ActivitySpecialOfferBinding binding;
    /**
     * The next four fields hold the purchase sent by verifyPurchase; they start as empty strings
     * so the isEmpty checks in onSubscriptionPurchaseClicked work before any purchase is seen.
     */
    String mSubscriptionSku = "";
    String mSubscriptionToken = "";
    String mSubscriptionDeveloperPayload = "";
    String mSubscriptionRawJson = "";
    boolean mAutoRenewEnabled = false;
    /**
     * Null when the intent JSON does not deserialize; onBackPressed and notAcceptClicked then act
     * as if no offer rules applied.
     */
    private APISubscriptionOfferData currentSubscriptionOfferData;
    /**
     * Value of the SUBSCRIPTION_SOURCE_BUNDLE_ID extra, mapped by getPageEnumForAnalytics; stays 0
     * when the extra is missing.
     */
    private int source = 0;
    /**
     * Stays 0 in this class and is passed as the last argument of every repository log call.
     */
    private int unknown = 0;
    String mOrderId;

    /**
     * Set by purchaseSubscriptionClicked to 3 or 4 depending on the tapped button and sent with
     * logSubscriptionScreenAttempt; it remains 0 until a purchase button is tapped.
     */
    private int screen_enum = 0;

    /**
     * Receives the outcome of launchPurchaseFlow: failures are logged and alerted, and a
     * successful purchase of the promoted SKU is copied into the mSubscription* fields and
     * verified.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.w("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (null == mHelper && !SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                GenericProgressDialog.INSTANCE.dismiss();
                return;
            }

            // Response -1005 skips the alert, yet the failure is still logged and the dialog
            // dismissed.
            if (result.isFailure() && !SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                // dont show error message if user cancels
                if (result.getResponse() != -1005) {
                    complain(getString(R.string.cannot_purchase) + " " + result.getMessage());
                }
                try {
                    analyticsManager.logCrashlyticsMessage("(SubSpecial)Subscription P Error: " + result.getResponse() + " " + result.getMessage());
                    HashMap<String, String> errorMap = new HashMap<>();
                    errorMap.put("desc", result.getMessage());
                    diagnosticManager.logDiagnostic(1, errorMap);
                } catch (Exception e) {
                }
                GenericProgressDialog.INSTANCE.dismiss();
                return;
            }
            // A purchase for any other SKU is ignored here, and the progress dialog stays as it
            // is.
            if (purchase != null && purchase.getSku().equals(promotedSubID)) {
                Timber.w("Subscription purchased.");
                mSubscribedActive = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                mSubscriptionSku = purchase.getSku();
                mSubscriptionToken = purchase.getToken();
                mSubscriptionRawJson = purchase.getOriginalJson();
                mSubscriptionDeveloperPayload = purchase.getDeveloperPayload();
                mOrderId = purchase.getOrderId();
                Timber.w(String.format("%s %s %s", purchase.getToken(), purchase.getSku(), purchase.getDeveloperPayload()));
                // Passing true makes verifyPurchase fire purchase analytics when the backend
                // reports the subscription active.
                verifyPurchase(true);
                try {
                    subscriptionDataManager.refresh();
                } catch (Exception e) {
                }

            }
        }
    };

    /**
     * Maps source to the page number sent with analytics; unknown values fall to 0 like case 0,
     * sources 5 and 6 share page 5, and no source yields page 7. For example, source 3 gives page
     * 1 and source 11 gives page 8.
     */
    private int getPageEnumForAnalytics() {
        int page;
        switch (source) {
            default:
            case 0:
                page = 0;
                break;
            case 3:
                page = 1;
                break;
            case 2:
                page = 2;
                break;
            case 1:
                page = 3;
                break;
            case 4:
                page = 4;
                break;
            case 5:
            case 6:
                page = 5;
                break;
            case 7:
                page = 6;
                break;
            case 11:
                page = 8;
                break;
            case 12:
                page = 9;
                break;
        }
        return page;
    }

    /**
     * Creates a fresh IabHelper, runs setup and then an inventory query for both SKUs, rendering
     * prices from the result. With launchPurchase true, the purchase flow starts once no existing
     * purchase is found; with false, only the dialog is dismissed.
     */
    private void initIAB(final Boolean launchPurchase) {
        Timber.w("Creating IAB helper.");
        // Each call replaces mHelper, and every later callback checks it against null because
        // onDestroy clears it.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);

        Timber.w("Starting setup.");
        GenericProgressDialog.INSTANCE.show(this);
        // The setup callback runs asynchronously, so each step re-checks isDestroyed and
        // isDisposed before touching views or the helper.
        mHelper.startSetup(result -> {
            Timber.w("Setup finished.");
            if (!result.isSuccess()) {
                if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                    try {
                        analyticsManager.logCrashlyticsMessage("(SubSpecial)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                        HashMap<String, String> errorMap = new HashMap<>();
                        errorMap.put("desc", result.getMessage());
                        diagnosticManager.logDiagnostic(1, errorMap);
                    } catch (Exception e) {
                    }
                    GenericProgressDialog.INSTANCE.dismiss();
                    ContextExtensionKt.showToast(this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), null, Toast.LENGTH_SHORT);
                    finish();
                }
                return;
            }
            // mHelper can become null between starting setup and this callback if the activity was
            // destroyed.
            if (mHelper == null) return;

            Timber.w("Setup successful. Querying inventory.");
            if (SubscriptionSpecialOfferActivity.this.isDestroyed() || mHelper.isDisposed()) return;
            try {
                // The before-discount SKU is added only when present; the promoted SKU is always
                // added, even when it is null.
                ArrayList<String> moreSkus = new ArrayList<>();
                if (beforeDiscountSubID != null) {
                    moreSkus.add(beforeDiscountSubID);
                }
                moreSkus.add(promotedSubID);
                // The first argument requests SKU details in addition to owned purchases, so both
                // SKUs' prices come back in inv.
                mHelper.queryInventoryAsync(true, null, moreSkus, (queryResult, inv) -> {
                    Timber.w("Query inventory finished.");
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) return;

                    // A failed or empty query closes the screen, since no price or purchase state
                    // can be shown.
                    if (queryResult.isFailure() || inv == null) {
                        if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                            GenericProgressDialog.INSTANCE.dismiss();
                            ContextExtensionKt.showToast(this, getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
                            finish();
                        }
                        return;
                    }

                    Timber.w("Query inventory was successful.");
                    if (SubscriptionSpecialOfferActivity.this.isDestroyed() || mHelper.isDisposed())
                        return;

                    // Stays null when there is no before-discount id, which sends
                    // initializeSubscriptionButtonText down the introductory-price path or back to
                    // initIAB.
                    SkuDetails firstOfferSku = null;
                    if (beforeDiscountSubID != null) {
                        firstOfferSku = inv.getSkuDetails(beforeDiscountSubID);
                    }

                    promotedSkuDetails = inv.getSkuDetails(promotedSubID);
                    initializeSubscriptionButtonText(promotedSkuDetails, firstOfferSku);

                    // an existing purchase of the promoted subscription is verified right away
                    Purchase mSubscribe = inv.getPurchase(promotedSubID);
                    // An owned promoted subscription is re-verified with the backend instead of
                    // being bought again; mSubscribedActive is set so later taps also verify
                    // instead of purchasing.
                    if (mSubscribe != null) {
                        mSubscriptionToken = mSubscribe.getToken();
                        mSubscriptionSku = mSubscribe.getSku();
                        mSubscriptionDeveloperPayload = mSubscribe.getDeveloperPayload();
                        mSubscriptionRawJson = mSubscribe.getOriginalJson();
                        mAutoRenewEnabled = mSubscribe.isAutoRenewing();
                        mOrderId = mSubscribe.getOrderId();
                        Timber.w("Current sub: " + mSubscribe.getSku() + " IsAutoRenewEnabled: " + mSubscribe.isAutoRenewing());

                        GenericProgressDialog.INSTANCE.dismiss();
                        verifyPurchase(false);
                        mSubscribedActive = true;
                    } else {
                        // True only when the helper was created from a purchase tap; a purchase
                        // requested before setup resumes here.
                        if (launchPurchase) {
                            onSubscriptionPurchaseClicked();
                        } else {
                            GenericProgressDialog.INSTANCE.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception thrown while starting the query closes the screen with a toast.
                if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                    ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });

    }

    /**
     * All four views share this activity as their listener; onClick tells them apart by reference.
     */
    private void initOnClicks() {
        binding.textviewNotAcceptOffer.setOnClickListener(this);
        binding.buttonSubscriptionTwoPriceOffer.setOnClickListener(this);
        binding.buttonAcceptOffer.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    protected void onDestroy() {
        // Stops the counter so its task no longer posts updates to the binding after destruction.
        if (timer != null) {
            timer.cancel();
        }
        // Disposing ends the billing connection; clearing mHelper is what the pending callbacks
        // test to stop early.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Back handling follows the offer flags: with a second offer, the first back press switches to
     * the second page; without one, back closes the screen only when the offer is not enforced.
     */
    @Override
    public void onBackPressed() {
        // Without offer data the activity behaves like a normal screen.
        if (currentSubscriptionOfferData == null) {
            super.onBackPressed();
        } else {
            // When the second page is already showing, back does nothing, so the user must use the
            // on-screen buttons.
            if (currentSubscriptionOfferData.isShowSecondOffer()) {
                // Hides the first page and background image, whitens the layout, shows the second
                // page, and logs exit of screen 3 and view of screen 4.
                if (binding != null && binding.constraintlayoutFirstPage.getVisibility() == View.VISIBLE) {
                    binding.imageviewBackground.setVisibility(View.GONE);
                    binding.constraintlayoutFirstPage.setVisibility(View.GONE);
                    binding.constraintlayoutMain.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    binding.scrollviewSecondPage.setVisibility(View.VISIBLE);
                    repository.logSubscriptionScreenExit(3, metaId, getPageEnumForAnalytics(), unknown);
                    repository.logSubscriptionScreenView(4, metaId, getPageEnumForAnalytics(), unknown);
                }
            } else if (!currentSubscriptionOfferData.isShowSecondOffer() && !currentSubscriptionOfferData.isEnforce()) {
                // Reached only when there is no second offer and the offer is not enforced; an
                // enforced offer ignores back.
                super.onBackPressed();
            }
        }
    }

    /**
     * Both purchase buttons route to the same handler, which records which one was tapped.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.textviewNotAcceptOffer) {
            notAcceptClicked();
        } else if ((v == binding.buttonSubscriptionTwoPriceOffer) || (v == binding.buttonAcceptOffer)) {
            purchaseSubscriptionClicked(v);
        } else if (v == binding.closeButton) {
            closeButtonTapped();
        }
    }

    /**
     * Order matters: offer fields must be filled before texts, timer and startIAP use them, and
     * the public key must be set before startIAP may call initIAB.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the system UI state with false; onWindowFocusChanged repeats this whenever focus
        // returns.
        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);

        // Load the layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_offer);
        initOnClicks();

        // Without the offer JSON extra the screen finishes at once and nothing else is set up.
        if (getIntent().getExtras() != null && getIntent().hasExtra("jsonSubOfferData")) {
            currentSubscriptionOfferData = jsonSerializer.deserialize(getIntent().getExtras().getString("jsonSubOfferData"), APISubscriptionOfferData.class);
            if (currentSubscriptionOfferData != null) {
                beforeDiscountSubID = currentSubscriptionOfferData.getOfferData().getBeforeDiscountSubId();
                promotedSubID = currentSubscriptionOfferData.getOfferData().getPromotedSubId();
                // If either id is empty, introductory pricing is used only when the promoted id is
                // present; with both present the two-SKU comparison is used. Example:
                // before-discount empty and promoted set gives true.
                if (StringExtensionsKt.isNullOrEmpty(beforeDiscountSubID) || StringExtensionsKt.isNullOrEmpty(promotedSubID)) {
                    if (!StringExtensionsKt.isNullOrEmpty(promotedSubID)) {
                        shouldCheckIntroductoryPrice = true;
                    }
                } else {
                    shouldCheckIntroductoryPrice = false;
                }
                userName = currentSubscriptionOfferData.getOfferData().getName();
                intial = currentSubscriptionOfferData.getOfferData().getCounter().getInitial();
                // Speed arrives in seconds; for example, a speed of 2 becomes a 2000 ms timer
                // period.
                speed = (currentSubscriptionOfferData.getOfferData().getCounter().getSpeed() * 1000);
                amount = currentSubscriptionOfferData.getOfferData().getCounter().getAmount();
                metaId = currentSubscriptionOfferData.getMetaId();
                // An enforced offer hides the decline link, and notAcceptClicked also refuses to
                // finish for it.
                if (currentSubscriptionOfferData.isEnforce()) {
                    binding.textviewNotAcceptOffer.setVisibility(View.GONE);

                }
            }
        } else {
            // The return prevents the rest of onCreate from running on a finishing activity.
            finish();
            return;
        }

        // Lets the terms text scroll inside its own view.
        binding.textviewSubscriptionTerms.setMovementMethod(new ScrollingMovementMethod());
        // Inserts the user name into the intro string and emphasizes the free word through
        // boldAndEnlarge.
        binding.textviewUsername.setText(SpannableModifiersKt.boldAndEnlarge(String.format(getString(R.string.offer_intro), userName), getString(R.string.free)));
        binding.textviewOfferDetail.setText(SpannableModifiersKt.boldAndEnlarge(getString(R.string.offer_detail), getString(R.string.unpaid)));
        binding.textviewOfferDetail2.setText(SpannableModifiersKt.boldAndEnlarge(getString(R.string.offer_detail_2), getString(R.string.can_not_text)));

        // The counter starts before prices load, so it runs while billing setup is still pending.
        setTimer();

        // The decrypted key is kept only in this field and is used solely to build IabHelper.
        base64EncodedPublicKey = XORCrypt.decrypt(GooglePlayServicesExtensionsKt.getIapPublicKey());
        startIAP();
        // Source is read after startIAP, so logs sent from startIAP's synchronous path would still
        // use 0; the screen view log below sees the real value.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID)) {
            source = getIntent().getExtras().getInt(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID);
        }
        // Logs the view of the first offer page, screen 3, which onBackPressed later pairs with an
        // exit of 3.
        repository.logSubscriptionScreenView(3, metaId, getPageEnumForAnalytics(), unknown);
    }

    /**
     * Fills both purchase buttons and both monthly price labels. With two SKUs it strikes through
     * the before-discount price; with introductory pricing it strikes through the regular price;
     * with no introductory price it shows the plain price. Arabic locales swap the argument order
     * of the format strings.
     */
    private void initializeSubscriptionButtonText(SkuDetails mCurrentSkuDetails, SkuDetails firstOfferSkuDetails) {
        // Two-SKU path: both details must be present, otherwise a live inventory query is started.
        if (!shouldCheckIntroductoryPrice) {
            // Example: before-discount 9.99 and promoted 4.99 format the offer string with 9.99
            // first outside Arabic, and 9.99 is then struck through.
            if (firstOfferSkuDetails != null && mCurrentSkuDetails != null) {
                String finalText = null;
                // Only the first configured locale decides the argument order.
                Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
                if (locale != null && !StringExtensionsKt.isNullOrEmpty(locale.getLanguage())) {
                    // Arabic locales place the promoted price first, so the struck price still
                    // lands where the format string expects it.
                    if (locale.getLanguage().startsWith("ar")) {
                        finalText = String.format(getString(R.string.subscription_two_price_offer), mCurrentSkuDetails.getPrice(), firstOfferSkuDetails.getPrice());
                    } else {
                        finalText = String.format(getString(R.string.subscription_two_price_offer), firstOfferSkuDetails.getPrice(), mCurrentSkuDetails.getPrice());
                    }
                }
                // The same span-bearing text is set on both buttons, since only one of the two
                // pages is visible at a time.
                Spannable spannableString = new SpannableString(finalText);

                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // The span covers the first occurrence of the before-discount price text; if the
                // promoted price string appears earlier and matches, that occurrence is the one
                // struck.
                int startSpan = finalText.indexOf(firstOfferSkuDetails.getPrice());
                int endSpan = startSpan + firstOfferSkuDetails.getPrice().length();
                spannableString.setSpan(strikethroughSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                binding.buttonSubscriptionTwoPriceOffer.setText(spannableString);
                binding.buttonAcceptOffer.setText(spannableString);

                // The monthly label uses the opposite argument order to the button text in each
                // locale branch.
                if (locale != null && !StringExtensionsKt.isNullOrEmpty(locale.getLanguage())) {
                    if (locale.getLanguage().startsWith("ar")) {
                        String priceMonthly = String.format(getString(R.string.first_month_then_month), firstOfferSkuDetails.getPrice(), mCurrentSkuDetails.getPrice());
                        binding.textviewOfferPriceMonthly.setText(priceMonthly);
                        binding.textviewOfferPriceMonthly2.setText(priceMonthly);
                    } else {
                        String priceMonthly = String.format(getString(R.string.first_month_then_month), mCurrentSkuDetails.getPrice(), firstOfferSkuDetails.getPrice());
                        binding.textviewOfferPriceMonthly.setText(priceMonthly);
                        binding.textviewOfferPriceMonthly2.setText(priceMonthly);
                    }
                }

            } else {
                // Reached when cached or queried details miss one of the SKUs, forcing a fresh
                // setup and query without launching a purchase.
                initIAB(false);
            }
        } else {
            // When the promoted details are missing nothing is rendered and the views keep their
            // layout text.
            if (mCurrentSkuDetails != null) {
                // An empty introductory price means no discount, so the plain price is shown on
                // all four views.
                if (!StringExtensionsKt.isNullOrEmpty(mCurrentSkuDetails.getIntroductoryPrice())) {
                    String finalText = null;
                    Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
                    if (locale != null && !StringExtensionsKt.isNullOrEmpty(locale.getLanguage())) {
                        if (locale.getLanguage().startsWith("ar")) {
                            finalText = String.format(getString(R.string.subscription_two_price_offer), mCurrentSkuDetails.getIntroductoryPrice(), mCurrentSkuDetails.getPrice());
                        } else {
                            finalText = String.format(getString(R.string.subscription_two_price_offer), mCurrentSkuDetails.getPrice(), mCurrentSkuDetails.getIntroductoryPrice());
                        }
                    }
                    Spannable spannableString = new SpannableString(finalText);

                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    // Here the regular price is the struck one, for example 9.99 struck before a
                    // 4.99 introductory price.
                    int startSpan = finalText.indexOf(mCurrentSkuDetails.getPrice());
                    int endSpan = startSpan + mCurrentSkuDetails.getPrice().length();
                    spannableString.setSpan(strikethroughSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    binding.buttonSubscriptionTwoPriceOffer.setText(spannableString);
                    binding.buttonAcceptOffer.setText(spannableString);

                    if (locale != null && !StringExtensionsKt.isNullOrEmpty(locale.getLanguage())) {
                        if (locale.getLanguage().startsWith("ar")) {
                            String priceMonthly = String.format(getString(R.string.first_month_then_month), mCurrentSkuDetails.getPrice(), mCurrentSkuDetails.getIntroductoryPrice());
                            binding.textviewOfferPriceMonthly.setText(priceMonthly);
                            binding.textviewOfferPriceMonthly2.setText(priceMonthly);
                        } else {
                            String priceMonthly = String.format(getString(R.string.first_month_then_month), mCurrentSkuDetails.getIntroductoryPrice(), mCurrentSkuDetails.getPrice());
                            binding.textviewOfferPriceMonthly.setText(priceMonthly);
                            binding.textviewOfferPriceMonthly2.setText(priceMonthly);
                        }
                    }


                } else {
                    // Plain path: buttons and monthly labels show only the regular price, with no
                    // strikethrough.
                    binding.buttonSubscriptionTwoPriceOffer.setText(mCurrentSkuDetails.getPrice());
                    binding.buttonAcceptOffer.setText(mCurrentSkuDetails.getPrice());


                    binding.textviewOfferPriceMonthly.setText(mCurrentSkuDetails.getPrice());
                    binding.textviewOfferPriceMonthly2.setText(mCurrentSkuDetails.getPrice());
                }
            }

        }
    }

    /**
     * Starts a repeating counter that shows the current value and then adds amount; Timer runs on
     * a background thread, so each update is posted to the UI thread. Example: initial 1000,
     * amount 5, speed 2 gives 1,000 at once, then 1,005 two seconds later.
     */
    private void setTimer() {
        timer = new Timer();
        // A delay of 0 makes the first value appear immediately.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // View updates must run on the UI thread, not the Timer thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Grouping separators follow the default locale, so 1234567 shows as
                        // 1,234,567 in English.
                        String value = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(intial);
                        binding.textviewOfferPremiumCount.setText(SpannableModifiersKt.boldAndEnlarge(String.format(getString(R.string.subsctiption_premium_counter), value), String.format(getString(R.string.subscription_premium_person), value)));
                        // The increment happens after display, so the next tick shows the updated
                        // value.
                        intial = intial + amount;
                    }
                });
            }
        }, 0, speed);
    }

    /**
     * Closes without logging an exit and without checking isEnforce, unlike the decline link.
     */
    void closeButtonTapped() {
        finish();
    }

    /**
     * Records which button started the attempt, then purchases directly when the helper exists or
     * creates it with launchPurchase true so the flow starts after setup.
     */
    void purchaseSubscriptionClicked(View view) {
        if (view.equals(binding.buttonSubscriptionTwoPriceOffer)) {
            screen_enum = 3;
        } else if (view.equals(binding.buttonAcceptOffer)) {
            screen_enum = 4;
        }

        // mHelper is null when startIAP rendered prices from the cached inventory, as no billing
        // connection was opened then.
        if (mHelper == null) {
            initIAB(true);
        } else {
            onSubscriptionPurchaseClicked();
        }

    }

    /**
     * Logs the decline as an exit from screen 4 even for an enforced offer, which is then left
     * open.
     */
    void notAcceptClicked() {
        repository.logSubscriptionScreenExit(4, metaId, getPageEnumForAnalytics(), unknown);

        // Closes only when no offer data is present or the offer is not enforced.
        if (currentSubscriptionOfferData == null || !currentSubscriptionOfferData.isEnforce()) {
            finish();
        }
    }

    /**
     * Renders prices from the cached inventory when it holds the promoted SKU's details, avoiding
     * billing setup until a purchase tap; otherwise opens billing and queries.
     */
    private void startIAP() {
        try {
            // The cache is checked before any IabHelper is created.
            Inventory inv = subscriptionDataManager.getInventory();
            // The before-discount SKU is not required here; if it is missing,
            // initializeSubscriptionButtonText falls back to initIAB itself.
            if (inv != null && inv.getSkuDetails(promotedSubID) != null) {
                Timber.w("Inventory got from cache.");
                SkuDetails firstOfferSku = null;
                promotedSkuDetails = inv.getSkuDetails(promotedSubID);
                if (beforeDiscountSubID != null) {
                    firstOfferSku = inv.getSkuDetails(beforeDiscountSubID);
                }
                initializeSubscriptionButtonText(promotedSkuDetails, firstOfferSku);

            } else {
                initIAB(false);
            }
        } catch (NullPointerException e) {
            // A null pointer during the cache read closes the screen with a toast.
            if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Sends the stored purchase to the backend and, on success, refreshes coin info, profile and
     * welcome settings before closing with RESULT_OK. isNewPurchase selects the diagnostic code on
     * error and gates purchase analytics.
     */
    private void verifyPurchase(Boolean isNewPurchase) {
        // Re-verifying an existing purchase is recorded as a diagnostic before the request.
        if (!isNewPurchase) {
            try {
                diagnosticManager.logDiagnostic(23, null);
            } catch (Exception e) {
            }
        }
        GenericProgressDialog.INSTANCE.show(this);

        // The SKU is stored locally before the backend answers, so it is kept even if verification
        // fails.
        keyValueStorage.setSubscriptionId(mSubscriptionSku);

        // Sends token, SKU, payload and raw JSON, with the fixed -1, -1 and null arguments.
        repository.updateSubscription(mSubscriptionToken, mSubscriptionSku, mSubscriptionDeveloperPayload, mSubscriptionRawJson, -1, -1, null, new API.updateSubscriptionListener() {
            @Override
            public void onError(APIError error) {
                // Diagnostics are logged in every error case, with a null map when no error object
                // is given.
                try {
                    HashMap<String, String> errorMap = null;
                    if (error != null) {
                        errorMap = new HashMap<>();
                        errorMap.put("desc", error.getMessage());
                    }
                    diagnosticManager.logDiagnostic(isNewPurchase ? 3 : 24, errorMap);
                } catch (Exception e) {
                }
                // A null or blank error message, or a destroyed activity, returns early without
                // dismissing the progress dialog or alerting.
                if (error == null || error.getMessage() == null || error.getMessage().isEmpty() || SubscriptionSpecialOfferActivity.this.isDestroyed())
                    return;
                GenericProgressDialog.INSTANCE.dismiss();
                Timber.w("updateSubscription:error" + error.toString());
                complain(error.getMessage());
            }

            @Override
            public void onSubscriptionUpdated(APISubscription subscription) {
                // Extras carry fresh coin and allowance data; without them both allowances are
                // cleared until the profile reload sets them again.
                if (subscription.getExtra() != null) {
                    coinInfoManager.setCoinInfo(subscription.getExtra().getCoinInfo(), 80);
                    coinInfoManager.setMatchAllowance(subscription.getExtra().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(subscription.getExtra().getMessageAllowance());
                    APIWelcomeSettings.applyCoinInfoToSettings(
                            subscription.getExtra().getCoinInfo(),
                            SubscriptionSpecialOfferActivity.this
                    );

                } else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }

                try {
                    // Purchase analytics fire only for a new purchase the backend reports as
                    // active; any exception inside is swallowed so the flow continues.
                    if (isNewPurchase && subscription.isSubActive()) {
                        analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);
                        Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken()));
                        keyValueStorage.setCoinPurchaseMade(true);
                        // Price micros are divided by one million, for example 4990000 becomes
                        // 4.99, formatted as "4.99" and parsed back to a double.
                        float promotedPrice = (float) promotedSkuDetails.getPriceAmountMicros() / 1000000.0f;
                        String amountStr = new DecimalFormat("0.00").format(promotedPrice);
                        analyticsManager.logSubscriptionPurchase(mSubscriptionSku, mSubscriptionToken, promotedSkuDetails.getPriceCurrencyCode(), Double.valueOf(amountStr));
                    }

                } catch (Exception e) {
                }
                // Runs after the backend accepts the subscription, whether it is new or
                // re-verified.
                keyValueStorage.resetSubscriptionPurchase();
                if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                    // The screen finishes with RESULT_OK on this path even when the profile or
                    // welcome settings request fails.
                    repository.getSelfProfile(new API.UserProfileListener() {
                        @Override
                        public void onError(APIError error) {
                            // A profile error still counts as success, since the subscription was
                            // already accepted.
                            if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                                GenericProgressDialog.INSTANCE.dismiss();
                                Timber.w("updateSubscription:success" + subscription.toString());
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onProfileLoaded(
                                APIUserProfile profile,
                                APIMatchAllowance matchAllowance,
                                APIMessageAllowance messageAllowance,
                                APICoinInfo coinInfo,
                                boolean multiTurnOn,
                                boolean preloadChecked,
                                boolean isCoinInfoLoaded,
                                boolean updateStatusIfChanged,
                                APIAccountConnections selfHandConnections) {
                            // Profile data overwrites the allowances and coin info set from the
                            // subscription extras above.
                            if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                                // persist coin info
                                coinInfoManager.setMatchAllowance(matchAllowance);
                                coinInfoManager.setMessageAllowance(messageAllowance);
                                coinInfoManager.setCoinInfo(coinInfo, 81);
                                coinInfoManager.setMultiTurnedOn(multiTurnOn);
                                coinInfoManager.setPreloadChecked(preloadChecked);
                                coinInfoManager.setCoinInfoLoaded(isCoinInfoLoaded);
                                APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SubscriptionSpecialOfferActivity.this);

                                // Welcome settings are requested only after the profile is stored;
                                // both of their outcomes dismiss the dialog and finish with
                                // RESULT_OK.
                                appSessionManager.setUserProfile(profile);
                                repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                    @Override
                                    public void onError(APIError error) {
                                        if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                                            GenericProgressDialog.INSTANCE.dismiss();

                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onWelcomeSettings(APIWelcomeSettings settings) {
                                        if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                                            appSessionManager.updateWelcomeSettings(settings);
                                            GenericProgressDialog.INSTANCE.dismiss();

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
        });
    }

    /**
     * Starts the billing purchase of the promoted SKU; needs mHelper to be non-null, which both
     * callers ensure. An existing auto-renewing subscription is re-verified rather than bought
     * again.
     */
    public void onSubscriptionPurchaseClicked() {

        try {
            repository.logSubscriptionScreenAttempt(screen_enum, metaId, getPageEnumForAnalytics(), unknown);
        } catch (Exception e) {
        }

        // A second tap while a billing operation runs is ignored, so only one flow is open at a
        // time.
        if (mHelper.isAsyncInProgress()) return;

        // if we can't subscribe then we can't go any further.
        if (!mHelper.subscriptionsSupported()) {
            // No purchase is attempted when the device's billing does not support subscriptions.
            ContextExtensionKt.showToast(this, getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
            return;
        }

        // Active and auto-renewing means a purchase already exists; a non-renewing one falls
        // through to a new purchase flow.
        if (mSubscribedActive && mAutoRenewEnabled) {
            // the user is already subscribed and automatic renewal is enabled, verify purchase token
            Timber.w("Current sub: " + mSubscriptionSku + " IsAutoRenewEnabled: " + mAutoRenewEnabled);
            // Verification is sent only when token, SKU and payload are all non-empty; otherwise
            // the tap does nothing.
            if (!mSubscriptionToken.isEmpty() && !mSubscriptionSku.isEmpty()
                    && !mSubscriptionDeveloperPayload.isEmpty()) {
                verifyPurchase(false);
            }
            return;
        }
        if (!GenericProgressDialog.INSTANCE.isShowing()) {
            GenericProgressDialog.INSTANCE.show(this);
        }
        // A random UUID is sent as the developer payload with each purchase attempt.
        String payload = UUID.randomUUID().toString();
        // A known current SKU is passed as the old SKU list; with none, null is passed.
        List<String> oldSkus = null;
        if (!TextUtils.isEmpty(mSubscriptionSku)) {
            oldSkus = new ArrayList<>();
            oldSkus.add(mSubscriptionSku);
        }
        Timber.w("Launching purchase flow for subscription.");
        try {
            // Purchases the promoted SKU as type "subs", with the result delivered to
            // mPurchaseFinishedListener.
            mHelper.launchPurchaseFlow(SubscriptionSpecialOfferActivity.this, promotedSubID, "subs",
                    oldSkus, RC_REQUEST, mPurchaseFinishedListener, payload);
        } catch (Exception ex) {
            if (!SubscriptionSpecialOfferActivity.this.isDestroyed()) {
                GenericProgressDialog.INSTANCE.dismiss();
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Kept as a separate entry point; both the purchase and verification error paths call it.
     */
    void complain(String message) {
        alert(message);
    }

    /**
     * Shows a simple dialog whose only button dismisses it, as no click listener is given.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A null listener means the button only closes the dialog.
        bld.setNeutralButton(getResources().getString(R.string.confirm), null);
        Timber.w("Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Only logs the result and then defers to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.w("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reapplies the same system UI state set in onCreate each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Nothing is done when focus is lost.
        if (hasFocus) {
            SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        }
    }

}
