/*
 * Fills the view fields of SettingsLiteActivity from its layout, one statement per field. Each
 * statement passes a resource id, a label naming the field and the field's expected class, then
 * stores the returned view. Several ids and field names match those in SettingsActivity's binding,
 * so both screens bind the same gender rows, tick images, logout, restore and legal entries.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsLiteActivity_ViewBinding implements Unbinder {
    @UiThread
    public SettingsLiteActivity_ViewBinding(SettingsLiteActivity target, View source) {
        target.imageViewTickFemale = Utils.d(source, 2131362541, "field 'imageViewTickFemale'", ImageView.class);
        target.imageviewTickMale = Utils.d(source, 2131362542, "field 'imageviewTickMale'", ImageView.class);
        target.imageViewTickBoth = Utils.d(source, 2131362540, "field 'imageViewTickBoth'", ImageView.class);
        target.buttonLogout = Utils.d(source, 2131362032, "field 'buttonLogout'", Button.class);
        // buttonHelpSupport receives a ConstraintLayout, with the same id and class that
        // SettingsActivity's binding stores in constraintLayoutHelpAndSupport.
        target.buttonHelpSupport = Utils.d(source, 2131362145, "field 'buttonHelpSupport'", ConstraintLayout.class);
        target.textViewContactUs = Utils.d(source, 2131363212, "field 'textViewContactUs'", TextView.class);
        target.constraintLayoutFemale = Utils.d(source, 2131362143, "field 'constraintLayoutFemale'", ConstraintLayout.class);
        target.constraintLayoutMale = Utils.d(source, 2131362149, "field 'constraintLayoutMale'", ConstraintLayout.class);
        target.constraintLayoutBoth = Utils.d(source, 2131362136, "field 'constraintLayoutBoth'", ConstraintLayout.class);
        target.constraintLayoutPrivacy = Utils.d(source, 2131362152, "field 'constraintLayoutPrivacy'", ConstraintLayout.class);
        target.constraintLayoutTermsOfUsage = Utils.d(source, 2131362166, "field 'constraintLayoutTermsOfUsage'", ConstraintLayout.class);
        // The contact, community guidelines and blocked-users entries appear in this binding but
        // not in the SettingsActivity one.
        target.constraintLayoutCommunityGuideLines = Utils.d(source, 2131362140, "field 'constraintLayoutCommunityGuideLines'", ConstraintLayout.class);
        target.buttonRestore = Utils.d(source, 2131362050, "field 'buttonRestore'", Button.class);
        target.constraintLayoutSubscription = Utils.d(source, 2131362164, "field 'constraintLayoutSubscription'", ConstraintLayout.class);
        target.constraintLayoutBlockedUsers = Utils.d(source, 2131362135, "field 'constraintLayoutBlockedUsers'", ConstraintLayout.class);
        // The id row and the copyable id field are bound last and exist only in this binding.
        target.linearLayoutId = Utils.d(source, 2131362675, "field 'linearLayoutId'", LinearLayout.class);
        target.editTextCopyID = Utils.d(source, 2131362238, "field 'editTextCopyID'", EditText.class);
    }

    /**
     * Has no body, so the bound views stay referenced after unbinding.
     */
    @Override
    public void unbind() {
    }
}
