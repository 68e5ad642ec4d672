/*
 * Shows a full-screen dialog that lists coin packages from the session's coin catalog, lets the
 * user pick one and buys it through the in-app billing helper. onCreateView builds two lists from
 * the catalog in the same order (coinItems and skuList), selects the catalog's default sku and
 * fills the list from the cached inventory, or sets up billing when no cache exists. The continue
 * button sets up billing once and then launches the purchase flow. A finished purchase, or any
 * unconsumed purchase the inventory query finds, is reported to the server by reportPurchase, and
 * only after the server confirms the grant is it consumed, the session updated and purchased set,
 * which onDetach hands to the DismissListener. Each async billing callback checks billingHelper
 * for null, because onDestroy disposes of it and clears the field.
 */
package com.galderio.meet.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.CoinCatalog;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.CoinGrantResponse;
import com.galderio.meet.api.CoinItem;
import com.galderio.meet.billing.util.BillingHelper;
import com.galderio.meet.billing.util.BillingResult;
import com.galderio.meet.billing.util.Inventory;
import com.galderio.meet.billing.util.Purchase;
import com.galderio.meet.billing.util.SkuDetails;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class PurchaseCoinFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Used as the log tag for the debug and warning messages here; logTag returns the same value.
     */
    private static final String TAG = PurchaseCoinFragment.class.getSimpleName();

    // GUI
    @BindView(R.id.recycler_view_coin_items)
    RecyclerView recyclerViewCoinItems;
    /**
     * Starts the purchase through onClick and onContinueClicked; bindListeners attaches the
     * listener after ButterKnife has bound the view.
     */
    @BindView(R.id.button_purchase_continue)
    Button buttonPurchaseContinue;
    @BindView(R.id.text_view_coin_purchase_title)
    TextView textViewCoinPurchaseTitle;
    @BindView(R.id.text_view_coin_purchase_desc)
    TextView textViewCoinPurchaseDesc;
    @BindView(R.id.text_view_coin_user_coin_count)
    TextView textViewCoinUserCoinCount;
    /**
     * The gender and message cost views are made visible only when the session's access token
     * carries those costs.
     */
    @BindView(R.id.text_view_gender_cost)
    TextView textViewGenderCost;
    @BindView(R.id.text_view_message_cost)
    TextView textViewMessageCost;

    // Billing
    private BillingHelper billingHelper;
    /**
     * Hash of AppUtils.getPayloadSeed, recomputed in setupBilling and handed to each new
     * BillingHelper.
     */
    private String developerPayload;

    /**
     * Sku of the selected coin item, set by selectSku from the default index or a tapped card;
     * while it is null the continue button does nothing.
     */
    private String sku;

    /**
     * Skus of the catalog items in catalog order; items without a sku are left out, so this list
     * can be shorter than coinItems.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    /**
     * Sku details taken from the cached inventory in skuList order, skipping skus the cache has no
     * details for; the adapter reads them by row position.
     */
    private ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Each non-null catalog item in catalog order; the adapter shows one row per entry.
     */
    private ArrayList<CoinItem> coinItems = new ArrayList<>();

    /**
     * Coin catalog read from UserSession in onCreateView; its id is sent with each purchase
     * report, or null when there is no catalog.
     */
    private CoinCatalog catalog;
    /**
     * Created once, by whichever of loadInventoryFromCache or the inventory query gets there
     * first; later loads only swap in new sku details.
     */
    private CoinItemAdapter adapter;

    /**
     * Latest inventory from the cache or from a successful query; purchaseListener reads the paid
     * price and currency from it.
     */
    private Inventory inventory;
    /**
     * Access token from the session at view creation, used for the initial coin count and the cost
     * texts.
     */
    private AccessToken userInfo;
    // for highlight adapter when auto click item
    private int highlightIndex;
    /**
     * Both indexes come from the catalog only when it carries both; otherwise both are -1, which
     * turns off the default selection and the discount comparison.
     */
    private int defaultIndex;
    /**
     * Given to newInstance and sent unchanged with every purchase report.
     */
    private int mode;
    /**
     * Set from the pageMode argument; updateTexts handles insufficient, default_gift and default,
     * and any other value keeps the layout's own texts.
     */
    private String pageMode = "default";
    /**
     * Set only after the server confirms a coin grant; onDetach reports it to the dismiss
     * listener.
     */
    private boolean purchased;
    private DismissListener dismissListener;

    /**
     * Gather coinItems using catalog object
     *
     * **/
    private void collectCoinItems(){
        // Called once from onCreateView, before selectSku reads skuList. Null items are dropped.
        // For a catalog of three items where the second has no sku, coinItems gets three entries
        // and skuList gets two.
        if(this.catalog != null && this.catalog.getItems() != null && this.catalog.getItems().size() > 0) {
            for (CoinItem item : this.catalog.getItems()) {
                if(item != null) {
                    this.coinItems.add(item);
                    if(item.getSku() != null){
                        this.skuList.add(item.getSku());
                    }
                }
            }
        }
    }

    /**
     * Sets the header texts for the page mode, then the user's coin count and costs. The premium
     * description is chosen when the app config says premium. In default mode the description
     * changes only when the subscription intent factory returns mode 1 for this context; otherwise
     * the layout text stays. Needs bound views, so it runs after ButterKnife.bind.
     */
    private void updateTexts(){
        AppConfig config = AppUtils.getAppConfig(getContext());
        switch (pageMode){
            case "insufficient":
                textViewCoinPurchaseTitle.setText(R.string.text_coin_purchase_title_insufficient_coin);
                textViewCoinPurchaseDesc.setText(R.string.text_coin_purchase_desc_insufficient_coin);
                break;
            case "default_gift":
                if (config != null && config.isPremium()){
                    textViewCoinPurchaseDesc.setText(R.string.text_coin_purchase_desc_premium);
                } else {
                    textViewCoinPurchaseDesc.setText(R.string.text_coin_purchase_desc_default);
                }
                break;
            case "default":
                if (getContext() != null && SubscriptionIntentFactory.getInstance().getMode(getContext()) == 1){
                    if (config != null && config.isPremium()){
                        textViewCoinPurchaseDesc.setText(R.string.text_coin_purchase_desc_premium);
                    } else {
                        textViewCoinPurchaseDesc.setText(R.string.text_coin_purchase_desc_default);
                    }
                }
                break;
        }

        if (userInfo != null){
            if (userInfo.getCoins() != null)
                this.textViewCoinUserCoinCount.setText(String.valueOf(userInfo.getCoins()));

            if (userInfo.getGenderCost() != null){
                textViewGenderCost.setVisibility(View.VISIBLE);
                // The cost is inserted into the localized template with String.format, so the
                // string resource must hold a matching format placeholder.
                textViewGenderCost.setText(String.format(getString(R.string.text_gender_cost), userInfo.getGenderCost()));
            }

            if (userInfo.getMessageCost() != null){
                textViewMessageCost.setVisibility(View.VISIBLE);
                textViewMessageCost.setText(String.format(getString(R.string.text_message_cost), userInfo.getMessageCost()));
            }
        }
    }

    /**
     * Get current selected item's sku. And save it into Sku String
     *
     * @param position
     *        Index of Recyler view items
     * **/
    private void selectSku(int position){
        // A position of -1, used when the catalog has no default index, leaves sku unchanged.
        // Otherwise the chosen sku becomes what the continue button buys and what purchaseListener
        // compares a finished purchase against.
        if(position != -1 && this.skuList != null && this.skuList.get(position) != null){
            sku = this.skuList.get(position);
            AppUtils.logDebug(TAG, "SKU_COIN - " + sku);
        }
    }

    /**
     * Calculate unit-price
     *
     */
    private float getUnitPrice(SkuDetails skuDetails, int amount){
        // Price per coin in the store currency: micros are divided by one million, then by the
        // coin amount. For 4,990,000 micros and 100 coins this gives 4.99 / 100 = 0.0499.
        return (float)skuDetails.getPriceAmountMicros() / 1000000F/ amount;
    }

    /**
     * Show discount before continue purchase
     *
     * @param coinItem
     *        coinItem to show discount
     * **/
    private void showDiscount(
            CoinItem coinItem,
            CoinItem coinItemHighlight,
            ArrayList<SkuDetails> skuDetails,
            TextView discountTextView,
            int highlightIndex, int currentIndex){
        // Picks the badge of a selected row from its label type: 3 shows a discount against the
        // highlighted item, 2 the popular text, 4 the best text, and any other type hides the
        // badge. A type 3 item with no sku details falls through to the hidden case. When the
        // item, its label type or amount, or the highlighted item is missing, the badge is left as
        // it is.
        if (coinItem != null && coinItem.getLabelType() != null && coinItem.getAmount() != null && coinItemHighlight != null){
            if (coinItem.getLabelType() == 3 && coinItemHighlight.getAmount() != null && skuDetails != null && skuDetails.size() > 0) {

                discountTextView.setVisibility(View.VISIBLE);
                // The discount is the percent by which the current unit price falls below the
                // highlighted one. With a current unit price of 0.04 and a highlighted one of
                // 0.05, the ratio is about 80 (the int cast truncates) and the discount about 20.
                // Both indexes read skuDetails by position, so it must line up with coinItems.
                int discount = 100 - (int) (getUnitPrice(skuDetails.get(currentIndex), coinItem.getAmount())
                        * 100 / getUnitPrice(skuDetails.get(highlightIndex), coinItemHighlight.getAmount()));
                // Only positive discounts go through AppUtils.roundDiscount; zero or negative
                // values are shown as computed.
                if(discount > 0){
                    discount = AppUtils.roundDiscount((discount));
                }

                discountTextView.setText(String.format(getString(R.string.discount_upto), discount));
                // bringToFront raises the badge above its siblings in the row layout.
                discountTextView.bringToFront();
            }
            else if (coinItem.getLabelType() == 2){
                discountTextView.setVisibility(View.VISIBLE);
                discountTextView.setText(R.string.text_popular);
                discountTextView.bringToFront();
            }
            else if (coinItem.getLabelType() == 4){
                discountTextView.setVisibility(View.VISIBLE);
                discountTextView.setText(R.string.text_best);
                discountTextView.bringToFront();
            }
            else {
                discountTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Load inventory from Inventory-Cache to know skuDetails and purchase information
     *
     * **/
    private void loadInventoryFromCache(){
        // Fills the list from the inventory cache without contacting billing. With no cached
        // inventory it falls back to setupBilling(false), which queries the store but does not
        // start a purchase. A cached inventory that still holds purchases also triggers
        // setupBilling(false), so the query can report and consume them.
        try {
            Inventory cachedInventory = InventoryCache.getInstance(getActivity()).getInventory();
            if (cachedInventory != null) {
                AppUtils.logWarning(TAG, "Inventory got from cache.");
                inventory = cachedInventory;
                // Each call appends to skuDetailsList in skuList order and skips skus the cache
                // has no details for.
                for (String s : skuList) {
                    if (cachedInventory.getSkuDetails(s) != null) {
                        skuDetailsList.add(cachedInventory.getSkuDetails(s));
                    }
                }
                // The first load creates the adapter with the highlight and default indexes; a
                // later call only hands the adapter the list and redraws it.
                if (adapter == null || skuDetailsList == null){
                    if (skuDetailsList == null || coinItems == null) {
                        if (isAdded()) {
                            AppUtils.showToast(getActivity(), getString(R.string.text_failed_coin), Toast.LENGTH_LONG);
                            if(getFragmentManager() != null){
                                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                            }
                        }
                        return;
                    }
                    adapter = new CoinItemAdapter(coinItems, skuDetailsList, highlightIndex, defaultIndex);
                    recyclerViewCoinItems.setLayoutManager(
                            new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerViewCoinItems.setAdapter(adapter);
                } else {
                    adapter.setSkuDetails(skuDetailsList);
                    adapter.notifyDataSetChanged();
                }
                ArrayList<Purchase> purchases = cachedInventory.getAllPurchases();
                if (purchases != null && purchases.size() > 0) {
                    AppUtils.logWarning(TAG, "Purchase found in saved inventory");
                    setupBilling(false);
                }
            } else {
                setupBilling(false);
            }
        } catch (NullPointerException npe){
            if(isAdded()){
                AppUtils.showToast(getActivity(), getString(R.string.text_failed_coin), Toast.LENGTH_LONG);
                if(getFragmentManager() != null){
                    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Report purchased coin item or another pending items and consume them once coins are granted
     *
     * @param purchase
     *        coinItem to consume
     *
     * **/
    private void reportPurchase(final Purchase purchase, String price, String currency, final boolean forWhom) {
        // Reports one purchase to the server, and only when the server answers success does it
        // consume the purchase and refresh the session. price is the price in micros as a string
        // and currency is the store currency code. forWhom true, used for pending purchases found
        // by the inventory query, keeps the dialog open after a grant; false, used after a fresh
        // purchase, removes it.
        AppUtils.showProgress(getActivity());
        // The pending sku is stored before the request and cleared only on a successful grant.
        AppPreferences.getInstance(getActivity()).setPendingPurchaseSku(sku);
        final Inventory cachedInventory = InventoryCache.getInstance(getActivity()).getInventory();
        // Because the purchase is added to the cached inventory, a failed report leaves it there,
        // and the next loadInventoryFromCache sees it and runs setupBilling(false) to report it
        // again.
        if (cachedInventory != null) {
            cachedInventory.addPurchase(purchase);
        }

        // The catalog id is null when no catalog was loaded; mode is the value given to
        // newInstance.
        ApiClient.getInstance(getActivity()).reportCoinPurchase(
                purchase.getOrderId(),
                purchase.getToken(),
                purchase.getSku(),
                "coin",
                mode,
                (this.catalog == null) ? null : this.catalog.getCatalogId(),
                price,
                currency,
                new ApiClient.ApiCallback2() {
                    @Override
                    public void onError(ApiResponse apiResponse) {
                        // On error the purchase stays unconsumed and in the cache; the server
                        // message is shown when there is one.
                        if (isAdded()) {
                            AppUtils.hideProgress();
                            if (apiResponse != null) {
                                if (apiResponse.getMessage() != null && isAdded()) {
                                    AppUtils.showToast(getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(CoinGrantResponse response) {
                        if (isAdded()) {
                            AppUtils.hideProgress();
                            // A response without a success flag, or with false, only hides the
                            // progress; nothing is consumed or cleared.
                            if (response != null && response.getSuccess() != null) {
                                if (response.getSuccess() == true) {
                                    AppPreferences.getInstance(getActivity()).clearPendingPurchase();
                                    AppPreferences.getInstance(getActivity()).setCoinPurchased(true);
                                    // The purchase is erased from the cache before consuming, so a
                                    // later cache load does not report it again.
                                    if(cachedInventory != null && cachedInventory.getAllPurchases() != null){
                                        cachedInventory.erasePurchase(purchase.getSku());
                                    }
                                    AppUtils.logDebug(logTag(), "We have coins. Consuming them.");
                                    // Consuming starts only after the grant. If another async
                                    // billing operation is running, the consume does not happen
                                    // here and only a log line is written.
                                    try {
                                        billingHelper.consumeAsync(purchase, consumeListener);
                                    } catch (BillingHelper.IabException iae) {
                                        logError("Error consuming coin. Another async operation in progress.");
                                    }
                                    // Each session part is replaced only when the response carries
                                    // it, except the subscription, which is cleared when absent.
                                    if (response.getUser() != null) {
                                        UserSession.getInstance().setUser(response.getUser());
                                    }

                                    if (response.getBalance() != null) {
                                        UserSession.getInstance().setBalance(response.getBalance());
                                    }

                                    if (response.getPricing() != null) {
                                        UserSession.getInstance().setPricing(response.getPricing());
                                    }

                                    if (response.getSubscription() != null){
                                        UserSession.getInstance().setSubscriptionType(response.getSubscription().getType());
                                        UserSession.getInstance().setSubscriptionPlan(response.getSubscription().getPlan());
                                        UserSession.getInstance().setSubscriptionExpiry(response.getSubscription().getExpiry());

                                        if (response.getSubscription() != null)
                                            AppConfig.saveSubscriptionType(response.getSubscription().getType(), getActivity());
                                    } else {
                                        UserSession.getInstance().setSubscriptionType(null);
                                        UserSession.getInstance().setSubscriptionPlan(null);
                                        UserSession.getInstance().setSubscriptionExpiry(null);
                                    }

                                    // The session is updated before refreshCoinCount, which reads
                                    // the coin count back from the session's access token.
                                    AppUtils.refreshUserState(getActivity());

                                    refreshCoinCount(); // update coin shown on this page
                                    purchased = true;
                                    AppUtils.logDebug(logTag(), "End consumption flow.");
                                    // Pending purchases reported with forWhom true stop here so
                                    // the dialog stays open, even when one query reports several
                                    // purchases.
                                    if (forWhom) return;
                                    // Remove fragment
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Billing helper setup method
     *
     * **/
    private void setupBilling(Boolean init) {
        // Creates a new billing helper and starts its asynchronous setup. On success it queries
        // the inventory for skuList, fills the adapter, reports any unconsumed purchases and, only
        // when init is true and none were found, launches the purchase flow. Each failing step
        // shows a toast and removes the dialog while attached. The progress shown here is hidden
        // by the failure paths, the query result or reportPurchase.
        AppUtils.showProgress(getActivity());

        // A fresh payload is derived for each helper and passed to the BillingHelper constructor.
        developerPayload = HashUtils.hash(AppUtils.getPayloadSeed());
        AppUtils.logDebug(TAG, "Creating IAB helper.");
        billingHelper = new BillingHelper(getActivity(), developerPayload);

        billingHelper.setDebugLogging(AppUtils.isDebug());

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        AppUtils.logDebug(TAG, "Starting setup.");
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(logTag(), "Setup finished.");

                if (!result.isSuccess()) {
                    if (isAdded()) {
                        try {
                            CrashReporter.getInstance(getActivity()).report("Purchase Coin S Error: " + result.getResponseCode() + " " + result.getDescription());
                            HashMap<String, Object> parameters = new HashMap<>();
                            parameters.put("desc", result.getDescription());
                            Analytics.getInstance().logEvent(1, parameters);
                        } catch (Exception e){}
                        AppUtils.hideProgress();
                        // The toast shows the billing failure text followed by the helper's
                        // description.
                        String errorDesc = String.format("%s: %s", getString(R.string.text_billing_failed), result.getDescription());
                        AppUtils.showToast(getActivity(), errorDesc, Toast.LENGTH_LONG);
                        logError("Problem setting up in-app billing: " + result);
                        if(getFragmentManager() != null){
                            getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                        }
                    }
                    return;
                }

                // onDestroy sets billingHelper to null, so a setup that finishes after the dialog
                // is gone stops here.
                if (billingHelper == null) return;

                AppUtils.logDebug(logTag(), "Setup successful. Querying inventory.");
                try {
                    // The listener runs later, so each of its branches checks billingHelper and
                    // isAdded before touching the dialog.
                    billingHelper.queryInventoryAsync(true, skuList, null, new BillingHelper.OnInventoryQueryListener() {
                        @Override
                        public void onInventoryQueried(BillingResult result, Inventory inv) {
                            AppUtils.logDebug(logTag(), "Query inventory finished.");

                            if (billingHelper == null) return;

                            if (result.isFailure()) {
                                if (isAdded()) {
                                    try {
                                        CrashReporter.getInstance(getActivity()).report("Purchase Coin Q Error: " + result.getResponseCode() + " " + result.getDescription());
                                        HashMap<String, Object> parameters = new HashMap<>();
                                        parameters.put("desc", result.getDescription());
                                        Analytics.getInstance().logEvent(1, parameters);
                                    } catch (Exception e){}
                                    AppUtils.hideProgress();
                                    AppUtils.showToast(getActivity(), getString(R.string.text_billing_failed), Toast.LENGTH_LONG);
                                    logError("Failed to query inventory: " + result);
                                    if(getFragmentManager() != null){
                                        getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                                    }
                                }
                                return;
                            }

                            if (inv == null){
                                AppUtils.logDebug(logTag(), "Query inventory was unsuccessful.");
                                if(isAdded()) {
                                    AppUtils.hideProgress();
                                    AppUtils.showToast(getActivity(), getString(R.string.text_failed_coin), Toast.LENGTH_LONG);
                                    if(getFragmentManager() != null){
                                        getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                                    }
                                }
                                return;
                            }
                            inventory = inv;
                            AppUtils.logDebug(logTag(), "Query inventory was successful.");

                            // A fresh list replaces the adapter's details instead of appending to
                            // skuDetailsList.
                            ArrayList<SkuDetails> mSkuDetailsList = new ArrayList<>();
                            for (String s : skuList) {
                                if (inv.getSkuDetails(s) != null) {
                                    mSkuDetailsList.add(inv.getSkuDetails(s));
                                }
                            }

                            if (adapter != null) {
                                adapter.setSkuDetails(mSkuDetailsList);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (coinItems == null) {
                                    if (isAdded()) {
                                        AppUtils.hideProgress();
                                        AppUtils.showToast(getActivity(), getString(R.string.text_failed_coin), Toast.LENGTH_LONG);
                                        if(getFragmentManager() != null){
                                            getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                                        }
                                    }
                                    return;
                                }

                                adapter = new CoinItemAdapter(coinItems, mSkuDetailsList, highlightIndex, defaultIndex);
                                recyclerViewCoinItems.setLayoutManager(
                                        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recyclerViewCoinItems.setAdapter(adapter);
                            }
                            AppUtils.hideProgress();

                            final ArrayList<Purchase> purchases = inv.getAllPurchases();

                            // Each unconsumed purchase is reported with its own sku's price and
                            // currency and with forWhom true. When purchases were found the
                            // purchase flow is not launched, even with init true, so the user must
                            // tap continue again.
                            if (purchases != null && purchases.size() > 0) {
                                for (Purchase purchase : purchases) {
                                    AppUtils.logDebug(logTag(), "Last purchase sku: " + purchase.getSku());
                                    reportPurchase(purchase, String.valueOf(inv.getSkuDetails(purchase.getSku()).getPriceAmountMicros()), inv.getSkuDetails(purchase.getSku()).getCurrencyCode(), true);
                                }
                            } else {
                                 if (init) launchPurchaseFlow();
                            }
                        }
                    });
                } catch (Exception e) {
                    if (isAdded()) {
                        AppUtils.showToast(getActivity(), getString(R.string.text_failed_coin), Toast.LENGTH_LONG);
                        if(getFragmentManager() != null){
                            getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the continue button is wired here; item taps are handled inside the adapter.
     */
    private void bindListeners(){
        this.buttonPurchaseContinue.setOnClickListener(this);
    }

    /**
     * Factory taking the mode that goes with every purchase report; the page mode arrives
     * separately through the pageMode argument.
     */
    public static PurchaseCoinFragment newInstance(int mode){
        PurchaseCoinFragment purchaseCoinFragment = new PurchaseCoinFragment();
        purchaseCoinFragment.mode = mode;
        return purchaseCoinFragment;
    }

    /**
     * Method to launch purchase flow
     *
     * **/
    private void launchPurchaseFlow(){
        // Returns without any message while the helper is busy with another async operation, so a
        // tap during a query or consume does nothing.
        if(billingHelper.isAsyncInProgress()){
            return;
        }

        AppUtils.logDebug(TAG, "Launching purchase flow for coin.");
        // A new random UUID is generated for each launch and passed as the last argument to the
        // helper.
        String ssoStatus = UUID.randomUUID().toString();
        try {
            // The result reaches purchaseListener; onActivityResult passes activity results to the
            // helper's handleActivityResult.
            billingHelper.launchPurchaseFlow(
                    getActivity(),
                    sku,
                    10001,
                    purchaseListener, ssoStatus);
        } catch (Exception e) {
            if (isAdded()) {
                AppUtils.hideProgress();
                AppUtils.showToast(getActivity(), getString(R.string.text_failed_coin), Toast.LENGTH_LONG);
                if(getFragmentManager() != null){
                    getFragmentManager().beginTransaction().remove(PurchaseCoinFragment.this).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Called once, when the fragment detaches, with whether a coin grant succeeded while it was
     * shown.
     */
    public interface DismissListener {
        void onDismiss(boolean purchased);
    }

    /**
     * Set by the host before showing the dialog; without a listener the result is dropped.
     */
    public void setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    /**
     * Hides any progress, then shows the coin count from the session's current access token; a
     * missing token or count leaves the old value.
     */
    public void refreshCoinCount(){
        AppUtils.hideProgress();
        AccessToken accessToken = UserSession.getInstance().getAccessToken();
        if (accessToken != null && accessToken.getCoins() != null){
            this.textViewCoinUserCoinCount.setText(String.valueOf(accessToken.getCoins()));
        }
    }

    /**
     * Passes activity results on to the billing helper
     *
     * **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before billing is set up are dropped without calling super. Results
        // the helper does not handle go to the default fragment handling.
        if (billingHelper == null) return;
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            AppUtils.logDebug(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onClick(View v) {
        if(v == this.buttonPurchaseContinue)
            onContinueClicked();
    }

    /**
     * Customizes Dialog before onCreateView runs
     *
     * **/
    @Override
    public Dialog onCreateDialog(Bundle savedInstance){
        // The title feature must be requested before the dialog gets content, so it is done here
        // and not in onStart.
        Dialog dialog = super.onCreateDialog(savedInstance);
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Order matters: ButterKnife binds the views before bindListeners and updateTexts use them,
     * collectCoinItems fills skuList before selectSku reads it, and loadInventoryFromCache needs
     * both lists and the bound recycler view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_purchase_coin, container, false);
        ButterKnife.bind(this,v);

        bindListeners();

        // pageMode stays default unless the arguments carry the key.
        if (getArguments() != null && getArguments().containsKey("pageMode")){
            pageMode = getArguments().getString("pageMode");
        }

        userInfo = UserSession.getInstance().getAccessToken();
        catalog = UserSession.getInstance().getCoinCatalog();

        // Both indexes are taken only when the catalog provides both; if either is missing, both
        // become -1.
        if (catalog != null && catalog.getHighlightIndex() != null && catalog.getDefaultIndex() != null) {
            highlightIndex = catalog.getHighlightIndex();
            defaultIndex = catalog.getDefaultIndex();
        }
        else {
            highlightIndex = -1;
            defaultIndex = -1;
        }

        collectCoinItems();
        // select default item and its sku
        selectSku(defaultIndex);
        // update Gender and its own text
        updateTexts();
        loadInventoryFromCache();

        return v;
    }

    /**
     * Disposes of the helper and nulls the field, which pending billing callbacks check before
     * doing anything. Dispose errors are only printed, so destruction always goes on.
     */
    @Override
    public void onDestroy() {
        AppUtils.logDebug(TAG, "Destroying helper.");
        if (billingHelper != null) {
            try { billingHelper.dispose(); } catch (Exception e){ e.printStackTrace();}
            billingHelper = null;
        }
        AppUtils.hideProgress();
        super.onDestroy();
    }

    /**
     * The dismiss listener runs on detach, so it fires however the dialog went away: removed after
     * a grant, removed after a failure, or closed by the user.
     */
    @Override
    public void onDetach() {
        if (dismissListener != null){
            dismissListener.onDismiss(purchased);
        }
        super.onDetach();
    }

    /**
     * Customize dialog again before showing it up
     *
     * **/
    @Override
    public void onStart() {
        // Runs once the dialog exists: it fills the screen, dims what is behind by half and paints
        // a black window background.
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5F;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.black);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Logs at warning level with a fixed prefix.
     */
    void logError(String message){
        AppUtils.logWarning(TAG, "WhoCoin Error: " + message);
    }

    /**
     * Starts the purchase of the selected coin item,
     * setting up billing first when needed
     * */
    void onContinueClicked() {
      // With no selected sku nothing happens. The first tap creates the helper with init true, so
      // the purchase launches after the inventory query; later taps reuse the helper.
      if (sku != null) {
        if (billingHelper == null) setupBilling(true);
        else launchPurchaseFlow();
      }
    }

    /**
     * Listener that's called when a purchase flow finishes
     */
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        // On failure the inventory is queried again with setupBilling(false), which reports any
        // purchase the store already holds; the already-owned toast appears only when the message
        // text matches exactly. A success for a sku other than the selected one is not reported.
        @Override
        public void onPurchaseFinished(BillingResult result, final Purchase purchase) {
            AppUtils.logDebug(logTag(), "Purchase finished: " + result + ", purchase: " + purchase);
            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) {
                return;
            }

            if (result.isFailure()) {
                logError("Error purchasing: " + result);
                AppUtils.hideProgress();
                if(result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                      AppUtils.showToastResource(getActivity(), R.string.text_failed_item_already_purchased, Toast.LENGTH_SHORT);
                }
                setupBilling(false);
                return;
            }
            AppUtils.logDebug(logTag(), "Purchase successful.");

            if (purchase.getSku().equals(sku)) {
                AppUtils.logDebug(logTag(), String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));
                AppUtils.logDebug(logTag(), "Current purchase sku: " + purchase.getSku());
                // Price and currency come from the inventory's details for the selected sku, so
                // the inventory must have been loaded with that sku; forWhom false closes the
                // dialog after the grant.
                reportPurchase(purchase, String.valueOf(inventory.getSkuDetails(sku).getPriceAmountMicros()), inventory.getSkuDetails(sku).getCurrencyCode(), false);
            }
        }
    };

    /**
     * Listener that is called when 'coins' have been consumed
     */
    BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {
        // Consumption results are only logged, since the coin grant was applied before consuming.
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            AppUtils.logDebug(logTag(), "Consumption finished. Purchase: " + purchase + ", result: " + result);
            // if we were disposed of in the meantime, hide the progress.
            if (billingHelper == null) AppUtils.hideProgress();
        }
    };

    /**
     * Static access to TAG for the anonymous listeners.
     */
    static String logTag(){
        return TAG;
    }

    /**
     * CoinItemAdapter for recyclerview
     *
     */
    private class CoinItemAdapter extends RecyclerView.Adapter<CoinItemAdapter.CoinItemViewHolder>{

        // item list to show
        private ArrayList<CoinItem> coinItems;
        /**
         * Sku details matched to coin items by row position; replaced through setSkuDetails when a
         * newer inventory arrives.
         */
        private ArrayList<SkuDetails> skuDetails;

        // store selected item index
        private int selectedPosition = -1;
        /**
         * Copies of the catalog indexes: highlightIndex is the item each discount is measured
         * against, and defaultIndex is the row shown as selected until the user taps.
         */
        private int highlightIndex, defaultIndex;
        /**
         * Cleared by the first card tap; after that, only selectedPosition decides which row looks
         * selected.
         */
        private boolean autoSelect = true;

        /**
         * Badges for icon indexes 1 to 5; the catalog's icon index is one-based, so index 1 picks
         * the first drawable.
         */
        private int[] iconResIds = {
                R.drawable.ic_badge_1_coin,
                R.drawable.ic_badge_2_coin,
                R.drawable.ic_badge_3_coin,
                R.drawable.ic_badge_4_coin,
                R.drawable.ic_badge_5_coin
        };

        /**
         * Keeps references to the fragment's lists, so later changes to them show after a redraw.
         */
        private CoinItemAdapter(ArrayList<CoinItem> coinItems, ArrayList<SkuDetails> skuDetails, int index, int defaultIndex){
            this.coinItems = coinItems;
            this.skuDetails = skuDetails;
            this.highlightIndex = index;
            this.defaultIndex = defaultIndex;
        }

        @NonNull
        @Override
        public CoinItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CoinItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_catalog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CoinItemViewHolder holder, int position) {
            // Rows are bound from coinItems; skuDetails are read only when the position is within
            // range.
            CoinItem coinItem = coinItems.get(position);
            CoinItem coinItemHighlight = null;
            // With no highlight index there is no comparison item, and showDiscount does nothing.
            if (highlightIndex != -1) {
                coinItemHighlight = coinItems.get(highlightIndex);
            }
            if (coinItem != null && coinItem.getAmount() != null){
                Locale currentLocale = Locale.getDefault();
                // The amount is grouped with the default locale's separator, so 12500 becomes
                // 12,500 in an English locale.
                DecimalFormat decimalFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(currentLocale));
                String coins = decimalFormat.format(coinItem.getAmount());
                holder.amountText.setText(coins);
            }
            // Label type 1 shows the bonus text, any other set type hides it, and a missing type
            // leaves the view as it was.
            if (coinItem != null && coinItem.getLabelType() != null){
                if (coinItem.getLabelType() == 1){
                    holder.bonusText.setVisibility(View.VISIBLE);
                    holder.bonusText.setText(getResources().getString(R.string.text_bonus_item));
                }
                else {
                    holder.bonusText.setVisibility(View.GONE);
                }
            }
            if (coinItem != null && coinItem.getIconIndex() != null){
                Drawable iconDrawable = getResources().getDrawable(iconResIds[coinItem.getIconIndex() - 1]);
                holder.iconView.setImageDrawable(iconDrawable);
                holder.iconView.setVisibility(View.VISIBLE);
            }
            else {
                holder.iconView.setVisibility(View.GONE);
            }
            // The title is set only when details exist for this position; otherwise it is left
            // unchanged.
            if (skuDetails != null && skuDetails.size() > 0 && position < skuDetails.size() &&
                    skuDetails.get(position) != null && skuDetails.get(position).getTitle() != null){
                holder.titleText.setText(skuDetails.get(position).getTitle());
            }
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap ends the default auto-selection, records the new sku and position, and
                    // rebinds every row so the old selection loses its background and badge.
                    if (adapter != null) adapter.autoSelect = false;
                    selectSku(holder.getAdapterPosition());
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            if (getActivity() != null) {
                // Rows that are not selected hide the badge and use the normal background; this
                // runs before the default-item block, which may override it.
                if (selectedPosition == position) {
                    holder.rootLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.bg_coin_catalog_item_selected));
                    showDiscount(coinItem, coinItemHighlight, skuDetails, holder.discountText, highlightIndex, position);
                }
                else {
                    holder.discountText.setVisibility(View.GONE);
                    holder.rootLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                            R.drawable.bg_coin_catalog_item_normal));
                }
            }
            // highlight the default item until the user picks one
            if (getActivity() != null && highlightIndex != -1 && defaultIndex != -1 && defaultIndex == position
                    && autoSelect == true){
                // Runs after the selection branch, so while autoSelect is on, the default row gets
                // the selected look and badge even though selectedPosition is still -1; it also
                // needs a highlight index.
                holder.rootLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_coin_catalog_item_selected));
                showDiscount(coinItem, coinItemHighlight, skuDetails, holder.discountText, highlightIndex, position);
            }
        }

        @Override
        public int getItemCount() {
            // A null item list gives an empty list.
            return coinItems == null ? 0 : coinItems.size();
        }

        /**
         * Callers must call notifyDataSetChanged afterwards, as both loaders do.
         */
        public void setSkuDetails(ArrayList<SkuDetails> skuDetails){
            this.skuDetails = skuDetails;
        }

        /**
         * Holds the views of one catalog row, looked up once per created view.
         */
        public class CoinItemViewHolder extends RecyclerView.ViewHolder{

            private CardView cardView;
            private ConstraintLayout rootLayout;
            private TextView amountText;
            private TextView bonusText;
            private TextView titleText;
            private TextView discountText;
            private ImageView iconView;

            private CoinItemViewHolder(@NonNull View itemView) {
                super(itemView);
                amountText = itemView.findViewById(R.id.text_item_catalog_amount);
                bonusText = itemView.findViewById(R.id.text_item_catalog_bonus);
                titleText = itemView.findViewById(R.id.text_item_catalog_title);
                iconView = itemView.findViewById(R.id.image_item_coin_catalog_icon);
                discountText = itemView.findViewById(R.id.text_item_catalog_discount);
                cardView = itemView.findViewById(R.id.card_view_item_catalog_root);
                rootLayout = itemView.findViewById(R.id.root_layout_item_catalog);
            }
        }
    }
}
