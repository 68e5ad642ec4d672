/*
 * Hides the limited-conversation banner once its slide-left animation ends, unless the activity
 * was destroyed in the meantime. LimitedConversationTimer attaches it when the conversation ends,
 * and it reaches the activity through that timer.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.view.animation.Animation;

class LimitedConversationAnimationListener implements Animation.AnimationListener {

    final LimitedConversationTimer timer;

    LimitedConversationAnimationListener(final LimitedConversationTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        if (timer.activity.isDestroyed()) {
            return;
        }

        timer.activity.binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }
}
