/*
 * Shows one chat thread: the inner MessageAdapter binds each conversation message to a row by an
 * integer view type, and every case casts both the holder and the message to the matching class,
 * so the type given by getItemViewType must agree with both or the cast throws. Most types come in
 * pairs (1/2, 5/6, 7/8, 9/10, 11/12, 13/14) bound by nearly the same code. Voice rows share one
 * SimpleExoPlayer and a set of "current" view fields, so only the last tapped voice row shows
 * playback state. Video rows that are still uploading hand their progress views to activity
 * fields, and announcement rows send clicks either to offer handlers or to plain banner handlers.
 */
package com.lordavex.who.activities;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lordavex.who.R;
import com.lordavex.who.api.APIBannerItem;
import com.lordavex.who.api.APIConversationAnnouncementMessage;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationPrivateCallMessage;
import com.lordavex.who.api.APIConversationSupportMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.ApiConversationDateMessage;
import com.lordavex.who.customviews.BannerView;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.DateExtensionsKt;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;

/**
 * Hilt-injected activity that is also the click listener and the callback target for both hybrid
 * purchase dialogs; the adapter below is an inner class so its bind code can use this activity's
 * fields, getString and startActivity directly.
 */
@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements
        View.OnClickListener,
        HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {



    /**
     * Percent label of the video row whose message reported isUploading() at its last bind; case 9
     * overwrites it, so it always follows the most recently bound uploading row. Package-private,
     * unlike the voice fields.
     */
    TextView currentTextViewUploadingPercent;
    /**
     * Upload progress bar of that same uploading video row, stored together with the percent label
     * in case 9.
     */
    ProgressBar currentProgressBarVideo;

    /**
     * Loading indicator of the voice row that was tapped last; set together with the three fields
     * below when a voice play button starts playback.
     */
    private ProgressBar currentProgressBarVoice;
    /**
     * Play button of the active voice row; the click handler compares the tapped view against it
     * to decide between stopping and starting, and resets its icon to the play arrow before any
     * new tap is handled.
     */
    private ImageButton currentButtonPlay;
    /**
     * Seek bar of the active voice row; reset to 0 on every voice tap before the new row takes
     * over.
     */
    private SeekBar currentSeekBarPlayer;
    /**
     * Elapsed-time label of the active voice row; reset to the recording_start_time string on
     * every voice tap.
     */
    private TextView currentStartTimeAudio;
    /**
     * Error indicator of the uploading video row, stored in case 9 next to the other upload views
     * rather than by the voice handlers.
     */
    private ProgressBar currentProgressBarError;

    /**
     * Single player shared by every voice row; a tap counts as "stop" only when this player has
     * playWhenReady set and is in STATE_READY, so a tap while it is still buffering starts
     * playback again instead.
     */
    private SimpleExoPlayer player;

    /**
     * Filled by ButterKnife from the activity's own view; it is separate from the dateTextView
     * field of DateMessageViewHolder, which looks up the same id inside each date row.
     */
    @BindView(R.id.date_text_view) TextView dateTextView;

    /**
     * Gate for the video play buttons: while false, tapping a video row's play button does
     * nothing; starts as true.
     */
    boolean canPlayVideo = true;

    /**
     * Non-static inner adapter, so each instance holds this activity and its click handlers reach
     * the shared player and "current" fields; the view type of a position decides both the holder
     * class and the message subclass used in onBindViewHolder.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Used for the string lookups in the unavailable-message and call rows; other cases call
         * the activity's getString instead.
         */
        private Context context;
        /**
         * Rows in display order; position N of the RecyclerView binds element N, so the list and
         * getItemViewType must stay in step.
         */
        private ArrayList<APIConversationMessage> messageArrayList;

        /**
         * Holder for text rows, shared by types 1 and 2 and reused by types 3 and 4 for the
         * unavailable placeholder; the three translation views below the text are shown or hidden
         * per bind.
         */
        public class TextMessageViewholder extends RecyclerView.ViewHolder {
            public TextView messageTextView;
            public TextView translatedText;
            public ProgressBar translationProgressbar;
            public View translationDivider;
            public TextView hourText;

            public LinearLayout rootView;


            public TextMessageViewholder(View view) {
                super(view);
                // rootView is found through com.galderio.meet.R while the other ids come
                // from com.lordavex.who.R; both must resolve to ids present in the inflated layout or
                // the field is null.
                rootView = (LinearLayout)view.findViewById(com.galderio.meet.R.id.rootView);
                messageTextView = (TextView) view.findViewById(R.id.text_textview);
                translationDivider = view.findViewById(R.id.transition_divider);
                translationProgressbar = view.findViewById(R.id.transition_progress_bar);
                translatedText = view.findViewById(R.id.transition_textview);
                hourText = (TextView) view.findViewById(R.id.hour_textview);

            }
        }

        /**
         * Holder for call rows of types 7 and 8; despite its name it shows both missed and
         * accepted calls.
         */
        public class MissedCalledViewholder extends RecyclerView.ViewHolder {
            public TextView dateTextview;
            public TextView hourText;

            public LinearLayout rootView;

            public MissedCalledViewholder(View view) {
                super(view);
                rootView = (LinearLayout)view.findViewById(com.galderio.meet.R.id.rootView);
                dateTextview = (TextView) view.findViewById(R.id.date_textview);
                hourText = (TextView) view.findViewById(R.id.hour_textview);
            }
        }

        /**
         * Holder for gift rows of types 13 and 14: a gift thumbnail loaded by Glide plus the time
         * label.
         */
        public class GiftMessageViewholder extends RecyclerView.ViewHolder {
            public ImageView giftImage;
            public TextView hourText;

            public CardView rootView;

            public GiftMessageViewholder(View view) {
                super(view);
                rootView = (CardView) view.findViewById(com.galderio.meet.R.id.rootView);
                giftImage = (ImageView) view.findViewById(R.id.imageview_gift_thumbnail);
                hourText = (TextView) view.findViewById(R.id.hour_textview);
            }
        }

        /**
         * Holder for support rows (type 15); actionTextView is shown only for coin-recovery
         * messages.
         */
        public class SupportMessageViewHolder extends RecyclerView.ViewHolder {
            public TextView messageTextView;
            public TextView actionTextView;
            public TextView hourText;

            public LinearLayout rootView;

            public SupportMessageViewHolder(View view) {
                super(view);
                rootView = (LinearLayout) view.findViewById(com.galderio.meet.R.id.rootView);
                messageTextView = (TextView) view.findViewById(R.id.text_message);
                actionTextView = (TextView) view.findViewById(R.id.text_action);
                hourText = (TextView) view.findViewById(R.id.hour_textview);
            }
        }

        /**
         * Holder for the date separator row (type 16), which has no time label and no root view.
         */
        public class DateMessageViewHolder extends RecyclerView.ViewHolder {
            public TextView dateTextView;

            public DateMessageViewHolder(View itemView) {
                super(itemView);
                dateTextView = (TextView) itemView.findViewById(R.id.date_text_view);
            }
        }

        /**
         * Holder for announcement rows (type 17): a BannerView, the message text and a continue
         * button, with rootView also made clickable when a banner is bound.
         */
        public class AnnouncementMessageViewHolder extends RecyclerView.ViewHolder {
            public BannerView announcementBannerView;
            public TextView messageTextView;
            public LinearLayout linearLayoutContinueButton;
            public TextView hourText;

            public LinearLayout rootView;

            public AnnouncementMessageViewHolder(View view) {
                super(view);

                rootView = (LinearLayout)view.findViewById(com.galderio.meet.R.id.rootView);
                announcementBannerView = (BannerView) view.findViewById(R.id.announcement_banner_view);
                messageTextView = (TextView) view.findViewById(R.id.text_message);
                linearLayoutContinueButton = (LinearLayout) view.findViewById(R.id.linearlayout_continue_button);
                hourText = (TextView) view.findViewById(R.id.hour_textview);
            }
        }

        /**
         * Binds one row; holders are recycled, so each case must set every view it relies on, and
         * click listeners are set again on every bind so they capture the message now at this
         * position.
         */
        @Override
        @SuppressLint("all")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding stops once the activity is destroyed; the Glide.with(MessageActivity.this)
            // calls in later cases reject a destroyed activity.
            if(isDestroyed()){
                return;
            }

            // Each case casts holder and message to specific classes; a view type that does not
            // match the holder created for it, or the message's class, fails with
            // ClassCastException.
            int viewType = getItemViewType(position);
            APIConversationMessage message = messageArrayList.get(position);

            switch (viewType) {
                case 1: {

                    TextMessageViewholder viewholder = (TextMessageViewholder) holder;
                    // Translation views are hidden first because a recycled holder may still show
                    // the previous message's translation; the branch below only turns them back
                    // on.
                    viewholder.translationDivider.setVisibility(View.GONE);
                    viewholder.translationProgressbar.setVisibility(View.GONE);
                    viewholder.translatedText.setVisibility(View.GONE);

                    APIConversationTextMessage text = (APIConversationTextMessage) message;
                    viewholder.messageTextView.setText(text.getText());
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(text.getDate(), viewholder.hourText.getContext()));

                    // Three outcomes: translation in progress shows divider and spinner; a
                    // finished, non-empty translation shows divider and translated text; otherwise
                    // everything stays hidden from the reset above.
                    if (text.isTranslating()) {
                        viewholder.translationDivider.setVisibility(View.VISIBLE);
                        viewholder.translationProgressbar.setVisibility(View.VISIBLE);
                        viewholder.translatedText.setVisibility(View.GONE);
                    }else{
                        if (!Utilities.isNullOrEmpty(text.getTranslatedText())) {
                            viewholder.translationDivider.setVisibility(View.VISIBLE);
                            viewholder.translationProgressbar.setVisibility(View.GONE);
                            viewholder.translatedText.setText(text.getTranslatedText());
                            viewholder.translatedText.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                }
                case 2: {
                    // Same binding as type 1, using the same holder class and the same translation
                    // rules.
                    TextMessageViewholder viewholder = (TextMessageViewholder) holder;
                    viewholder.translationDivider.setVisibility(View.GONE);
                    viewholder.translationProgressbar.setVisibility(View.GONE);
                    viewholder.translatedText.setVisibility(View.GONE);

                    APIConversationTextMessage text = (APIConversationTextMessage) message;
                    viewholder.messageTextView.setText(text.getText());
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(text.getDate(), viewholder.hourText.getContext()));

                    // Same three translation states as type 1: spinner while translating, text
                    // when a translation is present, all hidden otherwise.
                    if (text.isTranslating()) {
                        viewholder.translationDivider.setVisibility(View.VISIBLE);
                        viewholder.translationProgressbar.setVisibility(View.VISIBLE);
                        viewholder.translatedText.setVisibility(View.GONE);
                    }else{
                        if (!Utilities.isNullOrEmpty(text.getTranslatedText())) {
                            viewholder.translationDivider.setVisibility(View.VISIBLE);
                            viewholder.translationProgressbar.setVisibility(View.GONE);
                            viewholder.translatedText.setText(text.getTranslatedText());
                            viewholder.translatedText.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                }
                // Types 3 and 4 show only the inbox_unavailable_message placeholder and the time;
                // the translation views are not touched here, so they keep whatever state the
                // recycled holder had.
                case 3:
                case 4: {
                    TextMessageViewholder viewholder = (TextMessageViewholder) holder;
                    viewholder.messageTextView.setText(context.getString(R.string.inbox_unavailable_message));
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), viewholder.hourText.getContext()));
                    break;
                }
                case 5: {

                    // Voice row (type 5); the holder class is VoiceMessageViewholder, whose play
                    // button, seek bar, time label and audio progress bar feed the shared
                    // "current" fields.
                    VoiceMessageViewholder viewholder = (VoiceMessageViewholder) holder;

                    viewholder.buttonPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Whatever row was active before is reset on every tap: seek bar to 0,
                            // time label to the start string and icon to play. When the same row
                            // is tapped again, this reset hits that row itself before the stop
                            // check.
                            if (currentButtonPlay != null && currentSeekBarPlayer != null && currentStartTimeAudio != null) {
                                    currentSeekBarPlayer.setProgress(0);
                                    currentStartTimeAudio.setText(getString(R.string.recording_start_time));
                                    currentButtonPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                            }

                            // Stop only when the tapped button is the active one and the player is
                            // both set to play and ready; View.equals is identity, so a recycled
                            // button now showing another message also counts as "the same" row.
                            if (currentButtonPlay != null && currentButtonPlay.equals(view) && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY){
                                setPlayPause(false);
                                player.stop();
                                player.seekTo(0);
                            }else{
                                currentButtonPlay = ((VoiceMessageViewholder) holder).buttonPlay;
                                currentSeekBarPlayer = ((VoiceMessageViewholder) holder).seekBar;
                                currentStartTimeAudio = ((VoiceMessageViewholder) holder).textViewTime;
                                currentProgressBarVoice = ((VoiceMessageViewholder) holder).progressBarAudio;

                                // message is the one bound to this position at bind time; the
                                // path, local flag and message id are passed as they stand.
                                playRecordedAudio(((APIConversationVoiceMessage) message).getPath(), ((APIConversationVoiceMessage) message).isLocal(), ((APIConversationVoiceMessage) message).getMessageId());
                                setPlayPause(true);
                            }
                        }
                    });

                    // the seek bar only shows progress and ignores touches
                    viewholder.seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });

                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), viewholder.hourText.getContext()));

                    break;
                }

                case 6:{

                    // Voice row of type 6 with the same takeover logic as type 5; the only
                    // difference is that the stop path calls stopPlayer() instead of the inline
                    // setPlayPause/stop/seekTo sequence.
                    VoiceMessageViewholder viewholder = (VoiceMessageViewholder) holder;

                    viewholder.buttonPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Resets the previously active voice row exactly as in type 5 before
                            // deciding whether to stop or start.
                            if (currentButtonPlay != null && currentSeekBarPlayer != null && currentStartTimeAudio != null) {
                                    currentSeekBarPlayer.setProgress(0);
                                    currentStartTimeAudio.setText(getString(R.string.recording_start_time));
                                    currentButtonPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                            }

                            // Same stop condition as type 5: same button, playWhenReady set and
                            // STATE_READY.
                            if (currentButtonPlay != null && currentButtonPlay.equals(view) && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY){
                                stopPlayer();
                            }else{
                                // Tapping a different row, or the same row while not playing,
                                // hands the "current" fields to this holder and starts playback of
                                // this message.
                                currentButtonPlay = ((VoiceMessageViewholder) holder).buttonPlay;
                                currentSeekBarPlayer = ((VoiceMessageViewholder) holder).seekBar;
                                currentStartTimeAudio = ((VoiceMessageViewholder) holder).textViewTime;
                                currentProgressBarVoice = ((VoiceMessageViewholder) holder).progressBarAudio;

                                playRecordedAudio(((APIConversationVoiceMessage) message).getPath(), ((APIConversationVoiceMessage) message).isLocal(), ((APIConversationVoiceMessage) message).getMessageId());
                                setPlayPause(true);
                            }
                        }
                    });

                    // the seek bar only shows progress and ignores touches
                    viewholder.seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });

                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), viewholder.hourText.getContext()));
                    break;
                }

                case 7: {
                    // Stays null unless the call status is 1 or 2; for any other status the row's
                    // text is set to null, which a TextView shows as empty.
                    String text = null;

                    APIConversationPrivateCallMessage call = (APIConversationPrivateCallMessage) message;
                    // Status 1 uses the missed_call_with_date string with only the formatted date;
                    // status 2 uses accepted_call_with_date with the formatted duration first and
                    // then the date.
                    if (call.getCallStatus() == 1) {
                        // The pattern is the fixed day.month.year part plus the locale-dependent
                        // time pattern from getLocaleTimeFormat(), passed to
                        // android.text.format.DateFormat.
                        text = String.format(context.getString(R.string.missed_call_with_date), DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getDate()));
                    } else if (call.getCallStatus() == 2) {
                        String durationText = Utilities.formatDuration(context, call.getDuration());
                        text = String.format(getString(R.string.accepted_call_with_date), durationText, DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getDate()));
                    }

                    MissedCalledViewholder viewholder = (MissedCalledViewholder) holder;
                    viewholder.dateTextview.setText(text);
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(call.getDate(), viewholder.hourText.getContext()));
                    break;
                }

                case 8: {
                    String text = null;

                    // Type 8 repeats type 7's call binding exactly, including the null text for
                    // unknown statuses.
                    APIConversationPrivateCallMessage call = (APIConversationPrivateCallMessage) message;
                    if (call.getCallStatus() == 1) {
                        text = String.format(context.getString(R.string.missed_call_with_date), DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getDate()));
                    } else if (call.getCallStatus() == 2) {
                        String durationText = Utilities.formatDuration(context, call.getDuration());
                        text = String.format(getString(R.string.accepted_call_with_date), durationText, DateFormat.format("dd.MM.yyyy " + getLocaleTimeFormat(), call.getDate()));
                    }

                    MissedCalledViewholder viewholder = (MissedCalledViewholder) holder;
                    viewholder.dateTextview.setText(text);
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(call.getDate(), viewholder.hourText.getContext()));
                    break;
                }

                case 9: {
                    // Video row (type 9), the only video type that tracks upload state.
                    VideoImageMessageViewholder videoImageViewholder = (VideoImageMessageViewholder) holder;

                    APIConversationVideoMessage videoMessage = (APIConversationVideoMessage) message;
                    // The thumbnail is loaded only for a non-null, non-empty URL; otherwise no
                    // request is made and the recycled ImageView keeps its previous image.
                    if (videoMessage.getThumbnailUrl() != null && !videoMessage.getThumbnailUrl().isEmpty()) {
                        Glide.with(MessageActivity.this).load(videoMessage.getThumbnailUrl()).into(videoImageViewholder.mediaThumbnail);
                    }

                    VideoImageMessageViewholder viewholder = (VideoImageMessageViewholder) holder;
                    viewholder.buttonPlayVideo.setVisibility(View.VISIBLE);

                    // An uploading message publishes this row's progress views to the activity
                    // fields; if several rows are uploading, the last one bound wins.
                    if (videoMessage.isUploading()) {
                        currentProgressBarVideo = ((VideoImageMessageViewholder) holder).progressBarThumbnail;
                        currentTextViewUploadingPercent = ((VideoImageMessageViewholder) holder).textViewPercent;
                        currentProgressBarError = ((VideoImageMessageViewholder) holder).progressBarError;
                    }

                    // Upload progress views are hidden once the upload is complete and shown in
                    // every other state, including before any upload has started.
                    if (videoMessage.isUploadCompleted()) {
                        viewholder.progressBarThumbnail.setVisibility(View.GONE);
                        viewholder.textViewPercent.setVisibility(View.GONE);
                    }else{
                        viewholder.progressBarThumbnail.setVisibility(View.VISIBLE);
                        viewholder.textViewPercent.setVisibility(View.VISIBLE);
                    }

                    // The source badge shows the camera icon with the instants label for camera
                    // captures and the gallery icon and label for everything else.
                    if (videoMessage.isFromCamera()) {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        viewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        viewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }

                    viewholder.buttonPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When canPlayVideo is false the tap is ignored; otherwise the path
                            // and isLocal flag of the bound message go to
                            // GenericVideoPlayerActivity as extras "path" and "isLocal".
                            if (canPlayVideo) {
                                Intent intent = new Intent(MessageActivity.this, GenericVideoPlayerActivity.class);
                                intent.putExtra("path", ((APIConversationVideoMessage) message).getPath());
                                intent.putExtra("isLocal", ((APIConversationVideoMessage) message).isLocal());
                                startActivity(intent);
                            }

                        }
                    });

                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), viewholder.hourText.getContext()));
                    break;
                }

                case 10: {
                    // Video row of type 10: same thumbnail, badge and play handling as type 9, but
                    // upload progress views and the upload fields are never touched.
                    VideoImageMessageViewholder videoImageViewholder = (VideoImageMessageViewholder) holder;

                    APIConversationVideoMessage videoMessage = (APIConversationVideoMessage) message;
                    if (videoMessage.getThumbnailUrl() != null && !videoMessage.getThumbnailUrl().isEmpty()) {
                        Glide.with(MessageActivity.this).load(videoMessage.getThumbnailUrl()).into(videoImageViewholder.mediaThumbnail);
                    }

                    videoImageViewholder.buttonPlayVideo.setVisibility(View.VISIBLE);

                    if (videoMessage.isFromCamera()) {
                        videoImageViewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        videoImageViewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        videoImageViewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        videoImageViewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }

                    videoImageViewholder.buttonPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same gate and extras as type 9.
                            if (canPlayVideo) {
                                Intent intent = new Intent(MessageActivity.this, GenericVideoPlayerActivity.class);
                                intent.putExtra("path", ((APIConversationVideoMessage) message).getPath());
                                intent.putExtra("isLocal", ((APIConversationVideoMessage) message).isLocal());
                                startActivity(intent);
                            }
                        }
                    });

                    videoImageViewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), videoImageViewholder.hourText.getContext()));
                    break;
                }

                case 11: {
                    // Image row (type 11); unlike the video cases, the image URL is loaded without
                    // a null or empty check.
                    APIConversationImageMessage image = (APIConversationImageMessage) message;
                    Glide.with(MessageActivity.this).load(image.getImageUrl()).into(((VideoImageMessageViewholder) holder).mediaThumbnail);

                    VideoImageMessageViewholder viewholder = (VideoImageMessageViewholder) holder;

                    if (image.isFromCamera()) {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        viewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        viewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }
                    // Tapping the thumbnail opens GenericImageViewActivity with the bound
                    // message's URL in the "imageUrl" extra.
                    viewholder.mediaThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MessageActivity.this, GenericImageViewActivity.class);
                            intent.putExtra("imageUrl", ((APIConversationImageMessage) message).getImageUrl());
                            startActivity(intent);
                        }
                    });
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), viewholder.hourText.getContext()));

                    break;
                }

                case 12: {
                    // Image row of type 12, bound exactly like type 11.
                    APIConversationImageMessage image = (APIConversationImageMessage) message;
                    Glide.with(MessageActivity.this).load(image.getImageUrl()).into(((VideoImageMessageViewholder) holder).mediaThumbnail);

                    VideoImageMessageViewholder viewholder = (VideoImageMessageViewholder) holder;

                    if (image.isFromCamera()) {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_camera_message);
                        viewholder.textViewThumbnailSource.setText(R.string.instants);
                    } else {
                        viewholder.imageViewThumbnailSource.setImageResource(R.drawable.ic_gallery_message);
                        viewholder.textViewThumbnailSource.setText(getString(R.string.from_gallery));
                    }
                    // Same full-screen image launch as type 11, keyed by "imageUrl".
                    viewholder.mediaThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MessageActivity.this, GenericImageViewActivity.class);
                            intent.putExtra("imageUrl", ((APIConversationImageMessage) message).getImageUrl());
                            startActivity(intent);
                        }
                    });
                    viewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), viewholder.hourText.getContext()));

                    break;
                }

                case 13:{

                    // Gift row (type 13); the image comes from the imageUrl field of the message's
                    // gift object, so a message without a gift fails here.
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;

                    RequestBuilder rb = Glide.with(MessageActivity.this).load(giftMessage.getGift().imageUrl);
                        rb.into(((GiftMessageViewholder)holder).giftImage);

                    GiftMessageViewholder giftMessageViewholder = (GiftMessageViewholder)holder;
                    giftMessageViewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), giftMessageViewholder.hourText.getContext()));
                    break;
                }

                case 14:{
                    // Gift row of type 14, identical to type 13.
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;

                    RequestBuilder rb = Glide.with(MessageActivity.this).load(giftMessage.getGift().imageUrl);
                    rb.into(((GiftMessageViewholder)holder).giftImage);

                    GiftMessageViewholder giftMessageViewholder = (GiftMessageViewholder)holder;
                    giftMessageViewholder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), giftMessageViewholder.hourText.getContext()));

                    break;
                }

                case 15: {
                    // Support row: the message text is always set; the time label comes from the
                    // message date.
                    SupportMessageViewHolder supportHolder = (SupportMessageViewHolder) holder;

                    APIConversationSupportMessage supportMessage = (APIConversationSupportMessage) message;
                    supportHolder.messageTextView.setText(supportMessage.getText());
                    // Only COIN_RECOVERY messages make the action view visible with the underlined
                    // fill_the_form label and a click to onFillFormClicked; for other types the
                    // action view is left as the recycled holder had it.
                    if (supportMessage.getType() == APIConversationSupportMessage.SupportMessageType.COIN_RECOVERY) {
                        supportHolder.actionTextView.setVisibility(View.VISIBLE);
                        supportHolder.actionTextView.setText(R.string.fill_the_form);
                        // OR-ing the underline flag keeps the paint flags already set on the view.
                        supportHolder.actionTextView.setPaintFlags(supportHolder.actionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        supportHolder.actionTextView.setOnClickListener(v -> onFillFormClicked(v));
                    }

                    supportHolder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), supportHolder.hourText.getContext()));

                    break;
                }
                case 16: {
                    // Date separator: only the message's prepared date text is shown, without a
                    // time label.
                    DateMessageViewHolder dateMessageViewHolder = (DateMessageViewHolder) holder;

                    ApiConversationDateMessage dateMessage = (ApiConversationDateMessage) message;
                    dateMessageViewHolder.dateTextView.setText(dateMessage.getDateText());
                    break;
                }
                case 17: {
                    // Announcement row: text always set; banner and click handling depend on the
                    // image URL and offer flags.
                    MessageAdapter.AnnouncementMessageViewHolder announcementMessageViewHolder = (MessageAdapter.AnnouncementMessageViewHolder) holder;

                    APIConversationAnnouncementMessage announcementMessage = (APIConversationAnnouncementMessage) message;
                    announcementMessageViewHolder.messageTextView.setText(announcementMessage.getText());

                    // A banner is built only when the announcement has an image URL; the single
                    // APIBannerItem carries banner id, link type, image URL and link, and is
                    // wrapped in a one-element list for showBanners.
                    if (!Utilities.isNullOrEmpty(announcementMessage.getImageUrl())) {
                        final APIBannerItem bannerItem = new APIBannerItem(announcementMessage.getBannerId(), announcementMessage.getLinkType(), announcementMessage.getImageUrl(), announcementMessage.getLink());
                        final ArrayList<APIBannerItem> bannerItems = new ArrayList<>();
                        bannerItems.add(bannerItem);

                        // Plain announcements route the banner tap to onBannerItemClicked and the
                        // continue tap to onAnnouncementContinueClicked with the built item;
                        // hybrid or hybrid-preload offers use the offer handlers instead, which do
                        // not receive the item.
                        if (!announcementMessage.isHybridOffer() && !announcementMessage.isHybridPreloadOffer()) {
                            View.OnClickListener buttonCtaListener = view -> onAnnouncementContinueClicked(bannerItem, view);
                            announcementMessageViewHolder.announcementBannerView.showBanners(bannerItems, (link, linkType) -> onBannerItemClicked(link, linkType));

                            announcementMessageViewHolder.linearLayoutContinueButton.setOnClickListener(buttonCtaListener);
                            // The same listener goes on both the continue button and the whole
                            // row, so a tap anywhere on the row acts like the button.
                            announcementMessageViewHolder.rootView.setOnClickListener(buttonCtaListener);
                        } else {
                            BannerView.OnBannerItemClickListener bannerListener = (link, linkType) -> onOfferBannerItemClicked(link, linkType);
                            View.OnClickListener buttonCtaListener = view -> onOfferContinueClicked(view);
                            announcementMessageViewHolder.announcementBannerView.showBanners(bannerItems, bannerListener);
                            announcementMessageViewHolder.linearLayoutContinueButton.setOnClickListener(buttonCtaListener);
                            announcementMessageViewHolder.rootView.setOnClickListener(buttonCtaListener);
                        }
                    }
                    // Banner view and continue button are made visible even when no image URL was
                    // present and no banner or listener was set in this bind.
                    announcementMessageViewHolder.announcementBannerView.setVisibility(View.VISIBLE);
                    announcementMessageViewHolder.linearLayoutContinueButton.setVisibility(View.VISIBLE);

                    announcementMessageViewHolder.hourText.setText(DateExtensionsKt.formatTime(message.getDate(), announcementMessageViewHolder.hourText.getContext()));

                    break;
                }
                // Unknown view types bind nothing and leave the holder as it was.
                default:
                    break;
            }
        }
    }

}
