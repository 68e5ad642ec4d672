/*
 * Lets a new or returning user pick male or female, saves the choice to the server, then moves on
 * to the next onboarding screen or back to the caller. onCreate binds the views, wires the clicks
 * and reads the cached profile, calling loadUserProfile when nothing is cached. The two option
 * taps set selectedGender and the tick marks. The continue tap goes through goToMainActivity,
 * which checks the choice, may show a one-time warning, then runs updateUserProfile and
 * getWelcomeSettings in turn before continueToMain picks the next screen. The userProfile field
 * is shared by all of these steps.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.api.API;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;

import javax.inject.Inject;

@AndroidEntryPoint
public class GenderSelectActivity extends Hilt_GenderSelectActivity implements View.OnClickListener {
	@BindView(R.id.layout_gender_interest_male)
	ConstraintLayout constraintLayoutMale;
	@BindView(R.id.layout_gender_interest_female)
	ConstraintLayout constraintLayoutFemale;
	@BindView(R.id.imageViewMaleTick)
	ImageView imageViewMaleTick;
	@BindView(R.id.imageViewFemaleTick)
	ImageView imageViewFemaleTick;
	@BindView(R.id.imageviewwIcon)
	ImageView imageviewwIcon;
	@BindView(R.id.button_continue)
	Button buttonContinue;
	@BindView(R.id.linearlayoutSignUpProgress)
	LinearLayout linearLayoutSignUpProgress;
	@Inject
	SharedPreferencesManager sharedPreferencesManager;
	@Inject
	API repository;
	@Inject
	CoinLimitInfoManager coinInfoManager;
	@Inject
	DiagnosticManager diagnosticManager;
	/**
	 * Read once per instance from the app config. After the user taps Okay on the warning dialog
	 * it becomes false, so the next continue tap sends the update instead of warning again.
	 */
	private boolean shouldShowGenderWarningDialog = BuildConfig.APP.shouldShowGenderWarningDialog();
	/**
	 * 0 means nothing chosen yet, 1 is male and 2 is female. goToMainActivity will not continue
	 * while it is 0.
	 */
	private int selectedGender = 0;
	/**
	 * isExistingUser comes from the intent, defaults to true and is passed on to
	 * ProfilePictureActivity. isComingFromMainActivity makes continueToMain simply close this
	 * screen.
	 */
	private boolean isExistingUser, isComingFromMainActivity = false;
	private APIUserProfile userProfile;
	/**
	 * Screen size in pixels, filled by setRealDeviceSizeInPixels and used only to estimate the
	 * physical diagonal.
	 */
	private int mWidthPixels = 0, mHeightPixels = 0;

	/**
	 * Runs only after a successful profile update, whether or not the welcome settings fetch
	 * worked. It marks gender as set and stores the returned profile. Where a welcome setting has
	 * mode 0 for bio or picture, it marks that step as done so it is skipped. It then chooses, in
	 * order: return to the caller, the picture screen, the bio screen, or the main screen. Every
	 * branch ends this activity.
	 */
	private void continueToMain(APIUserProfile updatedProfile) {
		sharedPreferencesManager.setUserGenderSet(true);

		Utilities.saveUserProfile(this, updatedProfile);

		// May be null if settings were never saved, so every use below checks for null first.
		APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
		if (welcomeSettings != null && welcomeSettings.getBioScreenMode() == 0) {
			sharedPreferencesManager.setUserBioSet(true);
			sharedPreferencesManager.setUserBioShowMain(true);
		}
		if (welcomeSettings != null && welcomeSettings.getPictureScreenMode() == 0) {
			sharedPreferencesManager.setUserPictureSet(true);
			sharedPreferencesManager.setUserPictureShowMain(true);
		}

		Intent intent;
		if (isComingFromMainActivity) {
			finish();
			return;
		} else if (Utilities.isNullOrEmpty(userProfile.getPpImageUrl()) && welcomeSettings != null && welcomeSettings.getPictureScreenMode() == 1) {
			intent = new Intent(this, ProfilePictureActivity.class);
			intent.putExtra("isExistingUser", isExistingUser);
			safedkStartActivity(this, intent);
		} else if (Utilities.isNullOrEmpty(userProfile.getBio()) && welcomeSettings != null && welcomeSettings.getBioScreenMode() == 1) {
			// Going straight to the bio screen skips the picture step, so it is recorded as done
			// before leaving.
			sharedPreferencesManager.setUserPictureSet(true);
			sharedPreferencesManager.setUserPictureShowMain(true);
			intent = new Intent(this, ProfileBioActivity.class);
			safedkStartActivity(this, intent);
		} else {
			sharedPreferencesManager.setUserPictureSet(true);
			sharedPreferencesManager.setUserPictureShowMain(true);
			sharedPreferencesManager.setUserBioSet(true);
			sharedPreferencesManager.setUserBioShowMain(true);
			intent = new Intent(this, MainActivity.class);
			// Clearing the task leaves main as the only screen, so Back cannot return to
			// onboarding.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			safedkStartActivity(this, intent);
		}
		// All three navigating branches reach this call. The caller branch returns earlier because
		// it has already called finish.
		finish();
	}

	/**
	 * Estimates the diagonal as the square root of the squared width and height in inches, each
	 * being pixels divided by dpi. Example: 720 by 1280 at 320 dpi gives 2.25 and 4.0 inches,
	 * about 4.59, so the icon stays. 480 by 800 at 260 dpi gives about 1.85 and 3.08, about 3.59,
	 * so it is hidden. Any exception leaves the icon visible.
	 */
	private void hideIconIfSizeIsSmall() {
		try {
			setRealDeviceSizeInPixels();

			DisplayMetrics metrics = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float correctXDPI = mWidthPixels / metrics.xdpi;
			float correctYDPI = mHeightPixels / metrics.ydpi;

			// A zero width or height means no usable measure, so visibility is left unchanged.
			if (mWidthPixels != 0 && mHeightPixels != 0) {
				double diagonalInches = Math.sqrt(Math.pow(correctXDPI, 2) + Math.pow(correctYDPI, 2));

				// Hide the icon on screens with a diagonal of 3.7 inches or less
				if (diagonalInches <= 3.7)
					imageviewwIcon.setVisibility(View.GONE);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * All three views share this activity as their listener, and onClick tells them apart.
	 */
	private void initOnClicks() {
		constraintLayoutMale.setOnClickListener(this);
		constraintLayoutFemale.setOnClickListener(this);
		buttonContinue.setOnClickListener(this);
	}

	/**
	 * Used only when no profile was cached. On success it stores the profile and hands the
	 * allowances, coin info and flags to coinInfoManager. On error it shows the server message, if
	 * there is one, and closes the screen, because continuing needs a profile to update.
	 */
	private void loadUserProfile() {
		Utilities.showProgressDialog(this);
		this.repository.getSelfProfile(new API.UserProfileListener() {
			@Override
			public void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo, boolean shouldHideProfileMatchButtonsForAMinute, boolean shouldBlockNotificationsForALimitedTime, boolean isMatchDeniedBecauseNoFilters, boolean hasAnyCoinMultipliers, APIAccountConnections connections) {
				GenderSelectActivity.this.userProfile = userProfile;
				Utilities.saveUserProfile(GenderSelectActivity.this, userProfile);

				coinInfoManager.setMatchAllowance(matchAllowance);
				coinInfoManager.setMessageAllowance(messageAllowance);
				coinInfoManager.setCoinInfo(coinInfo, 3);
				coinInfoManager.setHideProfileMatchButtons(shouldHideProfileMatchButtonsForAMinute);
				coinInfoManager.setBlockNotifications(shouldBlockNotificationsForALimitedTime);
				coinInfoManager.setMatchDeniedBecauseNoFilters(isMatchDeniedBecauseNoFilters);

				Utilities.dismissProgressDialog();

				APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, GenderSelectActivity.this);
			}

			@Override
			public void onError(APIError error) {
				Utilities.dismissProgressDialog();
				// Skips the toast and finish if the activity is already gone when the response
				// arrives.
				if (!isDestroyed()) {
					if (error != null && error.getMessage() != null)
						Utilities.showToast(GenderSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
					finish();
				}
			}
		});
	}

	/**
	 * Starts from the metrics size, which may leave out the system bars. It then calls getRealSize
	 * through reflection for the full display size. If that call is missing or throws, the metrics
	 * values are kept.
	 */
	private void setRealDeviceSizeInPixels() {
		Display mdisp = getWindowManager().getDefaultDisplay();
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		mdisp.getMetrics(mDisplayMetrics);

		mWidthPixels = mDisplayMetrics.widthPixels;
		mHeightPixels = mDisplayMetrics.heightPixels;

		try {
			// Use the full display size, including system bars, where available
			Point realSize = new Point();
			Display.class.getMethod("getRealSize", Point.class).invoke(mdisp, realSize);
			mWidthPixels = realSize.x;
			mHeightPixels = realSize.y;
		} catch (Exception ignored) {
		}
	}

	void femaleSelected() {
		imageViewMaleTick.setVisibility(View.GONE);
		imageViewFemaleTick.setVisibility(View.VISIBLE);

		selectedGender = 2;
	}

	/**
	 * Each tap has one of three outcomes. With no choice, a toast is shown. On the first tap while
	 * the warning is enabled, a dialog is shown. Otherwise the gender and registration step 3 are
	 * written into userProfile and sent. On success, a female choice is logged to Firebase and
	 * Adjust, welcome settings are fetched, and continueToMain runs either way. On failure, a
	 * diagnostic is sent and the user stays to retry.
	 */
	void goToMainActivity() {
		if (selectedGender == 0)
			Utilities.showToastResource(this, R.string.select_gender_to_continue, Toast.LENGTH_LONG);
		else if (shouldShowGenderWarningDialog) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.gender_select_dialog);
			// Not cancelable, so Okay is the only way out, and it always clears the flag before
			// the next tap.
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.Okay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					shouldShowGenderWarningDialog = false;
				}
			});
			builder.create().show();
		} else {
			Utilities.showProgressDialog(this);

			userProfile.setGender(selectedGender);

			userProfile.setSignUpStep(3);

			this.repository.updateUserProfile(userProfile, null, new API.UpdateProfileListener() {
				@Override
				public void onProfileUpdated(APIUserProfile updatedProfile, String message) {
					if (!isDestroyed()) {
						// Analytics errors are swallowed so they cannot stop the flow.
						try {
							if (selectedGender == 2) {
								FirebaseAnalytics.getInstance(GenderSelectActivity.this).logEvent("gender_f", null);
								Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getEventToken()));
							}
						} catch (Exception e) {}

						repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
							@Override
							public void onWelcomeSettings(APIWelcomeSettings settings) {
								Utilities.dismissProgressDialog();
								Utilities.saveWelcomeSettings(GenderSelectActivity.this, settings);

								if (settings != null && settings.getCoinInfo() != null)
									coinInfoManager.setCoinInfo(settings.getCoinInfo(), 2);

								continueToMain(updatedProfile);
							}

							@Override
							public void onError(APIError error) {
								Utilities.dismissProgressDialog();
								continueToMain(updatedProfile);
							}
						});
					}
				}

				@Override
				public void onError(APIError error) {
					try {
						// Stays null when no error object was provided, so the diagnostic is sent
						// without detail.
						HashMap<String, Object> debugData = null;

						if (error != null) {
							debugData = new HashMap<>();

							debugData.put("desc", error.getMessage());
						}

						diagnosticManager.logDiagnostic(8, debugData);
					} catch (Exception ignored) {}

					Utilities.dismissProgressDialog();
					if (error != null && error.getMessage() != null && !isDestroyed())
						Utilities.showToast(GenderSelectActivity.this, error.getMessage(), Toast.LENGTH_LONG);
				}
			});
		}
	}

	void maleSelected() {
		imageViewMaleTick.setVisibility(View.VISIBLE);
		imageViewFemaleTick.setVisibility(View.GONE);

		selectedGender = 1;
	}

	/**
	 * Compares the clicked view by reference with the bound fields. Any other view is ignored.
	 */
	@Override
	public void onClick(View view) {
		if (view == constraintLayoutMale)
			maleSelected();
		else if (view == constraintLayoutFemale)
			femaleSelected();
		else if (view == buttonContinue)
			goToMainActivity();
	}

	/**
	 * Order matters here. bind must follow setContentView so the views exist, and initOnClicks and
	 * hideIconIfSizeIsSmall need the bound fields. The injected managers are already set, because
	 * the base class injects when the context becomes available inside super.onCreate.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (BuildConfig.APP.shouldSetStatusBarColorWhite())
			SystemUIExtensionsKt.applyStatusBar(this, getWindow(), R.color.white);

		setContentView(R.layout.activity_genderselect);

		ButterKnife.bind(this);

		initOnClicks();

		hideIconIfSizeIsSmall();

		// Extras are read only when present, so the flag stays false for intents without extras.
		if (getIntent().getExtras() != null)
			isComingFromMainActivity = getIntent().getExtras().getBoolean("isComingFromMainActivity", false);

		userProfile = Utilities.getUserProfile(this);
		if (userProfile == null)
			loadUserProfile();
		// A missing extra counts as an existing user. Only new users see the sign-up progress bar.
		isExistingUser = getIntent().getBooleanExtra("isExistingUser", true);
		if (!isExistingUser)
			linearLayoutSignUpProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * Logs a fixed message, then starts the activity unless the intent is null.
	 */
	public static void safedkStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
