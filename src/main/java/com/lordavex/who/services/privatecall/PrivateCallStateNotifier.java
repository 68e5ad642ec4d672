package com.lordavex.who.services.privatecall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves the private call receiver task's state in shared preferences, so that a service the system
 * restarts with a null intent can tell whether the task was running.
 */
public final class PrivateCallStateNotifier {

    private static final String PREFERENCES_NAME = "private_call_service_state";
    private static final String KEY_STATE = "state";

    private PrivateCallStateNotifier() {
    }

    public static void saveState(Context context, PrivateCallState state) {
        preferences(context).edit().putString(KEY_STATE, state.name()).apply();
    }

    /**
     * A state never saved, or one that no longer names a value, reads as STOPPED.
     */
    public static PrivateCallState getState(Context context) {
        String saved = preferences(context).getString(KEY_STATE, null);
        if (saved == null) {
            return PrivateCallState.STOPPED;
        }
        try {
            return PrivateCallState.valueOf(saved);
        } catch (IllegalArgumentException e) {
            return PrivateCallState.STOPPED;
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
