/*
 * Builds PrivateCallViewModel objects from sixteen injected providers, one for each constructor
 * dependency of the ViewModel. The providers are captured by the constructor or by the static
 * create() wrapper. Each get() call resolves all of them in a fixed order and passes the values to
 * newInstance(), which constructs the ViewModel directly. No instance is kept, so each get()
 * yields a fresh ViewModel, and sharing of the dependencies is up to the providers supplied. The
 * parameter order of create(), the constructor, get() and newInstance() must match the ViewModel
 * constructor.
 */
package com.lordavex.who.activities.videocall;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase;
import com.lordavex.who.domain.usecase.videocall.CallEventUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallUserActionUseCase;
import com.lordavex.who.domain.usecase.videocall.SendMonitorCapturedDataUseCase;
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageUseCase;
import com.lordavex.who.domain.usecase.videocall.VideoCallActionUseCase;
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionUseCase;
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Processor metadata: the binding is unscoped, and the listed qualifier name is one used among the
 * injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class PrivateCallViewModel_Factory implements Factory<PrivateCallViewModel> {
  /**
   * The provider fields are assigned by the constructor; get() depends on them being set.
   */
  private Provider<ReportUseCase> reportProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider;

  private Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider;

  private Provider<FollowProfileUseCase> followProfileProvider;

  private Provider<CallEventUseCase> callEventProvider;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private Provider<VideoCallActionUseCase> videoCallActionProvider;

  private Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider;

  private Provider<VideoCallSendGiftUseCase> videoCallSendGiftProvider;

  private Provider<SendVideoCallMessageUseCase> sendVideoCallMessageProvider;

  /**
   * Connection, gift and message use cases are also wired into the video-chat factory in this
   * package, but not into the common one.
   */
  private Provider<VideoCallConnectionUseCase> videoCallConnectionProvider;

  /**
   * The private-call user action use case and the key-value storage below appear only in this
   * factory, not in the common or video-chat factories of this package.
   */
  private Provider<PrivateCallUserActionUseCase> privateCallUserActionProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  /**
   * The coroutine scope arrives through injection like the use cases, so the ViewModel receives a
   * scope owned elsewhere instead of creating one.
   */
  private Provider<CoroutineScope> coroutineScopeProvider;

  public PrivateCallViewModel_Factory(Provider<ReportUseCase> reportProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider,
      Provider<FollowProfileUseCase> followProfileProvider,
      Provider<CallEventUseCase> callEventProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<VideoCallActionUseCase> videoCallActionProvider,
      Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider,
      Provider<VideoCallSendGiftUseCase> videoCallSendGiftProvider,
      Provider<SendVideoCallMessageUseCase> sendVideoCallMessageProvider,
      Provider<VideoCallConnectionUseCase> videoCallConnectionProvider,
      Provider<PrivateCallUserActionUseCase> privateCallUserActionProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The constructor only assigns the fields and validates nothing. A null provider is stored as
    // is and raises a NullPointerException only when get() first calls it.
    this.reportProvider = reportProvider;
    this.uploadMediaTaskProvider = uploadMediaTaskProvider;
    this.privateCallEnterActionProvider = privateCallEnterActionProvider;
    this.followProfileProvider = followProfileProvider;
    this.callEventProvider = callEventProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.videoCallActionProvider = videoCallActionProvider;
    this.sendMonitorCapturedDataProvider = sendMonitorCapturedDataProvider;
    this.videoCallSendGiftProvider = videoCallSendGiftProvider;
    this.sendVideoCallMessageProvider = sendVideoCallMessageProvider;
    this.videoCallConnectionProvider = videoCallConnectionProvider;
    this.privateCallUserActionProvider = privateCallUserActionProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Static wrapper around the constructor with identical parameter order and no added behaviour,
   * so a factory made either way acts the same.
   */
  public static PrivateCallViewModel_Factory create(Provider<ReportUseCase> reportProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider,
      Provider<FollowProfileUseCase> followProfileProvider,
      Provider<CallEventUseCase> callEventProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<VideoCallActionUseCase> videoCallActionProvider,
      Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider,
      Provider<VideoCallSendGiftUseCase> videoCallSendGiftProvider,
      Provider<SendVideoCallMessageUseCase> sendVideoCallMessageProvider,
      Provider<VideoCallConnectionUseCase> videoCallConnectionProvider,
      Provider<PrivateCallUserActionUseCase> privateCallUserActionProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PrivateCallViewModel_Factory(reportProvider, uploadMediaTaskProvider, privateCallEnterActionProvider, followProfileProvider, callEventProvider, firebaseAuthProvider, firebaseCrashlyticsProvider, videoCallActionProvider, sendMonitorCapturedDataProvider, videoCallSendGiftProvider, sendVideoCallMessageProvider, videoCallConnectionProvider, privateCallUserActionProvider, analyticsEventManagerProvider, keyValueStorageProvider, coroutineScopeProvider);
  }

  /**
   * Arguments are evaluated left to right, so providers are asked in field order, starting with
   * reportProvider and ending with coroutineScopeProvider. An exception from any provider stops
   * the sequence, leaves the later providers untouched and produces no ViewModel.
   */
  @Override
  public PrivateCallViewModel get() {
    return newInstance(reportProvider.get(), uploadMediaTaskProvider.get(), privateCallEnterActionProvider.get(), followProfileProvider.get(), callEventProvider.get(), firebaseAuthProvider.get(), firebaseCrashlyticsProvider.get(), videoCallActionProvider.get(), sendMonitorCapturedDataProvider.get(), videoCallSendGiftProvider.get(), sendVideoCallMessageProvider.get(), videoCallConnectionProvider.get(), privateCallUserActionProvider.get(), analyticsEventManagerProvider.get(), keyValueStorageProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Accepts resolved dependency values instead of providers. Because get() delegates here,
   * construction always follows this single path whichever way it is reached.
   */
  public static PrivateCallViewModel newInstance(ReportUseCase report,
      UploadMediaTaskUseCase uploadMediaTask, PrivateCallEnterActionUseCase privateCallEnterAction,
      FollowProfileUseCase followProfile, CallEventUseCase callEvent,
      FirebaseAuth firebaseAuth, FirebaseCrashlytics firebaseCrashlytics,
      VideoCallActionUseCase videoCallAction, SendMonitorCapturedDataUseCase sendMonitorCapturedData,
      VideoCallSendGiftUseCase videoCallSendGift, SendVideoCallMessageUseCase sendVideoCallMessage,
      VideoCallConnectionUseCase videoCallConnection,
      PrivateCallUserActionUseCase privateCallUserAction,
      AnalyticsEventManager analyticsEventManager, KeyValueStorage keyValueStorage,
      CoroutineScope coroutineScope) {
    // All sixteen parameter types are distinct, so an argument in the wrong position is a compile
    // error rather than a silent miswiring. When the ViewModel constructor gains or loses a
    // dependency, this call, newInstance(), get(), create() and the constructor must all be
    // updated in the same order.
    return new PrivateCallViewModel(report, uploadMediaTask, privateCallEnterAction, followProfile, callEvent, firebaseAuth, firebaseCrashlytics, videoCallAction, sendMonitorCapturedData, videoCallSendGift, sendVideoCallMessage, videoCallConnection, privateCallUserAction, analyticsEventManager, keyValueStorage, coroutineScope);
  }
}
