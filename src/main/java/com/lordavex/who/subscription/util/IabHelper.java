/*
 * Wraps the Play Billing client in a callback-style helper for setup, inventory queries,
 * purchases, subscription replacement and consumption. startSetup must succeed first: it builds
 * the BillingClient with this object as the purchase listener and records subscription support,
 * and later entry points check setup and disposal before they start. asyncInProgress, guarded by
 * asyncLock, lets only one operation run; each operation calls startAsyncOperation on entry and
 * endAsyncOperation on each of its completion or failure paths. A purchase goes from
 * launchPurchaseFlow through a SKU-details query and launchBillingFlow to onPurchasesUpdated,
 * which repackages each purchase as an Intent for handlePurchaseActivityResult to verify and
 * deliver on the main thread. Inventory queries chain in-app ownership, optional prices, then
 * subscriptions, all filling one shared Inventory.
 */
package com.lordavex.who.subscription.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.di.AnalyticsEventManagerProvider;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

/**
 * Provides convenience methods for in-app billing. You can create one instance of this class for
 * your application and use it to process in-app billing operations.
 * It provides asynchronous (non-blocking) methods for
 * many common in-app billing operations, as well as automatic signature
 * verification.
 *
 * After instantiating, you must perform setup in order to start using the object.
 * To perform setup, call the {@link #startSetup} method and provide a listener;
 * that listener will be notified when setup is complete, after which (and not before)
 * you may call other methods.
 *
 * After setup is complete, you will typically want to request an inventory of owned
 * items and subscriptions. See {@link #queryInventoryAsync(boolean, List, List, QueryInventoryFinishedListener)}
 * and related methods.
 *
 * When you are done with this object, don't forget to call {@link #dispose}
 * to ensure proper cleanup. This object holds a connection to the billing
 * service, which is released when it is disposed of.
 *
 * Only one asynchronous operation can run at a time;
 * attempting to start a second asynchronous operation while the first one
 * has not yet completed will result in an exception being thrown.
 */
public class IabHelper implements PurchasesUpdatedListener {
    // Is debug logging enabled?
    boolean debugLogEnabled = false;
    /**
     * Tag passed to Utilities logging by logDebug, logError and logWarning.
     */
    String logTag = "IabHelper";
    // Are subscriptions supported?
    boolean subscriptionsSupported = false;
    /**
     * Set during setup from the SUBSCRIPTIONS_UPDATE feature check; when false,
     * onSkuDetailsForPurchase refuses to replace old subscriptions and reports -1011.
     */
    boolean subscriptionUpdatesSupported = false;
    // Is setup done?
    boolean setupComplete = false;
    // Has this object been disposed of?
    boolean disposed = false;
    /**
     * When true, endAsyncOperation disposes the helper as soon as the running operation ends.
     */
    boolean disposeWhenIdle = false;

    // Is an asynchronous operation in progress?
    // (only one at a time can be in progress)
    boolean asyncInProgress = false;

    /**
     * Monitor for asyncInProgress and asyncOperationName in startAsyncOperation, endAsyncOperation
     * and dispose; operations are ended from billing callbacks and helper threads, so the
     * test-and-set must happen under one lock.
     */
    final private Object asyncLock = new Object();
    // (for logging/debugging)
    // if asyncInProgress == true, what asynchronous operation is in progress?
    String asyncOperationName = "";

    // The request code used to launch purchase flow
    int requestCode;
    /**
     * Listener of the purchase in flight; assigned only after launchBillingFlow succeeds, read by
     * the notify methods on the main thread, and cleared by dispose.
     */
    @Nullable
    OnIabPurchaseFinishedListener purchaseListener = null;
    /**
     * Key handed to Security.verifyPurchase for every signature this class checks, both after a
     * purchase and when listing owned items.
     */
    String publicKey = null;
    // Context we were passed during initialization
    @Nullable
    Context context;
    // The item type of the current purchase flow
    String purchaseItemType;
    /**
     * Null until startSetup and again after dispose or a service disconnect; queryOwnedItems tests
     * it for null, while other callers rely on checkSetupDone and checkNotDisposed having passed.
     */
    BillingClient billingClient;

    /**
     * Resolved through the Hilt entry point in the constructor; receives success and failure
     * events for setup, purchase and consume.
     */
    private AnalyticsEventManager analyticsManager;

    /**
     * Creates an instance. After creation, it will not yet be ready to use. You must perform
     * setup by calling {@link #startSetup} and wait for setup to complete. This constructor does not
     * block and is safe to call from a UI thread.
     *
     * @param context   Your application or Activity context. Needed to bind to the in-app billing
     *                  service.
     * @param publicKey Your public key
     */
    public IabHelper(@NonNull Context context, @NonNull String publicKey) {
        // The application context is kept instead of the given one, so an Activity passed in is
        // not held for the helper's lifetime; dispose sets this field to null.
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;

        // EntryPointAccessors.fromApplication reaches the application through the given context,
        // so any context works here.
        analyticsManager = EntryPointAccessors.fromApplication(context,
                AnalyticsEventManagerProvider.class).getAnalyticsEventManager();
        logDebug("IAB helper created.");
    }

    /**
     * Asynchronous inventory query. You will be notified when the inventory query
     * completes.
     *
     * @param querySkuDetails if true, SKU details (price, description, etc) will be queried as well
     *                        as purchase information.
     * @param moreSkus        additional PRODUCT skus to query information on, regardless of ownership.
     *                        Ignored if null or if querySkuDetails is false.
     * @param moreSubSkus     additional SUBSCRIPTIONS skus to query information on, regardless of ownership.
     *                        Ignored if null or if querySkuDetails is false.
     * @param listener        Listener to notify when the flow has finished.
     */
    public void queryInventoryAsync(boolean querySkuDetails,
                                    @Nullable final List moreSkus, @Nullable final List moreSubSkus,
                                    @NonNull final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The Handler is bound to the main looper before the worker thread starts, so
        // finishInventoryQuery posts the listener call back to the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // The disposal and setup checks run first, so an unusable helper throws
        // IllegalStateException without taking the slot; a second query before
        // finishInventoryQuery runs throws IabAsyncInProgressException.
        startAsyncOperation("refresh inventory");
        // The thread only starts the chain of billing callbacks; the chain ends in
        // finishInventoryQuery, which releases the async slot.
        Thread helperThread = new Thread(() -> runInventoryQuery(querySkuDetails, moreSkus, moreSubSkus, listener, handler));
        helperThread.start();
    }

