// Stand-in for firebase-appcheck (not served): the attestation provider installed on FirebaseAppCheck.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
