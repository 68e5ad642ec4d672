package com.lordavex.who.ui.vip;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipStatusActivity_MembersInjector implements MembersInjector<VipStatusActivity> {
  public static void injectKeyValueStorage(VipStatusActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(VipStatusActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectDiagnosticManager(VipStatusActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  /**
   * The API dependency lands in the field named repository.
   */
  public static void injectRepository(VipStatusActivity instance, API repository) {
    instance.repository = repository;
  }
}
