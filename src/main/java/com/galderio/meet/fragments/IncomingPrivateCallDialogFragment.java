/*
 * Shows an incoming private call dialog with the caller's name, picture, country, like count and
 * per-minute coin gain, all read from arguments. The device vibrates in a repeating pattern while
 * the dialog is up. onCreateView copies the arguments into fields, and onViewCreated draws them
 * onto the views, then starts the vibration. Accept and decline each dismiss the dialog first and
 * then call the CallActionListener. Vibration is cancelled on dismiss, on cancel, or when the host
 * calls stopVibration.
 */
package com.galderio.meet.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galderio.meet.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IncomingPrivateCallDialogFragment extends DialogFragment implements View.OnClickListener {
    // butterknife
    @BindView(R.id.textview_username)
    TextView textViewUsername;
    @BindView(R.id.imageview_profile)
    ImageView imageViewProfile;
    @BindView(R.id.imageview_caller_country)
    ImageView imageViewCallerCountry;
    @BindView(R.id.textview_caller_country_name)
    TextView textViewCallerCountryName;
    @BindView(R.id.linearlayout_caller_country_info)
    LinearLayout linearLayoutCallerCountryInfo;
    @BindView(R.id.button_decline_call)
    Button buttonDeclineCall;
    @BindView(R.id.button_accept_call)
    Button buttonAcceptCall;
    @BindView(R.id.linearlayout_caller_coin_gains)
    LinearLayout linearLayoutCallerCoinGains;
    @BindView(R.id.textview_caller_gain_per_minute)
    TextView textViewGainPerMinute;
    @BindView(R.id.linearlayout_popular_user_like_count)
    LinearLayout linearLayoutPopularUserLikeCount;
    @BindView(R.id.textview_popular_user_like_count)
    TextView textviewPopularUserLikeCount;

    // field for view
    private String userName;
    private String userPicture;
    private String userCountryFlag;
    private String userCountryName;
    /**
     * -1 means the argument was absent and keeps the like row hidden; the value stays null when
     * there are no arguments at all.
     */
    private Integer userLikeCount;
    /**
     * Null when absent, which keeps the coin gain row hidden.
     */
    private Integer perMinuteCost;
    /**
     * Kept so cancelVibration can stop the same instance that started the loop; it is null until
     * startVibration obtains one.
     */
    private Vibrator vibrator;

    // listener
    private CallActionListener listener;


    /**
     * Reads the bound buttons, so it must run after ButterKnife.bind.
     */
    private void setButtonListeners() {
        buttonDeclineCall.setOnClickListener(this);
        buttonAcceptCall.setOnClickListener(this);
    }


    /**
     * Returns early when the fragment is detached or the device has no vibrator.
     */
    private void startVibration() {
        if (getActivity() == null) {
            return;
        }
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Timings in milliseconds: start at once, vibrate 500, pause 500. The loop runs until
        // cancel is called, so every way out of the dialog must cancel it.
        long[] pattern = {0, 500, 500};
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(pattern, 0); // provide the index where the loop begin ( 0 )
    }

    /**
     * Does nothing when vibration was never started.
     */
    private void cancelVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    // user's action to accept or decline

    void accept() {
        // Dismissal comes first, and onDismiss cancels the vibration, so the listener runs after
        // the phone has gone quiet.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onAccept();
        }
    }

    void decline() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDecline();
        }
    }

    /**
     * Lets the host stop the vibration without closing the dialog; any exception from cancel is
     * swallowed.
     */
    public void stopVibration() {
        try {
            cancelVibration();
        } catch (Exception e) {
            // do nothing
        }
    }

    public void setListener(CallActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the vibration before the base class handles the cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            cancelVibration();
        } catch (Exception ex) {
        }
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v == buttonDeclineCall) {
            decline();
        } else if (v == buttonAcceptCall) {
            accept();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so back presses and outside touches cannot close the dialog, leaving the
        // two buttons as the user's way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_incoming_private_call, container);
        ButterKnife.bind(this, rootView);

        setButtonListeners();

        // Each key is read only when present, so absent values stay null and onViewCreated leaves
        // their views unfilled or hidden.
        if (getArguments() != null) { // get user profile data for display
            if (getArguments().containsKey("userName")) {
                userName = getArguments().getString("userName");
            }
            if (getArguments().containsKey("userPicture")) {
                userPicture = getArguments().getString("userPicture");
            }
            if (getArguments().containsKey("userCountryFlag")) {
                userCountryFlag = getArguments().getString("userCountryFlag");
            }
            if (getArguments().containsKey("userCountryName")) {
                userCountryName = getArguments().getString("userCountryName");
            }
            if (getArguments().containsKey("userLikeCount")) {
                userLikeCount = getArguments().getInt("userLikeCount");
            } else {
                // Sets the -1 that onViewCreated checks for to keep the like row hidden.
                userLikeCount = -1;
            }
            if (getArguments().containsKey("perMinuteCost")) {
                perMinuteCost = getArguments().getInt("perMinuteCost");
            }
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            cancelVibration();
        } catch (Exception ex) {
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (userName != null) {
            textViewUsername.setText(String.format(getString(R.string.is_calling), userName));
        }
        // The picture is loaded only when an activity is attached and a picture argument was
        // given.
        if (getActivity() != null && userPicture != null) {
            Glide.x(getActivity()).u(userPicture).u0(imageViewProfile);
        }

        // Flag and name are shown independently of each other. Only when both are missing is the
        // whole row hidden, as INVISIBLE, so it keeps its space.
        if (this.userCountryFlag != null && this.userCountryName != null) {
            Glide.x(getActivity()).u(userCountryFlag).u0(imageViewCallerCountry);
            textViewCallerCountryName.setText(this.userCountryName);
        } else if (this.userCountryFlag != null) {
            Glide.x(getActivity()).u(userCountryFlag).u0(imageViewCallerCountry);
        } else if (this.userCountryName != null) {
            textViewCallerCountryName.setText(this.userCountryName);
        } else {
            linearLayoutCallerCountryInfo.setVisibility(View.INVISIBLE);
        }

        if (perMinuteCost != null) {
            // The cost fills the coins_all_lowercase format string, and the row becomes visible
            // only in this case.
            textViewGainPerMinute.setText(String.format(getString(R.string.coins_all_lowercase), perMinuteCost));
            linearLayoutCallerCoinGains.setVisibility(View.VISIBLE);
        }

        if (userLikeCount != null && userLikeCount != -1) {
            // Groups digits with the default locale's separator; for example, 1234567 becomes
            // 1,234,567 in an English locale.
            final DecimalFormat decimalFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
            String likeCount = decimalFormat.format(userLikeCount);
            textviewPopularUserLikeCount.setText(likeCount);
            linearLayoutPopularUserLikeCount.setVisibility(View.VISIBLE);
        }

        // Starts last, after the views are filled, and keeps running until dismiss, cancel or
        // stopVibration.
        startVibration();
    }

    /**
     * Host callbacks, called after the dialog is dismissed; each button press fires exactly one of
     * them.
     */
    public interface CallActionListener {
        void onAccept();

        void onDecline();
    }
}
