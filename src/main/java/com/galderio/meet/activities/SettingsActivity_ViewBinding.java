/*
 * Fills the view fields of SettingsActivity from its inflated layout. Each statement passes one
 * resource id, a label naming the target field and the field's expected class, then stores the
 * returned view in that field. The activity's fields are usable only once this constructor has
 * run. Many ids here are the same ones SettingsLiteActivity's binding uses for its fields.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread, with source holding the settings layout. The target's fields are
     * assigned directly, so none of them can be private.
     */
    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        target.imageViewTickFemale = Utils.d(source, 2131362541, "field 'imageViewTickFemale'", ImageView.class);
        target.imageviewTickMale = Utils.d(source, 2131362542, "field 'imageviewTickMale'", ImageView.class);
        target.imageViewTickBoth = Utils.d(source, 2131362540, "field 'imageViewTickBoth'", ImageView.class);
        target.editTextBio = Utils.d(source, 2131362236, "field 'editTextBio'", EditText.class);
        target.textViewBioRemaining = Utils.d(source, 2131363182, "field 'textViewBioRemaining'", TextView.class);
        target.editTextWorkTitle = Utils.d(source, 2131362247, "field 'editTextWorkTitle'", EditText.class);
        target.editTextWorkCompany = Utils.d(source, 2131362246, "field 'editTextWorkCompany'", EditText.class);
        target.editTextEducation = Utils.d(source, 2131362240, "field 'editTextEducation'", EditText.class);
        target.profilePictureImageView = Utils.d(source, 2131362875, "field 'profilePictureImageView'", ImageView.class);
        target.profilePlaceholderImageView = Utils.d(source, 2131362876, "field 'profilePlaceholderImageView'", ImageView.class);
        target.buttonLogout = Utils.d(source, 2131362032, "field 'buttonLogout'", Button.class);
        // The female, male and both rows pair with the three tick images bound at the top.
        target.constraintLayoutFemale = Utils.d(source, 2131362143, "field 'constraintLayoutFemale'", ConstraintLayout.class);
        target.constraintLayoutMale = Utils.d(source, 2131362149, "field 'constraintLayoutMale'", ConstraintLayout.class);
        target.constraintLayoutBoth = Utils.d(source, 2131362136, "field 'constraintLayoutBoth'", ConstraintLayout.class);
        target.constraintLayoutPrivacy = Utils.d(source, 2131362152, "field 'constraintLayoutPrivacy'", ConstraintLayout.class);
        target.constraintLayoutTermsOfUsage = Utils.d(source, 2131362166, "field 'constraintLayoutTermsOfUsage'", ConstraintLayout.class);
        target.constraintLayoutHelpAndSupport = Utils.d(source, 2131362145, "field 'constraintLayoutHelpAndSupport'", ConstraintLayout.class);
        // The profile picture container is a CardView, unlike the ConstraintLayout rows around it.
        target.profilePictureContainer = Utils.d(source, 2131362874, "field 'profilePictureContainer'", CardView.class);
        target.buttonRestore = Utils.d(source, 2131362050, "field 'buttonRestore'", Button.class);
        target.constraintLayoutSubscription = Utils.d(source, 2131362164, "field 'constraintLayoutSubscription'", ConstraintLayout.class);
    }

    /**
     * Has no body, so the views stay referenced by the target after unbinding.
     */
    @Override
    public void unbind() {
    }
}
