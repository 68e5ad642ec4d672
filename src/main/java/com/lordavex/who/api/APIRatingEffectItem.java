/*
 * One rating effect parsed by Gson: an icon and its text.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIRatingEffectItem {
    @SerializedName("icon")
    public String icon;
    @SerializedName("text")
    public String text;
}
