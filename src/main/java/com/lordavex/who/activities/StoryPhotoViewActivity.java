/*
 * Shows one profile's photo stories in a swipeable pager and returns what the user did to the
 * launching screen through a single shared result Intent. onCreate parses the profile from the
 * launch extras, wires the buttons, then builds the pager from the stories StoryGenerator creates.
 * Viewing another user offers report-and-block and a private call. The call path checks coins and
 * may open a purchase dialog, whose result comes back through onActivityResult. Viewing your own
 * profile offers making the current photo the profile picture or deleting it. Each of these writes
 * extras into activityForResultDataIntent and calls setResult before finishing.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.customviews.storyview.StoryPhotoPagerAdapter;
import com.lordavex.who.customviews.storyview.utils.PageChangeListener2;
import com.lordavex.who.customviews.storyview.utils.StoryGenerator;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.fragments.ReportBottomSheetSupportFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModelKt;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.ui.story.data.Story;
import com.lordavex.who.ui.story.data.StoryUser;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint
public class StoryPhotoViewActivity extends Hilt_StoryPhotoViewActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    private final String TAG = StoryPhotoViewActivity.class.getSimpleName();

    /**
     * Values expected in the "source" launch extra. Any other value, including the 0 that getInt
     * returns when the extra is absent, makes setUpPager get no stories, show an error toast and
     * finish.
     */
    public static final int SOURCE_OTHER_PROFILE = 1;
    public static final int SOURCE_OWN_PROFILE = 2;

    /**
     * Request codes passed to the purchase dialog and matched in onActivityResult to decide how a
     * purchase result resumes the call.
     */
    private static final int COIN_PURCHASE_PRIVATE_CALL_REQUEST = 3940;

    private static final int COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE = 7737;

    private ViewPager2 viewPager = null;
    private StoryPhotoPagerAdapter pagerAdapter = null;
    /**
     * Index of the story shown. It starts from the launch extras, is updated on every page change,
     * and is the index used to pick the photo in the edit dialog.
     */
    private int currentPage = 0;
    public int source = -1;
    private PageChangeListener2 pageChangeListener;
    private CallPopularUserFragment callPopularUserFragment;

    /**
     * One Intent object is reused for every setResult call, so extras pile up. A caller can
     * receive "currentPage" together with "photoModification" and a photo URL, or together with
     * "reportedUid".
     */
    private final Intent activityForResultDataIntent = new Intent();

    /**
     * These are parsed from JSON launch extras in setDataFromIntent. Only one pair is filled,
     * depending on source, and the other stays null.
     */
    private APIUserProfile otherApiUserProfile = null;
    private APICallInfo otherProfileCallInfo = null;
    private APIUserProfile ownApiUserProfile = null;

    /**
     * These are kept so onPause and onDestroy can dismiss any open dialog.
     */
    private AlertDialog reportAlertDialog = null;
    private AlertDialog storyEditAlertDialog = null;

    /**
     * These are bound by ButterKnife.bind in onCreate and are null before that call, so setUpUi
     * must run after it.
     */
    @BindView(R.id.closeButton)
    ImageButton closeButton;
    @BindView(R.id.reportButton)
    ImageButton reportButton;
    @BindView(R.id.moreOverflowButton)
    ImageButton moreOverflowButton;
    @BindView(R.id.startPrivateCallContainer)
    FrameLayout startPrivateCallContainer;
    @BindView(R.id.startPrivateCallButton)
    LinearLayout startPrivateCallButton;
    @BindView(R.id.startPrivateCallTextView)
    TextView startPrivateCallTextView;
    @BindView(R.id.startPrivateCallInnerButton)
    ImageButton startPrivateCallInnerButton;

    /**
     * These are filled in by Hilt during super.onCreate, before any code in this class uses them.
     */
    @Inject
    APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener;

    @Inject
    API repository;

    @Inject
    APIABManager apiAbManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The hybrid purchase dialogs also land here through onHybridDialogClosed, and then data
        // is null. Nothing below reads data.
        super.onActivityResult(requestCode, resultCode, data);

        // A purchase result can arrive after the activity has been torn down. Starting a call or
        // showing a dialog then would touch a dead activity.
        if (isDestroyed()) {
            return;
        }

        // A successful purchase started from a call error retries the call right away, without
        // checking the balance again.
        if (requestCode == COIN_PURCHASE_PRIVATE_CALL_REQUEST && resultCode == RESULT_OK) {
            startCallingUser(false);
        } else if (requestCode == COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing coin info or balance counts as 0 coins, so any nonzero cost reopens the
            // purchase dialog.
            long coinAmount = 0;
            if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getCoins() != null) {
                coinAmount = coinInfoManager.getCoinInfo().getCoins();
            }

            if (otherProfileCallInfo != null) {
                if (coinAmount < otherProfileCallInfo.getCost()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageFrom", 9);
                    bundle.putString("pageMode", "insufficient");
                    NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE, bundle, this);
                } else {
                    startCallingUser(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_photo_view);
        ButterKnife.bind(this);

        // Extras must be parsed before the check below and before setUpUi, because both depend on
        // source and on which profile was filled.
        setDataFromIntent();

        // A profile extra that is missing or fails to parse ends the activity before any view is
        // wired.
        if ((source == SOURCE_OTHER_PROFILE && otherApiUserProfile == null) ||
                (source == SOURCE_OWN_PROFILE && ownApiUserProfile == null)) {
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setUpUi();

        // The pager is looked up by id after setContentView, instead of through ButterKnife, and
        // must be set before setUpPager.
        viewPager = findViewById(R.id.viewPager);

        setUpPager();
    }

    private void setUpPager() {
        // The list stays null when source matches neither constant, and the guard below then
        // finishes the activity.
        ArrayList<StoryUser> storyUsers = null;

        if (source == SOURCE_OTHER_PROFILE) {
            storyUsers = StoryGenerator.INSTANCE.ppImageStories(otherApiUserProfile, otherProfileCallInfo);
        } else if (source == SOURCE_OWN_PROFILE) {
            storyUsers = StoryGenerator.INSTANCE.profileImageStories(ownApiUserProfile);
        }

        if (storyUsers == null || storyUsers.size() == 0 || storyUsers.get(0) == null) {
            Utilities.showToastResource(this, R.string.error_warning, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // Photo URLs from every StoryUser are preloaded, although only the first StoryUser is
        // handed to the adapter.
        preLoadStories(storyUsers);

        StoryUser currentUser = storyUsers.get(0);
        pagerAdapter = new StoryPhotoPagerAdapter(this, currentUser);
        viewPager.setAdapter(pagerAdapter);

        // Passing false jumps straight to the starting story without a smooth scroll.
        viewPager.setCurrentItem(currentPage, false);

        viewPager.setOffscreenPageLimit(1);

        // Each selection records the page in the result, so the caller learns the last story
        // viewed even if the user only swipes and closes.
        pageChangeListener = new PageChangeListener2() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                activityForResultDataIntent.putExtra("currentPage", currentPage);
                setResult(RESULT_OK, activityForResultDataIntent);
            }

            @Override
            public void onPageScrollCanceled() {

            }
        };

        viewPager.registerOnPageChangeCallback(pageChangeListener);
        TabLayout tabLayout = findViewById(R.id.into_tab_layout);
        // The empty configuration lambda leaves each tab unconfigured, so the TabLayout gets one
        // tab per page with no text.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {}).attach();
    }

    private void preLoadStories(ArrayList<StoryUser> stories) {
        ArrayList<String> imageUrls = new ArrayList<>();

        // Video stories are skipped, so only still images reach the Glide preload below.
        for (StoryUser userStory : stories) {
            for (Story story : userStory.getStories()) {
                if (!story.isVideo()) {
                    imageUrls.add(story.getUrl());
                }
            }
        }

        preLoadImages(imageUrls);
    }

    private void preLoadImages(ArrayList<String> imageUrls) {
        for (String url : imageUrls) {
            // Each preload call starts a separate Glide load into its cache. Nothing is displayed
            // and there is no callback.
            Glide.with(this).load(url).preload();
        }
    }

    private void setUpUi() {
        closeButton.setOnClickListener(this);

        // The report button is visible only when no own profile was parsed. For
        // SOURCE_OTHER_PROFILE, onCreate has already checked that otherApiUserProfile is not null.
        ViewExtensionsKt.setSingleOnClickListener(reportButton, v -> {
            String uid = otherApiUserProfile.getUid();
            showReportDialog(uid);
        });

        // Both the outer button and the inner icon lead to the same call flow.
        ViewExtensionsKt.setSingleOnClickListener(startPrivateCallButton, v -> privateCallClicked());
        ViewExtensionsKt.setSingleOnClickListener(startPrivateCallInnerButton, v -> privateCallClicked());

        ViewExtensionsKt.setSingleOnClickListener(moreOverflowButton, v -> {
            showStoryEditDialog();
        });

        // When livestream is enabled in the welcome settings, only the call button's label
        // changes. The click behavior stays the same.
        if (Utilities.getWelcomeSettings(this).isOnlyVoiceChat()) {
            startPrivateCallTextView.setText(getString(R.string.tr_livestream_video_chat));
        }

        // Own-profile mode hides the call and report controls and shows the overflow menu.
        // Other-profile mode does the reverse.
        if (ownApiUserProfile != null) {
            startPrivateCallButton.setVisibility(View.GONE);
            startPrivateCallContainer.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            moreOverflowButton.setVisibility(View.VISIBLE);
        } else {
            startPrivateCallButton.setVisibility(View.VISIBLE);
            startPrivateCallContainer.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.VISIBLE);
            moreOverflowButton.setVisibility(View.GONE);
        }
    }

    private void setDataFromIntent() {
        source = getIntent().getExtras().getInt("source");
        // The default of 0 applies only to "currentPage". If "innerPage" is present, it overrides
        // this value.
        currentPage = getIntent().getExtras().getInt("currentPage", 0);

        //Because we have two currentPage integers we check id innerPage is present
        if (getIntent().getExtras().containsKey("innerPage")) {
            currentPage = getIntent().getExtras().getInt("innerPage");
        }

        if (source == SOURCE_OTHER_PROFILE) {
            // The call info is read only when the profile extra is present, so
            // otherProfileCallInfo can be null here. privateCallClicked checks for that case.
            if (getIntent().getExtras().containsKey("otherApiUserProfile")) {
                otherApiUserProfile = new Gson().fromJson(getIntent().getExtras().getString("otherApiUserProfile"), APIUserProfile.class);
                otherProfileCallInfo = new Gson().fromJson(getIntent().getExtras().getString("otherProfileCallInfo"), APICallInfo.class);
            }
        } else if (source == SOURCE_OWN_PROFILE) {
            if (getIntent().getExtras().containsKey("ownApiUserProfile")) {
                ownApiUserProfile = new Gson().fromJson(getIntent().getExtras().getString("ownApiUserProfile"), APIUserProfile.class);
            }
        }
    }

    private void showReportDialog(String uid) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.please_select);

        CharSequence optionsArray[] = new CharSequence[]{
                getString(R.string.report_and_block),
                getString(R.string.cancel)
        };

        // Only index 0 (report and block) acts. The cancel item just lets the list dialog close
        // itself.
        alertDialog.setItems(optionsArray, (dialog, which) -> {
            if (which == 0) {

                final ReportBottomSheetSupportFragment reportBottomSheetSupportFragment;

                FragmentManager fragmentManager = getSupportFragmentManager();
                // Any earlier report sheet with the same tag is removed first, so two sheets never
                // stack.
                Fragment frag = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
                if (frag != null) {
                    fragmentManager.beginTransaction().remove(frag).commit();
                }

                reportBottomSheetSupportFragment = new ReportBottomSheetSupportFragment();
                reportBottomSheetSupportFragment.setReportListener(reason -> {
                    // The sheet closes as soon as a reason is chosen. A progress dialog covers the
                    // network call, and both callbacks dismiss it.
                    reportBottomSheetSupportFragment.dismissAllowingStateLoss();
                    Utilities.showProgressDialog(this);
                    repository.reportUser(false, uid, reason, null, new API.NoArgumentOnSuccessListener() {
                        @Override
                        public void onSuccess() {
                            // A report that succeeds also blocks: the uid is written into the
                            // result and queued as pending, and the viewer closes.
                            if (isDestroyed()) {
                                return;
                            }

                            Utilities.dismissProgressDialog();
                            Utilities.showToastResource(StoryPhotoViewActivity.this, R.string.received_report, Toast.LENGTH_SHORT);
                            setReportedUserToDataIntent(uid);
                            finish();
                        }

                        @Override
                        public void onError(APIError error) {
                            if (isDestroyed()) {
                                return;
                            }

                            Utilities.dismissProgressDialog();
                            // A server message is shown when it exists. Otherwise a generic error
                            // string is shown.
                            if (error.getMessage() == null || Utilities.isNullOrEmpty(error.getMessage())) {
                                Utilities.showToastResource(StoryPhotoViewActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
                            } else {
                                Utilities.showToast(StoryPhotoViewActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                });
                reportBottomSheetSupportFragment.setCancelable(true);
                reportBottomSheetSupportFragment.show(fragmentManager, "reportBottomSheetFragment");
            }

        });

        reportAlertDialog = alertDialog.show();
    }

    private void showRestriction(APIRestrictionError error) {
        // The error is handed over through the session before PenaltyActivity starts. This
        // activity then finishes.
        Utilities.setRestrictionError(this, error);
        startActivitySafely(this, new Intent(this, PenaltyActivity.class));
        finish();
    }

    private void showStoryEditDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.please_select);

        CharSequence optionsArray[] = new CharSequence[]{
                getString(R.string.story_dialog_profile_picture_story),
                getString(R.string.story_dialog_delete_photo),
                getString(R.string.cancel)
        };

        alertDialog.setItems(optionsArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The URL of the story on screen is returned as the new profile photo.
                    // Changing it is left to the caller.
                    setProfilePhotoToDataIntent(pagerAdapter.getStory(currentPage).getUrl());
                    finish();
                } else if (which == 1) {
                    // Deleting needs a second confirmation. Only the delete button writes the
                    // result and finishes, and the cancel listener does nothing.
                    Utilities.showTwoButtonDialog(StoryPhotoViewActivity.this, getString(R.string.story_dialog_delete_photo_warning), null, getString(R.string.delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDeletePhotoToDataIntent(pagerAdapter.getStory(currentPage).getUrl());
                            finish();
                        }
                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }

            }

        });

        storyEditAlertDialog = alertDialog.show();
    }

    private void showUnmatchedBlockedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.error_cap);
        dialogBuilder.setMessage(R.string.message_blocked_message);
        dialogBuilder.setCancelable(false);
        // The dialog cannot be cancelled, so the only way out is this button. It queues the
        // blocked uid as pending and closes the viewer.
        dialogBuilder.setPositiveButton(R.string.Okay, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Utilities.addPendingError(otherApiUserProfile.getUid());
                Utilities.addPendingDelete(otherApiUserProfile.getUid());
                finish();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * This listener receives call status pushed through apiPrivateCallBackgroundListener after
     * startPrivateCall succeeds. It closes the progress dialog that startCallingUser opened.
     */
    private API.PrivateCallListener privateCallListener = new API.PrivateCallListener() {
        @Override
        public void onPrivateCallStatus(APIPrivateCallStatus status) {
            if (isDestroyed()) {
                return;
            }

            Utilities.dismissProgressDialog();

            // Only status 2 opens the call screen. Any other status just clears the progress
            // dialog and unregisters the listener.
            if (status.getStatus() == 2) {
                Intent intent = new Intent(StoryPhotoViewActivity.this, PrivateCallActivity.class);
                intent.putExtra("isCalledModeActive", false);
                intent.putExtra("sessionId", status.getSessionId());
                intent.putExtra("userUid", status.getUserUid());
                intent.putExtra("userName", otherApiUserProfile.getName());
                intent.putExtra("userPicture", otherApiUserProfile.getPpImageUrl());
                intent.putExtra("userAge", otherApiUserProfile.getAge());
                // Country extras are added only when the profile has a country.
                if (otherApiUserProfile.getCountry() != null) {
                    intent.putExtra("userCountryFlag", otherApiUserProfile.getCountry().getFlag());
                    intent.putExtra("userCountryName", otherApiUserProfile.getCountry().getName());
                }
                intent.putExtra("userPopularity", otherApiUserProfile.getPopularity());
                intent.putExtra("userLikeCount", otherApiUserProfile.getLikeCount());
                intent.putExtra("userFavoriteCount", otherApiUserProfile.getFavoriteCount());
                intent.putExtra("userPPVideos", new Gson().toJson(otherApiUserProfile.getPpVideos()));
                intent.putExtra("userIsVerified", otherApiUserProfile.isVerified());
                intent.putExtra("userIsFavorite", status.isFavorite());
                intent.putExtra("userVipState", otherApiUserProfile.getVipState());
                intent.putExtra("call_monitoring", new Gson().toJson(status.getCallMonitoring()));
                // A per-minute cost is sent only when it is enabled and cost info exists.
                // Otherwise price type 0 sends 0. Any other case sends no "perMinuteCost" extra at
                // all.
                if (status.hasCustomPrice() && status.getCallTypeSpecific() != null) {
                    intent.putExtra("perMinuteCost", status.getCallTypeSpecific().perMinuteCost);
                } else if (status.getPerMinuteCost() == 0) {
                    intent.putExtra("perMinuteCost", 0);
                }
                intent.putExtra("blur_settings", new Gson().toJson(status.getBlurSettings()));
                intent.putExtra("agora_id", status.getAgoraId());
                intent.putExtra("callWarningText", status.getCallWarningText());
                intent.putExtra("shouldDetectFaceDuringCall", status.getSendFaceDetected());
                intent.putExtra("callScreenType", status.getCallScreenType());
                intent.putExtra("safetyStatus", status.getSafetyStatus());
                intent.putExtra("safety_status_show_animation", status.getSafetyStatusShowAnimation());
                intent.putExtra("coinSpendingInfoText", status.getCoinSpendingInfoText());
                intent.putExtra("hideCallTimer", status.getHideCallTimer());
                intent.putExtra("showCallSafetyDialog", status.getShowCallSafetyDialog());
                intent.putExtra("showPopularRating", status.getShowPopularRating());
                intent.putExtra("showVipAnimation", status.getShowVipAnimation());
                intent.putExtra("agora_quality", (Parcelable) status.getAgoraQuality());

                startActivitySafely(StoryPhotoViewActivity.this, intent);
            }

            // The listener removes itself after the first status it handles, so one call attempt
            // gets one status.
            apiPrivateCallBackgroundListener.removeListener(this);
        }

        @Override
        public void onError(FirebaseFirestoreException e) {
            if (isDestroyed()) {
                return;
            }

            Utilities.dismissProgressDialog();
            apiPrivateCallBackgroundListener.removeListener(this);
            Utilities.showToastResource(StoryPhotoViewActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
        }
    };

    private void startCallingUser(boolean isPaidEarning) {
        // The listener is registered before the request is sent, so a status that arrives quickly
        // is not missed. onError removes it again.
        apiPrivateCallBackgroundListener.addListener(privateCallListener);

        Utilities.showProgressDialog(this);

        // onSuccess is empty on purpose: the outcome comes through privateCallListener, which also
        // closes the progress dialog.
        repository.startPrivateCall(otherApiUserProfile.getUid(), null, 3, null, isPaidEarning, null, new API.NoArgumentOnSuccessListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(APIError error) {
                if (isDestroyed()) {
                    return;
                }

                Utilities.dismissProgressDialog();

                apiPrivateCallBackgroundListener.removeListener(privateCallListener);

                if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                    // The offer data is passed only when the error really is an
                    // APISubscriptionError. Otherwise the subscription intent is built with null.
                    APISubscriptionError subscriptionError = null;
                    if (error instanceof APISubscriptionError) {
                        subscriptionError = (APISubscriptionError) error;
                    }

                    Intent intent = apiAbManager.createSubscriptionIntent(StoryPhotoViewActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);

                    // The numbers 10 and 9 are subscription source values sent to
                    // SubscriptionActivity. The call target's name and picture are added only when
                    // a profile is known.
                    if (otherApiUserProfile != null) {
                        intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10);
                        intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", otherApiUserProfile.getName());
                        intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", otherApiUserProfile.getPpImageUrl());
                    } else {
                        intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9);
                    }

                    startActivitySafely(StoryPhotoViewActivity.this, intent);
                } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                    APISubscriptionPaymentError paymentError = null;
                    // A payment error screen opens only when the error carries a payment status.
                    // Otherwise nothing is shown.
                    if (error instanceof APISubscriptionPaymentError) {
                        paymentError = (APISubscriptionPaymentError) error;

                        if (paymentError.getStatus() != null) {
                            Intent intent = new Intent(StoryPhotoViewActivity.this, SubscriptionPaymentErrorActivity.class);
                            intent.putExtra("payment_status", new Gson().toJson(paymentError.getStatus()));
                            startActivitySafely(StoryPhotoViewActivity.this, intent);
                        }
                    }
                } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                    Utilities.showToastResource(StoryPhotoViewActivity.this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
                } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                    showRestriction(((APIRestrictionError) error));
                } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                    Utilities.showDialogAndMaybeFinish(StoryPhotoViewActivity.this, error.getMessage(), false);
                } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                    showUnmatchedBlockedDialog();
                } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                    // The coin state from the server is saved before the purchase dialog opens, so
                    // the dialog and later balance checks see fresh numbers.
                    if (error instanceof APICoinError) {
                        APICoinError coinError = (APICoinError) error;
                        coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 75);

                        APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), StoryPhotoViewActivity.this);
                    }

                    // With error code 7, the bundle is {pageFrom 9, pageMode "insufficient"}. With
                    // code 10, it is {pageFrom 14, pageModeCoinError 10}. Any other non-null code
                    // opens the dialog with an empty bundle.
                    if (error instanceof APICoinError && ((APICoinError) error).getMode() != null) {
                        Bundle bundle = new Bundle();
                        APICoinError coinError = (APICoinError) error;
                        if (coinError.getMode().intValue() == 7) {
                            bundle.putInt("pageFrom", 9);
                            bundle.putString("pageMode", "insufficient");
                        } else if (coinError.getMode().intValue() == 9 ||
                                coinError.getMode().intValue() == 10) {
                            bundle.putInt("pageFrom", 14);

                            if (((APICoinError) error).getMode() != null) {
                                bundle.putInt("pageModeCoinError", ((APICoinError) error).getMode());
                            }
                        }
                        // A successful purchase returns with COIN_PURCHASE_PRIVATE_CALL_REQUEST,
                        // so onActivityResult retries the call straight away.
                        NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), StoryPhotoViewActivity.this, COIN_PURCHASE_PRIVATE_CALL_REQUEST, bundle, StoryPhotoViewActivity.this);
                    }
                } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                    Utilities.showToast(StoryPhotoViewActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void startCallingUserOrGoToPurchase() {
        // Without call info there is no cost to compare, so the method quietly does nothing.
        if (otherProfileCallInfo == null) {
            return;
        }

        if (!coinInfoManager.hasEnoughCoins(otherProfileCallInfo.getCost())) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageFrom", 9);
            bundle.putString("pageMode", "insufficient");
            // This uses the popular-user request code, so onActivityResult checks the balance
            // again after the purchase instead of calling straight away.
            NavigationExtensionKt.navigateToPurchaseActivity(getSupportFragmentManager(), this, COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE, bundle, this);
        } else {
            startCallingUser(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // References are cleared after super.onDestroy. Async callbacks check isDestroyed first
        // and never reach these fields.
        viewPager = null;
        currentPage = 0;
        pagerAdapter = null;
        pageChangeListener = null;

        apiPrivateCallBackgroundListener.removeListener(privateCallListener);

        if (callPopularUserFragment != null) {
            callPopularUserFragment.dismissAllowingStateLoss();
        }

        // Dismissing a dialog while its window is going away can throw. Any exception is
        // swallowed, because the activity is closing anyway.
        try {
            if (reportAlertDialog != null) {
                reportAlertDialog.dismiss();
            }

            if (storyEditAlertDialog != null) {
                storyEditAlertDialog.dismiss();
            }
        } catch (Exception e) {
            //Do nothing.
        }
    }

    @Override
    protected void onPause() {
        // Dialogs and the popular-user fragment close on every pause, so they do not survive into
        // the activity the call flow may start.
        if (callPopularUserFragment != null) {
            callPopularUserFragment.dismissAllowingStateLoss();
        }

        try {
            if (reportAlertDialog != null) {
                reportAlertDialog.dismiss();
            }

            if (storyEditAlertDialog != null) {
                storyEditAlertDialog.dismiss();
            }
        } catch (Exception e) {
            //Do nothing.
        }

        super.onPause();
    }

    public void setDeletePhotoToDataIntent(String photoUrl) {
        // "photoModification" tells the caller to look for a photo URL. Delete and profile-photo
        // results use different URL keys on the same Intent.
        activityForResultDataIntent.putExtra("photoModification", true);
        activityForResultDataIntent.putExtra("deletedPhotoUrl", photoUrl);
        setResult(RESULT_OK, activityForResultDataIntent);
    }

    public void setProfilePhotoToDataIntent(String photoUrl) {
        activityForResultDataIntent.putExtra("photoModification", true);
        activityForResultDataIntent.putExtra("profilePhotoUrl", photoUrl);
        setResult(RESULT_OK, activityForResultDataIntent);
    }

    public void setReportedUserToDataIntent(String uid) {
        activityForResultDataIntent.putExtra("reportedUid", uid);
        // The uid is queued both as a pending error and as a pending delete, in addition to being
        // returned in the result.
        Utilities.addPendingError(uid);
        Utilities.addPendingDelete(uid);
        setResult(RESULT_OK, activityForResultDataIntent);
    }

    public void privateCallClicked() {
        // Checks run in order from cheapest to costliest: network first, then whether the other
        // user can be called, then the caller's own popularity and coins.
        if (Utilities.isOffline(this)) {
            Utilities.showToastResource(this, R.string.connection_failed, Toast.LENGTH_SHORT);

            return;
        }

        if (otherProfileCallInfo == null || !otherProfileCallInfo.isAvailable()) {
            Utilities.showToastResource(this, R.string.private_call_available_error, Toast.LENGTH_SHORT);
            return;
        }

        APIUserProfile profile = Utilities.getUserProfile(this);

        // For a caller who is not popular, a free call starts at once. A paid call first needs
        // coin info with calling enabled, and otherwise shows the info dialog.
        if (!profile.isPopular()) {
            if (otherProfileCallInfo.getCost() == 0) {
                startCallingUser(false);
            } else {
                APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
                if (coinInfo == null || !coinInfo.isPrivateCostDialogMustBeSkipped()) {
                    showCallingPopularUserInfoDialog();
                    return;
                }

                startCallingUserOrGoToPurchase();
            }
        } else {
            // A popular caller confirms through a dialog built from the other profile. The popup
            // flag from that dialog is passed on to startPrivateCall.
            PrivateCallOtherUserModel otherUserModel = PrivateCallOtherUserModelKt.fromUserProfile(otherApiUserProfile);

            PopularUserPrivateCallDialogFragment dialog = PopularUserPrivateCallDialogFragment.Companion.newInstance(otherUserModel);

            dialog.setPrivateCallPopularUserFragmentListener(new PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener() {
                @Override
                public void onPrivateCallSelected(boolean isPaidEarning) {
                    startCallingUser(isPaidEarning);
                }

                @Override
                public void onClosed() {

                }
            });

            NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), dialog, "PopularUserPrivateCallDialogFragment", false);
        }
    }

    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        // This sends the hybrid dialog's close event through the same request-code handling as a
        // normal activity result.
        onActivityResult(requestCode, resultCode, null);
    }

    void showCallingPopularUserInfoDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment left over under the same tag is removed first, so only one info dialog exists
        // at a time.
        Fragment frag = fragmentManager.findFragmentByTag("callPopularUserFragment");
        if (frag != null) {
            fragmentManager.beginTransaction().remove(frag).commitAllowingStateLoss();
        }
        callPopularUserFragment = new CallPopularUserFragment();
        // The dialog cannot be cancelled, so the user must confirm or use its close action.
        callPopularUserFragment.setCancelable(false);
        callPopularUserFragment.setCallPopularUserFragmentListener(new CallPopularUserFragment.CallPopularUserFragmentListener() {
            @Override
            public void onContinue() {
                if (isDestroyed()) {
                    return;
                }

                // On confirm, the coin check runs first, and then the dialog closes itself.
                startCallingUserOrGoToPurchase();

                if (callPopularUserFragment != null) {
                    callPopularUserFragment.closeDialog();
                }
            }

            @Override
            public void onClosed() {
                if (isDestroyed()) {
                    return;
                }

                if (callPopularUserFragment != null) {
                    callPopularUserFragment.dismissAllowingStateLoss();
                }
            }
        });

        Bundle args = new Bundle();
        // The dialog is told the picture and call cost through its arguments. This needs
        // otherProfileCallInfo to be non-null, which privateCallClicked has already checked.
        args.putString("popular_user_profile_pic", otherApiUserProfile.getPpImageUrl());
        args.putInt("popular_user_calling_cost", otherProfileCallInfo.getCost());
        callPopularUserFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(callPopularUserFragment, "callPopularUserFragment");
        // Both commits here allow state loss, so showing the dialog after state is saved does not
        // throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Every caller in this class passes this activity as the context.
        context.startActivity(intent);
    }
}
