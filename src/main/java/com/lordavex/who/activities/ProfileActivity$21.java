/*
 * Receives the result of uploading a video to the own profile. On success it puts the uploaded
 * media at the front of the stories list. After a one-second delay it saves that list through the
 * repository, with ProfileActivity$21$1 handling the reply, and it deletes the local thumbnail and
 * video files. On error it records the compression failure, shows a message and closes the
 * activity. In both cases the analytics event is logged before checking whether the activity is
 * still alive.
 */
package com.lordavex.who.activities;

import android.os.Handler;

import com.lordavex.who.R;
import com.lordavex.who.analytics.AppEvent;
import com.lordavex.who.analytics.FailureReason;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.utilities.Utilities;

import java.util.ArrayList;

class ProfileActivity$21 implements API.UploadMediaOwnProfileListener {
  final ProfileActivity profileActivity;
  /**
   * Local files for the upload. Both are deleted after a successful upload and are passed to
   * setCompressFailure on error.
   */
  final String thumbnailPath;
  final String videoPath;

  ProfileActivity$21(ProfileActivity activity, String thumbnailPath, String videoPath) {
    this.profileActivity = activity;
    this.thumbnailPath = thumbnailPath;
    this.videoPath = videoPath;
  }

  @Override
  public void onError(APIError apiError) {
    // Logged before the destroyed check, so the failure is recorded even when the activity is
    // gone. apiError is dereferenced here, so it must be non-null.
    this.profileActivity.eventManager.logFailureEvent(AppEvent.UPLOAD_VIDEO, FailureReason.API_ERROR, apiError.getErrorMessage());
    if (this.profileActivity.isDestroyed())
      return; 
    this.profileActivity.setCompressFailure(null, this.thumbnailPath, this.videoPath);
    if (!Utilities.isNullOrEmpty(apiError.getErrorMessage())) {
      Utilities.showToast(this.profileActivity, apiError.getErrorMessage(), 0);
    } else {
      Utilities.showToastResource(this.profileActivity, R.string.error_warning, 0);
    } 
    this.profileActivity.finish();
  }

  @Override
  public void onSuccess(String uploadedMedia) {
    this.profileActivity.eventManager.logSuccessEvent(AppEvent.UPLOAD_VIDEO);
    if (this.profileActivity.isDestroyed())
      return; 
    if (this.profileActivity.storiesRecyclerViewAdapter != null) {
      // The uploaded media string is inserted at index 0, newest first, and the adapter is
      // refreshed. This same list object is what the delayed save sends.
      ArrayList<String> arrayList = this.profileActivity.storiesRecyclerViewAdapter.getStoryList();
      arrayList.add(0, uploadedMedia);
      // new Handler() uses the calling thread's Looper, so onSuccess must run on a thread that has
      // one. The save runs 1000 ms later, and only when the stories adapter exists.
      this.profileActivity.storiesRecyclerViewAdapter.refreshStories();
      (new Handler())
        .postDelayed(() -> saveProfileMediaOnUiThread(arrayList), 1000L);
    } 
    // File deletion runs at once, before the delayed save, whether or not the adapter existed.
    if (this.thumbnailPath != null && !Utilities.isNullOrEmpty(this.thumbnailPath))
      if (Utilities.deleteFileSafely(this.profileActivity, this.thumbnailPath)) {
        Utilities.logDebugMessage(this.profileActivity.TAG, "thumbnail image file deleted : " + this.thumbnailPath);
      } else {
        Utilities.logDebugMessage(this.profileActivity.TAG, "thumbnail image file did not delete : " + this.thumbnailPath);
      }  
    if (!Utilities.isNullOrEmpty(this.videoPath))
      if (Utilities.deleteFileSafely(this.profileActivity, this.videoPath)) {
        Utilities.logDebugMessage(this.profileActivity.TAG, "destination video file deleted : " + this.videoPath);
      } else {
        Utilities.logDebugMessage(this.profileActivity.TAG, "destination video file did not delete : " + this.videoPath);
      }  
  }

  /**
   * Sends the whole list as the profile's media, with ProfileActivity$21$1 handling the reply.
   */
  private void saveProfileMedia(final ArrayList list) {
    profileActivity.repository.updateProfileMedia(profileActivity.userProfile, null, list, new ProfileActivity$21$1(this));
  }

  /**
   * Hops to the main thread with runOnUiThread, so the repository call always starts there
   * regardless of which Looper ran the delayed task.
   */
  private void saveProfileMediaOnUiThread(final ArrayList list) {
    profileActivity.runOnUiThread(() -> saveProfileMedia(list));
  }
}
