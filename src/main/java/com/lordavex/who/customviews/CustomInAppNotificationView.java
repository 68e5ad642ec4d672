/*
 * Builds a banner notification that is inflated against the activity's content container and
 * slides in over the screen. It closes after five seconds, or when the user taps its close button.
 * The constructor inflates and binds the layout. Callers then set listeners and call show, which
 * attaches the view and starts the auto-close timer. dismiss slides the banner up and detaches it.
 * A body tap on a conversation opens the message screen, and a body tap on a web-view notification
 * goes to the stream activity or to a web view. The public flags let callers see whether the
 * banner was removed and whether the user closed it.
 */
package com.lordavex.who.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lordavex.who.R;
import com.lordavex.who.api.APIInAppNotificationType;
import com.lordavex.who.common.WebViewActivity;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.stream.broadcaster.StreamActivity;
import com.lordavex.who.ui.message.MessageActivity;

public class CustomInAppNotificationView {
    /**
     * Values fixed at construction and read by bindViews and the click handlers; a conversation
     * tap opens the message screen only if senderUuid is non-null.
     */
    public String senderUuid, conversationId, userName, messageText, pictureUrl, url;
    public APIInAppNotificationType type;
    /**
     * Becomes true only after the view has been detached, or at once on a non-animated dismiss,
     * even though that removal is still pending on the UI thread.
     */
    public boolean removed = false;
    /**
     * Set by both the body tap and the close button, but never by auto-close.
     */
    public boolean dismissedByUser = false; // Track if user dismissed manually
    public boolean visible = false;
    /**
     * Created anew by scheduleAutoClose on each show; cancelAutoClose clears its pending callback.
     */
    private Handler autoCloseHandler;
    private Activity activity;
    private View notificationView;
    /**
     * The activity's android.R.id.content frame; the banner is inflated against it but attached
     * only in show.
     */
    private ViewGroup contentContainer;
    private CustomInAppNotificationViewAutoCloseListener autoCloseListener;
    private CustomInAppNotificationViewTapListener tapListener;

    public CustomInAppNotificationView(Activity activity, String senderUuid, String conversationId, String userName, String messageText, String pictureUrl, APIInAppNotificationType type, String url) {
        this.activity = activity;
        this.contentContainer = activity.findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so the container supplies the layout params but the view is not
        // added until show runs.
        this.notificationView = inflater.inflate(R.layout.view_custom_in_app_notification, this.contentContainer, false);
        this.senderUuid = senderUuid;
        this.conversationId = conversationId;
        this.userName = userName;
        this.messageText = messageText;
        this.pictureUrl = pictureUrl;
        this.type = type;
        this.url = url;
        bindViews(this.notificationView);
    }

    /**
     * Inside StreamActivity the URL goes to the activity's own handler; any other activity starts
     * a WebViewActivity with the URL and an editable-toolbar flag.
     */
    private void handleNotificationClick(Context context) {
        if (this.activity instanceof StreamActivity) {
            ((StreamActivity) activity).handleGenericInAppNotificationClick(this.url);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("isToolBarEditable", true);
            intent.putExtra("url", this.url);
            context.startActivity(intent);
        }
    }

