/*
 * Shows a small dialog confirming a finished photo or video upload, with text chosen from a
 * boolean argument and a close button. newInstance stores the flag in the arguments, onViewCreated
 * reads it, and onStart widens the window. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lordavex.who.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lordavex.who.R;
import com.lordavex.who.databinding.FragmentProfileMediaUploadSuccessBinding;

/**
 * Tells the user that a profile photo or video was uploaded and now waits for review. The close
 * button only notifies the listener given to setDialogFragmentClosedListener; the host dismisses
 * the dialog.
 */
public class ProfileMediaUploadSuccessfulDialogFragment extends DialogFragment {

    /**
     * Key of the photo flag in the arguments bundle.
     */
    private static final String IS_PHOTO = "is_photo";

    @Nullable
    private FragmentProfileMediaUploadSuccessBinding binding;
    /**
     * Plain field that is not kept in the arguments. After the framework recreates the fragment it
     * is null until set again.
     */
    @Nullable
    private OnDialogFragmentClosed onDialogFragmentClosedListener;

    /**
     * @param isPhoto true after a photo upload, false after a video upload
     */
    public static ProfileMediaUploadSuccessfulDialogFragment newInstance(boolean isPhoto) {
        ProfileMediaUploadSuccessfulDialogFragment fragment = new ProfileMediaUploadSuccessfulDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(IS_PHOTO, isPhoto);
        fragment.setArguments(arguments);
        return fragment;
    }

    public interface OnDialogFragmentClosed {
        void onDialogClosed();
    }

    public void setDialogFragmentClosedListener(@Nullable OnDialogFragmentClosed listener) {
        this.onDialogFragmentClosedListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentProfileMediaUploadSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        // Missing arguments or a missing key both fall back to true, so the photo text is shown.
        // Only an explicit false selects the video text.
        boolean isPhoto = getArguments() == null || getArguments().getBoolean(IS_PHOTO, true);
        binding.textViewDescription.setText(isPhoto
                ? R.string.profile_photo_upload_successful
                : R.string.profile_video_upload_successful);
        // With a listener set, the button only calls it and leaves dismissing to the listener.
        // With none, as after recreation, the dialog dismisses itself, allowing state loss.
        binding.closeButton.setOnClickListener(v -> {
            if (onDialogFragmentClosedListener != null) {
                onDialogFragmentClosedListener.onDialogClosed();
            } else {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background with full width and content height leaves only the
            // inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropped before super so that no view reference outlives the view.
        binding = null;
        super.onDestroyView();
    }
}
