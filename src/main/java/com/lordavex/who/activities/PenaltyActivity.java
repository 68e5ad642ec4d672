/*
 * Shows the account restriction stored on AppSessionManager and consumes it. A ban shows a static
 * message. Any other penalty shows its details with a live countdown to its end date, and the
 * screen closes when the countdown finishes. onCreate clears the stored restriction, so each one
 * is shown once; onDestroy stops the timer.
 */
package com.lordavex.who.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@AndroidEntryPoint
public class PenaltyActivity extends Hilt_PenaltyActivity {

    @Inject
    AppSessionManager appSessionManager;

    private APIRestrictionError penalty;
    private CountDownTimer countDownTimer;

    @BindView(R.id.textview_first_textview)
    TextView textviewFirstTime;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.textview_time)
    TextView textviewTime;
    @BindView(R.id.textview_report_count)
    TextView textviewReportCount;
    @BindView(R.id.textview_report_reason)
    TextView textviewReportReason;
    @BindView(R.id.textview_personal)
    TextView textViewPersonal;
    @BindView(R.id.textview_infinite)
    TextView textviewInfinite;
    @BindView(R.id.linearlayout_banned)
    LinearLayout linearlayoutBanned;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;

    private void updatePenalty() {
        // A ban shows only the banned layout with its message and starts no countdown.
        if (penalty.getRestrictionType() == APIError.BANNED) {
            nestedScrollView.setVisibility(View.GONE);
            linearlayoutBanned.setVisibility(View.VISIBLE);

            textviewInfinite.setText(penalty.getPersonalText());
        } else {
            textviewTitle.setText(penalty.getTitle());
            textViewPersonal.setText(penalty.getPersonalText());
            textviewReportCount.setText(String.valueOf(penalty.getReportCount()));
            textviewReportReason.setText(penalty.getReportReason());
            textviewFirstTime.setText(penalty.getStrikeText());

            // Remaining whole seconds until the end date, truncated by integer division; an end
            // date in the past gives zero or a negative value.
            long seconds = (penalty.getTimeoutEnd().getTime() - new Date().getTime()) / 1000;
            startCountdown(seconds);
        }
    }

    void startCountdown(final long seconds) {
        // Ticks once per second for the remaining time.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as HH:MM:SS with hours not capped at 24. For example,
                // 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
                // shown as 01:02:05.
                String hms = String.format(Locale.getDefault(),
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );

                textviewTime.setText(hms);
            }

            @Override
            public void onFinish() {
                // The penalty screen closes once the countdown reaches zero.
                if (!isDestroyed()) {
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_penalty);
        ButterKnife.bind(this);

        penalty = appSessionManager.getRestrictionError();
        if (penalty == null) {
            finish();
        } else {
            updatePenalty();
        }

        // The stored penalty is consumed here, so showing this screen again without a new penalty
        // finishes at once.
        appSessionManager.setRestrictionError(null);
    }

    @Override
    public void onDestroy() {
        // Stops ticks and the finishing callback after destruction; the timer is null for bans or
        // a missing penalty.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
