/*
 * Runs Google sign-in through Android's Credential Manager and reports the resulting ID token
 * through a callback. getCredential creates the manager from the given activity. On an IO
 * coroutine it can first clear stored credential state, then it requests a Google ID credential
 * and passes the response to parseCredential. The manager field is shared state that each
 * getCredential call overwrites, and it must be set before clearCredential runs. Results and
 * errors reach CredentialCallback on a Dispatchers.IO worker thread.
 */
package com.lordavex.who.domain.auth

import android.app.Activity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.lordavex.who.R
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class CredentialManagerHelper @Inject constructor() {
  private lateinit var credentialManager: CredentialManager
  private val googleIdTokenType = GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL

  /**
   * Clears the credential state held by the credential manager.
   **/
  private suspend fun clearCredential() {
    try {
      val request = ClearCredentialStateRequest()
      credentialManager.clearCredentialState(request)
      Timber.d("clearCredentialState: Success")
    } catch (e: ClearCredentialException) {
      // A failed clear is only logged, and the sign-in request still goes ahead.
      Timber.d("clearCredentialState: Failure")
    }
  }

  private fun parseCredential(
    response: GetCredentialResponse,
    callback: CredentialCallback
  ) {
    when (val credential = response.credential) {
      is CustomCredential -> {
        when (credential.type) {
          // Only the Google ID token type is handled here, so a custom credential of another type
          // gets no callback.
          googleIdTokenType -> {
            try {
              // If the credential data cannot be parsed, the exception goes to onError.
              val googleIdTokenCredential = GoogleIdTokenCredential
                .createFrom(credential.data)
              val token = googleIdTokenCredential.idToken
              callback.onCredentialReceived(CredentialType.GOOGLE_ID_TOKEN, token)
            } catch (e: Exception) {
              callback.onError(e)
            }
          }
        }
      }
      else -> {
        Timber.d("CredentialManagerHelper", "Unexpected credential type")
      }
    }
  }

  fun getCredential(
    activity: Activity,
    clearCredential: Boolean,
    callback: CredentialCallback
  ) {
    // The manager is created before the coroutine starts, so clearCredential and the request below
    // both use this activity's manager.
    credentialManager = CredentialManager.create(activity)
    CoroutineScope(Dispatchers.IO).launch {
      try {
        if (clearCredential) clearCredential()
        // With the filter set to false, every Google account on the device is offered, not just
        // accounts that were used before. The token is requested for the server client ID.
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
          .setFilterByAuthorizedAccounts(false)
          .setServerClientId(activity.getString(R.string.server_client_id))
          .build()

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
          .addCredentialOption(googleIdOption)
          .build()

        // This suspends until the user picks an account or dismisses the prompt. A cancel or
        // no-credential case throws a GetCredentialException, which is passed to onError.
        val result = credentialManager.getCredential(
          context = activity,
          request = request
        )
        parseCredential(result, callback)
      } catch (e: GetCredentialException) {
        callback.onError(e)
      }
    }
  }

  interface CredentialCallback {
    fun onCredentialReceived(type: CredentialType, token: String)
    fun onError(exception: Exception)
  }
}
