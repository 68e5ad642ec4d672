/*
 * Shows a dialog with a title and description supplied by the caller, a "don't ask again" checkbox
 * and two buttons. The close button, the okay button and the back key all lead to closeDialog.
 * closeDialog saves the checkbox under one of two storage settings, chosen by isFromMatch, and
 * then hands control to the caller's listener. setTitleAndDescription has to run before the view
 * is created, because onViewCreated copies the texts only once. Only isFromMatch is carried across
 * recreation through the saved-state bundle.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.FragmentSafetyStatusBinding;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Hilt injects keyValueStorage through the Hilt_ base class before the view is created, so
 * closeDialog can use it.
 */
@AndroidEntryPoint
public class SafetyStatusDialogFragment extends Hilt_SafetyStatusDialogFragment implements View.OnClickListener {
    public static final String TAG = "safetyStatusDialogFragment";
    /**
     * Bundle key under which onSaveInstanceState keeps isFromMatch for a recreated dialog.
     */
    private static final String KEY_IS_FROM_MATCH = "isFromMatch";
    @Inject
    KeyValueStorage keyValueStorage;
    private String title;
    private String description;
    /**
     * Boxed so that null means the flag was never set; closeDialog unboxes it, so it must be set
     * before any button or back press.
     */
    private Boolean isFromMatch;
    private FragmentSafetyStatusBinding binding;

    public interface OnDialogFragmentClosed {
        void onClosed();
    }

    private OnDialogFragmentClosed dialogFragmentClosedListener;

    public void setDialogFragmentClosedListener(OnDialogFragmentClosed dialogFragmentClosedListener) {
        this.dialogFragmentClosedListener = dialogFragmentClosedListener;
    }

    /**
     * Only stores the values; if called after onViewCreated has run, nothing on screen changes.
     */
    public void setTitleAndDescription(String title, String description, Boolean isFromMatch) {
        this.title = title;
        this.description = description;
        this.isFromMatch = isFromMatch;
    }

    private void initOnClicks() {
        binding.closeButton.setOnClickListener(this);
        binding.buttonOkay.setOnClickListener(this);
    }

    private void closeDialog() {
        boolean dontAskAgain = binding.checkboxSafetyDontAsk.isChecked();
        // The "don't ask again" choice is stored separately for the match flow
        if (isFromMatch){
            keyValueStorage.setSafetyDontAskFromMatch(dontAskAgain);
        }else {
            keyValueStorage.setSafetyDontAsk(dontAskAgain);
        }
        // Dismissing the dialog is left to the caller's listener; a dialog without one (made anew
        // after a configuration change, which drops the listener) dismisses itself.
        if (dialogFragmentClosedListener != null) {
            dialogFragmentClosedListener.onClosed();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.closeButton || view == binding.buttonOkay) {
            closeDialog();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding onBackPressed lets back go through closeDialog even though
        // setCancelable(false) would otherwise make the key do nothing, so the checkbox is still
        // saved.
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                closeDialog();
            }
        };
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSafetyStatusBinding.inflate(inflater, container, false);
        // A dialog made anew after a configuration change gets back the flow it was shown for.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IS_FROM_MATCH)) {
            isFromMatch = savedInstanceState.getBoolean(KEY_IS_FROM_MATCH);
        }
        initOnClicks();
        // Keeps outside touches and the default back handling from cancelling the dialog, so the
        // checkbox choice is not skipped.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the flag was never set the key is left out, and onCreateView then keeps the field
        // null.
        if (isFromMatch != null) {
            outState.putBoolean(KEY_IS_FROM_MATCH, isFromMatch);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window in onStart, after the dialog exists: full width, with the height fitted
        // to the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Applies the texts from setTitleAndDescription; after recreation these fields are null
        // and the views show no text.
        binding.textViewTitle.setText(title);
        binding.textViewDescription.setText(description);
    }
}
