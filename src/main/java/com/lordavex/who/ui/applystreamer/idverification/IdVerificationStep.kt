/*
 * Names which side of the ID is being photographed.
 */
package com.lordavex.who.ui.applystreamer.idverification

enum class IdVerificationStep {
    FRONT_ID,
    REAR_ID
}
