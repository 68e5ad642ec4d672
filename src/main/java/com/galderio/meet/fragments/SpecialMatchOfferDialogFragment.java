/*
 * Holds the view references of a dialog laid out as two parallel sets of views, each with a player
 * view, a still image, layout containers and price, coin and discount texts. Beside the two sets
 * it declares an auto-close seconds text and progress bar, a skip text, a close button and two
 * purchase buttons. The fields are filled by SpecialMatchOfferDialogFragment_ViewBinding, and
 * nothing in this class reads or changes them.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;

public class SpecialMatchOfferDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    @BindView(2131363036)
    PlayerView simpleExoPlayerViewFirstSession;

    @BindView(2131362707)
    LinearLayout linearLayoutFirstSessionUI;

    @BindView(2131362644)
    LinearLayout linearLayoutFirstSessionCoinAmount;

    @BindView(2131363229)
    TextView textViewIntroPriceFirstSession;

    @BindView(2131363190)
    TextView textViewCoinAmountFirstSession;

    @BindView(2131363223)
    TextView textViewDiscountPriceFirstSession;

    @BindView(2131363300)
    TextView textViewDiscountRateFirstSession;


    /**
     * Names with FirstSession and MatchSession split the views into the two sets; only the
     * MatchSession set has its own prices layout.
     */
    @BindView(2131362506)
    ImageView imageViewFirstFrameMatchSession;

    @BindView(2131362505)
    ImageView imageViewFirstFrameFirstSession;

    @BindView(2131363035)
    PlayerView simpleExoPlayerViewMatchSession;

    @BindView(2131362682)
    LinearLayout linearLayoutMatchSessionUI;

    @BindView(2131362645)
    LinearLayout linearLayoutMatchSessionCoinAmount;

    @BindView(2131362653)
    LinearLayout linearLayoutMatchSessionPrices;

    @BindView(2131363204)
    TextView textViewIntroPriceMatchSession;

    @BindView(2131363193)
    TextView textViewCoinAmountMatchSession;

    @BindView(2131363201)
    TextView textViewDiscountPriceMatchSession;

    @BindView(2131363301)
    TextView textViewDiscountRateMatchSession;

    /**
     * The auto-close seconds text and progress bar, skip text and close button exist once and are
     * not tied to either set.
     */
    @BindView(2131363216)
    TextView textViewAutoCloseSeconds;

    @BindView(2131362883)
    ProgressBar progressBarAutoClose;

    @BindView(2131363296)
    TextView textViewSkip;

    @BindView(2131362011)
    AppCompatImageButton buttonCloseDialog;

    @BindView(2131362046)
    Button buttonPurchaseContinue;

    @BindView(2131362047)
    Button buttonPurchaseContinueMatch;

    @Override
    public void onClick(final View v) {

    }
}
