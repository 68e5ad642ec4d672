package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.agora.AgoraVideoManager;
import com.lordavex.who.agora.RtcEngineConfiguration;
import com.lordavex.who.agora.VideoProcessListener;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.customviews.CustomTypefaceSpan;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.databinding.ActivityVideochatBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftAddresseeBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftMineBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextAddresseeBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextMineBinding;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatWarningBinding;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener;
import com.lordavex.who.utilities.ErrorToastType;
import com.lordavex.who.utilities.GlideApp;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver;
import dagger.hilt.android.AndroidEntryPoint;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class VideoChatActivity extends Hilt_VideoChatActivity
        implements VideoProcessListener, View.OnClickListener, KeyboardHeightObserver, MenuOptionSelectListener, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {


    @Inject
    AgoraEngineManager agoraEngineManager;
    @Inject
    AgoraVideoManager agoraVideoManager;
    @Inject
    WarningErrorMessageManager warningErrorMessageManager;

    ActivityVideochatBinding binding;

    APIPublicCallMonitoring callMonitoring;
    private String agoraEngineSessionId;
    private MessageAdapter messageAdapter;
    private boolean shouldIncludeFrameForPublicReport;


    private final IRtcEngineEventHandler agoraEventHandler;

    private void initializeAgoraEngine() {
        try {
            agoraEngineSessionId = agoraEngineManager.newSessionId();
            agoraEngineManager.setConfiguration(RtcEngineConfiguration.VIDEO_CHAT);
            agoraEngineManager.registerEventHandler(agoraEventHandler);
            // The frame observer is registered only for monitored calls or when a public report
            // may need a frame.
            if (callMonitoring != null || shouldIncludeFrameForPublicReport)
                agoraEngineManager.registerVideoFrameObserver(VideoFrameConsumer.DETECTION, agoraVideoManager);
        } catch (Exception e) {
            warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR, null);
            Timber.k(Log.getStackTraceString(e));
        }
    }

    /**
     * Starts the activity only when the intent is not null.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private ArrayList<APIConversationMessage> messageArrayList;

        private final int VIEW_TYPE_TEXT_MINE = 1;
        private final int VIEW_TYPE_TEXT_ADDRESSEE = 2;
        private final int VIEW_TYPE_UNKNOWN_MINE = 3;
        private final int VIEW_TYPE_UNKNOWN_ADDRESSEE = 4;
        private final int VIEW_TYPE_WARNING = 5;
        private final int VIEW_TYPE_GIFT_MINE = 6;
        private final int VIEW_TYPE_GIFT_ADDRESSEE = 7;

        private final float alphaDecreaseValue = 0.15F;

        public MessageAdapter(ArrayList<APIConversationMessage> tempArrayList, Context context) {
            this.messageArrayList = tempArrayList;
            this.context = context;
        }

        public class TextMessageMineViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatTextMineBinding binding;

            public TextMessageMineViewHolder(ListitemMessageTypeLiveChatTextMineBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class TextMessageAddresseeViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatTextAddresseeBinding binding;

            public TextMessageAddresseeViewHolder(ListitemMessageTypeLiveChatTextAddresseeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class WarningMessageViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatWarningBinding binding;

            public WarningMessageViewHolder(ListitemMessageTypeLiveChatWarningBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class GiftMessageMineViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatGiftMineBinding binding;

            public GiftMessageMineViewHolder(ListitemMessageTypeLiveChatGiftMineBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class GiftMessageAddresseeViewHolder extends RecyclerView.ViewHolder {

            public ListitemMessageTypeLiveChatGiftAddresseeBinding binding;

            public GiftMessageAddresseeViewHolder(ListitemMessageTypeLiveChatGiftAddresseeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        private void showGiftMessage(WhoTextView textTextview, APIConversationGiftMessage giftMessage, String giftText, Drawable drawable) {
            // Cleared first so a recycled holder does not show the previous message while the
            // image loads.
            textTextview.setText("");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(giftText);

            // The label must occur in giftText; if indexOf returns -1, cursor and gift1 are wrong
            // and setSpan can throw on a bad range.
            int cursor = giftText.indexOf(getString(R.string.i_sent_a_gift));
            int gift1 = cursor + getString(R.string.i_sent_a_gift).length();

            spannableStringBuilder.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT), cursor, gift1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Paint paint = new Paint();
            paint.setTypeface(Typeface.DEFAULT);
            // 13 scaled by screen density, so both icons match the text line height at about 13dp.
            paint.setTextSize(13.0F * Resources.getSystem().getDisplayMetrics().density);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Icon edge equals ascent plus descent, so the images fill one text line without
            // raising its height.
            int size = (int) (-fm.ascent + fm.descent);

            // The placeholder characters after the label are covered by the gift image and the gold icon.
            ImageSpan giftImage = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            giftImage.getDrawable().setBounds(0, 0, size, size);
            // Offsets assume the layout built in onBindViewHolder: label, then five non-breaking
            // spaces, then the formatted cost. The gift image covers the 2nd space (gift1+1) and
            // the gold icon the 4th (gift1+3).
            spannableStringBuilder.setSpan(giftImage, gift1 + 1, gift1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_gift_gold);
            ImageSpan imageSpan = new ImageSpan(Objects.requireNonNull(drawable1), ImageSpan.ALIGN_BOTTOM);
            imageSpan.getDrawable().setBounds(0, 0, size, size);
            spannableStringBuilder.setSpan(imageSpan, gift1 + 3, gift1 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The cost starts right after the five spaces, at gift1+5. Example: with a 10-char
            // label at cursor 0, gift1 is 10 and the cost begins at 15; a cost formatted as
            // "1,200" ends at 20.
            int gold1 = gift1 + 5;
            // Must format the cost exactly as onBindViewHolder did, or the span end will not match
            // the number's length.
            int gold2 = gold1 + FormatExtensionsKt.formatNumber(giftMessage.getGift().cost).length();
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT), gold1, gold2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textTextview.setText(spannableStringBuilder);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            // Unknown message kinds reuse the text layouts, but onBindViewHolder has no case for
            // them, so their views keep whatever a recycled holder showed.
            if (viewType == VIEW_TYPE_TEXT_MINE || viewType == VIEW_TYPE_UNKNOWN_MINE)
                return new TextMessageMineViewHolder(ListitemMessageTypeLiveChatTextMineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_TEXT_ADDRESSEE || viewType == VIEW_TYPE_UNKNOWN_ADDRESSEE)
                return new TextMessageAddresseeViewHolder(ListitemMessageTypeLiveChatTextAddresseeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_WARNING)
                return new WarningMessageViewHolder(ListitemMessageTypeLiveChatWarningBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_GIFT_MINE)
                return new GiftMessageMineViewHolder(ListitemMessageTypeLiveChatGiftMineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else if (viewType == VIEW_TYPE_GIFT_ADDRESSEE)
                return new GiftMessageAddresseeViewHolder(ListitemMessageTypeLiveChatGiftAddresseeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            else
                return null;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // Binding can run after the activity is gone; string lookups and Glide loads are
            // skipped then.
            if (isDestroyed())
                return;
            int viewType = getItemViewType(position);
            APIConversationMessage message = messageArrayList.get(position);
            switch (viewType) {
                case VIEW_TYPE_TEXT_MINE: {
                    TextMessageMineViewHolder messageTextMineViewHolder = (TextMessageMineViewHolder) holder;
                    // All translation views are reset first because holders are recycled; without
                    // this a row could keep another message's translation.
                    messageTextMineViewHolder.binding.transitionDivider.setVisibility(View.GONE);
                    messageTextMineViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                    messageTextMineViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    messageTextMineViewHolder.binding.textTextview.setText(textMessage.getMessageText());
                    // A pending translation shows the divider and spinner; a finished one shows
                    // divider and translated text; otherwise all three stay hidden.
                    if (textMessage.isShouldTranslate()) {
                        messageTextMineViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        messageTextMineViewHolder.binding.transitionProgressBar.setVisibility(View.VISIBLE);
                        messageTextMineViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    } else if (!StringExtensionsKt.isNullOrEmpty(textMessage.getTranslatedMessageText())) {
                        messageTextMineViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        messageTextMineViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                        messageTextMineViewHolder.binding.transitionTextview.setText(textMessage.getTranslatedMessageText());
                        messageTextMineViewHolder.binding.transitionTextview.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case VIEW_TYPE_TEXT_ADDRESSEE: {
                    TextMessageAddresseeViewHolder textMessageAddresseeViewHolder = (TextMessageAddresseeViewHolder) holder;
                    textMessageAddresseeViewHolder.binding.transitionDivider.setVisibility(View.GONE);
                    textMessageAddresseeViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                    textMessageAddresseeViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    textMessageAddresseeViewHolder.binding.textTextview.setText(textMessage.getMessageText());
                    if (textMessage.isShouldTranslate()) {
                        textMessageAddresseeViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        textMessageAddresseeViewHolder.binding.transitionProgressBar.setVisibility(View.VISIBLE);
                        textMessageAddresseeViewHolder.binding.transitionTextview.setVisibility(View.GONE);
                    } else if (!StringExtensionsKt.isNullOrEmpty(textMessage.getTranslatedMessageText())) {
                        textMessageAddresseeViewHolder.binding.transitionDivider.setVisibility(View.VISIBLE);
                        textMessageAddresseeViewHolder.binding.transitionProgressBar.setVisibility(View.GONE);
                        textMessageAddresseeViewHolder.binding.transitionTextview.setText(textMessage.getTranslatedMessageText());
                        textMessageAddresseeViewHolder.binding.transitionTextview.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case VIEW_TYPE_WARNING: {
                    WarningMessageViewHolder warningMessageViewHolder = (WarningMessageViewHolder) holder;
                    APIConversationTextMessage textMessage = (APIConversationTextMessage) message;
                    warningMessageViewHolder.binding.textTextview.setText(textMessage.getMessageText());
                    break;
                }
                case VIEW_TYPE_GIFT_MINE: {
                    GiftMessageMineViewHolder messageTextMineViewHolder = (GiftMessageMineViewHolder) holder;
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;
                    // Five non-breaking spaces keep the label, icons and cost on one line;
                    // showGiftMessage puts images over some of them by fixed offset.
                    String giftText = getString(R.string.i_sent_a_gift) + "\u00a0\u00a0\u00a0\u00a0\u00a0" + FormatExtensionsKt.formatNumber(giftMessage.getGift().cost) + "  ";
                    // The callback holds the holder, so if the holder is recycled before the load
                    // ends, the text can land on a row now showing another message.
                    GlideApp.with(context).asDrawable().load(giftMessage.getGift().image)
                            .error(R.drawable.ic_gift_message)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextMineViewHolder.binding.textTextview, giftMessage, giftText, drawable);
                                }

                                @Override
                                public void d(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void i(@Nullable Drawable errorDrawable) {
                                    if (isDestroyed())
                                        return;
                                    // Error path uses the drawable given to the callback, normally
                                    // the ic_gift_message fallback set above.
                                    showGiftMessage(messageTextMineViewHolder.binding.textTextview, giftMessage, giftText, errorDrawable);
                                }
                            });
                    break;
                }
                case VIEW_TYPE_GIFT_ADDRESSEE: {
                    GiftMessageAddresseeViewHolder messageTextAddresseeViewHolder = (GiftMessageAddresseeViewHolder) holder;
                    APIConversationGiftMessage giftMessage = (APIConversationGiftMessage) message;
                    String giftText = getString(R.string.i_sent_a_gift) + "\u00a0\u00a0\u00a0\u00a0\u00a0" + FormatExtensionsKt.formatNumber(giftMessage.getGift().cost) + "  ";
                    GlideApp.with(context).asDrawable().load(giftMessage.getGift().image)
                            .error(R.drawable.ic_gift_message)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextAddresseeViewHolder.binding.textTextview, giftMessage, giftText, drawable);

                                }

                                @Override
                                public void d(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void i(@Nullable Drawable errorDrawable) {
                                    if (isDestroyed())
                                        return;
                                    showGiftMessage(messageTextAddresseeViewHolder.binding.textTextview, giftMessage, giftText, errorDrawable);

                                }
                            });
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            APIConversationMessage apiConversationMessage = messageArrayList.get(position);
            if (apiConversationMessage instanceof APIConversationTextMessage) {
                // Owner values here act as sender markers: TYPE_IMAGE gives a warning row,
                // TYPE_AUDIO gives "mine", anything else the other side.
                if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_IMAGE) {
                    return VIEW_TYPE_WARNING;
                } else if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_AUDIO) {
                    return VIEW_TYPE_TEXT_MINE;
                } else {
                    return VIEW_TYPE_TEXT_ADDRESSEE;
                }
            } else if (apiConversationMessage instanceof APIConversationGiftMessage) {
                // Gift messages have no warning form; any owner other than TYPE_AUDIO counts as
                // the other side.
                if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_AUDIO) {
                    return VIEW_TYPE_GIFT_MINE;
                } else {
                    return VIEW_TYPE_GIFT_ADDRESSEE;
                }
            } else if (apiConversationMessage.getOwner() == APIConversationMessage.TYPE_AUDIO) {
                return VIEW_TYPE_UNKNOWN_MINE;
            } else {
                return VIEW_TYPE_UNKNOWN_ADDRESSEE;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before data arrives.
            return messageArrayList == null ? 0 : messageArrayList.size();
        }

        /**
         * This will append the list with more message.
         *
         * @param messageArrayNew : The messages to append; ones already in the list are skipped.
         */
        public void appendMessages(final ArrayList<APIConversationMessage> messageArrayNew) {
            // The first batch is taken as is, without a de-duplication pass, and the list is
            // shared with the caller, not copied.
            if (this.messageArrayList == null) {
                this.messageArrayList = messageArrayNew;
            } else {
                ArrayList<APIConversationMessage> copiedMessageList = new ArrayList<>();
                Boolean status;
                for (final APIConversationMessage message : messageArrayNew) {
                    status = true;
                    for (final APIConversationMessage chat : messageArrayList) {
                        // A new message without an id is never matched, so it is always appended
                        // even if it repeats.
                        if (message.getId() == null)
                            continue;
                        // Match by id when the existing entry has one; otherwise fall back to
                        // comparing dev payloads.
                        if (chat.getId() != null) {
                            status = !(message.getId().equals(chat.getId()));
                            if (!status)
                                break;
                        } else if (message.getDevPayload() != null && chat.getDevPayload() != null) {
                            status = !message.getDevPayload().equals(chat.getDevPayload());
                            if (!status) {
                                chat.setId(message.getId());
                                chat.setTimestamp(message.getTimestamp());
                                chat.setApiConversationData(message.getApiConversationData());
                                break;
                            }
                        }
                    }
                    // status is true only if no entry matched; if the list is empty the inner loop
                    // never runs and every message is kept.
                    if (status) {
                        copiedMessageList.add(message);
                    }
                }
                // New ones are added in one pass after the scan, so messages in the same batch are
                // not checked against each other.
                this.messageArrayList.addAll(copiedMessageList);
            }
            // Refreshes and scrolls through the activity's adapter field, not this instance;
            // nothing happens until that field is set.
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                // With an empty list this scrolls to -1.
                binding.recycleviewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }

        public void setNewData(ArrayList<APIConversationMessage> messageArrayList) {
            // The list is swapped without notifying; callers must refresh the view.
            this.messageArrayList = messageArrayList;
        }

        /**
         * Add new message to the current list.
         */

        void addNewSelfTextMessage(APIConversationTextMessage message) {
            // Lazily creates the list so a message can be added before any data load. No notify is
            // sent here.
            if (messageArrayList == null)
                messageArrayList = new ArrayList<>();
            messageArrayList.add(message);
        }


        void addNewSelfGiftMessage(APIConversationGiftMessage giftMessage) {
            if (messageArrayList == null)
                messageArrayList = new ArrayList<>();
            messageArrayList.add(giftMessage);
        }

        /**
         * Remove a message sent by the user.
         */
        public void removeSelfTextMessage(APIConversationTextMessage message) {
            // Throws if the list was never set; removal uses equals, so only the first equal entry
            // goes.
            messageArrayList.remove(message);
        }

        public void removeSelfGiftMessage(APIConversationGiftMessage giftMessage) {
            messageArrayList.remove(giftMessage);
        }

        public void removeLastGiftMessage(APIGift gift) {
            // Null gift or list means nothing to remove.
            if (messageArrayList == null || gift == null)
                return;
            // Walks from the end so the most recent matching gift message is the one removed.
            for (int i = messageArrayList.size() - 1; i >= 0; i--) {
                APIConversationMessage message = messageArrayList.get(i);
                if (message instanceof APIConversationGiftMessage) {
                    APIGift gift1 = ((APIConversationGiftMessage) message).getGift();
                    // Compares references, so only a message holding this same APIGift object
                    // matches, not an equal one.
                    if (gift1 == gift) {
                        messageArrayList.remove(i);
                        // Notifies just the removed row, unlike appendMessages which refreshes the
                        // whole list.
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }

    interface PaidCallNotEarnedCoinDialogListener {
        void onCloseCallConfirmed();
    }

    interface UserHasVotedForLikedOrNotListener {
        void onUserHasVotedForLikedOrNot();
    }

    interface InterstitialDoneListener {
        void onInterstitialDone();
    }
}
