/*
 * Shows a web page in a WebView and connects it to native features of the app. onCreate picks the
 * page URL: the intent's "url" extra if present, otherwise the earnings page URL from the welcome
 * settings. It then configures the WebView through setWebViewSettings, appends device and
 * notification query parameters, and loads the result. Page scripts call native code through an
 * APIJSI listener exposed as "whoapi". Native code answers by building JavaScript call strings and
 * posting them to the WebView. File chooser requests pass through mFilePathCallback to
 * onActivityResult, and a result from the linked-accounts screen reloads the page.
 */
package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lordavex.who.R;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIJSI;
import com.lordavex.who.api.APIJSIListener;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.databinding.ActivityCoinGainsBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.ui.linkedaccounts.LinkedAccountsActivity;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class CoinGainsActivity extends Hilt_CoinGainsActivity {

    /**
     * Sent as the "TAG" value in the loadSuccess analytics bundle.
     */
    private static String TAG = "CoinGainsActivity";
    /**
     * Set by DataBindingUtil in onCreate, and all view access goes through it. onBackPressed
     * checks it for null because the back key can arrive at any point.
     */
    private ActivityCoinGainsBinding binding;

    /**
     * Builds the client parameters, runs hybridAuth and records error events under short keys such
     * as "cgains_adi_gson". Many callers wrap its logging call in its own try block, so a logging
     * failure cannot escape.
     */
    @Inject
    API repository;

    /**
     * Receives HYBRID_PAGE events: console errors are logged with flag false and load success with
     * flag true.
     */
    @Inject
    AnalyticsEventManager eventManager;

    /**
     * Supplies the welcome settings: toolbar title text, earnings page URL, and the no-cache and
     * delete-storage switches read in onCreate.
     */
    @Inject
    AppSessionManager appSessionManager;

    /**
     * Turns client parameters and non-primitive JavaScript arguments into JSON text.
     */
    @Inject
    JsonSerializer jsonSerializer;

    /**
     * Query keys appended to the page URL by addDeviceInfo and addNotifInfo. Renaming one changes
     * the query string the page receives.
     */
    private final String NOTIF_HYBRID_EXTRA_QUERY_KEY = "nhe";
    private final String APP_BUILD_QUERY_KEY = "app_build";
    private final String PLATFORM_QUERY_KEY = "platform";
    private final String BASE_DEVICE_INFO_QUERY_KEY = "bdi";

    /**
     * Chosen in onCreate and never changed afterwards. It holds the URL without the appended
     * parameters, and it is what shouldOverrideUrlLoading and the console error events receive.
     */
    String baseURL = null;

    /**
     * Marks file chooser results in onActivityResult, keeping them apart from the linked-accounts
     * request code 10098.
     */
    private final int REQUEST_SELECT_FILE = 1002;
    /**
     * Set just before loadUrl. loadSuccess subtracts it to report how long the page took to signal
     * readiness.
     */
    private long firstLoadMillis = 0;

    /**
     * Always appends app_build and platform. It appends bdi only when the client parameters
     * serialize, so a serializer failure still yields a loadable URL with the first two keys.
     */
    private void addDeviceInfo(Uri.Builder uriBuilder, Context context) {
        uriBuilder.appendQueryParameter(APP_BUILD_QUERY_KEY, "1.0.100");
        uriBuilder.appendQueryParameter(PLATFORM_QUERY_KEY, "android");
        String deviceInfo = null;

        // createClientParameters and serialize both run inside this try. A failure in either
        // leaves deviceInfo null.
        try {
            deviceInfo = jsonSerializer.serialize(repository.createClientParameters());
        } catch (Exception e) {
            // The error report is wrapped separately so that a failure while logging does not
            // abort URL building.
            try {
                repository.logGeneralErrorEvent("cgains_adi_gson", e.getMessage());
            } catch (Exception ex) {
            }
            Timber.w("addDeviceInfo jsonSerializer.toJson Error %s", e.toString());
        }
        // Uri.Builder percent-encodes the JSON value, so quotes and braces survive as one query
        // parameter.
        if (deviceInfo != null) {
            try {
                uriBuilder.appendQueryParameter(BASE_DEVICE_INFO_QUERY_KEY, deviceInfo);
            } catch (Exception e) {
                try {
                    repository.logGeneralErrorEvent("cgains_adi_appnd", e.getMessage());
                } catch (Exception ex) {
                }
                Timber.w(e, "addDeviceInfo appendQueryParameter Error");
            }
        }
    }

    /**
     * Adds the nhe parameter only when the launching intent carried "hybrid_extra". A null extra
     * leaves the URL unchanged.
     */
    private void addNotifInfo(Uri.Builder uriBuilder, String hybridExtra) {
        if (hybridExtra != null) {
            try {
                uriBuilder.appendQueryParameter(NOTIF_HYBRID_EXTRA_QUERY_KEY, hybridExtra);
            } catch (Exception e) {
                try {
                    repository.logGeneralErrorEvent("cgains_ani_appnd", e.getMessage());
                } catch (Exception ex) {
                }
                Timber.w(e, "addNotifInfo appendQueryParameter Error");
            }
        }
    }

    /**
     * Starts MessageActivity with the uuid, user_name and picture_url extras. conversation_id is
     * added only when there is a real value, so the receiving screen can tell a new conversation
     * from an existing one by the extra being absent.
     */
    private void openMessageActivity(@NonNull String uuid, @NonNull String userName, @NonNull String pictureUrl, @Nullable String conversationId) {
        Intent startIntent = new Intent(this, MessageActivity.class);
        startIntent.putExtra("uuid", uuid);
        startIntent.putExtra("user_name", userName);
        startIntent.putExtra("picture_url", pictureUrl);
        if (conversationId != null && !conversationId.equals("null")) { // the page may send "null" as text
            startIntent.putExtra("conversation_id", conversationId);
        }
        startActivity(startIntent);
    }

    /**
     * Flattens a console message for analytics. Runs of whitespace become one space, so "a\n\tb"
     * becomes "a b". The string is then cut by truncate with a limit of 100. A failed replace is
     * logged, and the original text goes on to truncate.
     */
    private String prepHybridErrorLog(String s) {
        try {
            s = s.replaceAll("\\s+|\\t+|\\n", " ");
        } catch (Exception e) {
            Timber.w(e, "prepHybridErrorLog fail");
        }
        s = StringExtensionsKt.truncate(s, 100);
        return s;
    }

    /**
     * Configures JavaScript, storage, zoom and media playback, installs the page and chrome
     * clients, applies the optional no-cache mode, and registers the bridge object. onCreate calls
     * it once, before the first loadUrl, so the settings apply to the first request.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSettings(boolean shouldForceNoCache, APIJSI apiJSIInstance) {
        WebSettings webSettings = binding.myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Handles load errors and link clicks for the hosted page.
        binding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored. Only a failure
                // of the page itself produces a toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                switch (error.getErrorCode()) {
                    case ERROR_CONNECT:
                    case ERROR_FAILED_SSL_HANDSHAKE:
                    case ERROR_FILE:
                    case ERROR_FILE_NOT_FOUND:
                    case ERROR_HOST_LOOKUP:
                    case ERROR_IO:
                    case ERROR_PROXY_AUTHENTICATION:
                    case ERROR_REDIRECT_LOOP:
                    case ERROR_TIMEOUT:
                    case ERROR_TOO_MANY_REQUESTS:
                    case ERROR_UNSUPPORTED_AUTH_SCHEME:
                    case ERROR_UNSUPPORTED_SCHEME:
                    case ERROR_UNSAFE_RESOURCE:
                    case SAFE_BROWSING_THREAT_PHISHING:
                    case SAFE_BROWSING_THREAT_MALWARE:
                    case SAFE_BROWSING_THREAT_UNKNOWN:
                    case SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE:
                    case ERROR_UNKNOWN:
                        // Network, SSL, file, redirect and safe-browsing failures all show the
                        // same connection_failed message.
                        ContextExtensionKt.showToast(CoinGainsActivity.this, null, R.string.connection_failed, Toast.LENGTH_SHORT);
                        break;
                    default:
                        // Any code not listed above goes to showToast with neither a message nor a
                        // string resource.
                        ContextExtensionKt.showToast(CoinGainsActivity.this, null, null, Toast.LENGTH_SHORT);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The decision is delegated to openOtherSiteOutside with the original baseURL. A
                // true return stops the WebView from loading the URL itself.
                return NavigationExtensionKt.openOtherSiteOutside(CoinGainsActivity.this, baseURL, url);
            }
        });

        // Handles alerts, file inputs and console output from page scripts.
        binding.myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // The alert text becomes the dialog title. The button confirms the JsResult, and
                // cancelling the dialog cancels it, so the page script waiting on the alert is
                // always released.
                if (isDestroyed() == false) {
                    new AlertDialog.Builder(CoinGainsActivity.this)
                            .setTitle(message)
                            .setPositiveButton(R.string.confirm,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            result.confirm();
                                        }
                                    })
                            .setOnCancelListener(dialog -> result.cancel())
                            .create()
                            .show();
                } else {
                    // Once the activity is destroyed a dialog cannot be shown, so the text goes to
                    // a toast and the alert is confirmed at once.
                    ContextExtensionKt.showToast(CoinGainsActivity.this, message, null, Toast.LENGTH_SHORT);
                    result.confirm();
                }
                // Returning true tells the WebView the alert is handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is completed with null before a
                // new one is stored. The WebView expects each callback to receive exactly one
                // value.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                try {
                    // The callback is stored before the chooser starts, because onActivityResult
                    // reads it when the result returns.
                    mFilePathCallback = filePathCallback;
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // No app can handle the chooser intent. The callback is dropped, and
                        // returning false lets the WebView resolve the request itself.
                        mFilePathCallback = null;
                        ContextExtensionKt.showToast(CoinGainsActivity.this, null, R.string.apierror_unknown, Toast.LENGTH_SHORT);
                        return false;
                    }
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    ContextExtensionKt.showToast(CoinGainsActivity.this, null, R.string.apierror_unknown, Toast.LENGTH_SHORT);
                    return false;
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Only ERROR-level messages are sent to analytics. The bundle holds the base URL,
                // line number, source and a flattened message text.
                if (message != null && message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("baseURL", baseURL);
                        // Concatenating with an empty string stores the line number as a string,
                        // so all bundle values are strings.
                        bundle.putString("lineNumber", "" + message.lineNumber());
                        if (message.sourceId() != null) {
                            bundle.putString("sourceId", message.sourceId());
                        }
                        if (message.message() != null) {
                            // message() is checked for null first because prepHybridErrorLog calls
                            // replaceAll on its argument.
                            bundle.putString("message", prepHybridErrorLog(message.message()));
                        }
                        eventManager.logAppEventWithFlag(AppEvent.HYBRID_PAGE, bundle, false);
                    } catch (Exception e) {
                        Timber.w(e, "onConsoleMessage Log Event Fail");
                    }
                }
                // Returning false leaves the WebView's own console handling in place.
                return false;
            }
        });

        // Without the flag the WebView keeps its default cache mode.
        if (shouldForceNoCache) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Exposes apiJSIInstance to page scripts under the name whoapi. Its listener methods are
        // the native side of every bridge call.
        binding.myWebView.addJavascriptInterface(apiJSIInstance, "whoapi");
    }

    /**
     * Keeps the path and any existing query of baseURL and appends to it. For a base ending in
     * ?x=1 the query becomes x=1&app_build=1.0.100&platform=android, then bdi and nhe when they
     * are available. A null or unparsable baseURL throws, and onCreate catches it.
     */
    private String updateBaseURL(Context context, String hybridExtra) {
        Uri.Builder uriBuilder = Uri.parse(baseURL).buildUpon();
        addDeviceInfo(uriBuilder, context);
        addNotifInfo(uriBuilder, hybridExtra);
        return uriBuilder.build().toString();
    }

    /**
     * Builds a call such as setDeviceInfo("1.0.100", "android", {...}) with
     * javascriptFunctionCallHelper, then runs it through the script overload.
     */
    public void evaluateJavascript(String functionName, Object[] args, ValueCallback<String> resultCallback) {
        String jsFuncStr = javascriptFunctionCallHelper(functionName, args);
        Timber.d("evaluateJavascript will run:" + functionName);
        evaluateJavascript(jsFuncStr, resultCallback);
    }

    /**
     * Posting to the view queues the script behind other view work, so it is safe to call from any
     * thread. resultCallback receives the script's result as a string once it has run.
     */
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        // the WebView has to be called on its own thread
        binding.myWebView.post(new Runnable() {
            @Override
            public void run() {
                binding.myWebView.evaluateJavascript(script, resultCallback);
            }
        });
    }

    /**
     * Renders a JavaScript call expression. For ("f", {null, 5, "x"}) it returns f(null, 5, "x"),
     * and for an empty array it returns f().
     */
    public String javascriptFunctionCallHelper(String function, Object[] params) {
        StringBuilder sb = new StringBuilder();
        sb.append(function);
        sb.append("(");
        for (int i = 0; i < params.length; i++) {
            Object param = params[i];
            if (param == null) {
                sb.append("null");
            } else if (param instanceof String) {
                // JSONObject.quote escapes quotes, backslashes and control characters, so text
                // from the clipboard or a token cannot end the string literal.
                sb.append(JSONObject.quote((String) param));
            } else if (param instanceof Integer || param instanceof Long) {
                // Only Integer and Long are written as bare numbers. Doubles, Booleans and other
                // objects go through the JSON serializer.
                sb.append(param);
            } else {
                // Objects such as the client parameters become JSON literals, which are valid
                // JavaScript expressions.
                String jsonSerialized = null;
                try {
                    jsonSerialized = jsonSerializer.serialize(param);
                } catch (Exception e) {
                    try {
                        repository.logGeneralErrorEvent("jsfunchelper", e.getMessage());
                    } catch (Exception ex) {
                    }
                    Timber.w(e, "javascriptFunctionCallHelper failed to jsonSerializer.toJson" + params[i]);
                    // A value that cannot be serialized is passed as undefined, so the call still
                    // runs with the other arguments in place.
                    jsonSerialized = "undefined";
                }

                sb.append(jsonSerialized);
            }
            // A separator goes after every argument except the last.
            if (i < params.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File chooser results are only delivered when a page callback is still waiting. Otherwise
        // the result is dropped.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (mFilePathCallback == null) {
                return;
            }
            // parseResult turns the result code and intent into the Uri array the page receives.
            // The field is then cleared so the next chooser starts fresh.
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        } else if (requestCode == 10098 && resultCode == 10099) {
            // reload the hybrid page
            binding.myWebView.reload();
        }  else {
            // Any other request or result code is only logged.
            Timber.w("onActivityResult unknown requestCode:" + requestCode + "(resultCode:" + resultCode + " data:" + ((data != null) ? data.toString() : "null") + ")");
        }
    }

    /**
     * Holds the page's pending file chooser callback from onShowFileChooser until
     * onActivityResult. It is null when no chooser is open.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;

    /**
     * Back first walks the WebView's page history and leaves the activity only when there is
     * nothing to go back to.
     */
    @Override
    public void onBackPressed() {
        if (binding == null || binding.myWebView.canGoBack() == false) {
            super.onBackPressed();
        } else {
            try {
                binding.myWebView.goBack();
            } catch (Exception e) {
                // If navigating back fails, the default back behaviour runs instead, so the key
                // never does nothing.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the status bar a white background with dark icons, which requires the flag that
        // lets the window draw the system bar background.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(CoinGainsActivity.this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Inflates the layout and keeps the binding that every later view access uses.
        binding = DataBindingUtil.setContentView(CoinGainsActivity.this, R.layout.activity_coin_gains);

        Intent intent = getIntent();

        String hybridExtra = null;
        Bundle bundle;
        // An optional notification payload. It is passed to the page unchanged as the nhe query
        // parameter.
        if (intent != null
                && (bundle = intent.getExtras()) != null
                && bundle.containsKey("hybrid_extra")) {
            hybridExtra = bundle.getString("hybrid_extra");
            Timber.d("hybridExtraGiven:" + hybridExtra);
        }

        // Uses the server-provided title when one exists, otherwise the layout's default stays.
        // The page can replace it later through updatePageTitle.
        if (appSessionManager.getWelcomeSettings() != null
                && appSessionManager.getWelcomeSettings().getUiStrings().get("earning_hybrid_page_title") != null) {
            binding.toolbarTitle.setText(appSessionManager.getWelcomeSettings().getUiStrings().get("earning_hybrid_page_title"));
        }

        final APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
        // Without welcome settings there is no URL or configuration, so the activity stays open
        // with an error toast and nothing loaded.
        if (apiWelcomeSettings == null) {
            ContextExtensionKt.showToast(CoinGainsActivity.this, null, R.string.apierror_unknown, Toast.LENGTH_SHORT);
            return;
        }

        // An explicit "url" extra takes priority over the earnings page URL from the settings.
        if (intent != null && intent.hasExtra("url")) {
            baseURL = intent.getExtras().getString("url");
        } else {
            baseURL = apiWelcomeSettings.getEarningsPageUrl();
        }

        // With no URL to load, nothing is configured or loaded beyond this toast.
        if (baseURL == null) {
            ContextExtensionKt.showToast(CoinGainsActivity.this, null, R.string.apierror_unknown, Toast.LENGTH_SHORT);
            return;
        }

        // Lets the anonymous listener classes pass the activity as a Context.
        final Activity activity = this;
        // Each listener method answers one kind of bridge call from the page. Methods that touch
        // views move to the UI thread with runOnUiThread and skip the work once the activity is
        // destroyed.
        setWebViewSettings(apiWelcomeSettings.isEarningsPageForceNoCache(), new APIJSI(new APIJSIListener() {
            @Override
            public void updatePageTitle(String title) {
                // A null title is ignored, so the current toolbar text stays.
                if (isDestroyed() == false) {
                    if (title != null) {
                        runOnUiThread(() -> setToolbarTitle(title));
                    }
                }
            }

            @Override
            public void openLinkedAccounts() {
                // Request code 10098 pairs with onActivityResult, which reloads the page when this
                // screen returns result code 10099.
                Intent startIntent = new Intent(CoinGainsActivity.this, LinkedAccountsActivity.class);
                startActivityForResult(startIntent, 10098);
            }

            @Override
            public void openNativeProfileOverlay(String labelName) {
            }

            @Override
            public void downloadLink(String value) {
                // Passes the value straight to openBrowser, without a destroyed check or a null
                // check.
                ContextExtensionKt.openBrowser(activity, value);
            }

            @Override
            public void setToolBarColor(String notice) {
            }

            @Override
            public void navigateToProfileActivity(String path) {
            }

            @Override
            public void close(String url) {
            }

            @Override
            public void getDeviceInfo() {
                // Sends the same build, platform and client parameters as the query string, but as
                // call arguments to the page's setDeviceInfo function. The parameters object is
                // serialized to JSON by javascriptFunctionCallHelper.
                evaluateJavascript("setDeviceInfo", new Object[]{"1.0.100", "android", repository.createClientParameters()}, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Timber.d("did setDeviceInfo");
                    }
                });
            }

            @Override
            public void hideToolbar() {
                if (isDestroyed() == false) {
                    Timber.d("hideToolbar");
                    // Hides the whole app bar, not just the title. Nothing in this activity shows
                    // it again.
                    runOnUiThread(() -> hideAppBar());

                }
            }

            @Override
            public void showLoading() {
                if (isDestroyed() == false) {
                    Timber.d("showLoading");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the native progress overlay above the page until hideLoading
                            // is called.
                            binding.linearlayoutProgress.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void hideLoading() {
                if (isDestroyed() == false) {
                    Timber.d("hideLoading");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // GONE also removes the overlay from layout, so the page fills the
                            // space again.
                            binding.linearlayoutProgress.setVisibility(View.GONE);
                        }
                    });

                }
            }

            @Override
            public void updateTextColor(String message) {
            }

            @Override
            public void redirectInAppProduct() {
                Timber.d("redirectInAppProduct");
            }

            @Override
            public void loadSuccess(String hybridVersion) {
                if (isDestroyed() == false) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", "load_success");
                        // Milliseconds between loadUrl and the page's readiness call. A loadUrl at
                        // t and a call at t plus 850 reports 850. The long value is cast to int
                        // for the bundle.
                        int elapsedMs = (int) (System.currentTimeMillis() - firstLoadMillis);
                        bundle.putInt("ms", elapsedMs);
                        bundle.putString("TAG", TAG);
                        if (hybridVersion != null) {
                            bundle.putString("version", hybridVersion);
                        }
                        // Logged with flag true, unlike console errors, and only while the
                        // activity is alive.
                        eventManager.logAppEventWithFlag(AppEvent.HYBRID_PAGE, bundle, true);
                    } catch (Exception e1) {
                        Timber.w(e1, "loadSuccess::Event Fail");
                    }
                }
            }

            @Override
            public void copy(String text, String type_enum) {
                if (isDestroyed() == false && text != null) {
                    Timber.d("copy:" + text + " " + type_enum);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // "url" and "text" are handled the same way, as a plain-text clip.
                            // Other type values are only logged.
                            switch (type_enum) {
                                case "url":
                                case "text":
                                    try {
                                        ClipboardManager clipboard = (ClipboardManager)
                                                getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("label", text);
                                        clipboard.setPrimaryClip(clip);
                                    } catch (Exception e) {
                                        Timber.w(e, "copy failed");
                                        repository.logGeneralErrorEvent("hybrid_cp", e.getMessage());
                                    }
                                    break;
                                default:
                                    Timber.w("copy unknown type_enum:" + type_enum);
                            }
                        }
                    });

                }
            }

            @Override
            public void share(String type_enum, String text) {
                if (isDestroyed() == false && text != null) {
                    Timber.d("share:" + type_enum + " " + text);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Sends the text through the system share sheet. A failure to start it
                            // is logged as hybrid_sh.
                            switch (type_enum) {
                                case "url":
                                case "text":
                                    try {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                                        sendIntent.setType("text/plain");
                                        // createChooser with a null title always shows the picker,
                                        // even if the user has a default app for plain text.
                                        Intent shareIntent = Intent.createChooser(sendIntent, null);
                                        startActivity(shareIntent);
                                    } catch (Exception e) {
                                        Timber.w(e, "share failed");
                                        repository.logGeneralErrorEvent("hybrid_sh", e.getMessage());
                                    }
                                    break;
                                default:
                                    Timber.w("share unknown type_enum:" + type_enum);
                            }


                        }
                    });

                }
            }

            @Override
            public void paste() {
                Timber.d("paste");
                // Reads the first item of the current clip and hands its text to the page's
                // gotClipboard function as a quoted string.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String pasteData = "";
                ClipData.Item pasteItem;
                try {
                    // An empty clipboard or an item without text throws here. It is logged as
                    // hybrid_pst and the page gets no call.
                    pasteItem = clipboard.getPrimaryClip().getItemAt(0);
                    pasteData = pasteItem.getText().toString();
                    Timber.d("paste pasteData:" + pasteData);
                    evaluateJavascript("gotClipboard", new String[]{pasteData}, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String switchSuccess) {
                            Timber.d("evaluateJavascript:gotClipboard return:" + switchSuccess);
                        }
                    });
                } catch (Exception e) {
                    Timber.w(e, "paste failed");
                    repository.logGeneralErrorEvent("hybrid_pst", e.getMessage());
                }

            }

            @Override
            public void triggerPurchase(String key) {
            }

            @Override
            public void requestAuthToken() {
                Timber.d("requestAuthToken");

                // Asks the server for a token and pushes it into the page through tokenAuth. On
                // error, a toast shows only when the error has a non-empty message and the
                // activity is alive.
                repository.hybridAuth(new API.HybridAuthListener() {
                    @Override
                    public void onError(APIError error) {
                        if (error != null && isDestroyed() == false
                                && error.getMessage() != null && error.getMessage().isEmpty() == false) {
                            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(String token) {
                        Timber.d("requestAuthToken token received");

                        // The token is passed as a quoted string argument, so special characters
                        // in it are escaped.
                        evaluateJavascript("tokenAuth", new String[]{token}, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String switchSuccess) {
                                Timber.d("evaluateJavascript:tokenAuth return:" + switchSuccess);
                            }
                        });


                    }
                });

            }

            @Override
            public void updateButton(String id, String secondId) {
            }

            @Override
            public void updateNativeCache(String name, String id) {
            }

            @Override
            public void updateTopBar(String title, String iconLeftAction, String iconLeft, String iconRight) {
            }

            @Override
            public void updateWindowSize(String status_enum) {
            }

            @Override
            public void navigateToMessageActivity(String userId, String userName, String userPhoto) {
            }

            @Override
            public void openLinkInApp(String packageName, String url) {
                if (isDestroyed() == false && url != null) {
                    Timber.d("openLinkInApp:" + url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Tries to open the URL in the named app first.
                                Uri uri = Uri.parse(url);
                                Intent startIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // setPackage limits resolution to that app. If the app is missing
                                // or cannot handle the URL, the fallback below tries any handler.
                                startIntent.setPackage(packageName);
                                try {
                                    startActivity(startIntent);
                                } catch (ActivityNotFoundException noAppException) {
                                    Timber.w(noAppException, "openLinkInApp app failed. trying browser");
                                    // The fallback intent drops both the package and
                                    // FLAG_ACTIVITY_NEW_TASK. If it also fails, the outer catch
                                    // logs hybrid_olia.
                                    startIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(startIntent);
                                }
                            } catch (Exception e) {
                                Timber.w(e, "openLinkInApp failed");
                                repository.logGeneralErrorEvent("hybrid_olia", e.getMessage());
                            }
                        }
                    });

                }
            }

            @Override
            public void openLinkInBrowser(String url) {
                if (isDestroyed() == false && url != null) {
                    Timber.d("openLinkInBrowser:" + url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Hands the URL to any app that handles ACTION_VIEW. Parse or
                                // start failures are logged as hybrid_olib.
                                Uri uri = Uri.parse(url);
                                Intent startIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(startIntent);
                            } catch (Exception e) {
                                Timber.w(e, "openLinkInBrowser failed");
                                repository.logGeneralErrorEvent("hybrid_olib", e.getMessage());
                            }
                        }
                    });

                }

            }

            @Override
            public void openNativeConversation(String receiver_id, String receiver_public_name, String receiver_picture_url, String conv_id) {
                Timber.d("openNativeConversation receiver_id:" + receiver_id + " userName:" + receiver_public_name + " pictureUrl:" + receiver_picture_url + " conversationId:" + conv_id);
                // The receiver id, name and picture are required. conv_id may be null or the text
                // "null", and in both cases openMessageActivity leaves the conversation extra out.
                if (receiver_id != null && receiver_public_name != null && receiver_picture_url != null) {
                    openMessageActivity(receiver_id, receiver_public_name, receiver_picture_url, conv_id);
                } else {
                    Timber.w("openNativeConversation called with null param");
                }
            }

            // Touches views directly, so it is only called through runOnUiThread.
            private void hideAppBar() {
                binding.appBarLayout.setVisibility(View.GONE);
            }

            // Like hideAppBar, it is only called through runOnUiThread.
            private void setToolbarTitle(String title) {
                binding.toolbarTitle.setText(title);
            }

            @Override
            public void showToast(String message) {
                // A null message or a destroyed activity skips the toast.
                if (isDestroyed() == false && message != null) {
                    Timber.d("showLoading");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContextExtensionKt.showToast(activity, message, null, Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        }));

        // If appending parameters throws, the page still loads from the plain baseURL.
        String urlToLoad = baseURL;
        try {
            urlToLoad = updateBaseURL(this, hybridExtra);
        } catch (Exception e) {
            try {
                repository.logGeneralErrorEvent("cgains_upbase", e.getMessage());
            } catch (Exception ex) {
            }
            Timber.w(e,"updateBaseURL Error");
        }

        Timber.d("myWebView will load:" + urlToLoad);
        // When the settings ask for it, all WebStorage data is deleted before the load, so the
        // page starts without earlier stored state.
        if (apiWelcomeSettings.isWebViewDeleteAllDataBeforeLoad()) {
            WebStorage.getInstance().deleteAllData();
        }
        // Recorded immediately before loadUrl, so loadSuccess measures from the start of this
        // load.
        firstLoadMillis = System.currentTimeMillis();
        binding.myWebView.loadUrl(urlToLoad);
        ContextExtensionKt.showToast(CoinGainsActivity.this, null, R.string.please_wait, Toast.LENGTH_SHORT);
        // The toolbar back icon goes through onBackPressed, so it also walks the page history
        // before leaving.
        ViewExtensionsKt.setSingleOnClickListener(binding.imageviewBack, view -> {
            onBackPressed();
        });


    }


}
