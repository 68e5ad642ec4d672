// Stand-in for Agora RTC 4.x ChannelMediaOptions (io.agora.rtc2): per-join choices; null leaves the engine's setting.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Integer clientRoleType;

    @Override
    public String toString() {
        return "ChannelMediaOptions{autoSubscribeAudio=" + autoSubscribeAudio + ", autoSubscribeVideo=" + autoSubscribeVideo
                + ", publishCameraTrack=" + publishCameraTrack + ", publishMicrophoneTrack=" + publishMicrophoneTrack
                + ", clientRoleType=" + clientRoleType + "}";
    }
}
