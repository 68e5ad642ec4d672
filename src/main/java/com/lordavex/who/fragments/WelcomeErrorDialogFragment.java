package com.lordavex.who.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lordavex.who.R;

/**
 * Shown by the splash screen when the welcome settings could not be loaded: it tells the user and
 * offers one button that runs the retry action (the splash screen recreates itself).
 */
public class WelcomeErrorDialogFragment extends DialogFragment {

    @Nullable
    private Runnable retryButtonClickListener;

    public void setRetryButtonClickListener(@Nullable Runnable retryButtonClickListener) {
        this.retryButtonClickListener = retryButtonClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.connection_failed)
                .setMessage(R.string.please_try_again)
                .setPositiveButton(R.string.Okay, (dialog, which) -> {
                    if (retryButtonClickListener != null) {
                        retryButtonClickListener.run();
                    }
                })
                .create();
    }
}
