/*
 * Shows the coin packages of the current match configuration, lets the user pick one, buys it
 * through BillingHelper, and reports the purchase to the server before consuming it and updating
 * UserSession. onCreate builds matchItems and the parallel skuList from the session's MatchConfig
 * and preselects a package. It then looks for store details in three places: the cached inventory,
 * an inventory broadcast, or a fresh billing query in setupBilling. Each of these feeds the same
 * adapter. Any owned purchase found in an inventory is submitted again before a new purchase can
 * start, and a successful grant ends the activity with RESULT_OK.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.R;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.CoinGrantResponse;
import com.galderio.meet.api.CoinItem;
import com.galderio.meet.api.MatchConfig;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.billing.util.BillingHelper;
import com.galderio.meet.billing.util.BillingResult;
import com.galderio.meet.billing.util.Inventory;
import com.galderio.meet.billing.util.Purchase;
import com.galderio.meet.billing.util.SkuDetails;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.UserSession;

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

/**
 * Only the continue button is registered with this listener; list rows use their own click
 * listeners in the adapter.
 */
public class PurchaseMatchActivity extends Activity implements View.OnClickListener {
    /**
     * Used as the log tag for every debug and error message here, and returned by getTag().
     */
    private static final String TAG = PurchaseMatchActivity.class.getSimpleName();

    /**
     * The bound views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * earlier.
     */
    @BindView(R.id.recycler_view_match_purchase_items)
    RecyclerView recyclerViewMatchPurchaseItems;
    @BindView(R.id.button_purchase_continue)
    Button buttonPurchaseContinue;
    @BindView(R.id.textview_match_title)
    TextView textViewMatchTitle;
    @BindView(R.id.textview_match_desc)
    TextView textViewMatchDesc;
    @BindView(R.id.textview_match_remaining_time)
    TextView textViewMatchRemainingTime;

    /**
     * Created by whichever inventory source first produces store details; later sources only
     * replace its detail list and redraw.
     */
    private PurchaseItemAdapter itemAdapter;

    /**
     * Stays null until setupBilling creates it, and is reset to null in onDestroy. Billing
     * callbacks test for null to learn that the activity was torn down while they were pending.
     */
    private BillingHelper billingHelper;
    /**
     * Recomputed on every setupBilling call and handed to the helper for signature checks.
     */
    private String billingKey;

    // Inventory
    private Inventory inventory;
    /**
     * Holds the SKU of each non-null config item in config order. Items without a SKU are kept in
     * matchItems but skipped here, so indices match only when every item has a SKU.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    /**
     * Filled only on the cached-inventory path of loadInventory; the broadcast and query paths
     * build their own lists.
     */
    private ArrayList<SkuDetails> itemDetails = new ArrayList<>();
    /**
     * Stays null until selectSku accepts an index, and while it is null the continue button does
     * nothing.
     */
    private String selectedSku; // sku clicked
    /**
     * Created only in mode 2 when an end time is known; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Element i is drawn as row i of the list.
     */
    private ArrayList<CoinItem> matchItems = new ArrayList<>(); // list of match coin packages (MatchConfig)
    /**
     * Index of the reference package for discount labels; -1 when the config lacks either index,
     * which disables both discount and preset highlight.
     */
    private int baseIndex;
    /**
     * Config index preselected on open; it sets selectedSku and the adapter's initial highlight.
     */
    private int selectedIndex;
    private MatchConfig matchConfig;
    private SessionToken matchInfo;

    /**
     * Forwarded unchanged to the server in submitCoinPurchase.
     */
    private int pageFrom; // page called from
    /**
     * After onCreate this is always 1 or 2, and only 2 changes the header.
     */
    private int purchaseMode = 0; // 0 purchase mode unknown, 1 start match purchase mode, 2 match running purchase coin mode


    /*
     * Click listeners
     */
    @Override
    public void onClick(View view) {
        // Any other view passed here is ignored.
        if (view == buttonPurchaseContinue) {
            onContinueClicked();
        }
    }

