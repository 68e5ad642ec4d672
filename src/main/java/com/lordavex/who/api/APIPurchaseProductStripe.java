/*
 * Holds a product's Stripe price as parsed by Gson (currency code, price, amount, discount and
 * original price) and turns price and discount into display text.
 */
package com.lordavex.who.api;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * This class represents the stripe price of a purchasable product
 */
public class APIPurchaseProductStripe {
    @SerializedName("currency")
    private String currency;
    @SerializedName("price")
    private Double price;
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("discount")
    private Double discount;
    @SerializedName("original_price")
    private Double originalPrice;

    public Integer getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getDiscount() {
        return discount;
    }

    /**
     * Rounds the discount to a whole number in the default locale and appends a percent sign; 12.6
     * gives "13%".
     */
    public String getDiscountText() {
        return String.format(Locale.getDefault(), "%.0f%%", discount);
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPrice() {
        return price;
    }

    // private methods
    private String formatPrice(Double price) {
        // remove the .0 part after the decimal point if it contains only a zero
        if (price.toString().endsWith(".0")) {
            // A price like 5.0 prints as "5" through the "#" pattern; 4.99 skips this branch and
            // keeps Double.toString.
            DecimalFormat df = new DecimalFormat("#");
            return df.format(price);
        } else {
            return price.toString();
        }
    }

    /**
     * Joins symbol and price with a space, for example "USD 4.99" before Android N and the
     * currency's symbol plus " 4.99" from N on.
     */
    public String getDisplayPrice() {
        String currencySymbol = currency.toUpperCase();
        // Currency.getInstance accepts only ISO 4217 codes and throws IllegalArgumentException for
        // any other string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currencySymbol = Currency.getInstance(currency).getSymbol();
        }
        String discountedPrice = formatPrice(getPrice());
        return currencySymbol.concat(" ").concat(discountedPrice);
    }

}
