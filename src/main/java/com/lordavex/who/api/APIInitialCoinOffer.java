/*
 * Pairs the discounted product of an initial coin offer with its non-discount product under one
 * meta id. All three values are read-only after Gson fills them.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIInitialCoinOffer {

    @SerializedName("meta_id")
    private String metaId;

    @SerializedName("product")
    private APIPurchaseProducts product;

    @SerializedName("non_discount_product")
    private APIPurchaseProducts nonDiscountProduct;

    public String getMetaId() {
        return metaId;
    }

    public APIPurchaseProducts getNonDiscountProduct() {
        return nonDiscountProduct;
    }

    public APIPurchaseProducts getProduct() {
        return product;
    }
}
