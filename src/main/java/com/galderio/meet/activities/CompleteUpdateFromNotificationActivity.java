/*
 * Completes an update through ProductPurchaseManager as soon as it is created, then closes itself
 * 500 ms later.
 */
package com.galderio.meet.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galderio.meet.utilities.ProductPurchaseManager;

public class CompleteUpdateFromNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProductPurchaseManager.getInstance(this).completeUpdate(this);

        // The delay keeps the activity alive briefly after completeUpdate returns, then finish
        // closes it.
        new Handler().postDelayed(() -> {
            this.finish();
        }, 500);
    }


}
