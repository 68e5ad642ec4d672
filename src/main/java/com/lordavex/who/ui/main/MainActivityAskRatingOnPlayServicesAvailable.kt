/*
 * Suspending MainActivity extension that only forwards to askRatingWhenItsValid.
 */
package com.lordavex.who.ui.main

internal suspend fun MainActivity.askRatingOnPlayServicesAvailable() {
    askRatingWhenItsValid()
}
