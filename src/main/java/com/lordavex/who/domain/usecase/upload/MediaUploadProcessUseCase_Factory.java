/*
 * Builds MediaUploadProcessUseCase, which depends on eleven collaborators: analytics, the local
 * media process repository, the media process worker manager, the session manager, the profile
 * update use case, key value storage, the send message use case, a simple event manager, two
 * welcome message use cases, and the application Context. get() resolves every provider in the
 * constructor's parameter order and passes the results through newInstance. Each call therefore
 * returns a new use case with freshly requested dependencies. Whether those dependencies are
 * shared depends on their own bindings, not on this class.
 */
package com.lordavex.who.domain.usecase.upload;

import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.domain.usecase.message.SendMessageUseCase;
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.UpdateWelcomeMessageUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageOperationUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.workers.MediaProcessWorkerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MediaUploadProcessUseCase_Factory implements Factory<MediaUploadProcessUseCase> {
  private final Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private final Provider<MediaProcessLocalRepository> mediaProcessLocalRepositoryProvider;

  private final Provider<MediaProcessWorkerManager> mediaProcessWorkerManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * When get() runs, resolving this provider may in turn construct an UpdateOwnUserProfileUseCase,
   * along with that use case's own service, session manager and handler.
   */
  private final Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<SimpleEventManager> simpleEventManagerProvider;

  private final Provider<WelcomeMessageOperationUseCase> welcomeMessageOperationUseCaseProvider;

  private final Provider<UpdateWelcomeMessageUseCase> updateWelcomeMessageUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * A binding or a test must pass these eleven providers in exactly this sequence. Because all
   * eleven types differ, a swap fails to compile rather than sending a dependency to the wrong
   * slot.
   */
  public MediaUploadProcessUseCase_Factory(
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<MediaProcessLocalRepository> mediaProcessLocalRepositoryProvider,
      Provider<MediaProcessWorkerManager> mediaProcessWorkerManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<SimpleEventManager> simpleEventManagerProvider,
      Provider<WelcomeMessageOperationUseCase> welcomeMessageOperationUseCaseProvider,
      Provider<UpdateWelcomeMessageUseCase> updateWelcomeMessageUseCaseProvider,
      Provider<Context> contextProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.mediaProcessLocalRepositoryProvider = mediaProcessLocalRepositoryProvider;
    this.mediaProcessWorkerManagerProvider = mediaProcessWorkerManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.updateOwnUserProfileUseCaseProvider = updateOwnUserProfileUseCaseProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
    this.welcomeMessageOperationUseCaseProvider = welcomeMessageOperationUseCaseProvider;
    this.updateWelcomeMessageUseCaseProvider = updateWelcomeMessageUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaUploadProcessUseCase get() {
    // Arguments are evaluated left to right, so the providers are queried from analytics through
    // Context. If one throws, the later ones are never asked and no use case is built.
    return newInstance(analyticsEventManagerProvider.get(), mediaProcessLocalRepositoryProvider.get(), mediaProcessWorkerManagerProvider.get(), appSessionManagerProvider.get(), updateOwnUserProfileUseCaseProvider.get(), keyValueStorageProvider.get(), sendMessageUseCaseProvider.get(), simpleEventManagerProvider.get(), welcomeMessageOperationUseCaseProvider.get(), updateWelcomeMessageUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * This is a direct construction path that skips the providers. Its parameter list must stay
   * aligned with MediaUploadProcessUseCase's constructor, since the body passes the arguments
   * straight through in the same order.
   */
  public static MediaUploadProcessUseCase newInstance(AnalyticsEventManager analyticsEventManager,
      MediaProcessLocalRepository mediaProcessLocalRepository,
      MediaProcessWorkerManager mediaProcessWorkerManager, AppSessionManager appSessionManager,
      UpdateOwnUserProfileUseCase updateOwnUserProfileUseCase, KeyValueStorage keyValueStorage,
      SendMessageUseCase sendMessageUseCase, SimpleEventManager simpleEventManager,
      WelcomeMessageOperationUseCase welcomeMessageOperationUseCase,
      UpdateWelcomeMessageUseCase updateWelcomeMessageUseCase, Context context) {
    return new MediaUploadProcessUseCase(analyticsEventManager, mediaProcessLocalRepository, mediaProcessWorkerManager, appSessionManager, updateOwnUserProfileUseCase, keyValueStorage, sendMessageUseCase, simpleEventManager, welcomeMessageOperationUseCase, updateWelcomeMessageUseCase, context);
  }
}
