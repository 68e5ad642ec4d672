package com.lordavex.who;

import com.lordavex.who.activities.CallPageHelperProfileActivity_GeneratedInjector;
import com.lordavex.who.activities.CoinGainsActivity_GeneratedInjector;
import com.lordavex.who.activities.CoinPurchaseProblemsActivity_GeneratedInjector;
import com.lordavex.who.activities.FeedbackActivity_GeneratedInjector;
import com.lordavex.who.activities.GenericWebViewActivity_GeneratedInjector;
import com.lordavex.who.activities.PenaltyActivity_GeneratedInjector;
import com.lordavex.who.activities.PrivateCallActivity_GeneratedInjector;
import com.lordavex.who.activities.PurchaseCoinActivity_GeneratedInjector;
import com.lordavex.who.activities.PurchaseMatchActivity_GeneratedInjector;
import com.lordavex.who.activities.PurchaseMessageActivity_GeneratedInjector;
import com.lordavex.who.activities.ShowRewardedAdActivity_GeneratedInjector;
import com.lordavex.who.activities.SlotMachineActivity_GeneratedInjector;
import com.lordavex.who.activities.SplashActivity_GeneratedInjector;
import com.lordavex.who.activities.SubscriptionActivity_GeneratedInjector;
import com.lordavex.who.activities.SubscriptionOptionsActivity_GeneratedInjector;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity_GeneratedInjector;
import com.lordavex.who.activities.SubscriptionSpecialOfferActivity_GeneratedInjector;
import com.lordavex.who.activities.VideoChatActivity_GeneratedInjector;
import com.lordavex.who.activities.advertisement.HeadlessFullScreenAdActivity_GeneratedInjector;
import com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity_GeneratedInjector;
import com.lordavex.who.activities.gamecenter.GameCenterActivity_GeneratedInjector;
import com.lordavex.who.activities.gamecenter.game.HybridGameActivity_GeneratedInjector;
import com.lordavex.who.activities.generic.image.GenericImageViewActivity_GeneratedInjector;
import com.lordavex.who.activities.generic.video.GenericVideoPlayerActivity_GeneratedInjector;
import com.lordavex.who.activities.profilerating.ProfileRatingActivity_GeneratedInjector;
import com.lordavex.who.activities.profilerating.ratingmoreinfo.RatingMoreInfoActivity_GeneratedInjector;
import com.lordavex.who.activities.topgifters.TopGiftersActivity_GeneratedInjector;
import com.lordavex.who.common.WebViewActivity_GeneratedInjector;
import com.lordavex.who.customviews.BigGiftView_GeneratedInjector;
import com.lordavex.who.customviews.SupervisedCallWarningSafetyModeView_GeneratedInjector;
import com.lordavex.who.customviews.callbutton.PrivateCallButton_GeneratedInjector;
import com.lordavex.who.customviews.clipboard.CopyClipboardView_GeneratedInjector;
import com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView_GeneratedInjector;
import com.lordavex.who.customviews.giftselection.GiftSelectionView_GeneratedInjector;
import com.lordavex.who.di.AdMobMediationManagerProvider;
import com.lordavex.who.di.AnalyticsEventManagerProvider;
import com.lordavex.who.di.AppSessionManagerProvider;
import com.lordavex.who.di.ApplovinMediationManagerProvider;
import com.lordavex.who.di.CoinLimitInfoManagerProvider;
import com.lordavex.who.di.DiagnosticManagerProvider;
import com.lordavex.who.di.InboxOnlineStatusManagerProvider;
import com.lordavex.who.di.KeyValueStorageProvider;
import com.lordavex.who.di.LiveStreamMessageTranslationManagerProvider;
import com.lordavex.who.di.RepositoryProvider;
import com.lordavex.who.di.StreamSessionManagerProvider;
import com.lordavex.who.di.WarningErrorMessageManagerProvider;
import com.lordavex.who.di.WebSocketManagerProvider;
import com.lordavex.who.domain.mediapicker.MediaLimitExceededDialog_GeneratedInjector;
import com.lordavex.who.domain.mediapicker.OverSizedSelectionDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.CallPopularUserFragment_GeneratedInjector;
import com.lordavex.who.fragments.CoinGainsBottomSheetDialog_GeneratedInjector;
import com.lordavex.who.fragments.IncomingPrivateCallDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.MessageTutorialDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.PremiumMediaClaimDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.PurchaseCoinFragment_GeneratedInjector;
import com.lordavex.who.fragments.ResellerInfoDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.SafetyStatusDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.StartCallOrLiveStreamDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment_GeneratedInjector;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealCoinFragment_GeneratedInjector;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealDefaultFragment_GeneratedInjector;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealTimeoutFragment_GeneratedInjector;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog_GeneratedInjector;
import com.lordavex.who.hybrid.HybridPurchaseDialog_GeneratedInjector;
import com.lordavex.who.hybrid.HybridWebView_GeneratedInjector;
import com.lordavex.who.services.PrivateCallHeadsUpNotificationActionReceiver_GeneratedInjector;
import com.lordavex.who.services.PrivateCallHeadsUpNotificationService_GeneratedInjector;
import com.lordavex.who.services.notification.WhoMessagingService_GeneratedInjector;
import com.lordavex.who.stream.broadcaster.StreamActivity_GeneratedInjector;
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment_GeneratedInjector;
import com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment_GeneratedInjector;
import com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment_GeneratedInjector;
import com.lordavex.who.stream.messaging.dialog.MessageDialogFragment_GeneratedInjector;
import com.lordavex.who.stream.preview.CardPreviewView_GeneratedInjector;
import com.lordavex.who.stream.viewer.LiveStreamViewerDialogFragment_GeneratedInjector;
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity_GeneratedInjector;
import com.lordavex.who.stream.watcher.fragment.WatchStreamFragment_GeneratedInjector;
import com.lordavex.who.ui.accountsettings.AccountSettingsFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.ApplyStreamerActivity_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.applyresult.notificationpermission.ApplyStreamerNotificationBottomSheet_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.idverification.example.IdVerificationExampleFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.idverification.verification.StreamerIdVerificationFragment_GeneratedInjector;
import com.lordavex.who.ui.applystreamer.onboarding.BecomePopularFragment_GeneratedInjector;
import com.lordavex.who.ui.blockedusers.BlockedUsersActivity_GeneratedInjector;
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.apprules.AppRulesDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.blur.BlurConsentDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.buycoin.BuyCoinDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.genderinterest.GenderInterestDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet_GeneratedInjector;
import com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.restart.RestartAppDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.discover.DiscoverHostFragment_GeneratedInjector;
import com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardFragment_GeneratedInjector;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserListView_GeneratedInjector;
import com.lordavex.who.ui.discover.livestream.DiscoverLivestreamFragment_GeneratedInjector;
import com.lordavex.who.ui.facefilter.preview.FaceFilterPreviewActivity_GeneratedInjector;
import com.lordavex.who.ui.followerlist.FollowerListActivity_GeneratedInjector;
import com.lordavex.who.ui.leaderboard.LeaderboardPopularUserFragment_GeneratedInjector;
import com.lordavex.who.ui.linkedaccounts.LinkedAccountsActivity_GeneratedInjector;
import com.lordavex.who.ui.login.LoginActivity_GeneratedInjector;
import com.lordavex.who.ui.login.email.EmailLoginConnectActivity_GeneratedInjector;
import com.lordavex.who.ui.login.email.page.ForgotPasswordFragment_GeneratedInjector;
import com.lordavex.who.ui.login.email.page.LoginConnectEmailFragment_GeneratedInjector;
import com.lordavex.who.ui.login.email.page.SetNewPasswordFragment_GeneratedInjector;
import com.lordavex.who.ui.login.email.page.VerifyEmailAddressFragment_GeneratedInjector;
import com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity_GeneratedInjector;
import com.lordavex.who.ui.login.phone.page.EnterPhoneNumberFragment_GeneratedInjector;
import com.lordavex.who.ui.login.phone.page.SelectCountryFragment_GeneratedInjector;
import com.lordavex.who.ui.login.phone.page.VerifyPhoneNumberFragment_GeneratedInjector;
import com.lordavex.who.ui.logout.LogoutDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.main.MainActivity_GeneratedInjector;
import com.lordavex.who.ui.main.callhistory.CallHistoryFragment_GeneratedInjector;
import com.lordavex.who.ui.main.calltab.CallTabFragment_GeneratedInjector;
import com.lordavex.who.ui.main.discover.DiscoverListFragment_GeneratedInjector;
import com.lordavex.who.ui.main.favorites.FavoriteUsersFragment_GeneratedInjector;
import com.lordavex.who.ui.main.inbox.InboxFragment_GeneratedInjector;
import com.lordavex.who.ui.message.MessageActivity_GeneratedInjector;
import com.lordavex.who.ui.notifications.NotificationsActivity_GeneratedInjector;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionBottomSheet_GeneratedInjector;
import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsOptionBottomSheet_GeneratedInjector;
import com.lordavex.who.ui.permission.PermissionRequestActivity_GeneratedInjector;
import com.lordavex.who.ui.preferences.PreferencesActivity_GeneratedInjector;
import com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.PremiumMediaActivity_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.PremiumMediaCancelDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.PremiumMediaDisplayActivity_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.page.PremiumMediaAlbumCreateFragment_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.page.PremiumMediaDisplayFragment_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.page.PremiumMediaDisplayListingFragment_GeneratedInjector;
import com.lordavex.who.ui.premiummedia.page.PremiumMediaReceiverSelectionFragment_GeneratedInjector;
import com.lordavex.who.ui.profile.ProfileActivity_GeneratedInjector;
import com.lordavex.who.ui.profile.editprofile.EditProfileActivity_GeneratedInjector;
import com.lordavex.who.ui.profile.overview.ProfileOverviewFragment_GeneratedInjector;
import com.lordavex.who.ui.profileselection.ProfileSelectionActivity_GeneratedInjector;
import com.lordavex.who.ui.profileselection.page.GenderSelectionFragment_GeneratedInjector;
import com.lordavex.who.ui.profileselection.page.LanguageSelectionFragment_GeneratedInjector;
import com.lordavex.who.ui.profileselection.page.NameSelectionFragment_GeneratedInjector;
import com.lordavex.who.ui.rating.RatingDialogOverlayFragment_GeneratedInjector;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment_GeneratedInjector;
import com.lordavex.who.ui.search.SearchActivity_GeneratedInjector;
import com.lordavex.who.ui.signup.birthday.VerifyBirthdayActivity_GeneratedInjector;
import com.lordavex.who.ui.story.display.StoryDisplayActivity_GeneratedInjector;
import com.lordavex.who.ui.story.display.user.StoryDisplayUserFragment_GeneratedInjector;
import com.lordavex.who.ui.story.gallery.StoryGalleryActivity_GeneratedInjector;
import com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoFragment_GeneratedInjector;
import com.lordavex.who.ui.vip.VipPrivilegesActivity_GeneratedInjector;
import com.lordavex.who.ui.vip.VipStatusActivity_GeneratedInjector;
import com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup_GeneratedInjector;
import com.lordavex.who.ui.vip.VipUpgradeDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.welcomemessage.WelcomeMessageActivity_GeneratedInjector;
import com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftDialogFragment_GeneratedInjector;
import com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialEndedDialogFragment_GeneratedInjector;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Holder for the Hilt component tree. Each nested class is one scope level, and a listed interface
 * decides which classes can be injected at that level. An injector missing from its component's
 * list fails when the class tries to inject itself, because Hilt casts the component to that
 * injector type. The parent chain follows Hilt's standard hierarchy: Singleton, then
 * ActivityRetained, then Activity, then Fragment, then ViewWithFragment. View hangs off Activity,
 * ViewModel hangs off ActivityRetained, and Service hangs off Singleton.
 */
