/*
 * Holds billing state in two maps keyed by SKU, one for product details and one for owned
 * purchases. Purchases are added, removed and fetched by SKU, while the list methods filter the
 * purchase map by item type, "inapp" or "subs". Since both maps use the SKU as key, storing a
 * second entry for a SKU replaces the first.
 */
package com.lordavex.who.subscription.util;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Inventory {
    /**
     * Gson reads and writes these fields under the JSON names mSkuMap and mPurchaseMap, whatever
     * the Java field names are.
     */
    @SerializedName("mSkuMap")
    Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
    @SerializedName("mPurchaseMap")
    Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    /**
     * Returns the SKUs of all owned purchases of the given item type.
     */
    List<String> getSkusByType(String skuType) {
        // Returns an empty list, never null, when nothing matches; every stored purchase needs a
        // non-null item type because getItemType() is dereferenced.
        List<String> skuList = new ArrayList<String>();
        for (Purchase p : purchaseMap.values()) {
            if (p.getItemType().equals(skuType)) skuList.add(p.getSku());
        }
        return skuList;
    }

    /**
     * Returns a list of all in-app purchases, or null if there are no purchases.
     */
    public ArrayList<Purchase> getInAppPurchases() {
        // Returns null when the map is null or empty, but an empty list when purchases exist and
        // none has type "inapp".
        ArrayList<Purchase> purchaseArrayList = null;

        if (purchaseMap != null && purchaseMap.size() > 0) {
            purchaseArrayList = new ArrayList<>();
            Iterator mapIterator = purchaseMap.keySet().iterator();
            while (mapIterator.hasNext()) {
                String key = (String) mapIterator.next();
                Purchase p = purchaseMap.get(key);

                if (p.getItemType().equals("inapp")) {
                    purchaseArrayList.add(p);
                }
            }
        }

        return purchaseArrayList;
    }

    /**
     * Returns null when there are no purchases or none of type "subs"; otherwise it returns the
     * last element of getSubscriptions(). With one "inapp" and one "subs" purchase stored, the
     * "subs" one comes back.
     */
    public Purchase getLatestSubscription() {
        Purchase latest = null;

        if (purchaseMap == null
                || purchaseMap.size() <= 0) return null;

        ArrayList<Purchase> subscriptions = getSubscriptions();
        if (subscriptions != null
                && subscriptions.size() > 0) {
            return subscriptions.get(subscriptions.size() - 1);
        }

        return latest;
    }

    /**
     * Follows the same null-versus-empty rule as getInAppPurchases but filters on "subs"; list
     * order follows iteration over the map's key set.
     */
    public ArrayList<Purchase> getSubscriptions() {
        ArrayList<Purchase> purchaseArrayList = null;

        if (purchaseMap != null && purchaseMap.size() > 0) {
            purchaseArrayList = new ArrayList<>();
            Iterator mapIterator = purchaseMap.keySet().iterator();
            while (mapIterator.hasNext()) {
                String key = (String) mapIterator.next();
                Purchase p = purchaseMap.get(key);

                if (p.getItemType().equals("subs")) {
                    purchaseArrayList.add(p);
                }
            }
        }
        return purchaseArrayList;
    }

    /**
     * Adds a purchase to the current inventory.
     */
    public void addPurchase(Purchase p) {
        // All readers use this one map, so the purchase shows up at once in getPurchase and in the
        // type-filtered lists.
        purchaseMap.put(p.getSku(), p);
    }

    /**
     * Adds a SKU to the current inventory.
     */
    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getSku(), d);
    }

    /**
     * Removes a purchase from inventory, if present.
     */
    public void removePurchase(String sku) {
        // A SKU that is not present leaves the map unchanged.
        if (purchaseMap.containsKey(sku)) purchaseMap.remove(sku);
    }

    /**
     * Returns the purchase corresponding to the given SKU, if there is such an
     * owned item, or null otherwise.
     */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /**
     * Returns the listing details for an in-app product.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsMap.get(sku);
    }

    /**
     * Returns a map of SKU and its data.
     */
    public Map getSkuDetailsMap() {
        // Returns the live field rather than a copy, so changes a caller makes show up in
        // getSkuDetails.
        return skuDetailsMap;
    }
}
