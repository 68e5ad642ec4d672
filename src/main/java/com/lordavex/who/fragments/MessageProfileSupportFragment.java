/*
 * Shows another user's profile card as a bottom-aligned, full-width dialog and lets the viewer
 * unmatch or report that user. A caller sets either a match history item or a bare user profile,
 * and optionally a close listener, before the dialog is shown. onCreateView reads whichever was
 * set, with the history item taking precedence, and fills or hides each section. The report button
 * leads to reportUser, whose API callbacks set isUnMatchOrBlockCalled and dismiss the dialog;
 * onDismiss then hands that flag to the close listener. Without a history item the report,
 * favorites, last-conversation and duration views are hidden, so the unmatch and report flow can
 * only be reached from match history.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.activities.GenericImageViewActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Marked for Hilt injection, which fills the repository field before the fragment's views are
 * built.
 */
@AndroidEntryPoint
public class MessageProfileSupportFragment extends Hilt_MessageProfileSupportFragment implements View.OnClickListener {

    /**
     * Views bound by ButterKnife.bind in onCreateView; they are null until then. The optional
     * sections among them are made visible only when the profile has data for them.
     */
    @BindView(R.id.imageview_profile)
    ImageView imageviewProfile;
    @BindView(R.id.textview_countryname)
    TextView textViewCountryName;
    @BindView(R.id.imageview_country_flag)
    ImageView imageViewCountryFlag;
    @BindView(R.id.imageview_duration)
    ImageView imageviewDuration;
    @BindView(R.id.textview_duration)
    TextView textViewDuration;
    @BindView(R.id.textview_last_conversation)
    TextView textViewLastConversation;
    @BindView(R.id.textview_user_like_count)
    TextView textViewUserLikeCount;
    @BindView(R.id.linearlayout_like_count)
    LinearLayout linearlayoutLikeCount;
    @BindView(R.id.textview_Username)
    TextView textViewUsername;
    @BindView(R.id.textview_hometown)
    TextView textViewHometown;
    @BindView(R.id.linearlayout_hometown)
    LinearLayout linearLayoutHometown;
    @BindView(R.id.textview_workinfo)
    TextView textViewWorkInfo;
    @BindView(R.id.linearlayout_work_info)
    LinearLayout linearLayoutWorkInfo;
    @BindView(R.id.textview_education)
    TextView textviewEducation;
    @BindView(R.id.linearlayout_education)
    LinearLayout linearlayoutEducation;
    @BindView(R.id.textview_bio)
    TextView textViewBio;
    /**
     * One shared separator, made visible when at least one of the country, bio, hometown, work or
     * education sections is filled.
     */
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.linearlayout_country)
    LinearLayout linearlayoutCountry;
    @BindView(R.id.imagebutton_report)
    AppCompatImageButton buttonReport;
    @BindView(R.id.linearlayout_favorites)
    LinearLayout buttonFavorites;

    /**
     * Set by setApiMatchHistoryItem. When present it supplies the user and enables the duration,
     * last-conversation and report views.
     */
    private APIMatchHistoryItem apiMatchHistoryItem;
    /**
     * Optional listener, notified on every dismissal, not only after an unmatch or report.
     */
    private MessageProfileCloseListener closeListener;
    /**
     * Becomes true only after a successful unmatch or report, and is passed to the close listener
     * in onDismiss.
     */
    private boolean isUnMatchOrBlockCalled = false;

    /**
     * Called from onCreateView, after onCreateDialog has built the dialog. It pins the window to
     * the bottom edge at full width with wrap-content height and a transparent background.
     */
    private void setDialogPosition() {
        //position of the dialog at the bottom
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT);
            // request a window without the title
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Set by setUserProfile; used only when no match history item was given.
     */
    private APIUserProfile apiUserProfile;

    /**
     * Only the report button is registered with this listener, by initOnClicks.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonReport) {
            reportUser();
        }
    }

    /**
     * API client injected by Hilt; used for the unmatch and report requests.
     */
    @Inject
    API repository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame around the content, themed as an AppCompat dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        if (dialog.getWindow() != null) {
            // The title feature has to be dropped before the dialog's content is set, which is why
            // it is done here as the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setDialogPosition();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_profile, container, false);
        // Binding must come before initOnClicks and all view updates below, because they
        // dereference the bound fields.
        ButterKnife.bind(this, view);
        initOnClicks();

        // With no data, or with a missing or destroyed activity, the layout is returned unfilled;
        // the Glide and string calls below need a live activity.
        if ((apiMatchHistoryItem == null && apiUserProfile == null) || getActivity() == null || getActivity().isDestroyed())
            return view;

        // A history item's user overrides a separately set profile.
        APIUserProfile user = apiUserProfile;
        if (apiMatchHistoryItem != null) {
            user = apiMatchHistoryItem.getUser();
            // The time-ago text is formatted first and then inserted into the last-conversation
            // sentence, so two format strings are nested.
            textViewLastConversation.setText(String.format(getString(R.string.profile_card_last_conversation),
                    String.format(getString(R.string.time_ago), Utilities.getTimeAgo(getActivity(), apiMatchHistoryItem.getMatchedAt()))));
            // Whole minutes, truncated. A duration of 150 gives 2 and selects the plural string;
            // 45 gives 0, is raised to 1, and selects the singular one.
            int minute = (int) (apiMatchHistoryItem.getTalkTime() / 60);
            // show at least one minute
            if (minute == 0) minute = 1;
            if (minute > 1) {
                textViewDuration.setText(String.format(getResources().getString(R.string.multiple_minutes), minute));
            } else {
                textViewDuration.setText(String.format(getResources().getString(R.string.one_minute), minute));
            }
        } else {
            // A bare profile has no conversation to report, favorite or time, so those controls
            // are removed from the layout.
            buttonReport.setVisibility(View.GONE);
            buttonFavorites.setVisibility(View.GONE);
            textViewLastConversation.setVisibility(View.GONE);
            textViewDuration.setVisibility(View.GONE);
            imageviewDuration.setVisibility(View.GONE);

        }

        // -1 marks an unknown like count; in that case the count row keeps its layout visibility.
        if (user.getLikeCount() != -1) {
            // Groups digits in threes using the device locale's separator: 1234567 becomes
            // 1,234,567 in an English locale or 1.234.567 in a German one.
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
            String formattedLikeCount = decimalFormat.format(user.getLikeCount());
            textViewUserLikeCount.setText(formattedLikeCount);
            linearlayoutLikeCount.setVisibility(View.VISIBLE);
        }

        // A bundled image is loaded first and stays when the user has no profile image URL;
        // otherwise the second load replaces it.
        Glide.with(getActivity()).load(getResources().getDrawable(R.drawable.imageset_female_icon_3)).into(imageviewProfile);
        if (!Utilities.isNullOrEmpty(user.getPpImageUrl())) {
            Glide.with(getActivity()).load(Uri.parse(user.getPpImageUrl())).into(imageviewProfile);
            // Tapping the picture opens GenericImageViewActivity with the URL under the "imageUrl"
            // extra. The click listener is set only when a URL exists.
            final APIUserProfile profile = user;
            imageviewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), GenericImageViewActivity.class);
                    intent.putExtra("imageUrl", profile.getPpImageUrl());
                    startActivity(intent);
                }
            });
        }

        // Match history shows the username; a bare profile shows its display name.
        textViewUsername.setText(apiMatchHistoryItem != null ? user.getName() : user.getName());
        // The country row needs both a name and a flag URL; either one alone leaves the row
        // hidden.
        if (user.getCountry() != null && !Utilities.isNullOrEmpty(user.getCountry().getName()) && !Utilities.isNullOrEmpty(user.getCountry().getFlag()) && getActivity() != null) {
            Glide.with(getActivity()).load(user.getCountry().getFlag()).into(imageViewCountryFlag);
            textViewCountryName.setText(user.getCountry().getName());
            linearlayoutCountry.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        if (!Utilities.isNullOrEmpty(user.getBio())) {
            textViewBio.setText(user.getBio());
            textViewBio.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        if (!Utilities.isNullOrEmpty(user.getHometown())) {
            textViewHometown.setText(user.getHometown());
            linearLayoutHometown.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        // existsMajor tracks the work title and existsSchool the work place. With both present the
        // text reads "title, place"; otherwise it shows whichever one exists.
        boolean existsMajor = !Utilities.isNullOrEmpty(user.getWorkTitle());
        boolean existsSchool = !Utilities.isNullOrEmpty(user.getWorkCompany());

        if (existsMajor || existsSchool) {
            if (existsMajor && existsSchool) {
                textViewWorkInfo.setText(String.format("%s, %s", user.getWorkTitle(), user.getWorkCompany()));
            } else if (existsMajor) {
                textViewWorkInfo.setText(user.getWorkTitle());
            } else {
                textViewWorkInfo.setText(user.getWorkCompany());
            }
            linearLayoutWorkInfo.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        if (!Utilities.isNullOrEmpty(user.getEducation())) {
            textviewEducation.setText(user.getEducation());
            linearlayoutEducation.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Fires for any dismissal, including cancellation. The listener therefore gets false unless an
     * unmatch or report succeeded first.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.closeListener != null) {
            closeListener.onClosed(isUnMatchOrBlockCalled);
        }
    }

    /**
     * Runs each time the dialog starts. It sets the dim behind the window to 0.80 and reapplies
     * the transparent background and the full-width, wrap-height size.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.80f;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Offers three choices by index: 0 unmatches, 1 opens the report sheet, and 2, cancel, does
     * nothing beyond closing the list.
     */
    void reportUser() {
        if (getActivity() == null) return;
        // Without a history item there is no user to act on, so the button is hidden instead.
        if (apiMatchHistoryItem == null || apiMatchHistoryItem.getUser() == null) {
            if (buttonReport != null)
                buttonReport.setVisibility(View.GONE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.please_select)
                .setItems(new String[]{getString(R.string.conversation_item_unmatch), getString(R.string.report_and_block), getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                if (which == 0) {
                                    // The progress dialog is shown through Utilities and dismissed
                                    // in whichever callback runs.
                                    Utilities.showProgressDialog(getActivity());
                                    repository.unmatch(apiMatchHistoryItem.getUser().getUid(), new API.NoArgumentOnSuccessListener() {
                                        @Override
                                        public void onError(APIError apiError) {
                                            // Callbacks may arrive after the activity is gone;
                                            // these checks keep UI calls off a destroyed activity.
                                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                                Utilities.dismissProgressDialog();
                                                Utilities.showToastResource(getActivity(), R.string.error_warning, Toast.LENGTH_SHORT);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                                Utilities.dismissProgressDialog();
                                                // The flag is set before dismissing so that
                                                // onDismiss reports true.
                                                isUnMatchOrBlockCalled = true;
                                                // dismissAllowingStateLoss lets the dismissal
                                                // proceed even if the activity state was saved while
                                                // the request ran.
                                                dismissAllowingStateLoss();
                                            }
                                        }
                                    });
                                } else if (which == 1) {
                                    if (getActivity() == null) return;
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    // Any sheet still registered under the same tag is removed
                                    // first, so only one report sheet is on screen.
                                    Fragment fragment = fm.findFragmentByTag("reportBottomSheetFragment");
                                    if (fragment != null) {
                                        fm.beginTransaction().remove(fragment).commit();
                                    }
                                    final ReportBottomSheetSupportFragment reportFragment = new ReportBottomSheetSupportFragment();
                                    reportFragment.setReportListener(new ReportBottomSheetSupportFragment.ReportButtonPressedListener() {
                                        @Override
                                        public void onReportButtonPressed(int reportType) {
                                            // The sheet closes before the request starts; the
                                            // progress dialog covers the wait.
                                            if (reportFragment != null) {
                                                reportFragment.dismissAllowingStateLoss();
                                            }
                                            Utilities.showProgressDialog(getActivity());
                                            // Sends the user's uid with the chosen report type and
                                            // no screenshot.
                                            repository.reportUser(false, apiMatchHistoryItem.getUser().getUid(), reportType, null,
                                                    new API.NoArgumentOnSuccessListener() {
                                                        @Override
                                                        public void onError(APIError apiError) {
                                                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                                                Utilities.dismissProgressDialog();
                                                                Utilities.showToastResource(getActivity(), R.string.error_warning, Toast.LENGTH_SHORT);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                                                Utilities.dismissProgressDialog();
                                                                // On success the user sees a confirmation toast
                                                                // before the profile dialog closes.
                                                                Utilities.showToastResource(getActivity(), R.string.received_report, Toast.LENGTH_SHORT);
                                                                isUnMatchOrBlockCalled = true;
                                                                dismissAllowingStateLoss();
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                    reportFragment.setCancelable(true);
                                    // Shown under the tag looked up above, so a later report finds
                                    // and replaces it.
                                    reportFragment.show(fm, "reportBottomSheetFragment");
                                }
                            }
                        });
        builder.show();
    }


    /**
     * Must run after ButterKnife.bind, since buttonReport is null before that.
     */
    private void initOnClicks() {
        buttonReport.setOnClickListener(this);
    }

    /**
     * The data setters must be called before the dialog's view is created. onCreateView reads the
     * data once, so later calls do not refresh the card.
     */
    public void setApiMatchHistoryItem(APIMatchHistoryItem apiMatchHistoryItem) {
        this.apiMatchHistoryItem = apiMatchHistoryItem;
    }

    public void setOnDismissListener(MessageProfileCloseListener listener) {
        this.closeListener = listener;
    }

    public void setUserProfile(APIUserProfile apiUserProfile) {
        this.apiUserProfile = apiUserProfile;
    }

    /**
     * Receives true only when the dialog closed after a successful unmatch or report.
     */
    public interface MessageProfileCloseListener {
        void onClosed(boolean unMatchOrBlockCalled);
    }

}
