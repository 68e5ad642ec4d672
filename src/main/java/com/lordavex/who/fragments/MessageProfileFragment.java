/*
 * Shows a matched user's profile card as a bottom-anchored dialog fragment, filled from an
 * APIMatchHistoryItem that the caller must set before the view is created. onCreateView binds the
 * views with ButterKnife and shows only the sections the item has data for. The report button
 * opens a menu that unmatches or reports the user through the injected API, and the favorites
 * button follows or unfollows them. After a successful unmatch or report, a flag is set and then
 * passed to the MessageProfileCloseListener on dismiss, so the caller learns whether the match
 * ended.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.activities.generic.image.GenericImageViewActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Hilt generates the Hilt_MessageProfileFragment base class and injects repository through it. The
 * fragment is also the click listener for its own report and favorites buttons.
 */
@AndroidEntryPoint
public class MessageProfileFragment extends Hilt_MessageProfileFragment implements View.OnClickListener {
    /**
     * ButterKnife fills all bound views in onCreateView, so they are null until that call and must
     * not be used earlier.
     */
    @BindView(R.id.imageviewProfile)
    ImageView imageviewProfile;

    @BindView(R.id.textViewUsername)
    TextView textViewUsername;

    @BindView(R.id.textViewUserAge)
    TextView textViewUserAge;

    @BindView(R.id.imageViewCountryFlag)
    ImageView imageViewCountryFlag;

    @BindView(R.id.textViewCountryName)
    TextView textViewCountryName;

    @BindView(R.id.buttonReport)
    ImageButton buttonReport;

    @BindView(R.id.textViewBio)
    TextView textViewBio;

    @BindView(R.id.textViewDuration)
    TextView textViewDuration;

    @BindView(R.id.linearLayoutHometown)
    LinearLayout linearLayoutHometown;

    @BindView(R.id.linearlayoutDuration)
    LinearLayout linearlayoutDuration;

