/*
 * Shows a user's story photos in a swipeable pager and offers actions that depend on whose stories
 * they are. For another user's stories (source 1) the viewer can report the user or start a
 * private call. For the viewer's own stories (source 2) they can set a photo as their profile
 * picture or delete it. readIntentExtras decodes the profile JSON, and onCreate checks it before
 * the buttons and pager are built. Each outcome is added to one shared result intent: the current
 * page, a photo URL or a reported uid. Starting a call goes through a coin check, a popular-user
 * dialog or the coin purchase screen, whose result comes back in onActivityResult, and then a
 * server request whose session arrives through the listener in ListenerRegistry.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiSuccessResponse;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.CallCostInfo;
import com.galderio.meet.data.CallSession2;
import com.galderio.meet.data.PaymentErrorResponse;
import com.galderio.meet.data.PenaltyInfo;
import com.galderio.meet.data.SubscriptionRequiredResponse;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.customviews.storyview.StoryPagerAdapter2;
import com.galderio.meet.customviews.storyview.model.StoryItem;
import com.galderio.meet.customviews.storyview.model.UserStory;
import com.galderio.meet.customviews.storyview.util.PageChangeListener;
import com.galderio.meet.customviews.storyview.util.StoryBuilder;
import com.galderio.meet.fragments.CallPopularUserFragment;
import com.galderio.meet.fragments.ReportBottomSheetSupportFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.ListenerRegistry;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.UserSession;

import java.util.ArrayList;

public class StoryPhotoViewActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * These six views are assigned by ButterKnife.bind in onCreate, so they are null until that
     * call and setupButtons must run after it.
     */
    @BindView(R.id.close_button)
    ImageButton closeButton;

    @BindView(R.id.report_button)
    ImageButton reportButton;
    @BindView(R.id.more_overflow_button)
    ImageButton moreOverflowButton;

    @BindView(R.id.start_private_call_button)
    LinearLayout startPrivateCallButton;

    @BindView(R.id.btn_start_private_call)
    ImageButton startPrivateCallInnerButton;

    @BindView(R.id.start_private_call_container)
    FrameLayout startPrivateCallContainer;

    /**
     * Looked up in onCreate after setupButtons and before setupStoryViewer, which needs it
     * non-null. It is cleared again in onDestroy.
     */
    private ViewPager2 viewPager = null;


    /**
     * Decoded from the "otherApiUserProfile" extra only when source is 1. onCreate finishes the
     * activity if it is still null in that mode.
     */
    private UserProfile otherProfile;
    /**
     * Decoded only with otherProfile and may be null when its extra is absent. onStartCallClicked
     * treats a null value as calling disabled.
     */
    private CallCostInfo otherProfileCallInfo;

    /**
     * Set only in source 2. setupButtons uses its presence to hide the call and report buttons and
     * show the overflow button.
     */
    private UserProfile ownProfile;

    private StoryPagerAdapter2 storyAdapter = null;

    /**
     * Starts from the "currentPage" extra, or "innerPage" when that is present. It is then kept
     * equal to the selected pager position, so the more-options actions act on the photo on
     * screen.
     */
    private int currentPage = 0;

    /**
     * 1 means another user's stories and 2 means the viewer's own. If the extra is missing, getInt
     * yields 0. That passes the onCreate check, but setupStoryViewer then builds no stories, shows
     * the error toast and finishes.
     */
    public int source = -1;

    private PageChangeListener pageChangeListener;

    /**
     * One intent collects every result extra. Each setResult call sends it again, so a later
     * action keeps the extras added earlier, such as currentPage.
     */
    private final Intent resultIntent = new Intent();

    /**
     * Kept so that onPause and onDestroy can dismiss the report chooser if it is still open.
     */
    private AlertDialog reportDialog = null;

    private AlertDialog moreOptionsDialog = null;

    /**
     * Held so that it can be dismissed in onPause and onDestroy and reached from its own listener
     * callbacks.
     */
    private CallPopularUserFragment popularUserFragment;


    /**
     * Registered by startPrivateCall before the request is sent. It is removed here once a session
     * arrives, in startPrivateCall's onResponse on a failure code, or in onDestroy.
     */
    private ApiClient.CallRequestListener callResultListener = new ApiClient.CallRequestListener() {
        @Override
        public void onSuccess(CallSession2 session) {

            if (!isDestroyed()) {
                AppUtils.hideProgress();
                // Only status 2 opens the call screen. Any other status just unregisters the
                // listener below.
                if (session.getStatus() == 2) {

                    // The call screen receives the other user's profile fields plus the session
                    // settings. Object-valued fields are passed as JSON strings made by Gson.
                    Intent intent  = new Intent(StoryPhotoViewActivity.this, PrivateCallActivity.class);
                    intent.putExtra("isCalledModeActive",false);
                    intent.putExtra("sessionId", session.getSessionId());
                    intent.putExtra("userUid", session.getUserUid());
                    intent.putExtra("userName", otherProfile.getName());
                    intent.putExtra("userPicture", otherProfile.getPicture());
                    intent.putExtra("userAge", otherProfile.getAge());
                    // Country is optional, so the flag and country name extras are left out when
                    // it is null.
                    if (otherProfile.getCountry() != null) {
                        intent.putExtra("userCountryFlag", otherProfile.getCountry().getFlag());
                        intent.putExtra("userCountryName", otherProfile.getCountry().getName());
                    }
                    intent.putExtra("userPopularity", otherProfile.getPopularity());
                    intent.putExtra("userLikeCount", otherProfile.getLikeCount());
                    intent.putExtra("userFavoriteCount", otherProfile.getFavoriteCount());
                    intent.putExtra("userPPVideos", new Gson().toJson(otherProfile.getPpVideos()));
                    intent.putExtra("userIsVerified", otherProfile.isVerified());
                    intent.putExtra("userIsFavorite", session.isFavorite());
                    intent.putExtra("call_monitoring", new Gson().toJson(session.getCallMonitoring()));
                    intent.putExtra("blur_settings", new Gson().toJson(session.getBlurSettings()));

                    intent.putExtra("agora_id", session.getAgoraId());
                    intent.putExtra("callWarningText", session.getCallWarningText());
                    intent.putExtra("shouldDetectFaceDuringCall", session.shouldDetectFaceDuringCall());
                    intent.putExtra("callScreenType", session.getCallScreenType());
                    intent.putExtra("safetyStatus", session.getSafetyStatus());
                    intent.putExtra("coinSpendingInfoText", session.getCoinSpendingInfoText());
                    intent.putExtra("hideCallTimer", session.shouldHideCallTimer());
                    intent.putExtra("showCallSafetyDialog", session.shouldShowCallSafetyDialog());

                    startActivity(intent);

                }

                // Removed whatever the status, so one startPrivateCall handles one session result.
                // If the activity is already destroyed, onDestroy has removed it.
                ListenerRegistry.getInstance(StoryPhotoViewActivity.this).removeCallListener(this);

            }

        }

        @Override
        public void onError(FirebaseFirestoreException error) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: bind views, read extras, validate them, wire buttons, find the
        // pager, then build the story viewer that uses the pager.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_story_photo_view2);
        ButterKnife.bind(this);

        readIntentExtras();

        // A mode whose profile failed to decode cannot build stories. The early return keeps
        // setupButtons and setupStoryViewer from touching a null profile.
        if ((source == 1 && otherProfile == null)
                || (source == 2 && ownProfile == null)) {
            AppUtils.showToast(StoryPhotoViewActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setupButtons();

        viewPager = findViewById(R.id.viewPager2);


        setupStoryViewer();


    }

    @Override
    protected void onDestroy() {

        // References are cleared and the call listener is removed, so a session that arrives late
        // cannot start a call screen from this finished activity.
        super.onDestroy();
        viewPager = null;
        currentPage = 0;
        storyAdapter = null;
        pageChangeListener = null;

        ListenerRegistry.getInstance(StoryPhotoViewActivity.this).removeCallListener(callResultListener);

        if (popularUserFragment != null) {
            popularUserFragment.dismissAllowingStateLoss();
        }

        // Any failure while dismissing the dialogs is ignored so that teardown goes on.
        try {

            if (reportDialog != null) {
                reportDialog.dismiss();
            }

            if (moreOptionsDialog != null) {
                moreOptionsDialog.dismiss();
            }

        } catch (Exception ignored) {}
    }

    @Override
    protected void onPause() {

        // Open dialogs and the popular-user sheet are closed whenever the screen is left. This
        // runs before super.onPause.
        if (popularUserFragment != null) {
            popularUserFragment.dismissAllowingStateLoss();
        }

        try {

            if (reportDialog != null) {
                reportDialog.dismiss();
            }

            if (moreOptionsDialog != null) {
                moreOptionsDialog.dismiss();
            }

        } catch (Exception ignored) {}


        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 3940 is the purchase screen opened from an INSUFFICIENT_COINS server reply, and
        // a successful purchase retries the call straight away.
        if (!isDestroyed() && requestCode == 3940 && resultCode == RESULT_OK) {
            startPrivateCall();

        }else if (!isDestroyed()  && requestCode == 7737 && resultCode == RESULT_OK) {

            // Request 7737 is the purchase screen opened by checkCoinsForCall. The balance is
            // checked again, with null coins counted as 0. For example, with a cost of 50 and 30
            // coins the purchase screen opens again under the same code; with 80 coins the call
            // starts. A cancelled purchase returns a code other than RESULT_OK and ends the loop.
            long userCoins = 0;

            if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getCoins() != null) {
                userCoins = UserSession.getInstance().getAccessToken().getCoins();
            }

            if (otherProfileCallInfo != null) {

                if(userCoins < Integer.valueOf(otherProfileCallInfo.getCallCost())){

                    Intent intent = new Intent(this, PurchaseCoinActivity.class);
                    intent.putExtra("pageFrom", 9);
                    intent.putExtra("pageMode", "insufficient");
                    startActivityForResult(intent, 7737);

                }else{
                    startPrivateCall();
                }

            }

        }

    }

    @Override
    public void onClick(View view) {

        if (view == closeButton) {
            finish();
        } else if (view == reportButton) {
            showReportOptions(otherProfile.getUid());
        } else if (view == moreOverflowButton) {
            showMoreOptions();
        } else if (view == startPrivateCallButton || view == startPrivateCallInnerButton) {

            onStartCallClicked();
        }

    }

    private void readIntentExtras() {

        // "innerPage" takes precedence over "currentPage" when both are present. For example,
        // currentPage 2 and innerPage 0 open at page 0.
        source = getIntent().getExtras().getInt("source");
        currentPage =getIntent().getExtras().getInt("currentPage", 0);

        if (getIntent().getExtras().containsKey("innerPage")) {
            currentPage = getIntent().getExtras().getInt("innerPage");
        }
        if (source == 1) {

            if (getIntent().getExtras().containsKey("otherApiUserProfile")) {

                // Gson returns null for a null JSON string, so a missing "otherProfileCallInfo"
                // extra leaves otherProfileCallInfo null while the profile is still set.
                String callCostObjJson =  getIntent().getExtras().getString("otherProfileCallInfo");
                Gson gson = new Gson();
                String profileObjJson =  getIntent().getExtras().getString("otherApiUserProfile");
                otherProfile =  gson.fromJson(profileObjJson, UserProfile.class);
                otherProfileCallInfo = gson.fromJson(callCostObjJson, CallCostInfo.class);

            }
        } else if (source == 2) {
            if (getIntent().getExtras().containsKey("ownApiUserProfile")) {
                String profileObjJson =  getIntent().getExtras().getString("ownApiUserProfile");
                Gson gson = new Gson();
                ownProfile =  gson.fromJson(profileObjJson, UserProfile.class);
            }
        }
    }

    private void setupStoryViewer() {

        // Any source other than 1 or 2 leaves userStories null, and that takes the error branch
        // below.
        ArrayList<UserStory> userStories = null;

        if (source == 1) {
            userStories = StoryBuilder.Companion.buildOtherUserStories(otherProfile, otherProfileCallInfo);
        } else if (source == 2) {
            userStories = StoryBuilder.Companion.buildOwnUserStories(ownProfile);
        }

        // The list is rejected if it is null, empty or has a null first entry, because only that
        // first UserStory is given to the adapter.
        if (userStories == null || userStories.size() == 0 || userStories.get(0) == null) {

            AppUtils.showToast(StoryPhotoViewActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // Images are preloaded for every story in the list, not only the first one that the
        // adapter shows.
        preloadStoryImages(userStories);

        storyAdapter = new StoryPagerAdapter2(this, userStories.get(0));
        viewPager.setAdapter(storyAdapter);


        // Jumps to the start page without a scroll animation. One page on each side is kept alive
        // off screen.
        viewPager.setCurrentItem(currentPage, false);
        viewPager.setOffscreenPageLimit(1);

        // Each page selection updates currentPage and sends the result again, so the caller learns
        // the last page viewed even if the user simply closes the screen.
        pageChangeListener = new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                resultIntent.putExtra("currentPage", currentPage);
                setResult(RESULT_OK, resultIntent);
            }

            @Override
            public void onComplete() {

            }
        };

        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // The mediator creates one tab for each adapter page. Its empty configurer leaves the tabs
        // without text.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // tabs only serve as page indicators
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

        }).attach();

    }

    private void setupButtons() {

        closeButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        moreOverflowButton.setOnClickListener(this);
        startPrivateCallButton.setOnClickListener(this);
        startPrivateCallInnerButton.setOnClickListener(this);

        // Own stories get only the overflow menu. Another user's stories get the call and report
        // controls instead.
        if (ownProfile != null) {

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

    private void showReportOptions(String reportedUid) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item 0 opens the report sheet. Item 1, cancel, falls through onReportReasonSelected, and
        // the list dialog closes on any item click.
        builder.setTitle(R.string.veryfii_meet)
                .setItems(new String[]{getString(R.string.report_user), getString(R.string.cancel)}, (dialog, which) -> onReportReasonSelected(reportedUid, dialog, which));
        reportDialog = builder.show();

    }

    private void onReportReasonSelected(String reportedUid, DialogInterface dialog, int which) {

        if (which == 0) {
            FragmentManager fm = getSupportFragmentManager();

            // Any earlier sheet with the same tag is removed first, so only one report sheet is
            // shown at a time.
            Fragment previousFragment = fm.findFragmentByTag("reportBottomSheetFragment");
            if (previousFragment != null) {
                fm.beginTransaction().remove(previousFragment).commit();
            }

            ReportBottomSheetSupportFragment bottomSheetFragment = new ReportBottomSheetSupportFragment();
            // The sheet passes back the chosen reason, and submitReport sends it for this uid.
            bottomSheetFragment.setOnReportListener(reason -> submitReport(bottomSheetFragment, reportedUid, reason));
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(fm, "reportBottomSheetFragment");
        }

    }

    private void submitReport(ReportBottomSheetSupportFragment bottomSheetFragment, String reportedUid, int reason) {

        // The sheet is closed and a progress indicator is shown before the request. Both callbacks
        // hide the indicator unless the activity is already destroyed.
        bottomSheetFragment.dismissAllowingStateLoss();

        AppUtils.showProgress(StoryPhotoViewActivity.this);

        ApiClient.getInstance(StoryPhotoViewActivity.this).reportUser(reportedUid, reason, null, new ApiClient.ActionCallback() {
            @Override
            public void onSuccess() {

                if (!isDestroyed()) {
                    AppUtils.hideProgress();
                    AppUtils.showToast(StoryPhotoViewActivity.this, com.galderio.meet.R.string.veryfii_meet_weve_received_the_report_and_will_take_action_soon, android.widget.Toast.LENGTH_SHORT);
                    // On success the reported uid is added to the result, the user is hidden
                    // locally, and the screen closes.
                    setReportedUserResult(reportedUid);
                    finish();
                }

            }

            @Override
            public void onResponse(ApiResponse response) {

                if (!isDestroyed()) {
                    AppUtils.hideProgress();
                    // A null or blank server message falls back to the generic error text.
                    // Otherwise the server's text is shown.
                    if (response.getMessage() == null || AppUtils.isBlank(response.getMessage())) {
                        AppUtils.showToast(StoryPhotoViewActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showMessageToast(StoryPhotoViewActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

            }
        });

    }

    private void showMoreOptions() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Items are 0 set as profile picture, 1 delete after confirmation, and 2 cancel, which
        // does nothing more.
        builder.setTitle(R.string.veryfii_meet)
                .setItems(new String[]{getString(R.string.set_as_profile_pic), getString(R.string.delete_story), getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            // storyAdapter.getStoryItem(currentPage) is the photo on screen,
                            // because the page listener keeps currentPage in sync. The URL is
                            // returned to the caller, which applies the change.
                            setProfilePhotoResult(storyAdapter.getStoryItem(currentPage).getUrl());
                            finish();

                        } else if (which == 1) {
                            // Deleting asks for confirmation first. Only the positive button
                            // records the URL and finishes, and the negative button just closes
                            // the dialog.
                            AppUtils.showConfirmDialog(StoryPhotoViewActivity.this, getString(R.string.delete_story_warning),
                                    null, getString(R.string.delete), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            setDeletedPhotoResult(storyAdapter.getStoryItem(currentPage).getUrl());
                                            finish();
                                        }
                                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Do Nothing
                                        }
                                    });
                        }
                    }
                });
        moreOptionsDialog = builder.show();

    }

    public void setDeletedPhotoResult(String photoUrl) {

        // The "photoModification" flag tells the caller that a photo changed. It is added to
        // whatever the result already holds, such as currentPage.
        resultIntent.putExtra("photoModification", true);
        resultIntent.putExtra("deletedPhotoUrl", photoUrl);
        setResult(RESULT_OK, resultIntent);

    }

    public void setProfilePhotoResult(String photoUrl) {

        // Uses the same flag as a deletion, but the URL goes under "profilePhotoUrl".
        resultIntent.putExtra("photoModification", true);
        resultIntent.putExtra("profilePhotoUrl", photoUrl);
        setResult(RESULT_OK, resultIntent);
    }

    public void setReportedUserResult(String reportedUid) {

        // Besides returning the uid, the reported user is hidden and dropped from the local cache
        // before the result is set.
        resultIntent.putExtra("reportedUid", reportedUid);

        AppUtils.hideUser(reportedUid);
        AppUtils.removeUserFromCache(reportedUid);

        setResult(RESULT_OK, resultIntent);

    }

    /**
     * Show Dialog for continue call for Popular User
     */
    void showPopularUserDialog() {

        // Any earlier popular-user sheet is removed with commitAllowingStateLoss, so this can also
        // run when state has already been saved.
        FragmentManager fm = getSupportFragmentManager();
        Fragment previousFragment = fm.findFragmentByTag("callPopularUserFragment");
        if (previousFragment != null) {
            fm.beginTransaction().remove(previousFragment).commitAllowingStateLoss();
        }

        popularUserFragment = new CallPopularUserFragment();
        // The sheet cannot be cancelled by the user, so leaving it goes only through the listener
        // buttons or the dismissals in onPause and onDestroy.
        popularUserFragment.setCancelable(false);
        popularUserFragment.setListener(new CallPopularUserFragment.PopularUserListener() {

            @Override
            public void onContinue() {

                // Continue runs the coin check, which either opens the purchase screen or starts
                // the call, and then tells the sheet to cancel itself.
                if (!isDestroyed()) {
                    checkCoinsForCall();
                    if (popularUserFragment != null) {
                        popularUserFragment.notifyCancel();
                    }
                }

            }

            @Override
            public void onCancel() {

                if (!isDestroyed() && popularUserFragment != null) {
                    popularUserFragment.dismissAllowingStateLoss();
                }

            }

        });
        Bundle args = new Bundle();
        // Needs otherProfile and otherProfileCallInfo to be non-null. This is reached only from
        // onStartCallClicked after call info has been checked, or from onCreate when source is 1.
        args.putString("popular_user_profile_pic", otherProfile.getPicture());
        args.putInt("popular_user_calling_cost", otherProfileCallInfo.getCallCost());
        popularUserFragment.setArguments(args);

        // The sheet is added as a headless fragment with a tag, so the lookup above can find it
        // next time.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(popularUserFragment, "callPopularUserFragment");
        ft.commitAllowingStateLoss();

    }

    /**
     * Preloads the images of the given stories
     *
     * @param userStories user stories that contains the story images
     */
    private void preloadStoryImages(ArrayList<UserStory> userStories) {

        // Gathers the URLs of every non-video item across all stories.
        ArrayList<String> urls = new ArrayList<>();

        for (UserStory story : userStories) {

            // get image url of stories, videos are skipped
            for (StoryItem item : story.getItems()) {
                if (!item.isVideo()) {
                    urls.add(item.getUrl());
                }
            }
        }

        // preload images
        preloadImages(urls);
    }

    /**
     * Preload images with glide
     *
     * @param urls urls of the images that will be cached
     */
    private void preloadImages(ArrayList<String> urls) {
        for (String url : urls) {
            // Glide's preload fetches each image into its cache without a target, so pages can
            // show it without waiting for the network.
            com.bumptech.glide.Glide.with(this).load(url).preload();
        }
    }

    private void startPrivateCall() {

        // The listener is registered before the request is sent, so a session update cannot arrive
        // while nothing is listening for it.
        ListenerRegistry.getInstance(StoryPhotoViewActivity.this).addCallListener(callResultListener);
        AppUtils.showProgress(StoryPhotoViewActivity.this);
        ApiClient.getInstance(StoryPhotoViewActivity.this).startCall(otherProfile.getUid(), null, 3, null, new ApiClient.ActionCallback() {
            @Override
            public void onSuccess() {


            }

            @Override
            public void onResponse(ApiResponse response) {

                // This callback carries a response code. The call listener is removed here and
                // each code is handled below.
                if (!isDestroyed()) {
                    AppUtils.hideProgress();
                    ListenerRegistry.getInstance(StoryPhotoViewActivity.this).removeCallListener(callResultListener);
                    if (response.getCode() == ApiResponse.SUBSCRIPTION_REQUIRED) {
                        SubscriptionRequiredResponse subscriptionRequiredResponse = null;
                        if (response instanceof SubscriptionRequiredResponse) {
                            subscriptionRequiredResponse = (SubscriptionRequiredResponse) response;
                        }
                        // The plan comes from the response only when it has the
                        // SubscriptionRequiredResponse type. Source 10 with the callee's name and
                        // picture is used when otherProfile is set, and 9 otherwise.
                        Intent intent = SubscriptionIntentFactory.getInstance().createIntent(StoryPhotoViewActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getPlan() : null);

                        if (otherProfile != null) {
                            intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 10);
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", otherProfile.getName());
                            intent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", otherProfile.getPicture());
                        } else {
                            intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 9);
                        }

                        startActivity(intent);

                    } else if (response.getCode() == ApiResponse.PAYMENT_ERROR) {

                        // The payment error screen opens only for a typed PaymentErrorResponse
                        // that has a non-null status. Otherwise nothing is shown.
                        if (response instanceof PaymentErrorResponse) {

                            PaymentErrorResponse paymentErrorResponse = (PaymentErrorResponse) response;
                            if (paymentErrorResponse.getPaymentStatus() != null) {
                                Intent paymentStatus = new Intent(StoryPhotoViewActivity.this, SubscriptionPaymentErrorActivity.class);
                                paymentStatus.putExtra("payment_status", new Gson().toJson(paymentErrorResponse.getPaymentStatus()));
                                startActivity(paymentStatus);
                            }

                        }
                    } else if (response.getCode() == ApiResponse.CALLING_DISABLED) {
                        AppUtils.showToast(StoryPhotoViewActivity.this, R.string.calling_disabled_error_message, Toast.LENGTH_SHORT);
                    } else if (response.getCode() == ApiResponse.PENALTY && response instanceof PenaltyInfo) {
                        openPenaltyScreen((PenaltyInfo) response);
                    } else if (response.getCode() == ApiResponse.SHOW_DIALOG) {
                        AppUtils.showInfoDialog(StoryPhotoViewActivity.this, response.getMessage(), false);
                    } else if (response.getCode() == ApiResponse.ACCOUNT_BLOCKED) {
                        showAccountBlockedDialog();
                    } else if (response.getCode() == ApiResponse.INSUFFICIENT_COINS) {


                        // The returned token and user info are stored in the session and in saved
                        // config first, so that later coin checks read the server's balance.
                        if (response instanceof ApiSuccessResponse) {

                            ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse)response;

                            UserSession.getInstance().setAccessToken(apiSuccessResponse.getAccessToken());

                            if (apiSuccessResponse.getUserInfo() != null) {
                                UserSession.getInstance().setUserInfo(apiSuccessResponse.getUserInfo());
                            }

                            AppConfig.saveAccessToken(apiSuccessResponse.getAccessToken(), StoryPhotoViewActivity.this);

                        }


                        // The purchase screen opens with request 3940 only when pageMode is
                        // non-null. Mode 7 adds pageFrom 9 with "insufficient", modes 9 and 10 add
                        // pageFrom 14 with the mode, and any other mode opens it with no extras.
                        Intent intent = new Intent(StoryPhotoViewActivity.this, PurchaseCoinActivity.class);
                        if (response instanceof ApiSuccessResponse) {
                            ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse)response;
                            if (apiSuccessResponse.getPageMode() != null) {
                                if (apiSuccessResponse.getPageMode().intValue() == 7) {
                                    intent.putExtra("pageFrom", 9);
                                    intent.putExtra("pageMode", "insufficient");
                                } else if (apiSuccessResponse.getPageMode().intValue() == 9 || apiSuccessResponse.getPageMode().intValue() == 10) {
                                    intent.putExtra("pageFrom", 14);
                                    if (apiSuccessResponse.getPageMode() != null) {
                                        intent.putExtra("pageModeCoinError", apiSuccessResponse.getPageMode());
                                    }
                                }

                                startActivityForResult(intent, 3940);
                            }
                        }
                    } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showMessageToast(StoryPhotoViewActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                    }

                }

            }
        });

    }

    public void onStartCallClicked() {

        // The offline check comes first, and the network error toast is its only outcome.
        if (!AppUtils.isOffline(StoryPhotoViewActivity.this)) {

            // Missing call info counts the same as calling disabled, so later steps can assume
            // otherProfileCallInfo is non-null.
            if (otherProfileCallInfo == null || !otherProfileCallInfo.isCallEnabled()) {
                AppUtils.showToast(StoryPhotoViewActivity.this, R.string.calling_disabled_error_message, Toast.LENGTH_SHORT);
                return;
            }
            // A free call skips the coin checks. For example, with a cost of 50, a subscribed user
            // holding 60 coins goes to checkCoinsForCall and the call; holding 40 coins, or
            // without a subscription, they get the popular-user dialog first.
            if (otherProfileCallInfo.getCallCost() != 0) {
                AccessToken token = UserSession.getInstance().getAccessToken();
                // A null coin count leads to the popular-user dialog; checkCoinsForCall then
                // treats it as 0.
                if (token != null && token.isSubscribed() && token.getCoins() != null && token.getCoins() >= otherProfileCallInfo.getCallCost()) {
                    checkCoinsForCall();
                }else {
                    showPopularUserDialog();
                }

            } else {
                startPrivateCall();
            }
        } else {
            AppUtils.showToast(StoryPhotoViewActivity.this, R.string.network_error, Toast.LENGTH_SHORT);
        }

    }

    private void checkCoinsForCall() {

        // A missing token or coin count counts as 0. With a cost of 30 and 0 coins, the purchase
        // screen opens under 7737, and onActivityResult repeats this comparison.
        long userCoins = 0;

        if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getCoins() != null) {
            userCoins = UserSession.getInstance().getAccessToken().getCoins();
        }
        // Nothing happens when call info is null. Callers reach here only after onStartCallClicked
        // has checked it.
        if (otherProfileCallInfo != null) {

            if(userCoins < Integer.valueOf(otherProfileCallInfo.getCallCost())){

                Intent intent = new Intent(this, PurchaseCoinActivity.class);
                intent.putExtra("pageFrom", 9);
                intent.putExtra("pageMode", "insufficient");
                startActivityForResult(intent, 7737);

            }else{
                startPrivateCall();
            }

        }
    }

    private void openPenaltyScreen(PenaltyInfo penaltyInfo) {

        // The penalty is passed through a static AppUtils field rather than an intent extra. This
        // screen finishes right after the penalty screen starts.
        AppUtils.penaltyInfo = penaltyInfo;
        Intent intent = new Intent(this, PenaltyActivity.class);
        startActivity(intent);
        finish();
    }

    private void showAccountBlockedDialog() {

        // The dialog cannot be cancelled. OK hides the other user, drops them from the cache and
        // closes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.veryfii_meet_title_bar);
        builder.setMessage(R.string.account_permanent_blocked_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AppUtils.hideUser(otherProfile.getUid());
                AppUtils.removeUserFromCache(otherProfile.getUid());
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
