package com.lordavex.who;

import dagger.Binds;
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
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.annotation.processing.Generated;
import javax.inject.Singleton;

/**
 * Holder for the Hilt component tree, in the shape Hilt's root processor writes: SingletonC, then
 * ActivityRetainedC (ViewModelC, ActivityC (ViewC, FragmentC (ViewWithFragmentC))), and ServiceC.
 * Only dagger-compiler runs on it (no hilt-compiler), and it generates
 * DaggerWhoApplication_HiltComponents_SingletonC from it.
 *
 * <p>Every app entry is one line, written fully qualified. A line that starts with "//" names a
 * class that is not compiled yet: when the class enters the build, remove the "//" (its
 * X_GeneratedInjector, Hilt_X base and X_MembersInjector must exist and compile). A Hilt view model
 * has one line in ActivityRetainedC (its KeyModule) and one in ViewModelC (its BindsModule). The
 * library entries at the end of each list are always present, so every app line ends with a comma.
 */
@Generated("dagger.hilt.processor.internal.root.RootProcessor")
public final class WhoApplication_HiltComponents {
  private WhoApplication_HiltComponents() {
  }

  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          com.lordavex.who.di.AbstractMainModule.class,
          com.lordavex.who.di.CoroutinesScopesModule.class,
          com.lordavex.who.di.DataStoreModule.class,
          com.lordavex.who.di.DatabaseModule.class,
          com.lordavex.who.di.DispatcherModule.class,
          com.lordavex.who.di.FirebaseModule.class,
          com.lordavex.who.di.MainModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements
      com.lordavex.who.WhoApplication_GeneratedInjector,
      com.lordavex.who.di.AdMobMediationManagerProvider,
      com.lordavex.who.di.AnalyticsEventManagerProvider,
      com.lordavex.who.di.AppSessionManagerProvider,
      com.lordavex.who.di.ApplovinMediationManagerProvider,
      com.lordavex.who.di.CoinLimitInfoManagerProvider,
      com.lordavex.who.di.DiagnosticManagerProvider,
      com.lordavex.who.di.InboxOnlineStatusManagerProvider,
      com.lordavex.who.di.KeyValueStorageProvider,
      com.lordavex.who.di.RepositoryProvider,
      com.lordavex.who.di.WarningErrorMessageManagerProvider,
      com.lordavex.who.services.PrivateCallHeadsUpNotificationActionReceiver_GeneratedInjector,
      com.lordavex.who.di.SharedPreferencesManagerProvider,
      com.lordavex.who.services.NetworkConnectionReceiver_GeneratedInjector,
      com.lordavex.who.services.privatecall.BootCompletedBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements
      com.lordavex.who.services.PrivateCallHeadsUpNotificationService_GeneratedInjector,
      com.lordavex.who.services.notification.WhoMessagingService_GeneratedInjector,
      // com.lordavex.who.services.MyFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          com.lordavex.who.activities.gamecenter.GameCenterViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.gamecenter.game.HybridGameViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.generic.image.GenericImageViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.generic.video.GenericVideoViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.generic.webview.GenericWebPageViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.videocall.CommonVideoCallViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.videocall.PrivateCallViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.activities.videocall.VideoChatViewModel_HiltModules.KeyModule.class,
          // com.lordavex.who.fragments.callhistory.CallHistoryViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.fragments.dailyaward.DailyAwardClaimViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.fragments.dailyaward.DailyAwardViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.base.CommonStreamViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.broadcaster.StreamViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.fragments.gift.LivestreamGiftOverlayViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.messaging.dialog.MessageDialogViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.viewer.LiveStreamViewerViewModel_HiltModules.KeyModule.class,
          // com.lordavex.who.stream.watcher.WatchStreamPagerViewModel_HiltModules.KeyModule.class,
          // com.lordavex.who.stream.watcher.WatchStreamViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.stream.watcher.fragment.WatchStreamViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.accountsettings.AccountSettingsViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.blockedusers.BlockedUsersViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.apprules.AppRulesViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.crazysale.CrazySaleViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.restart.RestartAppViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.verification.age.AgeVerificationViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.discover.DiscoverHostViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.discover.livestream.DiscoverLivestreamViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.facefilter.asset.FaceFilterAssetViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.followerlist.FollowerListViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.login.LoginViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.login.email.EmailLoginConnectViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.logout.LogoutViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.MainViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.callhistory.CallHistoryViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.calltab.CallTabViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.discover.DiscoverListViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.inbox.InboxViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.main.inbox.conversationtab.InboxTabViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.message.MessageViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.permission.PermissionRequestViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.preferences.PreferencesViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.premiummedia.PremiumMediaViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.profile.CommonProfileViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.profile.ProfileViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.profile.editprofile.EditProfileViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.profileselection.ProfileSelectionViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.rating.RatingViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.report.ReportViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.search.SearchViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.story.StoryViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.story.display.StoryDisplayViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.story.gallery.StoryGalleryViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel_HiltModules.KeyModule.class,
          com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          com.lordavex.who.di.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements
      com.lordavex.who.activities.BlockedUsersActivity_GeneratedInjector,
      com.lordavex.who.activities.CallPageHelperProfileActivity_GeneratedInjector,
      com.lordavex.who.activities.CoinGainsActivity_GeneratedInjector,
      com.lordavex.who.activities.CoinPurchaseProblemsActivity_GeneratedInjector,
      com.lordavex.who.activities.EditProfileActivity_GeneratedInjector,
      com.lordavex.who.activities.FeedbackActivity_GeneratedInjector,
      com.lordavex.who.activities.GenericWebViewActivity_GeneratedInjector,
      com.lordavex.who.activities.PenaltyActivity_GeneratedInjector,
      com.lordavex.who.activities.PrivateCallActivity_GeneratedInjector,
      com.lordavex.who.activities.PurchaseCoinActivity_GeneratedInjector,
      com.lordavex.who.activities.PurchaseMatchActivity_GeneratedInjector,
      com.lordavex.who.activities.PurchaseMessageActivity_GeneratedInjector,
      com.lordavex.who.activities.ShowRewardedAdActivity_GeneratedInjector,
      com.lordavex.who.activities.SlotMachineActivity_GeneratedInjector,
      com.lordavex.who.activities.SplashActivity_GeneratedInjector,
      com.lordavex.who.activities.SubscriptionActivity_GeneratedInjector,
      com.lordavex.who.activities.SubscriptionOptionsActivity_GeneratedInjector,
      com.lordavex.who.activities.SubscriptionPaymentErrorActivity_GeneratedInjector,
      com.lordavex.who.activities.SubscriptionSpecialOfferActivity_GeneratedInjector,
      com.lordavex.who.activities.VideoChatActivity_GeneratedInjector,
      com.lordavex.who.activities.VipPrivilegesActivity_GeneratedInjector,
      com.lordavex.who.activities.VipStatusActivity_GeneratedInjector,
      com.lordavex.who.activities.advertisement.HeadlessFullScreenAdActivity_GeneratedInjector,
      com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity_GeneratedInjector,
      com.lordavex.who.activities.gamecenter.GameCenterActivity_GeneratedInjector,
      com.lordavex.who.activities.gamecenter.game.HybridGameActivity_GeneratedInjector,
      com.lordavex.who.activities.generic.image.GenericImageViewActivity_GeneratedInjector,
      com.lordavex.who.activities.generic.video.GenericVideoPlayerActivity_GeneratedInjector,
      com.lordavex.who.activities.generic.webview.GenericWebViewActivity_GeneratedInjector,
      com.lordavex.who.activities.profilerating.ProfileRatingActivity_GeneratedInjector,
      com.lordavex.who.activities.profilerating.ratingmoreinfo.RatingMoreInfoActivity_GeneratedInjector,
      com.lordavex.who.activities.topgifters.TopGiftersActivity_GeneratedInjector,
      com.lordavex.who.common.WebViewActivity_GeneratedInjector,
      com.lordavex.who.stream.broadcaster.StreamActivity_GeneratedInjector,
      com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.ApplyStreamerActivity_GeneratedInjector,
      com.lordavex.who.ui.blockedusers.BlockedUsersActivity_GeneratedInjector,
      com.lordavex.who.ui.facefilter.preview.FaceFilterPreviewActivity_GeneratedInjector,
      com.lordavex.who.ui.filterselection.FilterSelectionActivity_GeneratedInjector,
      com.lordavex.who.ui.followerlist.FollowerListActivity_GeneratedInjector,
      com.lordavex.who.ui.linkedaccounts.LinkedAccountsActivity_GeneratedInjector,
      com.lordavex.who.ui.login.LoginActivity_GeneratedInjector,
      com.lordavex.who.activities.LoginActivity_GeneratedInjector,
      com.lordavex.who.ui.login.email.EmailLoginConnectActivity_GeneratedInjector,
      com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity_GeneratedInjector,
      com.lordavex.who.ui.main.MainActivity_GeneratedInjector,
      com.lordavex.who.ui.message.MessageActivity_GeneratedInjector,
      com.lordavex.who.ui.notifications.NotificationsActivity_GeneratedInjector,
      com.lordavex.who.ui.permission.PermissionRequestActivity_GeneratedInjector,
      com.lordavex.who.ui.preferences.PreferencesActivity_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.PremiumMediaActivity_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.PremiumMediaDisplayActivity_GeneratedInjector,
      com.lordavex.who.ui.profile.ProfileActivity_GeneratedInjector,
      com.lordavex.who.ui.profile.editprofile.EditProfileActivity_GeneratedInjector,
      com.lordavex.who.ui.profileselection.ProfileSelectionActivity_GeneratedInjector,
      com.lordavex.who.ui.search.SearchActivity_GeneratedInjector,
      com.lordavex.who.ui.signup.birthday.VerifyBirthdayActivity_GeneratedInjector,
      com.lordavex.who.ui.story.display.StoryDisplayActivity_GeneratedInjector,
      com.lordavex.who.ui.story.gallery.StoryGalleryActivity_GeneratedInjector,
      com.lordavex.who.ui.vip.VipPrivilegesActivity_GeneratedInjector,
      com.lordavex.who.ui.vip.VipStatusActivity_GeneratedInjector,
      com.lordavex.who.ui.welcomemessage.WelcomeMessageActivity_GeneratedInjector,
      com.lordavex.who.activities.FavoriteUsersActivity_GeneratedInjector,
      com.lordavex.who.activities.GenderSelectActivity_GeneratedInjector,
      com.lordavex.who.activities.InboxActivity_GeneratedInjector,
      com.lordavex.who.activities.LanguageSelectActivity_GeneratedInjector,
      com.lordavex.who.activities.NameSelectActivity_GeneratedInjector,
      com.lordavex.who.activities.PastConversationsUsersLikedActivity_GeneratedInjector,
      com.lordavex.who.activities.ProfileBioActivity_GeneratedInjector,
      com.lordavex.who.activities.ProfilePictureActivity_GeneratedInjector,
      com.lordavex.who.activities.SettingsActivity_GeneratedInjector,
      com.lordavex.who.activities.SettingsLiteActivity_GeneratedInjector,
      com.lordavex.who.activities.StoryPhotoViewActivity_GeneratedInjector,
      com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          com.lordavex.who.activities.gamecenter.GameCenterViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.gamecenter.game.HybridGameViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.generic.image.GenericImageViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.generic.video.GenericVideoViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.generic.webview.GenericWebPageViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.videocall.CommonVideoCallViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.videocall.PrivateCallViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.activities.videocall.VideoChatViewModel_HiltModules.BindsModule.class,
          // com.lordavex.who.fragments.callhistory.CallHistoryViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.fragments.dailyaward.DailyAwardClaimViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.fragments.dailyaward.DailyAwardViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.base.CommonStreamViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.broadcaster.StreamViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.fragments.gift.LivestreamGiftOverlayViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.messaging.dialog.MessageDialogViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.viewer.LiveStreamViewerViewModel_HiltModules.BindsModule.class,
          // com.lordavex.who.stream.watcher.WatchStreamPagerViewModel_HiltModules.BindsModule.class,
          // com.lordavex.who.stream.watcher.WatchStreamViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.stream.watcher.fragment.WatchStreamViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.accountsettings.AccountSettingsViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.blockedusers.BlockedUsersViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.apprules.AppRulesViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.crazysale.CrazySaleViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.restart.RestartAppViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.verification.age.AgeVerificationViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.discover.DiscoverHostViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.discover.livestream.DiscoverLivestreamViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.facefilter.asset.FaceFilterAssetViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.followerlist.FollowerListViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.login.LoginViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.login.email.EmailLoginConnectViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.logout.LogoutViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.MainViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.callhistory.CallHistoryViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.calltab.CallTabViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.discover.DiscoverListViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.inbox.InboxViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.main.inbox.conversationtab.InboxTabViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.message.MessageViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.permission.PermissionRequestViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.preferences.PreferencesViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.premiummedia.PremiumMediaViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.profile.CommonProfileViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.profile.ProfileViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.profile.editprofile.EditProfileViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.profileselection.ProfileSelectionViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.rating.RatingViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.report.ReportViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.search.SearchViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.story.StoryViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.story.display.StoryDisplayViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.story.gallery.StoryGalleryViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel_HiltModules.BindsModule.class,
          com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements
      com.lordavex.who.customviews.BigGiftView_GeneratedInjector,
      com.lordavex.who.customviews.SupervisedCallWarningSafetyModeView_GeneratedInjector,
      com.lordavex.who.customviews.callbutton.PrivateCallButton_GeneratedInjector,
      com.lordavex.who.customviews.clipboard.CopyClipboardView_GeneratedInjector,
      com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView_GeneratedInjector,
      com.lordavex.who.customviews.giftselection.GiftSelectionView_GeneratedInjector,
      com.lordavex.who.hybrid.HybridWebView_GeneratedInjector,
      com.lordavex.who.stream.preview.CardPreviewView_GeneratedInjector,
      com.lordavex.who.ui.discover.list.DiscoverPopularUserListView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements
      com.lordavex.who.domain.mediapicker.MediaLimitExceededDialog_GeneratedInjector,
      com.lordavex.who.domain.mediapicker.OverSizedSelectionDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.CallPopularUserFragment_GeneratedInjector,
      com.lordavex.who.fragments.CoinGainsBottomSheetDialog_GeneratedInjector,
      com.lordavex.who.fragments.IncomingPrivateCallDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.MessageTutorialDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.PopularUserContinueConversationDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.PremiumMediaClaimDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.PurchaseCoinFragment_GeneratedInjector,
      com.lordavex.who.fragments.ResellerInfoDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.SafetyStatusDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.BuyCoinDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.StartCallOrLiveStreamDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.dailyaward.DailyAwardClaimDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealCoinFragment_GeneratedInjector,
      com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealDefaultFragment_GeneratedInjector,
      com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealTimeoutFragment_GeneratedInjector,
      com.lordavex.who.hybrid.HybridPreloadPurchaseDialog_GeneratedInjector,
      com.lordavex.who.hybrid.HybridPurchaseDialog_GeneratedInjector,
      com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment_GeneratedInjector,
      com.lordavex.who.stream.fragments.refund.PrivateStreamRefundDialogFragment_GeneratedInjector,
      com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment_GeneratedInjector,
      com.lordavex.who.stream.messaging.dialog.MessageDialogFragment_GeneratedInjector,
      com.lordavex.who.stream.viewer.LiveStreamViewerDialogFragment_GeneratedInjector,
      com.lordavex.who.stream.watcher.fragment.WatchStreamFragment_GeneratedInjector,
      com.lordavex.who.ui.accountsettings.AccountSettingsFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.applyresult.notificationpermission.ApplyStreamerNotificationBottomSheet_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.idverification.example.IdVerificationExampleFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.idverification.result.IdVerificationResultFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.idverification.verification.StreamerIdVerificationFragment_GeneratedInjector,
      com.lordavex.who.ui.applystreamer.onboarding.BecomePopularFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.apprules.AppRulesDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.blur.BlurConsentDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.buycoin.BuyCoinDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.genderinterest.GenderInterestDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet_GeneratedInjector,
      com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.performancewarning.WatchPerformanceWarningDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.restart.RestartAppDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.discover.DiscoverHostFragment_GeneratedInjector,
      com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardFragment_GeneratedInjector,
      com.lordavex.who.ui.discover.livestream.DiscoverLivestreamFragment_GeneratedInjector,
      com.lordavex.who.ui.leaderboard.LeaderboardPopularUserFragment_GeneratedInjector,
      com.lordavex.who.ui.login.email.page.ForgotPasswordFragment_GeneratedInjector,
      com.lordavex.who.ui.login.email.page.LoginConnectEmailFragment_GeneratedInjector,
      com.lordavex.who.ui.login.email.page.SetNewPasswordFragment_GeneratedInjector,
      com.lordavex.who.ui.login.email.page.VerifyEmailAddressFragment_GeneratedInjector,
      com.lordavex.who.ui.login.phone.page.EnterPhoneNumberFragment_GeneratedInjector,
      com.lordavex.who.ui.login.phone.page.SelectCountryFragment_GeneratedInjector,
      com.lordavex.who.ui.login.phone.page.VerifyPhoneNumberFragment_GeneratedInjector,
      com.lordavex.who.ui.logout.LogoutDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.main.callhistory.CallHistoryFragment_GeneratedInjector,
      com.lordavex.who.ui.main.calltab.CallTabFragment_GeneratedInjector,
      com.lordavex.who.ui.main.discover.DiscoverListFragment_GeneratedInjector,
      com.lordavex.who.ui.main.favorites.FavoriteUsersFragment_GeneratedInjector,
      com.lordavex.who.ui.main.inbox.InboxFragment_GeneratedInjector,
      com.lordavex.who.ui.optionbottomsheet.MenuOptionBottomSheet_GeneratedInjector,
      com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsOptionBottomSheet_GeneratedInjector,
      com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.PremiumMediaCancelDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.page.PremiumMediaAlbumCreateFragment_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.page.PremiumMediaDisplayFragment_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.page.PremiumMediaDisplayListingFragment_GeneratedInjector,
      com.lordavex.who.ui.premiummedia.page.PremiumMediaReceiverSelectionFragment_GeneratedInjector,
      com.lordavex.who.ui.profile.overview.ProfileOverviewFragment_GeneratedInjector,
      com.lordavex.who.ui.profileselection.page.GenderSelectionFragment_GeneratedInjector,
      com.lordavex.who.ui.profileselection.page.LanguageSelectionFragment_GeneratedInjector,
      com.lordavex.who.ui.profileselection.page.NameSelectionFragment_GeneratedInjector,
      com.lordavex.who.ui.rating.RatingDialogOverlayFragment_GeneratedInjector,
      com.lordavex.who.ui.report.ReportUserBottomSheetFragment_GeneratedInjector,
      com.lordavex.who.ui.story.display.user.StoryDisplayUserFragment_GeneratedInjector,
      com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoFragment_GeneratedInjector,
      com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup_GeneratedInjector,
      com.lordavex.who.ui.vip.VipUpgradeDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftDialogFragment_GeneratedInjector,
      com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialEndedDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.GenderInterestDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.GenderInterestNewDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.LeaderBoardPopularUserFragment_GeneratedInjector,
      com.lordavex.who.fragments.MessageProfileFragment_GeneratedInjector,
      com.lordavex.who.fragments.MessageProfileSupportFragment_GeneratedInjector,
      com.lordavex.who.fragments.RatingDialogOverlayFragment_GeneratedInjector,
      com.lordavex.who.fragments.PopularUsersTabFragment_GeneratedInjector,
      com.lordavex.who.fragments.SpecialMatchOfferDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.SpecialOffersDialogFragment_GeneratedInjector,
      com.lordavex.who.fragments.StoryDisplayFragment_GeneratedInjector,
      com.lordavex.who.stream.fragments.gift.LivestreamGiftOverlayFragment_GeneratedInjector,
      com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyBottomSheet_GeneratedInjector,
      com.lordavex.who.ui.facefilter.asset.FaceFilterAssetBottomSheet_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
