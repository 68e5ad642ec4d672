/*
 * A country with a code, a flag and a name. equals compares all three with Objects.equals, so two
 * null values count as equal.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class APICountryData {
    @SerializedName("code")
    private String code;
    @SerializedName("flag")
    private String flag;
    @SerializedName("name")
    private String name;

    public String getFlag() {
        return this.flag;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null and lets subclasses through.
        if (!(o instanceof APICountryData)) {
            return false;
        }
        APICountryData other = (APICountryData) o;
        if (Objects.equals(this.code, other.code) && Objects.equals(this.name, other.name) && Objects.equals(this.flag, other.flag)) {
            return true;
        }
        return false;
    }
}
