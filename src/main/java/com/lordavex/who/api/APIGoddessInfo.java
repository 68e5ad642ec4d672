/*
 * Holds a nullable cost. equals compares it with Objects.equals, so two instances that both lack a
 * cost are equal.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class APIGoddessInfo {


    @SerializedName("cost")
    private Integer cost;

    public Integer getCost() {
        return cost;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof APIGoddessInfo)) return false;
        APIGoddessInfo i = (APIGoddessInfo) o;
        return Objects.equals(cost, i.cost);
    }
}
