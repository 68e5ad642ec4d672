/*
 * Declares two constants, MORE_INFO and LESS_INFO, carrying no data or behavior.
 */
package com.lordavex.who.domain.premiummedia

enum class ProgressInformationType {
    MORE_INFO,
    LESS_INFO
}
