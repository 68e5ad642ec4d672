/*
 * Numbers users by list order: index 0 becomes "1", index 1 becomes "2". An empty list yields an
 * empty list.
 */
@file:JvmName("LeaderboardUserUiModelKt")

package com.lordavex.who.model.response.leaderboard

fun List<LeaderboardUser>.toUiModels(): List<LeaderboardUserUiModel> = mapIndexed { position, user -> LeaderboardUserUiModel(user, (position + 1).toString()) }
