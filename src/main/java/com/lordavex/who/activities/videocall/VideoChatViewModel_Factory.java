/*
 * Creates VideoChatViewModel objects from sixteen injected providers, each matching one dependency
 * of the ViewModel constructor. The constructor, or the static create() wrapper, stores the
 * providers. Every get() call resolves them all in a fixed order and passes the results to
 * newInstance(), which invokes the ViewModel constructor. No ViewModel is cached, so each get()
 * produces a new one; whether the dependencies are shared is decided by the providers handed in.
 * create(), the constructor, get() and newInstance() must keep the same parameter order as the
 * ViewModel constructor.
 */
package com.lordavex.who.activities.videocall;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase;
import com.lordavex.who.domain.usecase.videocall.AcceptCoinEarningPublicCallUseCase;
import com.lordavex.who.domain.usecase.videocall.CallEventUseCase;
import com.lordavex.who.domain.usecase.videocall.LeaveVideoCallUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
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
 * Metadata for the injection processor: no scope applies to this binding, and the named qualifier
 * is one used among the injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class VideoChatViewModel_Factory implements Factory<VideoChatViewModel> {
  /**
   * The provider fields are assigned by the constructor; get() depends on them being set.
   */
  private Provider<ReportUseCase> reportProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider;

  private Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private Provider<FollowProfileUseCase> followProfileProvider;

  private Provider<CallEventUseCase> callEventProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider;

  private Provider<VideoCallActionUseCase> videoCallActionProvider;

  private Provider<VideoCallSendGiftUseCase> videoCallSendGiftProvider;

  private Provider<SendVideoCallMessageUseCase> sendVideoCallMessageProvider;

  /**
   * Connection, gift and message use cases are shared with the private-call factory in this
   * package, but the common factory lacks them.
   */
  private Provider<VideoCallConnectionUseCase> videoCallConnectionProvider;

  /**
   * The leave-call and coin-earning public-call use cases are injected only here, not in the
   * common or private-call factories of this package.
   */
  private Provider<LeaveVideoCallUseCase> leaveVideoCallProvider;

  private Provider<AcceptCoinEarningPublicCallUseCase> acceptCoinEarningPublicCallProvider;

  /**
   * The coroutine scope is handed in from outside like the other dependencies, so the ViewModel
   * does not create its own.
   */
  private Provider<CoroutineScope> coroutineScopeProvider;

  public VideoChatViewModel_Factory(Provider<ReportUseCase> reportProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FollowProfileUseCase> followProfileProvider,
      Provider<CallEventUseCase> callEventProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider,
      Provider<VideoCallActionUseCase> videoCallActionProvider,
      Provider<VideoCallSendGiftUseCase> videoCallSendGiftProvider,
      Provider<SendVideoCallMessageUseCase> sendVideoCallMessageProvider,
      Provider<VideoCallConnectionUseCase> videoCallConnectionProvider,
      Provider<LeaveVideoCallUseCase> leaveVideoCallProvider,
      Provider<AcceptCoinEarningPublicCallUseCase> acceptCoinEarningPublicCallProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The constructor only assigns the fields and makes no checks. A null provider is accepted and
    // fails with a NullPointerException when get() first uses it.
    this.reportProvider = reportProvider;
    this.uploadMediaTaskProvider = uploadMediaTaskProvider;
    this.privateCallEnterActionProvider = privateCallEnterActionProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.followProfileProvider = followProfileProvider;
    this.callEventProvider = callEventProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.sendMonitorCapturedDataProvider = sendMonitorCapturedDataProvider;
    this.videoCallActionProvider = videoCallActionProvider;
    this.videoCallSendGiftProvider = videoCallSendGiftProvider;
    this.sendVideoCallMessageProvider = sendVideoCallMessageProvider;
    this.videoCallConnectionProvider = videoCallConnectionProvider;
    this.leaveVideoCallProvider = leaveVideoCallProvider;
    this.acceptCoinEarningPublicCallProvider = acceptCoinEarningPublicCallProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Static counterpart of the constructor. It takes the same parameters in the same order and adds
   * nothing, so both ways of creating the factory are interchangeable.
   */
  public static VideoChatViewModel_Factory create(Provider<ReportUseCase> reportProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FollowProfileUseCase> followProfileProvider,
      Provider<CallEventUseCase> callEventProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider,
      Provider<VideoCallActionUseCase> videoCallActionProvider,
      Provider<VideoCallSendGiftUseCase> videoCallSendGiftProvider,
      Provider<SendVideoCallMessageUseCase> sendVideoCallMessageProvider,
      Provider<VideoCallConnectionUseCase> videoCallConnectionProvider,
      Provider<LeaveVideoCallUseCase> leaveVideoCallProvider,
      Provider<AcceptCoinEarningPublicCallUseCase> acceptCoinEarningPublicCallProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new VideoChatViewModel_Factory(reportProvider, uploadMediaTaskProvider, privateCallEnterActionProvider, firebaseAuthProvider, firebaseCrashlyticsProvider, followProfileProvider, callEventProvider, analyticsEventManagerProvider, sendMonitorCapturedDataProvider, videoCallActionProvider, videoCallSendGiftProvider, sendVideoCallMessageProvider, videoCallConnectionProvider, leaveVideoCallProvider, acceptCoinEarningPublicCallProvider, coroutineScopeProvider);
  }

  /**
   * Left-to-right argument evaluation queries the providers in field order, from reportProvider to
   * coroutineScopeProvider. If one provider throws, the remaining providers are skipped and no
   * ViewModel is constructed.
   */
  @Override
  public VideoChatViewModel get() {
    return newInstance(reportProvider.get(), uploadMediaTaskProvider.get(), privateCallEnterActionProvider.get(), firebaseAuthProvider.get(), firebaseCrashlyticsProvider.get(), followProfileProvider.get(), callEventProvider.get(), analyticsEventManagerProvider.get(), sendMonitorCapturedDataProvider.get(), videoCallActionProvider.get(), videoCallSendGiftProvider.get(), sendVideoCallMessageProvider.get(), videoCallConnectionProvider.get(), leaveVideoCallProvider.get(), acceptCoinEarningPublicCallProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Takes already resolved values rather than providers. get() routes through this method, so
   * there is one construction path for the ViewModel.
   */
  public static VideoChatViewModel newInstance(ReportUseCase report,
      UploadMediaTaskUseCase uploadMediaTask, PrivateCallEnterActionUseCase privateCallEnterAction,
      FirebaseAuth firebaseAuth, FirebaseCrashlytics firebaseCrashlytics,
      FollowProfileUseCase followProfile, CallEventUseCase callEvent,
      AnalyticsEventManager analyticsEventManager,
      SendMonitorCapturedDataUseCase sendMonitorCapturedData,
      VideoCallActionUseCase videoCallAction, VideoCallSendGiftUseCase videoCallSendGift,
      SendVideoCallMessageUseCase sendVideoCallMessage,
      VideoCallConnectionUseCase videoCallConnection, LeaveVideoCallUseCase leaveVideoCall,
      AcceptCoinEarningPublicCallUseCase acceptCoinEarningPublicCall,
      CoroutineScope coroutineScope) {
    // With sixteen mutually distinct parameter types, any misordered argument is caught at compile
    // time instead of passing one use case where another belongs. Adding or removing a ViewModel
    // dependency means updating this call, newInstance(), get(), create() and the constructor
    // together, in the same order.
    return new VideoChatViewModel(report, uploadMediaTask, privateCallEnterAction, firebaseAuth, firebaseCrashlytics, followProfile, callEvent, analyticsEventManager, sendMonitorCapturedData, videoCallAction, videoCallSendGift, sendVideoCallMessage, videoCallConnection, leaveVideoCall, acceptCoinEarningPublicCall, coroutineScope);
  }
}
