/*
 * A coin offer made of a meta id, a list of purchase products and two boxed indexes named for the
 * base and the selected offer. Both indexes stay null when absent, and nothing here checks them
 * against the size of the products list.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APICoinOffer {
    @SerializedName("meta_id")
    private String metaId;
    @SerializedName("products")
    private ArrayList<APIPurchaseProducts> products;
    @SerializedName("base_offer_index")
    private Integer baseOfferIndex;
    @SerializedName("selected_offer_index")
    private Integer selectedOfferIndex;

    public Integer getBaseOfferIndex() {
        return this.baseOfferIndex;
    }

    public String getMetaId() {
        return this.metaId;
    }

    public ArrayList<APIPurchaseProducts> getProducts() {
        return this.products;
    }

    public Integer getSelectedOfferIndex() {
        return this.selectedOfferIndex;
    }
}
