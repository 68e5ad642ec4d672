/*
 * Completes an update through NativeUpdateManager as soon as it is created, then closes itself
 * 500 ms later.
 */
package com.lordavex.who.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lordavex.who.utilities.NativeUpdateManager;

public class CompleteUpdateFromNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new NativeUpdateManager(getApplicationContext()).checkForUpdate();

        // The delay keeps the activity alive briefly after checkForUpdate returns, then finish
        // closes it.
        new Handler().postDelayed(() -> {
            this.finish();
        }, 500);
    }


}
