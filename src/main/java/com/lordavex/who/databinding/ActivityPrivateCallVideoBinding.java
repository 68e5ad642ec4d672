/*
 * Holds typed references to the views of the activity_private_call_video layout, so callers reach
 * each view through a field instead of looking it up by id. Every public field is final and set
 * exactly once by the constructor, which receives the views positionally and first hands the root,
 * component and local field count to ViewDataBinding. Instances come only from the static bind and
 * inflate factories, which pass the layout id to ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal and cast the returned binding to this type. The overloads
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent(), so all six
 * factories end in one of those two library calls.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garreza.lib_face_unity.view.FaceUnityView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.BigGiftView;
import com.lordavex.who.customviews.ChatEditText;
import com.lordavex.who.customviews.InCallNotificationView;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.utilities.TextViewWithImages;

/**
 * The class is abstract, so a concrete instance is never built here: the factories below rely on
 * the data binding library to map R.layout.activity_private_call_video to an implementation and
 * return it as a ViewDataBinding, which is then cast to this type.
 */
public abstract class ActivityPrivateCallVideoBinding extends ViewDataBinding {
    @NonNull
    public final WhoTextView ageTextview;
    @NonNull
    public final AppCompatImageView appCompatImageView;
    /**
     * Declared as MediaPlayerView rather than a framework view, so callers get that class's own
     * API directly without a cast.
     */
    @NonNull
    public final MediaPlayerView backgroundVideoPlayerView;
    /**
     * A ConstraintLayout Barrier places no pixels of its own; it positions other views from the
     * edges of the views it references, so hiding or resizing those views moves whatever is
     * constrained to it.
     */
    @NonNull
    public final Barrier barrierIncomingCallCountryAndLike;
    @NonNull
    public final BigGiftView bigGiftView;
    @NonNull
    public final WhoButton buttonAcceptCall;
    @NonNull
    public final WhoButton buttonBlurInfoMessage;
    @NonNull
    public final WhoButton buttonCloseVideo;
    @NonNull
    public final WhoButton buttonDeclineCall;
    @NonNull
    public final AppCompatImageButton buttonGift;
    @NonNull
    public final AppCompatImageButton buttonHamburgerMenu;
    @NonNull
    public final AppCompatImageButton buttonOpenChat;
    /**
     * Declared as a plain ImageButton, unlike the AppCompatImageButton siblings around it, so only
     * the framework ImageButton API is available through this field.
     */
    @NonNull
    public final ImageButton buttonSend;
    @NonNull
    public final AppCompatImageButton buttonUserFavorite;
    /**
     * Typed as TextViewWithImages instead of WhoTextView, which sets it apart from the other text
     * fields in this class.
     */
    @NonNull
    public final TextViewWithImages callCostTextview;
    @NonNull
    public final WhoTextView callDurationRoundedInfoTextview;
    @NonNull
    public final AppCompatImageView callVipStateBadgeImage;
    @NonNull
    public final CircularProfilePicture circularProfilePicture;
    @NonNull
    public final AppCompatImageView coinGainedImage;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayoutCallSpecific;
    @NonNull
    public final ConstraintLayout constraintLayoutCallingUserInfo;
    @NonNull
    public final ConstraintLayout constraintLayoutLocalIconContainer;
    @NonNull
    public final ConstraintLayout constraintLayoutNameInfo;
    @NonNull
    public final ConstraintLayout constraintLayoutParent;
    @NonNull
    public final ConstraintLayout constraintlayoutSendMessage;
    @NonNull
    public final AppCompatImageView draggableGiftButton;
    @NonNull
    public final WhoTextView earningsTextView;
    @NonNull
    public final ChatEditText edittextMessage;
    /**
     * Held as FaceUnityView from the face unity library, the only view here that comes from that
     * library.
     */
    @NonNull
    public final FaceUnityView faceUnityView;
    @NonNull
    public final FrameLayout framelayoutMessage;
    /**
     * Guidelines are ConstraintLayout helpers that take up no space; views are anchored to them,
     * so moving one shifts every view constrained to it.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline7;
    @NonNull
    public final Guideline guideline8;
    @NonNull
    public final AppCompatImageView imageViewCameraIcon;
    @NonNull
    public final AppCompatImageView imageViewGiftSent;
    @NonNull
    public final AppCompatImageView imageViewIcCallEarnings;
    @NonNull
    public final AppCompatImageView imageViewIcPrivateCallFavorite;
    @NonNull
    public final AppCompatImageView imageViewLocalCameraOff;
    @NonNull
    public final AppCompatImageView imageViewLocalMicrophoneOff;
    @NonNull
    public final AppCompatImageView imageViewLocalProfilePicture;
    @NonNull
    public final AppCompatImageView imageviewBlur;
    @NonNull
    public final AppCompatImageView imageviewBlurLocal;
    @NonNull
    public final AppCompatImageView imageviewCallTitle;
    @NonNull
    public final AppCompatImageView imageviewCallerCountry;
    @NonNull
    public final AppCompatImageView imageviewMuted;
    /**
     * Declared as ImageView, not AppCompatImageView like most image fields here, so
     * AppCompat-specific methods are not reachable through this field.
     */
    @NonNull
    public final ImageView imageviewPopularUserCountry;
    @NonNull
    public final AppCompatImageView imageviewProfile;
    @NonNull
    public final AppCompatImageView imageviewRemoteCameraOff;
    @NonNull
    public final AppCompatImageView imageviewRemoteMicOff;
    @NonNull
    public final AppCompatImageView imageviewReport;
    @NonNull
    public final AppCompatImageView imageviewSafeMode;
    /**
     * Despite the imageview prefix in its name, the declared type is ImageButton.
     */
    @NonNull
    public final ImageButton imageviewTranslation;
    @NonNull
    public final AppCompatImageView imageviewVipUserCountry;
    @NonNull
    public final InCallNotificationView inCallNotification;
    @NonNull
    public final LinearLayout linearlayoutBlurInfoMessage;
    @NonNull
    public final LinearLayout linearlayoutBottomCountryProfile;
    @NonNull
    public final LinearLayout linearlayoutCallButtons;
    /**
     * The declared type is ConstraintLayout even though the name begins with linearlayout, so code
     * that uses this field gets ConstraintLayout methods and layout params, not LinearLayout ones.
     */
    @NonNull
    public final ConstraintLayout linearlayoutCoinGainsPerMinute;
    @NonNull
    public final LinearLayout linearlayoutCountryProfile;
    @NonNull
    public final LinearLayout linearlayoutGiftSent;
    @NonNull
    public final LinearLayout linearlayoutPopularUserGainsPerMinute;
    @NonNull
    public final LinearLayout linearlayoutSafeMode;
    @NonNull
    public final CardView localProfilePictureContainer;
    @NonNull
    public final CardView localVideoViewContainer;
    @NonNull
    public final FrameLayout localVideoViewContainerInner;
    @NonNull
    public final FrameLayout localVideoViewContainerOuter;
    /**
     * One of three LottieAnimationView fields; each is its own view and animates on its own.
     */
    @NonNull
    public final LottieAnimationView lottieSpeaking;
    @NonNull
    public final LottieAnimationView lottieSpeakingLocal;
    @NonNull
    public final LottieAnimationView lottieSpeakingRemote;
    @NonNull
    public final ConstraintLayout profileLayout;
    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set on it, in code or
     * in the layout.
     */
    @NonNull
    public final RecyclerView recycleviewMessage;
    @NonNull
    public final RelativeLayout relativelayoutCoinAmount;
    @NonNull
    public final FrameLayout remoteVideoViewContainer;
    @NonNull
    public final FrameLayout remoteVideoViewContainerOuter;
    /**
     * Only a LinearLayout taken from the layout; getRoot() instead returns the _root view given to
     * the super constructor, and nothing in this class ties the two together.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final WhoTextView textViewCallEarnings;
    @NonNull
    public final WhoTextView textViewCoinAmount;
    @NonNull
    public final WhoTextView textViewCoinSpending;
    @NonNull
    public final WhoTextView textViewGiftSent;
    @NonNull
    public final WhoTextView textViewPopularUser;
    @NonNull
    public final WhoTextView textViewSafetyStatusPrivate;
    @NonNull
    public final WhoTextView textViewSafetyStatusSafe;
    @NonNull
    public final WhoTextView textviewBlurInfoMessage;
    @NonNull
    public final WhoTextView textviewCallTitle;
    @NonNull
    public final WhoTextView textviewCallerCountryName;
    @NonNull
    public final WhoTextView textviewCameraMicOffInfo;
    @NonNull
    public final WhoTextView textviewCoinAmountGainSum;
    @NonNull
    public final WhoTextView textviewConnectionStatus;
    @NonNull
    public final WhoTextView textviewConversationTime;
    @NonNull
    public final WhoTextView textviewConversationTimeIsolatedRegion;
    @NonNull
    public final WhoTextView textviewGainPerMinute;
    @NonNull
    public final WhoTextView textviewMuted;
    @NonNull
    public final WhoTextView textviewNameAge;
    @NonNull
    public final WhoTextView textviewPopularUserCountry;
    @NonNull
    public final WhoTextView textviewPopularUserLikeCount;
    @NonNull
    public final WhoTextView textviewPopularUserLikeCountSmall;
    @NonNull
    public final WhoTextView textviewRemoteCameraOff;
    @NonNull
    public final WhoTextView textviewRemoteMicOff;
    @NonNull
    public final WhoTextView textviewUsername;
    @NonNull
    public final WhoTextView textviewVipUserCountry;
    @NonNull
    public final WhoTextView twCallingCost;
    @NonNull
    public final AppCompatImageView verifiedImageview;
    @NonNull
    public final View viewBlackOverlay;
    @NonNull
    public final AppCompatImageView vipStateBadgeImage;
    /**
     * A nested binding object rather than a View, so the views inside that included layout are
     * reached as fields of LayoutLivestreamVipUserEnterBinding, and its own root through its
     * getRoot().
     */
    @NonNull
    public final LayoutLivestreamVipUserEnterBinding vipUserEnterContainer;

