/*
 * Screen coordinates in which -1f on either axis marks an unset position.
 */
package com.lordavex.who.domain.model.view

data class ViewPosition(
  val positionX: Float = -1f,
  val positionY: Float = -1f
)