    /**
     * Steps run in this order because populateMatchItems must fill skuList before selectSku and
     * loadInventory read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_match);

        // Must precede setOnClickListener below, which needs the bound button.
        ButterKnife.bind(this);

        buttonPurchaseContinue.setOnClickListener(this);

        // Receive intent parameters
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("pageFrom")) {
                pageFrom = getIntent().getIntExtra("pageFrom", 0);
            }
            // Purchase mode requested by the caller
            if (getIntent().getExtras().containsKey("purchaseMode")) {
                // This value is read but does not survive: the else branch below sets any nonzero
                // mode to 1. Only a missing key or a 0 leads to auto-detection.
                purchaseMode = getIntent().getIntExtra("purchaseMode", 1);
            }
        }

        // The session is read once here; later session changes made by submitCoinPurchase are not
        // reflected back into these fields.
        matchInfo = UserSession.getInstance().getMatchInfo();
        matchConfig = UserSession.getInstance().getMatchConfig();
        // Both indices must be present; if only one is set, both fall back to -1.
        if (matchConfig != null && matchConfig.getMostOfferIndex() != null && matchConfig.getMostSelectIndex() != null) {
            baseIndex = matchConfig.getMostOfferIndex();
            selectedIndex = matchConfig.getMostSelectIndex();
        } else {
            baseIndex = -1;
            selectedIndex = -1;
        }

        // Purchase mode auto detect
        if (purchaseMode == 0) { // 0 purchase mode unknown...
            // End time is compared with System.currentTimeMillis, so it is in milliseconds. An end
            // time one second ahead of now gives mode 2, and one exactly equal to now also gives
            // mode 2 because the test is strictly greater.
            if (matchInfo != null && matchInfo.getMatch() != null && matchInfo.getMatch().getEndTime() != null) {
                if (System.currentTimeMillis() > matchInfo.getMatch().getEndTime()) {
                    // Match time is over. Prepare to start a match.
                    purchaseMode = 1;
                } else {
                    // Match is running. Purchase more coins.
                    purchaseMode = 2;
                }
            } else {
                // Invalid match info. Go with sending the user to purchase mode.
                purchaseMode = 1;
            }
        } else {
            // A purchase mode was received; it falls back to the start match purchase mode.
            purchaseMode = 1;
        }

        // Selection happens before any store data exists, so the preset SKU is usable as soon as
        // billing is ready.
        populateMatchItems();
        selectSku(selectedIndex);
        updateMatchHeader();

        // Runs last because it may build the adapter from matchItems, baseIndex and selectedIndex
        // set above.
        loadInventory();
    }

    @Override
    public void onDestroy() {
        // Teardown order matters: the helper is disposed and nulled first so callbacks still in
        // flight see null and stop.
        AppUtils.logDebug(TAG, "Destroying helper.");
        if (billingHelper != null) {
            try {
            	// Failures while disposing are only printed; the field is cleared regardless.
            	billingHelper.dispose();
            } catch (Exception e) {
            	e.printStackTrace();
            }

            billingHelper = null;
        }

        if (countDownTimer != null) {
            // Stops onTick, which does not check isDestroyed itself, from writing to views after
            // destruction.
            countDownTimer.cancel();
        }

        try {
            // The receiver may already have been unregistered by loadInventory, so any exception
            // is swallowed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
        } catch (Exception e) {
        }

        // Callbacks return early once the activity is destroyed and may leave the popup up, so it
        // is hidden here.
        AppUtils.hideLoading(); // hide loading popup if it is still on stage

        super.onDestroy();
    }

    // User clicked the "Continue" button
    void onContinueClicked() {
        // A click before any SKU is selected has no effect.
        if (selectedSku == null) {
            // Do nothing
        } else {
            // With no helper yet, setupBilling(true) queries inventory first and launches the
            // purchase only if no owned purchase is waiting.
            if (billingHelper == null) {
                // Invalid billing. Setup now with "launch on load".
                setupBilling(true);
            } else {
                // Continue with match purchase
                launchPurchase();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper the result is dropped entirely and the superclass is not called either.
        if (billingHelper == null) {
            return;
        }

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            AppUtils.logDebug(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /*
     * Listeners
     */

    // Callback for when a purchase is finished
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        // Runs when the store purchase flow ends. On success only a purchase of the currently
        // selected SKU is sent to the server from here.
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            AppUtils.logDebug(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            // On failure the loading popup is hidden. setupBilling(false) then builds a new helper
            // and queries the inventory again, so an item the store already holds is found and
            // submitted.
            if (result.isFailure()) {
                logError("Error purchasing: " + result);
                AppUtils.hideLoading(); // hide loading popup

                // The toast appears only when the message matches this text exactly; other
                // failures are only logged.
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                    AppUtils.showToastRes(PurchaseMatchActivity.this, R.string.purchase_exists, Toast.LENGTH_SHORT);
                }

                setupBilling(false);
                return;
            }

            AppUtils.logDebug(TAG, "Purchase successful.");

            // A purchase for any other SKU is not submitted from this listener.
            if (purchase.getSku().equals(selectedSku)) { // coin package
                AppUtils.logDebug(TAG, String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));

