/*
 * Completes the coin-request phase once the limited-conversation banner finishes sliding left. It
 * hides the banner, shows the coin conversation request panel, highlights part of its title and
 * puts the matched user's name into its description. It reaches the activity and its binding
 * through the CoinRequestTimer that attached it.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.view.animation.Animation;

import com.lordavex.who.R;
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

class CoinRequestAnimationListener implements Animation.AnimationListener {

    /**
     * The timer that created this listener; its activity field is the only route to the views.
     */
    final CoinRequestTimer timer;

    CoinRequestAnimationListener(final CoinRequestTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The animation can end after teardown, so destroyed activities are left alone.
        if (timer.activity.isDestroyed()) {
            return;
        }

        timer.activity.binding.linearlayoutPopularLimitedConversation.setVisibility(View.GONE);
        timer.activity.binding.linearlayoutCoinConversationRequest.setVisibility(View.VISIBLE);

        final String highlightTitle = timer.activity.getString(R.string.coin_conversation_request_sent);
        // colorMatch colors the coin_conversation_part_text substring of the title with
        // flamingo_light.
        final CharSequence spannedHighlightTitle = SpannableModifiersKt.colorMatch(highlightTitle, timer.activity,
                timer.activity.getString(R.string.coin_conversation_part_text),
                R.color.flamingo_light);
        timer.activity.binding.textviewCoinConversationRequestTitle.setText(spannedHighlightTitle);

        // With no matched user, or a null or empty name, the format receives an empty string in
        // place of the name.
        if (timer.activity.foundUser == null || StringExtensionsKt.isNullOrEmpty(timer.activity.foundUser.getName())) {
            timer.activity.binding.textviewCoinConversationRequestDesc.setText(String.format(timer.activity.getString(R.string.coin_conversation_request_result),
                    ""));
        } else {
            timer.activity.binding.textviewCoinConversationRequestDesc.setText(String.format(timer.activity.getString(R.string.coin_conversation_request_result),
                    timer.activity.foundUser.getName()));
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }
}
