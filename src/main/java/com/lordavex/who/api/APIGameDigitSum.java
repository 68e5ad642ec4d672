/*
 * Configures a digit-sum game: on which screens it shows, betting limits, a timeout, and a rules
 * block. The rules block is a table of label and description rows with a title and description
 * text. Every field is public and filled by Gson.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIGameDigitSum {

    @SerializedName("show_on_main_screen")
    public boolean showOnMainScreen;

    @SerializedName("show_on_inbox")
    public boolean showOnInbox;

    /**
     * This is a float ratio, unlike the integer minBet.
     */
    @SerializedName("max_bet_ratio")
    public float maxBetRatio;

    @SerializedName("min_bet")
    public int minBet;

    @SerializedName("bet_interval_count")
    public int betIntervalCount;

    @SerializedName("rules")
    public DigitSumInfoRules rules;

    @SerializedName("timeout_seconds")
    public int timeoutSeconds;


    /**
     * The nested types are static, so they can be created on their own without an enclosing
     * APIGameDigitSum instance.
     */
    public static class DigitSumInfoRules {
        @SerializedName(value = "table")
        public ArrayList<DigitSumInfoItem> table;

        @SerializedName(value = ("info_description_text"))
        public String infoDescriptionText;

        @SerializedName(value = ("table_title"))
        public String tableTitle;
    }

    public static class DigitSumInfoItem {
        @SerializedName("label")
        public String label;

        @SerializedName("desc")
        public String desc;
    }
}
