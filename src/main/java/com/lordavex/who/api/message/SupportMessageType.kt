/*
 * Lists support message kinds by integer code, with 1 as the only code.
 */
package com.lordavex.who.api.message

enum class SupportMessageType(val type: Int) {
    COIN_RECOVERY(1),
}
