/*
 * A chat screen activity that shows a conversation's messages and can compress a video off the
 * main thread. The inner adapter turns a numeric view type into a layout and a matching holder,
 * one pair per message kind and side. The voice holders' seek bars read and move the activity's
 * shared player, so every voice row drives the same player. Banner and announcement taps go back
 * to activity methods. The static compression task takes its paths from setters and reports
 * progress through a listener.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.iceteck.silicompressorr.SiliCompressor;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.api.APIBannerItem;
import com.lordavex.who.api.APIBannerLinkType;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.customviews.BannerView;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener, HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * One player shared by the whole screen: voice holders take their seek range from it when
     * created and seek it when the user drags. While it is null, seek bars stay at a zero range
     * and drags do nothing.
     */
    private SimpleExoPlayer player;

    /**
     * Keeps a list of conversation messages and builds holders by view type. Binding, counts and
     * view-type lookup live outside this class, and the mutators here never notify the
     * RecyclerView themselves.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds a text bubble, used for both sides and for view types 1 to 4. It also has a
         * divider, spinner and second text view for a translated copy of the message.
         */
        public class TextMessageViewholder extends RecyclerView.ViewHolder {
            public LinearLayout rootView;
            public TextView messageTextView, hourText;
            public View translationDivider;
            public ProgressBar translationProgressbar;
            public TextView translatedText;

            public TextMessageViewholder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(com.galderio.meet.R.id.rootView);
                messageTextView = (TextView) itemView.findViewById(R.id.text_textview);
                this.translationDivider = itemView.findViewById(R.id.transition_divider);
                this.translationProgressbar = (ProgressBar) itemView.findViewById(R.id.transition_progress_bar);
                this.translatedText = (TextView) itemView.findViewById(R.id.transition_textview);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);

            }
        }

        /**
         * Holds a support message, which has a body text, a separate action text and a time label.
         */
        public class SupportMessageViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public TextView messageTextView, actionTextView, hourText;

            public SupportMessageViewHolder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(com.galderio.meet.R.id.rootView);
                messageTextView = (TextView) itemView.findViewById(R.id.text_message);
                actionTextView = (TextView) itemView.findViewById(R.id.text_action);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds an announcement row: a banner, a message text, a continue button area and a time
         * label.
         */
        public class AnnouncementMessageViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public BannerView announcementBannerView;
            public TextView messageTextView;
            public LinearLayout linearLayoutContinueButton;
            public TextView hourText;

            public AnnouncementMessageViewHolder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(com.galderio.meet.R.id.rootView);
                announcementBannerView = (BannerView) itemView.findViewById(R.id.announcement_banner_view);
                messageTextView = (TextView) itemView.findViewById(R.id.text_message);
                linearLayoutContinueButton = (LinearLayout) itemView.findViewById(R.id.linearlayout_continue_button);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds a date separator row, which has only a date label and no time or root view.
         */
        public class DateMessageViewHolder extends RecyclerView.ViewHolder {

            public TextView dateTextView;

            public DateMessageViewHolder(View itemView) {
                super(itemView);
                dateTextView = (TextView) itemView.findViewById(R.id.date_text_view);
            }

        }

        /**
         * Holds a voice message row with play button, seek bar, time text and loading spinner. The
         * seek bar is wired at creation, not at bind time.
         */
        public class VoiceMessageViewholder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public SeekBar seekBar;
            public ImageButton buttonPlay;
            public TextView textViewTime, hourText;
            public ProgressBar progressBarAudio;

            public VoiceMessageViewholder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(com.galderio.meet.R.id.rootView);
                buttonPlay = (ImageButton) itemView.findViewById(R.id.button_play);
                seekBar = (SeekBar) itemView.findViewById(R.id.seekBar);
                textViewTime = (TextView) itemView.findViewById(R.id.textview_time);
                progressBarAudio = (ProgressBar) itemView.findViewById(R.id.progressbar_audio);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
                initSeekBar(seekBar);
            }

            /**
             * Sets the bar up in whole seconds: the maximum is the player's duration divided by
             * 1000, and a user drag seeks to progress times 1000 milliseconds.
             */
            public void initSeekBar(SeekBar seekBar) {
                seekBar.requestFocus();
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

                        // Drags that arrive after the activity is destroyed are dropped, so the
                        // player is not touched once the screen is gone.
                        if (isDestroyed()) return;

                        if (!fromUser) {
                            // We're not interested in programmatically generated changes to
                            // the progress bar's position.
                            return;
                        }

                        try {
                            if (player != null) {
                                // Progress is in seconds, so a drag to 12 seeks to 12000 ms. Any
                                // exception from the player is swallowed, and the drag then has no
                                // effect.
                                player.seekTo(progress * 1000);
                            }
                        } catch (Exception ignore) {
                        }

                    }

                });
                // Resets the range to zero first, so a holder created with no player has an empty
                // bar. The cast binds before the division: a duration of 65400 ms becomes 65400
                // and then 65 seconds.
                seekBar.setMax(0);
                try {
                    if (player != null) {
                        seekBar.setMax((int) player.getDuration() / 1000);
                    }
                } catch (Exception ignore) {
                }
            }


        }

        /**
         * Holds a missed call row with a date label and a time label.
         */
        public class MissedCalledViewholder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public TextView dateTextview, hourText;

            public MissedCalledViewholder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(com.galderio.meet.R.id.rootView);
                dateTextview = (TextView) itemView.findViewById(R.id.date_textview);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds image and video messages alike: a thumbnail, a play button for video, source icon
         * and text, a percent label and two spinners.
         */
        public class VideoImageMessageViewholder extends RecyclerView.ViewHolder {

            public CardView rootView;
            public TextView textViewThumbnailSource, textViewPercent, hourText;
            public ProgressBar progressBarThumbnail, progressBarError;
            public ImageView mediaThumbnail, imageViewThumbnailSource;
            public ImageButton buttonPlayVideo;

            public VideoImageMessageViewholder(View itemView) {
                super(itemView);
                rootView = (CardView) itemView.findViewById(com.galderio.meet.R.id.rootView);
                mediaThumbnail = (ImageView) itemView.findViewById(R.id.imageview_media_thumbnail);
                imageViewThumbnailSource = (ImageView) itemView.findViewById(R.id.imageview_thumbnail_source);
                buttonPlayVideo = (ImageButton) itemView.findViewById(R.id.button_play_video);
                textViewThumbnailSource = (TextView) itemView.findViewById(R.id.textview_thumbnail_source);
                textViewPercent = (TextView) itemView.findViewById(R.id.textview_percent);
                progressBarThumbnail = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                progressBarError = (ProgressBar) itemView.findViewById(R.id.progressbar_error);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Holds a gift message, which shows only the gift picture and its time.
         */
        public class GiftMessageViewholder extends RecyclerView.ViewHolder {

            public CardView rootView;
            public ImageView giftImage;
            public TextView hourText;

            public GiftMessageViewholder(View itemView) {
                super(itemView);
                rootView = (CardView) itemView.findViewById(com.galderio.meet.R.id.rootView);
                giftImage = (ImageView) itemView.findViewById(R.id.imageview_gift_thumbnail);
                hourText = (TextView) itemView.findViewById(R.id.hour_textview);
            }

        }

        /**
         * Used to read the 24-hour setting and to show toasts. It has to be set before either of
         * those runs.
         */
        private Context context;

        private ArrayList<APIConversationMessage> messageArrayList;

        /**
         * Only swaps the list reference without copying it, so later edits to the caller's list
         * show up here. Refreshing the view is up to the caller.
         */
        public void setNewData(final ArrayList<APIConversationMessage> messageArrayList) {
            this.messageArrayList = messageArrayList;
        }

        /**
         * Picks the time pattern from the device's 24-hour setting: a 14:05 time shows as "14:05"
         * in 24-hour mode and "02:05 PM" otherwise.
         */
        private String getLocaleTimeFormat() {
            if (DateFormat.is24HourFormat(context)) {
                return "HH:mm";
            } else {
                return "hh:mm a";
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Odd types from 1 to 14 use the sender's own layouts and even ones use the other
            // side's. Types 1 and 3 share a layout, as do 2 and 4, 9 and 11, and 10 and 12. Types
            // 15, 16 and 17 are support, date and announcement rows.
            if (viewType == 1 || viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_text_mine, parent, false);
                return new TextMessageViewholder(view);
            } else if (viewType == 2 || viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_text_addressee, parent, false);
                return new TextMessageViewholder(view);
            } else if (viewType == 5) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_audio_mine, parent, false);
                return new VoiceMessageViewholder(view);
            } else if (viewType == 6) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_audio_addressee, parent, false);
                return new VoiceMessageViewholder(view);
            } else if (viewType == 7) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_missed_call_mine, parent, false);
                return new MissedCalledViewholder(view);
            } else if (viewType == 8) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_missed_call_addressee, parent, false);
                return new MissedCalledViewholder(view);
            } else if (viewType == 9) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_mine, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 10) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_addressee, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 11) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_mine, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 12) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_video_and_image_addressee, parent, false);
                return new VideoImageMessageViewholder(view);
            } else if (viewType == 13) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_gift_mine, parent, false);
                return new GiftMessageViewholder(view);
            } else if (viewType == 14) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_gift_addressee, parent, false);
                return new GiftMessageViewholder(view);
            } else if (viewType == 15) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_support, parent, false);
                return new SupportMessageViewHolder(view);
            } else if (viewType == 16) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_date, parent, false);
                return new DateMessageViewHolder(view);
            } else if (viewType == 17) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_type_announcement, parent, false);
                return new AnnouncementMessageViewHolder(view);
            }

            // Any view type outside 1 to 17 falls through to here and yields null.
            return null;
        }

        /**
         * Ignores the tapped view and always opens the activity's coin-problems page.
         */
        private void onCoinProblemsClicked(final @NonNull View bannerView) {
            goToHybridPageForCoinProblems();
        }

        /**
         * Ignores the link and its type and always shows the "no longer available" toast, just as
         * the view-based handler below does.
         */
        private void onUnavailableMessageClicked(@Nullable String bannerURL, final @NonNull APIBannerLinkType type) {
            Utilities.showToast(context, getResources().getString(R.string.activity_no_longer_available), Toast.LENGTH_SHORT);
        }

        private void onUnavailableViewClicked(@NonNull View bannerView) {
            Utilities.showToast(context, getResources().getString(R.string.activity_no_longer_available), Toast.LENGTH_SHORT);
        }

        /**
         * Pulls the link and link type out of the banner item and hands them to the activity's
         * banner handler, which does the routing.
         */
        private void onBannerItemTapped(@NonNull APIBannerItem bannerItem, @NonNull View bannerView) {
            onBannerItemClicked(bannerItem.getLink(), bannerItem.getLinkType());
        }

        /**
         * These remove methods use ArrayList.remove(Object), which drops only the first element
         * equal to the argument and does nothing if none is found. The caller must refresh the
         * RecyclerView afterwards.
         */
        public void removeSelfVoiceMessage(final @NonNull APIConversationVoiceMessage voiceMessage) {
            messageArrayList.remove(voiceMessage);
        }

        public void removeSelfImageMessage(final @NonNull APIConversationImageMessage imageMessage) {
            messageArrayList.remove(imageMessage);
        }

        public void removeSelfVideoMessage(final @NonNull APIConversationVideoMessage videoMessage) {
            messageArrayList.remove(videoMessage);
        }

        public void removeSelfGiftMessage(final @NonNull APIConversationGiftMessage giftMessage) {
            messageArrayList.remove(giftMessage);
        }

        public void removeSelfTextMessage(final @NonNull APIConversationTextMessage textMessage) {
            messageArrayList.remove(textMessage);
        }

        /**
         * A null intent is logged and then ignored, so callers can pass the result of an intent
         * lookup without checking it first.
         */
        public static void startContextActivity(@NonNull Context context, @Nullable Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

    }

    /**
     * Static, so a running task holds no reference to the activity. It reaches the context only
     * through a weak reference, and the caller must set both paths before calling execute.
     */
    static class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        private String sourcePath;
        private String destinationPath;

        private VideoCompressionListener listener;

        /**
         * If the context has been collected by the time the task runs, get() returns null, and
         * that null is handed to the compressor as it is.
         */
        private WeakReference contextRef;

        public VideoCompressAsyncTask(Context context) {
            contextRef = new WeakReference(context);
        }

        public void setSourcePath(String sourcePath) {

            this.sourcePath = sourcePath;
        }

        public void setDestinationPath(String destinationPath) {

            this.destinationPath = destinationPath;
        }

        public void setListener(VideoCompressionListener listener) {
            this.listener = listener;
        }

        /**
         * The execute() arguments are ignored, and the paths come from the setters instead. This
         * runs on a worker thread, so onError is called off the main thread, before onCompleted.
         */
        @Override
        protected String doInBackground(String... paths) {

            String filePath = null;
            try {

                filePath = SiliCompressor.with((Context) contextRef.get()).compressVideo(this.sourcePath, destinationPath);

            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) listener.onError(e);
            }

            // Null when compression threw. The path is not forwarded to the listener.
            return filePath;

        }


        /**
         * Runs on the main thread after the background work. It calls onCompleted after a failure
         * as well, so onCompleted alone does not mean success.
         */
        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            if (listener != null) listener.onCompleted();
        }

        /**
         * Runs on the main thread before the background work, so onStarted always comes first.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) listener.onStarted();
        }

    }

    /**
     * Call order is onStarted, then onError from the worker thread if compression threw, then
     * onCompleted in every case.
     */
    protected interface VideoCompressionListener {

        void onStarted();

        void onCompleted();

        void onError(Exception e);
    }

}
