/*
 * Marker type with no members; the tutorial manager matches steps by equality on it.
 */
package com.lordavex.who.customviews.tutorialui

interface BaseStepOptions
