/*
 * Sets each dependency of InboxFragment by writing it straight into the matching field, with one
 * static method per field. Each method touches only its own field and returns nothing, so the
 * methods can run in any order. Calling one twice overwrites the earlier value. No argument is
 * checked, so a null is stored as null. The fields are written from another class, so they must
 * not be private in InboxFragment.
 */
package com.lordavex.who.fragments.inbox;

import com.google.gson.Gson;
import com.lordavex.who.api.API;
import com.lordavex.who.function.delete.DeleteMessageFunctionService;
import com.lordavex.who.function.messageReadUnread.MessageReadUnreadFunctionService;
import com.lordavex.who.utilities.APIBackgroundDataListener;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<API> repositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AdMediationManager> adManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<DeleteMessageFunctionService> deleteMessageFunctionServiceProvider;

  private final Provider<MessageReadUnreadFunctionService> messageReadUnreadFunctionServiceProvider;

  private final Provider<InboxOnlineStatusManager> inboxOnlineStatusManagerProvider;

  private final Provider<APIBackgroundDataListener> backgroundDataListenerProvider;

  private InboxFragment_MembersInjector(Provider<API> repositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<Gson> gsonProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<AdMediationManager> adManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<DeleteMessageFunctionService> deleteMessageFunctionServiceProvider, Provider<MessageReadUnreadFunctionService> messageReadUnreadFunctionServiceProvider, Provider<InboxOnlineStatusManager> inboxOnlineStatusManagerProvider, Provider<APIBackgroundDataListener> backgroundDataListenerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.gsonProvider = gsonProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.deleteMessageFunctionServiceProvider = deleteMessageFunctionServiceProvider;
    this.messageReadUnreadFunctionServiceProvider = messageReadUnreadFunctionServiceProvider;
    this.inboxOnlineStatusManagerProvider = inboxOnlineStatusManagerProvider;
    this.backgroundDataListenerProvider = backgroundDataListenerProvider;
  }

  public static MembersInjector<InboxFragment> create(Provider<API> repositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<Gson> gsonProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<AdMediationManager> adManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<DeleteMessageFunctionService> deleteMessageFunctionServiceProvider, Provider<MessageReadUnreadFunctionService> messageReadUnreadFunctionServiceProvider, Provider<InboxOnlineStatusManager> inboxOnlineStatusManagerProvider, Provider<APIBackgroundDataListener> backgroundDataListenerProvider) {
    return new InboxFragment_MembersInjector(repositoryProvider, sharedPreferencesManagerProvider, gsonProvider, coinInfoManagerProvider, cacheManagerProvider, adManagerProvider, diagnosticManagerProvider, deleteMessageFunctionServiceProvider, messageReadUnreadFunctionServiceProvider, inboxOnlineStatusManagerProvider, backgroundDataListenerProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectDeleteMessageFunctionService(instance, deleteMessageFunctionServiceProvider.get());
    injectMessageReadUnreadFunctionService(instance, messageReadUnreadFunctionServiceProvider.get());
    injectInboxOnlineStatusManager(instance, inboxOnlineStatusManagerProvider.get());
    injectBackgroundDataListener(instance, backgroundDataListenerProvider.get());
  }

  public static void injectRepository(InboxFragment instance, API repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferencesManager(InboxFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectGson(InboxFragment instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The field is coinInfoManager while its type is CoinLimitInfoManager, so searching by the type
   * name will not find where the field is used.
   */
  public static void injectCoinInfoManager(InboxFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectCacheManager(InboxFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectAdManager(InboxFragment instance, AdMediationManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectDiagnosticManager(InboxFragment instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  /**
   * The delete and read/unread services are set by separate methods, so setting one never affects
   * the other.
   */
  public static void injectDeleteMessageFunctionService(InboxFragment instance,
      DeleteMessageFunctionService deleteMessageFunctionService) {
    instance.deleteMessageFunctionService = deleteMessageFunctionService;
  }

  public static void injectMessageReadUnreadFunctionService(InboxFragment instance,
      MessageReadUnreadFunctionService messageReadUnreadFunctionService) {
    instance.messageReadUnreadFunctionService = messageReadUnreadFunctionService;
  }

  /**
   * Stores the shared InboxOnlineStatusManager passed in, not a copy made here, so state changes
   * through it are seen by everyone else holding the same object.
   */
  public static void injectInboxOnlineStatusManager(InboxFragment instance,
      InboxOnlineStatusManager inboxOnlineStatusManager) {
    instance.inboxOnlineStatusManager = inboxOnlineStatusManager;
  }

  /**
   * The field name drops the API prefix of its APIBackgroundDataListener type.
   */
  public static void injectBackgroundDataListener(InboxFragment instance,
      APIBackgroundDataListener backgroundDataListener) {
    instance.backgroundDataListener = backgroundDataListener;
  }
}
