/*
 * Offers two full-screen choices and reports the pick to the caller as a mode: MODE_PUBLIC_CALL
 * for the one-to-one card, MODE_LIVE_STREAM for the broadcast card, and -1 for a tap on the
 * backdrop. The fragment never dismisses itself, so the listener decides what each mode does,
 * including closing; with no listener set, taps do nothing. Before the clicks are wired,
 * onCreateView switches both card labels to voice-only wording when the session's welcome settings
 * say only voice chat is allowed.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.databinding.FragmentStartCallOrLiveStreamDialogBinding;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class StartCallOrLiveStreamDialogFragment extends Hilt_StartCallOrLiveStreamDialogFragment implements View.OnClickListener {
    public static final String TAG = "StartCallOrLiveStreamDialogFragment";
    public static final int MODE_PUBLIC_CALL = 0;
    public static final int MODE_LIVE_STREAM = 1;

    public interface OnDialogFragmentClosed {
        void onClosed(int mode);
    }

    private OnDialogFragmentClosed dialogFragmentClosedListener;

    @Inject
    AppSessionManager appSessionManager;
    private FragmentStartCallOrLiveStreamDialogBinding binding;
    /**
     * Stays false when the welcome settings are missing, which leaves the layout's default labels.
     */
    private boolean isOnlyVoiceChat;

    public void setDialogFragmentClosedListener(OnDialogFragmentClosed dialogFragmentClosedListener) {
        this.dialogFragmentClosedListener = dialogFragmentClosedListener;
    }

    private void initOnClicks() {
        binding.cardViewOneToOne.setOnClickListener(this);
        binding.cardViewLiveBroadcast.setOnClickListener(this);
        // Taps that miss both cards and reach rootView are treated as the backdrop case.
        binding.rootView.setOnClickListener(this);
    }

    /**
     * Does not dismiss the dialog; the listener receives the mode and must close the dialog
     * itself.
     */
    public void closeDialog(int mode) {
        if (dialogFragmentClosedListener != null) {
            dialogFragmentClosedListener.onClosed(mode);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Repeats the transparent full-screen settings from onCreateDialog once the activity is
        // created.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cardViewOneToOne) {
            closeDialog(MODE_PUBLIC_CALL);
        } else if (view == binding.cardViewLiveBroadcast) {
            closeDialog(MODE_LIVE_STREAM);
        } else if (view == binding.rootView) {
            closeDialog(-1);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The default dialog stays cancelable, so back cancels it without reaching closeDialog or
        // the listener.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStartCallOrLiveStreamDialogBinding.inflate(inflater, container, false);
        if (appSessionManager.getWelcomeSettings() != null) {
            isOnlyVoiceChat = appSessionManager.getWelcomeSettings().isOnlyVoiceChat();
        }
        if (isOnlyVoiceChat) {
            binding.tvOneToOne.setText(R.string.tr_private_chat);
            binding.tvLivestream.setText(R.string.tr_audible_stream);
        }

        initOnClicks();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // Drops the binding so that the fragment holds no views after they are destroyed.
        binding = null;
        super.onDestroyView();
    }
}
