/*
 * Sets VerifyBirthdayActivity's appSessionManager field from a provider. injectMembers fetches one
 * AppSessionManager per call and hands it to the static setter, which can also be called directly
 * with a ready value.
 */
package com.lordavex.who.ui.signup.birthday;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata()
@DaggerGenerated()
public final class VerifyBirthdayActivity_MembersInjector implements MembersInjector<VerifyBirthdayActivity> {
    @Override()
    public void injectMembers(VerifyBirthdayActivity instance) {
        injectAppSessionManager(instance, appSessionManagerProvider.get());
    }

    public static void injectAppSessionManager(VerifyBirthdayActivity instance,
                                               AppSessionManager appSessionManager) {
        // Assigns the field directly, so appSessionManager in VerifyBirthdayActivity must stay
        // visible within this package, not private.
        instance.appSessionManager = appSessionManager;
    }

    private final Provider<AppSessionManager> appSessionManagerProvider;

    public VerifyBirthdayActivity_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider){
        this.appSessionManagerProvider = appSessionManagerProvider;
    }
}
