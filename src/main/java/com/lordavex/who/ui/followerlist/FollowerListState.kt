/*
 * Loading phases of the follower list: in progress, empty or loaded.
 */
package com.lordavex.who.ui.followerlist

enum class FollowerListState{ IN_PROGRESS, EMPTY, LOADED }
