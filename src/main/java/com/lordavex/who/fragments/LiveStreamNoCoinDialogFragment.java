/*
 * Shows a non-cancelable dialog with a coin-price message, a buy-coin button, cancel and show-all
 * buttons, and up to two live-stream cards. The cards come from the array given to newInstance.
 * setLiveStreamItem fills each card, and tapping a card opens WatchStreamPagerActivity for that
 * stream. Cancel and show-all report to the listener registered through
 * setDialogFragmentClosedListener by way of closeDialog. Buy-coin opens the coin purchase flow,
 * and its result comes back through onHybridDialogClosed. The listener should be set before any
 * button can be clicked, because closeDialog skips a null listener.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lordavex.who.R;
import com.lordavex.who.api.APIGoddess;
import com.lordavex.who.api.APIGoddessStory;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.stream.watcher.WatchStreamPagerActivity;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint
public class LiveStreamNoCoinDialogFragment extends Hilt_LiveStreamNoCoinDialogFragment implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Passed to showCoinPurchase. The same code comes back as requestCode in onHybridDialogClosed.
     */
    private static final int COIN_PURCHASE_REQUEST_CODE = 186;

    /**
     * Set only by newInstance and held in plain fields rather than in the arguments Bundle. They
     * exist only on the instance newInstance built (one the system makes anew closes at once).
     */
    private APIGoddess firstApiGoddess;
    private APIGoddess secondApiGoddess;

    private OnDialogFragmentClosed dialogFragmentClosedListener;

    @Inject
    StreamSessionManager streamSessionManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    /**
     * Stays true unless newInstance received at least two entries. When true, the second card is
     * made INVISIBLE, so it still takes up its layout space.
     */
    private boolean isOnlyOneGoddess = true;

    @BindView(R.id.text_view_match_cost_description)
    TextView txtDesc;

    @BindView(R.id.button_buy_coin)
    LinearLayout buttonBuyCoin;

    @BindView(R.id.customPopularUserLiveFirst)
    ConstraintLayout customPopularUserLiveFirst;

    @BindView(R.id.customPopularUserLiveSecond)
    ConstraintLayout customPopularUserLiveSecond;

    @BindView(R.id.button_cancel)
    AppCompatImageButton buttonCancel;

    @BindView(R.id.button_show_all)
    Button buttonShowAll;

    private void initOnClicks() {
        buttonBuyCoin.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        buttonShowAll.setOnClickListener(this);
    }

    public interface OnDialogFragmentClosed {
        void onClosed(Boolean isWatchingLookingFor, Boolean isShowAll);
    }

    /**
     * A null or empty array leaves both cards unset. Only the first two entries are read. For
     * example, an array of three fills the two cards and ignores the third.
     */
    public static LiveStreamNoCoinDialogFragment newInstance(APIGoddess[] apiGoddess) {
        LiveStreamNoCoinDialogFragment dialog = new LiveStreamNoCoinDialogFragment();
        if (apiGoddess != null && apiGoddess.length > 0) {
            dialog.firstApiGoddess = apiGoddess[0];
            if (apiGoddess.length > 1) {
                dialog.secondApiGoddess = apiGoddess[1];
                dialog.isOnlyOneGoddess = false;
            }
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background means only the inflated layout's own background shows.
        if(dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_stream_no_coin_dialog, container);
        ButterKnife.bind(this, view);

        // Each link in the chain is null-checked. If any one is missing, the message uses the
        // literal 9 as the price.
        if (coinInfoManager != null && coinInfoManager.getCoinLimitInfo() != null && coinInfoManager.getCoinLimitInfo().getGenderFilterPrice() != null) {
            txtDesc.setText(String.format(getString(R.string.select_any_gender_you_want_each_match), coinInfoManager.getCoinLimitInfo().getGenderFilterPrice()));
        }
        else {
            txtDesc.setText(String.format(getString(R.string.select_any_gender_you_want_each_match), 9));
        }

        initOnClicks();
        // Back presses and outside taps do not close the dialog. closeDialog itself never calls
        // dismiss.
        setCancelable(false);

        if (firstApiGoddess != null)
            setLiveStreamItem(firstApiGoddess, true);

        if (secondApiGoddess != null)
            setLiveStreamItem(secondApiGoddess, false);

        // With no streamers, the stream section, a label and the show-all button are hidden.
        if (firstApiGoddess == null && secondApiGoddess == null) {
            view.findViewById(R.id.linearLayout4).setVisibility(View.GONE);
            view.findViewById(R.id.appCompatTextView5).setVisibility(View.GONE);
            view.findViewById(R.id.button_show_all).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * All setup is done in onCreateView. A dialog the system makes anew (after a rotation or a
     * restore) has lost its streamers and its listener, which cannot be kept, so it closes rather
     * than stay open with a cancel that does nothing.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && dialogFragmentClosedListener == null) {
            dismissAllowingStateLoss();
        }
    }

    public void setDialogFragmentClosedListener(OnDialogFragmentClosed listener) {
        this.dialogFragmentClosedListener = listener;
    }

    /**
     * Both cards hold children with the same ids, so lookups are scoped to the chosen card. The
     * view references are captured here for the click listener.
     */
    private void setLiveStreamItem(APIGoddess apiGoddess, Boolean isFirstItem) {
        ConstraintLayout currentCustomPopularUser;

        if (isFirstItem) {
            currentCustomPopularUser = customPopularUserLiveFirst;
        } else {
            currentCustomPopularUser = customPopularUserLiveSecond;
        }

        currentCustomPopularUser.setVisibility(View.VISIBLE);

        if (isOnlyOneGoddess) {
            customPopularUserLiveSecond.setVisibility(View.INVISIBLE);
        }

        CardView containerView = currentCustomPopularUser.findViewById(R.id.containerView);
        ImageView profilePictureImageView = currentCustomPopularUser.findViewById(R.id.profile_picture_imageview);
        TextView userNameTextView = currentCustomPopularUser.findViewById(R.id.username_textview);
        TextView userAgeTextView = currentCustomPopularUser.findViewById(R.id.age_textview);
        ImageView verifiedImageView = currentCustomPopularUser.findViewById(R.id.verified_imageview);
        TextView viewCountTextView = currentCustomPopularUser.findViewById(R.id.textview_live_view_count);

        // The image and age start hidden and are shown only when there is data for them.
        profilePictureImageView.setVisibility(View.GONE);
        userAgeTextView.setVisibility(View.GONE);

        // The first story's image is preferred, using alternativeUrl when the story says to.
        // Otherwise the user's profile picture is used. If neither exists, the image stays hidden.
        if (apiGoddess.getStories() != null && apiGoddess.getStories().size() > 0) {
            APIGoddessStory firstStory = (APIGoddessStory) apiGoddess.getStories().get(0);
            String storyUrl = firstStory.useAlternativeUrl ? firstStory.alternativeUrl : firstStory.url;
            Glide.with(requireContext())
                    .load(Uri.parse(storyUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(profilePictureImageView);
            profilePictureImageView.setVisibility(View.VISIBLE);
        } else if (!Utilities.isNullOrEmpty(apiGoddess.getUser().getProfilePictureUrl())) {
            Glide.with(requireContext())
                    .load(Uri.parse(apiGoddess.getUser().getProfilePictureUrl()))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(profilePictureImageView);
            profilePictureImageView.setVisibility(View.VISIBLE);
        }

        // An age of 0 counts as no age: only the name is shown and the age view stays hidden. A
        // null username leaves the name view unchanged.
        if (apiGoddess.getUser().getUsername() != null && apiGoddess.getUser().getAge() != 0) {
            userNameTextView.setText(apiGoddess.getUser().getUsername());
            userAgeTextView.setText(String.format(getString(R.string.user_age_with_comma), apiGoddess.getUser().getAge()));
            userAgeTextView.setVisibility(View.VISIBLE);
        } else if (apiGoddess.getUser().getUsername() != null) {
            userNameTextView.setText(apiGoddess.getUser().getUsername());
        }

        if (apiGoddess.getUser().isVerified()) {
            verifiedImageView.setVisibility(View.VISIBLE);
        } else {
            verifiedImageView.setVisibility(View.GONE);
        }

        DecimalFormat decimalFormat = new DecimalFormat(
                "#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
        // The view count is grouped in threes with the locale separator, for example 25000 becomes
        // "25,000" in a locale that uses a comma.
        viewCountTextView.setText(decimalFormat.format(apiGoddess.getStream().getViewCount()));

        // The list given to createIntent holds only this card's stream.
        ArrayList streamersList = new ArrayList<>();
        streamersList.add(apiGoddess.getStream());

        containerView.setOnClickListener(view -> {
            final Intent intent = WatchStreamPagerActivity.Companion.createIntent(
                    requireActivity(),
                    streamSessionManager,
                    streamersList,
                    apiGoddess.getStream(),
                    null,
                    null
            );
            // createIntent may return null, in which case nothing is started. closeDialog runs
            // either way.
            if (intent != null) {
                requireActivity().startActivity(intent);
            }
            // isLive is true here, so closeDialog does not call the listener for a stream tap.
            closeDialog(false, false, true);
        });
    }

    /**
     * The listener is called only when it is set and isLive is false. isLive is unboxed, so it
     * must not be null.
     */
    public void closeDialog(Boolean isWatchingLookingFor, Boolean isShowAll, Boolean isLive) {
        if (dialogFragmentClosedListener != null && !isLive) {
            dialogFragmentClosedListener.onClosed(isWatchingLookingFor, isShowAll);
        }
    }

    void goToCoinPurchase() {
        if (getActivity() != null) {
            final Bundle args = new Bundle();
            // pageFrom is passed as 4, and this fragment is the callback that receives the
            // purchase dialog's dismissal.
            args.putInt("pageFrom", 4);
            NavigationExtensionKt.navigateToPurchaseActivity(getActivity().getSupportFragmentManager(), getActivity(),
                    COIN_PURCHASE_REQUEST_CODE, args, this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == buttonBuyCoin) {
            goToCoinPurchase();
        } else if (view == buttonCancel) {
            // isWatchingLookingFor is false on every call shown. Cancel sends isShowAll false, and
            // show-all sends it true.
            closeDialog(false, false, false);
        } else if (view == buttonShowAll) {
            closeDialog(false, true, false);
        }
    }

    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        // The purchase dialog's result goes to onActivityResult with no data Intent.
        onActivityResult(requestCode, resultCode, null);
    }
}
