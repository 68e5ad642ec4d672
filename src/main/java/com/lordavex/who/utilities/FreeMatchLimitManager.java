/*
 * Caches the free match limit fetched from the API and toggles a shouldShowUnpaidMatchLimit flag
 * stored in the UI map of the welcome settings. fetchMatchLimit answers from the cache when it
 * can; otherwise it may show a progress dialog and asks the API. The API callback goes through
 * handleLimitResult, which dismisses the dialog, replaces the cache and forwards the result. The
 * show, hide and query methods read and write the persisted settings, while limitRequested and
 * unpaidLimitVisible are plain flags that callers set and read.
 */
package com.lordavex.who.utilities;

import javax.inject.Inject;
import android.content.Context;

import com.lordavex.who.api.API;
import com.lordavex.who.api.APIFreeMatchLimit;
import com.lordavex.who.api.APIWelcomeSettings;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class FreeMatchLimitManager {

    API api;
    private APIFreeMatchLimit freeMatchLimit;
    private boolean unpaidLimitVisible;
    private boolean limitRequested;

    @Inject
    public FreeMatchLimitManager(API api) {
        this.api = api;
    }

    public void hideUnpaidMatchLimit(Context context) {
        if (context != null) {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
            if (welcomeSettings == null) {
                return;
            }
            Map configMap = welcomeSettings.getUi();
            if (configMap == null) {
                // With no UI map in the settings, APIWelcomeSettings.defaultUi itself receives the
                // flag before it is saved.
                configMap = APIWelcomeSettings.defaultUi;
            }
            configMap.put("shouldShowUnpaidMatchLimit", 0);
            welcomeSettings.setUi(configMap);
            Utilities.saveWelcomeSettings(context, welcomeSettings);
        }
    }

    public void showUnpaidMatchLimit(Context context) {
        if (context != null) {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
            if (welcomeSettings == null) {
                return;
            }
            Map configMap = welcomeSettings.getUi();
            if (configMap == null) {
                configMap = APIWelcomeSettings.defaultUi;
            }
            // 1 marks the limit as shown; isUnpaidMatchLimitShown tests for exactly 1.
            configMap.put("shouldShowUnpaidMatchLimit", 1);
            welcomeSettings.setUi(configMap);
            Utilities.saveWelcomeSettings(context, welcomeSettings);
        }
    }

    private void handleLimitResult(API.FreeMatchLimitListener listener, boolean result, APIFreeMatchLimit freeMatchLimit_) {
        // The dialog is dismissed whether or not fetchMatchLimit showed one, and the cache takes
        // whatever limit the API passed, whatever the result.
        Utilities.dismissProgressDialog();
        freeMatchLimit = freeMatchLimit_;
        if (listener != null) {
            listener.onResult(result, freeMatchLimit);
        }
    }

    public void fetchMatchLimit(Context context, boolean forceRefresh, boolean showProgressDialog, API.FreeMatchLimitListener listener) {
        // Serve the cached limit unless a refresh is forced
        if (freeMatchLimit != null && !forceRefresh || context == null) {
            if (listener != null) {
                listener.onResult(true, freeMatchLimit);
            }
            return;
        }
        if (showProgressDialog) {
            Utilities.showProgressDialog(context);
        }
        // The listener is called later, from the API callback, not before this method returns.
        api.fetchFreeMatchLimit((result, limit) -> handleLimitResult(listener, result, limit));
    }

    public boolean isUnpaidMatchLimitShown(Context context) {
        if (context != null) {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
            if (welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().containsKey("shouldShowUnpaidMatchLimit") && welcomeSettings.getUi().get("shouldShowUnpaidMatchLimit") != null) {
                // A stored 1 gives true, and 0 or any other integer gives false. Missing settings,
                // a missing map or key, or a null value give false.
                return (((Integer) welcomeSettings.getUi().get("shouldShowUnpaidMatchLimit")).intValue() == 1);
            }
        }
        return false;
    }

    public boolean isLimitRequested() {
        return limitRequested;
    }

    public void setLimitRequested(boolean limitRequested) {
        this.limitRequested = limitRequested;
    }

    public void setFreeMatchLimit(APIFreeMatchLimit freeMatchLimit) {
        this.freeMatchLimit = freeMatchLimit;
    }

    public void setUnpaidLimitVisible(boolean unpaidLimitVisible) {
        this.unpaidLimitVisible = unpaidLimitVisible;
    }

    public boolean isUnpaidLimitVisible() {
        return unpaidLimitVisible;
    }
}