    /**
     * Launches a subscription purchase flow.
     *
     * @param activity The passed activity as the context for the purchase
     * @param newSku   The SKU to buy
     * @param requestCode A request code identifying this purchase flow
     * @param listener The listener to notify when the purchase process finishes
     * @param extraData Extra data; not used by this implementation
     */
    public void launchSubscriptionPurchaseFlow(@NonNull final Activity activity, @NonNull final String newSku,
                                               final int requestCode, @Nullable OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        // Passes null oldSkus, so this path buys a new subscription and never replaces one.
        launchPurchaseFlow(activity, newSku, "subs", null, requestCode,
                listener, extraData);
    }

    /**
     * Callback that notifies when a purchase is finished.
     */
    public interface OnIabPurchaseFinishedListener {
        /**
         * Called to notify that an in-app purchase finished. If the purchase was successful
         * the {@link Purchase} parameter will be set. If failed, it will be null.
         *
         * @param result The result of the purchase.
         * @param info   The purchase information (null if purchase failed)
         */
        void onPurchaseFinished(IabResult result, @Nullable Purchase info);
    }

    /**
     * Thrown by startAsyncOperation and dispose while another operation holds the single async
     * slot; the message names the running operation.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Listener that notifies when an inventory query operation completes.
     */
    public interface QueryInventoryFinishedListener {
        /**
         * Called to notify that an inventory query operation completed.
         *
         * @param inventory The inventory.
         */
        void onQueryInventoryFinished(IabResult result, @Nullable Inventory inventory);
    }

    /**
     * Listener that notifies when a consume operation completes.
     */
    public interface OnConsumeFinishedListener {
        /**
         * Called to notify that a consume operation has finished.
         *
         * @param result The result of the operation.
         */
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Callback that notifies when the Google Play service setup is complete.
     */
    public interface OnIabSetupFinishedListener {
        /**
         * Called to notify that setup is complete.
         *
         * @param result The result of the setup process.
         */
        void onSetupFinished(IabResult result);
    }

    /**
     * Returns a human-readable description for the given response code.
     *
     * @param code The response code
     * @return A human-readable string explaining the result code.
     * It also includes the result code numerically.
     */
    public static String getResponseDescription(int code) {
        // Indexed directly by billing response code, entry n holding code n; for example code 7
        // gives "7:Item Already Owned".
        String[] iabMsgs = ("0:OK/1:User Canceled/2:Unknown/" +
                "3:Billing Unavailable/4:Item unavailable/" +
                "5:Developer Error/6:Error/7:Item Already Owned/" +
                "8:Item not owned").split("/");
        // Helper codes count down from -1000, so entry n describes code -1000 - n.
        String[] iabhelpMsgs = ("0:OK/-1001:Remote exception during initialization/" +
                "-1002:Bad response received/" +
                "-1003:Purchase signature verification failed/" +
                "-1004:Send intent failed/" +
                "-1005:User cancelled/" +
                "-1006:Unknown purchase response/" +
                "-1007:Missing token/" +
                "-1008:Unknown error/" +
                "-1009:Subscriptions not available/" +
                "-1010:Invalid consumption attempt").split("/");

        if (code <= -1000) {
            // Example: -1003 gives index 3 and "-1003:Purchase signature verification failed";
            // -1011 gives index 11, past the last entry at 10, so the method returns
            // "-1011:Unknown IAB Helper Error". Codes from -999 to -1 and codes of 9 or more get
            // the plain ":Unknown" suffix.
            int index = -1000 - code;
            if (index >= 0 && index < iabhelpMsgs.length) return iabhelpMsgs[index];
            else return String.valueOf(code) + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= iabMsgs.length)
            return String.valueOf(code) + ":Unknown";
        else
            return iabMsgs[code];
    }

