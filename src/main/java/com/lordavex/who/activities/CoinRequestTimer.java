/*
 * Drives the coin-conversation countdown on VideoChatActivity. Each tick rewrites the banner's
 * seconds text. On finish it stops the limited-conversation timer and, on the UI thread, sends a
 * coin-earning request for the matched user. What follows depends on
 * callTypeSpecific.coinRequestTimeout: with none, the banner slides away and
 * CoinRequestAnimationListener shows the request panel; otherwise a CoinRequestSentTimer counts
 * the timeout down. Both of these reach the activity through this timer's activity field.
 */
package com.lordavex.who.activities;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.lordavex.who.R;

class CoinRequestTimer extends CountDownTimer {

    /**
     * Shared with CoinRequestAnimationListener and CoinRequestSentTimer, which hold this timer to
     * reach the activity.
     */
    final VideoChatActivity activity;

    CoinRequestTimer(final VideoChatActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.limitedConversationCountDownTimer.cancel();

        activity.runOnUiThread(this::startCoinRequestSentPhase);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Ticks that arrive after teardown or before call-type data exists are ignored.
        if (activity.isDestroyed() || activity.callTypeSpecific == null) {
            return;
        }

        // The seconds label is shown only when there is no coinRequestTimeout; otherwise the request-sent
        // branch owns the banner text.
        if (activity.callTypeSpecific.coinRequestTimeout == null) {
            final String fullText = activity.getString(R.string.coin_conversation_text);
            final int seconds = (int) millisUntilFinished / 1000;
            final String timerText = String.format(fullText, seconds);
            final String searchText = activity.getString(R.string.coin_conversation_part_text);
            // Colors and bolds the seconds value within the coin_conversation_part_text section of
            // the formatted text.
            final CharSequence spannedFullText = activity.makeSectionOfTextColoredAndBold(timerText, searchText,
                    String.valueOf(seconds));
            activity.binding.textviewCoinConversationText.setText(spannedFullText);
        }
    }

    /**
     * Posted from onFinish, so it rechecks whether the activity is finishing or destroyed before
     * touching the view model or views.
     */
    private void startCoinRequestSentPhase() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The request count is reset to zero before the coin-earning request is issued.
        activity.viewModel.setCoinEarningRequestCount(0);

        activity.viewModel.requestCoinEarningPublicCall(activity.foundUser.getUid(),
                activity.receivedMatchTime, activity.callStartTime, activity.askForMatchId, activity.foundChannelName);

        // An open gift sheet is closed with dismissAllowingStateLoss, which does not throw if
        // state was already saved, and the screen buttons are re-enabled.
        if (activity.giftSelectionBottomSheet != null && activity.giftSelectionBottomSheet.isAdded()) {
            activity.setScreenButtonsStatus(true);

            activity.giftSelectionBottomSheet.dismissAllowingStateLoss();
        }

        // With no coinRequestTimeout the banner slides left and the listener shows the request panel;
        // otherwise the banner slides back in showing a sent countdown.
        if (activity.callTypeSpecific != null && activity.callTypeSpecific.coinRequestTimeout == null) {
            final Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.slide_left);

            activity.binding.linearlayoutPopularLimitedConversation.startAnimation(animation);
            animation.setAnimationListener(new CoinRequestAnimationListener(this));
        } else if (activity.callTypeSpecific != null) {
            activity.binding.textviewCoinRequestSent.setVisibility(View.VISIBLE);
            activity.binding.textviewCoinRequestSentDesc.setVisibility(View.VISIBLE);

            activity.binding.linearlayoutPopularLimitedConversation.setVisibility(View.VISIBLE);
            activity.binding.linearlayoutPopularLimitedConversation.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.page_limited_conversation_background));
            activity.binding.linearlayoutPopularLimitedConversation.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.slide_right));

            // The timeout in seconds plus one; e.g. a timeout of 4 gives a 5000 ms countdown.
            final int coinCount = activity.callTypeSpecific.coinRequestTimeout + 1;
            // Kept on the activity and ticks once per second.
            activity.popularUserContinueConversationTimeoutTimer = new CoinRequestSentTimer(this,
                    (coinCount * 1000), 1000L).start();
        }
    }
}
