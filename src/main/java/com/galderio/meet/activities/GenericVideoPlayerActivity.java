/*
 * Plays one video from either a local file or a URL given in the intent extras, using an ExoPlayer
 * instance shown in a bound PlayerView with its controller enabled. onCreate reads the "path" and
 * "isLocal" extras and starts playback, and onDestroy releases the player.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class GenericVideoPlayerActivity extends Activity {


    @BindView(2131363036)
    PlayerView simpleExoPlayerView;
    /**
     * Created in playMedia and set back to null by releasePlayer, so null means no player is held.
     */
    private SimpleExoPlayer player;
    private boolean resumePlayback;

    /**
     * Playback starts as soon as preparation finishes because playWhenReady is set before prepare.
     * When isLocalFileNameProvided is true the string is turned into a file URI with Uri.fromFile;
     * when false it is parsed unchanged as a URI, for example an https address.
     */
    private void playMedia(String urlOrPath, boolean isLocalFileNameProvided) {
        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.setPlayer(player);

        player.setPlayWhenReady(/*shouldAutoPlay*/true);
        // The user agent built here is sent by the data source factory on network requests.
        String userAgent = Util.getUserAgent(this, "com.galderio.meet");

        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory)
                .setExtractorsFactory(new DefaultExtractorsFactory())
                .createMediaSource(isLocalFileNameProvided ? Uri.fromFile(new File(urlOrPath)) : Uri.parse(urlOrPath));
        player.prepare(videoSource);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558436);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ButterKnife.bind(this);

        // The launching intent must carry extras, since getExtras() is used without a check; a
        // missing "path" finishes the activity.
        String urlOrPath = getIntent().getExtras().getString("path");
        boolean isLocalFileNameProvided = getIntent().getExtras().getBoolean("isLocal", false);
        if (urlOrPath != null) {
            playMedia(urlOrPath, isLocalFileNameProvided);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // The player is released before super.onDestroy so its resources are freed while the
        // activity is still valid; nulling the field makes a second release a no-op.
        releasePlayer();
        super.onDestroy();
    }
}
