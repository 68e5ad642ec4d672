/*
 * Drives a chat screen with one other user. The toolbar shows that user's busy, online or
 * last-seen state, using time limits from the welcome settings. Incoming messages are merged into
 * the adapter after dropping those already shown. A hold-to-record button measures how long it is
 * pressed, using touch times kept in fields, and plays short sound cues whose end starts or stops
 * audio recording. Media can come from the camera, the gallery or a file picker, and user videos
 * can be written into a shared cache. An allowance error hands coin limit data to
 * CoinLimitInfoManager before opening the message purchase screen.
 */
package com.lordavex.who.activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.levibostian.shutter_android.Shutter;
import com.levibostian.shutter_android.builder.ShutterResultCallback;
import com.levibostian.shutter_android.builder.ShutterResultListener;
import com.levibostian.shutter_android.vo.ShutterResult;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIMediaInfo;
import com.lordavex.who.api.APIMessageAllowanceError;
import com.lordavex.who.api.APIUserVideo;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.ConversationMessageListHelper;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Hilt-injected activity whose click listener and two purchase dialog callback interfaces all
 * route back into this same instance.
 */
@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener
		, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler
{
	static final String TAG;

	@BindView
	ImageView imageViewOnlineStatusIndicator;
	@BindView
	TextView toolbarSubtitle;

	@BindView
	ImageButton buttonCamera;
	@BindView
	EditText editTextMessage;
	@BindView
	ImageButton buttonSend;
	@BindView
	ImageButton buttonBack;
	@BindView
	LinearLayout linearLayoutToolbarProfile;
	@BindView
	CardView profilePictureCardView;
	@BindView
	ImageButton icMoreOverflow;
	@BindView
	ImageButton buttonPrivateCall;
	@BindView
	ImageButton imageviewTranslation;
	@BindView
	ConstraintLayout constraintLayoutCallVideoPopularUser;
	@BindView
	TextView textViewWarningRecord;
	@BindView
	ImageView imageViewTriangleIndicator;
	@BindView
	ImageView imageviewSendGift;
	@BindView
	ImageView imageViewRecording;
	@BindView
	TextView textviewRecordingTime;
	@BindView
	LinearLayout linearlayoutEdittextMessage;

	/**
	 * Media permissions for this conversation; voice recording is allowed only when the voice flag
	 * is non-null and true, so a null flag counts as not allowed.
	 */
	private APIMediaInfo mediaInfo;
	/**
	 * True when the last image came from the camera and false when it came from the gallery; it is
	 * set just before handlePickedImage receives the matching path field.
	 */
	private boolean isInstantImage;
	private ShutterResultListener shutterResultListener;
	private String selectedFromGalleryImagePath;
	private MessageAdapter messageAdapter;
	private String userProfilePic;
	private String userProfileName;
	/**
	 * Uptime milliseconds of the last ACTION_DOWN and of the last ACTION_UP or ACTION_CANCEL on
	 * the record button; their difference is the hold length that onRecordButtonTouch compares
	 * with 1500 and 2500.
	 */
	private long pressedTime = 0;
	private long canceledTime = 0;
	/**
	 * Starts true and is cleared when a press is too short to count as a recording.
	 */
	private boolean isHolding = true;
	private String capturedImagePath;

	/**
	 * Receives the allowance info and details just before PurchaseMessageActivity starts, so both
	 * must be set before that intent is launched.
	 */
	@Inject
	CoinLimitInfoManager coinInfoManager;
	@Inject
	SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager;

	/**
	 * Picks one of four toolbar states: busy, online, last seen with a relative time, or hidden. A
	 * null last-online date hides both views without reading any settings. When the welcome
	 * settings or their online-status map are absent, the views are left as they are.
	 */
	private void initAddressesOnlineStatus(Date addressesLastOnline, Date addressesLastBusy) {
		if (addressesLastOnline == null) {
			if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
				imageViewOnlineStatusIndicator.setVisibility(View.GONE);
				toolbarSubtitle.setVisibility(View.GONE);
			}
		} else {
			final APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
			//last_online
			if (welcomeSettings != null && welcomeSettings.getOnlineStatusSettings() != null) {
				// Each limit comes from the server map in seconds, and a null or zero value falls
				// back to the matching default.
				Integer maxLastSeen = (Integer) welcomeSettings.getOnlineStatusSettings().get("maxLastSeenSeconds");
				if(maxLastSeen == null || maxLastSeen == 0)
					maxLastSeen = (Integer) APIWelcomeSettings.DEFAULT_ONLINE_STATUS_SETTINGS.get("maxLastSeenSeconds");
				Integer maxOnline = (Integer) welcomeSettings.getOnlineStatusSettings().get("maxOnlineSeconds");
				if(maxOnline == null || maxOnline == 0)
					maxOnline = (Integer) APIWelcomeSettings.DEFAULT_ONLINE_STATUS_SETTINGS.get("maxOnlineSeconds");
				Integer maxBusy = (Integer) welcomeSettings.getOnlineStatusSettings().get("maxBusySeconds");
				if(maxBusy == null || maxBusy == 0)
					maxBusy = (Integer) APIWelcomeSettings.DEFAULT_ONLINE_STATUS_SETTINGS.get("maxBusySeconds");
				// Converts to milliseconds so the limits can be compared with Date.getTime
				// differences; for example, maxOnline 300 becomes 300000, so a user last online
				// 120000 ms ago shows as online.
				maxLastSeen *= 1000;
				maxOnline *= 1000;
				maxBusy *= 1000;
				// Busy is checked first and wins even if the user was also online recently.
				if(addressesLastBusy != null && (new Date().getTime() - addressesLastBusy.getTime() < maxBusy)) {
					if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
						imageViewOnlineStatusIndicator.setImageDrawable(getDrawable(R.drawable.background_circle_busy_status_indicator));
						imageViewOnlineStatusIndicator.setVisibility(View.VISIBLE);
						toolbarSubtitle.setText(R.string.not_available);
						toolbarSubtitle.setVisibility(View.VISIBLE);
					}
				} else if (addressesLastOnline.getTime() > (new Date().getTime() - maxOnline)) {
					if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
						imageViewOnlineStatusIndicator.setImageDrawable(getDrawable(R.drawable.background_circle_online_status_indicator));
						imageViewOnlineStatusIndicator.setVisibility(View.VISIBLE);
						toolbarSubtitle.setText(R.string.now_online);
						toolbarSubtitle.setVisibility(View.VISIBLE);
					}
				} else {
					// Past the online window but still inside the last-seen window, the subtitle
					// shows a relative time and the dot is hidden; older dates hide both views.
					if(new Date().getTime() - addressesLastOnline.getTime() < maxLastSeen) {
						imageViewOnlineStatusIndicator.setVisibility(View.GONE);
						toolbarSubtitle.setText(String.format(getString(R.string.last_seen_with_time), Utilities.getTimeAgo(this, addressesLastOnline)));
						toolbarSubtitle.setVisibility(View.VISIBLE);
					} else {
						if (imageViewOnlineStatusIndicator != null && toolbarSubtitle != null) {
							imageViewOnlineStatusIndicator.setVisibility(View.GONE);
							toolbarSubtitle.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the toolbar, send, translation and popular-user call views to this activity's own
	 * onClick. The gift, camera, private call and overflow views instead go through the
	 * single-click extension, each with its own handler.
	 */
	private void initOnClicks() {
		this.icMoreOverflow.setOnClickListener(this);
		this.buttonPrivateCall.setOnClickListener(this);
		this.buttonBack.setOnClickListener(this);
		this.linearLayoutToolbarProfile.setOnClickListener(this);
		this.profilePictureCardView.setOnClickListener(this);
		this.buttonSend.setOnClickListener(this);
		this.imageviewTranslation.setOnClickListener(this);
		this.constraintLayoutCallVideoPopularUser.setOnClickListener(this);

		ViewExtensionsKt.setSingleOnClickListener(imageviewSendGift, v -> onSendGiftClick(v));
		ViewExtensionsKt.setSingleOnClickListener(buttonPrivateCall, v -> onPrivateCallClick(v));
		ViewExtensionsKt.setSingleOnClickListener(icMoreOverflow, v -> onMoreOverflowClick(v));
		ViewExtensionsKt.setSingleOnClickListener(buttonCamera, v -> onCameraClick(v));
	}

	/**
	 * Drops incoming messages whose id is already in the adapter; for example, adapter ids a and b
	 * with incoming b and c leave only c. The remaining messages get date separators. Separators
	 * reported as duplicates are then removed from the adapter list, with one removal notification
	 * each, and the rest are inserted.
	 */
	private void insertConversationMessages(ArrayList<APIConversationMessage> messages) {
		ArrayList<APIConversationMessage> newMessages = new ArrayList<>();
		// Reset by the inner loop for each message; if the adapter list is empty, that loop never
		// runs and every message stays new.
		boolean isNew = true;
		for(APIConversationMessage message : messages) {
			for(APIConversationMessage realMessage : messageAdapter.messageArrayList) {
				isNew = !message.getId().equals(realMessage.getId());
				if(!isNew)
					break;
			}
			if(isNew) {
				newMessages.add(message);
			}
		}
		// The adapter is left untouched when every incoming message is already shown.
		if(newMessages.size() > 0) {
			ConversationMessageListHelper.INSTANCE.insertDateSeparators(this, newMessages);
			List<Integer> duplicateDateIndices = ConversationMessageListHelper.INSTANCE.getDuplicateDateIndices(newMessages, messageAdapter.messageArrayList);
			for (int duplicateIndex : duplicateDateIndices) {
				messageAdapter.messageArrayList.remove(duplicateIndex);
				messageAdapter.notifyItemRemoved(duplicateIndex);
			}
			this.messageAdapter.insertMessages(newMessages);
		}
	}

	// Touch handling of the voice record button: the hold duration decides whether the recording is sent, discarded or only warned about.
	private boolean onRecordButtonTouch(View v, MotionEvent event) {
		// Without mic permission the method does nothing, while being offline or not allowed to
		// send voice only shows a toast. It always returns false, so the touch is never reported
		// as consumed.
		if(checkMicPermission()) {
			if (!Utilities.isOffline(this)) {
				if (mediaInfo != null && mediaInfo.isVoiceMessageAllowed() != null && mediaInfo.isVoiceMessageAllowed()) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							// The down time and the later event time share the uptime clock, so
							// their difference is the hold length in milliseconds.
							this.pressedTime = event.getDownTime();
							Utilities.logDebugMessage(TAG, "pressedTime : " + String.valueOf(this.pressedTime));
						}
						break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP: {
							this.canceledTime = event.getEventTime();
							Utilities.logDebugMessage(TAG, "canceledTime : " + String.valueOf(this.canceledTime));
							Utilities.logDebugMessage(TAG, "sumTime : " + ((this.canceledTime) - pressedTime));
							// A hold over 2500 ms stops the recording with the flag true. Between
							// 1500 and 2500 ms, the error cue plays and then stops it with false
							// once the cue ends. Anything shorter, including exactly 2500 ms,
							// counts as a tap; for example, 1800 ms takes the error branch and 900
							// ms the tap branch.
							if (this.canceledTime - this.pressedTime > 2500) {
								stopAudioRecording(true);
							} else if (this.canceledTime - this.pressedTime > 1500 && this.canceledTime - this.pressedTime < 2500) {
								playInternalAudio(R.raw.record_error, "stop_record");
							} else {
								// A short tap brings back the text input and gift button, hides
								// the recording indicators and shows a warning hint.
								playInternalAudio(R.raw.record_attempt, "idle_record");
								isHolding = false;
								textViewWarningRecord.setVisibility(View.VISIBLE);
								imageViewTriangleIndicator.setVisibility(View.VISIBLE);
								imageViewRecording.setVisibility(View.INVISIBLE);
								textviewRecordingTime.setVisibility(View.INVISIBLE);
								editTextMessage.setVisibility(View.VISIBLE);
								linearlayoutEdittextMessage.setVisibility(View.VISIBLE);
								// On the cafe variant, a non-empty draft shows the send button
								// instead of the gift icon.
								if (BuildConfig.Companion.isCafeVariant()) {
									if (editTextMessage.getText() != null && editTextMessage.getText().toString().length() != 0) {
										buttonSend.setVisibility(View.VISIBLE);
									} else {
										imageviewSendGift.setVisibility(View.VISIBLE);
									}
								} else {
									imageviewSendGift.setVisibility(View.VISIBLE);
								}
								// Hides the warning and its triangle after 2000 ms; the Handler
								// binds to the current thread's looper, which for touch events is
								// the UI thread.
								Handler h = new Handler();
								h.postDelayed(new Runnable() {
									@Override
									public void run() {
										textViewWarningRecord.setVisibility(View.GONE);
										imageViewTriangleIndicator.setVisibility(View.GONE);
									}
								}, 2000);
							}
						}
						break;
					}
				} else {
					Utilities.showToastResource(this, R.string.voice_not_allowed, Toast.LENGTH_SHORT);
				}
			} else {
				Utilities.showToastResource(this, R.string.connection_failed, Toast.LENGTH_SHORT);
			}
		}
		return false;
	}

	/**
	 * Downloads the video at its url into the shared cache through a CacheDataSource, with the
	 * default upstream identifying itself by the app name user agent. CacheWriter.cache runs on
	 * the calling thread until it finishes and reports progress to onVideoCacheProgress. Any
	 * failure is printed and then ignored.
	 */
	private void cacheVideo(APIUserVideo userVideo) {
		Uri videoUri = Uri.parse(userVideo.url);
		DataSpec videoData = new DataSpec(videoUri);
		DataSource dataSourceFactory = new DefaultDataSourceFactory(
				getApplicationContext(),
				Util.getUserAgent(getApplicationContext(), getString(R.string.app_name))
		).createDataSource();
		try {
			CacheDataSource cachedDataSource = new CacheDataSource(
					simpleVideoCacheManager.getCache(),
					dataSourceFactory
			);
			CacheWriter.ProgressListener videoDownloadProgressListener =
					(contentLength, bytesCached, newBytesCached) -> onVideoCacheProgress(contentLength, bytesCached, newBytesCached);
			CacheWriter videoCacheWriter = new CacheWriter(cachedDataSource, videoData, null, videoDownloadProgressListener);
			videoCacheWriter.cache();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Item 0 captures with the camera and item 1 picks from the gallery; item 2, cancel, has no
	 * branch and just closes the dialog. A mediaType other than video or image shows the camera
	 * label, but neither option then acts.
	 */
	private void openMediaTypeSelectionDialog(String mediaType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.please_select)
				.setItems(
						new String[]{
								mediaType.equals("video") ? getString(R.string.capture_video) : getString(R.string.open_camera),
								getString(R.string.choose_from_gallery),
								getString(R.string.cancel)},
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								if (item == 0) {
									if (mediaType.equals("video")) {
										if(checkCameraPermission()) {
											startRecordVideo();
										}
									} else if (mediaType.equals("image")) {
										if (checkCameraPermission()) {
											// The listener is kept in a field, and results are
											// ignored once the activity is destroyed; any
											// exception while handling the picked image becomes a
											// generic error toast.
											shutterResultListener = Shutter.with(MessageActivity.this)
													.takePhoto().e().snap(new ShutterResultCallback() {
														@Override
														public void onComplete(final ShutterResult result) {
															if(!isDestroyed()) {
																try {
																	isInstantImage = true;
																	capturedImagePath = result.getAbsolutePath();
																	handlePickedImage(capturedImagePath);
																} catch (Exception e) {
																	Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
																}
															}
														}

														@Override
														public void onError(String error, Throwable throwable) {
															Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
														}
													});
										}
									}
								} else if (item == 1) {
									if (mediaType.equals("video")) {
										if(checkReadExternalStoragePermission()) {
											// Videos from the gallery go through
											// FilePickerActivity with request code 1, so that
											// result comes back as an activity result rather than
											// through a callback here.
											Intent chooseFile = new Intent(MessageActivity.this, FilePickerActivity.class);
											chooseFile.putExtra(
													"CONFIGS",
													new Configurations.Builder()
															.w(true)
															.v(false)
															.y(false)
															.z(false)
															.A(false)
															.B(true)
															.x(1)
															.build()
											);
											startActivityForResult(chooseFile, 1);
										}
									} else if (mediaType.equals("image")) {
										if (checkReadExternalStoragePermission()) {
											shutterResultListener = Shutter.with(MessageActivity.this)
													.getPhotoFromGallery().f().pick(new ShutterResultCallback() {
														@Override
														public void onComplete(final ShutterResult result) {
															if(!isDestroyed()) {
																try {
																	// Marks the image as coming from the gallery and
																	// keeps its path in its own field, apart from
																	// capturedImagePath.
																	isInstantImage = false;
																	selectedFromGalleryImagePath = result.getAbsolutePath();
																	handlePickedImage(selectedFromGalleryImagePath);
																} catch (Exception e) {
																	Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
																}
															}
														}

														@Override
														public void onError(String error, Throwable throwable) {
															Utilities.showToastResource(MessageActivity.this, R.string.error_warning, Toast.LENGTH_SHORT);
														}
													});
										}
									}
								}
							}
						});
		builder.show();
	}

	/**
	 * Allowance details are only overwritten when present, so otherwise the manager keeps whatever
	 * details it already held. The purchase screen gets pageFrom 5, the optional descMode, and
	 * this conversation's profile picture and name, and replies under request code 205.
	 */
	private void openMessagePurchase(APIMessageAllowanceError messageAllowanceError) {
		coinInfoManager.setAllowanceInfo(messageAllowanceError.getAllowanceInfo());
		if(messageAllowanceError.getAllowanceDetails() != null) {
			coinInfoManager.setAllowanceDetails(messageAllowanceError.getAllowanceDetails());
		}
		Intent purchaseMessageActivity = new Intent(this, PurchaseMessageActivity.class);
		purchaseMessageActivity.putExtra("pageFrom", 5);
		if (messageAllowanceError.getDescMode() != null)
			purchaseMessageActivity.putExtra("descMode", messageAllowanceError.getDescMode());
		purchaseMessageActivity.putExtra("profilePic", userProfilePic);
		purchaseMessageActivity.putExtra("profileName", userProfileName);
		startActivityForResult(purchaseMessageActivity, 205);
	}

	/**
	 * Plays a raw resource cue with a new player on each call. When playback ends, start_record
	 * starts the audio recording and stop_record stops it with false, while any other action, such
	 * as idle_record, only plays the sound.
	 */
	private void playInternalAudio(int resId, String action) {
		SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
		player.setPlayWhenReady(true);
		player.addListener(new Player.Listener() {
			@Override
			public void onPlaybackStateChanged(int playbackState) {
				if (playbackState == Player.STATE_ENDED) {
					switch (action) {
						case "start_record":
							startAudioRecording();
							break;
						case "stop_record":
							stopAudioRecording(false);
							break;
					}
				}
			}
		});
		// The raw source is opened before the media item is built because its uri is read from the
		// opened source; the factory then hands back this same instance.
		RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
		DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(resId));
		try {
			rawResourceDataSource.open(dataSpec);
			DataSource.Factory factory = new DataSource.Factory() {
				@Override
				public DataSource createDataSource() {
					return rawResourceDataSource;
				}
			};
			MediaSource mediaSource = new ProgressiveMediaSource.Factory(factory)
					.createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
			player.setMediaSource(mediaSource);
			player.prepare();
		} catch (RawResourceDataSource.RawResourceDataSourceException | Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
