/*
 * Shows a one-off coin or subscription offer as a non-cancelable dialog with two layouts, chosen
 * by pageFrom (18 for the first-session layout, 17 for the match-session layout). onViewCreated
 * collects the offer's SKUs, fills prices from a cached Inventory or from an IabHelper inventory
 * query, and may play a looping intro video. A purchase click either opens
 * CoinGainsBottomSheetDialog for hybrid products or launches the store flow directly. The
 * resulting Purchase is verified by the server, coin state is refreshed, and the dialog removes
 * itself. Fields such as mHelper, currentInventory and isPurchaseSuccessful are shared by the
 * nested billing callbacks, and those callbacks check mHelper and isAdded() before touching the
 * fragment.
 */
package com.lordavex.who.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIInitialCoinOffer;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIPurchaseConsumeResponse;
import com.lordavex.who.api.APIPurchaseProducts;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPurchaseInfo;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.XORCrypt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Hilt injects the repository and manager fields before onCreate, through the generated Hilt_ base
 * class. The dialog reports whether a purchase completed to PurchaseCoinCloseListener when it
 * detaches.
 */
@AndroidEntryPoint
public class SpecialMatchOfferDialogFragment extends Hilt_SpecialMatchOfferDialogFragment implements View.OnClickListener {
    /**
     * Log tag for every debug and error message written by this dialog and its billing callbacks.
     */
    private static final String TAG = "MatchOfferFragment";
    // Request code for the purchase flow
    private static final int RC_REQUEST_SPECIAL_OFFER = 10011;

    @BindView(R.id.textViewSkip)
    TextView textViewSkip;
    @BindView(R.id.textViewCoinAmountFirstSession)
    TextView textViewCoinAmountFirstSession;
    @BindView(R.id.textViewDiscountPriceFirstSession)
    TextView textViewDiscountPriceFirstSession;
    @BindView(R.id.textViewIntroPriceFirstSession)
    TextView textViewIntroPriceFirstSession;
    @BindView(R.id.textViewDiscountRateFirstSession)
    TextView textViewDiscountRateFirstSession;

    /**
     * Match-session counterparts of the first-session views; setDialogUI writes to one set or the
     * other depending on pageFrom.
     */
    @BindView(R.id.textViewCoinAmountMatchSession)
    TextView textViewCoinAmountMatchSession;
    @BindView(R.id.textViewDiscountPriceMatchSession)
    TextView textViewDiscountPriceMatchSession;
    @BindView(R.id.textViewIntroPriceMatchSession)
    TextView textViewIntroPriceMatchSession;
    @BindView(R.id.textViewDiscountRateMatchSession)
    TextView textViewDiscountRateMatchSession;

    @BindView(R.id.button_close_dialog)
    AppCompatImageButton buttonCloseDialog;
    @BindView(R.id.imageViewFirstFrameFirstSession)
    ImageView imageViewFirstFrameFirstSession;
    @BindView(R.id.imageViewFirstFrameMatchSession)
    ImageView imageViewFirstFrameMatchSession;
    @BindView(R.id.linearLayoutFirstSessionCoinAmount)
    LinearLayout linearLayoutFirstSessionCoinAmount;
    @BindView(R.id.linearLayoutMatchSessionCoinAmount)
    LinearLayout linearLayoutMatchSessionCoinAmount;
    /**
     * The auto-close countdown views are updated by startAutoCloseTimer once per second.
     */
    @BindView(R.id.textViewAutoCloseSeconds)
    TextView textViewAutoCloseSeconds;
    @BindView(R.id.progressBarAutoClose)
    ProgressBar progressBarAutoClose;
    @BindView(R.id.linearLayoutFirstSessionUI)
    LinearLayout linearLayoutFirstSessionUI;
    @BindView(R.id.linearLayoutMatchSessionUI)
    LinearLayout linearLayoutMatchSessionUI;
    @BindView(R.id.linearLayoutMatchSessionPrices)
    LinearLayout linearLayoutMatchSessionPrices;
    /**
     * Each layout has its own PlayerView; initLocalVideo binds the player to just one of them.
     */
    @BindView(R.id.simpleExoPlayerViewFirstSession)
    PlayerView simpleExoPlayerViewFirstSession;
    @BindView(R.id.simpleExoPlayerViewMatchSession)
    PlayerView simpleExoPlayerViewMatchSession;
    @BindView(R.id.buttonPurchaseContinueMatch)
    Button buttonPurchaseContinueMatch;
    @BindView(R.id.button_purchase_continue)
    Button buttonPurchaseContinue;

    /**
     * The server API used to verify purchases and to reload the profile and welcome settings after
     * a subscription.
     */
    @Inject
    API repository;
    /**
     * Supplies a cached Inventory so prices can be shown without waiting for a billing setup.
     */
    @Inject
    PurchaseDataManager purchaseDataManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    AppSessionManager appSessionManager;
    /**
     * Receives coin balances, limits and allowances from every successful verification response.
     */
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    FirebaseCrashlytics firebaseCrashlytics;
    @Inject
    DiagnosticManager diagnosticManager;

    // The helper object
    private IabHelper mHelper;
    /**
     * Selects the layout, the video and which text views setDialogUI fills: 18 means first
     * session, 17 means match session, and any other value leaves both layouts as inflated.
     */
    private int pageFrom;
    /**
     * Server-side description of the offer; it supplies the SKUs, coin amounts, hybrid products
     * and the offer id sent with each verification.
     */
    private APIInitialCoinOffer initialCoinOffer;
    private CoinGainsBottomSheetDialog coinGainsBottomSheetDialog;
    private PurchaseCoinCloseListener purchaseCoinCloseListener;
    /**
     * Inventory last taken from the cache or from a live query; purchase launching and
     * verification look up SkuDetails in it, so it stays null until one of those arrives.
     */
    private Inventory currentInventory;

    /**
     * SKUs to query, split by product type; setProductSKUs only appends to these lists, and
     * triggerGooglePurchase uses allSubSKUs to choose the subscription flow.
     */
    private ArrayList<String> allInAppSKUs = new ArrayList<>();
    private ArrayList<String> allSubSKUs = new ArrayList<>();
    /**
     * SKU whose price is shown struck through as the reference price.
     */
    private String INTRO_PRODUCT_SKU;
    /**
     * SKU that is actually bought; a purchase reported for any other SKU is ignored by
     * mPurchaseFinishedListener.
     */
    private String PURCHASE_PRODUCT_SKU;
    /**
     * Seconds left before auto-close; onTick overwrites it, so a restarted timer resumes from the
     * last value shown instead of from 15.
     */
    private int dialogVisibilitySeconds = 15;

