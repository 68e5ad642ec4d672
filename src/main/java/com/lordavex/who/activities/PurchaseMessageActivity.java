/*
 * Shows a screen for buying message allowance packs through in-app billing with IabHelper, and
 * reports each purchase to the app's server before consuming it. onCreate reads the launch extras
 * and the current allowance and offer from CoinLimitInfoManager, picks a default or timeout
 * layout, and fills the product and SKU lists. It then calls startIAP, which takes SKU details
 * from the inventory cached by PurchaseDataManager, waits for a "purchase-data-done" local
 * broadcast, or queries billing itself through initIAB. Tapping an offer row sets
 * SKU_MESSAGE_ITEM; the continue button launches the purchase flow, and each finished or pending
 * purchase goes through verifyPurchase, which calls the server, updates stored allowances and then
 * consumes the purchase. mHelper, currentInventory, isRestoration and the shared
 * GenericProgressDialog are state shared across these asynchronous callbacks.
 */
package com.lordavex.who.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceOffer;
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
import com.lordavex.who.databinding.ActivityPurchaseMessageBinding;
import com.lordavex.who.databinding.ListitemPurchaseMessageBinding;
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
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class PurchaseMessageActivity extends Hilt_PurchaseMessageActivity implements View.OnClickListener {
    /**
     * Request code handed to launchPurchaseFlow to tag the purchase request.
     */
    private static final int RC_REQUEST = 10001;
    /**
     * UNKNOWN (0) is the starting purchaseMode and also what descMode holds when no "descMode"
     * extra is sent, since an int field starts at 0; DEFAULT shows the plain layout, TIMEOUT the
     * profile layout with the remaining time.
     */
    public final static int PURCHASE_MESSAGE_MODE_UNKNOWN = 0;
    public final static int PURCHASE_MESSAGE_MODE_DEFAULT = 1;
    public final static int PURCHASE_MESSAGE_MODE_TIMEOUT = 2;
    private final static String TAG = "PurchaseMessageActivity";

    /**
     * SKU to buy; stays null until setSelectedPurchaseItem gets an index inside allSKUs, and
     * purchaseClicked does nothing while it is null. verifyPurchase also stores it in
     * keyValueStorage.
     */
    private String SKU_MESSAGE_ITEM;

    /**
     * SKUs of the offer's products in offer order, skipping products with a null SKU; used both to
     * query billing and to pick SKU_MESSAGE_ITEM by row index.
     */
    private final ArrayList<String> allSKUs = new ArrayList<>();
    /**
     * SKU details filled only on the cached-inventory path of startIAP.
     */
    private final ArrayList<SkuDetails> purchaseMessageProductSkuDetails = new ArrayList<>();
    /**
     * Non-null products of the current offer; the adapter binds this list directly, so the row
     * count equals its size.
     */
    private final ArrayList<APIPurchaseProducts> products = new ArrayList<>();

    /**
     * Chooses the description text in timeout mode; read from the "descMode" extra.
     */
    private int descMode;
    /**
     * Screen the user came from, read from the "pageFrom" extra and sent unchanged to the server
     * in verifyPurchase.
     */
    private int pageFrom;
    private int purchaseMode = PURCHASE_MESSAGE_MODE_UNKNOWN;

    private String profilePicPath;
    private String profilePicThumbnailPath;
    private String profileName;
    private APIMessageAllowance messageAllowance;
    private APIMessageAllowanceOffer messageAllowanceOffer;

    /**
     * Row indexes from the offer: baseOfferIndex is the product used as the reference price for
     * discount rates, selectedOfferIndex the row preselected before the user taps. Both are -1
     * when the offer or either index is missing, and the adapter then shows no preselection or
     * discount.
     */
    private int baseOfferIndex;
    private int selectedOfferIndex;

    /**
     * Set by verifyPurchase just before consumeAsync and read by mConsumeFinishedListener: true
     * keeps the screen open after consuming a restored purchase, false closes it.
     */
    private boolean isRestoration;

    /**
     * Server API used for consumeAndroidInappPurchase.
     */
    @Inject
    API repository;
    @Inject
    PurchaseDataManager purchaseDataManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    JsonSerializer jsonSerializer;

    private ActivityPurchaseMessageBinding binding;

    /**
     * Created anew by each initIAB call and set to null in onDestroy; billing callbacks return
     * early when it is null.
     */
    private IabHelper mHelper;

    /**
     * Last inventory from the cache, the broadcast or a query; its SKU details give the price and
     * currency reported for a new purchase.
     */
    private Inventory currentInventory;

    /**
     * Built once by whichever inventory source arrives first; later sources only swap its SKU
     * details.
     */
    private MessagePurchaseAdapter adapter;

    /**
     * Extras are read only when their key is present, so absent ones leave the fields at their
     * defaults. The order of the last four calls matters: setSelectedPurchaseItem indexes allSKUs
     * filled by setProductSKUs, and startIAP builds the adapter from products.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_message);

        binding.buttonPurchaseContinue.setOnClickListener(this);

        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey("pageFrom")){
                pageFrom = getIntent().getIntExtra("pageFrom", 0);
            }
            if(getIntent().getExtras().containsKey("descMode")){
                descMode = getIntent().getIntExtra("descMode", PURCHASE_MESSAGE_MODE_DEFAULT);
            }
            if(getIntent().getExtras().containsKey("profilePic")){
                profilePicPath = getIntent().getStringExtra("profilePic");
            }
            if(getIntent().getExtras().containsKey("popular_user_profile_pic_thumbnail")){
                profilePicThumbnailPath = getIntent().getStringExtra("popular_user_profile_pic_thumbnail");
            }
            if(getIntent().getExtras().containsKey("profileName")){
                profileName = getIntent().getStringExtra("profileName");
            }
            if(getIntent().getExtras().containsKey("purchaseMode")){
                purchaseMode = getIntent().getIntExtra("purchaseMode", PURCHASE_MESSAGE_MODE_DEFAULT);
            }
        }

        messageAllowance = coinInfoManager.getMessageAllowance();

        messageAllowanceOffer = coinInfoManager.getMessageAllowanceOffer();

        // Both indexes must be present; one without the other is treated as no offer selection.
        if (messageAllowanceOffer != null && messageAllowanceOffer.getBaseOfferIndex() != null && messageAllowanceOffer.getSelectedOfferIndex() != null) {
            baseOfferIndex = messageAllowanceOffer.getBaseOfferIndex();
            selectedOfferIndex = messageAllowanceOffer.getSelectedOfferIndex();
        } else {
            baseOfferIndex = -1;
            selectedOfferIndex = -1;
        }

        // Only an UNKNOWN mode is resolved from the allowance: TIMEOUT while the free refresh time
        // is still ahead, e.g. a refresh time ten minutes after now, otherwise DEFAULT. Any mode
        // passed in the extra, TIMEOUT included, ends up as DEFAULT.
        if(purchaseMode == PURCHASE_MESSAGE_MODE_UNKNOWN){
            if(messageAllowance != null && messageAllowance.getFreeRefreshStatus() != null && messageAllowance.getFreeRefreshStatus().getRefreshTime() != null) {
                if (System.currentTimeMillis() <= messageAllowance.getFreeRefreshStatus().getRefreshTime()) {
                    purchaseMode = PURCHASE_MESSAGE_MODE_TIMEOUT;
                } else {
                    purchaseMode = PURCHASE_MESSAGE_MODE_DEFAULT;
                }
            }else{
                purchaseMode = PURCHASE_MESSAGE_MODE_DEFAULT;
            }
        }else{
            purchaseMode = PURCHASE_MESSAGE_MODE_DEFAULT;
        }

        setProductSKUs();
        setSelectedPurchaseItem(selectedOfferIndex);
        setPurchaseUI();
        startIAP();
    }

    /**
     * Disposes the helper and nulls mHelper so the billing callbacks that check it stop early.
     * Errors from dispose and unregister are swallowed so destruction always reaches
     * super.onDestroy, and the shared dialog is dismissed so it does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        Timber.d("Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e){
                e.printStackTrace();
            }
            mHelper = null;
        }
        try {
            LocalBroadcastManager.getInstance(PurchaseMessageActivity.this).unregisterReceiver(mMessageReceiver);
        } catch (Exception ignored) {}

        GenericProgressDialog.INSTANCE.dismiss();

        super.onDestroy();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Handles the "purchase-data-done" broadcast that startIAP waits for when the cached
        // inventory is still loading; the inventory arrives as JSON in the "inventory" extra.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDestroyed()) return;

            GenericProgressDialog.INSTANCE.dismiss();

            String json = intent.getStringExtra("inventory");
            // No JSON, or JSON that does not deserialize, falls back to querying billing directly
            // with initIAB(false).
            if (StringExtensionsKt.isNullOrEmpty(json) || isDestroyed()) {
                if (!isDestroyed()) {
                    initIAB(false);
                }
                return;
            }

            Inventory inventory = (Inventory) jsonSerializer.deserialize(json, Inventory.class);
            if (inventory != null) {
                currentInventory = inventory;

                // Keeps SKU details in allSKUs order and skips SKUs the inventory lacks, so this
                // list can be shorter than products.
                ArrayList<SkuDetails> skuDetails = new ArrayList<>();

                for (String sku : allSKUs) {
                    if (inventory.getSkuDetails(sku) != null) {
                        skuDetails.add(inventory.getSkuDetails(sku));
                    }
                }

                // The adapter may already exist; then only its SKU details are replaced and all
                // rows rebound.
                if(adapter != null) {
                    adapter.setSkuDetails(skuDetails);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new MessagePurchaseAdapter(products, skuDetails, baseOfferIndex, selectedOfferIndex);
                    binding.recyclerViewMessagePurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMessageActivity.this, LinearLayoutManager.VERTICAL, false));
                    binding.recyclerViewMessagePurchaseItems.setAdapter(adapter);
                }

                Timber.w("Got message: " + inventory.toString());

                ArrayList<Purchase> purchases = inventory.getAllPurchases();

                // Unconsumed purchases are not verified from the broadcast copy; initIAB
                // re-queries billing and verifies each one there.
                if (purchases != null && purchases.size() > 0 && !isDestroyed()) {
                    Timber.w("Purchase found in received inventory");
                    initIAB(false);
                }
            } else {
                if (!isDestroyed()) {
                    initIAB(false);
                }
            }
        }
    };

    /**
     * Does nothing until an offer is selected. The first tap sets up billing and launches the flow
     * from the query callback; later taps launch directly on the existing helper.
     */
    void purchaseClicked() {
        if (SKU_MESSAGE_ITEM != null) {
            if (mHelper == null) {
                initIAB(true);
            } else {
                onCoinPurchaseClicked();
            }
        }
    }

    /**
     * Only logs the error; user-facing messages are shown by the callers.
     */
    void complain(String message) {
        Timber.w("WhoCoin Error: " + message);
    }

    /**
     * Copies the offer's products in order; a null product is skipped, and a product with a null
     * SKU is kept in products but left out of allSKUs. No offer or an empty product list leaves
     * both lists empty.
     */
    private void setProductSKUs() {
        if (messageAllowanceOffer != null && messageAllowanceOffer.getProducts() != null && messageAllowanceOffer.getProducts().size() > 0) {
            for (APIPurchaseProducts product : (ArrayList<APIPurchaseProducts>) messageAllowanceOffer.getProducts()) {
                if (product != null) {
                    products.add(product);
                    if (product.getSku() != null) {
                        allSKUs.add(product.getSku());
                    }
                }
            }
        }
    }

    /**
     * DEFAULT just shows the plain layout. TIMEOUT shows the profile layout: the picture when a
     * path is given, the remaining time when a refresh time exists (otherwise that line is
     * hidden), and a description chosen by descMode; with any other descMode or missing data the
     * layout's text is left as is.
     */
    private void setPurchaseUI() {
        switch (purchaseMode) {
            case PURCHASE_MESSAGE_MODE_DEFAULT:
                binding.constraintlayoutPurchaseMessageDefault.setVisibility(View.VISIBLE);
                break;
            case PURCHASE_MESSAGE_MODE_TIMEOUT:
                binding.constraintlayoutPurchaseMessageUserProfile.setVisibility(View.VISIBLE);

                if (!StringExtensionsKt.isNullOrEmpty(profilePicPath)) {
                    binding.circularProfilePicture.loadImageWithThumbnail(profilePicPath, profilePicThumbnailPath, false);
                }

                if (messageAllowance != null && messageAllowance.getFreeRefreshStatus() != null && messageAllowance.getFreeRefreshStatus().getRefreshTime() != null) {
                    // Converts the gap from now to the refresh time from milliseconds to seconds.
                    initForTimeoutMode((messageAllowance.getFreeRefreshStatus().getRefreshTime() - new Date().getTime()) / 1000L);
                } else {
                    binding.textViewPurchaseMessageUserProfileRemainingTime.setVisibility(View.GONE);
                }

                if (descMode == PURCHASE_MESSAGE_MODE_DEFAULT && messageAllowance != null && messageAllowance.getTotalFreeAllowance() != null) {
                    binding.textViewPurchaseMessageUserProfileDesc.setText(String.format(getString(R.string.purchase_message_desc_remaining_free_amount), messageAllowance.getTotalFreeAllowance()));
                    binding.textViewPurchaseMessageUserProfileDescAlt.setVisibility(View.GONE);
                } else if (descMode == PURCHASE_MESSAGE_MODE_UNKNOWN && !StringExtensionsKt.isNullOrEmpty(profileName)) {
                    binding.textViewPurchaseMessageUserProfileDesc.setText(String.format(getString(R.string.purchase_message_user_profile_desc), profileName));
                }
                break;
        }
    }

    /**
     * Whole days are truncated: 200000 seconds gives 2 and the remaining-days text, while anything
     * under 86400 seconds, e.g. 50000, gives 0 and shows the one-day text instead.
     */
    private void initForTimeoutMode(long seconds) {
        int days = (int) (seconds / (60 * 60 * 24));
        if (days == 0) {
            binding.textViewPurchaseMessageUserProfileRemainingTime.setText(String.format(getString(R.string.remaining_time_for_update), getString(R.string.one_day_text)));
        } else {
            String remainingDays = String.format(getString(R.string.remaining_days), days);
            binding.textViewPurchaseMessageUserProfileRemainingTime.setText(String.format(getString(R.string.remaining_time_for_update), remainingDays));
        }
    }

    /**
     * Ignores -1 and indexes outside allSKUs, leaving SKU_MESSAGE_ITEM unchanged.
     */
    private void setSelectedPurchaseItem(int index) {
        if(index != -1 && allSKUs != null && allSKUs.size() > 0 && index < allSKUs.size()) {
            SKU_MESSAGE_ITEM = allSKUs.get(index);
            Timber.d("SKU_MESSAGE_ITEM - " + SKU_MESSAGE_ITEM);
        }
    }

    /**
     * Tag 1 shows a discount against the base product by comparing price per message; tag 2 shows
     * a first-time special-offer label; any other tag hides the label. If the product, its tag or
     * amount, or the base product is null, the label is left untouched.
     */
    private void showSpecialOfferOrDiscountRate(APIPurchaseProducts product, APIPurchaseProducts baseProduct, ArrayList<SkuDetails> skuDetailsList, WhoTextView textViewSpecialOfferMatch, int baseOfferIndex, int position) {
        if (product != null && product.getTag() != null && product.getAmount() != null && baseProduct != null) {
            if (product.getTag() == 1 && baseProduct.getAmount() != null && skuDetailsList != null && skuDetailsList.size() > 0) {
                textViewSpecialOfferMatch.setVisibility(View.VISIBLE);
                // Example: base row 20 messages for 1.99 gives 0.0995 each, this row 100 for 4.99
                // gives 0.0499; 0.0499 * 100 / 0.0995 is about 50.15, cast to 50, so the rate is
                // 100 - 50 = 50. SKU details are read at position and at baseOfferIndex, so both
                // must lie within skuDetailsList.
                int discountRate = 100 - (int) ((getDividedPrice(skuDetailsList.get(position), product.getAmount()) * 100) / getDividedPrice(skuDetailsList.get(baseOfferIndex), baseProduct.getAmount()));
                // Only positive rates go through roundToNearestFive; zero or negative rates are
                // shown as computed.
                if(discountRate > 0) {
                    discountRate = FormatExtensionsKt.roundToNearestFive(discountRate);
                }
                textViewSpecialOfferMatch.setText(String.format(getString(R.string.purchase_discount_rate_text), discountRate));
                textViewSpecialOfferMatch.bringToFront();
            } else if (product.getTag() == 2) {
                textViewSpecialOfferMatch.setVisibility(View.VISIBLE);
                textViewSpecialOfferMatch.setText(R.string.special_offer_only_first_time);
                textViewSpecialOfferMatch.bringToFront();
            } else {
                textViewSpecialOfferMatch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Micros are divided by 1,000,000 to get the currency amount, then by the number of messages,
     * e.g. 4990000 micros for 100 gives 0.0499.
     */
    private float getDividedPrice(SkuDetails skuDetails, int denominatorAmount) {
        return ((float) skuDetails.getPriceAmountMicros() / 1000000) / (float) denominatorAmount;
    }

    /**
     * Shows the progress dialog and builds a new IabHelper from the key returned by
     * getIapPublicKey after XORCrypt.decrypt. Setup and the inventory query run asynchronously;
     * startPurchasing true launches the purchase flow once the query finds no pending purchases.
     */
    private void initIAB(Boolean startPurchasing) {
        GenericProgressDialog.INSTANCE.show(this);
        int[] base64EncodedPublicKey = GooglePlayServicesExtensionsKt.getIapPublicKey();
        String decodedBase64EncodedPublicKey = XORCrypt.decrypt(base64EncodedPublicKey);

        Timber.d("Creating IAB helper.");

        mHelper = new IabHelper(this, decodedBase64EncodedPublicKey);

        mHelper.enableDebugLogging(false);

        Timber.d("Starting setup.");

        mHelper.startSetup(result -> {
            Timber.d("Setup finished.");

            // A failed setup is logged to analytics and diagnostics, shown as a toast with the
            // billing message, and closes the screen; errors from the logging itself are ignored
            // so the screen still closes.
            if (!result.isSuccess()) {
                if (!isDestroyed()) {
                    try {
                        analyticsManager.logCrashlyticsMessage("Purchase Message S Error: " + result.getResponse() + " " + result.getMessage());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("desc", result.getMessage());
                        diagnosticManager.logDiagnostic(1, params);
                    } catch (Exception ignored) {

                    }

                    GenericProgressDialog.INSTANCE.dismiss();
                    String detailedError = String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage());
                    ContextExtensionKt.showToast(PurchaseMessageActivity.this, detailedError, null, Toast.LENGTH_SHORT);
                    complain("Problem setting up in-app billing: " + result);
                    finish();
                }
                return;
            }

            // The screen may have been destroyed during setup, which nulls mHelper.
            if (mHelper == null) return;

            Timber.d("Setup successful. Querying inventory.");

            try {
                // Queries the inventory, asking for details of every SKU in allSKUs.
                mHelper.queryInventoryAsync(true, allSKUs, null,
                        (result1, inventory) -> {
                            Timber.d("Query inventory finished.");

                            if (mHelper == null) return;

                            // A failed query is logged the same way and also closes the screen
                            // after a toast.
                            if (result1.isFailure()) {
                                if (!isDestroyed()) {
                                    try {
                                        analyticsManager.logCrashlyticsMessage("Purchase Message Q Error: " + result1.getResponse() + " " + result1.getMessage());
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("desc", result1.getMessage());
                                        diagnosticManager.logDiagnostic(1, params);
                                    } catch (Exception ignored) {

                                    }

                                    GenericProgressDialog.INSTANCE.dismiss();
                                    ContextExtensionKt.showToast(PurchaseMessageActivity.this, getString(R.string.cannot_purchase), null, Toast.LENGTH_SHORT);
                                    complain("Failed to query inventory: " + result1);
                                    finish();
                                }
                                return;
                            }

                            if (inventory == null) {
                                Timber.d("Query inventory was unsuccessful.");
                                return;
                            }

                            currentInventory = inventory;

                            Timber.d("Query inventory was successful.");

                            // Stops before touching views if the screen was destroyed or the
                            // helper disposed while the query ran.
                            if (isDestroyed() || mHelper.isDisposed()) return;

                            final ArrayList<SkuDetails> skuDetails = new ArrayList<>();

                            for (String sku : allSKUs) {
                                if (inventory.getSkuDetails(sku) != null) {
                                    skuDetails.add(inventory.getSkuDetails(sku));
                                }
                            }

                            if(adapter != null) {
                                adapter.setSkuDetails(skuDetails);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new MessagePurchaseAdapter(products, skuDetails, baseOfferIndex, selectedOfferIndex);
                                binding.recyclerViewMessagePurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMessageActivity.this, LinearLayoutManager.VERTICAL, false));
                                binding.recyclerViewMessagePurchaseItems.setAdapter(adapter);
                            }

                            GenericProgressDialog.INSTANCE.dismiss();

                            ArrayList<Purchase> purchases = inventory.getAllPurchases();

                            // Each purchase still held by billing is treated as a restoration: its
                            // price and currency come from this inventory and verifyPurchase runs
                            // with isRestore true, which keeps the screen open. Only when none are
                            // pending does a requested purchase start.
                            if (purchases != null && purchases.size() > 0) {
                                for (Purchase purchase : purchases) {
                                    Timber.d("Last purchase sku: " + purchase.getSku());
                                    verifyPurchase(purchase, String.valueOf(inventory.getSkuDetails(purchase.getSku()).getPriceAmountMicros()), inventory.getSkuDetails(purchase.getSku()).getPriceCurrencyCode(), true);
                                }
                            } else if (startPurchasing) {
                                onCoinPurchaseClicked();
                            }

                        });
            } catch (Exception e) {
                if (!isDestroyed()) {
                    ContextExtensionKt.showToast(PurchaseMessageActivity.this, null, null, Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });
    }

    /**
     * Picks the inventory source from PurchaseDataManager: status 1 with no cache waits for the
     * broadcast behind the progress dialog; status 0 with no cache logs a diagnostic and queries
     * billing directly; any cached inventory is used at once. In the last two cases the receiver
     * is unregistered because the broadcast is no longer needed. A null cache with any other
     * status leaves the receiver registered and does nothing else.
     */
    private void startIAP() {
        try {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(mMessageReceiver, new IntentFilter("purchase-data-done"));

            Inventory cachedInventory = purchaseDataManager.getInventory();

            // Inventory is still being loaded; the receiver gets it when it is ready
            if (purchaseDataManager.getStatus() == 1 && cachedInventory == null) {
                GenericProgressDialog.INSTANCE.show(PurchaseMessageActivity.this);
                return;
            }

            if (cachedInventory == null && purchaseDataManager.getStatus() == 0) {
                try {
                    diagnosticManager.logDiagnostic(0, null);
                } catch (Exception ignored) {

                }

                try {
                    LocalBroadcastManager.getInstance(PurchaseMessageActivity.this).unregisterReceiver(mMessageReceiver);
                } catch (Exception ignored) {

                }
                initIAB(false);
            } else if (cachedInventory != null) {
                try {
                    LocalBroadcastManager.getInstance(PurchaseMessageActivity.this).unregisterReceiver(mMessageReceiver);
                } catch (Exception ignored) {

                }
                Timber.w("Inventory got from cache.");
                currentInventory = cachedInventory;
                for (String sku : allSKUs) {
                    if (cachedInventory.getSkuDetails(sku) != null) {
                        purchaseMessageProductSkuDetails.add(cachedInventory.getSkuDetails(sku));
                    }
                }
                // The adapter is built here only when at least one SKU has details.
                if (purchaseMessageProductSkuDetails != null && purchaseMessageProductSkuDetails.size() > 0 && products != null) {
                    adapter = new MessagePurchaseAdapter(products, purchaseMessageProductSkuDetails, baseOfferIndex, selectedOfferIndex);
                    binding.recyclerViewMessagePurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMessageActivity.this, LinearLayoutManager.VERTICAL, false));
                    binding.recyclerViewMessagePurchaseItems.setAdapter(adapter);
                }

                ArrayList<Purchase> purchases = cachedInventory.getAllPurchases();

                // Pending purchases in the cache trigger a fresh billing query, which verifies
                // them.
                if (purchases != null && purchases.size() > 0) {
                    Timber.w("Purchase found in saved inventory");
                    initIAB(false);
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere above closes the screen after a toast.
            if (!isDestroyed()) {
                ContextExtensionKt.showToast(PurchaseMessageActivity.this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Needs a set-up mHelper; purchaseClicked and the query callback call it only then. A call
     * while another helper operation runs is dropped with no feedback, and each flow gets a fresh
     * random UUID as its payload.
     */
    private void onCoinPurchaseClicked() {

        if (mHelper.isAsyncInProgress()) {
            return;
        }

        Timber.d("Launching purchase flow for coin.");

        String payload = UUID.randomUUID().toString();

        try {
            mHelper.launchPurchaseFlow(PurchaseMessageActivity.this, SKU_MESSAGE_ITEM, RC_REQUEST,
                    mPurchaseFinishedListener, payload);
        } catch (Exception e) {
            // If launching throws, the screen closes after a toast.
            if (!isDestroyed()) {
                GenericProgressDialog.INSTANCE.dismiss();
                ContextExtensionKt.showToast(PurchaseMessageActivity.this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }

    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed flow re-runs initIAB(false), so an item that is already owned shows up as a
        // pending purchase and is verified as a restoration. The already-owned toast depends on
        // this exact message text, including response code 7.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            // If we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                GenericProgressDialog.INSTANCE.dismiss();
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                    ContextExtensionKt.showToast(PurchaseMessageActivity.this, null, R.string.error_already_purchased_coins, Toast.LENGTH_SHORT);
                }
                initIAB(false);
                return;
            }

            Timber.d("Purchase successful.");

            // A purchase for any other SKU is ignored here; price and currency come from
            // currentInventory's details for the purchased SKU.
            if (purchase.getSku().equals(SKU_MESSAGE_ITEM)) {
                Timber.d(String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));
                Timber.d("Current purchase sku: " + purchase.getSku());

                verifyPurchase(purchase, String.valueOf(currentInventory.getSkuDetails(SKU_MESSAGE_ITEM).getPriceAmountMicros()), currentInventory.getSkuDetails(SKU_MESSAGE_ITEM).getPriceCurrencyCode(), false);
            }

        }
    };

    /**
     * Adds the purchase to the cached inventory before the server call and erases it only on a
     * successful response, so a failed call leaves it there for startIAP to treat as pending on
     * the next visit. The server receives order id, token, SKU, the fixed type
     * "message_allowance", pageFrom, the offer's meta id, the price in micros as text and the
     * currency.
     */
    private void verifyPurchase(Purchase purchase, String price, String currencyCode, boolean isRestore) {
        GenericProgressDialog.INSTANCE.show(PurchaseMessageActivity.this);
        keyValueStorage.setPurchaseMessageId(SKU_MESSAGE_ITEM);
        Inventory cachedInventory = purchaseDataManager.getInventory();
        if(cachedInventory != null) {
            cachedInventory.addPurchase(purchase);
        }
        repository.consumeAndroidInappPurchase(purchase.getOrderId(), purchase.getToken(), purchase.getSku(), "message_allowance", pageFrom, messageAllowanceOffer != null ? messageAllowanceOffer.getMetaId() : null, price, currencyCode, new API.ConsumeAndroidInappPurchaseListener() {
            @Override
            public void onError(APIError apiError) {
                // Errors only dismiss the dialog and toast the server's message; nothing is
                // consumed.
                if (isDestroyed()) return;

                GenericProgressDialog.INSTANCE.dismiss();

                if (apiError != null && apiError.getMessage() != null && !isDestroyed()) {
                    ContextExtensionKt.showToast(PurchaseMessageActivity.this, apiError.getMessage(), null, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onPurchaseConsumed(APIPurchaseConsumeResponse apiPurchaseConsumeResponse) {
                if (!isDestroyed()) {
                    // The subscription store is reset for every response that reaches here,
                    // successful or not.
                    keyValueStorage.resetSubscriptionStore();
                    // Only a response with success true updates state and consumes the purchase.
                    if (apiPurchaseConsumeResponse != null && apiPurchaseConsumeResponse.getSuccess() != null && apiPurchaseConsumeResponse.getSuccess()) {
                        keyValueStorage.setCoinPurchaseMade(true);

                        if (cachedInventory != null && cachedInventory.getAllPurchases() != null) {
                            cachedInventory.erasePurchase(purchase.getSku());
                        }

                        if (apiPurchaseConsumeResponse.getMatchAllowanceOffer() != null) {
                            coinInfoManager.setMatchAllowanceOffer(apiPurchaseConsumeResponse.getMatchAllowanceOffer());
                        }

                        if (apiPurchaseConsumeResponse.getMessageAllowanceOffer() != null) {
                            coinInfoManager.setMessageAllowanceOffer(apiPurchaseConsumeResponse.getMessageAllowanceOffer());
                        }

                        // Allowances are replaced from the response; when it carries no products
                        // both allowances are cleared to null.
                        if (apiPurchaseConsumeResponse.getProducts() != null) {
                            coinInfoManager.setCoinInfo(apiPurchaseConsumeResponse.getProducts().getCoinInfo(), 49);
                            coinInfoManager.setMatchAllowance(apiPurchaseConsumeResponse.getProducts().getMatchAllowance());
                            coinInfoManager.setMessageAllowance(apiPurchaseConsumeResponse.getProducts().getMessageAllowance());

                            APIWelcomeSettings.applyCoinInfoToSettings(apiPurchaseConsumeResponse.getProducts().getCoinInfo(), PurchaseMessageActivity.this);
                        } else {
                            coinInfoManager.setMatchAllowance(null);
                            coinInfoManager.setMessageAllowance(null);
                        }

                        // RESULT_OK is set before local consumption, so the caller sees success
                        // even if consumption cannot start.
                        setResult(Activity.RESULT_OK);
                        Timber.d("We have coins. Consuming them.");

                        // isRestoration must be set before consumeAsync because
                        // mConsumeFinishedListener reads it. If another helper operation is
                        // running, consumption is skipped: a new purchase still closes the screen,
                        // while a restoration resets the flag and stays.
                        try {
                            isRestoration = isRestore;
                            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            GenericProgressDialog.INSTANCE.dismiss();
                            complain("Error consuming coin. Another async operation in progress.");
                            Timber.d("End consumption flow.");
                            if (!isRestore) {
                                finish();
                            } else {
                                isRestoration = false;
                            }
                        }
                    }
                }
            }
        });
    }

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Runs after billing consumes the purchase, whatever the result: a new purchase closes the
        // screen, a restoration clears the flag and leaves it open.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (isDestroyed()) return;

            GenericProgressDialog.INSTANCE.dismiss();
            Timber.d("End consumption flow.");
            if (!isRestoration) {
                finish();
            } else {
                isRestoration = false;
            }
        }
    };

    /**
     * Only the continue button is wired to this listener.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.buttonPurchaseContinue) {
            purchaseClicked();
        }
    }

    /**
     * Binds one row per product, with the price per message taken from the SKU details at the same
     * position. A row is highlighted either as the server's preselected offer, while
     * initialSelectionPending is true, or as selectedPosition once the user taps.
     */
    private class MessagePurchaseAdapter extends RecyclerView.Adapter<MessagePurchaseAdapter.PurchaseViewHolder> {

        private ArrayList productList;
        private ArrayList skuDetailsList;
        /**
         * Row the user tapped, -1 until a tap.
         */
        private int selectedPosition = -1;

        private int baseOfferIndex;
        private int selectedOfferIndex;
        /**
         * True until the first tap, so the server's preselected row stays highlighted only until
         * the user chooses.
         */
        private boolean initialSelectionPending = true;

        public class PurchaseViewHolder extends RecyclerView.ViewHolder {
            private final ListitemPurchaseMessageBinding binding;

            private PurchaseViewHolder(ListitemPurchaseMessageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ListitemPurchaseMessageBinding listitemPurchaseMessageBinding = ListitemPurchaseMessageBinding.inflate(layoutInflater, parent, false);

            return new PurchaseViewHolder(listitemPurchaseMessageBinding);
        }

        @Override
        public void onBindViewHolder(final PurchaseViewHolder holder, int position) {
            // The base product is looked up only when both offer indexes are set; otherwise it
            // stays null and showSpecialOfferOrDiscountRate leaves the label alone.
            final APIPurchaseProducts purchaseProduct = (APIPurchaseProducts) productList.get(position);
            APIPurchaseProducts purchaseProductBase = null;
            if(baseOfferIndex != -1 && selectedOfferIndex != -1) {
                purchaseProductBase = (APIPurchaseProducts) productList.get(baseOfferIndex);
            }

            String formattedAmount;

            if (purchaseProduct != null && purchaseProduct.getAmount() != null) {
                // Grouping uses the default locale's symbols, e.g. 1500 becomes "1,500" where the
                // separator is a comma.
                formattedAmount = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(purchaseProduct.getAmount());
                holder.binding.textViewPurchaseMessageAmount.setText(String.format(getString(R.string.message_text), formattedAmount));
            }

            // The price is set only when SKU details exist for this position, so rows beyond the
            // fetched details keep the layout's text.
            if (skuDetailsList != null && skuDetailsList.size() > 0 && position < skuDetailsList.size() && skuDetailsList.get(position) != null && purchaseProduct != null && purchaseProduct.getAmount() != null) {
                float pricePerOneCoin = getDividedPrice((SkuDetails) skuDetailsList.get(position), purchaseProduct.getAmount());
                // Two decimals, e.g. 0.0499 becomes 0.05.
                String priceFormatted = new DecimalFormat("0.00").format(pricePerOneCoin);
                holder.binding.textViewPurchaseMessagePrice.setText(String.format(PurchaseMessageActivity.this.getString(R.string.purchase_match_price), ((SkuDetails) skuDetailsList.get(position)).getPriceCurrencyCode(), priceFormatted));
            }

            holder.binding.cardViewPurchaseMessageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap clears the pending initial selection, updates SKU_MESSAGE_ITEM from
                    // the row position, and rebinds every row so the old highlight is removed.
                    if (adapter != null) {
                        adapter.initialSelectionPending = false;
                    }
                    setSelectedPurchaseItem(holder.getAdapterPosition());
                    selectedPosition = holder.getAdapterPosition();
                    MessagePurchaseAdapter.this.notifyDataSetChanged();
                }
            });

            // Background and label are set in both branches because recycled holders keep the
            // previous row's state.
            if (selectedPosition == position) {
                holder.binding.constraintLayoutPurchaseMessageItem.setBackground(ContextCompat.getDrawable(PurchaseMessageActivity.this, R.drawable.foreground_purchase_message_item));
                PurchaseMessageActivity.this.showSpecialOfferOrDiscountRate(purchaseProduct, purchaseProductBase, skuDetailsList, holder.binding.textViewSpecialOfferMatch, baseOfferIndex, position);
            } else {
                holder.binding.textViewSpecialOfferMatch.setVisibility(View.GONE);
                holder.binding.constraintLayoutPurchaseMessageItem.setBackground(ContextCompat.getDrawable(PurchaseMessageActivity.this, R.drawable.background_transparent));
            }

            // Applied after the tap check so the server's preselected row is highlighted before
            // any tap, while selectedPosition is still -1.
            if(baseOfferIndex != -1 && selectedOfferIndex != -1 && selectedOfferIndex == position) {
                if (initialSelectionPending) {
                    holder.binding.constraintLayoutPurchaseMessageItem.setBackground(ContextCompat.getDrawable(PurchaseMessageActivity.this, R.drawable.foreground_purchase_message_item));
                    PurchaseMessageActivity.this.showSpecialOfferOrDiscountRate(purchaseProduct, purchaseProductBase, skuDetailsList, holder.binding.textViewSpecialOfferMatch, baseOfferIndex, position);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows products, not SKU details.
            return productList == null ? 0 : productList.size();
        }

        private MessagePurchaseAdapter(ArrayList productList, ArrayList skuDetailsList, int offerIndex, int selectedIndex) {
            this.productList = productList;
            this.skuDetailsList = skuDetailsList;
            this.baseOfferIndex = offerIndex;
            this.selectedOfferIndex = selectedIndex;
        }

        /**
         * Only replaces the list; callers call notifyDataSetChanged afterwards.
         */
        public void setSkuDetails(ArrayList skuDetailsList) {
            this.skuDetailsList = skuDetailsList;
        }

    }

}
