/*
 * Carries the paging cursor and optional sort value for a followings fetch.
 */
package com.lordavex.who.domain.usecase.favorite

data class FetchFollowingParam(
  val next: String?,
  val sortBy: Int?
)
