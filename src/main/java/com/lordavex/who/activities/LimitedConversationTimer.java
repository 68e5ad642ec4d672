/*
 * Counts down a popular user's limited conversation. Every tick posts the remaining whole seconds
 * into the banner. On finish it cancels the activity's limitedConversationCountDownTimer and posts
 * the end sequence: an open gift sheet is closed, screen buttons are re-enabled and the banner
 * slides left, after which LimitedConversationAnimationListener hides it.
 */
package com.lordavex.who.activities;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lordavex.who.R;

class LimitedConversationTimer extends CountDownTimer {

    final VideoChatActivity activity;

    LimitedConversationTimer(final VideoChatActivity activity, final long millisInFuture,
                             final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    private void endLimitedConversation() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (activity.giftSelectionBottomSheet != null && activity.giftSelectionBottomSheet.isAdded()) {
            activity.setScreenButtonsStatus(true);

            activity.giftSelectionBottomSheet.dismissAllowingStateLoss();
        }

        final Animation animation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_left);

        activity.binding.linearlayoutPopularLimitedConversation.startAnimation(animation);
        animation.setAnimationListener(new LimitedConversationAnimationListener(this));
    }

    private void updateRemainingTime(final long millisUntilFinished) {
        // The millis are cast and then divided, truncating; for example, 12345 ms left shows 12.
        final String timerString = String.format(activity.getString(R.string.popular_limited_conversation_remaining_time), ((int) millisUntilFinished) / 1000);
        activity.binding.textviewPopularLimitedConversationRemainingTime.setText(timerString);
    }

    @Override
    public void onFinish() {
        // Cancels whichever timer the activity currently holds in
        // limitedConversationCountDownTimer.
        activity.limitedConversationCountDownTimer.cancel();

        activity.runOnUiThread(this::endLimitedConversation);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        if (activity.isDestroyed()) {
            return;
        }

        activity.runOnUiThread(() -> updateRemainingTime(millisUntilFinished));
    }
}
