/*
 * A discover section with its type, code, display name, vip flag and whether it is selected.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIDiscoverSection {
    @SerializedName("type")
    public APIDiscoverSectionType type;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("vip")
    public boolean vip;
    @SerializedName("is_selected")
    public boolean isSelected;

    public APIDiscoverSection() {
    }
}
