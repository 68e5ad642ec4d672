/*
 * Assigns BuyCoinDialogFragment's five bound views from the inflated layout when ButterKnife.bind
 * runs on that fragment. The fields are package-private, so this class in the same package can set
 * them directly. unbind releases nothing, so the fragment keeps these references.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class BuyCoinDialogFragment_ViewBinding implements Unbinder {
    @UiThread
    public BuyCoinDialogFragment_ViewBinding(BuyCoinDialogFragment target, View source) {
        // findRequiredViewAsType finds the view by id and casts it; a missing id or a wrong view
        // type throws IllegalStateException, with the quoted field name in the message.
        target.imageViewBuyCoin = Utils.findRequiredViewAsType(source, R.id.imageViewBuyCoin, "field 'imageViewBuyCoin'", ImageView.class);
        target.textViewBuyCoinTitle = Utils.findRequiredViewAsType(source, R.id.textViewBuyCoinTitle, "field 'textViewBuyCoinTitle'", TextView.class);
        target.textViewBuyCoinDesc = Utils.findRequiredViewAsType(source, R.id.textViewBuyCoinDesc, "field 'textViewBuyCoinDesc'", TextView.class);
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
        // Both buttons must exist in the layout, because setClickListeners uses them right after
        // binding.
        target.buttonBuyCoin = Utils.findRequiredViewAsType(source, R.id.buttonBuyCoin, "field 'buttonBuyCoin'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
