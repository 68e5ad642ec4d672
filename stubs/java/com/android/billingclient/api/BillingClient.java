// Stand-in for Play Billing's BillingClient (com.android.billingclient.api): a store without a Play account, which lists the products asked for and leaves every purchase unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The billing client the app's purchase helpers talk to. Build one with {@link #newBuilder}.
 * This store connects at once and supports subscriptions, but nothing can be bought here: the
 * user owns nothing, every purchase flow ends as cancelled by the user, and a consume finds no
 * item. Product queries describe each requested product by its id, type and price (one price
 * for every one-time product, one monthly base plan for every subscription). Callbacks arrive on
 * the main thread, as from the Play store.
 */
public abstract class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void endConnection();

    @NonNull
    public abstract BillingResult isFeatureSupported(@NonNull String feature);

    public abstract void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
                                             @NonNull PurchasesResponseListener listener);

    public abstract void queryPurchasesAsync(@NonNull String skuType,
                                             @NonNull PurchasesResponseListener listener);

    public abstract void querySkuDetailsAsync(@NonNull SkuDetailsParams params,
                                              @NonNull SkuDetailsResponseListener listener);

    public abstract void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
                                                  @NonNull ProductDetailsResponseListener listener);

    @NonNull
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    public abstract void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener);

    public static final class Builder {
        private final Context context;
        @Nullable
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Pending purchases never occur in this store, so there is nothing to switch on.
         */
        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new UnpaidStore(listener);
        }
    }

    private static final class UnpaidStore extends BillingClient {
        private final PurchasesUpdatedListener purchasesUpdatedListener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean connected;

        UnpaidStore(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        private static BillingResult result(int responseCode, String debugMessage) {
            return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
        }

        private BillingResult notConnected() {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "The store is not connected.");
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(@NonNull BillingClientStateListener listener) {
            // No Play service is bound here, so the client counts as ready at once and
            // onBillingServiceDisconnected is never called, whereas the real client connects
            // asynchronously and can report a dropped connection.
            connected = true;
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @NonNull
        @Override
        public BillingResult isFeatureSupported(@NonNull String feature) {
            if (!connected) {
                return notConnected();
            }
            // This answer is fixed instead of coming from the device's Play store: only the two
            // subscription features are supported, and every other feature gives
            // FEATURE_NOT_SUPPORTED.
            if (FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature)) {
                return result(BillingResponseCode.OK, "");
            }
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature " + feature + " is not supported.");
        }

        @Override
        public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
            // Both overloads ignore the requested product type and always return an empty list,
            // while Play returns the account's purchases of that type.
            answerOwnedPurchases(listener);
        }

        @Override
        public void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener listener) {
            answerOwnedPurchases(listener);
        }

        /**
         * Nothing was ever bought in this store.
         */
        private void answerOwnedPurchases(PurchasesResponseListener listener) {
            BillingResult answer = connected ? result(BillingResponseCode.OK, "") : notConnected();
            mainHandler.post(() -> listener.onQueryPurchasesResponse(answer, Collections.emptyList()));
        }

        @Override
        public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener listener) {
            if (!connected) {
                mainHandler.post(() -> listener.onSkuDetailsResponse(notConnected(), null));
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            BillingResult answer = result(BillingResponseCode.OK, "");
            try {
                for (String sku : params.getSkusList()) {
                    details.add(new SkuDetails(describe(sku, params.getSkuType()).toString()));
                }
            } catch (JSONException | IllegalArgumentException e) {
                answer = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid product: " + e.getMessage());
                details = null;
            }
            final BillingResult finalAnswer = answer;
            final List<SkuDetails> finalDetails = details;
            mainHandler.post(() -> listener.onSkuDetailsResponse(finalAnswer, finalDetails));
        }

        @Override
        public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
                                             @NonNull ProductDetailsResponseListener listener) {
            if (!connected) {
                mainHandler.post(() -> listener.onProductDetailsResponse(notConnected(), Collections.emptyList()));
                return;
            }
            List<ProductDetails> details = new ArrayList<>();
            BillingResult answer = result(BillingResponseCode.OK, "");
            try {
                for (QueryProductDetailsParams.Product product : params.getProductList()) {
                    details.add(new ProductDetails(describe(product.getProductId(), product.getProductType()).toString()));
                }
            } catch (JSONException | IllegalArgumentException e) {
                answer = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid product: " + e.getMessage());
                details = Collections.emptyList();
            }
            final BillingResult finalAnswer = answer;
            final List<ProductDetails> finalDetails = details;
            mainHandler.post(() -> listener.onProductDetailsResponse(finalAnswer, finalDetails));
        }

        /**
         * The store's listing of a product: its id and type, the id as its title, and its price:
         * a one-time product sells at {@link #ITEM_PRICE_MICROS}, a subscription has one base-plan
         * offer renewing every month at {@link #SUBSCRIPTION_PRICE_MICROS} (prices in USD).
         */
        private static JSONObject describe(String productId, String type) throws JSONException {
            JSONObject product = new JSONObject()
                    .put("productId", productId)
                    .put("type", type)
                    .put("title", productId)
                    .put("name", productId)
                    .put("description", "");
            if (ProductType.SUBS.equals(type)) {
                JSONObject phase = price(SUBSCRIPTION_PRICE_MICROS).put("billingPeriod", "P1M")
                        .put("recurrenceMode", 1).put("billingCycleCount", 0);
                product.put("subscriptionOfferDetails", new org.json.JSONArray().put(new JSONObject()
                        .put("basePlanId", "monthly")
                        .put("offerIdToken", productId + ":monthly")
                        .put("pricingPhases", new org.json.JSONArray().put(phase))
                        .put("offerTags", new org.json.JSONArray())));
            } else {
                product.put("oneTimePurchaseOfferDetails", price(ITEM_PRICE_MICROS).put("offerIdToken", productId));
            }
            return product;
        }

        private static final long ITEM_PRICE_MICROS = 990_000L;
        private static final long SUBSCRIPTION_PRICE_MICROS = 4_990_000L;

        private static JSONObject price(long micros) throws JSONException {
            return new JSONObject()
                    .put("priceAmountMicros", micros)
                    .put("priceCurrencyCode", "USD")
                    .put("formattedPrice", String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0));
        }

        /**
         * The flow starts, and the user leaves it without paying.
         */
        @NonNull
        @Override
        public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
            if (!connected) {
                return notConnected();
            }
            // No purchase screen opens, and the activity and params are ignored; the real client
            // shows Play's purchase UI on that activity and later reports the user's actual choice
            // to the listener.
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "The purchase was not paid."), null));
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
            BillingResult answer = connected
                    ? result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase holds this token.")
                    : notConnected();
            mainHandler.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
        }
    }
}
