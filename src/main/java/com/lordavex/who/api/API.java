/*
 * Bridges the app to its backend: requests become Firebase callable function calls, Firestore
 * document listeners and Storage uploads, and replies become models handed to the listener
 * interfaces declared at the end. A typical request starts from createClientParameters, adds its
 * own keys, goes through callFunction and unwrapResultContinuation, and ends in a handler that
 * reads the reply map, often by a JSON round trip through the serializer. Failures are sorted from
 * FirebaseFunctionsException details into APIError and its subclasses, with a generic ignored
 * error as the fallback. Chat requests share a generation counter that cancelRequests bumps, and
 * Firestore listener registrations live in fields so that a new registration replaces the old one.
 */
package com.lordavex.who.api;

import javax.inject.Inject;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.api.coinPurchase.APICoinPurchaseHistoryResponse;
import com.lordavex.who.api.message.APIBaseConversationMessage;
import com.lordavex.who.api.message.APIConversationData;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.device.DeviceInfoProvider;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.function.ClientParametersProvider;
import com.lordavex.who.function.FunctionListener;
import com.lordavex.who.function.NullResult;
import com.lordavex.who.function.notification.NotificationFunctionService;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.request.ReportStreamRequest;
import com.lordavex.who.model.request.ReportUserRequest;
import com.lordavex.who.model.request.message.GetConversationInfoRequest;
import com.lordavex.who.model.request.message.GetConversationMessagesRequest;
import com.lordavex.who.model.request.notification.UpdatePushTokenRequest;
import com.lordavex.who.model.response.ResultResponse;
import com.lordavex.who.model.response.message.GetConversationMessagesResponse;
import com.lordavex.who.services.message.MessageFunctionService;
import com.lordavex.who.services.userprofile.UserProfileFunctionService;
import com.lordavex.who.stream.model.APIPaginationMeta;
import com.lordavex.who.stream.model.APILiveStreamTopGiftersRequest;
import com.lordavex.who.stream.model.APILiveStreamTopGiftersResponse;
import com.lordavex.who.ui.leaderboard.model.APILeaderboard;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.ErrorToastType;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import androidx.datastore.core.DataStore;
import com.lordavex.who.proto.FeatureFlagsProto;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * One instance serves every injector, so the chat generation counter and the listener registration
 * fields declared further down are shared by all screens; a second chat screen that calls
 * observeConversationStatus or getOnlineStatus replaces the first one's document listener.
 */
@Singleton
public class API {

    public static String fallbackSeparatorX = "_";
    public static String fallbackSeparatorY = "_";
    /**
     * Supplies the two code lists that unwrapHttpsCallableResult checks (function error codes and
     * api_error_code values) and shows the cloud function error toast when a failure matches
     * either of them.
     */
    private WarningErrorMessageManager warningErrorMessageManager;
    /**
     * Application context: every APIError built here receives it, isNetworkUnavailable gets the
     * connectivity service from it, and fetchUserEntry reads the display metrics through it.
     */
    final Context context;
    /**
     * Receives the coin info found in the error details of failed calls handled by buildApiError,
     * so a failed request can still refresh the local coin state.
     */
    private final CoinLimitInfoManager coinLimitInfoManager;
    /**
     * Takes the diagnosis options and subscription flag carried by welcome settings, and records a
     * diagnostic entry at each point where fetching welcome settings fails.
     */
    final DiagnosticManager diagnosticManager;
    /**
     * Holds the Firebase Analytics app instance id: getAndSaveFirebaseAnalyticsId writes it, and
     * fetchUserEntry, updateSubscription and consumeAndroidInappPurchase send it as
     * firebase_analytics_id when it is not empty.
     */
    private final KeyValueStorage keyValueStorage;
    /**
     * Analytics sink for the user id, the user properties from welcome settings, API_ERROR and
     * GENERAL_ERROR events, and private call, support and agreement events; it is also the source
     * of the app instance id.
     */
    private final AnalyticsEventManager analyticsEventManager;
    /**
     * Builds the endpoint URL that callFunction prefers over a named function, supplies the
     * android id for custom auth, and stores the phone connect reward read by getSelfProfile.
     */
    private final AppSessionManager appSessionManager;
    /**
     * A raw Lazy, so each use casts to JsonSerializer; get() is called at the point of use, so the
     * serializer is created only when a reply is first parsed.
     */
    final Lazy jsonSerializerLazy;
    /**
     * Source of the base parameter map that many requests start from; see createClientParameters
     * for the order of its two calls.
     */
    private final Lazy clientParametersProviderLazy;
    /**
     * Receives the signed-in uid, breadcrumbs from logErrorEvent and logGeneralErrorEvent, and
     * custom keys from the crashProperties section of welcome settings.
     */
    private final FirebaseCrashlytics crashlytics;
    /**
     * Source of the current user; a null current user means signed out, which getCurrentUid
     * reports as a null uid and isUserLoggedIn as false.
     */
    final FirebaseAuth firebaseAuth;
    /**
     * Client for callable functions; callFunction uses it either with an endpoint URL or with a
     * function name.
     */
    private final FirebaseFunctions firebaseFunctions;
    private final Lazy featureLazy;
    /**
     * Typed function services: messages (conversation info and messages), notifications (push
     * token) and user profile (user and live stream reports). They report through FunctionListener
     * and FunctionError rather than raw tasks, and apiErrorFromFunctionError maps their failures.
     */
    private final Lazy messageFunctionServiceLazy;
    private final Lazy notificationFunctionServiceLazy;
    private final Lazy userProfileFunctionServiceLazy;
    /**
     * Firestore, used only for the document snapshot listeners: conversation status, online
     * status, inbox online status, private call state and unseen conversation count.
     */
    private final Lazy firestoreLazy;
    /**
     * Storage, used by uploadMedia for chat media and report screenshots.
     */
    private final Lazy firebaseStorageLazy;
    /**
     * Request keys of getLiveStreamTopGifters, fixed by the constructor: the live stream id and
     * the next and update pagination cursors of the request's meta.
     */
    private final String livestreamIdKey;
    private final String nextPageKey;
    private final String updateKey;

    /**
     * Disconnected by unwrapHttpsCallableResult when a call fails with api_error_code
     * ERROR_CODE_10004 or BANNED.
     */
    private Lazy webSocketManagerLazy;
    private String appFlavor;
    private String appVersion;
    private String apiVersion = "v0";

    private String cachedRegion = null;
    private String cachedSessionId = null;

    /**
     * Built by Hilt; the Lazy parameters defer creating the serializer, parameter provider,
     * function services, Firestore, Storage, feature store and web socket manager until their
     * first get(). The constructor stores references and fixed values, then tags crash and
     * analytics reports with the signed-in uid.
     */
    @Inject
    public API(@ApplicationContext Context context, CoinLimitInfoManager coinLimitInfoManager, DiagnosticManager diagnosticManager, KeyValueStorage keyValueStorage, WarningErrorMessageManager warningErrorMessageManager, Lazy<WebSocketManager> websocket, FirebaseCrashlytics firebaseCrashlytics, FirebaseFunctions firebaseFunctions, FirebaseAuth firebaseAuth, AnalyticsEventManager analyticsEventManager, AppSessionManager appSessionManager, Lazy<DataStore<FeatureFlagsProto>> featureLazy, Lazy<JsonSerializer> jsonSerializer, Lazy<ClientParametersProvider> clientParametersProvider, Lazy<MessageFunctionService> messageFunctionService, Lazy<NotificationFunctionService> notificationFunctionService, Lazy<UserProfileFunctionService> userProfileFunctionService, Lazy<FirebaseFirestore> firestore, Lazy<FirebaseStorage> firebaseStorage) {
        this.livestreamIdKey = "livestream_id";
        this.nextPageKey = "next";
        this.updateKey = "update";
        this.appVersion = "1.0.100";
        this.appFlavor = "panda";
        this.context = context;
        this.coinLimitInfoManager = coinLimitInfoManager;
        this.diagnosticManager = diagnosticManager;
        this.keyValueStorage = keyValueStorage;
        this.warningErrorMessageManager = warningErrorMessageManager;
        this.webSocketManagerLazy = websocket;
        this.analyticsEventManager = analyticsEventManager;
        this.appSessionManager = appSessionManager;
        this.jsonSerializerLazy = jsonSerializer;
        this.clientParametersProviderLazy = clientParametersProvider;
        this.crashlytics = firebaseCrashlytics;
        this.firebaseFunctions = firebaseFunctions;
        this.firebaseAuth = firebaseAuth;
        this.featureLazy = featureLazy;
        this.messageFunctionServiceLazy = messageFunctionService;
        this.notificationFunctionServiceLazy = notificationFunctionService;
        this.userProfileFunctionServiceLazy = userProfileFunctionService;
        this.firestoreLazy = firestore;
        this.firebaseStorageLazy = firebaseStorage;
        // Must come last: it reads firebaseAuth, crashlytics and analyticsEventManager, which are
        // only set by the assignments above.
        initFirebaseUser();
    }

