package com.lordavex.who;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * For tests only: the billing stand-in's store, which notes the products of each purchase flow
 * launched ({@link #LAUNCHED}) and may be set to paid. The next purchase flow ends paid with the
 * purchase a test gives ({@link #nextSale}), else unpaid as in the stand-in; a paid purchase is
 * listed as owned from then on. The app still checks the purchase's signature against its own key.
 */
@Implements(className = "com.android.billingclient.api.BillingClient$UnpaidStore", isInAndroidSdk = false)
public class PaidStoreShadow {
    static Purchase nextSale;
    static final List<Purchase> OWNED = new ArrayList<>();
    /** The product ids of the purchase flows launched, in order. */
    static final List<String> LAUNCHED = new ArrayList<>();

    @RealObject
    private BillingClient store;

    /** A paid purchase of the product with the given token, signed with a signature nobody can verify. */
    static Purchase sale(String productId, String token) throws Exception {
        String json = new org.json.JSONObject().put("orderId", "GPA.test-" + token).put("packageName", "com.lordavex.who")
                .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false).toString();
        return new Purchase(json, "bm90IGEgc2lnbmF0dXJl");
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
        for (Object product : params.zzh()) {   // the flow's ProductDetailsParams (the library's shortened name)
            LAUNCHED.add(((BillingFlowParams.ProductDetailsParams) product).zza().getProductId());
        }
        Purchase sale = nextSale;
        nextSale = null;
        PurchasesUpdatedListener listener = listener();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sale == null) {
                listener.onPurchasesUpdated(BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
            } else {
                OWNED.add(sale);
                listener.onPurchasesUpdated(ok, Collections.singletonList(sale));
            }
        });
        return ok;
    }

    @Implementation
    protected void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        owned(listener);
    }

    @Implementation
    protected void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        owned(listener);
    }

    private void owned(PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(OWNED);
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), owned));
    }

    private PurchasesUpdatedListener listener() throws Exception {
        Field f = store.getClass().getDeclaredField("purchasesUpdatedListener");
        f.setAccessible(true);
        return (PurchasesUpdatedListener) f.get(store);
    }
}
