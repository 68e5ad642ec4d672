/*
 * Modal dialog shown when a coin-costing action cannot go ahead. The "errorMode" argument picks an
 * explanation screen, with an image, a title and a cost read from the injected
 * CoinLimitInfoManager; any other value jumps straight to the coin purchase screen. Arguments are
 * read in onCreateView and acted on in onViewCreated, so that order matters. The buy button maps
 * "pageFrom" to a numeric code for the purchase navigation, and the cancel button only notifies
 * the OnDialogFragmentClosed listener.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class BuyCoinDialogFragment extends Hilt_BuyCoinDialogFragment implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    private static final int COIN_PURCHASE_REQUEST_CODE = 186;
    private static final int MODE_UNKNOWN = -1;

    public static final String PAGE_FROM_GENDER_SELECTION = "gender_selection";
    public static final String PAGE_FROM_ASK_FOR_MATCH = "ask_for_match";
    public static final String PAGE_FROM_SEARCH = "search";
    public static final String PAGE_FROM_MESSAGE = "message";
    public static final String PAGE_FROM_GIFT_MESSAGE = "message_gift";

    /**
     * Hilt injects this before the view is built. onViewCreated accepts a null limit info or a
     * null cost and then leaves the layout's default description.
     */
    @Inject
    CoinLimitInfoManager coinInfoManager;

    @BindView(R.id.button_buy_coin)
    Button buttonBuyCoin;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.image_view_buy_coin)
    ImageView imageViewBuyCoin;
    @BindView(R.id.text_view_buy_coin_title)
    TextView textViewBuyCoinTitle;
    @BindView(R.id.text_view_buy_coin_desc)
    TextView textViewBuyCoinDesc;

    private OnDialogFragmentClosed dialogFragmentClosedListener;
    private String pageFrom;
    /**
     * Stays MODE_UNKNOWN when no "errorMode" argument is given, which sends onViewCreated to the
     * default branch and opens the purchase screen at once.
     */
    private int errorMode = MODE_UNKNOWN;

    private void initOnClicks() {
        buttonBuyCoin.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
    }

    /**
     * Only notifies the listener and never dismisses the dialog itself. If no listener is set, the
     * cancel button has no visible effect.
     */
    public void closeDialog() {
        if (dialogFragmentClosedListener != null)
            dialogFragmentClosedListener.onDialogClosed();
    }

    void goToCoinPurchase() {
        // Navigation needs the activity's fragment manager, so a detached fragment returns without
        // navigating.
        if (getActivity() == null)
            return;

        Bundle bundle = new Bundle();
        // Map the originating page to the code the purchase screen expects
        if (!Utilities.isNullOrEmpty(pageFrom)) {
            // Switching on a null String throws NullPointerException, hence the guard above.
            // Example: "search" and "ask_for_match" both put 4, while an unrecognised value
            // matches no case and the bundle carries no "pageFrom".
            switch (pageFrom) {
                case PAGE_FROM_GENDER_SELECTION:
                    bundle.putInt("pageFrom", 3);
                    break;
                case PAGE_FROM_ASK_FOR_MATCH:
                case PAGE_FROM_SEARCH:
                    bundle.putInt("pageFrom", 4);
                    break;
                case PAGE_FROM_MESSAGE:
                    bundle.putInt("pageFrom", 5);
                    break;
                case PAGE_FROM_GIFT_MESSAGE:
                    bundle.putInt("pageFrom", 10);
                    break;
            }
        }
        // The fragment itself is passed as the callback target along with the request code.
        NavigationExtensionKt.navigateToPurchaseActivity(getActivity().getSupportFragmentManager(), getActivity(), COIN_PURCHASE_REQUEST_CODE, bundle, this);


    }

    @Override
    public void onClick(View v) {
        // The click is matched by identity against the bound buttons; clicks from any other view
        // are ignored.
        if (v == buttonBuyCoin) {
            goToCoinPurchase();
        } else if (v == buttonCancel) {
            closeDialog();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout define the dialog's visible
            // shape instead of the default frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_coin, container);
        // Binding must happen before initOnClicks, which dereferences the bound buttons.
        ButterKnife.bind(this, view);

        initOnClicks();
        // The back button and outside touches cannot dismiss the dialog, which leaves the two
        // buttons as the only exits.
        setCancelable(false);

        if (getArguments() != null && getArguments().containsKey("pageFrom")) {
            pageFrom = getArguments().getString("pageFrom");
        }

        if (getArguments() != null && getArguments().containsKey("errorMode")) {
            errorMode = getArguments().getInt("errorMode", MODE_UNKNOWN);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Modes 0-2 show an explanation first; any other mode opens the purchase screen directly
        switch (errorMode) {
            case 0:
                imageViewBuyCoin.setBackgroundResource(R.drawable.ic_buy_coin_call);
                textViewBuyCoinTitle.setText(getString(R.string.buy_coin_title));
                // Modes 0 and 1 differ only in title; both describe the gender selection cost,
                // which is formatted into the string resource's placeholder.
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getMatchCost() != null) {
                    textViewBuyCoinDesc.setText(String.format(getString(R.string.gender_selection_coin_cost), coinInfoManager.getCoinInfo().getMatchCost()));
                }
                break;
            case 1:
                imageViewBuyCoin.setBackgroundResource(R.drawable.ic_buy_coin_call);
                textViewBuyCoinTitle.setText(R.string.buy_coin_timeout_title);
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getMatchCost() != null) {
                    textViewBuyCoinDesc.setText(String.format(getString(R.string.gender_selection_coin_cost), coinInfoManager.getCoinInfo().getMatchCost()));
                }
                break;
            case 2:
                imageViewBuyCoin.setBackgroundResource(R.drawable.ic_buy_coin_message);
                textViewBuyCoinTitle.setText(getString(R.string.buy_coin_message_title));
                if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getMessageCost() != null) {
                    textViewBuyCoinDesc.setText(String.format(getString(R.string.send_message_coin_cost), coinInfoManager.getCoinInfo().getMessageCost()));
                }
                break;
            default:
                // Because this runs from onViewCreated, the purchase screen opens as soon as the
                // dialog's view exists and no explanation is shown.
                goToCoinPurchase();
                break;
        }
    }

    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        // Relays the hybrid dialog's outcome into this fragment's onActivityResult with null data,
        // so it is handled like an activity result that has no Intent.
        onActivityResult(requestCode, resultCode, null);
    }

    public void setDialogFragmentClosedListener(OnDialogFragmentClosed dialogFragmentClosedListener) {
        this.dialogFragmentClosedListener = dialogFragmentClosedListener;
    }

    /**
     * The host implements this to react to the cancel button; it is the only way this dialog
     * reports closing.
     */
    public interface OnDialogFragmentClosed {
        void onDialogClosed();
    }
}
