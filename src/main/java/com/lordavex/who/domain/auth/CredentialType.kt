/*
 * Names the kind of credential that goes with the token passed to the callback.
 */
package com.lordavex.who.domain.auth

enum class CredentialType {
  PASSWORD,
  GOOGLE_ID_TOKEN,
}
