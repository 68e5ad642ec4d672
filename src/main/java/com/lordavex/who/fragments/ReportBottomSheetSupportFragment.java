/*
 * Shows a report dialog anchored to the bottom of the screen, with five reason buttons and an
 * optional screenshot preview. The caller sets the screenshot, the report listener and the dismiss
 * listener before the view is created. onCreateView binds the views, shows or hides the underage
 * and scam buttons and picks the harassment label from welcome settings, then shows the screenshot
 * row only if a bitmap was set. A click maps its button to a fixed integer reason and passes it to
 * the report listener; dismissal notifies the dismiss listener.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.Utilities;

public class ReportBottomSheetSupportFragment extends DialogFragment
        implements View.OnClickListener {

    @BindView(R.id.buttonScam)
    Button buttonScam;
    @BindView(R.id.buttonWrongGender)
    Button buttonWrongGender;
    @BindView(R.id.buttonUnderage)
    Button buttonUnderage;
    @BindView(R.id.buttonHarassment)
    Button buttonHarassment;
    @BindView(R.id.buttonNudity)
    Button buttonNudity;
    @BindView(R.id.imgScreenshot)
    ImageView imgScreenshot;
    @BindView(R.id.linearlayoutScreenshot)
    LinearLayout linearlayoutScreenshot;

    /**
     * Reason codes sent: nudity 1, harassment 2, wrong gender 3, underage 4, scam 5.
     */
    public interface ReportButtonPressedListener {
        void onReportButtonPressed(int reportReason);
    }

    /**
     * onDismiss always passes null here, so implementations cannot use the argument to reach the
     * dialog.
     */
    public interface DismissListener {
        void onDismissed(DialogInterface dialogInterface);
    }

    /**
     * Read only in onCreateView, so setScreenshot must be called before the view is created; a
     * later call does not change a view already shown.
     */
    private Bitmap screenshot;
    private ReportButtonPressedListener reportReasonListener;
    private DismissListener dismissListener;

    /**
     * Every button is registered, including underage and scam even when they end up hidden; hidden
     * buttons simply cannot be clicked.
     */
    private void setClickListeners() {
        buttonHarassment.setOnClickListener(this);
        buttonNudity.setOnClickListener(this);
        buttonWrongGender.setOnClickListener(this);
        buttonUnderage.setOnClickListener(this);
        buttonScam.setOnClickListener(this);
    }

    /**
     * Called from onCreateView before inflation; bottom gravity with full width and content height
     * puts the dialog along the bottom edge, and onStart applies the size and background again.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Each report method sends its code only when a listener is set and does not dismiss the
     * dialog, leaving closing to the caller.
     */
    void reportHarassment() {
        if (reportReasonListener != null) {
            reportReasonListener.onReportButtonPressed(2);
        }
    }

    void reportNudity() {
        if (reportReasonListener != null) {
            reportReasonListener.onReportButtonPressed(1);
        }
    }

    void reportScam() {
        if (reportReasonListener != null) {
            reportReasonListener.onReportButtonPressed(5);
        }
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setReportListener(ReportButtonPressedListener reportReasonListener) {
        this.reportReasonListener = reportReasonListener;
    }

    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    void reportUnderage() {
        if (reportReasonListener != null) {
            reportReasonListener.onReportButtonPressed(4);
        }
    }

    void reportWrongGender() {
        if (reportReasonListener != null) {
            reportReasonListener.onReportButtonPressed(3);
        }
    }

    /**
     * Buttons are matched by identity against the bound fields; clicks from any other view do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == buttonHarassment) {
            reportHarassment();
        } else if (view == buttonNudity) {
            reportNudity();
        } else if (view == buttonWrongGender) {
            reportWrongGender();
        } else if (view == buttonUnderage) {
            reportUnderage();
        } else if (view == buttonScam) {
            reportScam();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before onCreateDialog builds the dialog with this style
        // and theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Request a window without the title
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        configureWindow();
        // attachToRoot is false, so the layout is returned unattached and the dialog adds it
        // itself.
        View view = inflater.inflate(R.layout.fragment_report_support, container, false);
        ButterKnife.bind(this, view);

        // Set onClickListener()
        setClickListeners();

        // The screenshot row starts hidden and is shown only when a bitmap was set.
        linearlayoutScreenshot.setVisibility(View.GONE);

        // Each flag shows its button or uses the first label only when it equals 1; any other
        // value hides it or uses the second label. Example: underage 1 and scam 0 shows underage
        // and hides scam. Without settings or a ui map, both optional buttons are hidden and the
        // harassment text stays as the layout set it.
        APIWelcomeSettings settings = Utilities.getWelcomeSettings(getActivity());
        if (settings != null && settings.getUi() != null) {
            if ((int) settings.getUi().get("should_add_underage_report_button") == 1) {
                buttonUnderage.setVisibility(View.VISIBLE);
            } else {
                buttonUnderage.setVisibility(View.GONE);
            }

            if ((int) settings.getUi().get("should_add_scam_report_button") == 1) {
                buttonScam.setVisibility(View.VISIBLE);
            } else {
                buttonScam.setVisibility(View.GONE);
            }

            if ((int) settings.getUi().get("should_use_alt_harassment_text") == 1) {
                buttonHarassment.setText(R.string.invite_report_alt_1);
            } else {
                buttonHarassment.setText(R.string.invite_report_alt_2);
            }
        } else {
            buttonUnderage.setVisibility(View.GONE);
            buttonScam.setVisibility(View.GONE);
        }

        if (screenshot != null) {
            imgScreenshot.setImageBitmap(screenshot);
            linearlayoutScreenshot.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Runs after the base dismissal, whether the dialog closed by Back, by an outside tap or by
     * the caller.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Dims the screen behind the dialog lightly, at 0.2 on a scale from 0 to 1.
            layoutParams.dimAmount = 0.2f;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
