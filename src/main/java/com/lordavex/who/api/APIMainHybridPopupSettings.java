/*
 * Holds what a main-screen hybrid popup uses: a page title, a button image and the URL of the
 * page. Each value is null when its key is absent.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APIMainHybridPopupSettings {

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("button_image")
    private String buttonImage;

    @SerializedName("page_url")
    private String pageUrl;

    public String getButtonImage() {
        return buttonImage;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
