/*
 * Assigns LanguageSelectActivity's three bound view fields from the source view by resource id,
 * through ButterKnife's findRequiredViewAsType, which throws when a view is missing or has the
 * wrong type.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class LanguageSelectActivity_ViewBinding implements Unbinder {
    @UiThread
    public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
        target.linearLayoutSignUpProgress = Utils.findRequiredViewAsType(source, R.id.linear_layout_sign_up_progress, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
        target.recyclerViewRegions = Utils.findRequiredViewAsType(source, R.id.recycler_view_regions, "field 'recyclerViewRegions'", RecyclerView.class);
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
    }

    /**
     * Nothing is released or cleared here, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
