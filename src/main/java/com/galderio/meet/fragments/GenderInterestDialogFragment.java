/*
 * Holds the views of a gender interest dialog: three option rows (female, male, both), each with a
 * tick image, and an OK button. GenderInterestDialogFragment_ViewBinding assigns all of these
 * fields.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.galderio.meet.R;

public class GenderInterestDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * The fields are package-private so the binding class, which is in the same package, can
     * assign them directly.
     */
    @BindView(R.id.imageview_tick_female)
    ImageView imageviewTickFemale;
    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;
    @BindView(R.id.imageview_tick_both)
    ImageView imageviewTickBoth;
    @BindView(R.id.constraintlayout_female)
    ConstraintLayout constraintLayoutFemale;
    @BindView(R.id.constraintlayout_male)
    ConstraintLayout constraintLayoutMale;
    @BindView(R.id.constraintlayout_both)
    ConstraintLayout constraintLayoutBoth;
    @BindView(R.id.button_ok)
    Button buttonOk;

    @Override
    public void onClick(View v) {
    }
}
