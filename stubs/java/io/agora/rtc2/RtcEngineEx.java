// Stand-in for Agora RTC 4.x RtcEngineEx (io.agora.rtc2): extra channel connections, each with its own event handler.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

public abstract class RtcEngineEx extends RtcEngine {

    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                      IRtcEngineEventHandler eventHandler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection);

    public abstract int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType, RtcConnection connection);

    /** Stops delivering the connection's events to the handler. */
    public abstract void removeHandlerEx(IRtcEngineEventHandler eventHandler, RtcConnection connection);
}
