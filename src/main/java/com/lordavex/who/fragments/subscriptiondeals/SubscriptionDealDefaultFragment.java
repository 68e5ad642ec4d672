/*
 * Subscription page that plays a looping raw video behind a still first frame. onCreateView
 * initializes the lazily provided media player manager with the view lifecycle and sets the
 * variant 2 text. It also starts the video unless a visibility hint has already arrived.
 * setUserVisibleHint then starts or stops playback as the page is shown or hidden, and onDestroy
 * finishes and releases the player. The first-frame image covers the video until the player
 * reports READY and comes back when the page is hidden.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager;
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState;
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.utilities.APIABManager;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class SubscriptionDealDefaultFragment extends Hilt_SubscriptionDealDefaultFragment {

    @Inject
    Lazy<MediaPlayerManager> mediaPlayerManager;
    @Inject
    APIABManager apiAbManager;

    MediaPlayerView mediaPlayerView;
    private WhoTextView textviewSubcriptionInfo;
    private ImageView imageViewFirstFrame;
    /**
     * isViewShown turns true once a visibility hint arrives with a view, after which onCreateView
     * no longer starts the video itself.
     */
    private boolean localVideoStarted, isViewShown;

    public static SubscriptionDealDefaultFragment getInstance(final Context context) {
        return (SubscriptionDealDefaultFragment) SubscriptionDealDefaultFragment.instantiate(context, SubscriptionDealDefaultFragment.class.getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_subscription_default, container, false);
        // Tied to the view lifecycle rather than the fragment's, so the manager follows the view's
        // lifetime.
        mediaPlayerManager.get().initialize(v.getContext(), getViewLifecycleOwner().getLifecycle());
        textviewSubcriptionInfo = v.findViewById(R.id.textview_subcription_info);
        if(apiAbManager.getSubscriptionVariant(getActivity()) == 2) {
            textviewSubcriptionInfo.setText(R.string.subscription_premium_info_coin);
        }
        mediaPlayerView = v.findViewById(R.id.media_player_view_subscription_default);
        imageViewFirstFrame = v.findViewById(R.id.imageview_firstframe);
        // Before any visibility hint the page starts the video on its own; afterwards
        // setUserVisibleHint decides.
        if(!isViewShown) {
            initLocalVideo();
        }
        return v;
    }

    private void initLocalVideo() {
        // A detached fragment skips setup, since Glide.with(this) and the context used below need
        // an attached fragment.
        if(isDetached()) {
            return;
        }
        localVideoStarted = true;
        // The still frame is shown first so the page is not blank while the video loads.
        Glide.with(this).load(R.drawable.subscription_video_frame_others).into(imageViewFirstFrame);
        imageViewFirstFrame.setVisibility(View.VISIBLE);
        // The raw resource id is passed as a string and marked RAW, with repeat on so the video
        // loops.
        MediaPlayerItem mediaPlayerItem = new MediaPlayerItem(String.valueOf(R.raw.video_login), MediaItemSource.RAW, MediaPlayerType.VIDEO);
        mediaPlayerItem.setRepeatEnabled(true);
        mediaPlayerView.setMediaPlayer(mediaPlayerManager.get().getMediaPlayer());
        mediaPlayerManager.get().addListener(new MediaPlayerListener() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                if(getContext() != null) {
                    // Only a missing resource triggers a retry, which loads the same raw item
                    // again; other errors are left to the base listener.
                    if (e instanceof Resources.NotFoundException) {
                        MediaPlayerItem mediaPlayerItem = new MediaPlayerItem(String.valueOf(R.raw.video_login), MediaItemSource.RAW, MediaPlayerType.VIDEO);
                        mediaPlayerItem.setRepeatEnabled(true);
                        mediaPlayerManager.get().loadMedia(getContext(), mediaPlayerItem);
                    }
                }
            }

            @Override
            public void onStateChanged(MediaPlayerState newState) {
                super.onStateChanged(newState);
                // The still frame is hidden only once the player is READY, so the video replaces
                // it without a gap.
                if(newState == MediaPlayerState.READY && imageViewFirstFrame != null) {
                    imageViewFirstFrame.setVisibility(View.GONE);
                }
            }
        });
        mediaPlayerManager.get().loadMedia(getContext(), mediaPlayerItem);
    }

    @Override
    public void onDestroy() {
        // Finish is called before release so playback stops before the player's resources are
        // freed.
        mediaPlayerManager.get().finish();
        mediaPlayerManager.get().release();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored here; onCreateView handles the
        // first start then.
        if(getView() != null) {
            isViewShown = true;
            if (isVisibleToUser) {
                initLocalVideo();
            } else {
                // Hiding the page stops and frees the player and restores the still frame, so the
                // next show starts from the image again.
                mediaPlayerManager.get().finish();
                mediaPlayerManager.get().release();
                if(imageViewFirstFrame != null) {
                    imageViewFirstFrame.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
