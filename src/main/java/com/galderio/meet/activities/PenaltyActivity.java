/*
 * Shows the account penalty stored by AppUtils and consumes it. A ban shows a static message. Any
 * other penalty shows its details with a live countdown to its end date, and the screen closes
 * when the countdown finishes. onCreate clears the pending flag and the stored penalty, so each
 * one is shown once; onDestroy stops the timer.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.data.PenaltyInfo;
import com.galderio.meet.utilities.AppUtils;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PenaltyActivity extends Activity {

    private PenaltyInfo penalty;
    private CountDownTimer countDownTimer;

    @BindView(R.id.textviewFirstTime)
    TextView textviewFirstTime;
    @BindView(R.id.textviewTitle)
    TextView textviewTitle;
    @BindView(R.id.textviewTime)
    TextView textviewTime;
    @BindView(R.id.textviewReportCount)
    TextView textviewReportCount;
    @BindView(R.id.textviewReportReason)
    TextView textviewReportReason;
    @BindView(R.id.textViewPersonal)
    TextView textViewPersonal;
    @BindView(R.id.textviewInfinite)
    TextView textviewInfinite;
    @BindView(R.id.linearlayoutBanned)
    LinearLayout linearlayoutBanned;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private void updatePenalty() {
        // A ban shows only the banned layout with its message and starts no countdown.
        if (penalty.getType() == PenaltyInfo.TYPE_BANNED) {
            nestedScrollView.setVisibility(View.GONE);
            linearlayoutBanned.setVisibility(View.VISIBLE);

            textviewInfinite.setText(penalty.getMessage());
        } else {
            textviewTitle.setText(penalty.getTitle());
            textViewPersonal.setText(penalty.getMessage());
            textviewReportCount.setText(String.valueOf(penalty.getReportCount()));
            textviewReportReason.setText(penalty.getReportReason());
            textviewFirstTime.setText(penalty.getFirstTimeText());

            // Remaining whole seconds until the end date, truncated by integer division; an end
            // date in the past gives zero or a negative value.
            long seconds = (penalty.getEndDate().getTime() - new Date().getTime()) / 1000;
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
        // Cleared first so the launch-pending flag is reset even when no penalty is found.
        AppUtils.penaltyLaunchPending = false;

        penalty = AppUtils.pendingPenalty;
        if (penalty == null) {
            finish();
        } else {
            updatePenalty();
        }

        // The stored penalty is consumed here, so showing this screen again without a new penalty
        // finishes at once.
        AppUtils.pendingPenalty = null;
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
