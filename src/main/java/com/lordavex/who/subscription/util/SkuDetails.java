/*
 * Parses one product's listing JSON once, in the constructor, into final fields and keeps the raw
 * text for getOriginalJson and toString. The getters only return those fields, so a SkuDetails
 * never changes after construction.
 */
package com.lordavex.who.subscription.util;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's store listing (title, price, subscription period) read from the JSON Play returns.
 */
public class SkuDetails {
    /**
     * itemType comes from the caller, while type is read from the JSON; the two are never
     * compared.
     */
    private final String itemType;
    private final String sku;
    private final String type;
    private final String price;
    private final long priceMicros;
    private final String currencyCode;
    private final String title;
    private final String description;
    private final String period;
    private final String freeTrialPeriod;
    private final String json;

    /**
     * Only malformed JSON throws. A missing key falls back to an empty string from optString or 0
     * from optLong, so callers must treat empty values as absent.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        // Micro-units, with 1000000 per currency unit, so a price of 1.99 is stored as 1990000.
        priceMicros = o.optLong("price_amount_micros");
        currencyCode = o.optString("price_currency_code");
        title = o.optString("title");
        description = o.optString("description");
        period = o.optString("subscriptionPeriod");
        freeTrialPeriod = o.optString("freeTrialPeriod");
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPeriod() {
        return period;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getOriginalJson() {
        return json;
    }

    @NonNull
    @Override
    public String toString() {
        return "SkuDetails(" + itemType + "):" + json;
    }
}
