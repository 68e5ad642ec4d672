package com.lordavex.who.billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What an inventory query found: the store listing of each product asked about and the products
 * the user owns, both keyed by SKU. Plain fields, so the inventory also travels as JSON in the
 * "purchase-data-done" broadcast.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    /**
     * The live map of listings by SKU.
     */
    @NonNull
    public Map<String, SkuDetails> getSkuMap() {
        return skuMap;
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /**
     * The first owned subscription, or null when the user owns none.
     */
    public Purchase getSubscriptionPurchase() {
        for (Purchase purchase : purchaseMap.values()) {
            if ("subs".equals(purchase.getItemType())) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * Every owned product, of both types; empty when nothing is owned.
     */
    @NonNull
    public ArrayList<Purchase> getAllPurchases() {
        return new ArrayList<>(purchaseMap.values());
    }

    /**
     * The owned one-time products (coins and allowances), without subscriptions.
     */
    @NonNull
    public ArrayList<Purchase> getInAppPurchases() {
        ArrayList<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchaseMap.values()) {
            if ("inapp".equals(purchase.getItemType())) {
                result.add(purchase);
            }
        }
        return result;
    }

    /**
     * The SKUs owned of one item type, "inapp" or "subs".
     */
    @NonNull
    List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<>();
        for (Purchase purchase : purchaseMap.values()) {
            if (purchase.getItemType().equals(itemType)) {
                result.add(purchase.getSku());
            }
        }
        return result;
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }

    /**
     * Forgets an owned product, once the server has credited it.
     */
    public void erasePurchase(String sku) {
        purchaseMap.remove(sku);
    }

    void addSkuDetails(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }

    @NonNull
    @Override
    public String toString() {
        return "Inventory(skus:" + skuMap.keySet() + ", purchases:" + purchaseMap.keySet() + ")";
    }
}
