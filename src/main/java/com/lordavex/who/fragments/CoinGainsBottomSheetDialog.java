/*
 * Shows a non-cancelable bottom sheet whose WebView loads a purchase page, and bridges that page
 * to native code in both directions. The caller passes the page URL, purchase details and flags in
 * a Bundle through newInstance, then registers callbacks with setOnDialogFragmentClosed. The view
 * callbacks run in order: onCreateView inflates the layout and builds the keyboard listener, and
 * onViewCreated wires the close button, installs that listener, configures and loads the WebView,
 * and starts listening for web socket events. The page calls native code through the "whoapi"
 * interface, and native code calls page functions through evaluateJavascript. Both the back key
 * and the close button ask the page's backButtonTapped function how to exit, and closeHelper acts
 * on the reply.
 */
package com.lordavex.who.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lordavex.who.R;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIJSI;
import com.lordavex.who.api.APIJSIListener;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMatchAllowanceOffer;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceOffer;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.FlowExtensionsKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.FragmentCoinGainsBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.hybrid.HybridPurchaseInfo;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.WebSocketEvent;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.lordavex.who.websocket.WebSocketManager;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

@AndroidEntryPoint
public class CoinGainsBottomSheetDialog extends Hilt_CoinGainsBottomSheetDialog {
    /**
     * The same string is the Bundle key the caller sets and the query key sent to the page, so one
     * boolean travels unchanged from the caller to the page URL.
     */
    public static final String USE_ONLY_STRIPE           = "use_only_stripe";
    private static final  String TAG                     = "CoinGainsBottomSheetDialog";
    private static final  String APP_BUILD_QUERY_KEY = "app_build";
    /**
     * Links the file chooser launched in onShowFileChooser to its result in onActivityResult. Any
     * other request code is only logged.
     */
    private final         int    REQUEST_SELECT_FILE     = 1002;
    private static final String PLATFORM_QUERY_KEY                     = "platform";
    /**
     * Query keys for the web socket address and token. addDeviceInfo appends them only as a pair,
     * when both values are non-empty.
     */
    private final String WEBSOCKET_URL                       = "WSU";
    private final String WEBSOCKET_AUTH_TOKEN                = "WSA";
    private static final String BASE_DEVICE_INFO_QUERY_KEY             = "bdi";
    private static final String NOTIF_HYBRID_EXTRA_QUERY_KEY           = "nhe";
    /**
     * The PURCHASE_* keys name the query parameters that addProductInfo fills from
     * hybridPurchaseInfo's fields.
     */
    private static final String PURCHASE_PRODUCT_SKU_QUERY_KEY         = "SKU";
    private static final String PURCHASE_PRODUCT_PRICE_QUERY_KEY       = "PRC";
    private static final String PURCHASE_PRODUCT_CURRENCY_QUERY_KEY    = "CR";
    private static final String PURCHASE_PRODUCT_COIN_QUERY_KEY        = "CN";
    private static final String PURCHASE_PRODUCT_META_ID_QUERY_KEY     = "MID";
    private static final String PURCHASE_PRODUCT_FA_ID_QUERY_KEY       = "FAID";
    private static final String PURCHASE_PRODUCT_PAGE_ENUM_QUERY_KEY   = "PE";
    private static final String PURCHASE_PRODUCT_PRICE_TEXT_QUERY_KEY  = "PSTR";
    /**
     * Filled from the Bundle's "url" in initDataAndWebView. It is the base of the loaded URL, the
     * reference passed to openOtherSiteOutside for every navigation, and a field in console error
     * events.
     */
    String                           baseURL         = null;
    /**
     * Filled in initDataAndWebView and written into the URL by addPaymentType. It stays false when
     * the Bundle lacks the key.
     */
    Boolean                          useOnlyStripe   = false;
    @Inject API                   repository;
    @Inject CoinLimitInfoManager  coinInfoManager;
    @Inject KeyValueStorage keyValueStorage;
    @Inject AnalyticsEventManager eventManager;
    @Inject JsonSerializer jsonSerializer;
    @Inject AppSessionManager              appSessionManager;
    @Inject WebSocketManager webSocketManager;
    /**
     * Holds the WebView's pending file chooser callback from onShowFileChooser until
     * onActivityResult hands it the chosen files. Only one callback is kept at a time.
     */
    private ValueCallback<Uri[]>   mFilePathCallback = null;
    private FrameLayout            frameLayoutWebContainer;
    /**
     * Built in onCreateView, added to the decor view in initKeyboard and removed in dismissDialog.
     * The same instance must be used for both add and remove.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Blocks repeat taps on the close button while a backButtonTapped call is in flight. The
     * result callback clears it.
     */
    private boolean                imageButtonClosePressed = false;
    private HybridPurchaseInfo     hybridPurchaseInfo      = null;
    private FragmentCoinGainsBinding binding;
    /**
     * Set only by newInstance. When it is null, baseURL becomes "about:blank" and
     * hybridPurchaseInfo stays null, so initDataAndWebView stops before loading anything.
     */
    private Bundle                 dataBundle;
    /**
     * Captured by the show listener in onCreateDialog. setDialogHeight reads it to find the sheet
     * container, so resizing depends on the dialog having been shown.
     */
    private BottomSheetDialog      bottomSheetDialog;
    private OnDialogFragmentClosed onDialogFragmentClosed;

    /**
     * The Bundle can carry "url", "hybrid_extra", USE_ONLY_STRIPE and "hpi", which must be a
     * serialized HybridPurchaseInfo. It is kept in a field rather than passed through
     * setArguments.
     */
    public static CoinGainsBottomSheetDialog newInstance(Bundle bundle) {
        CoinGainsBottomSheetDialog fragment = new CoinGainsBottomSheetDialog();
        fragment.dataBundle = bundle;
        return fragment;
    }