                AppUtils.logDebug(TAG, "Current purchase sku: " + purchase.getSku());
                // Price and currency come from the inventory field, which must already hold
                // details for selectedSku. The price is sent as micros text, for example 4990000
                // for a price of 4.99.
                submitCoinPurchase(purchase, String.valueOf(inventory.getSkuDetails(selectedSku).getPriceAmountMicros()), inventory.getSkuDetails(selectedSku).getPriceCurrencyCode(), false);
            }
        }
    };

    // Called when consumption is complete
    BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {
        // Consumption runs after the server grant, which has already hidden the popup. The popup
        // is only hidden here again when the helper was disposed meanwhile.
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            AppUtils.logDebug(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // If we were disposed of in the meantime, hide the loading popup.
            if (billingHelper == null) {
                AppUtils.hideLoading(); // hide loading popup
            }
        }
    };

    /**
     * Registered in loadInventory for "purchase-data-done" and expects the inventory as JSON in
     * the "inventory" extra.
     */
    private BroadcastReceiver inventoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
             // Extract data included in the Intent
            if (isDestroyed()) {
                return;
            }

            // Hides the popup that loadInventory shows while waiting for this broadcast.
            AppUtils.hideLoading(); // hide loading popup
            String invStr = intent.getStringExtra("inventory");

            Inventory inv = null;
            // Stays false on every path here, so a broadcast never launches a purchase by itself.
            Boolean launchOnLoad = false;

            // An empty extra, or one that parses to null, falls through to setupBilling at the end
            // of this method.
            if (!AppUtils.isNullOrEmpty(invStr) && !isDestroyed()) {
                Gson gson = new Gson();
                inv = gson.fromJson(invStr, new TypeToken<Inventory>(){}.getType());
                if (inv != null) {
                    // We have inventory.
                    inventory = inv;

                    // Details are collected in skuList order, skipping SKUs the store did not
                    // return.
                    ArrayList<SkuDetails> invItemDetails = new ArrayList<>();
                    for (String s : skuList) {
                        if (inv.getSkuDetails(s) != null) {
                            invItemDetails.add(inv.getSkuDetails(s));
                        }
                    }

                    // An adapter built earlier keeps its items and indices; only its detail list
                    // is swapped.
                    if (itemAdapter != null) {
                        itemAdapter.setItemDetails(invItemDetails);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        itemAdapter = new PurchaseItemAdapter(matchItems, invItemDetails, baseIndex, selectedIndex);
                        recyclerViewMatchPurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMatchActivity.this, RecyclerView.VERTICAL, false));
                        recyclerViewMatchPurchaseItems.setAdapter(itemAdapter);
                    }

                    AppUtils.logMessage("receiver", "Got message: " + inv.toString());

                    // Check for purchases that haven't been processed yet.
                    ArrayList<Purchase> purchases = inv.getAllPurchases();
                    // Owned purchases need a helper to be resubmitted and consumed, so one is
                    // created. It does not launch a new purchase.
                    if (purchases != null && purchases.size() > 0 && !isDestroyed()) {
                        AppUtils.logMessage(TAG, "Purchase found in received inventory");
                        launchOnLoad = false;
                        setupBilling(launchOnLoad);
                        return;
                    }
                    // With no owned purchases no helper is created yet; the continue button
                    // creates one later with launch-on-load set.
                    return;
                }
            }

            // Reached only when the broadcast carried no usable inventory; billing is queried
            // directly instead.
            if (!isDestroyed()) {
                setupBilling(launchOnLoad);
            }
        }
    };

    /*
     * Methods
     */
    private void updateDiscountLabel(CoinItem coinItem, CoinItem baseItem, ArrayList<SkuDetails> itemDetails, TextView textView, int baseIndex, int selectIndex) {
        // Missing data leaves the label as it was, without changing its visibility.
        if (coinItem == null || coinItem.getLabelType() == null || coinItem.getCoins() == null || baseItem == null) {
            return;
        }

        // Label type 1 shows a computed discount, type 2 a fixed save text, and any other type
        // hides the label. Type 1 also needs itemDetails entries at both selectIndex and
        // baseIndex.
        if (coinItem.getLabelType() == 1 && baseItem.getCoins() != null && itemDetails != null && itemDetails.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            float unitPrice = unitPrice(itemDetails.get(selectIndex), coinItem.getCoins());
            float baseUnitPrice = unitPrice(itemDetails.get(baseIndex), baseItem.getCoins());
            // Discount is 100 minus the selected per-coin price as a percent of the base per-coin
            // price; the int cast truncates. For example, per-coin prices of 0.01 against a base
            // of 0.02 give a ratio near 50 and a discount near 50.
            int discount = 100 - (int) (unitPrice * 100 / baseUnitPrice);
            // Only positive values go through AppUtils.roundDiscount; zero or negative discounts
            // are shown unrounded.
            if (discount > 0) {
                discount = AppUtils.roundDiscount(discount);
            }

            textView.setText(String.format(getString(R.string.discount_label), discount));
            // Raises the label above sibling views in the row so it is drawn on top.
            textView.bringToFront();
        } else if (coinItem.getLabelType() == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.save_label);
            textView.bringToFront();
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the inventory from cache, or waits for the inventory broadcast while it is being fetched.
     */
    private void loadInventory() {
        // The receiver is registered before the cache is read, so a broadcast sent in between is
        // not missed.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(inventoryReceiver, new IntentFilter("purchase-data-done"));
            Inventory inv = InventoryCache.getInstance(this).getInventory();

            // Load state 1 with no cached inventory means a fetch is running: the popup is shown
            // and the broadcast will finish the work. With a null inventory and a state other than
            // 0 or 1, nothing below runs and the receiver stays registered.
            if (InventoryCache.getInstance(this).getLoadState() == 1 && inv == null) {
                // Inventory is still being fetched; wait for the broadcast
                AppUtils.showLoading(this); // show loading popup
                return;
            } else {
                if (inv != null || InventoryCache.getInstance(this).getLoadState() == 0) {
                    // The data is already at hand, so the broadcast is no longer needed.
                    try { LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver); } catch (Exception e) { }

                    if (inv != null) {
                        AppUtils.logMessage(TAG, "Inventory got from cache.");
                        inventory = inv;
                        for (String s : skuList) {
                            if (inv.getSkuDetails(s) != null) {
                                // Appends to the field list; safe only because this method runs
                                // once, from onCreate.
                                itemDetails.add(inv.getSkuDetails(s));
                            }
                        }

                        // No adapter is built when none of the configured SKUs has cached details;
                        // the list stays empty until a billing query fills it.
                        if (itemDetails != null && itemDetails.size() > 0 && matchItems != null) {
                            itemAdapter = new PurchaseItemAdapter(matchItems, itemDetails, baseIndex, selectedIndex);
                            recyclerViewMatchPurchaseItems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            recyclerViewMatchPurchaseItems.setAdapter(itemAdapter);
                        }

                        // Check for purchases that haven't been processed yet.
                        ArrayList<Purchase> purchases = inv.getAllPurchases();
                        // As in the receiver, owned purchases lead to setupBilling(false);
                        // otherwise no helper exists until continue is pressed.
                        if (purchases != null && purchases.size() > 0) {
                            AppUtils.logMessage(TAG, "Purchase found in saved inventory");
                            Boolean launchOnLoad = false;
                            setupBilling(launchOnLoad);
                        }
                    } else {
                        // No cache and state 0: the event is logged, ignoring any failure, and the
                        // store is queried directly.
                        try { Analytics.getInstance().logEvent(0, null); } catch (Exception e) { }
                        setupBilling(false);
                    }
                }
            }
        } catch (NullPointerException e) {
            if (!isDestroyed()) {
                AppUtils.showToast(this, getString(R.string.unable_display_page), Toast.LENGTH_LONG);
                finish();
            }
        }
    }


    /**
     * Shows the popup and records selectedSku as pending. It copies the purchase into the cached
     * inventory, then sends the order to the server. On a confirmed grant it consumes the
     * purchase, updates UserSession and, unless isLastPurchase is set, finishes.
     */
    private void submitCoinPurchase(Purchase purchase, String orderTotal, String currencyCode, boolean isLastPurchase) {
        AppUtils.showLoading(this); // show loading popup
        // The pending SKU is added to the next inventory query in setupBilling and cleared once
        // the server answers.
        AppPreferences.getInstance(this).setPendingSku(this.selectedSku);
        final Inventory cachedInventory = InventoryCache.getInstance(this).getInventory();
        if (cachedInventory != null) {
            // While the server call runs, the cached inventory lists this purchase, so a later
            // loadInventory treats it as unprocessed and resubmits it.
            cachedInventory.addPurchase(purchase); // add recent purchase to cached inventory
        }

        final boolean haltExecution = isLastPurchase;
        // Sends order id, token and SKU, the fixed kind "match_allowance", the calling page, the
        // match config id or null, the price in micros as text, and the currency code.
        ApiClient.getInstance(this).submitPurchase(purchase.getOrderId(), purchase.getToken(), purchase.getSku(),
                "match_allowance", pageFrom, (matchConfig != null) ? matchConfig.getId() : null, orderTotal, currencyCode, new ApiClient.ApiCallback2() {

            @Override
            public void onSuccess(CoinGrantResponse response) {
                // Once destroyed, the popup stays up until onDestroy hides it, and the pending SKU
                // is not cleared.
                if (isDestroyed()) {
                    return;
                }

                AppUtils.hideLoading(); // hide loading popup
                // The pending SKU is cleared on any successful reply, even one whose success flag
                // is false.
                AppPreferences.getInstance(PurchaseMatchActivity.this).clearPendingPurchase();

                // Only an explicit true flag counts as a grant. Otherwise the purchase stays in
                // the cached inventory, is not consumed, and the activity stays open.
                if (response != null && response.getSuccess() != null && response.getSuccess()) {
                    AppPreferences.getInstance(PurchaseMatchActivity.this).setPurchaseCompleted(true);
                    // We have coins. Consume them.
                    // Remove from cached inventory
                    if (cachedInventory != null && cachedInventory.getAllPurchases() != null) {
                        // Removes the purchase by SKU, so the next inventory load no longer
                        // resubmits it.
                        cachedInventory.erasePurchase(purchase.getSku());
                    }

                    AppUtils.logDebug(TAG, "We have coins. Consuming them.");
                    try {
                        // Consuming only after the grant keeps an unconfirmed purchase owned. If
                        // another async billing call is running, the purchase is not consumed here
                        // and the error is only logged.
                        billingHelper.consumeAsync(purchase, consumeListener);
                    } catch (BillingHelper.IabException e) {
                        logError("Error consuming coin. Another async operation in progress.");
                    }

                    // Each balance is overwritten only when the reply carries it; absent values
                    // keep the old session values.
                    if (response.getCoins() != null) {
                        UserSession.getInstance().setCoins(response.getCoins());
                    }

                    if (response.getGems() != null) {
                        UserSession.getInstance().setGems(response.getGems());
                    }
                    if (response.getKudos() != null) {
                        UserSession.getInstance().setKudos(response.getKudos());
                    }
                    // Match data, status and details are replaced as a group, or all cleared when
                    // the reply has no match.
                    if (response.getMatch() != null) {
                        UserSession.getInstance().setMatchData(response.getMatch().getData());
                        if (response.getMatch().getData() != null) {
                            // Applied only when the reply includes match data.
                            AppConfig.applyMatchData(response.getMatch().getData(), PurchaseMatchActivity.this);
                        }
                        UserSession.getInstance().setMatchStatus(response.getMatch().getStatus());
                        UserSession.getInstance().setMatchDetails(response.getMatch().getDetails());
                    } else {
                        UserSession.getInstance().setMatchData(null);
                        UserSession.getInstance().setMatchStatus(null);
                        UserSession.getInstance().setMatchDetails(null);
                    }

                    // Lets the caller see that coins were granted.
                    setResult(RESULT_OK);
                    AppUtils.logDebug(TAG, "End consumption flow.");

                    // Recovery submissions from setupBilling pass true, so they update state but
                    // keep the page open for a new purchase.
                    if (!haltExecution) {
                        finish(); // since we are done with processing...
                    }
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (isDestroyed()) {
                    return;
                }

                // Errors hide the popup and show the server message if there is one. The pending
                // SKU and the cached purchase stay, so the next inventory load tries again.
                AppUtils.hideLoading(); // hide loading popup

                String errorMsg = null;

                if (error != null) {
                    if (error.getMessage() != null) {
                        errorMsg = error.getMessage();
                    }

                    if (!isDestroyed()) {
                        if (errorMsg != null) {
                            AppUtils.showToast(PurchaseMatchActivity.this, errorMsg, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    /**
     * Exposes the log tag to other code in this package.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Converts micros to currency units, then divides by coins. For example, 4990000 micros for
     * 500 coins gives 4.99 / 500, about 0.00998. Zero coins gives float Infinity rather than an
     * exception.
     */
    private float unitPrice(SkuDetails skuDetails, int coinAmount) {
        return skuDetails.getPriceAmountMicros() / 1E06F / coinAmount;
    }

    /**
     * Takes seconds and ticks every second. A zero or negative duration makes CountDownTimer call
     * onFinish at once, so the completed text shows immediately.
     */
    private void startCountdown(long remainingTime) {
        countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes within the hour, and
                // seconds within the minute; 3725000 ms becomes 01:02:05.
                String timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                textViewMatchRemainingTime.setText(String.format(getString(R.string.match_remaining_time_custom), timeStr));
            }

            @Override
            public void onFinish() {
                // onTick has no such check and relies on onDestroy cancelling the timer.
                if (!isDestroyed()) {
                    textViewMatchRemainingTime.setText(String.format(getString(R.string.match_remaining_time_custom), getString(R.string.match_completed)));
                }
            }
        }.start();
    }

    /**
     * Each call builds a fresh helper and queries inventory asynchronously. Owned purchases are
     * resubmitted first, and only when none exist does launchOnLoad start the purchase flow.
     */
    private void setupBilling(Boolean launchOnLoad) {
        AppUtils.showLoading(this); // show loading popup

        // The verification key is rebuilt from the seed on every setup.
        billingKey = HashUtils.hash(AppUtils.getBillingKeySeed());

        // Create the helper, passing it our context and the public key to verify signatures with
        AppUtils.logDebug(TAG, "Creating IAB helper.");
        billingHelper = new BillingHelper(this, billingKey);

        // Enable debug logging by API
        billingHelper.enableDebugLogging(AppUtils.isDebugEnabled());

        // Start setup. This is asynchronous and the specified listener will be called when setup completes.
        AppUtils.logDebug(TAG, "Starting setup.");
        // The listener runs later, so the activity may be destroyed by then; every branch below
        // checks for that.
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, "Setup finished.");

                // Setup failure is reported to CrashReporter and Analytics, ignoring any failure
                // there, then shown as a toast before the page closes.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if (!isDestroyed()) {
                        try {
                            CrashReporter.getInstance(PurchaseMatchActivity.this).log("Purchase Match S Error: " + result.getResponse() + " " + result.getDetails());
                            HashMap<String, Object> payload = new HashMap<String, Object>();
                            payload.put("desc", result.getDetails());
                            Analytics.getInstance().logEvent(1, payload);
                        } catch (Exception e) {

                        }

                        AppUtils.hideLoading(); // hide loading popup
                        AppUtils.showToast(PurchaseMatchActivity.this, String.format("%s: %s",
                                getString(R.string.purchase_error), result.getDetails()), Toast.LENGTH_LONG);

                        logError("Problem setting up in-app billing: " + result);
                        finish(); // finish purchase flow
                    }

                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) {
                    // The helper was nulled in onDestroy while setup ran.
                    return;
                }

                AppUtils.logDebug(TAG, "Setup successful. Querying inventory.");

                try {
                    // The query covers the session SKUs plus any pending SKU, so an unfinished
                    // purchase is found even if that SKU is no longer configured. The set removes
                    // duplicates, and any exception here is caught below and closes the page.
                    Set<String> set = new HashSet<>(UserSession.getInstance().getSkus());
                    String pendingSku = AppPreferences.getInstance(PurchaseMatchActivity.this).getPendingSku();
                    if (!AppUtils.isNullOrEmpty(pendingSku)) {
                        set.add(pendingSku);
                    }

                    ArrayList<String> moreSkus = new ArrayList<>(set);
                    // The helper may have been disposed or nulled between setup and this point.
                    if (billingHelper != null && !billingHelper.isDisposed()) {
                        billingHelper.queryInventoryAsync(true, moreSkus, null,
                                new BillingHelper.OnInventoryQueryListener() {
                                    @Override
                                    public void onInventoryQueried(BillingResult result,
                                                                   Inventory inv) {
                                        AppUtils.logDebug(TAG, "Query inventory finished.");

                                        // Have we been disposed of in the meantime? If so, quit.
                                        if (billingHelper == null) return;

                                        // Is it a failure?
                                        if (result.isFailure()) {
                                            // Query failures are reported and shown the same way
                                            // as setup failures and also close the page.
                                            if (!isDestroyed()) {
                                                try {
                                                    CrashReporter.getInstance(PurchaseMatchActivity.this).log("Purchase Match Q Error: " + result.getResponse() + " " + result.getDetails());
                                                    HashMap<String, Object> payload = new HashMap<String, Object>();
                                                    payload.put("desc", result.getDetails());
                                                    Analytics.getInstance().logEvent(1, payload);
                                                } catch (Exception e) {

                                                }

                                                AppUtils.hideLoading(); // hide loading popup
                                                AppUtils.showToast(PurchaseMatchActivity.this, getString(R.string.purchase_error), Toast.LENGTH_LONG);

                                                logError("Failed to query inventory: " + result);
                                                finish(); // finish purchase flow
                                            }
                                            return;
                                        }

                                        if (inv == null) {
                                            AppUtils.logDebug(TAG, "Query inventory was unsuccessful.");
                                            return;
                                        }

                                        // Stored so purchaseListener can later read price and
                                        // currency for the selected SKU.
                                        inventory = inv;

                                        AppUtils.logDebug(TAG, "Query inventory was successful.");

                                        // Uses the same adapter update as the receiver and the
                                        // cache path, so whichever source arrives first builds the
                                        // list.
                                        if (!isDestroyed() && !billingHelper.isDisposed()) {
                                            ArrayList<SkuDetails> invItemDetails = new ArrayList<>();
                                            for (String s : skuList) {
                                                if (inv.getSkuDetails(s) != null) {
                                                    invItemDetails.add(inv.getSkuDetails(s));
                                                }
                                            }

                                            if (itemAdapter != null) {
                                                itemAdapter.setItemDetails(invItemDetails);
                                                itemAdapter.notifyDataSetChanged();
                                            } else {
                                                itemAdapter = new PurchaseItemAdapter(matchItems, invItemDetails, baseIndex, selectedIndex);
                                                recyclerViewMatchPurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMatchActivity.this, RecyclerView.VERTICAL, false));
                                                recyclerViewMatchPurchaseItems.setAdapter(itemAdapter);
                                            }

                                            AppUtils.hideLoading(); // hide loading popup

                                            // Check for purchases that haven't been processed yet.
                                            ArrayList<Purchase> purchases = inv.getAllPurchases();

                                            // Every owned purchase is submitted separately, each
                                            // with isLastPurchase true so none finishes the page.
                                            // Each needs details for its own SKU in this
                                            // inventory. When any purchase is found, launchOnLoad
                                            // is ignored and the user must press continue again.
                                            if (purchases != null && purchases.size() > 0) {
                                                for (Purchase last_purchase : purchases) {
                                                    AppUtils.logDebug(TAG, "Last purchase sku: " + last_purchase.getSku());
                                                    submitCoinPurchase(last_purchase, String.valueOf(inv.getSkuDetails(last_purchase.getSku()).getPriceAmountMicros()), inv.getSkuDetails(last_purchase.getSku()).getPriceCurrencyCode(), true);
                                                }
                                            } else {
                                                // No pending purchases to take care of.
                                                if (launchOnLoad) {
                                                    // Reached only with no owned purchases, so a new
                                                    // purchase never overlaps one that is still being
                                                    // processed.
                                                    launchPurchase();
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the query closes the page with a
                    // toast.
                    if (!isDestroyed()) {
                        AppUtils.showToast(PurchaseMatchActivity.this, getString(R.string.unable_display_page), Toast.LENGTH_LONG);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Callers must ensure billingHelper is set. If another billing call is in progress the click
     * is dropped silently, and the loading popup shown by setupBilling stays as it is.
     */
    private void launchPurchase() {
        if (billingHelper.isAsyncInProgress()) { // check async processing when launching purchase
            return;
        }

        AppUtils.logDebug(TAG, "Launching purchase flow for coin.");
        // Create random request ID
        String metaRequestId = UUID.randomUUID().toString();

        // The request code passed here returns through onActivityResult, which hands it to the
        // helper. The result then arrives in purchaseListener.
        try {
            billingHelper.launchPurchaseFlow(PurchaseMatchActivity.this, selectedSku,
                    10001, purchaseListener, metaRequestId);
        } catch (Exception e) {
            if (!isDestroyed()) {
                AppUtils.hideLoading(); // hide loading popup
                AppUtils.showToast(PurchaseMatchActivity.this, getString(R.string.unable_display_page), Toast.LENGTH_LONG);
                finish();
            }
        }
    }

    /**
     * Draws one row per match item, with coin total, unit price and a discount label on the
     * highlighted row. It tracks the user's tap separately from the configured preselection.
     */
    private class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.ItemViewHolder> {
        private ArrayList<CoinItem> matchItems = null;
        private ArrayList<SkuDetails> itemDetails = null;

        private int baseIndex = -1;
        /**
         * The preset row from the config, highlighted only until the first tap.
         */
        private int highlightIndex = -1;

        /**
         * Stays -1 until a row is tapped; afterwards it is the row drawn as selected.
         */
        private int selectedPosition = -1;

        /**
         * Turned off by the first tap, which drops the preset highlight for good.
         */
        private boolean autoSelect = true;

        private PurchaseItemAdapter(ArrayList<CoinItem> purchaseItems, ArrayList<SkuDetails> details, int baseIndex, int selectIndex) {
            matchItems = purchaseItems;
            itemDetails = details;
            this.baseIndex = baseIndex;
            this.highlightIndex = selectIndex;
        }

        @Override
        public int getItemCount() {
            // Rows come from matchItems, not from store details, so rows show even before prices
            // arrive.
            if (matchItems == null) {
                return 0;
            }

            return matchItems.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_purchase_match, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            final CoinItem coinItem = matchItems.get(position);
            // The base item is looked up only when both indices are set; baseIndex must then be a
            // valid index into matchItems.
            CoinItem baseItem = baseIndex != -1 && highlightIndex != -1 ? matchItems.get(baseIndex) : null;

            if (coinItem != null && coinItem.getCoins() != null) {
                DecimalFormat formatter;
                // Groups digits with the default locale's symbols, so 12500 coins shows as 12,500
                // in an English locale.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                formatter = new DecimalFormat("#,###,###", symbols);
                String formattedCoins = formatter.format(coinItem.getCoins());
                String displayCoin = String.format(getString(R.string.coin_match_total), formattedCoins);
                holder.coinsText.setText(displayCoin);
            }

            // Row position is used directly as an index into the details list. That list skips
            // SKUs the store did not return, so prices line up with rows only when every item's
            // SKU has details.
            if (itemDetails != null && itemDetails.size() > 0 && position < itemDetails.size() &&
                    itemDetails.get(position) != null && coinItem != null && coinItem.getCoins() != null) {
                float unitPrice = unitPrice(itemDetails.get(position), coinItem.getCoins());
                // Two decimals with DecimalFormat's default half-even rounding; 0.00998 shows as
                // 0.01.
                DecimalFormat unitPriceDF = new DecimalFormat("0.00");
                String formattedUP = unitPriceDF.format(unitPrice);

                String unitPriceStr = String.format(getString(R.string.unit_price_label_match), itemDetails.get(position).getPriceCurrencyCode(), formattedUP);
                holder.unitPriceText.setText(unitPriceStr);
            }

            // The position is read at click time through getAdapterPosition, because the bound
            // position can be stale by then.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemAdapter != null) {
                        // Goes through itemAdapter, the activity's reference to this same adapter
                        // instance.
                        itemAdapter.autoSelect = false;
                    }
                    selectSku(holder.getAdapterPosition());
                    selectedPosition = holder.getAdapterPosition();
                    // A full redraw is needed so the previously highlighted row loses its
                    // background.
                    notifyDataSetChanged();
                }
            });

            // The tapped row gets the selected background and its discount label; every other row
            // hides the label.
            if (selectedPosition == position) {
                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseMatchActivity.this, R.drawable.purchase_item_background_selected));
                updateDiscountLabel(coinItem, baseItem, itemDetails, holder.discountText, baseIndex, position);
            } else {
                holder.discountText.setVisibility(View.GONE);
                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseMatchActivity.this, R.drawable.purchase_item_background));
            }

            // Highlight the item at the configured select index until the user picks an item
            if (baseIndex != -1 && highlightIndex != -1 && highlightIndex == position && autoSelect) {
                // Before any tap, the configured row is highlighted here even though
                // selectedPosition is still -1. This matches selectedSku, which onCreate preset
                // from the same index.
                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseMatchActivity.this, R.drawable.purchase_item_background_selected));
                updateDiscountLabel(coinItem, baseItem, itemDetails, holder.discountText, baseIndex, position);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            private CardView cardView;
            private ConstraintLayout itemLayout;
            private TextView coinsText;
            private TextView unitPriceText;
            private TextView discountText;

            /**
             * Looks up all row views once per holder so binding does not search the layout again.
             */
            private ItemViewHolder(View itemView) {
                super(itemView);

                coinsText = itemView.findViewById(R.id.textview_coins_custom);
                discountText = itemView.findViewById(R.id.textview_discount_custom);
                unitPriceText = itemView.findViewById(R.id.textview_unit_price_custom);
                cardView = itemView.findViewById(R.id.card_view_purchase_item_custom);
                itemLayout = itemView.findViewById(R.id.layout_purchase_item_custom);
            }
        }

        /**
         * Only replaces the list; callers must call notifyDataSetChanged for rows to redraw.
         */
        public void setItemDetails(ArrayList<SkuDetails> itemDetails) {
            this.itemDetails = itemDetails;
        }
    }

    /**
     * Runs once from onCreate and appends, so a second call would duplicate rows. Null items are
     * skipped, and items without a SKU are added as rows but not to skuList.
     */
    private void populateMatchItems() {
        if (matchConfig != null && matchConfig.getItems() != null && matchConfig.getItems().size() > 0) {
            for (CoinItem coinItem : matchConfig.getItems()) {
                if (coinItem != null) {
                    matchItems.add(coinItem);

                    if (coinItem.getSku() != null) {
                        skuList.add(coinItem.getSku());
                    }
                }
            }
        }
    }

    /**
     * Only mode 2 changes the header, setting the title, countdown and description; mode 1 keeps
     * the layout's defaults.
     */
    private void updateMatchHeader() {
        if (purchaseMode == 2) {
            textViewMatchTitle.setText(getString(R.string.purchase_additional_coins_match));

            if (matchInfo != null && matchInfo.getMatch() != null && matchInfo.getMatch().getEndTime() != null) {
                long ts1 = matchInfo.getMatch().getEndTime();
                long ts2 = (new Date()).getTime();
                // The millisecond gap is turned into whole seconds by integer division; 90500 ms
                // left starts a 90-second countdown.
                startCountdown((ts1 - ts2) / 1000);
            } else {
                textViewMatchRemainingTime.setVisibility(View.GONE);
            }

            // The description is set only when present; otherwise the layout text stays.
            if (matchInfo != null && matchInfo.getDescription() != null) {
                textViewMatchDesc.setText(String.format(getString(R.string.purchase_match_desc_custom), matchInfo.getDescription()));
            }
        }
    }

    /**
     * Ignores -1, which RecyclerView uses for a missing adapter position and this class uses for
     * an unset config index, and any index past skuList. selectedSku then keeps its previous
     * value.
     */
    private void selectSku(int position) {
        if (position == -1 || skuList == null || skuList.size() <= 0 || position >= skuList.size()) {
            return;
        }

        selectedSku = skuList.get(position);
        AppUtils.logDebug(TAG, "SKU_MATCH_ITEM - " + selectedSku);
    }

    /**
     * Errors only go to the app log; nothing is shown to the user from here.
     */
    void logError(String msg) {
        AppUtils.logMessage(TAG, "PurchaseMatch Error: " + msg);
    }
}
