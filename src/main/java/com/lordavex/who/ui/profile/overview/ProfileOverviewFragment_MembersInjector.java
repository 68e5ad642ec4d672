/*
 * Fills four fields of a ProfileOverviewFragment: the session manager, the coin limit info
 * manager, the web socket manager and a Lazy tutorial manager. create() wraps the four providers.
 * injectMembers pulls one value from each provider and writes it through the static setter for
 * that field. Each setter can also be called alone to set just one field.
 */
package com.lordavex.who.ui.profile.overview;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProfileOverviewFragment_MembersInjector implements MembersInjector<ProfileOverviewFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * This provider yields a dagger Lazy handle rather than the manager itself, so the fragment
   * obtains the tutorial manager later by calling get() on the handle.
   */
  private Provider<Lazy> tutorialManagerProvider;

  /**
   * Stores the providers exactly as passed. Nothing is requested from them until injectMembers
   * runs.
   */
  public ProfileOverviewFragment_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider, Provider<Lazy> tutorialManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  public static MembersInjector<ProfileOverviewFragment> create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider, Provider<Lazy> tutorialManagerProvider) {
    return new ProfileOverviewFragment_MembersInjector(appSessionManagerProvider, coinInfoManagerProvider, webSocketManagerProvider, tutorialManagerProvider);
  }

  /**
   * The four writes follow field order. No setter reads another field, so reordering them would
   * not change the result.
   */
  @Override
  public void injectMembers(ProfileOverviewFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    // The fragment receives the Lazy handle itself, and the value it wraps is not requested here.
    injectTutorialManager(instance, tutorialManagerProvider.get());
  }

  /**
   * The setters assign the fragment's fields directly, so those fields must be visible within this
   * package.
   */
  public static void injectAppSessionManager(ProfileOverviewFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(ProfileOverviewFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectWebSocketManager(ProfileOverviewFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectTutorialManager(ProfileOverviewFragment instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
