/*
 * Coin earnings for the range from a start day to an end day, held in private fields with no
 * accessors.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APICoinEarnings {
    @SerializedName("start_day")
    private String startDay;
    @SerializedName("end_day")
    private String endDay;
    @SerializedName("earnings")
    private Integer earnings;
}
