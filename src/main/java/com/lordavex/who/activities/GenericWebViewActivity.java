/*
 * Shows a web page in a WebView under a toolbar, with the title, optional subtitle and URL taken
 * from the intent extras. onCreate styles the status bar, inflates the layout and, if a "url"
 * extra exists, initWebView configures the WebView and starts the load; otherwise the activity
 * closes. ProgressWebViewClient shows a progress bar when constructed and hides it when a page
 * finishes.
 */
package com.lordavex.who.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lordavex.who.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class GenericWebViewActivity extends Hilt_GenericWebViewActivity {

    private WebView webView;

    /**
     * The title falls back to a string resource when the "title" extra is absent; the subtitle
     * view is made visible only for a non-null, non-empty subtitle.
     */
    private void initWebView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = findViewById(R.id.toolbar_title);
        txtTitle.setText(getIntent().getExtras().getString("title", getString(R.string.app_name)));

        if (getIntent().getExtras().getString("subtitle") != null && !getIntent().getExtras().getString("subtitle").isEmpty()) {
            TextView textViewSubtitle = findViewById(R.id.toolbar_subtitle);
            textViewSubtitle.setText(getIntent().getExtras().getString("subtitle"));
            textViewSubtitle.setVisibility(View.VISIBLE);
        }

        webView = findViewById(R.id.myWebView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setInitialScale(1);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, image loading and multiple windows are enabled for loaded pages; overview
        // mode with a wide viewport makes pages open zoomed out to their full width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // The override only calls the default, so alerts behave as in a plain WebChromeClient.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new ProgressWebViewClient(findViewById(R.id.progress_bar)) {

            // http and https links are loaded in this same WebView and true is returned to mark
            // them handled; any other scheme returns false, leaving the WebView to handle it
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();

        // Clearing translucent status and drawing system bar backgrounds are needed for
        // setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }

        setContentView(R.layout.activity_genericwebview);

        // Only the presence of the "url" key is checked here; initWebView then loads whatever
        // string it holds.
        if (getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("url")) {
            initWebView();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The bar is made visible once, in the constructor, and hidden on the first onPageFinished;
     * later navigations do not show it again.
     */
    public class ProgressWebViewClient extends WebViewClient {
        private ProgressBar progress;

        ProgressWebViewClient(ProgressBar progressBar) {
            progress = progressBar;
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
        }
    }
}
