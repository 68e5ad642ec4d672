/*
 * Handles the reply to saving the own profile's media list after a video upload. On error it shows
 * the server message or a generic warning and closes ProfileActivity. On success it saves the
 * profile, then picks one of three outcomes based on the first media item's status and whether
 * back was already pressed. All state lives on the enclosing activity, reached through
 * parent.profileActivity.
 */
package com.lordavex.who.activities;

import androidx.fragment.app.FragmentTransaction;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIUserMedia;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.fragments.ProfileMediaUploadSuccessfulDialogFragment;
import com.lordavex.who.utilities.Utilities;

/**
 * Created by ProfileActivity$21.saveProfileMedia and passed to updateProfileMedia as the reply
 * callback.
 */
class ProfileActivity$21$1 implements API.UpdateProfileListener {
  final ProfileActivity$21 parent;

  ProfileActivity$21$1(ProfileActivity$21 parent) {
    this.parent = parent;
  }

  /**
   * Runs when the success dialog reports that it closed. dismissAllowingStateLoss avoids an
   * IllegalStateException after state was saved. The activity finishes only if back had been
   * pressed.
   */
  private void dismissDialogAndFinish() {
    this.parent.profileActivity.profileMediaUploadSuccessfulDialogFragment.dismissAllowingStateLoss();
    if (this.parent.profileActivity.isBackPressed) {
      this.parent.profileActivity.finish();
    }
  }

  @Override
  public void onError(final APIError apiError) {
    // The reply can arrive after the activity was destroyed, and in that case nothing is touched.
    if (this.parent.profileActivity.isDestroyed()) {
      return;
    } 
    if (apiError != null && !Utilities.isNullOrEmpty(apiError.getErrorMessage())) {
      Utilities.showToast(this.parent.profileActivity, apiError.getErrorMessage(), 0);
    } else {
      Utilities.showToastResource(this.parent.profileActivity, R.string.error_warning, 0);
    }
    // Finishes on every error, whether or not back was pressed.
    this.parent.profileActivity.finish();
  }

  @Override
  public void onProfileUpdated(final APIUserProfile apiUserProfile, final String s) {
    if (this.parent.profileActivity.isDestroyed()) {
      return;
    } 
    if (this.parent.profileActivity.storiesRecyclerViewAdapter != null) {
      this.parent.profileActivity.storiesRecyclerViewAdapter.setUploadCompleted(true);
    }
    // Persisted before any branch, so the stored profile is updated even when the activity
    // finishes right after.
    Utilities.saveUserProfile(this.parent.profileActivity, apiUserProfile);
    // The dialog path is taken only when the first media item has status 1. A null or empty list,
    // or any other status, falls through to the later branches.
    if (apiUserProfile.getMediaList() != null && apiUserProfile.getMediaList().size() > 0 && ((APIUserMedia) apiUserProfile.getMediaList().get(0)).status == 1) {
      Utilities.dismissProgressDialog();
      this.parent.profileActivity.userProfile = apiUserProfile;
      this.parent.profileActivity.initOwnUserInfo();
      // A dialog that is already attached is kept, so repeated replies do not stack dialogs.
      if (this.parent.profileActivity.profileMediaUploadSuccessfulDialogFragment == null || !this.parent.profileActivity.profileMediaUploadSuccessfulDialogFragment.isAdded()) {
        this.parent.profileActivity.profileMediaUploadSuccessfulDialogFragment = ProfileMediaUploadSuccessfulDialogFragment.newInstance(false);
        this.parent.profileActivity.profileMediaUploadSuccessfulDialogFragment.setDialogFragmentClosedListener(() -> this.dismissDialogAndFinish());
        final FragmentTransaction beginTransaction = this.parent.profileActivity.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(this.parent.profileActivity.profileMediaUploadSuccessfulDialogFragment, "profileMediaUploadSuccessfulDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState, at the
        // cost of losing it if that state is later restored.
        beginTransaction.commitAllowingStateLoss();
      }
    }
    else if (this.parent.profileActivity.isBackPressed && (this.parent.profileActivity.photosRecyclerViewAdapter == null || this.parent.profileActivity.photosRecyclerViewAdapter.uploadFinished)) {
      // Reached when back was pressed and no photo upload is pending, meaning the adapter is
      // absent or uploadFinished is true.
      Utilities.dismissProgressDialog();
      this.parent.profileActivity.finish();
    }
    else {
      // In every other case the activity stays open with refreshed info. The progress dialog is
      // not dismissed on this path.
      this.parent.profileActivity.userProfile = apiUserProfile;
      this.parent.profileActivity.initOwnUserInfo();
    }
    // Runs after every branch, including after finish() was called.
    if (!Utilities.isNullOrEmpty(s)) {
      Utilities.showToast(this.parent.profileActivity, s, 0);
    }
  }
}
