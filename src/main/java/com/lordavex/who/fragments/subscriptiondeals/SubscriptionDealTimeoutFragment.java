/*
 * Shows a countdown to the end of a timeout taken from the injected AppSessionManager, and closes
 * the host activity when it reaches zero. getInstance stores the mode flag in the arguments.
 * onCreate copies the flag and the timeout end, which relies on Hilt having injected
 * appSessionManager first. onCreateView starts the timer only when the mode is on and an end date
 * exists, and then clears the session's phone-connect flag and its stored timeout error. The timer
 * writes hh:mm:ss into textViewTimeout every second and is cancelled in onDestroy.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@AndroidEntryPoint
public class SubscriptionDealTimeoutFragment extends Hilt_SubscriptionDealTimeoutFragment {

    public static final String BUNDLE_KEY_IS_TIMEOUT_MODE_ON = "BUNDLE_KEY_IS_TIMEOUT_MODE_ON";

    private boolean isTimeoutModeOn = false;
    /**
     * Null when the session holds no timeout error, which keeps the countdown from starting.
     */
    private Date timeOutDate;

    private WhoTextView textViewTimeout;

    private CountDownTimer timeoutCountDownTimer;

    @Inject
    AppSessionManager appSessionManager;

    /**
     * Set after the first start so that later calls to initForTimeoutMode return early instead of
     * creating a second timer.
     */
    private boolean isTimerStarted = false;

    public static SubscriptionDealTimeoutFragment getInstance(Context context, boolean isTimeoutModeOn) {

        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_IS_TIMEOUT_MODE_ON, isTimeoutModeOn);

        SubscriptionDealTimeoutFragment fragment = (SubscriptionDealTimeoutFragment) Fragment.instantiate(context,
                SubscriptionDealTimeoutFragment.class.getName());
        fragment.setArguments(args);

        return fragment;
    }

    private void initArguments() {

        Bundle arguments = getArguments();

        if (arguments != null) {
            isTimeoutModeOn = arguments.getBoolean(BUNDLE_KEY_IS_TIMEOUT_MODE_ON, false);

            if (appSessionManager.getTimeoutError() != null) {
                // A new Date holds its own copy of the end time, so clearing the session's error
                // in onCreateView does not affect it.
                timeOutDate = new Date(appSessionManager.getTimeoutError().getTimeoutEnd().getTime());
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArguments();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.view_subscription_timeout, container, false);

        if (isTimeoutModeOn && timeOutDate != null) {

            textViewTimeout = viewRoot.findViewById(R.id.textview_timeout);
            textViewTimeout.setText("");

            WhoTextView textViewTimeoutInfo =
                    viewRoot.findViewById(R.id.textview_timeout_info);
            textViewTimeoutInfo.setText(getString(R.string.time_up_for_now));
            // Integer division truncates: an end 90,500 ms away gives 90 seconds, so the timer
            // runs 90,000 ms. A past end gives zero or less, and the timer finishes at once and
            // closes the activity.
            initForTimeoutMode((timeOutDate.getTime() - new Date().getTime()) / 1000);
            appSessionManager.setPhoneConnectActive(false);
            // Clearing the error after the end time has been copied means a recreated fragment
            // finds no timeout and shows no countdown.
            appSessionManager.setTimeoutError(null);

            isTimerStarted = true;
        }

        return viewRoot;
    }

    void initForTimeoutMode(long remainingSeconds) {

        if (isTimerStarted) {
            return;
        }

        // Ticks every 1000 ms, and the text is refreshed on each tick.
        timeoutCountDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Each unit subtracts the larger units already shown: 3,725,000 ms gives 1 hour,
                // 62 − 60 = 2 minutes, 3725 − 3720 = 5 seconds, so "01:02:05".
                String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );

                // textViewTimeout is assigned in onCreateView before the timer can start.
                textViewTimeout.setText(time);
            }

            @Override
            public void onFinish() {

                // The fragment may already be detached when the timer ends, and getActivity then
                // returns null.
                Activity activity = getActivity();

                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        };

        timeoutCountDownTimer.start();

    }

    @Override
    public void onDestroy() {

        // The timer is null when timeout mode was off or no end date existed.
        if (timeoutCountDownTimer != null) {
            timeoutCountDownTimer.cancel();
        }

        super.onDestroy();
    }
}
