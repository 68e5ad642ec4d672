package com.lordavex.who.api;

/**
 * What a hybrid web page asks of the native screen through the {@code whoapi} bridge
 * ({@link APIJSI}); each call of the page is forwarded to the method of the same name.
 */
public interface APIJSIListener {
    void showToast(String text);

    void copy(String text, String typeEnum);

    void paste();

    void share(String typeEnum, String text);

    void downloadLink(String link);

    void openLinkInApp(String packageName, String url);

    void openLinkInBrowser(String link);

    void updateWindowSize(String flags);

    void showLoading();

    void hideLoading();

    void updateTopBar(String title, String iconLeftAction, String iconLeft, String iconRight);

    void loadSuccess(String version);

    void updateButton(String buttonId, String buttonText);

    void updatePageTitle(String pageTitle);

    void updateNativeCache(String name, String json);

    void triggerPurchase(String json);

    void redirectInAppProduct();

    void getDeviceInfo();

    void hideToolbar();

    void close(String fallbackUrl);

    void setToolBarColor(String toolBarHexColor);

    void updateTextColor(String toolBarHexColor);

    void requestAuthToken();

    void openLinkedAccounts();

    void navigateToProfileActivity(String userId);

    void navigateToMessageActivity(String userId, String userName, String userPhoto);

    void openNativeProfileOverlay(String userId);

    void openNativeConversation(String userId, String userName, String userPhoto, String matchId);
}
