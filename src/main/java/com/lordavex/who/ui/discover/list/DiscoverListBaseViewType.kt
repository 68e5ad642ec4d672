/*
 * Sealed common parent for the kinds of item the discover list adapter holds.
 */
package com.lordavex.who.ui.discover.list

sealed class DiscoverListBaseViewType
