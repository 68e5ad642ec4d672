/*
 * One pair of a match number (JSON key "n") and an action code (key "e").
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIActionNthMatch {
    @SerializedName("n")
    public int nthMatch;
    @SerializedName("e")
    public int action;

    public APIActionNthMatch() {
    }
}
