/*
 * Shows the signed-in user's profile page, with photo, username, verified mark, coin amount, match
 * and message counts and a help badge. Taps on it open the purchase, settings, support, coin-gains
 * and profile screens. ButterKnife injects the views in onCreateView, and every later method that
 * touches a view depends on that bind. onActivityCreated fills the views from the UserSession
 * singleton and the app config, then either fetches the user through ApiClient or rebinds the one
 * already held. Three things trigger a refetch: the static AppUtils.profileNeedsRefresh flag, an
 * OK result from the profile screen, and setUserVisibleHint refreshing badges and counts when the
 * page becomes visible.
 */
package com.galderio.meet.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderio.meet.R;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.SessionToken;
import com.galderio.meet.api.DeviceInfo;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.activities.CoinGainsActivity;
import com.galderio.meet.activities.MainActivity;
import com.galderio.meet.activities.ProfileActivity;
import com.galderio.meet.activities.PurchaseCoinActivity;
import com.galderio.meet.activities.PurchaseMatchActivity;
import com.galderio.meet.activities.PurchaseMessageActivity;
import com.galderio.meet.activities.SettingsLiteActivity;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.AppUtils;

import zendesk.support.requestlist.RequestListActivity;

public class ProfileFragment extends Fragment implements View.OnClickListener {

	@BindView(R.id.profile_picture_image_view)
	ImageView profilePictureImageView;
	@BindView(R.id.text_view_username)
	TextView textViewUsername;
	@BindView(R.id.progress_bar)
	ProgressBar progressBarImage;
	@BindView(R.id.constraint_layout_get_coins)
	ConstraintLayout constraintLayoutGetCoins;
	@BindView(R.id.linear_layout_user_subscription_info)
	LinearLayout linearLayoutUserSubscriptionInfo;
	@BindView(R.id.text_view_my_match_count)
	TextView textViewMyMatchCount;
	@BindView(R.id.text_view_my_message_count)
	TextView textViewMyMessageCount;
	@BindView(R.id.text_view_user_coin_amount)
	TextView textViewUserCoinAmount;
	@BindView(R.id.linear_layout_my_matches)
	LinearLayout linearLayoutMyMatches;
	@BindView(R.id.linear_layout_my_messages)
	LinearLayout linearLayoutMyMessages;
	@BindView(R.id.button_coin_gains)
	Button buttonCoinGains;
	@BindView(R.id.frameLayoutHelpSupport)
	FrameLayout frameLayoutHelpSupport;
	@Nullable
	@BindView(R.id.frameLayoutBlockedUsers)
	FrameLayout frameLayoutBlockedUsers;
	@Nullable
	@BindView(R.id.text_view_blocked_users)
	TextView textViewBlockedUsers;
	@BindView(R.id.text_view_unread_messages_count_badge)
	TextView textViewUnReadMessagesCountBadge;
	@BindView(R.id.profile_picture_container)
	CardView profilePictureContainer;
	@BindView(R.id.button_edit_profile)
	Button buttonEditProfile;
	@BindView(R.id.button_settings)
	Button buttonSettings;
	@Nullable
	@BindView(R.id.button_favorite)
	ConstraintLayout buttonFavorite;
	@Nullable
	@BindView(R.id.text_view_favorite)
	TextView textViewFavorite;
	@Nullable
	@BindView(R.id.image_button_profile_add)
	ImageButton imageButtonProfileAdd;
	@BindView(R.id.verified_image_view)
	ImageView verifiedImageView;

	/**
	 * Last profile received from the server; it stays null until the first successful fetch, and
	 * onActivityCreated uses that null to choose between fetching and rebinding.
	 */
	private UserProfile user;

	/**
	 * Must run after ButterKnife.bind, because before it every one of these fields is still null.
	 */
	private void bindClickListeners(){
		profilePictureContainer.setOnClickListener(this);
		buttonEditProfile.setOnClickListener(this);
		buttonSettings.setOnClickListener(this);
		frameLayoutHelpSupport.setOnClickListener(this);
		constraintLayoutGetCoins.setOnClickListener(this);
		linearLayoutMyMatches.setOnClickListener(this);
		linearLayoutMyMessages.setOnClickListener(this);
		buttonCoinGains.setOnClickListener(this);
	}

