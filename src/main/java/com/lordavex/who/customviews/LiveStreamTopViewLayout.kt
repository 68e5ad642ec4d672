/*
 * Builds the header strip of a livestream screen: streamer name and picture, viewer and coin
 * counters, up to three top gifter avatars, a follow button and a stream type tag. setupTopView
 * stores the StreamData and a weakly held TopViewListener, then fills the header. The public
 * update methods patch single parts as events arrive, and resetTopView repaints the header from a
 * brief model while hiding all gifter slots. Taps on child containers are forwarded to the
 * listener, which is dropped on detach. Gifter lists from the API and from stream events are both
 * mapped to TopGifter and share one rendering path.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.google.android.material.circularreveal.CircularRevealRelativeLayout
import com.lordavex.who.R
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIUserTopGifter
import com.lordavex.who.core.extension.formatCompactCount
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemLivestreamTopViewBinding
import com.lordavex.who.model.TopGifter
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.applyProfileBackground
import java.lang.ref.WeakReference

class LiveStreamTopViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val binding = ItemLivestreamTopViewBinding.inflate(LayoutInflater.from(context), this, true)

    enum class LivestreamType {
        NORMAL,
        PRIVATE,
        PREMIUM
    }

    /**
     * The listener is held weakly so this view does not keep it alive. Every forward goes through
     * get(), so a collected or cleared listener turns taps into no-ops.
     */
    private var listener: WeakReference<TopViewListener>? = null

    /**
     * Only setupTopView sets this. Until then, follow taps return early and streamer taps send a
     * null id.
     */
    private var streamData: StreamData? = null

    /**
     * This matches the three gifter containers below. Lists longer than this are cut to three when
     * slots are shown.
     */
    private val MAX_TOP_GIFTER_COUNT = 3

    /**
     * The three parallel lists are indexed by rank, so index 0 in each refers to the same gifter
     * slot.
     */
    private val topGifterContainers = listOf(
        binding.livestreamTopGiftersFirstContainer,
        binding.livestreamTopGiftersSecondContainer,
        binding.livestreamTopGiftersThirdContainer
    )

    private val topGifterProfileImageViews = listOf(
        binding.livestreamTopGiftersFirstImage,
        binding.livestreamTopGiftersSecondImage,
        binding.livestreamTopGiftersThirdImage
    )

    private val topGifterNumbers = listOf(
        binding.livestreamTopGiftersBottomNumberFirst,
        binding.livestreamTopGiftersBottomNumberSecond,
        binding.livestreamTopGiftersBottomNumberThird
    )

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The root takes no taps itself; clicks are handled by the child containers wired in
        // clickListeners.
        isClickable = false
        isFocusable = false

        clickListeners()
    }

    private fun clickListeners() {
        binding.livestreamTopFavoriteButton.setOnClickListener {
            followRequest()
        }

        binding.livestreamCoinsContainer.setOnClickListener {
            showTopGiftersDialog()
        }

        binding.livestreamViewersContainer.setOnClickListener {
            showViewersDialog()
        }

        binding.livestreamStreamerInfoContainer.setOnClickListener {
            openProfileOverlay(streamData?.streamerInfo?.uid)
        }
    }

    private fun setTopMenuUi(
        streamData: StreamData,
        isCountDownAlive: Boolean
    ) {

        val privateData = streamData.streamerInfo.userPrivate

        binding.livestreamStreamerName.text = privateData?.name

        // The viewer count is written while the countdown runs. Afterwards it is written only if
        // the text still shows the initial counter value, so a count already set by updates is
        // kept.
        if (isCountDownAlive || (!isCountDownAlive && binding.livestreamViewersCount.text == resources.getString(R.string.counter_initial_value))) {
            updateViewerCountText(streamData.streamDetails.viewerCount)
        }

        // A zero coin count leaves the existing text, so a value shown earlier is not overwritten
        // by 0.
        if (streamData.streamDetails.coinCount != 0) {
            updateCoinsCount(streamData.streamDetails.coinCount)
        }

        binding.livestreamStreamerPicture.loadPictureWithFallbackAndSize(
            url = privateData?.ppThumbnailUrl,
            fallbackUrl = privateData?.ppImageUrl,
            crop = true,
            width = 120,
            height = 120
        )

        // The follow button starts hidden on every setup. After the countdown, the current follow
        // state is reported to the listener instead of being applied here.
        setFavoriteButtonVisibility(false)
        if (!isCountDownAlive) checkFollowStatus(streamData.streamerInfo.isFavorite)
    }

    /**
     * Null entries stay null after mapping, so each gifter keeps its rank position.
     */
    fun initTopGifters(topGifters: List<APIUserTopGifter?>) {
        val gifters = topGifters.map {
            it?.let {
                TopGifter(
                    userId = it.uid,
                    username = it.user?.name,
                    profileImageUrl = it.userExtra?.ppImageURL,
                    profileImageThumbnailUrl = it.userExtra?.ppThumbnailURL
                )
            }
        }

        setTopGifters(gifters)
    }

    fun updateCoinsCount(coins: Int) {
        binding.livestreamCoinsCount.text = coins.formatNumber()
    }

    fun updateViewerCountText(viewerCount: Int) {
        binding.livestreamViewersCount.text = viewerCount.formatCompactCount()
    }

    /**
     * This uses the same mapping as initTopGifters, taken from the stream event's field names.
     */
    fun updateTopGifters(data: TopGiftersUpdateStreamEventData) {
        setTopGifters(data.gifters.map {
            it?.let {
                TopGifter(
                    userId = it.userId,
                    username = it.name,
                    profileImageUrl = it.pictureUrl,
                    profileImageThumbnailUrl = it.ppThumbnailUrl
                )
            }
        })
    }

    fun setupTopView(
        streamData: StreamData,
        topViewListener: TopViewListener,
        isCountDownAlive: Boolean = false
    ) {
        // Both fields are stored before setTopMenuUi runs, because checkFollowStatus inside it
        // reads the listener.
        this.streamData = streamData
        listener = WeakReference(topViewListener)
        setTopMenuUi(streamData, isCountDownAlive)
    }

    /**
     * This walks the three containers, not the list. With two gifters, slots 0 and 1 get them and
     * slot 2 gets null, which gives it a click that does nothing. Entries past the third are
     * ignored.
     */
    private fun setTopGifters(topGifters: List<TopGifter?>) {
        topGifterContainers.forEachIndexed { index, layout ->
            val topGifter = topGifters.getOrNull(index)
            setTopGifter(layout, index, topGifter)
        }

        // Visibility is only turned on here, for the first min(size, 3) slots. Null entries count
        // toward size, so their slots show too. Slots hidden by resetTopView stay hidden when the
        // list is shorter.
        setTopGiftersVisibility(topGifters)
    }

    private fun setTopGifter(container: CircularRevealRelativeLayout,  imageIndex: Int, topGifter: TopGifter?) {
        // The lambda captures this slot's gifter at call time, and a later setTopGifters call
        // replaces it.
        container.setOnClickListener {
            topGifter?.let {
                openProfileOverlay(it.userId)
            }
        }
        topGifterProfileImageViews.getOrNull(imageIndex)?.loadPictureWithFallbackAndSize(
            url = topGifter?.profileImageThumbnailUrl,
            fallbackUrl = topGifter?.profileImageUrl,
            crop = true,
            width = 120,
            height = 120
        )
    }

    private fun setTopGiftersVisibility(topGifters: List<TopGifter?>) {
        repeat(topGifters.size.coerceAtMost(MAX_TOP_GIFTER_COUNT)) {
            setTopGifterVisibility(it, true)
        }
    }

    private fun setTopGifterVisibility(index: Int, isVisible: Boolean) {
        topGifterContainers.getOrNull(index)?.setVisible(isVisible)
        topGifterNumbers.getOrNull(index)?.setVisible(isVisible)
    }


    fun setFavoriteButtonVisibility(isVisible: Boolean) {
        binding.livestreamTopFavoriteButton.setVisible(isVisible)
    }

    fun setLivestreamTypeVisibility() {
        binding.livestreamType.hide()
    }

    /**
     * If the requested container is already visible, the others are left as they are. Otherwise
     * all three are hidden and the requested one is shown.
     */
    fun updateLivestreamType(streamType: LivestreamType) {
        val requireContainer = getLivestreamTypeContainer(streamType)
        if (requireContainer.isVisible) return

        listOf(binding.livestreamNormalTypeContainer, binding.livestreamPrivateTypeContainer, binding.livestreamPremiumTypeContainer).forEach { it.hide() }

        requireContainer.show()
    }

    private fun getLivestreamTypeContainer(streamType: LivestreamType): View {
        return when (streamType) {
            LivestreamType.NORMAL -> binding.livestreamNormalTypeContainer
            LivestreamType.PRIVATE -> binding.livestreamPrivateTypeContainer
            LivestreamType.PREMIUM -> binding.livestreamPremiumTypeContainer
        }
    }

    /**
     * The thumbnail is tried first and the full image is passed as the fallback, the same order
     * used for the streamer picture in setTopMenuUi.
     */
    fun setStreamerInfoBeforeCountdown(name: String?, imageUrl: String? = null, thumbnailUrl: String? = null) {
        binding.livestreamStreamerName.text = name
        binding.livestreamStreamerPicture.loadPictureWithFallbackAndSize(
            url = thumbnailUrl,
            fallbackUrl = imageUrl,
            crop = true,
            width = 120,
            height = 120
        )
    }

    fun setStreamerInfoBeforeCountdown(userProfile: APIUserProfile) {
        setStreamerInfoBeforeCountdown(userProfile.name, userProfile.ppImageUrl, userProfile.ppThumbnailUrl)
    }

    fun setVipState(apiVIPState: APIVIPState?) {
        binding.vipStateBadgeImage.applyBadge(apiVIPState)
        binding.imageBackgroundStreamerInfoContainer.applyProfileBackground(apiVIPState)
    }

    fun resetTopView(briefLivestream: LivestreamBriefUIModel) {
        // Only one URL is passed here, so the thumbnail argument stays null and this URL goes in
        // as the fallback.
        setStreamerInfoBeforeCountdown(briefLivestream.name, briefLivestream.profileImageUrl)
        setVipState(briefLivestream.vipState)
        updateViewerCountText(briefLivestream.viewerCount)
        updateCoinsCount(briefLivestream.totalEarnings)
        setFavoriteButtonVisibility(false)

        // All gifter slots are hidden until a later gifter list turns them back on through
        // setTopGiftersVisibility.
        repeat(topGifterContainers.size) {
            setTopGifterVisibility(it, false)
        }
    }

    private fun showViewersDialog() = listener?.get()?.showViewersDialog()

    private fun followRequest() {
        // Without stored stream data the tap is dropped. Otherwise the follow request is tagged
        // with the livestream page source.
        val userId = streamData?.streamerInfo?.uid ?: return
        listener?.get()?.followRequest(userId, APIFollowPageEnum.LIVESTREAM_NAME)
    }

    private fun showTopGiftersDialog() = listener?.get()?.showTopGiftersDialog()

    private fun openProfileOverlay(userId: String?) = listener?.get()?.openProfileOverlay(userId)

    private fun checkFollowStatus(isFollowing: Boolean) = listener?.get()?.followStatusChanged(isFollowing)

    /**
     * Clearing the reference on detach stops all forwarding until setupTopView sets a listener
     * again.
     */
    override fun onDetachedFromWindow() {
        listener = null
        super.onDetachedFromWindow()
    }

    interface TopViewListener {
        fun showViewersDialog()

        fun followRequest(userId: String, sourceApi: APIFollowPageEnum)

        fun followStatusChanged(isFollowing: Boolean)

        fun showTopGiftersDialog()

        fun openProfileOverlay(userId: String?)
    }

}
