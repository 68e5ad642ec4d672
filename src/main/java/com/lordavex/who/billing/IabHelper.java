/*
 * Wraps the Play Billing client in a listener-per-call style: startSetup connects and records
 * whether subscriptions work, and every later call needs that setup and no earlier disposal. The
 * inventory query chains up to four store calls in a fixed order (owned one-time items, their
 * listings, then owned subscriptions and their listings when supported), and the first nonzero
 * code ends the chain. Listing queries fill a shared cache that purchase launches and main-thread
 * listing lookups read. A launched purchase stores its listener and item type until
 * onPurchasesUpdated or a launch failure takes them. One flag under a lock admits one operation at
 * a time, and every result is posted to the main thread.
 */
package com.lordavex.who.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lordavex.who.subscription.util.Security;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Callback-style helper over the Play Billing client for the coin, allowance and subscription
 * screens. Call {@link #startSetup} first and wait for its listener; then query the inventory
 * (owned products, verified against the app's public key, and the store listings of the products
 * asked about), launch purchases and consume bought items. One asynchronous operation runs at a
 * time; starting a second one throws {@link IabAsyncInProgressException}. Listeners are called on
 * the main thread. Call {@link #dispose} when done.
 */
public class IabHelper implements PurchasesUpdatedListener {

    /**
     * How long querySkuDetails, called off the main thread, waits for the store before giving up
     * with -1008.
     */
    private static final long SYNC_QUERY_TIMEOUT_SECONDS = 30;

    /**
     * Every listener call is posted through this handler. querySkuDetails also posts its store
     * query here so that the store's reply arrives on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards asyncInProgress and asyncOperation, which the calling thread and the store's
     * callbacks both read and write.
     */
    private final Object asyncLock = new Object();
    /**
     * Listings from earlier queries by product id, needed to launch a purchase.
     */
    private final Map<String, ProductDetails> productDetailsCache = new HashMap<>();

    /**
     * Nulled by dispose.
     */
    @Nullable
    private Context context;
    private final String publicKey;
    @Nullable
    private BillingClient billingClient;

    /**
     * Read only by logDebug. Signature and parse warnings are logged whatever its value.
     */
    private boolean debugLogging;
    /**
     * Set only when the store connection succeeds. Cleared on disconnection and by dispose, after
     * which checkSetupDone throws on every public operation.
     */
    private boolean setupDone;
    private boolean disposed;
    /**
     * Set once during setup from isFeatureSupported. It skips the subscription steps of the
     * inventory query and refuses subscription purchases with -1009.
     */
    private boolean subscriptionsSupported;
    /**
     * True from startAsyncOperation until the matching endAsyncOperation. Every path of an
     * operation must reach the end call, or every later operation throws.
     */
    private boolean asyncInProgress;
    /**
     * Name of the running operation, used only in log and exception messages.
     */
    private String asyncOperation = "";

    /**
     * Set when a purchase is launched. Taken and cleared by whichever of onPurchasesUpdated or
     * failPurchaseLaunch ends that purchase.
     */
    @Nullable
    private OnIabPurchaseFinishedListener purchaseListener;
    /**
     * Item type given to each Purchase built in onPurchasesUpdated. It is overwritten at each
     * launch.
     */
    private String purchaseItemType = BillingClient.ProductType.INAPP;

    /**
     * @param publicKey the app's Base64 public key; purchases whose signature it cannot verify are
     *                  not delivered
     */
    public IabHelper(Context context, String publicKey) {
        // The application context is kept, so the helper does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Thrown when an operation is asked for while another one still runs.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Continuation between the chained store calls. It receives 0 on success or the store's or
     * helper's error code.
     */
    private interface ResponseCallback {
        void onResponse(int response);
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public boolean subscriptionsSupported() {
        return subscriptionsSupported;
    }

    public boolean isAsyncInProgress() {
        synchronized (asyncLock) {
            return asyncInProgress;
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Connects to the store. The listener hears once whether billing is available.
     */
    public void startSetup(@Nullable final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        logDebug("Starting in-app billing setup.");
        // Lets the listener hear only the first of the setup answer and a disconnection, whichever
        // comes first.
        final AtomicBoolean answered = new AtomicBoolean(false);
        // The helper itself is the purchases listener, so outcomes of launchBillingFlow arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Setup that finishes after dispose is dropped and the listener hears nothing.
                if (disposed || billingClient == null) {
                    return;
                }
                int response = billingResult.getResponseCode();
                IabResult result;
                if (response == BillingClient.BillingResponseCode.OK) {
                    // Subscription support is checked here and nowhere else.
                    subscriptionsSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                            .getResponseCode() == BillingClient.BillingResponseCode.OK;
                    setupDone = true;
                    // 0 is the helper's success code, the same value as BillingResponseCode.OK.
                    result = new IabResult(0, "Setup successful.");
                } else {
                    result = new IabResult(response, "Error checking for billing support.");
                }
                if (listener != null && answered.compareAndSet(false, true)) {
                    listener.onIabSetupFinished(result);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnection, operations throw IllegalStateException, and startSetup
                // may be called again because it checks only setupDone.
                setupDone = false;
                // A disconnection after a successful setup is not reported, because the flag is
                // already set.
                if (listener != null && answered.compareAndSet(false, true)) {
                    listener.onIabSetupFinished(new IabResult(-1001, "Billing service disconnected."));
                }
            }
        });
    }

    /**
     * Reads what the user owns and, with querySkuDetails, the store listings of the owned
     * products and of the given SKUs. Subscriptions are read only where the store supports them.
     */
    public void queryInventoryAsync(final boolean querySkuDetails,
                                    @Nullable final List<String> moreItemSkus,
                                    @Nullable final List<String> moreSubsSkus,
                                    @NonNull final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // Throws before any store call if another operation runs. From here every branch ends in
        // finishInventoryQuery, which releases the flag.
        startAsyncOperation("refresh inventory");
        // One inventory is shared through all steps. Owned items are added before their listings
        // are asked for, so each listing step also covers the owned SKUs.
        final Inventory inventory = new Inventory();
        // Example: if the owned one-time items succeed but their listings return 6, the listener
        // gets 6 with a null inventory and no subscription step runs.
        queryOwnedItems(BillingClient.ProductType.INAPP, inventory, inappOwned -> {
            if (inappOwned != 0) {
                finishInventoryQuery(listener, new IabResult(inappOwned, "Error refreshing inventory (querying owned items)."), null);
                return;
            }
            queryListings(querySkuDetails, BillingClient.ProductType.INAPP, inventory, moreItemSkus, inappListed -> {
                if (inappListed != 0) {
                    finishInventoryQuery(listener, new IabResult(inappListed, "Error refreshing inventory (querying prices of items)."), null);
                    return;
                }
                // Without subscription support the inventory holds only one-time data and still
                // reports success.
                if (!subscriptionsSupported) {
                    finishInventoryQuery(listener, new IabResult(0, "Inventory refresh successful."), inventory);
                    return;
                }
                queryOwnedItems(BillingClient.ProductType.SUBS, inventory, subsOwned -> {
                    if (subsOwned != 0) {
                        finishInventoryQuery(listener, new IabResult(subsOwned, "Error refreshing inventory (querying owned subscriptions)."), null);
                        return;
                    }
                    queryListings(querySkuDetails, BillingClient.ProductType.SUBS, inventory, moreSubsSkus, subsListed -> {
                        if (subsListed != 0) {
                            finishInventoryQuery(listener, new IabResult(subsListed, "Error refreshing inventory (querying prices of subscriptions)."), null);
                        } else {
                            finishInventoryQuery(listener, new IabResult(0, "Inventory refresh successful."), inventory);
                        }
                    });
                });
            });
        });
    }

    private void finishInventoryQuery(QueryInventoryFinishedListener listener, IabResult result, @Nullable Inventory inventory) {
        // The flag is released before the listener is posted, so the listener may start the next
        // operation.
        endAsyncOperation();
        // After dispose the result is dropped, but the flag has already been released.
        if (!disposed) {
            mainHandler.post(() -> listener.onQueryInventoryFinished(result, inventory));
        }
    }

    /**
     * Adds the listings of the owned SKUs of this type and of moreSkus to the inventory, and
     * returns 0 or the store's error code. Off the main thread the store is asked and the call
     * waits for its answer; on the main thread, where that answer would arrive, the listings
     * already fetched by this helper are used, and -1002 means some of them are missing.
     */
    public int querySkuDetails(String itemType, Inventory inventory, @Nullable List<String> moreSkus)
            throws RemoteException, JSONException {
        checkNotDisposed();
        checkSetupDone("querySkuDetails");
        // Owned SKUs of this type, followed by moreSkus, with no duplicates.
        List<String> skus = skusToList(itemType, inventory, moreSkus);
        // Nothing to look up gives success with no store call.
        if (skus.isEmpty()) {
            return 0;
        }
        // Only listings cached by earlier queries are used. Example: SKUs [a, b] with only a
        // cached adds a's listing and returns -1002.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            boolean allKnown = true;
            for (String sku : skus) {
                ProductDetails details = productDetailsCache.get(sku);
                if (details != null) {
                    inventory.addSkuDetails(SkuDetails.Companion.fromProductDetails(details));
                } else {
                    allKnown = false;
                }
            }
            return allKnown ? 0 : -1002;
        }
        // Counted down by the store callback on the main thread.
        final CountDownLatch done = new CountDownLatch(1);
        // The starting value stays in use only on timeout or interruption, since the callback sets
        // the real code before counting down.
        final AtomicInteger response = new AtomicInteger(-1008);
        // wanted is true, so the listing query is not skipped. Listings found are also added to
        // the cache.
        mainHandler.post(() -> queryListings(true, itemType, inventory, moreSkus, r -> {
            response.set(r);
            done.countDown();
        }));
        try {
            if (!done.await(SYNC_QUERY_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return -1008;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller before reporting -1008.
            Thread.currentThread().interrupt();
            return -1008;
        }
        return response.get();
    }

    private List<String> skusToList(String itemType, Inventory inventory, @Nullable List<String> moreSkus) {
        // The owned SKUs are copied into a new list, so additions here leave the inventory
        // unchanged.
        List<String> skus = new ArrayList<>(inventory.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                // Nulls and repeats are skipped. Example: owned [x] with moreSkus [x, y, null]
                // gives [x, y].
                if (sku != null && !skus.contains(sku)) {
                    skus.add(sku);
                }
            }
        }
        return skus;
    }

    /**
     * Owned products of one type: each one counts only when it is paid for, carries a token and
     * its signature verifies against the public key.
     */
    private void queryOwnedItems(final String itemType, final Inventory inventory, final ResponseCallback callback) {
        // A local copy, so dispose nulling the field mid-call cannot change the client used here.
        BillingClient client = billingClient;
        // Not connected gives -1001 with no store call.
        if (client == null || !client.isReady()) {
            callback.onResponse(-1001);
            return;
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(itemType).build(),
                (billingResult, purchases) -> {
                    int response = billingResult.getResponseCode();
                    // A failure passes the store's code up unchanged, and nothing is added to the
                    // inventory.
                    if (response != BillingClient.BillingResponseCode.OK) {
                        logDebug("Owned items query failed: " + getResponseDescription(response));
                        callback.onResponse(response);
                        return;
                    }
                    for (com.android.billingclient.api.Purchase owned : purchases) {
                        // Pending purchases and those without a token are left out without failing
                        // the query.
                        if (owned.getPurchaseState() != com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
                                || TextUtils.isEmpty(owned.getPurchaseToken())) {
                            logDebug("Not added (not paid or no token): " + owned.getProducts());
                            continue;
                        }
                        if (!Security.verifyPurchase(publicKey, owned.getOriginalJson(), owned.getSignature())) {
                            Timber.w("Purchase signature verification failed. Not adding item %s", owned.getProducts());
                            continue;
                        }
                        // Unreadable purchase data drops only that purchase.
                        try {
                            inventory.addPurchase(new Purchase(itemType, owned.getOriginalJson(), owned.getSignature()));
                        } catch (JSONException e) {
                            Timber.w(e, "Unreadable purchase data");
                        }
                    }
                    // Reports 0 even when some purchases were skipped above.
                    callback.onResponse(0);
                });
    }

    /**
     * Store listings of the owned SKUs of this type and of moreSkus, added to the inventory.
     */
    private void queryListings(boolean wanted, final String itemType, final Inventory inventory,
                               @Nullable List<String> moreSkus, final ResponseCallback callback) {
        List<String> skus = skusToList(itemType, inventory, moreSkus);
        BillingClient client = billingClient;
        // With listings not wanted or no SKUs, this succeeds without asking the store. So
        // queryInventoryAsync with querySkuDetails false runs only the owned-items steps.
        if (!wanted || skus.isEmpty()) {
            callback.onResponse(0);
            return;
        }
        if (client == null || !client.isReady()) {
            callback.onResponse(-1001);
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(itemType).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, detailsList) -> {
                    int response = billingResult.getResponseCode();
                    if (response != BillingClient.BillingResponseCode.OK) {
                        logDebug("Product details query failed: " + getResponseDescription(response));
                        callback.onResponse(response);
                        return;
                    }
                    // Each listing is cached by product id, replacing any earlier one for that id.
                    // launchPurchaseFlow and main-thread querySkuDetails read this cache.
                    for (ProductDetails details : detailsList) {
                        productDetailsCache.put(details.getProductId(), details);
                        inventory.addSkuDetails(SkuDetails.Companion.fromProductDetails(details));
                    }
                    callback.onResponse(0);
                });
    }

    /**
     * Buys a one-time product.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   @Nullable OnIabPurchaseFinishedListener listener, @Nullable String extraData)
            throws IabAsyncInProgressException {
        // No old SKUs are passed, so nothing is replaced.
        launchPurchaseFlow(activity, sku, BillingClient.ProductType.INAPP, null, requestCode, listener, extraData);
    }

    /**
     * Buys a subscription that replaces none.
     */
    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
                                               @Nullable OnIabPurchaseFinishedListener listener, @Nullable String extraData)
            throws IabAsyncInProgressException {
        launchPurchaseFlow(activity, sku, BillingClient.ProductType.SUBS, null, requestCode, listener, extraData);
    }

    /**
     * Opens the store's purchase screen for one product. A subscription bought with oldSkus
     * replaces the one of those the user owns. The listener hears the outcome once the store
     * reports it: the verified purchase, or a failure (-1005 when the user cancelled).
     * requestCode and extraData are not used by the store.
     */
    public void launchPurchaseFlow(final Activity activity, final String sku,
                                   final String itemType, @Nullable final List<String> oldSkus,
                                   int requestCode, @Nullable final OnIabPurchaseFinishedListener listener,
                                   @Nullable String extraData) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        startAsyncOperation("launchPurchaseFlow");
        // The flag is released before the listener hears, so the listener may start another
        // operation.
        if (BillingClient.ProductType.SUBS.equals(itemType) && !subscriptionsSupported) {
            endAsyncOperation();
            notifyPurchase(listener, new IabResult(-1009, "Subscriptions are not available."), null);
            return;
        }
        // Stored before any store call, so the outcome in onPurchasesUpdated or failPurchaseLaunch
        // finds its listener and type.
        purchaseListener = listener;
        purchaseItemType = itemType;
        // A cached listing skips the round trip to the store.
        ProductDetails cached = productDetailsCache.get(sku);
        if (cached != null) {
            findOldSubscriptionAndLaunch(activity, cached, oldSkus);
            return;
        }
        // The scratch inventory owns nothing, so only this SKU is asked for. The listing is read
        // back from the cache, not from scratch.
        final Inventory scratch = new Inventory();
        queryListings(true, itemType, scratch, Collections.singletonList(sku), response -> {
            ProductDetails details = productDetailsCache.get(sku);
            // A store error and a product the store does not know are both reported as -1002.
            if (response != 0 || details == null) {
                failPurchaseLaunch(new IabResult(-1002, "Sku details are not available."));
                return;
            }
            findOldSubscriptionAndLaunch(activity, details, oldSkus);
        });
    }

    private void findOldSubscriptionAndLaunch(Activity activity, ProductDetails details, @Nullable List<String> oldSkus) {
        // Replacement applies only to a subscription bought with old SKUs. Anything else launches
        // directly.
        if (oldSkus == null || oldSkus.isEmpty() || !BillingClient.ProductType.SUBS.equals(details.getProductType())) {
            launchBillingFlow(activity, details, null);
            return;
        }
        final Inventory owned = new Inventory();
        // Owned subscriptions are read fresh, and the first of oldSkus the user owns gives the
        // token. Example: oldSkus [m, y] with only y owned uses y's token. On a failed query or no
        // match the subscription is bought as new.
        queryOwnedItems(BillingClient.ProductType.SUBS, owned, response -> {
            String oldToken = null;
            if (response == 0) {
                for (String oldSku : oldSkus) {
                    Purchase oldPurchase = owned.getPurchase(oldSku);
                    if (oldPurchase != null) {
                        oldToken = oldPurchase.getToken();
                        break;
                    }
                }
            }
            launchBillingFlow(activity, details, oldToken);
        });
    }

    private void launchBillingFlow(Activity activity, ProductDetails details, @Nullable String oldPurchaseToken) {
        BillingClient client = billingClient;
        if (client == null) {
            failPurchaseLaunch(new IabResult(-1001, "Billing service is not connected."));
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder productParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        // The first offer's token is used. One-time products have no offers, so none is set.
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            productParams.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
        if (oldPurchaseToken != null) {
            flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken).build());
        }
        // OK means only that the purchase screen opened. The outcome arrives later in
        // onPurchasesUpdated.
        BillingResult launched = client.launchBillingFlow(activity, flowParams.build());
        // Any other code ends the purchase here and releases the flag.
        if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            failPurchaseLaunch(new IabResult(launched.getResponseCode(), "Unable to buy item"));
        }
    }

    private void failPurchaseLaunch(IabResult result) {
        // The listener is taken and cleared before the flag is released, so the outcome of this
        // launch is delivered once.
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        endAsyncOperation();
        notifyPurchase(listener, result, null);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<com.android.billingclient.api.Purchase> purchases) {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        // The flag is released before the disposed check, so it is cleared even when the outcome
        // is dropped.
        endAsyncOperation();
        if (disposed) {
            return;
        }
        int response = billingResult.getResponseCode();
        // A cancellation is mapped to the helper's own code, -1005.
        if (response == BillingClient.BillingResponseCode.USER_CANCELED) {
            notifyPurchase(listener, new IabResult(-1005, "User canceled."), null);
            return;
        }
        if (response != BillingClient.BillingResponseCode.OK) {
            notifyPurchase(listener, new IabResult(response, "Unable to buy item"), null);
            return;
        }
        // An OK answer without purchases is reported as -1006.
        if (purchases == null || purchases.isEmpty()) {
            notifyPurchase(listener, new IabResult(-1006, "Unknown purchase response."), null);
            return;
        }
        // Each purchase is reported separately to the same listener: -1003 for a failed signature,
        // -1002 for unreadable data, or success with a Purchase of the launch's item type.
        for (com.android.billingclient.api.Purchase bought : purchases) {
            if (!Security.verifyPurchase(publicKey, bought.getOriginalJson(), bought.getSignature())) {
                notifyPurchase(listener, new IabResult(-1003, "Signature verification failed for sku " + bought.getProducts()), null);
                continue;
            }
            try {
                notifyPurchase(listener, new IabResult(0, "Success"),
                        new Purchase(purchaseItemType, bought.getOriginalJson(), bought.getSignature()));
            } catch (JSONException e) {
                notifyPurchase(listener, new IabResult(-1002, "Failed to parse purchase data."), null);
            }
        }
    }

    private void notifyPurchase(@Nullable OnIabPurchaseFinishedListener listener, IabResult result, @Nullable Purchase purchase) {
        if (listener != null) {
            mainHandler.post(() -> listener.onIabPurchaseFinished(result, purchase));
        }
    }

    /**
     * Uses up a bought one-time product at the store, so it can be bought again. Subscriptions
     * cannot be consumed.
     */
    public void consumeAsync(final Purchase purchase, @Nullable final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("consume");
        startAsyncOperation("consume");
        // Only one-time products pass. Subscriptions get -1010 before the token is checked.
        if (!BillingClient.ProductType.INAPP.equals(purchase.getItemType())) {
            finishConsume(listener, purchase, new IabResult(-1010, "Items of type '" + purchase.getItemType() + "' can't be consumed."));
            return;
        }
        if (TextUtils.isEmpty(purchase.getToken())) {
            finishConsume(listener, purchase, new IabResult(-1007, "PurchaseInfo is missing token for sku: " + purchase.getSku()));
            return;
        }
        BillingClient client = billingClient;
        if (client == null) {
            finishConsume(listener, purchase, new IabResult(-1001, "Billing service is not connected."));
            return;
        }
        // The store is told by token alone. Its OK becomes helper code 0, and any other code is
        // passed through.
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getToken()).build(),
                (billingResult, token) -> {
                    int response = billingResult.getResponseCode();
                    IabResult result = response == BillingClient.BillingResponseCode.OK
                            ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
                            : new IabResult(response, "Error consuming sku " + purchase.getSku());
                    finishConsume(listener, purchase, result);
                });
    }

    private void finishConsume(@Nullable OnConsumeFinishedListener listener, Purchase purchase, IabResult result) {
        // The flag is released even when no listener is given or the helper has been disposed.
        endAsyncOperation();
        if (listener != null && !disposed) {
            mainHandler.post(() -> listener.onConsumeFinished(purchase, result));
        }
    }

    /**
     * Lets go of the store connection; the helper cannot be used afterwards.
     */
    public void dispose() throws IabAsyncInProgressException {
        // Refuses while an operation runs, so the caller must wait for that operation's listener
        // before disposing.
        synchronized (asyncLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't dispose because an async operation ("
                        + asyncOperation + ") is in progress.");
            }
        }
        logDebug("Disposing.");
        // Once disposed is set below, checkNotDisposed throws on every public operation.
        setupDone = false;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
        disposed = true;
        context = null;
        purchaseListener = null;
    }

    /**
     * The meaning of a response code, for example "7:Item Already Owned" or
     * "-1005:User cancelled".
     */
    public static String getResponseDescription(int code) {
        // Store codes are indexed by position. Example: 7 is index 7, "7:Item Already Owned".
        String[] storeMessages = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helperMessages = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
                + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
        // Helper codes count down from -1000. Example: -1003 is index 3, "-1003:Purchase signature
        // verification failed". -1011 is index 11, past the eleven entries, so it gives
        // "-1011:Unknown IAB Helper Error".
        if (code <= -1000) {
            int index = -1000 - code;
            if (index < helperMessages.length) {
                return helperMessages[index];
            }
            return code + ":Unknown IAB Helper Error";
        }
        // Codes from -999 to -1, and 9 and up, have no entry. Example: 12 gives "12:Unknown".
        if (code < 0 || code >= storeMessages.length) {
            return code + ":Unknown";
        }
        return storeMessages[code];
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    /**
     * Throws rather than returning an IabResult, so callers must wait for the setup listener
     * before any operation.
     */
    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * The check and the set happen under one lock, so two threads cannot both start an operation.
     */
    private void startAsyncOperation(String operation) throws IabAsyncInProgressException {
        synchronized (asyncLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + asyncOperation + ") is in progress.");
            }
            asyncOperation = operation;
            asyncInProgress = true;
            logDebug("Starting async operation: " + operation);
        }
    }

    /**
     * Clears the flag whatever operation set it, so each start must be matched by exactly one end.
     */
    private void endAsyncOperation() {
        synchronized (asyncLock) {
            logDebug("Ending async operation: " + asyncOperation);
            asyncOperation = "";
            asyncInProgress = false;
        }
    }

    private void logDebug(String message) {
        if (debugLogging) {
            Timber.d("IabHelper: %s", message);
        }
    }
}