	/**
	 * Callers set user before calling this, since user is dereferenced without a check.
	 */
	private void bindUserInfo(){
		// The photo is skipped when there is no URL or the fragment has no context, so the image
		// view keeps whatever loadUser cleared it to.
		if (!AppUtils.isEmpty(user.getPhotoUrl()) && getContext() != null) {
			// The same pixel value is used for width and height, so Glide decodes a square image
			// of 120 dp in pixels.
			int profilePhotoSize  = (int)AppUtils.dpToPx(120, getContext());
			Glide.with(getContext()).load(user.getPhotoUrl()).apply(new RequestOptions()
					.override(profilePhotoSize, profilePhotoSize)).into(profilePictureImageView);
			profilePictureImageView.setVisibility(View.VISIBLE);
		}

		// An empty username leaves the previous text in place rather than blanking it.
		if (!AppUtils.isEmpty(user.getUsername())) {
			textViewUsername.setText(user.getUsername());
		}

		verifiedImageView.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
		updateCounts();
	}

	/**
	 * Sets the refresh flag to false before the request, so an onResume during the fetch does not
	 * start a second one. The image is cleared and the spinner shown until either callback hides
	 * it.
	 */
	private void loadUser() {

		AppUtils.profileNeedsRefresh = false;

		profilePictureImageView.setImageDrawable(null);
		progressBarImage.setVisibility(View.VISIBLE);

		ApiClient.getInstance(getContext()).fetchUser(new ApiClient.UserCallback() {
			@Override
			public void onError(ApiResponse errorResponse) {
				try {
					// Any exception from analytics is swallowed so the spinner below is still
					// hidden.
					Analytics.getInstance().logEvent(19, null);
				} catch (Exception exception) {
				}
				progressBarImage.setVisibility(View.GONE);
				// A toast is shown only when the error carries a message and the fragment is not
				// detached.
				if (errorResponse != null && errorResponse.getMessage() != null && !isDetached()) {
					AppUtils.showToast(getContext(), errorResponse.getMessage(), Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onSuccess(UserProfile user, SessionToken sessionToken, DeviceInfo deviceInfo, AccessToken accessToken, boolean whyAmIHere, boolean connectId) {
				// When isDetached() reports true, the whole result is dropped, including the
				// session tokens and the stored user, and the spinner stays as it was.
				if (!isDetached()) {

					UserSession ses = UserSession.getInstance();

					ses.setSessionToken(sessionToken);
					ses.setDeviceInfo(deviceInfo);
					ses.setAccessToken(accessToken);
					ses.setWhyAmIHere(whyAmIHere);
					ses.setConnectId(connectId);

					// The access token is saved through AppConfig as well as kept in the session,
					// and the user is saved through AppUtils before binding.
					AppConfig.saveAccessToken(accessToken, getActivity());

					progressBarImage.setVisibility(View.GONE);

					AppUtils.saveUser(getContext(), user);

					// Qualified with ProfileFragment.this because the callback parameter of the
					// same name shadows the field.
					ProfileFragment.this.user = user;

					bindUserInfo();
				}
			}
		});
	}

	/**
	 * For matches and then messages, a row is made visible only when the session has that info.
	 * The pending count wins once its start time has passed; otherwise the total count is shown.
	 * For example, with a pending start of 1000 ms and now at 2000 ms, the pending count is used,
	 * while a null or future start falls back to the total.
	 */
	private void updateCounts(){
		// Init with session data
		UserSession ses = UserSession.getInstance();
		if (ses != null && ses.getMatchInfo() != null) {
			linearLayoutMyMatches.setVisibility(View.VISIBLE);
			// If the pending start has passed but the pending count is null, the text is left
			// unchanged; it does not fall back to the total.
			if (ses.getMatchInfo().getPending() != null && ses.getMatchInfo().getPending().getStartTime() != null &&
					System.currentTimeMillis() > ses.getMatchInfo().getPending().getStartTime()){
				if (ses.getMatchInfo().getPending().getCount() != null) {
					textViewMyMatchCount.setText(String.valueOf(ses.getMatchInfo().getPending().getCount()));
				}
			} else if (ses.getMatchInfo().getCount() != null) {
				textViewMyMatchCount.setText(String.valueOf(ses.getMatchInfo().getCount()));
			}
		}
		if (ses != null && ses.getMessageInfo() != null) {
			linearLayoutMyMessages.setVisibility(View.VISIBLE);
			if (ses.getMessageInfo().getPending() != null && ses.getMessageInfo().getPending().getStartTime() != null &&
					System.currentTimeMillis() > ses.getMessageInfo().getPending().getStartTime()){
				if (ses.getMessageInfo().getPending().getCount() != null) {
					textViewMyMessageCount.setText(String.valueOf(ses.getMessageInfo().getPending().getCount()));
				}
			} else if (ses.getMessageInfo().getCount() != null) {
				textViewMyMessageCount.setText(String.valueOf(ses.getMessageInfo().getCount()));
			}
		}
	}

	/**
	 * Public so the host can refresh the badge; it returns early when the fragment has no context,
	 * and it null-checks views because it can run while the views are unbound.
	 */
	public void updateBadges() {
		if (getContext() == null){
			return;
		}

		AppConfig config = AppUtils.getAppConfig(getContext());
		if (config != null && config.getSupportConfig() != null && config.getSupportConfig().isEnabled()) {

			// The help row is only ever made visible here, never hidden, so a disabled support
			// config leaves its layout visibility as it was.
			if (frameLayoutHelpSupport != null) {
				frameLayoutHelpSupport.setVisibility(View.VISIBLE);
			}

			if (textViewUnReadMessagesCountBadge != null) {

				// The badge reads the host's unreadSupportCount; for example, a count of 3 shows
				// "3", while zero, a negative count or a host that is not MainActivity hides it.
				if (getContext() instanceof MainActivity &&
						((MainActivity)getContext()).unreadSupportCount > 0) {
					textViewUnReadMessagesCountBadge.setVisibility(View.VISIBLE);
					textViewUnReadMessagesCountBadge
							.setText(String.valueOf(((MainActivity)getContext()).unreadSupportCount));
				} else {
					textViewUnReadMessagesCountBadge.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * When the host is MainActivity and earning is unavailable, the host is asked for access with
	 * request code 5625 and nothing is opened. Any other host goes straight to the coin gains
	 * screen.
	 */
	public void openCoinGains() {
		if (getContext() == null) {
			return;
		}

		if (getActivity() != null && getActivity() instanceof MainActivity){
			MainActivity activity = (MainActivity)getActivity();
			if (!activity.isEarningAvailable()) {
				activity.requestEarningAccess(5625);
				return;
			}
		}

		Intent intent = new Intent(getContext(), CoinGainsActivity.class);

		// Pass dynamic title if provided
		AppConfig config = AppUtils.getAppConfig(getContext());
		// The title extra is added only when the earning config has this key; its value is cast to
		// String.
		if (config != null && config.getEarningConfig() != null && config.getEarningConfig()
				.containsKey("earning_hybrid_page_title")){
			intent.putExtra("title", (String) config.getEarningConfig().get("earning_hybrid_page_title"));
		}

		startActivity(intent);
	}

	/**
	 * The purchase screens all receive pageFrom 6; the match and message screens also receive
	 * purchaseMode 1.
	 */
	void openPurchaseCoins(){
		if (getContext() == null) {
			return;
		}
		final Intent intent = new Intent(getContext(), PurchaseCoinActivity.class);
		intent.putExtra("pageFrom", 6);
		startActivity(intent);
	}

	/**
	 * Opens the Zendesk support request list, and only while the fragment has a context.
	 */
	void openRequestList(){
		if (getContext() != null) {
			RequestListActivity.builder().show(getContext());
		}
	}

	/**
	 * Flag 1 adds the photo option extra, 2 the video one and 3 the media one; any other value,
	 * such as the 0 used by the buttons, opens the plain profile.
	 */
	public void openProfile(int addProfilePhotoLocationFlag) {
		if (getContext() == null) {
			return;
		}

		Intent intent = new Intent(getContext(), ProfileActivity.class);

		// The uuid comes from the user stored by AppUtils, not from the user field.
		intent.putExtra("uuid", AppUtils.getUser(getContext()).getUuid());
		if (addProfilePhotoLocationFlag == 1 || addProfilePhotoLocationFlag == 2 || addProfilePhotoLocationFlag == 3) {
			if (addProfilePhotoLocationFlag == 1) {
				intent.putExtra("show_add_photo_options", true);
			} else if (addProfilePhotoLocationFlag == 2) {
				intent.putExtra("show_add_video_options", true);
			} else if (addProfilePhotoLocationFlag == 3) {
				intent.putExtra("show_add_media_options", true);
			}
		}
		// Started for a result so that onActivityResult can refetch the profile after an edit.
		startActivityForResult(intent, 32533);
	}

	void openSettings(){
		if (getContext() == null) {
			return;
		}
		startActivity(new Intent(getContext(), SettingsLiteActivity.class));
	}

	void openPurchaseMatch(){
		if (getContext() == null) {
			return;
		}
		final Intent intent = new Intent(getContext(), PurchaseMatchActivity.class);
		intent.putExtra("pageFrom", 6);
		intent.putExtra("purchaseMode", 1);
		startActivity(intent);
	}

	void openPurchaseMessage(){
		if (getContext() == null) {
			return;
		}
		final Intent intent = new Intent(getContext(), PurchaseMessageActivity.class);
		intent.putExtra("pageFrom", 6);
		intent.putExtra("purchaseMode", 1);
		startActivity(intent);
	}

	/**
	 * Fills the coin row, the counts, the coin gains button and the badge from session and config
	 * data before deciding whether a network fetch is needed.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Init with session data
		UserSession ses = UserSession.getInstance();
		// Unlike updateCounts, the session instance is used here without a null check. The coin
		// row is made visible only when coin info exists.
		if (ses.getCoinInfo() != null) {
			constraintLayoutGetCoins.setVisibility(View.VISIBLE);
			if (ses.getCoinInfo().getAmount() != null) {
				textViewUserCoinAmount.setText(String.valueOf(ses.getCoinInfo().getAmount()));
			}
		}

		updateCounts();

		// The button text comes from the earning config when it has the key, and from the layout
		// otherwise.
		if (UserSession.getInstance().isCoinGainsEnabled()) {
			buttonCoinGains.setVisibility(View.VISIBLE);

			// Apply dynamic button text
			AppConfig config = AppUtils.getAppConfig(getContext());
			if (config != null && config.getEarningConfig() != null && config.getEarningConfig()
					.containsKey("earning_button_text")){
				buttonCoinGains.setText((CharSequence) config.getEarningConfig().get("earning_button_text"));
			}
		}

		updateBadges();

		// Only fetch user data if needed
		if (user == null) {
			// The first creation fetches; a recreated view with a user already held rebinds
			// without a request.
			loadUser();
		} else {
			bindUserInfo();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK reloads the user, not only the one used by openProfile.
		if (resultCode == Activity.RESULT_OK) {
			loadUser();
		}
	}

	/**
	 * Dispatch compares view identity against the bound fields, so it only matches views bound to
	 * this fragment's current view.
	 */
	@Override public void onClick(View v) {
		if (v == profilePictureContainer) {
			onProfilePictureClick();
		} else if (v == buttonEditProfile) {
			openProfile(0);
		} else if (v == buttonSettings) {
			openSettings();
		} else if (v == frameLayoutHelpSupport) {
			openRequestList();
		} else if (v == constraintLayoutGetCoins) {
			openPurchaseCoins();
		} else if (v == linearLayoutMyMatches) {
			openPurchaseMatch();
		} else if (v == linearLayoutMyMessages) {
			openPurchaseMessage();
		} else if (v == buttonCoinGains) {
			openCoinGains();
		}
	}

	@Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
		// The Unbinder returned here is not kept, so unbind is not called from this class.
		ButterKnife.bind(this, rootView);
		bindClickListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is set outside this class; loadUser resets it to false.
		if (AppUtils.profileNeedsRefresh) {
			loadUser();
		}
	}

	void onProfilePictureClick(){
		openProfile(0 /* Launch Main Profile Ui by default */);
	}

	/**
	 * Each part null-checks its views because this can be called from setUserVisibleHint before
	 * onCreateView or after the views are unbound.
	 */
	public void refreshCoinsAndCounts(){
		if (constraintLayoutGetCoins != null && textViewUserCoinAmount != null) {
			// Update coins
			final UserSession ses = UserSession.getInstance();
			if (ses.getCoinInfo() != null) {
				constraintLayoutGetCoins.setVisibility(View.VISIBLE);
				if (ses.getCoinInfo().getAmount() != null) {
					textViewUserCoinAmount.setText(String.valueOf(ses.getCoinInfo().getAmount()));
				}
			}
		}

		// Any missing count view skips the whole counts update.
		if (linearLayoutMyMatches == null || linearLayoutMyMessages == null ||
				textViewMyMatchCount == null || textViewMyMessageCount == null) {
			return;
		}

		updateCounts();
	}

	/**
	 * Runs when a host reports visibility this way, which can be before the view exists; the two
	 * calls below tolerate that.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			updateBadges();
			refreshCoinsAndCounts();
		}
	}
}
