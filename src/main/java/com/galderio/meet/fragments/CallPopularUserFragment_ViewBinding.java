/*
 * Assigns CallPopularUserFragment's seven bound views from the inflated layout when
 * ButterKnife.bind runs on that fragment. The fields are package-private, so this class in the
 * same package writes them directly. The fragment's setClickListeners and onViewCreated rely on
 * every field being non-null after this constructor returns. unbind releases nothing, so the
 * fragment keeps these references.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class CallPopularUserFragment_ViewBinding implements Unbinder {
    @UiThread
    public CallPopularUserFragment_ViewBinding(CallPopularUserFragment target, View source) {
        // Throws IllegalStateException, naming the field, if the layout lacks this id or the view
        // is not a TextView.
        target.textViewPopularUserCoinDesc = Utils.findRequiredViewAsType(source, R.id.textViewPopularUserCoinDesc, "field 'textViewPopularUserCoinDesc'", TextView.class);
        target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'imageViewProfile'", ImageView.class);
        target.textviewMyCoinAmount = Utils.findRequiredViewAsType(source, R.id.textviewMyCoinAmount, "field 'textviewMyCoinAmount'", TextView.class);
        target.textviewPopularUser = Utils.findRequiredViewAsType(source, R.id.textviewPopularUser, "field 'textviewPopularUser'", TextView.class);
        // The badge must be a CardView, because onViewCreated toggles its visibility from the app
        // config.
        target.popularUserBadgeContainer = Utils.findRequiredViewAsType(source, R.id.popularUserBadgeContainer, "field 'popularUserBadgeContainer'", CardView.class);
        // Both buttons are required, because setClickListeners uses them right after binding.
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
