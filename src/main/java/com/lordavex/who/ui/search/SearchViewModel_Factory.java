/*
 * Creates SearchViewModel instances for Dagger from seven providers: the ask-match manager, the
 * enter-match and leave-ask-for-match use cases, the session manager, the coin limit info manager,
 * key value storage and a coroutine scope. The constructor and create only store the providers,
 * and nothing is resolved until get. get reads each provider once and hands the results to
 * newInstance. The qualifier metadata records that one of these bindings carries the
 * ApplicationScope qualifier.
 */
package com.lordavex.who.ui.search;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.call.askmatch.AskMatchManager;
import com.lordavex.who.domain.usecase.videocall.EnterMatchUseCase;
import com.lordavex.who.domain.usecase.videocall.LeaveAskForMatchUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Providers are stored rather than values, so each get draws fresh or shared instances according
  // to each binding's own scope.
  private Provider<AskMatchManager> askMatchManagerProvider;

  private Provider<EnterMatchUseCase> enterMatchUseCaseProvider;

  private Provider<LeaveAskForMatchUseCase> leaveAskForMatchUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  public SearchViewModel_Factory(Provider<AskMatchManager> askMatchManagerProvider,
      Provider<EnterMatchUseCase> enterMatchUseCaseProvider,
      Provider<LeaveAskForMatchUseCase> leaveAskForMatchUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The assignments keep the parameter order, which is the same order get later reads the
    // providers in.
    this.askMatchManagerProvider = askMatchManagerProvider;
    this.enterMatchUseCaseProvider = enterMatchUseCaseProvider;
    this.leaveAskForMatchUseCaseProvider = leaveAskForMatchUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Same as calling the constructor. The seven arguments must come in the same order, since the
  // types differ but a swap of equal types would compile.
  public static SearchViewModel_Factory create(Provider<AskMatchManager> askMatchManagerProvider,
      Provider<EnterMatchUseCase> enterMatchUseCaseProvider,
      Provider<LeaveAskForMatchUseCase> leaveAskForMatchUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SearchViewModel_Factory(askMatchManagerProvider, enterMatchUseCaseProvider, leaveAskForMatchUseCaseProvider, appSessionManagerProvider, coinLimitInfoManagerProvider, keyValueStorageProvider, coroutineScopeProvider);
  }

  @Override
  public SearchViewModel get() {
    // Java evaluates arguments left to right, so providers are called in this order. A provider
    // that throws stops construction before the later ones run.
    return newInstance(askMatchManagerProvider.get(), enterMatchUseCaseProvider.get(), leaveAskForMatchUseCaseProvider.get(), appSessionManagerProvider.get(), coinLimitInfoManagerProvider.get(), keyValueStorageProvider.get(), coroutineScopeProvider.get());
  }

  // Builds the view model directly for callers that already hold all seven dependencies. Its
  // parameter order mirrors the SearchViewModel constructor, so adding a dependency means updating
  // this method, get, create and the constructor together.
  public static SearchViewModel newInstance(AskMatchManager askMatchManager,
      EnterMatchUseCase enterMatchUseCase, LeaveAskForMatchUseCase leaveAskForMatchUseCase,
      AppSessionManager appSessionManager, CoinLimitInfoManager coinLimitInfoManager,
      KeyValueStorage keyValueStorage, CoroutineScope coroutineScope) {
    return new SearchViewModel(askMatchManager, enterMatchUseCase, leaveAskForMatchUseCase, appSessionManager, coinLimitInfoManager, keyValueStorage, coroutineScope);
  }
}
