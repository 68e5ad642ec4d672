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
public final class VipPrivilegesActivity_MembersInjector implements MembersInjector<VipPrivilegesActivity> {
  public static void injectKeyValueStorage(VipPrivilegesActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(VipPrivilegesActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectDiagnosticManager(VipPrivilegesActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  /**
   * The API instance is stored in the field named repository.
   */
  public static void injectRepository(VipPrivilegesActivity instance, API repository) {
    instance.repository = repository;
  }
}
