/*
 * Shows a "not enough coins" dialog, or goes straight to the coin purchase screen, depending on
 * the arguments it is given. onCreateView binds the views and reads the pageFrom and errorMode
 * arguments before onViewCreated uses errorMode to choose an icon, a title and a coin-count
 * message. The buy button calls openPurchase, which maps pageFrom to a numeric extra and starts
 * PurchaseCoinActivity. The cancel button reports to the listener, and the dialog never dismisses
 * itself.
 */
package com.galderio.meet.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;
import com.galderio.meet.activities.PurchaseCoinActivity;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

public class BuyCoinDialogFragment extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.textViewBuyCoinTitle)
    TextView textViewBuyCoinTitle;
    @BindView(R.id.textViewBuyCoinDesc)
    TextView textViewBuyCoinDesc;



    @BindView(R.id.buttonCancel)
    Button buttonCancel;
    @BindView(R.id.buttonBuyCoin)
    Button buttonBuyCoin;
    @BindView(R.id.imageViewBuyCoin)
    ImageView imageViewBuyCoin;

    private CoinDialogListener listener;

    /*
     * pageFrom -> screen that opened the dialog
     * errorMode -> 0, 1, 2: which message to show; any other value opens the purchase screen directly
     * */

    private String pageFrom;
    /**
     * Stays -1 when no errorMode argument is passed, which falls into the default branch of
     * onViewCreated and opens the purchase screen straight away.
     */
    private int errorMode = -1;


    private void setClickListeners() {
        buttonBuyCoin.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
    }

    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /*
     * open up PurchaseCoinActivity()
     * */
    void openPurchase() {

        // Without an attached activity there is nothing to start from, so the purchase request is
        // skipped.
        if (getActivity() != null) {


            Intent intent = new Intent(getActivity(), PurchaseCoinActivity.class);
            // A null, empty or unlisted pageFrom adds no extra; for example "search" and
            // "ask_for_match" both send 4, and "message_gift" sends 10.
            if (!AppUtils.isNullOrEmpty(pageFrom)){
                switch (pageFrom) {
                    case "gender_selection":
                        intent.putExtra("pageFrom", 3);
                        break;
                    case "search":
                        intent.putExtra("pageFrom", 4);
                        break;
                    case "ask_for_match":
                        intent.putExtra("pageFrom", 4);
                        break;
                    case "message":
                        intent.putExtra("pageFrom", 5);
                        break;
                    case "message_gift":
                        intent.putExtra("pageFrom", 10);
                        break;
                }
            }
            // Started on the host activity rather than the fragment, so the result with request
            // code 186 reaches the activity's onActivityResult.
            getActivity().startActivityForResult(intent, 186);

        }
    }




    public void setListener(CoinDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        if (view == buttonBuyCoin) {
            openPurchase();
        } else if (view == buttonCancel) {

            // Only informs the listener; the listener must dismiss the dialog, because cancelling
            // is turned off.
            notifyCancel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_buy_coin, container);
        ButterKnife.bind(this, rootView);
        setClickListeners();
        // Blocks back presses and outside taps, so the two buttons are the only ways out.
        setCancelable(false);
        /*
         * reading pageFrom and errorMode
         * */
        if (getArguments() != null) {
            // The arguments are read here, before onViewCreated, so errorMode is already set when
            // the switch uses it.
            if(getArguments().containsKey("pageFrom")){
                pageFrom = getArguments().getString("pageFrom");
            }
            if(getArguments().containsKey("errorMode")){
                // The containsKey check and the -1 fallback both keep the default when the key is
                // missing.
                errorMode = getArguments().getInt("errorMode", -1);
            }

        }

        return rootView;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        switch (errorMode) {
            case 0:
                imageViewBuyCoin.setBackgroundResource(R.drawable.vector_asset_coin_purchase_256);
                textViewBuyCoinTitle.setText(getString(R.string.not_enough_coins_for_call));
                // The description is set only when the session has an access token with coin count
                // text; otherwise the layout's default text remains.
                if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getCoinCountText() != null) {
                    textViewBuyCoinDesc.setText(String.format(getString(R.string.buy_coin_dialog_coin_count_desc), UserSession.getInstance().getAccessToken().getCoinCountText()));
                }


                break;
            case 1:
                imageViewBuyCoin.setBackgroundResource(R.drawable.vector_asset_coin_purchase_256);
                textViewBuyCoinTitle.setText(R.string.not_enough_coins_for_gender_selection);
                if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getCoinCountText() != null) {
                    textViewBuyCoinDesc.setText(String.format(getString(R.string.buy_coin_dialog_coin_count_desc), UserSession.getInstance().getAccessToken().getCoinCountText()));
                }
                break;

            case 2:
                imageViewBuyCoin.setBackgroundResource(2131231229);
                // Unlike cases 0 and 1, this case shows the match coin count text, and its title
                // is set after the description.
                if (UserSession.getInstance().getAccessToken() != null && UserSession.getInstance().getAccessToken().getMatchCoinCountText() != null) {
                    textViewBuyCoinDesc.setText(String.format(getString(2131886794), UserSession.getInstance().getAccessToken().getMatchCoinCountText()));
                }
                textViewBuyCoinTitle.setText(getString(R.string.not_enough_coin_for_match_this_time));
                break;


            default:
                // Runs on any value other than 0, 1 or 2, including the default -1, so the
                // purchase screen opens while the dialog still shows its default layout.
                openPurchase();

        }
    }

    public interface CoinDialogListener {
        void onCancel();


    }
}
