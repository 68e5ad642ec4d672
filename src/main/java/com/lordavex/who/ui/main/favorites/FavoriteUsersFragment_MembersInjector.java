/*
 * Writes dependencies into the package-visible fields of a FavoriteUsersFragment. Each static
 * method handles one field and stores its argument directly in the instance. The
 * InjectedFieldSignature annotation on each method names the field it writes. No method reads or
 * checks the value, so a null argument is stored as it is, and a second call replaces the earlier
 * value. The calls can run in any order because each one touches only its own field.
 */
package com.lordavex.who.ui.main.favorites;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteUsersFragment_MembersInjector implements MembersInjector<FavoriteUsersFragment> {
  @Override
  public void injectMembers(FavoriteUsersFragment instance) {
    // Members are set through the static inject methods below.
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.keyValueStorage")
  public static void injectKeyValueStorage(FavoriteUsersFragment instance,
      KeyValueStorage keyValueStorage) {
    // The field is assigned directly, so it must stay non-private and the fragment must stay in
    // this package for this to compile.
    instance.keyValueStorage = keyValueStorage;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.tutorialManager")
  public static void injectTutorialManager(FavoriteUsersFragment instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.apiAbManager")
  public static void injectApiAbManager(FavoriteUsersFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.adManager")
  public static void injectAdManager(FavoriteUsersFragment instance, AdMediationManager adManager) {
    instance.adManager = adManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.coinLimitInfoManager")
  public static void injectCoinLimitInfoManager(FavoriteUsersFragment instance,
      CoinLimitInfoManager coinLimitInfoManager) {
    instance.coinLimitInfoManager = coinLimitInfoManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.streamSessionManager")
  public static void injectStreamSessionManager(FavoriteUsersFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  @InjectedFieldSignature("com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.appSessionManager")
  public static void injectAppSessionManager(FavoriteUsersFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