    private SimpleExoPlayer player;
    private CountDownTimer dialogVisibilityCountDownTimer;
    /**
     * Set only after the server confirms a purchase or the hybrid sheet reports success; onDetach
     * passes it to the close listener.
     */
    private boolean isPurchaseSuccessful;
    private String base64EncodedPublicKey;

    /**
     * Turns SkuDetails.getSubscriptionPeriod() into a month count for the "price/ N months" label. Only the
     * first digit after "P" is read, multiplied by 12 when the period ends in "Y". If the period
     * string is too short to index, the SKU name is used instead.
     */
    private int getBillingPeriodInMonths(SkuDetails productDetails) {
        try {
            // Billing period is an ISO 8601 duration, e.g. P1M or P1Y.
            String billingPeriod = productDetails.getSubscriptionPeriod().substring(1, productDetails.getSubscriptionPeriod().length());
            String lastChar = String.valueOf(billingPeriod.charAt(billingPeriod.length() - 1));
            int billingPeriodInMonth;
            // Example: "P1Y" becomes "1Y", ends in "Y", so the result is 1 × 12 = 12; "P6M"
            // becomes "6M" and yields 6.
            if (lastChar.equals("Y"))
                billingPeriodInMonth = Integer.valueOf(String.valueOf(billingPeriod.charAt(0))) * 12;
            else
                billingPeriodInMonth = Integer.valueOf(String.valueOf(billingPeriod.charAt(0)));
            return billingPeriodInMonth;
        } catch (StringIndexOutOfBoundsException exception) {
            // Fall back to the month count in the SKU name.
            try {
                // Reporting is wrapped in its own try so a Crashlytics failure cannot block the
                // fallback below.
                firebaseCrashlytics.recordException(exception);
            } catch (Exception e) {
            }

            // "12month" is tested before "6month", and any other SKU containing "month" counts as
            // one month.
            if (productDetails.getSku().contains("month")) {
                if (productDetails.getSku().contains("12month")) {
                    return 12;
                } else if (productDetails.getSku().contains("6month")) {
                    return 6;
                } else {
                    return 1;
                }
            }

            // A SKU with neither a usable period nor "month" in its name has no month count, so
            // the exception propagates out of setDialogUI to its caller.
            throw new IllegalArgumentException();
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // Destroy the IAB helper.
        Utilities.logDebugMessage(TAG, "Destroying helper.");
        // Nulling mHelper after dispose is what makes the pending setup, inventory and purchase
        // callbacks return early, because each one checks it first.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHelper = null;
        }

        // The player exists only when initLocalVideo ran, so it is released only in that case.
        if (player != null) {
            player.stop();
            player.release();
        }
        // Cancelling stops onFinish from calling closeDialog on a fragment that is already being
        // destroyed.
        if (dialogVisibilityCountDownTimer != null)
            dialogVisibilityCountDownTimer.cancel();
        // A verification or setup may still have the shared progress dialog open; it is dismissed
        // here so it does not outlive the offer.
        Utilities.dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Fires on every detach, so a skip, close or timeout reports false unless a purchase flow
        // set isPurchaseSuccessful first.
        if (purchaseCoinCloseListener != null)
            purchaseCoinCloseListener.onPurchaseCoinDialogClosed(isPurchaseSuccessful);
        super.onDetach();
    }

    /**
     * Must be set before the dialog is shown for the caller to learn the outcome; it is not kept
     * across recreation.
     */
    public void setOnCloseListener(PurchaseCoinCloseListener purchaseCoinCloseListener) {
        this.purchaseCoinCloseListener = purchaseCoinCloseListener;
    }

    /**
     * Callback for the dialog's owner, called once from onDetach.
     */
    public interface PurchaseCoinCloseListener {
        void onPurchaseCoinDialogClosed(boolean isPurchaseSuccessful);
    }

    /**
     * Receives the store's purchase result. A failure dismisses the progress dialog and, except
     * for response code -1005, rebuilds the billing helper, so an owned item is found again by the
     * inventory query and verified there. A success for PURCHASE_PRODUCT_SKU is routed by item
     * type to subscription or in-app verification.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)  {
            Utilities.logDebugMessage(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // If we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // The already-owned message is compared as an exact string, so only that wording
            // produces the dedicated toast.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                Utilities.dismissProgressDialog();
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)"))
                    Utilities.showToastResource(
                            getActivity(), R.string.error_already_purchased_coins, 0);

                if (result.getResponse() == -1005) {
                    return;
                } else {
                    // initIAB(false) queries inventory again without starting a new purchase; any
                    // owned in-app items are then verified one by one.
                    initIAB(false);
                }

                return;
            }
            Utilities.logDebugMessage(TAG, "Purchase successful.");

            // In-app verification reads price and currency from currentInventory, which at this
            // point was filled by a cache read or an inventory query.
            if (purchase != null) {
                if (purchase.getSku().equals(PURCHASE_PRODUCT_SKU)) {
                    Utilities.logDebugMessage(TAG, String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));
                    Utilities.logDebugMessage(TAG, "Current purchase sku: " + purchase.getSku());

                    if (purchase.getItemType().equals("subs"))
                        verifySubscriptionPurchase(purchase);
                    else
                        verifyInappPurchase(purchase, String.valueOf(currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU).getPriceAmountMicros()), currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU).getPriceCurrencyCode());
                }
            }
        }
    };

    /**
     * Called after the helper consumes a verified in-app purchase. It closes the dialog whatever
     * the consume result, because the server has already credited the coins before consume starts.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Utilities.logDebugMessage(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // The callback can arrive after the fragment was removed, and closeDialog needs an
            // attached fragment manager.
            if (isAdded()) {
                Utilities.dismissProgressDialog();
                Utilities.logDebugMessage(TAG, "End consumption flow.");
                closeDialog();
            }
        }
    };

    /**
     * Logs an error through Utilities.logError only; nothing is shown to the user.
     */
    void complain(String message) {
        Utilities.logError(TAG, message);
    }

