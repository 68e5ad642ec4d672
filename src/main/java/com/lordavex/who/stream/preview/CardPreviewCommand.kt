/*
 * Marker interface with no members that CardPreviewController implements.
 */
package com.lordavex.who.stream.preview

interface CardPreviewCommand
