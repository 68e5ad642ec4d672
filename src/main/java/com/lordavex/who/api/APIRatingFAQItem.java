/*
 * One FAQ entry parsed by Gson: a title and its text.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIRatingFAQItem {
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
}
