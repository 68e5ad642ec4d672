/*
 * Rating summary parsed by Gson; the JSON key "class" maps to ratingClass, as class is reserved in
 * Java.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIRatingSummary {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("class")
    public int ratingClass;
}
