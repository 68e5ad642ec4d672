/*
 * Shows a paged list of users for the user id carried in FollowerListActivityParams, and is opened
 * through start(). onCreate reads the params, then sets up the RecyclerView adapter, the endless
 * scroll listener, swipe refresh and the view model observers, and only then calls viewModel.init.
 * Row taps open the profile screen, badge taps open info dialogs, and follow taps go to the view
 * model. The view model's paginationLoading drives both the scroll listener's loading flag and the
 * end of the refresh spinner.
 */
package com.lordavex.who.ui.followerlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.databinding.ActivityFollowerListBinding
import com.lordavex.who.fragments.ResellerInfoDialogFragment
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The followers or the followings of a user, paged, with pull to refresh and a follow toggle on
 * each row. Opened from the own profile with FollowerListActivityParams.
 */
@AndroidEntryPoint
class FollowerListActivity :
    Hilt_FollowerListActivity<FollowerListViewModel, ActivityFollowerListBinding>() {

    /**
     * Created in initList, which runs before observeViewModel, so submitList calls from the
     * observer reach it.
     */
    private var followerListAdapter: FollowerListAdapter? = null
    /**
     * Kept as a field so the paginationLoading observer can pass the loading flag to it.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null

    override val layoutResId: Int
        get() = R.layout.activity_follower_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = IntentCompat.getParcelableExtra(
            intent, EXTRA_PARAMS, FollowerListActivityParams::class.java
        )
        // Without params there is no user to list, so the screen closes. The return keeps initList
        // and viewModel.init from running after finish.
        if (params == null) {
            finish()
            return
        }
        initList(params.userId)
        initSwipeRefresh()
        observeViewModel()
        // Follow changes made on another screen while this list is open update the rows too.
        FollowActionWatcher.getFollowUpdates().observe(this) { followAction ->
            followAction?.let { viewModel.onFollowAction(it) }
        }
        // Called last so the list, the refresh listener and every observer exist before any data
        // is loaded.
        viewModel.init(params)
    }

    private fun initList(currentUserId: String) {
        val layoutManager = LinearLayoutManager(this)
        binding.rvFollowerList.layoutManager = layoutManager
        followerListAdapter = FollowerListAdapter(
            currentUserId,
            onItemClicked = { openProfile(it.userId) },
            onFollowClicked = { viewModel.toggleFollow(it) },
            onResellerBadgeClicked = { ResellerInfoDialogFragment.showDialog(supportFragmentManager) },
            onAgencyBadgeClicked = {
                supportFragmentManager.showDialogFragment(
                    AgencyInfoDialogFragment(),
                    AgencyInfoDialogFragment::class.java.simpleName,
                    false
                )
            }
        )
        binding.rvFollowerList.adapter = followerListAdapter
        scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore() {
                // Each time the listener reports the end of the list, the next page is requested
                // from the view model.
                viewModel.getUsers()
            }
        }
        scrollListener?.let { binding.rvFollowerList.addOnScrollListener(it) }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The view model's list is cleared before refresh reloads it, so a refresh does not
            // append to the old rows.
            viewModel.onRefreshClearFollowList()
            viewModel.refresh()
        }
    }

    private fun observeViewModel() {
        viewModel.followerListItems.observe(this) { items ->
            followerListAdapter?.submitList(items)
        }
        // While loading is true, the scroll listener is told so. Once it is false or null, the
        // refresh spinner stops as well.
        viewModel.paginationLoading.observe(this) { loading ->
            scrollListener?.setLoading(loading == true)
            if (loading != true) binding.swipeRefreshLayout.isRefreshing = false
        }
        // A null value disables pull to refresh, the same as false.
        viewModel.pullToRefreshAvailability.observe(this) { available ->
            binding.swipeRefreshLayout.isEnabled = available == true
        }
        viewModel.isLoading.observe(this) { onLoadingState(it == true) }
        // A toast is shown only when contentIfNotHandled returns a message.
        viewModel.toastMessage.observe(this) { event ->
            event.contentIfNotHandled?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
    }

    private fun openProfile(uid: String) {
        val intent = Intent(this, ProfileActivity::class.java)
        // The id goes under the "uuid" key, which must match the key ProfileActivity reads.
        intent.putExtra("uuid", uid)
        startActivity(intent)
    }

    companion object {
        private const val EXTRA_PARAMS = "follower_list_params"

        /**
         * Puts the params under EXTRA_PARAMS, the key onCreate reads back. An intent built another
         * way closes the screen at once.
         */
        @JvmStatic
        fun start(context: Context, params: FollowerListActivityParams) {
            val intent = Intent(context, FollowerListActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            context.startActivity(intent)
        }
    }
}
