/*
 * Static setters that write AgoraEngineManager and AppSessionManager into fields of a
 * BaseStreamActivity. Their wildcard type arguments let them accept an activity of any view model
 * and binding type. injectMembers sets nothing itself.
 */
package com.lordavex.who.stream.base;

import androidx.databinding.ViewDataBinding;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.core.uicontainer.base.BaseViewModel;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BaseStreamActivity_MembersInjector<VM extends BaseViewModel, Binding extends ViewDataBinding> implements MembersInjector<BaseStreamActivity<VM, Binding>> {
  @Override
  public void injectMembers(BaseStreamActivity<VM, Binding> instance) {
  }

  public static void injectAgoraEngineManager(BaseStreamActivity<?,?> instance,
      AgoraEngineManager agoraEngineManager) {
    // Assigns the field directly, so the field must not be private and must be visible from this
    // package.
    instance.agoraEngineManager = agoraEngineManager;
  }

  public static void injectAppSessionManager(BaseStreamActivity<?,?> instance,
      AppSessionManager appSessionManager) {
    // Same direct field write as above, for the session manager.
    instance.appSessionManager = appSessionManager;
  }
}
