/*
 * Hosts a chat screen with one matched user: sending text, choosing gifts, toggling translation
 * and starting a private call, plus a RecyclerView adapter that picks a row layout from each
 * message's type and sender. A private call request goes through a fixed chain of checks
 * (connectivity, permission, call info, popular-user status, cost, balance) before either calling,
 * showing a cost popup or opening a purchase page. The gift and call paths share the injected coin
 * manager's balance. A purchase dialog closing is routed back into onActivityResult, so purchase
 * results arrive on the same path as activity results.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.safedk.android.utils.Logger;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.api.APIBannerLinkType;
import com.lordavex.who.api.APICallInfo;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIConversationAnnouncementMessage;
import com.lordavex.who.api.APIConversationGiftMessage;
import com.lordavex.who.api.APIConversationImageMessage;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIConversationPrivateCallMessage;
import com.lordavex.who.api.APIConversationSupportMessage;
import com.lordavex.who.api.APIConversationTextMessage;
import com.lordavex.who.api.APIConversationVideoMessage;
import com.lordavex.who.api.APIConversationVoiceMessage;
import com.lordavex.who.api.APIGift;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.ApiConversationDateMessage;
import com.lordavex.who.common.WebViewActivity;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.fragments.SendGiftDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModelKt;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint
public class MessageActivity extends Hilt_MessageActivity implements View.OnClickListener,
        HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {
    static final String TAG;

    /**
     * Supplies the cached coin balance that both the private call path and the gift path compare
     * against a price; a null result from it is treated as too little balance.
     */
    @Inject
    CoinLimitInfoManager coinInfoManager;

    /**
     * Starts off, so the first press of the translation button switches it on.
     */
    private boolean isTranslationButtonEnabled = false;
    /**
     * When false, privateCallClicked stops at its second check with a toast, even when online and
     * the call would be free.
     */
    private boolean privateCallAllowed = true;

    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.imageviewSendGift)
    ImageView imageviewSendGift;

    @BindView(R.id.imageviewTranslation)
    ImageButton imageviewTranslation;

    @BindView(R.id.constraintLayoutMedia)
    ConstraintLayout constraintLayoutMedia;

    /**
     * Kept across calls so showGifts can reuse the dialog instance it created earlier instead of
     * building a new one each time.
     */
    private SendGiftDialogFragment sendGiftDialogFragment;

    /**
     * Holds a gift the user could not afford, set just before the purchase page opens, so it is
     * still known once that page reports back.
     */
    private APIGift giftToBeSent;

    /**
     * Read by privateCallClicked for availability and cost, and by the cost popup for its
     * arguments; a null value makes a call attempt fail with the availability toast.
     */
    private APICallInfo callInfo;

    private APIMatchHistoryItem matchHistoryItem;

    /**
     * Passed to the cost popup as its profile picture argument.
     */
    private String userProfilePic;

    /**
     * Each check returns early, so order decides which toast the user sees; being offline wins
     * over every other reason, and a popular user never reaches the cost or balance checks.
     */
    public void privateCallClicked() {
        if (Utilities.isOffline(MessageActivity.this)) {
            Utilities.showToastResource(MessageActivity.this, R.string.connection_failed, 0);
            // Only the offline and unavailable branches send this event; the not-allowed branch
            // returns without it.
            sendFirstFreeUserPrivateCallStartEvent();
            return;
        }

        if (!privateCallAllowed) {
            Utilities.showToastResource(this, R.string.private_call_not_allowed, 0);
            return;
        }

        if (callInfo == null || !callInfo.isPrivateCallAvailable()) {
            Utilities.showToastResource(this, R.string.private_call_available_error, 0);
            sendFirstFreeUserPrivateCallStartEvent();
            return;
        }

        // This branch reads matchHistoryItem without a null check, so it must already be set when
        // a popular user taps call.
        if (Utilities.getUserProfile(this).isPopularUser()) {
            PrivateCallOtherUserModel privateCallOtherUserModel = PrivateCallOtherUserModelKt.toPrivateCallOtherUserModel(matchHistoryItem.getUser());
            PopularUserPrivateCallDialogFragment popularUserCallFragment = PopularUserPrivateCallDialogFragment.Companion.newInstance(privateCallOtherUserModel);
            popularUserCallFragment.setPrivateCallPopularUserFragmentListener(new PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener() {
                @Override
                public void onClosed() {
                }

                @Override
                public void onConfirmed(boolean hasFatBackground) {
                    // The flag chosen in the popular-user dialog is passed straight to the call
                    // start; the free-call path always passes false.
                    startCallingUser(hasFatBackground);
                }
            });
            NavigationExtensionKt.showDialogFragment(getSupportFragmentManager(), popularUserCallFragment, "PopularUserPrivateCallDialogFragment", false);
            return;
        }

        // A zero cost skips both the coin lookup and the popup, so a free call never depends on
        // the coin manager.
        if (callInfo.getCallCost() == 0) {
            startCallingUser(false);
            return;
        }

        // Call right away when the balance covers the cost, otherwise show the cost popup first.
        APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
        // A missing or invalid coin info counts as a short balance; with a cost of 50, a balance
        // of 50 calls at once (the test is >=) while 49 shows the popup.
        if (coinInfo != null && coinInfo.isValid() && coinInfo.getBalance() >= callInfo.getCallCost()) {
            startCallingUserOrGoToPurchase();
        } else {
            showCallingPopularUserInfoDialog();
        }
    }

    /**
     * Does nothing when the field is missing or holds only whitespace; when it passes, the
     * untrimmed text is sent, so leading and trailing spaces reach the server.
     */
    void sendMessage() {
        if (Utilities.isOffline(MessageActivity.this)) {
            Utilities.showToastResource(MessageActivity.this, R.string.connection_failed, 0);
            return;
        }

        if (editTextMessage != null && editTextMessage.getText().toString().trim().length() > 0) {
            sendTextMessageToServer(editTextMessage.getText().toString());
        }
    }

    /**
     * Held so the popup's listener can close the instance that is currently shown; each call to
     * showCallingPopularUserInfoDialog replaces it.
     */
    private CallPopularUserFragment callPopularUserFragment;

    /**
     * Shows the popup with the cost of calling this user.
     */
    void showCallingPopularUserInfoDialog() {
        // Reads callInfo's cost for its arguments, so callInfo must be non-null before this runs.
        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag("callPopularUserFragment");
        // Removing any popup left under the same tag keeps at most one cost popup attached.
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        callPopularUserFragment = new CallPopularUserFragment();
        // Not cancelable, so the popup closes only through the listener's close or confirm
        // callbacks.
        callPopularUserFragment.setCancelable(false);
        callPopularUserFragment.setCallPopularUserFragmentListener(new CallPopularUserFragment.CallPopularUserFragmentListener() {
            @Override
            public void onClosed() {
                if (callPopularUserFragment != null && !isDestroyed()) {
                    callPopularUserFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onConfirmed() {
                // Confirming after the activity is destroyed does nothing, so no call or purchase
                // starts from a dead screen.
                if (isDestroyed()) {
                    return;
                }
                // The call or purchase starts before the popup is closed.
                startCallingUserOrGoToPurchase();
                if (callPopularUserFragment != null) {
                    callPopularUserFragment.closeDialog();

                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("popular_user_profile_pic", userProfilePic);
        bundle.putInt("popular_user_calling_cost", callInfo.getCallCost());
        callPopularUserFragment.setArguments(bundle);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(callPopularUserFragment, "callPopularUserFragment");
        // Committing with state loss allowed avoids the exception a plain commit throws after the
        // activity's state is saved, at the cost of the popup possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    void showGifts() {
        // A dialog already attached under the class-name tag is reused as is; only when none
        // exists is a new instance made and stored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SendGiftDialogFragment.class.getName());
        if (fragment == null) {
            sendGiftDialogFragment = SendGiftDialogFragment.newInstance();
        }

        // The listener is set again on every call, so a reused dialog reports to this activity's
        // current callbacks.
        sendGiftDialogFragment.setOnCloseListener(new SendGiftDialogFragment.OnSendGiftDialogItemClicked() {
            @Override
            public void onGiftClicked(APIGift gift) {
                if (gift != null) {
                    // With a price of 100, a balance of 100 sends at once; 99 or no coin info
                    // keeps the gift and opens the purchase page with this activity as its dismiss
                    // handler.
                    if (coinInfoManager.getCoinInfo() != null && coinInfoManager.getCoinInfo().getBalance() >= gift.price) {
                        sendGiftMessageToServer(gift);
                    } else {
                        giftToBeSent = gift;
                        Bundle bundle = new Bundle();
                        bundle.putInt("pageFrom", 10);
                        bundle.putString("pageMode", "insufficient");
                        NavigationExtensionKt.openHybridPurchasePage(getSupportFragmentManager(), MessageActivity.this, 877, bundle, MessageActivity.this);
                    }
                }
            }

            @Override
            public void onDefaultGiftClicked() {
                Bundle bundle = new Bundle();
                bundle.putInt("pageFrom", 10);
                bundle.putString("pageMode", "default_gift");
                // The default gift page gets no request code and no dismiss handler, so its
                // closing is never forwarded to onActivityResult.
                NavigationExtensionKt.openHybridPurchasePage(getSupportFragmentManager(), MessageActivity.this, null, bundle, null);
            }

            @Override
            public void onDismissed() {

            }
        });
        // Showing only when nothing is attached under the tag stops a second copy from appearing
        // on a repeated tap.
        if (getSupportFragmentManager().findFragmentByTag(SendGiftDialogFragment.class.getName()) == null) {
            sendGiftDialogFragment.show(getSupportFragmentManager(), SendGiftDialogFragment.class.getName());
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested before asking for the keyboard so it attaches to the given view;
        // without an input manager the view still takes focus.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    void translationPressed() {
        // Flips the flag and its icon together, so the icon always shows the current state.
        if (isTranslationButtonEnabled == true) {
            isTranslationButtonEnabled = false;
            imageviewTranslation.setImageDrawable(getDrawable(R.drawable.ic_google_translate_disabled));
        } else {
            isTranslationButtonEnabled = true;
            imageviewTranslation.setImageDrawable(getDrawable(R.drawable.ic_google_translate));
        }
    }

    /**
     * Cafe-variant builds use the gift icon as the gift view; all other builds use the media
     * layout.
     */
    private View getSendGiftView() {
        if (BuildConfig.APP_VARIANT.isCafeVariant()) {
            return imageviewSendGift;
        } else {
            return constraintLayoutMedia;
        }
    }

    private boolean hasCamera() {
        PackageManager packageManager = getPackageManager();
        // True when the device reports any camera, front, back or external.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Logs 100 times downloadSize divided by downloadTime under the TAG-based label;
     * downloadPercentage is not used.
     */
    private static void logPreloadProgress(long downloadTime, long downloadSize, long downloadPercentage) {
        Utilities.logDebugMessage(TAG + " preLoadVideos", "downloadPercentage: " + ((100.0 * (double) downloadSize) / (double) downloadTime));
    }

    /**
     * Logs the call, then silently skips a null intent instead of passing it on; static, so the
     * adapter and other callers can use it without an instance.
     */
    public static void startActivityForResultSafely(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern as startActivityForResultSafely: logs, ignores a null intent, otherwise starts
     * the activity from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Inner class, so its methods can use the activity's fragment manager, isDestroyed and
     * startActivitySafely; the list may be null, which counts as empty.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_TEXT_MINE = 1;
        private final int VIEW_TYPE_TEXT_ADDRESSEE = 2;
        private final int VIEW_TYPE_UNKNOWN_MINE = 3;
        private final int VIEW_TYPE_UNKNOWN_ADDRESSEE = 4;
        private final int VIEW_TYPE_VOICE_MINE = 5;
        private final int VIEW_TYPE_VOICE_ADDRESSEE = 6;
        private final int VIEW_TYPE_MISSED_CALL_MINE = 7;
        private final int VIEW_TYPE_MISSED_CALL_ADDRESSEE = 8;
        private final int VIEW_TYPE_VIDEO_MINE = 9;
        private final int VIEW_TYPE_VIDEO_ADDRESSEE = 10;
        private final int VIEW_TYPE_IMAGE_MINE = 11;
        private final int VIEW_TYPE_IMAGE_ADDRESSEE = 12;
        private final int VIEW_TYPE_GIFT_MINE = 13;
        private final int VIEW_TYPE_GIFT_ADDRESSEE = 14;
        private final int VIEW_TYPE_SUPPORT = 15;
        private final int VIEW_TYPE_DATE = 16;
        private final int VIEW_TYPE_ANNOUNCEMENT = 17;

        private ArrayList<APIConversationMessage> messageArrayList;
        private Context context;
        /**
         * Public and starting true; nothing in the adapter shown here reads or changes it.
         */
        public boolean loadingMore = true;

        public MessageAdapter(ArrayList<APIConversationMessage> messages, Context context) {
            messageArrayList = messages;
            this.context = context;
        }

        /**
         * Adds to the end without any notify call, so the RecyclerView shows the new rows only
         * after a notify call is made. When the list is null, the caller's list itself becomes the
         * backing list.
         */
        public void appendMessages(ArrayList<APIConversationMessage> messages) {
            if (messageArrayList == null) {
                messageArrayList = messages;
            } else {
                messageArrayList.addAll(messages);
            }
        }

        /**
         * Inserts the batch at the front in its own order: with [x, y] held, inserting [a, b] puts
         * a at 0 and then b at 1, giving [a, b, x, y], with one insert notification per position.
         */
        public void insertMessages(ArrayList<APIConversationMessage> messages) {
            if (messageArrayList == null) {
                messageArrayList = messages;
                notifyDataSetChanged();
            } else {
                for (int i = 0; i < messages.size(); i++) {
                    messageArrayList.add(i, messages.get(i));
                    notifyItemInserted(i);
                }
            }
        }

        /**
         * Returns null only when no list is set; an out-of-range position still throws from the
         * list.
         */
        public APIConversationMessage getItem(int position) {
            if (messageArrayList == null) {
                return null;
            }
            return messageArrayList.get(position);
        }

        @Override
        public int getItemCount() {
            if (messageArrayList == null) {
                return 0;
            }

            return messageArrayList.size();
        }

        /**
         * Checks run in order and the first instanceof match wins; for example, a voice message
         * sent by self gives 5. Support, date and announcement rows ignore the sender, and any
         * other type falls back to the unknown layouts by sender.
         */
        @Override
        public int getItemViewType(int position) {
            APIConversationMessage item = messageArrayList.get(position);

            if (item instanceof APIConversationTextMessage) {
                return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_TEXT_MINE : VIEW_TYPE_TEXT_ADDRESSEE;
            }

            if (item instanceof APIConversationVoiceMessage) {
                return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_VOICE_MINE : VIEW_TYPE_VOICE_ADDRESSEE;
            }

            if (item instanceof APIConversationPrivateCallMessage) {
                return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_MISSED_CALL_MINE : VIEW_TYPE_MISSED_CALL_ADDRESSEE;
            }

            if (item instanceof APIConversationVideoMessage) {
                return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_VIDEO_MINE : VIEW_TYPE_VIDEO_ADDRESSEE;
            }

            if (item instanceof APIConversationImageMessage) {
                return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_IMAGE_MINE : VIEW_TYPE_IMAGE_ADDRESSEE;
            }

            if (item instanceof APIConversationGiftMessage) {
                return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_GIFT_MINE : VIEW_TYPE_GIFT_ADDRESSEE;
            }
            if (item instanceof APIConversationSupportMessage) {
                return VIEW_TYPE_SUPPORT;
            }

            if (item instanceof ApiConversationDateMessage) {
                return VIEW_TYPE_DATE;
            }

            if (item instanceof APIConversationAnnouncementMessage) {
                return VIEW_TYPE_ANNOUNCEMENT;
            }

            return item.getSender() == APIConversationMessage.SENDER_SELF ? VIEW_TYPE_UNKNOWN_MINE : VIEW_TYPE_UNKNOWN_ADDRESSEE;
        }

        /**
         * Adds to the end, creating the list if needed, without notifying the adapter; the four
         * methods that follow do the same for their message types.
         */
        void addNewSelfTextMessage(APIConversationTextMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfVoiceMessage(APIConversationVoiceMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfVideoMessage(APIConversationVideoMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfImageMessage(APIConversationImageMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        void addNewSelfGiftMessage(APIConversationGiftMessage message) {
            if (messageArrayList == null) {
                messageArrayList = new ArrayList();
            }
            messageArrayList.add(message);
        }

        /**
         * Ignores clicks once the activity is destroyed; any link type without a case here does
         * nothing, since the switch has no default.
         */
        private void onBannerItemClicked(@Nullable String link, @NonNull APIBannerLinkType linkType) {
            if (isDestroyed()) {
                return;
            }

            switch (linkType) {
                case HYBRID_GENERIC:
                    // Both web cases skip a null or empty link, and they differ only in which
                    // activity opens the URL.
                    if (!Utilities.isNullOrEmpty(link)) {
                        Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                        intent.putExtra("url", link);
                        startActivitySafely(MessageActivity.this, intent);
                    }
                    break;

                case HYBRID_MULTI_PAYMENT:
                    // The multi-payment page gets no bundle and no dismiss handler, so its closing
                    // is not forwarded to onActivityResult.
                    NavigationExtensionKt.openHybridMultiPaymentPage(getSupportFragmentManager(), MessageActivity.this, null, null, 27);
                    break;

                case GAME_CENTER:
                    startActivitySafely(MessageActivity.this, GameCenterActivity.Companion.newIntent(MessageActivity.this));
                    break;

                case GENERIC:
                    if (!Utilities.isNullOrEmpty(link)) {
                        Intent intent = new Intent(MessageActivity.this, GenericWebViewActivity.class);
                        intent.putExtra("url", link);
                        startActivitySafely(MessageActivity.this, intent);
                    }
                    break;
            }
        }
    }

    void goBack() {
        onBackPressed();
    }

    /**
     * Forwards the purchase dialog's codes to onActivityResult with null data, so a handler there
     * must not rely on an Intent, for example when the gift purchase with code 877 finishes.
     */
    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        onActivityResult(requestCode, resultCode, null);
    }

    void overflowMenuClicked() {
        showReportAndUnmatchDialog();
    }

    /**
     * Passes matchHistoryItem as it stands, with no null check here.
     */
    void showProfileCard() {
        showProfileInfo(matchHistoryItem);
    }
}
