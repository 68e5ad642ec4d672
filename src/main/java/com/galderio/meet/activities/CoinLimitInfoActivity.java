/*
 * Explains a match limit in one of two modes chosen by the "mode" extra. Mode 0 shows the premium
 * daily count and counts down to the "timeout" date; mode 1 shows the current and the premium
 * daily match counts. Without that extra the screen finishes at once, and any other mode value
 * shows neither panel. Close finishes the screen, and onDestroy cancels the countdown.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.utilities.AppUtils;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CoinLimitInfoActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.currentMatchCountTextview)
    TextView currentMatchCountTextview;
    @BindView(R.id.dailyMatchCountPremiumTextview)
    TextView dailyMatchCountPremiumTextview;
    @BindView(R.id.leftMatchCountTextview)
    TextView leftMatchCountTextview;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.linearLayoutCallInfo)
    LinearLayout linearLayoutCallInfo;
    @BindView(R.id.linearLayoutTimeout)
    LinearLayout linearLayoutTimeout;
    @BindView(R.id.closeButton)
    AppCompatImageButton closeButton;
    @BindView(R.id.textviewTime)
    TextView textviewTime;
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    private void setupListeners() {
        buttonContinue.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void showMode(int mode) {
        if (mode == 0) {
            // Bundle.getInt returns 0 when the key is absent.
            leftMatchCountTextview.setText(String.format(getString(R.string.waiting_coin_timeout_info), getIntent().getExtras().getInt("daily_match_count_premium")));

            // Mode 0 requires the "timeout" extra to hold a Date.
            Date timeoutDate = (Date) getIntent().getExtras().getSerializable("timeout");
            // Remaining whole seconds, truncated: a timeout 90,500 ms ahead gives 90, and a past
            // timeout gives a negative value.
            long timeoutSeconds = (timeoutDate.getTime() - new Date().getTime()) / 1000;
            startCountdown(timeoutSeconds);
            linearLayoutTimeout.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            currentMatchCountTextview.setText(String.format(getString(R.string.current_match_count_text), getIntent().getExtras().getInt("current_match_count_coin_info")));
            dailyMatchCountPremiumTextview.setText(String.format(getString(R.string.daily_match_count_coin_info_text), getIntent().getExtras().getInt("daily_match_count_premium")));

            linearLayoutCallInfo.setVisibility(View.VISIBLE);
        }
    }

    void onContinueClick() {
    }

    void onCloseClick() {
        finish();
    }

    void startCountdown(long timeoutSeconds) {
        // Ticks once a second until the time runs out; a zero or negative length goes straight to
        // onFinish.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time by subtracting the whole larger units: 3,725,000 ms
                // gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as 01:02:05. Hours do
                // not wrap, so 100 h prints as 100.
                String hmsStr = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                textviewTime.setText(hmsStr);
            }

            public void onFinish() {
                // Skips the view update once the activity is destroyed.
                if (isDestroyed()) {
                    return;
                }
                textviewTime.setText("00:00:00");
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // Routes each click by comparing the view with the bound buttons.
        if (view == buttonContinue) {
            onContinueClick();
        } else if (view == closeButton) {
            onCloseClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setLightStatusBar(getWindow().getDecorView(),false);

        setContentView(R.layout.activity_coin_limit_info);
        ButterKnife.bind(this);

        // Listeners are attached before the mode check, even when the screen then finishes.
        setupListeners();
        if (getIntent() != null && getIntent().hasExtra("mode")) {
            int mode = getIntent().getExtras().getInt("mode");
            showMode(mode);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }
}
