/*
 * A bottom-anchored dialog that offers report reasons. Each button passes a fixed integer reason
 * to a caller-set listener, and dismissing notifies a second listener. onCreateView sizes the
 * window to full width and binds the buttons. It then uses the UI map from the welcome settings to
 * show or hide the underage and scam buttons and to pick the harassment label. onStart reapplies
 * the width and a light dim. A tap does not dismiss the dialog in this class; that is left to the
 * listener or the user.
 */
package com.lordavex.who.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.Utilities;

public class ReportBottomSheetFragment extends DialogFragment implements View.OnClickListener {

	@BindView(R.id.buttonHarassment)
	Button buttonHarassment;
	@BindView(R.id.buttonNudity)
	Button buttonNudity;
	@BindView(R.id.buttonWrongGender)
	Button buttonWrongGender;
	@BindView(R.id.buttonUnderage)
	Button buttonUnderage;
	@BindView(R.id.buttonScam)
	Button buttonScam;

	/**
	 * Both listeners are optional; with none set, taps do nothing and dismissing only runs the
	 * default behaviour.
	 */
	private ReportButtonPressedListener reasonListener;
	private DismissListener dismissListener;

	private void setClickListeners() {
		buttonHarassment.setOnClickListener(this);
		buttonNudity.setOnClickListener(this);
		buttonWrongGender.setOnClickListener(this);
		buttonUnderage.setOnClickListener(this);
		buttonScam.setOnClickListener(this);
	}

	/**
	 * Called from onCreateView, after onCreateDialog has created the dialog, so getDialog() is
	 * available when the fragment is shown as a dialog.
	 */
	private void configureWindow() {
		final Window window = getDialog().getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * The reason codes are fixed: nudity 1, harassment 2, wrong gender 3, underage 4, scam 5.
	 */
	void reportHarassment(){
		if (reasonListener != null){
			reasonListener.onReportButtonPressed(2 /* Harassment */);
		}
	}

	void reportNudity(){
		if (reasonListener != null){
			reasonListener.onReportButtonPressed(1 /* Nudity */);
		}
	}

	void reportScam(){
		if (reasonListener != null){
			reasonListener.onReportButtonPressed(5 /* Scam */);
		}
	}

	public void setReportListener(ReportButtonPressedListener reasonListener) {
		this.reasonListener = reasonListener;
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	void reportUnderage(){
		if (reasonListener != null){
			reasonListener.onReportButtonPressed(4 /* Underage */);
		}
	}

	void reportWrongGender(){
		if (reasonListener != null){
			reasonListener.onReportButtonPressed(3 /* Wrong Gender */);
		}
	}

	/**
	 * Dispatch by view identity, so a view that is not one of the five bound buttons is ignored.
	 */
	@Override public void onClick(View v) {
		if (v == buttonHarassment) {
			reportHarassment();
		} else if (v == buttonNudity) {
			reportNudity();
		} else if (v == buttonWrongGender) {
			reportWrongGender();
		} else if (v == buttonUnderage){
			reportUnderage();
		}
		else if (v == buttonScam){
			reportScam();
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No frame, with the AppCompat dialog theme; window size and position are set later in
		// configureWindow and onStart.
		setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		// dialog without a title bar
		if (dialog.getWindow() != null) {
			// Title removal is requested here on the new dialog, before any content is set on it.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null){
			// The listener always receives null rather than the dialog, so implementations cannot
			// rely on the argument.
			dismissListener.onDismissed(null);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		configureWindow();

		final View view = inflater.inflate(R.layout.fragment_report, container, false);
		ButterKnife.bind(this, view);
		setClickListeners();

		// Each of the three keys must be present with an integer value whenever the UI map exists,
		// because the values are unboxed with an int cast; for example, a value of 1 shows the
		// underage button and anything else hides it.
		final APIWelcomeSettings config = Utilities.getWelcomeSettings(getActivity());
		if (config != null && config.getUi() != null){
			if ((int)config.getUi().get("should_add_underage_report_button") == 1){
				buttonUnderage.setVisibility(View.VISIBLE);
			} else {
				buttonUnderage.setVisibility(View.GONE);
			}
			if ((int)config.getUi().get("should_add_scam_report_button") == 1){
				buttonScam.setVisibility(View.VISIBLE);
			} else {
				buttonScam.setVisibility(View.GONE);
			}
			if ((int)config.getUi().get("should_use_alt_harassment_text") == 1) {
				buttonHarassment.setText(R.string.invite_report_alt_1);
			} else {
				buttonHarassment.setText(R.string.invite_report_alt_2);
			}
		} else {
			buttonUnderage.setVisibility(View.GONE);
			buttonScam.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// On each start this sets the background dim to 0.2, makes the window background
		// transparent and sets full width with height wrapped to content.
		Window window = getDialog().getWindow();
		if (window != null) {
			WindowManager.LayoutParams windowParams = window.getAttributes();
			windowParams.dimAmount = 0.2f;
			window.setAttributes(windowParams);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * The two callbacks are separate, so a caller can listen for a chosen reason, for dismissal,
	 * or both.
	 */
	public interface DismissListener {
		void onDismissed(DialogInterface dialog);
	}

	public interface ReportButtonPressedListener {
		void onReportButtonPressed(final int reason);
	}
}
