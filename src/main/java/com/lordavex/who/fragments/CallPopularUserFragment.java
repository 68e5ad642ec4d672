/*
 * Shows a dialog asking the user to confirm a call to a popular user, with that user's picture,
 * the per-minute coin cost and the user's own coin balance. onCreateView inflates the binding,
 * wires the two buttons, reads the picture URLs and cost from the arguments, and reads the balance
 * from CoinLimitInfoManager. onViewCreated then fills the views, switching to private-call wording
 * when the welcome settings ask to ignore the popularity UI. Button taps go to a listener set by
 * the host, which decides what closing or continuing means.
 */
package com.lordavex.who.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.SpannableModifiersKt;
import com.lordavex.who.databinding.FragmentCallPopularUserBinding;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class CallPopularUserFragment extends Hilt_CallPopularUserFragment implements View.OnClickListener {

    public static final String TAG = "CallPopularUserFragment";

    private FragmentCallPopularUserBinding binding;

    private CallPopularUserFragmentListener callPopularUserFragmentListener;

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    private String userProfilePicture;
    private String userProfilePictureThumbnail;

    /**
     * Read from the "popular_user_calling_cost" argument; it stays 0 when that key is absent, and
     * that 0 is then shown in both cost texts.
     */
    private int popularUserCallingCost;

    /**
     * -1 marks that no balance was available. It stays -1 when the coin info or its coin count is
     * null, and that value is what gets formatted into the balance text.
     */
    private long userCoins = -1;

    private void initOnClicks() {
        binding.buttonCancel.setOnClickListener(this);
        binding.buttonContinue.setOnClickListener(this);
    }

    /**
     * This method informs the interface instance that the dialog has to be closed.
     */
    public void closeDialog() {
        // With no listener set, the tap does nothing, because the fragment never dismisses itself
        // here.
        if (callPopularUserFragmentListener != null) {
            callPopularUserFragmentListener.onClosed();
        }
    }

    /**
     * This method informs the interface instance that the process has to be continued.
     */
    void continueProcess() {
        if (callPopularUserFragmentListener != null) {
            callPopularUserFragmentListener.onContinue();
        }
    }

    @Override
    public void onClick(View view) {

        // Views are matched by identity against the bound buttons, and any other view is ignored.
        if (view == binding.buttonCancel) {
            closeDialog();
            return;
        }

        if (view == binding.buttonContinue) {
            continueProcess();
            return;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentCallPopularUserBinding.inflate(inflater, container, false);

        initOnClicks();

        // Each argument is read only if its key exists, so a missing key leaves the field at its
        // default of null or 0.
        if (getArguments() != null && getArguments().containsKey("popular_user_profile_pic")) {
            userProfilePicture = getArguments().getString("popular_user_profile_pic");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_profile_pic_thumbnail")) {
            userProfilePictureThumbnail = getArguments().getString("popular_user_profile_pic_thumbnail");
        }

        if (getArguments() != null && getArguments().containsKey("popular_user_calling_cost")) {
            popularUserCallingCost = getArguments().getInt("popular_user_calling_cost");
        }

        // The balance is read once, when the view is created; later changes in
        // CoinLimitInfoManager show only after the view is created again.
        APICoinInfo info = coinInfoManager.getCoinInfo();
        if(info != null && info.getCoins() != null ){
            userCoins = info.getCoins();
        }

        return binding.getRoot();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view hierarchy be released. onClick and onViewCreated
        // dereference binding, so they must not run after this point.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The transparent background lets the layout's own shape show, and the window spans the
        // full width with its height wrapped to the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        // The picture load is skipped when no activity is attached.
        if (getActivity() != null) {
            binding.circularProfilePicture.loadImageWithThumbnail(userProfilePicture, userProfilePictureThumbnail, false);
        }

        if (getContext() != null) {

            String userDesc;
            APIWelcomeSettings apiWelcomeSettings = appSessionManager.getWelcomeSettings();
            // Example: with a cost of 30 and the popularity UI ignored, the badge is hidden, the
            // title becomes the private call text and 30 is filled into the ignore-UI description.
            // Otherwise the badge shows, the popular-user title is used and 30 goes into the
            // normal description.
            if(apiWelcomeSettings != null && apiWelcomeSettings.isIgnorePopularityUi()){
                binding.circularProfilePicture.setPopularBadgeVisibility(false);
                binding.textviewPopularUser.setText(R.string.private_call);
                userDesc = String.format(getString(R.string.call_popular_user_dialog_desc_ignore_ui), popularUserCallingCost);
            } else {
                binding.circularProfilePicture.setPopularBadgeVisibility(true);
                binding.textviewPopularUser.setText(R.string.popular_user_text_message_top);
                userDesc = String.format(getString(R.string.call_popular_user_dialog_desc), popularUserCallingCost);
            }

            // The per-minute text is built from the same cost and passed to boldMatch together
            // with the full description.
            String coinDesc = String.format(getString(R.string.per_a_minute_coin_cost), popularUserCallingCost);

            binding.textviewPopularUserCoinDesc.setText(SpannableModifiersKt.boldMatch(userDesc, coinDesc));
            binding.textviewMyCoinAmount.setText(FormatExtensionsKt.formatNumber(userCoins));

        }

    }

    /**
     * Implemented by the host to react to the buttons: onClosed for cancel and onContinue for
     * continue.
     */
    public interface CallPopularUserFragmentListener {
        void onClosed();

        void onContinue();
    }

    /**
     * Must be set before the user taps a button, otherwise taps are ignored.
     */
    public void setCallPopularUserFragmentListener(CallPopularUserFragmentListener callPopularUserFragmentListener) {
        this.callPopularUserFragmentListener = callPopularUserFragmentListener;
    }

}
