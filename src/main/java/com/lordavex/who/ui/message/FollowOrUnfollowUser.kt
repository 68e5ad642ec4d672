/*
 * Sends a follow or unfollow request for a user and routes the response to
 * FollowResponseCollector, logging and showing any error.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.model.FunctionError
import timber.log.Timber

suspend fun followOrUnfollowUser(viewModel: MessageViewModel, status: Boolean, uid: String) {
    // The request is the opposite of status: true sends UNFOLLOW_USER, and false sends
    // FOLLOW_USER.
    val followType = if (status) {
        FollowType.UNFOLLOW_USER
    } else {
        FollowType.FOLLOW_USER
    }
    val followParam = FollowParam(
        type = followType,
        uid = uid
    )
    viewModel.collect(
        flow = viewModel.followProfileUseCase.invoke(followParam),
        false,
        onError = { error -> reportFollowError(viewModel, error) },
        collector = FollowResponseCollector(viewModel)
    )
}

private fun reportFollowError(viewModel: MessageViewModel, error: FunctionError?) {
    Timber.d("onError: $error")
    // A null error passes a null message.
    viewModel.setError(error?.message)
}
