/*
 * Rating warning parsed by Gson, holding a title and a description.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIRatingWarning {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
}
