/*
 * Carries the details of one purchase as a value object. The constructor sets every field once,
 * and the public API only reads them through getters, though code in this package can still write
 * the fields directly. Implementing Serializable works because every field is a String, Double or
 * int.
 */
package com.lordavex.who.hybrid;

import com.lordavex.who.api.APIPurchaseProducts;
import com.lordavex.who.billing.SkuDetails;

import java.io.Serializable;

public class HybridPurchaseInfo implements Serializable {
    String productId;
    Double price;
    String currency;
    int amount;
    String purchaseToken;
    String receipt;
    int position;
    String title;

    /**
     * Combines product data with store details. Price is the raw getPriceAmountMicros value boxed
     * as a Double with no scaling, receipt is always null, and the store detail's getType value
     * fills the title slot.
     */
    public static HybridPurchaseInfo create(APIPurchaseProducts products, SkuDetails details, String purchaseToken, int position) {
        return new HybridPurchaseInfo(
                products.getSku(),
                Double.valueOf(details.getPriceAmountMicros()),
                details.getPriceCurrencyCode(),
                products.getAmount(),
                details.getType(),
                purchaseToken,
                null,
                position
        );
    }

    public HybridPurchaseInfo(String productId, Double price, String currency, int amount, String title, String purchaseToken, String receipt, int position) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.amount = amount;
        this.purchaseToken = purchaseToken;
        this.receipt = receipt;
        this.position = position;
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPosition() {
        return position;
    }

    public Double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getProductId() {
        return productId;
    }
}
