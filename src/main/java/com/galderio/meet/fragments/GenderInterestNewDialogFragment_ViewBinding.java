/*
 * Fills the thirteen view fields of a GenderInterestNewDialogFragment from a given source view,
 * using one Utils.d call per field. Each call receives the field's layout id, a text naming the
 * field and the view class it expects. All the work happens in the constructor, which is marked to
 * run on the UI thread.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class GenderInterestNewDialogFragment_ViewBinding implements Unbinder {

    @UiThread
    public GenderInterestNewDialogFragment_ViewBinding(GenderInterestNewDialogFragment target, View source) {
        target.imageviewTickFemale = Utils.d(source, R.id.imageview_tick_female, "field 'imageviewTickFemale'", ImageView.class);
        target.imageviewTickMale = Utils.d(source, R.id.imageview_tick_male, "field 'imageviewTickMale'", ImageView.class);
        target.imageviewTickBoth = Utils.d(source, R.id.imageview_tick_both, "field 'imageviewTickBoth'", ImageView.class);
        // The assignment order differs from the fragment's declaration order. Each assignment
        // stands alone, so the order has no effect.
        target.textViewMyCoin = Utils.d(source, R.id.textview_mycoin, "field 'textViewMyCoin'", TextView.class);
        target.textViewMaleCost = Utils.d(source, R.id.textview_male_cost, "field 'textViewMaleCost'", TextView.class);
        target.textViewFemaleCost = Utils.d(source, R.id.textview_female_cost, "field 'textViewFemaleCost'", TextView.class);
        // The fragment attaches its click listener to this coin row, so the id must match the
        // fragment's @BindView id for linearLayoutMyCoin.
        target.linearLayoutMyCoin = Utils.d(source, R.id.linearlayout_mycoin, "field 'linearLayoutMyCoin'", LinearLayout.class);
        target.linearLayoutFemaleCost = Utils.d(source, R.id.linearlayout_female_cost, "field 'linearLayoutFemaleCost'", LinearLayout.class);
        target.linearLayoutMaleCost = Utils.d(source, R.id.linearlayout_male_cost, "field 'linearLayoutMaleCost'", LinearLayout.class);
        // The fragment identifies clicked rows by comparing them with these three fields, so each
        // must hold the view with the matching id.
        target.constraintLayoutFemale = Utils.d(source, R.id.constraintlayout_female, "field 'constraintLayoutFemale'", ConstraintLayout.class);
        target.constraintLayoutMale = Utils.d(source, R.id.constraintlayout_male, "field 'constraintLayoutMale'", ConstraintLayout.class);
        target.constraintLayoutBoth = Utils.d(source, R.id.constraintlayout_both, "field 'constraintLayoutBoth'", ConstraintLayout.class);
        target.buttonOk = Utils.d(source, R.id.button_ok, "field 'buttonOk'", Button.class);
    }

    /**
     * The body is empty, so all thirteen fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
