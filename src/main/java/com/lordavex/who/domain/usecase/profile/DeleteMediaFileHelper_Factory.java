/*
 * Builds DeleteMediaFileHelper objects for the Dagger graph. Each get() asks contextProvider for a
 * Context and passes it to newInstance, which calls the constructor, so every call returns a new
 * helper.
 */
package com.lordavex.who.domain.usecase.profile;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DeleteMediaFileHelper_Factory implements Factory<DeleteMediaFileHelper> {
  private final Provider<Context> contextProvider;

  public DeleteMediaFileHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteMediaFileHelper get() {
    return newInstance(contextProvider.get());
  }

  public static DeleteMediaFileHelper newInstance(Context context) {
    return new DeleteMediaFileHelper(context);
  }
}
