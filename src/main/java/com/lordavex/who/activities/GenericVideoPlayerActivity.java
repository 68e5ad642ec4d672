/*
 * Plays one video full screen with ExoPlayer. The path extra gives the source, and isLocal chooses
 * between a local file path and a URI. onCreate binds the player view and calls preparePlayer,
 * which builds the player, attaches it to the view and starts loading. onDestroy releases it. A
 * null path finishes the activity without creating a player.
 */
package com.lordavex.who.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.lordavex.who.R;

import java.io.File;

public class GenericVideoPlayerActivity extends Activity {
	@BindView(R.id.video_player_view)
	PlayerView simpleExoPlayerView;
	private SimpleExoPlayer player;
	private boolean resumePlayback;

	/**
	 * Setting play-when-ready before prepare makes playback start as soon as enough data is
	 * buffered. DefaultDataSource covers local and network URIs and uses the http factory, with
	 * the built user agent, for web sources.
	 */
	private void preparePlayer(String dataSource, boolean playFromFile) {
		player = new SimpleExoPlayer.Builder(this).build();
		player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
		simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
		simpleExoPlayerView.setUseController(true);
		simpleExoPlayerView.setPlayer(player);
		player.setPlayWhenReady(true);

		String userAgent = Util.getUserAgent(this, "com.galderio.meet");

		DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
		MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
				.createMediaSource(MediaItem.fromUri((playFromFile ? Uri.fromFile(new File(dataSource)) : Uri.parse(dataSource))));
		player.setMediaSource(mediaSource);
		player.prepare();
	}

	/**
	 * Setting the field to null makes a later call do nothing, so the player is released at most
	 * once.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generic_video_player);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ButterKnife.bind(this);

		String videoSrc = getIntent().getExtras().getString("path");
		boolean fromFile = getIntent().getExtras().getBoolean("isLocal", false);
		if (videoSrc != null)
			preparePlayer(videoSrc, fromFile);
		else
			finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback stops while the screen is away and goes on when it comes back.
		if (player != null) {
			resumePlayback = player.getPlayWhenReady();
			player.setPlayWhenReady(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null && resumePlayback) {
			player.setPlayWhenReady(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player before the base class tears down, so its resources do not outlive
		// the screen.
		releasePlayer();
		super.onDestroy();
	}
}
