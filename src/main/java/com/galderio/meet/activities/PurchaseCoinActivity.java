/*
 * Shows the coin packages from the session's coin catalog, lets the user pick one and buy it
 * through in-app billing, then reports each purchase to the server so coins are credited. onCreate
 * reads the launch extras, copies the catalog items into coinItems and their SKU ids into skuIds,
 * picks the default SKU, fills the header texts and then looks for an inventory. The inventory
 * comes from one of three sources: InventoryCache, a local "purchase-data-done" broadcast, or a
 * billing query made by setupBilling. Each source fills the adapter with SKU details in skuIds
 * order, and owned purchases found in an inventory lead to a billing query that submits them
 * again. submitPurchase posts a purchase to the server; once the server grants coins, it consumes
 * the purchase, updates UserSession and usually finishes.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.R;
import com.galderio.meet.a.AccessToken;
import com.galderio.meet.a.ApiClient;
import com.galderio.meet.a.ApiResponse;
import com.galderio.meet.a.AppConfig;
import com.galderio.meet.a.CoinCatalog;
import com.galderio.meet.a.CoinGrantResponse;
import com.galderio.meet.a.CoinItem;
import com.galderio.meet.b.a.BillingHelper;
import com.galderio.meet.b.a.BillingResult;
import com.galderio.meet.b.a.Inventory;
import com.galderio.meet.b.a.Purchase;
import com.galderio.meet.b.a.SkuDetails;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * The activity is its own click listener, and onClick reacts only to the Continue button.
 */
public class PurchaseCoinActivity extends Activity implements View.OnClickListener {
    private final static String TAG = PurchaseCoinActivity.class.getSimpleName();

    /**
     * ButterKnife binds these views in onCreate, after setContentView; they are null before
     * ButterKnife.bind runs.
     */
    @BindView(R.id.buttonPurchaseContinue)
    Button buttonPurchaseContinue;
    @BindView(R.id.textViewCoinUserCoinCount)
    TextView textViewCoinUserCoinCount;
    @BindView(R.id.textViewGenderCost)
    TextView textViewGenderCost;
    @BindView(R.id.textViewMessageCost)
    TextView textViewMessageCost;
    @BindView(R.id.textViewCoinPurchaseTitle)
    TextView textViewCoinPurchaseTitle;
    @BindView(R.id.textViewCoinPurchaseDesc)
    TextView textViewCoinPurchaseDesc;
    @BindView(R.id.recyclerViewCoinItems)
    RecyclerView recyclerViewCoinItems;

    /**
     * Snapshot of the session user taken once in onCreate for the header texts; refreshCoinCount
     * reads the session again instead of using this field.
     */
    private AccessToken userProfile;

    /**
     * Created by whichever inventory source arrives first; later sources only swap its SKU details
     * and rebind.
     */
    private CoinItemAdapter coinAdapter;
    /**
     * Null until setupBilling runs and set back to null in onDestroy; every billing listener
     * checks it for null so it does no work after disposal.
     */
    private BillingHelper iabHelper;
    /**
     * Recomputed from a hash of the app signature on each setupBilling call and handed to the
     * helper.
     */
    private String billingKey;
    /**
     * SKU ids of the catalog items in catalog order, skipping items without one; this is both the
     * list queried from billing and the list selectSku indexes into.
     */
    private ArrayList<String> skuIds = new ArrayList<>();
    /**
     * Filled only by the cache path of loadInventory; the broadcast and query paths build their
     * own lists for the adapter.
     */
    private ArrayList<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * Non-null catalog items; each becomes one adapter row, in the same order.
     */
    private ArrayList<CoinItem> coinItems = new ArrayList<>();
    /**
     * SKU that the purchase flow buys. startPurchase does nothing while it is null, and
     * purchaseListener submits only purchases whose SKU equals it.
     */
    private String selectedSku;
    /**
     * Catalog minimum position, or -1; the adapter uses it as the reference item for the discount
     * percent.
     */
    private int minPosition;
    /**
     * Catalog default position, or -1; it sets the initial SKU and the row highlighted before the
     * user taps anything.
     */
    private int selectedPosition;

    /**
     * Launch extra forwarded to the server with each purchase; the value 16 skips setting the
     * purchase flag after a grant.
     */
    private int pageFrom;
    /**
     * Chooses the header texts in updateDescriptions and stays "default" when the extra is absent.
     */
    private String pageMode = "default";
    /**
     * Launch extra; the values 9, 10 and 11 can override the description text.
     */
    private int pageModeCoinError;

    /**
     * When true, finishing the screen also opens the home screen, and back press goes through
     * finish.
     */
    private boolean continueSearch;

    /**
     * Most recent inventory from any source; purchaseListener reads the selected SKU's price and
     * price in micros from it.
     */
    private Inventory inventory;

    /**
     * Session coin catalog, which may be null; it supplies the items, the two positions and the
     * promo code sent with purchases.
     */
    private CoinCatalog coinOffer;

