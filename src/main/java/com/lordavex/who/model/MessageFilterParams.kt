/*
 * Two filter modes that FilterType carries for each filter row.
 */
package com.lordavex.who.model

enum class MessageFilterParams{
    ALL,
    UNSEEN,
}
