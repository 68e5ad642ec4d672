/*
 * Sells coin packs: it lists the products of the cached coin offer, pairs each one with its store
 * price details, and runs a store purchase that the app server must confirm before the item is
 * consumed. onCreate reads the intent extras and offer indices, builds the SKU lists, picks the
 * preselected SKU and sets the texts. startIAP then either uses the cached inventory, waits for a
 * local "purchase-data-done" broadcast, or sets up billing itself through initIAB. Whichever way
 * an inventory arrives, it fills the adapter and hands any owned purchases to verifyInappPurchase
 * or verifySubscriptionPurchase. The continue button goes through purchaseClicked, an optional
 * hybrid-purchase bottom sheet and triggerGooglePurchase to mPurchaseFinishedListener, with
 * SKU_COIN, currentInventory, mHelper and isRestoration shared between these callbacks.
 */
package com.lordavex.who.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APICoinOffer;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIPurchaseConsumeResponse;
import com.lordavex.who.api.APIPurchaseProducts;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.GooglePlayServicesExtensionsKt;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityPurchaseCoinBinding;
import com.lordavex.who.databinding.ListitemPurchaseCoinBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.fragments.CoinGainsBottomSheetDialog;
import com.lordavex.who.hybrid.HybridPurchaseInfo;
import com.lordavex.who.model.response.SpecialOfferData;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;
import com.lordavex.who.ui.search.SearchActivity;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

