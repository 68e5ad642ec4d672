/*
 * Tells which subscription screens to show and what to offer, parsed by Gson. deserialize turns a
 * raw Map into this type by serializing it to JSON text with the given JsonSerializer and parsing
 * it back, returning null on any failure. MainData lists the promoted subscriptions for the main
 * screen; OfferData names the offer with its countdown Counter and the promoted and pre-discount
 * subscription ids; Counter holds amount, initial value and speed.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.converter.JsonSerializer;

import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

public class APISubscriptionOfferData {
    @SerializedName("show_main")
    private boolean showMain;

    @SerializedName("show_offer")
    private boolean showOffer;

    @SerializedName("show_second_offer")
    private boolean showSecondOffer;


    @SerializedName("enforce")
    private boolean enforce;

    @SerializedName("main_data")
    private MainData mainData;

    @SerializedName("offer_data")
    private OfferData offerData;

    @SerializedName("meta_id")
    private String metaId;

    /**
     * Starts empty, so a reply without this key yields an empty list rather than null.
     */
    @SerializedName("subscriptions_used")
    private ArrayList<String> subscriptionsUsed = new ArrayList<>();

    /**
     * The Map round trip lets Gson map nested maps onto MainData, OfferData and PromotedSubs; an
     * exception from either step is logged as a warning and null is returned, so callers must
     * check for null.
     */
    public static APISubscriptionOfferData deserialize(Map x, JsonSerializer serializer) {
        try {
            return (APISubscriptionOfferData) serializer.deserialize(serializer.serialize(x), APISubscriptionOfferData.class);
        } catch (Exception e) {
            Timber.w(e, "failed to deserialize");
            return null;
        }
    }

    public MainData getMainData() {
        return mainData;
    }

    public String getMetaId() {
        return metaId;
    }

    public OfferData getOfferData() {
        return offerData;
    }

    /**
     * Returns the raw list type; its elements are Strings.
     */
    public ArrayList getSubscriptionsUsed() {
        return subscriptionsUsed;
    }

    public boolean isShowMain() {
        return showMain;
    }

    public boolean isShowOffer() {
        return showOffer;
    }

    public boolean isShowSecondOffer() {
        return showSecondOffer;
    }
    public boolean isEnforce() {
        return enforce;
    }

    public static class Counter {
        @SerializedName("amount")
        private int amount;
        @SerializedName("initial")
        private int initial;
        @SerializedName("speed")
        private int speed;

        public int getAmount() {
            return amount;
        }

        public int getInitial() {
            return initial;
        }

        public int getSpeed() {
            return speed;
        }
    }

    public static class PromotedSubs {
        @SerializedName("subID")
        private String subId;
        @SerializedName("tag")
        private String tag;

        public String getSubId() {
            return subId;
        }

        public String getTag() {
            return tag;
        }

        // constructors

        public PromotedSubs(String subId, String tag) {
            this.subId = subId;
            this.tag = tag;
        }

        /**
         * No-arg constructor that Gson can use to create instances while parsing.
         */
        public PromotedSubs() {
        }
    }

    public static class MainData {
        @SerializedName("type")
        private int type;
        @SerializedName("promotedSubID")
        private String promotedSubId;

        /**
         * Starts empty, so main data without this key yields an empty list.
         */
        @SerializedName("promotedSubs")
        private ArrayList<PromotedSubs> promotedSubs = new ArrayList<>();

        public String getPromotedSubId() {
            return promotedSubId;
        }

        /**
         * Returns the raw list type; its elements are PromotedSubs.
         */
        public ArrayList getPromotedSubs() {
            return promotedSubs;
        }

        public int getType() {
            return type;
        }
    }

    public static class OfferData {
        @SerializedName("name")
        private String name;
        /**
         * Stays null when the offer JSON has no counter.
         */
        @SerializedName("counter")
        private Counter counter;

        @SerializedName("promotedSubID")
        private String promotedSubId;

        @SerializedName("beforeDiscountSubID")
        private String beforeDiscountSubId;

        public String getBeforeDiscountSubId() {
            return beforeDiscountSubId;
        }

        public Counter getCounter() {
            return counter;
        }

        public String getName() {
            return name;
        }

        public String getPromotedSubId() {
            return promotedSubId;
        }
    }
}
