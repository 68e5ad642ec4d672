/*
 * Tracks the current in-app notification view and decides whether a notification may appear over a
 * given activity. show dismisses the tracked view, carries the tap listener over, builds and shows
 * a new view, and records it in activeNotificationView. The view's auto-close callback clears that
 * field. showDelayed rebuilds the tracked notification's content on another activity after 500 ms,
 * so it only acts after a show whose view has neither auto-closed nor been dismissed by the user.
 * Both entry points refuse a null activity, a false canHandleLifecycleEvents result and the same
 * nine excluded activity types.
 */
package com.lordavex.who.utilities;

import javax.inject.Inject;
import android.app.Activity;
import android.os.Handler;

import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.PurchaseCoinActivity;
import com.lordavex.who.activities.SubscriptionActivity;
import com.lordavex.who.activities.SubscriptionOptionsActivity;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity;
import com.lordavex.who.activities.SubscriptionSpecialOfferActivity;
import com.lordavex.who.activities.VideoChatActivity;
import com.lordavex.who.api.APIInAppNotificationType;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.customviews.CustomInAppNotificationView;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.ui.permission.PermissionRequestActivity;

import javax.inject.Singleton;

/**
 * Singleton scope means every injection point shares one instance, and with it the tracked view
 * and the tap listener.
 */
@Singleton
public class CustomInAppNotificationManager {
    /**
     * Set by show and showDelayed, and nulled only by a view's auto-close callback. dismiss leaves
     * it set and relies on the view's removed flag to skip a second dismiss.
     */
    private CustomInAppNotificationView activeNotificationView;
    /**
     * Read only by showDelayed to get the user profile.
     */
    private final AppSessionManager sessionManager;
    /**
     * Attached to every view built by show or showDelayed. When it is null, new views get no tap
     * listener.
     */
    private CustomInAppNotificationView.CustomInAppNotificationViewTapListener tapListener;

    @Inject
    public CustomInAppNotificationManager(AppSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Returns early when no view is tracked or the view is already removed. Otherwise it cancels
     * the view's auto-close before dismissing it, and it leaves activeNotificationView pointing at
     * the dismissed view.
     */
    public void dismiss() {
        if (activeNotificationView == null || activeNotificationView.removed) {
            return;
        }

        // The tap listener is dropped here, so a caller must set it again after any dismiss,
        // except the one inside show(), which keeps it.
        tapListener = null;

        activeNotificationView.cancelAutoClose();
        activeNotificationView.dismiss(false);
    }

    public void setTapListener(CustomInAppNotificationView.CustomInAppNotificationViewTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Returns true only when a new view was built and shown. On false nothing has changed, and any
     * earlier notification stays up. Two successful calls in a row leave only the second view
     * tracked.
     */
    public boolean show(
            Activity activity,
            String senderUuid,
            String conversationId,
            String userName,
            String messageText,
            String pictureUrl,
            APIInAppNotificationType type,
            String url
    ) {
        if (activity == null) {
            return false;
        }

        // This gate and the class list below are checked before dismiss, so a refused call leaves
        // the current view and the tap listener untouched.
        if (!HybridPreloadPurchaseDialog.Companion.canHandleLifecycleEvents()) {
            return false;
        }

        // showDelayed repeats these same nine checks, so an activity type added here must also be
        // added there.
        if (activity instanceof SubscriptionActivity
                || activity instanceof SubscriptionSpecialOfferActivity
                || activity instanceof SubscriptionOptionsActivity
                || activity instanceof PrivateCallActivity
                || activity instanceof PurchaseCoinActivity
                || activity instanceof PenaltyActivity
                || activity instanceof PermissionRequestActivity
                || activity instanceof SubscriptionPaymentErrorActivity
                || activity instanceof VideoChatActivity
        ) {
            return false;
        }

        // Clears the previous view before building a new one; dismiss nulls tapListener, so the
        // listener set before this point is kept and restored for the new view.
        CustomInAppNotificationView.CustomInAppNotificationViewTapListener currentTapListener = tapListener;
        dismiss();
        tapListener = currentTapListener;

        // The eight values are stored on the view as given. showDelayed later reads them back from
        // its fields to rebuild the notification.
        CustomInAppNotificationView notificationView = new CustomInAppNotificationView(
                activity,
                senderUuid,
                conversationId,
                userName,
                messageText,
                pictureUrl,
                type,
                url
        );

        if (tapListener != null) {
            notificationView.setTapListener(tapListener);
        }

        // Once this fires, showDelayed finds no tracked view and re-shows nothing.
        notificationView.setAutoCloseListener(new CustomInAppNotificationView.CustomInAppNotificationViewAutoCloseListener() {
            @Override
            public void onAutoClose() {
                activeNotificationView = null;
            }
        });
        // show passes true here, while the rebuild in showDelayed passes false.
        notificationView.show(true);

        // dismiss and showDelayed act on the reference stored here.
        activeNotificationView = notificationView;

        return true;
    }

    /**
     * Schedules a rebuild of the tracked notification on activity 500 ms later. It only does so
     * when a view is tracked, was not dismissed by the user and is not flagged visible. Unlike
     * show, it also checks the user profile, reports nothing back and does not dismiss the old
     * view.
     */
    public void showDelayed(Activity activity) {
        if (activity == null) return;

        if (activeNotificationView == null || activeNotificationView.dismissedByUser) {
            return;
        }

        // The rebuild below sets visible to true, so a second call after a successful re-show
        // stops here.
        if (activeNotificationView.visible) {
            return;
        }

        APIUserProfile profile = sessionManager.getUserProfile();

        // A null profile does not block the re-show. A profile whose getGender() returns 2 does.
        if (profile != null && profile.getGender() == 2) {
            return;
        }

        if (!HybridPreloadPurchaseDialog.Companion.canHandleLifecycleEvents()) {
            return;
        }

        if (activity instanceof SubscriptionActivity
                || activity instanceof SubscriptionSpecialOfferActivity
                || activity instanceof SubscriptionOptionsActivity
                || activity instanceof PrivateCallActivity
                || activity instanceof PurchaseCoinActivity
                || activity instanceof PenaltyActivity
                || activity instanceof PermissionRequestActivity
                || activity instanceof SubscriptionPaymentErrorActivity
                || activity instanceof VideoChatActivity
        ) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. The runnable then runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) return;

                    // The fields are read from whatever view activeNotificationView holds when the
                    // runnable runs, not when it was scheduled.
                    CustomInAppNotificationView notificationView = new CustomInAppNotificationView(
                            activity,
                            activeNotificationView.senderUuid,
                            activeNotificationView.conversationId,
                            activeNotificationView.userName,
                            activeNotificationView.messageText,
                            activeNotificationView.pictureUrl,
                            activeNotificationView.type,
                            activeNotificationView.url
                    );

                    if (tapListener != null) {
                        notificationView.setTapListener(tapListener);
                    }

                    notificationView.setAutoCloseListener(new CustomInAppNotificationView.CustomInAppNotificationViewAutoCloseListener() {
                        @Override
                        public void onAutoClose() {
                            activeNotificationView = null;
                        }
                    });
                    notificationView.show(false);

                    activeNotificationView = notificationView;
                    activeNotificationView.visible =true;
                } catch (Exception e) {
                    // Failures while re-showing the notification are ignored
                }
            }
        }, 500);
    }
}
