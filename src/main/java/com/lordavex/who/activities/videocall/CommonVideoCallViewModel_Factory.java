/*
 * Builds CommonVideoCallViewModel objects for the dependency injection graph from eleven injected
 * providers. The constructor, or the static create() wrapper, stores one provider per ViewModel
 * dependency. Each later call to get() asks every provider for a value and passes the results to
 * newInstance(), which calls the ViewModel constructor directly. Nothing is cached here, so every
 * get() returns a new ViewModel; whether the dependencies themselves are shared depends on the
 * providers passed in. All four signatures must list the dependencies in the ViewModel
 * constructor's order.
 */
package com.lordavex.who.activities.videocall;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase;
import com.lordavex.who.domain.usecase.videocall.CallEventUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
import com.lordavex.who.domain.usecase.videocall.SendMonitorCapturedDataUseCase;
import com.lordavex.who.domain.usecase.videocall.VideoCallActionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * These annotations are metadata for the injection processor: this binding has no scope, and the
 * qualifier name is the one used among the injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class CommonVideoCallViewModel_Factory implements Factory<CommonVideoCallViewModel> {
  /**
   * The provider fields are assigned once by the constructor and read on each call to get().
   */
  private Provider<VideoCallActionUseCase> videoCallActionProvider;

  private Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider;

  private Provider<FollowProfileUseCase> followProfileProvider;

  private Provider<ReportUseCase> reportProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider;

  private Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider;

  private Provider<CallEventUseCase> callEventProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  /**
   * The coroutine scope is injected like every other dependency, so the ViewModel gets a scope
   * created outside it rather than making its own.
   */
  private Provider<CoroutineScope> coroutineScopeProvider;

  public CommonVideoCallViewModel_Factory(Provider<VideoCallActionUseCase> videoCallActionProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider,
      Provider<FollowProfileUseCase> followProfileProvider, Provider<ReportUseCase> reportProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider,
      Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider,
      Provider<CallEventUseCase> callEventProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The constructor only assigns the fields and checks nothing. A null provider is accepted here
    // and fails with a NullPointerException the first time get() dereferences it.
    this.videoCallActionProvider = videoCallActionProvider;
    this.privateCallEnterActionProvider = privateCallEnterActionProvider;
    this.followProfileProvider = followProfileProvider;
    this.reportProvider = reportProvider;
    this.uploadMediaTaskProvider = uploadMediaTaskProvider;
    this.sendMonitorCapturedDataProvider = sendMonitorCapturedDataProvider;
    this.callEventProvider = callEventProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Static entry point used instead of the constructor. It takes the providers in the same
   * positional order and does no other work, so both routes produce an equivalent factory.
   */
  public static CommonVideoCallViewModel_Factory create(
      Provider<VideoCallActionUseCase> videoCallActionProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionProvider,
      Provider<FollowProfileUseCase> followProfileProvider, Provider<ReportUseCase> reportProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskProvider,
      Provider<SendMonitorCapturedDataUseCase> sendMonitorCapturedDataProvider,
      Provider<CallEventUseCase> callEventProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new CommonVideoCallViewModel_Factory(videoCallActionProvider, privateCallEnterActionProvider, followProfileProvider, reportProvider, uploadMediaTaskProvider, sendMonitorCapturedDataProvider, callEventProvider, analyticsEventManagerProvider, firebaseAuthProvider, firebaseCrashlyticsProvider, coroutineScopeProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, from
   * videoCallAction first to coroutineScope last. If one provider throws, the later ones are never
   * queried and no ViewModel is built.
   */
  @Override
  public CommonVideoCallViewModel get() {
    return newInstance(videoCallActionProvider.get(), privateCallEnterActionProvider.get(), followProfileProvider.get(), reportProvider.get(), uploadMediaTaskProvider.get(), sendMonitorCapturedDataProvider.get(), callEventProvider.get(), analyticsEventManagerProvider.get(), firebaseAuthProvider.get(), firebaseCrashlyticsProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Takes already resolved values instead of providers. get() goes through here, so both routes
   * construct the ViewModel the same way.
   */
  public static CommonVideoCallViewModel newInstance(VideoCallActionUseCase videoCallAction,
      PrivateCallEnterActionUseCase privateCallEnterAction, FollowProfileUseCase followProfile,
      ReportUseCase report, UploadMediaTaskUseCase uploadMediaTask,
      SendMonitorCapturedDataUseCase sendMonitorCapturedData, CallEventUseCase callEvent,
      AnalyticsEventManager analyticsEventManager, FirebaseAuth firebaseAuth,
      FirebaseCrashlytics firebaseCrashlytics, CoroutineScope coroutineScope) {
    // Every parameter has a distinct type, so passing arguments in the wrong order fails to
    // compile instead of silently putting one use case in another's slot. Keep this order in step
    // with the ViewModel constructor whenever a dependency is added or removed.
    return new CommonVideoCallViewModel(videoCallAction, privateCallEnterAction, followProfile, report, uploadMediaTask, sendMonitorCapturedData, callEvent, analyticsEventManager, firebaseAuth, firebaseCrashlytics, coroutineScope);
  }
}
