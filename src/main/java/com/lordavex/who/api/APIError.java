/*
 * An error from the server API, holding an integer code and a message. The constructor looks the
 * given message up in messageResourceIds: a known key is replaced by the localized string from the
 * Context's resources, and any other text is kept as it is. UpdateSelfUserCompletionHandler
 * compares server error codes against the static constants, and subclasses such as APICoinError
 * add data for their codes.
 */
package com.lordavex.who.api;

import android.content.Context;

import com.lordavex.who.R;

import java.util.HashMap;
import java.util.Map;

public class APIError {

    // Message keys that are shown as localized string resources instead of raw text
    protected static Map messageResourceIds = new HashMap<String, Integer>() {
        {
            put("connection_failed", R.string.connection_failed);
            put("unknown", R.string.apierror_unknown);
            put("login_failed", R.string.apierror_login_failed);
            put("logout_failed", R.string.apierror_logout_failed);
            put("banned", R.string.apierror_banned);
            put("self_update_failed", R.string.apierror_self_update_failed);
            put("failed_to_delete_user", R.string.apierror_failed_to_delete_user);
            put("failed_support_message", R.string.apierror_failed_support_message);
            put("failed_purchased_coins", R.string.apierror_failed_purchased_coins);
            put("limiting_error", R.string.apierror_limiting_error);
            put("insufficient_coin_error", R.string.apierror_insufficient_coin_error);
            // Three free-coin keys share one resource id, so all three show the same message.
            Integer freeCoinMessage = R.string.adding_toast_free_new;
            put("enter_private_with_free_coin", freeCoinMessage);
            put("private_call_with_free_coin", freeCoinMessage);
            put("send_gift_with_free_coin", freeCoinMessage);
            // UpdateSelfUserCompletionHandler passes this key for its fallback error, so that path
            // also gets a localized message when a Context is present.
            put("ignored_error_message", R.string.ignored_error_message);
        }
    };

    /**
     * The self-update handler compares the server's api_error_code against SUBSCRIPTION_ERROR,
     * BANNED, COIN_ERROR and SUBSCRIPTION_PAYMENT_ERROR to pick the error class it reports.
     */
    public static int SUBSCRIPTION_ERROR = 0;

    public static int BANNED = 1;

    public static int ERROR_CODE_2 = 2;

    public static int ERROR_CODE_3 = 3;

    public static int SELF_UPDATE_FAILED = 4;

    /**
     * The self-update handler falls back to ERROR_CODE_5 when the error details hold no
     * api_error_code or it reads as null.
     */
    public static int ERROR_CODE_5 = 5;

    public static int ERROR_CODE_6 = 6;

    public static int ERROR_CODE_7 = 7;

    public static int ERROR_CODE_8 = 8;

    public static int ERROR_CODE_9 = 9;

    public static int ERROR_CODE_10 = 10;

    public static int ERROR_CODE_11 = 11;

    public static int ERROR_CODE_12 = 12;

    public static int ERROR_CODE_13 = 13;

    public static int ERROR_CODE_14 = 14;

    public static int ERROR_CODE_15 = 15;

    public static int ERROR_CODE_16 = 16;

    public static int ERROR_CODE_17 = 17;

    public static int ERROR_CODE_18 = 18;

    public static int ERROR_CODE_19 = 19;

    public static int ERROR_CODE_20 = 20;

    public static int ERROR_CODE_24 = 24;

    public static int ERROR_CODE_26 = 26;

    public static int ERROR_CODE_27 = 27;

    public static int ERROR_CODE_28 = 28;

    public static int ERROR_CODE_29 = 29;

    public static int ERROR_CODE_30 = 30;

    public static int ERROR_CODE_31 = 31;

    public static int ERROR_CODE_32 = 32;

    public static int ERROR_CODE_34 = 34;

    public static int ERROR_CODE_36 = 36;

    public static int ERROR_CODE_37 = 37;

    public static int ERROR_CODE_38 = 38;

    public static int ERROR_CODE_39 = 39;

    public static int ERROR_CODE_40 = 40;

    public static int ERROR_CODE_41 = 41;