    /**
     * Appends the build and platform parameters, the web socket address and token when both exist,
     * and the client parameters serialized as JSON under the "bdi" key. A failure in serializing
     * or appending is reported and logged, and only the "bdi" parameter is left out.
     */
    private void addDeviceInfo(Uri.Builder uriB, Context context) {
        uriB.appendQueryParameter(APP_BUILD_QUERY_KEY, "1.0.100");
        uriB.appendQueryParameter(PLATFORM_QUERY_KEY, "android");

        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        // Every link in the chain must be non-null, and both the address and the token must be
        // non-empty. Otherwise neither parameter is added and only a warning is logged.
        if (welcomeSettings != null && welcomeSettings.getWebSocket() != null && !StringExtensionsKt.isNullOrEmpty(welcomeSettings.getWebSocket().getUrl()) && !StringExtensionsKt.isNullOrEmpty(welcomeSettings.getWebSocket().getToken())) {
            uriB.appendQueryParameter(WEBSOCKET_URL, welcomeSettings.getWebSocket().getUrl());
            uriB.appendQueryParameter(WEBSOCKET_AUTH_TOKEN, welcomeSettings.getWebSocket().getToken());
        } else
            Timber.w("addDeviceInfo missing webSocket url and token");


        // Stays null when serialization throws, and the null check below then skips the "bdi"
        // parameter.
        String deviceInfoJson = null;
        try {
            deviceInfoJson = jsonSerializer.serialize(repository.createClientParameters());
        } catch (Exception e) {
            // The error report is wrapped in its own try, so a failure while reporting cannot stop
            // the URL from being built.
            try {
                repository.logGeneralErrorEvent("cgains_adi_gson", e.getMessage());
            } catch (Exception ignored) {}
            Timber.w("addDeviceInfo jsonSerializer.toJson Error %s", e.toString());
        }

        // The Uri builder percent-encodes the JSON, so quotes and braces reach the page as a valid
        // query value.
        if (deviceInfoJson != null) try {
            uriB.appendQueryParameter(BASE_DEVICE_INFO_QUERY_KEY, deviceInfoJson);
        } catch (Exception e) {
            try {
                repository.logGeneralErrorEvent("cgains_adi_appnd", e.getMessage());
            } catch (Exception ignored) {}
            Timber.w("addDeviceInfo appendQueryParameter Error %s", e.toString());
        }
    }

    /**
     * Adds the notification extra only when the Bundle supplied "hybrid_extra". Otherwise the URL
     * has no "nhe" parameter.
     */
    private void addNotifInfo(Uri.Builder uriB, String hybridExtra) {
        if (hybridExtra != null) try {
            uriB.appendQueryParameter(NOTIF_HYBRID_EXTRA_QUERY_KEY, hybridExtra);
        } catch (Exception e) {
            try {
                repository.logGeneralErrorEvent("cgains_ani_appnd", e.getMessage());
            } catch (Exception ignored) {}
            Timber.w("addNotifInfo appendQueryParameter Error %s", e.toString());
        }
    }

    /**
     * Boolean.toString writes the literal text "true" or "false" into the query.
     */
    private void addPaymentType(Uri.Builder uriB) {
        uriB.appendQueryParameter(USE_ONLY_STRIPE, useOnlyStripe.toString());
    }

