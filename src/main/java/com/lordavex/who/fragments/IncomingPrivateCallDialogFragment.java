/*
 * Shows a non-cancelable incoming private call dialog, filled from the pending call event held by
 * the injected call manager, and vibrates in a repeating pattern while it is open. onCreateView
 * inflates the binding. onViewCreated then reads the pending event, binds the caller's name,
 * picture, country, per-minute gain, like count and badge, and starts vibration. If there is no
 * event or no caller profile, it dismisses at once instead. The accept and decline buttons dismiss
 * the dialog first and then report the choice to the listener given through setOnCloseListener,
 * and vibration is stopped in both onDismiss and onCancel.
 */
package com.lordavex.who.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.databinding.FragmentIncomingPrivateCallDialogBinding;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.model.document.PrivateCallDocumentEvent;
import com.lordavex.who.utilities.VipUserExtensionsKt;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint
public class IncomingPrivateCallDialogFragment extends Hilt_IncomingPrivateCallDialogFragment implements View.OnClickListener {
    public static final String TAG = "IncomingPrivateCallDialogFragment";

    /**
     * Lazy means the call manager is looked up only on the first get(), which happens in
     * onViewCreated.
     */
    @Inject
    Lazy<PrivateCallManager> privateCallManager;

    /**
     * Kept so stopVibration cancels the same vibrator that startVibration started; it stays null
     * if there was no activity when vibration was requested, and stopVibration then does nothing.
     */
    private Vibrator vibrator;
    /**
     * Valid only between onCreateView and onDestroyView; it is cleared in onDestroyView so the
     * fragment stops holding the destroyed views.
     */
    private FragmentIncomingPrivateCallDialogBinding binding;
    /**
     * Optional; while it is null, accept and decline only dismiss the dialog.
     */
    private OnDialogFragmentClosed onDialogFragmentClosedListener;

    public interface OnDialogFragmentClosed {
        void onAccept();

        void onDecline();
    }

    private void initOnClicks() {
        binding.buttonDeclineCall.setOnClickListener(this);
        binding.buttonAcceptCall.setOnClickListener(this);
    }

    private void startVibration() {
        if (getActivity() != null) {
            this.vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 0 ms, vibrates 500 ms and pauses 500 ms; repeat index 0 loops from
            // the start until cancel(), giving one pulse per second.
            long[] pattern = {0, 500, 500};
            if (this.vibrator != null && this.vibrator.hasVibrator()) {
                this.vibrator.vibrate(pattern, 0);
            }
        }
    }

    private void stopVibration() {
        if (this.vibrator != null) this.vibrator.cancel();
    }

    /**
     * Dismisses before notifying, so the listener runs after the dialog has begun closing; the
     * state-loss variant still works after the host has saved its state.
     */
    void acceptCallButtonPressed() {
        dismissAllowingStateLoss();

        if (this.onDialogFragmentClosedListener != null) {
            this.onDialogFragmentClosedListener.onAccept();
        }
    }

    void declineCallButtonPressed() {
        dismissAllowingStateLoss();

        if (this.onDialogFragmentClosedListener != null) {
            this.onDialogFragmentClosedListener.onDecline();
        }
    }

    /**
     * Any exception from cancelling vibration is swallowed so the superclass cancel handling still
     * runs.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            stopVibration();
        } catch (Exception ignored) {
        }

        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the two bound buttons; clicks from any other view are
        // ignored.
        if (v == this.binding.buttonDeclineCall) {
            this.declineCallButtonPressed();
        } else if (v == this.binding.buttonAcceptCall) {
            this.acceptCallButtonPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the call dialog, so the user has to pick
        // accept or decline.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIncomingPrivateCallDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            stopVibration();
        } catch (Exception ignored) {
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout draw its own shape; the width fills the
        // screen and the height wraps the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        PrivateCallDocumentEvent pendingCallEvent = privateCallManager.get().getPendingEvent();
        // Without a pending event or the other party's profile there is nothing to show, so the
        // dialog closes before any listener, click handler or vibration is set up.
        if (pendingCallEvent == null || pendingCallEvent.getOtherProfile() == null) {
            dismissAllowingStateLoss();
            return;
        }

        APIUserProfile profile = pendingCallEvent.getOtherProfile();

        initOnClicks();

        // The caller line is set only when a display name exists, and it is formatted into the
        // user_calling string.
        if (pendingCallEvent.getOtherDisplayName() != null) {
           binding.textviewUsername.setText(String.format(getString(R.string.user_calling), pendingCallEvent.getOtherDisplayName()));
        }

        binding.circularProfilePicture.loadImageWithThumbnail(profile.getPpImageUrl(), profile.getPpThumbnailUrl(), false);

        if (profile.getCountry() != null) {
            if (profile.getCountry().getFlag() != null) {
                Glide.with(getActivity())
                        .load(profile.getCountry().getFlag())
                        .into(binding.imageviewCallerCountry);
            }

            if (profile.getCountry().getName() != null) {
                binding.textviewCallerCountryName.setText(profile.getCountry().getName());
            }
        } else {
            // INVISIBLE rather than GONE keeps the country row's space, so the rest of the layout
            // does not shift.
            binding.linearlayoutCallerCountryInfo.setVisibility(View.INVISIBLE);
        }

        // The gain row is made visible only for a positive perMinuteCost; a cost of 0 or a missing
        // call-type object leaves it untouched.
        if (pendingCallEvent.getCallTypeSpecific() != null && pendingCallEvent.getCallTypeSpecific().perMinuteCost > 0) {
            binding.textviewGainPerMinute.setText(String.format(getString(R.string.gain_per_minute), pendingCallEvent.getCallTypeSpecific().perMinuteCost));
            binding.linearlayoutCoinGains.setVisibility(View.VISIBLE);
        }

        binding.textViewStreamEnd.setPaintFlags(binding.textViewStreamEnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // -1 means no like count. The pattern groups thousands with the default locale's
        // separator, so 1234567 shows as "1,234,567" in English and "1.234.567" in German.
        if (profile.getLikeCount() != -1) {
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
            String formattedNumber = decimalFormat.format(profile.getLikeCount());

            binding.textviewPopularUserLikeCount.setText(formattedNumber);
            binding.linearlayoutLikeCount.setVisibility(View.VISIBLE);
        }

        VipUserExtensionsKt.applyBadge(binding.vipStateBadgeImage, profile.getVipState());

        // Vibration starts only after all views are filled, and only on the path where the event
        // was usable.
        startVibration();
    }

    /**
     * Must be set for accept or decline to reach the host; without it the buttons only close the
     * dialog.
     */
    public void setOnCloseListener(OnDialogFragmentClosed onCloseListener) {
        this.onDialogFragmentClosedListener = onCloseListener;
    }
}
