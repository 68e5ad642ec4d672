/*
 * Presents livestream pushes with a 64 dp image that is not shown larger. In the background, the
 * raw brief-data string from the payload is attached to splashIntent under type "livestream". In
 * the foreground, that string is deserialized into an APILivestreamBriefData and turned into a
 * WatchStreamPagerActivity intent for that stream. startNotification adjusts notificationAttrs
 * before it delegates to the base class.
 */
package com.lordavex.who.services.notification.implementations

import javax.inject.Inject
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.SuggestedUser
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.bumptech.glide.request.RequestOptions

class LiveStreamNotification @Inject constructor(
    private val streamSessionManager: StreamSessionManager,
    private val jsonSerializer: JsonSerializer,
) : BaseNotification() {

    override fun onBackgroundNotification() {
        splashIntent?.putExtra("type", "livestream")

        splashIntent?.putExtra("livestream_brief_data", notificationData?.liveStreamBriefData)
        showNotification()
    }

    /**
     * A payload that fails to deserialize leaves the intent null, and splashIntent still receives
     * that null.
     */
    override fun onForegroundNotification() {
        val livestreamBriefDataList = mutableListOf<APILivestreamBriefData>()
        val livestream = jsonSerializer.deserialize(
            notificationData?.liveStreamBriefData, APILivestreamBriefData::class.java
        )
        livestream?.let { livestreamBriefDataList.add(it) }
        // The pager gets a one-item list, or an empty list if the UI-model conversion returns
        // null, and starts at brief.id.
        val intent = livestream?.let { brief ->
            val livestreamList = arrayListOf<LivestreamBriefUIModel>()
            LivestreamBriefUIModel.fromBriefAndSuggestedUser(brief, SuggestedUser(liveStreamData = brief))?.let { livestreamList.add(it) }
            WatchStreamPagerActivity.createIntent(context, livestreamList, brief.id, null, null)
        }
        splashIntent = intent
        showNotification()
    }

    override fun startNotification(notification: NotificationData) {
        // 64 dp is converted to pixels for the device density, for example 128 px at 2x. Glide's
        // override(size) then requests a square image of that size.
        val ivSize = 64.dpToPx(context).toInt()
        val requestOptions = RequestOptions().override(ivSize)

        notificationAttrs.apply {
            this.requestOptions = requestOptions
            shouldShowImageBigger = false
        }
        super.startNotification(notification)
    }
}