    /**
     * Every call to finish, including the error paths and the back press, first starts the home
     * intent when continueSearch is set.
     */
    @Override
    public void finish() {
        if (continueSearch) {
            Intent intent = AppUtils.getHomeIntent(this);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Order matters here: views must be bound before updateDescriptions writes to them, and
     * loadCoinItems must fill skuIds before selectSku and loadInventory read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_purchase);

        ButterKnife.bind(this);

        buttonPurchaseContinue.setOnClickListener(this);

        // Extras are read only when present; otherwise the fields keep their defaults: pageFrom 0,
        // pageMode "default", pageModeCoinError 0 and continueSearch false.
        if (this.getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("pageFrom")) {
                    pageFrom = getIntent().getIntExtra("pageFrom", 0);
                }
                if (getIntent().getExtras().containsKey("pageMode")) {
                    pageMode = getIntent().getStringExtra("pageMode");
                }
                if (getIntent().getExtras().containsKey("pageModeCoinError")) {
                    pageModeCoinError = getIntent().getIntExtra("pageModeCoinError", 0);
                }

                if (getIntent().getExtras().containsKey("continueSearch")) {
                    continueSearch = getIntent().getExtras().getBoolean("continueSearch", false);
                }
            }
        }

        userProfile = UserSession.get().getUserProfile();
        coinOffer = UserSession.get().getCoinCatalog();
        // If the catalog or either position is missing, both positions become -1, so no SKU is
        // preselected and the adapter shows neither a default highlight nor a discount.
        if (coinOffer == null || coinOffer.getMinPosition() == null || coinOffer.getSelectedPosition() == null) {
            minPosition = -1;
            selectedPosition = -1;
        } else {
            minPosition = coinOffer.getMinPosition();
            selectedPosition = coinOffer.getSelectedPosition();
        }

        loadCoinItems();
        // With -1 this leaves selectedSku null, so Continue does nothing until the user taps a
        // row.
        selectSku(selectedPosition);
        updateDescriptions();
        // Inventory loading is asynchronous on the broadcast and billing paths; the list may stay
        // empty until one of them delivers.
        loadInventory();
    }

    /**
     * Null items are dropped. An item without a SKU id still gets a row but no skuIds entry, so
     * rows and skuIds share indexes only while every item has a SKU id.
     */
    private void loadCoinItems() {
        if (coinOffer != null && coinOffer.getCoinItems() != null && coinOffer.getCoinItems().size() > 0) {
            for (CoinItem item : coinOffer.getCoinItems()) {
                if (item != null) {
                    coinItems.add(item);
                    if (item.getSkuId() != null) skuIds.add(item.getSkuId());
                }
            }
        }
    }

    /**
     * Three passes write the texts, and each can overwrite the one before: the pageMode switch,
     * the cost lines, then the pageModeCoinError switch. For example, pageMode "insufficient" with
     * pageModeCoinError 9 and subscription status 1 ends with the free or premium description
     * rather than the insufficient one.
     */
    private void updateDescriptions() {
        AppConfig appConfig = AppUtils.getAppConfig(this);
        // A pageMode that matches no case leaves the title and description from the layout.
        switch (pageMode) {
            case "insufficient": {
                textViewCoinPurchaseTitle.setText(R.string.page_page_coin_purchase_message_no_notice_title);
                textViewCoinPurchaseDesc.setText(R.string.page_page_coin_purchase_message_no_notice_desc_1);
                break;
            }
            case "default_gift": {
                if (appConfig != null && appConfig.isPremium()) {
                    textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_premium_desc);
                } else {
                    textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_free_desc);
                }
                break;
            }
            // Both "message_no_notice" and "default" change the description only when the
            // SubscriptionIntentFactory status is 1; any other status keeps the layout text.
            case "message_no_notice": {
                if (SubscriptionIntentFactory.getInstance().getStatus(this) == 1) {
                    if (appConfig != null && appConfig.isPremium()) {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_premium_desc);
                    } else {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_free_desc);
                    }
                }
                break;
            }
            case "default": {
                if (SubscriptionIntentFactory.getInstance().getStatus(this) == 1) {
                    if (appConfig != null && appConfig.isPremium()) {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_premium_desc);
                    } else {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_free_desc);
                    }
                }
                break;
            }
        }

        // In "message_no_notice" only the gender cost line is shown; the coin count and message
        // cost keep their layout state.
        if (pageMode.equals("message_no_notice")) {
            if (userProfile != null && userProfile.getGenderCost() != null) {
                textViewGenderCost.setVisibility(View.VISIBLE);
                textViewGenderCost.setText(String.format(getString(R.string.page_profile_user_gender_cost), userProfile.getGenderCost()));
            }
        } else {
            if (userProfile != null) {
                if (userProfile.getCoinCount() != null) {
                    textViewCoinUserCoinCount.setText(String.valueOf(userProfile.getCoinCount()));
                }
                if (userProfile.getGenderCost() != null) {
                    textViewGenderCost.setVisibility(View.VISIBLE);
                    textViewGenderCost.setText(String.format(getString(R.string.page_profile_user_gender_cost), userProfile.getGenderCost()));
                }
                if (userProfile.getMessageCost() != null) {
                    textViewMessageCost.setVisibility(View.VISIBLE);
                    textViewMessageCost.setText(String.format(getString(R.string.page_chat_message_cost), userProfile.getMessageCost()));
                }
            }
        }


        // Codes 9, 10 and 11 act the same way. With status 1 the free description is set and then
        // replaced by the premium one when the config is premium; any other code leaves the text
        // from the pageMode pass.
        switch (pageModeCoinError) {
            case 9: {
                if (SubscriptionIntentFactory.getInstance().getStatus(this) == 1) {
                    textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_free_desc);
                    if (appConfig != null && appConfig.isPremium()) {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_premium_desc);
                    }
                }
                break;
            }
            case 10: {
                if (SubscriptionIntentFactory.getInstance().getStatus(this) == 1) {
                    textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_free_desc);
                    if (appConfig != null && appConfig.isPremium()) {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_premium_desc);
                    }
                }
                break;
            }
            case 11: {
                if (SubscriptionIntentFactory.getInstance().getStatus(this) == 1) {
                    textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_free_desc);
                    if (appConfig != null && appConfig.isPremium()) {
                        textViewCoinPurchaseDesc.setText(R.string.page_chat_coin_purchase_premium_desc);
                    }
                }
                break;
            }
        }
    }

    /**
     * The billing helper calls this when the purchase UI started by launchPurchaseFlow returns
     * through onActivityResult.
     */
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase info) {
            AppUtils.logDebug(TAG, "Purchase finished: " + result + ", purchase: " + info);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            // On failure the loading indicator is hidden. The already-owned toast appears only
            // when the helper's message matches this exact text; any other failure shows no toast.
            if (result.isFailure()) {
                logError("Error purchasing: " + result);
                AppUtils.hideLoading();
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                    AppUtils.showToast(PurchaseCoinActivity.this, R.string.page_subscribe_billing_failed_already_owned, 0);
                }
                // The helper is rebuilt and the inventory is queried without launching a new flow,
                // so purchases the query reports as owned are submitted in pending mode.
                setupBilling(false);
                return;
            } else {
                AppUtils.logDebug(TAG, "Purchase successful.");

                // Only a purchase of the currently selected SKU is submitted, and its price and
                // micros are read from the inventory that the last source stored.
                if (info.getSku().equals(selectedSku)) {
                    AppUtils.logDebug(TAG, String.format("%s %s %s", info.getOrderId(), info.getSku(), info.getToken()));
                    AppUtils.logDebug(TAG, "Current purchase sku: " + info.getSku());
                    // pendingMode is false here, so a granted purchase closes the screen.
                    submitPurchase(info, String.valueOf(inventory.getSkuDetails(selectedSku).getPriceMicros()), inventory.getSkuDetails(selectedSku).getPrice(), false);
                }
            }

        }
    };

    /**
     * The result of consumption is only logged; the grant handling in submitPurchase has already
     * gone on without waiting for it.
     */
    BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(final Purchase purc, BillingResult result) {
            AppUtils.logDebug(TAG, "Consumption finished. Purchase: " + purc + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) {
                // After disposal, this only hides the loading indicator that submitPurchase
                // showed.
                AppUtils.hideLoading();
                return;
            }
        }
    };

    /**
     * Sends one store purchase to the server for crediting. pendingMode is true for purchases
     * found in an inventory and keeps the screen open so several can be sent in a row. The
     * pending-SKU record and the cached inventory entry are cleared before the request is sent,
     * whatever its outcome.
     */
    private void submitPurchase(final Purchase info, final String priceMicros, final String price, boolean pendingMode) {
        AppUtils.showLoading(this);
        // Clear pending sku information
        AppPreferences.get(this).clearPendingSku(selectedSku);

        // Update local inventory
        final Inventory inventoryTemp = InventoryCache.get(this).getInventory();
        // The cached inventory is captured in a final local so the callback can remove the SKU
        // from the same object once coins are granted.
        if (inventoryTemp != null) inventoryTemp.removePurchase(info);

        // Both callbacks check isDestroyed, because the screen may have closed while the request
        // was running.
        ApiClient.getInstance(PurchaseCoinActivity.this).submitCoinPurchase(info.getOrderId(), info.getToken(), info.getSku(), "coin", pageFrom, coinOffer != null ? coinOffer.getPromoCode() : null, priceMicros, price, new ApiClient.ApiCallback2() {
            @Override
            public void onError(ApiResponse apiResponse) {
                // if we were disposed of in the meantime, quit.
                if (!isDestroyed()) {
                    AppUtils.hideLoading();
                    // On error a toast appears only when the server sent a message, and the
                    // purchase is not consumed on this path.
                    if (apiResponse != null && apiResponse.getMessage() != null) {
                        if (!isDestroyed()) {
                            AppUtils.showToast(PurchaseCoinActivity.this, apiResponse.getMessage(), 0);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(CoinGrantResponse coinGrantResponse) {
                // if we were disposed of in the meantime, quit.
                if (!isDestroyed()) {
                    AppUtils.hideLoading();
                    // Only an explicit true grant goes further; a null response, a null flag or
                    // false only hides the loading indicator and keeps the screen open.
                    if (coinGrantResponse != null && coinGrantResponse.isGranted() != null && coinGrantResponse.isGranted()) {
                        // All pending-SKU records are cleared here, not just the one for this
                        // purchase.
                        AppPreferences.get(PurchaseCoinActivity.this).clearPendingSkuAll();

                        // Set activation flag
                        if (pageFrom != 16) {
                            AppPreferences.get(PurchaseCoinActivity.this).setPurchaseFlag(true);
                        }

                        // We have coins. Consuming
                        if (inventoryTemp != null && inventoryTemp.getPurchases() != null) {
                            // Drops the SKU from the cached inventory so a later cache read no
                            // longer lists this purchase as owned.
                            inventoryTemp.removeSku(info.getSku());
                        }
                        AppUtils.logDebug(TAG, "We have coins. Consuming them.");
                        // If the helper is already running another async operation, consumeAsync
                        // throws; the error is only logged and the grant handling continues.
                        try {
                            iabHelper.consumeAsync(info, consumeListener);
                        } catch (BillingHelper.IabException e) {
                            logError("Error consuming coin. Another async operation in progress.");
                        }

                        // Each session value is updated only when the response carries it, so a
                        // missing field keeps the old session value.
                        if (coinGrantResponse.getCoinBalance() != null) {
                            UserSession.get().setCoinBalance(coinGrantResponse.getCoinBalance());
                        }
                        if (coinGrantResponse.getGiftCoins() != null) {
                            UserSession.get().setGiftCoins(coinGrantResponse.getGiftCoins());
                        }

                        if (coinGrantResponse.getRankInfo() != null) {
                            UserSession.get().setRankInfo(coinGrantResponse.getRankInfo());
                        }

                        // If the response has a subscription, the plan name, expiry and renewal
                        // are taken from it and the plan name is saved through AppConfig; if not,
                        // all three session values are cleared.
                        if (coinGrantResponse.getSubscription() != null) {
                            UserSession.get().setPlanName(coinGrantResponse.getSubscription().getPlanName());
                            if (coinGrantResponse.getSubscription() != null) {
                                AppConfig.saveAccessToken(coinGrantResponse.getSubscription().getPlanName(), PurchaseCoinActivity.this);
                            }
                            UserSession.get().setExpiry(coinGrantResponse.getSubscription().getExpiry());
                            UserSession.get().setRenewal(coinGrantResponse.getSubscription().getRenewal());
                        } else {
                            UserSession.get().setPlanName(null);
                            UserSession.get().setExpiry(null);
                            UserSession.get().setRenewal(null);
                        }
                        // refreshCoinCount then reads the coin count again from the session user
                        // profile after the updates above.
                        AppUtils.getAppConfig(PurchaseCoinActivity.this).setAutoRenew(false);
                        AppUtils.notifyCoinsChanged(PurchaseCoinActivity.this);
                        refreshCoinCount();
                        // Callers that started this screen for a result get RESULT_OK after a
                        // granted purchase.
                        setResult(Activity.RESULT_OK);

                        AppUtils.logDebug(TAG, "End consumption flow.");

                        // In pending mode the screen stays open for the rest of the submit loop. A
                        // normal purchase finishes here, which also opens the home screen when
                        // continueSearch is set.
                        if (!pendingMode) {
                            finish();
                        }

                    }

                }
            }
        });
    }

    /**
     * Writes at info level with a fixed prefix, so these lines can be told apart from the debug
     * logs.
     */
    void logError(String msg) {
        AppUtils.logInfo(TAG, "WhoCoin Error: " + msg);
    }

    /**
     * Needs a selected SKU. The first tap with no helper sets up billing and launches the flow
     * only if the inventory query finds no owned purchases; later taps launch the flow directly.
     */
    void startPurchase() {
        if (selectedSku != null) {
            if (iabHelper == null) {
                setupBilling(true);
            } else {
                launchPurchaseFlow();
            }
        }
    }

    /**
     * Chooses a source from the InventoryCache state and contents. State 1 with nothing cached
     * waits for the broadcast while the loading indicator is shown; a cached inventory is used at
     * once; state 0 with nothing cached queries billing directly. Any other combination leaves the
     * receiver registered and does nothing more.
     */
    private void loadInventory() {
        try {
            // The receiver is registered before the cache is checked, so a broadcast sent during
            // the checks still arrives. The cache and state-0 paths unregister it, and onDestroy
            // unregisters it as well.
            LocalBroadcastManager.getInstance(this).registerReceiver(inventoryReceiver,
                    new IntentFilter("purchase-data-done"));

            Inventory inv = InventoryCache.get(this).getInventory();
            if (InventoryCache.get(this).getState() == 1 && inv == null) {
                AppUtils.showLoading(this);
            } else if (inv != null) {
                try {
                    // Unregistering can throw; any failure is ignored.
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception ex) {
                    // Do nothing
                }
                AppUtils.logInfo(TAG, "Inventory got from cache.");
                inventory = inv;
                // SKU details are collected in skuIds order. A SKU with no details is skipped and
                // logged to Crashlytics together with the offer, welcome and store SKU lists.
                for (String sku : skuIds) {
                    if (inv.getSkuDetails(sku) != null) {
                        skuDetails.add(inv.getSkuDetails(sku));
                    } else {
                        FirebaseCrashlytics.getInstance().log("*******************************");
                        FirebaseCrashlytics.getInstance().log("Inventory got from cache.");
                        FirebaseCrashlytics.getInstance().log("No Sku details error detected!");
                        FirebaseCrashlytics.getInstance().log("Sku details absent for this id: " + sku);
                        FirebaseCrashlytics.getInstance().log("Sku ids from current coin offer: " + Arrays.toString(skuIds.toArray()));
                        if (AppUtils.getAppConfig(this) != null && AppUtils.getAppConfig(this).getWelcomeSkuIds() != null) {
                            FirebaseCrashlytics.getInstance().log("Sku ids from welcome: " + Arrays.toString(AppUtils.getAppConfig(this).getWelcomeSkuIds().toArray()));
                        }
                        FirebaseCrashlytics.getInstance().log("Sku ids from google: " + Arrays.toString(inventory.getAllSkuDetails().keySet().toArray()));
                        FirebaseCrashlytics.getInstance().log("*******************************");
                    }
                }
                // skuDetails and coinItems are set at declaration and never reassigned, so when no
                // adapter exists yet one is always created here.
                if (coinAdapter != null && skuDetails != null) {
                    coinAdapter.setSkuDetails(skuDetails);
                    coinAdapter.notifyDataSetChanged();
                } else if (skuDetails != null && coinItems != null) {
                    coinAdapter = new CoinItemAdapter(coinItems, skuDetails, minPosition, selectedPosition);
                    recyclerViewCoinItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    recyclerViewCoinItems.setAdapter(coinAdapter);
                }

                // Owned purchases in the cached inventory start a billing query that submits them
                // in pending mode.
                ArrayList<Purchase> purList = inv.getPurchases();
                if (purList != null && purList.size() > 0) {
                    AppUtils.logInfo(TAG, "Purchase found in saved inventory");
                    setupBilling(false);
                }
            } else if (InventoryCache.get(this).getState() == 0) {
                // No cached inventory and no check running: query billing directly
                try {
                    Analytics.get().logEvent(0, null);
                } catch (Exception ex) {
                    // Do nothing
                }
                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception ex) {
                    // Do nothing
                }
                setupBilling(false);
            }
        } catch (NullPointerException ex) {
            if (!this.isDestroyed()) {
                AppUtils.showToast(PurchaseCoinActivity.this, getString(R.string.page_subscribe_billing_failed), 1);
                finish();
            }
        }
    }

    /**
     * Receives an inventory as JSON in the "inventory" extra of a "purchase-data-done" broadcast.
     * An empty extra or a null parse result falls back to querying billing directly.
     */
    private BroadcastReceiver inventoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isDestroyed()) {
                AppUtils.hideLoading();
                String inventoryStr = intent.getStringExtra("inventory");
                if (!AppUtils.isEmpty(inventoryStr) && !isDestroyed()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass gives Gson the full Inventory type to
                    // build.
                    Inventory inv = gson.fromJson(inventoryStr, new TypeToken<Inventory>() {
                    }.getType());
                    if (inv != null) {
                        inventory = inv;
                        // A new list is built for each broadcast rather than refilling the
                        // skuDetails field.
                        ArrayList<SkuDetails> skuDetailsTemp = new ArrayList<>();
                        for (String sku : skuIds) {
                            if (inv.getSkuDetails(sku) != null) {
                                skuDetailsTemp.add(inv.getSkuDetails(sku));
                            } else {
                                FirebaseCrashlytics.getInstance().log("*******************************");
                                FirebaseCrashlytics.getInstance().log("Inventory got from broadcast.");
                                FirebaseCrashlytics.getInstance().log("No Sku details error detected!");
                                FirebaseCrashlytics.getInstance().log("Sku details absent for this id: " + sku);
                                FirebaseCrashlytics.getInstance().log("Sku ids from current coin offer: " + Arrays.toString(skuIds.toArray()));
                                if (AppUtils.getAppConfig(PurchaseCoinActivity.this) != null && AppUtils.getAppConfig(PurchaseCoinActivity.this).getWelcomeSkuIds() != null) {
                                    FirebaseCrashlytics.getInstance().log("Sku ids from welcome: " + Arrays.toString(AppUtils.getAppConfig(PurchaseCoinActivity.this).getWelcomeSkuIds().toArray()));
                                }
                                // The field was set to inv just above, so this logs the store SKUs
                                // of the inventory being read.
                                FirebaseCrashlytics.getInstance().log("Sku ids from google: " + Arrays.toString(inventory.getAllSkuDetails().keySet().toArray()));
                                FirebaseCrashlytics.getInstance().log("*******************************");
                            }
                        }
                        if (coinAdapter != null && skuDetailsTemp != null) {
                            coinAdapter.setSkuDetails(skuDetailsTemp);
                            coinAdapter.notifyDataSetChanged();
                        } else if (skuDetailsTemp != null && coinItems != null) {
                            coinAdapter = new CoinItemAdapter(coinItems, skuDetailsTemp, minPosition, selectedPosition);
                            recyclerViewCoinItems.setLayoutManager(new LinearLayoutManager(PurchaseCoinActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerViewCoinItems.setAdapter(coinAdapter);
                        }

                        AppUtils.logInfo("receiver", "Got message: " + inv.toString());
                        // Owned purchases in the received inventory start a billing query that
                        // submits them in pending mode.
                        ArrayList<Purchase> purList = inv.getPurchases();
                        if (purList != null && purList.size() > 0) {
                            if (!isDestroyed()) {
                                AppUtils.logInfo(TAG, "Purchase found in received inventory");
                                setupBilling(false);
                            }
                        }
                    } else {
                        if (!isDestroyed()) {
                            setupBilling(false);
                        }
                    }
                } else {
                    if (!isDestroyed()) {
                        setupBilling(false);
                    }
                }
            }
        }
    };

    /**
     * Creates a new helper, starts it, and on success queries the inventory whose SKU details fill
     * the adapter. With processPurchase true, the purchase flow launches only when the query shows
     * no owned purchases; otherwise each owned purchase is submitted in pending mode.
     */
    private void setupBilling(final Boolean processPurchase) {
        AppUtils.showLoading(this);
        billingKey = HashUtils.hash(AppUtils.getAppSignature());
        // Create the helper, passing it our context and the public key to verify signatures with

        AppUtils.logDebug(TAG, "Creating IAB helper.");
        iabHelper = new BillingHelper(this, billingKey);

        // Debug logging follows the build type
        iabHelper.enableDebugLogging(AppUtils.isDebugBuild());

        // Start set up
        AppUtils.logDebug(TAG, "Starting setup.");
        iabHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, "Setup finished.");
                // A setup failure is reported to CrashReporter and as Analytics event 1 with its
                // description, and errors from that reporting are swallowed. The user then sees
                // the description in a toast and the screen closes.
                if (!result.isSuccess()) {
                    if (!isDestroyed()) {
                        try {
                            CrashReporter.get(PurchaseCoinActivity.this).log("Purchase Coin S Error: " + result.getCode() + " " + result.getDescription());
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", result.getDescription());
                            Analytics.get().logEvent(1, params);
                        } catch (Exception ex) {
                            // Do nothing
                        }
                        AppUtils.hideLoading();
                        AppUtils.showToast(PurchaseCoinActivity.this, String.format("%s: %s", getString(R.string.page_subscribe_billing_setup_error_desc), result.getDescription()), 1);
                        logError("Problem setting up in-app billing: " + result);
                        finish();
                    }
                    // The failure path returns even when the screen is already destroyed, so a
                    // dead screen never reaches the query.
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                AppUtils.logDebug(TAG, "Setup successful. Querying inventory.");
                try {
                    // The result is read below for the SKU details of each skuIds entry.
                    iabHelper.queryInventoryAsync(true, skuIds, null, new BillingHelper.OnInventoryQueryListener() {
                        // This inventory parameter hides the field of the same name, so the field
                        // is set through PurchaseCoinActivity.this.
                        public void onQueryInventoryFinished(BillingResult result, final Inventory inventory) {
                            AppUtils.logDebug(TAG, "Query inventory finished.");

                            // Have we been disposed of in the meantime? If so, quit.
                            if (iabHelper == null) return;

                            // Is it a failure?
                            if (result.isFailure()) {
                                if (!isDestroyed()) {
                                    try {
                                        CrashReporter.get(PurchaseCoinActivity.this).log("Purchase Coin Q Error: " + result.getCode() + " " + result.getDescription());
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("desc", result.getDescription());
                                        Analytics.get().logEvent(1, params);
                                    } catch (Exception ex) {
                                        // Do nothing
                                    }
                                    AppUtils.hideLoading();
                                    AppUtils.showToast(PurchaseCoinActivity.this, getString(R.string.page_subscribe_billing_setup_error_desc), 1);
                                    logError("Failed to query inventory: " + result);
                                    finish();
                                }
                                return;
                            }

                            // A null inventory is only logged; neither the adapter nor the
                            // purchase flow is touched.
                            if (inventory != null) {
                                PurchaseCoinActivity.this.inventory = inventory;
                                AppUtils.logDebug(TAG, "Query inventory was successful.");
                                ArrayList<SkuDetails> skuDetailsTemp = new ArrayList<>();
                                for (String sku : skuIds) {
                                    if (inventory.getSkuDetails(sku) != null) {
                                        skuDetailsTemp.add(inventory.getSkuDetails(sku));
                                    } else {
                                        FirebaseCrashlytics.getInstance().log("*******************************");
                                        FirebaseCrashlytics.getInstance().log("Inventory got from queryInventory.");
                                        FirebaseCrashlytics.getInstance().log("No Sku details error detected!");
                                        FirebaseCrashlytics.getInstance().log("Sku details absent for this id: " + sku);
                                        FirebaseCrashlytics.getInstance().log("Sku ids from current coin offer: " + Arrays.toString(skuIds.toArray()));
                                        if (AppUtils.getAppConfig(PurchaseCoinActivity.this) != null && AppUtils.getAppConfig(PurchaseCoinActivity.this).getWelcomeSkuIds() != null) {
                                            FirebaseCrashlytics.getInstance().log("Sku ids from welcome: " + Arrays.toString(AppUtils.getAppConfig(PurchaseCoinActivity.this).getWelcomeSkuIds().toArray()));
                                        }
                                        FirebaseCrashlytics.getInstance().log("Sku ids from google: " + Arrays.toString(inventory.getAllSkuDetails().keySet().toArray()));
                                        FirebaseCrashlytics.getInstance().log("*******************************");
                                    }
                                }
                                if (coinAdapter != null && skuDetailsTemp != null) {
                                    coinAdapter.setSkuDetails(skuDetailsTemp);
                                    coinAdapter.notifyDataSetChanged();
                                } else if (skuDetailsTemp != null && coinItems != null) {
                                    coinAdapter = new CoinItemAdapter(coinItems, skuDetailsTemp, minPosition, selectedPosition);
                                    recyclerViewCoinItems.setLayoutManager(new LinearLayoutManager(PurchaseCoinActivity.this, LinearLayoutManager.VERTICAL, false));
                                    recyclerViewCoinItems.setAdapter(coinAdapter);
                                }
                                // The indicator is hidden before the flow or the submits start;
                                // submitPurchase shows it again for each request.
                                AppUtils.hideLoading();

                                ArrayList<Purchase> pendingSkus = inventory.getPurchases();
                                if (pendingSkus == null || pendingSkus.size() <= 0) {
                                    // processPurchase is the boxed value passed by the caller;
                                    // startPurchase passes true, and every other caller passes
                                    // false.
                                    if (processPurchase) {
                                        launchPurchaseFlow();
                                    }
                                } else {
                                    // Each owned purchase sends its own server request without
                                    // waiting for the previous one, priced from the inventory
                                    // details of that purchase's SKU.
                                    for (Purchase purchase : pendingSkus) {
                                        AppUtils.logDebug(TAG, "Last purchase sku: " + purchase.getSku());
                                        submitPurchase(purchase, String.valueOf(inventory.getSkuDetails(purchase.getSku()).getPriceMicros()), inventory.getSkuDetails(purchase.getSku()).getPrice(), true);
                                    }
                                }
                            } else {
                                AppUtils.logDebug(TAG, "Query inventory was unsuccessful.");
                            }
                        }
                    });
                } catch (Exception ex) {
                    if (!isDestroyed()) {
                        AppUtils.showToast(PurchaseCoinActivity.this, getString(R.string.page_subscribe_billing_failed), 1);
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Returns silently while the helper is busy, so repeated taps during a running flow start
     * nothing. Each launch gets a fresh random UUID as its payload and passes request code 10001.
     */
    private void launchPurchaseFlow() {
        // Don't process another flow if already busy
        if (iabHelper.isBusy()) return;
        AppUtils.logDebug(TAG, "Launching purchase flow for coin.");

        String payload = UUID.randomUUID().toString();
        try {
            iabHelper.launchPurchaseFlow(this, selectedSku, 10001, purchaseListener, payload);
        } catch (Exception ex) {
            if (!isDestroyed()) {
                AppUtils.hideLoading();
                AppUtils.showToast(PurchaseCoinActivity.this, getString(R.string.page_subscribe_billing_failed), 1);
                finish();
            }
        }
    }

    /**
     * With no helper the result is dropped and not passed to super. Otherwise the helper sees it
     * first, and only results it does not handle go on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (iabHelper == null) {
            return;
        } else {
            if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
                // Not handled by billing
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                AppUtils.logDebug(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    /**
     * Disposes of the billing helper and the inventory receiver.
     */
    @Override
    public void onDestroy() {
        AppUtils.logDebug(TAG, "Destroying helper.");
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Billing listeners check this null to stop work once the screen is gone.
            iabHelper = null;
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
        } catch (Exception ex) {
            // Do nothing
        }

        // Callbacks that would hide the indicator return early once the screen is destroyed, so it
        // is hidden here.
        AppUtils.hideLoading();

        super.onDestroy();
    }

    /**
     * With continueSearch set, back goes through finish, which opens the home screen first.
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
     * Rows come from coinItems, and SKU details are matched to rows by position for the
     * description and discount. preselectIndex is the reference item for the discount, and
     * defaultIndex is highlighted until the user first taps a row.
     */
    private class CoinItemAdapter extends RecyclerView.Adapter<CoinItemAdapter.CoinItemViewHolder> {
        private ArrayList<CoinItem> coinItems;
        private ArrayList<SkuDetails> skuDetails;
        private int preselectIndex;
        private int defaultIndex;
        /**
         * -1 until the user taps a row; after that it is the one tapped row that shows the
         * selected background.
         */
        private int selectedAdapterPosition = -1;
        /**
         * Cleared on the first tap, which turns off the default-row highlight for good.
         */
        private boolean autoSelect = true;

        /**
         * Coin pile drawables chosen by the item's icon index, which starts at 1: index 1 picks
         * the first drawable and index 5 picks the last.
         */
        private int[] iconResIds = {R.drawable.ic_coin_pile_01_orange, R.drawable.ic_coin_pile_02_orange, R.drawable.ic_coin_pile_03_orange, R.drawable.ic_coin_pile_04_orange, R.drawable.ic_coin_pile_05_orange};

        public class CoinItemViewHolder extends RecyclerView.ViewHolder {
            private TextView amountText;
            private TextView skuDescText;
            private TextView badgeText;
            private TextView discountText;
            private ImageView iconImage;
            private ConstraintLayout itemLayout;
            private CardView clickArea;

            private CoinItemViewHolder(View itemView) {
                super(itemView);
                amountText = itemView.findViewById(R.id.textViewItemCoinAmountText);
                skuDescText = itemView.findViewById(R.id.textViewItemSkuDescText);
                badgeText = itemView.findViewById(R.id.textViewItemBadgeText);
                iconImage = itemView.findViewById(R.id.imageViewItemIcon);
                discountText = itemView.findViewById(R.id.textViewItemDiscountText);
                itemLayout = itemView.findViewById(R.id.constraintLayoutItem);
                clickArea = itemView.findViewById(R.id.cardViewItemClickArea);
            }
        }

        /**
         * Stores the given list references; the coinItems passed in is the activity's own field.
         */
        private CoinItemAdapter(ArrayList<CoinItem> coinItems, ArrayList<SkuDetails> skuDetails, int preselectIndex, int defaultIndex) {
            this.coinItems = coinItems;
            this.skuDetails = skuDetails;
            this.preselectIndex = preselectIndex;
            this.defaultIndex = defaultIndex;
        }

        @NonNull
        @Override
        public CoinItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CoinItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CoinItemViewHolder holder, int position) {
            final CoinItem item = coinItems.get(position);
            // The reference item is read again on each bind, so every discount uses the same base
            // package.
            CoinItem preselectItem = null;
            if (preselectIndex != -1) {
                preselectItem = coinItems.get(preselectIndex);
            }
            // Set text
            if (item != null && item.getCoinAmount() != null) {
                // Groups the amount with the default locale's separator; for example, 12500
                // becomes "12,500" in an English locale.
                DecimalFormat formatter = new DecimalFormat("#,###,###",
                        new DecimalFormatSymbols(Locale.getDefault()));
                holder.amountText.setText(formatter.format(item.getCoinAmount()));
            }
            // Set coin pile icon
            if (item != null && item.getIconIndex() != null) {
                holder.iconImage.setImageDrawable(getResources().getDrawable(iconResIds[item.getIconIndex() - 1]));
                holder.iconImage.setVisibility(View.VISIBLE);
            } else {
                holder.iconImage.setVisibility(View.GONE);
            }
            // Set badge text
            if (item != null && item.getBadgeType() != null) {
                if (item.getBadgeType() == 1) {
                    holder.badgeText.setVisibility(View.VISIBLE);
                    holder.badgeText.setText(getResources().getString(R.string.view_coin_item_badge_popular));
                } else {
                    holder.badgeText.setVisibility(View.GONE);
                }
            }
            // Set sku desc text
            if (skuDetails != null && skuDetails.size() > 0 && position < skuDetails.size() && skuDetails.get(position) != null) {
                if (skuDetails.get(position).getDescription() != null) {
                    holder.skuDescText.setText(skuDetails.get(position).getDescription());
                }
            }
            // Set item click listener - handles sku selection
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coinAdapter != null) {
                        // coinAdapter is this same adapter, so this turns off its default
                        // highlight.
                        coinAdapter.autoSelect = false;
                    }
                    selectSku(holder.getAdapterPosition());
                    selectedAdapterPosition = holder.getAdapterPosition();
                    // A full rebind removes the highlight from the row that was selected before.
                    notifyDataSetChanged();
                }
            });
            // Handle ui changes in item
            if (selectedAdapterPosition == position) {
                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseCoinActivity.this, R.drawable.background_button_coin_selected));
                updateDiscountBadge(item, preselectItem, skuDetails, holder.discountText, preselectIndex, position);
            } else {
                holder.discountText.setVisibility(View.GONE);
                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseCoinActivity.this, R.drawable.background_button_coin));
            }
            // While autoSelect is on, the default row is highlighted and labelled, as long as both
            // positions are set.
            if (preselectIndex != -1 && defaultIndex != -1 && defaultIndex == position && autoSelect) {
                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseCoinActivity.this, R.drawable.background_button_coin_selected));
                updateDiscountBadge(item, preselectItem, skuDetails, holder.discountText, preselectIndex, position);
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows coinItems, not the number of SKU details.
            if (coinItems == null) return 0;
            else return coinItems.size();
        }

        /**
         * Only swaps the reference; callers call notifyDataSetChanged afterwards to redraw.
         */
        public void setSkuDetails(ArrayList<SkuDetails> skuDetails) {
            this.skuDetails = skuDetails;
        }
    }

    /**
     * Price per coin in currency units, from the store price in micros. For example, 4990000
     * micros for 100 coins is 4.99 / 100 = 0.0499.
     */
    private float getUnitPrice(SkuDetails skuDetails, int coinCount) {
        return (skuDetails.getPriceMicros() / 1000000f) / (float) coinCount;
    }

    /**
     * Does nothing when the item, its badge type or amount, or the reference item is null, leaving
     * the label as it was. Type 3 shows a percent saving against the reference item, type 2 the
     * best-value label and type 4 the available label. Any other type, or type 3 without enough
     * SKU details, hides the label.
     */
    private void updateDiscountBadge(CoinItem coinItem, CoinItem preselectItem, ArrayList<SkuDetails> skuDetails, TextView discountTextView, int preselectIndex, int position) {
        if (coinItem != null && coinItem.getBadgeType() != null && coinItem.getCoinAmount() != null && preselectItem != null) {
            if (coinItem.getBadgeType() == 3 && preselectItem.getCoinAmount() != null && skuDetails != null && skuDetails.size() > 0 && skuDetails.size() > preselectIndex && skuDetails.size() > position) {
                discountTextView.setVisibility(View.VISIBLE);
                // Example: the reference item has 100 coins at 990000 micros, so 0.0099 per coin,
                // and this item has 1000 coins at 4990000 micros, so 0.00499 per coin. Then 0.499
                // / 0.0099 = 50.4, cast down to 50, giving 100 - 50 = 50 percent.
                int discountPercent = 100 - (int) ((getUnitPrice(skuDetails.get(position), coinItem.getCoinAmount()) * 100) / getUnitPrice(skuDetails.get(preselectIndex), preselectItem.getCoinAmount()));
                discountTextView.setText(String.format(getString(R.string.view_coin_item_badge_discount), discountPercent));
                discountTextView.bringToFront();
            } else if (coinItem.getBadgeType() == 2) {
                discountTextView.setVisibility(View.VISIBLE);
                discountTextView.setText(R.string.view_coin_item_badge_best_value);
                discountTextView.bringToFront();
            } else if (coinItem.getBadgeType() == 4) {
                discountTextView.setVisibility(View.VISIBLE);
                discountTextView.setText(R.string.view_coin_item_badge_available);
                discountTextView.bringToFront();
            } else {
                discountTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * -1 leaves the current selection unchanged. Any other value indexes skuIds, so adapter
     * positions pick the matching SKU only while rows and skuIds line up.
     */
    private void selectSku(int skuPosition) {
        if (skuPosition != -1 && skuIds != null && skuIds.get(skuPosition) != null) {
            selectedSku = skuIds.get(skuPosition);
            AppUtils.logDebug(TAG, "SKU_COIN - " + selectedSku);
        }
    }

    /**
     * Only the Continue button is routed here; row taps use their own listeners in the adapter.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonPurchaseContinue) {
            startPurchase();
        }
    }

    /**
     * Also hides the loading indicator, and reads the coin count from the current session profile
     * rather than from the userProfile snapshot.
     */
    public void refreshCoinCount() {
        AppUtils.hideLoading();
        AccessToken accessToken = UserSession.get().getUserProfile();
        if (accessToken != null && accessToken.getCoinCount() != null) {
            textViewCoinUserCoinCount.setText(String.valueOf(accessToken.getCoinCount()));
        }
    }
}