    /**
     * The device's ANDROID_ID from secure settings, or null when the lookup throws; hybridAuth
     * sends it, while loginWithCustomAuth takes its id from the session manager instead.
     */
    @Nullable
    private String getAndroidId() {
        try {
            String android_id = null;
            try {
                android_id = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            return android_id;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks the transport for one call. When the session manager builds an endpoint URL for the
     * function name, that URL is called with the parameters as given and callMainFunction is
     * ignored; otherwise callFirebaseFunction calls by name. Example: getDiscoverCountries passes
     * true, so without a URL its map goes wrapped to "mainFunctions", and with a URL it goes
     * unwrapped to that URL. The returned task is not unwrapped, so callers chain
     * unwrapResultContinuation themselves when they want ban handling and toasts.
     */
    private Task callFunction(String functionName, Map parameters, boolean callMainFunction) {
        final URL url = this.appSessionManager.buildEndpointUrl(functionName);
        // A null URL means no endpoint override exists for this function name.
        if (url == null) {
            return (this.callFirebaseFunction(functionName, parameters, callMainFunction));
        } else {
            return (this.firebaseFunctions.getHttpsCallableFromUrl(url).call(parameters));
        }
    }

    /**
     * With callMainFunction the call goes to the single "mainFunctions" callable, and
     * APIMainFunction.INSTANCE.createFunctionCall packs the function name and the parameters into
     * its payload; without it the function is called by its own name with the parameters
     * unchanged.
     */
    private Task callFirebaseFunction(String functionName, Map parameters, boolean callMainFunction) {

        return (this.firebaseFunctions.getHttpsCallable(callMainFunction ? "mainFunctions" : functionName).call((callMainFunction ? APIMainFunction.INSTANCE.createFunctionCall(functionName, parameters) : parameters)));
    }

    /**
     * Parses a blockUser reply that already passed unwrapResultContinuation. A failed task becomes
     * buildApiError's error, a null or unreadable reply becomes the ignored error, and otherwise
     * the reply map goes through the serializer into APIBlockUserResponse. The listener is called
     * without a null check, so callers must pass one.
     */
    private void handleBlockUserResult(BlockUserListener listener, Task task) {
        if (!task.isSuccessful()) {
            listener.onError(buildApiError(task.getException(), "blockUser"));
            return;
        }

        APIBlockUserResponse response;

        try {
            // When the continuation returned null (its disconnect case) the cast result is null
            // and getData() throws, which the catch below turns into the ignored error; a reply
            // that is not a map fails the cast the same way.
            Map result = (Map) ((HttpsCallableResult) task.getResult()).getData();
            if (result == null) {
                listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            // Round trip: the reply map is written as JSON and read back as the response model, so
            // the model's field mapping decides which keys survive.
            String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(result);
            response = ((JsonSerializer) this.jsonSerializerLazy.get()).deserialize(str, APIBlockUserResponse.class);
            Timber.d(str);
        } catch (Exception e) {
            Timber.w(e, "failed to parse blockUser data");
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onBlockUserResponse(response);
    }

    /**
     * Builds the coin purchase history by hand from the raw task of callFunction, with no unwrap
     * step before it, so no ban disconnect or toast happens first. On success both lists are set,
     * each empty when its key is missing. coins is cast to Integer and timestamp to Long; a value
     * of another boxed type throws, and the catch turns the whole reply into the ignored error.
     * Example: {"last_week_purchases":[{"coins":100,"timestamp":5000}]} gives one recent purchase
     * of 100 coins and an empty older list.
     */
    private void handleCoinPurchaseHistoryResult(GetCoinPurchaseHistoryListener listener, Task<HttpsCallableResult> task) {
        if (!task.isSuccessful()) {
            listener.onError(buildApiError(task.getException(), "getCoinPurchaseHistory"));
            return;
        }

        final APICoinPurchaseHistoryResponse response = new APICoinPurchaseHistoryResponse();

        try {
            final Map result = (Map) ((HttpsCallableResult) task.getResult()).getData();

            if (result == null) {
                listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }

            ArrayList<APIUserCoinPurchase> lastWeekPurchases = new ArrayList<>();
            if (result.containsKey("last_week_purchases")) {
                ArrayList<Map> lastWeekPurchasesList = (ArrayList<Map>) result.get("last_week_purchases");
                for (Map data : lastWeekPurchasesList) {
                    final APIUserCoinPurchase purchase = new APIUserCoinPurchase();
                    if (data.containsKey("coins")) {
                        purchase.setCoins((Integer) data.get("coins"));
                    }
                    if (data.containsKey("timestamp")) {
                        purchase.setTimestamp((Long) data.get("timestamp"));
                    }
                    lastWeekPurchases.add(purchase);
                }
            }
            response.setLastWeekCoinPurchases(lastWeekPurchases);

            ArrayList<APIUserCoinPurchase> beforeLastWeekPurchases = new ArrayList<>();
            if (result.containsKey("before_last_week_purchases")) {
                ArrayList<Map> lastWeekPurchasesList = (ArrayList<Map>) result.get("before_last_week_purchases");
                for (Map data : lastWeekPurchasesList) {
                    final APIUserCoinPurchase purchase = new APIUserCoinPurchase();
                    if (data.containsKey("coins")) {
                        purchase.setCoins((Integer) data.get("coins"));
                    }
                    if (data.containsKey("timestamp")) {
                        purchase.setTimestamp((Long) data.get("timestamp"));
                    }
                    beforeLastWeekPurchases.add(purchase);
                }
            }
            response.setOldCoinPurchases(beforeLastWeekPurchases);


        } catch (Exception e) {
            Timber.w(e, "failed to parse getCoinPurchaseHistory data");
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onCoinPurchaseHistoryLoaded(response);
    }

    /**
     * Here a null reply is not an error: the listener then gets the empty
     * APIDiscoverCountryResponse created below. The task is raw, with no unwrap step, so
     * getResult() is only reached after the success check.
     */
    private void handleDiscoverCountriesResult(GetDiscoverCountriesListener listener, Task<HttpsCallableResult> task) {
        if (!task.isSuccessful()) {
            listener.onError(buildApiError(task.getException(), "getDiscoverCountries"));
            return;
        }

        APIDiscoverCountryResponse response = new APIDiscoverCountryResponse();

        try {
            final Object result = task.getResult().getData();

            if (result != null) {

                final String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(result);
                response = ((JsonSerializer)this.jsonSerializerLazy.get()).deserialize(str, APIDiscoverCountryResponse.class);
            }
        } catch (Exception e) {
            Timber.w(e, "failed to parse getDiscoverCountries data");
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onDiscoverCountriesLoaded(response);
    }

    /**
     * Same shape as handleBlockUserResult: buildApiError on failure, the ignored error on a null
     * or unreadable reply, else a serializer round trip into APILiveStreamTopGiftersResponse, with
     * the raw JSON logged at debug level.
     */
    private void handleLiveStreamTopGiftersResult(LiveStreamTopGiftersListener listener, Task task) {
        if (!task.isSuccessful()) {
            listener.onError(buildApiError(task.getException(), "livestreamTopGifters"));
            return;
        }

        APILiveStreamTopGiftersResponse response;

        try {
            Map result = (Map) ((HttpsCallableResult) task.getResult()).getData();
            if (result == null) {
                listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(result);
            response = ((JsonSerializer) this.jsonSerializerLazy.get()).deserialize(str, APILiveStreamTopGiftersResponse.class);
            Timber.d(str);
        } catch (Exception e) {
            Timber.w(e, "failed to parse livestreamTopGifters data");
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onTopGiftersLoaded(response);
    }


    /**
     * Runs between a call and its handler through unwrapResultContinuation. For a failed
     * FirebaseFunctionsException it shows the cloud function error toast when the exception code
     * is in the manager's list, then reads api_error_code from the details: ERROR_CODE_10004 or
     * BANNED disconnects the web socket and returns null, so the chained task succeeds with a null
     * result; a code in the manager's api list shows the toast as well, so one failure can show it
     * twice. Every other case falls through to getResult().
     */
    private HttpsCallableResult unwrapHttpsCallableResult(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();

            if (exception instanceof FirebaseFunctionsException) {
                FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
                Object details = firebaseFunctionsException.getDetails();
                if (this.warningErrorMessageManager.getFunctionsErrorCodes().contains((firebaseFunctionsException.getCode()))) {
                    this.warningErrorMessageManager.handleError(ErrorToastType.FIREBASE_CLOUD_FUNCTION_ERROR, null);
                }
                if (details != null) {
                    try {
                        // A details value that is not a map throws here and is only logged; the
                        // failure itself still reaches the handler.
                        Map map = (Map) details;

                        if (map.containsKey("api_error_code")) {
                            Integer error_code = APIUtils.getInteger(map, "api_error_code");
                            if (error_code != null && (error_code == APIError.ERROR_CODE_10004 || error_code == APIError.BANNED)) {
                                ((WebSocketManager) this.webSocketManagerLazy.get()).disconnect();
                                return null;
                            }
                            if (this.warningErrorMessageManager.getApiErrorCodes().contains(error_code)) {
                                this.warningErrorMessageManager.handleError(ErrorToastType.FIREBASE_CLOUD_FUNCTION_ERROR, null);
                            }
                        }
                    } catch (Exception e) {
                        Timber.w("onFailureListener:failed to parse error details" + e);
                    }
                }
            }
        }
        // On a failed task getResult() throws, so the chained task fails too and the handler sees
        // the failure; on success the HttpsCallableResult is passed on unchanged.
        return (HttpsCallableResult) task.getResult();
    }

    /**
     * Raw task from callFunction, with no unwrap step. onDiscoverCountriesSet runs only when the
     * reply carries a success key, so a reply without it calls neither listener method. A null
     * reply, or a success value that is null or not a boolean, throws while casting or unboxing
     * and becomes the ignored error.
     */
    private void handleSetDiscoverCountriesResult(SetDiscoverCountriesListener setDiscoverCountriesListener, Task task) {
        if (!task.isSuccessful()) {
            setDiscoverCountriesListener.onError(buildApiError(task.getException(), "setDiscoverCountries"));
            return;
        }

        Boolean success = null;
        try {
            final Map data = (Map) ((HttpsCallableResult) task.getResult()).getData();
            if (data.containsKey("success")) {
                success = (boolean) data.get("success");
            }
        } catch (Exception e) {
            Timber.w(e, "failed to parse setDiscoverCountries data");
            setDiscoverCountriesListener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        if (success != null) {
            setDiscoverCountriesListener.onDiscoverCountriesSet(success);
        }
    }

    /**
     * Raw task from callFunction. success starts as FALSE and is replaced only when the reply has
     * the key, so a reply without it reports false, while a present null value is passed on as
     * null.
     */
    private void handleSetVipHiddenResult(SetVipUserHiddenStateListener listener, Task task) {
        if (!task.isSuccessful()) {
            listener.onError(buildApiError(task.getException(), "setVipOnlineStatusHidden"));
            return;
        }
        Boolean success = Boolean.FALSE;

        try {
            Map result = (Map) ((HttpsCallableResult) task.getResult()).getData();
            if (result == null) {
                listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            new ArrayList<>();

            if (result.containsKey("success")) {
                success = (Boolean) result.get("success");
            }

        } catch (Exception e) {
            Timber.w(e, "failed to parse setVipOnlineStatusHidden data");
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onVipHiddenStateSet(success);
    }

    /**
     * Builds the top gifters reply by hand after unwrapResultContinuation. success and total_coins
     * are copied when present; each gifter gets uid, favorite flag, coins, the inbox online status
     * flag and, when both "user" and "userExtra" maps exist, a profile built from their merge. A
     * null reply is the ignored error, and any cast failure turns the whole reply into the ignored
     * error.
     */
    private void handleUserTopGiftersResult(UserTopGiftersListener listener, Task<HttpsCallableResult> task) {
        if (!task.isSuccessful()) {
            listener.onError(buildApiError(task.getException(), "userTopGifters"));
            return;
        }

        final APIUserTopGiftersResponse response = new APIUserTopGiftersResponse();

        try {
            final Map result = (Map) task.getResult().getData();

            if (result == null) {
                listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }

            if (result.containsKey("success")) {
                Boolean success = (Boolean) result.get("success");
                response.setSuccess(success);
            }

            if (result.containsKey("total_coins")) {
                Integer totalCoins = (Integer) result.get("total_coins");
                response.setTotalCoins(totalCoins);
            }

            ArrayList<APIUserTopGifter> gifters = new ArrayList<>();
            if (result.containsKey("gifters")) {
                ArrayList<Map> gifterList = (ArrayList<Map>) result.get("gifters");
                for (Map data : gifterList) {
                    final APIUserTopGifter gifter = new APIUserTopGifter();
                    // The uid is set before the profile below, which reads it back through
                    // getUid().
                    if (data.containsKey("uid")) {
                        gifter.setUid((String) data.get("uid"));
                    }
                    if (data.containsKey("is_favorite")) {
                        gifter.setFavorite((Boolean) data.get("is_favorite"));
                    }
                    // A gifter with only one of the two maps gets no profile at all.
                    if (data.containsKey("userExtra") && data.containsKey("user")) {
                        Map userExtraData = (Map) data.get("userExtra");
                        Map userData = (Map) data.get("user");
                        // userExtra is copied into the reply's own user map, so a key present in
                        // both takes the userExtra value: user {name: A} plus userExtra {name: B,
                        // level: 3} gives name B and level 3.
                        userData.putAll(userExtraData);
                        final APIUserProfile user = new APIUserProfile(gifter.getUid(), userData, (JsonSerializer) this.jsonSerializerLazy.get());
                        gifter.setUser(user);
                    }
                    if (data.containsKey("coins")) {
                        gifter.setCoins((Integer) data.get("coins"));
                    }
                    if (data.containsKey("should_listen_inbox_online_status")) {
                        gifter.setShouldListenInboxOnlineStatus((Boolean) data.get("should_listen_inbox_online_status"));
                    }
                    gifters.add(gifter);
                }
            }
            response.setGifters(gifters);

        } catch (Exception e) {
            Timber.w(e, "failed to parse userTopGifters data");
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onUserTopGiftersLoaded(response);
    }

    /**
     * True unless the connectivity service reports an active network; a missing service or any
     * exception also counts as unavailable. The error handlers use it to swap server messages for
     * the generic ignored error while the device is offline.
     */
    final boolean isNetworkUnavailable() {

        boolean networkUnavailable = true;

        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    networkUnavailable = false;
                }
            }
        }catch (Exception ignored) {}
        return(networkUnavailable);
    }

    /**
     * Turns a failure into an APIError. Without a FirebaseFunctionsException, or without details,
     * the result has a null message and ERROR_CODE_5. From the details it takes message_tr and
     * api_error_code; coin_info, when it parses, is also pushed into the coin limit manager and
     * the welcome settings, so a failed call can refresh coin state. Example: details {message_tr:
     * "x", api_error_code: 7} give APIError("x", 7).
     */
    private APIError buildApiError(@NonNull final Exception exception, @NonNull final String fname) {

        String apiFailMessageTr = null;

        Timber.d(exception,"%s:fail", fname);

        int apiErrorCode = APIError.ERROR_CODE_5;

        if (exception instanceof FirebaseFunctionsException) {

            final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;
            final FirebaseFunctionsException.Code exceptionCode = firebaseFunctionsException.getCode();
            final Object details = firebaseFunctionsException.getDetails();
            Timber.w(fname + ":FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));
            // Everything below is best effort: a details value that is not a map only loses the
            // message and code, and an error is still returned.
            if (details != null) {

                // message_tr
                // api_error_code
                // coin_info

                try {
                    Map map = (Map) details;

                    if (map.containsKey("message_tr")) {
                        apiFailMessageTr = (String)map.get("message_tr");
                    }
                    if (map.containsKey("api_error_code")) {
                        Integer error_code = APIUtils.getInteger(map, "api_error_code");
                        if (error_code != null) {
                            apiErrorCode = error_code;
                        }
                    }
                    APICoinInfo apiCoinInfo = null;
                    if (map.containsKey("coin_info")) {
                        // Its own try, so a malformed coin_info keeps the message and code that
                        // were already read.
                        try {
                            final String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(map.get("coin_info"));
                            apiCoinInfo = ((JsonSerializer)this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                            Timber.d("apiCoinInfo:" + str);
                        }catch (Exception ex) {
                            Timber.w(fname + ":apiCoinInfo" + ex);
                        }
                    }
                    if (apiCoinInfo != null) {
                        this.coinLimitInfoManager.setCoinInfo(apiCoinInfo,92);
                        // The same coin info is applied to the welcome settings through the
                        // application instance's context, not the injected one.
                        APIWelcomeSettings.applyCoinInfoToSettings(apiCoinInfo, WhoApplication.getInstance().getApplicationContext());
                    }

                }catch (Exception ex) {
                    Timber.w(fname + ":failed to parse error details" + ex);
                }
            }
        }

        return(new APIError(this.context,apiFailMessageTr,apiErrorCode));
    }

    /**
     * Sends the analytics id (recordFirebaseAnalyticsID) with the client parameters. The callback
     * may be null, as getAndSaveFirebaseAnalyticsId passes it; failures log an API error event and
     * report the ignored error.
     */
    private void recordFirebaseAnalyticsId(final String analyticsId, final NoArgumentOnSuccessListener callback) {
        Map data = createClientParameters();
        data.put("firebase_analytics_id", analyticsId);
        final Task callTask = callFunction("recordFirebaseAnalyticsID", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    API.this.logErrorEvent("recordFirebaseAnalyticsID");
                    Timber.d("recordFirebaseAnalyticsID:fail" + callTask.getException());
                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    Timber.d("recordFirebaseAnalyticsID:success" + callTask.toString());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Tags crash reports and analytics with the uid when someone is signed in; it is called only
     * from the constructor, while logErrorEvent sets the Crashlytics uid again on each call.
     */
    private void initFirebaseUser() {
        if (isUserLoggedIn()) {
            String currentUid = getCurrentUid();
            this.crashlytics.setUserId(currentUid);
            this.analyticsEventManager.setUserId(currentUid);
        }
    }

    /**
     * Shared continuation chained after many direct calls, so the ban disconnect and error toasts
     * of unwrapHttpsCallableResult run in one place. As an instance field initialiser it runs
     * before the constructor body, so it is ready for any call.
     */
    private final Continuation unwrapResultContinuation = task -> unwrapHttpsCallableResult(task);

    /**
     * Base parameters of a request: the provider first adds its identifiers, then returns its
     * parameter map, into which callers put their own keys. The order matters, since the
     * parameters are read only after addIdentifiers has run.
     */
    public Map createClientParameters() {
        ((ClientParametersProvider) this.clientParametersProviderLazy.get()).addIdentifiers();

        return (((ClientParametersProvider) this.clientParametersProviderLazy.get()).getClientParams());
    }

    /**
     * Goes through callFunction with callMainFunction set and no unwrap continuation, so the
     * handler works on the raw task.
     */
    public void getCoinPurchaseHistory(final GetCoinPurchaseHistoryListener listener) {

        Timber.d("getCoinPurchaseHistory::request: ");
        final Map data = createClientParameters();
        final Task task = callFunction("getCoinPurchaseHistory", data, true);
        task.addOnCompleteListener(task1 -> handleCoinPurchaseHistoryResult(listener, task1));
    }

    /**
     * Same path as getCoinPurchaseHistory: client parameters only, mainFunctions when no URL
     * exists, and the raw task to the handler.
     */
    public void getDiscoverCountries(final GetDiscoverCountriesListener listener) {

       final Map data = createClientParameters();
       final Task task = callFunction("getDiscoverCountries", data, true);
       task.addOnCompleteListener(task1 -> handleDiscoverCountriesResult(listener,task1));
    }

    /**
     * The live stream id is always sent; next and update are added only when the request carries
     * pagination meta, so a first page is asked for with the stream id alone.
     */
    public void getLiveStreamTopGifters(APILiveStreamTopGiftersRequest request, LiveStreamTopGiftersListener listener) {
        Timber.d("livestreamTopGifters::request: " + request.toString());

        final Map data = createClientParameters();
        data.put(this.livestreamIdKey, request.getLiveStreamId());
        if (request.getMeta() != null) {
           data.put(this.nextPageKey, request.getMeta().getNext());
           data.put(this.updateKey, request.getMeta().getUpdate());
        }

        Task task = callFunction("livestreamTopGifters", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(task1 -> handleLiveStreamTopGiftersResult(listener, task1));
    }

    /**
     * Loads another user's profile through getOtherProfile {other_uid}. Every failure, including a
     * missing "profile" key, reaches the callback as the ignored error; the profile value is
     * turned into APIOtherProfile by a serializer round trip. The callback may be null.
     */
    public void getOtherProfile(final String othersUid, final OtherUserProfileListener callback) {

        Timber.d("otherUid:" + othersUid);

        final Map data = createClientParameters();
        data.put("other_uid", othersUid);

        final Task callTask = callFunction("getOtherProfile", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {

                Timber.w("getOtherProfile:onComplete" + callTask.toString());

                if (!callTask.isSuccessful()) {
                    // There was an error

                    Timber.d("getOtherProfile failed");
                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Map result = null;

                    try {
                        result = (Map) callTask.getResult().getData();
                    } catch (Exception ex) {
                        Timber.w("getOtherProfile:ERROR" + ex.toString());
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }
                    // A null reply ends the same way as a failed call: the ignored error.
                    if (result == null) {
                        Timber.w("getOtherProfile: result is null");
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }
                    Timber.d("getOtherProfile:onSuccess " + result.toString());

                    if (!result.containsKey("profile")) {
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                    } else {

                        APIOtherProfile otherProfile;

                        String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("profile"));
                        otherProfile = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIOtherProfile.class);
                        Timber.d("getOtherProfile profile from result:" + str);
                        if (callback != null) {
                            callback.onOtherProfileLoaded(otherProfile);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads this user's profile with allowances, coin info and flags. It needs a signed-in user:
     * without one it logs an error event and fails before any call. Missing flags default to
     * showCoinEarnings true, showTabLeaderboard true, showLeaderboardAsButton false and
     * hasLoginCredential false, and missing objects arrive as null. It also updates the shared
     * warning message and the phone connect reward.
     */
    public void getSelfProfile(final UserProfileListener callback) {

        final String currentUid = getCurrentUid();

        if (currentUid == null) {
            logErrorEvent("gselfp_nolgn");
            Timber.d("user not logged in");
            if (callback != null) {
                callback.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            }
            return;
        }

        Timber.d("uid:" + currentUid);


        final Map data = createClientParameters();
        final Task callTask = callFunction("getSelfProfile", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {

                Timber.w("getSelfProfile:onComplete" + callTask.toString());

                if (!callTask.isSuccessful()) {
                    // There was an error

                    Timber.d("getSelfProfile failed");
                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Map result = null;

                    try {
                        result = (Map) callTask.getResult().getData();
                    } catch (Exception ex) {
                        API.this.logErrorEvent("gselfp_getres");
                        Timber.w("getSelfProfile:ERROR" + ex.toString());
                    }
                    if (result == null) {

                        API.this.logErrorEvent("gselfp_resnull");
                        Timber.w("getSelfProfile: result is null");
                        return;
                    }
                    Timber.d("getSelfProfile:onSuccess " + result.toString());

                    APIUserProfile userProfile = null;
                    if (result.containsKey("profile")) {
                        Map map = (Map) result.get("profile");
                        // The profile takes the uid read before the call, not one from the reply.
                        userProfile = new APIUserProfile(currentUid, map, (JsonSerializer) API.this.jsonSerializerLazy.get());
                        Timber.d("getSelfProfile profile from result:" + ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(userProfile));
                    }
                    APIMatchAllowance matchAllowance = null;
                    if (result.containsKey("match_allowance")) {
                        String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("match_allowance"));
                        matchAllowance = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIMatchAllowance.class);
                        Timber.d("getSelfProfile match_allowance from result:" + str);
                    }
                    APIMessageAllowance messageAllowance = null;
                    if (result.containsKey("message_allowance")) {
                        String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("message_allowance"));
                        messageAllowance = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIMessageAllowance.class);
                        Timber.d("getSelfProfile message_allowance from result:" + str);
                    }

                    APICoinInfo coinInfo = null;
                    if (result.containsKey("coin_info")) {
                        String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("coin_info"));
                        coinInfo = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                        Timber.d("getSelfProfile coin_info from result:" + str);
                    }

                    boolean showCoinEarnings = true;
                    if (result.containsKey("show_coin_earnings")) {
                        showCoinEarnings = (Boolean) result.get("show_coin_earnings");
                    }

                    boolean showTabLeaderBoard = true;
                    if (result.containsKey("show_tab_leaderboard")) {
                        showTabLeaderBoard = (Boolean) result.get("show_tab_leaderboard");
                    }

                    boolean showLeaderboardAsButton = false;
                    if (result.containsKey("show_leaderboard_as_button")) {
                        showLeaderboardAsButton = (Boolean) result.get("show_leaderboard_as_button");
                    }

                    APIAccountConnections accountConnections = null;

                    // Runs before the key check, so a reply without warning_message leaves the
                    // shared warning empty.
                    AppSessionManager.Companion.setWarningMessage(null); // Clear any previous warning message
                    if (result.containsKey("warning_message")) {
                        AppSessionManager.Companion.setWarningMessage((String) result.get("warning_message"));
                    }

                    boolean hasPrimaryAuthentication = false;
                    if (result.containsKey("has_login_credential")) {
                        hasPrimaryAuthentication = (Boolean) result.get("has_login_credential");
                    }

                    if (result.containsKey("connected_accounts")) {
                        String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("connected_accounts"));
                        accountConnections = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIAccountConnections.class);
                        Timber.d("getSelfProfile connected_accounts from result:" + str);
                    }
                    // The reward goes to the session manager rather than to the callback.
                    if (result.containsKey("phone_connect_reward")) {
                        String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("phone_connect_reward"));
                        APIPhoneConnectReward reward = ((JsonSerializer)API.this.jsonSerializerLazy.get()).deserialize(str, APIPhoneConnectReward.class);
                        Timber.d("getSelfProfile phone_connect_reward from result:%s" , str);
                        API.this.appSessionManager.setPhoneConnectReward(reward);
                    }

                    if (callback != null) {
                        callback.onProfileLoaded(userProfile, matchAllowance, messageAllowance, coinInfo, showCoinEarnings, showTabLeaderBoard, showLeaderboardAsButton, hasPrimaryAuthentication, accountConnections);
                    }
                }
            }
        });
    }

    /**
     * The signed-in user's uid, or null when signed out or when reading the user throws; the throw
     * is also logged as an error event.
     */
    public String getCurrentUid() {
        String uid = null;
        try {
            FirebaseUser currentUser = this.firebaseAuth.getCurrentUser();
            if (currentUser != null) {
                uid = currentUser.getUid();
            }
        } catch (Exception ex) {
            Timber.w(ex, "getUID");
            logErrorEvent("getUID");
        }
        return uid;
    }

    /**
     * Signs this device in through customAuthAndroid (its android id and device name); CustomAuthCompletionHandler reads
     * the reply and finishes the Firebase sign-in with the returned token.
     */
    public void loginWithCustomAuth(final CustomAuthListener listener) {
        // Unlike requests built with createClientParameters, this map carries only the session
        // manager's android id and the device name.
        Map<String, Object> data = new HashMap<>();
        data.put("android_id", this.appSessionManager.getAndroidId());
        data.put("device_info", com.lordavex.who.domain.device.DeviceInfoProvider.Companion.getDeviceName());
        // The handler gets its listener and this API through fields before the call starts, and it
        // receives the raw task, without unwrapResultContinuation.
        CustomAuthCompletionHandler onComplete = new CustomAuthCompletionHandler();
        onComplete.listener = listener;
        onComplete.api = this;
        callFunction("customAuthAndroid", data, false).addOnCompleteListener(onComplete);
    }

    /**
     * Adapts fetchWelcomeSettings to a callback. Failures travel inside APITaskHelper as a
     * successful task, so this reads isSuccess rather than the task state. The callback is used
     * without a null check.
     */
    public void getWelcomeSettings(final GetWelcomeSettingsListener callback) {
        fetchWelcomeSettings().continueWith(new Continuation<APITaskHelper<APIWelcomeSettings>,Void>() {
            @Override
            public Void then(@NonNull Task<APITaskHelper<APIWelcomeSettings>> task) throws Exception {

                final APITaskHelper<APIWelcomeSettings> result = task.getResult();
                Timber.d("getWelcomeSettings continueWith helper:%s",result.toString());

                if (result.isSuccess()) {
                    callback.onWelcomeSettings(result.getResult());
                } else {
                    callback.onError(result.getError());
                }
                return null;
            }
        });
    }

    /**
     * Fetches welcome settings and applies their side data before handing them on. The returned
     * task carries APITaskHelper: success with APIWelcomeSettings, or failure with an APIError
     * whose message is the server's message_tr when present. On success analyticsSettings feed the
     * diagnostic manager, userProperties become analytics user properties and crashProperties
     * become Crashlytics custom keys; a missing or broken section is logged and skipped, and the
     * settings are still returned.
     */
    public Task fetchWelcomeSettings() {

        final Map<String, Object> data = createClientParameters();

        final WhoApplication appInstance = WhoApplication.getInstance();

        // Background when the application instance exists and is not in the foreground; with no
        // instance yet the call counts as foreground.
        final boolean isBackground = (appInstance != null) ? !appInstance.isAppOnForeground : false;

        data.put("is_background", isBackground);

        Timber.d("getWelcomeSettings");

        final Task<APITaskHelper<APIWelcomeSettings>> task = callFunction("getWelcomeSettings", data, false).continueWith(this.unwrapResultContinuation).continueWith(new Continuation<HttpsCallableResult, APITaskHelper<APIWelcomeSettings>>() {
            public APITaskHelper<APIWelcomeSettings> then(Task<HttpsCallableResult> result) {

                if (!result.isSuccessful()) {
                    // There was an error

                    final Exception exception = result.getException();
                    Timber.w(exception, "getWelcomeSettings:fail");

                    String apiFailMessageTr = null;

                    if (exception instanceof FirebaseFunctionsException) {

                        final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;
                        final FirebaseFunctionsException.Code exceptionCode = firebaseFunctionsException.getCode();
                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("getWelcomeSettings:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        // Diagnostic logging must not break the error path, so its exceptions are
                        // swallowed.
                        try {
                            Map<String,String> diagnosisMap = new HashMap<>();
                            diagnosisMap.put("at","error_return");
                            API.this.diagnosticManager.logDiagnostic(53,diagnosisMap);
                        }catch (Exception ignored) {}

                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String)map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }
                            } catch (Exception ex) {
                                Timber.w(ex, "getWelcomeSettings:failed to parse error details");
                            }
                        }
                    }

                    // The server message keeps the ignored error code; only its text changes.
                    if (apiFailMessageTr != null) {
                        return(new APITaskHelper<>(false,null,new APIError(API.this.context, apiFailMessageTr, APIError.IGNORED_ERROR_MESSAGE)));
                    }
                    return(new APITaskHelper<>(false,null,new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE)));
                }

                Timber.d("getWelcomeSettings:success" + result.toString());

                Map rawData = null;

                // A reply that is not a map fails the cast here and becomes a failure helper after
                // a diagnostic entry and the welcome_f1 event.
                try {
                    rawData = (Map) result.getResult().getData();

                } catch (Exception e) {
                    try {
                        Map<String,String> diagnosisMap = new HashMap<>();
                        diagnosisMap.put("at","cast");
                        API.this.diagnosticManager.logDiagnostic(53,diagnosisMap);
                    }catch (Exception ignored) {}
                    API.this.logErrorEvent("welcome_f1");
                    Timber.w("getWelcomeSettings:InvalidResult" + e.toString());
                    return(new APITaskHelper<>(false,null, new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE)));
                }

                Timber.d("getWelcomeSettings:result:%s", (rawData == null) ? "null" : rawData.toString());

                // A null reply is a failure as well, logged as welcome_f2.
                if (rawData == null) {
                    try {
                        Map<String,String> diagnosisMap = new HashMap<>();
                        diagnosisMap.put("at","null");
                        API.this.diagnosticManager.logDiagnostic(53,diagnosisMap);
                    }catch (Exception ignored) {}
                    API.this.logErrorEvent("welcome_f2");
                    return(new APITaskHelper<>(false,null, new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE)));
                }

                if (rawData.containsKey("analyticsSettings")) {

                    Boolean subscriptionActive = null;
                    ArrayList<Long> diagnosisOptionsRaw = null;

                    try {
                        Map map =  (Map)rawData.get("analyticsSettings");
                        subscriptionActive = (Boolean)map.get("subscriptionActive");
                        // The generic cast is unchecked, so the list's elements are tested one by
                        // one below.
                        diagnosisOptionsRaw = (ArrayList<Long>)map.get("diagnosisOptions");
                    }catch (Exception ex) {
                        Timber.w(ex,"failed to set diagnosisOptions error1");
                    }

                    // Each element becomes an int: a Long by intValue, an Integer as is, and null
                    // or any other type becomes 0 with an error event. Example: [3, null, 7L]
                    // gives [3, 0, 7]. A Long beyond the int range keeps only its low 32 bits.
                    int[] options = null;

                    try {
                         if (diagnosisOptionsRaw != null) {
                             final int optionLength = diagnosisOptionsRaw.size();
                             options = new int[optionLength];

                             for(int mm=0; mm < optionLength; mm++) {
                                 final Object rawValue = diagnosisOptionsRaw.get(mm);
                                 if (rawValue != null) {
                                     if (rawValue instanceof Long) {
                                         final Long item = (Long)rawValue;
                                         options[mm] = item.intValue();
                                     }else if (rawValue instanceof Integer) {
                                         options[mm] = (Integer)rawValue;
                                     }else {
                                         Timber.w("failed to set diagnosisOptions error1.5");
                                         API.this.logErrorEvent("diag_op_fail0");
                                         options[mm] = 0;
                                     }
                                 }else {
                                     Timber.w("failed to set diagnosisOptions error1.5");
                                     API.this.logErrorEvent("diag_op_fail0");
                                     options[mm] = 0;
                                 }
                             }
                         }
                    }catch (Exception ex) {
                        API.this.logErrorEvent("diag_op_fail1");
                        Timber.w(ex,"failed to set diagnosisOptions error2");
                    }

                    // Without options (list missing or conversion failed) the diagnostic manager
                    // is not updated; with them, subscriptionActive is passed even when it is
                    // null.
                    if (options != null) {
                        Timber.d("diagnosisOptions set:%s" , Arrays.toString(options));

                        API.this.diagnosticManager.setDiagnosisOptions(options);
                        API.this.diagnosticManager.setSubscriptionActive(subscriptionActive);
                    }else {
                        API.this.logErrorEvent("diag_op_fail2");
                    }
                }else {
                    API.this.logErrorEvent("diag_op_miss");
                    Timber.d("no diagnosisOptions *******");
                }

                // Each key and value is cast to String; a non-string entry throws and stops the
                // remaining properties, since one try covers the whole loop.
                if (rawData.containsKey("userProperties")) {

                    try {

                        Map map = (Map)rawData.get("userProperties");

                        for(Object key : map.keySet()) {

                            String propertyValue = (String)map.get((String)key);
                            Timber.d("API.getWelcomeSettings setUserProperty " + key + ":" + propertyValue);
                            API.this.analyticsEventManager.setUserProperty((String)key,propertyValue);
                        }

                    }catch (Exception ex) {
                        Timber.w("API.getWelcomeSettings userProperties");
                        API.this.logErrorEvent("usr_prop_fail");
                    }

                }else {
                    Timber.d("API.getWelcomeSettings userProperties");
                    API.this.logErrorEvent("usr_prop_miss");
                }

                // Each entry needs key, type and value. Type 1 sets an int key, type 2 a string
                // key, and any other type is skipped; a null key or value skips the entry.
                // Example: {key: "k", type: 1, value: 5} sets the int key "k" to 5.
                if (rawData.containsKey("crashProperties")) {

                    try {

                        ArrayList<Map> crashPropertiesArray = (ArrayList<Map>)rawData.get("crashProperties");

                        Timber.d("API.getWelcomeSettings crashProperties %s", crashPropertiesArray );

                        for (Map map : crashPropertiesArray) {

                            // A per-entry try, so a bad entry (a type that is not an Integer, for
                            // instance) skips only itself.
                            try {

                                if (map.containsKey("key") && map.containsKey("type") && map.containsKey("value")) {

                                    final String key = (String) map.get("key");
                                    if (key == null) {
                                        continue;
                                    }
                                    final int type = (Integer) map.get("type");
                                    if (type == 1) {
                                        final Integer value = (Integer) map.get("value");
                                        if (value == null) {
                                            continue;
                                        }
                                        API.this.crashlytics.setCustomKey(key, (int) value);
                                    } else if (type == 2) {
                                        final String value = (String) map.get("value");
                                        if (value == null) {
                                            continue;
                                        }
                                        API.this.crashlytics.setCustomKey(key, value);
                                    }
                                }
                            }catch (Exception ex) {
                                Timber.w(ex, "API.getWelcomeSettings crashProperties");
                            }
                        }

                    }catch (Exception ex) {
                        Timber.w(ex,"API.getWelcomeSettings crashProperties");
                        API.this.logErrorEvent("crsh_prop_fail");
                    }

                }else {
                    Timber.d("API.getWelcomeSettings crashProperties");
                    API.this.logErrorEvent("crsh_prop_miss");
                }

                // Built from the whole reply map, including the sections already applied above.
                APIWelcomeSettings settings = new APIWelcomeSettings(rawData, (JsonSerializer)API.this.jsonSerializerLazy.get());

                try {
                    Timber.d("getWelcomeSettings:settings json:%s", ((JsonSerializer)API.this.jsonSerializerLazy.get()).serialize(settings));
                }catch (Exception ignored) {
                    Timber.w("getWelcomeSettings:settings: failed to json");
                }

                return(new APITaskHelper<>(true,settings,null));
            }
        });
        return(task);
    }

    /**
     * Asks goddessPrivateCallDialogCheck whether to show the dialog for a receiver. Under
     * PERMISSION_DENIED, subscription payment, subscription and coin errors get their own error
     * types; any other PERMISSION_DENIED code, like other failures, falls through to the network
     * check and then to the server message with the ignored code. INVALID_ARGUMENT keeps the
     * server message with INVALID_ARGUMENT. On success showDialog is the reply's success flag.
     */
    public void checkGoddessPrivateCallDialog(final String receiverId, final GoddessPrivateCallDialogCheckListener callback) {
        final Map data = createClientParameters();
        data.put("receiver_id", receiverId);
        final Task callTask = callFunction("goddessPrivateCallDialogCheck", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    final Exception exception = callTask.getException();

                    Timber.d(exception, "goddessPrivateCallDialogCheck:fail");

                    String apiFailMessageTr = null;
                    int apiErrorCode = APIError.ERROR_CODE_5;

                    FirebaseFunctionsException.Code exceptionCode = null;
                    boolean subscriptionOfferFail = false;
                    APISubscriptionOfferData subscriptionOfferData = null;
                    Map subPaymentStatus = null;
                    APICoinInfo apiCoinInfo = null;
                    int mode = 0;

                    if (exception instanceof FirebaseFunctionsException) {

                        FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;
                        exceptionCode = firebaseFunctionsException.getCode();
                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("goddessPrivateCallDialogCheck:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String)map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }
                                if (map.containsKey("api_error_code")) {
                                    final Integer error_code = APIUtils.getInteger(map, "api_error_code");
                                    if (error_code != null) {
                                        apiErrorCode = error_code;
                                    }
                                }
                                // Offer data and payment status are read for every failure but
                                // used only by the matching PERMISSION_DENIED branch below.
                                if (map.containsKey("sub_ui_info")) {
                                    try {
                                        subscriptionOfferData = APISubscriptionOfferData.deserialize((Map) map.get("sub_ui_info"), (JsonSerializer) API.this.jsonSerializerLazy.get());
                                    } catch (Exception ex) {
                                        Timber.w("goddessPrivateCallDialogCheck:APISubscriptionOfferData.fromSubUIInfo" + ex);
                                    }
                                }
                                if (map.containsKey("subscription_payment_status")) {
                                    try {
                                        subPaymentStatus = (Map) map.get("subscription_payment_status");
                                    } catch (Exception ex) {
                                        Timber.w("goddessPrivateCallDialogCheck:subscription_payment_status" + ex);
                                    }
                                }

                                if (map.containsKey("coin_info")) {
                                    try {
                                        final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(map.get("coin_info"));
                                        apiCoinInfo = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                                        Timber.d("goddessPrivateCallDialogCheck - apiCoinInfo:" + str);
                                    } catch (Exception ex) {
                                        Timber.w("goddessPrivateCallDialogCheck:apiCoinInfo" + ex);
                                    }
                                }
                                if (map.containsKey("mode")) {
                                    // mode defaults to 0 and is passed into APICoinError.
                                    mode = APIUtils.getInt(map, "mode", 0);
                                }

                            } catch (Exception ex) {
                                API.this.logErrorEvent("sndm_parse");
                                Timber.w("goddessPrivateCallDialogCheck:failed to parse error details" + ex);
                            }
                        }
                    }
                    if (exceptionCode == FirebaseFunctionsException.Code.PERMISSION_DENIED) {

                        if (apiErrorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {

                            if (callback != null) {
                                callback.onError(new APISubscriptionPaymentError(API.this.context, apiFailMessageTr, subPaymentStatus , (JsonSerializer)API.this.jsonSerializerLazy.get()));
                            }
                            return;
                        }
                        if (apiErrorCode == APIError.SUBSCRIPTION_ERROR) {
                            if (callback != null) {
                                callback.onError(new APISubscriptionError(API.this.context, apiFailMessageTr, subscriptionOfferData));
                            }
                            return;
                        }
                        // A coin error without a server message falls back to
                        // "insufficient_coin_error".
                        if (apiErrorCode == APIError.COIN_ERROR) {
                            if (callback != null) {
                                callback.onError(new APICoinError(API.this.context, (apiFailMessageTr == null) ? "insufficient_coin_error" : apiFailMessageTr , apiCoinInfo,mode));
                            }
                            return;
                        }
                    }else if (exceptionCode == FirebaseFunctionsException.Code.INVALID_ARGUMENT) {

                        // INVALID_ARGUMENT is handled whatever the api_error_code, and the message
                        // may be null.
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, apiFailMessageTr , APIError.INVALID_ARGUMENT));
                        }
                        return;
                    }

                    // Offline, the generic ignored error replaces whatever the server said.
                    if (API.this.isNetworkUnavailable()) {
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, apiFailMessageTr, APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("goddessPrivateCallDialogCheck:success" + callTask.toString());

                    boolean showDialog = false;

                    try {
                        Map data = (Map) callTask.getResult().getData();
                        // A present null success counts as false; a null reply or a non-Boolean
                        // value is caught and also leaves false, and onResult still runs.
                        if (data.containsKey("success")) {
                            if (data.get("success") == null) {
                                showDialog = false;
                            }else {
                                showDialog = (Boolean) data.get("success");
                            }
                        }
                    } catch (Exception ex) {
                        Timber.w("failed to parse goddessPrivateCallDialogCheck data" + ex);
                    }
                    if (callback != null) {
                        callback.onResult(showDialog);
                    }
                }
            }
        });
    }

    /**
     * Asks hybridAuth for a token, sending the client parameters with the settings android id
     * (null when unreadable) and the device name. A failed call gives the listener the ignored
     * error; on success the listener gets the value of the reply's token key.
     */
    public void hybridAuth(HybridAuthListener listener) {
        String androidId = getAndroidId();
        final String clientDeviceInfo = DeviceInfoProvider.Companion.getDeviceName();

        final Map data = createClientParameters();
        data.put("android_id", androidId);
        data.put("device_info",clientDeviceInfo);

        final Task callTask = callFunction("hybridAuth", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {

                Timber.w("hybridAuth:onComplete" + callTask.toString());

                if (!callTask.isSuccessful()) {
                    // There was an error

                    Timber.d("hybridAuth failed");
                    if (listener != null) {
                        listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Map result = null;

                    try {
                        result = (Map) callTask.getResult().getData();
                    } catch (Exception ex) {
                        API.this.logErrorEvent("hybauth_getres");
                        Timber.w("hybridAuth:ERROR" + ex.toString());
                    }
                    if (result == null) {

                        API.this.logErrorEvent("hybauth_resnull");
                        Timber.w("hybridAuth: result is null");
                        return;
                    }
                    // The result carries the auth token, so it is not logged
                    Timber.d("hybridAuth:onSuccess");

                    // A token that is not a string fails the cast and logs hybauth_invalid.
                    String token = null;

                    try {
                        token = (String) result.get("token");
                    } catch (Exception ex) {
                        API.this.logErrorEvent("hybauth_invalid");
                        Timber.d(ex, "hybridAuth:failed to cast token to string");
                        return;
                    }

                    if (token == null) {
                        Timber.d("hybridAuth:missingToken");
                        API.this.logErrorEvent("hybauth_missing");
                        return;
                    }

                    if (listener != null) {
                        listener.onSuccess(token);
                    }
                }
            }
        });
    }

    /**
     * Signed in means FirebaseAuth has a current user; nothing is fetched from the network.
     */
    public boolean isUserLoggedIn() {
        return this.firebaseAuth.getCurrentUser() != null;
    }

    /**
     * Records an error place in two sinks: a Crashlytics breadcrumb, after setting the uid when
     * there is one, and an API_ERROR analytics event with error_place, "missing" for a null tag.
     * Each sink has its own try, so a failure in one does not stop the other.
     */
    public void logErrorEvent(String tag) {

        Timber.w("logErrorEvent:"+tag);

        try {
            String uid = getCurrentUid();
            if(uid != null) {
                this.crashlytics.setUserId(uid);
            }
            this.crashlytics.log(tag);
        }catch (Exception ex) {
            Timber.w("logErrorEvent failed to send Answers logCustom:" + tag,ex);
        }

        try {
            final Bundle bundle = new Bundle();
            bundle.putString("error_place", (tag != null) ? tag : "missing");
            this.analyticsEventManager.logAppEventWithBundle(AppEvent.API_ERROR,bundle);

        }catch (Exception ex) {
            Timber.w("logErrorEvent Fail:" + tag + ex);
        }
    }

    /**
     * Places a bet of amount coins. Under PERMISSION_DENIED a coin error becomes APICoinError,
     * DIGIT_SUM_MINIMUM_BET keeps its code with "digit_sum_minimum_bet" as fallback text, and any
     * other code ends there with the server message or "unknown" and the ignored code, without the
     * network check. INVALID_ARGUMENT, then the offline case, then a generic error follow for the
     * rest.
     */
    public void placeBetOnDigitSumGame(final int amount, final BetOnDigitSumGameOnSuccessListener listener) {
        final Map data = createClientParameters();
        data.put("amount", amount);
        final Task callTask = callFunction("placeBetOnDigitSumGame", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> task) {
                if (!task.isSuccessful()) {
                    final Exception exception = task.getException();
                    Timber.d(exception, "placeBetOnDigitSumGame:fail");
                    String apiFailMessageTr = null;
                    int apiErrorCode = APIError.ERROR_CODE_5;
                    FirebaseFunctionsException.Code exceptionCode = null;
                    int mode = 0;
                    APICoinInfo apiCoinInfo = null;

                    if (exception instanceof FirebaseFunctionsException) {
                        FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
                        exceptionCode = firebaseFunctionsException.getCode();
                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("placeBetOnDigitSumGame:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {
                            try {
                                Map map = (Map) details;
                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String) map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }
                                if (map.containsKey("api_error_code")) {
                                    final Integer error_code = APIUtils.getInteger(map, "api_error_code");
                                    if (error_code != null) {
                                        apiErrorCode = error_code;
                                    }
                                }
                                if (map.containsKey("coin_info")) {
                                    try {
                                        final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(map.get("coin_info"));
                                        apiCoinInfo = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                                        Timber.d("goddessPrivateCallDialogCheck - apiCoinInfo:" + apiCoinInfo);
                                    } catch (Exception ex) {
                                        Timber.w("goddessPrivateCallDialogCheck:apiCoinInfo" + ex);
                                    }
                                }
                                if (map.containsKey("mode")) {
                                    mode = APIUtils.getInt(map, "mode", 0);
                                }
                            } catch (Exception ex) {
                                API.this.logErrorEvent("sndm_parse");
                                Timber.w("goddessPrivateCallDialogCheck:failed to parse error details" + ex);
                            }
                        }
                    }
                    if (exceptionCode == FirebaseFunctionsException.Code.PERMISSION_DENIED) {
                         if (apiErrorCode == APIError.COIN_ERROR) {
                            if (listener != null) {
                                listener.onError(new APICoinError(API.this.context, (apiFailMessageTr == null) ? "insufficient_coin_error" : apiFailMessageTr, apiCoinInfo,mode));
                            }
                            return;
                        }
                        if (apiErrorCode == APIError.DIGIT_SUM_MINIMUM_BET) {
                            if (listener != null) {
                                String errorMessage = (apiFailMessageTr == null) ? "digit_sum_minimum_bet" : apiFailMessageTr;
                                listener.onError((new APIError(API.this.context, errorMessage, APIError.DIGIT_SUM_MINIMUM_BET)));
                            }
                            return;
                        }
                        if (listener != null) {
                            String errorMessage = (apiFailMessageTr == null) ? "unknown" : apiFailMessageTr;
                            listener.onError(new APIError(API.this.context, errorMessage, APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }
                    if (exceptionCode == FirebaseFunctionsException.Code.INVALID_ARGUMENT) {
                        if (listener != null) {
                            listener.onError(new APIError(API.this.context, apiFailMessageTr, APIError.INVALID_ARGUMENT));
                        }
                        return;
                    }
                    if (API.this.isNetworkUnavailable()) {
                        if (listener != null) {
                            listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onError(new APIError(API.this.context, apiFailMessageTr, APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("placeBetOnDigitSumGame:success" + task.toString());

                    // On success onResult is called once the listener exists: win is the
                    // response's success flag, and a reply that is null or does not parse leaves
                    // win false and response null.
                    boolean win = false;
                    APIBetOnDigitSumGameResponse response = null;
                    try {
                        Map data = (Map) task.getResult().getData();
                        if (data != null) {
                            String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(data);
                            response = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIBetOnDigitSumGameResponse.class);
                            win = response.success;
                            Timber.d(str);
                        }
                    } catch (Exception ex) {
                        Timber.w(ex, "failed to parse placeBetOnDigitSumGame data");
                    }
                    if (listener != null) {
                        listener.onResult(win, response);
                    }
                }
            }
        });

    }

    /**
     * Refuses an offer by meta id. A failed call reports (false, null). On success the reply is
     * read only when a uid exists; success defaults to false and the profile, when present, is
     * built with the current uid. A parse failure keeps whatever was read before it.
     */
    public void refuseCoinOffer(final String metaId, final RefuseFreeCoinOffer callback) {
        final Map data = createClientParameters();
        data.put("meta_id", metaId);
        Timber.d("refuseCoinOffer: meta_id " + metaId);
        final Task callTask = callFunction("refuseCoinOffer", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    if (callback != null) {
                        callback.onRefuseResult(false, null);
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("refuseCoinOffer:success" + callTask.toString());

                    boolean success = false;
                    APIUserProfile userProfile = null;

                    final String currentUid = API.this.getCurrentUid();

                    if (!StringExtensionsKt.isNullOrEmpty(currentUid)) {

                        try {
                            final Map resultData = (Map) callTask.getResult().getData();

                            // A present null success value counts as false.
                            if (resultData.containsKey("success")) {
                                success = (resultData.get("success") == null) ? false : (Boolean) resultData.get("success");
                            }

                            if (resultData.containsKey("profile")) {
                                Map map = (Map) resultData.get("profile");
                                userProfile = new APIUserProfile(currentUid, map, (JsonSerializer) API.this.jsonSerializerLazy.get());
                                Timber.d("refuseCoinOffer profile from result:" + ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(userProfile));
                            }
                        } catch (Exception ex) {
                            Timber.w(ex, "failed to parse refuseCoinOffer data");
                        }
                    }
                    if (callback != null) {
                        callback.onRefuseResult(success, userProfile);
                    }
                }
            }
        });
    }

    /**
     * Logs the reject to analytics and Adjust before the call, whatever its outcome, then sends
     * rejectPrivateCall with the session, the elapsed time and whether it came from a heads-up
     * notification. The callback hears only failures, as the ignored error with a null message;
     * success is only logged.
     */
    public void rejectPrivateCall(final String otherUid, final String sessionId, float elapsedTime, boolean isHeadsUpNotification, final NoArgumentOnSuccessListener callback) {

        this.analyticsEventManager.logAppEventWithCallback(AppEvent.PRIVATE_CALL, null, "reject", null);

        // An Adjust failure is only logged, so the request still goes out.
        try {
            final AdjustEvent event = new AdjustEvent(AnalyticsManager.adjustEventKey.getPrivateCallRejectEventToken());
            Adjust.trackEvent(event);
        } catch (Exception ex) {
            Timber.d(ex,"failed to log pcall_reject (ADJUST)  event");
        }

        final Map data = createClientParameters();
        data.put("receiver_id", otherUid);
        data.put("session_id", sessionId);
        data.put("elapsed_time", elapsedTime);
        data.put("is_headsup_notification", isHeadsUpNotification);
        Timber.d("rejectPrivateCall - elapsed_time: " + elapsedTime);
        final Task callTask = callFunction("rejectPrivateCall", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, null, APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("rejectPrivateCall:no error");
                }
            }
        });
    }

    /**
     * Removes a favorite through removeFavoriteUser {other_uid}. Failures log rmv_fav and reach
     * the listener as a plain APIError with the server's message and api_error_code (ERROR_CODE_5
     * by default). A null reply is the ignored error; otherwise the listener gets the success flag
     * and message, false and null when their keys are absent.
     */
    public void removeFavoriteUser(final String otherUid, final MessageOnSuccessListener listener) {
        final Map data = createClientParameters();
        data.put("other_uid", otherUid);
        final Task callTask = callFunction("removeFavoriteUser", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {

                if (!callTask.isSuccessful()) {
                    // There was an error

                    API.this.logErrorEvent("rmv_fav");
                    final Exception exception = callTask.getException();
                    Timber.d(exception, "rmv_fav:fail");

                    int apiErrorCode = APIError.ERROR_CODE_5;
                    String apiFailMessageTr = null;

                    FirebaseFunctionsException.Code exceptionCode = null;

                    if (exception instanceof FirebaseFunctionsException) {
                        final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;

                        exceptionCode =  firebaseFunctionsException.getCode();

                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("rmv_fav:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String)map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }

                                if (map.containsKey("api_error_code")) {
                                    final Integer error_code = APIUtils.getInteger(map, "api_error_code");
                                    if (error_code != null) {
                                        apiErrorCode = error_code;
                                    }
                                }

                            } catch (Exception ex) {
                                Timber.w("rmv_fav:failed to parse error details" + ex);
                            }
                        }
                    }

                    if (listener!= null) {
                        listener.onError(new APIError(API.this.context,apiFailMessageTr,apiErrorCode));
                    }
                    return;
                }
                // Task completed successfully

                Timber.d("rmv_fav:success" + callTask.toString());

                Map resultData = null;

                try {
                    resultData = (Map) callTask.getResult().getData();
                }catch (Exception ex) {
                    API.this.logErrorEvent("rmv_fav_invres");
                    Timber.w("removeUserToFavorites:InvalidResult" + ex.toString());
                }

                if (resultData == null) {
                    API.this.logErrorEvent("rmv_fav_nullres");
                    if (listener != null) {
                        listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                }else {
                    Timber.d("removeUserToFavorites:result:" + resultData);
                    Timber.d("removeUserToFavorites:result:" + resultData);

                    boolean isFavorite = false;
                    String removedMessage = null;

                    if (resultData.containsKey("success")) {
                        isFavorite = (Boolean)resultData.get("success");
                    }

                    if (resultData.containsKey("message")) {
                        removedMessage = (String)resultData.get("message");
                    }

                    if (listener != null) {
                        listener.onResult(isFavorite,removedMessage);
                    }
                }
            }
        });
    }

    /**
     * Sends popularUserAgreementAcceptance {accepted}; failures log an error event and report the
     * ignored error.
     */
    public void sendPopularUserAgreementAcceptance(final boolean accept, final NoArgumentOnSuccessListener callback) {
        final Map data = createClientParameters();
        data.put("accepted", accept);
        final Task callTask = callFunction("popularUserAgreementAcceptance", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    API.this.logErrorEvent("sendPopularUserAgreementAcceptance");
                    Timber.d("sendPopularUserAgreementAcceptance:fail" + callTask.getException());
                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    Timber.d("popularAgreementAcceptance:success" + callTask.toString());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
        // Logged as soon as the request is sent, before its outcome is known.
        this.analyticsEventManager.logAppEventOnly(AppEvent.POPULAR_AGREEMENT_ACCEPTANCE);
    }

    /**
     * Sends a support message through supportMessage {message}; failures log the "support" event
     * and report the ignored error.
     */
    public void sendSupportMessage(final String message, final NoArgumentOnSuccessListener callback) {
        final Map data = createClientParameters();
        data.put("message", message);
        final Task callTask = callFunction("supportMessage", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    API.this.logErrorEvent("support");
                    Timber.d("sendSupportMessage:fail" + callTask.getException());
                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    Timber.d("sendSupportMessage:success" + callTask.toString());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
        // Logged right after sending, whether or not the call later succeeds.
        this.analyticsEventManager.logAppEventOnly(AppEvent.SUPPORT_MESSAGE);
    }

    /**
     * Tells the server about the logout; this method itself does not sign out of FirebaseAuth.
     * Failures log an error event and report the ignored error.
     */
    public void logout(final NoArgumentOnSuccessListener callback) {
        final Map data = createClientParameters();
        final Task callTask = callFunction("logout", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    API.this.logErrorEvent("logout");
                    Timber.d("logout:fail" + callTask.getException());
                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                } else {
                    Timber.d("logout:success" + callTask.toString());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Accepts a free coin offer by meta id. A failed call reports (false, null). On success,
     * success defaults to false and coin_info is parsed in its own try, so a bad coin_info still
     * lets the flag through; the listener is called even when the reply cannot be read.
     */
    public void acceptFreeCoinOffer(final String metaId, final AcceptFreeCoinOffer acceptFreeCoinOffer) {
        final Map data = createClientParameters();
        data.put("meta_id", metaId);
        final Task callTask = callFunction("acceptFreeCoinOffer", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    if (acceptFreeCoinOffer != null) {
                        acceptFreeCoinOffer.onResult(false, null);
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("acceptFreeCoinOffer:success" + callTask.toString());

                    boolean success = false;
                    APICoinInfo coinInfo = null;

                    try {

                        final Map data = (Map) callTask.getResult().getData();

                        if (data.containsKey("success")) {
                            success = (data.get("success") == null) ? false : (Boolean) data.get("success");
                        }

                        if (data.containsKey("coin_info")) {
                            try {
                                final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(data.get("coin_info"));
                                coinInfo = ((JsonSerializer)API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                                Timber.d("acceptFreeCoinOffer apiCoinInfo:" + str);
                            } catch (Exception ex) {
                                Timber.w(ex, "acceptFreeCoinOffer:apiCoinInfo");
                            }
                        }

                    } catch (Exception ex) {
                        Timber.w(ex, "failed to parse acceptFreeCoinOffer data");
                    }
                    if (acceptFreeCoinOffer != null) {
                        acceptFreeCoinOffer.onResult(success, coinInfo);
                    }
                }
            }
        });
    }

    /**
     * Through callFunction with callMainFunction set and no unwrap continuation; the countries
     * list is sent as given under discover_countries.
     */
    public void setDiscoverCountries(final APISetUserDiscoverCountries discoverCountries, final SetDiscoverCountriesListener listener) {

        final Map data = createClientParameters();
        data.put("discover_countries", discoverCountries.getDiscoverCountries());

        final Task task = callFunction("setDiscoverCountries", data, true);
        task.addOnCompleteListener(task1 -> handleSetDiscoverCountriesResult(listener, task1));
    }


    /**
     * Loads the user's unpaid match limit. A failed call or an unreadable answer reports false
     * with a null limit; an empty answer reports true with a null limit.
     */
    public void fetchFreeMatchLimit(final FreeMatchLimitListener listener) {
        final Map data = createClientParameters();
        // The mainFunctions path of the other raw-task handlers: no ban disconnect or toast runs
        // before the handler.
        final Task task = callFunction("getFreeMatchLimit", data, true);
        task.addOnCompleteListener(task1 -> handleFreeMatchLimitResult(listener, task1));
    }

    /**
     * The reply data becomes APIFreeMatchLimit by a serializer round trip; the listener is called
     * without a null check.
     */
    private void handleFreeMatchLimitResult(FreeMatchLimitListener listener, Task task) {
        if (!task.isSuccessful()) {
            Timber.w(task.getException(), "getFreeMatchLimit:fail");
            listener.onResult(false, null);
            return;
        }
        APIFreeMatchLimit freeMatchLimit = null;
        try {
            final Object result = ((HttpsCallableResult) task.getResult()).getData();
            if (result != null) {
                final String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(result);
                freeMatchLimit = ((JsonSerializer) this.jsonSerializerLazy.get()).deserialize(str, APIFreeMatchLimit.class);
            }
        } catch (Exception e) {
            Timber.w(e, "failed to parse getFreeMatchLimit data");
            listener.onResult(false, null);
            return;
        }
        listener.onResult(true, freeMatchLimit);
    }

    /**
     * Loads the popular-user leaderboards of both periods in one call. A failed call or an
     * unreadable answer hands null to the listener.
     */
    public void getPopularUserLeaderboards(final PopularUserLeaderboardsListener listener) {
        final Map data = createClientParameters();
        final Task task = callFunction("getPopularUserLeaderboards", data, true);
        task.addOnCompleteListener(task1 -> handlePopularUserLeaderboardsResult(listener, task1));
    }

    /**
     * The reply data becomes APILeaderboard by a serializer round trip; the listener is called
     * without a null check.
     */
    private void handlePopularUserLeaderboardsResult(PopularUserLeaderboardsListener listener, Task task) {
        if (!task.isSuccessful()) {
            Timber.w(task.getException(), "getPopularUserLeaderboards:fail");
            listener.onLeaderboardsLoaded(null);
            return;
        }
        APILeaderboard leaderboard = null;
        try {
            final Object result = ((HttpsCallableResult) task.getResult()).getData();
            if (result != null) {
                final String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(result);
                leaderboard = ((JsonSerializer) this.jsonSerializerLazy.get()).deserialize(str, APILeaderboard.class);
            }
        } catch (Exception e) {
            Timber.w(e, "failed to parse getPopularUserLeaderboards data");
        }
        listener.onLeaderboardsLoaded(leaderboard);
    }

    /**
     * Sends the hidden state under vip_online_status_hidden through the mainFunctions path; the
     * handler reads the raw task.
     */
    public void setVipOnlineStatusHidden(final Boolean state, final SetVipUserHiddenStateListener listener) {

        Timber.d("setVipOnlineStatusHidden::request: ");

        final Map data = createClientParameters();
        data.put("vip_online_status_hidden", state);
        final Task task = callFunction("setVipOnlineStatusHidden", data, true);
        task.addOnCompleteListener(task1 -> handleSetVipHiddenResult(listener,task1));
    }

    /**
     * Starts a private call: logs the start to analytics and Adjust, then sends startPrivateCall
     * with the receiver, shared id, page, section codes and paid flag. Failures are sorted into
     * typed errors under PERMISSION_DENIED; the callback hears only failures, since success is
     * only logged.
     */
    public void startPrivateCall(final String otherUid, final String sessionId,int pageEnum,String goddessSectionCode, Boolean isPaidEarning, String leaderboardSectionCode, final NoArgumentOnSuccessListener callback) {

        this.analyticsEventManager.logAppEventWithCallback(AppEvent.PRIVATE_CALL, null, "start", null);

        try {
            final AdjustEvent event = new AdjustEvent(AnalyticsManager.adjustEventKey.getPrivateCallStartEventToken());
            Adjust.trackEvent(event);
        } catch (Exception ex) {
            Timber.d(ex,"failed to log pcall_start (ADJUST)  event");
        }

        final Map data = createClientParameters();
        data.put("receiver_id", otherUid);
        // The session id goes out under shared_id, not under session_id as in rejectPrivateCall.
        data.put("shared_id", sessionId);
        data.put("page_enum", pageEnum);
        data.put("goddess_section_code", goddessSectionCode);
        // isPaidEarning is unboxed, so it must not be null; when false the key is left out rather
        // than sent as false.
        if (isPaidEarning) {
            data.put("is_paid_earning", true);
        }
        data.put("leaderboard_section_code", leaderboardSectionCode);
        Timber.d("startPrivateCall shared_id: " + sessionId);
        final Task callTask = callFunction("startPrivateCall", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    final Exception exception = callTask.getException();

                    Timber.d(exception,"startPrivateCall:fail");

                    String apiFailMessageTr = null;
                    int apiErrorCode = APIError.ERROR_CODE_5;
                    FirebaseFunctionsException.Code exceptionCode = null;

                    int dialogMode = 0;
                    int reportCount = 0;
                    int reasonCode = 0;

                    String titleText = null;
                    String personalText = null;
                    String strikeText = null;
                    String reasonText = null;

                    Date restrictionEndDate = null;
                    APISubscriptionOfferData subscriptionOfferData = null;
                    Map subPaymentStatus = null;
                    APICoinInfo apiCoinInfo = null;
                    int mode = 0;

                    if (exception instanceof FirebaseFunctionsException) {
                        final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;

                        exceptionCode = firebaseFunctionsException.getCode();

                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("startPrivateCall:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String)map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }

                                if (map.containsKey("api_error_code")) {
                                    final Integer error_code = APIUtils.getInteger(map, "api_error_code");
                                    if (error_code != null) {
                                        apiErrorCode = error_code;
                                    }
                                }

                                // getDateFromSeconds turns timeoutEndSec into a Date; the
                                // restriction error below is only built when it is not null.
                                if (map.containsKey("timeoutEndSec")) {
                                    restrictionEndDate = APIUtils.getDateFromSeconds(map, "timeoutEndSec");
                                    if (restrictionEndDate == null) {
                                        restrictionEndDate = null;
                                    }
                                }

                                if (map.containsKey("title_text")) {
                                    titleText = (String)map.get("title_text");
                                    if (titleText == null) {
                                        titleText = null;
                                    }
                                }

                                if (map.containsKey("personal_text")) {
                                    personalText = (String)map.get("personal_text");
                                    if (personalText == null) {
                                        personalText = null;
                                    }
                                }

                                if (map.containsKey("strike_text")) {
                                    strikeText = (String)map.get("strike_text");
                                    if (strikeText == null) {
                                        strikeText = null;
                                    }
                                }

                                // report_count and restriction_type default to 0; restriction_type
                                // becomes the dialog mode of the restriction error.
                                if (map.containsKey("report_count")) {
                                    reportCount = APIUtils.getInt(map, "report_count",0);
                                }

                                if (map.containsKey("restriction_type")) {
                                    dialogMode = APIUtils.getInt(map, "restriction_type", 0);
                                }

                                if (map.containsKey("report_reason")) {
                                    reasonText = (String)map.get("report_reason");
                                    if (reasonText == null) {
                                        reasonText = null;
                                    }
                                }

                                if (map.containsKey("sub_ui_info")) {
                                    try {
                                        subscriptionOfferData = APISubscriptionOfferData.deserialize((Map) map.get("sub_ui_info"), (JsonSerializer) API.this.jsonSerializerLazy.get());
                                    } catch (Exception ex) {
                                        Timber.w("updateSelfUser:APISubscriptionOfferData.fromSubUIInfo" + ex);
                                    }
                                }
                                if (map.containsKey("subscription_payment_status")) {
                                    try {
                                        subPaymentStatus = (Map) map.get("subscription_payment_status");
                                    } catch (Exception ex) {
                                        Timber.w("updateSelfUser:subscription_payment_status" + ex);
                                    }
                                }
                                if (map.containsKey("coin_info")) {
                                    try {
                                        final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(map.get("coin_info"));
                                        apiCoinInfo = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                                        Timber.d("apiCoinInfo:" + str);
                                    } catch (Exception ex) {
                                        Timber.w("acceptPrivateCall:apiCoinInfo" + ex);
                                    }
                                }
                                if (map.containsKey("mode")) {
                                    mode = APIUtils.getInt(map, "mode", 0);
                                }


                            } catch (Exception ex) {
                                Timber.w("startPrivateCall:failed to parse error details" + ex);
                            }
                        }
                    }

                    // Order of checks under PERMISSION_DENIED: subscription payment, subscription,
                    // restriction (ERROR_CODE_12 with an end date), ERROR_CODE_29, ERROR_CODE_24,
                    // ERROR_CODE_13, coin, USERSPACES_NOT_COMPATIBLE and ERROR_CODE_50, each with
                    // its own fallback text. ERROR_CODE_12 without an end date, and any unlisted
                    // code, fall through to the network check.
                    if (exceptionCode == FirebaseFunctionsException.Code.PERMISSION_DENIED) {

                        if (apiErrorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {

                            if (callback != null) {
                                callback.onError(new APISubscriptionPaymentError(API.this.context, apiFailMessageTr, subPaymentStatus, (JsonSerializer) API.this.jsonSerializerLazy.get()));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.SUBSCRIPTION_ERROR) {

                            if (callback != null) {
                                callback.onError(new APISubscriptionError(API.this.context, apiFailMessageTr, subscriptionOfferData));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.ERROR_CODE_12 && restrictionEndDate != null) {

                            if (callback != null) {
                                callback.onError(new APIRestrictionError(API.this.context, titleText, personalText, strikeText, reportCount, dialogMode, reasonText, restrictionEndDate));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.ERROR_CODE_29) {

                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (apiFailMessageTr == null) ? "limiting_error" : apiFailMessageTr, APIError.ERROR_CODE_29));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.ERROR_CODE_24) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (apiFailMessageTr == null) ? "no_prior_message" : apiFailMessageTr, APIError.ERROR_CODE_24));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.ERROR_CODE_13) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (apiFailMessageTr == null) ? "block" : apiFailMessageTr, APIError.ERROR_CODE_13));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.COIN_ERROR) {
                            if (callback != null) {
                                callback.onError(new APICoinError(API.this.context, (apiFailMessageTr == null) ? "insufficient_coin_error" : apiFailMessageTr , apiCoinInfo,mode));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.USERSPACES_NOT_COMPATIBLE) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (apiFailMessageTr == null) ? "userspaces_not_compatible" : apiFailMessageTr, APIError.USERSPACES_NOT_COMPATIBLE));
                            }
                            return;
                        }

                        if (apiErrorCode == APIError.ERROR_CODE_50) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (apiFailMessageTr == null) ? "private_call_with_free_coin" : apiFailMessageTr, APIError.ERROR_CODE_50));
                            }
                            return;
                        }
                    }

                    // Any failure not matched above: offline gives the ignored error, else the
                    // server message, or "ignored_error_message", with the ignored code.
                    if (API.this.isNetworkUnavailable()) {
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, (apiFailMessageTr != null) ? apiFailMessageTr : "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("startPrivateCall:no error");
                }
            }
        });
    }

    /**
     * Fire and forget: reports that a subscription screen was attempted, with the screen, meta id
     * and page numbers; failures are only logged. logSubscriptionScreenExit and
     * logSubscriptionScreenView send the same payload to their own functions.
     */
    public void logSubscriptionScreenAttempt(final int screenEnum, final String metaId, final int pageEnum, final int innerPageEnum) {
        final Map data = createClientParameters();
        data.put("screen_enum", screenEnum);
        data.put("meta_id", metaId);
        data.put("page_enum", pageEnum);
        data.put("inner_page_enum", innerPageEnum);
        final Task callTask = callFunction("subscriptionScreenAttempt", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error
                    Timber.w(callTask.getException(), "subscriptionScreenAttempt:fail");

                    return;
                } else {
                    // Task completed successfully

                    Timber.d("subscriptionScreenAttempt:success" + callTask.toString());
                }
            }
        });
    }

    /**
     * Same payload and handling as logSubscriptionScreenAttempt, sent to subscriptionScreenExit.
     */
    public void logSubscriptionScreenExit(final int screenEnum, final String metaId, final int pageEnum, final int innerPageEnum) {
        final Map data = createClientParameters();
        data.put("screen_enum", screenEnum);
        data.put("meta_id", metaId);
        data.put("page_enum", pageEnum);
        data.put("inner_page_enum", innerPageEnum);
        final Task callTask = callFunction("subscriptionScreenExit", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error
                    Timber.w(callTask.getException(), "subscriptionScreenExit:fail");

                    return;
                } else {
                    // Task completed successfully

                    Timber.d("subscriptionScreenExit:success" + callTask.toString());
                }
            }
        });
    }

    /**
     * Same payload and handling as logSubscriptionScreenAttempt, sent to subscriptionScreenView.
     */
    public void logSubscriptionScreenView(final int screenEnum, final String metaId, final int pageEnum, final int innerPageEnum) {
        final Map data = createClientParameters();
        data.put("screen_enum", screenEnum);
        data.put("meta_id", metaId);
        data.put("page_enum", pageEnum);
        data.put("inner_page_enum", innerPageEnum);
        final Task callTask = callFunction("subscriptionScreenView", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error
                    Timber.w(callTask.getException(), "subscriptionScreenView:fail");

                    return;
                } else {
                    // Task completed successfully

                    Timber.d("subscriptionScreenView:success" + callTask.toString());
                }
            }
        });
    }

    /**
     * Reports a subscription purchase to the server and reads back the subscription. token,
     * sub_id, dev_payload, raw_json and the page numbers are always sent; meta_id and
     * firebase_analytics_id only when present. Failures report the server's message_tr, or the
     * generic text, with the ignored code.
     */
    public void updateSubscription(final String token, final String productSku, final String payload, final String purchasePayload, int pageEnum, int innerPageEnum, final String metaId, final updateSubscriptionListener callback) {
        final Map data = createClientParameters();
        data.put("token", token);
        data.put("sub_id", productSku);
        data.put("dev_payload", payload);
        data.put("raw_json", purchasePayload);
        data.put("page_enum", pageEnum);
        data.put("inner_page_enum", innerPageEnum);
        if (metaId != null) {
            data.put("meta_id", metaId);
        }
        // Read from storage at call time; an id that getAndSaveFirebaseAnalyticsId has not stored
        // yet is simply left out.
        final String appInstanceId = this.keyValueStorage.getFirebaseAnalyticsAppInstanceIdState().getValue();
        if (!StringExtensionsKt.isNullOrEmpty(appInstanceId)) {
            data.put("firebase_analytics_id", appInstanceId);
        }
        final Task callTask = callFunction("updateSubscription", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    final Exception exception = callTask.getException();
                    Timber.d(exception,"updateSubscription:fail");

                    String apiFailMessageTr = null;

                    if (exception instanceof FirebaseFunctionsException) {
                        FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;

                        FirebaseFunctionsException.Code exceptionCode = firebaseFunctionsException.getCode();
                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("updateSubscription:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String)map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }
                            } catch (Exception ex) {
                                Timber.w("updateSubscription:failed to parse error details" + ex);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, (apiFailMessageTr != null) ? apiFailMessageTr : "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("updateSubscription:success" + callTask.toString());

                    Map result = null;

                    try {
                        result = (Map) callTask.getResult().getData();
                    } catch (Exception ex) {
                        API.this.logErrorEvent("upsub_invres");
                        Timber.w("updateSubscription:InvalidResult" + ex.toString());

                        result = null;
                    }

                    // A reply that is null, or not a map, logs its own event and ends as the
                    // ignored error.
                    if (result == null) {
                        API.this.logErrorEvent("upsub_nullres");

                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }

                    Timber.d("result:" + result);

                    // coin_info, match_allowance and message_allowance are parsed in separate
                    // tries: a bad one becomes null and logs its own event without failing the
                    // update.
                    APICoinInfo apiCoinInfo = null;

                    if (result.containsKey("coin_info")) {
                        try {
                            final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("coin_info"));
                            apiCoinInfo = (APICoinInfo) ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            API.this.logErrorEvent("update_subscription_coinprs");
                            Timber.w("updateSubscription:Invalid coin info received" + ex);
                        }
                    }

                    APIMatchAllowance matchAllowance = null;

                    if (result.containsKey("match_allowance")) {
                        try {
                            final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("match_allowance"));
                            matchAllowance = (APIMatchAllowance) ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIMatchAllowance.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            API.this.logErrorEvent("update_subscription_match_allowance");
                            Timber.w("updateSubscription:Invalid match_allowance received" + ex);
                        }
                    }

                    APIMessageAllowance messageAllowance = null;

                    if (result.containsKey("message_allowance")) {
                        try {
                            final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result.get("message_allowance"));
                            messageAllowance = (APIMessageAllowance) ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIMessageAllowance.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            API.this.logErrorEvent("update_subscription_message_allowance");
                            Timber.w("updateSubscription:Invalid message_allowance received" + ex);

                            messageAllowance = null;
                        }
                    }

                    APISubscription userSubscription;

                    try {
                        // The subscription is built from the reply's fields; a wrong type
                        // (is_active that is not a Boolean, for instance) throws and reports the
                        // ignored error after the upsub_sub_obj event.
                        userSubscription = new APISubscription((String) result.get("product_sku"), APIUtils.getDate(result, "purchase_date"), APIUtils.getDate(result, "expires_date"), (Boolean) result.get("is_active"), APIUtils.getInteger(result, "paymentState"), (Boolean) result.get("will_renew"), (Boolean) result.get("is_trial"), new APISubscriptionExtra(apiCoinInfo, matchAllowance, messageAllowance));
                    } catch (Exception ex) {
                        API.this.logErrorEvent("upsub_sub_obj");
                        Timber.w("updateSubscription:FailedToInitAPISubscription" + ex.toString());
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onSubscriptionUpdated(userSubscription);
                    }
                }
            }
        });
    }

    /**
     * Callback form of fetchUserEntry; the helper carries the outcome, so the task itself is read
     * as successful. The callback is used without a null check.
     */
    public void userEntry(final UserEntryListener callback) {
        fetchUserEntry().continueWith(new Continuation<APITaskHelperResultless,Void>() {
            public Void then(Task<APITaskHelperResultless> task) {

                Timber.d("userEntry continueWith%s",task.toString());

                final APITaskHelperResultless result = task.getResult();
                if (result.isSuccess()) {
                    callback.onSuccess();
                }else {
                    callback.onError(result.getError());
                }
                return null;
            }
        });
    }

    /**
     * Records the user's entry: client parameters plus device_extra_info and, when stored, the
     * analytics id. The returned task carries APITaskHelperResultless, empty on success and
     * holding the ignored error on failure, so callers read isSuccess instead of the task state.
     */
    public Task fetchUserEntry() {
        final Map data = createClientParameters();

        // Device info is best effort: an exception drops it entirely, because the map is only put
        // into the request as the last step.
        try {
            HashMap<String, String> deviceInfo = new HashMap<>();

            deviceInfo.put("version_sdk_int", String.valueOf(Build.VERSION.SDK_INT));
            deviceInfo.put("version_release", String.valueOf(Build.VERSION.RELEASE));
            final Context context = this.context;
            String dpi = null;
            String width = null;
            String height = null;

            // dpi, width and height stay null, and are sent as null, when display metrics cannot
            // be read.
            if (context != null) {
                DisplayMetrics displayMetrics = null;

                try {
                    displayMetrics = context.getResources().getDisplayMetrics();
                } catch (Exception ex) {
                    Timber.w("userEntry: Failed to getDisplayMetrics %s", ex.toString());
                }
                if (displayMetrics != null) {
                    dpi = String.valueOf(displayMetrics.densityDpi);
                    width = String.valueOf(displayMetrics.widthPixels);
                    height = String.valueOf(displayMetrics.heightPixels);
                }
            }

            deviceInfo.put("dpi", dpi);
            deviceInfo.put("with", width);
            deviceInfo.put("height", height);

            deviceInfo.put("manufacturer", Build.MANUFACTURER);
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("hardware", Build.HARDWARE);

            data.put("device_extra_info", deviceInfo);

        }catch (Exception ex) {
            Timber.w("userEntry: Failed to get device_extra_info %s", ex.toString());
        }

        final String appInstanceId = this.keyValueStorage.getFirebaseAnalyticsAppInstanceIdState().getValue();
        if (!StringExtensionsKt.isNullOrEmpty(appInstanceId)) {
            data.put("firebase_analytics_id", appInstanceId);
        }

        Timber.d("userEntry");
        final Task<APITaskHelperResultless> task = callFunction("userEntry", data, false).continueWith(this.unwrapResultContinuation).continueWith(new Continuation<HttpsCallableResult, APITaskHelperResultless>() {
            public APITaskHelperResultless then(Task<HttpsCallableResult> task) {
                if (!task.isSuccessful()) {
                    // There was an error

                    Timber.d("userEntry:fail" + task.getException());
                    return (new APITaskHelperResultless(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE)));
                } else {
                    Timber.d("userEntry:success" + task.toString());

                    return(new APITaskHelperResultless());
                }
            }
        });
        return(task);
    }

    /**
     * Asks userTopGifters for a user's gifters on one leaderboard; type is dereferenced for its
     * value, so it must not be null.
     */
    public void getUserTopGifters(final String uid, APITopGiftersLeaderboardType type, final UserTopGiftersListener userTopGiftersListener) {
        Timber.d("userTopGifters::request: " + uid + " - " + type);

        final Map data = createClientParameters();
        data.put("uid", uid);
        data.put("leaderboard_type", type.getValue());

        final Task task = callFunction("userTopGifters", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(task1 -> handleUserTopGiftersResult(userTopGiftersListener,task1));
    }

    /**
     * Mirror of removeFavoriteUser for addFavoriteUser: failures log add_fav and carry the
     * server's message and code, a null reply is the ignored error, and the listener gets the
     * success flag and message.
     */
    public void addFavoriteUser(final String otherUid, final MessageOnSuccessListener listener) {
        final Map data = createClientParameters();
        data.put("other_uid", otherUid);
        final Task callTask = callFunction("addFavoriteUser", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {

                if (!callTask.isSuccessful()) {
                    // There was an error

                    API.this.logErrorEvent("add_fav");
                    final Exception exception = callTask.getException();
                    Timber.d(exception,"add_fav:fail");

                    int apiErrorCode = APIError.ERROR_CODE_5;
                    String apiFailMessageTr = null;

                    FirebaseFunctionsException.Code exceptionCode = null;

                    if (exception instanceof FirebaseFunctionsException) {
                        final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;

                        exceptionCode =  firebaseFunctionsException.getCode();

                        final Object details = firebaseFunctionsException.getDetails();

                        Timber.w("add_fav:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    apiFailMessageTr = (String)map.get("message_tr");
                                    if (apiFailMessageTr == null) {
                                        apiFailMessageTr = null;
                                    }
                                }

                                if (map.containsKey("api_error_code")) {
                                    final Integer error_code = APIUtils.getInteger(map, "api_error_code");
                                    if (error_code != null) {
                                        apiErrorCode = error_code;
                                    }
                                }
                            } catch (Exception ex) {
                                Timber.w("add_fav:failed to parse error details" + ex);
                            }
                        }
                    }

                    if (listener!= null) {
                        listener.onError(new APIError(API.this.context,apiFailMessageTr,apiErrorCode));
                    }
                    return;
                }
                // Task completed successfully

                Timber.d("add_fav:success" + callTask.toString());

                Map resultData = null;

                try {
                    resultData = (Map) callTask.getResult().getData();
                }catch (Exception ex) {
                    API.this.logErrorEvent("add_fav_invres");
                    Timber.w("addUserToFavorites:InvalidResult" + ex.toString());
                }

                if (resultData == null) {
                    API.this.logErrorEvent("add_fav_nullres");
                    if (listener != null) {
                        listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                }else {
                    Timber.d("addUserToFavorites:result:" + resultData);

                    boolean isFavorite = false;
                    String addedMessage = null;

                    if (resultData.containsKey("success")) {
                        isFavorite = (Boolean)resultData.get("success");
                    }

                    if (resultData.containsKey("message")) {
                        addedMessage = (String)resultData.get("message");
                    }

                    if (listener != null) {
                        listener.onResult(isFavorite,addedMessage);
                    }
                }
            }
        });
    }

    /**
     * Blocks a user through blockUser {other_uid}; the reply passes the unwrap step and is parsed
     * by handleBlockUserResult.
     */
    public void blockUser(String uid, BlockUserListener listener) {
        Timber.d("blockUser::uid: " + uid);

        final Map data = createClientParameters();
        data.put("other_uid", uid);
        final Task task = callFunction("blockUser", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(task1 -> handleBlockUserResult(listener, task1));
    }

    /**
     * Verifies the reward of a watched rewarded video ad. Every failure reaches the callback with
     * the ignored code: offline with the generic text, otherwise with message_tr or "unknown". On
     * success the reply must carry a success key; the whole reply then becomes
     * APIRewardedVideoAdRewardResponse, and a parse failure or a missing key is the ignored error.
     */
    public void checkRewardedVideoAdReward(final String devPayload, final String metaId, int placeEnum, final CheckRewardedVideoAdRewardListener callback) {
        final Map data = createClientParameters();
        data.put("dev_payload", devPayload);
        data.put("meta_id", metaId);
        data.put("place_enum", placeEnum);
        Timber.d("checkRewardedVideoAdReward dev_payload:" + ((devPayload == null) ? "missing" : devPayload));
        final Task callTask = callFunction("checkRewardedVideoAdReward", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    final Exception exception = callTask.getException();
                    Timber.w(exception, "checkRewardedVideoAdReward:fail");

                    int apiErrorCode = APIError.SUBSCRIPTION_ERROR;
                    String apiFailMessageTr = "unknown";

                    FirebaseFunctionsException.Code exceptionCode = null;

                    if (exception instanceof FirebaseFunctionsException) {
                        final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;

                        exceptionCode =  firebaseFunctionsException.getCode();
                        final Object details = firebaseFunctionsException.getDetails();

                        Timber.w("checkRewardedVideoAdReward:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));


                        if (details != null) {

                            try {
                                Map map = (Map) details;

                                if (map.containsKey("message_tr")) {
                                    final String messageTr = (String)map.get("message_tr");
                                    if (messageTr != null) {
                                        apiFailMessageTr = messageTr;
                                    }
                                }

                                if (map.containsKey("api_error_code")) {
                                    APIUtils.getInteger(map, "api_error_code");
                                }

                            } catch (Exception ex) {
                                Timber.w("checkRewardedVideoAdReward:failed to parse error details" + ex);
                            }
                        }
                    }

                    if (API.this.isNetworkUnavailable()) {
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onError(new APIError(API.this.context, apiFailMessageTr, APIError.IGNORED_ERROR_MESSAGE));
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("checkRewardedVideoAdReward:success" + callTask.toString());

                    Map result = null;

                    try {
                        result = (Map) callTask.getResult().getData();
                    } catch (Exception ex) {
                        API.this.logErrorEvent("gconv_invres");
                        Timber.w("checkRewardedVideoAdReward:InvalidResult" + ex.toString());
                        result = null;
                    }
                    if (result == null) {
                        API.this.logErrorEvent("gconv_nullres");
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                        return;
                    }

                    Timber.d("checkRewardedVideoAdReward:result:" + result);

                    // The key's presence is checked, not its value: {success: false} is still
                    // parsed and handed on to onRewardChecked.
                    if (result.containsKey("success")) {

                        if (callback != null) {
                            APIRewardedVideoAdRewardResponse response;
                            try {
                                String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(result);

                                response = ((JsonSerializer) API.this.jsonSerializerLazy.get()).deserialize(str, APIRewardedVideoAdRewardResponse.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Timber.w("checkRewardedVideoAdReward:parse exception" + ex);
                                callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                                return;
                            }
                            callback.onRewardChecked(response);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as acceptFreeCoinOffer for claimFreeCoins: (false, null) on a failed call, else
     * the success flag and coin info read from the reply.
     */
    public void claimFreeCoins(final String metaId, final AcceptFreeCoinOffer acceptFreeCoinOffer) {
        final Map data = createClientParameters();
        data.put("meta_id", metaId);
        final Task callTask = callFunction("claimFreeCoins", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error
                    if (acceptFreeCoinOffer != null) {
                        acceptFreeCoinOffer.onResult(false, null);
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("claimFreeCoins:success" + callTask.toString());

                    boolean success = false;
                    APICoinInfo coinInfo = null;

                    try {
                        final Map data = (Map) callTask.getResult().getData();

                        if (data.containsKey("success")) {
                            success = (data.get("success") == null) ? false : (Boolean) data.get("success");
                        }

                        if (data.containsKey("coin_info")) {
                            try {
                                final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(data.get("coin_info"));
                                coinInfo = ((JsonSerializer)API.this.jsonSerializerLazy.get()).deserialize(str, APICoinInfo.class);
                                Timber.d("claimFreeCoins apiCoinInfo:" + str);
                            } catch (Exception ex) {
                                Timber.w(ex, "claimFreeCoins:apiCoinInfo");
                            }
                        }

                    } catch (Exception ex) {
                        Timber.w(ex, "failed to parse claimFreeCoins data");
                    }
                    if (acceptFreeCoinOffer != null) {
                        acceptFreeCoinOffer.onResult(success, coinInfo);
                    }
                }
            }
        });
    }

    /**
     * Hands a store purchase to the server for consumption. The purchase details go in a map
     * nested under a key named by type: for "coin" the request carries coin: {page_enum, meta_id,
     * price_amount_micros, price_currency_code}. An unknown type sends no nested map, and a null
     * type throws when the switch runs. Purchase error codes come back with
     * "failed_purchased_coins" as the fallback text.
     */
    public void consumeAndroidInappPurchase(String token, String devPayload, String productSku, String type, int pageEnum, String metaId, String amount, String currencyCode, final ConsumeAndroidInappPurchaseListener callback) {
        final Map data = createClientParameters();

        data.put("token", token);
        data.put("developer_payload", devPayload);
        data.put("product_sku", productSku);
        Map map = new HashMap();
        map.put("page_enum", pageEnum);
        map.put("meta_id", metaId);
        map.put("price_amount_micros", amount);
        map.put("price_currency_code", currencyCode);


        final String typeId = type;

        switch (typeId) {

            case "coin":
                data.put("coin", map);
                break;
            case "message_allowance":
                data.put("message_allowance", map);
                break;
            case "match_allowance":
                data.put("match_allowance", map);
                break;
            default:
                break;
        }

        final String appInstanceId = this.keyValueStorage.getFirebaseAnalyticsAppInstanceIdState().getValue();
        if (!StringExtensionsKt.isNullOrEmpty(appInstanceId)) {
            data.put("firebase_analytics_id", appInstanceId);
        }
        final Task callTask = callFunction("consumeAndroidInappPurchase", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(@NonNull Task<HttpsCallableResult> task) {

                int errorCode = 0;
                String message = null;

                if (!task.isSuccessful()) {
                    // There was an error

                    final Exception exception = task.getException();
                    Timber.w(exception, "consumeAndroidInappPurchase:fail");

                    if (exception instanceof FirebaseFunctionsException) {
                        final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException)exception;
                        final FirebaseFunctionsException.Code exceptionCode = firebaseFunctionsException.getCode();
                        final Object details = firebaseFunctionsException.getDetails();
                        Timber.w("consumeAndroidInappPurchase:FirebaseFunctionsException" + exceptionCode + ((details != null) ? details.toString() : " null "));

                        if (details != null) {

                            try {
                                final Map map = (Map) details;

                                // A missing or null code leaves errorCode at 0.
                                if (map.containsKey("api_error_code")) {
                                    final Integer error_code = APIUtils.getInteger(map, "api_error_code");
                                    if (error_code == null) {
                                        errorCode = 0;
                                    }else {
                                        errorCode = error_code;
                                    }
                                }

                                if (map.containsKey("message_tr")) {
                                    message = (String)map.get("message_tr");
                                }

                            } catch (Exception ex) {
                                Timber.w("consumeAndroidInappPurchase:failed to parse error details" + ex);
                            }
                        }

                        // Each purchase code keeps its code with the server message or
                        // "failed_purchased_coins"; they are checked before the network state, so
                        // they reach the callback even offline.
                        if (errorCode == APIError.PURCHASE_VERIFICATION_FAILED) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context,(message == null) ? "failed_purchased_coins" :message, APIError.PURCHASE_VERIFICATION_FAILED));
                            }
                            return;
                        }

                        if (errorCode == APIError.PURCHASE_ALREADY_CONSUMED) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message == null) ? "failed_purchased_coins" : message, APIError.PURCHASE_ALREADY_CONSUMED));
                            }
                            return;
                        }

                        if (errorCode == APIError.PURCHASE_NOT_FOUND) {

                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message == null) ? "failed_purchased_coins" : message, APIError.PURCHASE_NOT_FOUND));
                            }
                            return;
                        }

                        if (errorCode == APIError.PURCHASE_PENDING) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message == null) ? "failed_purchased_coins" : message, APIError.PURCHASE_PENDING));
                            }
                            return;
                        }

                        if (errorCode == APIError.PURCHASE_CANCELLED) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message == null) ? "failed_purchased_coins" : message, APIError.PURCHASE_CANCELLED));
                            }
                            return;
                        }

                        if (errorCode == APIError.PURCHASE_REFUNDED) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message == null) ? "failed_purchased_coins" : message, APIError.PURCHASE_REFUNDED));
                            }
                            return;
                        }

                        // No purchase code matched: offline keeps the server message if there is
                        // one, else the generic text; online falls back to "unknown".
                        if (API.this.isNetworkUnavailable()) {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message != null) ? message : "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                            }

                        }else {
                            if (callback != null) {
                                callback.onError(new APIError(API.this.context, (message == null) ? "unknown" :message, APIError.IGNORED_ERROR_MESSAGE));
                            }
                        }
                    } else {
                        // A failure without a FirebaseFunctionsException gives the generic ignored
                        // error.
                        if (callback != null) {
                            callback.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                    }
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("consumeAndroidInappPurchase:success" + task.toString());

                    try {
                        // The whole reply becomes APIPurchaseConsumeResponse through a serializer
                        // round trip.
                        final String str = ((JsonSerializer) API.this.jsonSerializerLazy.get()).serialize(task.getResult().getData());
                        final APIPurchaseConsumeResponse purchaseConsumeResponse = ((JsonSerializer)API.this.jsonSerializerLazy.get()).deserialize(str.toString(), APIPurchaseConsumeResponse.class);
                        if (callback != null) {
                            callback.onPurchaseConsumed(purchaseConsumeResponse);
                            return;
                        }
                    }catch (Exception ex) {
                        Timber.w(ex, "failed to parse coin_purchase_consume data");
                    }
                }
            }
        });
    }

    /**
     * Reports the end of a private call: elapsed and call durations, leave reason and its error
     * parameter, and face detection. The boxed values may be null and are sent as null. Failures
     * only log an error event; there is no callback.
     */
    public void exitPrivateCall(float duration, String sessionId, String otherUid, Integer leaveReason, Integer leaveErrorParam, Float callDuration, Boolean isFaceDetected) {
        final Map data = createClientParameters();
        data.put("other_user_id",otherUid);
        data.put("session_id",sessionId);
        data.put("elapsed_time",duration);
        data.put("leave_reason",leaveReason);
        data.put("leave_error_agora_param",leaveErrorParam);
        data.put("call_duration",callDuration);
        data.put("is_face_detected",isFaceDetected);

        // The payload is logged as JSON; a serializer failure must not stop the call.
        try {
            Timber.d("exitPrivateCall:call" + ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(data));
        }catch (Exception ignored) {}

        final Task callTask = callFunction("exitPrivateCall", data, false);

        callTask.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
            public void onComplete(Task<HttpsCallableResult> callTask) {
                if (!callTask.isSuccessful()) {
                    // There was an error

                    API.this.logErrorEvent("exitPrivateCall");
                    Timber.d("exitPrivateCall:fail"+callTask.getException());
                    return;
                } else {
                    // Task completed successfully

                    Timber.d("exitPrivateCall:success"+callTask.toString());
                }
            }
        });
    }

    /**
     * Reads the analytics app instance id and stores it when it differs from the stored one, also
     * sending it to the server when someone is signed in. So the server hears of an id only when
     * it changes while a user is signed in; an unchanged id is only logged.
     */
    public void getAndSaveFirebaseAnalyticsId() {
        this.analyticsEventManager.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if(task.isSuccessful()) {

                    // Only write to storage, if the result differs from stored id
                    String currentStoredFirebaseAnalyticsId = API.this.keyValueStorage.getFirebaseAnalyticsAppInstanceIdState().getValue();
                    // Also true when nothing is stored yet, so the first id read is saved.
                    if(currentStoredFirebaseAnalyticsId == null || !currentStoredFirebaseAnalyticsId.equals(task.getResult())) {
                        if(API.this.isUserLoggedIn()) {
                            recordFirebaseAnalyticsId(task.getResult(), null);
                        }
                        keyValueStorage.setFirebaseAnalyticsAppInstanceId(task.getResult());
                    }

                    Timber.d("getAndSaveFirebaseAnalyticsID:success.\nId: "+ task.getResult());
                }
            }
        });
    }

    /**
     * Like logErrorEvent, but logs GENERAL_ERROR and adds extra_log when the extra text is not
     * empty.
     */
    public void logGeneralErrorEvent(String tag,String extraLog) {

        Timber.w("logGeneralErrorEvent:"+tag);

        try {
            String uid = getCurrentUid();
            if(uid != null) {
                this.crashlytics.setUserId(uid);
            }
            this.crashlytics.log(tag);
        }catch (Exception ex) {
            Timber.w(ex,"logGeneralErrorEvent failed to send Answers logCustom:" + tag);
        }

        try {
            final Bundle bundle = new Bundle();
            bundle.putString("error_place", (tag != null) ? tag : "missing");
            if (extraLog != null && extraLog.length() > 0) {
                bundle.putString("extra_log",extraLog);
            }
            this.analyticsEventManager.logAppEventWithBundle(AppEvent.GENERAL_ERROR,bundle);
        }catch (Exception ex) {
            Timber.w(ex, "logGeneralErrorEvent Fail: %s", tag);
        }
    }

    /**
     * Requests of the chat screen remember the generation they started in; cancelRequests() starts
     * a new one, and the listeners of older requests are no longer called (the calls themselves
     * still complete on the server).
     */
    private int chatRequestGeneration = 0;

    /**
     * The chat screen's document listeners (observeConversationStatus, getOnlineStatus), removed
     * together by removeListeners().
     */
    private ListenerRegistration conversationStatusRegistration;
    private ListenerRegistration onlineStatusRegistration;

    /**
     * The listener on this user's privateCallState document (registerPrivateCallListener).
     */
    private ListenerRegistration privateCallRegistration;

    /**
     * The listener on this user's unseen conversation info document
     * (registerUnseenConversationListener).
     */
    private ListenerRegistration unseenConversationRegistration;

    /**
     * Through the message function service (getConversationInfo {receiver_id}); the reply becomes a
     * match history item the way the new chat screen builds it.
     */
    public void getConversationInfo(final String receiverUid, final GetConversationInfoListener listener) {
        // The generation at call time; the reply is dropped when cancelRequests has run since.
        final int generation = this.chatRequestGeneration;

        ((MessageFunctionService) this.messageFunctionServiceLazy.get()).getConversationInfo(new GetConversationInfoRequest(receiverUid), new FunctionListener<APIConversationInfoBySharedId>() {
            @Override
            public void onSuccess(APIConversationInfoBySharedId response) {
                // A null listener is treated like a stale request: the reply is dropped.
                if (generation != API.this.chatRequestGeneration || listener == null) {
                    return;
                }

                final APIMatchHistoryItem matchHistoryItem;

                try {
                    // A reply the conversion cannot handle is reported as the ignored error.
                    matchHistoryItem = APIConversationInfoBySharedIdKtKt.toMatchHistoryItem(response, (JsonSerializer) API.this.jsonSerializerLazy.get());
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse getConversationInfo data");
                    listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    return;
                }
                listener.onSuccess(matchHistoryItem);
            }

            @Override
            public void onError(FunctionError error) {
                Timber.d("getConversationInfo:fail %s", error);
                if (generation == API.this.chatRequestGeneration && listener != null) {
                    listener.onError(API.this.apiErrorFromFunctionError(error));
                }
            }
        });
    }

    /**
     * Through the message function service (getConversationMessages {receiver_id, conversation_id,
     * next, update}). The messages come newest first, each as the typed message the chat screen
     * shows; lastOnline is the other user's last online time when the reply carries it.
     */
    public void getConversationMessages(final String receiverUid, final String conversationId, final String next, final String update, final GetConversationMessagesListener listener) {
        final int generation = this.chatRequestGeneration;

        ((MessageFunctionService) this.messageFunctionServiceLazy.get()).getConversationMessages(new GetConversationMessagesRequest(receiverUid, conversationId, next, update), new FunctionListener<GetConversationMessagesResponse>() {
            @Override
            public void onSuccess(GetConversationMessagesResponse response) {
                if (generation != API.this.chatRequestGeneration || listener == null) {
                    return;
                }

                final ArrayList<APIConversationMessage> messages = new ArrayList<>();

                // A null items list gives an empty array, and null items are skipped.
                if (response.getItems() != null) {
                    for (APIBaseConversationMessage item : response.getItems()) {
                        if (item != null) {
                            messages.add(API.this.toConversationMessage(item));
                        }
                    }
                }

                final APIPaginationMeta meta = response.getMeta();
                final APIRawOnlineStatus onlineStatus = response.getRawOnlineStatus();
                // The raw value is read as milliseconds since the epoch by the Date constructor.
                final Date lastOnline = (onlineStatus != null && onlineStatus.getLastOnline() != null) ? new Date(onlineStatus.getLastOnline()) : null;

                // Without meta both cursors are null.
                listener.onSuccess(messages.toArray(new APIConversationMessage[0]), (meta != null) ? meta.getNext() : null, (meta != null) ? meta.getUpdate() : null, response.getMediaInfo(), response.getCallInfo(), lastOnline);
            }

            @Override
            public void onError(FunctionError error) {
                Timber.d("getConversationMessages:fail %s", error);
                if (generation == API.this.chatRequestGeneration && listener != null) {
                    listener.onError(API.this.apiErrorFromFunctionError(error));
                }
            }
        });
    }

    /**
     * The typed message for one message of a conversation, chosen by its wire type as the chat
     * screen rebuilds its cached messages: video messages keep their media mode as duration, and a
     * type the chat screen has no row for becomes an unknown message.
     */
    private APIConversationMessage toConversationMessage(final APIBaseConversationMessage message) {
        // Owner and type are the enums' numeric values.
        final APIConversationData data = message.getApiConversationData();
        final String id = message.getId();
        final String devPayload = message.getDevPayload();
        final Date timestamp = message.getTimestampDate();
        final int owner = message.getOwnerType().getType();
        final int type = message.getConversationMessageType().getType();

        // A message without data becomes an unknown message with null data, whatever its type.
        if (data == null) {
            return new APIConversationUnknownMessage(id, devPayload, timestamp, owner, type, null);
        }

        switch (message.getConversationMessageType()) {
            case TYPE_TEXT_MESSAGE:
                // Translation is on only for an explicit TRUE; null means off.
                return new APIConversationTextMessage(id, devPayload, timestamp, owner, type, data, data.getMessageText(), Boolean.TRUE.equals(message.getShouldTranslate()), data.getTranslatedText());
            case TYPE_IMAGE_MESSAGE:
                // A missing mode becomes 0, as in the video case.
                return new APIConversationImageMessage(id, devPayload, timestamp, owner, type, data, data.getMediaUrl(), (data.getMode() != null) ? data.getMode() : 0, null);
            case TYPE_VIDEO_MESSAGE:
                return new APIConversationVideoMessage(id, devPayload, timestamp, owner, type, data, data.getVideoUrl(), data.getThumbnailUrl(), (data.getMode() != null) ? data.getMode() : 0, null, false, false);
            case TYPE_VOICE_MESSAGE:
                return new APIConversationVoiceMessage(id, devPayload, timestamp, owner, type, data, data.getMediaUrl(), null, false);
            case TYPE_CALL_INFO:
                // A missing status becomes 0 and a missing duration 0L.
                return new APIConversationPrivateCallMessage(id, devPayload, timestamp, owner, type, data, (data.getStatus() != null) ? data.getStatus() : 0, (data.getDuration() != null) ? data.getDuration() : 0L);
            case TYPE_GIFT_MESSAGE:
                return new APIConversationGiftMessage(id, devPayload, timestamp, owner, type, data, data.getApiGift());
            case TYPE_SUPPORT_MESSAGE:
                return new APIConversationSupportMessage(id, devPayload, timestamp, owner, type, data, data.getSupportMessageType(), data.getMessageText());
            case TYPE_ANNOUNCEMENT_MESSAGE:
                // Deleted and expired count only when explicitly TRUE.
                return new APIConversationAnnouncementMessage(id, devPayload, timestamp, owner, type, data, data.getMessage(), data.getBannerID(), data.getImageUrl(), data.getLinkUrl(), data.getLinkType(), Boolean.TRUE.equals(data.isDeleted()), Boolean.TRUE.equals(data.isExpired()));
            default:
                return new APIConversationUnknownMessage(id, devPayload, timestamp, owner, type, data);
        }
    }

    /**
     * The APIError for a failure a function service reported: the server's message and
     * api_error_code, or the ignored error when the failure carried no details.
     */
    private APIError apiErrorFromFunctionError(@Nullable final FunctionError error) {
        if (error == null) {
            return (new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
        final Integer errorCode = error.getApiErrorCode();
        // A failure without api_error_code keeps its message but takes the ignored code.
        return (new APIError(this.context, error.getMessage(), (errorCode != null) ? errorCode : APIError.IGNORED_ERROR_MESSAGE));
    }

    /**
     * sendMessage {should_translate, conversation_id, receiver_id, message_text, shared_id,
     * dev_payload}; devPayload is the local id of the message, and the reply carries the
     * conversation id (new when this message started the conversation).
     */
    public void sendTextMessage(final String text, final boolean shouldTranslate, final String conversationId, final String receiverUid, final String sharedId, final String devPayload, final SendMessageListener listener) {
        final Map data = createClientParameters();
        data.put("should_translate", shouldTranslate);
        data.put("conversation_id", conversationId);
        data.put("receiver_id", receiverUid);
        data.put("message_text", text);
        data.put("shared_id", sharedId);
        data.put("dev_payload", devPayload);

        // Captured after the map is built; handleSendMessageResult compares it with the current
        // generation when the reply arrives.
        final int generation = this.chatRequestGeneration;
        final Task task = callFunction("sendMessage", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(task1 -> handleSendMessageResult("sendMessage", generation, listener, task1));
    }

    /**
     * sendGiftMessage {guid, conversation_id, receiver_id, gift_id, shared_id, dev_payload}; the
     * local id of the message goes as guid and as dev_payload.
     */
    public void sendGiftMessage(final APIGift gift, final String conversationId, final String receiverUid, final String sharedId, final String devPayload, final SendMessageListener listener) {
        final Map data = createClientParameters();
        data.put("guid", devPayload);
        data.put("conversation_id", conversationId);
        data.put("receiver_id", receiverUid);
        // The gift is dereferenced for its id, so it must not be null.
        data.put("gift_id", gift.id);
        data.put("shared_id", sharedId);
        data.put("dev_payload", devPayload);

        final int generation = this.chatRequestGeneration;
        final Task task = callFunction("sendGiftMessage", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(task1 -> handleSendMessageResult("sendGiftMessage", generation, listener, task1));
    }

    /**
     * An image message: a bitmap is uploaded to Storage under fileName first (none is given when
     * the message is sent again, the file being up already), then sendPhotoMessage {photo_mode,
     * conversation_id, photo, receiver_id, shared_id, dev_payload} names it. imageQuality is the
     * media mode (1 camera, 2 gallery).
     */
    public void sendMediaMessage(final String fileName, final int imageQuality, final Bitmap bitmap, final String conversationId, final String receiverUid, final String sharedId, final String devPayload, final SendMediaMessageListener listener) {
        final Map data = createClientParameters();
        data.put("photo_mode", imageQuality);
        data.put("conversation_id", conversationId);
        data.put("photo", fileName);
        data.put("receiver_id", receiverUid);
        data.put("shared_id", sharedId);
        data.put("dev_payload", devPayload);

        final int generation = this.chatRequestGeneration;

        // A null bitmap is the resend case: the file is already in Storage, so only the function
        // is called.
        if (bitmap == null) {
            sendMediaMessageToFunction("sendPhotoMessage", data, fileName, generation, listener);
            return;
        }

        // Progress, failure and success listeners sit on the same upload; the function is called
        // only after the bitmap is stored.
        uploadMedia(fileName, bitmap, null, "image/jpg")
                .addOnProgressListener(snapshot -> reportUploadProgress(generation, listener, snapshot))
                .addOnFailureListener(e -> handleMediaUploadFailure("sendPhotoMessage", generation, listener, e))
                .addOnSuccessListener(snapshot -> sendMediaMessageToFunction("sendPhotoMessage", data, fileName, generation, listener));
    }

    /**
     * A video message: with upload set, the thumbnail goes to Storage under thumbnailPrefix plus
     * the message's local id and then the video under videoFileName (upload progress is
     * reported); then sendVideoMessage {video_mode, thumbnail, conversation_id, video,
     * receiver_id, shared_id, dev_payload} names both. Without upload (the message sent again) only
     * the function is called. videoMode is the media mode (1 camera, 2 gallery).
     */
    public void sendMediaMessage(final String videoFileName, final Uri videoUri, final int videoMode, final String thumbnailPrefix, final Bitmap thumbnailBitmap, final String conversationId, final String receiverUid, final String sharedId, final String devPayload, final boolean upload, final SendMediaMessageListener listener) {
        // The thumbnail path needs both prefix and bitmap: prefix "thumbs/" and payload "abc" give
        // "thumbs/abc"; otherwise thumbnail is sent as null.
        final String thumbnailPath = (thumbnailPrefix != null && thumbnailBitmap != null) ? thumbnailPrefix + devPayload : null;

        final Map data = createClientParameters();
        data.put("video_mode", videoMode);
        data.put("thumbnail", thumbnailPath);
        data.put("conversation_id", conversationId);
        data.put("video", videoFileName);
        data.put("receiver_id", receiverUid);
        data.put("shared_id", sharedId);
        data.put("dev_payload", devPayload);

        final int generation = this.chatRequestGeneration;

        if (!upload) {
            sendMediaMessageToFunction("sendVideoMessage", data, videoFileName, generation, listener);
            return;
        }

        // Wrapped in a Runnable so the video upload can start either directly or after the
        // thumbnail finishes.
        final Runnable uploadVideo = () -> uploadMedia(videoFileName, null, videoUri, "video/mp4")
                .addOnProgressListener(snapshot -> reportUploadProgress(generation, listener, snapshot))
                .addOnFailureListener(e -> handleMediaUploadFailure("sendVideoMessage", generation, listener, e))
                .addOnSuccessListener(snapshot -> sendMediaMessageToFunction("sendVideoMessage", data, videoFileName, generation, listener));

        if (thumbnailPath == null) {
            uploadVideo.run();
            return;
        }

        // Thumbnail first: its failure reports the error and the video is never uploaded; only the
        // video upload reports progress.
        uploadMedia(thumbnailPath, thumbnailBitmap, null, "image/jpg")
                .addOnFailureListener(e -> handleMediaUploadFailure("sendVideoMessage", generation, listener, e))
                .addOnSuccessListener(snapshot -> uploadVideo.run());
    }

    /**
     * A voice message: with upload set the recording goes to Storage under soundFileName first,
     * then sendAudioMessage {conversation_id, audio, receiver_id, shared_id, dev_payload} names
     * it. Without upload (the message sent again) only the function is called.
     */
    public void sendVoiceMessage(final String devPayload, final Uri fileUri, final String conversationId, final String receiverUid, final String sharedId, final String soundFileName, final boolean upload, final SendMediaMessageListener listener) {
        final Map data = createClientParameters();
        data.put("conversation_id", conversationId);
        data.put("audio", soundFileName);
        data.put("receiver_id", receiverUid);
        data.put("shared_id", sharedId);
        data.put("dev_payload", devPayload);

        final int generation = this.chatRequestGeneration;

        if (!upload) {
            sendMediaMessageToFunction("sendAudioMessage", data, soundFileName, generation, listener);
            return;
        }

        uploadMedia(soundFileName, null, fileUri, "audio/mp3")
                .addOnProgressListener(snapshot -> reportUploadProgress(generation, listener, snapshot))
                .addOnFailureListener(e -> handleMediaUploadFailure("sendAudioMessage", generation, listener, e))
                .addOnSuccessListener(snapshot -> sendMediaMessageToFunction("sendAudioMessage", data, soundFileName, generation, listener));
    }

    /**
     * Starts an upload to Storage at the given path: a bitmap as JPEG, otherwise the file of the
     * uri. Progress and outcome arrive on the main thread.
     */
    private UploadTask uploadMedia(final String path, @Nullable final Bitmap bitmap, @Nullable final Uri uri, final String contentType) {
        // The path is relative to the Storage root. A bitmap is compressed to JPEG at quality 80
        // in memory; otherwise the uri's file is uploaded, so a null bitmap needs a non-null uri.
        final StorageReference reference = ((FirebaseStorage) this.firebaseStorageLazy.get()).getReference().child(path);
        final StorageMetadata metadata = new StorageMetadata.Builder().setContentType(contentType).build();

        if (bitmap != null) {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
            return (reference.putBytes(output.toByteArray(), metadata));
        }
        return (reference.putFile(uri, metadata));
    }

    /**
     * Percent done for the listener: 512 of 2048 bytes gives 25.0. A total of 0 or less is skipped
     * to avoid dividing by zero, as are stale generations and a null listener.
     */
    private void reportUploadProgress(final int generation, final SendMediaMessageListener listener, final UploadTask.TaskSnapshot snapshot) {
        if (generation != this.chatRequestGeneration || listener == null || snapshot.getTotalByteCount() <= 0) {
            return;
        }
        listener.onProgress(100.0 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount());
    }

    /**
     * The error event is logged even for a stale generation; only the listener call is skipped.
     */
    private void handleMediaUploadFailure(final String fname, final int generation, final SendMediaMessageListener listener, final Exception exception) {
        logErrorEvent(fname + "_upload");
        Timber.w(exception, "%s:failedToUpload", fname);
        if (generation == this.chatRequestGeneration && listener != null) {
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
    }

    /**
     * mediaPath is passed through so that the listener's onSuccess gets the Storage path of the
     * media.
     */
    private void sendMediaMessageToFunction(final String functionName, final Map data, final String mediaPath, final int generation, final SendMediaMessageListener listener) {
        final Task task = callFunction(functionName, data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(task1 -> handleSendMediaMessageResult(functionName, mediaPath, generation, listener, task1));
    }

    /**
     * The reply of a send: {message_id, dev_payload, conversation_id, message_allowance,
     * coin_info}; null when the call failed or the reply cannot be read.
     */
    @Nullable
    private Map readSendMessageResult(final String fname, final Task task) {
        if (!task.isSuccessful()) {
            return null;
        }
        try {
            final HttpsCallableResult result = (HttpsCallableResult) task.getResult();
            // A null HttpsCallableResult (the disconnect case of the unwrap step) gives a null
            // map.
            final Map data = (result != null) ? (Map) result.getData() : null;
            Timber.d("%s:success %s", fname, data);
            return data;
        } catch (Exception ex) {
            Timber.w(ex, "failed to parse %s data", fname);
            return null;
        }
    }

    /**
     * The value under key turned into the given model, or null when it is missing or does not
     * parse.
     */
    @Nullable
    private <T> T parseResultValue(@Nullable final Map map, final String key, final Class<T> type, final String fname) {
        // map.get(key) == null covers both a missing key and a stored null.
        if (map == null || map.get(key) == null) {
            return null;
        }
        try {
            // The round trip through JSON lets a map or list value be read as the model type.
            final String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(map.get(key));
            return (((JsonSerializer) this.jsonSerializerLazy.get()).deserialize(str, type));
        } catch (Exception ex) {
            Timber.w(ex, "%s:%s", fname, key);
            return null;
        }
    }

    /**
     * Handles a text or gift send reply. A failed send logs an error event first, even when the
     * generation is stale; the listener then gets the sorted error, the ignored error for an
     * unreadable reply, or the message id, dev payload, conversation id and optional allowance and
     * coin info.
     */
    private void handleSendMessageResult(final String fname, final int generation, final SendMessageListener listener, final Task task) {
        if (!task.isSuccessful()) {
            logErrorEvent(fname);
        }
        if (generation != this.chatRequestGeneration || listener == null) {
            return;
        }
        if (!task.isSuccessful()) {
            listener.onError(buildSendMessageError(task.getException(), fname));
            return;
        }

        final Map result = readSendMessageResult(fname, task);

        if (result == null) {
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onSuccess((String) result.get("message_id"), (String) result.get("dev_payload"), (String) result.get("conversation_id"), parseResultValue(result, "message_allowance", APIMessageAllowance.class, fname), parseResultValue(result, "coin_info", APICoinInfo.class, fname));
    }

    /**
     * Same as handleSendMessageResult for media, except that onSuccess gets the media path instead
     * of the message id and dev payload.
     */
    private void handleSendMediaMessageResult(final String fname, final String mediaPath, final int generation, final SendMediaMessageListener listener, final Task task) {
        if (!task.isSuccessful()) {
            logErrorEvent(fname);
        }
        if (generation != this.chatRequestGeneration || listener == null) {
            return;
        }
        if (!task.isSuccessful()) {
            listener.onError(buildSendMessageError(task.getException(), fname));
            return;
        }

        final Map result = readSendMessageResult(fname, task);

        if (result == null) {
            listener.onError(new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            return;
        }
        listener.onSuccess(mediaPath, (String) result.get("conversation_id"), parseResultValue(result, "message_allowance", APIMessageAllowance.class, fname), parseResultValue(result, "coin_info", APICoinInfo.class, fname));
    }

    /**
     * Sorts a failed send into the errors the chat screen reacts to. Under PERMISSION_DENIED:
     * subscription payment, subscription, restriction (with "timeoutEndSec"), coin and message
     * allowance errors get their own types, and the blocked, closed conversation, no prior
     * message and limiting codes keep their code; anything else is a generic error.
     */
    private APIError buildSendMessageError(@Nullable final Exception exception, final String fname) {
        Timber.d(exception, "%s:fail", fname);

        String apiFailMessageTr = null;
        // Starts as ERROR_CODE_5 with a null message, as in buildApiError.
        int apiErrorCode = APIError.ERROR_CODE_5;
        FirebaseFunctionsException.Code exceptionCode = null;
        Map details = null;

        if (exception instanceof FirebaseFunctionsException) {
            final FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
            exceptionCode = firebaseFunctionsException.getCode();
            final Object rawDetails = firebaseFunctionsException.getDetails();
            Timber.w(fname + ":FirebaseFunctionsException" + exceptionCode + ((rawDetails != null) ? rawDetails.toString() : " null "));

            try {
                if (rawDetails != null) {
                    // Details that are not a map null the whole map, so no typed error is built
                    // below.
                    details = (Map) rawDetails;

                    if (details.containsKey("message_tr")) {
                        apiFailMessageTr = (String) details.get("message_tr");
                    }
                    if (details.containsKey("api_error_code")) {
                        final Integer error_code = APIUtils.getInteger(details, "api_error_code");
                        if (error_code != null) {
                            apiErrorCode = error_code;
                        }
                    }
                }
            } catch (Exception ex) {
                Timber.w(fname + ":failed to parse error details" + ex);
                details = null;
            }
        }

        // Typed errors need both PERMISSION_DENIED and readable details; the try sends any build
        // failure to the generic path.
        if (exceptionCode == FirebaseFunctionsException.Code.PERMISSION_DENIED && details != null) {
            try {
                if (apiErrorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                    return (new APISubscriptionPaymentError(this.context, apiFailMessageTr, (Map) details.get("subscription_payment_status"), (JsonSerializer) this.jsonSerializerLazy.get()));
                }
                if (apiErrorCode == APIError.SUBSCRIPTION_ERROR) {
                    final APISubscriptionOfferData subscriptionOfferData = (details.get("sub_ui_info") != null) ? APISubscriptionOfferData.deserialize((Map) details.get("sub_ui_info"), (JsonSerializer) this.jsonSerializerLazy.get()) : null;
                    return (new APISubscriptionError(this.context, apiFailMessageTr, subscriptionOfferData));
                }
                // ERROR_CODE_12 without timeoutEndSec falls through to the plain code list below
                // and keeps code 12.
                if (apiErrorCode == APIError.ERROR_CODE_12) {
                    final Date restrictionEndDate = APIUtils.getDateFromSeconds(details, "timeoutEndSec");
                    if (restrictionEndDate != null) {
                        return (new APIRestrictionError(this.context, (String) details.get("title_text"), (String) details.get("personal_text"), (String) details.get("strike_text"), APIUtils.getInt(details, "report_count", 0), APIUtils.getInt(details, "restriction_type", 0), (String) details.get("report_reason"), restrictionEndDate));
                    }
                }
                if (apiErrorCode == APIError.COIN_ERROR) {
                    return (new APICoinError(this.context, (apiFailMessageTr == null) ? "insufficient_coin_error" : apiFailMessageTr, parseResultValue(details, "coin_info", APICoinInfo.class, fname), APIUtils.getInt(details, "mode", 0)));
                }
                if (apiErrorCode == APIError.ERROR_CODE_31) {
                    return (new APIMessageAllowanceError(this.context, apiFailMessageTr, parseResultValue(details, "message_allowance", APIMessageAllowance.class, fname), parseResultValue(details, "message_allowance_offer", APIMessageAllowanceOffer.class, fname), APIUtils.getInteger(details, "description_mode")));
                }
                // Example: ERROR_CODE_13 with message "m" gives APIError("m", ERROR_CODE_13).
                if (apiErrorCode == APIError.ERROR_CODE_12 || apiErrorCode == APIError.ERROR_CODE_13 || apiErrorCode == APIError.ERROR_CODE_14 || apiErrorCode == APIError.ERROR_CODE_24 || apiErrorCode == APIError.ERROR_CODE_29) {
                    return (new APIError(this.context, apiFailMessageTr, apiErrorCode));
                }
            } catch (Exception ex) {
                Timber.w(fname + ":failed to build the error" + ex);
            }
        }

        // Unmatched, or a typed error failed to build: offline gives the generic error, otherwise
        // the server message with the ignored code.
        if (isNetworkUnavailable()) {
            return (new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
        return (new APIError(this.context, apiFailMessageTr, APIError.IGNORED_ERROR_MESSAGE));
    }

    /**
     * Follows the conversation status document of this user and the other one
     * (usersHidden/{uid}/inbox/{otherUid}): the listener gets the conversation id at once and on
     * every change, null while there is no conversation. One chat screen at a time: a new call
     * replaces the previous listener, and removeListeners() ends it.
     */
    public void observeConversationStatus(final String otherUid, final ConversationStatusListener listener) {
        final String currentUid = getCurrentUid();

        // Without a uid there is no path: the error event is logged and no listener is attached.
        if (currentUid == null) {
            logErrorEvent("convst_nolgn");
            return;
        }
        if (this.conversationStatusRegistration != null) {
            this.conversationStatusRegistration.remove();
        }

        // EXCLUDE skips snapshots that differ only in metadata, so such changes do not fire the
        // listener again.
        this.conversationStatusRegistration = ((FirebaseFirestore) this.firestoreLazy.get()).document("usersHidden/" + currentUid + "/inbox/" + otherUid).addSnapshotListener(MetadataChanges.EXCLUDE, (snapshot, error) -> {
            if (error != null) {
                Timber.w(error, "observeConversationStatus:fail");
                return;
            }
            final Map data = documentData(snapshot);
            // A conversation_id that is missing or not a string is reported as null.
            final Object conversationId = (data != null) ? data.get("conversation_id") : null;

            if (listener != null) {
                listener.onConversationStatus((conversationId instanceof String) ? (String) conversationId : null);
            }
        });
    }

    /**
     * Follows the other user's online status document (onlineStatus/{uid}); the listener gets the
     * last online and last busy times at once and on every change, until removeListeners().
     */
    public void getOnlineStatus(final String otherUid, final OnlineStatusListener listener) {
        // No login check: the path uses only the other user's uid.
        if (this.onlineStatusRegistration != null) {
            this.onlineStatusRegistration.remove();
        }

        this.onlineStatusRegistration = ((FirebaseFirestore) this.firestoreLazy.get()).document("onlineStatus/" + otherUid).addSnapshotListener(MetadataChanges.EXCLUDE, (snapshot, error) -> {
            if (error != null) {
                Timber.w(error, "getOnlineStatus:fail");
                return;
            }
            final Map data = documentData(snapshot);
            // Only Firestore Timestamp values count; a missing document or a numeric value gives
            // null.
            final Timestamp lastOnline = timestampValue(data, "last_online");
            final Timestamp lastBusy = timestampValue(data, "last_busy");

            if (listener != null) {
                listener.onOnlineStatus((lastOnline != null) ? lastOnline.toDate() : null, (lastBusy != null) ? lastBusy.toDate() : null);
            }
        });
    }

    /**
     * Follows a user's inbox online status document (inboxOnlineStatus/{uid}); the caller keeps
     * the registration and removes it.
     */
    public ListenerRegistration attachInboxOnlineStatusListener(final String uid, final InboxOnlineStatusManager.InboxOnlineStatusListener listener) {
        // A null listener ignores every snapshot. Errors reach the listener as the ignored error
        // with the uid, and a missing document reaches it as a null status.
        return (((FirebaseFirestore) this.firestoreLazy.get()).document("inboxOnlineStatus/" + uid).addSnapshotListener(MetadataChanges.EXCLUDE, (snapshot, error) -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                Timber.w(error, "inboxOnlineStatus:fail");
                listener.onError(uid, new APIError(this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            final Map data = documentData(snapshot);
            listener.onStatus(uid, (data == null) ? null : new APIInboxOnlineStatus(timestampValue(data, "last_online"), timestampValue(data, "last_busy"), timestampValue(data, "last_goddess_online")));
        }));
    }

    /**
     * Follows this user's private call state document (privateCallState/{uid}); each snapshot
     * reaches the listener as a private call status (no call while the document does not exist).
     * A new call replaces the previous listener.
     */
    public void registerPrivateCallListener(final PrivateCallListener listener) {
        final String currentUid = getCurrentUid();

        if (currentUid == null) {
            logErrorEvent("pcallst_nolgn");
            return;
        }
        stopPrivateCallListener();

        this.privateCallRegistration = ((FirebaseFirestore) this.firestoreLazy.get()).document("privateCallState/" + currentUid).addSnapshotListener(MetadataChanges.EXCLUDE, (snapshot, error) -> {
            if (error != null) {
                Timber.w(error, "privateCallState:fail");
                if (listener != null) {
                    listener.onError(error);
                }
                return;
            }

            final Map data = documentData(snapshot);
            APIPrivateCallStatus privateCallStatus;

            // A missing document becomes a fresh status with status 1.
            if (data == null) {
                privateCallStatus = new APIPrivateCallStatus();
                privateCallStatus.setStatus(1);
            } else {
                try {
                    final String str = ((JsonSerializer) this.jsonSerializerLazy.get()).serialize(data);
                    privateCallStatus = ((JsonSerializer) this.jsonSerializerLazy.get()).deserialize(str, APIPrivateCallStatus.class);
                } catch (Exception ex) {
                    Timber.w(ex, "failed to parse privateCallState data");
                    // A snapshot that does not parse is logged and the listener is not called for
                    // it.
                    return;
                }
            }
            if (listener != null && privateCallStatus != null) {
                listener.onPrivateCallStatus(privateCallStatus);
            }
        });
    }

    /**
     * Nulling the field makes a second stop, or a stop before any register, do nothing.
     */
    public void stopPrivateCallListener() {
        if (this.privateCallRegistration != null) {
            this.privateCallRegistration.remove();
            this.privateCallRegistration = null;
        }
    }

    /**
     * Follows this user's unseen conversation info document (unseenConversationInfo/{uid}): the
     * listener gets unseen_count at once and on every change (0 while the document does not
     * exist). A new call replaces the previous listener.
     */
    public void registerUnseenConversationListener(final UnseenConversationListener listener) {
        final String currentUid = getCurrentUid();

        if (currentUid == null) {
            logErrorEvent("unseenconv_nolgn");
            return;
        }
        stopUnseenConversationListener();

        this.unseenConversationRegistration = ((FirebaseFirestore) this.firestoreLazy.get()).document("unseenConversationInfo/" + currentUid).addSnapshotListener(MetadataChanges.EXCLUDE, (snapshot, error) -> {
            if (error != null) {
                Timber.w(error, "unseenConversationInfo:fail");
                return;
            }
            final Map data = documentData(snapshot);
            // A missing key also gives 0.
            final Integer unseenCount = (data != null) ? APIUtils.getInteger(data, "unseen_count") : null;

            if (listener != null) {
                listener.onUnseenCount((unseenCount != null) ? unseenCount : 0);
            }
        });
    }

    public void stopUnseenConversationListener() {
        if (this.unseenConversationRegistration != null) {
            this.unseenConversationRegistration.remove();
            this.unseenConversationRegistration = null;
        }
    }

    /**
     * The listeners of chat screen requests started so far are not called any more.
     */
    public void cancelRequests() {
        // Only equality with the captured value is compared. Document listeners are not affected;
        // removeListeners ends those.
        this.chatRequestGeneration++;
    }

    /**
     * Ends the chat screen's document listeners (observeConversationStatus, getOnlineStatus).
     */
    public void removeListeners() {
        // Fields are nulled so repeated calls do nothing; the private call and unseen conversation
        // listeners keep running.
        if (this.conversationStatusRegistration != null) {
            this.conversationStatusRegistration.remove();
            this.conversationStatusRegistration = null;
        }
        if (this.onlineStatusRegistration != null) {
            this.onlineStatusRegistration.remove();
            this.onlineStatusRegistration = null;
        }
    }

    /**
     * A document's data, or null when it does not exist.
     */
    @Nullable
    private static Map documentData(@Nullable final DocumentSnapshot snapshot) {
        // toObject gives null for a missing document, and the instanceof check also drops data
        // that is not a map.
        final Object data = (snapshot != null) ? snapshot.toObject(Object.class) : null;
        return ((data instanceof Map) ? (Map) data : null);
    }

    /**
     * The value under key only when it is a Firestore Timestamp; a missing key, null data or
     * another type gives null.
     */
    @Nullable
    private static Timestamp timestampValue(@Nullable final Map data, final String key) {
        final Object value = (data != null) ? data.get(key) : null;
        return ((value instanceof Timestamp) ? (Timestamp) value : null);
    }

    /**
     * unMatchWithUser {other_uid}.
     */
    public void unmatch(final String otherUid, final NoArgumentOnSuccessListener listener) {
        final Map data = createClientParameters();
        data.put("other_uid", otherUid);

        // The handler gets the listener and this API through fields before the call, and it runs
        // after unwrapResultContinuation.
        final UnmatchCompletionHandler handler = new UnmatchCompletionHandler();
        handler.listener = listener;
        handler.api = this;

        final Task task = callFunction("unMatchWithUser", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(handler);
    }

    /**
     * ratePopularPaidCall {rating, session_id, room_id}: rates the other user of a call. The
     * listener may be null.
     */
    public void rateUser(final String sessionId, final String roomId, final int rating, @Nullable final NoArgumentOnSuccessListener listener) {
        final Map data = createClientParameters();
        data.put("rating", rating);
        data.put("session_id", sessionId);
        data.put("room_id", roomId);

        final Task task = callFunction("ratePopularPaidCall", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(result -> {
            // A null listener skips the outcome entirely; a failure is the ignored error.
            if (listener == null) {
                return;
            }
            if (result.isSuccessful()) {
                listener.onSuccess();
            } else {
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            }
        });
    }

    /**
     * Reports a user (reportUser {reported_user_uid, report_reason, image_id}) or, with
     * isLiveStreamReport, a live stream (livestreamReport {livestream_id, report_reason,
     * image_id}) through the user profile function service. A screenshot is uploaded first to
     * report_ss/{uid}/{image id}.
     */
    public void reportUser(final Boolean isLiveStreamReport, final String reportedId, final int reportReason, @Nullable final Bitmap screenshot, final NoArgumentOnSuccessListener listener) {
        if (screenshot == null) {
            sendReport(isLiveStreamReport, reportedId, reportReason, null, listener);
            return;
        }

        // One random id names the uploaded file and goes into the request, tying the report to its
        // screenshot.
        final String imageId = UUID.randomUUID().toString();
        // The failure handler gets the listener and this API; no report is sent when the upload
        // fails, since sendReport runs only on success.
        final ReportUserFailureHandler failureHandler = new ReportUserFailureHandler();
        failureHandler.listener = listener;
        failureHandler.api = this;

        uploadMedia("report_ss/" + getCurrentUid() + "/" + imageId, screenshot, null, "image/jpg")
                .addOnFailureListener(failureHandler)
                .addOnSuccessListener(snapshot -> sendReport(isLiveStreamReport, reportedId, reportReason, imageId, listener));
    }

    /**
     * Builds the service request from the reported id, reason and optional image id; success needs
     * the response's success flag, and failures log the "report" event.
     */
    private void sendReport(final Boolean isLiveStreamReport, final String reportedId, final int reportReason, @Nullable final String imageId, final NoArgumentOnSuccessListener listener) {
        final FunctionListener<ResultResponse> functionListener = new FunctionListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                Timber.d("reportUser:success %s", response);
                if (listener == null) {
                    return;
                }
                if (response.getSuccess()) {
                    listener.onSuccess();
                } else {
                    listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                }
            }

            @Override
            public void onError(FunctionError error) {
                API.this.logErrorEvent("report");
                Timber.d("reportUser:fail %s", error);
                if (listener != null) {
                    listener.onError(API.this.apiErrorFromFunctionError(error));
                }
            }
        };

        // A null isLiveStreamReport counts as a user report.
        if (Boolean.TRUE.equals(isLiveStreamReport)) {
            ((UserProfileFunctionService) this.userProfileFunctionServiceLazy.get()).reportLivestream(new ReportStreamRequest(reportedId, reportReason, imageId, null), functionListener);
        } else {
            ((UserProfileFunctionService) this.userProfileFunctionServiceLazy.get()).reportUser(new ReportUserRequest(reportedId, reportReason, imageId, null), functionListener);
        }
    }

    /**
     * viewConversationProfile {other_uid}: tells the server that the profile was opened from the
     * chat. Fire and forget.
     */
    public void sendProfileVisit(final String otherUid) {
        final Map data = createClientParameters();
        data.put("other_uid", otherUid);

        final Task task = callFunction("viewConversationProfile", data, false);
        // The completion handler is created without a listener, so nothing is reported back.
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(new ViewConversationProfileCompletionHandler());
    }

    /**
     * getOtherUserInfo {other_uid}: the other user's profile from the "user" and "userExtra" maps.
     */
    public void getOtherUserInfo(final String otherUid, final OtherUserInfoListener listener) {
        final Map data = createClientParameters();
        data.put("other_uid", otherUid);

        // The handler gets the listener, the other uid and this API through fields.
        final OtherUserInfoCompletionHandler handler = new OtherUserInfoCompletionHandler();
        handler.listener = listener;
        handler.userId = otherUid;
        handler.api = this;

        final Task task = callFunction("getOtherUserInfo", data, false);
        task.continueWith(this.unwrapResultContinuation).addOnCompleteListener(handler);
    }

    /**
     * updatePushToken {token}, through the notification function service. The callback may be
     * null, and then the outcome is only logged.
     */
    public void updatePushToken(final String token, @Nullable final NoArgumentOnSuccessListener callback) {
        ((NotificationFunctionService) this.notificationFunctionServiceLazy.get()).updatePushToken(new UpdatePushTokenRequest(token), new FunctionListener<NullResult>() {
            @Override
            public void onSuccess(NullResult response) {
                Timber.d("updatePushToken:success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            // Failures log the "pushtok" event before the callback runs.
            @Override
            public void onError(FunctionError error) {
                API.this.logErrorEvent("pushtok");
                Timber.w("updatePushToken:fail %s", error);
                if (callback != null) {
                    callback.onError(API.this.apiErrorFromFunctionError(error));
                }
            }
        });
    }

    /**
     * A step of an incoming private call (notification received, call screen opened, ...), logged
     * as a private call analytics event with the other user and the session.
     */
    public void logPrivateCallEvent(final String event, @Nullable final String otherUid, @Nullable final String sessionId) {
        // Analytics failures are caught and logged, so this never throws into the caller.
        Timber.d("logPrivateCallEvent:%s other_uid:%s session_id:%s", event, otherUid, sessionId);

        try {
            final Bundle bundle = new Bundle();
            bundle.putString("other_uid", otherUid);
            bundle.putString("session_id", sessionId);
            this.analyticsEventManager.logAppEventWithParams(AppEvent.PRIVATE_CALL, bundle, null, event);
        } catch (Exception ex) {
            Timber.w(ex, "logPrivateCallEvent failed: %s", event);
        }
    }

    /** The cursor of the next page in a page's reply (meta.next); null after the last page. */
    private static String nextCursor(@Nullable final Map result) {
        // Example: {meta: {next: "p2"}} gives "p2". A next that is not a string throws
        // ClassCastException to the caller, whose try reports a parse error.
        return result != null && result.get("meta") instanceof Map ? (String) ((Map) result.get("meta")).get("next") : null;
    }

    /**
     * One page of the users this user blocked ("getBlockedUsers" {next}); a null next asks for the
     * first page. The listener gets the page and the cursor of the next one (null after the last).
     */
    public void getBlockedUsers(@Nullable final String next, final GetBlockedUsersListener listener) {
        // Sends only next, without client parameters. Each item must be a map with uid; a bad item
        // fails the whole page.
        final Map<String, Object> data = new HashMap<>();
        data.put("next", next);
        callFunction("getBlockedUsers", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "getBlockedUsers"));
                return;
            }
            final ArrayList<APIBlockedUser> blockedUsers = new ArrayList<>();
            String cursor = null;
            try {
                final Map result = (Map) task.getResult().getData();
                if (result != null && result.get("users") instanceof java.util.List) {
                    for (Object item : (java.util.List) result.get("users")) {
                        final Map user = (Map) item;
                        final String uid = (String) user.get("uid");
                        blockedUsers.add(new APIBlockedUser(uid, new APIUserProfile(uid, user, (JsonSerializer) API.this.jsonSerializerLazy.get())));
                    }
                }
                cursor = nextCursor(result);
            } catch (Exception e) {
                Timber.w(e, "failed to parse getBlockedUsers data");
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            listener.onSuccess(blockedUsers.toArray(new APIBlockedUser[0]), cursor);
        });
    }

    /**
     * One page of the users who liked this user ("getLikes" {next}); a null next asks for the first
     * page. The listener gets the page and the cursor of the next one (null after the last).
     */
    public void getLikes(@Nullable final String next, final GetLikesListener listener) {
        final Map<String, Object> data = new HashMap<>();
        data.put("next", next);
        callFunction("getLikes", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "getLikes"));
                return;
            }
            final APILiker[] likers;
            String cursor = null;
            try {
                final Map result = (Map) task.getResult().getData();
                // Only an ArrayList counts as the likes list; anything else is read as an empty
                // page.
                likers = APILiker.parseList(result != null && result.get("likes") instanceof ArrayList ? (ArrayList) result.get("likes") : new ArrayList(), (JsonSerializer) API.this.jsonSerializerLazy.get());
                cursor = nextCursor(result);
            } catch (Exception e) {
                Timber.w(e, "failed to parse getLikes data");
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            listener.onSuccess(likers, cursor);
        });
    }

    /**
     * One page of the users this user follows ("getFavoriteUsers" {next, sort_type}); a null next
     * asks for the first page. The listener gets the page and the cursor of the next one.
     */
    public void getFavoriteUsers(@Nullable final String next, final int sortType, final GetFavoriteUsersListener listener) {
        final Map<String, Object> data = new HashMap<>();
        data.put("next", next);
        data.put("sort_type", sortType);
        callFunction("getFavoriteUsers", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "getFavoriteUsers"));
                return;
            }
            final APIFavoriteUser[] favoriteUsers;
            String cursor = null;
            try {
                final Map result = (Map) task.getResult().getData();
                // Same rule as getLikes: a users value that is not an ArrayList gives an empty
                // page.
                favoriteUsers = APIFavoriteUser.parseList(result != null && result.get("users") instanceof ArrayList ? (ArrayList) result.get("users") : new ArrayList(), (JsonSerializer) API.this.jsonSerializerLazy.get());
                cursor = nextCursor(result);
            } catch (Exception e) {
                Timber.w(e, "failed to parse getFavoriteUsers data");
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            listener.onSuccess(favoriteUsers, cursor);
        });
    }

    /**
     * One page of past conversations ("getMatchHistory" {next}); a null next asks for the first
     * page. The listener gets the page and the cursor of the next one.
     */
    public void getMatchHistory(@Nullable final String next, final GetMatchHistoryListener listener) {
        final Map<String, Object> data = new HashMap<>();
        data.put("next", next);
        callFunction("getMatchHistory", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "getMatchHistory"));
                return;
            }
            final ArrayList<APIMatchHistoryItem> items = new ArrayList<>();
            String cursor = null;
            try {
                final JsonSerializer serializer = (JsonSerializer) API.this.jsonSerializerLazy.get();
                final Map result = (Map) task.getResult().getData();
                if (result != null && result.get("items") instanceof java.util.List) {
                    for (Object item : (java.util.List) result.get("items")) {
                        // Each item becomes APIMatchHistoryItem by a serializer round trip.
                        items.add(serializer.deserialize(serializer.serialize(item), APIMatchHistoryItem.class));
                    }
                }
                cursor = nextCursor(result);
            } catch (Exception e) {
                Timber.w(e, "failed to parse getMatchHistory data");
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            listener.onSuccess(items.toArray(new APIMatchHistoryItem[0]), cursor);
        });
    }

    /**
     * One page of the main inbox tab ("getConversationStatuses" {next, update, filter, tab}):
     * next pages forward, update asks for the changes since an earlier page. The listener gets the
     * page with the cursors of the next page and of the next update.
     */
    public void getConversationStatuses(@Nullable final String next, @Nullable final String update, @Nullable final String filter, final GetConversationStatusesListener listener) {
        final Map<String, Object> data = new HashMap<>();
        data.put("next", next);
        data.put("update", update);
        data.put("filter", filter);
        // tab is fixed at 1 for this method.
        data.put("tab", 1);
        callFunction("getConversationStatuses", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "getConversationStatuses"));
                return;
            }
            final ArrayList<APIConversationStatus> statuses = new ArrayList<>();
            String nextCursor = null;
            String updateCursor = null;
            try {
                final JsonSerializer serializer = (JsonSerializer) API.this.jsonSerializerLazy.get();
                final Map result = (Map) task.getResult().getData();
                if (result != null && result.get("conversations") instanceof java.util.List) {
                    for (Object item : (java.util.List) result.get("conversations")) {
                        statuses.add(serializer.deserialize(serializer.serialize(item), APIConversationStatus.class));
                    }
                }
                // Without meta both cursors stay null.
                if (result != null && result.get("meta") instanceof Map) {
                    nextCursor = (String) ((Map) result.get("meta")).get("next");
                    updateCursor = (String) ((Map) result.get("meta")).get("update");
                }
            } catch (Exception e) {
                Timber.w(e, "failed to parse getConversationStatuses data");
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            listener.onSuccess(statuses.toArray(new APIConversationStatus[0]), nextCursor, updateCursor);
        });
    }

    /**
     * Lifts this user's block of another user ("removeUserBlock" {other_uid}); the listener gets
     * the server's success flag and message.
     */
    public void removeBlockedUser(final String userId, final MessageOnSuccessListener listener) {
        final Map<String, Object> data = new HashMap<>();
        data.put("other_uid", userId);
        callFunction("removeUserBlock", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "removeUserBlock"));
                return;
            }
            // A null result (the unwrap step's disconnect case) is the ignored error.
            if (task.getResult() == null) {
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            final Map result = (Map) task.getResult().getData();
            // Only an explicit TRUE counts as success.
            final boolean success = result != null && Boolean.TRUE.equals(result.get("success"));
            listener.onResult(success, result == null ? null : (String) result.get("message"));
        });
    }

    /**
     * Saves the editable fields of the own profile ("updateSelfUser" {data}); the listener gets the
     * server's copy of the profile (this one when the server sends none) and its warning message.
     * The picture is not sent by this call.
     */
    public void updateUserProfile(final APIUserProfile userProfile, @Nullable final Bitmap picture, final UpdateProfileListener listener) {
        // Ten editable fields are sent nested under data; a null getter value goes as null.
        final Map<String, Object> profileData = new HashMap<>();
        profileData.put("name", userProfile.getName());
        profileData.put("gender", userProfile.getGender());
        profileData.put("lang", userProfile.getLang());
        profileData.put("interest", userProfile.getInterest());
        profileData.put("birthday", userProfile.getBirthday());
        profileData.put("bio", userProfile.getBio());
        profileData.put("hometown", userProfile.getHometown());
        profileData.put("work_title", userProfile.getWorkTitle());
        profileData.put("work_company", userProfile.getWorkCompany());
        profileData.put("education", userProfile.getEducation());
        final Map<String, Object> data = new HashMap<>();
        data.put("data", profileData);
        callFunction("updateSelfUser", data, false).continueWith(this.unwrapResultContinuation).addOnCompleteListener((OnCompleteListener<HttpsCallableResult>) task -> {
            if (!task.isSuccessful()) {
                listener.onError(buildApiError(task.getException(), "updateSelfUser"));
                return;
            }
            if (task.getResult() == null) {
                listener.onError(new APIError(API.this.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                return;
            }
            final Map result = (Map) task.getResult().getData();
            APIUserProfile updated = userProfile;
            // The server copy keeps the uid of the profile passed in.
            if (result != null && result.get("profile") instanceof Map) {
                updated = new APIUserProfile(userProfile.getUid(), (Map) result.get("profile"), (JsonSerializer) API.this.jsonSerializerLazy.get());
            }
            listener.onProfileUpdated(updated, result == null ? null : (String) result.get("warning_message"));
        });
    }

    /**
     * Outcome of getWelcomeSettings: one of the two methods per call.
     */
    public interface GetWelcomeSettingsListener {
        void onError(APIError apiError);

        void onWelcomeSettings(APIWelcomeSettings welcomeSettings);
    }

    /**
     * Outcome of userEntry: onSuccess, or onError with the ignored error.
     */
    public interface UserEntryListener {
        void onError(APIError apiError);

        public void onSuccess();
    }

    /**
     * Outcome of updateSubscription: the parsed subscription or an error.
     */
    public interface updateSubscriptionListener {
        void onError(APIError apiError);

        void onSubscriptionUpdated(APISubscription subscription);
    }

    /**
     * Outcome of hybridAuth: the reply's token, or the ignored error when the call fails.
     */
    public interface HybridAuthListener {
        void onError(APIError apiError);

        void onSuccess(String customToken);
    }

    /**
     * Handed to CustomAuthCompletionHandler by loginWithCustomAuth.
     */
    public interface CustomAuthListener {
        void onError(APIError apiError);

        void onResult(boolean didSetNickname);
    }

    /**
     * Outcome of getSelfProfile; objects missing from the reply arrive as null.
     */
    public interface UserProfileListener {
        void onError(APIError apiError);

        void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo, boolean showCoinEarnings, boolean showTabLeaderboard, boolean showLeaderboardAsButton, boolean hasLoginCredential, APIAccountConnections accountConnections);
    }

    /**
     * Outcome of updateUserProfile: the server's or the sent profile, plus the warning message.
     */
    public interface UpdateProfileListener {
        void onError(APIError apiError);

        void onProfileUpdated(APIUserProfile userProfile, String message);
    }

    public interface UploadMediaOwnProfileListener {
    }

    /**
     * Outcome of getOtherProfile.
     */
    public interface OtherUserProfileListener {
        void onError(APIError apiError);

        void onOtherProfileLoaded(APIOtherProfile otherProfile);
    }

    /**
     * Handed to OtherUserInfoCompletionHandler by getOtherUserInfo.
     */
    public interface OtherUserInfoListener {
        void onError(APIError apiError);

        void onOtherUserInfoLoaded(APIUserProfile userProfile);
    }

    public interface AuthTokenListener {
        void onError(APIError apiError);

        void onSuccess(String token);
    }

    public interface TimeoutListener {
    }

    /**
     * Outcome of checkRewardedVideoAdReward.
     */
    public interface CheckRewardedVideoAdRewardListener {
        void onError(APIError apiError);

        void onRewardChecked(APIRewardedVideoAdRewardResponse response);
    }

    /**
     * Outcome of placeBetOnDigitSumGame; response is null when the reply could not be read.
     */
    public interface BetOnDigitSumGameOnSuccessListener {
        void onError(APIError apiError);

        void onResult(boolean success, APIBetOnDigitSumGameResponse response);
    }

    /**
     * Outcome of checkGoddessPrivateCallDialog.
     */
    public interface GoddessPrivateCallDialogCheckListener {
        void onError(APIError apiError);

        void onResult(boolean showDialog);
    }

    /**
     * Outcome of addFavoriteUser, removeFavoriteUser and removeBlockedUser: the server's success
     * flag and message.
     */
    public interface MessageOnSuccessListener {
        void onError(APIError apiError);

        void onResult(boolean success, String message);
    }

    /**
     * Outcome of consumeAndroidInappPurchase.
     */
    public interface ConsumeAndroidInappPurchaseListener {
        void onError(APIError apiError);

        void onPurchaseConsumed(APIPurchaseConsumeResponse response);
    }

    /**
     * Outcome of refuseCoinOffer; there is no error method, a failed call is (false, null).
     */
    public interface RefuseFreeCoinOffer {
        void onRefuseResult(boolean success,APIUserProfile profile);
    }

    /**
     * Outcome of acceptFreeCoinOffer and claimFreeCoins; a failed call is (false, null).
     */
    public interface AcceptFreeCoinOffer {
        void onResult(boolean success,APICoinInfo coinInfo);
    }

    /**
     * Used by many calls that only confirm (logout, support, rating, reports, push token and
     * others); rejectPrivateCall and startPrivateCall only ever call onError.
     */
    public interface NoArgumentOnSuccessListener {
        void onError(APIError apiError);

        void onSuccess();
    }

    /**
     * Outcome of getDiscoverCountries.
     */
    public interface GetDiscoverCountriesListener {
        void onError(@NonNull APIError error);
        void onDiscoverCountriesLoaded(APIDiscoverCountryResponse countryResponse);
    }


    /**
     * Outcome of setDiscoverCountries; onDiscoverCountriesSet needs the reply's success key.
     */
    public interface SetDiscoverCountriesListener {
        void onError(@NonNull APIError error);
        void onDiscoverCountriesSet(boolean success);
    }

    public interface FreeMatchLimitListener {
        void onResult(boolean success, APIFreeMatchLimit freeMatchLimit);
    }

    public interface PopularUserLeaderboardsListener {
        void onLeaderboardsLoaded(APILeaderboard leaderBoard);
    }

    /**
     * Outcome of setVipOnlineStatusHidden; isHidden is the reply's success value, false when
     * absent.
     */
    public interface SetVipUserHiddenStateListener {
        void onError(@NonNull APIError error);
        void onVipHiddenStateSet(Boolean isHidden);
    }


    /**
     * Outcome of blockUser.
     */
    public interface BlockUserListener {
        void onError(APIError error);
        void onBlockUserResponse(APIBlockUserResponse response);
    }


    /**
     * Outcome of getUserTopGifters.
     */
    public interface UserTopGiftersListener {
        void onError(APIError error);
        void onUserTopGiftersLoaded(APIUserTopGiftersResponse response);
    }

    /**
     * Outcome of getCoinPurchaseHistory.
     */
    public interface GetCoinPurchaseHistoryListener {
        void onError(APIError error);

        void onCoinPurchaseHistoryLoaded(APICoinPurchaseHistoryResponse response);
    }

    /**
     * Outcome of getLiveStreamTopGifters.
     */
    public interface LiveStreamTopGiftersListener {
        void onError(APIError error);
        void onTopGiftersLoaded(APILiveStreamTopGiftersResponse response);
    }

    /**
     * Called by observeConversationStatus with the conversation id, or null.
     */
    public interface ConversationStatusListener {
        void onConversationStatus(String newConversationId);
    }

    /**
     * Outcome of getConversationInfo, dropped once cancelRequests has run.
     */
    public interface GetConversationInfoListener {
        void onError(APIError error);

        void onSuccess(APIMatchHistoryItem matchHistoryItem);
    }

    /**
     * Outcome of getConversationMessages, dropped once cancelRequests has run.
     */
    public interface GetConversationMessagesListener {
        void onError(APIError error);

        void onSuccess(APIConversationMessage[] messages, String next, String update, APIMediaInfo mediaInfo, APICallInfo callInfo, Date lastOnline);
    }

    /**
     * Outcome of getConversationStatuses.
     */
    public interface GetConversationStatusesListener {
        void onError(APIError error);

        void onSuccess(APIConversationStatus[] conversationStatuses, String next, String update);
    }

    /**
     * Outcome of getMatchHistory.
     */
    public interface GetMatchHistoryListener {
        void onError(APIError error);

        void onSuccess(APIMatchHistoryItem[] matchHistoryItems, String next);
    }

    /**
     * Outcome of getFavoriteUsers.
     */
    public interface GetFavoriteUsersListener {
        void onError(APIError error);

        void onSuccess(APIFavoriteUser[] favoriteUsers, String next);
    }

    /**
     * Outcome of getBlockedUsers.
     */
    public interface GetBlockedUsersListener {
        void onError(APIError error);

        void onSuccess(APIBlockedUser[] blockedUsers, String next);
    }

    /**
     * Outcome of getLikes.
     */
    public interface GetLikesListener {
        void onError(APIError error);

        void onSuccess(APILiker[] likers, String next);
    }

    /**
     * Called by getOnlineStatus; either date may be null.
     */
    public interface OnlineStatusListener {
        void onOnlineStatus(Date lastOnline, Date lastBusy);
    }

    /**
     * Called by registerUnseenConversationListener.
     */
    public interface UnseenConversationListener {
        void onUnseenCount(int count);
    }

    /**
     * Called by registerPrivateCallListener; onError gets the Firestore failure itself.
     */
    public interface PrivateCallListener {
        void onError(FirebaseFirestoreException exception);

        void onPrivateCallStatus(APIPrivateCallStatus privateCallStatus);
    }

    /**
     * Result of sending a text or gift message: the message, the dev payload it was sent with and
     * the conversation id (new when the message started the conversation).
     */
    public interface SendMessageListener {
        void onError(APIError error);

        /**
         * message is the reply's message_id.
         */
        void onSuccess(String message, String devPayload, String conversationId, APIMessageAllowance messageAllowance, APICoinInfo coinInfo);
    }

    /**
     * Result of sending a voice, image or video message: the storage path of the uploaded media
     * and the conversation id; upload progress is reported on the way.
     */
    public interface SendMediaMessageListener {
        void onError(APIError error);

        void onProgress(double progress);

        /**
         * mediaUrl is the Storage path given to the send method, not a download URL.
         */
        void onSuccess(String mediaUrl, String conversationId, APIMessageAllowance messageAllowance, APICoinInfo coinInfo);
    }
}
