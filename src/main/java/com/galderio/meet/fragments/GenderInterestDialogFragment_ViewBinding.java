/*
 * Fills the seven view fields of a GenderInterestDialogFragment from a given source view, using
 * one Utils.d call per field. Each call receives the field's layout id, a text naming the field
 * and the view class it expects. All the work happens once, in the constructor, which is marked to
 * run on the UI thread.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class GenderInterestDialogFragment_ViewBinding implements Unbinder {

    @UiThread
    public GenderInterestDialogFragment_ViewBinding(GenderInterestDialogFragment target, View source) {
        // Each id here must match the @BindView id of the same field in the fragment, or the two
        // classes disagree on which view fills it.
        target.imageviewTickFemale = Utils.d(source, R.id.imageview_tick_female, "field 'imageviewTickFemale'", ImageView.class);
        target.imageviewTickMale = Utils.d(source, R.id.imageview_tick_male, "field 'imageviewTickMale'", ImageView.class);
        target.imageviewTickBoth = Utils.d(source, R.id.imageview_tick_both, "field 'imageviewTickBoth'", ImageView.class);
        target.constraintLayoutFemale = Utils.d(source, R.id.constraintlayout_female, "field 'constraintLayoutFemale'", ConstraintLayout.class);
        target.constraintLayoutMale = Utils.d(source, R.id.constraintlayout_male, "field 'constraintLayoutMale'", ConstraintLayout.class);
        target.constraintLayoutBoth = Utils.d(source, R.id.constraintlayout_both, "field 'constraintLayoutBoth'", ConstraintLayout.class);
        target.buttonOk = Utils.d(source, R.id.button_ok, "field 'buttonOk'", Button.class);
    }

    /**
     * The body is empty, so the target's fields keep their assigned views after unbind.
     */
    @Override
    public void unbind() {
    }
}
