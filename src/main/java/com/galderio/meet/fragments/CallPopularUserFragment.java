/*
 * Shows a confirmation dialog before calling a popular user, with the user's picture, the call
 * cost and the caller's coin balance. onCreateView binds the views, reads the picture URL and cost
 * from the arguments and takes the balance from the user session. onViewCreated then fills the
 * views, choosing between two title and description sets from the app config. The Cancel and
 * Continue buttons report to the listener, which decides what follows.
 */
package com.galderio.meet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galderio.meet.R;
import com.galderio.meet.models.AccessToken;
import com.galderio.meet.models.AppConfig;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

public class CallPopularUserFragment extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.textViewPopularUserCoinDesc)
    TextView textViewPopularUserCoinDesc;

    @BindView(R.id.imageViewProfile)
    ImageView imageViewProfile;
    @BindView(R.id.textviewMyCoinAmount)
    TextView textviewMyCoinAmount;

    @BindView(R.id.textviewPopularUser)
    TextView textviewPopularUser;
    @BindView(R.id.popularUserBadgeContainer)
    CardView popularUserBadgeContainer;

    @BindView(R.id.buttonCancel)
    Button buttonCancel;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;


    private PopularUserListener listener;

    private String profilePicUrl;
    /**
     * Stays 0 when the popular_user_calling_cost argument is missing, and that 0 then appears in
     * both description lines.
     */
    private int callingCost;

    /**
     * Keeps -1 when there is no access token or no coin value, and onViewCreated then shows "-1"
     * as the balance.
     */
    private long myCoins = -1;

    private void setClickListeners() {
        buttonCancel.setOnClickListener(this);
        buttonContinue.setOnClickListener(this);
    }

    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    void notifyContinue() {
        if (listener != null) {
            listener.onContinue();
        }
    }


    public void setListener(PopularUserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        if(view==buttonCancel){
            notifyCancel();
        }
        else if(view ==buttonContinue){
            notifyContinue();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_call_popular_user, container);
        ButterKnife.bind(this, rootView);
        setClickListeners();
        // The arguments are read here, before onViewCreated, because that method depends on
        // profilePicUrl and callingCost.
        if (getArguments() != null) {
            if (getArguments().containsKey("popular_user_profile_pic")) {
                profilePicUrl = getArguments().getString("popular_user_profile_pic");
            }
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("popular_user_calling_cost")) {
                callingCost = getArguments().getInt("popular_user_calling_cost");
            }
        }
        // Read once when the view is created; later changes to the session balance are not
        // reflected in this dialog.
        AccessToken accessToken = UserSession.getInstance().getAccessToken();
        if (accessToken != null) {
            if (accessToken.getCoins() != null) {
                myCoins = accessToken.getCoins();
            }
        }

        return rootView;
    }

   



    @Override
    public void onStart() {
        super.onStart();

        // Width is forced to the screen and the background made transparent, so the layout's own
        // card shape is what the user sees.
        Window window = getDialog().getWindow();
        if (window != null) {


            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without an activity or a URL, no image is loaded, and the image view keeps whatever the
        // layout gives it.
        if(getActivity()!=null){
            if(profilePicUrl!=null){
                // load profile pic to imageView
                Glide.with(getActivity()).load(profilePicUrl).into(imageViewProfile);
            }
        }


        Context context = getContext();
        // With no context, none of the texts or the badge visibility below are set.
        if (context != null) {
            AppConfig config = AppUtils.getAppConfig(context);
            String descString = null;
            if (config != null) {
                // When the config asks to hide the badge, the alternate title and description are
                // used; a null config takes the same path as false and shows the badge.
                if (config.shouldHidePopularBadge()) {
                    popularUserBadgeContainer.setVisibility(View.GONE);
                    textviewPopularUser.setText(R.string.popular_user_title_2);
                    descString = String.format(getString(R.string.popular_user_desc_text_2), callingCost);
                } else {
                    popularUserBadgeContainer.setVisibility(View.VISIBLE);
                    textviewPopularUser.setText(R.string.popular_user_title);
                    descString = String.format(getString(R.string.popular_user_desc_text), callingCost);
                }
            } else {
                popularUserBadgeContainer.setVisibility(View.VISIBLE);
                textviewPopularUser.setText(R.string.popular_user_title);
                descString = String.format(getString(R.string.popular_user_desc_text), callingCost);
            }
            // Each format string gets the same cost, for example 30, so the main line and the coin
            // deduction line always match.
            String secondLineOfDesc = String.format(getString(R.string.popular_user_coindeductdesc_text), callingCost);
            // Both lines are combined into one styled text by AppUtils.buildStyledText.
            textViewPopularUserCoinDesc.setText(AppUtils.buildStyledText(descString, secondLineOfDesc));

            textviewMyCoinAmount.setText(String.valueOf(myCoins));
        }

    }

    public interface PopularUserListener {
        void onCancel();

        void onContinue();

    }
}
