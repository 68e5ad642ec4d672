/*
 * Binds one blocked-user model to its row. It sets the data-binding model, shows the reseller and
 * agency badges from the user's private flags, and passes the user's uid to the click callback.
 */
package com.lordavex.who.ui.blockedusers.adapter

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.R
import com.lordavex.who.databinding.ListitemBlockedUserBinding
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.ui.blockedusers.BlockedUsersUiModel
import com.lordavex.who.ui.profile.bindClickListener

internal class BlockedUsersViewHolder(
    val binding: ListitemBlockedUserBinding,
    private val onItemClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(viewState: BlockedUsersUiModel) {
        binding.model = viewState

        // A missing user or private section hides the badge, because the flag falls back to false.
        binding.resellerBadge.setItem(
            UserBadgeUiModel(
                isBadgeVisible = viewState.user?.userPrivate?.isReseller ?: false,
                badgeText = R.string.reseller_badge,
            )
        )

        // The agency badge is given no text resource, only visibility.
        binding.agencyBadge.setItem(
            UserBadgeUiModel(
                isBadgeVisible = viewState.user?.userPrivate?.isAgency ?: false,
                badgeText = null,
            )
        )

        // The listener is set again on every bind, so a recycled row reports the user it currently
        // shows. Clicks do nothing when the model has no user or uid.
        binding.mainContent.bindClickListener {
            viewState.user?.uid?.let(onItemClicked)
        }
    }
}
