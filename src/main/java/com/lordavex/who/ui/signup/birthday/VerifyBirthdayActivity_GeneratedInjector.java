/*
 * Entry point installed in the activity component; Hilt_VerifyBirthdayActivity casts the object
 * from generatedComponent() to this interface and calls it to inject the activity's fields.
 */
package com.lordavex.who.ui.signup.birthday;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VerifyBirthdayActivity.class
)
@GeneratedEntryPoint()
@InstallIn(ActivityComponent.class)
public interface VerifyBirthdayActivity_GeneratedInjector {
    void injectVerifyBirthdayActivity(VerifyBirthdayActivity verifyBirthdayActivity);
}
