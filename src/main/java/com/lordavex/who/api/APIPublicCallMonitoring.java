/*
 * Holds call-monitoring settings parsed by Gson: a type string, an integer direction and a list of
 * integer timings, read back through getters.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class APIPublicCallMonitoring {
    @SerializedName("type")
    private String type;
    @SerializedName("direction")
    private int direction;
    @SerializedName("timing")
    private ArrayList<Integer> timing;

    public int getDirection() {
        return direction;
    }

    /**
     * Returns the raw list type; its elements are the Integers Gson read from timing, or null when
     * that key was absent.
     */
    public ArrayList getTiming() {
        return timing;
    }

    public String getType() {
        return type;
    }
}
