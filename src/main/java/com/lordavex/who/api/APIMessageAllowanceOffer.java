/*
 * Lists the purchase products of a message allowance offer under a meta id. It also holds a
 * nullable base index and a nullable selected index into that list. Nothing here checks the
 * indexes against the list size.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIMessageAllowanceOffer {
    @SerializedName("meta_id")
    private String metaId;

    @SerializedName("products")
    private ArrayList<APIPurchaseProducts> products;

    @SerializedName("base_offer_index")
    private Integer baseOfferIndex;

    @SerializedName("selected_offer_index")
    private Integer selectedOfferIndex;

    public Integer getBaseOfferIndex() {
        return baseOfferIndex;
    }

    public String getMetaId() {
        return metaId;
    }

    /**
     * This returns a raw ArrayList, so callers must cast its elements to APIPurchaseProducts.
     */
    public ArrayList getProducts() {
        return products;
    }

    public Integer getSelectedOfferIndex() {
        return selectedOfferIndex;
    }
}
