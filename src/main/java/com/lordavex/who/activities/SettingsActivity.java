/*
 * Lets the signed-in user edit a profile (matched gender interest, photo, bio, work title,
 * company, education), open the legal and help pages, restore store purchases and log out.
 * onCreate binds the views, loads the profile from the API into userProfile and fills the form. A
 * gender tap is sent to the server at once and rolled back on error, while text and photo edits
 * are only collected and uploaded when back is pressed. A photo pick runs a permission check, then
 * a picker, then a cropper whose result returns through onActivityResult. A restore sets up the
 * billing helper, queries the inventory and verifies each purchase with the server one after
 * another.
 */
package com.lordavex.who.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.levibostian.shutter_android.Shutter;
import com.levibostian.shutter_android.builder.ShutterResultCallback;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.levibostian.shutter_android.vo.ShutterResult;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.ui.accountsettings.AccountSettingsFragment;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.lordavex.who.utilities.extension.ContextExtensionKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

/**
 * Sections {
 * Gender
 * Avatar
 * Biography
 * Work detail
 * Educational level
 * }
 */

@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    /**
     * Log tag for the Utilities.logDebug and logError calls in the billing and restore flow.
     */
    static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Request codes for the two runtime permission requests; onRequestPermissionsResult matches on
     * them, and anything else goes to super.
     */
    private final static int PERMISSION_REQ_ID_CAMERA = 23;
    private final static int PERMISSION_REQ_ID_READ_EXTERNAL = 82;
    /**
     * Used when a profile update fails with SUBSCRIPTION_REQUIRED; an OK result comes back through
     * the non-crop branch of onActivityResult.
     */
    private static final int SUBSCRIPTION_REQUEST_CODE = 201;
    /**
     * Passed to navigateToPurchaseActivity in openCoinPurchase as the request code of the coin
     * purchase screen.
     */
    private static final int COIN_PURCHASE_REQUEST_CODE = 5316; // Coin purchase opens when the coin balance is below the threshold
    /**
     * Source of every network call in this activity: profile load and update, subscription
     * verification, welcome settings and logout.
     */
    @Inject
    API repository;
    /**
     * Supplies the subscription intent for SUBSCRIPTION_REQUIRED errors and the paywall type that
     * decides whether openCoinPurchase does anything.
     */
    @Inject
    APIABManager apiAbManager;
    /**
     * Holds the saved subscription SKU, the settings-warning flag and the bio and picture change
     * markers set during saving.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @BindView(R.id.layout_gender_interest_male)
    ConstraintLayout constraintLayoutMale;
    @BindView(R.id.layout_gender_interest_female)
    ConstraintLayout constraintLayoutFemale;
    @BindView(R.id.layout_gender_interest_both)
    ConstraintLayout constraintLayoutBoth;
    @BindView(R.id.button_privacy)
    ConstraintLayout constraintLayoutPrivacy;
    @BindView(R.id.button_terms_of_usage)
    ConstraintLayout constraintLayoutTermsOfUsage;
    @BindView(R.id.constraintLayoutHelpAndSupport)
    ConstraintLayout constraintLayoutHelpAndSupport;
    @BindView(R.id.button_subscription)
    ConstraintLayout constraintLayoutSubscription;
    @BindView(R.id.button_account_settings)
    ConstraintLayout containerAccountSettings;
    @BindView(R.id.imageview_tick_female)
    ImageView imageViewTickFemale;
    @BindView(R.id.imageview_tick_male)
    ImageView imageviewTickMale;
    @BindView(R.id.imageview_tick_both)
    ImageView imageViewTickBoth;
    /**
     * Exactly one of the placeholder and the picture is meant to be visible; the failure paths of
     * picking and cropping show the placeholder again.
     */
    @BindView(R.id.profilePlaceholderImageView)
    ImageView profilePlaceholderImageView;
    @BindView(R.id.profilePicture)
    ImageView profilePictureImageView;
    @BindView(R.id.profilePictureContainer)
    CardView profilePictureContainer;
    /**
     * These four fields are read back in onBackPressed and compared with userProfile to decide
     * whether anything must be uploaded.
     */
    @BindView(R.id.editTextWorkTitle)
    EditText editTextWorkTitle;
    @BindView(R.id.editTextWorkCompany)
    EditText editTextWorkCompany;
    @BindView(R.id.editTextEducation)
    EditText editTextEducation;
    @BindView(R.id.editTextBio)
    EditText editTextBio;
    /**
     * Shows maxCharForBio minus the bio length; the TextWatcher in initUserInfo updates it.
     */
    @BindView(R.id.textViewBioRemaining)
    TextView textViewBioRemaining;
    /**
     * Both this button and constraintLayoutSubscription lead to restorePurchase.
     */
    @BindView(R.id.button_restore_purchases)
    Button buttonRestore;
    @BindView(R.id.button_logout)
    Button buttonLogout;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    DiagnosticManager diagnosticManager;
    /**
     * Receives match and message allowances and coin info after every profile load, coin error and
     * subscription verification, so other screens see the same counts.
     */
    @Inject
    CoinLimitInfoManager coinInfoManager;
    /**
     * Created anew on each initIAB call; its callbacks return early when it is null or disposed.
     */
    private IabHelper mHelper;
    /**
     * Set while a system permission prompt is pending so repeated taps do not open a second
     * prompt; cleared in onRequestPermissionsResult.
     */
    private boolean isExternalStoragePermissionBeingAsked = false;
    private boolean isCameraPermissionBeingAsked = false;
    /**
     * Null until the first getSelfProfile succeeds; onBackPressed skips the text comparisons while
     * it is null, and changeGenderInterest fetches a profile first in that case.
     */
    private APIUserProfile userProfile;
    /**
     * Used only to compute the remaining-character counter.
     */
    final int maxCharForBio = 500;
    /**
     * Last interest the server accepted and the rollback target after a failed update; starts at 3
     * (both) until loadUserInfo replaces it with the loaded value.
     */
    private int originalInterest = 3;
    /**
     * selectedInterest is the value just tapped; errorInterest copies it when an update fails, so
     * a later OK activity result can show that choice again.
     */
    private int selectedInterest = 3;
    private int errorInterest = 0;
    /**
     * Set only by a successful crop; while non-null, onBackPressed treats the photo as changed and
     * uploads it.
     */
    private Uri newProfileImageURI = null;
    /**
     * Queue of purchases still to verify; verifyPurchase removes one entry after each successful
     * server call.
     */
    private LinkedList<Purchase> purchaseLinkedList;
    /**
     * Stops restorePurchase from starting a second restore; initIAB and verifyPurchase set it back
     * to false where they end with a toast or dialog.
     */
    private boolean isRestoreInProgress = false;
    /**
     * Listener of the most recent picker; onActivityResult hands non-crop results to it, and each
     * new pick replaces it.
     */
    private ShutterResultListener shutterResultListener;

    /**
     * Order matters: window flags before the layout, ButterKnife.bind before anything touches a
     * view, then listeners, the async profile load and the warning dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent status flag is cleared and the
        // window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // Listeners are attached before the profile arrives, so taps can happen while userProfile
        // is still null; changeGenderInterest and onBackPressed handle that case.
        initOnClicks();
        loadUserInfo();
        showWarningDialogIfNeeded();
    }

    /**
     * FEATURE_CAMERA_ANY is true for any camera, front, back or external; without one, the camera
     * item in selectPicture does nothing.
     */
    private boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Returns true only when the permission is already held; otherwise it starts at most one
     * request and returns false, and the grant callback then opens the gallery instead of the
     * caller.
     */
    private boolean checkReadExternalStoragePermission() {
        if (!ContextExtensionKt.hasStoragePermission(this)) {
            if (!isExternalStoragePermissionBeingAsked) {
                isExternalStoragePermissionBeingAsked = true;
                ContextExtensionKt.requestStoragePermission(this, PERMISSION_REQ_ID_READ_EXTERNAL);
            }
            return false;
        } else return true;
    }

    /**
     * Same pattern as the storage check: true only when CAMERA is granted, otherwise one pending
     * request and false, with the grant callback opening the camera.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!isCameraPermissionBeingAsked) {
                isCameraPermissionBeingAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQ_ID_CAMERA);
            }
            return false;
        } else return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop branch reads the cropper result; on success it keeps the cropped URI and
        // previews it, but nothing is uploaded until back is pressed.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                newProfileImageURI = result.getUri();
                // 100 + 20 gives 120 dp, the same size initUserInfo uses, converted to pixels so
                // Glide decodes the image at the view size instead of full resolution.
                int actualSize = (int) Utilities.dpToPx(100 + 20, this);
                Glide.with(this).load(newProfileImageURI).apply(new RequestOptions().override(actualSize, actualSize)).into(this.profilePictureImageView);
                profilePlaceholderImageView.setVisibility(View.GONE);
                profilePictureImageView.setVisibility(View.VISIBLE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                Exception error = result.getError();
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        } else {
            // Any other request that returns RESULT_OK, such as the subscription screen or a
            // hybrid dialog routed through onHybridDialogClosed, re-ticks errorInterest. Example:
            // on 3 the user taps 1, the update fails with SUBSCRIPTION_REQUIRED, errorInterest
            // becomes 1, and after an OK result the male tick shows. After a subscription or coin
            // purchase the interest is then sent to the server again.
            if (resultCode == RESULT_OK) {
                selectedInterest = errorInterest;
                initGenderInterest(selectedInterest);
                if (errorInterest != 0 && (requestCode == SUBSCRIPTION_REQUEST_CODE || requestCode == COIN_PURCHASE_REQUEST_CODE)) {
                    changeGenderInterest(errorInterest);
                }
            }
            // Picker results go to the Shutter listener first; only when it reports the result as
            // not its own does super get it, and any exception it throws becomes a toast.
            if (shutterResultListener != null) {
                try {
                    if (!shutterResultListener.onActivityResult(requestCode, resultCode, data)) {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception e) {
                    Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            switch (requestCode) {
                case PERMISSION_REQ_ID_READ_EXTERNAL:
                    // The pending flag is cleared first so a later tap can ask again; only
                    // grantResults[0] is read since each request asks for one permission.
                    isExternalStoragePermissionBeingAsked = false;
                    // An empty result array means the request was interrupted, and nothing
                    // happens.
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            takePictureFromGallery();
                        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // After a denial with no rationale to show, the system will not prompt
                            // again, so the dialog offers the app settings page instead.
                            if (!ContextExtensionKt.shouldShowStoragePermissionRationale(this)) {
                                showPermissionNeverAskDialog(true);
                            }
                        }
                    }
                    break;
                case PERMISSION_REQ_ID_CAMERA:
                    isCameraPermissionBeingAsked = false;
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                showPermissionNeverAskDialog(false);
                            }
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // A grant continues the action that triggered the request, here
                            // opening the camera.
                            takePictureFromCamera();
                        }
                    }
                    break;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        } catch (
                IndexOutOfBoundsException exception) {
        }
    }

    /**
     * Main save point for text and photo edits: with changes it uploads and finishes only after
     * the server answers; without changes it behaves as a normal back press.
     */
    @Override
    public void onBackPressed() {
        // Empty fields become null so they compare equal to a profile that has no value; example:
        // profile bio null and an empty field give null against null, so no change is counted.
        String bio = editTextBio.getText().toString();
        if (bio.isEmpty()) {
            bio = null;
        }
        String workTitle = editTextWorkTitle.getText().toString();
        if (workTitle.isEmpty()) {
            workTitle = null;
        }
        String workCompany = editTextWorkCompany.getText().toString();
        if (workCompany.isEmpty()) {
            workCompany = null;
        }
        String education = editTextEducation.getText().toString();
        if (education.isEmpty()) {
            education = null;
        }

        boolean hasChanges = false;

        // Bio
        if (userProfile != null && !Objects.equals(userProfile.getBio(), bio)) {
            hasChanges = true;
            userProfile.setBio(editTextBio.getText().toString().trim());
            // Only the bio edit sets a preference marker; the other text fields just update the
            // profile.
            sharedPreferencesManager.setUserBioSet(true);
        }

        // Work Title
        if (userProfile != null && !Objects.equals(userProfile.getWorkTitle(), workTitle)) {
            hasChanges = true;
            userProfile.setWorkTitle(editTextWorkTitle.getText().toString().trim());
        }

        // Work company
        if (userProfile != null && !Objects.equals(userProfile.getWorkCompany(), workCompany)) {
            hasChanges = true;
            userProfile.setWorkCompany(editTextWorkCompany.getText().toString().trim());
        }

        // Education
        if (userProfile != null && !Objects.equals(userProfile.getEducation(), education)) {
            hasChanges = true;
            userProfile.setEducation(editTextEducation.getText().toString().trim());
        }

        // Profile image
        if (newProfileImageURI != null) {
            hasChanges = true;
        }

        if (hasChanges) {
            Utilities.showLoading(this);

            // Profile image
            Bitmap profileImage = null;
            try {
                if (newProfileImageURI != null) {
                    // The full bitmap is decoded from the cropped URI; on IOException profileImage
                    // stays null and the upload carries only the text fields, and the
                    // picture-changed marker is set only after a successful decode.
                    profileImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), newProfileImageURI);
                    sharedPreferencesManager.setUserPictureSet(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The activity stays open with a loading indicator until this callback runs; only a
            // success without an error message closes it.
            repository.updateUserProfile(userProfile, profileImage, new API.UpdateProfileListener() {
                @Override
                public void onProfileUpdated(APIUserProfile profile, String errorMessage) {
                    // The response may arrive after the activity is gone; the guard skips all UI
                    // work in that case.
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.hideLoading();
                    Utilities.saveUserProfile(SettingsActivity.this, profile);
                    // A success can still carry an error message: the returned profile is saved,
                    // the message is shown and the activity stays open for another try.
                    if (errorMessage != null) {
                        Utilities.showAlertDialog(SettingsActivity.this, errorMessage, false);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(APIError error) {
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.hideLoading();
                    // A null error only hides the loader, with no message or redirect.
                    if (error == null) {
                        return;
                    }
                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                    // Routing by error code: SUBSCRIPTION_REQUIRED opens the paywall, passing
                    // offer data only when the error is an APISubscriptionError, with source extra
                    // 2.
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        //add to subscription
                        APISubscriptionError subscriptionError = error instanceof APISubscriptionError ? (APISubscriptionError) error : null;
                        Intent intent = apiAbManager.createSubscriptionIntent(SettingsActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                        intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 2);
                        startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subscriptionPaymentError = (APISubscriptionPaymentError) error;
                            if (subscriptionPaymentError.getStatus() != null) {
                                Intent intent = new Intent(SettingsActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subscriptionPaymentError.getStatus()));
                                startActivity(intent);
                            }
                        }
                    }
                    // COINS related start
                    else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        // Coin info from the error is pushed to the manager and saved before
                        // openCoinPurchase decides whether to show the purchase screen.
                        if (error instanceof APICoinError) {
                            APICoinError coinError = (APICoinError) error;
                            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 52);
                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(),SettingsActivity.this);
                            openCoinPurchase(coinError);
                        }
                    }
                    // COINS related end
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The gender rows tick the new value at once, before the server answers;
        // changeGenderInterest reverts the tick if the update fails.
        if (view == constraintLayoutFemale) {
            selectedInterest = 2;
            initGenderInterest(2);
            changeGenderInterest(2);
        } else if (view == constraintLayoutMale) {
            selectedInterest = 1;
            initGenderInterest(1);
            changeGenderInterest(1);
        } else if (view == constraintLayoutBoth) {
            selectedInterest = 3;
            initGenderInterest(3);
            changeGenderInterest(3);
        } else if (view == constraintLayoutPrivacy) {
            showPrivacy();
        } else if (view == constraintLayoutTermsOfUsage) {
            showTermsOfUsage();
        } else if (view == constraintLayoutHelpAndSupport) {
            goToHelpAndSupport();
        } else if (view == profilePictureContainer) {
            selectPicture();
        } else if (view == buttonRestore || view == constraintLayoutSubscription) {
            restorePurchase();
        } else if (view == containerAccountSettings) {
            navigateToAccountSettings();
        } else if (view == buttonLogout) {
            logout();
        }
    }

    // UI
    private void initOnClicks() {
        // Every view tested in onClick must be registered here, or its branch there is never
        // reached.
        constraintLayoutFemale.setOnClickListener(this);
        constraintLayoutMale.setOnClickListener(this);
        constraintLayoutBoth.setOnClickListener(this);
        constraintLayoutPrivacy.setOnClickListener(this);
        constraintLayoutTermsOfUsage.setOnClickListener(this);
        constraintLayoutHelpAndSupport.setOnClickListener(this);
        profilePictureContainer.setOnClickListener(this);
        buttonRestore.setOnClickListener(this);
        constraintLayoutSubscription.setOnClickListener(this);
        containerAccountSettings.setOnClickListener(this);
        buttonLogout.setOnClickListener(this);
    }

    // 1: males, 2: females, 3: both
    private void initGenderInterest(int genderInterest) {
        // Values outside 1 to 3 fall to default and leave the ticks as they were.
        switch (genderInterest) {
            case 3:
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageViewTickFemale.setVisibility(View.GONE);
                imageviewTickMale.setVisibility(View.VISIBLE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            case 2:
                imageViewTickFemale.setVisibility(View.VISIBLE);
                imageviewTickMale.setVisibility(View.GONE);
                imageViewTickBoth.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Needs userProfile to be non-null and is called from the loadUserInfo success callback after
     * userProfile is set.
     */
    private void initUserInfo() {
        initGenderInterest(userProfile.getInterest());
        // The watcher is attached before setText so loading the bio also fills the counter.
        editTextBio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Example: a 120-character bio shows 380; at 510 characters the counter shows -10.
                int remaining = maxCharForBio - length;
                textViewBioRemaining.setText(String.valueOf(remaining));
            }
        });
        editTextBio.setText(userProfile.getBio());
        editTextWorkTitle.setText(userProfile.getWorkTitle());
        editTextWorkCompany.setText(userProfile.getWorkCompany());
        editTextEducation.setText(userProfile.getEducation());

        //profile images
        if (!(Utilities.isNullOrEmpty(userProfile.getPpImageUrl()))) {
            int actualSize = (int) Utilities.dpToPx(120, this);
            Glide.with(this).load(userProfile.getPpImageUrl()).apply(new RequestOptions().override(actualSize, actualSize)).into(profilePictureImageView);
            profilePlaceholderImageView.setVisibility(View.GONE);
            profilePictureImageView.setVisibility(View.VISIBLE);
        }
    }

    void selectPicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Items are index 0 camera, 1 gallery, 2 cancel; cancel has no branch, so the dialog just
        // closes.
        builder.setTitle(R.string.please_select)
                .setItems(new String[]{getString(R.string.open_camera), getString(R.string.choose_from_gallery), getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 0) {
                            //Took image from camera
                            if (hasCamera() && checkCameraPermission()) {
                                takePictureFromCamera();
                            }
                        } else if (which == 1) {
                            //Picked from gallery
                            if (checkReadExternalStoragePermission()) {
                                takePictureFromGallery();
                            }
                        }
                    }
                });
        builder.show();
    }

    void showPrivacy() {
        Intent privacy = new Intent(this, GenericWebViewActivity.class);
        // The URL comes from the "privacy" key of the cached welcome settings when present, else
        // from the built-in default.
        String defaultUrl = APIWelcomeSettings.defaultUrls.get("privacy");
        Map<String, String> docUrls;
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(this);
        docUrls = settings != null ? settings.getUrls() : null;
        privacy.putExtra("url", (docUrls != null && docUrls.containsKey("privacy") ? docUrls.get("privacy") : defaultUrl));
        privacy.putExtra("subtitle", StringExtensionsKt.toTitleCase(this.getString(R.string.privacy_policy_subtitle)));
        startActivity(privacy);
    }

    void showTermsOfUsage() {
        Intent tos = new Intent(this, GenericWebViewActivity.class);
        // Same lookup as showPrivacy, under the "tos" key.
        String defaultUrl = APIWelcomeSettings.defaultUrls.get("tos");
        Map<String, String> docUrls;
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(this);
        docUrls = settings != null ? settings.getUrls() : null;
        tos.putExtra("url", (docUrls != null && docUrls.containsKey("tos") ? docUrls.get("tos") : defaultUrl));
        tos.putExtra("subtitle", StringExtensionsKt.toTitleCase(this.getString(R.string.terms_of_use_subtitle)));
        startActivity(tos);
    }

    void goToHelpAndSupport() {
        // Help and support opens FeedbackActivity with no extras.
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    // Logic
    private void loadUserInfo() {
        // The profile request is asynchronous; the logout-flag check below runs right away against
        // cached welcome settings, without waiting for it.
        Utilities.showLoading(this);
        repository.getSelfProfile(new API.UserProfileListener() {
            @Override
            public void onProfileLoaded(APIUserProfile profile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo apiCoinInfo, boolean finishConfig, boolean showEditProfile, boolean showSettings, boolean showOwnGender, APIAccountConnections accountConnections) {
                if (isDestroyed()) {
                    return;
                }
                Utilities.hideLoading();
                // The profile and coin state are stored before userProfile is assigned;
                // originalInterest and initUserInfo read userProfile, so that assignment must come
                // first.
                Utilities.saveUserProfile(SettingsActivity.this, profile);
                coinInfoManager.setMatchAllowance(matchAllowance);
                coinInfoManager.setMessageAllowance(messageAllowance);
                coinInfoManager.setCoinInfo(apiCoinInfo, 53);
                coinInfoManager.setHideProfileMatchButtons(finishConfig);
                coinInfoManager.setBlockNotifications(showEditProfile);
                coinInfoManager.setMatchDeniedBecauseNoFilters(showSettings);
                userProfile = profile;
                // This becomes the rollback value for failed gender updates.
                originalInterest = userProfile.getInterest();
                initUserInfo();
                APIWelcomeSettings.applyCoinInfoToSettings(apiCoinInfo, SettingsActivity.this);

            }

            @Override
            public void onError(APIError error) {
                // Diagnostic logging is wrapped so a logging failure cannot stop the error
                // handling.
                try {
                    diagnosticManager.logDiagnostic(19, null);
                } catch (Exception exp) {

                }
                Utilities.hideLoading();
                // Only an error with a message shows a toast and closes the screen; otherwise the
                // screen stays with empty fields and a null userProfile.
                if (error != null && error.getMessage() != null) {
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.showToast(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }
        });
        // A missing settings object, a missing key or a non-Integer value throws, and the
        // exception is swallowed, so the logout button stays visible; only the value 1 hides it.
        try {
            APIWelcomeSettings welcomeSettingsV2 = Utilities.getWelcomeSettings(this);
            Map<String, Object> flags = welcomeSettingsV2.getUi();
            int isHiddenLogoutButton = (int) flags.get("isHiddenLogoutButton");

            if (isHiddenLogoutButton == 1) {
                buttonLogout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        // Hybrid dialog results go through the same path as activity results, with null data.
        onActivityResult(requestCode, resultCode, null);
    }


    // Function to navigate to account settings fragment
    void navigateToAccountSettings() {
        // Any existing fragment with this tag is removed so only one instance is ever stacked; the
        // new one is added over R.id.fragment_container and pushed to the back stack so back
        // removes it.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Get the fragment by tag
        Fragment accountSettingsFragment = fragmentManager.findFragmentByTag("AccountSettingsFragment");

        // If the fragment exists, remove it
        if (accountSettingsFragment != null) {
            fragmentManager.beginTransaction().remove(accountSettingsFragment).commit();
        }

        // Create a new instance of the fragment
        accountSettingsFragment = AccountSettingsFragment.Companion.newInstance();

        // Navigate to the AccountSettingsFragment
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, accountSettingsFragment, "AccountSettingsFragment")
                .addToBackStack("AccountSettingsFragment")
                .commit();
    }

    /**
     * Shown when the system will no longer prompt; it cannot be cancelled, and Yes opens this
     * app's details page in system settings, while "later" just closes it.
     */
    private void showPermissionNeverAskDialog(boolean isGallery) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_cap);
        if (isGallery) {
            builder.setMessage(R.string.gallery_permission_rational);
        } else {
            builder.setMessage(R.string.permission_camera_go_to_settings);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                // NEW_TASK opens the settings screen as a separate task from this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void handlePickedImage(String uriOfStringToParse) {
        // The cropper needs an output file; when Utilities cannot create its path, the pick ends
        // with a toast and the placeholder shown again.
        try {
            String croppedPhotoUri = Utilities.createCroppedImageFile(SettingsActivity.this);
            if (croppedPhotoUri == null) {
                Utilities.showToastResource(SettingsActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                if (profilePlaceholderImageView != null) {
                    profilePlaceholderImageView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // The picked string is wrapped as a File path for the cropper input, the cropped image
            // is written to the prepared path, and the result comes back to the 203 branch of
            // onActivityResult.
            CropImage.activity(Uri.fromFile(new File(uriOfStringToParse)))
                    .d(true)
                    .setAspectRatio(1, 1)
                    .c(false)
                    .g(true)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .j(300, 300)
                    .i(0.0f)
                    .setActivityTitle(getString(R.string.crop))
                    .setOutputUri(Uri.fromFile(new File(croppedPhotoUri)))
                    .start(SettingsActivity.this);
        } catch (Exception e) {
            // Any failure while starting the cropper is reported to Crashlytics and ends the same
            // way as a missing output path.
            FirebaseCrashlytics.getInstance().recordException(e);
            Utilities.showToastResource(SettingsActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
            if (profilePlaceholderImageView != null) {
                profilePlaceholderImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void takePictureFromGallery() {
        // The returned listener is stored so onActivityResult can hand it the picker's result; the
        // callback below sends the picked path on to handlePickedImage.
        shutterResultListener = Shutter.with(this)
                .getPhotoFromGallery()
                .f()
                .pick(new ShutterResultCallback() {
                    @Override
                    public void onComplete(ShutterResult shutterResult) {
                        // The picker result can arrive after the activity is destroyed; the guard
                        // drops it so no UI is touched.
                        if (isDestroyed()) {
                            return;
                        }

                        try {
                            handlePickedImage(shutterResult.getAbsolutePath());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Utilities.showToastResource(SettingsActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            if (profilePlaceholderImageView != null) {
                                profilePlaceholderImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String message, Throwable error) {
                        // A picker failure shows the generic toast and brings the placeholder
                        // back; the message and throwable are not used.
                        Utilities.showToastResource(SettingsActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                        if (profilePlaceholderImageView != null) {
                            profilePlaceholderImageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void takePictureFromCamera() {
        // Same flow as the gallery pick, with the same success and failure handling.
        shutterResultListener = Shutter.with(this)
                .takePhoto()
                .e()
                .snap(new ShutterResultCallback() {
                    @Override
                    public void onComplete(ShutterResult shutterResult) {
                        if (isDestroyed()) {
                            return;
                        }

                        try {
                            handlePickedImage(shutterResult.getAbsolutePath());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Utilities.showToastResource(SettingsActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            if (profilePlaceholderImageView != null) {
                                profilePlaceholderImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String message, Throwable error) {
                        Utilities.showToastResource(SettingsActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                        if (profilePlaceholderImageView != null) {
                            profilePlaceholderImageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * initIAB reads userProfile before anything else, so a restore tapped before the profile loads
     * throws NullPointerException, which ends here as a toast.
     */
    private void startIAP() {
        try {
            initIAB();
        } catch (NullPointerException e) {
            if (isDestroyed()) {
                return;
            }
            Utilities.showToast(this, getString(R.string.error_warning), Toast.LENGTH_LONG);
        }
    }

    private void changeGenderInterest(int interest) {
        // The loader is shown before either path; each success and error callback below hides it.
        Utilities.showLoading(this);
        if (userProfile != null) {
            // Optimistic update: the profile gets the new value, success moves originalInterest to
            // it, and failure restores both the profile field and the tick from originalInterest.
            // Example: original 3, tap 2, failure gives profile 3, tick 3 and errorInterest 2.
            userProfile.setInterest(interest);
            repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
                @Override
                public void onProfileUpdated(APIUserProfile profile, String errorMessage) {
                    Utilities.hideLoading();
                    Utilities.saveUserProfile(SettingsActivity.this, profile);
                    originalInterest = userProfile.getInterest();
                }

                @Override
                public void onError(APIError error) {
                    Utilities.hideLoading();
                    userProfile.setInterest(originalInterest);
                    initGenderInterest(originalInterest);
                    errorInterest = selectedInterest;
                    if (error == null) {
                        return;
                    }

                    // The diagnostic event carries the error message only when one exists;
                    // otherwise it is sent with null data.
                    HashMap<String, Object> data = null;
                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        data = new HashMap<>();
                        data.put("desc", error.getMessage());
                    }
                    try {
                        diagnosticManager.logDiagnostic(20, data);
                    } catch (Exception exp) {

                    }

                    // The same routing as onBackPressed: paywall, payment error screen or coin
                    // purchase, each chosen by error code.
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        //add to subscription
                        APISubscriptionError subscriptionError = error instanceof APISubscriptionError ? (APISubscriptionError) error : null;
                        Intent intent = apiAbManager.createSubscriptionIntent(SettingsActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                        intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 2);
                        startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE);

                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subscriptionPaymentError = (APISubscriptionPaymentError) error;
                            if (subscriptionPaymentError.getStatus() != null) {
                                Intent intent = new Intent(SettingsActivity.this, SubscriptionPaymentErrorActivity.class);
                                intent.putExtra("payment_status", new Gson().toJson(subscriptionPaymentError.getStatus()));
                                startActivity(intent);
                            }
                        }
                    }
                    // COINS related start
                    else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        if (error instanceof APICoinError) {
                            APICoinError coinError = (APICoinError) error;
                            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 54);
                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(),SettingsActivity.this);
                            openCoinPurchase(coinError);
                        }
                    }
                    // COINS related end
                    else {
                        // Codes outside the three handled ones log one more diagnostic event.
                        try {
                            diagnosticManager.logDiagnostic(21, null);
                        } catch (Exception exp) {

                        }
                    }
                }
            });
        } else {
            // If userProfile null
            repository.getSelfProfile(new API.UserProfileListener() {
                // With no profile yet, one is fetched and stored together with the coin state,
                // then the same update runs; the loader stays up through both calls.
                @Override
                public void onProfileLoaded(APIUserProfile profile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo apiCoinInfo, boolean finishConfig, boolean showEditProfile, boolean showSettings, boolean showOwnGender, APIAccountConnections accountConnections) {
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.saveUserProfile(SettingsActivity.this, profile); // Load user profile and save it to shared prefs
                    userProfile = profile;
                    coinInfoManager.setMatchAllowance(matchAllowance);
                    coinInfoManager.setMessageAllowance(messageAllowance);
                    coinInfoManager.setCoinInfo(apiCoinInfo, 55);
                    coinInfoManager.setHideProfileMatchButtons(finishConfig);
                    coinInfoManager.setBlockNotifications(showEditProfile);
                    coinInfoManager.setMatchDeniedBecauseNoFilters(showSettings);
                    APIWelcomeSettings.applyCoinInfoToSettings(apiCoinInfo,SettingsActivity.this);
                    // The interest is applied to the freshly fetched profile, so the update sends
                    // the server's current copy with only this field changed.
                    userProfile.setInterest(interest);
                    repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
                        @Override
                        public void onProfileUpdated(APIUserProfile profile, String errorMessage) {
                            Utilities.hideLoading();
                            Utilities.saveUserProfile(SettingsActivity.this, profile);
                            // originalInterest takes the value just accepted, so later rollbacks
                            // return to it.
                            originalInterest = userProfile.getInterest();
                        }

                        @Override
                        public void onError(APIError error) {
                            Utilities.hideLoading();
                            userProfile.setInterest(originalInterest);
                            initGenderInterest(originalInterest);
                            errorInterest = selectedInterest;
                            if (error == null) {
                                return;
                            }

                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                Utilities.showToast(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            }

                            if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                //add to subscription
                                APISubscriptionError subscriptionError = error instanceof APISubscriptionError ? (APISubscriptionError) error : null;
                                Intent intent = apiAbManager.createSubscriptionIntent(SettingsActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                                intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 2);
                                startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE);

                            } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                if (error instanceof APISubscriptionPaymentError) {
                                    APISubscriptionPaymentError subscriptionPaymentError = (APISubscriptionPaymentError) error;
                                    if (subscriptionPaymentError.getStatus() != null) {
                                        Intent intent = new Intent(SettingsActivity.this, SubscriptionPaymentErrorActivity.class);
                                        intent.putExtra("payment_status", new Gson().toJson(subscriptionPaymentError.getStatus()));
                                        startActivity(intent);
                                    }
                                }
                            }
                            // COINS related start
                            else if (error.getErrorCode() == APIError.COIN_ERROR) {
                                if (error instanceof APICoinError) {
                                    APICoinError coinError = (APICoinError) error;
                                    coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 56);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(),SettingsActivity.this);
                                    openCoinPurchase(coinError);
                                }
                            }
                            // COINS related end
                        }
                    });
                }

                @Override
                public void onError(APIError error) {
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.hideLoading();
                    // If the fetch fails there is no profile to revert, so only the tick goes back
                    // to originalInterest, which is still 3 when nothing was ever loaded.
                    initGenderInterest(originalInterest);
                    if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            });
        }
    }

    private void initIAB() {
        // Both SKUs are read before the loader appears; a null userProfile throws here, and
        // startIAP catches it.
        final String subSku = sharedPreferencesManager.getSubscriptionIdToBeSent();
        final String monthlySubSku = userProfile.getLastSubId();
        Utilities.showLoading(this);
        Utilities.logDebug(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(this, XORCrypt.decrypt(Utilities.getEncryptedPublicKeyIap()));
        // Billing debug logging follows the build type.
        mHelper.enableDebugLogging(BuildConfig.DEBUG);
        Utilities.logDebug(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Utilities.logDebug(TAG, "Setup finished.");
                // A setup failure clears the restore flag, shows the store's message and reports
                // the response code and message to analytics and diagnostics.
                if (!result.isSuccess()) {
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.hideLoading();
                    isRestoreInProgress = false;
                    Utilities.showToast(SettingsActivity.this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), Toast.LENGTH_LONG);
                    try {
                        analyticsManager.logCrashlyticsMessage("(Settings)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("desc", result.getMessage());
                        diagnosticManager.logDiagnostic(1, data);
                    } catch (Exception exp) {

                    }
                    return;
                }
                // Setup completes asynchronously, so the helper, the activity and the disposal
                // state are all checked again before querying.
                if (mHelper == null)
                    return;
                Utilities.logDebug(TAG, "Setup successful. Querying inventory.");
                if (isDestroyed() || mHelper.isDisposed()) {
                    return;
                }

                try {
                    // A set removes duplicates: the monthly SKU, the saved SKU, the app's in-app
                    // list, the default consumable SKU and any additional SKUs from welcome
                    // settings; example: when the monthly and saved SKUs are equal, the query
                    // lists it once.
                    Set<String> inAppSkusToFetch = new HashSet<>();
                    if (!Utilities.isNullOrEmpty(monthlySubSku))
                        inAppSkusToFetch.add(monthlySubSku);
                    if (!Utilities.isNullOrEmpty(subSku))
                        inAppSkusToFetch.add(subSku);
                    inAppSkusToFetch.addAll(Utilities.getWelcomeSettings(SettingsActivity.this).getAllSubIds());
                    inAppSkusToFetch.add(APIWelcomeSettings.defaultPromotedSubId);
                    // Null welcome settings throw here; the catch below turns that into the
                    // generic error toast and clears the restore flag.
                    APIWelcomeSettings settings = Utilities.getWelcomeSettings(SettingsActivity.this);
                    if (settings.getAllSubPurchaseProductIds() != null && settings.getAllSubPurchaseProductIds().size() > 0) {
                        inAppSkusToFetch.addAll(settings.getAllSubPurchaseProductIds());
                    }

                    List<String> subsItemsSkusToFetch = new ArrayList<>(inAppSkusToFetch);
                    // The query answers asynchronously in the listener below; this try block
                    // covers only building the list and starting the query.
                    mHelper.queryInventoryAsync(true, null, subsItemsSkusToFetch, new IabHelper.QueryInventoryFinishedListener() {

                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            Utilities.logDebug(TAG, "Query inventory finished.");
                            if (mHelper == null) return;
                            // A query failure mirrors the setup failure: the flag is cleared, a
                            // toast is shown and the error is reported.
                            if (result.isFailure()) {
                                if (isDestroyed()) {
                                    return;
                                }
                                Utilities.hideLoading();
                                isRestoreInProgress = false;
                                Utilities.showToast(SettingsActivity.this, getString(R.string.cannot_purchase), Toast.LENGTH_LONG);
                                try {
                                    analyticsManager.logCrashlyticsMessage("(Settings)Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                    HashMap<String, Object> data = new HashMap<>();
                                    data.put("desc", result.getMessage());
                                    diagnosticManager.logDiagnostic(1, data);
                                } catch (Exception exp) {

                                }
                                return;
                            }

                            Utilities.logDebug(TAG, "Query inventory was successful.");
                            if (isDestroyed()) {
                                return;
                            }
                            if (mHelper.isDisposed())
                                return;

                            // All purchases are queued and only the first is verified here;
                            // verifyPurchase takes the next one after each success, so the server
                            // sees one call at a time. An empty inventory ends with the no-restore
                            // dialog.
                            List<Purchase> activePurchases = inventory.getAllPurchases();
                            if (activePurchases != null && activePurchases.size() > 0) {
                                purchaseLinkedList = new LinkedList<>(activePurchases);
                                Purchase purchase = purchaseLinkedList.removeFirst();
                                if (purchase != null) {
                                    verifyPurchase(purchase, inventory);
                                }
                            } else {
                                Utilities.hideLoading();
                                isRestoreInProgress = false;
                                showAlertDialog(getString(R.string.restore_dialog_no_restore));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Restore in progress var should be false
                    if (isDestroyed()) {
                        return;
                    }
                    Utilities.hideLoading();
                    isRestoreInProgress = false;
                    Utilities.showToast(SettingsActivity.this, getString(R.string.error_warning), Toast.LENGTH_LONG);
                }
            }
        });
    }

    void restorePurchase() {
        // Start IAP if needed
        if (!isRestoreInProgress) {
            try {
                diagnosticManager.logDiagnostic(22, null);
            } catch (Exception exp) {

            }
            isRestoreInProgress = true;
            startIAP();
        }
    }

    void logout() {
        Utilities.showLoading(this);
        // Only a LOGOUT_FAILED error with a message shows a toast; any other error only hides the
        // loader.
        repository.logout(new API.NoArgumentOnSuccessListener() {

            @Override
            public void onError(APIError error) {
                Utilities.hideLoading();
                if (error != null && error.getErrorCode() == APIError.ERROR_CODE_10001) {
                    if (error.getMessage() != null) {
                        if (isDestroyed()) {
                            return;
                        }
                        Utilities.showToast(SettingsActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The success path here only hides the loader.
                Utilities.hideLoading();
            }
        });
    }

    // Verifies the receipt
    private void verifyPurchase(Purchase purchase, Inventory inventory) {

        try {
            diagnosticManager.logDiagnostic(23, null);
        } catch (Exception exp) {

        }
        Utilities.logDebug(TAG, "Current sub: " + purchase.getSku() + " IsAutoRenewEnabled: " + purchase.isAutoRenewing());
        // The price is taken from the inventory's SKU details when present, else null is sent.
        SkuDetails skuDetails = inventory != null ? inventory.getSkuDetails(purchase.getSku()) : null;
        // Token, SKU, original JSON and signature of the store purchase go to the server along
        // with the price and fixed arguments; the answer decides whether the chain continues.
        repository.updateSubscription(purchase.getToken(), purchase.getSku(), purchase.getOriginalJson(), purchase.getSignature(), 7, 9, null, new API.updateSubscriptionListener() {
            @Override
            public void onSubscriptionUpdated(APISubscription subscription) {
                if (isDestroyed()) {
                    return;
                }

                // A verified purchase is marked in preferences; when the response has coin data
                // the allowances and coin info are updated, otherwise both allowances are cleared.
                sharedPreferencesManager.removeSubscriptionId();
                if (subscription != null && subscription.getExtra() != null) {
                    coinInfoManager.setCoinInfo(subscription.getExtra().getCoinInfo(), 57);
                    coinInfoManager.setMatchAllowance(subscription.getExtra().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(subscription.getExtra().getMessageAllowance());
                    APIWelcomeSettings.applyCoinInfoToSettings(subscription.getExtra().getCoinInfo(),SettingsActivity.this);
                    Utilities.logDebug(TAG, "updateSubscription:success" + subscription.toString());
                }
                else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }


                // Verification recurses through the queue; after the last purchase the profile and
                // then the welcome settings are reloaded. Example: three purchases give three
                // sequential updateSubscription calls, then getUserProfile, then
                // getWelcomeSettings.
                if (purchaseLinkedList != null && !purchaseLinkedList.isEmpty()) {
                    Purchase purchase = purchaseLinkedList.removeFirst();
                    if (purchase != null) {
                        verifyPurchase(purchase, inventory);
                    }
                } else {
                    repository.getSelfProfile(new API.UserProfileListener() {
                        @Override
                        public void onProfileLoaded(APIUserProfile profile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo apiCoinInfo, boolean finishConfig, boolean showEditProfile, boolean showSettings, boolean showOwnGender, APIAccountConnections accountConnections) {
                            if (isDestroyed()) {
                                return;
                            }

                            Utilities.saveUserProfile(SettingsActivity.this, profile);
                            coinInfoManager.setMatchAllowance(matchAllowance);
                            coinInfoManager.setMessageAllowance(messageAllowance);
                            coinInfoManager.setCoinInfo(apiCoinInfo,58);
                            coinInfoManager.setHideProfileMatchButtons(finishConfig);
                            coinInfoManager.setBlockNotifications(showEditProfile);
                            coinInfoManager.setMatchDeniedBecauseNoFilters(showSettings);
                            APIWelcomeSettings.applyCoinInfoToSettings(apiCoinInfo,SettingsActivity.this);

                            // Success
                            repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                @Override
                                public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // Coin info and welcome allowances update only for non-null
                                    // settings; either way the restore ends with the same closing
                                    // dialog.
                                    Utilities.saveWelcomeSettings(SettingsActivity.this, welcomeSettings);
                                    if (welcomeSettings != null) {
                                        coinInfoManager.setCoinInfo(welcomeSettings.getCoinInfo(), 59);
                                        coinInfoManager.setMatchAllowanceOffer(welcomeSettings.getMatchAllowanceOffer());
                                        coinInfoManager.setMessageAllowanceOffer(welcomeSettings.getMessageAllowanceOffer());
                                    }
                                    Utilities.hideLoading();
                                    isRestoreInProgress = false;
                                    showAlertDialog(getString(R.string.restore_dialog_end));
                                }

                                @Override
                                public void onError(APIError error) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    Utilities.hideLoading();
                                    isRestoreInProgress = false;
                                    // A welcome-settings failure still shows the closing dialog,
                                    // since the purchases were already verified.
                                    showAlertDialog(getString(R.string.restore_dialog_end));
                                }
                            });
                        }

                        @Override
                        public void onError(APIError error) {
                            if (isDestroyed()) {
                                return;
                            }
                            Utilities.hideLoading();
                            isRestoreInProgress = false;
                            // A profile reload failure ends the restore with the same closing
                            // dialog.
                            showAlertDialog(getString(R.string.restore_dialog_end));
                        }
                    });
                }
            }

            @Override
            public void onError(APIError error) {
                // The first verification error ends the chain, so purchases still in the queue are
                // not sent.
                try{
                    HashMap<String, Object> data = null;

                    if(error != null){
                        data = new HashMap<>();
                        data.put("desc", error.getMessage());
                    }
                    diagnosticManager.logDiagnostic(24, data);
                }
                catch(Exception e){

                }

                if (isDestroyed()) {
                    return;
                }
                Utilities.hideLoading();
                isRestoreInProgress = false;
                // The alert appears only for a non-empty message; otherwise the restore ends with
                // just the loader hidden.
                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                    Utilities.logError(TAG, "updateSubscription:error" + error.toString());
                    showAlertDialog(error.getMessage());
                }
            }
        });
    }

    private void showAlertDialog(String message) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The neutral button has no listener, so pressing it only closes the dialog.
        builder.setNeutralButton(getResources().getString(R.string.confirm), null);

        // Create the AlertDialog object and show it
        Utilities.logDebug(TAG, "Showing alert dialog: " + message);
        builder.create().show();
    }

    private void showWarningDialogIfNeeded() {
        // The dialog cannot be cancelled, so it shows on every visit until the button clears the
        // preference flag.
        if (sharedPreferencesManager.isSettingsAbuseWarning()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.settings_offensive_dialog);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.i_understood, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sharedPreferencesManager.setSettingsAbuseWarning(false);
                }
            });

            builder.create().show();
        }
    }

    // Related to coins
    private void openCoinPurchase(APICoinError error) {
        // Only paywall type 2 can open the coin purchase screen; other types leave the coin error
        // to the toast already shown.
        int type = apiAbManager.getSubscriptionVariant(this);

        if (type == 2) {
            coinInfoManager.setCoinInfo(error.getCoinInfo(), 60);
            APIWelcomeSettings.applyCoinInfoToSettings(error.getCoinInfo(),SettingsActivity.this);

            // A missing balance counts as 0 and a missing threshold as null, so with no threshold
            // nothing opens; example: balance 4 and threshold 10 open the screen, while balance 12
            // and threshold 10 do not.
            long coinLimit = error.getCoinInfo() != null && error.getCoinInfo().getCoins() != null ? error.getCoinInfo().getCoins(): 0;
            Integer coinThreshold = error.getCoinInfo() != null && error.getCoinInfo().getCoinThreshold() != null ? error.getCoinInfo().getCoinThreshold() : null;

            if (coinThreshold != null && coinLimit < coinThreshold) {
                Bundle bundle = new Bundle();
                // pageFrom 2 goes in the bundle, and the result comes back under
                // COIN_PURCHASE_REQUEST_CODE.
                bundle.putInt("pageFrom", 2);

                NavigationExtensionKt.navigateToPurchaseActivity(
                        getSupportFragmentManager(),
                        this,
                        COIN_PURCHASE_REQUEST_CODE,
                        bundle,
                        this
                );
            }
        }
    }
}
