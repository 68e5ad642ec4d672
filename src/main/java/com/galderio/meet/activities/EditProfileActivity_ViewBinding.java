/*
 * Connects the inflated views of EditProfileActivity to its @BindView fields. The constructor
 * assigns each field from Utils.d, passing the root view, the resource id, a text naming the field
 * and the view class expected. Ids and classes here must match the annotations in
 * EditProfileActivity, so a field added or retyped there needs a matching line here.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        // Runs through ButterKnife.bind in onCreate, after setContentView, so the lookups see the
        // inflated activity_edit_profile layout.
        target.editTextBio = Utils.d(source, R.id.editTextBio, "field 'editTextBio'", EditText.class);
        target.textViewBioRemaining = Utils.d(source, R.id.textViewBioRemaining, "field 'textViewBioRemaining'", TextView.class);
        target.editTextName = Utils.d(source, R.id.editTextName, "field 'editTextName'", EditText.class);
        target.editTextWorkTitle = Utils.d(source, R.id.editTextWorkTitle, "field 'editTextWorkTitle'", EditText.class);
        target.editTextWorkCompany = Utils.d(source, R.id.editTextWorkCompany, "field 'editTextWorkCompany'", EditText.class);
        target.editTextEducation = Utils.d(source, R.id.editTextEducation, "field 'editTextEducation'", EditText.class);
        target.editTextBirthday = Utils.d(source, R.id.editTextBirthday, "field 'editTextBirthday'", EditText.class);
        target.editTextCopyID = Utils.d(source, R.id.editTextCopyID, "field 'editTextCopyID'", EditText.class);
        target.profilePictureImageView = Utils.d(source, R.id.profilePictureImageView, "field 'profilePictureImageView'", ImageView.class);
        target.textViewCopyID = Utils.d(source, R.id.textViewCopyID, "field 'textViewCopyID'", TextView.class);
        target.profilePictureContainer = Utils.d(source, R.id.profilePictureContainer, "field 'profilePictureContainer'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
