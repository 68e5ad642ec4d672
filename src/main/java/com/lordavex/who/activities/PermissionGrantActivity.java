/*
 * Asks the user for camera and microphone access before this screen lets them go. Tapping a
 * container sends one runtime request, and a flag keeps repeated taps from stacking requests.
 * onRequestPermissionsResult clears that flag, marks the granted row's icon and closes the task
 * once both permissions are held. A denial logs an analytics event and, when the system will no
 * longer prompt, offers a dialog that opens the app's settings page. onResume repeats the check,
 * so grants made elsewhere, such as in settings, also update the icons and close the screen.
 */
package com.lordavex.who.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.di.DiagnosticManagerProvider;

import dagger.hilt.android.EntryPointAccessors;

public class PermissionGrantActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each request code pairs a request with its branch in onRequestPermissionsResult, so the two
     * codes must stay distinct.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 23;
    private static final int REQUEST_MICROPHONE_PERMISSION = 22;
    /**
     * These views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.imageViewCameraPermission)
    ImageView imageViewCameraPermission;
    @BindView(R.id.imageViewMicrophone)
    ImageView imageViewMicrophone;
    @BindView(R.id.linearLayoutContainerCamera)
    LinearLayout linearLayoutContainerCamera;
    @BindView(R.id.constraintLayoutContainerMicrophone)
    ConstraintLayout constraintLayoutContainerMicrophone;
    @BindView(R.id.linearLayoutSignUpProgress)
    LinearLayout linearLayoutSignUpProgress;

    /**
     * Each flag is true from the moment its request is sent until the result arrives, and blocks a
     * second request for the same permission in the meantime.
     */
    private boolean cameraPermissionRequested = false;
    private boolean microphonePermissionRequested = false;

    /**
     * With back disabled, the screen closes only through finish or finishAndRemoveTask, once both
     * permissions are granted.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    private void setClickListeners() {
        linearLayoutContainerCamera.setOnClickListener(this);
        constraintLayoutContainerMicrophone.setOnClickListener(this);
    }

    /**
     * Called only after a denial the system will no longer prompt for, when the runtime dialog can
     * no longer help. setCancelable(false) stops back and outside touches from closing it, so the
     * user must pick one of the two buttons.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.error_cap)
                .setMessage(R.string.permission_go_to_settings)
                .setCancelable(false)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The package scheme, together with this app's package name, targets this
                        // app's details page in system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        // The new-task flag starts settings in its own task. When the user comes
                        // back, onResume rechecks both permissions.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Does nothing when the permission is already held or a request for it is still pending. The
     * same rule applies to the microphone method below.
     */
    void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!cameraPermissionRequested) {
                cameraPermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    void requestMicrophonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (!microphonePermissionRequested) {
                microphonePermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE_PERMISSION);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares view identity against the two bound containers and ignores any other
        // view.
        if (v == linearLayoutContainerCamera) {
            requestCameraPermission();
        } else if (v == constraintLayoutContainerMicrophone) {
            requestMicrophonePermission();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only takes effect with the translucent status flag cleared and system
        // bar backgrounds drawn.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The light status bar flag needs API 23. Older devices get a different colour resource
        // and no light-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.black));
        }
        // bind must follow setContentView so the views exist. setClickListeners must follow bind,
        // because the fields are null until then.
        setContentView(R.layout.activity_permission_grant);
        ButterKnife.bind(this);
        setClickListeners();
        // A missing extra counts as an existing user, so only an explicit false shows the sign-up
        // progress row.
        boolean isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);
        if (!isExistingUser) {
            linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each branch resets its pending flag first, so a later tap can ask again whatever the
        // outcome. An empty grantResults array, as happens when the request is interrupted, leaves
        // the screen unchanged.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                cameraPermissionRequested = false;
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            imageViewCameraPermission.setImageDrawable(getDrawable(R.drawable.ic_permission_enabled));
                            // Closing needs both permissions. If the camera was just granted but
                            // the microphone is still missing, the screen stays open for the
                            // second tap. finishAndRemoveTask also drops the task from recents.
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                finishAndRemoveTask();
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            try {
                                // Any analytics failure is swallowed so it can't stop the denial
                                // handling that follows.
                                EntryPointAccessors.fromApplication(getApplicationContext(), DiagnosticManagerProvider.class).getDiagnosticManager().logDiagnostic(11, null);
                            } catch (Exception exception) {
                            }

                            try {
                                // After a denial, false here means the system won't show the
                                // prompt again, so only the settings page can still grant the
                                // permission.
                                if (!ActivityCompat
                                        .shouldShowRequestPermissionRationale( this,
                                                Manifest.permission.CAMERA)) {
                                    showPermissionDeniedDialog();
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                break;
            case REQUEST_MICROPHONE_PERMISSION:
                // Mirrors the camera branch with the two permissions swapped and its own analytics
                // event.
                microphonePermissionRequested = false;
                if (grantResults.length > 0) {
                    try {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            imageViewMicrophone.setImageDrawable(getDrawable(R.drawable.ic_permission_enabled));
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                finishAndRemoveTask();
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            try {
                                EntryPointAccessors.fromApplication(getApplicationContext(), DiagnosticManagerProvider.class).getDiagnosticManager().logDiagnostic(12, null);
                            } catch (Exception exception) {
                            }

                            try {
                                if (!ActivityCompat
                                        .shouldShowRequestPermissionRationale(
                                                this, Manifest.permission.RECORD_AUDIO)) {
                                    showPermissionDeniedDialog();
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                break;
            // Request codes this screen doesn't know fall through to the superclass handler.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate and each return from the
        // settings page.
        boolean cameraPermissionGranted =
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED);

        boolean microphonePermissionGranted =
                (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED);

        if (cameraPermissionGranted) {
            imageViewCameraPermission.setImageDrawable(getDrawable(R.drawable.ic_permission_enabled));
        }

        if (microphonePermissionGranted) {
            imageViewMicrophone.setImageDrawable(getDrawable(R.drawable.ic_permission_enabled));
        }

        // With both already granted, for example on entry, the screen closes with finish.
        if (cameraPermissionGranted && microphonePermissionGranted) {
            finish();
        }
    }
}
