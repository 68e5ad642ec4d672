/*
 * Gives typed access to the views of the activity_videochat layout through public final fields, so
 * screen code can reach widgets without looking them up by id. An instance comes from one of the
 * static inflate overloads, which inflate R.layout.activity_videochat through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view tree already inflated from
 * that layout. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(), and every overload that takes a component is marked
 * deprecated. The class is abstract and declares no binding variables, so callers receive a
 * subclass instance and this type only stores the references its constructor is given. Three
 * fields hold nested bindings for included layouts rather than plain views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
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
 * Suppresses unchecked-conversion warnings for the whole class body, not just one member.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityVideochatBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout, not a View: reach its widgets through its own fields,
   * and use its getRoot() to show, hide or measure the included block. Like every field in this
   * class it is final and assigned once in the constructor, so the reference cannot change for the
   * life of the binding.
   */
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  /**
   * Named after its type only, so the name says nothing about which image it holds; look at the
   * layout resource before changing its image or visibility.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final BigGiftView bigGiftView;

  /**
   * A separate view from buttonSkip and buttonSkipVideo, all three AppCompatImageButton; a
   * listener or visibility change on one of them does not reach the others.
   */
  @NonNull
  public final AppCompatImageButton blurredSkipButton;

  @NonNull
  public final AppCompatImageView bottomViewVipStateBadgeImage;

  @NonNull
  public final WhoButton buttonBlurInfoMessage;

  /**
   * Distinct from buttonExitVideo although both have the same type, so swapping them at a call
   * site compiles and silently wires the wrong button.
   */
  @NonNull
  public final AppCompatImageButton buttonExit;

  @NonNull
  public final AppCompatImageButton buttonExitVideo;

  @NonNull
  public final AppCompatImageButton buttonGift;

  @NonNull
  public final AppCompatImageButton buttonHamburgerMenu;

  @NonNull
  public final AppCompatImageButton buttonOpenChat;

  @NonNull
  public final AppCompatImageButton buttonReport;

  /**
   * Declared as a plain ImageButton rather than AppCompatImageButton, unlike most image buttons
   * here, so only ImageButton methods are reachable without a cast.
   */
  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final AppCompatImageButton buttonSkip;

  @NonNull
  public final AppCompatImageButton buttonSkipVideo;

  /**
   * Differs from buttonSkipVideo both in type (a WhoButton) and in the lower-case v of its name;
   * the two are separate views, so renaming or retyping one does not affect the other.
   */
  @NonNull
  public final WhoButton buttonSkipvideoTime;

  @NonNull
  public final AppCompatImageButton buttonUserFavorite;

  /**
   * Local and remote pictures share the CircularProfilePicture type, so passing one where the
   * other is meant compiles without complaint and shows the wrong user's image.
   */
  @NonNull
  public final CircularProfilePicture circularProfilePictureLocal;

  @NonNull
  public final CircularProfilePicture circularProfilePictureRemote;

  @NonNull
  public final ImageView coinGainedImage;

  /**
   * Named only after its type; several other fields are also ConstraintLayout, so the name alone
   * does not identify which block it is.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutCallingUserInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutLocalIconContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutSendMessage;

  @NonNull
  public final ConstraintLayout constraintlayoutVideoChatInfo;

  @NonNull
  public final LinearLayout dimLayout;

  @NonNull
  public final WhoTextView earningsTextView;

  @NonNull
  public final ChatEditText edittextMessage;

  /**
   * View type from the face_unity library module; this binding only holds the reference and
   * performs no setup or release on it.
   */
  @NonNull
  public final FaceUnityView faceUnityView;

  @NonNull
  public final FrameLayout frameLayoutBlurredProfile;

  @NonNull
  public final FrameLayout framelayoutCountdownVideo;

  @NonNull
  public final FrameLayout framelayoutMessage;

  /**
   * Guideline views can be moved at run time with setGuidelinePercent, setGuidelineBegin or
   * setGuidelineEnd, which shifts every view constrained to them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  /**
   * Field names mix imageView and imageview prefixes (compare imageviewBlur and
   * imageViewBlurredProfile), so both spellings exist side by side and must be typed exactly.
   */
  @NonNull
  public final AppCompatImageView imageViewBlurredProfile;

  @NonNull
  public final ImageView imageViewGiftSent;

  /**
   * Local camera-off uses the imageView prefix while the remote counterpart is
   * imageviewRemoteCameraOff; mind the casing when looking for the pair.
   */
  @NonNull
  public final AppCompatImageView imageViewLocalCameraOff;

  @NonNull
  public final AppCompatImageView imageViewLocalMicrophoneOff;

  @NonNull
  public final AppCompatImageView imageViewPrivatePopupCoin;

  /**
   * imageviewBlur, imageviewBlurLocal and imageViewBlurredProfile are three distinct images;
   * changing one leaves the others as they were.
   */
  @NonNull
  public final ImageView imageviewBlur;

  @NonNull
  public final ImageView imageviewBlurLocal;

  @NonNull
  public final ImageView imageviewCamera;

  @NonNull
  public final ImageView imageviewCountryFlag;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final ImageView imageviewMuted;

  @NonNull
  public final ImageView imageviewPopularUserCountry;

  @NonNull
  public final AppCompatImageView imageviewRemoteCameraOff;

  @NonNull
  public final AppCompatImageView imageviewRemoteMicOff;

  @NonNull
  public final ImageView imageviewReport;

  @NonNull
  public final ImageView imageviewSafeMode;

  /**
   * Declared as an ImageButton despite the imageview prefix in its name, so it takes click
   * handling like the other buttons.
   */
  @NonNull
  public final ImageButton imageviewTranslation;

  @NonNull
  public final AppCompatImageView imageviewVipUserCountry;

  @NonNull
  public final InCallNotificationView inCallNotification;

  @NonNull
  public final ConstraintLayout layoutPrivatePopup;

  @NonNull
  public final LinearLayout linearlayoutBlurInfoMessage;

  @NonNull
  public final LinearLayout linearlayoutBottomCountryProfile;

  @NonNull
  public final LinearLayout linearlayoutCoinConversationRequest;

  /**
   * Declared as a ConstraintLayout despite its linearlayout prefix, so LinearLayout-only methods
   * such as setOrientation are not available on it.
   */
  @NonNull
  public final ConstraintLayout linearlayoutCoinGainsPerMinute;

  @NonNull
  public final LinearLayout linearlayoutCountry;

  @NonNull
  public final LinearLayout linearlayoutCountryProfile;

  @NonNull
  public final LinearLayout linearlayoutEducation;

  @NonNull
  public final LinearLayout linearlayoutGiftSent;

  @NonNull
  public final LinearLayout linearlayoutHometown;

  @NonNull
  public final LinearLayout linearlayoutLikeCountTop;

  @NonNull
  public final LinearLayout linearlayoutPopularLimitedConversation;

  @NonNull
  public final LinearLayout linearlayoutPopularUser;

  @NonNull
  public final LinearLayout linearlayoutPopularUserGainsPerMinute;

  @NonNull
  public final LinearLayout linearlayoutPopularUserText;

  @NonNull
  public final LinearLayout linearlayoutSafeMode;

  @NonNull
  public final LinearLayout linearlayoutVideoChatDesc;

  @NonNull
  public final LinearLayout linearlayoutWorkinfo;

  /**
   * One of three local video containers of different types (this CardView plus the Inner and Outer
   * FrameLayouts); each is a separate field, so attaching a renderer to the wrong one compiles.
   */
  @NonNull
  public final CardView localVideoViewContainer;

  @NonNull
  public final FrameLayout localVideoViewContainerInner;

  @NonNull
  public final FrameLayout localVideoViewContainerOuter;

  /**
   * Four separate Lottie views are exposed (this one, lottieSpeaking, lottieSpeakingLocal,
   * lottieSpeakingRemote); starting or stopping an animation on one leaves the rest unchanged.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationview;

  @NonNull
  public final LottieAnimationView lottieSpeaking;

  @NonNull
  public final LottieAnimationView lottieSpeakingLocal;

  @NonNull
  public final LottieAnimationView lottieSpeakingRemote;

  @NonNull
  public final FrameLayout pnlFlash;

  @NonNull
  public final LottieAnimationView privatePopupAnim;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final ProgressBar progressbarCoinRequest;

  /**
   * Like any RecyclerView it shows no rows until a LayoutManager and an adapter are set on it, and
   * this binding sets neither.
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
   * Nested binding for an included layout; its inner views are reached through this object's
   * fields, and its own getRoot() is the view to show or hide.
   */
  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  /**
   * A view from the layout whose id maps to rootView, stored separately from the _root handed to
   * super, so code should not assume it is the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WhoTextView textViewCoinAmount;

  @NonNull
  public final WhoTextView textViewGiftSent;

  @NonNull
  public final WhoTextView textViewPrivatePopupCost;

  @NonNull
  public final WhoTextView textViewPrivatePopupInfo;

  @NonNull
  public final WhoTextView textViewSafetyStatusPrivate;

  @NonNull
  public final WhoTextView textViewSafetyStatusSafe;

  @NonNull
  public final WhoTextView textviewBio;

  @NonNull
  public final WhoTextView textviewBlurInfoMessage;

  @NonNull
  public final WhoTextView textviewCameraMicOffInfo;

  @NonNull
  public final WhoTextView textviewCoinAmountGainSum;

  @NonNull
  public final WhoTextView textviewCoinConversationRequestDesc;

  @NonNull
  public final WhoTextView textviewCoinConversationRequestTitle;

  @NonNull
  public final WhoTextView textviewCoinConversationText;

  /**
   * Typed as TextViewWithImages rather than WhoTextView like its neighbours, so code that treats
   * the text views uniformly must handle this one apart.
   */
  @NonNull
  public final TextViewWithImages textviewCoinRequestSent;

  @NonNull
  public final WhoTextView textviewCoinRequestSentDesc;

  @NonNull
  public final WhoTextView textviewConnectionStatus;

  @NonNull
  public final WhoTextView textviewConversationTime;

  /**
   * Separate from textviewConversationTime; updating one timer text does not update the other.
   */
  @NonNull
  public final WhoTextView textviewConversationTimeIsolatedRegion;

  @NonNull
  public final WhoTextView textviewCountryName;

  @NonNull
  public final WhoTextView textviewEducation;

  @NonNull
  public final WhoTextView textviewHometown;

  @NonNull
  public final WhoTextView textviewMuted;

  @NonNull
  public final WhoTextView textviewName;

  @NonNull
  public final WhoTextView textviewNameAge;

  @NonNull
  public final WhoTextView textviewPopularLimitedConversationHiddenTime;

  @NonNull
  public final WhoTextView textviewPopularLimitedConversationRemainingTime;

  @NonNull
  public final WhoTextView textviewPopularLimitedConversationText;

  @NonNull
  public final WhoTextView textviewPopularUserCountry;

  @NonNull
  public final WhoTextView textviewPopularUserLikeCountSmall;

  @NonNull
  public final WhoTextView textviewRemoteCameraOff;

  @NonNull
  public final WhoTextView textviewRemoteMicOff;

  @NonNull
  public final WhoTextView textviewRemoteVideoBlock;

  @NonNull
  public final WhoTextView textviewVideoChatDesc;

  @NonNull
  public final WhoTextView textviewVideoChatInfo;

  @NonNull
  public final WhoTextView textviewVideoLeftCounter;

  @NonNull
  public final WhoTextView textviewVideoSkip;

  @NonNull
  public final WhoTextView textviewVipUserCountry;

  @NonNull
  public final WhoTextView textviewWorkinfo;

  /**
   * Uses a txt prefix and upper-case ID, unlike the textview fields, so searching for textview
   * names will not find it.
   */
  @NonNull
  public final WhoTextView txtSharedID;

  @NonNull
  public final ConstraintLayout viewAudio;

  /**
   * viewFakeVideo and viewSoundVideo are both MediaPlayerView, so they are interchangeable to the
   * compiler and must be told apart by name.
   */
  @NonNull
  public final MediaPlayerView viewFakeVideo;

  @NonNull
  public final ConstraintLayout viewOrange;

  @NonNull
  public final ConstraintLayout viewPurple;

  @NonNull
  public final LinearLayout viewPurpleInfo;

  @NonNull
  public final LinearLayout viewRightbuttons;

  /**
   * A second right-side button column distinct from viewRightbuttons; the trailing 1 is part of
   * its name.
   */
  @NonNull
  public final LinearLayout viewRightbuttons1;

  @NonNull
  public final MediaPlayerView viewSoundVideo;

  @NonNull
  public final ConstraintLayout viewVideo;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * Third nested binding, for an included layout; treat it like agencyBadge and resellerBadge,
   * through its own fields and getRoot().
   */
  @NonNull
  public final LayoutLivestreamVipUserEnterBinding vipUserEnterContainer;

  /**
   * Receives each view already found in the inflated tree and only stores it; the parameter order
   * must match the argument order of whoever calls this constructor, and since many parameters
   * share a type, such as dozens of WhoTextView, a swapped pair still compiles but binds the wrong
   * view.
   */
  protected ActivityVideochatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAgencyBadgeBinding agencyBadge, AppCompatImageView appCompatImageView,
      BigGiftView bigGiftView, AppCompatImageButton blurredSkipButton,
      AppCompatImageView bottomViewVipStateBadgeImage, WhoButton buttonBlurInfoMessage,
      AppCompatImageButton buttonExit, AppCompatImageButton buttonExitVideo,
      AppCompatImageButton buttonGift, AppCompatImageButton buttonHamburgerMenu,
      AppCompatImageButton buttonOpenChat, AppCompatImageButton buttonReport, ImageButton buttonSend,
      AppCompatImageButton buttonSkip, AppCompatImageButton buttonSkipVideo,
      WhoButton buttonSkipvideoTime, AppCompatImageButton buttonUserFavorite,
      CircularProfilePicture circularProfilePictureLocal,
      CircularProfilePicture circularProfilePictureRemote, ImageView coinGainedImage,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayoutCallingUserInfo,
      ConstraintLayout constraintLayoutLocalIconContainer,
      ConstraintLayout constraintlayoutSendMessage, ConstraintLayout constraintlayoutVideoChatInfo,
      LinearLayout dimLayout, WhoTextView earningsTextView, ChatEditText edittextMessage,
      FaceUnityView faceUnityView, FrameLayout frameLayoutBlurredProfile,
      FrameLayout framelayoutCountdownVideo, FrameLayout framelayoutMessage, Guideline guideline1,
      Guideline guideline3, Guideline guideline7, Guideline guideline8,
      AppCompatImageView imageViewBlurredProfile, ImageView imageViewGiftSent,
      AppCompatImageView imageViewLocalCameraOff, AppCompatImageView imageViewLocalMicrophoneOff,
      AppCompatImageView imageViewPrivatePopupCoin, ImageView imageviewBlur,
      ImageView imageviewBlurLocal, ImageView imageviewCamera, ImageView imageviewCountryFlag,
      ImageView imageviewLogo, ImageView imageviewMuted, ImageView imageviewPopularUserCountry,
      AppCompatImageView imageviewRemoteCameraOff, AppCompatImageView imageviewRemoteMicOff,
      ImageView imageviewReport, ImageView imageviewSafeMode, ImageButton imageviewTranslation,
      AppCompatImageView imageviewVipUserCountry, InCallNotificationView inCallNotification,
      ConstraintLayout layoutPrivatePopup, LinearLayout linearlayoutBlurInfoMessage,
      LinearLayout linearlayoutBottomCountryProfile, LinearLayout linearlayoutCoinConversationRequest,
      ConstraintLayout linearlayoutCoinGainsPerMinute, LinearLayout linearlayoutCountry,
      LinearLayout linearlayoutCountryProfile, LinearLayout linearlayoutEducation,
      LinearLayout linearlayoutGiftSent, LinearLayout linearlayoutHometown,
      LinearLayout linearlayoutLikeCountTop, LinearLayout linearlayoutPopularLimitedConversation,
      LinearLayout linearlayoutPopularUser, LinearLayout linearlayoutPopularUserGainsPerMinute,
      LinearLayout linearlayoutPopularUserText, LinearLayout linearlayoutSafeMode,
      LinearLayout linearlayoutVideoChatDesc, LinearLayout linearlayoutWorkinfo,
      CardView localVideoViewContainer, FrameLayout localVideoViewContainerInner,
      FrameLayout localVideoViewContainerOuter, LottieAnimationView lottieAnimationview,
      LottieAnimationView lottieSpeaking, LottieAnimationView lottieSpeakingLocal,
      LottieAnimationView lottieSpeakingRemote, FrameLayout pnlFlash,
      LottieAnimationView privatePopupAnim, ConstraintLayout profileLayout,
      ProgressBar progressbarCoinRequest, RecyclerView recycleviewMessage,
      RelativeLayout relativelayoutCoinAmount, FrameLayout remoteVideoViewContainer,
      FrameLayout remoteVideoViewContainerOuter, LayoutResellerBadgeBinding resellerBadge,
      FrameLayout rootView, WhoTextView textViewCoinAmount, WhoTextView textViewGiftSent,
      WhoTextView textViewPrivatePopupCost, WhoTextView textViewPrivatePopupInfo,
      WhoTextView textViewSafetyStatusPrivate, WhoTextView textViewSafetyStatusSafe,
      WhoTextView textviewBio, WhoTextView textviewBlurInfoMessage,
      WhoTextView textviewCameraMicOffInfo, WhoTextView textviewCoinAmountGainSum,
      WhoTextView textviewCoinConversationRequestDesc, WhoTextView textviewCoinConversationRequestTitle,
      WhoTextView textviewCoinConversationText, TextViewWithImages textviewCoinRequestSent,
      WhoTextView textviewCoinRequestSentDesc, WhoTextView textviewConnectionStatus,
      WhoTextView textviewConversationTime, WhoTextView textviewConversationTimeIsolatedRegion,
      WhoTextView textviewCountryName, WhoTextView textviewEducation, WhoTextView textviewHometown,
      WhoTextView textviewMuted, WhoTextView textviewName, WhoTextView textviewNameAge,
      WhoTextView textviewPopularLimitedConversationHiddenTime,
      WhoTextView textviewPopularLimitedConversationRemainingTime,
      WhoTextView textviewPopularLimitedConversationText, WhoTextView textviewPopularUserCountry,
      WhoTextView textviewPopularUserLikeCountSmall, WhoTextView textviewRemoteCameraOff,
      WhoTextView textviewRemoteMicOff, WhoTextView textviewRemoteVideoBlock,
      WhoTextView textviewVideoChatDesc, WhoTextView textviewVideoChatInfo,
      WhoTextView textviewVideoLeftCounter, WhoTextView textviewVideoSkip,
      WhoTextView textviewVipUserCountry, WhoTextView textviewWorkinfo, WhoTextView txtSharedID,
      ConstraintLayout viewAudio, MediaPlayerView viewFakeVideo, ConstraintLayout viewOrange,
      ConstraintLayout viewPurple, LinearLayout viewPurpleInfo, LinearLayout viewRightbuttons,
      LinearLayout viewRightbuttons1, MediaPlayerView viewSoundVideo, ConstraintLayout viewVideo,
      AppCompatImageView vipStateBadgeImage, LayoutLivestreamVipUserEnterBinding vipUserEnterContainer) {
    // Must come first as Java requires; _localFieldCount tells the base class how many observable
    // local fields to track, and _root becomes the view returned by getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once before the constructor returns, so adding a
    // field means adding both a parameter and an assignment here.
    this.agencyBadge = agencyBadge;
    this.appCompatImageView = appCompatImageView;
    this.bigGiftView = bigGiftView;
    this.blurredSkipButton = blurredSkipButton;
    this.bottomViewVipStateBadgeImage = bottomViewVipStateBadgeImage;
    this.buttonBlurInfoMessage = buttonBlurInfoMessage;
    this.buttonExit = buttonExit;
    this.buttonExitVideo = buttonExitVideo;
    this.buttonGift = buttonGift;
    this.buttonHamburgerMenu = buttonHamburgerMenu;
    this.buttonOpenChat = buttonOpenChat;
    this.buttonReport = buttonReport;
    this.buttonSend = buttonSend;
    this.buttonSkip = buttonSkip;
    this.buttonSkipVideo = buttonSkipVideo;
    this.buttonSkipvideoTime = buttonSkipvideoTime;
    this.buttonUserFavorite = buttonUserFavorite;
    this.circularProfilePictureLocal = circularProfilePictureLocal;
    this.circularProfilePictureRemote = circularProfilePictureRemote;
    this.coinGainedImage = coinGainedImage;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutCallingUserInfo = constraintLayoutCallingUserInfo;
    this.constraintLayoutLocalIconContainer = constraintLayoutLocalIconContainer;
    this.constraintlayoutSendMessage = constraintlayoutSendMessage;
    this.constraintlayoutVideoChatInfo = constraintlayoutVideoChatInfo;
    this.dimLayout = dimLayout;
    this.earningsTextView = earningsTextView;
    this.edittextMessage = edittextMessage;
    this.faceUnityView = faceUnityView;
    this.frameLayoutBlurredProfile = frameLayoutBlurredProfile;
    this.framelayoutCountdownVideo = framelayoutCountdownVideo;
    this.framelayoutMessage = framelayoutMessage;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imageViewBlurredProfile = imageViewBlurredProfile;
    this.imageViewGiftSent = imageViewGiftSent;
    this.imageViewLocalCameraOff = imageViewLocalCameraOff;
    this.imageViewLocalMicrophoneOff = imageViewLocalMicrophoneOff;
    this.imageViewPrivatePopupCoin = imageViewPrivatePopupCoin;
    this.imageviewBlur = imageviewBlur;
    this.imageviewBlurLocal = imageviewBlurLocal;
    this.imageviewCamera = imageviewCamera;
    this.imageviewCountryFlag = imageviewCountryFlag;
    this.imageviewLogo = imageviewLogo;
    this.imageviewMuted = imageviewMuted;
    this.imageviewPopularUserCountry = imageviewPopularUserCountry;
    this.imageviewRemoteCameraOff = imageviewRemoteCameraOff;
    this.imageviewRemoteMicOff = imageviewRemoteMicOff;
    this.imageviewReport = imageviewReport;
    this.imageviewSafeMode = imageviewSafeMode;
    this.imageviewTranslation = imageviewTranslation;
    this.imageviewVipUserCountry = imageviewVipUserCountry;
    this.inCallNotification = inCallNotification;
    this.layoutPrivatePopup = layoutPrivatePopup;
    this.linearlayoutBlurInfoMessage = linearlayoutBlurInfoMessage;
    this.linearlayoutBottomCountryProfile = linearlayoutBottomCountryProfile;
    this.linearlayoutCoinConversationRequest = linearlayoutCoinConversationRequest;
    this.linearlayoutCoinGainsPerMinute = linearlayoutCoinGainsPerMinute;
    this.linearlayoutCountry = linearlayoutCountry;
    this.linearlayoutCountryProfile = linearlayoutCountryProfile;
    this.linearlayoutEducation = linearlayoutEducation;
    this.linearlayoutGiftSent = linearlayoutGiftSent;
    this.linearlayoutHometown = linearlayoutHometown;
    this.linearlayoutLikeCountTop = linearlayoutLikeCountTop;
    this.linearlayoutPopularLimitedConversation = linearlayoutPopularLimitedConversation;
    this.linearlayoutPopularUser = linearlayoutPopularUser;
    this.linearlayoutPopularUserGainsPerMinute = linearlayoutPopularUserGainsPerMinute;
    this.linearlayoutPopularUserText = linearlayoutPopularUserText;
    this.linearlayoutSafeMode = linearlayoutSafeMode;
    this.linearlayoutVideoChatDesc = linearlayoutVideoChatDesc;
    this.linearlayoutWorkinfo = linearlayoutWorkinfo;
    this.localVideoViewContainer = localVideoViewContainer;
    this.localVideoViewContainerInner = localVideoViewContainerInner;
    this.localVideoViewContainerOuter = localVideoViewContainerOuter;
    this.lottieAnimationview = lottieAnimationview;
    this.lottieSpeaking = lottieSpeaking;
    this.lottieSpeakingLocal = lottieSpeakingLocal;
    this.lottieSpeakingRemote = lottieSpeakingRemote;
    this.pnlFlash = pnlFlash;
    this.privatePopupAnim = privatePopupAnim;
    this.profileLayout = profileLayout;
    this.progressbarCoinRequest = progressbarCoinRequest;
    this.recycleviewMessage = recycleviewMessage;
    this.relativelayoutCoinAmount = relativelayoutCoinAmount;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.remoteVideoViewContainerOuter = remoteVideoViewContainerOuter;
    this.resellerBadge = resellerBadge;
    this.rootView = rootView;
    this.textViewCoinAmount = textViewCoinAmount;
    this.textViewGiftSent = textViewGiftSent;
    this.textViewPrivatePopupCost = textViewPrivatePopupCost;
    this.textViewPrivatePopupInfo = textViewPrivatePopupInfo;
    this.textViewSafetyStatusPrivate = textViewSafetyStatusPrivate;
    this.textViewSafetyStatusSafe = textViewSafetyStatusSafe;
    this.textviewBio = textviewBio;
    this.textviewBlurInfoMessage = textviewBlurInfoMessage;
    this.textviewCameraMicOffInfo = textviewCameraMicOffInfo;
    this.textviewCoinAmountGainSum = textviewCoinAmountGainSum;
    this.textviewCoinConversationRequestDesc = textviewCoinConversationRequestDesc;
    this.textviewCoinConversationRequestTitle = textviewCoinConversationRequestTitle;
    this.textviewCoinConversationText = textviewCoinConversationText;
    this.textviewCoinRequestSent = textviewCoinRequestSent;
    this.textviewCoinRequestSentDesc = textviewCoinRequestSentDesc;
    this.textviewConnectionStatus = textviewConnectionStatus;
    this.textviewConversationTime = textviewConversationTime;
    this.textviewConversationTimeIsolatedRegion = textviewConversationTimeIsolatedRegion;
    this.textviewCountryName = textviewCountryName;
    this.textviewEducation = textviewEducation;
    this.textviewHometown = textviewHometown;
    this.textviewMuted = textviewMuted;
    this.textviewName = textviewName;
    this.textviewNameAge = textviewNameAge;
    this.textviewPopularLimitedConversationHiddenTime = textviewPopularLimitedConversationHiddenTime;
    this.textviewPopularLimitedConversationRemainingTime = textviewPopularLimitedConversationRemainingTime;
    this.textviewPopularLimitedConversationText = textviewPopularLimitedConversationText;
    this.textviewPopularUserCountry = textviewPopularUserCountry;
    this.textviewPopularUserLikeCountSmall = textviewPopularUserLikeCountSmall;
    this.textviewRemoteCameraOff = textviewRemoteCameraOff;
    this.textviewRemoteMicOff = textviewRemoteMicOff;
    this.textviewRemoteVideoBlock = textviewRemoteVideoBlock;
    this.textviewVideoChatDesc = textviewVideoChatDesc;
    this.textviewVideoChatInfo = textviewVideoChatInfo;
    this.textviewVideoLeftCounter = textviewVideoLeftCounter;
    this.textviewVideoSkip = textviewVideoSkip;
    this.textviewVipUserCountry = textviewVipUserCountry;
    this.textviewWorkinfo = textviewWorkinfo;
    this.txtSharedID = txtSharedID;
    this.viewAudio = viewAudio;
    this.viewFakeVideo = viewFakeVideo;
    this.viewOrange = viewOrange;
    this.viewPurple = viewPurple;
    this.viewPurpleInfo = viewPurpleInfo;
    this.viewRightbuttons = viewRightbuttons;
    this.viewRightbuttons1 = viewRightbuttons1;
    this.viewSoundVideo = viewSoundVideo;
    this.viewVideo = viewVideo;
    this.vipStateBadgeImage = vipStateBadgeImage;
    this.vipUserEnterContainer = vipUserEnterContainer;
  }

  /**
   * Builds a binding from scratch: with attachToRoot true the inflated tree is added to root; with
   * a root but false, root only supplies layout parameters; with a null root the tree is left
   * detached.
   */
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil, which is null unless
    // set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's top-level view have no parent
   * to apply them, until the caller attaches the tree itself.
   */
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which fixes root to null and attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload every inflate path ends in; the component is typed as Object and may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_videochat and asks the data binding library for
    // the binding of that layout id, so the result is a subclass instance, never this abstract
    // type itself.
    return ViewDataBinding.<ActivityVideochatBinding>inflateInternal(inflater, R.layout.activity_videochat, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null root and attachToRoot false, for callers that
   * attach the view themselves.
   */
  @Deprecated
  @NonNull
  public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes null and false so the inflated tree is returned unattached and its top-level
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<ActivityVideochatBinding>inflateInternal(inflater, R.layout.activity_videochat, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one; the view passed in must
   * be the top of a tree inflated from activity_videochat, because the lookup is keyed by that
   * layout id.
   */
  public static ActivityVideochatBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bindings created either way see
    // the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass an explicit component, which may be null, instead of the default one.
   */
  @Deprecated
  public static ActivityVideochatBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class method is keyed by R.layout.activity_videochat and returns the general
    // ViewDataBinding type, hence the cast to this class.
    return (ActivityVideochatBinding)bind(component, view, R.layout.activity_videochat);
  }
}
