package com.lordavex.who.core.model

/**
 * Marker for the state a StateViewModel holds and emits to its screen.
 */
interface ViewState
