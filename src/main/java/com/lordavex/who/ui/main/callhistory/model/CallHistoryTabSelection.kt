/*
 * Pairs a tab index with whether that tab is currently selected.
 */
package com.lordavex.who.ui.main.callhistory.model

data class CallHistoryTabSelection(val index: Int, val isSelected: Boolean)