    /**
     * Parameters are matched by position to the fields in declaration order; many share a type,
     * such as the long run of WhoTextView and AppCompatImageView parameters, so swapping two of
     * them still compiles but binds the wrong view to a field.
     */
    protected ActivityPrivateCallVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WhoTextView ageTextview, AppCompatImageView appCompatImageView, MediaPlayerView backgroundVideoPlayerView
            , Barrier barrierIncomingCallCountryAndLike, BigGiftView bigGiftView, WhoButton buttonAcceptCall
            , WhoButton buttonBlurInfoMessage, WhoButton buttonCloseVideo, WhoButton buttonDeclineCall
            , AppCompatImageButton buttonGift, AppCompatImageButton buttonHamburgerMenu
            , AppCompatImageButton buttonOpenChat, ImageButton buttonSend, AppCompatImageButton buttonUserFavorite
            , TextViewWithImages callCostTextview, WhoTextView callDurationRoundedInfoTextview
            , AppCompatImageView callVipStateBadgeImage, CircularProfilePicture circularProfilePicture
            , AppCompatImageView coinGainedImage, ConstraintLayout constraintLayout
            , ConstraintLayout constraintLayoutCallSpecific, ConstraintLayout constraintLayoutCallingUserInfo
            , ConstraintLayout constraintLayoutLocalIconContainer, ConstraintLayout constraintLayoutNameInfo
            , ConstraintLayout constraintLayoutParent, ConstraintLayout constraintlayoutSendMessage
            , AppCompatImageView draggableGiftButton, WhoTextView earningsTextView
            , ChatEditText edittextMessage, FaceUnityView faceUnityView, FrameLayout framelayoutMessage
            , Guideline guideline1, Guideline guideline3, Guideline guideline7, Guideline guideline8
            , AppCompatImageView imageViewCameraIcon, AppCompatImageView imageViewGiftSent
            , AppCompatImageView imageViewIcCallEarnings, AppCompatImageView imageViewIcPrivateCallFavorite
            , AppCompatImageView imageViewLocalCameraOff, AppCompatImageView imageViewLocalMicrophoneOff
            , AppCompatImageView imageViewLocalProfilePicture, AppCompatImageView imageviewBlur
            , AppCompatImageView imageviewBlurLocal, AppCompatImageView imageviewCallTitle
            , AppCompatImageView imageviewCallerCountry, AppCompatImageView imageviewMuted
            , ImageView imageviewPopularUserCountry, AppCompatImageView imageviewProfile
            , AppCompatImageView imageviewRemoteCameraOff, AppCompatImageView imageviewRemoteMicOff
            , AppCompatImageView imageviewReport, AppCompatImageView imageviewSafeMode
            , ImageButton imageviewTranslation, AppCompatImageView imageviewVipUserCountry
            , InCallNotificationView inCallNotification, LinearLayout linearlayoutBlurInfoMessage
            , LinearLayout linearlayoutBottomCountryProfile, LinearLayout linearlayoutCallButtons
            , ConstraintLayout linearlayoutCoinGainsPerMinute, LinearLayout linearlayoutCountryProfile
            , LinearLayout linearlayoutGiftSent, LinearLayout linearlayoutPopularUserGainsPerMinute
            , LinearLayout linearlayoutSafeMode, CardView localProfilePictureContainer
            , CardView localVideoViewContainer, FrameLayout localVideoViewContainerInner
            , FrameLayout localVideoViewContainerOuter, LottieAnimationView lottieSpeaking
            , LottieAnimationView lottieSpeakingLocal, LottieAnimationView lottieSpeakingRemote
            , ConstraintLayout profileLayout, RecyclerView recycleviewMessage
            , RelativeLayout relativelayoutCoinAmount, FrameLayout remoteVideoViewContainer
            , FrameLayout remoteVideoViewContainerOuter, LinearLayout rootView
            , WhoTextView textViewCallEarnings, WhoTextView textViewCoinAmount
            , WhoTextView textViewCoinSpending, WhoTextView textViewGiftSent
            , WhoTextView textViewPopularUser, WhoTextView textViewSafetyStatusPrivate
            , WhoTextView textViewSafetyStatusSafe, WhoTextView textviewBlurInfoMessage
            , WhoTextView textviewCallTitle, WhoTextView textviewCallerCountryName
            , WhoTextView textviewCameraMicOffInfo, WhoTextView textviewCoinAmountGainSum
            , WhoTextView textviewConnectionStatus, WhoTextView textviewConversationTime
            , WhoTextView textviewConversationTimeIsolatedRegion
            , WhoTextView textviewGainPerMinute, WhoTextView textviewMuted, WhoTextView textviewNameAge
            , WhoTextView textviewPopularUserCountry, WhoTextView textviewPopularUserLikeCount
            , WhoTextView textviewPopularUserLikeCountSmall
            , WhoTextView textviewRemoteCameraOff, WhoTextView textviewRemoteMicOff
            , WhoTextView textviewUsername, WhoTextView textviewVipUserCountry, WhoTextView twCallingCost
            , AppCompatImageView verifiedImageview, View viewBlackOverlay
            , AppCompatImageView vipStateBadgeImage, LayoutLivestreamVipUserEnterBinding vipUserEnterContainer
            ) {
        // Java requires the super call first; ViewDataBinding stores the binding component and
        // root view here, and _localFieldCount tells the base class how many observable local
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain one-to-one assignments; since every field is final, these are the only writes, and
        // their order among themselves has no effect.
        this.ageTextview = ageTextview;
        this.appCompatImageView = appCompatImageView;
        this.backgroundVideoPlayerView = backgroundVideoPlayerView;
        this.barrierIncomingCallCountryAndLike = barrierIncomingCallCountryAndLike;
        this.bigGiftView = bigGiftView;
        this.buttonAcceptCall = buttonAcceptCall;
        this.buttonBlurInfoMessage = buttonBlurInfoMessage;
        this.buttonCloseVideo = buttonCloseVideo;
        this.buttonDeclineCall = buttonDeclineCall;
        this.buttonGift = buttonGift;
        this.buttonHamburgerMenu = buttonHamburgerMenu;
        this.buttonOpenChat = buttonOpenChat;
        this.buttonSend = buttonSend;
        this.buttonUserFavorite = buttonUserFavorite;
        this.callCostTextview = callCostTextview;
        this.callDurationRoundedInfoTextview = callDurationRoundedInfoTextview;
        this.callVipStateBadgeImage = callVipStateBadgeImage;
        this.circularProfilePicture = circularProfilePicture;
        this.coinGainedImage = coinGainedImage;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutCallSpecific = constraintLayoutCallSpecific;
        this.constraintLayoutCallingUserInfo = constraintLayoutCallingUserInfo;
        this.constraintLayoutLocalIconContainer = constraintLayoutLocalIconContainer;
        this.constraintLayoutNameInfo = constraintLayoutNameInfo;
        this.constraintLayoutParent = constraintLayoutParent;
        this.constraintlayoutSendMessage = constraintlayoutSendMessage;
        this.draggableGiftButton = draggableGiftButton;
        this.earningsTextView = earningsTextView;
        this.edittextMessage = edittextMessage;
        this.faceUnityView = faceUnityView;
        this.framelayoutMessage = framelayoutMessage;
        this.guideline1 = guideline1;
        this.guideline3 = guideline3;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.imageViewCameraIcon = imageViewCameraIcon;
        this.imageViewGiftSent = imageViewGiftSent;
        this.imageViewIcCallEarnings = imageViewIcCallEarnings;
        this.imageViewIcPrivateCallFavorite = imageViewIcPrivateCallFavorite;
        this.imageViewLocalCameraOff = imageViewLocalCameraOff;
        this.imageViewLocalMicrophoneOff = imageViewLocalMicrophoneOff;
        this.imageViewLocalProfilePicture = imageViewLocalProfilePicture;
        this.imageviewBlur = imageviewBlur;
        this.imageviewBlurLocal = imageviewBlurLocal;
        this.imageviewCallTitle = imageviewCallTitle;
        this.imageviewCallerCountry = imageviewCallerCountry;
        this.imageviewMuted = imageviewMuted;
        this.imageviewPopularUserCountry = imageviewPopularUserCountry;
        this.imageviewProfile = imageviewProfile;
        this.imageviewRemoteCameraOff = imageviewRemoteCameraOff;
        this.imageviewRemoteMicOff = imageviewRemoteMicOff;
        this.imageviewReport = imageviewReport;
        this.imageviewSafeMode = imageviewSafeMode;
        this.imageviewTranslation = imageviewTranslation;
        this.imageviewVipUserCountry = imageviewVipUserCountry;
        this.inCallNotification = inCallNotification;
        this.linearlayoutBlurInfoMessage = linearlayoutBlurInfoMessage;
        this.linearlayoutBottomCountryProfile = linearlayoutBottomCountryProfile;
        this.linearlayoutCallButtons = linearlayoutCallButtons;
        this.linearlayoutCoinGainsPerMinute = linearlayoutCoinGainsPerMinute;
        this.linearlayoutCountryProfile = linearlayoutCountryProfile;
        this.linearlayoutGiftSent = linearlayoutGiftSent;
        this.linearlayoutPopularUserGainsPerMinute = linearlayoutPopularUserGainsPerMinute;
        this.linearlayoutSafeMode = linearlayoutSafeMode;
        this.localProfilePictureContainer = localProfilePictureContainer;
        this.localVideoViewContainer = localVideoViewContainer;
        this.localVideoViewContainerInner = localVideoViewContainerInner;
        this.localVideoViewContainerOuter = localVideoViewContainerOuter;
        this.lottieSpeaking = lottieSpeaking;
        this.lottieSpeakingLocal = lottieSpeakingLocal;
        this.lottieSpeakingRemote = lottieSpeakingRemote;
        this.profileLayout = profileLayout;
        this.recycleviewMessage = recycleviewMessage;
        this.relativelayoutCoinAmount = relativelayoutCoinAmount;
        this.remoteVideoViewContainer = remoteVideoViewContainer;
        this.remoteVideoViewContainerOuter = remoteVideoViewContainerOuter;
        // Stores the LinearLayout argument under the name rootView, independent of the _root value
        // already handed to super.
        this.rootView = rootView;
        this.textViewCallEarnings = textViewCallEarnings;
        this.textViewCoinAmount = textViewCoinAmount;
        this.textViewCoinSpending = textViewCoinSpending;
        this.textViewGiftSent = textViewGiftSent;
        this.textViewPopularUser = textViewPopularUser;
        this.textViewSafetyStatusPrivate = textViewSafetyStatusPrivate;
        this.textViewSafetyStatusSafe = textViewSafetyStatusSafe;
        this.textviewBlurInfoMessage = textviewBlurInfoMessage;
        this.textviewCallTitle = textviewCallTitle;
        this.textviewCallerCountryName = textviewCallerCountryName;
        this.textviewCameraMicOffInfo = textviewCameraMicOffInfo;
        this.textviewCoinAmountGainSum = textviewCoinAmountGainSum;
        this.textviewConnectionStatus = textviewConnectionStatus;
        this.textviewConversationTime = textviewConversationTime;
        this.textviewConversationTimeIsolatedRegion = textviewConversationTimeIsolatedRegion;
        this.textviewGainPerMinute = textviewGainPerMinute;
        this.textviewMuted = textviewMuted;
        this.textviewNameAge = textviewNameAge;
        this.textviewPopularUserCountry = textviewPopularUserCountry;
        this.textviewPopularUserLikeCount = textviewPopularUserLikeCount;
        this.textviewPopularUserLikeCountSmall = textviewPopularUserLikeCountSmall;
        this.textviewRemoteCameraOff = textviewRemoteCameraOff;
        this.textviewRemoteMicOff = textviewRemoteMicOff;
        this.textviewUsername = textviewUsername;
        this.textviewVipUserCountry = textviewVipUserCountry;
        this.twCallingCost = twCallingCost;
        this.verifiedImageview = verifiedImageview;
        this.viewBlackOverlay = viewBlackOverlay;
        this.vipStateBadgeImage = vipStateBadgeImage;
        // Last assignment; once the constructor returns, every field holds whatever reference the
        // caller passed for it.
        this.vipUserEnterContainer = vipUserEnterContainer;
    }

    /**
     * Binds to an already inflated view by forwarding to the two-argument bind with the default
     * component; the view is expected to come from the activity_private_call_video layout, because
     * the cast in that method assumes a binding of this type.
     */
    public static ActivityPrivateCallVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose a parent: with a non-null root and attachToRoot true, LayoutInflater
     * adds the inflated view to root; with attachToRoot false, root only supplies layout params
     * for the inflated view; with a null root the top view gets no params from a parent.
     */
    @NonNull
    public static ActivityPrivateCallVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards all three arguments unchanged and adds the default component, so this overload
        // behaves exactly like the four-argument one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivateCallVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves a binding for the given view and layout id and returns it
        // as ViewDataBinding; the downcast only succeeds when that binding is an
        // ActivityPrivateCallVideoBinding.
        return (ActivityPrivateCallVideoBinding) ViewDataBinding.bind(component, view,
                R.layout.activity_private_call_video);
    }

    /**
     * Deprecated overload that does the actual inflation for the three-argument inflate; root,
     * attachToRoot and component are all passed on as received.
     */
    @Deprecated
    @NonNull
    public static ActivityPrivateCallVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_private_call_video under the given parent and
        // builds the binding, so the view tree and its fields come from a single call.
        return (ActivityPrivateCallVideoBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_private_call_video, root, attachToRoot, component);
    }

    /**
     * Shortest entry point: no parent and no component argument, resolved through the two-argument
     * inflate that follows.
     */
    @NonNull
    public static ActivityPrivateCallVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is looked up on every call rather than cached here, so a later
        // change to DataBindingUtil's default reaches bindings created after it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload used by inflate(inflater); it fixes the parent to null and attachToRoot
     * to false.
     */
    @Deprecated
    @NonNull
    public static ActivityPrivateCallVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated tree is detached and its top
        // view gets no layout params from a parent, so the caller must add getRoot() to a
        // container itself, for example as an activity's content view.
        return (ActivityPrivateCallVideoBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_private_call_video, null, false, component);
    }
}
