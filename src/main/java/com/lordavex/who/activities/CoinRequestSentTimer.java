/*
 * Counts down the coin-request-sent notice started by CoinRequestTimer. Each tick rewrites the
 * description with the seconds left in bold; on finish it hides the notice text and shows the
 * progress bar. It reaches the activity through the owning CoinRequestTimer.
 */
package com.lordavex.who.activities;

import android.os.CountDownTimer;
import android.view.View;

import com.lordavex.who.R;
import com.lordavex.who.core.extension.SpannableModifiersKt;

class CoinRequestSentTimer extends CountDownTimer {

    final CoinRequestTimer timer;

    CoinRequestSentTimer(final CoinRequestTimer timer, final long millisInFuture,
                         final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timer = timer;
    }

    @Override
    public void onFinish() {
        timer.activity.binding.textviewCoinRequestSent.setVisibility(View.GONE);
        timer.activity.binding.textviewCoinRequestSentDesc.setVisibility(View.GONE);

        timer.activity.binding.progressbarCoinRequest.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        final String fullText = timer.activity.getString(R.string.coin_request_sent_desc);
        // The cast applies before the division, which truncates; for example, 4999 ms gives 4.
        final int seconds = (int) millisUntilFinished / 1000;
        final String formattedText = String.format(fullText, seconds);
        final String highlightSection = String.format(timer.activity.getString(R.string.multiple_seconds), seconds);
        // boldMatch bolds the formatted seconds phrase inside the description.
        final CharSequence spannedDesc = SpannableModifiersKt.boldMatch(formattedText, highlightSection);
        timer.activity.binding.textviewCoinRequestSentDesc.setText(spannedDesc);
    }
}
