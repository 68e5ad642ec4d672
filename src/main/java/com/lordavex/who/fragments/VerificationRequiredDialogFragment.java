/*
 * Creates a dialog with a transparent window and fills it from a layout whose five views
 * ButterKnife assigns; the shown code only binds them and sets no text or listeners.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;

/**
 * The older, ButterKnife-bound form of the verification-required dialog (the program shows
 * ui.dialog.verification.required.VerificationRequiredDialogFragment). It inflates
 * fragment_verification_required and binds its five views through
 * VerificationRequiredDialogFragment_ViewBinding.
 */
public class VerificationRequiredDialogFragment extends DialogFragment {

    @BindView(R.id.closeButton)
    ImageButton closeButton;
    @BindView(R.id.buttonVerify)
    Button verifyButton;
    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clearing the window background lets the layout's own background show instead of the
        // default dialog frame. getWindow can return null, hence the check.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_required, container);
        // Runs after inflation; it throws if any of the five ids is missing or has another view
        // class.
        ButterKnife.bind(this, view);
        return view;
    }
}