    /**
     * Writes the purchase fields into the query string. Numbers become decimal text; for example,
     * an amount of 500 gives CN=500. initDataAndWebView has already returned when
     * hybridPurchaseInfo is null, so the null check here only guards other callers.
     */
    private void addProductInfo(Uri.Builder uriB) {
        if (hybridPurchaseInfo != null) {
            uriB.appendQueryParameter(PURCHASE_PRODUCT_SKU_QUERY_KEY, hybridPurchaseInfo.getProductId());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_PRICE_QUERY_KEY, hybridPurchaseInfo.getPrice().toString());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_CURRENCY_QUERY_KEY, hybridPurchaseInfo.getCurrency());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_COIN_QUERY_KEY, Integer.valueOf(hybridPurchaseInfo.getAmount()).toString());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_META_ID_QUERY_KEY, hybridPurchaseInfo.getPurchaseToken());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_FA_ID_QUERY_KEY, hybridPurchaseInfo.getReceipt());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_PAGE_ENUM_QUERY_KEY, Integer.valueOf(hybridPurchaseInfo.getPosition()).toString());
            uriB.appendQueryParameter(PURCHASE_PRODUCT_PRICE_TEXT_QUERY_KEY, hybridPurchaseInfo.getTitle());
        }
    }

    /**
     * hybridExitEnum comes from either the page's close() call or the result of backButtonTapped.
     * evaluateJavascript delivers results as JSON, so a returned string arrives quoted, for
     * example "\"close\"", and an undefined result arrives as "null". That is why each case
     * accepts both the quoted and the bare form.
     */
    private void closeHelper(String hybridExitEnum) {
        Timber.d("closeHelper:" + hybridExitEnum);

        // The reply can arrive after the view is gone. Stopping here keeps it from touching
        // binding or dismissing a dead fragment.
        if (isDestroyed()) return;

        // With no answer from the page, the WebView goes back one history step if it can.
        // Otherwise the sheet closes and reports no purchase.
        if (hybridExitEnum == null || hybridExitEnum.equals("null")) {
            // A successful goBack returns here. If goBack throws, control falls through to the
            // dismiss below.
            if (binding != null && binding.myWebView.canGoBack()) try {
                binding.myWebView.goBack();
                return;
            } catch (Exception e) {}

            // last resort
            dismissDialog(false);

        } else if (hybridExitEnum.equals("\"nothing\"") || hybridExitEnum.equals("nothing")) {
            // do nothing
        } else if (hybridExitEnum.equals("\"close\"") || hybridExitEnum.equals("close")) {
            // "close" is the only exit that reports coinsPurchased as true to the caller.
            dismissDialog(true);
        } else if (hybridExitEnum.equals("\"close_hybrid\"") || hybridExitEnum.equals("close_hybrid")) {
            // "close_hybrid" closes the sheet but reports no purchase.
            dismissDialog(false);
        } else if (hybridExitEnum.equals("\"go_back\"") || hybridExitEnum.equals("go_back")) {
            // Unlike the null case, "go_back" never dismisses. When there is no history, the sheet
            // simply stays open.
            if (binding != null && binding.myWebView.canGoBack()) try {
                binding.myWebView.goBack();
            } catch (Exception e) {}
        } else {
            // An unrecognized value leaves the sheet open and only logs it.
            Timber.d("closeHelper unknown case:" + hybridExitEnum);
        }
    }

    /**
     * Notifies the listener first, so the caller hears about the close even when the view cleanup
     * below is skipped. It then removes the keyboard and key listeners and hides the soft
     * keyboard. dismissAllowingStateLoss still works after the host's state has been saved.
     */
    private void dismissDialog(Boolean coinsPurchased) {
        if (onDialogFragmentClosed != null) onDialogFragmentClosed.onClosed(coinsPurchased);

        if (getView() != null && getDialog() != null && getDialog().getWindow() != null) {
            // Must be the same listener instance that initKeyboard added, or removal has no
            // effect.
            getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            getView().setOnKeyListener(null);
            View currentFocusedView = getDialog().getCurrentFocus();
            if (currentFocusedView != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        }

        if (binding != null) binding.myWebView.setOnKeyListener(null);
        dismissAllowingStateLoss();
    }

    /**
     * Posts the call to the WebView's message queue because bridge callbacks such as getDeviceInfo
     * and paste invoke this from outside the UI thread.
     */
    public void evaluateJavascript(final String javascriptFunctionCall, final ValueCallback<String> resultCallback) {
        binding.myWebView.post(() -> binding.myWebView.evaluateJavascript(javascriptFunctionCall, resultCallback));
    }

    /**
     * Returns the display's full pixel height. setDialogHeight uses it as the basis for percentage
     * heights.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Marks that a coin purchase happened unless the purchase position is 16. It stores any parsed
     * coin info and applies it to the welcome settings, then clears the settings flag that
     * requires an offer after the initial free coins run out, and clears the settings overrides.
     * This last step assumes getWelcomeSettings returns a non-null value.
     */
    private void handleCoinInfoData(APICoinInfo coinInfoObj) {
        if (hybridPurchaseInfo != null && hybridPurchaseInfo.getPosition() != 16) {
            keyValueStorage.setCoinPurchaseMade(true);
        }

        if (coinInfoObj != null) {
            coinInfoManager.setCoinInfo(coinInfoObj, 94);
            APIWelcomeSettings.applyCoinInfoToSettings(coinInfoObj, getContext());
        }

        appSessionManager.getWelcomeSettings().setInitialFreeCoinDepletedCoinOfferRequired(false);
        appSessionManager.clearSettingsOverrides();
    }

    /**
     * Runs once from onViewCreated. In order, it reads the notification extra, optionally wipes
     * web storage, applies a title override, parses the Bundle, stops if data is missing, builds
     * the page bridge, configures the WebView, builds the URL and loads it.
     */
    private void initDataAndWebView() {
        String hybridExtraString = null;
        if (dataBundle != null && dataBundle.containsKey("hybrid_extra")) {
            hybridExtraString = dataBundle.getString("hybrid_extra");
            Timber.d("hybridExtraGiven:" + hybridExtraString);
        }
        final String hybridExtra = hybridExtraString;

        APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        // WebStorage.deleteAllData clears the storage used by this app's WebViews before the page
        // loads, so the page starts without saved state.
        if (welcomeSettings.isWebViewDeleteAllDataBeforeLoad()) {
            WebStorage.getInstance().deleteAllData();
        }

        // The toolbar title changes only when the "coin_purchase_overlay_title" key is present in
        // the UI strings.
        if (welcomeSettings.getUiStrings() != null && welcomeSettings.getUiStrings().containsKey("coin_purchase_overlay_title"))
            binding.toolbarTitle.setText(welcomeSettings.getUiStrings().get("coin_purchase_overlay_title"));

        // A missing "url" key falls back to "about:blank". A key that is present but holds null
        // still leaves baseURL null, and the check below catches that.
        baseURL = dataBundle != null && dataBundle.containsKey("url") ? dataBundle.getString("url") : "about:blank";
        // containsKey ensures a missing key gives false rather than depending on getBoolean's
        // default.
        useOnlyStripe = dataBundle != null && dataBundle.containsKey(USE_ONLY_STRIPE) && dataBundle.getBoolean(USE_ONLY_STRIPE);
        hybridPurchaseInfo = dataBundle != null && dataBundle.containsKey("hpi") ? (HybridPurchaseInfo) dataBundle.getSerializable("hpi") : null;

        // fail
        if (baseURL == null || hybridPurchaseInfo == null) {
            ContextExtensionKt.showToast(getContext(), null, R.string.apierror_unknown, Toast.LENGTH_SHORT);
            return;
        }

        // The page calls these methods through the "whoapi" object on a thread other than the UI
        // thread. Methods that touch views therefore check isDestroyed and hop to the UI thread
        // with runOnUiThread. Several bridge methods do nothing in this sheet.
        final APIJSI apiJsi = new APIJSI(new APIJSIListener() {
            @Override
            public void loadSuccess(String legacyVersion) {
                if (isDestroyed()) return;

                try {
                    // The elapsed time runs from firstLoadMillis, set just before loadUrl, to the
                    // page's report of success. It is narrowed to int for the event bundle.
                    long loadTimeMs = System.currentTimeMillis() - firstLoadMillis;
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "load_success");
                    bundle.putInt("ms", (int)loadTimeMs);
                    bundle.putString("TAG", TAG);
                    if (legacyVersion != null) bundle.putString("version", legacyVersion);
                    eventManager.logAppEventWithFlag(AppEvent.HYBRID_PAGE, bundle, true);
                } catch (Exception e) {
                    Timber.w("loadSuccess::Event Fail %s", e.toString());
                }
            }

            @Override
            public void updateTopBar(String title, String iconLeftAction, String iconLeft, String iconRight) {

            }

            @Override
            public void downloadLink(String link) {

            }

            @Override
            public void setToolBarColor(String toolBarHexColor) {

            }

            @Override
            public void getDeviceInfo() {
                // Answers the page by calling its setDeviceInfo with the build string, the
                // platform and the client parameters object. javascriptFunctionCallHelper
                // serializes that object as JSON with its double quotes changed to single quotes.
                evaluateJavascript("setDeviceInfo", new Object[]{"1.0.100", "android", repository.createClientParameters()}, (s) -> Timber.d("did setDeviceInfo"));
            }

            @Override
            public void close(final String hybridExitEnum) {
                closeHelper(hybridExitEnum);
            }

            @Override
            public void triggerPurchase(final String sku) {
                // Passes the SKU to the caller and dismisses directly, without dismissDialog.
                // onClosed is therefore not called and the keyboard listener stays registered on
                // this path.
                if (isDestroyed()) return;

                Timber.d("triggerPurchase productSku:" + sku);
                if (onDialogFragmentClosed != null) {
                    onDialogFragmentClosed.onPurchaseTriggered(sku);
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void navigateToMessageActivity(String userId, String userName, String userPhoto) {

            }

            @Override
            public void requestAuthToken() {
                Timber.d("requestAuthToken");
                // The token arrives asynchronously. javascriptFunctionCallHelper quotes it with
                // JSONObject.quote, so the page's tokenAuth receives one JavaScript string
                // literal.
                repository.hybridAuth(new API.HybridAuthListener() {
                    @Override
                    public void onSuccess(String tokens) {
                        // The token may arrive after the sheet's view is gone; skip it then.
                        if (isDestroyed()) return;
                        Timber.d("requestAuthToken token:" + tokens);
                        evaluateJavascript("tokenAuth", new String[]{tokens}, (String s) -> Timber.d("evaluateJavascript:tokenAuth return:" + s));
                    }

                    @Override
                    public void onError(APIError error) {
                        // A toast appears only for a non-empty message while the sheet is still
                        // alive. Any other error is dropped silently.
                        if (error != null && !isDestroyed() && error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void updateTextColor(String toolBarHexColor) {

            }

            @Override
            public void navigateToProfileActivity(String userId) {

            }

            @Override
            public void openNativeProfileOverlay(String userId) {

            }

            // These private helpers touch binding directly. They run only from runOnUiThread after
            // an isDestroyed check.
            private void hideLoadingIndicator() {
                binding.linearlayoutProgress.setVisibility(View.GONE);
            }

            private void showLoadingIndicator() {
                binding.linearlayoutProgress.setVisibility(View.VISIBLE);
            }


            private void showToastMessage(String message) {
                ContextExtensionKt.showToast(getContext(), message, null, Toast.LENGTH_SHORT);
            }

            @Override
            public void hideLoading() {
                if (isDestroyed()) return;
                Timber.d("hideLoading");
                // isDestroyed already returned when the activity is null, so requireActivity
                // cannot throw at this point.
                requireActivity().runOnUiThread(this::hideLoadingIndicator);
            }

            @Override
            public void showLoading() {
                if (isDestroyed()) return;
                Timber.d("showLoading");
                getActivity().runOnUiThread(this::showLoadingIndicator);
            }

            private void hideTitleBar() {
                binding.constraintLayoutTitle.setVisibility(View.GONE);
            }

            @Override
            public void hideToolbar() {
                if (isDestroyed()) return;
                Timber.d("hideToolbar");
                requireActivity().runOnUiThread(this::hideTitleBar);
            }

            private void applyToolbarTitle(String title) {
                binding.toolbarTitle.setText(title);
            }

            @Override
            public void updatePageTitle(String title) {
                if (isDestroyed() || title == null) return;

                requireActivity().runOnUiThread(() -> applyToolbarTitle(title));
            }

            @Override
            public void showToast(String message) {
                if (isDestroyed() || message == null) return;
                Timber.d("showLoading");
                getActivity().runOnUiThread(() -> showToastMessage(message));
            }

            // Only the "url" and "text" types copy to the clipboard. Any other type is logged and
            // ignored.
            private void copyToClipboard(String type, String text) {
                switch (type) {
                    case "url":
                    case "text":
                        try {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", text);
                            clipboard.setPrimaryClip(clip);
                        } catch (Exception e) {
                            Timber.w("copy failed %s", e.toString());
                            repository.logGeneralErrorEvent("hybrid_cp", e.getMessage());
                        }
                        break;
                    default:
                        Timber.w("copy unknown type_enum:" + type);
                        break;
                }
            }

            @Override
            public void copy(String text, String type) {
                if (isDestroyed() || text == null) return;

                Timber.d("copy:" + text + " " + type);
                // The bridge passes (text, type), but the helper takes (type, text), so the
                // arguments are swapped here on purpose.
                getActivity().runOnUiThread(() -> copyToClipboard(type, text));
            }

            @Override
            public void paste() {
                Timber.d("paste");
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    Timber.d("paste pasteData:" + pasteData);
                    evaluateJavascript("gotClipboard", new String[]{pasteData}, (String s) -> Timber.d("evaluateJavascript:gotClipboard return:" + s));
                } catch (Exception e) {
                    Timber.w("paste failed %s", e.toString());
                    repository.logGeneralErrorEvent("hybrid_pst", e.getMessage());
                }
            }

            // Sends the text through the system share chooser with no title. As with copy, only
            // the "url" and "text" types are shared.
            private void shareTextIntent(String type, String text) {
                switch (type) {
                    case "url":
                    case "text":
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                            sendIntent.setType("text/plain");

                            Intent shareIntent = Intent.createChooser(sendIntent, null);
                            startActivity(shareIntent);
                        } catch (Exception e) {
                            Timber.w("share failed %s", e.toString());
                            repository.logGeneralErrorEvent("hybrid_sh", e.getMessage());
                        }
                        break;
                    default:
                        Timber.w("share unknown type_enum:" + type);
                        break;
                }
            }

            @Override
            public void share(String type, String text) {
                if (isDestroyed() || text == null) return;

                Timber.d("share:" + type + " " + text);
                getActivity().runOnUiThread(() -> shareTextIntent(type, text));
            }

            // Tries to open the link in the named package first. If no activity there handles it,
            // the intent is rebuilt without a package, so any app that handles the URL, such as a
            // browser, can open it.
            private void openLinkInAppIntent(String path, String packageName) {
                try {
                    Uri webpage = Uri.parse(path);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(packageName);
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException otherAppException) {
                        // try browser
                        Timber.w("openLinkInApp app failed. trying browser %s", otherAppException.toString());
                        intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Timber.w("openLinkInApp failed %s", e.toString());
                    repository.logGeneralErrorEvent("hybrid_olia", e.getMessage());
                }
            }

            @Override
            public void openLinkInApp(String packageName, String path) {
                if (isDestroyed() || path == null) return;

                Timber.d("openLinkInApp:" + path);
                // The bridge supplies (packageName, path), and the helper takes them in the
                // reverse order.
                getActivity().runOnUiThread(() -> openLinkInAppIntent(path, packageName));
            }

            private void openLinkInBrowserIntent(String path) {
                try {
                    Uri webpage = Uri.parse(path);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.w("openLinkInBrowser failed %s", e.toString());
                    repository.logGeneralErrorEvent("hybrid_olib", e.getMessage());
                }
            }

            @Override
            public void openLinkInBrowser(String path) {
                if (isDestroyed() || path == null) return;

                Timber.d("openLinkInBrowser:" + path);
                getActivity().runOnUiThread(() -> openLinkInBrowserIntent(path));
            }

            // All four values must be non-null to open a conversation. openMessageActivity also
            // treats the text "null" as a missing conversation id.
            @Override
            public void openNativeConversation(String uuid, String userName, String pictureUrl, String conversationId) {
                Timber.d("openNativeConversation receiver_id:" + uuid + " userName:" + userName + " pictureUrl:" + pictureUrl + " conversationId:" + conversationId);

                if (uuid == null || userName == null || pictureUrl == null || conversationId == null)
                    Timber.w("openNativeConversation called with null param");
                else
                    openMessageActivity(uuid, userName, pictureUrl, conversationId);
            }

            // "medium" sizes the sheet to 60% of the window height and "full" to 100%. Other
            // values are logged and ignored.
            private void applyWindowSize(String type) {
                switch (type) {
                    case "medium":
                        Timber.d("updateWindowSize medium");
                        setPercentageHeight();
                        break;
                    case "full":
                        Timber.d("updateWindowSize full");
                        setFullScreen();
                        break;
                    default:
                        Timber.w("updateWindowSize unknown type_enum:" + type);
                        break;
                }
            }

            @Override
            public void updateWindowSize(String type) {
                if (isDestroyed() || type == null) return;

                Timber.d("updateWindowSize:" + type);
                requireActivity().runOnUiThread(() -> applyWindowSize(type));
            }

            @Override
            public void redirectInAppProduct() {
                Timber.d("redirectInAppProduct");
            }

            @Override
            public void openLinkedAccounts() {

            }

            @Override
            public void updateButton(String buttonId, String buttonText) {

            }

            // refreshEnum selects which cached model to replace with the JSON. A parse failure
            // logs and returns, leaving the cache untouched. For "coin_info" the try also covers
            // handleCoinInfoData, so its exceptions are caught too. "profile" is only logged, and
            // a null refreshEnum makes the switch throw.
            @Override
            public void updateNativeCache(String refreshEnum, String refreshJSON) {
                if (isDestroyed()) return;

                switch (refreshEnum) {
                    case "coin_info":
                        Timber.d("updateNativeCache coin_info:" + refreshJSON);
                        try {
                            APICoinInfo parsedCoinInfo = jsonSerializer.deserialize(refreshJSON, APICoinInfo.class);
                            handleCoinInfoData(parsedCoinInfo);
                        } catch (Exception e) { Timber.w("updateNativeCache:coin_info parse error %s", e.toString()); return; }

                        break;
                    case "match_info" :
                        Timber.d("updateNativeCache match_info:" + refreshJSON);
                        APIMatchAllowance parsedMatchAllowance;
                        try {
                            parsedMatchAllowance = jsonSerializer.deserialize(refreshJSON, APIMatchAllowance.class);
                        } catch (Exception e) { Timber.w("updateNativeCache:match_info parse error %s", e.toString()); return; }
                        coinInfoManager.setMatchAllowance(parsedMatchAllowance);

                        break;
                    case "match_offer":
                        Timber.d("updateNativeCache match_offer:" + refreshJSON);
                        APIMatchAllowanceOffer parsedMatchAllowanceOffer;
                        try {
                            parsedMatchAllowanceOffer = jsonSerializer.deserialize(refreshJSON, APIMatchAllowanceOffer.class);
                        } catch (Exception e) { Timber.w("updateNativeCache:match_offer parse error %s", e.toString()); return; }
                        coinInfoManager.setMatchAllowanceOffer(parsedMatchAllowanceOffer);

                        break;
                    case "message_info":
                        Timber.d("updateNativeCache message_info:" + refreshJSON);
                        APIMessageAllowance parsedMessageAllowance;
                        try {
                            parsedMessageAllowance = jsonSerializer.deserialize(refreshJSON, APIMessageAllowance.class);
                        } catch (Exception e) { Timber.w("updateNativeCache:message_info parse error %s", e.toString()); return; }
                        coinInfoManager.setMessageAllowance(parsedMessageAllowance);
                        break;
                    case "message_offer":
                        Timber.d("updateNativeCache message_offer:" + refreshJSON);
                        APIMessageAllowanceOffer parsedMessageAllowanceOffer;
                        try {
                            parsedMessageAllowanceOffer = jsonSerializer.deserialize(refreshJSON, APIMessageAllowanceOffer.class);
                        } catch (Exception e) { Timber.w("updateNativeCache:message_offer parse error %s", e.toString()); return; }
                        coinInfoManager.setMessageAllowanceOffer(parsedMessageAllowanceOffer);
                        break;
                    case "profile":
                        Timber.d("updateNativeCache profile:" + refreshJSON);
                        break;
                    default:
                        Timber.w("updateNativeCache unknown refreshEnum:" + refreshEnum);
                        break;
                }
            }
        });
        // Runs before loadUrl so the clients, cache mode and "whoapi" interface are in place when
        // the page starts running.
        this.setWebViewSettings(welcomeSettings.isEarningsPageForceNoCache(), apiJsi);

        String hybridBaseURL = null;

        // If building the URL throws, the page loads the bare baseURL without any of the appended
        // query parameters.
        try {
            hybridBaseURL = updateBaseURL(requireContext(), hybridExtra);
        } catch (Exception e) {
            hybridBaseURL = baseURL;
            try {
                repository.logGeneralErrorEvent("cgains_upbase", e.getMessage());
            } catch (Exception ignored) {}
            Timber.w("updateBaseURL Error %s", e.toString());
        }

        Timber.d("Got product: " + hybridPurchaseInfo.getAmount());
        Timber.d("binding.myWebView will load:" + hybridBaseURL);
        // Marks the load start for the timing reported in loadSuccess.
        firstLoadMillis = System.currentTimeMillis();
        binding.myWebView.loadUrl(hybridBaseURL);
        ContextExtensionKt.showToast(getContext(), null, R.string.please_wait, Toast.LENGTH_SHORT);
    }

    /**
     * Pan mode keeps the window from resizing when the keyboard opens, and the listener pads the
     * web container instead. This relies on onCreateView having already built keyboardListener.
     */
    private void initKeyboard(View view) {
        // setup 'keyboard showing' style background
        if (view != null && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            frameLayoutWebContainer = binding.frameLayoutWebContainer;
            getDialog().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    /**
     * Collects the web socket manager's shared events while this fragment is at least CREATED.
     * Only a successful card payment event is handled, and it sets the purchase flag under the
     * same position-16 rule as handleCoinInfoData.
     */
    private void initWebSocketListener() {
        FlowExtensionsKt.collectInFragment(this, webSocketManager.getSharedEvents(), Lifecycle.State.CREATED, (event, continuation) -> {
                    if (event.peekContent() instanceof WebSocketEvent.StripePaymentSucceeded) {
                        WebSocketEvent.StripePaymentSucceeded stripePaymentSucceeded = (WebSocketEvent.StripePaymentSucceeded) event.peekContent();

                        Timber.d("Got stripePaymentSucceeded response from web socket");
                        if (hybridPurchaseInfo != null && hybridPurchaseInfo.getPosition() != 16) {
                            keyValueStorage.setCoinPurchaseMade(true);
                        }
                    }

                    return Unit.INSTANCE;
                });
    }

    /**
     * Checks every state in which views or the activity must not be touched. Async callbacks call
     * it before they use binding, getView() or getActivity().
     */
    private boolean isDestroyed() {
        return getActivity() == null || isRemoving() || isDetached() || !isAdded() || getView() == null;
    }

    /**
     * Starts the message screen with the receiver's id, name and picture. The conversation id is
     * added only when present and not the text "null".
     */
    private void openMessageActivity(@NonNull String receiverId, @NonNull String userName, @NonNull String pictureUrl, @Nullable String conversationId) {
        Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
        messageIntent.putExtra("uuid", receiverId);
        messageIntent.putExtra("user_name", userName);
        messageIntent.putExtra("picture_url", pictureUrl);
        if (conversationId != null && !conversationId.equals("null"))
            messageIntent.putExtra("conversation_id", conversationId);

        startActivity(messageIntent);
    }

    /**
     * Collapses runs of whitespace into single spaces, then truncates to 100 characters for the
     * event log. For example, "a\n\n  b" becomes "a b". If replaceAll fails, the original text is
     * truncated instead.
     */
    private String prepHybridErrorLog(String msg) {
        try {
            msg = msg.replaceAll("\\s+|\\t+|\\n", " ");
        } catch (Exception e) {
            Timber.w("prepHybridErrorLog fail %s", e.toString());
        }
        return StringExtensionsKt.truncate(msg, 100);
    }

    // full screen = 100% height
    synchronized private void setDialogHeight(Boolean fullScreen, int percentageHeight) {
        // The height is window height × percentage / 100 using integer division; for example, 2400
        // px at 60 gives 1440 px. The first full-height assignment is always overwritten below.
        // Setting STATE_EXPANDED makes the sheet open at that height instead of a collapsed peek.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getWindowHeight();
        }

        int windowheight;

        if (fullScreen) {
            windowheight = getWindowHeight();
        } else {
            windowheight = (getWindowHeight() * percentageHeight) / 100;
        }

        if (layoutParams != null) {
            layoutParams.height = windowheight;
        }

        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Full screen is 100% of the window height.
     */
    synchronized private void setFullScreen() {
        setDialogHeight(true, 100);
    }

    /**
     * The default height, used when the dialog first shows and for the page's "medium" size, is
     * 60% of the window height.
     */
    synchronized private void setPercentageHeight() {
        setDialogHeight(false, 60);
    }

    /**
     * Enables JavaScript, DOM storage and databases, turns zoom off, and lets media play without a
     * user gesture. It then installs the error and navigation client, the console, dialog and file
     * chooser client, the optional no-cache mode and the "whoapi" bridge.
     */
    @SuppressLint({})
    private void setWebViewSettings(boolean forceNoCache, APIJSI apiJsi) {
        Context context = getActivity();
        WebSettings webSetting = binding.myWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        binding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors in subresources such as images or scripts are ignored. Only a failure of
                // the main page shows a toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The error codes in this list show the connection-failed message. Any other code
                // shows a toast with neither text nor a string resource.
                if (error.getErrorCode() == -6 || error.getErrorCode() == -11 || error.getErrorCode() == -13 || error.getErrorCode() == -14 || error.getErrorCode() == -2 || error.getErrorCode() == -7 || error.getErrorCode() == -5 || error.getErrorCode() == -9 || error.getErrorCode() == -8 || error.getErrorCode() == -15 || error.getErrorCode() == -3 || error.getErrorCode() == -10 || error.getErrorCode() == -2 || error.getErrorCode() == -16 || error.getErrorCode() == 2 || error.getErrorCode() == 1 || error.getErrorCode() == 0 || error.getErrorCode() == 3 || error.getErrorCode() == -1) {
                    ContextExtensionKt.showToast(getContext(), null, R.string.connection_failed, Toast.LENGTH_SHORT);
                } else {
                    ContextExtensionKt.showToast(getContext(), null, null, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openOtherSiteOutside decides, against baseURL, whether a link leaves the
                // WebView. A true return stops the WebView from loading the URL itself.
                return NavigationExtensionKt.openOtherSiteOutside(requireContext(), baseURL, url);
            }
        });

        binding.myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only ERROR-level console messages become analytics events. Returning false keeps
                // the WebView's default console handling.
                if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("baseURL", baseURL);
                        bundle.putString("lineNumber", consoleMessage.lineNumber() + "");
                        if (consoleMessage.sourceId() != null) {
                            bundle.putString("sourceId", consoleMessage.sourceId());
                        }
                        if (consoleMessage.message() != null) {
                            bundle.putString("message", prepHybridErrorLog(consoleMessage.message()));
                        }
                        eventManager.logAppEventWithFlag(AppEvent.HYBRID_PAGE, bundle, false);
                    } catch (Exception e) {
                        Timber.w("onConsoleMessage Log Event Fail %s", e.toString());
                    }
                }
                return false;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the app handles the alert, and the page's alert
                // waits until result.confirm() runs from the button. When the sheet is gone, only
                // a toast is shown.
                if (!isDestroyed()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(message)
                            .setPositiveButton(R.string.confirm,
                                    (DialogInterface dialog, int which) -> {
                                        dialog.dismiss();
                                        result.confirm();
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    ContextExtensionKt.showToast(getContext(), message, null, Toast.LENGTH_SHORT);
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Shows a native confirm dialog with confirm and cancel buttons. The buttons
                // resolve the page's confirm() with confirm or cancel.
                if (!isDestroyed()) {
                    new AlertDialog.Builder(requireActivity())
                            .setTitle(message)
                            .setPositiveButton(R.string.confirm,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        if (result != null) {
                                            result.confirm();
                                        }
                                    })
                            .setNegativeButton(R.string.cancel,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        if (result != null) {
                                            result.cancel();
                                        }
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    ContextExtensionKt.showToast(getContext(), message, null, Toast.LENGTH_LONG);
                }
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still waiting from an earlier chooser receives null before the new
                // one is stored, so each WebView callback gets exactly one value.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }

                try {
                    mFilePathCallback = filePathCallback;

                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (android.content.ActivityNotFoundException e) {
                        mFilePathCallback = null;
                        ContextExtensionKt.showToast(context, null, R.string.apierror_unknown, Toast.LENGTH_LONG);
                        return false;
                    }
                } catch (android.content.ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    ContextExtensionKt.showToast(context, null, R.string.apierror_unknown, Toast.LENGTH_LONG);
                    return false;
                }
                return true;
            }
        });

        // set webview cache
        if (forceNoCache) {
            // Without the force flag, the WebView keeps its default cache mode.
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // set js interface
        binding.myWebView.addJavascriptInterface(apiJsi, "whoapi");
    }

    /**
     * Appends, in order, device info, the notification extra, product info and the payment flag to
     * baseURL's existing query string, then returns the full URL as text.
     */
    private String updateBaseURL(Context context, String hybridExtra) {
        Uri.Builder uriB = Uri.parse(baseURL).buildUpon();
        addDeviceInfo(uriB, context);
        addNotifInfo(uriB, hybridExtra);
        addProductInfo(uriB);
        addPaymentType(uriB);
        return uriB.build().toString();
    }

    /**
     * Builds a call expression from the function name and arguments, logs it, and runs it through
     * the posting overload above.
     */
    public void evaluateJavascript(String javascriptFunctionName, Object[] paramsToJson, ValueCallback<String> resultCallback) {
        String javaScriptCallString = javascriptFunctionCallHelper(javascriptFunctionName, paramsToJson);
        Timber.d("evaluateJavascript will run:" + javaScriptCallString);
        evaluateJavascript(javaScriptCallString, resultCallback);
    }

    /**
     * Builds text such as name(arg1, arg2). null becomes null, strings are JSON-quoted, and
     * Integer or Long values are written as is. Any other object becomes JSON with double quotes
     * changed to single quotes, or undefined if serialization fails. For example, ("f", {"a\"b",
     * 5}) gives f("a\"b", 5), and an empty array gives f().
     */
    public String javascriptFunctionCallHelper(String jsName, Object[] args) {
        StringBuilder jsCall = new StringBuilder();

        jsCall.append(jsName).append("(");

        for (int i = 0, end = args.length; i < end; i++) {
            if (args[i] == null) jsCall.append("null");
            else if (args[i] instanceof String) jsCall.append(JSONObject.quote((String) args[i]));
            else if (args[i] instanceof Integer || args[i] instanceof Long)
                jsCall.append(args[i]);
            else {
                String objectJson = "undefined";
                try {
                    objectJson = jsonSerializer.serialize(args[i]).replace("\"", "'");
                } catch (Exception e) {
                    try {
                        repository.logGeneralErrorEvent("jsfunchelper", e.getMessage());
                    } catch (Exception ignored) {}
                    Timber.w("javascriptFunctionCallHelper failed to jsonSerializer.toJson" + args[i], e);
                }

                jsCall.append(objectJson);
            }
            if (i < end - 1) jsCall.append(", ");
        }

        jsCall.append(")");

        return jsCall.toString();
    }

    /**
     * FileChooserParams.parseResult turns the activity result into the Uri array the WebView
     * expects, or null when nothing was chosen. The callback is then cleared so it is never
     * answered twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SELECT_FILE) {
            if (mFilePathCallback == null) {
                return;
            }
            mFilePathCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        } else {
            Timber.w("onActivityResult unknown requestCode:" + requestCode + "(resultCode:" + resultCode + " data:" + (data != null ? data.toString() : "null") + ")");
        }
    }

    /**
     * Non-cancelable, so neither the back key nor a tap outside closes the sheet directly. Closing
     * always goes through the page and closeHelper.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyleDim);
        setCancelable(false);
    }

    /**
     * The show listener captures the BottomSheetDialog for later resizing and opens the sheet at
     * 60% height.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((dialogInterface) -> {
            bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            setPercentageHeight();
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Complements setCancelable(false): a tap outside the sheet does not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        binding = FragmentCoinGainsBinding.inflate(inflater, container, false);
        // The keyboard height is the screen height minus the bottom of the visible frame; for
        // example, 2400 − 1500 gives 900 px of bottom padding. When the keyboard closes and
        // padding remains, the padding is reset, the WebView loses focus, and the root view takes
        // focus so its key listener receives the back key.
        keyboardListener =
                () -> {
                    if (isDestroyed()) return;

                    Rect r = new Rect();
                    getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = frameLayoutWebContainer.getContext().getResources().getDisplayMetrics().heightPixels;
                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight != 0) {
                        if (frameLayoutWebContainer.getPaddingBottom() != keypadHeight) {
                            frameLayoutWebContainer.setPadding(0, 0, 0, keypadHeight);
                        }
                    } else if (frameLayoutWebContainer.getPaddingBottom() != 0) {
                        frameLayoutWebContainer.setPadding(0, 0, 0, 0);
                        binding.myWebView.clearFocus();
                        getView().setFocusableInTouchMode(true);
                        getView().requestFocus();
                    }
                };

        return binding.getRoot();
    }

    /**
     * Async callbacks check isDestroyed, which tests getView() for null, before using binding, so
     * they stop once binding is cleared here.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Wraps the inflater's context in the BottomSheetStyleDim theme, so the inflated layout uses
     * the same style as the dialog.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(new ContextThemeWrapper(requireContext(), R.style.BottomSheetStyleDim));
    }

    /**
     * Both key listeners are installed again on every resume. The WebView's listener clears its
     * focus on back, which hides the keyboard, and returns false so the event continues. The root
     * view's listener then handles the back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Handle back button press events inside WebView
        binding.myWebView.setOnKeyListener((v, keyCode, event) -> {
            if (!isDestroyed())
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Dismiss keyboard
                    binding.myWebView.clearFocus();
                    getView().setFocusableInTouchMode(true);
                    getView().requestFocus();
                }
            return false;
        });

        // Handle back button press events outside WebView
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (!isDestroyed()) {
                // Acting only on ACTION_UP means one back press triggers one call, even though
                // both down and up events arrive. Consuming the event stops any default back
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    evaluateJavascript("backButtonTapped", new String[]{}, (String s) -> {
                        Timber.d("evaluateJavascript:onBackPressed return:" + s);
                        closeHelper(s);
                    });
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });
    }

    /**
     * Set just before loadUrl and read by loadSuccess to measure load time.
     */
    private long firstLoadMillis = 0;

    /**
     * The order matters: initKeyboard needs the listener from onCreateView, and initDataAndWebView
     * needs binding and the injected managers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close button follows the same path as the back key: the page decides through
        // backButtonTapped, and closeHelper acts on its reply.
        binding.imageButtonClose.setOnClickListener(v -> {
            if (!imageButtonClosePressed) {
                imageButtonClosePressed = true;
                evaluateJavascript("backButtonTapped", new String[]{}, (String s) -> {
                    Timber.d("evaluateJavascript:onBackPressed return:" + s);
                    closeHelper(s);
                    imageButtonClosePressed = false;
                });
            }
        });

        initKeyboard(getView());
        initDataAndWebView();
        initWebSocketListener();
    }

    /**
     * Should be set before the sheet is shown. While it is null, closes and purchase requests
     * reach no caller.
     */
    public void setOnDialogFragmentClosed(OnDialogFragmentClosed iOnDialogFragmentClosed) {
        this.onDialogFragmentClosed = iOnDialogFragmentClosed;
    }

    /**
     * onPurchaseTriggered fires when the page starts a purchase, and the sheet then dismisses
     * without onClosed. onClosed fires from dismissDialog and passes true only for the "close"
     * exit.
     */
    public interface OnDialogFragmentClosed {
        void onPurchaseTriggered(String productSku);

        void onClosed(Boolean coinsPurchased);
    }
}
