/*
 * Sells match-allowance packs: it lists the packs from the server's offer, lets the user pick one,
 * buys it through IabHelper in-app billing, reports each purchase to the backend and then consumes
 * it. onCreate reads the offer from coinInfoManager, builds the parallel product and SKU lists,
 * picks default or timeout mode and calls startIAP. startIAP then either reuses
 * purchaseDataManager's cached inventory, waits for the "purchase-data-done" local broadcast, or
 * sets up billing at once. After setup, handleSuccessfulIabSetup queries the inventory, fills
 * prices into MatchPurchaseAdapter and passes each owned purchase to verifyPurchase. The callbacks
 * share mHelper, currentInventory, SKU_MATCH_ITEM and isRestoration, and most of them first check
 * whether the activity was destroyed or the helper was disposed.
 */
package com.lordavex.who.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMatchAllowanceOffer;
import com.lordavex.who.api.APIPurchaseConsumeResponse;
import com.lordavex.who.api.APIPurchaseProducts;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.GooglePlayServicesExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityPurchaseMatchBinding;
import com.lordavex.who.databinding.ListitemPurchaseMatchBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Full-screen purchase page; the caller can pass "pageFrom" and "purchaseMode" extras and gets
 * RESULT_OK after the server accepts a purchase.
 */
@AndroidEntryPoint
public class PurchaseMatchActivity extends Hilt_PurchaseMatchActivity implements View.OnClickListener {

    /**
     * Only UNKNOWN (also the field's initial value) makes onCreate derive the mode from the free
     * refresh time; any other value passed in the intent ends up as DEFAULT.
     */
    public static final int PURCHASE_MATCH_MODE_UNKNOWN = 0;
    public static final int PURCHASE_MATCH_MODE_DEFAULT = 1;
    public static final int PURCHASE_MATCH_MODE_TIMEOUT = 2;

    private static final String TAG = "PurchaseMatchActivity";

    @Inject
    KeyValueStorage keyValueStorage;

    @Inject
    PurchaseDataManager purchaseDataManager;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    API repository;

    @Inject
    DiagnosticManager diagnosticManager;

    @Inject
    JsonSerializer jsonSerializer;

