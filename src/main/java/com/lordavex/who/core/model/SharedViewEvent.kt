package com.lordavex.who.core.model

/**
 * A view event meant for the screen that shares its view model with fragments; the shared-view-model
 * fragments drop these instead of handling them themselves.
 */
interface SharedViewEvent : ViewEvent
