/*
 * Three selection actions that SelectionType rows carry.
 */
package com.lordavex.who.model

enum class SelectionParams{
SELECT_ALL,
MARK_READ,
MARK_UNREAD,
}