    /**
     * Builds a new IabHelper with the key from XORCrypt.decrypt and starts its asynchronous setup.
     * Once setup succeeds it queries inventory for the offer's SKUs, fills the UI, verifies any
     * owned purchases and, when autoPurchase is true and no in-app purchases are owned, starts the
     * purchase. Every failure path logs, dismisses progress, shows a toast and closes the dialog.
     */
    private void initIAB(Boolean autoPurchase) {
        if (getActivity() == null)
            return;

        // The progress dialog stays up until inventory arrives or a failure path dismisses it.
        Utilities.showProgressDialog(getActivity());
        // Create the helper, passing it our context and the public key to verify signatures with
        base64EncodedPublicKey = XORCrypt.decrypt(Utilities.getEncryptedPublicKeyIap());
        Utilities.logDebugMessage(TAG, "Creating IAB helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        mHelper.enableDebugLogging(BuildConfig.DEBUG);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Utilities.logDebugMessage(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Utilities.logDebugMessage(TAG, "Setup finished.");

                // A setup failure is recorded in analytics and as diagnostic 1 with the
                // description, and then the offer is closed, because nothing can be bought.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if (isAdded()) {
                        try {
                            analyticsManager.logCrashlyticsMessage("Purchase Coin S Error: " + result.getResponse() + " " + result.getDescription());
                            HashMap<String, String> map = new HashMap<>();
                            map.put("desc", result.getDescription());
                            diagnosticManager.logDiagnostic(1, map);
                        } catch (Exception ex) {
                            //Ignore
                        }
                        Utilities.dismissProgressDialog();
                        Utilities.showToast(getActivity(), String.format("%s: %s", getString(R.string.cannot_purchase), result.getDescription()), Toast.LENGTH_LONG);
                        complain("Problem setting up in-app billing: " + result);
                        closeDialog();
                    }

                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Utilities.logDebugMessage(TAG, "Setup successful. Querying inventory.");
                // Runs after the inventory query; the mHelper check makes it a no-op when
                // onDestroy ran in the meantime.
                final IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        Utilities.logDebugMessage(TAG, "Query inventory finished.");
                        if (mHelper == null) return;

                        // Is it a failure?
                        if (result.isFailure()) {
                            if (isAdded()) {
                                try {
                                    analyticsManager.logCrashlyticsMessage("Purchase Coin Q Error: " + result.getResponse() + " " + result.getDescription());
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("desc", result.getDescription());
                                    diagnosticManager.logDiagnostic(1, map);
                                } catch (Exception ex) {
                                    //Ignore
                                }
                                Utilities.dismissProgressDialog();
                                Utilities.showToast(getActivity(), getString(R.string.cannot_purchase), Toast.LENGTH_LONG);
                                complain("Failed to query inventory: " + result);
                                closeDialog();
                            }
                            return;
                        }

                        // A null inventory with a success result returns before the UI is filled
                        // and before the progress dialog is dismissed.
                        if (inventory == null) {
                            Utilities.logDebugMessage(TAG, "Query inventory was unsuccessful.");
                            return;
                        } else {
                            currentInventory = inventory;
                            setDialogUI(inventory);
                        }

                        Utilities.logDebugMessage(TAG, "Query inventory was successful.");
                        Utilities.dismissProgressDialog();

                        // The latest subscription is verified only when its SKU belongs to this
                        // offer.
                        if (inventory.getSubscriptionPurchase() != null && allSubSKUs.contains(inventory.getSubscriptionPurchase().getSku()))
                            verifySubscriptionPurchase(inventory.getSubscriptionPurchase());

                        // Every owned in-app purchase is verified using its own SkuDetails,
                        // including purchases of SKUs other than this offer's.
                        ArrayList<Purchase> purchases = inventory.getInAppPurchases();
                        if (purchases != null && purchases.size() > 0) {
                            for (Purchase p : purchases) {
                                Utilities.logDebugMessage(TAG, "Last purchase sku: " + p.getSku());

                                verifyInappPurchase(p, String.valueOf(inventory.getSkuDetails(p.getSku()).getPriceAmountMicros()), inventory.getSkuDetails(p.getSku()).getPriceCurrencyCode());
                            }
                        } else {
                            // The automatic purchase happens only when nothing is owned, so an
                            // unconsumed purchase is verified and consumed first instead of being
                            // bought twice.
                            if (autoPurchase)
                                onCoinPurchaseClicked();
                        }
                    }
                };

                // Do nothing, if fragment is not added.
                try {
                    // Empty lists are passed as null, so the query then asks for no product
                    // details of that type.
                    mHelper.queryInventoryAsync(true,
                            allInAppSKUs.size() > 0 ? allInAppSKUs : null,
                            allSubSKUs.size() > 0 ? allSubSKUs : null,
                            mGotInventoryListener);
                } catch (Exception e) {
                    // queryInventoryAsync can throw, for example when another async operation is
                    // running; the dialog then closes with a generic warning.
                    if (isAdded()) {
                        Utilities.showToast(getActivity(), getString(R.string.error_warning), Toast.LENGTH_LONG);
                        closeDialog();
                    }
                }
            }
        });
    }

    /**
     * Removes the fragment with commitAllowingStateLoss so it works even after the activity saved
     * its state; when the fragment is not attached the call does nothing.
     */
    void closeDialog() {
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
    }

    /**
     * Handles the purchase button for either layout. It does nothing while PURCHASE_PRODUCT_SKU is
     * null, and it stops the auto-close timer so the dialog stays during checkout. When billing is
     * not set up yet, initIAB(true) buys after the inventory loads; otherwise the purchase starts
     * at once.
     */
    void continueProcessFirstSession() {
        if (PURCHASE_PRODUCT_SKU != null) {
            if (dialogVisibilityCountDownTimer != null)
                dialogVisibilityCountDownTimer.cancel();

            // Set up billing first if needed, then start the purchase
            if (mHelper == null)
                initIAB(true);
            else
                onCoinPurchaseClicked();
        }
    }

    /**
     * The match-session button runs the same purchase path as the first-session one.
     */
    void continueProcessMatchSession() {
        continueProcessFirstSession();
    }

    void skipDialog() {
        closeDialog();
    }

    /**
     * Writes prices, coin amounts and the discount badge into the layout picked by pageFrom. The
     * intro product's price is shown struck through and the purchase product's price is shown as
     * the offer price. A SKU that is set but lacks SkuDetails, or whose price comes out empty,
     * dismisses the whole dialog.
     */
    private void setDialogUI(Inventory inventory) {
        // Prices are in micros, the unit of getPriceMicros; they stay 0 when a product is missing,
        // which later skips the discount.
        long introPrice = 0L, demandPrice = 0L;

        if (!Utilities.isNullOrEmpty(INTRO_PRODUCT_SKU) && inventory != null) {
            SkuDetails skuDetails = inventory.getSkuDetails(INTRO_PRODUCT_SKU);
            if (skuDetails != null) {
                introPrice = skuDetails.getPriceAmountMicros();
                String price;
                // Subscription SKUs are formatted by the server-chosen display mode: 0 adds the
                // month count, 1 shows the bare price, and any other value appends the billing
                // period label from the welcome settings.
                if (allSubSKUs.contains(skuDetails.getSku()) && skuDetails.getType().equals("subs")) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
                    int subscriptionDisplayMode = welcomeSettings.getCoinSubscriptionDisplayOnPurchaseMod();
                    if (subscriptionDisplayMode == 0) {
                        int billingPeriodInMonth = getBillingPeriodInMonths(skuDetails);
                        // Example: price "$4.99" with period "P1M" gives "$4.99/ 1 month"; with
                        // "P1Y" it gives "$4.99/ 12 months".
                        price = String.format("%s/ %s", skuDetails.getPrice(), String.format(Locale.getDefault(), "%d %s", billingPeriodInMonth, billingPeriodInMonth > 1 ? getString(R.string.months) : getString(R.string.month)));
                    } else if (subscriptionDisplayMode == 1) {
                        price = skuDetails.getPrice();
                    } else {
                        price = String.format("%s/%s", skuDetails.getPrice(), welcomeSettings.getCoinSubscriptionMonthOnPurchase());
                    }
                } else {
                    // A hybrid intro product takes its price text from the offer instead of from
                    // the store.
                    if (initialCoinOffer.getNonDiscountProduct() != null &&
                            initialCoinOffer.getNonDiscountProduct().getUseStripeAsMain() &&
                            initialCoinOffer.getNonDiscountProduct().getStripePrice() != null) {
                        price = initialCoinOffer.getNonDiscountProduct().getStripePrice().getDisplayPrice();
                    } else {
                        price = skuDetails.getPrice();
                    }
                }

                if (!Utilities.isNullOrEmpty(price)) {
                    Spannable spannable = new SpannableString(price);
                    // The strikethrough spans the whole string, which marks it as the reference
                    // price.
                    spannable.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (pageFrom == 18) {
                        textViewIntroPriceFirstSession.setText(spannable);
                        textViewIntroPriceFirstSession.setVisibility(View.VISIBLE);
                    } else if (pageFrom == 17) {
                        textViewIntroPriceMatchSession.setText(spannable);
                    }
                } else {
                    // An empty price leaves nothing to show, so the offer is dropped without a
                    // purchase.
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }

        // The first-session layout always shows the purchase product's coin amount; the
        // match-session layout uses the hybrid product's amount when hybrid is enabled and that
        // product exists.
        if (initialCoinOffer != null && initialCoinOffer.getProduct() != null && initialCoinOffer.getProduct().getAmount() != null) {
            if (pageFrom == 18) {
                textViewCoinAmountFirstSession.setText(String.valueOf(initialCoinOffer.getProduct().getAmount()));
                linearLayoutFirstSessionCoinAmount.setVisibility(View.VISIBLE);
            } else if (pageFrom == 17) {
                textViewCoinAmountMatchSession.setText(String.valueOf(initialCoinOffer.getProduct().getUseStripeAsMain() && initialCoinOffer.getProduct().getStripePrice() != null ? initialCoinOffer.getProduct().getStripePrice().getAmount() : initialCoinOffer.getProduct().getAmount()));
                linearLayoutMatchSessionCoinAmount.setVisibility(View.VISIBLE);
            }
        }

        // Same formatting rules as the intro block above, applied to the product that is actually
        // bought.
        if (!Utilities.isNullOrEmpty(PURCHASE_PRODUCT_SKU) && inventory != null) {
            SkuDetails skuDetails = inventory.getSkuDetails(PURCHASE_PRODUCT_SKU);
            if (skuDetails != null) {
                demandPrice = skuDetails.getPriceAmountMicros();
                String price;
                if (allSubSKUs.contains(skuDetails.getSku()) && skuDetails.getType().equals("subs")) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
                    int subscriptionDisplayMode = welcomeSettings.getCoinSubscriptionDisplayOnPurchaseMod();

                    if (subscriptionDisplayMode == 0) {
                        int billingPeriodInMonth = getBillingPeriodInMonths(skuDetails);
                        price = String.format("%s/ %s", skuDetails.getPrice(), String.format(Locale.getDefault(), "%d %s", billingPeriodInMonth, billingPeriodInMonth > 1 ? getString(R.string.months) : getString(R.string.month)));
                    } else if (subscriptionDisplayMode == 1) {
                        price = skuDetails.getPrice();
                    } else {
                        price = String.format("%s/%s", skuDetails.getPrice(), welcomeSettings.getCoinSubscriptionMonthOnPurchase());
                    }
                } else {
                    // When hybrid is enabled, the displayed price comes from the offer's hybrid
                    // product, not from the store.
                    if (initialCoinOffer.getProduct() != null &&
                            initialCoinOffer.getProduct().getUseStripeAsMain() &&
                            initialCoinOffer.getProduct().getStripePrice() != null) {
                        price = initialCoinOffer.getProduct().getStripePrice().getDisplayPrice();
                    } else {
                        price = skuDetails.getPrice();
                    }
                }

                if (!Utilities.isNullOrEmpty(price)) {
                    if (pageFrom == 18) {
                        textViewDiscountPriceFirstSession.setText(price);
                        textViewDiscountPriceFirstSession.setVisibility(View.VISIBLE);
                    } else if (pageFrom == 17) {
                        textViewDiscountPriceMatchSession.setText(price);
                        // The match layout shows its whole price row only once the offer price is
                        // known.
                        linearLayoutMatchSessionPrices.setVisibility(View.VISIBLE);
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }

        // The discount compares per-coin prices of the two products, so it needs both prices and
        // both coin amounts.
        if (introPrice != 0 && demandPrice != 0 && initialCoinOffer != null && initialCoinOffer.getProduct() != null && initialCoinOffer.getProduct().getAmount() != null && initialCoinOffer.getNonDiscountProduct() != null && initialCoinOffer.getNonDiscountProduct().getAmount() != null) {
            // Example: 4,990,000 micros for 500 coins is 0.00998 per coin and 1,990,000 micros for
            // 100 coins is 0.0199; 0.00998 × 100 / 0.0199 = 50.15, truncated to 50, so the rate is
            // 100 − 50 = 50 before rounding by Utilities.roundUpToFive.
            int discountRate = 100 - (int) (getDividedPrice(demandPrice, initialCoinOffer.getProduct().getAmount()) * 100 / getDividedPrice(introPrice, initialCoinOffer.getNonDiscountProduct().getAmount()));

            // Only positive rates are rounded; zero or negative rates keep their value but the
            // badge is hidden below.
            if (discountRate > 0)
                discountRate = FormatExtensionsKt.roundToNearestFive(discountRate);

            // Both layouts receive the text, and only the visible layout shows it.
            textViewDiscountRateFirstSession.setText(String.format(getString(R.string.subscription_discount_value), discountRate));
            textViewDiscountRateMatchSession.setText(String.format(getString(R.string.subscription_discount_value), discountRate));
            textViewDiscountRateFirstSession.setVisibility(discountRate > 0 ? View.VISIBLE : View.INVISIBLE);
            textViewDiscountRateMatchSession.setVisibility(discountRate > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Converts a micros price into currency units per coin, e.g. 4,990,000 micros over 500 coins
     * gives 4.99 / 500 = 0.00998; float division keeps the fraction.
     */
    private float getDividedPrice(long averagePrice, int count) {
        return (((float) averagePrice) / 1_000_000) / count;
    }

    /**
     * Puts each product's SKU into the subscription or in-app list according to isSubscription and
     * records it as the purchase or intro SKU. Products without a SKU are skipped and their field
     * stays null. This must run before startIAP, since the query and setDialogUI read these
     * values.
     */
    private void setProductSKUs() {
        if (initialCoinOffer != null) {
            if (initialCoinOffer.getProduct() != null && !Utilities.isNullOrEmpty(initialCoinOffer.getProduct().getSku())) {
                if (initialCoinOffer.getProduct().isSubscription())
                    allSubSKUs.add(initialCoinOffer.getProduct().getSku());
                else
                    allInAppSKUs.add(initialCoinOffer.getProduct().getSku());
                PURCHASE_PRODUCT_SKU = initialCoinOffer.getProduct().getSku();
                Utilities.logDebugMessage(TAG, "PURCHASE_PRODUCT_SKU - " + PURCHASE_PRODUCT_SKU);
            }

            if (initialCoinOffer.getNonDiscountProduct() != null && !Utilities.isNullOrEmpty(initialCoinOffer.getNonDiscountProduct().getSku())) {
                if (initialCoinOffer.getNonDiscountProduct().isSubscription())
                    allSubSKUs.add(initialCoinOffer.getNonDiscountProduct().getSku());
                else
                    allInAppSKUs.add(initialCoinOffer.getNonDiscountProduct().getSku());
                INTRO_PRODUCT_SKU = initialCoinOffer.getNonDiscountProduct().getSku();
                Utilities.logDebugMessage(TAG, "INTRO_PRODUCT_SKU - " + INTRO_PRODUCT_SKU);
            }
        }
    }

    /**
     * Prefers the cached inventory so prices appear without starting billing. The helper is
     * created only when there is no cache or when the cache holds a subscription or in-app
     * purchase that still needs verifying; otherwise billing starts later, on the purchase click.
     */
    private void startIAP() {
        // The cached inventory may be incomplete, so null pointers are caught here.
        try {
            // A NullPointerException from the cache or from setDialogUI is treated as unusable
            // data and closes the dialog with a warning.
            Inventory inventory = purchaseDataManager.getInventory();
            if (inventory != null) {
                // Pending purchases in the cached inventory still need the billing helper.
                Utilities.logError(TAG, "Inventory got from cache.");
                currentInventory = inventory;
                setDialogUI(inventory);
                Purchase sub = inventory.getSubscriptionPurchase();
                ArrayList<Purchase> inapps = inventory.getInAppPurchases();
                if ((inapps != null && inapps.size() > 0) || sub != null) {
                    Utilities.logError(TAG, "Purchase found in saved inventory");
                    initIAB(false);
                }
            } else {
                initIAB(false);
            }
        } catch (NullPointerException e) {
            if (isAdded()) {
                Utilities.showToast(getActivity(), getString(R.string.error_warning), Toast.LENGTH_LONG);
                closeDialog();
            }
        }
    }

    /**
     * Decides between the hybrid sheet and a direct store purchase. The sheet is used only for a
     * non-subscription purchase SKU whose SkuDetails are loaded, whose product has a hybrid
     * variant and when the welcome settings give a coin-gains URL. Every other case goes straight
     * to the store.
     */
    private void onCoinPurchaseClicked() {
        if (initialCoinOffer != null &&
                initialCoinOffer.getProduct() != null &&
                !allSubSKUs.contains(PURCHASE_PRODUCT_SKU) &&
                currentInventory != null &&
                currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU) != null) {
            APIPurchaseProducts purchaseProducts = initialCoinOffer.getProduct();
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
            SkuDetails purchaseSkuDetails = currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU);
            if (purchaseProducts != null && purchaseProducts.getStripePrice() != null &&
                    welcomeSettings != null && welcomeSettings.getPurchaseUrl() != null &&
                    purchaseSkuDetails != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", welcomeSettings.getPurchaseUrl());
                // HybridPurchaseInfo carries the product, its store details, the offer id and
                // pageFrom to the sheet through the "hpi" bundle key, next to the page "url".
                HybridPurchaseInfo hpi = HybridPurchaseInfo.create(purchaseProducts, purchaseSkuDetails, initialCoinOffer != null ? initialCoinOffer.getMetaId() : null, pageFrom);
                bundle.putSerializable("hpi", hpi);

                coinGainsBottomSheetDialog = CoinGainsBottomSheetDialog.newInstance(bundle);
                // The sheet can ask for a store purchase or report that it finished; both
                // callbacks check that the fragment is still attached.
                coinGainsBottomSheetDialog.setOnDialogFragmentClosed(new CoinGainsBottomSheetDialog.OnDialogFragmentClosed() {
                    @Override
                    public void onPurchaseTriggered(String sku) {
                        if (isAdded() && getActivity() != null)
                            triggerGooglePurchase();
                    }

                    @Override
                    public void onClosed(Boolean isSuccess) {
                        // Only a successful sheet result marks the purchase successful; the change
                        // is posted to the UI thread before the dialog closes.
                        if (isAdded() && getActivity() != null && isSuccess)
                            getActivity().runOnUiThread(() -> {
                                isPurchaseSuccessful = true;
                                Utilities.logDebugMessage(TAG, "End consumption flow.");
                                closeDialog();
                            });
                    }
                });

                // showNow adds the sheet synchronously, so it is on screen when this method
                // returns.
                coinGainsBottomSheetDialog.showNow(getFragmentManager(), "coinGainsBottomSheetDialog");
            } else {
                triggerGooglePurchase();
            }
        } else {
            triggerGooglePurchase();
        }
    }

    /**
     * Launches the store flow for PURCHASE_PRODUCT_SKU, using the subscription or in-app variant
     * depending on which list holds the SKU. It needs a set-up mHelper, and it returns quietly
     * while another helper operation is running, which stops double launches from repeated taps.
     */
    private void triggerGooglePurchase() {
        if (mHelper.isAsyncInProgress()) return;

        Utilities.logDebugMessage(TAG, "Launching purchase flow for coin.");
        // A fresh random payload is created for every launch.
        String payload = UUID.randomUUID().toString();
        try {
            if (allSubSKUs.contains(PURCHASE_PRODUCT_SKU))
                mHelper.launchSubscriptionPurchaseFlow(getActivity(), PURCHASE_PRODUCT_SKU, RC_REQUEST_SPECIAL_OFFER, mPurchaseFinishedListener, payload);
            else
                mHelper.launchPurchaseFlow(getActivity(), PURCHASE_PRODUCT_SKU, RC_REQUEST_SPECIAL_OFFER, mPurchaseFinishedListener, payload);
        } catch (Exception e) {
            // A failed launch closes the offer instead of leaving the progress dialog up.
            if (isAdded()) {
                Utilities.dismissProgressDialog();
                Utilities.showToast(getActivity(), getString(R.string.error_warning), Toast.LENGTH_LONG);
                closeDialog();
            }
        }
    }

    /**
     * Sends an in-app purchase to the server and, after the server confirms it, consumes it with
     * the helper; mConsumeFinishedListener then closes the dialog. The pending SKU is stored first
     * and the purchase is added to the cached inventory until the server confirms it. An error
     * shows the server message and leaves the dialog open for another attempt.
     */
    private void verifyInappPurchase(final Purchase purchase, String price, String currencyCode) {
        if (getActivity() == null)
            return;

        Utilities.showProgressDialog(getActivity());

        // The pending flag is cleared only in onSuccess, so it survives a failed or interrupted
        // verification.
        keyValueStorage.setSubscriptionId(PURCHASE_PRODUCT_SKU);
        final Inventory ownedInventory;
        if ((ownedInventory = purchaseDataManager.getInventory()) != null)
            ownedInventory.addPurchase(purchase);

        // Ask the server to verify and credit the coin purchase
        repository.consumeAndroidInappPurchase(purchase.getOrderId(), purchase.getToken(),
                purchase.getSku(), "coin", pageFrom,
                initialCoinOffer != null ? initialCoinOffer.getMetaId() : null, price, currencyCode,
                new API.ConsumeAndroidInappPurchaseListener() {
            @Override
            public void onError(APIError apiError) {
                if (isAdded()) {
                    Utilities.dismissProgressDialog();
                    if (apiError != null &&
                            apiError.getMessage() != null &&
                            isAdded())
                        Utilities.showToast(getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onPurchaseConsumed(APIPurchaseConsumeResponse res) {
                // A response without an explicit success flag is ignored, leaving the pending SKU
                // and the cached purchase in place.
                if (!isAdded() || res == null || res.getSuccess() == null || !res.getSuccess())
                    return;

                keyValueStorage.resetSubscriptionStore();

                keyValueStorage.setCoinPurchaseMade(true);

                // The purchase is removed from the cache so a later startIAP does not treat it as
                // pending again.
                if (ownedInventory != null && ownedInventory.getInAppPurchases() != null)
                    ownedInventory.erasePurchase(purchase.getSku());

                Utilities.logDebugMessage(TAG, "We have coins. Consuming them.");
                if (res.getMatchAllowanceOffer() != null)
                    coinInfoManager.setMatchAllowanceOffer(res.getMatchAllowanceOffer());

                if (res.getMessageAllowanceOffer() != null)
                    coinInfoManager.setMessageAllowanceOffer(res.getMessageAllowanceOffer());

                // Without a user coin state the allowances are reset to null rather than kept from
                // before.
                if (res.getProducts() != null) {
                    coinInfoManager.setCoinInfo(res.getProducts().getCoinInfo(), 107);
                    coinInfoManager.setMatchAllowance(res.getProducts().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(res.getProducts().getMessageAllowance());

                    APIWelcomeSettings.applyCoinInfoToSettings(res.getProducts().getCoinInfo(), getActivity());
                } else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }

                // The offer is marked as no longer pending and the stored welcome settings are
                // cleared.
                if (getContext() != null)
                    Utilities.getWelcomeSettings(getContext()).setInitialFreeCoinDepletedCoinOfferRequired(false);
                appSessionManager.clearSettingsOverrides();

                // Success is set before consuming, so the close listener reports true even if
                // consuming fails afterwards.
                isPurchaseSuccessful = true;
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Utilities.dismissProgressDialog();
                    complain("Error consuming coin. Another async operation in progress.");
                    Utilities.logDebugMessage(TAG, "End consumption flow.");
                    closeDialog();
                }
            }
        });
    }

    /**
     * Sends a subscription purchase to the server, then reloads the user profile and then the
     * welcome settings; the dialog closes only after all three calls succeed. Any error shows its
     * message and leaves the dialog open. The free-trial period is sent only when currentInventory
     * has details for the purchase SKU.
     */
    private void verifySubscriptionPurchase(Purchase purchase) {
        Utilities.showProgressDialog(getActivity());

        keyValueStorage.setSubscriptionId(PURCHASE_PRODUCT_SKU);

        SkuDetails details;
        if (currentInventory != null) {
            details = currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU);
        } else {
            details = null;
        }
        // Ask the server to verify the subscription purchase
        repository.updateSubscription(purchase.getOrderId(), purchase.getSku(),
                purchase.getToken(), purchase.getSignature(),
                pageFrom, -1, initialCoinOffer != null ? initialCoinOffer.getMetaId() : null,
                new API.updateSubscriptionListener() {
            @Override
            public void onError(APIError apiError) {
                // Diagnostic 24 records the failure, with a null map when the error object is
                // missing; recording errors are swallowed.
                try {
                    HashMap<String, String> map = null;
                    if (apiError != null) {
                        map = new HashMap<>();
                        map.put("desc", apiError.getMessage());
                    }
                    diagnosticManager.logDiagnostic(24, map);
                } catch (Exception ignore) {

                }
                if (isAdded())
                    Utilities.dismissProgressDialog();
                if (apiError != null &&
                        apiError.getMessage() != null && !apiError.getMessage().isEmpty() &&
                        isAdded()) {
                    Utilities.logError(TAG, "updateSubscription:error" + apiError.toString());
                    Utilities.showToast(getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSubscriptionUpdated(APISubscription res) {

                if (res.getExtra() != null) {
                    coinInfoManager.setCoinInfo(res.getExtra().getCoinInfo(), 104);
                    coinInfoManager.setMatchAllowance(res.getExtra().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(res.getExtra().getMessageAllowance());

                    APIWelcomeSettings.applyCoinInfoToSettings(res.getExtra().getCoinInfo(), getActivity());
                } else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }
                try {
                    // Revenue is logged only when the store details are known and the server
                    // reports the subscription as active, and the Adjust and analytics events are
                    // skipped in debug builds.
                    if (details != null && res.isSubActive()) {
                        if (!BuildConfig.DEBUG) {
                            analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);
                            Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken()));
                        }

                        keyValueStorage.setCoinPurchaseMade(true);
                        // Rounds to two decimals through text, e.g. 4,990,000 micros → 4.99 →
                        // "4.99" → 4.99 as the logged value.
                        float price = (float) details.getPriceAmountMicros() / 1_000_000F;
                        DecimalFormat formatter = new DecimalFormat("0.00");
                        String priceStr = formatter.format(price);

                        analyticsManager.logSubscriptionPurchase(purchase.getSku(), purchase.getOrderId(), details.getPriceCurrencyCode(), Double.parseDouble(priceStr));
                    }
                } catch (Exception ignore) {

                }

                // The pending subscription flag is cleared on any successful response, whether or
                // not the subscription is active.
                keyValueStorage.resetSubscriptionPurchase();
                if (isAdded()) {
                    // The profile reload refreshes subscription, VIP and boost flags in
                    // coinInfoManager before the welcome settings are fetched.
                    repository.getSelfProfile(new API.UserProfileListener() {
                        @Override
                        public void onError(APIError apiError) {
                            if (isAdded()) {
                                Utilities.dismissProgressDialog();
                                if (apiError != null &&
                                        apiError.getMessage() != null &&
                                        isAdded())
                                    Utilities.showToast(getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onProfileLoaded(APIUserProfile user,
                                              APIMatchAllowance matchAllowance,
                                              APIMessageAllowance messageAllowance,
                                              APICoinInfo coinInfo, boolean showCoinEarnings,
                                              boolean showTabLeaderboard, boolean showLeaderboardAsButton,
                                              boolean hasLoginCredential, APIAccountConnections apiAccountConnections) {
                            if (isAdded()) {
                                // Saving user profile to model
                                Utilities.saveUserProfile(getActivity(), user);
                                coinInfoManager.setMatchAllowance(matchAllowance);
                                coinInfoManager.setMessageAllowance(messageAllowance);
                                coinInfoManager.setCoinInfo(coinInfo, 105);

                                APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, getActivity());
                                // The welcome settings are fetched last; only their success path
                                // marks the purchase successful and closes the dialog.
                                repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                    @Override
                                    public void onError(APIError apiError) {
                                        if (isAdded()) {
                                            Utilities.dismissProgressDialog();
                                            if (apiError != null &&
                                                    apiError.getMessage() != null &&
                                                    isAdded())
                                                Utilities.showToast(getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }

                                    @Override
                                    public void onWelcomeSettings(APIWelcomeSettings res) {
                                        if (isAdded()) {
                                            // Saving welcome settings to model
                                            Utilities.saveWelcomeSettings(getActivity(), res);

                                            if (res != null) {
                                                coinInfoManager.setCoinInfo(res.getCoinInfo(), 106);
                                                coinInfoManager.setMatchAllowanceOffer(res.getMatchAllowanceOffer());
                                                coinInfoManager.setMessageAllowanceOffer(res.getMessageAllowanceOffer());
                                            }

                                            Utilities.dismissProgressDialog();

                                            isPurchaseSuccessful = true;
                                            Utilities.logDebugMessage(TAG, "End consumption flow.");
                                            closeDialog();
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, back and outside taps do nothing; the dialog leaves only through
        // its buttons, the timer or a finished flow.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before initOnClicks and before any view field is read.
        View view = inflater.inflate(R.layout.fragment_special_match_offer_dialog, container);
        ButterKnife.bind(this, view);
        initOnClicks();

        // Only the layout that matches pageFrom is made visible.
        if (pageFrom == 18) {
            linearLayoutMatchSessionUI.setVisibility(View.GONE);
            linearLayoutFirstSessionUI.setVisibility(View.VISIBLE);
        } else if (pageFrom == 17) {
            linearLayoutFirstSessionUI.setVisibility(View.GONE);
            linearLayoutMatchSessionUI.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * After a store flow that did not end in RESULT_OK, the match-session countdown resumes, since
     * continueProcessFirstSession stopped it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (pageFrom == 17 && resultCode != Activity.RESULT_OK) {
            startAutoCloseTimer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent window background lets the layout's own shape show; the dialog uses full
        // width and its content height.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // SKUs are collected before startIAP because the inventory query and setDialogUI both read
        // them.
        setProductSKUs();
        startIAP();

        // Whether a video plays depends on a build-time feature flag.
        if (BuildConfig.APP.shouldPlayVideo())
            initLocalVideo();

        // Only the match-session layout auto-closes.
        if (pageFrom == 17)
            startAutoCloseTimer();
    }

    /**
     * Counts down from dialogVisibilitySeconds in one-second ticks, showing the remaining whole
     * seconds and closing the dialog at zero. Each tick truncates the milliseconds, e.g. 14,400 ms
     * shows 14. An earlier timer is cancelled before the new one replaces the reference.
     */
    private void startAutoCloseTimer() {
        if (dialogVisibilityCountDownTimer != null)
            dialogVisibilityCountDownTimer.cancel();
        textViewAutoCloseSeconds.setText(String.valueOf(dialogVisibilitySeconds));
        dialogVisibilityCountDownTimer = new CountDownTimer(dialogVisibilitySeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both callbacks check isDetached so they do not update views or close the dialog
                // after detachment.
                if (!isDetached()) {
                    // Writing back the remaining seconds is what lets a restarted timer continue
                    // from this value.
                    dialogVisibilitySeconds = (int) (millisUntilFinished / 1000);
                    textViewAutoCloseSeconds.setText(String.valueOf(dialogVisibilitySeconds));
                    progressBarAutoClose.setProgress(dialogVisibilitySeconds);
                }
            }

            @Override
            public void onFinish() {
                if (!isDetached())
                    closeDialog();
            }
        }.start();
    }

    /**
     * Plays a bundled raw video on a loop in the PlayerView of the current layout. A still
     * first-frame image covers the view until playback is ready, and is hidden 300 ms after
     * STATE_READY so the switch is not visible. The player is released in onDestroy.
     */
    private void initLocalVideo() {
        if (!isDetached() && getActivity() != null) {
            player = new SimpleExoPlayer.Builder(getActivity())
                    .build();
            // REPEAT_MODE_ONE loops the single clip without end.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            if (pageFrom == 18) {
                simpleExoPlayerViewFirstSession.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                simpleExoPlayerViewFirstSession.setUseController(false);
                simpleExoPlayerViewFirstSession.setPlayer(player);
            } else if (pageFrom == 17) {
                simpleExoPlayerViewMatchSession.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                simpleExoPlayerViewMatchSession.setUseController(false);
                simpleExoPlayerViewMatchSession.setPlayer(player);
            }
            player.setPlayWhenReady(true);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    switch (state) {
                        case Player.STATE_BUFFERING:
                            Utilities.logDebugMessage("exoplayer", "STATE_BUFFERING");
                            break;

                        case Player.STATE_ENDED:
                            Utilities.logDebugMessage("exoplayer", "STATE_ENDED");
                            break;

                        case Player.STATE_IDLE:
                            Utilities.logDebugMessage("exoplayer", "STATE_IDLE");
                            break;

                        case Player.STATE_READY:
                            Utilities.logDebugMessage("exoplayer", "STATE_READY");

                            // The delay gives the first rendered frame time to appear before the
                            // placeholder image goes away.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDetached() && getActivity() != null)
                                        getActivity().runOnUiThread(() -> hideFirstFrameImages());
                                }
                            }, 300);

                            if (pageFrom == 18) {
                                if (simpleExoPlayerViewFirstSession != null)
                                    simpleExoPlayerViewFirstSession.setVisibility(View.VISIBLE);
                            } else if (pageFrom == 17) {
                                if (simpleExoPlayerViewMatchSession != null)
                                    simpleExoPlayerViewMatchSession.setVisibility(View.VISIBLE);
                            }
                            break;

                        default:
                            break;
                    }
                }

                private void hideFirstFrameImages() {
                    if (imageViewFirstFrameFirstSession != null)
                        imageViewFirstFrameFirstSession.setVisibility(View.INVISIBLE);
                    if (imageViewFirstFrameMatchSession != null)
                        imageViewFirstFrameMatchSession.setVisibility(View.INVISIBLE);
                }
            });

            // The placeholder of the other layout is removed so only the current one covers its
            // player.
            if (pageFrom == 18) {
                imageViewFirstFrameMatchSession.setVisibility(View.GONE);
                imageViewFirstFrameFirstSession.setVisibility(View.VISIBLE);
            } else if (pageFrom == 17) {
                imageViewFirstFrameFirstSession.setVisibility(View.GONE);
                imageViewFirstFrameMatchSession.setVisibility(View.VISIBLE);
            }

            // The raw resource source is opened once to resolve its URI and closed, and the factory
            // then hands out that same instance to the media source, which opens it again.
            final RawResourceDataSource rawDataSource = new RawResourceDataSource(getActivity());
            DataSpec dataSpec = null;

            // pageFrom 18 plays the coinbox clip and 17 the match offer clip; other values play
            // nothing.
            if (pageFrom == 18)
                dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.coinbox));
            else if (pageFrom == 17)
                dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.match_offer_video));

            if (dataSpec != null) {
                try {
                    rawDataSource.open(dataSpec);
                    DataSource.Factory factory = new DataSource.Factory() {
                        @Override
                        public DataSource createDataSource() {
                            return rawDataSource;
                        }
                    };

                    ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(rawDataSource.getUri()));
                    rawDataSource.close();

                    // Prepare the player with the source.
                    player.setMediaSource(audioSource);
                    player.prepare();
                } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * All four controls share this fragment as their click listener and are told apart in onClick.
     */
    private void initOnClicks() {
        textViewSkip.setOnClickListener(this);
        buttonCloseDialog.setOnClickListener(this);
        buttonPurchaseContinue.setOnClickListener(this);
        buttonPurchaseContinueMatch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Skip and the close button both just remove the dialog; the two purchase buttons share
        // one purchase path.
        if (view == textViewSkip)
            skipDialog();
        else if (view == buttonCloseDialog)
            closeDialog();
        else if (view == buttonPurchaseContinue)
            continueProcessFirstSession();
        else if (view == buttonPurchaseContinueMatch)
            continueProcessMatchSession();
    }

    /**
     * Creates the dialog and sets pageFrom and the offer directly on its fields, without a Bundle
     * of arguments; both must be given here because onViewCreated reads them at once.
     */
    public static SpecialMatchOfferDialogFragment newInstance(int pageFrom, APIInitialCoinOffer initialCoinOffer) {
        SpecialMatchOfferDialogFragment specialMatchOfferDialogFragment = new SpecialMatchOfferDialogFragment();
        specialMatchOfferDialogFragment.pageFrom = pageFrom;
        specialMatchOfferDialogFragment.initialCoinOffer = initialCoinOffer;

        return specialMatchOfferDialogFragment;
    }
}
