package com.lordavex.who.agora.listeners

import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

/**
 * Channel events as [com.lordavex.who.agora.AgoraMessageManager] hands them to its registered
 * listeners. Each event does nothing until overridden.
 */
abstract class RtmChannelListenerWrapper : RtmChannelListener {
    override fun onMemberCountUpdated(memberCount: Int) {}

    override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>?) {}

    override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {}

    override fun onMemberJoined(member: RtmChannelMember?) {}

    override fun onMemberLeft(member: RtmChannelMember?) {}
}
