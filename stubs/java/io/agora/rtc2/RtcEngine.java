// Stand-in for Agora RTC 4.x RtcEngine (io.agora.rtc2): the engine API the app calls; the local implementation is LocalRtcEngine.
package io.agora.rtc2;

import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * One engine exists at a time. It needs no device and sends no media: joining a channel
 * succeeds at once, the channel's other users come from ChannelState, and the event handler hears
 * what a real engine would report for that (on the main thread).
 */
public abstract class RtcEngine {
    private static RtcEngine current;
    /** The application the engine was made for; a new application (process) gets its own engine. */
    private Object application;

    /** Creates the engine; fails when the config has no app id or no context. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs mContext and mAppId");
        }
        Object application = config.mContext.getApplicationContext();
        if (current == null || current.application != application) {
            current = new LocalRtcEngine(config);
            current.application = application;
        }
        return current;
    }

    /** Leaves every channel without further callbacks and drops the engine. */
    public static void destroy() {
        RtcEngine engine;
        synchronized (RtcEngine.class) {
            engine = current;
            current = null;
        }
        if (engine != null) {
            engine.release();
        }
    }

    public static String getErrorDescription(int error) {
        switch (Math.abs(error)) {
            case Constants.ERR_OK:
                return "No error";
            case Constants.ERR_INVALID_ARGUMENT:
                return "Invalid argument";
            case Constants.ERR_NOT_READY:
                return "Not ready";
            case Constants.ERR_REFUSED:
                return "Request refused";
            case Constants.ERR_JOIN_CHANNEL_REJECTED:
                return "Already in the channel";
            default:
                return "Error " + error;
        }
    }

    abstract void release();

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int enableVideo();

    public abstract int disableVideo();

    public abstract int enableAudio();

    public abstract int disableAudio();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRecordingSignal(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int setInEarMonitoringVolume(int volume);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int switchCamera();

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config);

    public abstract int setLocalPublishFallbackOption(int option);

    public abstract int setRemoteSubscribeFallbackOption(int option);

    public abstract int setRemoteDefaultVideoStreamType(Constants.VideoStreamType streamType);

    public abstract int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType);

    public abstract int enableExtension(String provider, String extension, boolean enable);

    public abstract int registerVideoFrameObserver(IVideoFrameObserver observer);

    public abstract int setupLocalVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int joinChannel(String token, String channelId, String optionalInfo, int uid);

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();
}
