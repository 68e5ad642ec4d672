/*
 * Shows the user's in-app notifications in a paged list where each row can open a profile, open a
 * message screen or toggle a favorite. onCreate first builds the list, the pull-to-refresh handler
 * and the scroll paginator, and only then loads the first page, because the loading helpers use
 * the paginator. getNotifications picks a loading indicator and hands the cursor to
 * fetchNotifications. The service callback either replaces or appends rows. Both success and error
 * end in hideLoading, which clears every indicator. Favorite toggles change the row at once and
 * are reverted if the API reports an error.
 */
package com.lordavex.who.ui.notifications

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.customviews.storyview.utils.hide
import com.lordavex.who.customviews.storyview.utils.show
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityNotificationsBinding
import com.lordavex.who.fragments.MessageTutorialDialogFragment
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.notification.NotificationFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.GetInAppNotificationsResponse
import com.lordavex.who.stream.model.APIPaginationMeta
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.notifications.adapter.NotificationListAdapter
import com.lordavex.who.ui.notifications.model.NotificationItemViewState
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.RecyclerViewPaginate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class NotificationsActivity :
    Hilt_NotificationsActivity<NotificationsViewModel,
            ActivityNotificationsBinding>() {

    override val layoutResId: Int = R.layout.activity_notifications

    @Inject lateinit var notificationFunctionService: NotificationFunctionService

    @Inject lateinit var keyValueStorage: KeyValueStorage

    @Inject lateinit var repository: API

    @Inject lateinit var appSessionManager: AppSessionManager

    private lateinit var recyclerViewPaginate: RecyclerViewPaginate
    /**
     * A null meta, or one whose next is null, counts as the last page, so the paginator only
     * requests more while a next cursor is present.
     */
    private var lastPaginationMeta: APIPaginationMeta? = null

    /**
     * Passes the tapped row's user identity and pictures to the message screen; from this screen
     * private calls are always flagged as allowed.
     */
    private fun navigateToMessageActivity(viewState: NotificationItemViewState) {
        startActivity(
            Intent(this, MessageActivity::class.java).apply {
                putExtra("uuid", viewState.userId)
                putExtra("user_name", viewState.userName)
                putExtra("picture_url", viewState.profilePictureUrl)
                putExtra(
                    "profile_picture_thumbnail_url",
                    viewState.ppThumbnailURL
                )
                putExtra("privateCallAllowed", true)
            }
        )
    }

    /**
     * Built at field initialisation with the activity's own methods as row callbacks; a favorite
     * tap requests the inverse of the row's state, e.g. isUserFavored = true leads to a removal
     * request.
     */
    private val notificationListAdapter = NotificationListAdapter(
        onFavoriteButtonClicked = { notificationItemViewState ->
            this.onFavoriteUserClicked(
                userId = notificationItemViewState.userId,
                newFavoriteState = !notificationItemViewState.isUserFavored
            )
        },
        onItemClicked = this::navigateToProfile,
        onMessageClicked = this::navigateToMessageActivity
    )

    private fun navigateToProfile(notificationItemViewState: NotificationItemViewState) =
        startActivity(
            Intent(this, ProfileActivity::class.java).apply {
                putExtra("uuid", notificationItemViewState.userId)
            }
        )

    /**
     * Updates the row before the request and disables its button so a second tap cannot start a
     * competing request. On error the row goes back to the previous state and the button is
     * enabled again. On a result the button is enabled again and the session is flagged so other
     * screens can see that favorites changed.
     */
    private fun onFavoriteUserClicked(
        userId: String,
        newFavoriteState: Boolean
    ) {
        favoriteStateChanged(
            userId = userId,
            newFavoriteState = newFavoriteState
        )
        alterFavoriteButtonWithLoading(
            userId = userId,
            enabled = false
        )
        with(repository) {
            val listener = object : API.MessageOnSuccessListener {
                override fun onError(error: APIError) {
                    favoriteStateChanged(
                        userId = userId,
                        newFavoriteState = !newFavoriteState
                    )
                    alterFavoriteButtonWithLoading(
                        userId = userId,
                        enabled = true
                    )
                }

                override fun onResult(
                    success: Boolean,
                    message: String?
                ) {
                    alterFavoriteButtonWithLoading(
                        userId = userId,
                        enabled = true
                    )
                    appSessionManager.isFavoriteListChanged = true
                }
            }
            // The requested state picks the call: true adds the user, false removes them.
            if (newFavoriteState) addFavoriteUser(userId, listener)
            else removeFavoriteUser(userId, listener)
        }
    }

    private fun favoriteStateChanged(userId: String, newFavoriteState: Boolean) =
        notificationListAdapter.favoriteStateChanged(userId, newFavoriteState)

    private fun alterFavoriteButtonWithLoading(userId: String, enabled: Boolean) =
        notificationListAdapter.alterFavoriteButtonWithLoading(userId, enabled)

    /**
     * Must run before any loading call, since hideLoading and the posted block in getNotifications
     * touch the lateinit recyclerViewPaginate.
     */
    private fun initViews() = with(binding) {
        val layoutManager = LinearLayoutManager(this@NotificationsActivity, RecyclerView.VERTICAL, false)
        listNotifications.run {
            adapter = this@NotificationsActivity.notificationListAdapter
            this.layoutManager = layoutManager
            addItemDecoration(DividerItemDecoration(this.context, layoutManager.orientation))
            setHasFixedSize(true)
            // With no item animator, in-place row changes such as favorite toggles and the
            // progress item are applied without animation.
            itemAnimator = null
        }
        // A pull-to-refresh passes a null meta, which reloads the first page and replaces the
        // list.
        swipeRefreshLayout.setOnRefreshListener { getNotifications(meta = null) }

        recyclerViewPaginate = object : RecyclerViewPaginate(listNotifications) {
            override val isLastPage: Boolean get() = lastPaginationMeta?.next == null

            override fun loadMore() {
                if (lastPaginationMeta?.next != null)
                    getNotifications(lastPaginationMeta)
            }
        }
        listNotifications.addOnScrollListener(recyclerViewPaginate)
    }

    /**
     * The full-screen loader is used only for a first load that is not a pull-to-refresh. A
     * refresh or a next page instead shows the list's progress item. A null meta.next fetches the
     * first page.
     */
    internal fun getNotifications(meta: APIPaginationMeta? = null) {
        if (meta == null && !binding.swipeRefreshLayout.isRefreshing) {
            showLoading()
        } else {
            // Refresh or next page: use the list's progress item instead of the full-screen loader
            binding.listNotifications.post {
                // Refresh keeps the view at the top; a next page scrolls to the last row, e.g.
                // with 20 items it scrolls to position 19.
                val scrollPosition = if (meta == null)
                    0
                else
                    notificationListAdapter.itemCount - 1

                // hideLoading re-enables refresh and clears isLoading, so the lines after it must
                // set the in-flight state again; this order leaves only the progress item visible.
                hideLoading()
                recyclerViewPaginate.isLoading = true
                notificationListAdapter.showProgressItem()
                binding.listNotifications.scrollToPosition(scrollPosition)

                // Pull-to-refresh is blocked while a page is in flight and is turned back on by
                // hideLoading.
                binding.swipeRefreshLayout.isEnabled = false
            }
        }

        fetchNotifications(meta?.next)
    }

    private fun showLoading() = with(binding.progressBar) { show() }

    /**
     * Resets the full-screen bar, the progress item, the refresh spinner and the paginator flag
     * together.
     */
    private fun hideLoading() = with(binding.progressBar) {
        hide()
        with(notificationListAdapter) {
            hideProgressItem()
        }
        binding.swipeRefreshLayout.run {
            isEnabled = true
            isRefreshing = false
        }
        recyclerViewPaginate.isLoading = false
    }

    /**
     * Maps each notification to a row state in response order.
     */
    private fun convertResponseToViewState(response: GetInAppNotificationsResponse): List<NotificationItemViewState> =
        response.notifications.map(NotificationItemViewState.Companion::fromNotification)

    /**
     * A null next means the first page, so resetList replaces the rows; otherwise the rows are
     * appended.
     */
    private fun fetchNotifications(next: String?) {
        notificationFunctionService.getInAppNotifications(cursor = next, listener = object :
            FunctionListener<GetInAppNotificationsResponse> {
            override fun onError(error: FunctionError?) {
                Timber.e("getInAppNotifications:: $error")
                hideLoading()
                // The toast text can be null when the service gives no error or no message.
                Toast.makeText(this@NotificationsActivity, error?.message, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: GetInAppNotificationsResponse) {
                // An empty first page hides the whole list; an empty later page keeps it.
                if (response.notifications.isEmpty() && next == null) {
                    // An empty first page hides the list and shows the empty-state text instead.
                    binding.swipeRefreshLayout.hide()
                    binding.textEmptyList.show()
                } else
                    notificationListAdapter.addData(
                        data = convertResponseToViewState(response),
                        resetList = next == null
                    )

                hideLoading()
            }
        })
    }

    /**
     * Any dialog already under the tag is removed before a new one is added, so at most one copy
     * is attached. commitAllowingStateLoss lets the commit go through even after the state has
     * been saved.
     */
    private fun openMessageTutorialDialog() {
        val fragmentTag = "MessageTutorialDialogFragment"
        val fragmentManager = supportFragmentManager
        val fragment = MessageTutorialDialogFragment()
            fragmentManager.findFragmentByTag(fragmentTag)?.let { fragmentFound ->
                fragmentManager
                    .beginTransaction()
                    .remove(fragmentFound)
                    .commitAllowingStateLoss()
            }
        val ft = fragmentManager.beginTransaction()
        ft.add(fragment, fragmentTag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The tutorial
     * opens only if it has not been shown and the stored profile is marked popular; a null profile
     * skips it.
     */
    private fun checkMessageTutorialStatus() {
        lifecycleScope.launch {
            if (!keyValueStorage.isMessageTutorialShown()) {
                val currentUser = appSessionManager.getUserProfile()
                if (currentUser?.isPopular == true)
                    openMessageTutorialDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        getNotifications(null)
        checkMessageTutorialStatus()
    }
}