public final class WhoApplication_HiltComponents {
  /**
   * Never instantiated. The class exists only to group the nested component types under one name.
   */
  private WhoApplication_HiltComponents() {
  }

  @Component
  @Singleton
  public abstract static class SingletonC implements WhoApplication_GeneratedInjector,
      AdMobMediationManagerProvider,
      AnalyticsEventManagerProvider,
      AppSessionManagerProvider,
      ApplovinMediationManagerProvider,
      CoinLimitInfoManagerProvider,
      DiagnosticManagerProvider,
      InboxOnlineStatusManagerProvider,
      KeyValueStorageProvider,
      LiveStreamMessageTranslationManagerProvider,
      RepositoryProvider,
      StreamSessionManagerProvider,
      WarningErrorMessageManagerProvider,
      WebSocketManagerProvider,
      PrivateCallHeadsUpNotificationActionReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Hilt's component managers use this builder to create an instance per retained activity. The
     * builder interface must stay nested and named Builder so that Dagger pairs it with this
     * subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Module
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
  }

  /**
   * One instance per activity object, recreated on every configuration change. Each activity that
   * injects fields must list its injector here. Two activities share the simple name
   * GenericWebViewActivity, one in activities and one in activities.generic.webview. Java cannot
   * import both under one name, so the second is written fully qualified. Removing either line
   * breaks injection for that activity only. The view-model factory entry points let activities
   * obtain the Hilt-aware ViewModelProvider.Factory. The fragment and view builder entry points
   * are how child components are created from an activity.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements CallPageHelperProfileActivity_GeneratedInjector,
      CoinGainsActivity_GeneratedInjector,
      CoinPurchaseProblemsActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      GenericWebViewActivity_GeneratedInjector,
      PenaltyActivity_GeneratedInjector,
      PrivateCallActivity_GeneratedInjector,
      PurchaseCoinActivity_GeneratedInjector,
      PurchaseMatchActivity_GeneratedInjector,
      PurchaseMessageActivity_GeneratedInjector,
      ShowRewardedAdActivity_GeneratedInjector,
      SlotMachineActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      SubscriptionActivity_GeneratedInjector,
      SubscriptionOptionsActivity_GeneratedInjector,
      SubscriptionPaymentErrorActivity_GeneratedInjector,
      SubscriptionSpecialOfferActivity_GeneratedInjector,
      VideoChatActivity_GeneratedInjector,
      HeadlessFullScreenAdActivity_GeneratedInjector,
      DiscoverCountrySelectionActivity_GeneratedInjector,
      GameCenterActivity_GeneratedInjector,
      HybridGameActivity_GeneratedInjector,
      GenericImageViewActivity_GeneratedInjector,
      GenericVideoPlayerActivity_GeneratedInjector,
      com.lordavex.who.activities.generic.webview.GenericWebViewActivity_GeneratedInjector,
      ProfileRatingActivity_GeneratedInjector,
      RatingMoreInfoActivity_GeneratedInjector,
      TopGiftersActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      StreamActivity_GeneratedInjector,
      WatchStreamPagerActivity_GeneratedInjector,
      ApplyStreamerActivity_GeneratedInjector,
      BlockedUsersActivity_GeneratedInjector,
      FaceFilterPreviewActivity_GeneratedInjector,
      FollowerListActivity_GeneratedInjector,
      LinkedAccountsActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      EmailLoginConnectActivity_GeneratedInjector,
      PhoneLoginConnectActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MessageActivity_GeneratedInjector,
      NotificationsActivity_GeneratedInjector,
      PermissionRequestActivity_GeneratedInjector,
      PreferencesActivity_GeneratedInjector,
      PremiumMediaActivity_GeneratedInjector,
      PremiumMediaDisplayActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      EditProfileActivity_GeneratedInjector,
      ProfileSelectionActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      VerifyBirthdayActivity_GeneratedInjector,
      StoryDisplayActivity_GeneratedInjector,
      StoryGalleryActivity_GeneratedInjector,
      VipPrivilegesActivity_GeneratedInjector,
      VipStatusActivity_GeneratedInjector,
      WelcomeMessageActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder Hilt calls once per activity instance. It receives the activity as a bound instance,
    // so the activity itself can be injected into activity-scoped bindings.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Empty placeholder module. See the note on ActivityRetainedCBuilderModule for why the install
   * check is disabled.
   */
  @Module
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
  }

  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Builder invoked per ViewModel creation. The SavedStateHandle and lifecycle for that
     * ViewModel are supplied through it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Empty placeholder module with the install check disabled, matching the other builder modules.
   */
  @Module
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
  }

  /**
   * For custom views whose context is an activity, not a fragment. Each view listed here injects
   * itself from the hosting activity's component. It therefore sees activity-scoped bindings but
   * never fragment-scoped ones. A view placed inside a fragment that needs fragment bindings would
   * have to use ViewWithFragmentC instead. That requires the fragment-aware entry point on the
   * view, and no view shown here does so.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements BigGiftView_GeneratedInjector,
      SupervisedCallWarningSafetyModeView_GeneratedInjector,
      PrivateCallButton_GeneratedInjector,
      CopyClipboardView_GeneratedInjector,
      SharedIdCopyClipboardView_GeneratedInjector,
      GiftSelectionView_GeneratedInjector,
      HybridWebView_GeneratedInjector,
      CardPreviewView_GeneratedInjector,
      DiscoverPopularUserListView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Empty placeholder module with the install check disabled, matching the other builder modules.
   */
  @Module
  @DisableInstallInCheck
  interface ViewCBuilderModule {
  }

  /**
   * One instance per fragment object, child of the hosting activity's ActivityC. Fragments
   * therefore see activity, retained and singleton bindings. Dialogs and bottom sheets listed here
   * are fragments too and follow the same rule. A new injectable fragment must add its injector to
   * this list. DefaultViewModelFactories.FragmentEntryPoint supplies the Hilt view-model factory
   * for by-viewModels lookups in fragments. The ViewWithFragment builder entry point is what lets
   * views attached to these fragments get a child component.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements MediaLimitExceededDialog_GeneratedInjector,
      OverSizedSelectionDialogFragment_GeneratedInjector,
      CallPopularUserFragment_GeneratedInjector,
      CoinGainsBottomSheetDialog_GeneratedInjector,
      IncomingPrivateCallDialogFragment_GeneratedInjector,
      MessageTutorialDialogFragment_GeneratedInjector,
      PopularUserContinueConversationDialogFragment_GeneratedInjector,
      PremiumMediaClaimDialogFragment_GeneratedInjector,
      PurchaseCoinFragment_GeneratedInjector,
      ResellerInfoDialogFragment_GeneratedInjector,
      SafetyStatusDialogFragment_GeneratedInjector,
      StartCallOrLiveStreamDialogFragment_GeneratedInjector,
      DailyAwardClaimDialogFragment_GeneratedInjector,
      PopularUserPrivateCallDialogFragment_GeneratedInjector,
      SubscriptionDealCoinFragment_GeneratedInjector,
      SubscriptionDealDefaultFragment_GeneratedInjector,
      SubscriptionDealTimeoutFragment_GeneratedInjector,
      HybridPreloadPurchaseDialog_GeneratedInjector,
      HybridPurchaseDialog_GeneratedInjector,
      LiveStreamProfileOverlayFragment_GeneratedInjector,
      PrivateStreamRefundDialogFragment_GeneratedInjector,
      LiveStreamTopGiftersDialogFragment_GeneratedInjector,
      MessageDialogFragment_GeneratedInjector,
      LiveStreamViewerDialogFragment_GeneratedInjector,
      WatchStreamFragment_GeneratedInjector,
      AccountSettingsFragment_GeneratedInjector,
      ApplyStreamerInReviewFragment_GeneratedInjector,
      ApplyStreamerNotificationBottomSheet_GeneratedInjector,
      ApplyStreamerSuccessfulFragment_GeneratedInjector,
      ApplyStreamerUnsuccessfulFragment_GeneratedInjector,
      IdVerificationExampleFragment_GeneratedInjector,
      IdVerificationResultFragment_GeneratedInjector,
      StreamerIdVerificationFragment_GeneratedInjector,
      BecomePopularFragment_GeneratedInjector,
      AgencyInfoDialogFragment_GeneratedInjector,
      AppRulesDialogFragment_GeneratedInjector,
      BlurConsentDialogFragment_GeneratedInjector,
      BuyCoinDialogFragment_GeneratedInjector,
      CrazySaleOverlayFragment_GeneratedInjector,
      DailyAwardDialogFragment_GeneratedInjector,
      DrawOverPermissionDialogFragment_GeneratedInjector,
      GameCenterPromotionDialogFragment_GeneratedInjector,
      GenderInterestDialogFragment_GeneratedInjector,
      GiftSelectionBottomSheet_GeneratedInjector,
      LiveStreamNoCoinDialogFragment_GeneratedInjector,
      MatchLimitationDialogFragment_GeneratedInjector,
      WatchPerformanceWarningDialogFragment_GeneratedInjector,
      RestartAppDialogFragment_GeneratedInjector,
      SpecialOfferCoinDialogFragment_GeneratedInjector,
      SpecialOfferGiftDialogFragment_GeneratedInjector,
      MultipleOffersDialogFragment_GeneratedInjector,
      AgeVerificationDialogFragment_GeneratedInjector,
      PhoneVerificationAwardDialogFragment_GeneratedInjector,
      VerificationRequiredDialogFragment_GeneratedInjector,
      WelcomeCoinsDialogFragment_GeneratedInjector,
      DiscoverHostFragment_GeneratedInjector,
      AgeFilterBottomSheetDialogFragment_GeneratedInjector,
      DiscoverLeaderboardFragment_GeneratedInjector,
      DiscoverLivestreamFragment_GeneratedInjector,
      LeaderboardPopularUserFragment_GeneratedInjector,
      ForgotPasswordFragment_GeneratedInjector,
      LoginConnectEmailFragment_GeneratedInjector,
      SetNewPasswordFragment_GeneratedInjector,
      VerifyEmailAddressFragment_GeneratedInjector,
      EnterPhoneNumberFragment_GeneratedInjector,
      SelectCountryFragment_GeneratedInjector,
      VerifyPhoneNumberFragment_GeneratedInjector,
      LogoutDialogFragment_GeneratedInjector,
      CallHistoryFragment_GeneratedInjector,
      CallTabFragment_GeneratedInjector,
      DiscoverListFragment_GeneratedInjector,
      FavoriteUsersFragment_GeneratedInjector,
      InboxFragment_GeneratedInjector,
      MenuOptionBottomSheet_GeneratedInjector,
      ChatSettingsOptionBottomSheet_GeneratedInjector,
      SwitchableFeatureInfoDialogFragment_GeneratedInjector,
      PremiumMediaCancelDialogFragment_GeneratedInjector,
      PremiumMediaEventInfoDialogFragment_GeneratedInjector,
      PremiumMediaAlbumCreateFragment_GeneratedInjector,
      PremiumMediaDisplayFragment_GeneratedInjector,
      PremiumMediaDisplayListingFragment_GeneratedInjector,
      PremiumMediaReceiverSelectionFragment_GeneratedInjector,
      ProfileOverviewFragment_GeneratedInjector,
      GenderSelectionFragment_GeneratedInjector,
      LanguageSelectionFragment_GeneratedInjector,
      NameSelectionFragment_GeneratedInjector,
      RatingDialogOverlayFragment_GeneratedInjector,
      ReportUserBottomSheetFragment_GeneratedInjector,
      StoryDisplayUserFragment_GeneratedInjector,
      StoryGalleryPhotoFragment_GeneratedInjector,
      VipUnlimitedMessagesInfoPopup_GeneratedInjector,
      VipUpgradeDialogFragment_GeneratedInjector,
      WelcomeMessageGiftDialogFragment_GeneratedInjector,
      WelcomeMessageTutorialEndedDialogFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder Hilt calls once per fragment with the fragment bound. Fragment-scoped bindings are
    // recreated whenever the fragment object is recreated.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Empty placeholder module with the install check disabled, matching the other builder modules.
   */
  @Module
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
  }

  /**
   * One instance per running service, child of SingletonC only. Services cannot see activity- or
   * fragment-scoped bindings. Each service listed here, the heads-up call notification service and
   * the messaging service, injects from this component when Hilt attaches it in onCreate.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements PrivateCallHeadsUpNotificationService_GeneratedInjector,
      WhoMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Builder invoked per service instance with the service bound into the graph.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Empty placeholder module with the install check disabled, matching the other builder modules.
   */
  @Module
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder Hilt would call per fragment-attached view. It is reached through the
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Empty placeholder module with the install check disabled, matching the other builder modules.
   */
  @Module
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
  }
}
