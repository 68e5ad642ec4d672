/*
 * Builds the DataStore migration that moves four pending id strings from the legacy preferences
 * into the subscription message. It removes those keys once the message is saved.
 */
package com.lordavex.who.data.local.storage.sharedprefmigration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.WHO_APP_PREF
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.purchaseCoinIdToBeSent
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.purchaseMatchIdToBeSent
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.purchaseMessageIdToBeSent
import com.lordavex.who.data.local.storage.sharedprefmigration.SharedPreferencesOldKeys.subscriptonIdToBeSent
import com.lordavex.who.proto.SubscriptionProto
import timber.log.Timber

/**
 * The migration runs only while at least one of the four keys is still in the shared file.
 */
fun getSubscriptionMigration(context: Context): SharedPreferencesMigration<SubscriptionProto> {
    // Each id keeps the message's current value when its key is absent. setSubscriptionIdToBeSent
    // reads the constant subscriptonIdToBeSent, and the view rejects any key outside the set
    // above.
    return SharedPreferencesMigration(
        context = context,
        sharedPreferencesName = WHO_APP_PREF,
        keysToMigrate = setOf(
            subscriptonIdToBeSent,
            purchaseMatchIdToBeSent,
            purchaseMessageIdToBeSent,
            purchaseCoinIdToBeSent,
        ),
        migrate = { sharedPrefs, subscriptionCurrent ->
            Timber.tag("KeyValueStorage").i("Running Subscription migration")
            subscriptionCurrent.toBuilder()
                .setSubscriptionIdToBeSent(sharedPrefs.getString(subscriptonIdToBeSent, subscriptionCurrent.subscriptionIdToBeSent))
                .setPurchaseMatchIdToBeSent(sharedPrefs.getString(purchaseMatchIdToBeSent, subscriptionCurrent.purchaseMatchIdToBeSent))
                .setPurchaseMessageIdToBeSent(sharedPrefs.getString(purchaseMessageIdToBeSent, subscriptionCurrent.purchaseMessageIdToBeSent))
                .setPurchaseCoinIdToBeSent(sharedPrefs.getString(purchaseCoinIdToBeSent, subscriptionCurrent.purchaseCoinIdToBeSent))
                .build()
        }
    )
}
