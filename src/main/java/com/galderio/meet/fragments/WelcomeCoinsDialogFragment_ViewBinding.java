/*
 * Fills the four @BindView fields of WelcomeCoinsDialogFragment with views found by id in the
 * inflated layout. Each lookup throws if the id is absent or the view is not of the expected type,
 * so the fragment's layout must contain all four.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import com.galderio.meet.R;

public class WelcomeCoinsDialogFragment_ViewBinding implements Unbinder {
    @UiThread
    public WelcomeCoinsDialogFragment_ViewBinding(WelcomeCoinsDialogFragment target, View source) {
        target.imageViewFirstFrame = Utils.findRequiredViewAsType(source, R.id.imageViewFirstFrame, "field 'imageViewFirstFrame'", ImageView.class);
        target.textViewCoinAmount = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmount, "field 'textViewCoinAmount'", TextView.class);
        // The PlayerView is bound like the plain widgets, and preparePlayer relies on it being set
        // before it runs.
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerView, "field 'simpleExoPlayerView'", PlayerView.class);
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'buttonContinue'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