    public static int ERROR_CODE_42 = 42;

    public static int ERROR_CODE_43 = 43;

    public static int ERROR_CODE_44 = 44;

    public static int ERROR_CODE_45 = 45;

    public static int ERROR_CODE_46 = 46;

    public static int ERROR_CODE_47 = 47;

    public static int ERROR_CODE_48 = 48;

    public static int ERROR_CODE_49 = 49;

    public static int ERROR_CODE_50 = 50;

    /**
     * The two 51 constants have one value, so a comparison against either one matches the same
     * code.
     */
    public static int ERROR_CODE_51_A = 51;

    public static int ERROR_CODE_51_B = 51;

    public static int ERROR_CODE_52 = 52;

    public static int ERROR_CODE_53 = 53;

    /**
     * IGNORED_ERROR_MESSAGE (21) sits out of numeric order among the codes; the self-update
     * handler uses it for failures it does not route to a specific error.
     */
    public static int IGNORED_ERROR_MESSAGE = 21;

    public static int ERROR_CODE_10001 = 10001;

    public static int ERROR_CODE_10004 = 10004;

    public static int ERROR_CODE_35 = 35;

    /**
     * APICoinError always passes COIN_ERROR (23) to this class's constructor.
     */
    public static int COIN_ERROR = 23;

    /**
     * The handler checks this value before SUBSCRIPTION_ERROR, but since the two differ (25 and
     * 0), the order does not change which branch wins.
     */
    public static int SUBSCRIPTION_PAYMENT_ERROR = 25;

    /**
     * Codes of the purchase, digit-sum and user-space replies and of invalid-argument failures,
     * which only API's request methods read; each has a value of its own above the numbered codes.
     */
    public static int INVALID_ARGUMENT = 54;
    public static int DIGIT_SUM_MINIMUM_BET = 55;
    public static int USERSPACES_NOT_COMPATIBLE = 56;
    public static int PURCHASE_VERIFICATION_FAILED = 57;
    public static int PURCHASE_ALREADY_CONSUMED = 58;
    public static int PURCHASE_NOT_FOUND = 59;
    public static int PURCHASE_PENDING = 60;
    public static int PURCHASE_CANCELLED = 61;
    public static int PURCHASE_REFUNDED = 62;

    /**
     * Codes that no server mapping in the code shows; each has a value of its own above the
     * codes before it. The live-stream refusals (viewer blocked from or kicked out of the stream)
     * and an invalid shared conversation id.
     */
    public static int ERROR_CODE_BLOCKED = 63;
    public static int ERROR_CODE_KICKED = 64;
    public static int INVALID_SHARED_ID = 65;

    /**
     * Replies to accepting a private call that has already ended in one of these ways; like the
     * codes above, none is shown by a server mapping in the code.
     */
    public static int CALL_ENDED = 66;
    public static int CALL_CANCELLED = 67;
    public static int CALL_DECLINED = 68;
    public static int CALL_MISSED = 69;
    public static int CALL_NOT_FOUND = 70;

    /**
     * Both fields are set only in the constructor and have no setters.
     */
    private int errorCode;

    private String message;

    public APIError(Context context, String message, int errorCode) {
        // Keys are matched exactly, and the map holds no null key, so a null message is stored as
        // null.
        if (messageResourceIds.containsKey(message)) {
            // Without a Context a known key cannot be resolved, so the message becomes null rather
            // than the raw key; new APIError(null, "banned", BANNED) has a null message.
            if (context != null) {
                // The cast to Integer is needed because the map is declared raw.
                this.message = context.getResources().getString(((Integer) messageResourceIds.get(message)).intValue());
            } else {
                this.message = null;
            }
        } else {
            this.message = message;
        }
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        String messageText;
        StringBuilder sb = new StringBuilder();
        // The separator after "APIError" is a no-break space.
        sb.append("APIError\u00a0{ message:");
        String message = this.message;
        if (message == null) {
            messageText = "null";
        } else {
            messageText = message;
        }
        sb.append(messageText);
        sb.append(", errorCode:");
        sb.append(this.errorCode);
        sb.append(" }");
        return sb.toString();
    }
}
