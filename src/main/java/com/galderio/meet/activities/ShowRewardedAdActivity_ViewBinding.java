/*
 * Assigns the four views ShowRewardedAdActivity uses into its fields when ButterKnife binds the
 * activity. The ids match the activity's @BindView annotations, and the progress bar's id comes
 * from the imported R class.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class ShowRewardedAdActivity_ViewBinding implements Unbinder {
    @UiThread
    public ShowRewardedAdActivity_ViewBinding(ShowRewardedAdActivity target, View source) {
        target.progressBar = Utils.d(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.mainContent = Utils.d(source, 2131362746, "field 'mainContent'", ConstraintLayout.class);
        target.buttonGetFreeCoins = Utils.d(source, 2131362025, "field 'buttonGetFreeCoins'", Button.class);
        target.textViewSkip = Utils.d(source, 2131363296, "field 'textViewSkip'", TextView.class);
    }

    /**
     * Has no body, so the views stay in the activity's fields.
     */
    @Override
    public void unbind() {
    }
}