    @Inject
    CoinLimitInfoManager coinInfoManager;
    // request code for the purchase flow
    private static final int RC_REQUEST = 10001;
    /**
     * SKUs of the offer's products in offer order; they line up by index with products as long as
     * every product has a SKU.
     */
    private final ArrayList<String> allSKUs = new ArrayList<>();
    /**
     * Filled only on the cached-inventory path of startIAP.
     */
    private final ArrayList<SkuDetails> purchaseMatchProductSkuDetails = new ArrayList<>();
    private final ArrayList<APIPurchaseProducts> products = new ArrayList<>();
    /**
     * SKU chosen either by the server's selected offer index or by a row tap; it stays null until
     * a valid index is given, and while it is null the continue button does nothing.
     */
    private String SKU_MATCH_ITEM;
    /**
     * Forwarded unchanged to the consume call so the server knows which screen opened the
     * purchase.
     */
    private int pageFrom;
    // The helper object
    private IabHelper mHelper;
    /**
     * Latest inventory from the cache, the broadcast or a store query; the purchase-finished
     * listener reads the selected SKU's price and currency from it.
     */
    private Inventory currentInventory;
    //countdown timer
    private CountDownTimer timeoutCountDownTimer;
    /**
     * Copied from verifyPurchase's argument just before consumeAsync so the consume callback knows
     * whether to close the screen.
     */
    private boolean isRestoration;
    /**
     * Holds one of the PURCHASE_MATCH_MODE_* values; onCreate resolves it to DEFAULT or TIMEOUT
     * before setPurchaseUI reads it.
     */
    private int purchaseMode = 0;
    private MatchPurchaseAdapter adapter;
    private ActivityPurchaseMatchBinding binding;
    /**
     * Receives the result of launchPurchaseFlow; a success for the selected SKU is sent to the
     * server, and a failure restarts billing so that any purchase that is already owned is found
     * again and verified.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // On failure the progress is closed and billing is set up again; the toast is shown
            // only when the result message equals the whole "Item Already Owned" text exactly.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                //dismiss progress
                GenericProgressDialog.INSTANCE.dismiss();
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {

                    ContextExtensionKt.showToast(PurchaseMatchActivity.this, null,
                            R.string.error_already_purchased_coins, Toast.LENGTH_SHORT);
                }
                // IAB payment failure => try to recover
                initIAB(false);
                return;
            }

            Timber.d("Purchase successful.");

            // Purchases of any other SKU are only logged here; the price is taken from
            // currentInventory, so that inventory must hold SkuDetails for the selected SKU.
            if (purchase.getSku().equals(SKU_MATCH_ITEM)) {
                // bought coin!
                Timber.d(String.format("%s %s %s", purchase.getOrderId(),
                        purchase.getSku(), purchase.getToken()));
                Timber.d("Current purchase sku: " + purchase.getSku());
                verifyPurchase(purchase,
                        String.valueOf(currentInventory.getSkuDetails(SKU_MATCH_ITEM).getPriceAmountMicros()),
                        currentInventory.getSkuDetails(SKU_MATCH_ITEM).getPriceCurrencyCode(),
                        false);
            }

        }
    };
    /**
     * Server data on the free allowance; its refresh time (epoch milliseconds) decides the mode
     * and drives the countdown.
     */
    private APIMatchAllowance matchAllowance;
    private APIMatchAllowanceOffer matchAllowanceOffer;
    /**
     * Positions in products; both are -1 when the offer lacks either index, and then there is no
     * preselected row and no discount badge.
     */
    private int baseOfferIndex;
    private int selectedOfferIndex;
    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);


            // if we were disposed of in the meantime, quit.
            if (PurchaseMatchActivity.this.isDestroyed()) {
                return;
            }
            GenericProgressDialog.INSTANCE.dismiss();
            Timber.d("End consumption flow.");
            if (!isRestoration) {
                PurchaseMatchActivity.this.finish();
            } else {
                isRestoration = false;
            }
        }
    };
    /**
     * Waits for the background purchase-data load that startIAP found in progress; it shows the
     * prices from the inventory it receives, and when there is no usable inventory, or the
     * inventory holds unfinished purchases, it falls back to a full billing setup.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (PurchaseMatchActivity.this.isDestroyed()) {
                return;
            }

            GenericProgressDialog.INSTANCE.dismiss();

            Inventory inventory = null;

            String inventoryJson = intent.getStringExtra("inventory");
            if (!StringExtensionsKt.isNullOrEmpty(inventoryJson)) {

                if (PurchaseMatchActivity.this.isDestroyed()) {
                    return;
                }

                inventory = jsonSerializer.deserialize(inventoryJson, Inventory.class);
                if (inventory != null) {

                    currentInventory = inventory;
                    //set purchase prices from inventory
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    // Builds the price list in offer order; SKUs without details are skipped, so
                    // the adapter, which pairs prices with products by position, only matches them
                    // up when every SKU has details.
                    for (String sku : allSKUs) {
                        if (inventory.getSkuDetails(sku) != null)
                            skuDetailsList.add(inventory.getSkuDetails(sku));
                    }

                    if (adapter != null) {
                        adapter.setSkuDetails(skuDetailsList);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new MatchPurchaseAdapter(products,
                                skuDetailsList, baseOfferIndex, selectedOfferIndex);
                        binding.recyclerViewMatchPurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMatchActivity.this,
                                LinearLayoutManager.VERTICAL, false));
                        binding.recyclerViewMatchPurchaseItems.setAdapter(adapter);
                    }

                    Timber.w("Got message: " + inventory.toString());


                    // have we been disposed of in the meantime? if so, quit.
                    if (PurchaseMatchActivity.this.isDestroyed()) return;

                    // restore unfinished purchases
                    ArrayList<Purchase> purchases = inventory.getAllPurchases();
                    // Pending purchases are not verified from this copy; initIAB queries the store
                    // again and verifies each one it finds.
                    if (purchases != null && purchases.size() > 0) {

                        if (PurchaseMatchActivity.this.isDestroyed()) {
                            return;
                        }

                        Timber.w("Purchase found in received inventory");

                        initIAB(false);
                    }

                    return;
                }
            }

            // Reached when the extra is missing or empty or when it fails to deserialize.
            if (!PurchaseMatchActivity.this.isDestroyed()) {
                initIAB(false);
            }
        }
    };

    /**
     * Returns the price per match in currency units: for example 4,990,000 micros over a divider
     * of 100 gives 4.99 / 100 = 0.0499; because the division is done in float, a zero divider
     * gives infinity instead of throwing.
     */
    private float getDividedPrice(SkuDetails purchasePriceSkuDetails, int divider) {
        return (purchasePriceSkuDetails.getPriceAmountMicros() / 1000000f) / divider;
    }

    /**
     * Runs after setup succeeds; it queries SKU details and owned items for coinInfoManager's
     * match list plus the pending purchase match id, using a set so an id that is already in the
     * list is queried only once.
     */
    private void handleSuccessfulIabSetup(Boolean queryStorePrices,
                                          String purchaseMatchIdToBeSent2) {
        try {
            Set<String> set = new HashSet<>(coinInfoManager.getMatchList());
            if (!StringExtensionsKt.isNullOrEmpty(purchaseMatchIdToBeSent2))
                set.add(purchaseMatchIdToBeSent2);

            ArrayList<String> moreItemSkus = new ArrayList<>(set);

            // The helper can be disposed by onDestroy during the asynchronous storage read that
            // comes before this call.
            if (mHelper == null || mHelper.isDisposed()) return;

            mHelper.queryInventoryAsync(true, moreItemSkus, null,
                    (result, o) -> {
                        Timber.d("Query inventory finished.");

                        // have we been disposed of in the meantime? if so, quit.
                        if (mHelper == null) return;

                        // is it a failure?
                        if (result.isFailure()) {

                            if (!PurchaseMatchActivity.this.isDestroyed()) {

                                try {
                                    String crashlyticsMessage = "Purchase Match Q Error: " + result.getResponse() + " " + result.getDescription();
                                    analyticsManager.logCrashlyticsMessage(crashlyticsMessage);

                                    HashMap<String, Object> updateDiagnostics = new HashMap<>();
                                    updateDiagnostics.put("desc", result.getDescription());

                                    diagnosticManager.logDiagnostic(1, updateDiagnostics);
                                } catch (Exception ignored) {
                                }

                                //dismiss progress
                                GenericProgressDialog.INSTANCE.dismiss();

                                // Show error message to user.
                                ContextExtensionKt.showToast(this, getString(R.string.cannot_purchase)
                                        , null, Toast.LENGTH_LONG);

                                complain("Failed to query inventory: " + result);
                                finish();
                            }

                            return;
                        }

                        // A null inventory ends the flow with only a log line.
                        if (o == null) {
                            Timber.d("Query inventory was unsuccessful.");
                            return;
                        } else {
                            currentInventory = (Inventory) o;
                        }

                        Timber.d("Query inventory was successful.");

                        // Prices are shown only for SKUs that are both in allSKUs and in the
                        // queried set; offer SKUs missing from the match list get no row price.
                        if (!PurchaseMatchActivity.this.isDestroyed() && !mHelper.isDisposed()) {
                            //set purchase prices from inventory
                            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                            for (String sku : allSKUs) {
                                if (((Inventory) o).getSkuDetails(sku) != null)
                                    skuDetailsList.add(((Inventory) o).getSkuDetails(sku));
                            }

                            if (adapter != null) {
                                adapter.setSkuDetails(skuDetailsList);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new MatchPurchaseAdapter(products,
                                        skuDetailsList, baseOfferIndex, selectedOfferIndex);
                                binding.recyclerViewMatchPurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMatchActivity.this,
                                        LinearLayoutManager.VERTICAL, false));
                                binding.recyclerViewMatchPurchaseItems.setAdapter(adapter);
                            }

                            //dismiss progress
                            GenericProgressDialog.INSTANCE.dismiss();

                            // Each owned purchase is verified as a restoration, so consuming it
                            // leaves the screen open; this needs SkuDetails for every owned SKU in
                            // the queried inventory.
                            ArrayList<Purchase> purchases = ((Inventory) o).getAllPurchases();
                            if (purchases != null && purchases.size() > 0) {

                                // we have coins
                                for (Purchase purchase : purchases) {
                                    Timber.d("Last purchase sku: " + purchase.getSku());
                                    verifyPurchase(purchase,
                                            String.valueOf(((Inventory) o).getSkuDetails(purchase.getSku()).getPriceAmountMicros()),
                                            ((Inventory) o).getSkuDetails(purchase.getSku()).getPriceCurrencyCode(),
                                            true);
                                }
                            } else if (queryStorePrices) {
                                onCoinPurchaseClicked();
                            }
                        }
                    });
        } catch (Exception exception) {
            if (!PurchaseMatchActivity.this.isDestroyed()) {
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Counts down totalSecs one second at a time and writes the remaining time into the
     * remaining-time text.
     */
    private void initForTimeoutMode(long totalSecs) {

        timeoutCountDownTimer = new CountDownTimer(totalSecs * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes and seconds: for 3,725,000
                // ms, hours = 1, minutes = 62 − 60 = 2, seconds = 3725 − 3720 = 5, which gives
                // "01:02:05".
                String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                binding.textViewPurchaseMatchUserProfileRemainingTime.setText(String.format(getString(R.string.remaining_time_for_update), hms));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the default remaining-time text takes the place of the
                // clock.
                if (!PurchaseMatchActivity.this.isDestroyed()) {
                    binding.textViewPurchaseMatchUserProfileRemainingTime.setText(String.format(getString(R.string.remaining_time_for_update), getString(R.string.remaining_time_default)));
                }
            }
        };

        timeoutCountDownTimer.start();
    }

    /**
     * Creates a new IabHelper and starts the chain setup, then storage read, then
     * handleSuccessfulIabSetup; the progress dialog shown here is dismissed by whichever branch of
     * that chain ends the flow.
     */
    private void initIAB(Boolean queryStorePrices) {

        GenericProgressDialog.INSTANCE.show(PurchaseMatchActivity.this);

        // The public key used to check purchase signatures is stored encoded and decoded by
        // XORCrypt just before use.
        String base64EncodedPublicKey = XORCrypt.decrypt(GooglePlayServicesExtensionsKt.getIapPublicKey());

        // Create the helper, passing it our context and the public key to verify signatures with
        Timber.d("Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // debug logging off
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Timber.d("Starting setup.");
        mHelper.startSetup(result -> {
            Timber.d("Setup finished.");

            // A setup failure is logged, shown with the store's description and closes the screen.
            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                if (!isDestroyed()) {

                    try {
                        String crashlyticsMessage = "Purchase Match S Error: " +
                                result.getResponse() + " " + result.getDescription();
                        analyticsManager.logCrashlyticsMessage(crashlyticsMessage);

                        HashMap<String, Object> updateDiagnostics = new HashMap<>();
                        updateDiagnostics.put("desc", result.getDescription());

                        diagnosticManager.logDiagnostic(1, updateDiagnostics);
                    } catch (Exception ignored) {
                    }

                    //dismiss progress
                    GenericProgressDialog.INSTANCE.dismiss();

                    // Show error message to user.
                    ContextExtensionKt.showToast(PurchaseMatchActivity.this,
                            String.format("%s: %s", getString(R.string.cannot_purchase), result.getDescription()),
                            null, Toast.LENGTH_LONG);

                    complain("Problem setting up in-app billing: " + result);
                    finish();
                }
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            Timber.d("Setup successful. Querying inventory.");

            // Reads the pending purchase match id through the storage's continuation-based getter
            // and hands it to the callback, which may run after the activity has been destroyed.
            keyValueStorage.<String>readField(
                    continuation -> keyValueStorage.getPurchaseMatchIdToBeSent(continuation),
                    purchaseMatchIdToBeSent -> {

                        if (isDestroyed()) {
                            return;
                        }

                        // handle SuccessfulIabSetup
                        handleSuccessfulIabSetup(queryStorePrices, purchaseMatchIdToBeSent);
                    }
            );

        });
    }

    /**
     * Needs a set-up mHelper; when another helper operation is running, the tap is dropped without
     * feedback.
     */
    private void onCoinPurchaseClicked() {

        if (mHelper.isAsyncInProgress()) return; // another operation is in progress

        Timber.d("Launching purchase flow for coin.");

        // A fresh random payload for each purchase attempt; the result comes back to
        // mPurchaseFinishedListener under RC_REQUEST.
        String sn = UUID.randomUUID().toString();
        try {
            mHelper.launchPurchaseFlow(this, SKU_MATCH_ITEM, RC_REQUEST,
                    mPurchaseFinishedListener, sn);
        } catch (Exception exception) {
            if (!PurchaseMatchActivity.this.isDestroyed()) {

                //dismiss progress
                GenericProgressDialog.INSTANCE.dismiss();

                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Only writes a warning to the log; nothing is shown to the user.
     */
    void complain(String message) {
        Timber.w("PurchaseMatch Error: " + message);
    }

    @Override
    public void onClick(View view) {
        // Only the continue button is wired to this listener.
        if (view == binding.buttonPurchaseContinue)
            purchaseClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_match);

        binding.buttonPurchaseContinue.setOnClickListener(this);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("pageFrom"))
                    pageFrom = getIntent().getIntExtra("pageFrom", 0);
                if (getIntent().getExtras().containsKey("purchaseMode"))
                    purchaseMode = getIntent().getIntExtra("purchaseMode",
                            PURCHASE_MATCH_MODE_DEFAULT);
            }
        }

        //get coin info manager values
        matchAllowance = coinInfoManager.getMatchAllowance();
        matchAllowanceOffer = coinInfoManager.getMatchAllowanceOffer();
        // Both indexes must be present; if either is missing, both fall back to -1.
        if (matchAllowanceOffer != null && matchAllowanceOffer.getBaseOfferIndex() != null &&
                matchAllowanceOffer.getSelectedOfferIndex() != null) {
            baseOfferIndex = matchAllowanceOffer.getBaseOfferIndex();
            selectedOfferIndex = matchAllowanceOffer.getSelectedOfferIndex();
        } else {
            baseOfferIndex = -1;
            selectedOfferIndex = -1;
        }

        if (purchaseMode == PURCHASE_MATCH_MODE_UNKNOWN) {
            if (matchAllowance != null && matchAllowance.getFreeRefreshStatus() != null
                    && matchAllowance.getFreeRefreshStatus().getRefreshTime() != null) {

                // Example: when the refresh time is still in the future, free refreshes are not
                // back yet, so the countdown (TIMEOUT) mode is used.
                if (System.currentTimeMillis() > matchAllowance.getFreeRefreshStatus().getRefreshTime()) {
                    purchaseMode = PURCHASE_MATCH_MODE_DEFAULT;
                } else {
                    purchaseMode = PURCHASE_MATCH_MODE_TIMEOUT;
                }
            } else {
                purchaseMode = PURCHASE_MATCH_MODE_DEFAULT;
            }
        } else {
            // A mode given explicitly in the intent is always replaced by DEFAULT.
            purchaseMode = PURCHASE_MATCH_MODE_DEFAULT;
        }

        //set product skus
        setProductSKUs();

        //set selected purchase item sku
        setSelectedPurchaseItem(selectedOfferIndex);

        //set purchase view
        setPurchaseUI();

        //start iap
        startIAP();
    }

    /**
     * Disposing the helper and setting it to null is what the billing callbacks check before they
     * continue; the receiver may already be unregistered, so that call's exception is ignored, and
     * the shared progress dialog is closed so it does not outlive the screen.
     */
    @Override
    public void onDestroy() {

        Timber.d("Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHelper = null;
        }

        if (timeoutCountDownTimer != null) {
            timeoutCountDownTimer.cancel();
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        } catch (Exception ignored) {
        }

        //dismiss progress
        GenericProgressDialog.INSTANCE.dismiss();

        super.onDestroy();
    }

    /**
     * When startIAP used a cache that held no pending purchases, mHelper is still null at the
     * first tap, so initIAB(true) sets up billing and launches the purchase once the query is
     * done; later taps launch the purchase at once.
     */
    void purchaseClicked() {

        if (SKU_MATCH_ITEM != null) {
            //initialize iap for the first time or launch purchase process
            if (mHelper == null) {
                initIAB(true);
            } else {
                onCoinPurchaseClicked();
            }
        }
    }

    /**
     * Copies the non-null offer products into products and their SKUs into allSKUs, in the same
     * order; a product with a null SKU is added to products only.
     */
    private void setProductSKUs() {
        if (matchAllowanceOffer != null && matchAllowanceOffer.getProducts() != null && matchAllowanceOffer.getProducts().size() > 0) {
            for (APIPurchaseProducts purchaseProduct : (ArrayList<APIPurchaseProducts>) matchAllowanceOffer.getProducts()) {
                if (purchaseProduct != null) {
                    products.add(purchaseProduct);
                    if (purchaseProduct.getSku() != null) {
                        allSKUs.add(purchaseProduct.getSku());
                    }
                }
            }
        }
    }

    /**
     * Only TIMEOUT mode changes the layout's default texts: the title, a countdown to the refresh
     * time (hidden when no refresh time is known) and the description with the total free
     * allowance.
     */
    private void setPurchaseUI() {
        if (purchaseMode == PURCHASE_MATCH_MODE_TIMEOUT) {
            binding.textViewPurchaseMatchTitle.setText(getString(R.string.purchase_match_title_remaining));

            if (matchAllowance != null && matchAllowance.getFreeRefreshStatus() != null &&
                    matchAllowance.getFreeRefreshStatus().getRefreshTime() != null) {

                // The refresh time is in epoch milliseconds, so the difference is turned into
                // seconds: for example, a refresh 90,000 ms ahead gives 90.
                long expired = (matchAllowance.getFreeRefreshStatus().getRefreshTime() - new Date().getTime()) / 1000;
                initForTimeoutMode(expired);
            } else {
                binding.textViewPurchaseMatchUserProfileRemainingTime.setVisibility(View.GONE);
            }

            if (matchAllowance != null && matchAllowance.getTotalFreeAllowance() != null) {
                binding.textViewPurchaseMatchDesc.setText(String.format(getString(R.string.purchase_match_desc_remaining),
                        matchAllowance.getTotalFreeAllowance()));
            }
        }
    }

    /**
     * Ignores -1 and any index outside allSKUs, so the previous selection stays; a row position is
     * used directly as an index into allSKUs.
     */
    private void setSelectedPurchaseItem(int selectedIndex) {
        if (selectedIndex != -1 && allSKUs != null && allSKUs.size() > 0 && selectedIndex < allSKUs.size()) {
            SKU_MATCH_ITEM = allSKUs.get(selectedIndex);
            Timber.d("SKU_MATCH_ITEM - " + SKU_MATCH_ITEM);
        }
    }

    /**
     * The receiver is registered first so a broadcast that comes during the checks below is not
     * missed. Status 1 with no cache waits for the broadcast; status 0 with no cache logs a
     * diagnostic and sets up billing now; a cached inventory is used directly; with any other
     * status and no cache nothing else happens and the receiver stays registered.
     */
    private void startIAP() {
        try {

            // register a local broadcast manager
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                    new IntentFilter("purchase-data-done"));

            Inventory inventory = purchaseDataManager.getInventory();
            //set purchase info with cache data
            if (purchaseDataManager.getStatus() == 1 && inventory == null) {
                //show progress bar
                GenericProgressDialog.INSTANCE.show(PurchaseMatchActivity.this);
            } else if (inventory == null && purchaseDataManager.getStatus() == 0) {

                //device has no cached purchase info data
                try {
                    diagnosticManager.logDiagnostic(0, null);
                } catch (Exception ignored) {
                }

                try {
                    LocalBroadcastManager.getInstance(this)
                            .unregisterReceiver(mMessageReceiver);
                } catch (Exception ignored) {
                }

                initIAB(false);
            } else if (inventory != null) {
                //cached purchase info data

                try {
                    LocalBroadcastManager.getInstance(this)
                            .unregisterReceiver(mMessageReceiver);
                } catch (Exception ignored) {
                }

                Timber.w("Inventory got from cache.");

                currentInventory = inventory;
                //set purchase prices from inventory
                for (String sku : allSKUs) {
                    if (inventory.getSkuDetails(sku) != null)
                        purchaseMatchProductSkuDetails.add(inventory.getSkuDetails(sku));
                }

                // The adapter is created only when at least one price was found; otherwise the
                // list stays empty until a later query or broadcast fills it.
                if (purchaseMatchProductSkuDetails != null && purchaseMatchProductSkuDetails.size() > 0 && products != null) {
                    adapter = new MatchPurchaseAdapter(products, purchaseMatchProductSkuDetails,
                            baseOfferIndex, selectedOfferIndex);
                    binding.recyclerViewMatchPurchaseItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    binding.recyclerViewMatchPurchaseItems.setAdapter(adapter);
                }

                ArrayList<Purchase> purchases = inventory.getAllPurchases();
                // Unfinished purchases in the cache start a full billing setup, which queries and
                // verifies them.
                if (purchases != null && purchases.size() > 0) {

                    Timber.w("Purchase found in saved inventory");

                    initIAB(false);
                }
            }

        } catch (NullPointerException exception) {
            if (!PurchaseMatchActivity.this.isDestroyed()) {
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Sends the purchase to the server, and only after the server reports success is the purchase
     * consumed in the store; the amount is the price in micros as a decimal string.
     */
    private void verifyPurchase(Purchase purchase, String amount, String purchaseCurrency,
                                boolean isRestoration) {

        GenericProgressDialog.INSTANCE.show(PurchaseMatchActivity.this);
        // Stores the selected SKU as the pending purchase match id; handleSuccessfulIabSetup adds
        // that id to the SKUs it queries next time.
        keyValueStorage.setPurchaseMatchId(SKU_MATCH_ITEM);

        // Keeps the purchase in the shared cached inventory until the server confirms it, so that
        // startIAP sees it as unfinished on a later visit.
        Inventory currentInventory = purchaseDataManager.getInventory();
        if (currentInventory != null) {
            currentInventory.addPurchase(purchase);
        }

        repository.consumeAndroidInappPurchase(purchase.getOrderId(),
                purchase.getToken(), purchase.getSku(), "match_allowance",
                pageFrom, matchAllowanceOffer != null ?
                        matchAllowanceOffer.getMetaId() : null, amount,
                purchaseCurrency, new API.ConsumeAndroidInappPurchaseListener() {
                    @Override
                    public void onError(APIError error) {

                        // On a server error the purchase is left unconsumed, so the next inventory
                        // query finds it and tries to verify it again.
                        if (!PurchaseMatchActivity.this.isDestroyed()) {
                            //dismiss progress
                            GenericProgressDialog.INSTANCE.dismiss();

                            if (error != null && error.getMessage() != null &&
                                    !PurchaseMatchActivity.this.isDestroyed()) {
                                ContextExtensionKt.showToast(PurchaseMatchActivity.this,
                                        error.getMessage(), null, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onPurchaseConsumed(APIPurchaseConsumeResponse response) {

                        if (!PurchaseMatchActivity.this.isDestroyed()) {

                            keyValueStorage.resetSubscriptionStore();

                            // Without an explicit success flag the purchase is not consumed and
                            // the screen stays open, with the progress dialog still showing.
                            if (response != null && response.getSuccess() != null &&
                                    response.getSuccess()) {

                                keyValueStorage.setCoinPurchaseMade(true);

                                if (currentInventory != null && currentInventory.getAllPurchases() != null) {
                                    // The purchase is removed from the cached inventory only after
                                    // the server has accepted it.
                                    currentInventory.erasePurchase(purchase.getSku());
                                }

                                //set user's purchased products
                                //set match allowance offer info
                                if (response.getMatchAllowanceOffer() != null) {
                                    coinInfoManager.setMatchAllowanceOffer(response.getMatchAllowanceOffer());
                                }
                                //set message allowance offer info
                                if (response.getMessageAllowanceOffer() != null) {
                                    coinInfoManager.setMessageAllowanceOffer(response.getMessageAllowanceOffer());
                                }
                                //set product info
                                if (response.getProducts() != null) {
                                    // The updated coin, match and message allowances from the
                                    // response replace the stored ones; when the response has no
                                    // products, both allowances are cleared.
                                    coinInfoManager.setCoinInfo(response.getProducts().getCoinInfo(), 48);

                                    coinInfoManager.setMatchAllowance(response.getProducts().getMatchAllowance());
                                    coinInfoManager.setMessageAllowance(response.getProducts().getMessageAllowance());

                                    APIWelcomeSettings.applyCoinInfoToSettings(response.getProducts().getCoinInfo(),
                                            PurchaseMatchActivity.this);
                                } else {
                                    coinInfoManager.setMatchAllowance(null);
                                    coinInfoManager.setMessageAllowance(null);
                                }

                                setResult(RESULT_OK);

                                Timber.d("We have coins. Consuming them.");

                                try {
                                    // Must be set before consumeAsync, because
                                    // mConsumeFinishedListener reads it to decide whether to
                                    // finish.
                                    PurchaseMatchActivity.this.isRestoration = isRestoration;
                                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                                } catch (IabHelper.IabAsyncInProgressException e) {

                                    //dismiss progress
                                    GenericProgressDialog.INSTANCE.dismiss();

                                    // When the helper is busy, the purchase stays unconsumed, but
                                    // the flow ends just as it does in the consume callback.
                                    complain("Error consuming coin. " +
                                            "Another async operation in progress.");
                                    Timber.d("End consumption flow.");
                                    if (!isRestoration) {
                                        PurchaseMatchActivity.this.finish();
                                    } else {
                                        PurchaseMatchActivity.this.isRestoration = false;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sets the corner badge of a selected row: tag 1 shows the saving per match against the base
     * product, tag 2 shows the first-time-only text, and any other tag hides the badge. Both
     * indexes must be valid positions in products.
     */
    private void showSpecialOfferOrDiscountRate(APIPurchaseProducts skuDetails,
                                                APIPurchaseProducts purchasePriceSkuAmount,
                                                ArrayList<SkuDetails> products,
                                                WhoTextView specialOffer, int baseIndex,
                                                int currentIndex) {
        if (skuDetails != null && skuDetails.getTag() != null && skuDetails.getAmount() != null &&
                purchasePriceSkuAmount != null) {
            if (skuDetails.getTag() == 1 && purchasePriceSkuAmount.getAmount() != null &&
                    products != null && products.size() > 0) {
                specialOffer.setVisibility(View.VISIBLE);

                // Compares per-match prices: with a base of 100 matches for 1.99 (0.0199 each) and
                // a row of 500 for 4.99 (0.00998 each), 100 × 0.00998 / 0.0199 ≈ 50.15, which
                // truncates to 50, so the rate is 100 − 50 = 50.
                int discountRate = 100 - ((int) (100 * getDividedPrice(products.get(currentIndex),
                        skuDetails.getAmount())
                        / getDividedPrice(products.get(baseIndex), purchasePriceSkuAmount.getAmount())));

                // Only positive rates are rounded; zero or negative rates are shown as computed.
                if (discountRate > 0) {
                    discountRate = FormatExtensionsKt.roundToNearestFive(discountRate);
                }

                specialOffer.setText(String.format(getString(R.string.purchase_discount_rate_text),
                        discountRate));
                specialOffer.bringToFront();

            } else if (skuDetails.getTag() == 2) {
                specialOffer.setVisibility(View.VISIBLE);
                specialOffer.setText(R.string.special_offer_only_first_time);
                specialOffer.bringToFront();
            } else {
                specialOffer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows one row per product with its match count and per-match price, and pairs each product
     * with the price list by position. A tapped row and the server's default row are both
     * highlighted until the first tap turns the default highlight off.
     */
    private class MatchPurchaseAdapter extends RecyclerView.Adapter<MatchPurchaseAdapter.PurchaseViewHolder> {

        private ArrayList purchaseProducts;
        private ArrayList skuDetailsList;
        private int baseIndex;
        private int selectedIndex;
        /**
         * Position of the row the user tapped, or -1 before any tap.
         */
        private int selectedPosition = -1;
        /**
         * Set to false on the first tap so the server's default row is no longer highlighted.
         */
        private boolean selectionEnabled = true;

        private MatchPurchaseAdapter(ArrayList products, ArrayList skuDetailsList, int baseIndex, int selectedIndex) {
            super();
            purchaseProducts = products;
            this.skuDetailsList = skuDetailsList;
            this.baseIndex = baseIndex;
            this.selectedIndex = selectedIndex;
        }

        @NonNull
        @Override
        public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater view = LayoutInflater.from(parent.getContext());
            return new PurchaseViewHolder(
                    ListitemPurchaseMatchBinding.inflate(view, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {

            final APIPurchaseProducts skuDetails = (APIPurchaseProducts) purchaseProducts.get(position);
            // The base product for the discount is chosen only when both offer indexes are known;
            // otherwise tag 1 cannot show a rate.
            APIPurchaseProducts purchasePriceSkuAmount = baseIndex != -1 && selectedIndex != -1 ?
                    (APIPurchaseProducts) purchaseProducts.get(baseIndex) : null;
            //set match amount
            if (skuDetails != null && skuDetails.getAmount() != null) {
                // Groups digits using the device locale's symbols, for example 1500 becomes
                // "1,500" with English symbols.
                String matchAmount = new DecimalFormat("#,###,###",
                        new DecimalFormatSymbols(Locale.getDefault())).format(skuDetails.getAmount());
                holder.binding.textViewMatchAmount.setText(String.format(getString(R.string.match_text), matchAmount));
            }

            //set match price
            if (skuDetailsList != null && skuDetailsList.size() > 0
                    && position < skuDetailsList.size() && skuDetailsList.get(position) != null &&
                    skuDetails != null && skuDetails.getAmount() != null) {

                // Per-match price to two decimals: 4.99 for 100 matches gives 0.0499, which is
                // shown as "0.05".
                float matchBasePrice = getDividedPrice((SkuDetails) skuDetailsList.get(position), skuDetails.getAmount());

                String matchGroupPrice = new DecimalFormat("0.00").format(matchBasePrice);

                holder.binding.textViewPurchaseMatchPrice.setText(
                        String.format(getString(R.string.purchase_match_price),
                                ((SkuDetails) skuDetailsList.get(position)).getPriceCurrencyCode(), matchGroupPrice));
            }

            // A tap turns off the default highlight, selects that row's SKU for purchase and
            // redraws every row so only the tapped row stays highlighted.
            holder.binding.cardViewPurchaseMatchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null)
                        adapter.selectionEnabled = false;
                    setSelectedPurchaseItem(holder.getAdapterPosition());
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

            // The tapped row gets the highlight and badge, and every other row is reset, because
            // recycled views keep their earlier background and badge.
            if (selectedPosition == position) {
                holder.binding.constraintLayoutPurchaseMatchItem.setBackground(
                        ContextCompat.getDrawable(PurchaseMatchActivity.this,
                                R.drawable.foreground_purchase_match_item));

                //show special offer or discount rate to the top right corner of the selected view
                showSpecialOfferOrDiscountRate(skuDetails, purchasePriceSkuAmount, skuDetailsList,
                        holder.binding.textViewSpecialOfferMatch, baseIndex, position);
            } else {
                holder.binding.textViewSpecialOfferMatch.setVisibility(View.GONE);
                holder.binding.constraintLayoutPurchaseMatchItem.setBackground(
                        ContextCompat.getDrawable(PurchaseMatchActivity.this,
                                R.drawable.background_transparent));
            }

            // Before any tap, selectionEnabled is still true, so the server-selected row is
            // highlighted even though selectedPosition is -1.
            if (baseIndex != -1 && selectedIndex != -1) {
                //set selected offer
                if (selectedIndex == position && selectionEnabled) {

                    holder.binding.constraintLayoutPurchaseMatchItem.setBackground(
                            ContextCompat.getDrawable(PurchaseMatchActivity.this,
                                    R.drawable.foreground_purchase_match_item));

                    //show special offer or discount rate to the top right corner of the selected view
                    showSpecialOfferOrDiscountRate(skuDetails, purchasePriceSkuAmount, skuDetailsList,
                            holder.binding.textViewSpecialOfferMatch, baseIndex, position);
                }
            }
        }

        /**
         * Only replaces the list; the caller must notify the adapter for the rows to redraw.
         */
        public void setSkuDetails(ArrayList skuDetails) {
            skuDetailsList = skuDetails;
        }

        @Override
        public int getItemCount() {
            // The row count comes from the products alone; rows without a matching price show no
            // price.
            return purchaseProducts == null ? 0 : purchaseProducts.size();
        }

        /**
         * Holds the row's binding so onBindViewHolder can reach its views directly.
         */
        public class PurchaseViewHolder extends RecyclerView.ViewHolder {

            private final ListitemPurchaseMatchBinding binding;

            private PurchaseViewHolder(ListitemPurchaseMatchBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