    @BindView(R.id.textViewHometown)
    TextView textViewHometown;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.linearlayoutCountry)
    LinearLayout linearlayoutCountry;

    @BindView(R.id.linearLayoutWorkInfo)
    LinearLayout linearLayoutWorkInfo;

    @BindView(R.id.textViewWorkInfo)
    TextView textViewWorkInfo;

    @BindView(R.id.buttonFavorites)
    LinearLayout buttonFavorites;

    @BindView(R.id.buttonFavoritesTitle)
    TextView buttonFavoritesTitle;

    @BindView(R.id.popularUserBadgeContainer)
    CardView popularUserBadgeContainer;

    @BindView(R.id.textviewEducation)
    TextView textviewEducation;

    @BindView(R.id.linearlayoutEducation)
    LinearLayout linearlayoutEducation;

    @BindView(R.id.linearlayoutLikeCount)
    LinearLayout linearlayoutLikeCount;

    @BindView(R.id.textViewUserLikeCount)
    TextView textViewUserLikeCount;

    @BindView(R.id.textViewLastConversation)
    TextView textViewLastConversation;

    /**
     * Set by Hilt injection when the fragment attaches; it serves the unmatch, report, follow and
     * unfollow calls.
     */
    @Inject
    API repository;

    /**
     * Set only through setApiMatchHistoryItem. If it is still null when onCreateView runs, the
     * card keeps its layout defaults and no data is shown.
     */
    private APIMatchHistoryItem apiMatchHistoryItem;
    /**
     * Becomes true only after a successful unmatch or report, and is always set before the dismiss
     * that reports it.
     */
    private boolean isUnMatchOrBlockCalled = false;

    /**
     * Optional; when null, dismissal notifies no one.
     */
    private MessageProfileCloseListener closeListener;

    /**
     * Both buttons share this fragment as their listener, and onClick tells them apart by
     * identity.
     */
    private void initOnClicks() {
        buttonReport.setOnClickListener(this);
        buttonFavorites.setOnClickListener(this);
    }

    /**
     * Anchors the dialog to the bottom of the screen at full width with a transparent background,
     * so only the card's own layout is visible.
     */
    private void setDialogPosition() {
        Window window = getDialog().getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style removes the default dialog chrome, so the transparent window
        // backgrounds set later show through.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is attached, which is why it
        // happens here, before onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before inflation so the window is configured before the dialog shows. getDialog()
        // is expected to be non-null because onCreateDialog has already run.
        setDialogPosition();
        View view = inflater.inflate(R.layout.fragment_message_profile, container, false);
        // Binding must come before initOnClicks and the data filling below, because all of them
        // read the bound fields.
        ButterKnife.bind(this, view);
        initOnClicks();

        // A missing or destroyed activity skips all data binding, because Glide and getString both
        // need a live context.
        if (apiMatchHistoryItem != null && getActivity() != null && !getActivity().isDestroyed()) {
            // A fixed placeholder is loaded first. When a photo URL exists, the load below
            // replaces it in the same view.
            Glide.with(getActivity())
                    .load(this.getResources().getDrawable(R.drawable.imageset_female_icon_3))
                    .into(imageviewProfile);

            if (!Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getPpImageUrl())) {
                Glide.with(getActivity())
                        .load(Uri.parse(apiMatchHistoryItem.getUser().getPpImageUrl()))
                        .into(imageviewProfile);

                // The photo only becomes tappable when a URL exists. A tap opens
                // GenericImageViewActivity with the URL under the "imageUrl" extra.
                imageviewProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(MessageProfileFragment.this, new Intent(getActivity(), GenericImageViewActivity.class).putExtra("imageUrl", apiMatchHistoryItem.getUser().getPpImageUrl()));
                    }
                });
            }

            // A like count of -1 means no count is given, and the row keeps its layout default
            // visibility.
            if (apiMatchHistoryItem.getUser().getLikeCount() != -1) {
                DecimalFormatSymbols custom = new DecimalFormatSymbols(Locale.getDefault());
                // The pattern groups digits in threes using the default locale's separator. For
                // example, 1234567 becomes "1,234,567" in an English locale.
                DecimalFormat formatter = new DecimalFormat("#,###,###", custom);
                String likeCount = formatter.format(apiMatchHistoryItem.getUser().getLikeCount());

                textViewUserLikeCount.setText(likeCount);
                linearlayoutLikeCount.setVisibility(View.VISIBLE);
            }

            // Username and age are filled independently. A null username or an age of 0 leaves
            // that view untouched, and the else branch covers the case where only one of them is
            // present.
            if (apiMatchHistoryItem.getUser().getName() != null && apiMatchHistoryItem.getUser().getAge() != 0) {
                textViewUsername.setText(apiMatchHistoryItem.getUser().getName());
                textViewUserAge.setText(String.format(getString(R.string.user_age_with_comma), apiMatchHistoryItem.getUser().getAge()));
            } else {
                if (apiMatchHistoryItem.getUser().getName() != null) {
                    textViewUsername.setText(apiMatchHistoryItem.getUser().getName());
                }

                if (apiMatchHistoryItem.getUser().getAge() != 0) {
                    textViewUserAge.setText(String.format(getString(R.string.user_age_with_comma), apiMatchHistoryItem.getUser().getAge()));
                }
            }


            // The relative time from Utilities.getTimeAgo goes into the time_ago string, which is
            // then placed inside the last-conversation string. With no date, the whole line is
            // hidden.
            if (apiMatchHistoryItem.getMatchedAt() != null) {
                textViewLastConversation.setText(
                        String.format(
                                getString(R.string.profile_card_last_conversation),
                                String.format(getString(R.string.time_ago), Utilities.getTimeAgo(getActivity(), apiMatchHistoryItem.getMatchedAt()))
                        )
                );
            } else {
                textViewLastConversation.setVisibility(View.GONE);
            }

            if (apiMatchHistoryItem.getTalkTime() != null) {
                // The duration is divided by 60 and cast to int, dropping any remainder. For
                // example, 150 gives 2 (multiple_minutes) and 45 gives 0, which is raised to 1
                // (one_minute).
                int duration = (int) (apiMatchHistoryItem.getTalkTime() / 60);
                // Raising 0 to 1 means a short call never shows as zero minutes.
                if (duration == 0) {
                    duration = 1;
                }
                textViewDuration.setText(
                        String.format(
                                getResources().getString(duration > 1 ? R.string.multiple_minutes : R.string.one_minute), duration
                        )
                );

            } else {

                linearlayoutDuration.setVisibility(View.GONE);
            }

            // The country row appears only when a country object exists and has both a non-empty
            // name and a non-empty flag URL, so the flag and name always appear together.
            if (apiMatchHistoryItem.getUser().getCountry() != null && !Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getCountry().getName()) && !Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getCountry().getFlag())) {
                Glide.with(this.getActivity())
                        .load(apiMatchHistoryItem.getUser().getCountry().getFlag())
                        .into(imageViewCountryFlag);

                textViewCountryName.setText(apiMatchHistoryItem.getUser().getCountry().getName());
                linearlayoutCountry.setVisibility(View.VISIBLE);
                // Any shown detail section (country, bio, hometown, work, education) makes the
                // divider visible. Nothing here hides it again.
                divider.setVisibility(View.VISIBLE);
            }

            if (!Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getBio())) {
                textViewBio.setText(apiMatchHistoryItem.getUser().getBio());
                textViewBio.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }

            if (!Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getHometown())) {
                textViewHometown.setText(apiMatchHistoryItem.getUser().getHometown());
                linearLayoutHometown.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }

            // Job title and company are combined into one line. Both present gives "Title,
            // Company", and one alone shows just that value.
            boolean hasJobTitle = !Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getWorkTitle());
            boolean hasCompanyName = !Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getWorkCompany());

            if (hasJobTitle || hasCompanyName) {
                if (hasJobTitle && hasCompanyName) {
                    textViewWorkInfo.setText(String.format("%s, %s", apiMatchHistoryItem.getUser().getWorkTitle(), apiMatchHistoryItem.getUser().getWorkCompany()));
                } else if (hasJobTitle) {
                    textViewWorkInfo.setText(apiMatchHistoryItem.getUser().getWorkTitle());
                } else {
                    textViewWorkInfo.setText(apiMatchHistoryItem.getUser().getWorkCompany());
                }

                linearLayoutWorkInfo.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }

            if (!Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getEducation())) {
                textviewEducation.setText(apiMatchHistoryItem.getUser().getEducation());
                linearlayoutEducation.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }

            // The label shows the action a tap would take: a user who is already a favorite gets
            // the unfollow label.
            buttonFavoritesTitle.setText(apiMatchHistoryItem.isFavoriteStatus() ? R.string.who_unfollow : R.string.who_follow);

            // A removed or blocked match cannot be reported or followed again, so both actions are
            // hidden.
            if (apiMatchHistoryItem.isRemoved() || apiMatchHistoryItem.isBlocked()) {
                buttonReport.setVisibility(View.GONE);
                buttonFavorites.setVisibility(View.GONE);
            } else {
                buttonReport.setVisibility(View.VISIBLE);
                buttonFavorites.setVisibility(View.VISIBLE);
            }

        }


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog is shown. It sets an 80% dim behind the card and reapplies the
        // full-width, wrap-height layout and the transparent background.
        Window window = getDialog().getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.8f;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows a three-item menu. Index 0 unmatches, index 1 opens a report sheet, and index 2
     * (cancel) has no branch, so choosing it only closes the menu.
     */
    void reportUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.please_select)

                .setItems(new String[]{getString(R.string.conversation_item_unmatch), getString(R.string.report_and_block), getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if (which == 0) {
                                    // The unmatch request needs a live activity and a non-empty
                                    // user id. If any check fails, nothing happens and no progress
                                    // dialog is shown.
                                    if (getActivity() != null && apiMatchHistoryItem != null && apiMatchHistoryItem.getUser() != null && !Utilities.isNullOrEmpty(apiMatchHistoryItem.getUser().getUid())) {
                                        Utilities.showProgressDialog(getActivity());
                                        repository.unmatch(apiMatchHistoryItem.getUser().getUid(), new API.NoArgumentOnSuccessListener() {
                                            @Override
                                            public void onError(APIError error) {
                                                // Both callbacks check that the activity is still
                                                // alive before touching UI, because the request can
                                                // finish after the screen is gone. If it is gone,
                                                // the progress dialog is left as is.
                                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                                    Utilities.dismissProgressDialog();
                                                    Utilities.showToastResource(MessageProfileFragment.this.getActivity(), R.string.error_warning, Toast.LENGTH_SHORT);
                                                }
                                            }

                                            @Override
                                            public void onSuccess() {
                                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                                    Utilities.dismissProgressDialog();
                                                    // The flag is set before dismissing, so onDismiss
                                                    // passes true to the close listener.
                                                    isUnMatchOrBlockCalled = true;
                                                    MessageProfileFragment.this.dismissAllowingStateLoss();
                                                }
                                            }
                                        });
                                    }
                                } else if (which == 1) {
                                    // The fragment manager comes from the activity, so without one
                                    // the report sheet cannot be shown.
                                    if (getActivity() == null) {
                                        return;
                                    }

                                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    // Any sheet already shown under the same tag is removed first,
                                    // so repeated taps never stack two report sheets.
                                    Fragment existingFragment = fragmentManager.findFragmentByTag("reportBottomSheetFragment");

                                    if (existingFragment != null) {
                                        fragmentManager.beginTransaction().remove(existingFragment).commit();
                                    }

                                    // The listener captures this sheet so it can close the sheet
                                    // as soon as a report type is picked, before the request is
                                    // sent.
                                    final ReportBottomSheetFragment reportFragment = new ReportBottomSheetFragment();
                                    reportFragment.setReportListener(new ReportBottomSheetFragment.ReportButtonPressedListener() {
                                        @Override
                                        public void onReportButtonPressed(int reportType) {
                                            if (reportFragment != null) {
                                                reportFragment.dismissAllowingStateLoss();
                                            }

                                            Utilities.showProgressDialog(getActivity());
                                            // The report sends the user's uid and the chosen
                                            // type, with no screenshot.
                                            repository.reportUser(Boolean.FALSE, apiMatchHistoryItem.getUser().getUid(), reportType, null, new API.NoArgumentOnSuccessListener() {
                                                @Override
                                                public void onError(APIError error) {
                                                    if (getActivity() != null && !getActivity().isDestroyed()) {
                                                        Utilities.dismissProgressDialog();
                                                        Utilities.showToastResource(MessageProfileFragment.this.getActivity(), R.string.error_warning, Toast.LENGTH_SHORT);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    if (getActivity() != null && !getActivity().isDestroyed()) {
                                                        Utilities.dismissProgressDialog();
                                                        Utilities.showToastResource(MessageProfileFragment.this.getActivity(), R.string.received_report, Toast.LENGTH_SHORT);
                                                        // A successful report is treated like an unmatch: a
                                                        // confirmation toast is shown, the flag is set, and
                                                        // the profile is dismissed.
                                                        isUnMatchOrBlockCalled = true;
                                                        MessageProfileFragment.this.dismissAllowingStateLoss();
                                                    }
                                                }
                                            });
                                        }
                                    });

                                    // show() adds the sheet under the tag that the duplicate check
                                    // above looks for.
                                    reportFragment.setCancelable(true);
                                    reportFragment.show(fragmentManager, "reportBottomSheetFragment");
                                }
                            }
                        });

        builder.show();
    }

    /**
     * Sends follow or unfollow depending on the current favorite state. On success, the local flag
     * is flipped and the button relabeled, so the next tap sends the opposite request.
     */
    void favoriteAction() {
        if (apiMatchHistoryItem != null && apiMatchHistoryItem.getUser() != null) {
            // One listener serves both requests, because the response handling is the same for
            // follow and unfollow.
            API.MessageOnSuccessListener onSuccessListener = new API.MessageOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    // Unlike the report callbacks, these check only isDetached. When detached, the
                    // progress dialog is left up and no toast is shown.
                    if (!isDetached()) {
                        Utilities.dismissProgressDialog();

                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onResult(boolean isSuccess, String message) {
                    if (!isDetached()) {
                        Utilities.dismissProgressDialog();

                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(getActivity(), message, Toast.LENGTH_SHORT);
                        }

                        // The local state changes only when the server reports success. A failed
                        // response shows its message but keeps the old label.
                        if (isSuccess && apiMatchHistoryItem != null) {
                            apiMatchHistoryItem.setFavorite(!apiMatchHistoryItem.isFavoriteStatus());
                            buttonFavoritesTitle.setText(apiMatchHistoryItem.isFavoriteStatus() ? R.string.who_unfollow : R.string.who_follow);
                        }
                    }
                }
            };

            Utilities.showProgressDialog(getActivity());

            // The request is chosen from the state before the toggle. For example, a current
            // favorite sends unfollowUser, and on success it becomes not a favorite with the
            // follow label.
            if (apiMatchHistoryItem.isFavoriteStatus()) {
                repository.removeFavoriteUser(apiMatchHistoryItem.getUser().getUid(), onSuccessListener);
            } else {
                repository.addFavoriteUser(apiMatchHistoryItem.getUser().getUid(), onSuccessListener);
            }
        }

        // This shared flag is set on every call, even when no request was sent because the item or
        // user was null.
        Utilities.videoEnabled = true;
    }

    /**
     * Dismissal for any reason (an outside tap, back, or the dismissAllowingStateLoss calls above)
     * notifies the listener once with the current flag.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onProfileClosed(isUnMatchOrBlockCalled);
        }
    }

    /**
     * Despite its name, this stores a MessageProfileCloseListener, not a DialogInterface listener,
     * and it is called from onDismiss.
     */
    public void setOnDismissListener(MessageProfileCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Must be called before the view is created, since onCreateView reads the item once to fill
     * the card.
     */
    public void setApiMatchHistoryItem(APIMatchHistoryItem item) {
        this.apiMatchHistoryItem = item;
    }

    /**
     * Receives true only when the profile closed after a successful unmatch or report, and false
     * for a plain close.
     */
    public interface MessageProfileCloseListener {
        void onProfileClosed(boolean isUnMatchOrBlockCalled);
    }

    /**
     * Both buttons route through this method, and any other view passed in is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonReport) {
            reportUser();
        } else if (v == buttonFavorites) {
            favoriteAction();
        }
    }

    /**
     * Logs a fixed line, then starts the activity from the given fragment. A null intent returns
     * without starting anything.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        fragment.startActivity(intent);
    }

}
