/*
 * Shows a full-screen dialog that lists coin packs and coin subscriptions and runs their purchase
 * through an IabHelper billing wrapper, with an optional hybrid purchase bottom sheet in front of
 * it. onCreateView takes the coin offer from the shared coin info, builds the product and SKU
 * lists, picks the preselected SKU and calls startIAP. startIAP fills the list from a cached
 * inventory, or calls initIAB to set up billing and query the store. A tap on continue goes
 * through purchaseClicked and onCoinPurchaseClicked to the bottom sheet or to
 * triggerGooglePurchase. The billing callback hands each result to verifyInappPurchase or
 * verifySubscriptionPurchase, which report it to the server, refresh coinInfoManager and usually
 * remove the fragment; onDetach then tells the close listener whether any path set
 * isPurchaseSuccessful.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivityPurchaseCoinBinding;
import com.lordavex.who.databinding.ListitemPurchaseCoinBinding;
import com.lordavex.who.hybrid.HybridPurchaseInfo;
import com.lordavex.who.model.response.SpecialOfferData;
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class PurchaseCoinFragment extends Hilt_PurchaseCoinFragment implements View.OnClickListener {

    private static final String TAG = "PurchaseCoinFragment";

    /**
     * Stays null until SKU details are known from the cached inventory or the store query;
     * onCoinPurchaseClicked and the query callback both check it before use.
     */
    private PurchaseCoinFragment.CoinPurchaseAdapter adapter;
    /**
     * Every non-null SKU from the offer, in offer order; setSelectedItemCoin indexes it by row
     * position, so positions line up with products only while every product carries a SKU.
     */
    private final ArrayList<String> allSKUs = new ArrayList<>();
    /**
     * allInAppSKUs and allSubSKUs split allSKUs by isSubscription; the split picks the launch flow
     * in triggerGooglePurchase and the price format in onBindViewHolder.
     */
    private final ArrayList<String> allInAppSKUs = new ArrayList<>();
    private final ArrayList<String> allSubSKUs = new ArrayList<>();
    /**
     * Filled only by startIAP from the cached inventory, in allSKUs order with unknown SKUs
     * skipped; onCoinPurchaseClicked reads the selected row's details from here for the hybrid
     * sheet.
     */
    private final ArrayList<SkuDetails> purchaseCoinProductSkuDetails = new ArrayList<>();
    /**
     * Same list object is handed to the adapter, so rows follow the order in which setProductSKUs
     * added products.
     */
    private final ArrayList<APIPurchaseProducts> products = new ArrayList<>();

    private ActivityPurchaseCoinBinding binding;

    /**
     * Last inventory taken from the cache or from the store query; the purchase callback and
     * verifySubscriptionPurchase read SKU prices from it.
     */
    private Inventory currentInventory;

    private PurchaseCoinFragment.PurchaseCoinCloseListener closeListener;

    /**
     * Offer taken from the coin info snapshot in onCreateView; its meta id goes to every server
     * call and to HybridPurchaseInfo, or null when there is no offer.
     */
    private APICoinOffer coinOffer;
    /**
     * Both indexes are -1 when the offer or either index is missing; -1 equals
     * RecyclerView.NO_POSITION, which getSelectedIndex relies on.
     */
    private int baseOfferIndex;
    private int selectedOfferIndex;

    /**
     * Overwritten from the "pageMode" argument in onCreateView and read once by setPurchaseUI to
     * choose the title and description texts.
     */
    private String pageMode = "default";

    /**
     * Request code given to both launch flows so the billing result can be told apart from other
     * activity results.
     */
    private static final int RC_REQUEST = 10001;
    /**
     * Null until initIAB runs and set back to null in onDestroy; the billing callbacks check it to
     * stop once the helper is disposed.
     */
    private IabHelper mHelper;
    /**
     * Decrypted in initIAB just before it is passed to the IabHelper constructor.
     */
    private String base64EncodedPublicKey;

    @Inject
    APIABManager apiAbManager;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    KeyValueStorage keyValueStorage;
    /**
     * Holds the cached Inventory that startIAP reads first and that verifyInappPurchase adds
     * purchases to and erases them from.
     */
    @Inject
    PurchaseDataManager purchaseDataManager;
    /**
     * SKU of the currently selected row, set only through setSelectedItemCoin; while it is null
     * purchaseClicked does nothing, and the purchase callback ignores purchases of any other SKU.
     */
    private String SKU_COIN;
    /**
     * Passed from verifyInappPurchase to mConsumeFinishedListener: when true the consume end only
     * resets the flag, when false it closes the fragment.
     */
    private boolean isRestoration;
    /**
     * Snapshot of the shared coin info taken in onCreateView; setPurchaseUI shows its count and
     * costs, while updateUI later reads the live value from coinInfoManager.
     */
    private APICoinInfo coinInfo;

    /**
     * Set only by newInstance and sent unchanged with each server purchase call and
     * HybridPurchaseInfo.
     */
    private int pageFrom;

    @Inject
    AppSessionManager appSessionManager;
    @Inject
    API repository;
    /**
     * Shared store for coin info and allowances; onCreateView and updateUI read it, and every
     * verified purchase writes it.
     */
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    DiagnosticManager diagnosticManager;

    /**
     * Source of the current special offer; checkIfSpecialOfferAvailable and setOnSpecialOfferClick
     * both read getCurrentOffer from it.
     */
    @Inject
    SpecialOfferPromotionHelper specialOfferPromotionHelper;

    /**
     * Kept so its close callbacks stay bound to this fragment while the sheet is open.
     */
    private CoinGainsBottomSheetDialog coinGainsBottomSheetDialog;
    /**
     * Set by the in-app and subscription success paths and by the hybrid sheet's completion;
     * onDetach reports it to closeListener.
     */
    private boolean isPurchaseSuccessful;
    /**
     * The banner is shown only when the helper reports a coin offer and also holds a current
     * offer. Its first callback opens the stripe-only purchase sheet through
     * setOnSpecialOfferClick and its second clears the helper's offer; both return null for the
     * Kotlin function types initView takes.
     */
    private void checkIfSpecialOfferAvailable() {
        SpecialOfferData currentOffer = specialOfferPromotionHelper.getCurrentOffer();

        if (specialOfferPromotionHelper.isCoinOffer() && currentOffer != null) {
            this.binding.specialOfferBanner.setVisibility(View.VISIBLE);

            this.binding.specialOfferBanner.initView(currentOffer, () -> {
                setOnSpecialOfferClick();
                return null;
            }, () -> {
                specialOfferPromotionHelper.clear();
                return null;
            });
        } else {
            this.binding.specialOfferBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a subscription period such as "P6M" into months: the leading 'P' is dropped, the first
     * digit is parsed and is multiplied by 12 when the last character is 'Y'. For example "P6M"
     * gives "6M" and so 6, and "P1Y" gives "1Y" and so 1 × 12 = 12. A non-digit first character
     * raises NumberFormatException, which this method does not catch.
     */
    private int getBillingPeriodInMonths(SkuDetails skuDetails) {
        try {
            String numericStrMonth = skuDetails.getSubscriptionPeriod().substring(1);
            int res = Integer.parseInt(String.valueOf(numericStrMonth.charAt(0)));

            String last = String.valueOf(numericStrMonth.charAt(numericStrMonth.length() - 1));

            if (last.equals("Y"))
                res *= 12;

            return res;

        } catch (StringIndexOutOfBoundsException ex) {
            try {
                FirebaseCrashlytics.getInstance().log("sku id: " + skuDetails.getSku());
                Timber.e(ex);
            } catch (Exception ignore) {
            }

            // Fallback reads the SKU name instead: "12month" gives 12, "6month" gives 6, any other
            // SKU containing "month" gives 1, and a SKU without "month" throws
            // IllegalArgumentException to the row binding that called it.
            if (!skuDetails.getSku().contains("month")) {
                throw new IllegalArgumentException();
            } else {
                if (skuDetails.getSku().contains("12month")) {
                    return 12;
                } else if (skuDetails.getSku().contains("6month")) {
                    return 6;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Price per coin in currency units: micros divided by one million, then by the coin amount.
     * For example 4990000 micros for 500 coins gives 4.99 / 500 ≈ 0.00998. An amount of zero gives
     * Infinity, because the division is done in float.
     */
    private float getDividedPrice(SkuDetails purchasedSku, int amount) {
        return (purchasedSku.getPriceAmountMicros() / 1000000f) / (amount);
    }

    /**
     * Creates the billing helper, sets it up and queries the inventory, all asynchronously. The
     * progress dialog shown here is dismissed on every failure path and after the list is filled.
     * When actWithPurchase is true and the query finds no owned purchases, the flow continues
     * straight into onCoinPurchaseClicked; purchaseClicked uses this when billing was never set
     * up.
     */
    private void initIAB(Boolean actWithPurchase) {
        // decode the public key and store it in base64EncodedPublicKey
        GenericProgressDialog.INSTANCE.show(getContext());
        this.base64EncodedPublicKey = XORCrypt.decrypt(GooglePlayServicesExtensionsKt.getIapPublicKey());

        Timber.d("Creating IAB helper.");
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Timber.d("Starting setup.");
        // Each failure path below logs, dismisses the progress dialog, toasts and removes this
        // fragment with commitAllowingStateLoss, because the callback can arrive after the host
        // has saved its state.
        mHelper.startSetup(result -> {
            Timber.d("Setup finished.");

            // Failures are only reported while the fragment is attached; a detached fragment just
            // returns.
            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                if (isAdded()) {
                    try {
                        // The Crashlytics message and the diagnostic entry are wrapped in
                        // try/catch so a logging error cannot stop the toast and the removal.
                        analyticsManager.logCrashlyticsMessage("Purchase Coin S Error: " + result.getResponse() + " " + result.getMessage());
                        HashMap<String, String> extraInfo = new HashMap<>();
                        extraInfo.put("desc", result.getMessage());
                        diagnosticManager.logDiagnostic(1, extraInfo);
                    } catch (Exception ignore) {
                    }
                    GenericProgressDialog.INSTANCE.dismiss();
                    ContextExtensionKt.showToast(getContext(), String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), null, Toast.LENGTH_LONG);
                    complain("Problem setting up in-app billing: " + result);
                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction()
                                .remove(this)
                                .commitAllowingStateLoss();
                    }
                }

                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null || mHelper.isDisposed()) return;


            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            Timber.d("Setup successful. Querying inventory.");

            try {
                // The subscription list goes as null when no subscription SKU exists; an exception
                // thrown while starting the query is caught at the end and closes the fragment.
                mHelper.queryInventoryAsync(true, allInAppSKUs, allSubSKUs.size() > 0 ? allSubSKUs: null,
                    (result1, inventory) -> {
                        Timber.d("Query inventory finished.");
                        // mHelper becomes null in onDestroy, so a result arriving after
                        // destruction is dropped here.
                        if (mHelper == null) return;

                        // Is it a failure?
                        if (result1.isFailure()) {
                            if (isAdded()) {
                                try {
                                    analyticsManager.logCrashlyticsMessage("Purchase Coin Q Error: " + result1.getResponse() + " " + result1.getMessage());
                                    HashMap<String, String> extraInfo = new HashMap<>();
                                    extraInfo.put("desc", result1.getMessage());
                                    diagnosticManager.logDiagnostic(1, extraInfo);
                                } catch (Exception ignore) {
                                }
                                GenericProgressDialog.INSTANCE.dismiss();
                                ContextExtensionKt.showToast(getContext(), getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
                                complain("Failed to query inventory: " + result1);
                                if (getFragmentManager() != null) {
                                    getFragmentManager().beginTransaction()
                                            .remove(this)
                                            .commitAllowingStateLoss();
                                }
                            }

                            return;
                        }

                        // A successful result with no inventory is treated like a failure:
                        // progress dismissed, short toast, fragment removed.
                        if (inventory == null) {
                            Timber.d("Query inventory was unsuccessful.");
                            if (isAdded()) {
                                GenericProgressDialog.INSTANCE.dismiss();
                                ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                                if (getFragmentManager() != null) {
                                    getFragmentManager().beginTransaction()
                                            .remove(this)
                                            .commitAllowingStateLoss();
                                }
                            }

                            return;
                        }

                        // keep the queried inventory
                        currentInventory = inventory;

                        Timber.d("Query inventory was successful.");
                        // Details are collected in allSKUs order, skipping SKUs the store returned
                        // nothing for, so list positions shift against products when a SKU is
                        // unknown.
                        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                        for (String sku: allSKUs) {
                            if (inventory.getSkuDetails(sku) != null)
                                skuDetailsList.add(inventory.getSkuDetails(sku));
                        }

                        // Only the adapter receives this fresh list; purchaseCoinProductSkuDetails
                        // keeps whatever startIAP put there from the cache.
                        if (adapter != null) {
                            adapter.setNewData(skuDetailsList);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (products == null) {
                                if (isAdded()) {
                                    GenericProgressDialog.INSTANCE.dismiss();
                                    ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().beginTransaction()
                                                .remove(this)
                                                .commitAllowingStateLoss();
                                    }
                                }

                                return;
                            }

                            // First build of the list when startIAP had no cached inventory to
                            // build it from.
                            adapter = new PurchaseCoinFragment.CoinPurchaseAdapter(products, skuDetailsList, baseOfferIndex, selectedOfferIndex);
                            binding.recyclerViewCoinItems.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recyclerViewCoinItems.setAdapter(adapter);
                        }

                        GenericProgressDialog.INSTANCE.dismiss();

                        // An active subscription to one of this offer's SKUs is re-sent to the
                        // server with isNewSubscriptionPurchase false, so its success path
                        // refreshes state without closing the fragment.
                        if (inventory.getSubscriptionPurchase() != null && allSubSKUs.contains(inventory.getSubscriptionPurchase().getSku())) {
                            verifySubscriptionPurchase(false, inventory.getSubscriptionPurchase());
                        }

                        // Every owned in-app purchase is re-verified as a restoration, so
                        // consumption keeps the fragment open. Each owned SKU must have details in
                        // this inventory, because its price micros and currency are read without a
                        // null check.
                        ArrayList<Purchase> purchaseList = inventory.getAllPurchases();

                        if (purchaseList != null && purchaseList.size() > 0) {
                            for (Purchase purchase : purchaseList) {
                                Timber.d("Last purchase sku: " + purchase.getSku());
                                verifyInappPurchase(
                                        purchase,
                                        String.valueOf(inventory.getSkuDetails(purchase.getSku()).getPriceAmountMicros()),
                                        inventory.getSkuDetails(purchase.getSku()).getPriceCurrencyCode(),
                                        true
                                );
                            }
                        } else if (actWithPurchase) {
                            onCoinPurchaseClicked();
                        }
                });
            } catch (Exception e) {
                if (isAdded()) {
                    ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction()
                                .remove(this)
                                .commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    /**
     * Only the continue button is wired here; row taps are set in onBindViewHolder.
     */
    private void initOnClicks() {
        binding.buttonPurchaseContinue.setOnClickListener(this);
    }

    /**
     * pageFrom is assigned directly on the new instance rather than through arguments.
     */
    public static PurchaseCoinFragment newInstance(int pageFrom) {
        PurchaseCoinFragment fragment = new PurchaseCoinFragment();
        fragment.pageFrom = pageFrom;
        return fragment;
    }

    /**
     * The hybrid bottom sheet is used only when the adapter exists, the selected index is inside
     * products, that product is non-null and cached SKU details exist. It also needs the product's
     * stripe price, a purchase URL in the welcome settings and non-null details for that row. Any
     * missing piece falls back to the direct store purchase.
     */
    private void onCoinPurchaseClicked() {
        if (this.adapter != null
                && this.products != null
                && this.products.size() > this.adapter.getSelectedIndex()
                && this.products.get(this.adapter.getSelectedIndex()) != null
                && this.purchaseCoinProductSkuDetails.size() > 0) {
            APIPurchaseProducts product = this.products.get(this.adapter.getSelectedIndex());
            APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();

            SkuDetails purchasedSku = this.purchaseCoinProductSkuDetails.get(this.adapter.getSelectedIndex());

            if (product == null || product.getStripePrice() == null || welcomeSettings == null || welcomeSettings.getPurchaseUrl() == null || purchasedSku == null) {
                triggerGooglePurchase();
                return;
            }

            // The sheet reads the purchase page from "url" and the product, store details, offer
            // meta id and pageFrom from "hpi".
            Bundle purchaseBottomSheetBundle = new Bundle();
            purchaseBottomSheetBundle.putString("url", welcomeSettings.getPurchaseUrl());
            purchaseBottomSheetBundle.putSerializable("hpi",
                    HybridPurchaseInfo
                            .create(product, purchasedSku,
                                    (this.coinOffer != null) ? coinOffer.getMetaId() : null,
                                    pageFrom));


            coinGainsBottomSheetDialog = CoinGainsBottomSheetDialog.newInstance(purchaseBottomSheetBundle);
            // onPurchaseTriggered means the user chose the store inside the sheet, so the normal
            // store flow starts. onClosed with true means the sheet finished a purchase itself,
            // and onPurchaseCompleted then runs on the UI thread.
            coinGainsBottomSheetDialog.setOnDialogFragmentClosed(new CoinGainsBottomSheetDialog.OnDialogFragmentClosed() {
                @Override
                public void onPurchaseTriggered(String paymentProvider) {
                    if (isAdded() && getActivity() != null) {
                        triggerGooglePurchase();
                    }
                }

                @Override
                public void onClosed(Boolean isTokenPurchased) {
                    if (isAdded() && getActivity() != null && isTokenPurchased) {
                        getActivity().runOnUiThread(this::onPurchaseCompleted);
                    }
                }

                // Refreshes the coin count, marks success for onDetach and removes this fragment.
                private void onPurchaseCompleted() {
                    updateUI();
                    isPurchaseSuccessful = true;

                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction()
                                .remove(PurchaseCoinFragment.this)
                                .commitAllowingStateLoss();
                    }
                }
            });

            // showNow adds the sheet synchronously, so it is on screen before this method returns.
            coinGainsBottomSheetDialog.showNow(getFragmentManager(), "coinGainsBottomSheetDialog");
        } else triggerGooglePurchase();
    }

    /**
     * Opens the stripe-only purchase sheet for the promoted offer, whose SpecialOfferData is used
     * as an APIPurchaseProducts here. It returns silently when the offer or any stripe price field
     * is missing, or when there is no purchase URL. The price goes into HybridPurchaseInfo
     * multiplied by 100 twice, so 4.99 becomes 49900.0, next to a currency-formatted display
     * string.
     */
    private void setOnSpecialOfferClick() {
        APIPurchaseProducts product = specialOfferPromotionHelper.getCurrentOffer();

        if (product == null || product.getStripePrice() == null || product.getStripePrice().getPrice() == null ||
                product.getStripePrice().getPrice() == null || product.getStripePrice().getCurrency() == null)
            return;

        HybridPurchaseInfo purchaseInfo = new HybridPurchaseInfo(
                product.getSku(),
                product.getStripePrice().getPrice() * 100.0 * 100.0,
                product.getStripePrice().getCurrency(),
                product.getAmount(),
                FormatExtensionsKt.formatCurrency(product.getStripePrice().getPrice(),
                        product.getStripePrice().getCurrency(),
                        true),
                null,
                null,
                30);

        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();

        if (welcomeSettings == null || welcomeSettings.getPurchaseUrl() == null)
            return;

        Bundle purchaseBottomSheetBundle = new Bundle();
        purchaseBottomSheetBundle.putString("url", welcomeSettings.getPurchaseUrl());
        // "use_only_stripe" tells the hybrid sheet to skip any store option.
        purchaseBottomSheetBundle.putBoolean("use_only_stripe", true);
        purchaseBottomSheetBundle.putSerializable("hpi",
                purchaseInfo);

        NavigationExtensionKt.showHybridPurchaseDialogFromUrl(getParentFragmentManager(), null, null, 30, purchaseBottomSheetBundle);
    }

    /**
     * Fills products and the three SKU lists from the coin offer. Null products are skipped; a
     * product without a SKU still becomes a row but joins no SKU list. The lists are never
     * cleared, so this must run only once, as onCreateView does.
     */
    private void setProductSKUs() {
        if (this.coinOffer != null && this.coinOffer.getProducts() != null && this.coinOffer.getProducts().size() > 0) {
            for (APIPurchaseProducts temp: this.coinOffer.getProducts()) {
                if (temp != null) {
                    products.add(temp);
                    if (temp.getSku() != null)  {
                        allSKUs.add(temp.getSku());
                        if (temp.isSubscription())
                            allSubSKUs.add(temp.getSku());
                        else allInAppSKUs.add(temp.getSku());
                    }
                }
            }
        }
    }

    /**
     * pageMode "insufficient" sets both the title and the description. "default_gift" swaps the
     * description based on isIgnorePopularityUi, and "default" does the same only for subscription
     * variant 1. Any other mode keeps the layout's own texts.
     */
    private void setPurchaseUI() {
        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        switch (pageMode) {
            case "insufficient":
                this.binding.textviewCoinPurchaseTitle.setText(R.string.insufficient_coin_text_upper);
                this.binding.textviewCoinPurchaseDesc.setText(R.string.insufficient_coin_text_desc);
                break;
            case "default_gift":
                if (welcomeSettings != null && welcomeSettings.isIgnorePopularityUi())
                    this.binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc_ignore_popular_ui);
                else this.binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc);
                break;
            case "default":
                if (getContext() != null && apiAbManager.getSubscriptionVariant(getContext()) == 1) {
                    if (welcomeSettings != null && welcomeSettings.isIgnorePopularityUi())
                        this.binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc_ignore_popular_ui);
                    else this.binding.textviewCoinPurchaseDesc.setText(R.string.coin_purchase_popular_gift_desc);
                }
                break;
        }

        // The coin count and each cost line are shown only when the snapshot holds that value; the
        // cost views stay in their layout state otherwise.
        if (this.coinInfo != null) {
            if (this.coinInfo.getCoins() != null)
                this.binding.textViewCoinUserCoinCount.setText(FormatExtensionsKt.formatNumber(this.coinInfo.getCoins()));
            if (this.coinInfo.getMatchCost() != null) {
                this.binding.textViewGenderCost.setVisibility(View.VISIBLE);
                this.binding.textViewGenderCost.setText(String.format(getString(R.string.gender_selection_coin_cost), this.coinInfo.getMatchCost()));
            }
            if (this.coinInfo.getMessageCost() != null) {
                this.binding.textViewMessageCost.setVisibility(View.VISIBLE);
                this.binding.textViewMessageCost.setText(String.format(getString(R.string.send_message_coin_cost), this.coinInfo.getMessageCost()));
            }
        }
    }

    /**
     * Maps a row index to SKU_COIN; for example index 2 over SKUs [a, b, c] selects "c". An index
     * of -1, from a missing offer or from a row with no adapter position, leaves SKU_COIN
     * unchanged. An index at or past allSKUs' size throws IndexOutOfBoundsException.
     */
    private void setSelectedItemCoin(int selectedOfferIndex) {
        if (selectedOfferIndex != -1 && this.allSKUs != null && this.allSKUs.get(selectedOfferIndex) != null) {
            this.SKU_COIN = this.allSKUs.get(selectedOfferIndex);
            Timber.d("SKU_COIN - " + SKU_COIN);
        }
    }

    /**
     * Sets the badge above a selected row from the product tag: 3 shows a discount against the
     * base offer, 2 and 4 show the first-time and one-time offer strings, and other tags hide it.
     * When the product, its tag, its amount or the base product is null, the view is left
     * untouched.
     */
    private void showSpecialOfferOrDiscountRate(APIPurchaseProducts purchaseProduct, APIPurchaseProducts baseProduct, ArrayList<SkuDetails> skuDetails,
                                                @NonNull WhoTextView textView, int baseOfferIndex, int position) {
        if (purchaseProduct != null && purchaseProduct.getTag() != null && purchaseProduct.getAmount() != null && baseProduct != null) {

            // Tag 3 reads details at position and at baseOfferIndex directly, so both indexes must
            // be inside skuDetails.
            if (purchaseProduct.getTag() == 3 && baseProduct.getAmount() != null && skuDetails != null && skuDetails.size() > 0) {
                textView.setVisibility(View.VISIBLE);
                // discount of this product's price per coin relative to the base offer's price per coin
                float skuPrice = getDividedPrice(skuDetails.get(position), purchaseProduct.getAmount());
                float baseSkuPrice = getDividedPrice(skuDetails.get(baseOfferIndex), baseProduct.getAmount());

                // Per-coin price as a percent of the base price, subtracted from 100. For example
                // 9.99 for 1200 coins against 0.99 for 100 coins gives 0.008325 × 100 / 0.0099 ≈
                // 84.09, cast to 84, so 16. Only a positive rate goes through roundToNearestFive.
                int resultDiscountRate = 100 - (int) ((skuPrice * 100) / baseSkuPrice);
                if (resultDiscountRate > 0)
                    resultDiscountRate = FormatExtensionsKt.roundToNearestFive(resultDiscountRate);
                textView.setText(String.format(getString(R.string.purchase_discount_rate_text), resultDiscountRate));
                textView.bringToFront();

            } else if (purchaseProduct.getTag() == 2) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.special_offer_only_first_time);

                textView.bringToFront();

            } else if (purchaseProduct.getTag() == 4) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.special_offer_one_time_offer);

                textView.bringToFront();
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries the cached inventory first so the list can be shown without contacting the store. In
     * that case the details and adapter are built from the cache and mHelper stays null until
     * purchaseClicked calls initIAB(true). When there is no cache, or the cache holds purchases,
     * initIAB(false) sets billing up and re-queries so those purchases get verified.
     */
    private void startIAP() {
        try {
            Inventory restoredInventory = this.purchaseDataManager.getInventory();

            if (restoredInventory != null) {
                Timber.w("Inventory got from cache.");

                this.currentInventory = restoredInventory;

                    for (String sku: allSKUs) {
                        if (restoredInventory.getSkuDetails(sku) != null)
                            this.purchaseCoinProductSkuDetails.add(restoredInventory.getSkuDetails(sku));
                    }

                if (adapter != null && this.purchaseCoinProductSkuDetails != null) {
                    adapter.setNewData(this.purchaseCoinProductSkuDetails);
                    adapter.notifyDataSetChanged();

                } else if (this.purchaseCoinProductSkuDetails != null && this.products != null) {
                     adapter = new CoinPurchaseAdapter(this.products, this.purchaseCoinProductSkuDetails, baseOfferIndex, selectedOfferIndex);
                    binding.recyclerViewCoinItems.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    binding.recyclerViewCoinItems.setAdapter(adapter);

                } else {
                    if (isAdded()) {
                        ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                        if (getFragmentManager() != null) {
                            getFragmentManager().beginTransaction()
                                    .remove(this)
                                    .commitAllowingStateLoss();
                        }
                    }

                    return;
                }

                // A cached active subscription to one of this offer's SKUs is re-sent to the
                // server without closing the fragment.
                if (restoredInventory.getSubscriptionPurchase() != null && this.allSubSKUs.contains(restoredInventory.getSubscriptionPurchase().getSku())) {
                    verifySubscriptionPurchase(false, restoredInventory.getSubscriptionPurchase());
                }

                ArrayList<Purchase> purchaseList = restoredInventory.getAllPurchases();

                // Cached purchases are not verified from the cache itself; the fresh query in
                // initIAB verifies them.
                if (purchaseList != null && purchaseList.size() > 0) {
                    Timber.w("Purchase found in saved inventory");
                    initIAB(false);
                }

            } else initIAB(false);

        } catch (NullPointerException ex) {
            if (isAdded()) {
                ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction()
                            .remove(this)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Starts the store purchase for SKU_COIN, and mHelper must already exist. While another helper
     * operation runs, the call returns silently. Each launch gets a fresh random request ID,
     * subscription SKUs go through the subscription flow, and the result comes back in
     * mPurchaseFinishedListener.
     */
    private void triggerGooglePurchase() {
        String purchaseRequestID = null;

        // Start purchase flow (this brings up the Google UI).
        if (this.mHelper.isAsyncInProgress()) {
            return;
        }

        Timber.d("Launching purchase flow for coin.");

        purchaseRequestID = UUID.randomUUID().toString();
        try {
            if (allSubSKUs.contains(SKU_COIN))
                mHelper.launchSubscriptionPurchaseFlow(getActivity(), SKU_COIN, RC_REQUEST, mPurchaseFinishedListener, purchaseRequestID);
            else mHelper.launchPurchaseFlow(getActivity(), SKU_COIN, RC_REQUEST, mPurchaseFinishedListener, purchaseRequestID);
        } catch (Exception e) {
            if (isAdded()) {
                GenericProgressDialog.INSTANCE.dismiss();
                ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction()
                            .remove(this)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Sends an in-app purchase to the server and, once the server reports success, consumes it
     * locally. value is the price in micros as text, and isRestoration is true for owned purchases
     * found by a query. The purchase is added to the cached inventory before the call and erased
     * only after success, so a failed call leaves it there for startIAP to pick up on the next
     * open.
     */
    private void verifyInappPurchase(Purchase purchase, String value, String priceCurrencyCode, boolean isRestoration) {
        GenericProgressDialog.INSTANCE.show(getContext());

        // Stores the selected SKU_COIN rather than the purchase's own SKU.
        keyValueStorage.setSubscriptionId(this.SKU_COIN);

        Inventory cachedInventory = purchaseDataManager.getInventory();

        if (cachedInventory != null)
            cachedInventory.addPurchase(purchase);

        // The server gets the order id, token and SKU, the fixed type "coin", pageFrom, the offer
        // meta id, and the price with its currency.
        repository.consumeAndroidInappPurchase(purchase.getOrderId(),
                purchase.getToken(),
                purchase.getSku(),
                "coin",
                this.pageFrom,
                (coinOffer != null) ? coinOffer.getMetaId() : null,
                value,
                priceCurrencyCode,
                new API.ConsumeAndroidInappPurchaseListener() {
                @Override
                public void onPurchaseConsumed(@Nullable APIPurchaseConsumeResponse consumeResponse) {
                    if (isAdded() && binding != null) {
                        // Only an explicit true success goes on; a null response or a false or
                        // null success does nothing more in this callback.
                        if (consumeResponse != null && consumeResponse.getSuccess() != null && consumeResponse.getSuccess()) {
                            keyValueStorage.resetSubscriptionStore();
                            keyValueStorage.setCoinPurchaseMade(true);

                            if (cachedInventory != null && cachedInventory.getAllPurchases() != null) {
                                cachedInventory.erasePurchase(purchase.getSku());
                            }

                            // setting match allowance & message allowance info

                            if (consumeResponse.getMatchAllowanceOffer() != null)
                                coinInfoManager.setMatchAllowanceOffer(consumeResponse.getMatchAllowanceOffer());

                            if (consumeResponse.getMessageAllowanceOffer() != null)
                                coinInfoManager.setMessageAllowanceOffer(consumeResponse.getMessageAllowanceOffer());

                            // When the response carries products, coin info and allowances come
                            // from it and are applied to the welcome settings; otherwise both
                            // allowances are cleared.
                            if (consumeResponse.getProducts() != null) {
                                // set coinInfo to singleton via coinInfoManager
                                coinInfoManager.setCoinInfo(consumeResponse.getProducts().getCoinInfo(), 100);
                                // set match allowance to singleton via coinInfoManager
                                coinInfoManager.setMatchAllowance(consumeResponse.getProducts().getMatchAllowance());
                                // set message allowance to singleton via coinInfoManager
                                coinInfoManager.setMessageAllowance(consumeResponse.getProducts().getMessageAllowance());
                                // applying coin info to welcome settings
                                APIWelcomeSettings.applyCoinInfoToSettings(consumeResponse.getProducts().getCoinInfo(), getActivity());
                            } else {
                                coinInfoManager.setMatchAllowance(null);
                                coinInfoManager.setMessageAllowance(null);
                            }

                            if (BuildConfig.APP.isWhoVariant() && getContext() != null) {
                                appSessionManager.getWelcomeSettings().setInitialFreeCoinDepletedCoinOfferRequired(false);
                            }

                            appSessionManager.clearSettingsOverrides();

                            // The coin count is refreshed and success recorded before the local
                            // consume, so a consume error does not hide coins the server has
                            // already credited.
                            updateUI();
                            isPurchaseSuccessful = true;

                            Timber.d("We have coins. Consuming them.");
                            // isRestoration goes into the field because mConsumeFinishedListener
                            // has no other way to learn it. If another helper operation is in
                            // progress, a new purchase closes the fragment here and a restoration
                            // just resets the flag.
                            try {
                                PurchaseCoinFragment.this.isRestoration = isRestoration;
                                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                GenericProgressDialog.INSTANCE.dismiss();
                                complain("Error consuming coin. Another async operation in progress.");
                                Timber.d("End consumption flow.");
                                if (!isRestoration) {
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().beginTransaction()
                                                .remove(PurchaseCoinFragment.this)
                                                .commitAllowingStateLoss();
                                    }

                                } else {
                                    PurchaseCoinFragment.this.isRestoration = false;
                                }
                            }
                        }
                    }
                }


                // The progress dialog is dismissed; a toast appears only when the error carries a
                // message.
                @Override
                public void onError(APIError error) {
                    if (isAdded()) {
                        GenericProgressDialog.INSTANCE.dismiss();
                        if (error != null && error.getMessage() != null && isAdded())
                            ContextExtensionKt.showToast(getContext(), error.getMessage(), null, Toast.LENGTH_SHORT);
                    }
                }
            });
    }

    /**
     * Sends a subscription purchase to the server, then reloads the profile and then the welcome
     * settings, chaining the calls so the progress dialog stays up until the last one ends.
     * isNewSubscriptionPurchase is true from the purchase callback and false for a subscription
     * found in an inventory. Only the new-purchase success path closes the fragment on completion;
     * the reload error paths close it in both cases.
     */
    private void verifySubscriptionPurchase(Boolean isNewSubscriptionPurchase, Purchase purchase) {
        GenericProgressDialog.INSTANCE.show(getContext());

        keyValueStorage.setSubscriptionId(this.SKU_COIN);

        // Details are looked up by SKU_COIN, not by the purchase's SKU, and may be null when no
        // inventory is kept yet.
        SkuDetails skuDetails = this.currentInventory != null ? this.currentInventory.getSkuDetails(this.SKU_COIN) : null;

        repository.updateSubscription(purchase.getOrderId(),
                purchase.getSku(),
                purchase.getToken(),
                purchase.getSignature(),
                this.pageFrom,
                -1,
                (coinOffer != null) ? coinOffer.getMetaId() : null,
                new API.updateSubscriptionListener() {
                @Override
                public void onSubscriptionUpdated(APISubscription subscription) {
                    // Coin info and allowances come from the response extra when present;
                    // otherwise both allowances are cleared.
                    if (subscription.getExtra() != null) {
                        // set coinInfo to singleton via coinInfoManager
                        coinInfoManager.setCoinInfo(subscription.getExtra().getCoinInfo(), 101);
                        // set match allowance to singleton via coinInfoManager
                        coinInfoManager.setMatchAllowance(subscription.getExtra().getMatchAllowance());
                        // set message allowance to singleton via coinInfoManager
                        coinInfoManager.setMessageAllowance(subscription.getExtra().getMessageAllowance());
                        // applying coin info to welcome settings
                        APIWelcomeSettings.applyCoinInfoToSettings(subscription.getExtra().getCoinInfo(), getContext());
                    } else {
                        coinInfoManager.setMatchAllowance(null);
                        coinInfoManager.setMessageAllowance(null);
                    }

                    try {
                        // Analytics and the coin-purchase flag apply only to a new purchase that
                        // the server reports active and whose details are known. The price goes
                        // from micros to units and through a "0.00" format; for example 4990000
                        // becomes 4.99 and then "4.99". Any exception inside is swallowed so the
                        // profile reload still runs.
                        if (isNewSubscriptionPurchase  && skuDetails != null && subscription.isSubActive()) {
                            analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);
                            Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken()));
                            keyValueStorage.setCoinPurchaseMade(true);

                            float priceFlt = ((float) skuDetails.getPriceAmountMicros() / 1000000f);

                            DecimalFormat df = new DecimalFormat("0.00");
                            String priceFormatted = df.format(priceFlt);

                            analyticsManager.logSubscriptionPurchase(purchase.getSku(), purchase.getOrderId(), skuDetails.getPriceCurrencyCode(),
                                    Double.parseDouble(priceFormatted));
                        }
                    } catch (Exception ignore) {}

                    keyValueStorage.resetSubscriptionPurchase();

                    // isDetached is checked before each chained call and inside each callback,
                    // together with binding, so nothing touches a view that is gone.
                    if (!isDetached()) {
                        repository.getSelfProfile(new API.UserProfileListener() {

                            @Override
                            public void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance,
                                                        APIMessageAllowance messageAllowance, APICoinInfo coinInfo,
                                                        boolean multiTurnedOn, boolean preloadChecked, boolean coinInfoLoaded, boolean isFree, APIAccountConnections accountConnections) {
                                if (!isDetached() && binding != null) {
                                    appSessionManager.setUserProfile(userProfile);

                                    coinInfoManager.setMatchAllowance(matchAllowance);

                                    coinInfoManager.setMessageAllowance(messageAllowance);

                                    // set coinInfo to singleton via coinInfoManager
                                    coinInfoManager.setCoinInfo(coinInfo, 102);

                                    coinInfoManager.setMultiTurnedOn(multiTurnedOn);

                                    coinInfoManager.setPreloadChecked(preloadChecked);

                                    coinInfoManager.setCoinInfoLoaded(coinInfoLoaded);

                                    // applying coin info to welcome settings
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, getActivity());

                                    repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                        @Override
                                        public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                                            if (!isDetached() && binding != null) {
                                                // The new welcome settings are applied first, and
                                                // then their coin info and allowance offers
                                                // overwrite the ones the profile call just stored.
                                                appSessionManager.updateWelcomeSettings(welcomeSettings);

                                                if (welcomeSettings != null) {
                                                    // set coinInfo to singleton via coinInfoManager
                                                    coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 103);

                                                    // set match allowance offer to singleton via coinInfoManager
                                                    coinInfoManager.setMatchAllowanceOffer(welcomeSettings.getMatchAllowanceOffer());

                                                    // set message allowance offer to singleton via coinInfoManager
                                                    coinInfoManager.setMessageAllowanceOffer(welcomeSettings.getMessageAllowanceOffer());
                                                }

                                                GenericProgressDialog.INSTANCE.dismiss();
                                                isPurchaseSuccessful = true;
                                                updateUI();

                                                if (isNewSubscriptionPurchase && getFragmentManager() != null) {
                                                    getFragmentManager().beginTransaction()
                                                            .remove(PurchaseCoinFragment.this)
                                                            .commitAllowingStateLoss();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(APIError error) {
                                            if (!isDetached()) {
                                                GenericProgressDialog.INSTANCE.dismiss();
                                                if (getFragmentManager() != null) {
                                                    getFragmentManager().beginTransaction()
                                                            .remove(PurchaseCoinFragment.this)
                                                            .commitAllowingStateLoss();
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(APIError error) {
                                // The subscription update itself succeeded here; only the profile
                                // reload failed, so the fragment is still removed.
                                if (!isDetached()) {
                                    GenericProgressDialog.INSTANCE.dismiss();
                                    Timber.w("updateSubscription:success" + subscription.toString());
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().beginTransaction()
                                                .remove(PurchaseCoinFragment.this)
                                                .commitAllowingStateLoss();
                                    }
                                }
                            }
                        });
                    }
                }

                // The diagnostic code is 3 for a new purchase and 24 for a found one, with null
                // extra info when the error is null. The progress dialog is dismissed only for an
                // error with a non-empty message.
                @Override
                public void onError(APIError error) {
                    try {
                        HashMap<String, String> extraInfo = null;
                        if (error != null) {
                            extraInfo = new HashMap<>();
                            extraInfo.put("desc", error.getMessage());
                        }
                        diagnosticManager.logDiagnostic(isNewSubscriptionPurchase ? 3 : 24, extraInfo);
                    } catch (Exception ignore) {}


                    if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                        if (!isDetached()) {
                            GenericProgressDialog.INSTANCE.dismiss();
                            Timber.w("updateSubscription:error" + error.toString());
                            ContextExtensionKt.showToast(getContext(), error.getMessage(), null, Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
    }

    /**
     * Dismisses the progress dialog and shows the live coin count from coinInfoManager. binding
     * must still be set, that is between onCreateView and onDestroyView.
     */
    public void updateUI() {
        GenericProgressDialog.INSTANCE.dismiss();

        APICoinInfo coinInfo = this.coinInfoManager.getCoinInfo();
        if (coinInfo != null && coinInfo.getCoins() != null) {
            this.binding.textViewCoinUserCoinCount.setText(FormatExtensionsKt.formatNumber(coinInfo.getCoins()));
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {

        // very important:
        Timber.d("Destroying helper.");
        // An exception from dispose is printed and ignored; nulling mHelper afterwards makes every
        // pending billing callback return early.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mHelper = null;
        }

        // very important:
        GenericProgressDialog.INSTANCE.dismiss();
        super.onDestroy();
    }

    /**
     * The title feature has to be requested here, before the dialog gets its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * The order matters: the binding must exist before initOnClicks and startIAP use it. allSKUs
     * must be filled by setProductSKUs before setSelectedItemCoin indexes it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.binding = ActivityPurchaseCoinBinding.inflate(inflater, container, false);

        initOnClicks();


        if (getArguments() != null && getArguments().containsKey("pageMode"))
            pageMode = getArguments().getString("pageMode");

        this.coinInfo = this.coinInfoManager.getCoinInfo();

        coinOffer = coinInfo != null ? coinInfo.getCoinOffer() : null;

        // If the offer or either index is missing, both indexes become -1 together, so the adapter
        // never sees one without the other.
        if (coinOffer == null
                || coinOffer.getBaseOfferIndex() == null
                || coinOffer.getSelectedOfferIndex() == null) {
            baseOfferIndex = -1;
            selectedOfferIndex = -1;

        } else  {
            baseOfferIndex = coinOffer.getBaseOfferIndex();
            selectedOfferIndex = coinOffer.getSelectedOfferIndex();
        }

        setProductSKUs();
        setSelectedItemCoin(selectedOfferIndex);
        setPurchaseUI();
        startIAP();

        checkIfSpecialOfferAvailable();
        return binding.getRoot();
    }

    /**
     * Async callbacks check binding against null, so clearing it here stops them from writing into
     * a gone view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs at each detach, however the fragment was closed, and reports whether a purchase
     * succeeded.
     */
    @Override
    public void onDetach() {
            if (closeListener != null) {
                closeListener.onClosed(isPurchaseSuccessful);
            }

        super.onDetach();
    }

    /**
     * Makes the dialog window full screen on a black background with a half dim behind it;
     * getDialog is expected to be non-null, as the fragment is shown as a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.black);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only logs the message; user-facing toasts are shown by the callers.
     */
    void complain(String message) {
        Timber.w("WhoCoin Error: " + message);
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Handles the store result of triggerGooglePurchase. On failure it dismisses progress,
        // toasts for the already-owned description, and for every response but -1005 runs
        // initIAB(false), whose query re-verifies owned purchases. On success only a purchase of
        // SKU_COIN is handled, and others are ignored.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                GenericProgressDialog.INSTANCE.dismiss();
                if (result.getDescription().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                    ContextExtensionKt.showToast(getContext(), null, R.string.error_already_purchased_coins, Toast.LENGTH_SHORT);
                }

                if (result.getResponse() != -1005) {
                    initIAB(false);
                }
            } else {
                Timber.d("Purchase successful.");

                if (purchase != null && purchase.getSku().equals(SKU_COIN)) {
                    Timber.d(String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));
                    Timber.d("Current purchase sku: " + purchase.getSku());

                    // A "subs" purchase goes to subscription verification as new. An in-app
                    // purchase reads its price from currentInventory, which must hold details for
                    // SKU_COIN.
                    if (purchase.getItemType().equals("subs")) {
                       verifySubscriptionPurchase(true, purchase);
                    } else {
                        verifyInappPurchase(
                                purchase,
                                String.valueOf(currentInventory.getSkuDetails(SKU_COIN).getPriceAmountMicros()),
                                currentInventory.getSkuDetails(SKU_COIN).getPriceCurrencyCode(),
                                false
                        );
                    }
                }
            }
        }
    };

    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Consumption ends the same way whether or not the result succeeded: progress dismissed,
        // the fragment closed for a new purchase, or only the flag reset for a restoration.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were detached in the meantime, quit.
            if (!isAdded()) return;

            GenericProgressDialog.INSTANCE.dismiss();

             // We know this is the SKU_COIN sku because it's the only one we consume,
            // so we don't check which sku was consumed. If you have more than one
            // sku, you probably should check...
            Timber.d("End consumption flow.");
            if (!isRestoration) {
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction()
                            .remove(PurchaseCoinFragment.this)
                            .commitAllowingStateLoss();
                }
            }

            else {
                isRestoration = false;
            }
        }
    };

    /**
     * Rows come from products, while prices come from a separate, swappable SKU details list
     * matched by position. selectedPosition stays NO_POSITION until the user taps a row; until
     * then the offer's selectedOfferIndex decides the highlight and getSelectedIndex.
     * autoSelectEnabled is turned off by the first tap so the offer highlight stops being redrawn.
     */
    private class CoinPurchaseAdapter extends RecyclerView.Adapter<CoinPurchaseAdapter.PurchaseViewHolder> {
        private final ArrayList products;
        private ArrayList skuDetails;
        private int selectedPosition = RecyclerView.NO_POSITION;

        private final int baseOfferIndex;
        private final int selectedOfferIndex;

        private boolean autoSelectEnabled = true;

        /**
         * NO_POSITION is -1, the same value onCreateView uses for a missing offer index. For
         * example, with no tap and an offer index of 2 the result is 2, and after a tap on row 4
         * it is 4.
         */
        public int getSelectedIndex() {
            // selectedPosition NO_POSITION & selectedOfferIndex NO_POSITION=> return 0
            // selectedPosition NO_POSITION & selectedOfferIndex selected  => return selectedOfferIndex
            // selectedPosition selected & selectedOfferIndex NO_POSITION or selected => return selectedPosition

            if (selectedPosition == RecyclerView.NO_POSITION && selectedOfferIndex == RecyclerView.NO_POSITION)
                return 0;
            else return selectedPosition == RecyclerView.NO_POSITION ? selectedOfferIndex : selectedPosition;
        }

        private CoinPurchaseAdapter(ArrayList purchaseCoinData, ArrayList skuDetails, int baseOfferIndex, int selectedOfferIndex) {
            this.products = purchaseCoinData;
            this.skuDetails = skuDetails;
            this.baseOfferIndex = baseOfferIndex;
            this.selectedOfferIndex = selectedOfferIndex;
        }

        public class PurchaseViewHolder extends RecyclerView.ViewHolder {

            public ListitemPurchaseCoinBinding binding;

            private PurchaseViewHolder(ListitemPurchaseCoinBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
            }
        }

        /**
         * Picked by iconType minus one, so only types 1 to 6 map to an icon; any other value
         * throws ArrayIndexOutOfBoundsException.
         */
        private int[] coinIconResIds = {
                R.drawable.ic_coin_purchase_item_1,
                R.drawable.ic_coin_purchase_item_2,
                R.drawable.ic_coin_purchase_item_3,
                R.drawable.ic_coin_purchase_item_4,
                R.drawable.ic_coin_purchase_item_5,
                R.drawable.ic_coin_purchase_item_6
        };

        /**
         * Binds one offer row: amount, best badge, optional icon, price, and the selection
         * highlight with its badge.
         */
        @Override
        public void onBindViewHolder(final PurchaseViewHolder holder, final int position) {
            final APIPurchaseProducts purchaseProduct = (APIPurchaseProducts) products.get(position);
            final APIPurchaseProducts baseProduct = baseOfferIndex != -1 ? (APIPurchaseProducts) products.get(baseOfferIndex) : null;

            if (purchaseProduct != null && purchaseProduct.getAmount() != null) {
                // The stripe amount replaces the store amount when the product uses stripe as main
                // and has a stripe price; grouping follows the default locale, so 12000 shows as
                // "12,000" in a US locale.
                holder.binding.textViewCoinAmount.setText(new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()))
                        .format(purchaseProduct.getUseStripeAsMain()
                                && purchaseProduct.getStripePrice() != null ? purchaseProduct
                                .getStripePrice().getAmount()
                                : purchaseProduct
                                    .getAmount()));
            }

            // Tag 1 gets the best label and other tags hide it; a null tag leaves the recycled
            // view as it was.
            if (purchaseProduct != null && purchaseProduct.getTag() != null) {
                if (purchaseProduct.getTag() == 1) {
                    holder.binding.textViewSpecialOffer.setVisibility(View.VISIBLE);
                    holder.binding.textViewSpecialOffer.setText(PurchaseCoinFragment.this.getResources().getString(R.string.the_best));
                } else {
                    holder.binding.textViewSpecialOffer.setVisibility(View.GONE);
                }
            }

            if (BuildConfig.APP.isCafeVariant() && purchaseProduct != null && purchaseProduct.getIconType() != null) {
                holder.binding.layoutImageViewCoin.imageViewCoin.setImageDrawable(ContextCompat.getDrawable(requireContext(), coinIconResIds[purchaseProduct.getIconType() - 1]));
                holder.binding.layoutImageViewCoin.imageViewCoin.setVisibility(View.VISIBLE);
            } else {
                holder.binding.layoutImageViewCoin.imageViewCoin.setVisibility(View.GONE);
            }

            // A price is shown only when details exist at this position; rows past the end of the
            // details list keep their previous text.
            if (skuDetails != null && skuDetails.size() > 0 && position < skuDetails.size()) {
                SkuDetails skuDetail = (SkuDetails) skuDetails.get(position);
                if (skuDetail != null && skuDetail.getPrice() != null) {
                    // Subscription rows follow the welcome settings, which must be non-null here.
                    // Mode 0 shows the price with a month count, for example "$4.99/ 6 months";
                    // mode 1 shows the price alone, and other modes append the configured month
                    // text.
                    if (allSubSKUs.contains(skuDetail.getSku()) && skuDetail.getType().equals("subs")) { // sub
                        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
                        int coinSubscriptionDisplayOnPurchaseMod = welcomeSettings.getCoinSubscriptionDisplayOnPurchaseMod();
                        if (coinSubscriptionDisplayOnPurchaseMod == 0) {
                            int billingPeriodInMonths = PurchaseCoinFragment.this.getBillingPeriodInMonths(skuDetail);
                            holder.binding.textViewCoinPrice.setText(String.format("%s/ %s", skuDetail.getPrice(),
                                            String.format(Locale.getDefault(), "%d %s", billingPeriodInMonths, (billingPeriodInMonths > 1) ? PurchaseCoinFragment.this.getString(R.string.months) : PurchaseCoinFragment.this.getString(R.string.month))));
                        } else if (coinSubscriptionDisplayOnPurchaseMod == 1) {
                            holder.binding.textViewCoinPrice.setText(skuDetail.getPrice());
                        } else {
                            String coinSubscriptionMonthOnPurchase = welcomeSettings.getCoinSubscriptionMonthOnPurchase();
                            holder.binding.textViewCoinPrice.setText(String.format("%s/%s", skuDetail.getPrice(), coinSubscriptionMonthOnPurchase));
                        }
                    } else { // normal
                        // Normal rows prefer the stripe display price when the product uses stripe
                        // as main, and otherwise show the store price.
                        holder.binding.textViewCoinPrice.setText(purchaseProduct != null && purchaseProduct.getUseStripeAsMain()
                                        && purchaseProduct.getStripePrice() != null ? purchaseProduct
                                        .getStripePrice().getDisplayPrice()
                                        : skuDetail.getPrice());
                    }
                }
            }

            // A tap switches off the offer preselection, updates SKU_COIN through
            // setSelectedItemCoin and stores the row. Every row is then redrawn so the old
            // highlight clears. During a layout pass the adapter position can be NO_POSITION,
            // which setSelectedItemCoin ignores.
            holder.binding.cardViewCoinItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null)
                        adapter.autoSelectEnabled = false;

                    setSelectedItemCoin(holder.getAdapterPosition());
                    selectedPosition = holder.getAdapterPosition();

                    notifyDataSetChanged();
                }
            });

            // Only the tapped row gets the highlight and badge; every other row hides the badge
            // and goes transparent.
            if (getActivity() != null) {
                if (selectedPosition == position) {
                    holder.binding.constraintLayoutCoinItem.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.foreground_purchase_coin_item));
                    showSpecialOfferOrDiscountRate(purchaseProduct, baseProduct, skuDetails,
                            holder.binding.textViewSpecialOfferCoin, baseOfferIndex, position);
                } else {
                    holder.binding.textViewSpecialOfferCoin.setVisibility(View.GONE);
                    holder.binding.constraintLayoutCoinItem.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_transparent));
                }
            }

            // The offer's preselected row is highlighted on top of the tap check until the first
            // tap. Before any tap, selectedPosition is NO_POSITION, so this is the only highlight.
            if (getActivity() != null) {
                if (baseOfferIndex != -1) {
                    if (selectedOfferIndex != -1 && selectedOfferIndex == position && autoSelectEnabled) {
                        holder.binding.constraintLayoutCoinItem.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.foreground_purchase_coin_item));
                        showSpecialOfferOrDiscountRate(purchaseProduct, baseProduct, skuDetails,
                                holder.binding.textViewSpecialOfferCoin, baseOfferIndex, position);
                    }
                }
            }
        }

        @Override
        public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Inflate the custom layout
            ListitemPurchaseCoinBinding binding = ListitemPurchaseCoinBinding.inflate(inflater, parent, false);

            // Return a new holder instance
            return new PurchaseViewHolder((binding));
        }

        /**
         * The row count follows products, not the SKU details, so rows without details show no
         * price.
         */
        @Override
        public int getItemCount() {
            if (products == null) return 0;
            return products.size();
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged afterwards.
         */
        public void setNewData(ArrayList skuDetails) {
            this.skuDetails = skuDetails;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.binding.buttonPurchaseContinue) {
            purchaseClicked();
        }
    }

    /**
     * Does nothing until a SKU is selected. When startIAP left billing unset because the cache was
     * enough, initIAB(true) sets it up, queries, and then continues into onCoinPurchaseClicked if
     * nothing is owned.
     */
    void purchaseClicked() {
        if (SKU_COIN == null) {
            return;
        }

        if (mHelper == null) {
            initIAB(true);
        }
        else {
            onCoinPurchaseClicked();
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnCloseListener(PurchaseCoinFragment.PurchaseCoinCloseListener listener)   {
        this.closeListener = listener;
    }

    /**
     * Called from onDetach with true once any purchase path has set isPurchaseSuccessful.
     */
    public interface PurchaseCoinCloseListener {
        void onClosed(boolean isPurchaseSuccessful);
    }
}