    /**
     * Process the data returned after starting an activity.
     * The purchase data in this case is retrieved directly.
     */
    private boolean handlePurchaseActivityResult(int requestCode, int resultCode, Intent data) {
        // On the path through onActivityResultReceived the request code always matches because
        // this.requestCode is passed in, so false comes back only when dispose has cleared
        // context.
        if (requestCode != this.requestCode || context == null) return false; // No Purchase

        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // end of async purchase operation that started on launchPurchaseFlow
        endAsyncOperation();
        if (data == null) {
            logError("Null data in IAB activity result.");
            IabResult result = new IabResult(-1002, "Null data in IAB result");
            analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
            // Every outcome in this method is delivered through the main executor, so
            // purchaseListener runs on the main thread whichever thread delivered the billing
            // result.
            ContextCompat.getMainExecutor(context).execute(() -> notifyNullActivityResult(result));
            return true;
        }
        // The extras are the ones onPurchasesUpdated fills in: the response code, the purchase's
        // original JSON and its signature.
        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // resultCode comes from toIabResponseCode, so RESULT_OK here means the billing result
        // itself was OK; responseCode is the raw value from the same result.
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            analyticsManager.logAppEvent(AppEvent.BILLING_SKU_PURCHASE_SUCCESS);
            logDebug("Successful resultcode from purchase activity.");
            logDebug("Purchase data: " + purchaseData);
            logDebug("Data signature: " + dataSignature);
            logDebug("Extras: " + data.getExtras());
            logDebug("Expected item type: " + purchaseItemType);

            // A missing JSON body or signature is reported as -1008 before any parsing is
            // attempted.
            if (purchaseData == null || dataSignature == null) {
                logError("BUG: either purchaseData or dataSignature is null.");
                logDebug("Extras: " + (data.getExtras() != null
                        ? data.getExtras().toString() : "null"));
                IabResult result = new IabResult(-1008,
                        "IAB returned null purchaseData or dataSignature");
                analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
                ContextCompat.getMainExecutor(context).execute(() -> notifyMissingPurchaseData(result));
                return true;
            }
            final Purchase purchase;
            try {
                // Parsing can throw JSONException, which is caught below as -1002; the SKU is read
                // before verification so that a failure message can name it.
                purchase = new Purchase(purchaseItemType, purchaseData, dataSignature);
                String sku = purchase.getSku();
                // Verify signature
                if (!Security.verifyPurchase(publicKey, purchaseData, dataSignature)) {
                    logError("Purchase signature verification FAILED for sku " + sku);
                    IabResult result = new IabResult(-1003,
                            "Signature verification failed for sku " + sku);
                    analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
                    ContextCompat.getMainExecutor(context).execute(() -> notifySignatureFailed(result));
                    return true;
                }
                logDebug("Purchase signature successfully verified.");
                analyticsManager.logAppEvent(AppEvent.BILLING_SKU_SIGNATURE_VERIFY);
            } catch (JSONException e) {
                logError("Failed to parse purchase data.");
                e.printStackTrace();
                IabResult result = new IabResult(-1002, "Failed to parse purchase data.");
                analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
                ContextCompat.getMainExecutor(context).execute(() -> notifyParseFailed(result));
                return true;
            }
            // Only a parsed and verified purchase reaches the listener with a non-null Purchase
            // and result code 0.
            ContextCompat.getMainExecutor(context).execute(() -> notifyPurchaseSuccess(purchase));
        } else if (resultCode == Activity.RESULT_OK) {
            // result code was OK, but in-app billing response was not OK.
            logDebug("Result code was OK but in-app billing response was not OK: " +
                    getResponseDescription(responseCode));
            // This branch passes the raw billing response code through, unlike the fixed helper
            // codes of the other branches.
            IabResult result = new IabResult(responseCode, "Problem purchashing item.");
            analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
            ContextCompat.getMainExecutor(context).execute(() -> notifyPurchaseProblem(result));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            logDebug("Purchase canceled - Response: " + getResponseDescription(responseCode));
            // RESULT_CANCELED is what toIabResponseCode produces for USER_CANCELED, so a
            // cancellation reaches the listener as -1005.
            IabResult result = new IabResult(-1005, "User canceled.");
            analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
            ContextCompat.getMainExecutor(context).execute(() -> notifyUserCanceled(result));
        } else {
            logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                    + ". Response: " + getResponseDescription(responseCode));
            // Any other resultCode, including 99 for billing codes that toIabResponseCode does not
            // map, is reported as -1006.
            IabResult result = new IabResult(-1006, "Unknown purchase response.");
            analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, result.message);
            ContextCompat.getMainExecutor(context).execute(() -> notifyUnknownPurchaseResponse(result));
        }
        return true;
    }

    /**
     * These notify methods run on the main executor and skip the call when no listener was
     * registered or dispose has cleared it; all of them except the success case pass a null
     * Purchase.
     */
    private void notifyNullActivityResult(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    private void notifyUnknownPurchaseResponse(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    private void notifyUserCanceled(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    private void notifyPurchaseProblem(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    private void notifyPurchaseSuccess(Purchase purchase) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(new IabResult(0, "Success"),
                    purchase);
        return;
    }

    private void notifyParseFailed(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    private void notifySignatureFailed(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    private void notifyMissingPurchaseData(IabResult result) {
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, null);
        return;
    }

    /**
     * Nothing is checked here; consume runs checkNotDisposed and checkSetupDone before calling it.
     * The handler uses the context's main looper, so the consume listener runs on the main thread.
     */
    void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        final Handler handler = new Handler(context.getMainLooper());
        startAsyncOperation("consume");
        // Single-slot holder: onConsumeResult adds exactly one IabResult and notifyConsumeListener
        // reads index 0.
        final List results = new ArrayList();
        // The callback receives the BillingResult and the purchase token; onConsumeResult ends the
        // async operation started just above.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getToken()).build(), (responseCode, s) -> onConsumeResult(purchase, results, listener, handler, responseCode, s));
    }

    /**
     * Dispose of object, releasing resources. It's very important to call this
     * method when you are done with this object. It will release any resources
     * used by it such as service connections. Naturally, once the object is
     * disposed of, it can't be used again.
     */
    public void dispose() throws IabAsyncInProgressException {
        // Refuses while an operation holds the async slot, because its callbacks still use
        // billingClient, context and purchaseListener, which are cleared below.
        synchronized (asyncLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't dispose because an async operation " +
                        "(" + asyncOperationName + ") is in progress.");
            }
        }
        logDebug("Disposing.");
        // After this, later calls fail in checkSetupDone or checkNotDisposed with
        // IllegalStateException rather than reaching a closed client.
        setupComplete = false;
        if (billingClient != null) {
            logDebug("Unbinding from service.");
            billingClient.endConnection();
        }
        disposed = true;
        // With context null, handlePurchaseActivityResult returns false and onPurchasesUpdated
        // skips delivery for any late callback.
        context = null;
        billingClient = null;
        purchaseListener = null;
    }

    /**
     * Enables or disable debug logging through LogCat.
     */
    public void setDebugLogging(boolean enabled) {
        // Throws IllegalStateException once the helper is disposed.
        checkNotDisposed();
        debugLogEnabled = enabled;
    }

    /**
     * Ends the current asynchronous operation and releases the lock on async operations.
     * Disposes of the object if disposeWhenIdle is set.
     */
    void endAsyncOperation() {
        // Operations end on billing and helper threads, so the fields are cleared under the same
        // lock startAsyncOperation uses.
        synchronized (asyncLock) {
            logDebug("Ending async operation: " + asyncOperationName);
            asyncOperationName = "";

            asyncInProgress = false;

            if (disposeWhenIdle) {
                try {
                    // dispose re-enters asyncLock on the same thread, which Java monitors allow;
                    // asyncInProgress was just cleared, so its in-progress check passes, and the
                    // catch only satisfies the checked exception.
                    dispose();
                } catch (IabAsyncInProgressException ignored) {
                }
            }
        }
    }

    /**
     * Starts an Asynchronous operation on the in-app billing service
     *
     * @param operation The operation being performed
     */
    void startAsyncOperation(String operation) throws IabAsyncInProgressException {
        // Test and set happen in one synchronized block, so two threads cannot both pass the test.
        synchronized (asyncLock) {
            if (asyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" +
                        operation + ") because another async operation (" + asyncOperationName + ") is in progress.");
            }
            // The name is used only in debug logs and in exception messages.
            asyncOperationName = operation;
            asyncInProgress = true;
            logDebug("Starting async operation: " + operation);
        }
    }

    /**
     * Returns the value of Response Code returned in intent
     *
     * @param intent Intent received in response of purchase
     * @return Response Code of Intent
     */
    int getResponseCodeFromIntent(Intent intent) {
        // Precondition: the intent must carry extras. A missing RESPONSE_CODE is treated as 0
        // (OK); intents built in onPurchasesUpdated always carry it as an int.
        Object responseObject = intent.getExtras().get("RESPONSE_CODE");
        if (responseObject == null) {
            logError("Intent with no response code, assuming OK (known issue)");
            return 0;
        }
        // Integer or Long
        if (responseObject instanceof Integer) return ((Integer) responseObject).intValue();
            // Long
        else if (responseObject instanceof Long) return ((Long) responseObject).intValue();
        else {
            // Any type other than Integer or Long is logged and raised as RuntimeException rather
            // than converted.
            logError("Unexpected type for intent response code.");
            logError(responseObject.getClass().getName());
            throw new RuntimeException("Unexpected type for intent response code: " +
                    responseObject.getClass().getName());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable final List list) {
        // BillingClient calls this with the result of launchBillingFlow, because startSetup
        // registers this object as its listener.
        final int responseCode = result.getResponseCode();
        logDebug("onPurchasesUpdated: " + responseCode + " " + (TextUtils.isEmpty(result.getDebugMessage()) ?
                getResponseDescription(responseCode) : result.getDebugMessage()));
        // Releases the slot taken in launchPurchaseFlow, whether the purchase succeeded or failed.
        endAsyncOperation();
        // Converted so that handlePurchaseActivityResult can choose its branch from an
        // Activity-style result code.
        final int resultCode = toIabResponseCode(result.getResponseCode());
        if (list != null && !list.isEmpty()) {
            for (final com.android.billingclient.api.Purchase purchase : (List<com.android.billingclient.api.Purchase>) list) {
                // Each purchase is repackaged under the extras keys that
                // handlePurchaseActivityResult reads; with several purchases the listener is
                // called once for each.
                final Intent data = new Intent();
                data.putExtra("RESPONSE_CODE", result.getResponseCode());
                data.putExtra("INAPP_PURCHASE_DATA", purchase.getOriginalJson());
                data.putExtra("INAPP_DATA_SIGNATURE", purchase.getSignature());
                // context is copied to a local because dispose may clear the field; after dispose
                // nothing is delivered.
                final Context currentContext = IabHelper.this.context;
                if (currentContext != null) {
                    ContextCompat.getMainExecutor(currentContext).execute(() -> onActivityResultReceived(resultCode, data));
                }
            }
        } else {
            logError("Purchase failed. Result code: " + resultCode + ". Response: "
                    + getResponseDescription(result.getResponseCode()));
            // An empty or null list is reported as a failure even when the response is OK: -1005
            // for a user cancel, otherwise -1006.
            IabResult r = new IabResult(-1006, "Unknown purchase response.");
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED)
                r = new IabResult(-1005, "User canceled.");
            analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, r.message);
            final IabResult failure = r;
            final Context currentContext = IabHelper.this.context;
            if (currentContext != null) {
                ContextCompat.getMainExecutor(currentContext).execute(() -> notifyPurchaseFailure(failure));
            }
        }
    }

    /**
     * Launches an in-app purchase flow. Call this method to initiate an in-app purchase, which
     * will involve bringing up the Google Play screen. The result is delivered to the listener
     * once the billing library reports the purchase update.
     *
     * @param activity    The passed activity as the context for the purchase
     * @param sku         The SKU of the item
     * @param requestCode A request code identifying this purchase flow
     * @param listener    The listener to notify when the purchase process finishes
     * @param extraData   Extra data; not used by this implementation
     */
    public void launchInAppPurchaseFlow(@NonNull final Activity activity, @NonNull final String sku, int requestCode,
                                        OnIabPurchaseFinishedListener listener, @Nullable String extraData)
            throws IabAsyncInProgressException {
        // Passes null oldSkus, so no existing subscription is replaced.
        launchPurchaseFlow(activity, sku, "inapp", null, requestCode, listener, extraData);
    }

    /**
     * Launches an in-app purchase or subscription flow
     * Purchase launches asynchronous tasks
     * 1. First asynchronous task queries the sku details of the item to be purchased. If oldSkus is non-empty,
     * the user's current subscriptions are queried as well so that the matching one can be replaced.
     * 2. After successfully getting the skuDetails, the billing flow is launched, which presents the user with the billing activity
     *
     * @param activity    The passed activity which is used as the context for the purchase and launches purchase flow
     * @param sku         sku to be purchased
     * @param itemType    Item Type: "inapp" for InApp purchase or "subs" for subscription
     * @param oldSkus     List of skus of the item to be replace in case of upgrade or downgrade. Applicable for the subscription only
     * @param requestCode A request code identifying this purchase flow
     * @param listener    The listener to notify when the purchase process finishes
     * @param extraData   Extra data; not used by this implementation
     */
    public void launchPurchaseFlow(@NonNull final Activity activity, @NonNull final String sku, @NonNull final String itemType,
                                   @Nullable final List oldSkus, final int requestCode, final OnIabPurchaseFinishedListener listener, @Nullable String extraData)
            throws IabAsyncInProgressException {
        // The disposal and setup checks come before the slot is taken, so their
        // IllegalStateExceptions leave the slot free.
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        startAsyncOperation("launchPurchaseFlow");
        //If we are trying to purchase a subscription, we check for subscription support.
        if (itemType.equals(BillingClient.SkuType.SUBS) && !subscriptionsSupported) {
            // With subscriptions unsupported, the slot is released and the listener is called
            // directly on the caller's thread with -1009.
            IabResult result = new IabResult(-1009,
                    "Subscriptions are not available.");
            endAsyncOperation();
            if (listener != null) listener.onPurchaseFinished(result, null);
            return;
        }
        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            // One-element array so the details fetched in the callback can be handed on to the
            // later steps.
            final com.android.billingclient.api.SkuDetails[] skuDetailsFetched = {null};
            // Anonymous ArrayList subclass whose initializer adds only the requested SKU.
            SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(new ArrayList<String>() {{
                add(sku);
            }}).setType(itemType);
            // The flow continues in onSkuDetailsForPurchase on the billing callback; the slot
            // stays held until that chain or onPurchasesUpdated ends it.
            billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (result, skuDetailsList) ->
                    onSkuDetailsForPurchase(listener, activity, skuDetailsFetched, oldSkus, sku, requestCode, itemType, result, skuDetailsList));
        } catch (Exception e) {
            // Any exception while starting the query releases the slot and reports -1001 on the
            // activity's main executor.
            logError("RemoteException while launching purchase flow for sku " + sku);
            e.printStackTrace();
            endAsyncOperation();
            IabResult r = new IabResult(-1001, "Remote exception while starting purchase flow");
            if (listener != null) {
                ContextCompat.getMainExecutor(activity).execute(() -> notifyRemoteLaunchFailure(listener, r));
            }
        }
    }

    /**
     * These static helpers take the listener as a parameter, because failures before a successful
     * launch happen while the purchaseListener field is not yet set for this flow.
     */
    private static void notifyRemoteLaunchFailure(@NonNull final OnIabPurchaseFinishedListener listener, IabResult r) {
        listener.onPurchaseFinished(r, null);
    }

    private static void notifyInventoryResult(@NonNull final QueryInventoryFinishedListener listener,
                                              IabResult result, Inventory inventoryResult) {
        listener.onQueryInventoryFinished(result, inventoryResult);
    }

    private static void notifyPurchaseLaunchFailed(@NonNull final OnIabPurchaseFinishedListener listener,
                                                   IabResult result) {
        listener.onPurchaseFinished(result, null);
    }

    private static void notifySubscriptionUpdatesUnavailable(@NonNull final OnIabPurchaseFinishedListener listener,
                                                             IabResult r) {
        listener.onPurchaseFinished(r, null);
    }

    private static void notifyPurchasesQueryFailed(@NonNull final OnIabPurchaseFinishedListener listener,
                                                   IabResult result) {
        listener.onPurchaseFinished(result, null);
    }

    private static void notifyUpgradeLaunchFailed(@NonNull final OnIabPurchaseFinishedListener listener,
                                                  IabResult result) {
        listener.onPurchaseFinished(result, null);
    }

    private static void notifyUpgradeNotPossible(@NonNull final OnIabPurchaseFinishedListener listener,
                                                 IabResult result) {
        listener.onPurchaseFinished(result, null);
    }

    /**
     * Reads the single IabResult that onConsumeResult added to results.
     */
    private static void notifyConsumeListener(@NonNull OnConsumeFinishedListener listener, Purchase purchase, List results) {
        listener.onConsumeFinished(purchase, (IabResult) results.get(0));
    }

    private static void notifySkuDetailsUnavailable(@NonNull final OnIabPurchaseFinishedListener listener,
                                                    IabResult result) {
        listener.onPurchaseFinished(result, null);
    }

    /**
     * Final step of queryInventoryAsync: the result is a success unless an IabException arrived,
     * in which case its result is used and inv is null.
     */
    private void finishInventoryQuery(@NonNull final QueryInventoryFinishedListener listener, @NonNull final Handler handler,
                                      final Inventory inv, IabException ex) {
        IabResult result = new IabResult(0, "Inventory refresh successful.");
        if (ex != null)
            result = ex.getResult();
        IabResult r = result;
        Inventory i = inv;
        // The slot is released before posting so the listener can start another operation; nothing
        // is posted after dispose.
        endAsyncOperation();
        if (!disposed && listener != null) {
            // Posted to the main-looper handler created in queryInventoryAsync.
            handler.post(() -> notifyInventoryResult(listener, r, i));
        }
    }

    /**
     * Third step of the inventory chain, after subscription ownership; r is the response code
     * forwarded from onOwnedItemsResponse.
     */
    private void onSubscriptionInventoryQueried(@NonNull QueryInventoryResponseListener listener, boolean querySkuDetails,
                                                final Inventory inventory, @Nullable final List moreSkus, int r) {
        if (r != 0) {
            listener.onInventoryResponse(null, new IabException(r,
                    "Error refreshing inventory (querying owned subscriptions)."));
            return;
        }

        // querySkuDetails looks up prices for owned subscriptions plus the extra subscription SKUs
        // the caller passed as moreSubSkus.
        if (querySkuDetails) {
            try {
                r = querySkuDetails(BillingClient.SkuType.SUBS, inventory, moreSkus);
                if (r != 0) {
                    listener.onInventoryResponse(null, new IabException(r,
                            "Error refreshing inventory (querying prices of subscriptions)."));
                    return;
                }
            } catch (RemoteException ex) {
                listener.onInventoryResponse(null, new IabException(-1001,
                        "Remote exception while refreshing inventory.", ex));
                return;
            } catch (JSONException ex) {
                listener.onInventoryResponse(null, new IabException(-1002,
                        "Error parsing JSON response while refreshing inventory.", ex));
                return;
            }
        }
        // On success the listener receives the inventory holding both in-app and subscription
        // data.
        listener.onInventoryResponse(inventory, null);
    }

    /**
     * Second step, after in-app ownership: it optionally fetches in-app prices, then chains into
     * subscription ownership only when subscriptions are supported.
     */
    private void onInappInventoryQueried(@NonNull QueryInventoryResponseListener listener, boolean querySkuDetails,
                                         final Inventory inventory, final List moreSkus, final List moreSubSkus, int r) {
        if (r != 0) {
            listener.onInventoryResponse(null, new IabException(r,
                    "Error refreshing inventory (querying owned items)."));
            return;
        }
        if (querySkuDetails) {
            try {
                r = querySkuDetails(BillingClient.SkuType.INAPP, inventory, moreSkus);
                if (r != 0) {
                    listener.onInventoryResponse(null, new IabException(r,
                            "Error refreshing inventory (querying prices of items)."));
                    return;
                }
            } catch (RemoteException e) {
                listener.onInventoryResponse(null, new IabException(-1001,
                        "Remote exception while refreshing inventory.", e));
                return;
            } catch (JSONException e) {
                listener.onInventoryResponse(null, new IabException(-1002,
                        "Error parsing JSON response while refreshing inventory.", e));
                return;
            }
        }
        // Without subscription support the inventory holds in-app data only and is delivered at
        // once.
        if (subscriptionsSupported) {
            queryOwnedItems(inventory, BillingClient.SkuType.SUBS, r1 -> onSubscriptionInventoryQueried(listener, querySkuDetails, inventory, moreSubSkus, r1));
        } else {
            listener.onInventoryResponse(inventory, null);
        }
    }

    /**
     * Receives queryPurchasesAsync results: with code 0 purchases are parsed, verified and added
     * to inventory; any other code goes straight to the listener.
     */
    private void onOwnedItemsResponse(String itemType, final Inventory inventory, @NonNull QueryPurchaseResponseListener listener,
                                      BillingResult result, List purchases) {
        int r = result.getResponseCode();
        String responseString = TextUtils.isEmpty(result.getDebugMessage()) ? getResponseDescription(r)
                : result.getDebugMessage();
        logDebug("Owned items response: " + r + " " + responseString);
        if (r == 0) {
            // toPurchaseList converts the billing purchases into this package's Purchase type,
            // tagged with itemType.
            List<Purchase> ownedItems = toPurchaseList(purchases, itemType);
            for (int i = 0; i < ownedItems.size(); ++i) {
                Purchase purchase = ownedItems.get(i);
                String signature = purchase.getSignature();
                String sku = purchase.getSku();
                // Verify signature
                if (Security.verifyPurchase(publicKey, purchase.getOriginalJson(), signature)) {
                    logDebug("Sku is owned: " + sku);
                    Purchase p = null;
                    try {
                        p = new Purchase(itemType, purchase.getOriginalJson(), signature);
                    } catch (JSONException jsonException) {
                        logWarning("BUG: purchase null token!");
                    }
                    if (p != null && TextUtils.isEmpty(p.getToken())) {
                        logWarning("BUG: empty/null token!");
                        logDebug("Purchase data: " + purchase);
                    }

                    // A purchase is added only when parsing succeeded, its token is non-empty and
                    // the billing purchase state is PURCHASED; a pending purchase therefore
                    // reports -1003.
                    if (p == null || TextUtils.isEmpty(p.getToken())
                            || ((com.android.billingclient.api.Purchase) purchases.get(i)).getPurchaseState()
                            != com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                        try {
                            listener.onPurchaseResponse(-1003);
                            return;
                        } catch (IabException e) {
                            logError("purchaseResponseListener causes exception");
                        }
                    } else {
                        inventory.addPurchase(p);
                        try {
                            listener.onPurchaseResponse(0);
                            return;
                        } catch (IabException e) {
                            logError("purchaseResponseListener causes exception");
                        }
                    }
                } else {
                    logWarning("Purchase signature verification **FAILED**. Not adding item.");
                    logDebug("   Purchase data: " + purchase);
                    logDebug("   Signature: " + signature);
                    try {
                        listener.onPurchaseResponse(-1003);
                        return;
                    } catch (IabException e) {
                        logError("purchaseResponseListener causes exception");
                    }
                }
            }
            // Reached with an empty list, reporting 0 with nothing added to inventory.
            try {
                listener.onPurchaseResponse(0);
            } catch (IabException e) {
                logError("purchaseResponseListener causes exception");
            }
        } else {
            // A non-OK code is forwarded unchanged to the listener.
            logDebug("getPurchases() failed: " + responseString);
            try {
                listener.onPurchaseResponse(r);
            } catch (IabException e) {
                logError("purchaseResponseListener causes exception");
            }
        }
    }

    /**
     * Null input yields an empty list; the first JSON failure stops conversion and only purchases
     * parsed before it are returned, so [good, bad, good] gives one element.
     */
    private List<Purchase> toPurchaseList(List purchases, String itemType) {
        List<Purchase> results = new ArrayList<Purchase>();
        if (purchases == null) {
            return results;
        }
        for (com.android.billingclient.api.Purchase purchase : (List<com.android.billingclient.api.Purchase>) purchases) {
            try {
                results.add(new Purchase(itemType, purchase.getOriginalJson(), purchase.getSignature()));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return results;
    }

    /**
     * Queries the inventory. This will query all owned items and prices.
     */
    private void queryInventoryInternal(boolean querySkuDetails, List moreSkus, List moreSubSkus,
                                        @NonNull QueryInventoryResponseListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");

        // One Inventory is shared by every step of the chain and filled in place.
        final Inventory inventory = new Inventory();
        // First step, in-app ownership; its callback continues into onInappInventoryQueried.
        queryOwnedItems(inventory, BillingClient.SkuType.INAPP,
                r -> onInappInventoryQueried(listener, querySkuDetails, inventory, moreSkus, moreSubSkus, r));
    }

    /**
     * The response listener is called from onOwnedItemsResponse; when billingClient is null or not
     * ready, no query is sent.
     */
    void queryOwnedItems(final Inventory inventory, @NonNull String itemType, @NonNull QueryPurchaseResponseListener responseListener) {
        logDebug("Querying owned items, item type: " + itemType);
        if (billingClient != null && billingClient.isReady()) {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(itemType).build();
            PurchasesResponseListener purchasesResponseListener = (result, list) ->
                    onOwnedItemsResponse(itemType, inventory, responseListener, result, list);
            billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
        }
    }

    /**
     * Query SKU Details for all the skus in moreSkus and inventory
     */
    public int querySkuDetails(@NonNull final String itemType, @NonNull final Inventory inventory,
                               @Nullable final List moreSkus) throws JSONException, RemoteException {
        // Returns 0 when there is nothing to look up, otherwise the code obtained through
        // AsyncRunnable.execute.
        logDebug("Querying SKU details.");
        ArrayList<String> skuList = new ArrayList<String>();
        // Example: owned ["a"] and moreSkus ["a","b"] give ["a","b"]; SKUs from moreSkus already
        // in the list are skipped.
        skuList.addAll(inventory.getSkusByType(itemType));
        if (moreSkus != null) {
            for (String sku : (List<String>) moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }

        if (skuList.size() == 0) {
            logDebug("queryPrices: nothing to do because there are no SKUs.");
            return 0;
        }
        final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(itemType);
        // The anonymous AsyncRunnable starts its own thread in run to issue the query, and its
        // callback stores codes through setResult on the AtomicReference passed to run.
        Integer responseCode = AsyncRunnable.execute((new AsyncRunnable<Integer>() {
            // Callback for querySkuDetailsAsync: each returned detail is converted to this
            // package's SkuDetails and added to the shared inventory; a non-OK code or a null list
            // is logged.
            private void handleSkuDetails(final AtomicReference<Integer> response, final String itemType, final Inventory inventory, BillingResult result, List list) {
                final int r = result.getResponseCode();
                final String responseStr = TextUtils.isEmpty(result.getDebugMessage()) ? getResponseDescription(r) :
                        result.getDebugMessage();
                if (r != 0) {
                    logDebug("getSkuDetails() failed: " + r + " " + responseStr);
                    this.setResult(response, r);
                } else {
                    if (list != null) {
                        for (com.android.billingclient.api.SkuDetails details : (List<com.android.billingclient.api.SkuDetails>) list) {
                            SkuDetails d = null;
                            try {
                                d = new SkuDetails(itemType, details.getOriginalJson());
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            logDebug("Got sku details: " + d);
                            inventory.addSkuDetails(d);
                        }
                    } else {
                        logError("getSkuDetails() returned a bundle with neither an error nor a detail list.");
                        this.setResult(response, -1002);
                    }
                }
                this.setResult(response, 0);
            }

            @Override
            public void run(final AtomicReference<Integer> response) {
                // The query is issued from a new thread rather than from the thread that called
                // run.
                new Thread(() -> requestSkuDetails(builder, response, itemType, inventory)).start();
            }

            private void requestSkuDetails(SkuDetailsParams.Builder builder, final AtomicReference<Integer> response, final String itemType, final Inventory inventory) {
                billingClient.querySkuDetailsAsync(builder.build(), (result, list2) -> handleSkuDetails(response, itemType, inventory, result, list2));
            }
        }));
        return responseCode;
    }

    /**
     * Starts the setup process. This will start up the setup process asynchronously. You will be notified through the listener when the setup process is complete. This method is safe to call from a UI thread.
     *
     * @param listener The listener to notify when the setup process is complete.
     */
    public void startSetup(@Nullable final OnIabSetupFinishedListener listener) {
        // If already set up, can't do it again
        checkNotDisposed();
        // Setup runs once per instance; after dispose or a disconnect checkNotDisposed throws, so
        // reconnecting needs a new instance.
        if (setupComplete) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        // Connection to IAB service
        logDebug("Starting in-app billing setup.");
        analyticsManager.logAppEvent(AppEvent.BILLING_SERVICE_START_ATTEMPT);
        // This object is registered as the PurchasesUpdatedListener, so purchase results arrive in
        // onPurchasesUpdated; pending purchases are enabled, and onOwnedItemsResponse skips those
        // not yet PURCHASED.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A setup callback that arrives after dispose is ignored.
                if (disposed) return;
                int r = result.getResponseCode();
                String responseStr = TextUtils.isEmpty(result.getDebugMessage()) ? getResponseDescription(r) : result.getDebugMessage();
                logDebug("onBillingSetupFinished: " + r + " " + responseStr);
                if (r == BillingClient.BillingResponseCode.OK) {
                    logDebug("Billing service connected.");
                    analyticsManager.logAppEvent(AppEvent.BILLING_SERVICE_START_SUCCESS);
                    // Check whether subscriptions and subscription updates are supported.
                    logDebug("Checking for subscription support.");
                    // Both feature flags are read once here; launchPurchaseFlow and
                    // onSkuDetailsForPurchase rely on them later.
                    subscriptionsSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK;

                    subscriptionUpdatesSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE).getResponseCode() == BillingClient.BillingResponseCode.OK;

                    // setupComplete is set after the feature flags are recorded, and only on an OK
                    // response.
                    setupComplete = true;
                    if (listener != null) {
                        // context is the application context; the listener runs on its main
                        // thread.
                        ContextCompat.getMainExecutor(context).execute(() -> notifySetupSuccess(listener));
                    }
                } else {
                    analyticsManager.logFailureEvent(AppEvent.BILLING_SERVICE_START_FAIL, "Billing service unavailable on device.");
                    if (listener != null) {
                        // A failure is reported to the listener as code 3 whatever the actual
                        // billing response was.
                        ContextCompat.getMainExecutor(context).execute(() -> notifySetupFailure(listener));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                logDebug("Billing service disconnected.");
                analyticsManager.logFailureEvent(AppEvent.BILLING_SERVICE_DISCONNECT, "Billing service disconnected.");
                // A disconnect disposes the helper: later calls throw IllegalStateException and
                // setup cannot be retried on this instance.
                disposed = true;
                billingClient = null;
            }

            private void notifySetupSuccess(@NonNull OnIabSetupFinishedListener listener) {
                listener.onSetupFinished(new IabResult(0,
                        "Setup successful."));
            }

            private void notifySetupFailure(@NonNull OnIabSetupFinishedListener listener) {
                listener.onSetupFinished(new IabResult(3,
                        "Billing service unavailable on device."));
            }
        });
    }

    /**
     * Verifies the current context is setup
     */
    void checkSetupDone(String operation) {
        // Called at the start of each operation; throws IllegalStateException until
        // onBillingSetupFinished succeeds, and again after dispose.
        if (!setupComplete) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " +
                    operation);
        }
    }

    /**
     * Checks if subscription are supported. The startSetup method must be called before calling this method.
     */
    public boolean isSubscriptionSupported() {
        // The value is false until setup succeeds and records feature support.
        checkNotDisposed();
        return subscriptionsSupported;
    }

    /**
     * Consumes the given purchase asynchronously.
     *
     * @param listener Listener to notify when the consume operation finishes
     * @param purchase Purchase to consume
     */
    public void consume(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        // Both checks run before consumeAsync takes the async slot.
        checkNotDisposed();
        checkSetupDone("consume");
        consumeAsync(purchase, listener);
    }

    /**
     * Handles the result of a consume request and notifies the listener.
     */
    private void onConsumeResult(Purchase purchase, final List results, @Nullable final OnConsumeFinishedListener listener,
                                 Handler handler, BillingResult responseCode, String s) {
        // On OK the result code is 0; otherwise it is the raw billing code with its debug message,
        // or the description when that message is empty.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            logDebug("Successfully consumed sku: " + purchase.getSku());
            analyticsManager.logAppEvent(AppEvent.BILLING_SKU_CONSUME_SUCCESS);
            results.add(new IabResult(0, "Successful consume of sku " + purchase.getSku()));
        } else {
            String responseString = TextUtils.isEmpty(responseCode.getDebugMessage()) ? getResponseDescription(responseCode.getResponseCode()) :
                    responseCode.getDebugMessage();
            logDebug("Error consuming consuming sku " + purchase.getSku() + ". " +
                    responseString);
            results.add(new IabResult(responseCode.getResponseCode(), responseString));
        }
        // end of async consume operation that started on consumeAsync
        endAsyncOperation();
        // The slot is freed first; nothing is delivered after dispose.
        if (!disposed && listener != null) {
            handler.post(() -> notifyConsumeListener(listener, purchase, results));
        }
    }

    /**
     * Used by most entry points; throws IllegalStateException once disposed has been set, whether
     * by dispose or by a service disconnect.
     */
    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    /**
     * Maps billing codes onto Activity result codes for handlePurchaseActivityResult:
     * USER_CANCELED becomes 0 (RESULT_CANCELED), OK becomes -1 (RESULT_OK), and every other code
     * becomes 99, which lands in its unknown-response branch.
     */
    private int toIabResponseCode(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return 0;

            case BillingClient.BillingResponseCode.OK:
                return -1;

            default:
                return 99;
        }
    }

    @NonNull
    public Boolean getAsyncInProgress() {
        return asyncInProgress;
    }

    @NonNull
    public Boolean isDisposed() {
        return disposed;
    }

    /**
     * Runs on the main thread for each purchase from onPurchasesUpdated and does nothing once the
     * helper is disposed.
     */
    private void onActivityResultReceived(final int resultCode, final Intent data) {
        if (!isDisposed())
            handlePurchaseActivityResult(IabHelper.this.requestCode, resultCode, data);
    }

    /**
     * Body of the helper thread started by queryInventoryAsync; the lambda adapts the internal
     * response listener to finishInventoryQuery.
     */
    private void runInventoryQuery(final boolean querySkuDetails,
                                   @Nullable final List moreSkus, @Nullable final List moreSubSkus,
                                   @NonNull final QueryInventoryFinishedListener listener, @NonNull final Handler handler) {
        queryInventoryInternal(querySkuDetails, moreSkus, moreSubSkus, (inv, ex) ->
                finishInventoryQuery(listener, handler, inv, ex));
    }

    /**
     * Uses the purchaseListener field, assigned only after a successful launchBillingFlow;
     * failures before that point go through the static helpers instead.
     */
    private void notifyPurchaseFailure(final IabResult r) {
        if (IabHelper.this.purchaseListener != null)
            IabHelper.this.purchaseListener.onPurchaseFinished(r, null);
    }

    /**
     * Second step of launchPurchaseFlow: only the first entry of the details list is used, and a
     * failed or empty result releases the slot and reports -1002.
     */
    private void onSkuDetailsForPurchase(final OnIabPurchaseFinishedListener listener,
                                         @NonNull Activity activity, final com.android.billingclient.api.SkuDetails[] skuDetailsFetched, final List oldSkus, final String sku, final int requestCode,
                                         String itemType, BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            skuDetailsFetched[0] = (com.android.billingclient.api.SkuDetails) skuDetailsList.get(0);
        } else {
            // No sku exist
            IabResult r = new IabResult(-1002, "Sku details are not available.");
            endAsyncOperation();
            analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, r.message);
            if (listener != null) {
                ContextCompat.getMainExecutor(activity).execute(() -> notifySkuDetailsUnavailable(listener, r));
            }
            return;
        }

        // Holds the details just fetched for sku, which launchBillingFlow buys in both branches
        // below.
        com.android.billingclient.api.SkuDetails oldSkuDetails = skuDetailsFetched[0];
        // A non-empty oldSkus means an existing subscription is being replaced, which needs
        // SUBSCRIPTIONS_UPDATE support.
        if (oldSkus != null && !oldSkus.isEmpty()) {
            if (!subscriptionUpdatesSupported) {
                IabResult r = new IabResult(-1011,
                        "Subscription updates are not available.");
                endAsyncOperation();
                if (listener != null) {
                    ContextCompat.getMainExecutor(activity).execute(() -> notifySubscriptionUpdatesUnavailable(listener, r));
                }
                return;
            }

            PurchasesResponseListener purchasesResponseListener = (result1, purchaseList) ->
                    onSubscriptionPurchasesQueried(listener, activity, oldSkus, skuDetailsFetched, result1, purchaseList);
            // Queries the user's current subscriptions
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, purchasesResponseListener);
        } else {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(oldSkuDetails).build();
            // launchBillingFlow shows the Play purchase screen; the purchase outcome arrives later
            // in onPurchasesUpdated.
            BillingResult purchaseResult = billingClient.launchBillingFlow(activity, purchaseParams);
            // A non-zero launch response releases the slot and reports -1002 on the main thread.
            if (purchaseResult.getResponseCode() != 0) {
                String responseStr = TextUtils.isEmpty(purchaseResult.getDebugMessage()) ? getResponseDescription(purchaseResult.getResponseCode())
                        : purchaseResult.getDebugMessage();
                logError("Problem launching purchases: " + responseStr);
                IabResult r = new IabResult(-1002, "Problem launching purchases");
                endAsyncOperation();
                analyticsManager.logFailureEvent(AppEvent.BILLING_SKU_PURCHASE_FAIL, r.message);
                if (listener != null) {
                    ContextCompat.getMainExecutor(activity).execute(() -> notifyPurchaseLaunchFailed(listener, r));
                }
                return;
            }
            logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
            analyticsManager.logAppEventWithScreen(AppEvent.BILLING_SKU_LAUNCH_BUY_INTENT, sku);
            // Stored only after a successful launch; handlePurchaseActivityResult reads them when
            // onPurchasesUpdated arrives.
            IabHelper.this.requestCode = requestCode;
            IabHelper.this.purchaseListener = listener;
            IabHelper.this.purchaseItemType = itemType;
        }
    }

    /**
     * Third step for replacements: collects the current subscriptions whose SKUs appear in
     * oldSkus.
     */
    private void onSubscriptionPurchasesQueried(@Nullable final OnIabPurchaseFinishedListener listener,
                                                @NonNull final Activity activity, final List oldSkus, final com.android.billingclient.api.SkuDetails[] skuDetailsFetched,
                                                BillingResult result, List purchaseList) {
        List<com.android.billingclient.api.Purchase> list = new LinkedList<com.android.billingclient.api.Purchase>();
        if (result.getResponseCode() != 0) {
            String responseStr = TextUtils.isEmpty(result.getDebugMessage()) ? getResponseDescription(result.getResponseCode()) :
                    result.getDebugMessage();
            logError("Problem getting purchases: " + responseStr);
            IabResult r = new IabResult(-1002, "Problem getting purchases");
            endAsyncOperation();
            if (listener != null) {
                ContextCompat.getMainExecutor(activity).execute(() -> notifyPurchasesQueryFailed(listener, r));
            }
            return;
        }

        // Example: purchases P1 with ["x"] and P2 with ["y","z"] and oldSkus ["y","z"] give [P2]
        // once, because contains stops the second match from adding it again.
        for (com.android.billingclient.api.Purchase purchase : (List<com.android.billingclient.api.Purchase>) purchaseList) {
            for (final String sku : (List<String>) oldSkus) {
                for (String purchaseSku : (ArrayList<String>) purchase.getSkus()) {
                    if (purchaseSku.equals(sku) && !list.contains(purchase)) {
                        list.add(purchase);
                    }
                }
            }
        }

        BillingFlowParams.Builder updateParamBuilder = BillingFlowParams.newBuilder();
        updateParamBuilder.setSkuDetails(skuDetailsFetched[0]);

        // Exactly one match is replaced, using its purchase token; two or more matches are refused
        // with -1002.
        switch (list.size()) {
            case 0:
                return;

            case 1:
                com.android.billingclient.api.Purchase oldPurchase = list.get(0);
                // The matched purchase's token goes into the subscription update params of the new
                // purchase.
                updateParamBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchase.getPurchaseToken()).build());
                BillingResult purchaseResult = billingClient.launchBillingFlow(activity, updateParamBuilder.build());
                if (purchaseResult.getResponseCode() != 0) {
                    String responseStr = TextUtils.isEmpty(purchaseResult.getDebugMessage()) ? getResponseDescription(purchaseResult.getResponseCode()) : purchaseResult
                            .getDebugMessage();
                    logError("Problem getting purchases: " + responseStr);
                    IabResult r = new IabResult(-1002, responseStr);
                    endAsyncOperation();
                    if (listener != null)
                        ContextCompat.getMainExecutor(activity).execute(() -> notifyUpgradeLaunchFailed(listener, r));
                }
                return;

            default:
                logError(list.size() + " subscriptions subscribed to. Upgrade not possible.");
                IabResult r = new IabResult(-1002, "Upgrade not possible.");
                endAsyncOperation();
                if (listener != null)
                    ContextCompat.getMainExecutor(activity).execute(() -> notifyUpgradeNotPossible(listener, r));
                return;
        }
    }

    /**
     * Debug output appears only after setDebugLogging(true); errors and warnings are logged
     * regardless.
     */
    void logDebug(String msg) {
        if (debugLogEnabled) {
            Utilities.logDebugMessage(logTag, msg);
        }
    }

    void logError(String msg) {
        Utilities.logError(logTag, "In-app billing error: " + msg);
    }

    void logWarning(String msg) {
        Utilities.logDebugMessage(logTag, "In-app billing warning: " + msg);
    }

    /**
     * Internal callback of the inventory chain; the callers pass either an inventory with null e,
     * or null with an exception.
     */
    private interface QueryInventoryResponseListener {
        abstract void onInventoryResponse(@Nullable Inventory inventory, IabException e);
    }

    /**
     * Called by onOwnedItemsResponse with 0 or an error code; it may throw IabException, which
     * onOwnedItemsResponse catches and logs.
     */
    private interface QueryPurchaseResponseListener {
        abstract void onPurchaseResponse(int responseCode) throws IabException;
    }
}
