/*
 * Shows a dialog that the user cannot cancel, with a rewarded coin count, an optional
 * remaining-ads line and a Continue button. newInstance stores both counts in fields and
 * onViewCreated formats them into the text views. Tapping Continue removes the fragment and then
 * calls the listener set through setOnCloseListener.
 */
package com.lordavex.who.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;

public class RewardedCoinsDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface ContinueListener {
        void onContinue();
    }

    @BindView(R.id.textview_rewarded_coin_amount)
    TextView textViewRewardedCoinAmount;
    @BindView(R.id.button_continue)
    Button buttonContinue;
    @BindView(R.id.textview_remaining_watch_ads_count)
    TextView textViewRemainingWatchAdsCount;

    private int coinAmount;
    private int remainingWatchAds;
    private ContinueListener continueListener;

    /**
     * The counts go straight into fields; onViewCreated shows coinAmount with a plus sign and uses
     * remainingWatchAds to choose the line's text.
     */
    public static RewardedCoinsDialogFragment newInstance(int coinAmount, int remainingWatchAds) {
        RewardedCoinsDialogFragment dialogFragment = new RewardedCoinsDialogFragment();
        dialogFragment.coinAmount = coinAmount;
        dialogFragment.remainingWatchAds = remainingWatchAds;
        return dialogFragment;
    }

    void dismissWithContinue() {
        // Without a fragment manager, as when the fragment is not attached, neither the removal
        // nor the callback happens.
        if (getFragmentManager() != null) {
            // The removal is committed allowing state loss, so it does not throw after the host
            // has saved its state; the commit runs later, so the listener is called before the
            // removal takes effect.
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
            if (continueListener != null) {
                continueListener.onContinue();
            }
        }
    }

    public void setOnCloseListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    @Override
    public void onClick(final View v) {
        if (v == buttonContinue) {
            dismissWithContinue();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps cannot close the dialog, so Continue is the user's only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rewarded_coins_dialog, container);
        ButterKnife.bind(this, view);

        buttonContinue.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Example: coinAmount 50 shows "+50".
        textViewRewardedCoinAmount.setText(String.format("+%d", coinAmount));
        // With 3 ads left the plural string is formatted with 3, and with 1 the singular one; at 0
        // or below the line keeps the visibility set in the layout.
        if (remainingWatchAds > 0) {
            textViewRemainingWatchAdsCount.setText(String.format(getString(remainingWatchAds > 1 ? R.string.remaining_watch_ads_count : R.string.remaining_watch_ads_count_one), remainingWatchAds));
            textViewRemainingWatchAdsCount.setVisibility(View.VISIBLE);
        }
    }
}
