/*
 * Gson-mapped purchasable product: amount, SKU, tag, icon type, a type string and an optional
 * Stripe price, plus a flag that makes the Stripe price the main one.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a purchasable product
 */
public class APIPurchaseProducts {
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("stripe_price")
    private APIPurchaseProductStripe stripePrice;
    @SerializedName("sku")
    private String sku;
    @SerializedName("tag")
    private Integer tag;
    @SerializedName("icon_type")
    private Integer iconType;
    @SerializedName("type")
    private String type;

    /**
     * Starts false, so a product whose JSON lacks this key is not treated as Stripe-first.
     */
    @SerializedName("use_stripe_as_main")
    private Boolean useStripeAsMain = false;

    public Integer getAmount() {
        return amount;
    }

    public Integer getIconType() {
        return iconType;
    }

    public APIPurchaseProductStripe getStripePrice() {
        return stripePrice;
    }

    public String getSku() {
        return sku;
    }

    public Integer getTag() {
        return tag;
    }

    public Boolean getUseStripeAsMain() {
        return useStripeAsMain;
    }

    /**
     * Only the exact type "sub" counts as a subscription; a null or any other type does not.
     */
    public boolean isSubscription() {
        return type != null && type.equals("sub");
    }
}