@AndroidEntryPoint
public class PurchaseCoinActivity extends Hilt_PurchaseCoinActivity {
    /**
     * Request code passed to both the subscription and the one-time purchase flow launches in
     * triggerGooglePurchase.
     */
    private static final int RC_REQUEST = 10001;
    private static final String TAG = "PurchaseCoinActivity";
    /**
     * Every non-null product SKU, in offer order. Index i here lines up with products index i only
     * while every product has a SKU, because products also keeps entries whose SKU is null.
     */
    private final ArrayList<String> allSKUs = new ArrayList<>();
    /**
     * One-time SKUs from the offer, sent as the in-app list when the inventory is queried.
     */
    private final ArrayList<String> allInAppSKUs = new ArrayList<>();
    /**
     * Subscription SKUs from the offer. They decide which launch flow is used, whether an owned
     * subscription is verified, and how a row's price is formatted.
     */
    private final ArrayList<String> allSubSKUs = new ArrayList<>();
    /**
     * Filled only when startIAP finds a cached inventory, and read by position in
     * onCoinPurchaseClicked. While it stays empty, a tap goes straight to the store flow without
     * the bottom sheet.
     */
    private final ArrayList<SkuDetails> purchaseCoinProductSkuDetails = new ArrayList<>();
    /**
     * Non-null products of the coin offer, in the order the server sent them; the adapter renders
     * one row per entry.
     */
    private final ArrayList<APIPurchaseProducts> products = new ArrayList<>();
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    PurchaseDataManager purchaseDataManager;
    @Inject
    JsonSerializer jsonSerializer;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    APIABManager apiAbManager;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    SpecialOfferPromotionHelper specialOfferPromotionHelper;
    @Inject
    API repository;
    @Inject
    DiagnosticManager diagnosticManager;
    /**
     * Origin code from the intent extra "pageFrom" (0 when absent). It is forwarded to the server
     * calls and to HybridPurchaseInfo, and the value 16 skips setCoinPurchaseMade after a consume.
     */
    private int pageFrom;
    private CoinGainsBottomSheetDialog coinGainsBottomSheetDialog;
    /**
     * Chooses the title and description texts in setPurchaseUI. It stays "default" unless the
     * intent carries "pageMode".
     */
    private String pageMode = "default";
    /**
     * Set just before consumeAsync so that mConsumeFinishedListener knows whether to close the
     * screen (fresh purchase) or stay open (restored purchase). It is reset to false once the
     * consume ends.
     */
    private boolean isRestoration;
    /**
     * Rebuilt on every initIAB call and handed to the new IabHelper to check signatures.
     */
    private String base64EncodedPublicKey;
    private ActivityPurchaseCoinBinding binding;
    /**
     * Null until initIAB runs and again after onDestroy. The async callbacks test it for null to
     * detect that the activity was torn down while they were pending.
     */
    private IabHelper mHelper;
    /**
     * SKU the next purchase targets. It stays null until setSelectedItemCoin gets a valid index,
     * and purchaseClicked ignores taps while it is null.
     */
    private String SKU_COIN;
    /**
     * Latest inventory from the cache, the broadcast or a live query. The purchase listener reads
     * prices from it first, and verifySubscriptionPurchase reads details from it for analytics.
     */
    private Inventory currentInventory;
    /**
     * Error code from the intent. Codes 9, 10 and 11 re-apply the popularity description in
     * setPurchaseUI.
     */
    private int pageModeCoinError;
    /**
     * When true, finish and back both open SearchActivity before this screen closes.
     */
    private boolean continueSearch;
    /**
     * Created by the first inventory source to arrive; later sources only swap its SKU details.
     */
    private CoinPurchaseAdapter adapter;
    /**
     * Index of the product used as the per-coin price reference for discount labels; -1 means
     * none. It is set only when the offer supplies both indices.
     */
    private int baseOfferIndex;
    private int selectedOfferIndex;
    /**
     * Registered in startIAP while the background purchase-data load is still running. It expects
     * the inventory serialized as JSON in the "inventory" extra and falls back to initIAB when
     * that extra is empty or cannot be deserialized.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast can arrive after the activity is gone; touching views or finishing at
            // that point would be pointless.
            if (isDestroyed())
                return;
            // Closes the progress dialog that startIAP opened while it waited for this broadcast.
            GenericProgressDialog.INSTANCE.dismiss();
            String result = intent.getStringExtra("inventory");

            // A missing or empty payload skips this block and reaches the initIAB fallback at the
            // end of onReceive.
            if (!StringExtensionsKt.isNullOrEmpty(result) && !isDestroyed()) {
                Inventory inventory = (Inventory) jsonSerializer.deserialize(result, Inventory.class);

                if (inventory != null) {
                    currentInventory = inventory;
                    ArrayList<SkuDetails> allSkuDetailsList = new ArrayList<>();

                    // SKUs without store details are left out, so this list can be shorter than
                    // products. The adapter then shows no price for rows at or past its size.
                    for (String s : allSKUs) {
                        if (inventory.getSkuDetails(s) != null) {
                            allSkuDetailsList.add(inventory.getSkuDetails(s));
                        } else {
                            // Breadcrumbs for a later crash report that compare the offer's SKUs,
                            // the welcome settings' SKUs and the SKUs the store returned.
                            FirebaseCrashlytics.getInstance().log("*******************************");
                            FirebaseCrashlytics.getInstance().log("Inventory got from broadcast.");
                            FirebaseCrashlytics.getInstance().log("No Sku details error detected!");
                            FirebaseCrashlytics.getInstance().log("Sku details absent for this id: " + s);
                            FirebaseCrashlytics.getInstance().log("Sku ids from current coin offer: " + Arrays.toString(allSKUs.toArray()));
                            if (appSessionManager.getWelcomeSettings() != null
                                    && appSessionManager.getWelcomeSettings().getAllInappPurchaseProductIds() != null)
                                FirebaseCrashlytics.getInstance().log("Sku ids from welcome: " + Arrays.toString(appSessionManager.getWelcomeSettings().getAllInappPurchaseProductIds().toArray()));
                            FirebaseCrashlytics.getInstance().log("Sku ids from google: " + Arrays.toString(currentInventory.getSkuMap().keySet().toArray()));
                            FirebaseCrashlytics.getInstance().log("*******************************");
                        }
                    }

                    // If startIAP already built the adapter, only its price list is replaced;
                    // otherwise the list is created and attached here.
                    if (adapter != null) {
                        adapter.setNewData(allSkuDetailsList);
                        adapter.notifyDataSetChanged();
                    } else if (products != null) {
                        adapter = new CoinPurchaseAdapter(products, allSkuDetailsList, baseOfferIndex, selectedOfferIndex);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(PurchaseCoinActivity.this,
                                LinearLayoutManager.VERTICAL, false);
                        binding.recyclerViewCoinItems.setLayoutManager(layoutManager);
                        binding.recyclerViewCoinItems.setAdapter(adapter);
                    }

                    Timber.w("Got message: " + inventory.toString());
                    // Purchases in the broadcast inventory are not verified here. initIAB(false)
                    // runs a live query with a working helper, and that query verifies each
                    // purchase as a restoration.
                    List<Purchase> purchasesList = inventory.getAllPurchases();
                    if (purchasesList != null && purchasesList.size() > 0 && !isDestroyed()) {
                        Timber.w("Purchase found in received inventory");
                        initIAB(false);
                    }
                    // A usable inventory ends the handling here, so the initIAB fallback below
                    // runs only for a missing or undecodable payload.
                    return;
                }
            }
            if (isDestroyed())
                return;
            initIAB(false);
        }
    };
    /**
     * Coin balance and costs from coinInfoManager at creation; setPurchaseUI reads it for the cost
     * labels.
     */
    private APICoinInfo coinInfo;
    /**
     * Offer supplying the products, the preselected and base indices, and the meta id sent to the
     * server with every purchase call.
     */
    private APICoinOffer coinOffer;
    /**
     * Receives the result of triggerGooglePurchase. A successful SKU_COIN purchase is routed to
     * subscription or one-time verification; a failure reloads the inventory unless the user
     * cancelled.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            // On failure the dialog is closed. For an "already owned" answer a toast is shown, and
            // the re-query below then finds the unconsumed item and verifies it.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                GenericProgressDialog.INSTANCE.dismiss();
                // The check matches the full message text exactly, so a different wording from the
                // helper would skip the toast.
                String errorRollBackPurchase = "Unable to buy item (response: 7:Item Already Owned)";
                if (result.getMessage().equals(errorRollBackPurchase)) {
                    ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, R.string.error_already_purchased_coins, Toast.LENGTH_SHORT);
                }
                // -1005: the user cancelled the purchase
                if (result.getResponse() == -1005)
                    return;

                // Re-querying lets initIAB pick up any purchase the store still holds and send it
                // through verifyInappPurchase as a restoration.
                initIAB(false);
                return;
            } else {
                Timber.d("Purchase successful.");
                // Only a purchase of the currently selected SKU is processed; any other SKU, or a
                // null purchase, leaves the dialog and the screen as they are.
                if (purchase != null && purchase.getSku().equals(SKU_COIN)) {
                    Timber.d(String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));
                    Timber.d("Current purchase sku: " + purchase.getSku());

                    // Item type "subs" goes to the subscription endpoint with isVerifyingPurchase
                    // true, which also logs the purchase analytics and closes the screen once
                    // settings reload.
                    if (purchase.getItemType().equals("subs")) {
                        verifySubscriptionPurchase(true, purchase);
                    } else if (currentInventory != null && currentInventory.getSkuDetails(SKU_COIN) != null) {
                        // Price is sent as the micros amount in text, e.g. a 4.99 item gives
                        // "4990000", together with its ISO currency code.
                        verifyInappPurchase(purchase, String.valueOf(currentInventory.getSkuDetails(SKU_COIN).getPriceAmountMicros()),
                                currentInventory.getSkuDetails(SKU_COIN).getPriceCurrencyCode(), false);
                    } else {
                        Inventory inventory = purchaseDataManager.getInventory();
                        if (inventory != null && inventory.getSkuDetails(SKU_COIN) != null) {
                            verifyInappPurchase(purchase, String.valueOf(inventory.getSkuDetails(SKU_COIN).getPriceAmountMicros()),
                                    inventory.getSkuDetails(SKU_COIN).getPriceCurrencyCode(), false);
                        } else if (mHelper != null) {
                            final Inventory tmpInventory = new Inventory();
                            try {
                                // A return of 0 is the success case here; the details are then
                                // read from tmpInventory, which the call has just filled.
                                if (mHelper.querySkuDetails("inapp", tmpInventory, new ArrayList<String>() {{
                                    add(SKU_COIN);
                                }}) == 0) {
                                    verifyInappPurchase(purchase, String.valueOf(tmpInventory.getSkuDetails(SKU_COIN).getPriceAmountMicros()),
                                            tmpInventory.getSkuDetails(SKU_COIN).getPriceCurrencyCode(), false);
                                } else {
                                    ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, null, Toast.LENGTH_SHORT);
                                    finish();
                                }
                            } catch (RemoteException | JSONException e) {
                                ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, null, Toast.LENGTH_SHORT);
                                finish();
                            }
                        } else {
                            ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, null, Toast.LENGTH_SHORT);
                            finish();
                        }
                    }
                }
            }
        }
    };


    /**
     * Reads the intent, resolves the offer indices and then starts the inventory load; the order
     * of the calls after the index block matters.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_coin);

        // Each extra is read only when its key is present, so the defaults hold otherwise:
        // pageMode "default", the two ints 0 and continueSearch false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("pageFrom"))
                pageFrom = getIntent().getIntExtra("pageFrom", 0);

            if (getIntent().getExtras().containsKey("pageMode"))
                pageMode = getIntent().getStringExtra("pageMode");

            if (getIntent().getExtras().containsKey("pageModeCoinError"))
                pageModeCoinError = getIntent().getIntExtra("pageModeCoinError", 0);

            if (getIntent().getExtras().containsKey("continueSearch"))
                continueSearch = getIntent().getExtras().getBoolean("continueSearch", false);
        }

        // Both indices start at -1 and are set only together, so the adapter's base and preselect
        // logic sees either two real indices or none.
        this.baseOfferIndex = -1;
        this.selectedOfferIndex = -1;
        if (coinInfoManager.getCoinInfo() != null) {
            coinInfo = coinInfoManager.getCoinInfo();
            if (coinInfo.getCoinOffer() != null) {
                coinOffer = coinInfo.getCoinOffer();
                if (coinOffer != null && coinOffer.getBaseOfferIndex() != null && coinOffer.getSelectedOfferIndex() != null) {
                    this.baseOfferIndex = coinOffer.getBaseOfferIndex();
                    this.selectedOfferIndex = coinOffer.getSelectedOfferIndex();
                }
            }
        }

        // setProductSKUs must run first: setSelectedItemCoin indexes allSKUs, and startIAP queries
        // and matches details against the SKU lists.
        setProductSKUs();
        // Preselects the offer's chosen SKU so that a tap on continue works before any row is
        // touched. With index -1, SKU_COIN stays null.
        setSelectedItemCoin(selectedOfferIndex);
        setPurchaseUI();
        startIAP();

        ViewExtensionsKt.setSingleOnClickListener(binding.buttonPurchaseContinue, v -> purchaseClicked());

        // Runs last, so the banner reflects the helper's current offer after the main list has
        // been set up.
        checkIfSpecialOfferAvailable();
    }

    /**
     * Shows the banner only when the helper reports a coin offer and has offer data. The click
     * callback opens the hybrid purchase dialog; the close callback clears the helper's offer.
     */
    private void checkIfSpecialOfferAvailable() {
        SpecialOfferData specialOfferData = specialOfferPromotionHelper.getCurrentOffer();
        if (specialOfferPromotionHelper.isCoinOffer() && specialOfferData != null) {
            binding.specialOfferBanner.setVisibility(View.VISIBLE);
            binding.specialOfferBanner.initView(
                    specialOfferData,
                    () -> {
                        setOnSpecialOfferClick();
                        return null;
                    },
                    () -> {
                        specialOfferPromotionHelper.clear();
                        return null;
                    });
        } else {
            binding.specialOfferBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a subscription period into months. For example, "P6M" becomes "6M", so count 6 and
     * last char 'M' give 6; "P1Y" gives 1 * 12 = 12. Only the first digit after 'P' is read.
     */
    private int getBillingPeriodInMonths(SkuDetails details) {
        try {
            String period = details.getSubscriptionPeriod().substring(1);
            int count = Integer.parseInt(String.valueOf(period.charAt(0)));
            if (String.valueOf(period.charAt(period.length() - 1)).equals("Y")) {
                return count * 12;
            } else {
                return count;
            }
        } catch (StringIndexOutOfBoundsException err) {
            try {
                FirebaseCrashlytics.getInstance().log("sku id: " + details.getPrice());
                Timber.e(err);
            } catch (Exception err2) {
            }
            if (!details.getPrice().contains("month"))
                throw new IllegalArgumentException();
            if (details.getPrice().contains("12month")) {
                return 12;
            } else if (details.getPrice().contains("6month")) {
                return 6;
            } else {
                return 1;
            }
        }
    }

    /**
     * Converts micros to units, then divides by the second argument. With a coin amount, 9990000
     * micros for 1000 coins gives 9.99 / 1000 = 0.00999 per coin. Float division by zero yields
     * Infinity, not an exception.
     */
    private float getDividedPrice(SkuDetails details, int monthCount) {
        return details.getPriceAmountMicros() / ((float) 1e6) / monthCount;
    }

    /**
     * Builds a fresh IabHelper, replacing mHelper, sets it up and queries the inventory for the
     * offer's SKUs. When purchaseCoinNow is true and the store reports no owned purchases, the
     * purchase flow starts right after the list is filled.
     */
    private void initIAB(final Boolean purchaseCoinNow) {
        // The dialog stays open until setup fails, the query fails, or the list has been built.
        GenericProgressDialog.INSTANCE.show(PurchaseCoinActivity.this);
        // compute your public key and store it in base64EncodedPublicKey
        base64EncodedPublicKey = XORCrypt.decrypt(GooglePlayServicesExtensionsKt.getIapPublicKey());

        // Create the helper, passing it our context and the public key to verify
        // signatures with
        Timber.d("Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // disable debug logging
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Timber.d("Starting setup.");
        // Setup completes asynchronously. Everything after this call happens in the listener,
        // possibly after the activity has been destroyed, hence the isDestroyed and mHelper
        // checks.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Timber.d("Setup finished.");

                // A failed setup is reported to crash and diagnostic logging (failures there are
                // ignored), shown as a toast with the store's description, and closes the screen.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if (isDestroyed())
                        return;
                    try {
                        analyticsManager.logCrashlyticsMessage("Purchase Coin S Error: " + result.getResponse() + " " + result.getDescription());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("desc", result.getDescription());
                        diagnosticManager.logDiagnostic(1, params);
                    } catch (Exception ignored) {
                    }
                    GenericProgressDialog.INSTANCE.dismiss();
                    ContextExtensionKt.showToast(PurchaseCoinActivity.this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getDescription()), null, Toast.LENGTH_LONG);
                    complain("Problem setting up in-app billing: " + result);
                    finish();
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null || mHelper.isDisposed())
                    return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Timber.d("Setup successful. Querying inventory.");
                try {
                    // The subscription list is passed only when it has entries; otherwise null is
                    // passed so that no subscription lookup is made.
                    mHelper.queryInventoryAsync(true, allInAppSKUs, allSubSKUs.size() > 0 ? allSubSKUs : null, new IabHelper.QueryInventoryFinishedListener() {
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            Timber.d("Query inventory finished.");

                            // Have we been disposed of in the meantime? If so, quit.
                            if (mHelper == null)
                                return;

                            // Is it a failure?
                            if (result.isFailure()) {
                                // A failed query is logged like a setup failure, then the screen
                                // closes with a generic "cannot purchase" toast.
                                if (isDestroyed())
                                    return;
                                try {
                                    analyticsManager.logCrashlyticsMessage("Purchase Coin Q Error: " + result.getResponse() + " " + result.getDescription());
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("desc", result.getDescription());
                                    diagnosticManager.logDiagnostic(1, params);
                                } catch (Exception ignored) {
                                }
                                GenericProgressDialog.INSTANCE.dismiss();
                                ContextExtensionKt.showToast(PurchaseCoinActivity.this, getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
                                complain("Failed to query inventory: " + result);
                                finish();
                                return;
                            }

                            // In case if we get null as Inventory
                            if (inventory == null) {
                                Timber.d("Query inventory was unsuccessful.");
                                return;
                            }

                            // The live result replaces any cached inventory, so later price
                            // lookups in mPurchaseFinishedListener see fresh store data.
                            currentInventory = inventory;
                            Timber.d("Query inventory was successful.");

                            ArrayList<SkuDetails> allSkuDetailsList = new ArrayList<>();

                            // Builds the rows' price list in offer order, skipping SKUs the store
                            // did not return, exactly as the broadcast receiver does.
                            for (String s : allSKUs) {
                                if (inventory.getSkuDetails(s) != null) {
                                    allSkuDetailsList.add(inventory.getSkuDetails(s));
                                } else {
                                    FirebaseCrashlytics.getInstance().log("*******************************");
                                    FirebaseCrashlytics.getInstance().log("Inventory got from queryInventory.");
                                    FirebaseCrashlytics.getInstance().log("No Sku details error detected!");
                                    FirebaseCrashlytics.getInstance().log("Sku details absent for this id: " + s);
                                    FirebaseCrashlytics.getInstance().log("Sku ids from current coin offer: " + Arrays.toString(allSKUs.toArray()));
                                    if (appSessionManager.getWelcomeSettings() != null
                                            && appSessionManager.getWelcomeSettings().getAllInappPurchaseProductIds() != null)
                                        FirebaseCrashlytics.getInstance().log("Sku ids from welcome: " + Arrays.toString(appSessionManager.getWelcomeSettings().getAllInappPurchaseProductIds().toArray()));
                                    FirebaseCrashlytics.getInstance().log("Sku ids from google: " + Arrays.toString(currentInventory.getSkuMap().keySet().toArray()));
                                    FirebaseCrashlytics.getInstance().log("*******************************");
                                }
                            }

                            if (adapter != null) {
                                adapter.setNewData(allSkuDetailsList);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (products != null) {
                                    adapter = new CoinPurchaseAdapter(products, allSkuDetailsList, baseOfferIndex, selectedOfferIndex);
                                    final LinearLayoutManager layoutManager = new LinearLayoutManager(PurchaseCoinActivity.this,
                                            LinearLayoutManager.VERTICAL, false);
                                    binding.recyclerViewCoinItems.setLayoutManager(layoutManager);
                                    binding.recyclerViewCoinItems.setAdapter(adapter);
                                }
                            }

                            // Closed before verification, because both verify methods open the
                            // dialog again for their server calls.
                            GenericProgressDialog.INSTANCE.dismiss();

                            // Only a subscription whose SKU is part of this offer is re-sent to
                            // the server, with isVerifyingPurchase false so that no analytics run
                            // and the screen stays open.
                            Purchase subscriptionPurchase = inventory.getSubscriptionPurchase();
                            if (subscriptionPurchase != null && allSubSKUs.contains(subscriptionPurchase.getSku())) {
                                verifySubscriptionPurchase(false, inventory.getSubscriptionPurchase());
                            }
                            // Each owned one-time purchase is retried as a restoration: the server
                            // credits it, then it is consumed, and the screen stays open
                            // afterwards.
                            List<Purchase> purchasesList = inventory.getAllPurchases();
                            if (purchasesList != null && purchasesList.size() > 0) {
                                for (Purchase purchase : purchasesList) {
                                    Timber.d("Last purchase sku: " + purchase.getSku());
                                    verifyInappPurchase(
                                            purchase,
                                            String.valueOf(inventory.getSkuDetails(purchase.getSku()).getPriceAmountMicros()),
                                            inventory.getSkuDetails(purchase.getSku()).getPriceCurrencyCode(),
                                            true);
                                }
                            } else {
                                // Reached from purchaseClicked when the helper had not been
                                // created yet, so the user's tap carries on once the inventory is
                                // known to be clear.
                                if (purchaseCoinNow)
                                    onCoinPurchaseClicked();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from starting the query, such as another async operation in
                    // progress, closes the screen unless it is already destroyed.
                    if (!isDestroyed()) {
                        ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, null, Toast.LENGTH_SHORT);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Decides between the hybrid bottom sheet and the plain store flow. The sheet is offered only
     * when the selected product has a Stripe price, the welcome settings have a purchase URL, and
     * cached SKU details exist for that position; every other case calls triggerGooglePurchase
     * directly.
     */
    private void onCoinPurchaseClicked() {
        // The selected position must fall inside products and the cached details must be
        // non-empty. Otherwise the store purchase runs straight away.
        if (adapter != null && products != null && products.size() > adapter.getSelectedPosition()
                && products.get(adapter.getSelectedPosition()) != null
                && purchaseCoinProductSkuDetails.size() > 0) {
            APIPurchaseProducts product = products.get(adapter.getSelectedPosition());
            APIWelcomeSettings settings = appSessionManager.getWelcomeSettings();
            // The cached details list is indexed by the same position as products, which assumes
            // that every SKU had store details.
            SkuDetails skuDetails = purchaseCoinProductSkuDetails.get(adapter.getSelectedPosition());

            if (product != null && product.getStripePrice() != null && settings != null
                    && settings.getPurchaseUrl() != null && skuDetails != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", settings.getPurchaseUrl());
                // The sheet receives the product, its store details, the offer's meta id (null
                // without an offer) and pageFrom, so it can show and start either payment path.
                bundle.putSerializable("hpi", HybridPurchaseInfo.create(product,
                        skuDetails,
                        coinOffer != null ? coinOffer.getMetaId() : null,
                        pageFrom));
                CoinGainsBottomSheetDialog coinGainsBottomSheetDialog = CoinGainsBottomSheetDialog.newInstance(bundle);
                // Callbacks come back after the sheet closes, so each one first checks that the
                // activity still exists.
                coinGainsBottomSheetDialog.setOnDialogFragmentClosed(new CoinGainsBottomSheetDialog.OnDialogFragmentClosed() {

                    // Choosing the store inside the sheet starts the normal purchase flow for
                    // SKU_COIN; the passed item id is not used.
                    @Override
                    public void onPurchaseTriggered(String offeredItemId) {
                        if (isDestroyed())
                            return;
                        triggerGooglePurchase();
                    }

                    // When the flag is true, the coin count is refreshed on the UI thread and the
                    // screen closes with RESULT_OK, unless a fragment tagged
                    // "dialog_vip_upgrade_fragment" is showing.
                    @Override
                    public void onClosed(Boolean isVipDialogAlreadyExists) {
                        if (isDestroyed())
                            return;

                        if (isVipDialogAlreadyExists) {
                            runOnUiThread(() -> {
                                        updateUI();

                                        if (getSupportFragmentManager().
                                                findFragmentByTag("dialog_vip_upgrade_fragment") == null) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                            );
                        }
                    }
                });
                coinGainsBottomSheetDialog.show(getSupportFragmentManager(), "coinGainsBottomSheetDialog");
            } else {
                triggerGooglePurchase();
            }
        } else {
            triggerGooglePurchase();
        }
    }

    /**
     * Builds a HybridPurchaseInfo from the special offer and opens the hybrid dialog restricted to
     * Stripe, using the welcome settings' purchase URL. Nothing happens when the offer, its price,
     * its currency or the URL is missing.
     */
    private void setOnSpecialOfferClick() {
        APIPurchaseProducts products = specialOfferPromotionHelper.getCurrentOffer();
        if (products != null
                && products.getStripePrice() != null
                && products.getStripePrice().getPrice() != null
                && products.getStripePrice().getPrice() != null
                && products.getStripePrice().getCurrency() != null) {

            // The price passes through both factors, so 4.99 becomes 4.99 * 100.0 * 100.0 =
            // 49900.0. The display text comes from formatCurrency with the same price and
            // currency.
            HybridPurchaseInfo hybridPurchaseInfo = new HybridPurchaseInfo(
                    products.getSku(),
                    products.getStripePrice().getPrice() * 100.0 * 100.0,
                    products.getStripePrice().getCurrency(),
                    products.getAmount(),
                    FormatExtensionsKt.formatCurrency(products.getStripePrice().getPrice(),
                            products.getStripePrice().getCurrency(),
                            true),
                    null,
                    null, 30);


            APIWelcomeSettings settings = appSessionManager.getWelcomeSettings();
            if (settings != null
                    && settings.getPurchaseUrl() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", settings.getPurchaseUrl());
                // Tells the dialog to offer only the Stripe path for this special offer.
                bundle.putBoolean("use_only_stripe", true);
                bundle.putSerializable("hpi", hybridPurchaseInfo);

                NavigationExtensionKt.showHybridPurchaseDialogFromUrl(
                        this.getSupportFragmentManager(),
                        null,
                        null,
                        30,
                        bundle);
            }
        }
    }

    /**
     * Copies the offer's non-null products into products and sorts each non-null SKU into allSKUs
     * and then the subscription or one-time list. The cast requires getProducts to return an
     * ArrayList.
     */
    private void setProductSKUs() {
        if (coinOffer != null && coinOffer.getProducts() != null && coinOffer.getProducts().size() > 0) {
            // Iteration keeps the server's order, which the base and selected offer indices refer
            // to.
            for (APIPurchaseProducts product : (ArrayList<APIPurchaseProducts>) coinOffer.getProducts()) {
                if (product != null) {
                    products.add(product);
                    if (product.getSku() != null) {
                        allSKUs.add(product.getSku());
                        if (product.isSubscription()) {
                            allSubSKUs.add(product.getSku());
                        } else {
                            allInAppSKUs.add(product.getSku());
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets texts in three passes: description by pageMode, cost and balance labels from coinInfo,
     * and a final description override for error codes 9 to 11. A later pass can overwrite an
     * earlier one.
     */
    private void setPurchaseUI() {
        APIWelcomeSettings settings = appSessionManager.getWelcomeSettings();

        // A pageMode outside these four cases leaves the layout's default title and description.
        switch (pageMode) {
            case "default":
                // The popularity description replaces the layout text only for subscription
                // variant 1. The settings flag then chooses between the normal and the "ignore
                // popularity" wording.
                if (apiAbManager.getSubscriptionVariant(this) == 1) {
                    if (settings != null && settings.isIgnorePopularityUi()) {
                        binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc_ignore_popular_ui);
                    } else {
                        binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc);
                    }
                }
                break;
            // Only this mode changes the title as well as the description.
            case "insufficient":
                binding.textviewCoinPurchaseTitle.setText(R.string.insufficient_coin_text_upper);
                binding.textviewCoinPurchaseDesc.setText(R.string.insufficient_coin_text_desc);
                break;
            case "default_gift":
                if (settings != null && settings.isIgnorePopularityUi()) {
                    binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc_ignore_popular_ui);
                } else {
                    binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc);
                }
                break;
            case "message_no_notice":
                if (apiAbManager.getSubscriptionVariant(this) == 1) {
                    if (settings != null && settings.isIgnorePopularityUi()) {
                        binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc_ignore_popular_ui);
                    } else {
                        binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc);
                    }
                }
                break;
        }

        // In "message_no_notice" only the match cost is shown. The coin count and message cost
        // keep their layout state.
        if (this.pageMode.equals("message_no_notice")) {
            if (coinInfo != null && coinInfo.getMatchCost() != null) {
                binding.textViewGenderCost.setVisibility(View.VISIBLE);
                binding.textViewGenderCost.setText(String.format(getString(R.string.gender_selection_coin_cost), coinInfo.getMatchCost()));
            }
        } else if (coinInfo != null) {
            if (coinInfo.getCoins() != null)
                binding.textViewCoinUserCoinCount.setText(FormatExtensionsKt.formatNumber(coinInfo.getCoins()));

            if (coinInfo.getMatchCost() != null) {
                binding.textViewGenderCost.setVisibility(View.VISIBLE);
                binding.textViewGenderCost.setText(String.format(getString(R.string.gender_selection_coin_cost), coinInfo.getMatchCost()));
            }

            if (coinInfo.getMessageCost() != null) {
                binding.textViewMessageCost.setVisibility(View.VISIBLE);
                binding.textViewMessageCost.setText(String.format(getString(R.string.send_message_coin_cost), coinInfo.getMessageCost()));
            }
        }

        // Error codes 9, 10 and 11 apply the same variant-1 description rule as "default",
        // overriding whatever the pageMode switch set.
        switch (pageModeCoinError) {

            case 9:
            case 10:
            case 11:
                if (apiAbManager.getSubscriptionVariant(this) == 1) {
                    if (settings != null && settings.isIgnorePopularityUi()) {
                        binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc_ignore_popular_ui);
                    } else {
                        binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc);
                    }
                }
                break;
        }

    }

    /**
     * Points SKU_COIN at allSKUs[index]. Index -1 leaves it unchanged, and any other index must be
     * below allSKUs.size(), or get throws IndexOutOfBoundsException. The adapter calls this with
     * the tapped row's position.
     */
    private void setSelectedItemCoin(int index) {
        if (index != -1 && allSKUs != null && allSKUs.get(index) != null) {
            SKU_COIN = allSKUs.get(index);
            Timber.d("SKU_COIN - "+SKU_COIN);
        }
    }

    /**
     * Sets the highlighted row's badge from the product tag. Tag 3 shows a discount percentage
     * against the base offer, tag 2 and tag 4 show fixed offer texts, and other tags hide the
     * badge. Nothing changes when the product, its tag, its amount or the base product is null.
     */
    private void showSpecialOfferOrDiscountRate(APIPurchaseProducts purchaseProducts,
                                                APIPurchaseProducts baseSelectedPurchaseProducts,
                                                ArrayList<SkuDetails> skuDetails,
                                                WhoTextView textviewCoin,
                                                int baseOfferIndex,
                                                int itemPosition) {
        if (purchaseProducts != null
                && purchaseProducts.getTag() != null
                && purchaseProducts.getAmount() != null
                && baseSelectedPurchaseProducts != null) {

            // For the cafe variant the details list must also reach both itemPosition and
            // baseOfferIndex; other variants only need a non-empty list.
            if (purchaseProducts.getTag() == 3
                    && baseSelectedPurchaseProducts.getAmount() != null
                    && skuDetails != null
                    && skuDetails.size() > 0
                    && (!BuildConfig.APP.isCafeVariant()
                    || (skuDetails.size() > itemPosition
                    && skuDetails.size() > baseOfferIndex))) {
                textviewCoin.setVisibility(View.VISIBLE);
                // Price per coin of the row, with the row's store price divided by its coin
                // amount.
                float selectedPurchaseProductPricePerCoin = getDividedPrice(skuDetails.get(itemPosition), purchaseProducts.getAmount());
                float basePurchaseProductPricePerCoin = getDividedPrice(skuDetails.get(baseOfferIndex), baseSelectedPurchaseProducts.getAmount());
                // The discount is 100 minus the row's per-coin price as a truncated percentage of
                // the base's. For example, the base at 9.99/1000 = 0.00999 and the row at
                // 39.99/5000 = 0.007998 give 100 * 0.007998 / 0.00999 = 80.06, truncated to 80, so
                // the discount is 20.
                int discountRate = 100 - (int) ((100 * selectedPurchaseProductPricePerCoin) / basePurchaseProductPricePerCoin);

                // Only positive rates are rounded, and only for the Who variant; zero or a
                // negative rate is shown as computed.
                if (BuildConfig.APP.isWhoVariant() && discountRate > 0) {
                    discountRate = FormatExtensionsKt.roundToNearestFive(discountRate);
                }
                textviewCoin.setText(String.format(getString(R.string.purchase_discount_rate_text), discountRate));

                // Brought to the front so the badge draws above the row's other views.
                textviewCoin.bringToFront();
            } else if (purchaseProducts.getTag() == 2) {
                textviewCoin.setVisibility(View.VISIBLE);
                textviewCoin.setText(R.string.special_offer_only_first_time);
                textviewCoin.bringToFront();
            } else if (purchaseProducts.getTag() == 4) {
                textviewCoin.setVisibility(View.VISIBLE);
                textviewCoin.setText(R.string.special_offer_one_time_offer);
                textviewCoin.bringToFront();
            } else {
                textviewCoin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses where the inventory comes from. With status 1 and no cache it shows progress and
     * waits for the broadcast. With status 0 and no cache it sets up billing itself. With any
     * other status and no cache it only leaves the receiver registered. With a cache it uses the
     * cache directly.
     */
    private void startIAP() {
        try {
            // Registered first, so a broadcast sent between this call and the status check is not
            // missed. Each branch that does not wait unregisters it again.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("purchase-data-done"));
            Inventory inventory = purchaseDataManager.getInventory();

            // Status 1 with no inventory keeps the receiver registered and the dialog open;
            // onReceive closes the dialog.
            if (purchaseDataManager.getStatus() == 1
                    && inventory == null) {
                GenericProgressDialog.INSTANCE.show(PurchaseCoinActivity.this);
                return;
            }
            if (inventory == null) {
                if (purchaseDataManager.getStatus() != 0) {
                    return;
                } else {
                    // The diagnostic and the unregister are wrapped separately, so a failure in
                    // either one still reaches initIAB.
                    try {
                        diagnosticManager.logDiagnostic(0, null);
                    } catch (Exception ignored) {
                    }
                    try {
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                    } catch (Exception ignored) {
                    }
                    initIAB(false);
                    return;
                }
            }
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            } catch (Exception ignored) {
            }
            Timber.w("Inventory got from cache.");
            // Cached path: the details go into purchaseCoinProductSkuDetails, the list that
            // onCoinPurchaseClicked later indexes by row position.
            currentInventory = inventory;

            for (String s : allSKUs) {
                if (inventory.getSkuDetails(s) != null) {
                    purchaseCoinProductSkuDetails.add(inventory.getSkuDetails(s));
                } else {
                    FirebaseCrashlytics.getInstance().log("*******************************");
                    FirebaseCrashlytics.getInstance().log("Inventory got from cache.");
                    FirebaseCrashlytics.getInstance().log("No Sku details error detected!");
                    FirebaseCrashlytics.getInstance().log("Sku details absent for this id: " + s);
                    FirebaseCrashlytics.getInstance().log("Sku ids from current coin offer: " + Arrays.toString(allSKUs.toArray()));
                    if (appSessionManager.getWelcomeSettings() != null
                            && appSessionManager.getWelcomeSettings().getAllInappPurchaseProductIds() != null)
                        FirebaseCrashlytics.getInstance().log("Sku ids from welcome: " + Arrays.toString(appSessionManager.getWelcomeSettings().getAllInappPurchaseProductIds().toArray()));
                    FirebaseCrashlytics.getInstance().log("Sku ids from google: " + Arrays.toString(currentInventory.getSkuMap().keySet().toArray()));
                    FirebaseCrashlytics.getInstance().log("*******************************");
                }
            }

            // The field is never null, so the adapter is updated when it exists and created
            // otherwise.
            if (adapter != null && purchaseCoinProductSkuDetails != null) {
                adapter.setNewData(purchaseCoinProductSkuDetails);
                adapter.notifyDataSetChanged();
            } else {
                if (purchaseCoinProductSkuDetails != null && products != null) {
                    adapter = new CoinPurchaseAdapter(products, purchaseCoinProductSkuDetails, baseOfferIndex, selectedOfferIndex);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(PurchaseCoinActivity.this,
                            LinearLayoutManager.VERTICAL, false);
                    binding.recyclerViewCoinItems.setLayoutManager(layoutManager);
                    binding.recyclerViewCoinItems.setAdapter(adapter);
                }
            }
            // A cached subscription of this offer is re-sent to the server without analytics and
            // without closing the screen.
            Purchase subscriptionPurchase = inventory.getSubscriptionPurchase();

            if (subscriptionPurchase != null && allSubSKUs.contains(subscriptionPurchase.getSku())) {
                verifySubscriptionPurchase(false, inventory.getSubscriptionPurchase());
            }

            List<Purchase> purchasesList = inventory.getAllPurchases();

            // Cached purchases are not verified from the cache. A live initIAB query handles them
            // instead, with a working helper for the consume step.
            if (purchasesList != null && purchasesList.size() > 0) {
                Timber.w("Purchase found in saved inventory");
                initIAB(false);
            }
        } catch (NullPointerException err) {
            if (isDestroyed())
                return;
            ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, null, Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * mHelper must be non-null here; both callers reach this only after initIAB has created it.
     */
    private void triggerGooglePurchase() {
        // Launch the coin purchase UI flow; completion is reported via mPurchaseFinishedListener.
        if (mHelper.isAsyncInProgress())
            return;
        // A tap made while another helper operation is still running is dropped by the check above
        // without any message.
        Timber.d("Launching purchase flow for coin.");
        // A new random payload is generated for every launch and passed to the store along with
        // the SKU.
        String payload = UUID.randomUUID().toString();
        try {
            // A SKU listed as a subscription in the offer uses the subscription flow; every other
            // SKU uses the one-time flow.
            if (allSubSKUs.contains(SKU_COIN))
                mHelper.launchSubscriptionPurchaseFlow(PurchaseCoinActivity.this, SKU_COIN, RC_REQUEST, mPurchaseFinishedListener, payload);
            else
                mHelper.launchPurchaseFlow(PurchaseCoinActivity.this, SKU_COIN, RC_REQUEST, mPurchaseFinishedListener, payload);
        } catch (Exception e) {
            if (isDestroyed())
                return;
            GenericProgressDialog.INSTANCE.dismiss();
            ContextExtensionKt.showToast(PurchaseCoinActivity.this, null, null, Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * The server credits the purchase first, and only then is it consumed with the store. If the
     * server call fails, the item stays owned, and the next inventory query finds it and retries
     * as a restoration. isRestoration decides whether the screen closes after consumption.
     */
    private void verifyInappPurchase(final Purchase purchase, String price, String currency, final boolean isRestoration) {
        GenericProgressDialog.INSTANCE.show(PurchaseCoinActivity.this);
        // Stores SKU_COIN, not the purchase's own SKU, which can differ while restoring several
        // purchases in a loop.
        keyValueStorage.setSubscriptionId(SKU_COIN);

        // The purchase is added to the cached inventory so a later startIAP still sees it if this
        // attempt fails; it is removed again only after the server reports success.
        final Inventory cacheInventory = purchaseDataManager.getInventory();
        if (cacheInventory != null)
            cacheInventory.addPurchase(purchase);

        // Sends order id, token, SKU, the "coin" type, pageFrom, offer meta id and the micros
        // price with its currency. The callbacks check isDestroyed before touching the activity.
        this.repository.consumeAndroidInappPurchase(purchase.getOrderId(), purchase.getToken(), purchase.getSku(), "coin", pageFrom, coinOffer != null ? coinOffer.getMetaId() : null, price,
                currency, new API.ConsumeAndroidInappPurchaseListener() {
                    @Override
                    public void onPurchaseConsumed(APIPurchaseConsumeResponse response) {
                        if (isDestroyed())
                            return;
                        // Only an explicit success flag continues. A response without success
                        // leaves the dialog open and does not consume the purchase.
                        if (response != null && response.getSuccess() != null && response.getSuccess()) {
                            keyValueStorage.resetSubscriptionStore();
                            // Every origin except 16 marks that a coin purchase was made.
                            if (pageFrom != 16)
                                keyValueStorage.setCoinPurchaseMade(true);
                            // Clears the purchase from the cached inventory so later cache reads
                            // do not restore it again.
                            if (cacheInventory != null && cacheInventory.getAllPurchases() != null)
                                cacheInventory.erasePurchase(purchase.getSku());

                            // Allowance offers are updated only when present; missing ones keep
                            // their previous values.
                            if (response.getMatchAllowanceOffer() != null)
                                coinInfoManager.setMatchAllowanceOffer(response.getMatchAllowanceOffer());

                            if (response.getMessageAllowanceOffer() != null)
                                coinInfoManager.setMessageAllowanceOffer(response.getMessageAllowanceOffer());

                            // With product data, the coin info and allowances are replaced and the
                            // coin info is copied into the welcome settings. Without it, both
                            // allowances are cleared to null.
                            if (response.getProducts() != null) {
                                coinInfoManager.setCoinInfo(response.getProducts().getCoinInfo(), 44);
                                coinInfoManager.setMatchAllowance(response.getProducts().getMatchAllowance());
                                coinInfoManager.setMessageAllowance(response.getProducts().getMessageAllowance());
                                APIWelcomeSettings.applyCoinInfoToSettings(response.getProducts().getCoinInfo(), PurchaseCoinActivity.this);
                            } else {
                                coinInfoManager.setMatchAllowance(null);
                                coinInfoManager.setMessageAllowance(null);
                            }

                            // Assumes the welcome settings exist at this point and turns off the
                            // depleted-free-coins offer flag before any overrides are cleared.
                            appSessionManager.getWelcomeSettings().setInitialFreeCoinDepletedCoinOfferRequired(false);
                            appSessionManager.clearSettingsOverrides();
                            // The balance label is refreshed and RESULT_OK is set before
                            // consumption, so the caller sees success even if the consume step
                            // fails.
                            updateUI();
                            setResult(RESULT_OK);

                            Timber.d("We have coins. Consuming them.");
                            try {
                                // Stored on the activity because the consume listener is a shared
                                // field and only receives the purchase and the result.
                                PurchaseCoinActivity.this.isRestoration = isRestoration;
                                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                GenericProgressDialog.INSTANCE.dismiss();
                                complain("Error consuming coin. Another async operation in progress.");
                                Timber.d("End consumption flow.");
                                if (!isRestoration) {
                                    finish();
                                } else {
                                    PurchaseCoinActivity.this.isRestoration = false;
                                }
                            }
                        }
                    }

                    // A server error closes the dialog and shows the server's message when there
                    // is one; the purchase stays unconsumed and in the cache for a retry.
                    @Override
                    public void onError(APIError error) {
                        if (isDestroyed())
                            return;
                        GenericProgressDialog.INSTANCE.dismiss();
                        if (error != null && error.getMessage() != null) {
                            if (isDestroyed())
                                return;
                            ContextExtensionKt.showToast(PurchaseCoinActivity.this, error.getMessage(), null, Toast.LENGTH_SHORT);
                        }
                    }

                });
    }

    /**
     * Ends the consume step whatever its result: it closes the dialog, then finishes the screen
     * for a fresh purchase or clears isRestoration for a restored one.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);

            // Checked before the dialog is dismissed, so nothing is done for a destroyed activity.
            if (isDestroyed())
                return;
            GenericProgressDialog.INSTANCE.dismiss();
            Timber.d("End consumption flow.");
            if (!isRestoration)
                finish();
            else {
                isRestoration = false;
            }
        }
    };

    /**
     * Sends the subscription to the server, then reloads the profile and then the welcome
     * settings, updating coinInfoManager at each step. When isVerifyingPurchase is true (a fresh
     * purchase) it also logs analytics and closes the screen at the end; for a restoration the
     * screen stays open unless a reload fails.
     */
    private void verifySubscriptionPurchase(final Boolean isVerifyingPurchase, final Purchase purchase) {
        GenericProgressDialog.INSTANCE.show(PurchaseCoinActivity.this);

        // Save subscription id
        keyValueStorage.setSubscriptionId(SKU_COIN);
        // Details are taken for SKU_COIN from the current inventory and used only for the
        // analytics amount and currency.
        final SkuDetails skuDetails = currentInventory != null ? currentInventory.getSkuDetails(SKU_COIN) : null;

        // The -1 argument and the offer meta id go with the order id, SKU, token and signature;
        // pageFrom identifies where the purchase started.
        this.repository.updateSubscription(purchase.getOrderId(), purchase.getSku(), purchase.getToken(), purchase.getSignature(), pageFrom, -1, coinOffer != null ? coinOffer.getMetaId() : null, new API.updateSubscriptionListener() {
            @Override
            public void onSubscriptionUpdated(APISubscription subscription) {

                // Extra data replaces the coin info and allowances; without it the allowances are
                // cleared, and the profile reload below sets them again.
                if (subscription.getExtra() != null) {
                    coinInfoManager.setCoinInfo(subscription.getExtra().getCoinInfo(), 45);
                    coinInfoManager.setMatchAllowance(subscription.getExtra().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(subscription.getExtra().getMessageAllowance());
                    APIWelcomeSettings.applyCoinInfoToSettings(subscription.getExtra().getCoinInfo(), PurchaseCoinActivity.this);
                } else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }

                // Analytics failures are swallowed so they cannot block the profile and settings
                // reload that follows.
                try {
                    if (isVerifyingPurchase) {
                        // Only an active subscription with known store details counts as a new
                        // subscription purchase for the analytics calls.
                        if (skuDetails != null && subscription.isSubActive()) {
                            analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);
                            Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken()));
                            keyValueStorage.setCoinPurchaseMade(true);
                            //Google
                            float amount = skuDetails.getPriceAmountMicros() / ((float) 1e6);
                            DecimalFormat numberFormat = new DecimalFormat("0.00");
                            String numberAsString = numberFormat.format(amount);
                            analyticsManager.logSubscriptionPurchase(purchase.getSku(),
                                    purchase.getOrderId(),
                                    skuDetails.getPriceCurrencyCode(),
                                    Double.parseDouble(numberAsString));
                        }
                    }
                } catch (Exception ignored) {
                }
                // Runs after the server accepts the call, whether or not analytics ran.
                keyValueStorage.resetSubscriptionPurchase();
                if (isDestroyed())
                    return;

                // A fresh profile brings back the coin balance, allowances and feature flags,
                // which are all written to coinInfoManager before the welcome settings are
                // requested.
                repository.getSelfProfile(new API.UserProfileListener() {
                    @Override
                    public void onProfileLoaded(APIUserProfile userProfile,
                                                APIMatchAllowance matchAllowance,
                                                APIMessageAllowance messageAllowance,
                                                APICoinInfo coinInfo,
                                                boolean allowMulti,
                                                boolean allowPreload,
                                                boolean showJustCoins,
                                                boolean increaseCoinUsage,
                                                APIAccountConnections accountConnections) {
                        if (isDestroyed())
                            return;

                        appSessionManager.setUserProfile(userProfile);
                        coinInfoManager.setMatchAllowance(matchAllowance);
                        coinInfoManager.setMessageAllowance(messageAllowance);
                        coinInfoManager.setCoinInfo(coinInfo, 46);
                        coinInfoManager.setMultiTurnedOn(allowMulti);
                        coinInfoManager.setPreloadChecked(allowPreload);
                        coinInfoManager.setCoinInfoLoaded(showJustCoins);
                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, PurchaseCoinActivity.this);

                        // Welcome settings are loaded last, so their coin info and allowance
                        // offers overwrite the values from the profile.
                        repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                            @Override
                            public void onWelcomeSettings(APIWelcomeSettings settings) {
                                if (isDestroyed())
                                    return;

                                appSessionManager.updateWelcomeSettings(settings);

                                if (settings != null) {
                                    coinInfoManager.setCoinInfo(settings.getCoinInfo(), 47);
                                    coinInfoManager.setMatchAllowanceOffer(settings.getMatchAllowanceOffer());
                                    coinInfoManager.setMessageAllowanceOffer(settings.getMessageAllowanceOffer());
                                }

                                // RESULT_OK is set for both fresh and restored subscriptions, but
                                // only a fresh purchase closes the screen here.
                                GenericProgressDialog.INSTANCE.dismiss();
                                setResult(RESULT_OK);
                                updateUI();
                                if (isVerifyingPurchase)
                                    finish();
                            }

                            // A settings failure still returns RESULT_OK and closes the screen,
                            // because the server has already accepted the subscription.
                            @Override
                            public void onError(APIError error) {
                                if (isDestroyed())
                                    return;

                                GenericProgressDialog.INSTANCE.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }

                    // A profile failure also closes the screen with RESULT_OK, for the same
                    // reason.
                    @Override
                    public void onError(APIError error) {
                        if (isDestroyed())
                            return;

                        GenericProgressDialog.INSTANCE.dismiss();
                        Timber.w("updateSubscription:success" + subscription.toString());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            // The diagnostic code depends on whether a fresh purchase or a restoration failed. The
            // dialog is closed and a toast shown only when the error has a non-empty message and
            // the activity still exists.
            @Override
            public void onError(APIError error) {
                try {
                    HashMap<String, String> params = null;
                    if (error != null) {
                        params = new HashMap<>();
                        params.put("desc", error.getMessage());
                    }
                    diagnosticManager.logDiagnostic(isVerifyingPurchase ? 3 : 24, params);
                } catch (Exception ignored) {
                }
                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty() && !isDestroyed()) {
                    GenericProgressDialog.INSTANCE.dismiss();
                    Timber.w("updateSubscription:error" + error.toString());
                    ContextExtensionKt.showToast(PurchaseCoinActivity.this, error.getMessage(), null, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // Disposing the helper and setting it to null make pending billing callbacks return early
        // at their mHelper checks.
        Timber.d("Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception err) {
                err.printStackTrace();
            }
            mHelper = null;
        }

        // Unregistering covers the case where startIAP left the receiver registered while waiting;
        // the exception is ignored when it was already removed.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        } catch (Exception ignored) {
        }

        // The progress dialog is a singleton and can outlive this activity, so it is closed before
        // super.onDestroy.
        GenericProgressDialog.INSTANCE.dismiss();
        super.onDestroy();
    }

    /**
     * Only logs a warning; callers handle toasts and dialog dismissal themselves.
     */
    void complain(String message) {
        Timber.w("WhoCoin Error: " + message);
    }

    /**
     * Every finish path, including error exits and the end of a purchase, opens SearchActivity
     * first when continueSearch is set.
     */
    @Override
    public void finish() {
        if (continueSearch) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        super.finish();
    }

    /**
     * With continueSearch the back press is routed through finish so that the search screen opens;
     * otherwise default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (continueSearch) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing until a SKU is selected. Without a helper it sets billing up with
     * purchaseCoinNow true, so the purchase starts after the inventory query; otherwise it goes on
     * to onCoinPurchaseClicked.
     */
    void purchaseClicked() {
        if (SKU_COIN != null) {
            if (mHelper == null)
                initIAB(true);
            else onCoinPurchaseClicked();

        }
    }

    /**
     * Also used after a purchase or a sheet close to close the dialog and show the balance now
     * held by coinInfoManager.
     */
    public void updateUI() {
        GenericProgressDialog.INSTANCE.dismiss();

        APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
        if (coinInfo != null && coinInfo.getCoins() != null)
            binding.textViewCoinUserCoinCount.setText(FormatExtensionsKt.formatNumber(coinInfo.getCoins()));
    }

    /**
     * Renders one row per product, with the price from the store details at the same position. It
     * keeps the tapped row in selectedPosition and highlights the offer's preselected row until
     * the first tap.
     */
    private class CoinPurchaseAdapter extends RecyclerView.Adapter<CoinPurchaseAdapter.PurchaseViewHolder> {
        private final ArrayList purchaseProducts;
        private final int baseOfferIndex;
        private final int selectedOfferIndex;
        private ArrayList skuDetails;
        /**
         * Stays -1 until the user taps a row; getSelectedPosition then falls back to the offer's
         * preselected index.
         */
        private int selectedPosition = -1;
        /**
         * Turned off by the first tap, so the preselected offer is no longer highlighted alongside
         * the user's choice.
         */
        private boolean autoSelectEnabled = true;
        /**
         * Icons indexed by iconType - 1, so iconType must be 1 to 6; any other value throws
         * ArrayIndexOutOfBoundsException.
         */
        private int[] coinDrawables = {
                R.drawable.ic_coin_purchase_item_1,
                R.drawable.ic_coin_purchase_item_2,
                R.drawable.ic_coin_purchase_item_3,
                R.drawable.ic_coin_purchase_item_4,
                R.drawable.ic_coin_purchase_item_5,
                R.drawable.ic_coin_purchase_item_6,
        };

        /**
         * Holds the caller's lists by reference; setNewData swaps only the details list.
         */
        private CoinPurchaseAdapter(ArrayList purchaseProducts, ArrayList skuDetails, int baseOfferIndex,
                                    int selectedOfferIndex) {
            this.purchaseProducts = purchaseProducts;
            this.skuDetails = skuDetails;
            this.baseOfferIndex = baseOfferIndex;
            this.selectedOfferIndex = selectedOfferIndex;
        }

        @Override
        public CoinPurchaseAdapter.PurchaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new PurchaseViewHolder(ListitemPurchaseCoinBinding.inflate(inflater, parent, false));
        }

        /**
         * Binds the amount, optional icon, "best" label, price text and selection state for one
         * row, reading the base product for discount badges.
         */
        @Override
        public void onBindViewHolder(final PurchaseViewHolder holder, final int position) {
            final APIPurchaseProducts product = ((APIPurchaseProducts) purchaseProducts.get(position));
            APIPurchaseProducts baseSelectedPurchaseProducts = null;
            // The base product is taken from the same products list, so baseOfferIndex must be a
            // valid position whenever it is not -1.
            if (baseOfferIndex != -1) {
                baseSelectedPurchaseProducts = ((APIPurchaseProducts) purchaseProducts.get(baseOfferIndex));
            }
            if (product != null && product.getAmount() != null) {
                // Groups digits with the device locale's separator; for example, 12500 coins shows
                // as "12,500" where the separator is a comma.
                DecimalFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
                // With the Stripe-as-main flag and a Stripe price, the Stripe amount is shown
                // instead of the product's own amount.
                String amount = formatter.format(product.getUseStripeAsMain() && product.getStripePrice() != null
                        ? product.getStripePrice().getAmount()
                        : product.getAmount());
                holder.binding.textViewCoinAmount.setText(amount);
            }

            // Icons are shown only for the cafe variant with a known icon type; every other row
            // hides the image.
            if (BuildConfig.APP.isCafeVariant() && product != null && product.getIconType() != null) {
                holder.binding.layoutImageViewCoin.imageViewCoin.setImageDrawable(ContextCompat.getDrawable(PurchaseCoinActivity.this,
                        coinDrawables[product.getIconType() - 1]));
                holder.binding.layoutImageViewCoin.imageViewCoin.setVisibility(View.VISIBLE);
            } else {
                holder.binding.layoutImageViewCoin.imageViewCoin.setVisibility(View.GONE);
            }

            // Tag 1 shows the "best" label and other tags hide it; a null tag leaves the view as
            // recycled.
            if (product != null && product.getTag() != null) {
                if (product.getTag() == 1) {
                    holder.binding.textViewSpecialOffer.setVisibility(View.VISIBLE);
                    holder.binding.textViewSpecialOffer.setText(getResources().getString(R.string.the_best));
                } else {
                    holder.binding.textViewSpecialOffer.setVisibility(View.GONE);
                }
            }

            // Rows past the end of the details list get no price text, which happens when some
            // SKUs had no store details.
            if (skuDetails != null && skuDetails.size() > 0 && position < skuDetails.size()) {
                SkuDetails item = (SkuDetails) skuDetails.get(position);

                if (item != null && item.getPrice() != null) {
                    // getSku() is matched against the subscription SKU ids and getType() must
                    // be "subs". getPrice() supplies the text that is displayed.
                    if (allSubSKUs.contains(item.getSku()) && item.getType().equals("subs")) {
                        APIWelcomeSettings settings = appSessionManager.getWelcomeSettings();
                        // Mode 0 shows price and billing months, e.g. "4.99/ 6 months" (one month
                        // uses the singular word); mode 1 shows the price alone; any other mode
                        // appends the month text from the settings.
                        int mode = settings.getCoinSubscriptionDisplayOnPurchaseMod();
                        if (mode == 0) {
                            int billingMonths = getBillingPeriodInMonths(item);
                            holder.binding.textViewCoinPrice.setText(String.format("%s/ %s", item.getPrice(), String.format(Locale.getDefault(), "%d %s", billingMonths,
                                    billingMonths > 1 ? getString(R.string.months) : getString(R.string.month))));
                        } else if (mode == 1) {
                            holder.binding.textViewCoinPrice.setText(item.getPrice());
                        } else {
                            holder.binding.textViewCoinPrice.setText(String.format("%s/%s", item.getPrice(),
                                    settings.getCoinSubscriptionMonthOnPurchase()));
                        }
                    } else {
                        // One-time products show the Stripe display price when Stripe is the main
                        // price, otherwise the store's price text.
                        holder.binding.textViewCoinPrice.setText(product != null
                                && product.getUseStripeAsMain()
                                && product.getStripePrice() != null
                                ? product.getStripePrice().getDisplayPrice()
                                : item.getPrice());
                    }
                }
            }

            // The listener reads the holder's current adapter position at tap time, so it stays
            // right after rows move.
            holder.binding.cardViewCoinItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (adapter != null) {
                        // adapter is this same instance, so the flag turns off auto-selection for
                        // every row.
                        adapter.autoSelectEnabled = false;
                    }
                    // Updates SKU_COIN for the next purchase and redraws all rows, so the old
                    // highlight and badge are cleared.
                    setSelectedItemCoin(holder.getAdapterPosition());
                    selectedPosition = holder.getAdapterPosition();
                    CoinPurchaseAdapter.this.notifyDataSetChanged();
                }
            });

            // The tapped row gets the highlight and its badge; every other row hides the badge and
            // gets a transparent background.
            if (selectedPosition == position) {
                holder.binding.constraintLayoutCoinItem.setBackground(ContextCompat.getDrawable(PurchaseCoinActivity.this, R.drawable.foreground_purchase_coin_item));
                showSpecialOfferOrDiscountRate(product, baseSelectedPurchaseProducts, skuDetails, holder.binding.textViewSpecialOfferCoin, baseOfferIndex, position);
            } else {
                holder.binding.textViewSpecialOfferCoin.setVisibility(View.GONE);
                holder.binding.constraintLayoutCoinItem.setBackground(ContextCompat.getDrawable(PurchaseCoinActivity.this, R.drawable.background_transparent));
            }

            // Before any tap, the offer's preselected row is highlighted as well, provided both
            // offer indices were supplied.
            if (baseOfferIndex != -1 && selectedOfferIndex != -1) {
                if (selectedOfferIndex == position && autoSelectEnabled) {
                    holder.binding.constraintLayoutCoinItem.setBackground(ContextCompat.getDrawable(PurchaseCoinActivity.this, R.drawable.foreground_purchase_coin_item));
                    showSpecialOfferOrDiscountRate(product, baseSelectedPurchaseProducts, skuDetails, holder.binding.textViewSpecialOfferCoin, baseOfferIndex, position);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (purchaseProducts == null)
                return 0;
            return purchaseProducts.size();
        }

        /**
         * Returns the tapped row if there is one, else the preselected index, else 0. For example,
         * with no tap and selectedOfferIndex 2 it returns 2; with no tap and no preselect it
         * returns 0; after a tap on row 4 it returns 4.
         */
        public int getSelectedPosition() {
            return (selectedPosition == -1 && selectedOfferIndex == -1) ? 0
                    : selectedPosition == -1 ? selectedOfferIndex : selectedPosition;
        }

        /**
         * Only replaces the reference; callers must call notifyDataSetChanged afterwards, as the
         * three inventory paths do.
         */
        public void setNewData(ArrayList skuDetails) {
            this.skuDetails = skuDetails;
        }

        /**
         * Keeps the row's binding so onBindViewHolder can reach every view without lookups.
         */
        public class PurchaseViewHolder extends RecyclerView.ViewHolder {
            private final ListitemPurchaseCoinBinding binding;

            private PurchaseViewHolder(final ListitemPurchaseCoinBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }


        }
    }

}
