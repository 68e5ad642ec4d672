/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object.
 * It also answers two reverse lookups: from a tag string to a layout id, and from a binding
 * variable id to its name. getDataBinder maps the resource id to a dense local id through
 * INTERNAL_LAYOUT_ID_LOOKUP and insists that the root view carry a tag. It then routes by blocks
 * of fifty to one of six internalGetViewDataBinding methods. Each of those checks the tag against
 * the single string expected for that layout, then builds the binding or throws. The View[]
 * overload covers only the layouts whose binding constructors take a view array, and getLayoutId
 * and convertBrIdToString read two lazily filled static holder tables, so instances keep no state
 * of their own.
 */
package com.lordavex.who;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.databinding.ActivityApplyStreamerBindingImpl;
import com.lordavex.who.databinding.ActivityBlockedusersBindingImpl;
import com.lordavex.who.databinding.ActivityCallPageHelperProfileBindingImpl;
import com.lordavex.who.databinding.ActivityCoinGainsBindingImpl;
import com.lordavex.who.databinding.ActivityDiscoverCountySelectionBindingImpl;
import com.lordavex.who.databinding.ActivityEditProfileBindingImpl;
import com.lordavex.who.databinding.ActivityEmailLoginConnectBindingImpl;
import com.lordavex.who.databinding.ActivityFaceFilterPreviewBindingImpl;
import com.lordavex.who.databinding.ActivityFeedbackBindingImpl;
import com.lordavex.who.databinding.ActivityFollowerListBindingImpl;
import com.lordavex.who.databinding.ActivityGameCenterBindingImpl;
import com.lordavex.who.databinding.ActivityGameCenterPromotionBindingImpl;
import com.lordavex.who.databinding.FragmentGameCenterTutorialFirstDialogBindingImpl;
import com.lordavex.who.databinding.FragmentGameCenterTutorialSecondDialogBindingImpl;
import com.lordavex.who.databinding.FragmentGameCenterTutorialThirdDialogBindingImpl;
import com.lordavex.who.databinding.ActivityGenericVideoPlayerBindingImpl;
import com.lordavex.who.databinding.ActivityGenericimageviewBindingImpl;
import com.lordavex.who.databinding.ActivityGenericwebviewBindingImpl;
import com.lordavex.who.databinding.ActivityHybridGameBindingImpl;
import com.lordavex.who.databinding.ActivityLinkedAccountsBindingImpl;
import com.lordavex.who.databinding.ActivityLoginBindingImpl;
import com.lordavex.who.databinding.ActivityMainBindingImpl;
import com.lordavex.who.databinding.ActivityMessageBindingImpl;
import com.lordavex.who.databinding.ActivityNotificationsBindingImpl;
import com.lordavex.who.databinding.ActivityPenaltyBindingImpl;
import com.lordavex.who.databinding.ActivityPermissionRequestBindingImpl;
import com.lordavex.who.databinding.ActivityPhoneLoginConnectBindingImpl;
import com.lordavex.who.databinding.ActivityPreferencesBindingImpl;
import com.lordavex.who.databinding.ActivityPremiumMediaBindingImpl;
import com.lordavex.who.databinding.ActivityPremiumMediaDisplayBindingImpl;
import com.lordavex.who.databinding.ActivityPrivateCallVideoBindingImpl;
import com.lordavex.who.databinding.ActivityProfileBindingImpl;
import com.lordavex.who.databinding.ActivityProfileRatingBindingImpl;
import com.lordavex.who.databinding.ActivityProfileSelectionBindingImpl;
import com.lordavex.who.databinding.ActivityPurchaseCoinBindingImpl;
import com.lordavex.who.databinding.ActivityPurchaseMatchBindingImpl;
import com.lordavex.who.databinding.ActivityPurchaseMessageBindingImpl;
import com.lordavex.who.databinding.ActivityRatingMoreInfoBindingImpl;
import com.lordavex.who.databinding.ActivityRewardAdOptionBindingImpl;
import com.lordavex.who.databinding.ActivitySearchBindingImpl;
import com.lordavex.who.databinding.ActivitySlotMachineBindingImpl;
import com.lordavex.who.databinding.ActivitySpecialOfferBindingImpl;
import com.lordavex.who.databinding.ActivityStoryPhotoViewBindingImpl;
import com.lordavex.who.databinding.ActivityStoryViewBindingImpl;
import com.lordavex.who.databinding.ActivityStreamBindingImpl;
import com.lordavex.who.databinding.ActivitySubscriptionBindingImpl;
import com.lordavex.who.databinding.ActivitySubscriptionPaymentErrorBindingImpl;
import com.lordavex.who.databinding.ActivitySubscriptionThreeOptionsBindingImpl;
import com.lordavex.who.databinding.ActivityTopGiftersBindingImpl;
import com.lordavex.who.databinding.ActivityVerifyBirthdayBindingImpl;
import com.lordavex.who.databinding.ActivityVideochatBindingImpl;
import com.lordavex.who.databinding.ActivityVipPrivilegesBindingImpl;
import com.lordavex.who.databinding.ActivityVipStatusBindingImpl;
import com.lordavex.who.databinding.ActivityWatchStreamPagerBindingImpl;
import com.lordavex.who.databinding.ActivityWebViewBindingImpl;
import com.lordavex.who.databinding.ActivityWelcomeMessageBindingImpl;
import com.lordavex.who.databinding.AdapterItemDiscoverCountrySelectionBindingImpl;
import com.lordavex.who.databinding.AdapterItemDiscoverCountrySelectionHeaderBindingImpl;
import com.lordavex.who.databinding.AppBarLayoutBindingImpl;
import com.lordavex.who.databinding.BottomSheetApplyStreamerNotificationBindingImpl;
import com.lordavex.who.databinding.BottomSheetChatSettingsBindingImpl;
import com.lordavex.who.databinding.ButtonSendBulkPremiumMediaBindingImpl;
import com.lordavex.who.databinding.CustomAudioMessageViewBindingImpl;
import com.lordavex.who.databinding.CustomLayoutNativeAdBindingImpl;
import com.lordavex.who.databinding.CustomLoginEditTextBindingImpl;
import com.lordavex.who.databinding.DialogGiftSelectionBindingImpl;
import com.lordavex.who.databinding.DialogVipUnlimitedMessagesInfoPopupBindingImpl;
import com.lordavex.who.databinding.FilterInformationBindingImpl;
import com.lordavex.who.databinding.FragmentAccountSettingsBindingImpl;
import com.lordavex.who.databinding.FragmentAgeFilterBottomSheetDialogBindingImpl;
import com.lordavex.who.databinding.FragmentAgeVerificationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentAgencyInfoDialogBindingImpl;
import com.lordavex.who.databinding.FragmentAppRulesDialogBindingImpl;
import com.lordavex.who.databinding.FragmentApplyStreamerInReviewBindingImpl;
import com.lordavex.who.databinding.FragmentApplyStreamerSuccessfulBindingImpl;
import com.lordavex.who.databinding.FragmentApplyStreamerUnsuccessfulBindingImpl;
import com.lordavex.who.databinding.FragmentBecomeStreamerBindingImpl;
import com.lordavex.who.databinding.FragmentBlurConsentDialogBindingImpl;
import com.lordavex.who.databinding.FragmentBottomsheetReportBindingImpl;
import com.lordavex.who.databinding.FragmentBuyCoinBindingImpl;
import com.lordavex.who.databinding.FragmentCallCameraTabBindingImpl;
import com.lordavex.who.databinding.FragmentCallHistoryBindingImpl;
import com.lordavex.who.databinding.FragmentCallPopularUserBindingImpl;
import com.lordavex.who.databinding.FragmentCalltabBindingImpl;
import com.lordavex.who.databinding.FragmentCoinGainsBindingImpl;
import com.lordavex.who.databinding.FragmentContinuePopularUserConversationBindingImpl;
import com.lordavex.who.databinding.FragmentCrazySaleOverlayBindingImpl;
import com.lordavex.who.databinding.FragmentDailyAwardClaimDialogBindingImpl;
import com.lordavex.who.databinding.FragmentDailyAwardDialogBindingImpl;
import com.lordavex.who.databinding.FragmentDialogPhoneVerificationAwardBindingImpl;
import com.lordavex.who.databinding.FragmentDiscoverHostBindingImpl;
import com.lordavex.who.databinding.FragmentDiscoverLeaderboardBindingImpl;
import com.lordavex.who.databinding.FragmentDiscoverLivestreamBindingImpl;
import com.lordavex.who.databinding.FragmentDrawOverPermissionDialogBindingImpl;
import com.lordavex.who.databinding.FragmentFavoriteusersBindingImpl;
import com.lordavex.who.databinding.FragmentFollowUserOptionsBindingImpl;
import com.lordavex.who.databinding.FragmentGameCenterPromotionDialogBindingImpl;
import com.lordavex.who.databinding.FragmentGenderInterestDialogBindingImpl;
import com.lordavex.who.databinding.FragmentHybridGameConfirmationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentIdVerificationExampleBindingImpl;
import com.lordavex.who.databinding.FragmentIdVerificationResultBindingImpl;
import com.lordavex.who.databinding.FragmentInboxBindingImpl;
import com.lordavex.who.databinding.FragmentIncomingPrivateCallDialogBindingImpl;
import com.lordavex.who.databinding.FragmentLeaderboardPopularUserBindingImpl;
import com.lordavex.who.databinding.FragmentLiveStreamNoCoinDialogBindingImpl;
import com.lordavex.who.databinding.FragmentLivestreamProfileOverlayBindingImpl;
import com.lordavex.who.databinding.FragmentLivestreamTopGiftersBindingImpl;
import com.lordavex.who.databinding.FragmentLoginConnectEmailBindingImpl;
import com.lordavex.who.databinding.FragmentLoginConnectEmailForgotPasswordBindingImpl;
import com.lordavex.who.databinding.FragmentLoginConnectEmailSetNewPasswordBindingImpl;
import com.lordavex.who.databinding.FragmentLoginPhoneEnterNumberBindingImpl;
import com.lordavex.who.databinding.FragmentLoginPhoneSelectCountryBindingImpl;
import com.lordavex.who.databinding.FragmentLoginVerificationCodeBindingImpl;
import com.lordavex.who.databinding.FragmentLogoutDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMatchLimitationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMediaLimitExceededDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMediaLimitationDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMessageDialogBindingImpl;
import com.lordavex.who.databinding.FragmentMessageTutorialDialogBindingImpl;
import com.lordavex.who.databinding.FragmentOptionsBottomSheetBindingImpl;
import com.lordavex.who.databinding.FragmentPopularUserPrivateCallDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPopularUsersTabBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaAlbumCreateBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaCancelDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaClaimDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaDisplayBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaDisplayListingBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaEventInfoDialogBindingImpl;
import com.lordavex.who.databinding.FragmentPremiumMediaReceiverSelectionBindingImpl;
import com.lordavex.who.databinding.FragmentPrivateStreamRefundDialogBindingImpl;
import com.lordavex.who.databinding.FragmentProfileMediaUploadSuccessBindingImpl;
import com.lordavex.who.databinding.FragmentProfileOverviewBindingImpl;
import com.lordavex.who.databinding.FragmentRatingDialogOverlayBindingImpl;
import com.lordavex.who.databinding.FragmentResellerInfoDialogBindingImpl;
import com.lordavex.who.databinding.FragmentRestartAppDialogBindingImpl;
import com.lordavex.who.databinding.FragmentRewardedCoinsDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSafetyStatusBindingImpl;
import com.lordavex.who.databinding.FragmentSelectionGenderBindingImpl;
import com.lordavex.who.databinding.FragmentSelectionLanguageBindingImpl;
import com.lordavex.who.databinding.FragmentSelectionNameBindingImpl;
import com.lordavex.who.databinding.FragmentSpecialOfferCoinDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSpecialOfferGiftDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSpecialOffersDialogBindingImpl;
import com.lordavex.who.databinding.FragmentStartCallOrLiveStreamDialogBindingImpl;
import com.lordavex.who.databinding.FragmentStoryDisplayBindingImpl;
import com.lordavex.who.databinding.FragmentStoryPhotoDisplayBindingImpl;
import com.lordavex.who.databinding.FragmentStreamerIdVerificationBindingImpl;
import com.lordavex.who.databinding.FragmentSupporterBadgeDialogBindingImpl;
import com.lordavex.who.databinding.FragmentSwitchableFeatureDialogBindingImpl;
import com.lordavex.who.databinding.FragmentVerificationRequiredBindingImpl;
import com.lordavex.who.databinding.FragmentViewerDialogBindingImpl;
import com.lordavex.who.databinding.FragmentVipUpgradeDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWarningDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWatchPerformanceWarningBindingImpl;
import com.lordavex.who.databinding.FragmentWatchStreamBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeCoinsDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeErrorDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeMessageGiftDialogBindingImpl;
import com.lordavex.who.databinding.FragmentWelcomeMessageTutorialEndedDialogBindingImpl;
import com.lordavex.who.databinding.HybridPurchaseDialogBindingImpl;
import com.lordavex.who.databinding.ItemCallHistoryPageBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLeaderboardFirstBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLeaderboardSecondThirdBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLeaderboardUserBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverLivestreamUserBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverPopularUserListPageBindingImpl;
import com.lordavex.who.databinding.ItemDiscoverSectionTabBindingImpl;
import com.lordavex.who.databinding.ItemFollowUserOptionBindingImpl;
import com.lordavex.who.databinding.ItemFollowerBindingImpl;
import com.lordavex.who.databinding.ItemGiftSelectionBindingImpl;
import com.lordavex.who.databinding.ItemGiftSelectionPageBindingImpl;
import com.lordavex.who.databinding.ItemLayeredMediaViewBindingImpl;
import com.lordavex.who.databinding.ItemLiveStreamViewerBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamIncomingGiftsBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageFollowUserBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageNormalUserBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageStreamerGetGiftBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamMessageSystemBindingImpl;
import com.lordavex.who.databinding.ItemLivestreamTopViewBindingImpl;
import com.lordavex.who.databinding.ItemMenuOptionBindingImpl;
import com.lordavex.who.databinding.ItemNotificationBindingImpl;
import com.lordavex.who.databinding.ItemOldVipPurchaseHistoryBindingImpl;
import com.lordavex.who.databinding.ItemPagerBannerBindingImpl;
import com.lordavex.who.databinding.ItemPhoneNumberCountryBindingImpl;
import com.lordavex.who.databinding.ItemPremiumMediaDisplayBindingImpl;
import com.lordavex.who.databinding.ItemPremiumMediaGiftBindingImpl;
import com.lordavex.who.databinding.ItemPremiumMediaReceiverBindingImpl;
import com.lordavex.who.databinding.ItemProfileRatingInfoItemBindingImpl;
import com.lordavex.who.databinding.ItemProfileRatingMoreInfoBindingImpl;
import com.lordavex.who.databinding.ItemProgressBindingImpl;
import com.lordavex.who.databinding.ItemRatingMoreInfoItemBindingImpl;
import com.lordavex.who.databinding.ItemRoundedTabItemBindingImpl;
import com.lordavex.who.databinding.ItemTopGiftersBindingImpl;
import com.lordavex.who.databinding.ItemVipPurchaseHistoryBindingImpl;
import com.lordavex.who.databinding.ItemVirtualViewPagerBindingImpl;
import com.lordavex.who.databinding.LayoutActivityMessageBottomBindingImpl;
import com.lordavex.who.databinding.LayoutAgencyBadgeBindingImpl;
import com.lordavex.who.databinding.LayoutBigGiftBindingImpl;
import com.lordavex.who.databinding.LayoutCardPreviewViewBindingImpl;
import com.lordavex.who.databinding.LayoutCustomRangeSliderBindingImpl;
import com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBindingImpl;
import com.lordavex.who.databinding.LayoutDiscoverPopularUserListBindingImpl;
import com.lordavex.who.databinding.LayoutEmptyInboxMainTabBindingImpl;
import com.lordavex.who.databinding.LayoutEmptyInboxOthersTabBindingImpl;
import com.lordavex.who.databinding.LayoutEnterPrivateLivestreamDialogBindingImpl;
import com.lordavex.who.databinding.LayoutHybridWebContainerBindingImpl;
import com.lordavex.who.databinding.LayoutImageViewCoinBindingImpl;
import com.lordavex.who.databinding.LayoutInboxConversationTabBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamBottomViewBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamContainerBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamTermsBindingImpl;
import com.lordavex.who.databinding.LayoutLivestreamVipUserEnterBindingImpl;
import com.lordavex.who.databinding.LayoutMainProfileButtonBindingImpl;
import com.lordavex.who.databinding.LayoutProfileFollowSummaryBindingImpl;
import com.lordavex.who.databinding.LayoutRefreshButtonBindingImpl;
import com.lordavex.who.databinding.LayoutResellerBadgeBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedBaseBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedBroadcasterBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedSummaryBindingImpl;
import com.lordavex.who.databinding.LayoutStreamFinishedViewerBindingImpl;
import com.lordavex.who.databinding.LayoutStreamPausedOverlayBindingImpl;
import com.lordavex.who.databinding.LayoutSupervisedCallWarningSafetyModeBindingImpl;
import com.lordavex.who.databinding.LayoutTutorialSpeechBubbleBindingImpl;
import com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBindingImpl;
import com.lordavex.who.databinding.LayoutVipPrivilagesBindingImpl;
import com.lordavex.who.databinding.LayoutVirtualViewPagerBindingImpl;
import com.lordavex.who.databinding.ListItemAgencyMessageBindingImpl;
import com.lordavex.who.databinding.ListItemPremiumMediaGiftMessageBindingImpl;
import com.lordavex.who.databinding.ListitemBlockedUserBindingImpl;
import com.lordavex.who.databinding.ListitemCallHistoryBindingImpl;
import com.lordavex.who.databinding.ListitemFailedPremiumMediaBindingImpl;
import com.lordavex.who.databinding.ListitemFavoriteCardUserBindingImpl;
import com.lordavex.who.databinding.ListitemFavoriteUserBindingImpl;
import com.lordavex.who.databinding.ListitemInboxNativeAdBindingImpl;
import com.lordavex.who.databinding.ListitemInboxNativeAdContainerBindingImpl;
import com.lordavex.who.databinding.ListitemInboxProgressBindingImpl;
import com.lordavex.who.databinding.ListitemInboxRewardedBindingImpl;
import com.lordavex.who.databinding.ListitemInboxUserBindingImpl;
import com.lordavex.who.databinding.ListitemLeaderboardRankingBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeAnnouncementBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeDateBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeGiftAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeGiftMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatGiftMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatTextMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeLiveChatWarningBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeMissedCallAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeMissedCallMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypePremiumMediaBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeSupportBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeTextAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeTextMineBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageAddresseeBindingImpl;
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageMineBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationLikedBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationProgressBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationUserBindingImpl;
import com.lordavex.who.databinding.ListitemPastconversationUserLikedProgressBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserLiveTabBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserStoryTabBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserTabBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUserTabProgressBindingImpl;
import com.lordavex.who.databinding.ListitemPopularUsersAgeFilterFooterBindingImpl;
import com.lordavex.who.databinding.ListitemPremiumMediaOversizeBindingImpl;
import com.lordavex.who.databinding.ListitemPremiumMediaReceiverBindingImpl;
import com.lordavex.who.databinding.ListitemProfilePhotoAddBindingImpl;
import com.lordavex.who.databinding.ListitemProfilePhotoBindingImpl;
import com.lordavex.who.databinding.ListitemProfileStoryAddBindingImpl;
import com.lordavex.who.databinding.ListitemProfileStoryBindingImpl;
import com.lordavex.who.databinding.ListitemPurchaseCoinBindingImpl;
import com.lordavex.who.databinding.ListitemPurchaseMatchBindingImpl;
import com.lordavex.who.databinding.ListitemPurchaseMessageBindingImpl;
import com.lordavex.who.databinding.ListitemRegionSelectionBindingImpl;
import com.lordavex.who.databinding.ListitemWelcomeMessageAddMediaBindingImpl;
import com.lordavex.who.databinding.ListitemWelcomeMessageMediaBindingImpl;
import com.lordavex.who.databinding.PageradapterPremiumMediaGiftsBindingImpl;
import com.lordavex.who.databinding.SelectionInformationBindingImpl;
import com.lordavex.who.databinding.ViewAnimationSupervisedCallBindingImpl;
import com.lordavex.who.databinding.ViewApplyStreamerPageTitleBindingImpl;
import com.lordavex.who.databinding.ViewBannerBindingImpl;
import com.lordavex.who.databinding.ViewCircularProfilePictureBindingImpl;
import com.lordavex.who.databinding.ViewColorPickerBindingImpl;
import com.lordavex.who.databinding.ViewCopyClipboardBindingImpl;
import com.lordavex.who.databinding.ViewCountdownDigitBindingImpl;
import com.lordavex.who.databinding.ViewCountdownDigitGroupBindingImpl;
import com.lordavex.who.databinding.ViewCountdownTimerBindingImpl;
import com.lordavex.who.databinding.ViewCountryPhoneCodeBindingImpl;
import com.lordavex.who.databinding.ViewGiftSelectionBindingImpl;
import com.lordavex.who.databinding.ViewInCallNotificationBindingImpl;
import com.lordavex.who.databinding.ViewLinkedAccountBindingImpl;
import com.lordavex.who.databinding.ViewMediaThumbnailContainerBindingImpl;
import com.lordavex.who.databinding.ViewMockWatchStreamBindingImpl;
import com.lordavex.who.databinding.ViewNotificationPermissionBannerBindingImpl;
import com.lordavex.who.databinding.ViewPermissionRequestRowBindingImpl;
import com.lordavex.who.databinding.ViewPngGiftBindingImpl;
import com.lordavex.who.databinding.ViewPremiumMediaUploadProgressBindingImpl;
import com.lordavex.who.databinding.ViewRadioGroupSelectionBindingImpl;
import com.lordavex.who.databinding.ViewSpecialGiftVipProfileImageBindingImpl;
import com.lordavex.who.databinding.ViewSpecialOfferCoinBannerBindingImpl;
import com.lordavex.who.databinding.ViewSpecialOfferCrazySaleButtonBindingImpl;
import com.lordavex.who.databinding.ViewSuccessPasswordChangedDialogBindingImpl;
import com.lordavex.who.databinding.ViewVerticalSeekBarBindingImpl;
import com.lordavex.who.databinding.FragmentVideoChatCameraAndMicTutorialDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to binding classes. Each handled layout has a local id from 1 to 300 in
 * INTERNAL_LAYOUT_ID_LOOKUP, and 0 means the layout is not handled here. The layout id constants
 * and the sparse array that holds the internal layout id lookup come first. Its two nested lookup
 * tables map layout tags to layout resource ids and binding variable ids to variable names; both
 * are filled in static initializers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run in steps of one, from 1 here to 300 at the end, with no gaps or repeats.
   * Values are compared as plain ints, so two layouts sharing a value could not be told apart. A
   * new layout should take the next value after 300, and the lookup capacity below should rise
   * with it.
   */
  private static final int LAYOUT_ACTIVITYAPPLYSTREAMER = 1;

  /**
   * Local ids follow the order in which the layouts are registered in the
   * INTERNAL_LAYOUT_ID_LOOKUP initializer below. This one, 2, is paired there with
   * R.layout.activity_blockedusers, and in internalGetViewDataBinding0 with the tag
   * layout/activity_blockedusers_0.
   */
  private static final int LAYOUT_ACTIVITYBLOCKEDUSERS = 2;

  /**
   * Each constant name is the layout file name upper-cased with its underscores removed, prefixed
   * by LAYOUT_. So activity_call_page_helper_profile becomes LAYOUT_ACTIVITYCALLPAGEHELPERPROFILE;
   * the value, not the name, is what the tables and switches compare.
   */
  private static final int LAYOUT_ACTIVITYCALLPAGEHELPERPROFILE = 3;

  private static final int LAYOUT_ACTIVITYCOINGAINS = 4;

  private static final int LAYOUT_ACTIVITYDISCOVERCOUNTYSELECTION = 5;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 6;

  private static final int LAYOUT_ACTIVITYEMAILLOGINCONNECT = 7;

  private static final int LAYOUT_ACTIVITYFACEFILTERPREVIEW = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYFOLLOWERLIST = 10;

  private static final int LAYOUT_ACTIVITYGAMECENTER = 11;

  private static final int LAYOUT_ACTIVITYGENERICVIDEOPLAYER = 12;

  private static final int LAYOUT_ACTIVITYGENERICIMAGEVIEW = 13;

  private static final int LAYOUT_ACTIVITYGENERICWEBVIEW = 14;

  private static final int LAYOUT_ACTIVITYHYBRIDGAME = 15;

  private static final int LAYOUT_ACTIVITYLINKEDACCOUNTS = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  /**
   * Worked route for value 18: getDataBinder computes (18-1)/50 = 0 by integer division, calls
   * internalGetViewDataBinding0, and case 18 there builds ActivityMainBindingImpl only when the
   * root view's tag equals layout/activity_main_0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYMESSAGE = 19;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 20;

  private static final int LAYOUT_ACTIVITYPENALTY = 21;

  private static final int LAYOUT_ACTIVITYPERMISSIONREQUEST = 22;

  private static final int LAYOUT_ACTIVITYPHONELOGINCONNECT = 23;

  private static final int LAYOUT_ACTIVITYPREFERENCES = 24;

  private static final int LAYOUT_ACTIVITYPREMIUMMEDIA = 25;

  private static final int LAYOUT_ACTIVITYPREMIUMMEDIADISPLAY = 26;

  private static final int LAYOUT_ACTIVITYPRIVATECALLVIDEO = 27;

  private static final int LAYOUT_ACTIVITYPROFILE = 28;

  private static final int LAYOUT_ACTIVITYPROFILERATING = 29;

  private static final int LAYOUT_ACTIVITYPROFILESELECTION = 30;

  private static final int LAYOUT_ACTIVITYPURCHASECOIN = 31;

  private static final int LAYOUT_ACTIVITYPURCHASEMATCH = 32;

  private static final int LAYOUT_ACTIVITYPURCHASEMESSAGE = 33;

  private static final int LAYOUT_ACTIVITYRATINGMOREINFO = 34;

  private static final int LAYOUT_ACTIVITYREWARDADOPTION = 35;

  private static final int LAYOUT_ACTIVITYSEARCH = 36;

  private static final int LAYOUT_ACTIVITYSLOTMACHINE = 37;

  private static final int LAYOUT_ACTIVITYSPECIALOFFER = 38;

  private static final int LAYOUT_ACTIVITYSTORYPHOTOVIEW = 39;

  private static final int LAYOUT_ACTIVITYSTORYVIEW = 40;

  private static final int LAYOUT_ACTIVITYSTREAM = 41;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 42;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENTERROR = 43;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONTHREEOPTIONS = 44;

  private static final int LAYOUT_ACTIVITYTOPGIFTERS = 45;

  private static final int LAYOUT_ACTIVITYVERIFYBIRTHDAY = 46;

  private static final int LAYOUT_ACTIVITYVIDEOCHAT = 47;

  private static final int LAYOUT_ACTIVITYVIPPRIVILEGES = 48;

  private static final int LAYOUT_ACTIVITYVIPSTATUS = 49;

  /**
   * Value 50 is the last id of group 0: (50-1)/50 = 49/50 = 0. One step higher, 51 gives 50/50 =
   * 1, so the boundary between helper methods falls exactly between this constant and the next.
   */
  private static final int LAYOUT_ACTIVITYWATCHSTREAMPAGER = 50;

  /**
   * Value 51 opens group 1: (51-1)/50 = 1. getDataBinder therefore sends it to
   * internalGetViewDataBinding1, whose first case is 51.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 51;

  private static final int LAYOUT_ACTIVITYWELCOMEMESSAGE = 52;

  private static final int LAYOUT_ADAPTERITEMDISCOVERCOUNTRYSELECTION = 53;

  private static final int LAYOUT_ADAPTERITEMDISCOVERCOUNTRYSELECTIONHEADER = 54;

  private static final int LAYOUT_APPBARLAYOUT = 55;

  private static final int LAYOUT_BOTTOMSHEETAPPLYSTREAMERNOTIFICATION = 56;

  private static final int LAYOUT_BOTTOMSHEETCHATSETTINGS = 57;

  private static final int LAYOUT_BUTTONSENDBULKPREMIUMMEDIA = 58;

  /**
   * Value 59 is one of the 32 layouts whose binding class is constructed from a View array rather
   * than a single View. The single-view helper wraps the root view in a one-element array for it,
   * and the View[] overload of getDataBinder also lists 59 and passes the caller's whole array.
   */
  private static final int LAYOUT_CUSTOMAUDIOMESSAGEVIEW = 59;

  private static final int LAYOUT_CUSTOMLAYOUTNATIVEAD = 60;

  /**
   * Value 61 is built the same array way as 59: internalGetViewDataBinding1 wraps the single root
   * view, and the View[] overload has its own case 61.
   */
  private static final int LAYOUT_CUSTOMLOGINEDITTEXT = 61;

  private static final int LAYOUT_DIALOGGIFTSELECTION = 62;

  private static final int LAYOUT_DIALOGVIPUNLIMITEDMESSAGESINFOPOPUP = 63;

  private static final int LAYOUT_FILTERINFORMATION = 64;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 65;

  private static final int LAYOUT_FRAGMENTAGEFILTERBOTTOMSHEETDIALOG = 66;

  private static final int LAYOUT_FRAGMENTAGEVERIFICATIONDIALOG = 67;

  private static final int LAYOUT_FRAGMENTAGENCYINFODIALOG = 68;

  private static final int LAYOUT_FRAGMENTAPPRULESDIALOG = 69;

  private static final int LAYOUT_FRAGMENTAPPLYSTREAMERINREVIEW = 70;

  private static final int LAYOUT_FRAGMENTAPPLYSTREAMERSUCCESSFUL = 71;

  private static final int LAYOUT_FRAGMENTAPPLYSTREAMERUNSUCCESSFUL = 72;

  private static final int LAYOUT_FRAGMENTBECOMESTREAMER = 73;

  private static final int LAYOUT_FRAGMENTBLURCONSENTDIALOG = 74;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETREPORT = 75;

  private static final int LAYOUT_FRAGMENTBUYCOIN = 76;

  private static final int LAYOUT_FRAGMENTCALLCAMERATAB = 77;

  private static final int LAYOUT_FRAGMENTCALLHISTORY = 78;

  private static final int LAYOUT_FRAGMENTCALLPOPULARUSER = 79;

  private static final int LAYOUT_FRAGMENTCALLTAB = 80;

  private static final int LAYOUT_FRAGMENTCOINGAINS = 81;

  private static final int LAYOUT_FRAGMENTCONTINUEPOPULARUSERCONVERSATION = 82;

  private static final int LAYOUT_FRAGMENTCRAZYSALEOVERLAY = 83;

  private static final int LAYOUT_FRAGMENTDAILYAWARDCLAIMDIALOG = 84;

  private static final int LAYOUT_FRAGMENTDAILYAWARDDIALOG = 85;

  private static final int LAYOUT_FRAGMENTDIALOGPHONEVERIFICATIONAWARD = 86;

  private static final int LAYOUT_FRAGMENTDISCOVERHOST = 87;

  private static final int LAYOUT_FRAGMENTDISCOVERLEADERBOARD = 88;

  private static final int LAYOUT_FRAGMENTDISCOVERLIVESTREAM = 89;

  private static final int LAYOUT_FRAGMENTDRAWOVERPERMISSIONDIALOG = 90;

  private static final int LAYOUT_FRAGMENTFAVORITEUSERS = 91;

  private static final int LAYOUT_FRAGMENTFOLLOWUSEROPTIONS = 92;

  private static final int LAYOUT_FRAGMENTGAMECENTERPROMOTIONDIALOG = 93;

  private static final int LAYOUT_FRAGMENTGENDERINTERESTDIALOG = 94;

  private static final int LAYOUT_FRAGMENTHYBRIDGAMECONFIRMATIONDIALOG = 95;

  private static final int LAYOUT_FRAGMENTIDVERIFICATIONEXAMPLE = 96;

  private static final int LAYOUT_FRAGMENTIDVERIFICATIONRESULT = 97;

  private static final int LAYOUT_FRAGMENTINBOX = 98;

  private static final int LAYOUT_FRAGMENTINCOMINGPRIVATECALLDIALOG = 99;

  /**
   * Value 100 is the last id of group 1, since 99/50 = 1. It is the final case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTLEADERBOARDPOPULARUSER = 100;

  /**
   * Value 101 opens group 2, since 100/50 = 2. All fifty layouts of this group, 101 through 150,
   * are built from a single root view.
   */
  private static final int LAYOUT_FRAGMENTLIVESTREAMNOCOINDIALOG = 101;

  private static final int LAYOUT_FRAGMENTLIVESTREAMPROFILEOVERLAY = 102;

  private static final int LAYOUT_FRAGMENTLIVESTREAMTOPGIFTERS = 103;

  private static final int LAYOUT_FRAGMENTLOGINCONNECTEMAIL = 104;

  private static final int LAYOUT_FRAGMENTLOGINCONNECTEMAILFORGOTPASSWORD = 105;

  private static final int LAYOUT_FRAGMENTLOGINCONNECTEMAILSETNEWPASSWORD = 106;

  private static final int LAYOUT_FRAGMENTLOGINPHONEENTERNUMBER = 107;

  private static final int LAYOUT_FRAGMENTLOGINPHONESELECTCOUNTRY = 108;

  private static final int LAYOUT_FRAGMENTLOGINVERIFICATIONCODE = 109;

  private static final int LAYOUT_FRAGMENTLOGOUTDIALOG = 110;

  private static final int LAYOUT_FRAGMENTMATCHLIMITATIONDIALOG = 111;

  private static final int LAYOUT_FRAGMENTMEDIALIMITEXCEEDEDDIALOG = 112;

  private static final int LAYOUT_FRAGMENTMEDIALIMITATIONDIALOG = 113;

  private static final int LAYOUT_FRAGMENTMESSAGEDIALOG = 114;

  private static final int LAYOUT_FRAGMENTMESSAGETUTORIALDIALOG = 115;

  private static final int LAYOUT_FRAGMENTOPTIONSBOTTOMSHEET = 116;

  private static final int LAYOUT_FRAGMENTPOPULARUSERPRIVATECALLDIALOG = 117;

  private static final int LAYOUT_FRAGMENTPOPULARUSERSTAB = 118;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIAALBUMCREATE = 119;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIACANCELDIALOG = 120;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIACLAIMDIALOG = 121;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIADISPLAY = 122;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIADISPLAYLISTING = 123;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIAEVENTINFODIALOG = 124;

  private static final int LAYOUT_FRAGMENTPREMIUMMEDIARECEIVERSELECTION = 125;

  private static final int LAYOUT_FRAGMENTPRIVATESTREAMREFUNDDIALOG = 126;

  private static final int LAYOUT_FRAGMENTPROFILEMEDIAUPLOADSUCCESS = 127;

  private static final int LAYOUT_FRAGMENTPROFILEOVERVIEW = 128;

  private static final int LAYOUT_FRAGMENTRATINGDIALOGOVERLAY = 129;

  private static final int LAYOUT_FRAGMENTRESELLERINFODIALOG = 130;

  private static final int LAYOUT_FRAGMENTRESTARTAPPDIALOG = 131;

  private static final int LAYOUT_FRAGMENTREWARDEDCOINSDIALOG = 132;

  private static final int LAYOUT_FRAGMENTSAFETYSTATUS = 133;

  private static final int LAYOUT_FRAGMENTSELECTIONGENDER = 134;

  private static final int LAYOUT_FRAGMENTSELECTIONLANGUAGE = 135;

  private static final int LAYOUT_FRAGMENTSELECTIONNAME = 136;

  private static final int LAYOUT_FRAGMENTSPECIALOFFERCOINDIALOG = 137;

  private static final int LAYOUT_FRAGMENTSPECIALOFFERGIFTDIALOG = 138;

  private static final int LAYOUT_FRAGMENTSPECIALOFFERSDIALOG = 139;

  private static final int LAYOUT_FRAGMENTSTARTCALLORLIVESTREAMDIALOG = 140;

  private static final int LAYOUT_FRAGMENTSTORYDISPLAY = 141;

  private static final int LAYOUT_FRAGMENTSTORYPHOTODISPLAY = 142;

  private static final int LAYOUT_FRAGMENTSTREAMERIDVERIFICATION = 143;

  private static final int LAYOUT_FRAGMENTSUPPORTERBADGEDIALOG = 144;

  private static final int LAYOUT_FRAGMENTSWITCHABLEFEATUREDIALOG = 145;

  private static final int LAYOUT_FRAGMENTVERIFICATIONREQUIRED = 146;

  private static final int LAYOUT_FRAGMENTVIEWERDIALOG = 147;

  private static final int LAYOUT_FRAGMENTVIPUPGRADEDIALOG = 148;

  private static final int LAYOUT_FRAGMENTWARNINGDIALOG = 149;

  /**
   * Value 150 closes group 2, since 149/50 = 2. It is the last case in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTWATCHPERFORMANCEWARNING = 150;

  /**
   * Value 151 opens group 3, since 150/50 = 3. It is the first case in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTWATCHSTREAM = 151;

  private static final int LAYOUT_FRAGMENTWELCOMECOINSDIALOG = 152;

  private static final int LAYOUT_FRAGMENTWELCOMEERRORDIALOG = 153;

  private static final int LAYOUT_FRAGMENTWELCOMEMESSAGEGIFTDIALOG = 154;

  private static final int LAYOUT_FRAGMENTWELCOMEMESSAGETUTORIALENDEDDIALOG = 155;

  private static final int LAYOUT_HYBRIDPURCHASEDIALOG = 156;

  private static final int LAYOUT_ITEMCALLHISTORYPAGE = 157;

  private static final int LAYOUT_ITEMDISCOVERLEADERBOARDFIRST = 158;

  private static final int LAYOUT_ITEMDISCOVERLEADERBOARDSECONDTHIRD = 159;

  private static final int LAYOUT_ITEMDISCOVERLEADERBOARDUSER = 160;

  private static final int LAYOUT_ITEMDISCOVERLIVESTREAMUSER = 161;

  private static final int LAYOUT_ITEMDISCOVERPOPULARUSERLISTPAGE = 162;

  private static final int LAYOUT_ITEMDISCOVERSECTIONTAB = 163;

  private static final int LAYOUT_ITEMFOLLOWUSEROPTION = 164;

  private static final int LAYOUT_ITEMFOLLOWER = 165;

  private static final int LAYOUT_ITEMGIFTSELECTION = 166;

  private static final int LAYOUT_ITEMGIFTSELECTIONPAGE = 167;

  /**
   * Value 168 is the first array-built layout of group 3. internalGetViewDataBinding3 wraps the
   * root view in new View[]{view}, and the View[] overload lists 168 as well.
   */
  private static final int LAYOUT_ITEMLAYEREDMEDIAVIEW = 168;

  private static final int LAYOUT_ITEMLIVESTREAMVIEWER = 169;

  /**
   * Value 170 is array-built like 168. Both getDataBinder overloads can construct its binding
   * class.
   */
  private static final int LAYOUT_ITEMLIVESTREAMINCOMINGGIFTS = 170;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGEFOLLOWUSER = 171;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGENORMALUSER = 172;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGESTREAMERGETGIFT = 173;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGESYSTEM = 174;

  /**
   * Value 175 is array-built; its binding class is constructed with a View array in both
   * getDataBinder paths.
   */
  private static final int LAYOUT_ITEMLIVESTREAMTOPVIEW = 175;

  private static final int LAYOUT_ITEMMENUOPTION = 176;

  private static final int LAYOUT_ITEMNOTIFICATION = 177;

  private static final int LAYOUT_ITEMOLDVIPPURCHASEHISTORY = 178;

  private static final int LAYOUT_ITEMPAGERBANNER = 179;

  private static final int LAYOUT_ITEMPHONENUMBERCOUNTRY = 180;

  private static final int LAYOUT_ITEMPREMIUMMEDIADISPLAY = 181;

  private static final int LAYOUT_ITEMPREMIUMMEDIAGIFT = 182;

  private static final int LAYOUT_ITEMPREMIUMMEDIARECEIVER = 183;

  private static final int LAYOUT_ITEMPROFILERATINGINFOITEM = 184;

  private static final int LAYOUT_ITEMPROFILERATINGMOREINFO = 185;

  private static final int LAYOUT_ITEMPROGRESS = 186;

  private static final int LAYOUT_ITEMRATINGMOREINFOITEM = 187;

  private static final int LAYOUT_ITEMROUNDEDTABITEM = 188;

  private static final int LAYOUT_ITEMTOPGIFTERS = 189;

  private static final int LAYOUT_ITEMVIPPURCHASEHISTORY = 190;

  private static final int LAYOUT_ITEMVIRTUALVIEWPAGER = 191;

  private static final int LAYOUT_LAYOUTACTIVITYMESSAGEBOTTOM = 192;

  private static final int LAYOUT_LAYOUTAGENCYBADGE = 193;

  /**
   * Value 194 is array-built. In the View[] overload its case comes after case 300, which makes no
   * difference because a switch matches by value, not by position.
   */
  private static final int LAYOUT_LAYOUTBIGGIFT = 194;

  /**
   * Value 195 is array-built and, like 194, sits after case 300 in the View[] overload.
   */
  private static final int LAYOUT_LAYOUTCARDPREVIEWVIEW = 195;

  private static final int LAYOUT_LAYOUTCUSTOMRANGESLIDER = 196;

  private static final int LAYOUT_LAYOUTDISCOVERLEADERBOARDPLACEMENTUSER = 197;

  private static final int LAYOUT_LAYOUTDISCOVERPOPULARUSERLIST = 198;

  private static final int LAYOUT_LAYOUTEMPTYINBOXMAINTAB = 199;

  /**
   * Value 200 closes group 3, since 199/50 = 3.
   */
  private static final int LAYOUT_LAYOUTEMPTYINBOXOTHERSTAB = 200;

  /**
   * Value 201 opens group 4, since 200/50 = 4. It is the first case in
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_LAYOUTENTERPRIVATELIVESTREAMDIALOG = 201;

  private static final int LAYOUT_LAYOUTHYBRIDWEBCONTAINER = 202;

  /**
   * Value 203 is one of three array-built layouts in group 4; the other two are 211 and 218.
   */
  private static final int LAYOUT_LAYOUTIMAGEVIEWCOIN = 203;

  private static final int LAYOUT_LAYOUTINBOXCONVERSATIONTAB = 204;

  private static final int LAYOUT_LAYOUTLIVESTREAMBOTTOMVIEW = 205;

  private static final int LAYOUT_LAYOUTLIVESTREAMCONTAINER = 206;

  private static final int LAYOUT_LAYOUTLIVESTREAMTERMS = 207;

  private static final int LAYOUT_LAYOUTLIVESTREAMVIPUSERENTER = 208;

  private static final int LAYOUT_LAYOUTMAINPROFILEBUTTON = 209;

  private static final int LAYOUT_LAYOUTPROFILEFOLLOWSUMMARY = 210;

  /**
   * Value 211 is array-built; both getDataBinder overloads have a case for it.
   */
  private static final int LAYOUT_LAYOUTREFRESHBUTTON = 211;

  private static final int LAYOUT_LAYOUTRESELLERBADGE = 212;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDBASE = 213;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDBROADCASTER = 214;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDSUMMARY = 215;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDVIEWER = 216;

  private static final int LAYOUT_LAYOUTSTREAMPAUSEDOVERLAY = 217;

  /**
   * Value 218 is the last array-built layout of group 4.
   */
  private static final int LAYOUT_LAYOUTSUPERVISEDCALLWARNINGSAFETYMODE = 218;

  private static final int LAYOUT_LAYOUTTUTORIALSPEECHBUBBLE = 219;

  private static final int LAYOUT_LAYOUTVIPNEWUNLIMITEDMESSAGE = 220;

  private static final int LAYOUT_LAYOUTVIPPRIVILAGES = 221;

  private static final int LAYOUT_LAYOUTVIRTUALVIEWPAGER = 222;

  /**
   * Both list_item_agency_message and listitem_blocked_user flatten to names starting
   * LAYOUT_LISTITEM, because underscores are dropped. Their values 223 and 225 still differ, and
   * only the values matter at run time.
   */
  private static final int LAYOUT_LISTITEMAGENCYMESSAGE = 223;

  private static final int LAYOUT_LISTITEMPREMIUMMEDIAGIFTMESSAGE = 224;

  private static final int LAYOUT_LISTITEMBLOCKEDUSER = 225;

  private static final int LAYOUT_LISTITEMCALLHISTORY = 226;

  private static final int LAYOUT_LISTITEMFAILEDPREMIUMMEDIA = 227;

  private static final int LAYOUT_LISTITEMFAVORITECARDUSER = 228;

  private static final int LAYOUT_LISTITEMFAVORITEUSER = 229;

  private static final int LAYOUT_LISTITEMINBOXNATIVEAD = 230;

  private static final int LAYOUT_LISTITEMINBOXNATIVEADCONTAINER = 231;

  private static final int LAYOUT_LISTITEMINBOXPROGRESS = 232;

  private static final int LAYOUT_LISTITEMINBOXREWARDED = 233;

  private static final int LAYOUT_LISTITEMINBOXUSER = 234;

  private static final int LAYOUT_LISTITEMLEADERBOARDRANKING = 235;

  private static final int LAYOUT_LISTITEMMESSAGETYPEANNOUNCEMENT = 236;

  private static final int LAYOUT_LISTITEMMESSAGETYPEDATE = 237;

  private static final int LAYOUT_LISTITEMMESSAGETYPEGIFTADDRESSEE = 238;

  private static final int LAYOUT_LISTITEMMESSAGETYPEGIFTMINE = 239;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATGIFTADDRESSEE = 240;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATGIFTMINE = 241;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATTEXTADDRESSEE = 242;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATTEXTMINE = 243;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATWARNING = 244;

  private static final int LAYOUT_LISTITEMMESSAGETYPEMISSEDCALLADDRESSEE = 245;

  private static final int LAYOUT_LISTITEMMESSAGETYPEMISSEDCALLMINE = 246;

  private static final int LAYOUT_LISTITEMMESSAGETYPEPREMIUMMEDIA = 247;

  private static final int LAYOUT_LISTITEMMESSAGETYPESUPPORT = 248;

  private static final int LAYOUT_LISTITEMMESSAGETYPETEXTADDRESSEE = 249;

  /**
   * Value 250 closes group 4, since 249/50 = 4.
   */
  private static final int LAYOUT_LISTITEMMESSAGETYPETEXTMINE = 250;

  /**
   * Value 251 opens group 5, since 250/50 = 5. internalGetViewDataBinding5 starts here and also
   * takes group 6.
   */
  private static final int LAYOUT_LISTITEMMESSAGETYPEVIDEOANDIMAGEADDRESSEE = 251;

  private static final int LAYOUT_LISTITEMMESSAGETYPEVIDEOANDIMAGEMINE = 252;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONLIKED = 253;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONPROGRESS = 254;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONUSER = 255;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONUSERLIKEDPROGRESS = 256;

  private static final int LAYOUT_LISTITEMPOPULARUSERLIVETAB = 257;

  private static final int LAYOUT_LISTITEMPOPULARUSERSTORYTAB = 258;

  private static final int LAYOUT_LISTITEMPOPULARUSERTAB = 259;

  private static final int LAYOUT_LISTITEMPOPULARUSERTABPROGRESS = 260;

  private static final int LAYOUT_LISTITEMPOPULARUSERSAGEFILTERFOOTER = 261;

  private static final int LAYOUT_LISTITEMPREMIUMMEDIAOVERSIZE = 262;

  private static final int LAYOUT_LISTITEMPREMIUMMEDIARECEIVER = 263;

  private static final int LAYOUT_LISTITEMPROFILEPHOTO = 264;

  private static final int LAYOUT_LISTITEMPROFILEPHOTOADD = 265;

  private static final int LAYOUT_LISTITEMPROFILESTORY = 266;

  private static final int LAYOUT_LISTITEMPROFILESTORYADD = 267;

  private static final int LAYOUT_LISTITEMPURCHASECOIN = 268;

  private static final int LAYOUT_LISTITEMPURCHASEMATCH = 269;

  private static final int LAYOUT_LISTITEMPURCHASEMESSAGE = 270;

  private static final int LAYOUT_LISTITEMREGIONSELECTION = 271;

  private static final int LAYOUT_LISTITEMWELCOMEMESSAGEADDMEDIA = 272;

  private static final int LAYOUT_LISTITEMWELCOMEMESSAGEMEDIA = 273;

  private static final int LAYOUT_PAGERADAPTERPREMIUMMEDIAGIFTS = 274;

  private static final int LAYOUT_SELECTIONINFORMATION = 275;

  /**
   * Value 276 begins an unbroken run of ten array-built layouts, 276 through 285.
   */
  private static final int LAYOUT_VIEWANIMATIONSUPERVISEDCALL = 276;

  private static final int LAYOUT_VIEWAPPLYSTREAMERPAGETITLE = 277;

  private static final int LAYOUT_VIEWBANNER = 278;

  private static final int LAYOUT_VIEWCIRCULARPROFILEPICTURE = 279;

  private static final int LAYOUT_VIEWCOLORPICKER = 280;

  private static final int LAYOUT_VIEWCOPYCLIPBOARD = 281;

  private static final int LAYOUT_VIEWCOUNTDOWNDIGIT = 282;

  private static final int LAYOUT_VIEWCOUNTDOWNDIGITGROUP = 283;

  private static final int LAYOUT_VIEWCOUNTDOWNTIMER = 284;

  private static final int LAYOUT_VIEWCOUNTRYPHONECODE = 285;

  /**
   * Value 286 sits among the array-built layouts but is built from a single View. The View[]
   * overload has no case for it, so that overload returns null for this layout.
   */
  private static final int LAYOUT_VIEWGIFTSELECTION = 286;

  private static final int LAYOUT_VIEWINCALLNOTIFICATION = 287;

  private static final int LAYOUT_VIEWLINKEDACCOUNT = 288;

  private static final int LAYOUT_VIEWMEDIATHUMBNAILCONTAINER = 289;

  /**
   * Value 290 is single-view built like 286, and the View[] overload likewise returns null for it.
   */
  private static final int LAYOUT_VIEWMOCKWATCHSTREAM = 290;

  private static final int LAYOUT_VIEWNOTIFICATIONPERMISSIONBANNER = 291;

  private static final int LAYOUT_VIEWPERMISSIONREQUESTROW = 292;

  private static final int LAYOUT_VIEWPNGGIFT = 293;

  private static final int LAYOUT_VIEWPREMIUMMEDIAUPLOADPROGRESS = 294;

  private static final int LAYOUT_VIEWRADIOGROUPSELECTION = 295;

  private static final int LAYOUT_VIEWSPECIALGIFTVIPPROFILEIMAGE = 296;

  private static final int LAYOUT_VIEWSPECIALOFFERCOINBANNER = 297;

  private static final int LAYOUT_VIEWSPECIALOFFERCRAZYSALEBUTTON = 298;

  /**
   * Value 299 is single-view built. The View[] overload lists 298 and 300 but not 299.
   */
  private static final int LAYOUT_VIEWSUCCESSPASSWORDCHANGEDDIALOG = 299;

  /**
   * Value 300 is array-built and is the last id whose group is 5. Any id above it lands in group
   * 6.
   */
  private static final int LAYOUT_VIEWVERTICALSEEKBAR = 300;

  /** Appended after the others: getDataBinder sends their group (6) to internalGetViewDataBinding5. */
  private static final int LAYOUT_ACTIVITYGAMECENTERPROMOTION = 301;
  /**
   * Value 302 gives (302-1)/50 = 6. getDataBinder's case 6 shares the body of case 5, so this
   * layout is built in internalGetViewDataBinding5.
   */
  private static final int LAYOUT_FRAGMENTGAMECENTERTUTORIALFIRSTDIALOG = 302;
  /**
   * Value 303 also gives 302/50 = 6 and is handled by internalGetViewDataBinding5.
   */
  private static final int LAYOUT_FRAGMENTGAMECENTERTUTORIALSECONDDIALOG = 303;
  /**
   * Value 304 gives 303/50 = 6, with the same route as 302 and 303.
   */
  private static final int LAYOUT_FRAGMENTGAMECENTERTUTORIALTHIRDDIALOG = 304;
  /**
   * Value 305 gives 304/50 = 6. Group 6 covers ids 301 through 350; an id of 351 would compute
   * 350/50 = 7, which the dispatch switch does not list, so getDataBinder would return null for
   * it.
   */
  private static final int LAYOUT_FRAGMENTVIDEOCHATCAMERAANDMICTUTORIALDIALOG = 305;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray.get returns
   * 0 for a missing key, which is why no layout uses 0. The 300 is only an initial capacity; the
   * array grows as more keys are put, so all 305 entries below fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(300);

  static {
    // This static block runs once while DataBinderMapperImpl is initialized, before any of its
    // methods can read the table. SparseIntArray keeps keys sorted and searches them, so the order
    // of these puts does not affect lookups. A repeated key would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_streamer, LAYOUT_ACTIVITYAPPLYSTREAMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blockedusers, LAYOUT_ACTIVITYBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_page_helper_profile, LAYOUT_ACTIVITYCALLPAGEHELPERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coin_gains, LAYOUT_ACTIVITYCOINGAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_county_selection, LAYOUT_ACTIVITYDISCOVERCOUNTYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login_connect, LAYOUT_ACTIVITYEMAILLOGINCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_filter_preview, LAYOUT_ACTIVITYFACEFILTERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follower_list, LAYOUT_ACTIVITYFOLLOWERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_center, LAYOUT_ACTIVITYGAMECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generic_video_player, LAYOUT_ACTIVITYGENERICVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_genericimageview, LAYOUT_ACTIVITYGENERICIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_genericwebview, LAYOUT_ACTIVITYGENERICWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hybrid_game, LAYOUT_ACTIVITYHYBRIDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linked_accounts, LAYOUT_ACTIVITYLINKEDACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_penalty, LAYOUT_ACTIVITYPENALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_request, LAYOUT_ACTIVITYPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login_connect, LAYOUT_ACTIVITYPHONELOGINCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preferences, LAYOUT_ACTIVITYPREFERENCES);
    // Worked route: a view inflated from R.layout.activity_premium_media maps to 25, then to group
    // (25-1)/50 = 0, then to case 25 of internalGetViewDataBinding0, which expects the tag
    // layout/activity_premium_media_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_media, LAYOUT_ACTIVITYPREMIUMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_media_display, LAYOUT_ACTIVITYPREMIUMMEDIADISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_call_video, LAYOUT_ACTIVITYPRIVATECALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_rating, LAYOUT_ACTIVITYPROFILERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_selection, LAYOUT_ACTIVITYPROFILESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_coin, LAYOUT_ACTIVITYPURCHASECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_match, LAYOUT_ACTIVITYPURCHASEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_message, LAYOUT_ACTIVITYPURCHASEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating_more_info, LAYOUT_ACTIVITYRATINGMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_ad_option, LAYOUT_ACTIVITYREWARDADOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slot_machine, LAYOUT_ACTIVITYSLOTMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_offer, LAYOUT_ACTIVITYSPECIALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_photo_view, LAYOUT_ACTIVITYSTORYPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_view, LAYOUT_ACTIVITYSTORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream, LAYOUT_ACTIVITYSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_payment_error, LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_three_options, LAYOUT_ACTIVITYSUBSCRIPTIONTHREEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_gifters, LAYOUT_ACTIVITYTOPGIFTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_birthday, LAYOUT_ACTIVITYVERIFYBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_videochat, LAYOUT_ACTIVITYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_privileges, LAYOUT_ACTIVITYVIPPRIVILEGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_status, LAYOUT_ACTIVITYVIPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_stream_pager, LAYOUT_ACTIVITYWATCHSTREAMPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_message, LAYOUT_ACTIVITYWELCOMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_discover_country_selection, LAYOUT_ADAPTERITEMDISCOVERCOUNTRYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_discover_country_selection_header, LAYOUT_ADAPTERITEMDISCOVERCOUNTRYSELECTIONHEADER);
    // Worked route: R.layout.app_bar_layout maps to 55, group (55-1)/50 = 1, case 55 of
    // internalGetViewDataBinding1, expected tag layout/app_bar_layout_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_layout, LAYOUT_APPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_apply_streamer_notification, LAYOUT_BOTTOMSHEETAPPLYSTREAMERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_chat_settings, LAYOUT_BOTTOMSHEETCHATSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_send_bulk_premium_media, LAYOUT_BUTTONSENDBULKPREMIUMMEDIA);
    // This entry maps to 59, an array-built layout. It can therefore reach a binding through
    // either getDataBinder overload.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_audio_message_view, LAYOUT_CUSTOMAUDIOMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_layout_native_ad, LAYOUT_CUSTOMLAYOUTNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_login_edit_text, LAYOUT_CUSTOMLOGINEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_selection, LAYOUT_DIALOGGIFTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_unlimited_messages_info_popup, LAYOUT_DIALOGVIPUNLIMITEDMESSAGESINFOPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_information, LAYOUT_FILTERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_age_filter_bottom_sheet_dialog, LAYOUT_FRAGMENTAGEFILTERBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_age_verification_dialog, LAYOUT_FRAGMENTAGEVERIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agency_info_dialog, LAYOUT_FRAGMENTAGENCYINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_rules_dialog, LAYOUT_FRAGMENTAPPRULESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_streamer_in_review, LAYOUT_FRAGMENTAPPLYSTREAMERINREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_streamer_successful, LAYOUT_FRAGMENTAPPLYSTREAMERSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_streamer_unsuccessful, LAYOUT_FRAGMENTAPPLYSTREAMERUNSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_become_streamer, LAYOUT_FRAGMENTBECOMESTREAMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blur_consent_dialog, LAYOUT_FRAGMENTBLURCONSENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottomsheet_report, LAYOUT_FRAGMENTBOTTOMSHEETREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_coin, LAYOUT_FRAGMENTBUYCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_camera_tab, LAYOUT_FRAGMENTCALLCAMERATAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_history, LAYOUT_FRAGMENTCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_popular_user, LAYOUT_FRAGMENTCALLPOPULARUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calltab, LAYOUT_FRAGMENTCALLTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_gains, LAYOUT_FRAGMENTCOINGAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_continue_popular_user_conversation, LAYOUT_FRAGMENTCONTINUEPOPULARUSERCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crazy_sale_overlay, LAYOUT_FRAGMENTCRAZYSALEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_award_claim_dialog, LAYOUT_FRAGMENTDAILYAWARDCLAIMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_award_dialog, LAYOUT_FRAGMENTDAILYAWARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_phone_verification_award, LAYOUT_FRAGMENTDIALOGPHONEVERIFICATIONAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_host, LAYOUT_FRAGMENTDISCOVERHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_leaderboard, LAYOUT_FRAGMENTDISCOVERLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_livestream, LAYOUT_FRAGMENTDISCOVERLIVESTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_over_permission_dialog, LAYOUT_FRAGMENTDRAWOVERPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favoriteusers, LAYOUT_FRAGMENTFAVORITEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_user_options, LAYOUT_FRAGMENTFOLLOWUSEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_center_promotion_dialog, LAYOUT_FRAGMENTGAMECENTERPROMOTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender_interest_dialog, LAYOUT_FRAGMENTGENDERINTERESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hybrid_game_confirmation_dialog, LAYOUT_FRAGMENTHYBRIDGAMECONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_verification_example, LAYOUT_FRAGMENTIDVERIFICATIONEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_verification_result, LAYOUT_FRAGMENTIDVERIFICATIONRESULT);
    // R.layout.fragment_inbox maps to 98, which routes to group 1 because 97/50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_incoming_private_call_dialog, LAYOUT_FRAGMENTINCOMINGPRIVATECALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard_popular_user, LAYOUT_FRAGMENTLEADERBOARDPOPULARUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_stream_no_coin_dialog, LAYOUT_FRAGMENTLIVESTREAMNOCOINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livestream_profile_overlay, LAYOUT_FRAGMENTLIVESTREAMPROFILEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livestream_top_gifters, LAYOUT_FRAGMENTLIVESTREAMTOPGIFTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_connect_email, LAYOUT_FRAGMENTLOGINCONNECTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_connect_email_forgot_password, LAYOUT_FRAGMENTLOGINCONNECTEMAILFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_connect_email_set_new_password, LAYOUT_FRAGMENTLOGINCONNECTEMAILSETNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone_enter_number, LAYOUT_FRAGMENTLOGINPHONEENTERNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone_select_country, LAYOUT_FRAGMENTLOGINPHONESELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_verification_code, LAYOUT_FRAGMENTLOGINVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logout_dialog, LAYOUT_FRAGMENTLOGOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_limitation_dialog, LAYOUT_FRAGMENTMATCHLIMITATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_limit_exceeded_dialog, LAYOUT_FRAGMENTMEDIALIMITEXCEEDEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_limitation_dialog, LAYOUT_FRAGMENTMEDIALIMITATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_dialog, LAYOUT_FRAGMENTMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_tutorial_dialog, LAYOUT_FRAGMENTMESSAGETUTORIALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_bottom_sheet, LAYOUT_FRAGMENTOPTIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popular_user_private_call_dialog, LAYOUT_FRAGMENTPOPULARUSERPRIVATECALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popular_users_tab, LAYOUT_FRAGMENTPOPULARUSERSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_album_create, LAYOUT_FRAGMENTPREMIUMMEDIAALBUMCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_cancel_dialog, LAYOUT_FRAGMENTPREMIUMMEDIACANCELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_claim_dialog, LAYOUT_FRAGMENTPREMIUMMEDIACLAIMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_display, LAYOUT_FRAGMENTPREMIUMMEDIADISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_display_listing, LAYOUT_FRAGMENTPREMIUMMEDIADISPLAYLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_event_info_dialog, LAYOUT_FRAGMENTPREMIUMMEDIAEVENTINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_media_receiver_selection, LAYOUT_FRAGMENTPREMIUMMEDIARECEIVERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_stream_refund_dialog, LAYOUT_FRAGMENTPRIVATESTREAMREFUNDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_media_upload_success, LAYOUT_FRAGMENTPROFILEMEDIAUPLOADSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_overview, LAYOUT_FRAGMENTPROFILEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating_dialog_overlay, LAYOUT_FRAGMENTRATINGDIALOGOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reseller_info_dialog, LAYOUT_FRAGMENTRESELLERINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restart_app_dialog, LAYOUT_FRAGMENTRESTARTAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewarded_coins_dialog, LAYOUT_FRAGMENTREWARDEDCOINSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safety_status, LAYOUT_FRAGMENTSAFETYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection_gender, LAYOUT_FRAGMENTSELECTIONGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection_language, LAYOUT_FRAGMENTSELECTIONLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection_name, LAYOUT_FRAGMENTSELECTIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_offer_coin_dialog, LAYOUT_FRAGMENTSPECIALOFFERCOINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_offer_gift_dialog, LAYOUT_FRAGMENTSPECIALOFFERGIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_offers_dialog, LAYOUT_FRAGMENTSPECIALOFFERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_call_or_live_stream_dialog, LAYOUT_FRAGMENTSTARTCALLORLIVESTREAMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_display, LAYOUT_FRAGMENTSTORYDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_photo_display, LAYOUT_FRAGMENTSTORYPHOTODISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_streamer_id_verification, LAYOUT_FRAGMENTSTREAMERIDVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supporter_badge_dialog, LAYOUT_FRAGMENTSUPPORTERBADGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switchable_feature_dialog, LAYOUT_FRAGMENTSWITCHABLEFEATUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_required, LAYOUT_FRAGMENTVERIFICATIONREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewer_dialog, LAYOUT_FRAGMENTVIEWERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_upgrade_dialog, LAYOUT_FRAGMENTVIPUPGRADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warning_dialog, LAYOUT_FRAGMENTWARNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_performance_warning, LAYOUT_FRAGMENTWATCHPERFORMANCEWARNING);
    // R.layout.fragment_watch_stream maps to 151, the first id of group 3. It is built in
    // internalGetViewDataBinding3, not in internalGetViewDataBinding2 with its neighbour 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_stream, LAYOUT_FRAGMENTWATCHSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_coins_dialog, LAYOUT_FRAGMENTWELCOMECOINSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_error_dialog, LAYOUT_FRAGMENTWELCOMEERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_message_gift_dialog, LAYOUT_FRAGMENTWELCOMEMESSAGEGIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_message_tutorial_ended_dialog, LAYOUT_FRAGMENTWELCOMEMESSAGETUTORIALENDEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_purchase_dialog, LAYOUT_HYBRIDPURCHASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_history_page, LAYOUT_ITEMCALLHISTORYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_leaderboard_first, LAYOUT_ITEMDISCOVERLEADERBOARDFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_leaderboard_second_third, LAYOUT_ITEMDISCOVERLEADERBOARDSECONDTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_leaderboard_user, LAYOUT_ITEMDISCOVERLEADERBOARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_livestream_user, LAYOUT_ITEMDISCOVERLIVESTREAMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_popular_user_list_page, LAYOUT_ITEMDISCOVERPOPULARUSERLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_section_tab, LAYOUT_ITEMDISCOVERSECTIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_user_option, LAYOUT_ITEMFOLLOWUSEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follower, LAYOUT_ITEMFOLLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_selection, LAYOUT_ITEMGIFTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_selection_page, LAYOUT_ITEMGIFTSELECTIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layered_media_view, LAYOUT_ITEMLAYEREDMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_stream_viewer, LAYOUT_ITEMLIVESTREAMVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_incoming_gifts, LAYOUT_ITEMLIVESTREAMINCOMINGGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_message_follow_user, LAYOUT_ITEMLIVESTREAMMESSAGEFOLLOWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_message_normal_user, LAYOUT_ITEMLIVESTREAMMESSAGENORMALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_message_streamer_get_gift, LAYOUT_ITEMLIVESTREAMMESSAGESTREAMERGETGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_message_system, LAYOUT_ITEMLIVESTREAMMESSAGESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_top_view, LAYOUT_ITEMLIVESTREAMTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_option, LAYOUT_ITEMMENUOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_old_vip_purchase_history, LAYOUT_ITEMOLDVIPPURCHASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pager_banner, LAYOUT_ITEMPAGERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_number_country, LAYOUT_ITEMPHONENUMBERCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_media_display, LAYOUT_ITEMPREMIUMMEDIADISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_media_gift, LAYOUT_ITEMPREMIUMMEDIAGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_media_receiver, LAYOUT_ITEMPREMIUMMEDIARECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_rating_info_item, LAYOUT_ITEMPROFILERATINGINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_rating_more_info, LAYOUT_ITEMPROFILERATINGMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress, LAYOUT_ITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rating_more_info_item, LAYOUT_ITEMRATINGMOREINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rounded_tab_item, LAYOUT_ITEMROUNDEDTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_gifters, LAYOUT_ITEMTOPGIFTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_purchase_history, LAYOUT_ITEMVIPPURCHASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_view_pager, LAYOUT_ITEMVIRTUALVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_message_bottom, LAYOUT_LAYOUTACTIVITYMESSAGEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_agency_badge, LAYOUT_LAYOUTAGENCYBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_big_gift, LAYOUT_LAYOUTBIGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_preview_view, LAYOUT_LAYOUTCARDPREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_range_slider, LAYOUT_LAYOUTCUSTOMRANGESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_leaderboard_placement_user, LAYOUT_LAYOUTDISCOVERLEADERBOARDPLACEMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_popular_user_list, LAYOUT_LAYOUTDISCOVERPOPULARUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_inbox_main_tab, LAYOUT_LAYOUTEMPTYINBOXMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_inbox_others_tab, LAYOUT_LAYOUTEMPTYINBOXOTHERSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enter_private_livestream_dialog, LAYOUT_LAYOUTENTERPRIVATELIVESTREAMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hybrid_web_container, LAYOUT_LAYOUTHYBRIDWEBCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_view_coin, LAYOUT_LAYOUTIMAGEVIEWCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inbox_conversation_tab, LAYOUT_LAYOUTINBOXCONVERSATIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_livestream_bottom_view, LAYOUT_LAYOUTLIVESTREAMBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_livestream_container, LAYOUT_LAYOUTLIVESTREAMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_livestream_terms, LAYOUT_LAYOUTLIVESTREAMTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_livestream_vip_user_enter, LAYOUT_LAYOUTLIVESTREAMVIPUSERENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_profile_button, LAYOUT_LAYOUTMAINPROFILEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_follow_summary, LAYOUT_LAYOUTPROFILEFOLLOWSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_button, LAYOUT_LAYOUTREFRESHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reseller_badge, LAYOUT_LAYOUTRESELLERBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_finished_base, LAYOUT_LAYOUTSTREAMFINISHEDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_finished_broadcaster, LAYOUT_LAYOUTSTREAMFINISHEDBROADCASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_finished_summary, LAYOUT_LAYOUTSTREAMFINISHEDSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_finished_viewer, LAYOUT_LAYOUTSTREAMFINISHEDVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_paused_overlay, LAYOUT_LAYOUTSTREAMPAUSEDOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_supervised_call_warning_safety_mode, LAYOUT_LAYOUTSUPERVISEDCALLWARNINGSAFETYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tutorial_speech_bubble, LAYOUT_LAYOUTTUTORIALSPEECHBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_new_unlimited_message, LAYOUT_LAYOUTVIPNEWUNLIMITEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_privilages, LAYOUT_LAYOUTVIPPRIVILAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_virtual_view_pager, LAYOUT_LAYOUTVIRTUALVIEWPAGER);
    // This key and the listitem_ entries that follow are different resource ids, so they occupy
    // separate slots even though the constant names look alike.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_agency_message, LAYOUT_LISTITEMAGENCYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_premium_media_gift_message, LAYOUT_LISTITEMPREMIUMMEDIAGIFTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_blocked_user, LAYOUT_LISTITEMBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_call_history, LAYOUT_LISTITEMCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_failed_premium_media, LAYOUT_LISTITEMFAILEDPREMIUMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_favorite_card_user, LAYOUT_LISTITEMFAVORITECARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_favorite_user, LAYOUT_LISTITEMFAVORITEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inbox_native_ad, LAYOUT_LISTITEMINBOXNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inbox_native_ad_container, LAYOUT_LISTITEMINBOXNATIVEADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inbox_progress, LAYOUT_LISTITEMINBOXPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inbox_rewarded, LAYOUT_LISTITEMINBOXREWARDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inbox_user, LAYOUT_LISTITEMINBOXUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_leaderboard_ranking, LAYOUT_LISTITEMLEADERBOARDRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_announcement, LAYOUT_LISTITEMMESSAGETYPEANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_date, LAYOUT_LISTITEMMESSAGETYPEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_gift_addressee, LAYOUT_LISTITEMMESSAGETYPEGIFTADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_gift_mine, LAYOUT_LISTITEMMESSAGETYPEGIFTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_live_chat_gift_addressee, LAYOUT_LISTITEMMESSAGETYPELIVECHATGIFTADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_live_chat_gift_mine, LAYOUT_LISTITEMMESSAGETYPELIVECHATGIFTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_live_chat_text_addressee, LAYOUT_LISTITEMMESSAGETYPELIVECHATTEXTADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_live_chat_text_mine, LAYOUT_LISTITEMMESSAGETYPELIVECHATTEXTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_live_chat_warning, LAYOUT_LISTITEMMESSAGETYPELIVECHATWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_missed_call_addressee, LAYOUT_LISTITEMMESSAGETYPEMISSEDCALLADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_missed_call_mine, LAYOUT_LISTITEMMESSAGETYPEMISSEDCALLMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_premium_media, LAYOUT_LISTITEMMESSAGETYPEPREMIUMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_support, LAYOUT_LISTITEMMESSAGETYPESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_text_addressee, LAYOUT_LISTITEMMESSAGETYPETEXTADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_text_mine, LAYOUT_LISTITEMMESSAGETYPETEXTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_video_and_image_addressee, LAYOUT_LISTITEMMESSAGETYPEVIDEOANDIMAGEADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_message_type_video_and_image_mine, LAYOUT_LISTITEMMESSAGETYPEVIDEOANDIMAGEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_pastconversation_liked, LAYOUT_LISTITEMPASTCONVERSATIONLIKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_pastconversation_progress, LAYOUT_LISTITEMPASTCONVERSATIONPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_pastconversation_user, LAYOUT_LISTITEMPASTCONVERSATIONUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_pastconversation_user_liked_progress, LAYOUT_LISTITEMPASTCONVERSATIONUSERLIKEDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_popular_user_live_tab, LAYOUT_LISTITEMPOPULARUSERLIVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_popular_user_story_tab, LAYOUT_LISTITEMPOPULARUSERSTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_popular_user_tab, LAYOUT_LISTITEMPOPULARUSERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_popular_user_tab_progress, LAYOUT_LISTITEMPOPULARUSERTABPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_popular_users_age_filter_footer, LAYOUT_LISTITEMPOPULARUSERSAGEFILTERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_premium_media_oversize, LAYOUT_LISTITEMPREMIUMMEDIAOVERSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_premium_media_receiver, LAYOUT_LISTITEMPREMIUMMEDIARECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_profile_photo, LAYOUT_LISTITEMPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_profile_photo_add, LAYOUT_LISTITEMPROFILEPHOTOADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_profile_story, LAYOUT_LISTITEMPROFILESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_profile_story_add, LAYOUT_LISTITEMPROFILESTORYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_purchase_coin, LAYOUT_LISTITEMPURCHASECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_purchase_match, LAYOUT_LISTITEMPURCHASEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_purchase_message, LAYOUT_LISTITEMPURCHASEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_region_selection, LAYOUT_LISTITEMREGIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_welcome_message_add_media, LAYOUT_LISTITEMWELCOMEMESSAGEADDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_welcome_message_media, LAYOUT_LISTITEMWELCOMEMESSAGEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pageradapter_premium_media_gifts, LAYOUT_PAGERADAPTERPREMIUMMEDIAGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_information, LAYOUT_SELECTIONINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_animation_supervised_call, LAYOUT_VIEWANIMATIONSUPERVISEDCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_apply_streamer_page_title, LAYOUT_VIEWAPPLYSTREAMERPAGETITLE);
    // R.layout.view_banner maps to 278, an array-built layout in group 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_banner, LAYOUT_VIEWBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circular_profile_picture, LAYOUT_VIEWCIRCULARPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_picker, LAYOUT_VIEWCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_copy_clipboard, LAYOUT_VIEWCOPYCLIPBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_countdown_digit, LAYOUT_VIEWCOUNTDOWNDIGIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_countdown_digit_group, LAYOUT_VIEWCOUNTDOWNDIGITGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_countdown_timer, LAYOUT_VIEWCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_country_phone_code, LAYOUT_VIEWCOUNTRYPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_selection, LAYOUT_VIEWGIFTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_in_call_notification, LAYOUT_VIEWINCALLNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_linked_account, LAYOUT_VIEWLINKEDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_thumbnail_container, LAYOUT_VIEWMEDIATHUMBNAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mock_watch_stream, LAYOUT_VIEWMOCKWATCHSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notification_permission_banner, LAYOUT_VIEWNOTIFICATIONPERMISSIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_permission_request_row, LAYOUT_VIEWPERMISSIONREQUESTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_png_gift, LAYOUT_VIEWPNGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_premium_media_upload_progress, LAYOUT_VIEWPREMIUMMEDIAUPLOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_radio_group_selection, LAYOUT_VIEWRADIOGROUPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_special_gift_vip_profile_image, LAYOUT_VIEWSPECIALGIFTVIPPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_special_offer_coin_banner, LAYOUT_VIEWSPECIALOFFERCOINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_special_offer_crazy_sale_button, LAYOUT_VIEWSPECIALOFFERCRAZYSALEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_success_password_changed_dialog, LAYOUT_VIEWSUCCESSPASSWORDCHANGEDDIALOG);
    // R.layout.view_vertical_seek_bar maps to 300, the last id that divides into group 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_seek_bar, LAYOUT_VIEWVERTICALSEEKBAR);
    // The next five entries map to 301 through 305. Each divides into group 6, which getDataBinder
    // sends to internalGetViewDataBinding5 together with group 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_center_promotion, LAYOUT_ACTIVITYGAMECENTERPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_center_tutorial_first_dialog, LAYOUT_FRAGMENTGAMECENTERTUTORIALFIRSTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_center_tutorial_second_dialog, LAYOUT_FRAGMENTGAMECENTERTUTORIALSECONDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_center_tutorial_third_dialog, LAYOUT_FRAGMENTGAMECENTERTUTORIALTHIRDDIALOG);
    // This is the last of 305 entries, so the table ends with one key for every local id from 1 to
    // 305.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_chat_camera_and_mic_tutorial_dialog, LAYOUT_FRAGMENTVIDEOCHATCAMERAANDMICTUTORIALDIALOG);
  }

  /**
   * Builds bindings for local ids 1 through 50, the ids getDataBinder places in group 0. Each case
   * compares the root view's tag with the one string generated for that layout, "layout/" plus the
   * layout name plus "_0". On a match it constructs the layout's binding class from the component
   * and the root view. None of these fifty layouts uses a View array.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Every case below ends in return or throw, so no case falls into the next one.
    switch (localizedLayoutId) {
      // Case 1 is reached because (1-1)/50 = 0 in getDataBinder.
      case 1: {
        // equals is called on the literal rather than on tag, so any Object works as a tag. A
        // non-String tag such as an Integer compares false and leads to the exception below
        // instead of a ClassCastException.
        if ("layout/activity_apply_streamer_0".equals(tag)) {
          // The component is passed through unchanged from getDataBinder; this mapper neither
          // creates nor stores one.
          return new ActivityApplyStreamerBindingImpl(component, view);
        }
        // A tag that is present but different ends here. The message embeds the tag's toString,
        // and tag cannot be null at this point because getDataBinder has already thrown for a null
        // tag.
        throw new IllegalArgumentException("The tag for activity_apply_streamer is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_blockedusers_0".equals(tag)) {
          return new ActivityBlockedusersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blockedusers is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_call_page_helper_profile_0".equals(tag)) {
          return new ActivityCallPageHelperProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_page_helper_profile is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_coin_gains_0".equals(tag)) {
          return new ActivityCoinGainsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin_gains is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_discover_county_selection_0".equals(tag)) {
          return new ActivityDiscoverCountySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discover_county_selection is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_email_login_connect_0".equals(tag)) {
          return new ActivityEmailLoginConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_login_connect is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_face_filter_preview_0".equals(tag)) {
          return new ActivityFaceFilterPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_filter_preview is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_follower_list_0".equals(tag)) {
          return new ActivityFollowerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follower_list is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_game_center_0".equals(tag)) {
          return new ActivityGameCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_center is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_generic_video_player_0".equals(tag)) {
          return new ActivityGenericVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic_video_player is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_genericimageview_0".equals(tag)) {
          return new ActivityGenericimageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_genericimageview is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_genericwebview_0".equals(tag)) {
          return new ActivityGenericwebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_genericwebview is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_hybrid_game_0".equals(tag)) {
          return new ActivityHybridGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hybrid_game is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_linked_accounts_0".equals(tag)) {
          return new ActivityLinkedAccountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linked_accounts is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // A view whose tag belongs to another layout, for example layout/activity_login_0 reaching
      // case 18, still fails. Each case accepts exactly one string.
      case 18: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_penalty_0".equals(tag)) {
          return new ActivityPenaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_penalty is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_permission_request_0".equals(tag)) {
          return new ActivityPermissionRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_request is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_phone_login_connect_0".equals(tag)) {
          return new ActivityPhoneLoginConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login_connect is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_preferences_0".equals(tag)) {
          return new ActivityPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_premium_media_0".equals(tag)) {
          return new ActivityPremiumMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_media is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_premium_media_display_0".equals(tag)) {
          return new ActivityPremiumMediaDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_media_display is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_private_call_video_0".equals(tag)) {
          return new ActivityPrivateCallVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_private_call_video is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_profile_rating_0".equals(tag)) {
          return new ActivityProfileRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_rating is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_profile_selection_0".equals(tag)) {
          return new ActivityProfileSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_selection is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_purchase_coin_0".equals(tag)) {
          return new ActivityPurchaseCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_coin is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_purchase_match_0".equals(tag)) {
          return new ActivityPurchaseMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_match is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_purchase_message_0".equals(tag)) {
          return new ActivityPurchaseMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_message is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_rating_more_info_0".equals(tag)) {
          return new ActivityRatingMoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rating_more_info is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_reward_ad_option_0".equals(tag)) {
          return new ActivityRewardAdOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_ad_option is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_slot_machine_0".equals(tag)) {
          return new ActivitySlotMachineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_slot_machine is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_special_offer_0".equals(tag)) {
          return new ActivitySpecialOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_offer is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_story_photo_view_0".equals(tag)) {
          return new ActivityStoryPhotoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_photo_view is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_story_view_0".equals(tag)) {
          return new ActivityStoryViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_view is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_stream_0".equals(tag)) {
          return new ActivityStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stream is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_subscription_0".equals(tag)) {
          return new ActivitySubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_subscription_payment_error_0".equals(tag)) {
          return new ActivitySubscriptionPaymentErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_payment_error is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_subscription_three_options_0".equals(tag)) {
          return new ActivitySubscriptionThreeOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_three_options is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_top_gifters_0".equals(tag)) {
          return new ActivityTopGiftersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_gifters is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_verify_birthday_0".equals(tag)) {
          return new ActivityVerifyBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_birthday is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_videochat_0".equals(tag)) {
          return new ActivityVideochatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_videochat is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_vip_privileges_0".equals(tag)) {
          return new ActivityVipPrivilegesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_privileges is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_vip_status_0".equals(tag)) {
          return new ActivityVipStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_status is invalid. Received: " + tag);
      }
      // Case 50 is the last one sent here; id 51 goes to internalGetViewDataBinding1 instead.
      case 50: {
        if ("layout/activity_watch_stream_pager_0".equals(tag)) {
          return new ActivityWatchStreamPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_stream_pager is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matches the id. getDataBinder sends only 1 through 50 here
    // and each has a case, so calls from there end in a binding or an exception.
    return null;
  }

    /**
     * Creates the binding for a layout id from a view, checking the view's tag first.
     * Returns null for ids outside this range.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        // The cases here have no braces. Each still ends in return or throw, so control never runs
        // on into the next case.
        switch(internalId) {
            // Case 51 is the first id routed here, since (51-1)/50 = 1.
            case  51:
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new ActivityWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            case  52:
                if ("layout/activity_welcome_message_0".equals(tag)) {
                    return new ActivityWelcomeMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome_message is invalid. Received: " + tag);
            case  53:
                if ("layout/adapter_item_discover_country_selection_0".equals(tag)) {
                    return new AdapterItemDiscoverCountrySelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_discover_country_selection is invalid. Received: " + tag);
            case  54:
                if ("layout/adapter_item_discover_country_selection_header_0".equals(tag)) {
                    return new AdapterItemDiscoverCountrySelectionHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_discover_country_selection_header is invalid. Received: " + tag);
            case  55:
                if ("layout/app_bar_layout_0".equals(tag)) {
                    return new AppBarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_layout is invalid. Received: " + tag);
            case  56:
                if ("layout/bottom_sheet_apply_streamer_notification_0".equals(tag)) {
                    return new BottomSheetApplyStreamerNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_apply_streamer_notification is invalid. Received: " + tag);
            case  57:
                if ("layout/bottom_sheet_chat_settings_0".equals(tag)) {
                    return new BottomSheetChatSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_chat_settings is invalid. Received: " + tag);
            case  58:
                if ("layout/button_send_bulk_premium_media_0".equals(tag)) {
                    return new ButtonSendBulkPremiumMediaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for button_send_bulk_premium_media is invalid. Received: " + tag);
            case  59:
                // For layout 59 the single root view is wrapped in a one-element array, because
                // this binding class is constructed from View[]. The View[] overload builds the
                // same class from the caller's full array.
                if ("layout/custom_audio_message_view_0".equals(tag)) {
                    return new CustomAudioMessageViewBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for custom_audio_message_view is invalid. Received: " + tag);
            case  60:
                if ("layout/custom_layout_native_ad_0".equals(tag)) {
                    return new CustomLayoutNativeAdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_layout_native_ad is invalid. Received: " + tag);
            case  61:
                // Layout 61 gets the same one-element wrapping as 59 before its array constructor
                // is called.
                if ("layout/custom_login_edit_text_0".equals(tag)) {
                    return new CustomLoginEditTextBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for custom_login_edit_text is invalid. Received: " + tag);
            case  62:
                if ("layout/dialog_gift_selection_0".equals(tag)) {
                    return new DialogGiftSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gift_selection is invalid. Received: " + tag);
            case  63:
                if ("layout/dialog_vip_unlimited_messages_info_popup_0".equals(tag)) {
                    return new DialogVipUnlimitedMessagesInfoPopupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_unlimited_messages_info_popup is invalid. Received: " + tag);
            case  64:
                if ("layout/filter_information_0".equals(tag)) {
                    return new FilterInformationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for filter_information is invalid. Received: " + tag);
            case  65:
                if ("layout/fragment_account_settings_0".equals(tag)) {
                    return new FragmentAccountSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
            case  66:
                if ("layout/fragment_age_filter_bottom_sheet_dialog_0".equals(tag)) {
                    return new FragmentAgeFilterBottomSheetDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_filter_bottom_sheet_dialog is invalid. Received: " + tag);
            case  67:
                if ("layout/fragment_age_verification_dialog_0".equals(tag)) {
                    return new FragmentAgeVerificationDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_verification_dialog is invalid. Received: " + tag);
            case  68:
                if ("layout/fragment_agency_info_dialog_0".equals(tag)) {
                    return new FragmentAgencyInfoDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_agency_info_dialog is invalid. Received: " + tag);
            case  69:
                if ("layout/fragment_app_rules_dialog_0".equals(tag)) {
                    return new FragmentAppRulesDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_rules_dialog is invalid. Received: " + tag);
            case  70:
                if ("layout/fragment_apply_streamer_in_review_0".equals(tag)) {
                    return new FragmentApplyStreamerInReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apply_streamer_in_review is invalid. Received: " + tag);
            case  71:
                if ("layout/fragment_apply_streamer_successful_0".equals(tag)) {
                    return new FragmentApplyStreamerSuccessfulBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apply_streamer_successful is invalid. Received: " + tag);
            case  72:
                if ("layout/fragment_apply_streamer_unsuccessful_0".equals(tag)) {
                    return new FragmentApplyStreamerUnsuccessfulBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apply_streamer_unsuccessful is invalid. Received: " + tag);
            case  73:
                if ("layout/fragment_become_streamer_0".equals(tag)) {
                    return new FragmentBecomeStreamerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_become_streamer is invalid. Received: " + tag);
            case  74:
                if ("layout/fragment_blur_consent_dialog_0".equals(tag)) {
                    return new FragmentBlurConsentDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_blur_consent_dialog is invalid. Received: " + tag);
            case  75:
                if ("layout/fragment_bottomsheet_report_0".equals(tag)) {
                    return new FragmentBottomsheetReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottomsheet_report is invalid. Received: " + tag);
            case  76:
                if ("layout/fragment_buy_coin_0".equals(tag)) {
                    return new FragmentBuyCoinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_buy_coin is invalid. Received: " + tag);
            case  77:
                if ("layout/fragment_call_camera_tab_0".equals(tag)) {
                    return new FragmentCallCameraTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_camera_tab is invalid. Received: " + tag);
            case  78:
                if ("layout/fragment_call_history_0".equals(tag)) {
                    return new FragmentCallHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_history is invalid. Received: " + tag);
            case  79:
                if ("layout/fragment_call_popular_user_0".equals(tag)) {
                    return new FragmentCallPopularUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_popular_user is invalid. Received: " + tag);
            case  80:
                if ("layout/fragment_calltab_0".equals(tag)) {
                    return new FragmentCalltabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calltab is invalid. Received: " + tag);
            case  81:
                if ("layout/fragment_coin_gains_0".equals(tag)) {
                    return new FragmentCoinGainsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_coin_gains is invalid. Received: " + tag);
            case  82:
                if ("layout/fragment_continue_popular_user_conversation_0".equals(tag)) {
                    return new FragmentContinuePopularUserConversationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_continue_popular_user_conversation is invalid. Received: " + tag);
            case  83:
                if ("layout/fragment_crazy_sale_overlay_0".equals(tag)) {
                    return new FragmentCrazySaleOverlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_crazy_sale_overlay is invalid. Received: " + tag);
            case  84:
                if ("layout/fragment_daily_award_claim_dialog_0".equals(tag)) {
                    return new FragmentDailyAwardClaimDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_daily_award_claim_dialog is invalid. Received: " + tag);
            case  85:
                if ("layout/fragment_daily_award_dialog_0".equals(tag)) {
                    return new FragmentDailyAwardDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_daily_award_dialog is invalid. Received: " + tag);
            case  86:
                if ("layout/fragment_dialog_phone_verification_award_0".equals(tag)) {
                    return new FragmentDialogPhoneVerificationAwardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_phone_verification_award is invalid. Received: " + tag);
            case  87:
                if ("layout/fragment_discover_host_0".equals(tag)) {
                    return new FragmentDiscoverHostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_host is invalid. Received: " + tag);
            case  88:
                if ("layout/fragment_discover_leaderboard_0".equals(tag)) {
                    return new FragmentDiscoverLeaderboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_leaderboard is invalid. Received: " + tag);
            case  89:
                if ("layout/fragment_discover_livestream_0".equals(tag)) {
                    return new FragmentDiscoverLivestreamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_livestream is invalid. Received: " + tag);
            case  90:
                if ("layout/fragment_draw_over_permission_dialog_0".equals(tag)) {
                    return new FragmentDrawOverPermissionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_draw_over_permission_dialog is invalid. Received: " + tag);
            case  91:
                if ("layout/fragment_favoriteusers_0".equals(tag)) {
                    return new FragmentFavoriteusersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favoriteusers is invalid. Received: " + tag);
            case  92:
                if ("layout/fragment_follow_user_options_0".equals(tag)) {
                    return new FragmentFollowUserOptionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_follow_user_options is invalid. Received: " + tag);
            case  93:
                if ("layout/fragment_game_center_promotion_dialog_0".equals(tag)) {
                    return new FragmentGameCenterPromotionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_game_center_promotion_dialog is invalid. Received: " + tag);
            case  94:
                if ("layout/fragment_gender_interest_dialog_0".equals(tag)) {
                    return new FragmentGenderInterestDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gender_interest_dialog is invalid. Received: " + tag);
            case  95:
                if ("layout/fragment_hybrid_game_confirmation_dialog_0".equals(tag)) {
                    return new FragmentHybridGameConfirmationDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hybrid_game_confirmation_dialog is invalid. Received: " + tag);
            case  96:
                if ("layout/fragment_id_verification_example_0".equals(tag)) {
                    return new FragmentIdVerificationExampleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_verification_example is invalid. Received: " + tag);
            case  97:
                if ("layout/fragment_id_verification_result_0".equals(tag)) {
                    return new FragmentIdVerificationResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_verification_result is invalid. Received: " + tag);
            case  98:
                if ("layout/fragment_inbox_0".equals(tag)) {
                    return new FragmentInboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
            case  99:
                if ("layout/fragment_incoming_private_call_dialog_0".equals(tag)) {
                    return new FragmentIncomingPrivateCallDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_incoming_private_call_dialog is invalid. Received: " + tag);
            // Case 100 is the last id routed here, since 99/50 = 1.
            case  100:
                if ("layout/fragment_leaderboard_popular_user_0".equals(tag)) {
                    return new FragmentLeaderboardPopularUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_leaderboard_popular_user is invalid. Received: " + tag);
        }
        // No case matched. getDataBinder sends only 51 through 100 here, and each of those has a
        // case.
        return null;
    }

  /**
   * Builds bindings for local ids 101 through 150, group 2 in getDataBinder. It uses the same
   * tag-then-construct rule as the other helpers, and every case here constructs from the single
   * root view.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
        // Case 101 is the first id in this group, since 100/50 = 2.
        case  101: {
          if ("layout/fragment_live_stream_no_coin_dialog_0".equals(tag)) {
            return new FragmentLiveStreamNoCoinDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_stream_no_coin_dialog is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/fragment_livestream_profile_overlay_0".equals(tag)) {
            return new FragmentLivestreamProfileOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livestream_profile_overlay is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/fragment_livestream_top_gifters_0".equals(tag)) {
            return new FragmentLivestreamTopGiftersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livestream_top_gifters is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/fragment_login_connect_email_0".equals(tag)) {
            return new FragmentLoginConnectEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_connect_email is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/fragment_login_connect_email_forgot_password_0".equals(tag)) {
            return new FragmentLoginConnectEmailForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_connect_email_forgot_password is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/fragment_login_connect_email_set_new_password_0".equals(tag)) {
            return new FragmentLoginConnectEmailSetNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_connect_email_set_new_password is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/fragment_login_phone_enter_number_0".equals(tag)) {
            return new FragmentLoginPhoneEnterNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone_enter_number is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/fragment_login_phone_select_country_0".equals(tag)) {
            return new FragmentLoginPhoneSelectCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone_select_country is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/fragment_login_verification_code_0".equals(tag)) {
            return new FragmentLoginVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_verification_code is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/fragment_logout_dialog_0".equals(tag)) {
            return new FragmentLogoutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout_dialog is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/fragment_match_limitation_dialog_0".equals(tag)) {
            return new FragmentMatchLimitationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_limitation_dialog is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/fragment_media_limit_exceeded_dialog_0".equals(tag)) {
            return new FragmentMediaLimitExceededDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_limit_exceeded_dialog is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/fragment_media_limitation_dialog_0".equals(tag)) {
            return new FragmentMediaLimitationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_limitation_dialog is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/fragment_message_dialog_0".equals(tag)) {
            return new FragmentMessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/fragment_message_tutorial_dialog_0".equals(tag)) {
            return new FragmentMessageTutorialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_tutorial_dialog is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/fragment_options_bottom_sheet_0".equals(tag)) {
            return new FragmentOptionsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options_bottom_sheet is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/fragment_popular_user_private_call_dialog_0".equals(tag)) {
            return new FragmentPopularUserPrivateCallDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popular_user_private_call_dialog is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/fragment_popular_users_tab_0".equals(tag)) {
            return new FragmentPopularUsersTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popular_users_tab is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/fragment_premium_media_album_create_0".equals(tag)) {
            return new FragmentPremiumMediaAlbumCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_album_create is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/fragment_premium_media_cancel_dialog_0".equals(tag)) {
            return new FragmentPremiumMediaCancelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_cancel_dialog is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/fragment_premium_media_claim_dialog_0".equals(tag)) {
            return new FragmentPremiumMediaClaimDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_claim_dialog is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/fragment_premium_media_display_0".equals(tag)) {
            return new FragmentPremiumMediaDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_display is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/fragment_premium_media_display_listing_0".equals(tag)) {
            return new FragmentPremiumMediaDisplayListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_display_listing is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/fragment_premium_media_event_info_dialog_0".equals(tag)) {
            return new FragmentPremiumMediaEventInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_event_info_dialog is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/fragment_premium_media_receiver_selection_0".equals(tag)) {
            return new FragmentPremiumMediaReceiverSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_media_receiver_selection is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/fragment_private_stream_refund_dialog_0".equals(tag)) {
            return new FragmentPrivateStreamRefundDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private_stream_refund_dialog is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/fragment_profile_media_upload_success_0".equals(tag)) {
            return new FragmentProfileMediaUploadSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_media_upload_success is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/fragment_profile_overview_0".equals(tag)) {
            return new FragmentProfileOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_overview is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/fragment_rating_dialog_overlay_0".equals(tag)) {
            return new FragmentRatingDialogOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rating_dialog_overlay is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/fragment_reseller_info_dialog_0".equals(tag)) {
            return new FragmentResellerInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reseller_info_dialog is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/fragment_restart_app_dialog_0".equals(tag)) {
            return new FragmentRestartAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restart_app_dialog is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/fragment_rewarded_coins_dialog_0".equals(tag)) {
            return new FragmentRewardedCoinsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewarded_coins_dialog is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/fragment_safety_status_0".equals(tag)) {
            return new FragmentSafetyStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safety_status is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/fragment_selection_gender_0".equals(tag)) {
            return new FragmentSelectionGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_gender is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/fragment_selection_language_0".equals(tag)) {
            return new FragmentSelectionLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_language is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/fragment_selection_name_0".equals(tag)) {
            return new FragmentSelectionNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_name is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/fragment_special_offer_coin_dialog_0".equals(tag)) {
            return new FragmentSpecialOfferCoinDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offer_coin_dialog is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/fragment_special_offer_gift_dialog_0".equals(tag)) {
            return new FragmentSpecialOfferGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offer_gift_dialog is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/fragment_special_offers_dialog_0".equals(tag)) {
            return new FragmentSpecialOffersDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offers_dialog is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/fragment_start_call_or_live_stream_dialog_0".equals(tag)) {
            return new FragmentStartCallOrLiveStreamDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_call_or_live_stream_dialog is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/fragment_story_display_0".equals(tag)) {
            return new FragmentStoryDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_display is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/fragment_story_photo_display_0".equals(tag)) {
            return new FragmentStoryPhotoDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_photo_display is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/fragment_streamer_id_verification_0".equals(tag)) {
            return new FragmentStreamerIdVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_streamer_id_verification is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/fragment_supporter_badge_dialog_0".equals(tag)) {
            return new FragmentSupporterBadgeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supporter_badge_dialog is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/fragment_switchable_feature_dialog_0".equals(tag)) {
            return new FragmentSwitchableFeatureDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switchable_feature_dialog is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/fragment_verification_required_0".equals(tag)) {
            return new FragmentVerificationRequiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_required is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/fragment_viewer_dialog_0".equals(tag)) {
            return new FragmentViewerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewer_dialog is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/fragment_vip_upgrade_dialog_0".equals(tag)) {
            return new FragmentVipUpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_upgrade_dialog is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/fragment_warning_dialog_0".equals(tag)) {
            return new FragmentWarningDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warning_dialog is invalid. Received: " + tag);
        }
        // Case 150 is the last id here, since 149/50 = 2; 151 belongs to
        // internalGetViewDataBinding3.
        case  150: {
          if ("layout/fragment_watch_performance_warning_0".equals(tag)) {
            return new FragmentWatchPerformanceWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watch_performance_warning is invalid. Received: " + tag);
        }
    }
    // No case matched; every id that getDataBinder routes here has a case above.
    return null;
  }

  // Maps an internal layout id and a root view's tag to the binding class for that layout. Every id
  // shown here is tied to exactly one tag string and one binding class, and a mismatch between the
  // two is treated as an error rather than skipped.
  // Handles internal layout ids 151..200; the id's binding is built only if the view's tag matches.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId, Object tag) {
    // Cases 151 through 200 each return a binding or throw, so the switch never falls through.
    switch(internalId) {
        case 151: {
          if ("layout/fragment_watch_stream_0".equals(tag)) {
            return new FragmentWatchStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watch_stream is invalid. Received: " + tag);
        }
        case 152: {
          if ("layout/fragment_welcome_coins_dialog_0".equals(tag)) {
            return new FragmentWelcomeCoinsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_coins_dialog is invalid. Received: " + tag);
        }
        case 153: {
          if ("layout/fragment_welcome_error_dialog_0".equals(tag)) {
            return new FragmentWelcomeErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_error_dialog is invalid. Received: " + tag);
        }
        case 154: {
          if ("layout/fragment_welcome_message_gift_dialog_0".equals(tag)) {
            return new FragmentWelcomeMessageGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_message_gift_dialog is invalid. Received: " + tag);
        }
        case 155: {
          if ("layout/fragment_welcome_message_tutorial_ended_dialog_0".equals(tag)) {
            return new FragmentWelcomeMessageTutorialEndedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_message_tutorial_ended_dialog is invalid. Received: " + tag);
        }
        case 156: {
          if ("layout/hybrid_purchase_dialog_0".equals(tag)) {
            return new HybridPurchaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_purchase_dialog is invalid. Received: " + tag);
        }
        case 157: {
          if ("layout/item_call_history_page_0".equals(tag)) {
            return new ItemCallHistoryPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_history_page is invalid. Received: " + tag);
        }
        case 158: {
          if ("layout/item_discover_leaderboard_first_0".equals(tag)) {
            return new ItemDiscoverLeaderboardFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_leaderboard_first is invalid. Received: " + tag);
        }
        case 159: {
          if ("layout/item_discover_leaderboard_second_third_0".equals(tag)) {
            return new ItemDiscoverLeaderboardSecondThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_leaderboard_second_third is invalid. Received: " + tag);
        }
        case 160: {
          if ("layout/item_discover_leaderboard_user_0".equals(tag)) {
            return new ItemDiscoverLeaderboardUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_leaderboard_user is invalid. Received: " + tag);
        }
        case 161: {
          if ("layout/item_discover_livestream_user_0".equals(tag)) {
            return new ItemDiscoverLivestreamUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_livestream_user is invalid. Received: " + tag);
        }
        case 162: {
          if ("layout/item_discover_popular_user_list_page_0".equals(tag)) {
            return new ItemDiscoverPopularUserListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_popular_user_list_page is invalid. Received: " + tag);
        }
        case 163: {
          if ("layout/item_discover_section_tab_0".equals(tag)) {
            return new ItemDiscoverSectionTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_section_tab is invalid. Received: " + tag);
        }
        case 164: {
          if ("layout/item_follow_user_option_0".equals(tag)) {
            return new ItemFollowUserOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_user_option is invalid. Received: " + tag);
        }
        case 165: {
          if ("layout/item_follower_0".equals(tag)) {
            return new ItemFollowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follower is invalid. Received: " + tag);
        }
        case 166: {
          if ("layout/item_gift_selection_0".equals(tag)) {
            return new ItemGiftSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_selection is invalid. Received: " + tag);
        }
        case 167: {
          if ("layout/item_gift_selection_page_0".equals(tag)) {
            return new ItemGiftSelectionPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_selection_page is invalid. Received: " + tag);
        }
        case 168: {
          // The tag check is the same as for the single-view cases. Only the constructor call
          // differs: it receives new View[]{view}.
          if ("layout/item_layered_media_view_0".equals(tag)) {
            return new ItemLayeredMediaViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_layered_media_view is invalid. Received: " + tag);
        }
        case 169: {
          if ("layout/item_live_stream_viewer_0".equals(tag)) {
            return new ItemLiveStreamViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_stream_viewer is invalid. Received: " + tag);
        }
        case 170: {
          // Layout 170 is wrapped into a one-element array just like 168.
          if ("layout/item_livestream_incoming_gifts_0".equals(tag)) {
            return new ItemLivestreamIncomingGiftsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_livestream_incoming_gifts is invalid. Received: " + tag);
        }
        case 171: {
          if ("layout/item_livestream_message_follow_user_0".equals(tag)) {
            return new ItemLivestreamMessageFollowUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_follow_user is invalid. Received: " + tag);
        }
        case 172: {
          if ("layout/item_livestream_message_normal_user_0".equals(tag)) {
            return new ItemLivestreamMessageNormalUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_normal_user is invalid. Received: " + tag);
        }
        case 173: {
          if ("layout/item_livestream_message_streamer_get_gift_0".equals(tag)) {
            return new ItemLivestreamMessageStreamerGetGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_streamer_get_gift is invalid. Received: " + tag);
        }
        case 174: {
          if ("layout/item_livestream_message_system_0".equals(tag)) {
            return new ItemLivestreamMessageSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livestream_message_system is invalid. Received: " + tag);
        }
        case 175: {
          // Layout 175 is constructed from a one-element array holding the root view.
          if ("layout/item_livestream_top_view_0".equals(tag)) {
            return new ItemLivestreamTopViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_livestream_top_view is invalid. Received: " + tag);
        }
        case 176: {
          if ("layout/item_menu_option_0".equals(tag)) {
            return new ItemMenuOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_option is invalid. Received: " + tag);
        }
        case 177: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case 178: {
          if ("layout/item_old_vip_purchase_history_0".equals(tag)) {
            return new ItemOldVipPurchaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_old_vip_purchase_history is invalid. Received: " + tag);
        }
        case 179: {
          if ("layout/item_pager_banner_0".equals(tag)) {
            return new ItemPagerBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_banner is invalid. Received: " + tag);
        }
        case 180: {
          if ("layout/item_phone_number_country_0".equals(tag)) {
            return new ItemPhoneNumberCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_number_country is invalid. Received: " + tag);
        }
        case 181: {
          if ("layout/item_premium_media_display_0".equals(tag)) {
            return new ItemPremiumMediaDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_media_display is invalid. Received: " + tag);
        }
        case 182: {
          if ("layout/item_premium_media_gift_0".equals(tag)) {
            return new ItemPremiumMediaGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_media_gift is invalid. Received: " + tag);
        }
        case 183: {
          if ("layout/item_premium_media_receiver_0".equals(tag)) {
            return new ItemPremiumMediaReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_media_receiver is invalid. Received: " + tag);
        }
        case 184: {
          if ("layout/item_profile_rating_info_item_0".equals(tag)) {
            return new ItemProfileRatingInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_rating_info_item is invalid. Received: " + tag);
        }
        case 185: {
          if ("layout/item_profile_rating_more_info_0".equals(tag)) {
            return new ItemProfileRatingMoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_rating_more_info is invalid. Received: " + tag);
        }
        case 186: {
          if ("layout/item_progress_0".equals(tag)) {
            return new ItemProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
        }
        case 187: {
          if ("layout/item_rating_more_info_item_0".equals(tag)) {
            return new ItemRatingMoreInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rating_more_info_item is invalid. Received: " + tag);
        }
        case 188: {
          if ("layout/item_rounded_tab_item_0".equals(tag)) {
            return new ItemRoundedTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rounded_tab_item is invalid. Received: " + tag);
        }
        case 189: {
          if ("layout/item_top_gifters_0".equals(tag)) {
            return new ItemTopGiftersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_gifters is invalid. Received: " + tag);
        }
        case 190: {
          if ("layout/item_vip_purchase_history_0".equals(tag)) {
            return new ItemVipPurchaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_purchase_history is invalid. Received: " + tag);
        }
        case 191: {
          if ("layout/item_virtual_view_pager_0".equals(tag)) {
            return new ItemVirtualViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_view_pager is invalid. Received: " + tag);
        }
        case 192: {
          if ("layout/layout_activity_message_bottom_0".equals(tag)) {
            return new LayoutActivityMessageBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_message_bottom is invalid. Received: " + tag);
        }
        case 193: {
          if ("layout/layout_agency_badge_0".equals(tag)) {
            return new LayoutAgencyBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_agency_badge is invalid. Received: " + tag);
        }
        case 194: {
          // Layout 194 is array-built; the View[] overload passes the caller's own array instead.
          if ("layout/layout_big_gift_0".equals(tag)) {
            return new LayoutBigGiftBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_big_gift is invalid. Received: " + tag);
        }
        case 195: {
          // Layout 195 is array-built like 194.
          if ("layout/layout_card_preview_view_0".equals(tag)) {
            return new LayoutCardPreviewViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_card_preview_view is invalid. Received: " + tag);
        }
        case 196: {
          if ("layout/layout_custom_range_slider_0".equals(tag)) {
            return new LayoutCustomRangeSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_range_slider is invalid. Received: " + tag);
        }
        case 197: {
          if ("layout/layout_discover_leaderboard_placement_user_0".equals(tag)) {
            return new LayoutDiscoverLeaderboardPlacementUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_leaderboard_placement_user is invalid. Received: " + tag);
        }
        case 198: {
          if ("layout/layout_discover_popular_user_list_0".equals(tag)) {
            return new LayoutDiscoverPopularUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_popular_user_list is invalid. Received: " + tag);
        }
        case 199: {
          if ("layout/layout_empty_inbox_main_tab_0".equals(tag)) {
            return new LayoutEmptyInboxMainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_inbox_main_tab is invalid. Received: " + tag);
        }
        // Case 200 is the last id here, since 199/50 = 3.
        case 200: {
          if ("layout/layout_empty_inbox_others_tab_0".equals(tag)) {
            return new LayoutEmptyInboxOthersTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_inbox_others_tab is invalid. Received: " + tag);
        }
    }
    // No case matched; ids 151 through 200 all have cases.
    return null;
  }

  /**
   * Builds bindings for local ids 201 through 250, group 4. Three of these layouts, 203, 211 and
   * 218, are constructed from a one-element View array; the others are constructed from the single
   * root view.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch (internalId) {
      // Case 201 is the first id here, since 200/50 = 4.
      case 201: {
        if("layout/layout_enter_private_livestream_dialog_0".equals(tag)) {
          return new LayoutEnterPrivateLivestreamDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enter_private_livestream_dialog is invalid. Received: " + tag);
      }
      case 202: {
        if("layout/layout_hybrid_web_container_0".equals(tag)) {
          return new LayoutHybridWebContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hybrid_web_container is invalid. Received: " + tag);
      }
      case 203: {
        // Layout 203's binding class takes a View array, so the root view is wrapped before
        // construction.
        if("layout/layout_image_view_coin_0".equals(tag)) {
          return new LayoutImageViewCoinBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_image_view_coin is invalid. Received: " + tag);
      }
      case 204: {
        if("layout/layout_inbox_conversation_tab_0".equals(tag)) {
          return new LayoutInboxConversationTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_conversation_tab is invalid. Received: " + tag);
      }
      case 205: {
        if("layout/layout_livestream_bottom_view_0".equals(tag)) {
          return new LayoutLivestreamBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_bottom_view is invalid. Received: " + tag);
      }
      case 206: {
        if("layout/layout_livestream_container_0".equals(tag)) {
          return new LayoutLivestreamContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_container is invalid. Received: " + tag);
      }
      case 207: {
        if("layout/layout_livestream_terms_0".equals(tag)) {
          return new LayoutLivestreamTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_terms is invalid. Received: " + tag);
      }
      case 208: {
        if("layout/layout_livestream_vip_user_enter_0".equals(tag)) {
          return new LayoutLivestreamVipUserEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_livestream_vip_user_enter is invalid. Received: " + tag);
      }
      case 209: {
        if("layout/layout_main_profile_button_0".equals(tag)) {
          return new LayoutMainProfileButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_profile_button is invalid. Received: " + tag);
      }
      case 210: {
        if("layout/layout_profile_follow_summary_0".equals(tag)) {
          return new LayoutProfileFollowSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_follow_summary is invalid. Received: " + tag);
      }
      case 211: {
        // Layout 211 is array-built, with the same wrapping as 203.
        if("layout/layout_refresh_button_0".equals(tag)) {
          return new LayoutRefreshButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_refresh_button is invalid. Received: " + tag);
      }
      case 212: {
        if("layout/layout_reseller_badge_0".equals(tag)) {
          return new LayoutResellerBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reseller_badge is invalid. Received: " + tag);
      }
      case 213: {
        if("layout/layout_stream_finished_base_0".equals(tag)) {
          return new LayoutStreamFinishedBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_base is invalid. Received: " + tag);
      }
      case 214: {
        if("layout/layout_stream_finished_broadcaster_0".equals(tag)) {
          return new LayoutStreamFinishedBroadcasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_broadcaster is invalid. Received: " + tag);
      }
      case 215: {
        if("layout/layout_stream_finished_summary_0".equals(tag)) {
          return new LayoutStreamFinishedSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_summary is invalid. Received: " + tag);
      }
      case 216: {
        if("layout/layout_stream_finished_viewer_0".equals(tag)) {
          return new LayoutStreamFinishedViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_finished_viewer is invalid. Received: " + tag);
      }
      case 217: {
        if("layout/layout_stream_paused_overlay_0".equals(tag)) {
          return new LayoutStreamPausedOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_paused_overlay is invalid. Received: " + tag);
      }
      case 218: {
        // Layout 218 is the last array-built layout in this group.
        if("layout/layout_supervised_call_warning_safety_mode_0".equals(tag)) {
          return new LayoutSupervisedCallWarningSafetyModeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_supervised_call_warning_safety_mode is invalid. Received: " + tag);
      }
      case 219: {
        if("layout/layout_tutorial_speech_bubble_0".equals(tag)) {
          return new LayoutTutorialSpeechBubbleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tutorial_speech_bubble is invalid. Received: " + tag);
      }
      case 220: {
        if("layout/layout_vip_new_unlimited_message_0".equals(tag)) {
          return new LayoutVipNewUnlimitedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vip_new_unlimited_message is invalid. Received: " + tag);
      }
      case 221: {
        if("layout/layout_vip_privilages_0".equals(tag)) {
          return new LayoutVipPrivilagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vip_privilages is invalid. Received: " + tag);
      }
      case 222: {
        if("layout/layout_virtual_view_pager_0".equals(tag)) {
          return new LayoutVirtualViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_virtual_view_pager is invalid. Received: " + tag);
      }
      case 223: {
        if("layout/list_item_agency_message_0".equals(tag)) {
          return new ListItemAgencyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_agency_message is invalid. Received: " + tag);
      }
      case 224: {
        if("layout/list_item_premium_media_gift_message_0".equals(tag)) {
          return new ListItemPremiumMediaGiftMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_premium_media_gift_message is invalid. Received: " + tag);
      }
      case 225: {
        if("layout/listitem_blocked_user_0".equals(tag)) {
          return new ListitemBlockedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_blocked_user is invalid. Received: " + tag);
      }
      case 226: {
        if("layout/listitem_call_history_0".equals(tag)) {
          return new ListitemCallHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_call_history is invalid. Received: " + tag);
      }
      case 227: {
        if("layout/listitem_failed_premium_media_0".equals(tag)) {
          return new ListitemFailedPremiumMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_failed_premium_media is invalid. Received: " + tag);
      }
      case 228: {
        if("layout/listitem_favorite_card_user_0".equals(tag)) {
          return new ListitemFavoriteCardUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_favorite_card_user is invalid. Received: " + tag);
      }
      case 229: {
        if("layout/listitem_favorite_user_0".equals(tag)) {
          return new ListitemFavoriteUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_favorite_user is invalid. Received: " + tag);
      }
      case 230: {
        if("layout/listitem_inbox_native_ad_0".equals(tag)) {
          return new ListitemInboxNativeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_native_ad is invalid. Received: " + tag);
      }
      case 231: {
        if("layout/listitem_inbox_native_ad_container_0".equals(tag)) {
          return new ListitemInboxNativeAdContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_native_ad_container is invalid. Received: " + tag);
      }
      case 232: {
        if("layout/listitem_inbox_progress_0".equals(tag)) {
          return new ListitemInboxProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_progress is invalid. Received: " + tag);
      }
      case 233: {
        if("layout/listitem_inbox_rewarded_0".equals(tag)) {
          return new ListitemInboxRewardedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_rewarded is invalid. Received: " + tag);
      }
      case 234: {
        if("layout/listitem_inbox_user_0".equals(tag)) {
          return new ListitemInboxUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inbox_user is invalid. Received: " + tag);
      }
      case 235: {
        if("layout/listitem_leaderboard_ranking_0".equals(tag)) {
          return new ListitemLeaderboardRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_leaderboard_ranking is invalid. Received: " + tag);
      }
      case 236: {
        if("layout/listitem_message_type_announcement_0".equals(tag)) {
          return new ListitemMessageTypeAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_announcement is invalid. Received: " + tag);
      }
      case 237: {
        if("layout/listitem_message_type_date_0".equals(tag)) {
          return new ListitemMessageTypeDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_date is invalid. Received: " + tag);
      }
      case 238: {
        if("layout/listitem_message_type_gift_addressee_0".equals(tag)) {
          return new ListitemMessageTypeGiftAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_gift_addressee is invalid. Received: " + tag);
      }
      case 239: {
        if("layout/listitem_message_type_gift_mine_0".equals(tag)) {
          return new ListitemMessageTypeGiftMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_gift_mine is invalid. Received: " + tag);
      }
      case 240: {
        if("layout/listitem_message_type_live_chat_gift_addressee_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatGiftAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_gift_addressee is invalid. Received: " + tag);
      }
      case 241: {
        if("layout/listitem_message_type_live_chat_gift_mine_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatGiftMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_gift_mine is invalid. Received: " + tag);
      }
      case 242: {
        if("layout/listitem_message_type_live_chat_text_addressee_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatTextAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_text_addressee is invalid. Received: " + tag);
      }
      case 243: {
        if("layout/listitem_message_type_live_chat_text_mine_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatTextMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_text_mine is invalid. Received: " + tag);
      }
      case 244: {
        if("layout/listitem_message_type_live_chat_warning_0".equals(tag)) {
          return new ListitemMessageTypeLiveChatWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_live_chat_warning is invalid. Received: " + tag);
      }
      case 245: {
        if("layout/listitem_message_type_missed_call_addressee_0".equals(tag)) {
          return new ListitemMessageTypeMissedCallAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_missed_call_addressee is invalid. Received: " + tag);
      }
      case 246: {
        if("layout/listitem_message_type_missed_call_mine_0".equals(tag)) {
          return new ListitemMessageTypeMissedCallMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_missed_call_mine is invalid. Received: " + tag);
      }
      case 247: {
        if("layout/listitem_message_type_premium_media_0".equals(tag)) {
          return new ListitemMessageTypePremiumMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_premium_media is invalid. Received: " + tag);
      }
      case 248: {
        if("layout/listitem_message_type_support_0".equals(tag)) {
          return new ListitemMessageTypeSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_support is invalid. Received: " + tag);
      }
      case 249: {
        if("layout/listitem_message_type_text_addressee_0".equals(tag)) {
          return new ListitemMessageTypeTextAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_text_addressee is invalid. Received: " + tag);
      }
      // Case 250 is the last id here, since 249/50 = 4.
      case 250: {
        if("layout/listitem_message_type_text_mine_0".equals(tag)) {
          return new ListitemMessageTypeTextMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_text_mine is invalid. Received: " + tag);
      }
    }
    // No case matched; ids 201 through 250 all have cases.
    return null;
  }

  /**
   * Builds bindings for local ids 251 through 305. That is two dispatch groups, 5 (251 to 300) and
   * 6 (301 to 305), so this helper has 55 cases, more than any other. Most layouts from 276 up are
   * array-built; 286, 290, 299 and 301 through 305 are built from a single view.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Case 251 is the first id here, since 250/50 = 5.
      case  251: {
        if ("layout/listitem_message_type_video_and_image_addressee_0".equals(tag)) {
          return new ListitemMessageTypeVideoAndImageAddresseeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_video_and_image_addressee is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/listitem_message_type_video_and_image_mine_0".equals(tag)) {
          return new ListitemMessageTypeVideoAndImageMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_message_type_video_and_image_mine is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/listitem_pastconversation_liked_0".equals(tag)) {
          return new ListitemPastconversationLikedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_liked is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/listitem_pastconversation_progress_0".equals(tag)) {
          return new ListitemPastconversationProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_progress is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/listitem_pastconversation_user_0".equals(tag)) {
          return new ListitemPastconversationUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_user is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/listitem_pastconversation_user_liked_progress_0".equals(tag)) {
          return new ListitemPastconversationUserLikedProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_pastconversation_user_liked_progress is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/listitem_popular_user_live_tab_0".equals(tag)) {
          return new ListitemPopularUserLiveTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_live_tab is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/listitem_popular_user_story_tab_0".equals(tag)) {
          return new ListitemPopularUserStoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_story_tab is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/listitem_popular_user_tab_0".equals(tag)) {
          return new ListitemPopularUserTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_tab is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/listitem_popular_user_tab_progress_0".equals(tag)) {
          return new ListitemPopularUserTabProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_user_tab_progress is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/listitem_popular_users_age_filter_footer_0".equals(tag)) {
          return new ListitemPopularUsersAgeFilterFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_popular_users_age_filter_footer is invalid. Received: " + tag);
      }
      case  262: {
        if ("layout/listitem_premium_media_oversize_0".equals(tag)) {
          return new ListitemPremiumMediaOversizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_premium_media_oversize is invalid. Received: " + tag);
      }
      case  263: {
        if ("layout/listitem_premium_media_receiver_0".equals(tag)) {
          return new ListitemPremiumMediaReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_premium_media_receiver is invalid. Received: " + tag);
      }
      case  264: {
        if ("layout/listitem_profile_photo_0".equals(tag)) {
          return new ListitemProfilePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_photo is invalid. Received: " + tag);
      }
      case  265: {
        if ("layout/listitem_profile_photo_add_0".equals(tag)) {
          return new ListitemProfilePhotoAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_photo_add is invalid. Received: " + tag);
      }
      case  266: {
        if ("layout/listitem_profile_story_0".equals(tag)) {
          return new ListitemProfileStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_story is invalid. Received: " + tag);
      }
      case  267: {
        if ("layout/listitem_profile_story_add_0".equals(tag)) {
          return new ListitemProfileStoryAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_profile_story_add is invalid. Received: " + tag);
      }
      case  268: {
        if ("layout/listitem_purchase_coin_0".equals(tag)) {
          return new ListitemPurchaseCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_purchase_coin is invalid. Received: " + tag);
      }
      case  269: {
        if ("layout/listitem_purchase_match_0".equals(tag)) {
          return new ListitemPurchaseMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_purchase_match is invalid. Received: " + tag);
      }
      case  270: {
        if ("layout/listitem_purchase_message_0".equals(tag)) {
          return new ListitemPurchaseMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_purchase_message is invalid. Received: " + tag);
      }
      case  271: {
        if ("layout/listitem_region_selection_0".equals(tag)) {
          return new ListitemRegionSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_region_selection is invalid. Received: " + tag);
      }
      case  272: {
        if ("layout/listitem_welcome_message_add_media_0".equals(tag)) {
          return new ListitemWelcomeMessageAddMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_welcome_message_add_media is invalid. Received: " + tag);
      }
      case  273: {
        if ("layout/listitem_welcome_message_media_0".equals(tag)) {
          return new ListitemWelcomeMessageMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_welcome_message_media is invalid. Received: " + tag);
      }
      case  274: {
        if ("layout/pageradapter_premium_media_gifts_0".equals(tag)) {
          return new PageradapterPremiumMediaGiftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pageradapter_premium_media_gifts is invalid. Received: " + tag);
      }
      case  275: {
        if ("layout/selection_information_0".equals(tag)) {
          return new SelectionInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_information is invalid. Received: " + tag);
      }
      case  276: {
        // Layout 276 begins the array-built run 276 through 285. Each of those cases wraps the
        // root view in a one-element array.
        if ("layout/view_animation_supervised_call_0".equals(tag)) {
          return new ViewAnimationSupervisedCallBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_animation_supervised_call is invalid. Received: " + tag);
      }
      case  277: {
        if ("layout/view_apply_streamer_page_title_0".equals(tag)) {
          return new ViewApplyStreamerPageTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_apply_streamer_page_title is invalid. Received: " + tag);
      }
      case  278: {
        if ("layout/view_banner_0".equals(tag)) {
          return new ViewBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
      }
      case  279: {
        if ("layout/view_circular_profile_picture_0".equals(tag)) {
          return new ViewCircularProfilePictureBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_circular_profile_picture is invalid. Received: " + tag);
      }
      case  280: {
        if ("layout/view_color_picker_0".equals(tag)) {
          return new ViewColorPickerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_color_picker is invalid. Received: " + tag);
      }
      case  281: {
        if ("layout/view_copy_clipboard_0".equals(tag)) {
          return new ViewCopyClipboardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_copy_clipboard is invalid. Received: " + tag);
      }
      case  282: {
        if ("layout/view_countdown_digit_0".equals(tag)) {
          return new ViewCountdownDigitBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_countdown_digit is invalid. Received: " + tag);
      }
      case  283: {
        if ("layout/view_countdown_digit_group_0".equals(tag)) {
          return new ViewCountdownDigitGroupBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_countdown_digit_group is invalid. Received: " + tag);
      }
      case  284: {
        if ("layout/view_countdown_timer_0".equals(tag)) {
          return new ViewCountdownTimerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
      }
      case  285: {
        if ("layout/view_country_phone_code_0".equals(tag)) {
          return new ViewCountryPhoneCodeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_country_phone_code is invalid. Received: " + tag);
      }
      case  286: {
        // Layout 286 is constructed from the single View. The View[] overload has no case for it.
        if ("layout/view_gift_selection_0".equals(tag)) {
          return new ViewGiftSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_selection is invalid. Received: " + tag);
      }
      case  287: {
        if ("layout/view_in_call_notification_0".equals(tag)) {
          return new ViewInCallNotificationBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_in_call_notification is invalid. Received: " + tag);
      }
      case  288: {
        if ("layout/view_linked_account_0".equals(tag)) {
          return new ViewLinkedAccountBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_linked_account is invalid. Received: " + tag);
      }
      case  289: {
        if ("layout/view_media_thumbnail_container_0".equals(tag)) {
          return new ViewMediaThumbnailContainerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_media_thumbnail_container is invalid. Received: " + tag);
      }
      case  290: {
        // Layout 290 is single-view built and is absent from the View[] overload.
        if ("layout/view_mock_watch_stream_0".equals(tag)) {
          return new ViewMockWatchStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mock_watch_stream is invalid. Received: " + tag);
      }
      case  291: {
        if ("layout/view_notification_permission_banner_0".equals(tag)) {
          return new ViewNotificationPermissionBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_notification_permission_banner is invalid. Received: " + tag);
      }
      case  292: {
        if ("layout/view_permission_request_row_0".equals(tag)) {
          return new ViewPermissionRequestRowBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_permission_request_row is invalid. Received: " + tag);
      }
      case  293: {
        if ("layout/view_png_gift_0".equals(tag)) {
          return new ViewPngGiftBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_png_gift is invalid. Received: " + tag);
      }
      case  294: {
        if ("layout/view_premium_media_upload_progress_0".equals(tag)) {
          return new ViewPremiumMediaUploadProgressBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_premium_media_upload_progress is invalid. Received: " + tag);
      }
      case  295: {
        if ("layout/view_radio_group_selection_0".equals(tag)) {
          return new ViewRadioGroupSelectionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_radio_group_selection is invalid. Received: " + tag);
      }
      case  296: {
        if ("layout/view_special_gift_vip_profile_image_0".equals(tag)) {
          return new ViewSpecialGiftVipProfileImageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_special_gift_vip_profile_image is invalid. Received: " + tag);
      }
      case  297: {
        if ("layout/view_special_offer_coin_banner_0".equals(tag)) {
          return new ViewSpecialOfferCoinBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_special_offer_coin_banner is invalid. Received: " + tag);
      }
      case  298: {
        if ("layout/view_special_offer_crazy_sale_button_0".equals(tag)) {
          return new ViewSpecialOfferCrazySaleButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_special_offer_crazy_sale_button is invalid. Received: " + tag);
      }
      case  299: {
        // Layout 299 is single-view built, between the array-built 298 and 300.
        if ("layout/view_success_password_changed_dialog_0".equals(tag)) {
          return new ViewSuccessPasswordChangedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_success_password_changed_dialog is invalid. Received: " + tag);
      }
      case  300: {
        // Layout 300 is array-built. It is the last id with (id-1)/50 = 5.
        if ("layout/view_vertical_seek_bar_0".equals(tag)) {
          return new ViewVerticalSeekBarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_vertical_seek_bar is invalid. Received: " + tag);
      }
      // Case 301 is reached through getDataBinder's case 6, since 300/50 = 6.
      case  301: {
        if ("layout/activity_game_center_promotion_0".equals(tag)) {
          return new ActivityGameCenterPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_center_promotion is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/fragment_game_center_tutorial_first_dialog_0".equals(tag)) {
          return new FragmentGameCenterTutorialFirstDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_center_tutorial_first_dialog is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/fragment_game_center_tutorial_second_dialog_0".equals(tag)) {
          return new FragmentGameCenterTutorialSecondDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_center_tutorial_second_dialog is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/fragment_game_center_tutorial_third_dialog_0".equals(tag)) {
          return new FragmentGameCenterTutorialThirdDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_center_tutorial_third_dialog is invalid. Received: " + tag);
      }
      // Case 305 is the highest local id in the mapper, reached because 304/50 = 6.
      case  305: {
        if ("layout/fragment_video_chat_camera_and_mic_tutorial_dialog_0".equals(tag)) {
          return new FragmentVideoChatCameraAndMicTutorialDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_chat_camera_and_mic_tutorial_dialog is invalid. Received: " + tag);
      }
    }
    // No case matched. Ids 251 through 305 all have cases, so this is reached only for a group 6
    // id above 305 that no layout uses.
    return null;
  }


  /**
   * Returns the other mappers this one relies on. Here that is a single mapper from
   * androidx.databinding.library.baseAdapters.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one element added. The list is created on each call, so a caller that
    // edits it does not change later results.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the dependency mapper is created on every call rather than cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a binding variable id into its name through the InnerBrLookup table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put. Ids 0 through 25 yield names, so
    // 14 gives "item", while 26 or -1 gives null. The cast cannot fail because the array holds
    // only Strings.
    String tmpVal = (String) InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Flow: resource id, then local id, then tag check, then a group of fifty, then a helper method.
   * An unknown layoutId returns null without touching the view, so a null view is harmless in that
   * case. A known layout with a null view throws a NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that is not in the table, for example a layout
    // this module did not register.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so any positive value means the layout is handled here. 0 skips
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is handed to the helper, which compares it again
      // case by case.
      final Object tag = view.getTag();
      // A null tag is rejected here, before any grouping, so the helpers never see null.
      if(tag == null) {
        // A missing tag ends in a plain RuntimeException, whereas a wrong tag ends later in
        // IllegalArgumentException from the helper.
        throw new RuntimeException("view must have a tag");
      }
      // Splits local ids into groups of 50, each handled by its own method. For example, 1..50
      // goes to group 0, 168 goes to (167)/50 = 3, and 300 goes to (299)/50 = 5; ids from 301 go to group 6,
      // which shares group 5's method. An id that no case lists returns null.
      switch((localizedLayoutId-1)/50) {
        // Group 0 covers ids 1 through 50.
        case  0:
        {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1 covers ids 51 through 100.
        case  1:
        {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 2 covers ids 101 through 150.
        case  2:
        {
          return internalGetViewDataBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 3 covers ids 151 through 200.
        case  3:
        {
          return internalGetViewDataBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 4 covers ids 201 through 250.
        case  4:
        {
          return internalGetViewDataBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 5 covers ids 251 through 300.
        case  5:
        // Case 6 has no body of its own and falls into case 5's block, so ids 301 through 305
        // reach internalGetViewDataBinding5 too.
        case  6:
        {
          return internalGetViewDataBinding5(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layout id missing from the table, or for a group number the switch does not
    // list.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. For example, layout/activity_main_0
   * yields R.layout.activity_main, and any unknown string yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before sKeys is read. Such a call therefore does not trigger loading and
    // filling of the InnerLayoutIdLookup table.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs the holder's static block, which fills all 305 entries before
    // the get proceeds.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing of the Integer, and 0 again stands for "not handled
    // here".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for layouts constructed from several root views. It covers only the 32
   * array-built layouts; any other layout id, known or unknown, returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any table is touched, so views[0] below is always
    // a real index.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-to-local table as the single-view overload, so both overloads
    // agree on which layout an id means.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the tags of views[1] and beyond are not
      // examined here. A null views[0] throws a NullPointerException.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag on the first view throws before any case is
      // tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switches on the local id itself, not on a group of fifty, so one switch covers ids
      // from 59 to 300.
      switch(localizedLayoutId) {
        case  59: {
          // The check is the same as in the single-view helpers: it compares against the literal
          // so that a non-String tag simply fails to match.
          if ("layout/custom_audio_message_view_0".equals(tag)) {
            // The caller's whole array goes to the constructor. The single-view path builds the
            // same class from a one-element array instead.
            return new CustomAudioMessageViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_audio_message_view is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/custom_login_edit_text_0".equals(tag)) {
            return new CustomLoginEditTextBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_login_edit_text is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/item_layered_media_view_0".equals(tag)) {
            return new ItemLayeredMediaViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_layered_media_view is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/item_livestream_incoming_gifts_0".equals(tag)) {
            return new ItemLivestreamIncomingGiftsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_livestream_incoming_gifts is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/item_livestream_top_view_0".equals(tag)) {
            return new ItemLivestreamTopViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_livestream_top_view is invalid. Received: " + tag);
        }
        case  203: {
          if ("layout/layout_image_view_coin_0".equals(tag)) {
            return new LayoutImageViewCoinBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_image_view_coin is invalid. Received: " + tag);
        }
        case  211: {
          if ("layout/layout_refresh_button_0".equals(tag)) {
            return new LayoutRefreshButtonBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_button is invalid. Received: " + tag);
        }
        case  218: {
          if ("layout/layout_supervised_call_warning_safety_mode_0".equals(tag)) {
            return new LayoutSupervisedCallWarningSafetyModeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_supervised_call_warning_safety_mode is invalid. Received: " + tag);
        }
        // Case 300 appears before 194 and 195. Switch cases match by value, so their order in the
        // source changes nothing.
        case  300: {
          if ("layout/view_vertical_seek_bar_0".equals(tag)) {
            return new ViewVerticalSeekBarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_vertical_seek_bar is invalid. Received: " + tag);
        }
        // Layout 194 is handled here as well as in internalGetViewDataBinding3, so it can be built
        // from one view or from several.
        case  194: {
          if ("layout/layout_big_gift_0".equals(tag)) {
            return new LayoutBigGiftBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_big_gift is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/layout_card_preview_view_0".equals(tag)) {
            return new LayoutCardPreviewViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_card_preview_view is invalid. Received: " + tag);
        }
        // Cases 276 through 285 mirror the array-built run in internalGetViewDataBinding5.
        case  276: {
          if ("layout/view_animation_supervised_call_0".equals(tag)) {
            return new ViewAnimationSupervisedCallBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_animation_supervised_call is invalid. Received: " + tag);
        }
        case  277: {
          if ("layout/view_apply_streamer_page_title_0".equals(tag)) {
            return new ViewApplyStreamerPageTitleBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_apply_streamer_page_title is invalid. Received: " + tag);
        }
        case  278: {
          if ("layout/view_banner_0".equals(tag)) {
            return new ViewBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/view_circular_profile_picture_0".equals(tag)) {
            return new ViewCircularProfilePictureBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_circular_profile_picture is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/view_color_picker_0".equals(tag)) {
            return new ViewColorPickerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_color_picker is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/view_copy_clipboard_0".equals(tag)) {
            return new ViewCopyClipboardBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_copy_clipboard is invalid. Received: " + tag);
        }
        case  282: {
          if ("layout/view_countdown_digit_0".equals(tag)) {
            return new ViewCountdownDigitBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_digit is invalid. Received: " + tag);
        }
        case  283: {
          if ("layout/view_countdown_digit_group_0".equals(tag)) {
            return new ViewCountdownDigitGroupBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_digit_group is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/view_countdown_timer_0".equals(tag)) {
            return new ViewCountdownTimerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/view_country_phone_code_0".equals(tag)) {
            return new ViewCountryPhoneCodeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_country_phone_code is invalid. Received: " + tag);
        }
        // There is no case 286 between 285 and 287, matching the single-view construction of that
        // layout.
        case  287: {
          if ("layout/view_in_call_notification_0".equals(tag)) {
            return new ViewInCallNotificationBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_in_call_notification is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/view_linked_account_0".equals(tag)) {
            return new ViewLinkedAccountBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_linked_account is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/view_media_thumbnail_container_0".equals(tag)) {
            return new ViewMediaThumbnailContainerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_media_thumbnail_container is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/view_notification_permission_banner_0".equals(tag)) {
            return new ViewNotificationPermissionBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_notification_permission_banner is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/view_permission_request_row_0".equals(tag)) {
            return new ViewPermissionRequestRowBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_permission_request_row is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/view_png_gift_0".equals(tag)) {
            return new ViewPngGiftBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_png_gift is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/view_premium_media_upload_progress_0".equals(tag)) {
            return new ViewPremiumMediaUploadProgressBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_premium_media_upload_progress is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/view_radio_group_selection_0".equals(tag)) {
            return new ViewRadioGroupSelectionBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_radio_group_selection is invalid. Received: " + tag);
        }
        case  296: {
          if ("layout/view_special_gift_vip_profile_image_0".equals(tag)) {
            return new ViewSpecialGiftVipProfileImageBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_special_gift_vip_profile_image is invalid. Received: " + tag);
        }
        case  297: {
          if ("layout/view_special_offer_coin_banner_0".equals(tag)) {
            return new ViewSpecialOfferCoinBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_special_offer_coin_banner is invalid. Received: " + tag);
        }
        // Case 298 is the last array-built layout before 300; 299 is deliberately absent from this
        // switch.
        case  298: {
          if ("layout/view_special_offer_crazy_sale_button_0".equals(tag)) {
            return new ViewSpecialOfferCrazySaleButtonBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_special_offer_crazy_sale_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts that are built from a single view, such
    // as 1 or 286.
    return null;
  }

  /**
   * Holder class for the layout table. Java initializes a class only on first active use, so this
   * static block runs when sKeys is first read, not when the outer class loads. The JVM runs it
   * exactly once, even if several threads touch sKeys at the same moment. Every reader then sees
   * the fully filled map.
   *
   * Holds the name-to-id table for getLayoutId. It is sized like the local id table, and a name
   * not present resolves to 0.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that the helper methods compare against; values are R.layout
     * resource ids.
     */
    static final HashMap<String, Integer> sKeys;
    static {
      // 300 is an initial capacity hint. HashMap grows as needed, so the 305 entries below all
      // fit.
      sKeys = new HashMap<String, Integer>(300);
      // Round trip: getLayoutId on this tag gives R.layout.activity_apply_streamer.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 1, and case 1 of internalGetViewDataBinding0
      // accepts this same tag. Every key here lines up with a case the same way.
      sKeys.put("layout/activity_apply_streamer_0", R.layout.activity_apply_streamer);
      sKeys.put("layout/activity_blockedusers_0", R.layout.activity_blockedusers);
      sKeys.put("layout/activity_call_page_helper_profile_0", R.layout.activity_call_page_helper_profile);
      sKeys.put("layout/activity_coin_gains_0", R.layout.activity_coin_gains);
      sKeys.put("layout/activity_discover_county_selection_0", R.layout.activity_discover_county_selection);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_email_login_connect_0", R.layout.activity_email_login_connect);
      sKeys.put("layout/activity_face_filter_preview_0", R.layout.activity_face_filter_preview);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_follower_list_0", R.layout.activity_follower_list);
      sKeys.put("layout/activity_game_center_0", R.layout.activity_game_center);
      sKeys.put("layout/activity_generic_video_player_0", R.layout.activity_generic_video_player);
      sKeys.put("layout/activity_genericimageview_0", R.layout.activity_genericimageview);
      sKeys.put("layout/activity_genericwebview_0", R.layout.activity_genericwebview);
      sKeys.put("layout/activity_hybrid_game_0", R.layout.activity_hybrid_game);
      sKeys.put("layout/activity_linked_accounts_0", R.layout.activity_linked_accounts);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_penalty_0", R.layout.activity_penalty);
      sKeys.put("layout/activity_permission_request_0", R.layout.activity_permission_request);
      sKeys.put("layout/activity_phone_login_connect_0", R.layout.activity_phone_login_connect);
      sKeys.put("layout/activity_preferences_0", R.layout.activity_preferences);
      sKeys.put("layout/activity_premium_media_0", R.layout.activity_premium_media);
      sKeys.put("layout/activity_premium_media_display_0", R.layout.activity_premium_media_display);
      sKeys.put("layout/activity_private_call_video_0", R.layout.activity_private_call_video);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_profile_rating_0", R.layout.activity_profile_rating);
      sKeys.put("layout/activity_profile_selection_0", R.layout.activity_profile_selection);
      sKeys.put("layout/activity_purchase_coin_0", R.layout.activity_purchase_coin);
      sKeys.put("layout/activity_purchase_match_0", R.layout.activity_purchase_match);
      sKeys.put("layout/activity_purchase_message_0", R.layout.activity_purchase_message);
      sKeys.put("layout/activity_rating_more_info_0", R.layout.activity_rating_more_info);
      sKeys.put("layout/activity_reward_ad_option_0", R.layout.activity_reward_ad_option);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_slot_machine_0", R.layout.activity_slot_machine);
      sKeys.put("layout/activity_special_offer_0", R.layout.activity_special_offer);
      sKeys.put("layout/activity_story_photo_view_0", R.layout.activity_story_photo_view);
      sKeys.put("layout/activity_story_view_0", R.layout.activity_story_view);
      sKeys.put("layout/activity_stream_0", R.layout.activity_stream);
      sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
      sKeys.put("layout/activity_subscription_payment_error_0", R.layout.activity_subscription_payment_error);
      sKeys.put("layout/activity_subscription_three_options_0", R.layout.activity_subscription_three_options);
      sKeys.put("layout/activity_top_gifters_0", R.layout.activity_top_gifters);
      sKeys.put("layout/activity_verify_birthday_0", R.layout.activity_verify_birthday);
      sKeys.put("layout/activity_videochat_0", R.layout.activity_videochat);
      sKeys.put("layout/activity_vip_privileges_0", R.layout.activity_vip_privileges);
      sKeys.put("layout/activity_vip_status_0", R.layout.activity_vip_status);
      sKeys.put("layout/activity_watch_stream_pager_0", R.layout.activity_watch_stream_pager);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_message_0", R.layout.activity_welcome_message);
      sKeys.put("layout/adapter_item_discover_country_selection_0", R.layout.adapter_item_discover_country_selection);
      sKeys.put("layout/adapter_item_discover_country_selection_header_0", R.layout.adapter_item_discover_country_selection_header);
      sKeys.put("layout/app_bar_layout_0", R.layout.app_bar_layout);
      sKeys.put("layout/bottom_sheet_apply_streamer_notification_0", R.layout.bottom_sheet_apply_streamer_notification);
      sKeys.put("layout/bottom_sheet_chat_settings_0", R.layout.bottom_sheet_chat_settings);
      sKeys.put("layout/button_send_bulk_premium_media_0", R.layout.button_send_bulk_premium_media);
      // This tag belongs to array-built layout 59; the reverse lookup does not distinguish
      // array-built layouts from single-view ones.
      sKeys.put("layout/custom_audio_message_view_0", R.layout.custom_audio_message_view);
      sKeys.put("layout/custom_layout_native_ad_0", R.layout.custom_layout_native_ad);
      sKeys.put("layout/custom_login_edit_text_0", R.layout.custom_login_edit_text);
      sKeys.put("layout/dialog_gift_selection_0", R.layout.dialog_gift_selection);
      sKeys.put("layout/dialog_vip_unlimited_messages_info_popup_0", R.layout.dialog_vip_unlimited_messages_info_popup);
      sKeys.put("layout/filter_information_0", R.layout.filter_information);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_age_filter_bottom_sheet_dialog_0", R.layout.fragment_age_filter_bottom_sheet_dialog);
      sKeys.put("layout/fragment_age_verification_dialog_0", R.layout.fragment_age_verification_dialog);
      sKeys.put("layout/fragment_agency_info_dialog_0", R.layout.fragment_agency_info_dialog);
      sKeys.put("layout/fragment_app_rules_dialog_0", R.layout.fragment_app_rules_dialog);
      sKeys.put("layout/fragment_apply_streamer_in_review_0", R.layout.fragment_apply_streamer_in_review);
      sKeys.put("layout/fragment_apply_streamer_successful_0", R.layout.fragment_apply_streamer_successful);
      sKeys.put("layout/fragment_apply_streamer_unsuccessful_0", R.layout.fragment_apply_streamer_unsuccessful);
      sKeys.put("layout/fragment_become_streamer_0", R.layout.fragment_become_streamer);
      sKeys.put("layout/fragment_blur_consent_dialog_0", R.layout.fragment_blur_consent_dialog);
      sKeys.put("layout/fragment_bottomsheet_report_0", R.layout.fragment_bottomsheet_report);
      sKeys.put("layout/fragment_buy_coin_0", R.layout.fragment_buy_coin);
      sKeys.put("layout/fragment_call_camera_tab_0", R.layout.fragment_call_camera_tab);
      sKeys.put("layout/fragment_call_history_0", R.layout.fragment_call_history);
      sKeys.put("layout/fragment_call_popular_user_0", R.layout.fragment_call_popular_user);
      sKeys.put("layout/fragment_calltab_0", R.layout.fragment_calltab);
      sKeys.put("layout/fragment_coin_gains_0", R.layout.fragment_coin_gains);
      sKeys.put("layout/fragment_continue_popular_user_conversation_0", R.layout.fragment_continue_popular_user_conversation);
      sKeys.put("layout/fragment_crazy_sale_overlay_0", R.layout.fragment_crazy_sale_overlay);
      sKeys.put("layout/fragment_daily_award_claim_dialog_0", R.layout.fragment_daily_award_claim_dialog);
      sKeys.put("layout/fragment_daily_award_dialog_0", R.layout.fragment_daily_award_dialog);
      sKeys.put("layout/fragment_dialog_phone_verification_award_0", R.layout.fragment_dialog_phone_verification_award);
      sKeys.put("layout/fragment_discover_host_0", R.layout.fragment_discover_host);
      sKeys.put("layout/fragment_discover_leaderboard_0", R.layout.fragment_discover_leaderboard);
      sKeys.put("layout/fragment_discover_livestream_0", R.layout.fragment_discover_livestream);
      sKeys.put("layout/fragment_draw_over_permission_dialog_0", R.layout.fragment_draw_over_permission_dialog);
      sKeys.put("layout/fragment_favoriteusers_0", R.layout.fragment_favoriteusers);
      sKeys.put("layout/fragment_follow_user_options_0", R.layout.fragment_follow_user_options);
      sKeys.put("layout/fragment_game_center_promotion_dialog_0", R.layout.fragment_game_center_promotion_dialog);
      sKeys.put("layout/fragment_gender_interest_dialog_0", R.layout.fragment_gender_interest_dialog);
      sKeys.put("layout/fragment_hybrid_game_confirmation_dialog_0", R.layout.fragment_hybrid_game_confirmation_dialog);
      sKeys.put("layout/fragment_id_verification_example_0", R.layout.fragment_id_verification_example);
      sKeys.put("layout/fragment_id_verification_result_0", R.layout.fragment_id_verification_result);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_incoming_private_call_dialog_0", R.layout.fragment_incoming_private_call_dialog);
      sKeys.put("layout/fragment_leaderboard_popular_user_0", R.layout.fragment_leaderboard_popular_user);
      sKeys.put("layout/fragment_live_stream_no_coin_dialog_0", R.layout.fragment_live_stream_no_coin_dialog);
      sKeys.put("layout/fragment_livestream_profile_overlay_0", R.layout.fragment_livestream_profile_overlay);
      sKeys.put("layout/fragment_livestream_top_gifters_0", R.layout.fragment_livestream_top_gifters);
      sKeys.put("layout/fragment_login_connect_email_0", R.layout.fragment_login_connect_email);
      sKeys.put("layout/fragment_login_connect_email_forgot_password_0", R.layout.fragment_login_connect_email_forgot_password);
      sKeys.put("layout/fragment_login_connect_email_set_new_password_0", R.layout.fragment_login_connect_email_set_new_password);
      sKeys.put("layout/fragment_login_phone_enter_number_0", R.layout.fragment_login_phone_enter_number);
      sKeys.put("layout/fragment_login_phone_select_country_0", R.layout.fragment_login_phone_select_country);
      sKeys.put("layout/fragment_login_verification_code_0", R.layout.fragment_login_verification_code);
      sKeys.put("layout/fragment_logout_dialog_0", R.layout.fragment_logout_dialog);
      sKeys.put("layout/fragment_match_limitation_dialog_0", R.layout.fragment_match_limitation_dialog);
      sKeys.put("layout/fragment_media_limit_exceeded_dialog_0", R.layout.fragment_media_limit_exceeded_dialog);
      sKeys.put("layout/fragment_media_limitation_dialog_0", R.layout.fragment_media_limitation_dialog);
      sKeys.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
      sKeys.put("layout/fragment_message_tutorial_dialog_0", R.layout.fragment_message_tutorial_dialog);
      sKeys.put("layout/fragment_options_bottom_sheet_0", R.layout.fragment_options_bottom_sheet);
      sKeys.put("layout/fragment_popular_user_private_call_dialog_0", R.layout.fragment_popular_user_private_call_dialog);
      sKeys.put("layout/fragment_popular_users_tab_0", R.layout.fragment_popular_users_tab);
      sKeys.put("layout/fragment_premium_media_album_create_0", R.layout.fragment_premium_media_album_create);
      sKeys.put("layout/fragment_premium_media_cancel_dialog_0", R.layout.fragment_premium_media_cancel_dialog);
      sKeys.put("layout/fragment_premium_media_claim_dialog_0", R.layout.fragment_premium_media_claim_dialog);
      sKeys.put("layout/fragment_premium_media_display_0", R.layout.fragment_premium_media_display);
      sKeys.put("layout/fragment_premium_media_display_listing_0", R.layout.fragment_premium_media_display_listing);
      sKeys.put("layout/fragment_premium_media_event_info_dialog_0", R.layout.fragment_premium_media_event_info_dialog);
      sKeys.put("layout/fragment_premium_media_receiver_selection_0", R.layout.fragment_premium_media_receiver_selection);
      sKeys.put("layout/fragment_private_stream_refund_dialog_0", R.layout.fragment_private_stream_refund_dialog);
      sKeys.put("layout/fragment_profile_media_upload_success_0", R.layout.fragment_profile_media_upload_success);
      sKeys.put("layout/fragment_profile_overview_0", R.layout.fragment_profile_overview);
      sKeys.put("layout/fragment_rating_dialog_overlay_0", R.layout.fragment_rating_dialog_overlay);
      sKeys.put("layout/fragment_reseller_info_dialog_0", R.layout.fragment_reseller_info_dialog);
      sKeys.put("layout/fragment_restart_app_dialog_0", R.layout.fragment_restart_app_dialog);
      sKeys.put("layout/fragment_rewarded_coins_dialog_0", R.layout.fragment_rewarded_coins_dialog);
      sKeys.put("layout/fragment_safety_status_0", R.layout.fragment_safety_status);
      sKeys.put("layout/fragment_selection_gender_0", R.layout.fragment_selection_gender);
      sKeys.put("layout/fragment_selection_language_0", R.layout.fragment_selection_language);
      sKeys.put("layout/fragment_selection_name_0", R.layout.fragment_selection_name);
      sKeys.put("layout/fragment_special_offer_coin_dialog_0", R.layout.fragment_special_offer_coin_dialog);
      sKeys.put("layout/fragment_special_offer_gift_dialog_0", R.layout.fragment_special_offer_gift_dialog);
      sKeys.put("layout/fragment_special_offers_dialog_0", R.layout.fragment_special_offers_dialog);
      sKeys.put("layout/fragment_start_call_or_live_stream_dialog_0", R.layout.fragment_start_call_or_live_stream_dialog);
      sKeys.put("layout/fragment_story_display_0", R.layout.fragment_story_display);
      sKeys.put("layout/fragment_story_photo_display_0", R.layout.fragment_story_photo_display);
      sKeys.put("layout/fragment_streamer_id_verification_0", R.layout.fragment_streamer_id_verification);
      sKeys.put("layout/fragment_supporter_badge_dialog_0", R.layout.fragment_supporter_badge_dialog);
      sKeys.put("layout/fragment_switchable_feature_dialog_0", R.layout.fragment_switchable_feature_dialog);
      sKeys.put("layout/fragment_verification_required_0", R.layout.fragment_verification_required);
      sKeys.put("layout/fragment_viewer_dialog_0", R.layout.fragment_viewer_dialog);
      sKeys.put("layout/fragment_vip_upgrade_dialog_0", R.layout.fragment_vip_upgrade_dialog);
      sKeys.put("layout/fragment_warning_dialog_0", R.layout.fragment_warning_dialog);
      sKeys.put("layout/fragment_watch_performance_warning_0", R.layout.fragment_watch_performance_warning);
      // The tag for fragment_watch_stream maps back to the layout whose local id, 151, starts
      // group 3.
      sKeys.put("layout/fragment_watch_stream_0", R.layout.fragment_watch_stream);
      sKeys.put("layout/fragment_welcome_coins_dialog_0", R.layout.fragment_welcome_coins_dialog);
      sKeys.put("layout/fragment_welcome_error_dialog_0", R.layout.fragment_welcome_error_dialog);
      sKeys.put("layout/fragment_welcome_message_gift_dialog_0", R.layout.fragment_welcome_message_gift_dialog);
      sKeys.put("layout/fragment_welcome_message_tutorial_ended_dialog_0", R.layout.fragment_welcome_message_tutorial_ended_dialog);
      sKeys.put("layout/hybrid_purchase_dialog_0", R.layout.hybrid_purchase_dialog);
      sKeys.put("layout/item_call_history_page_0", R.layout.item_call_history_page);
      sKeys.put("layout/item_discover_leaderboard_first_0", R.layout.item_discover_leaderboard_first);
      sKeys.put("layout/item_discover_leaderboard_second_third_0", R.layout.item_discover_leaderboard_second_third);
      sKeys.put("layout/item_discover_leaderboard_user_0", R.layout.item_discover_leaderboard_user);
      sKeys.put("layout/item_discover_livestream_user_0", R.layout.item_discover_livestream_user);
      sKeys.put("layout/item_discover_popular_user_list_page_0", R.layout.item_discover_popular_user_list_page);
      sKeys.put("layout/item_discover_section_tab_0", R.layout.item_discover_section_tab);
      sKeys.put("layout/item_follow_user_option_0", R.layout.item_follow_user_option);
      sKeys.put("layout/item_follower_0", R.layout.item_follower);
      sKeys.put("layout/item_gift_selection_0", R.layout.item_gift_selection);
      sKeys.put("layout/item_gift_selection_page_0", R.layout.item_gift_selection_page);
      sKeys.put("layout/item_layered_media_view_0", R.layout.item_layered_media_view);
      sKeys.put("layout/item_live_stream_viewer_0", R.layout.item_live_stream_viewer);
      sKeys.put("layout/item_livestream_incoming_gifts_0", R.layout.item_livestream_incoming_gifts);
      sKeys.put("layout/item_livestream_message_follow_user_0", R.layout.item_livestream_message_follow_user);
      sKeys.put("layout/item_livestream_message_normal_user_0", R.layout.item_livestream_message_normal_user);
      sKeys.put("layout/item_livestream_message_streamer_get_gift_0", R.layout.item_livestream_message_streamer_get_gift);
      sKeys.put("layout/item_livestream_message_system_0", R.layout.item_livestream_message_system);
      sKeys.put("layout/item_livestream_top_view_0", R.layout.item_livestream_top_view);
      sKeys.put("layout/item_menu_option_0", R.layout.item_menu_option);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_old_vip_purchase_history_0", R.layout.item_old_vip_purchase_history);
      sKeys.put("layout/item_pager_banner_0", R.layout.item_pager_banner);
      sKeys.put("layout/item_phone_number_country_0", R.layout.item_phone_number_country);
      sKeys.put("layout/item_premium_media_display_0", R.layout.item_premium_media_display);
      sKeys.put("layout/item_premium_media_gift_0", R.layout.item_premium_media_gift);
      sKeys.put("layout/item_premium_media_receiver_0", R.layout.item_premium_media_receiver);
      sKeys.put("layout/item_profile_rating_info_item_0", R.layout.item_profile_rating_info_item);
      sKeys.put("layout/item_profile_rating_more_info_0", R.layout.item_profile_rating_more_info);
      sKeys.put("layout/item_progress_0", R.layout.item_progress);
      sKeys.put("layout/item_rating_more_info_item_0", R.layout.item_rating_more_info_item);
      sKeys.put("layout/item_rounded_tab_item_0", R.layout.item_rounded_tab_item);
      sKeys.put("layout/item_top_gifters_0", R.layout.item_top_gifters);
      sKeys.put("layout/item_vip_purchase_history_0", R.layout.item_vip_purchase_history);
      sKeys.put("layout/item_virtual_view_pager_0", R.layout.item_virtual_view_pager);
      sKeys.put("layout/layout_activity_message_bottom_0", R.layout.layout_activity_message_bottom);
      sKeys.put("layout/layout_agency_badge_0", R.layout.layout_agency_badge);
      sKeys.put("layout/layout_big_gift_0", R.layout.layout_big_gift);
      sKeys.put("layout/layout_card_preview_view_0", R.layout.layout_card_preview_view);
      sKeys.put("layout/layout_custom_range_slider_0", R.layout.layout_custom_range_slider);
      sKeys.put("layout/layout_discover_leaderboard_placement_user_0", R.layout.layout_discover_leaderboard_placement_user);
      sKeys.put("layout/layout_discover_popular_user_list_0", R.layout.layout_discover_popular_user_list);
      sKeys.put("layout/layout_empty_inbox_main_tab_0", R.layout.layout_empty_inbox_main_tab);
      sKeys.put("layout/layout_empty_inbox_others_tab_0", R.layout.layout_empty_inbox_others_tab);
      sKeys.put("layout/layout_enter_private_livestream_dialog_0", R.layout.layout_enter_private_livestream_dialog);
      sKeys.put("layout/layout_hybrid_web_container_0", R.layout.layout_hybrid_web_container);
      sKeys.put("layout/layout_image_view_coin_0", R.layout.layout_image_view_coin);
      sKeys.put("layout/layout_inbox_conversation_tab_0", R.layout.layout_inbox_conversation_tab);
      sKeys.put("layout/layout_livestream_bottom_view_0", R.layout.layout_livestream_bottom_view);
      sKeys.put("layout/layout_livestream_container_0", R.layout.layout_livestream_container);
      sKeys.put("layout/layout_livestream_terms_0", R.layout.layout_livestream_terms);
      sKeys.put("layout/layout_livestream_vip_user_enter_0", R.layout.layout_livestream_vip_user_enter);
      sKeys.put("layout/layout_main_profile_button_0", R.layout.layout_main_profile_button);
      sKeys.put("layout/layout_profile_follow_summary_0", R.layout.layout_profile_follow_summary);
      sKeys.put("layout/layout_refresh_button_0", R.layout.layout_refresh_button);
      sKeys.put("layout/layout_reseller_badge_0", R.layout.layout_reseller_badge);
      sKeys.put("layout/layout_stream_finished_base_0", R.layout.layout_stream_finished_base);
      sKeys.put("layout/layout_stream_finished_broadcaster_0", R.layout.layout_stream_finished_broadcaster);
      sKeys.put("layout/layout_stream_finished_summary_0", R.layout.layout_stream_finished_summary);
      sKeys.put("layout/layout_stream_finished_viewer_0", R.layout.layout_stream_finished_viewer);
      sKeys.put("layout/layout_stream_paused_overlay_0", R.layout.layout_stream_paused_overlay);
      sKeys.put("layout/layout_supervised_call_warning_safety_mode_0", R.layout.layout_supervised_call_warning_safety_mode);
      sKeys.put("layout/layout_tutorial_speech_bubble_0", R.layout.layout_tutorial_speech_bubble);
      sKeys.put("layout/layout_vip_new_unlimited_message_0", R.layout.layout_vip_new_unlimited_message);
      sKeys.put("layout/layout_vip_privilages_0", R.layout.layout_vip_privilages);
      sKeys.put("layout/layout_virtual_view_pager_0", R.layout.layout_virtual_view_pager);
      sKeys.put("layout/list_item_agency_message_0", R.layout.list_item_agency_message);
      sKeys.put("layout/list_item_premium_media_gift_message_0", R.layout.list_item_premium_media_gift_message);
      sKeys.put("layout/listitem_blocked_user_0", R.layout.listitem_blocked_user);
      sKeys.put("layout/listitem_call_history_0", R.layout.listitem_call_history);
      sKeys.put("layout/listitem_failed_premium_media_0", R.layout.listitem_failed_premium_media);
      sKeys.put("layout/listitem_favorite_card_user_0", R.layout.listitem_favorite_card_user);
      sKeys.put("layout/listitem_favorite_user_0", R.layout.listitem_favorite_user);
      sKeys.put("layout/listitem_inbox_native_ad_0", R.layout.listitem_inbox_native_ad);
      sKeys.put("layout/listitem_inbox_native_ad_container_0", R.layout.listitem_inbox_native_ad_container);
      sKeys.put("layout/listitem_inbox_progress_0", R.layout.listitem_inbox_progress);
      sKeys.put("layout/listitem_inbox_rewarded_0", R.layout.listitem_inbox_rewarded);
      sKeys.put("layout/listitem_inbox_user_0", R.layout.listitem_inbox_user);
      sKeys.put("layout/listitem_leaderboard_ranking_0", R.layout.listitem_leaderboard_ranking);
      sKeys.put("layout/listitem_message_type_announcement_0", R.layout.listitem_message_type_announcement);
      sKeys.put("layout/listitem_message_type_date_0", R.layout.listitem_message_type_date);
      sKeys.put("layout/listitem_message_type_gift_addressee_0", R.layout.listitem_message_type_gift_addressee);
      sKeys.put("layout/listitem_message_type_gift_mine_0", R.layout.listitem_message_type_gift_mine);
      sKeys.put("layout/listitem_message_type_live_chat_gift_addressee_0", R.layout.listitem_message_type_live_chat_gift_addressee);
      sKeys.put("layout/listitem_message_type_live_chat_gift_mine_0", R.layout.listitem_message_type_live_chat_gift_mine);
      sKeys.put("layout/listitem_message_type_live_chat_text_addressee_0", R.layout.listitem_message_type_live_chat_text_addressee);
      sKeys.put("layout/listitem_message_type_live_chat_text_mine_0", R.layout.listitem_message_type_live_chat_text_mine);
      sKeys.put("layout/listitem_message_type_live_chat_warning_0", R.layout.listitem_message_type_live_chat_warning);
      sKeys.put("layout/listitem_message_type_missed_call_addressee_0", R.layout.listitem_message_type_missed_call_addressee);
      sKeys.put("layout/listitem_message_type_missed_call_mine_0", R.layout.listitem_message_type_missed_call_mine);
      sKeys.put("layout/listitem_message_type_premium_media_0", R.layout.listitem_message_type_premium_media);
      sKeys.put("layout/listitem_message_type_support_0", R.layout.listitem_message_type_support);
      sKeys.put("layout/listitem_message_type_text_addressee_0", R.layout.listitem_message_type_text_addressee);
      sKeys.put("layout/listitem_message_type_text_mine_0", R.layout.listitem_message_type_text_mine);
      sKeys.put("layout/listitem_message_type_video_and_image_addressee_0", R.layout.listitem_message_type_video_and_image_addressee);
      sKeys.put("layout/listitem_message_type_video_and_image_mine_0", R.layout.listitem_message_type_video_and_image_mine);
      sKeys.put("layout/listitem_pastconversation_liked_0", R.layout.listitem_pastconversation_liked);
      sKeys.put("layout/listitem_pastconversation_progress_0", R.layout.listitem_pastconversation_progress);
      sKeys.put("layout/listitem_pastconversation_user_0", R.layout.listitem_pastconversation_user);
      sKeys.put("layout/listitem_pastconversation_user_liked_progress_0", R.layout.listitem_pastconversation_user_liked_progress);
      sKeys.put("layout/listitem_popular_user_live_tab_0", R.layout.listitem_popular_user_live_tab);
      sKeys.put("layout/listitem_popular_user_story_tab_0", R.layout.listitem_popular_user_story_tab);
      sKeys.put("layout/listitem_popular_user_tab_0", R.layout.listitem_popular_user_tab);
      sKeys.put("layout/listitem_popular_user_tab_progress_0", R.layout.listitem_popular_user_tab_progress);
      sKeys.put("layout/listitem_popular_users_age_filter_footer_0", R.layout.listitem_popular_users_age_filter_footer);
      sKeys.put("layout/listitem_premium_media_oversize_0", R.layout.listitem_premium_media_oversize);
      sKeys.put("layout/listitem_premium_media_receiver_0", R.layout.listitem_premium_media_receiver);
      sKeys.put("layout/listitem_profile_photo_0", R.layout.listitem_profile_photo);
      sKeys.put("layout/listitem_profile_photo_add_0", R.layout.listitem_profile_photo_add);
      sKeys.put("layout/listitem_profile_story_0", R.layout.listitem_profile_story);
      sKeys.put("layout/listitem_profile_story_add_0", R.layout.listitem_profile_story_add);
      sKeys.put("layout/listitem_purchase_coin_0", R.layout.listitem_purchase_coin);
      sKeys.put("layout/listitem_purchase_match_0", R.layout.listitem_purchase_match);
      sKeys.put("layout/listitem_purchase_message_0", R.layout.listitem_purchase_message);
      sKeys.put("layout/listitem_region_selection_0", R.layout.listitem_region_selection);
      sKeys.put("layout/listitem_welcome_message_add_media_0", R.layout.listitem_welcome_message_add_media);
      sKeys.put("layout/listitem_welcome_message_media_0", R.layout.listitem_welcome_message_media);
      sKeys.put("layout/pageradapter_premium_media_gifts_0", R.layout.pageradapter_premium_media_gifts);
      sKeys.put("layout/selection_information_0", R.layout.selection_information);
      sKeys.put("layout/view_animation_supervised_call_0", R.layout.view_animation_supervised_call);
      sKeys.put("layout/view_apply_streamer_page_title_0", R.layout.view_apply_streamer_page_title);
      sKeys.put("layout/view_banner_0", R.layout.view_banner);
      sKeys.put("layout/view_circular_profile_picture_0", R.layout.view_circular_profile_picture);
      sKeys.put("layout/view_color_picker_0", R.layout.view_color_picker);
      sKeys.put("layout/view_copy_clipboard_0", R.layout.view_copy_clipboard);
      sKeys.put("layout/view_countdown_digit_0", R.layout.view_countdown_digit);
      sKeys.put("layout/view_countdown_digit_group_0", R.layout.view_countdown_digit_group);
      sKeys.put("layout/view_countdown_timer_0", R.layout.view_countdown_timer);
      sKeys.put("layout/view_country_phone_code_0", R.layout.view_country_phone_code);
      sKeys.put("layout/view_gift_selection_0", R.layout.view_gift_selection);
      sKeys.put("layout/view_in_call_notification_0", R.layout.view_in_call_notification);
      sKeys.put("layout/view_linked_account_0", R.layout.view_linked_account);
      sKeys.put("layout/view_media_thumbnail_container_0", R.layout.view_media_thumbnail_container);
      sKeys.put("layout/view_mock_watch_stream_0", R.layout.view_mock_watch_stream);
      sKeys.put("layout/view_notification_permission_banner_0", R.layout.view_notification_permission_banner);
      sKeys.put("layout/view_permission_request_row_0", R.layout.view_permission_request_row);
      sKeys.put("layout/view_png_gift_0", R.layout.view_png_gift);
      sKeys.put("layout/view_premium_media_upload_progress_0", R.layout.view_premium_media_upload_progress);
      sKeys.put("layout/view_radio_group_selection_0", R.layout.view_radio_group_selection);
      sKeys.put("layout/view_special_gift_vip_profile_image_0", R.layout.view_special_gift_vip_profile_image);
      sKeys.put("layout/view_special_offer_coin_banner_0", R.layout.view_special_offer_coin_banner);
      sKeys.put("layout/view_special_offer_crazy_sale_button_0", R.layout.view_special_offer_crazy_sale_button);
      sKeys.put("layout/view_success_password_changed_dialog_0", R.layout.view_success_password_changed_dialog);
      // This is the tag of layout 300, the last entry of the first 300.
      sKeys.put("layout/view_vertical_seek_bar_0", R.layout.view_vertical_seek_bar);
      // The five tags from here map to the layouts with local ids 301 through 305.
      sKeys.put("layout/activity_game_center_promotion_0", R.layout.activity_game_center_promotion);
      sKeys.put("layout/fragment_game_center_tutorial_first_dialog_0", R.layout.fragment_game_center_tutorial_first_dialog);
      sKeys.put("layout/fragment_game_center_tutorial_second_dialog_0", R.layout.fragment_game_center_tutorial_second_dialog);
      sKeys.put("layout/fragment_game_center_tutorial_third_dialog_0", R.layout.fragment_game_center_tutorial_third_dialog);
      // This is the last of 305 entries, one tag for each layout that INTERNAL_LAYOUT_ID_LOOKUP
      // registers.
      sKeys.put("layout/fragment_video_chat_camera_and_mic_tutorial_dialog_0", R.layout.fragment_video_chat_camera_and_mic_tutorial_dialog);
    }
  }

  /**
   * Holds binding variable names indexed by variable id. It follows the same holder pattern as
   * InnerLayoutIdLookup, so the table is filled on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are variable ids 0 through 25 and values are their names; a missing key reads as null.
     */
    static final SparseArray<String> sKeys;
    static {
      // The capacity of 26 matches the 26 puts below.
      sKeys = new SparseArray<String>(26);
      // Id 0 carries the name "_all"; the remaining ids are named variables, in alphabetical order
      // of name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activityViewModel");
      sKeys.put(2, "countrySelectionVisibility");
      sKeys.put(3, "data");
      sKeys.put(4, "dialog");
      sKeys.put(5, "doesTranslatedTextMessageExist");
      sKeys.put(6, "fragment");
      sKeys.put(7, "genderInterest");
      sKeys.put(8, "genericWebViewType");
      sKeys.put(9, "innerCallbacks");
      sKeys.put(10, "isCurrentUserPopular");
      sKeys.put(11, "isPremiumMediaActiveAndNotProcessing");
      sKeys.put(12, "isPremiumMediaFeatureActive");
      sKeys.put(13, "isProcessingAlbum");
      // For example, convertBrIdToString(14) returns "item".
      sKeys.put(14, "item");
      sKeys.put(15, "mainProgress");
      sKeys.put(16, "messageType");
      sKeys.put(17, "model");
      sKeys.put(18, "paginationProgress");
      sKeys.put(19, "premiumMediaModel");
      sKeys.put(20, "sheet");
      sKeys.put(21, "state");
      sKeys.put(22, "step");
      sKeys.put(23, "streamer");
      sKeys.put(24, "textColor");
      // The highest id with a name is 25; any larger id converts to null.
      sKeys.put(25, "viewModel");
    }
  }
}
