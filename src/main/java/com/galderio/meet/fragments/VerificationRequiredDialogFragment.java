/*
 * Shows a dialog telling the user that a verification step is needed. Its icon and texts come from
 * a VerificationInfo that the caller must set before the view is created; without one, the dialog
 * closes itself in onViewCreated. Pressing verify with the type "id_verification_required"
 * re-authenticates through ApiClient, stores the returned tokens in UserSession and may open a
 * chat with the support user. Any other type switches MainActivity's profile screen to a tab.
 * Every verify path ends by calling the dismiss listener, since the dialog does not close itself
 * there.
 */
package com.galderio.meet.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.VerificationInfo;
import com.galderio.meet.activities.MainActivity;
import com.galderio.meet.activities.MessageActivity;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

public class VerificationRequiredDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btnClose)
    ImageButton closeButton;

    @BindView(R.id.verifyButton)
    Button verifyButton;

    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    /**
     * Set only through setVerificationInfo and never saved in arguments, so a recreated fragment
     * has it null and closes in onViewCreated.
     */
    private VerificationInfo verificationInfo;
    /**
     * Called at the end of each verify path, including a failed authentication and a detached
     * fragment, so the caller can close the dialog.
     */
    private OnDismissListener dismissListener;

    public interface OnDismissListener {
        public void onDismiss();
    }

    /**
     * Both buttons are routed to onClick, which decides what each click does.
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
    }

    /**
     * Works only when the host is MainActivity and its profileFragment exists; otherwise nothing
     * happens. The index goes unchanged to openProfile.
     */
    void openProfileTab(int index) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ProfileFragment profileFragment = ((MainActivity)getActivity()).profileFragment;
            if (profileFragment != null) {
                profileFragment.openProfile(index);
            }
        }
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setVerificationInfo(VerificationInfo verificationInfo) {
        this.verificationInfo = verificationInfo;
    }

    @Override
    public void onClick(View view) {
        if (view == this.verifyButton) {
            // getType() must not be null here, because equals is called on it.
            if (this.verificationInfo != null && this.verificationInfo.getType().equals("id_verification_required")) {
                // The loading indicator shown here is hidden first thing in both callbacks.
                AppUtils.showLoading(getActivity());

                // The callback runs later, possibly after the fragment is detached, so each branch
                // checks isDetached before it uses the context.
                ApiClient.getInstance(getContext()).authenticate(new ApiClient.AuthCallback() {
                    @Override
                    public void onError(ApiResponse apiResponse) {
                        AppUtils.hideLoading();

                        // A toast needs a context, so it is skipped when there is no message or
                        // the fragment is detached.
                        if (apiResponse != null && apiResponse.getMessage() != null && !isDetached()) {
                            AppUtils.showToast(getContext(), apiResponse.getMessage(), Toast.LENGTH_LONG);
                        }

                        if (dismissListener != null) dismissListener.onDismiss();
                    }

                    @Override
                    public void onSuccess(UserProfile userProfile, SessionToken sessionToken, DeviceInfo deviceInfo,
                                          AccessToken accessToken, boolean newUser, boolean loginViaToken) {
                        // The loading indicator is hidden and the dismiss listener called even
                        // when the fragment is no longer attached.
                        AppUtils.hideLoading();

                        // In this case the session is not updated and the returned tokens are not
                        // stored.
                        if (isDetached()) {
                            if (dismissListener != null) dismissListener.onDismiss();
                            return;
                        }

                        // The returned credentials go into the shared session singleton before the
                        // access token is applied; loginViaToken is stored as the support-user
                        // flag.
                        UserSession userSession = UserSession.getInstance();
                        userSession.setSessionToken(sessionToken);
                        userSession.setDeviceInfo(deviceInfo);
                        userSession.setAccessToken(accessToken);
                        userSession.setNewUser(newUser);
                        userSession.setSupportUser(loginViaToken);

                        AppConfig.applyAccessToken(accessToken, getActivity());

                        AppUtils.onUserProfileLoaded(getContext(), userProfile);

                        // Opens a chat only when the refreshed profile still lists a support user
                        // of type id_verification_required. Its uuid, name and picture are passed
                        // as extras, with is_support_user set to true.
                        if (getActivity() != null && userProfile.getSupportUser() != null &&
                                userProfile.getSupportUser().getType().equals("id_verification_required")) {
                            Intent intent = new Intent(getActivity(), MessageActivity.class);
                            intent.putExtra("uuid", userProfile.getSupportUser().getUuid());
                            intent.putExtra("user_name", userProfile.getSupportUser().getUserName());
                            intent.putExtra("picture_url", userProfile.getSupportUser().getPictureUrl());
                            intent.putExtra("is_support_user", true);
                            startActivity(intent);
                        }

                        if (dismissListener != null) dismissListener.onDismiss();
                    }
                });
            }
            else {
                // upload_photo opens profile tab 1; upload_video or any other type opens tab 2.
                openProfileTab(this.verificationInfo.getType().equals("upload_photo") ? 1 : 2);
                if (dismissListener != null) dismissListener.onDismiss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields, which bindClickListeners needs to be
        // non-null, so the order of these calls matters.
        View view = inflater.inflate(R.layout.fragment_dialog_verification,container);
        ButterKnife.bind(this, view);

        bindClickListeners();

        // Back presses and outside touches can close this dialog, unlike
        // WelcomeCoinsDialogFragment, which sets this to false.
        setCancelable(true);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if (this.verificationInfo != null) {

            int imageResourceId;
            // upload_photo and any unknown type share the camera icon. A null type would throw
            // here, as switching on a null String does.
            switch (this.verificationInfo.getType()) {
                case "upload_video":
                    imageResourceId = R.drawable.ic_videocam;
                    break;
                case "id_verification_required":
                    imageResourceId = R.drawable.ic_verified_user;
                    break;
                case "upload_photo":
                default:
                    imageResourceId = R.drawable.ic_camera;
                    break;
            }

            imageViewIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), imageResourceId, null));

            textViewTitle.setText(this.verificationInfo.getTitle());
            textViewDescription.setText(this.verificationInfo.getDescription());
            verifyButton.setText(this.verificationInfo.getButtonText());
        }
        else {
            // With no info there is nothing to show; dismissAllowingStateLoss lets the dialog
            // close even after its state has been saved.
            dismissAllowingStateLoss();
        }
    }
}
