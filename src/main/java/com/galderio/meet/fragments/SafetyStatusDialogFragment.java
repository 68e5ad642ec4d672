/*
 * Shows a dialog with a title, a description and a checkbox, closed by a Close button, an OK
 * button or Back. The caller sets the text with setContent and the callback with
 * setConfirmListener before the view is created. All three exits go through saveAndDismiss, which
 * stores the checkbox state in AppPreferences and then either hands closing to the listener or
 * dismisses the dialog itself. Views are bound by ButterKnife in onCreateView, the text is applied
 * in onViewCreated, and the window is made transparent and full width in onStart.
 */
package com.galderio.meet.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.utilities.AppPreferences;

public class SafetyStatusDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirmed();
    }

    @BindView(2131363138)
    TextView textViewTitle;
    @BindView(2131363129)
    TextView textViewDescription;
    @BindView(2131362086)
    AppCompatCheckBox checkboxSafetyDontAsk;
    @BindView(2131362098)
    ImageButton closeButton;
    @BindView(2131361996)
    Button verifyOkay;

    private ConfirmListener confirmListener;

    /**
     * title and description are held only in these fields and read in onViewCreated, so setContent
     * must run before the view is created; a null value leaves its text view empty.
     */
    private String title;
    private String description;

    /**
     * The saved flag is the inverse of the checkbox, so a checked box stores false. Closing is
     * left to the listener; without one (none set, or lost when the dialog was made anew after a
     * configuration change) the dialog dismisses itself.
     */
    private void saveAndDismiss() {
        AppPreferences.getInstance(getContext()).setShouldAskSafety(!checkboxSafetyDontAsk.isChecked());

        if (confirmListener != null) {
            confirmListener.onConfirmed();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        verifyOkay.setOnClickListener(this);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setContent(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public void onClick(View view) {
        // Both buttons take the same path, so Close also records the checkbox state; clicks on any
        // other view are ignored.
        if (view == closeButton || view == verifyOkay) {
            saveAndDismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is overridden, so it goes through saveAndDismiss like Close and OK.
        // setCancelable(false) alone would only block it.
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                saveAndDismiss();
            }
        };

        // The background is cleared here and again in onStart, where the window is laid out once
        // the dialog is showing.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to a non-null container; when shown as a
        // dialog the container is null, so the inflated layout itself is returned.
        View view = inflater.inflate(2131558565, container);
        ButterKnife.bind(this, view);
        setClickListeners();

        // Stops Back and outside taps from cancelling the dialog, so user closing goes through
        // saveAndDismiss.
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full width, with height fitted to the content; set after super.onStart, which shows
            // the dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        textViewTitle.setText(title);
        textViewDescription.setText(description);
    }
}
