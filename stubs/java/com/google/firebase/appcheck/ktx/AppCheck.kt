// Stand-in for firebase-appcheck-ktx (not served): Firebase.appCheck(app).
package com.google.firebase.appcheck.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.ktx.Firebase

/** The App Check instance of the given app. */
fun Firebase.appCheck(app: FirebaseApp): FirebaseAppCheck = FirebaseAppCheck.getInstance(app)
