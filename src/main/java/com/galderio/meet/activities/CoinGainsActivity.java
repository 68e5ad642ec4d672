/*
 * Hosts a web page in a WebView and lets its script call native code through a JsBridge registered
 * as "whoapi": fetching an auth token, Google sign-in and its removal, device info, toasts, the
 * loading overlay, external links and native conversations. Answers go back into the page by
 * building a JavaScript call string in buildJavascriptCall and posting it to the WebView in
 * runEvaluateJavascript. Sign-in runs requestGAuth, then startSignInFlow, then onActivityResult,
 * then handleSignInResult, then a Firebase credential exchange, and ends in
 * callRequestGAuthResponse. The shared googleSignInClient is created by startSignInFlow, or lazily
 * in removeGAuth, before the revoke and sign-out helpers use it. baseUrl is set once in onCreate,
 * and link routing and error reporting read it afterwards.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.galderio.meet.R;
import com.galderio.meet.core.ApiClient;
import com.galderio.meet.core.ApiResponse;
import com.galderio.meet.core.AppConfig;
import com.galderio.meet.core.JsBridge;
import com.galderio.meet.core.JsBridgeListener;
import com.galderio.meet.utilities.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

public class CoinGainsActivity extends Activity {

    /**
     * Filled in onCreate from the "url" extra or from AppConfig. shouldOverrideUrlLoading compares
     * link hosts against it, and release console errors report it. If it is still null, onCreate
     * returns before the WebView is configured, so the later readers only run with a non-null
     * value.
     */
    String baseUrl = null;
    private WebView webView;
    private LinearLayout loadingLayout;
    private static String TAG = CoinGainsActivity.class.getSimpleName();
    /**
     * One Gson instance serves three jobs: quoting string arguments for JavaScript calls,
     * serializing device data for the URL and for setDeviceInfo, and building the combined result
     * array of the removeGAuth "all" option.
     */
    private static Gson GSON = new Gson();
    /**
     * Stays null until startSignInFlow or removeGAuth builds it. signOutFromGoogle and
     * revokeGoogleAccess dereference it without a check, so they depend on removeGAuth having
     * created it first.
     */
    private GoogleSignInClient googleSignInClient = null;
    /**
     * Request code handed to startActivityForResult in startSignInFlow; onActivityResult compares
     * against it to route the returned intent to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 35024;

    /**
     * Prefixes the status code and URL-encodes the text so the page gets a single token. For
     * example, status 10 becomes "GAuthApiException:10" and then "GAuthApiException%3A10", because
     * URLEncoder encodes the colon as %3A. The fixed fallback string is returned only if the UTF-8
     * charset is rejected.
     */
    @NonNull
    private String encodeApiException(@NonNull ApiException apiException) {
        int statusCode = apiException.getStatusCode();
        String exceptionInfo = "GAuthApiException:" + statusCode;
        try {
            return URLEncoder.encode(exceptionInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncodingException";
        }
    }

    /**
     * Colons in the exception text become underscores, so that after the prefix the only colon is
     * the separator. For example, an IOException with message "x y" prints as
     * "java.io.IOException: x y", becomes "unknown:java.io.IOException_ x y", and encodes to
     * "unknown%3Ajava.io.IOException_+x+y". A null exception yields "unknown%3Anull".
     */
    @NonNull
    private String encodeUnknownException(@Nullable Exception exception) {
        String exceptionInfo = "unknown:" + (exception != null ? exception.toString().replace(':', '_') : "null");
        try {
            return URLEncoder.encode(exceptionInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncodingException";
        }
    }

    /**
     * Joins the prefix, the Firebase error code and the message with colons before encoding. Only
     * the message has its own colons swapped for underscores; the error code is inserted as
     * returned. A null message is written as the text "null".
     */
    @NonNull
    private String encodeFirebaseAuthException(@NonNull FirebaseAuthException firebaseAuthException) {
        String errorCode = firebaseAuthException.getErrorCode();
        String exceptionMessage = firebaseAuthException.getMessage();
        String exceptionInfo = "FirebaseAuthException:" + errorCode + ":"
                + (exceptionMessage != null ? exceptionMessage.replace(':', '_') : "null");
        try {
            return URLEncoder.encode(exceptionInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncodingException";
        }
    }

    /**
     * Same scheme as the Firebase auth encoder, but without an error code field:
     * "FirebaseException:" followed by the message with its colons turned into underscores, or
     * "null", then URL-encoded.
     */
    @NonNull
    private String encodeFirebaseException(@NonNull FirebaseException firebaseException) {
        String exceptionMessage = firebaseException.getMessage();
        String exceptionInfo = "FirebaseException:" + (exceptionMessage != null ? exceptionMessage.replace(':', '_') : "null");
        try {
            return URLEncoder.encode(exceptionInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncodingException";
        }
    }

    /**
     * The ID token is requested because handleSignInSuccess turns it into a Firebase credential.
     * The server auth code is requested because it is passed back to the page, and email is
     * requested as well. The clientId is used for both token requests. Extra scopes are added only
     * when the array is non-empty.
     */
    private GoogleSignInOptions buildSignInOptions(String clientId, Scope[] scopes) {
        GoogleSignInOptions gso;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken(clientId).
                requestServerAuthCode(clientId).
                requestEmail();

        // requestScopes takes one Scope plus varargs, so the array is split. For example, [a, b,
        // c] becomes requestScopes(a, [b, c]), a single scope is passed alone, and an empty array
        // skips both branches and requests no extra scopes.
        if (scopes.length == 1) {
            builder.requestScopes(scopes[0]);
        } else if (scopes.length > 1) {
            Scope[] extraScopes = Arrays.copyOfRange(scopes, 1, scopes.length);
            builder.requestScopes(scopes[0], extraScopes);
        }

        gso = builder.build();
        return gso;
    }

    /**
     * Unpacks the sign-in intent returned to onActivityResult. On success, progress stays visible,
     * because handleSignInSuccess hides it once Firebase answers. On failure, progress is hidden
     * here, and the page gets an encoded error through requestGAuthResponse. An ApiException,
     * which is also how a cancelled sign-in is reported, goes through handleSignInFailure.
     */
    private void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        AppUtils.logDebug(TAG, "handleGAuthActivityResult task.isSuccessful:" + task.isSuccessful());
        if (task.isSuccessful()) {
            GoogleSignInAccount result = task.getResult();
            handleSignInSuccess(result);
        } else {
            AppUtils.hideProgress();
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                handleSignInFailure(apiException);
            } else {
                AppUtils.logError(TAG, "handleGAuthActivityResult unknown exception", exception);
                final String errorInfo = encodeUnknownException(exception);

                // Account id, auth code and scopes are null, so the page sees only the error in
                // the fourth argument.
                callRequestGAuthResponse(null, null, null, errorInfo);
            }
        }
    }

    /**
     * The caller has already hidden the progress indicator, so this only logs and reports the
     * encoded status code to the page.
     */
    private void handleSignInFailure(final ApiException apiException) {
        AppUtils.logError(TAG, "handleGAuthFail", apiException);
        final String errorInfo = encodeApiException(apiException);
        callRequestGAuthResponse(null, null, null, errorInfo);
    }

    /**
     * Collects the account id, the server auth code and the granted scopes, then signs in to
     * Firebase with the account's ID token through ApiClient. The page is called with the account
     * data in every outcome. errorInfo is null only when the Firebase sign-in succeeds, so the
     * page can accept the Google data while still seeing a Firebase failure.
     */
    private void handleSignInSuccess(@NonNull GoogleSignInAccount result) {
        AppUtils.logDebug(TAG, "handleGAuthSucess");

        final String accountId = result.getId();
        AppUtils.logDebug(TAG, "accountId:" + accountId);

        final String authCode = result.getServerAuthCode();
        // The auth code is never written to the log, only whether it is present.
        AppUtils.logDebug(TAG, "authCode:" + (authCode != null ? "<hidden>" : "null"));

        // Scope URIs are joined with single spaces, for example "a" and "b" give "a b". That
        // matches the space-separated format parseScopes splits when the page sends scopes in.
        Scope[] scopes = result.getGrantedScopes().toArray(new Scope[0]);
        StringBuilder scopeBuilder = new StringBuilder();
        for (int i = 0; i < scopes.length; i++) {
            if (i != 0) {
                scopeBuilder.append(" ");
            }
            scopeBuilder.append(scopes[i].getScopeUri());
        }
        final String finalScopes = scopeBuilder.toString();

        // Only the ID token goes into the credential; the access-token argument is null.
        AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(result.getIdToken(), null);
        Task<FirebaseUser> authResult = ApiClient.getInstance(this).signInWithCredential(firebaseCredential);
        // A null Task from ApiClient is treated as having no logged-in Firebase user. The page
        // still receives the Google account data, together with the fixed error string.
        if (authResult == null) {
            AppUtils.logWarning(TAG, "handleGAuthSucess FIREBASE_NOT_LOGGED_IN");
            callRequestGAuthResponse(accountId, authCode, finalScopes, "unknown:FIREBASE_NOT_LOGGED_IN");
            AppUtils.hideProgress();
        } else {
            // Passing the activity as the first argument scopes the listener to this activity's
            // lifecycle in the Tasks API, so it is detached when the activity stops.
            authResult.addOnCompleteListener(this, new OnCompleteListener<FirebaseUser>() {
                @Override
                public void onComplete(@NonNull Task<FirebaseUser> task) {
                    // Skips the page callback once the activity is destroyed, since the WebView
                    // would no longer be usable.
                    if (isDestroyed()) return;

                    String errorInfo;
                    if (task.isSuccessful()) {
                        AppUtils.logDebug(TAG, "connectGAuthToFirebaseUser:success");
                        errorInfo = null;
                        callRequestGAuthResponse(accountId, authCode, finalScopes, errorInfo);
                        // Progress is hidden on the UI thread, because the completion callback is
                        // not assumed to run there.
                        CoinGainsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.hideProgress();
                            }
                        });
                    } else {
                        // FirebaseAuthException is checked before FirebaseException because it is
                        // a subclass; the reverse order would never reach the more detailed
                        // encoder, which includes the error code.
                        Exception exception = task.getException();
                        if (exception == null) {
                            errorInfo = "unknown:null";
                        } else if (exception instanceof FirebaseAuthException) {
                            FirebaseAuthException fbAuthException = (FirebaseAuthException) exception;
                            errorInfo = encodeFirebaseAuthException(fbAuthException);
                        } else if (exception instanceof FirebaseException) {
                            FirebaseException fbException = (FirebaseException) exception;
                            errorInfo = encodeFirebaseException(fbException);
                        } else {
                            errorInfo = encodeUnknownException(exception);
                        }
                        AppUtils.logError(TAG, "connectGAuthToFirebaseUser: connectGAuthToFirebaseUser failed:" + errorInfo, exception);

                        callRequestGAuthResponse(accountId, authCode, finalScopes, errorInfo);
                        CoinGainsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.hideProgress();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Result convention shared with revokeGoogleAccess and unlinkGoogleFromFirebase: null means
     * success, an encoded string describes the failure, and "destroyed" means the activity died
     * before completion. The continuation turns failures into values, so the returned Task itself
     * normally succeeds, which lets the removeGAuth chain go on to its next step.
     */
    private Task<String> signOutFromGoogle() {
        // Sign out of Google Auth Client Service
        return googleSignInClient.signOut().continueWith(new Continuation<Void, String>() {
            @Override
            public String then(@NonNull Task<Void> task) throws Exception {
                if (isDestroyed()) return "destroyed";

                if (task.isSuccessful()) {
                    AppUtils.logDebug(TAG, "logoutFromGAuth success");
                    return null;
                } else {
                    Exception exception = task.getException();
                    String errorInfo;
                    AppUtils.logError(TAG, "logoutFromGAuth fail", exception);
                    if (exception == null) {
                        errorInfo = "unknown:null";
                    } else if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        errorInfo = encodeApiException(apiException);
                    } else {
                        errorInfo = encodeUnknownException(exception);
                    }
                    return errorInfo;
                }
            }
        });
    }

    /**
     * Opens the native MessageActivity for a chat with the given receiver. The conversation id
     * extra is left out both when it is null and when it is the literal string "null", so
     * MessageActivity sees the same missing extra in either case.
     */
    private void openConversation(@NonNull final String receiverId, @NonNull final String userName, @NonNull final String pictureUrl, @Nullable final String conversationId) {
        Intent i = new Intent(this, MessageActivity.class);
        i.putExtra("uuid", receiverId);
        i.putExtra("user_name", userName);
        i.putExtra("picture_url", pictureUrl);
        if (conversationId != null && !conversationId.equals("null")) {
            i.putExtra("conversation_id", conversationId);
        }
        startActivity(i);
    }

    /**
     * Splits the page's space-separated scope list into Scope objects. For example, "a b" gives
     * two scopes, and trailing spaces are dropped by String.split. null, an empty string or a
     * single space give an empty array, which buildSignInOptions treats as no extra scopes.
     */
    private Scope[] parseScopes(final String scopesString) {
        Scope[] scopes;
        if (scopesString == null || scopesString.equals("") || scopesString.equals(" ")) {
            scopes = new Scope[0];
        } else {
            String[] scopesStrings = scopesString.split(" ");
            scopes = new Scope[scopesStrings.length];
            for (int i = 0; i < scopesStrings.length; i++) {
                scopes[i] = new Scope(scopesStrings[i]);
            }
        }
        return scopes;
    }

    /**
     * Collapses every run of whitespace, including newlines and tabs, into one space and then
     * truncates to 100 characters through AppUtils. For example, "a\n\n b" becomes "a b". If the
     * replacement throws, the error is logged and the untouched message is truncated instead.
     */
    private String prepareErrorLogMessage(String message) {
        try {
            message = message.replaceAll("\\s+|\\t+|\\n", " ");
        } catch (Exception e) {
            AppUtils.logError(TAG, "prepHybridErrorLog fail", e);
        }
        return AppUtils.truncate(message, 100);
    }

    /**
     * Configures the WebView before onCreate loads the first page: settings, a WebViewClient for
     * load errors and link routing, a WebChromeClient for console output and alerts, debug-only
     * remote debugging, the cache mode, and the bridge. Setting these before loadUrl matters,
     * because the first page may call the bridge as soon as it runs.
     */
    private void setupWebView(boolean noCache, final JsBridge jsBridge) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Database and DOM storage are switched on so the page can keep data in web storage
        // between loads.
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document produce a toast; a failed image, script or
                // other subresource returns here silently.
                if (!request.isForMainFrame()) {
                    return;
                }
                // WebResourceError.getErrorCode needs API 23, so older devices skip classification
                // and get the generic page-unavailable message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // check interwebs
                    if (error.getErrorCode() == WebViewClient.ERROR_CONNECT ||
                            error.getErrorCode() == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE ||
                            error.getErrorCode() == WebViewClient.ERROR_FILE ||
                            error.getErrorCode() == WebViewClient.ERROR_FILE_NOT_FOUND ||
                            error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP ||
                            error.getErrorCode() == WebViewClient.ERROR_IO ||
                            error.getErrorCode() == WebViewClient.ERROR_PROXY_AUTHENTICATION ||
                            error.getErrorCode() == WebViewClient.ERROR_REDIRECT_LOOP ||
                            error.getErrorCode() == WebViewClient.ERROR_TIMEOUT ||
                            error.getErrorCode() == WebViewClient.ERROR_TOO_MANY_REQUESTS ||
                            error.getErrorCode() == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME ||
                            error.getErrorCode() == WebViewClient.ERROR_UNSUPPORTED_SCHEME ||
                            error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP ||
                            error.getErrorCode() == WebViewClient.ERROR_UNSAFE_RESOURCE ||
                            error.getErrorCode() == WebViewClient.SAFE_BROWSING_THREAT_PHISHING ||
                            error.getErrorCode() == WebViewClient.SAFE_BROWSING_THREAT_MALWARE ||
                            error.getErrorCode() == WebViewClient.SAFE_BROWSING_THREAT_UNKNOWN ||
                            error.getErrorCode() == WebViewClient.SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE ||
                            error.getErrorCode() == WebViewClient.ERROR_UNKNOWN) {
                        // Network, SSL, file, redirect, safe-browsing and unknown errors from the
                        // list above all map to the connectivity message; any other code gets the
                        // unknown-error message.
                        AppUtils.showToastRes(CoinGainsActivity.this, R.string.error_connectivity, Toast.LENGTH_LONG);
                    } else {
                        AppUtils.showToastRes(CoinGainsActivity.this, R.string.unknown_error, Toast.LENGTH_LONG);
                    }
                } else {
                    AppUtils.showToastRes(CoinGainsActivity.this, R.string.error_page_unavailable, Toast.LENGTH_LONG);
                }
            }

            // Links whose host equals the base URL's host, ignoring case, stay in the WebView
            // because false is returned. Any other link, including one with no host such as a
            // mailto link, is handed to an ACTION_VIEW intent. true is returned even when no app
            // can open it, so the WebView never loads it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // baseUrl is non-null here, since onCreate returns before setupWebView when it is
                // null.
                String baseHost = Uri.parse(baseUrl).getHost();
                if (baseHost != null && baseHost.equalsIgnoreCase(target.getHost())) {
                    return false;
                }
                try {
                    CoinGainsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (Exception e) {
                    AppUtils.logError(TAG, "shouldOverrideUrlLoading open outside link failed", e);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Release builds send each ERROR-level console message as an
                // "android_hybrid_error" analytics event, carrying the base URL, line number,
                // source and cleaned-up message; lower levels are dropped. Debug builds log every
                // message locally instead.
                if (!AppUtils.isDebugBuild()) {
                    if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("baseURL", baseUrl);
                            bundle.putString("lineNumber", "" + consoleMessage.lineNumber());
                            if (consoleMessage.sourceId() != null) {
                                bundle.putString("sourceId", consoleMessage.sourceId());
                            }
                            if (consoleMessage.message() != null) {
                                bundle.putString("message", prepareErrorLogMessage(consoleMessage.message()));
                            }
                            ApiClient.getInstance(CoinGainsActivity.this).analytics.logEvent("android_hybrid_error", bundle);
                        } catch (Exception e) {
                            AppUtils.logError(TAG, "onConsoleMessage Log Event Fail", e);
                        }
                    }
                } else {
                    AppUtils.logDebug(TAG, "onConsoleMessage ("
                            + (consoleMessage != null ? consoleMessage.sourceId() : "null")
                            + ":" + (consoleMessage != null ? consoleMessage.lineNumber() : -1) + "):"
                            + (consoleMessage != null ? consoleMessage.message() : "null"));
                }
                // Returning false leaves the WebView's default console handling in place.
                return false;
            }

            // The page's script stays blocked until the JsResult is confirmed or cancelled, so
            // every path resolves it. The OK button confirms, dismissing the dialog cancels, and a
            // destroyed activity falls back to a toast with an immediate confirm. Returning true
            // tells the WebView the alert was handled, so it shows no dialog of its own.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if (!isDestroyed()) {
                    new AlertDialog.Builder(CoinGainsActivity.this)
                            .setTitle(message)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    result.confirm();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    result.cancel();
                                }
                            })
                            .create()
                            .show();
                } else {
                    AppUtils.showToast(CoinGainsActivity.this, message, Toast.LENGTH_LONG);
                    result.confirm();
                }

                return true;
            }
        });

        // Remote web debugging is switched on only in debug builds; a failure is logged and does
        // not stop setup.
        if (AppUtils.isDebugBuild()) {
            try {
                WebView.setWebContentsDebuggingEnabled(true);
            } catch (IllegalArgumentException e) {
                AppUtils.logError(TAG, "You had one job! To turn on Remote Web Debugging! YOU HAVE FAILED! ", e);
                e.printStackTrace();
            }
        }

        // When noCache is false, the WebView keeps its default cache mode.
        if (noCache) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Exposes jsBridge to page script under the name "whoapi". The WebView calls bridge
        // methods on a background thread, which is why the listener methods in onCreate post UI
        // work through runOnUiThread.
        webView.addJavascriptInterface(jsBridge, "whoapi");
    }

    /**
     * Builds a fresh client with the requested scopes, replaces any earlier one, launches the
     * sign-in screen and shows progress. The result arrives in onActivityResult under RC_SIGN_IN.
     * A previous sign-in is only logged; the sign-in screen is launched anyway.
     */
    private void startSignInFlow(String clientId, Scope[] scopes) {
        GoogleSignInAccount lastSignedIn = GoogleSignIn.getLastSignedInAccount(this);
        if (lastSignedIn != null) {
            // User has already logged-in without signing-out.
            AppUtils.logDebug(TAG, "startGAuthFlow: Already logged-in case.");
        }

        // Replacing the client means a later removeGAuth acts through the options of the most
        // recent sign-in request.
        googleSignInClient = GoogleSignIn.getClient(this, buildSignInOptions(clientId, scopes));
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
        AppUtils.showProgress(CoinGainsActivity.this);
        AppUtils.logDebug(TAG, "startGAuthFlow: Started Sign-In Intent.");
    }

    /**
     * Same null, encoded-error or "destroyed" convention as signOutFromGoogle. When ApiClient
     * returns no Task because no Firebase user is logged in, an already-completed Task carrying
     * the fixed error string is returned, so callers can chain on it like any other result.
     */
    private Task<String> unlinkGoogleFromFirebase() {
        Task<AuthResult> authResult = ApiClient.getInstance(this).unlinkCredential();
        if (authResult == null) {
            AppUtils.logWarning(TAG, "handleGAuthSucess FIREBASE_NOT_LOGGED_IN");
            return Tasks.forResult("unknown:FIREBASE_NOT_LOGGED_IN");
        } else {
            return authResult.continueWith(new Continuation<AuthResult, String>() {
                @Override
                public @Nullable
                String then(@NonNull Task<AuthResult> task) throws Exception {
                    if (isDestroyed()) return "destroyed";

                    String errorInfo;
                    if (task.isSuccessful()) {
                        AppUtils.logDebug(TAG, "unlinkGAuthFromFirebaseUser success");
                        return null;
                    } else {
                        Exception exception = task.getException();
                        AppUtils.logError(TAG, "unlinkGAuthFromFirebaseUser fail", exception);
                        if (exception == null) {
                            errorInfo = "unknown:null";
                        } else if (exception instanceof FirebaseAuthException) {
                            FirebaseAuthException fbAuthException = (FirebaseAuthException) exception;
                            errorInfo = encodeFirebaseAuthException(fbAuthException);
                        } else if (exception instanceof FirebaseException) {
                            FirebaseException fbException = (FirebaseException) exception;
                            errorInfo = encodeFirebaseException(fbException);
                        } else {
                            errorInfo = encodeUnknownException(exception);
                        }
                        return errorInfo;
                    }
                }
            });
        }
    }

    /**
     * Takes baseUrl and appends app_build, platform, the JSON device data as "bdi" and the
     * notification extra as "nhe". appendQueryParameter encodes each value and keeps any query
     * already on baseUrl. Throwing is handled by the caller in onCreate.
     */
    private String buildBaseUrl(Context context, String hybridExtra) {
        Uri.Builder uriBuilder =  Uri.parse(baseUrl).buildUpon();
        appendDeviceInfo(uriBuilder, context);
        appendNotificationInfo(uriBuilder, hybridExtra);
        return uriBuilder.build().toString();
    }

    static String getTag() {
        return TAG;
    }

    /**
     * A serialization failure is reported through ApiClient.logError and the local log, and "bdi"
     * is left out. Each report sits in its own try, so a failing error report cannot break the URL
     * build.
     */
    private void appendDeviceInfo(Uri.Builder uriBuilder, Context context) {
        uriBuilder.appendQueryParameter("app_build", "1.0.1");
        uriBuilder.appendQueryParameter("platform", "android");

        String serializedDeviceInfo = null;
        try {
            serializedDeviceInfo = GSON.toJson(ApiClient.getInstance(context).getDeviceData());
        } catch (Exception e) {
            try {
                ApiClient.getInstance(this).logError("cgains_adi_gson", e.getMessage());
            } catch (Exception inner) {
                // Do nothing
            }
            AppUtils.logError(TAG, "addDeviceInfo gson.toJson Error", e);
        }

        try {
            if (serializedDeviceInfo != null) {
                uriBuilder.appendQueryParameter("bdi", serializedDeviceInfo);
            }
        } catch (Exception e) {
            try {
                ApiClient.getInstance(this).logError("cgains_adi_appnd", e.getMessage());
            } catch (Exception inner) {
                // Do nothing
            }
            AppUtils.logError(TAG, "addDeviceInfo appendQueryParameter Error", e);
        }
    }

    /**
     * "nhe" is added only when onCreate found a "hybrid_extra" extra in the launching intent.
     */
    private void appendNotificationInfo(Uri.Builder uriBuilder, String hybridExtra) {
        try {
            if (hybridExtra != null) {
                uriBuilder.appendQueryParameter("nhe", hybridExtra);
            }
        } catch (Exception e) {
            try {
                ApiClient.getInstance(this).logError("cgains_ani_appnd", e.getMessage());
            } catch (Exception inner) {
                // Do nothing
            }
            AppUtils.logError(TAG, "addNotifInfo appendQueryParameter Error", e);
        }
    }

    /**
     * Calls the page's removeGAuthResponse with one argument: null on success, otherwise an error
     * string, or the single-quoted JSON array that the "all" option builds.
     */
    private void callRemoveGAuthResponse(@Nullable final String errorInfo) {
        AppUtils.logDebug(TAG, "callRemoveGAuthResponse");
        evaluateJavascript("removeGAuthResponse", new String[]{errorInfo}, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                AppUtils.logDebug(TAG, "evaluateJavascript:removeGAuthResponse return:" + s);
            }
        });
    }

    /**
     * Calls the page's requestGAuthResponse with the account id, server auth code, space-joined
     * scopes and encoded error, in that order. Any of them may be null, and each null is written
     * as a JavaScript null by buildJavascriptCall.
     */
    private void callRequestGAuthResponse(@Nullable String accountId, @Nullable String authCode,
                                          @Nullable String scopes, @Nullable String errorInfo) {
        AppUtils.logDebug(TAG, "callRequestGAuthResponse");
        evaluateJavascript("requestGAuthResponse", new String[]{accountId, authCode, scopes, errorInfo}, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                AppUtils.logDebug(TAG, "evaluateJavascript:requestGAuthResponse return:" + s);
            }
        });
    }

    /**
     * Revokes the app's Google access, reporting through the same null, encoded-error or
     * "destroyed" result as signOutFromGoogle. It relies on googleSignInClient having been set,
     * which removeGAuth ensures.
     */
    private Task<String> revokeGoogleAccess() {
        return googleSignInClient.revokeAccess().continueWith(new Continuation<Void, String>() {
            @Override
            public String then(@NonNull Task<Void> task) throws Exception {
                if (isDestroyed()) return "destroyed";

                if (task.isSuccessful()) {
                    AppUtils.logDebug(TAG, "disconnectFromGAuth success");
                    return null;
                } else {
                    Exception e = task.getException();
                    String errorInfo;
                    AppUtils.logError(TAG, "disconnectFromGAuth fail", e);
                    if (e == null) {
                        errorInfo = "unknown:null";
                    } else if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        errorInfo = encodeApiException(apiException);
                    } else {
                        errorInfo = encodeUnknownException(e);
                    }
                    return errorInfo;
                }
            }
        });
    }

    /**
     * Can be called from any thread, because runEvaluateJavascript posts the script to the
     * WebView. The callback receives the page function's return value.
     */
    public void evaluateJavascript(String functionName, Object[] args, ValueCallback<String> resultCallback) {
        String script = buildJavascriptCall(functionName, args);
        AppUtils.logDebug(TAG, "evaluateJavascript will run:" + functionName);
        runEvaluateJavascript(script, resultCallback);
    }

    /**
     * Builds a call string from the function name and arguments. For example, ("f", ["a\"b", null,
     * 5]) produces f("a\"b", null, 5). Strings are Gson-quoted into JSON string literals, and
     * Integer and Long values are written as they are. Any other object, including Boolean and
     * Double, is turned into JSON with its double quotes swapped for single quotes; a device data
     * object such as {"x":1} becomes {'x':1}. If serialization fails, that argument becomes
     * undefined.
     */
    public String buildJavascriptCall(String functionName, Object[] args) {
        final StringBuilder script = new StringBuilder();
        script.append(functionName);
        script.append("(");
        int len = args.length;
        for (int i = 0; i < len; i++) {
            Object argi = args[i];
            if (argi == null) {
                script.append("null");
            } else if (argi instanceof String) {
                // Quoted and escaped as a JSON string literal
                script.append(GSON.toJson(args[i]));
            } else if (argi instanceof Integer || argi instanceof Long) {
                // Add without any
                script.append(args[i]);
            } else {
                // Object to JSON:
                String json = null;
                try {
                    json = GSON.toJson(args[i]);
                    // Convert every Json String to not include ("), we have ('):
                    json = json.replace("\"", "'");
                } catch (Exception e) {
                    try {
                        ApiClient.getInstance(this).logError("jsfunchelper", e.getMessage());
                    } catch (Exception inner) {
                        // Do nothing
                    }
                    AppUtils.logError(TAG, "javascriptFunctionCallHelper failed to gson.toJson" + args[i], e);
                    json = "undefined";
                }
                script.append(json);
            }

            // A comma and space go between arguments, but not after the last, so zero arguments
            // give "f()".
            if (i < len - 1) { // not the last
                script.append(", ");
            }
        }
        script.append(")");

        return script.toString();
    }

    /**
     * Only the sign-in request code is handled, whatever the resultCode. handleSignInResult reads
     * success, failure or cancellation from the intent itself; any other request is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            handleSignInResult(data);
        } else {
            AppUtils.logWarning(TAG, "onActivityResult unknown requestCode:" + requestCode + "(resultCode:" + resultCode + " data:" + (data != null ? data.toString() : "null") + ")");
        }
    }

    /**
     * Steps back through the WebView's page history first. Only with no history, or if goBack
     * throws, does the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        // Navigate back inside the web view history when possible
        if (webView != null && webView.canGoBack()) {
            try {
                webView.goBack();
            } catch (Exception e) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the window, reads the intent extras, chooses baseUrl, configures the WebView with
     * the bridge listener, builds the start URL and loads it. setupWebView has to come before
     * loadUrl so the clients and the bridge exist for the first page.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The light status-bar icon flag needs API 23, so older devices get the primary color
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.gainsCoinActivityDarkBarColor));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        setContentView(R.layout.activity_coin_gain);

        Intent intent = getIntent();
        String hybridExtra = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // The optional "hybrid_extra" string is carried into the start URL as the "nhe"
            // parameter.
            if (extras != null && extras.containsKey("hybrid_extra")) {
                hybridExtra = extras.getString("hybrid_extra");
                AppUtils.logDebug(TAG, "hybridExtraGiven:" + hybridExtra);
            }
        }
        webView = findViewById(R.id.coin_gains_webview);
        loadingLayout = findViewById(R.id.coin_gains_loading_layout);
        TextView toolbarTitle = findViewById(R.id.coin_gains_toolbar_title);

        if (intent != null && intent.hasExtra("title"))
            toolbarTitle.setText(intent.getExtras().getString("title"));

        final AppConfig appConfig = AppUtils.getAppConfig(this);

        // A "url" extra overrides the base URL from AppConfig.
        if (intent != null && intent.hasExtra("url"))
            baseUrl = intent.getExtras().getString("url");
        else
            baseUrl = appConfig.getBaseUrl();

        // With no base URL, the activity shows an error toast and stays open with an unconfigured
        // WebView that never loads anything.
        if (baseUrl == null) {
            AppUtils.showToastRes(this, R.string.error_page_unavailable, Toast.LENGTH_LONG);
            return;
        }

        boolean noCache;

        // Release configurations always bypass the cache. Otherwise the cache is bypassed only in
        // debug builds.
        if (appConfig.isReleaseBuild()) {
            noCache = true;
        } else {
            noCache = AppUtils.isDebugBuild();
        }

        // Every listener method below is invoked from page script through the bridge, so UI
        // changes are wrapped in runOnUiThread, and most check isDestroyed first.
        setupWebView(noCache, new JsBridge(new JsBridgeListener() {
            @Override
            public void requestAuthToken() {
                AppUtils.logDebug(TAG, "requestAuthToken");
                ApiClient.getInstance(CoinGainsActivity.this).requestAuthToken(new ApiClient.AuthTokenCallback() {
                    @Override
                    public void onFailure(ApiResponse response) {
                        if (response != null && !CoinGainsActivity.this.isDestroyed() && response.getMessage() != null
                                && !response.getMessage().isEmpty()) {
                            Toast.makeText(CoinGainsActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(String token) {
                        AppUtils.logDebug(TAG, "requestAuthToken token:" + (token != null ? "<hidden>" : "null"));
                        evaluateJavascript("tokenAuth", new String[]{token}, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                AppUtils.logDebug(TAG, "evaluateJavascript:tokenAuth return:" + s);
                            }
                        });
                    }
                });
            }

            @Override
            public void showMessage(final String message) {
                if (!CoinGainsActivity.this.isDestroyed() && message != null) {
                    AppUtils.logDebug(TAG, "showLoading");
                    CoinGainsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(CoinGainsActivity.this, message, Toast.LENGTH_LONG);
                        }
                    });
                }
            }

            @Override
            public void openNativeConversation(String receiverId, String userName, String pictureUrl, String conversationId) {
                AppUtils.logDebug(TAG, "openNativeConversation receiver_id:" + receiverId + " userName:" + userName
                        + " pictureUrl:" + pictureUrl + " conversationId:" + conversationId);
                if (receiverId != null && userName != null && pictureUrl != null) {
                    openConversation(receiverId, userName, pictureUrl, conversationId);
                } else {
                    AppUtils.logWarning(TAG, "openNativeConversation called with null param");
                }
            }

            @Override
            public void removeGAuth(String clientId, String option) {
                AppUtils.logDebug(TAG, "removeGAuth");
                if (AppUtils.isDebugBuild()) {
                    AppUtils.logDebug(TAG, "requestGAuth clientID:" + clientId);
                    AppUtils.logDebug(TAG, "requestGAuth option:" + option);
                }
                if (googleSignInClient == null) {
                    GoogleSignInOptions options = buildSignInOptions(clientId, new Scope[0]);
                    googleSignInClient = GoogleSignIn.getClient(CoinGainsActivity.this, options);
                }
                AppUtils.showProgress(CoinGainsActivity.this);

                Task<String> task;
                switch (option) {
                    case "disconnect_app":
                        task = revokeGoogleAccess();
                        break;
                    case "all":
                        // The three steps run strictly one after another, and a failure in one
                        // does not stop the next. Their results are combined into a JSON array
                        // with single quotes; for example, unlink and sign-out succeeding while
                        // revoke fails with "e" gives [null,'e',null].
                        task = unlinkGoogleFromFirebase().continueWithTask(new Continuation<String, Task<String>>() {
                            @Override
                            public Task<String> then(@NonNull Task<String> unlinkTask) throws Exception {
                                // getResult does not throw here in the usual case, because each
                                // step's continuation converts failures into returned strings
                                // instead of failing its Task.
                                final String unlinkResult = unlinkTask.getResult();
                                return revokeGoogleAccess().continueWithTask(new Continuation<String, Task<String>>() {
                                    @Override
                                    public Task<String> then(@NonNull Task<String> revokeTask) throws Exception {
                                        final String revokeResult = revokeTask.getResult();
                                        return signOutFromGoogle().continueWith(new Continuation<String, String>() {
                                            @Override
                                            public String then(@NonNull Task<String> signOutTask) throws Exception {
                                                return GSON.toJson(new String[]{unlinkResult, revokeResult,
                                                        signOutTask.getResult()}).replace("\"", "'");
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        break;
                    case "sign_out":
                        task = signOutFromGoogle();
                        break;
                    case "disconnect_firebase":
                        task = unlinkGoogleFromFirebase();
                        break;
                    default:
                        AppUtils.logWarning(TAG, "removeGAuth: UNKNOWN_OPTION_GIVEN");
                        // An unrecognised option is answered at once with a plain error string,
                        // and the completion listener below is never attached.
                        callRemoveGAuthResponse("UNKNOWN_OPTION_GIVEN");
                        return;
                }

                // A successful Task delivers its string, or null, to the page as is. A failed
                // Task, for example when a continuation itself throws, is encoded as an unknown
                // exception. Either way the progress indicator is hidden on the UI thread.
                task.addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> completedTask) {
                        if (CoinGainsActivity.this.isDestroyed()) {
                            return;
                        }
                        if (completedTask.isSuccessful()) {
                            String errorInfo = completedTask.getResult();
                            AppUtils.logWarning(TAG, "removeGAuth errorInfo:" + (errorInfo == null ? "null" : errorInfo));
                            callRemoveGAuthResponse(errorInfo);
                        } else {
                            AppUtils.logWarning(TAG, "removeGAuth fail");
                            String errorInfo = encodeUnknownException(completedTask.getException());
                            callRemoveGAuthResponse(errorInfo);
                        }
                        CoinGainsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.hideProgress();
                            }
                        });
                    }
                });
            }

            @Override
            public void openLinkInBrowser(final String url) {
                if (!CoinGainsActivity.this.isDestroyed() && url != null) {
                    AppUtils.logDebug(TAG, "openLinkInBrowser:" + url);
                    CoinGainsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri uri = Uri.parse(url);
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                                CoinGainsActivity.this.startActivity(browserIntent);
                            } catch (Exception e) {
                                AppUtils.logError(TAG, "openLinkInBrowser failed", e);
                                ApiClient.getInstance(CoinGainsActivity.this).logError("hybrid_olib", e.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void requestGAuth(String clientId, String scopesString) {
                AppUtils.logDebug(TAG, "requestGAuth");
                Scope[] scopes = parseScopes(scopesString);
                if (AppUtils.isDebugBuild()) {
                    AppUtils.logDebug(TAG, "requestGAuth clientID:" + clientId);
                    AppUtils.logDebug(TAG, "requestGAuth scopes:" + Arrays.toString(scopes));
                }
                startSignInFlow(clientId, scopes);
            }

            @Override
            public void hideLoading() {
                if (!CoinGainsActivity.this.isDestroyed()) {
                    AppUtils.logDebug(TAG, "hideLoading");
                    CoinGainsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void getDeviceInfo() {
                evaluateJavascript("setDeviceInfo",
                        new Object[]{"1.0.1", "android", ApiClient.getInstance(CoinGainsActivity.this).getDeviceData()},
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                AppUtils.logDebug(TAG, "did setDeviceInfo");
                            }
                        });
            }

            @Override
            public void openLinkInApp(final String packageName, final String url) {
                if (!CoinGainsActivity.this.isDestroyed() && url != null) {
                    AppUtils.logDebug(TAG, "openLinkInApp:" + url);
                    CoinGainsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri uri = Uri.parse(url);
                                Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
                                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appIntent.setPackage(packageName);
                                try {
                                    CoinGainsActivity.this.startActivity(appIntent);
                                } catch (ActivityNotFoundException e) {
                                    AppUtils.logError(TAG, "openLinkInApp app failed. trying browser", e);
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    CoinGainsActivity.this.startActivity(browserIntent);
                                }
                            } catch (Exception e) {
                                AppUtils.logError(TAG, "openLinkInApp failed", e);
                                ApiClient.getInstance(CoinGainsActivity.this).logError("hybrid_olia", e.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void showLoading() {
                if (!CoinGainsActivity.this.isDestroyed()) {
                    AppUtils.logDebug(TAG, "showLoading");
                    CoinGainsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }));

        String myWebViewWillLoad;
        // If building the decorated URL fails, debug builds rethrow so the failure is visible at
        // once. Release builds fall back to the bare baseUrl and report the failure under
        // "cgains_upbase".
        try {
            myWebViewWillLoad = buildBaseUrl(this, hybridExtra);
        } catch (Exception e) {
            if (AppUtils.isDebugBuild()) {
                throw e;
            } else {
                myWebViewWillLoad = baseUrl;
            }
            try {
                ApiClient.getInstance(this).logError("cgains_upbase", e.getMessage());
            } catch (Exception inner) {
                // Do nothing
            }
            AppUtils.logError(TAG, "updateBaseURL Error", e);
        }

        AppUtils.logDebug(TAG, "myWebView will load:" + myWebViewWillLoad);
        // Loaded only after setupWebView, so the bridge and the clients already handle the first
        // page.
        webView.loadUrl(myWebViewWillLoad);

        AppUtils.showToastRes(this, R.string.coin_gains_helper_coins, Toast.LENGTH_SHORT);
    }

    /**
     * WebView methods must run on the UI thread, so the script is posted to the view's message
     * queue rather than run directly. The callback receives the script's result as a JSON-encoded
     * string.
     */
    public void runEvaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, resultCallback);
            }
        });
    }
}