    private void bindViews(View view) {
        CircularProfilePicture profilePicture = view.findViewById(R.id.circular_profile_picture);
        try {
            // A null URL hides the avatar; any failure while loading is swallowed, leaving the
            // picture as the layout defines it.
            if (this.pictureUrl == null) {
                profilePicture.setVisibility(View.GONE);
            } else {
                profilePicture.loadImageUrl(this.pictureUrl);
                profilePicture.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }

        TextView usernameTextView = view.findViewById(R.id.username_textview);
        usernameTextView.setText(this.userName);
        TextView messageTextView = view.findViewById(R.id.message_textview);
        messageTextView.setText(this.messageText);

        // Only conversation and generic web-view types get a clickable body; favorite shows the
        // favorite icon instead, and every other type has only the close button.
        if (this.type == APIInAppNotificationType.CONVERSATION || this.type == APIInAppNotificationType.GENERIC_WEB_VIEW) {
            View containerView = view.findViewById(R.id.containerView);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks manual dismissal and stops the pending auto-close before navigating;
                    // this handler does not remove the banner itself.
                    dismissedByUser = true;
                    cancelAutoClose();
                    if (view != null && view.getContext() != null) {
                        // A conversation tap with a null senderUuid opens nothing but still
                        // notifies the tap listener.
                        if (type == APIInAppNotificationType.CONVERSATION && senderUuid != null) {
                            Intent intent = new Intent(view.getContext(), MessageActivity.class);
                            intent.putExtra("uuid", senderUuid);
                            intent.putExtra("user_name", userName);
                            intent.putExtra("picture_url", pictureUrl);
                            intent.putExtra("conversation_id", conversationId);
                            view.getContext().startActivity(intent);
                        } else if (type == APIInAppNotificationType.GENERIC_WEB_VIEW) {
                            handleNotificationClick(view.getContext());
                        }
                        if (tapListener != null)
                            tapListener.onTap();
                    }
                }
            });
        } else if (type == APIInAppNotificationType.FAVORITE) {
            View favoriteImage = view.findViewById(R.id.icon_favorite);
            favoriteImage.setVisibility(View.VISIBLE);
        }

        View closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close listener runs before the slide-up starts; the rest of this handler
                // follows the same steps as dismiss(true).
                if (tapListener != null)
                    tapListener.onClose();

                dismissedByUser = true;
                cancelAutoClose();

                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Animation slideUpAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_top);
                            slideUpAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Handler handler = null;
                                    try {
                                        // Hiding the view once the animation ends stops it from
                                        // reappearing at its resting position during the short
                                        // wait before removal.
                                        notificationView.setVisibility(View.GONE);
                                        handler = new Handler();
                                        // Removal waits 100 ms and is posted back to the UI
                                        // thread, so it happens after this animation callback has
                                        // returned; removed turns true only then.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            if (contentContainer != null && notificationView != null) {
                                                                contentContainer.removeView(notificationView);
                                                            }
                                                            removed = true;
                                                        } catch (Exception ex) {
                                                        }
                                                    }
                                                });
                                            }
                                        }, 100);
                                    } catch (Exception ex) {
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            notificationView.startAnimation(slideUpAnim);
                        }
                    });
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Skips removal once the activity is destroyed; dismiss(false) posts this method through
     * runOnUiThread.
     */
    private void removeNotificationView() {
        // this can only be called on UI thread
        if (this.activity != null && !this.activity.isDestroyed()) {
            contentContainer.removeView(notificationView);
        }
    }

    private void scheduleAutoClose() {
        // new Handler() binds to the calling thread's looper, so show must run on a looper thread,
        // normally the UI thread, and the callback fires there.
        autoCloseHandler = new Handler();
        autoCloseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Auto-close the notification after 5 seconds
                dismiss(true);

                if (autoCloseListener != null)
                    autoCloseListener.onAutoClose();
            }
        }, 5000);
    }

    /**
     * With animate true, the banner slides up, is hidden and is detached about 100 ms after the
     * animation ends. With animate false, detaching is posted to the UI thread and removed is set
     * at once. Exceptions are swallowed, so a failure leaves the banner attached and removed
     * false.
     */
    public void dismiss(boolean animate) {
        try {
            if (animate) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Animation slideUpAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_top);
                        slideUpAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Handler handler = null;
                                try {
                                    notificationView.setVisibility(View.GONE);
                                    handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (contentContainer != null && notificationView != null) {
                                                            contentContainer.removeView(notificationView);
                                                        }
                                                        removed = true;
                                                    } catch (Exception ex) {
                                                    }
                                                }
                                            });
                                        }
                                    }, 100);
                                } catch (Exception ex) {
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        notificationView.startAnimation(slideUpAnim);
                    }
                });
            } else {
                if (contentContainer != null && notificationView != null) {
                    this.activity.runOnUiThread(this::removeNotificationView);
                }
                removed = true;
            }
        } catch (Exception ex) {
        }
    }

    public void setAutoCloseListener(CustomInAppNotificationViewAutoCloseListener listener) {
        this.autoCloseListener = listener;
    }

    public void setTapListener(CustomInAppNotificationViewTapListener listener){
        this.tapListener = listener;
    }

    /**
     * The banner goes in at index 1, after the container's first child, so it draws over the main
     * content. If the container has no children, nothing is attached, but auto-close is still
     * scheduled.
     */
    public void show(boolean animate) {
        if (animate) {
            // Start the slide_down animation
            Animation slideDownAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_down);

            if (contentContainer.getChildCount() > 0) {
                contentContainer.addView(notificationView, 1);
            }

            // The animation is started even if the view was not attached, in which case nothing is
            // shown.
            notificationView.startAnimation(slideDownAnim);
        } else {
            if (contentContainer.getChildCount() > 0) {
                contentContainer.addView(notificationView, 1);
            }
        }

        // Schedule the notification to auto-close after 5 seconds
        scheduleAutoClose();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable on this handler, which here is
     * only the auto-close callback; before show it does nothing.
     */
    public void cancelAutoClose() {
        if (autoCloseHandler != null)
            autoCloseHandler.removeCallbacksAndMessages(null);
    }

    public interface CustomInAppNotificationViewAutoCloseListener {
        void onAutoClose();
    }

    /**
     * onClose fires from the close button before the slide-up starts; onTap fires after a body tap
     * has started navigation, and only for the clickable types.
     */
    public interface CustomInAppNotificationViewTapListener {
        void onClose();
        void onTap();
    }
}
