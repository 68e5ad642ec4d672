// Stand-in for Agora RTC 4.x engine internals (io.agora.rtc2): keeps the engine and channel state in memory and reports events on the main thread; no media flows but the other side's plain frames to a frame observer.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * What the engine reports, with no camera, microphone or network:
 * - joining: connection CONNECTING, onJoinChannelSuccess, CONNECTED; a broadcaster that sends
 *   audio/video also gets its local audio/video state ENCODING; then every user already in the
 *   channel (ChannelState) is reported as joining.
 * - another user joining (camera on): onUserJoined, onUserEnableLocalVideo(true), remote audio
 *   STARTING/DECODING and first audio frame, remote video STARTING, first video decoded (640x360),
 *   DECODING (each only when that media is subscribed); once a view is set for the user,
 *   onFirstRemoteVideoFrame.
 * - another user leaving: remote video/audio STOPPED (remote offline), onUserOffline.
 * - leaving: onLeaveChannel, connection DISCONNECTED.
 * - startPreview with video on: local video CAPTURING.
 * - while another user's video is DECODING (not muted), a registered IVideoFrameObserver that
 *   observes the pre-renderer position gets that user's frames in onRenderVideoFrame, FRAME_MILLIS
 *   apart on the engine's render thread: plain frames (one colour, 640x360), as no camera sends
 *   more. No local frames reach it and no volume reports are sent.
 */
final class LocalRtcEngine extends RtcEngineEx {
    private static final int REMOTE_WIDTH = VideoEncoderConfiguration.VD_640x360.width;
    private static final int REMOTE_HEIGHT = VideoEncoderConfiguration.VD_640x360.height;
    /** IVideoFrameObserver.POSITION_PRE_RENDERER, a bit of getObservedFramePosition. */
    private static final int POSITION_PRE_RENDERER = 2;
    /** The other side's frame rate: 15 frames a second. */
    private static final long FRAME_MILLIS = 66;
    private static final VideoFrame.I420Buffer PLAIN_FRAME = new PlainFrame(REMOTE_WIDTH, REMOTE_HEIGHT);

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final IRtcEngineEventHandler engineHandler;

    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean audioEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean previewing;
    private boolean released;
    private VideoCanvas localCanvas;
    private IVideoFrameObserver videoFrameObserver;
    private Thread renderThread;
    private VideoEncoderConfiguration encoderConfiguration;
    private final Map<Integer, View> mainRemoteViews = new HashMap<>();
    private Connection mainConnection;
    private final Map<RtcConnection, Connection> exConnections = new HashMap<>();

    LocalRtcEngine(RtcEngineConfig config) {
        this.engineHandler = config.mEventHandler;
    }

    /** One joined channel: its local uid, who hears its events, and the other users seen in it. */
    private final class Connection implements ChannelState.Member {
        final String channelId;
        final int uid;
        final boolean subscribeAudio;
        final boolean subscribeVideo;
        final Map<Integer, View> remoteViews;
        final long joinedAt = SystemClock.elapsedRealtime();
        final Set<Integer> remoteUsers = new LinkedHashSet<>();
        final Set<Integer> firstFrameReported = new HashSet<>();
        final Set<Integer> mutedAudio = new HashSet<>();
        final Set<Integer> mutedVideo = new HashSet<>();
        /** Other users whose video decodes (guarded by the engine). */
        final Set<Integer> decodingVideo = new HashSet<>();
        volatile IRtcEngineEventHandler handler;
        volatile boolean joined = true;

        Connection(String channelId, int uid, IRtcEngineEventHandler handler, boolean subscribeAudio,
                   boolean subscribeVideo, Map<Integer, View> remoteViews) {
            this.channelId = channelId;
            this.uid = uid;
            this.handler = handler;
            this.subscribeAudio = subscribeAudio;
            this.subscribeVideo = subscribeVideo;
            this.remoteViews = remoteViews;
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - joinedAt);
        }

        @Override
        public void onRemoteUserJoined(int remoteUid) {
            main.post(() -> reportRemoteJoin(this, remoteUid));
        }

        @Override
        public void onRemoteUserLeft(int remoteUid) {
            main.post(() -> reportRemoteLeave(this, remoteUid));
        }
    }

    // ---- engine settings -------------------------------------------------------------------

    @Override
    synchronized void release() {
        released = true;
        if (mainConnection != null) {
            mainConnection.joined = false;
            ChannelState.leave(mainConnection.channelId, mainConnection.uid, mainConnection);
            mainConnection = null;
        }
        for (Connection connection : exConnections.values()) {
            connection.joined = false;
            ChannelState.leave(connection.channelId, connection.uid, connection);
        }
        exConnections.clear();
        mainRemoteViews.clear();
        videoFrameObserver = null;
    }

    @Override
    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return Constants.ERR_OK;
    }

    /**
     * The profile and scenario are ignored and nothing changes, whereas the SDK applies them to
     * its audio processing.
     */
    @Override
    public int setAudioProfile(int profile, int scenario) {
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int enableVideo() {
        videoEnabled = true;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int disableVideo() {
        videoEnabled = false;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int enableAudio() {
        audioEnabled = true;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int disableAudio() {
        audioEnabled = false;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return Constants.ERR_OK;
    }

    @Override
    public int muteRecordingSignal(boolean muted) {
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        // The mute applies to the main channel only, and nothing here reads mutedAudio, so no
        // callback follows; the SDK stops receiving that user's audio.
        if (mainConnection == null) {
            return -Constants.ERR_NOT_READY;
        }
        if (muted) {
            mainConnection.mutedAudio.add(uid);
        } else {
            mainConnection.mutedAudio.remove(uid);
        }
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        if (mainConnection == null) {
            return -Constants.ERR_NOT_READY;
        }
        if (muted) {
            mainConnection.mutedVideo.add(uid);
        } else {
            mainConnection.mutedVideo.remove(uid);
            // The render thread ends once every decoding user is muted, so unmuting one must start
            // it again or no frames would reach the observer.
            startRendering();
        }
        return Constants.ERR_OK;
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        // The 0 to 400 range matches the SDK's, but the volume is not applied to any audio.
        return volume < 0 || volume > 400 ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    @Override
    public int setInEarMonitoringVolume(int volume) {
        return volume < 0 || volume > 400 ? -Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    @Override
    public int setEnableSpeakerphone(boolean enabled) {
        // The audio route is not changed, while the SDK switches playback between speakerphone and
        // earpiece.
        return Constants.ERR_OK;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // No onAudioVolumeIndication ever follows, while the SDK reports speaker volumes every
        // interval milliseconds once the interval is positive.
        return Constants.ERR_OK;
    }

    @Override
    public int switchCamera() {
        // There is no camera to swap, so nothing changes and no callback fires; the SDK switches
        // between front and rear cameras.
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        // Stored only: remote frames and reported sizes stay 640x360 whatever is set, unlike the
        // SDK, whose encoder uses these settings for the local stream.
        if (config == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        encoderConfiguration = config;
        return Constants.ERR_OK;
    }

    @Override
    public int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config) {
        // This and the calls below up to enableExtension are accepted with no effect, where the
        // SDK changes simulcast, fallback, stream type, external source or extension state.
        return Constants.ERR_OK;
    }

    @Override
    public int setLocalPublishFallbackOption(int option) {
        return Constants.ERR_OK;
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        return Constants.ERR_OK;
    }

    @Override
    public int setRemoteDefaultVideoStreamType(Constants.VideoStreamType streamType) {
        return Constants.ERR_OK;
    }

    @Override
    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        return Constants.ERR_OK;
    }

    @Override
    public int enableExtension(String provider, String extension, boolean enable) {
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int registerVideoFrameObserver(IVideoFrameObserver observer) {
        videoFrameObserver = observer;
        startRendering();
        return Constants.ERR_OK;
    }

    // ---- the other side's frames ---------------------------------------------------------------

    /** Starts the render thread when there is an observer; the thread ends once no video decodes. */
    private synchronized void startRendering() {
        if (renderThread == null && videoFrameObserver != null) {
            renderThread = new Thread(this::render, "agora-render");
            renderThread.setDaemon(true);
            renderThread.start();
        }
    }

    private void render() {
        while (true) {
            IVideoFrameObserver observer;
            Map<String, Set<Integer>> decoding = new HashMap<>();
            synchronized (this) {
                observer = videoFrameObserver;
                Set<Connection> connections = new LinkedHashSet<>(exConnections.values());
                if (mainConnection != null) {
                    connections.add(mainConnection);
                }
                for (Connection connection : connections) {
                    Set<Integer> uids = new LinkedHashSet<>(connection.decodingVideo);
                    uids.removeAll(connection.mutedVideo);
                    if (connection.joined && !uids.isEmpty()) {
                        decoding.put(connection.channelId, uids);
                    }
                }
                if (observer == null || decoding.isEmpty()) {
                    renderThread = null;
                    return;
                }
            }
            if ((observer.getObservedFramePosition() & POSITION_PRE_RENDERER) != 0) {
                decoding.forEach((channelId, uids) -> {
                    for (int uid : uids) {
                        observer.onRenderVideoFrame(channelId, uid, new VideoFrame(PLAIN_FRAME, 0, System.nanoTime()));
                    }
                });
            }
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The other side's picture with no camera behind it: one dark grey, I420 without padding. */
    private static final class PlainFrame implements VideoFrame.I420Buffer {
        private final int width;
        private final int height;
        private final ByteBuffer y;
        private final ByteBuffer chroma;

        PlainFrame(int width, int height) {
            this.width = width;
            this.height = height;
            y = filled(width * height, 80);
            chroma = filled((width + 1) / 2 * ((height + 1) / 2), 128);
        }

        private static ByteBuffer filled(int size, int value) {
            byte[] bytes = new byte[size];
            Arrays.fill(bytes, (byte) value);
            return ByteBuffer.wrap(bytes);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public VideoFrame.I420Buffer toI420() {
            // Returns this same shared object and release does nothing, so one frame serves every
            // call; in the SDK, toI420 hands back a buffer the caller must release.
            return this;
        }

        @Override
        public void release() {
        }

        @Override
        public ByteBuffer getDataY() {
            return y;
        }

        @Override
        public ByteBuffer getDataU() {
            return chroma;
        }

        @Override
        public ByteBuffer getDataV() {
            return chroma;
        }

        @Override
        public int getStrideY() {
            return width;
        }

        @Override
        public int getStrideU() {
            return (width + 1) / 2;
        }

        @Override
        public int getStrideV() {
            return (width + 1) / 2;
        }
    }

    // ---- video views -------------------------------------------------------------------------

    @Override
    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        // The canvas is stored but never drawn into, while the SDK renders the local camera
        // preview in its view.
        localCanvas = canvas;
        return Constants.ERR_OK;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas canvas) {
        Connection connection;
        synchronized (this) {
            if (canvas == null) {
                mainRemoteViews.clear();
                return Constants.ERR_OK;
            }
            if (canvas.view == null) {
                mainRemoteViews.remove(canvas.uid);
                return Constants.ERR_OK;
            }
            // The view stays blank here and is kept just to gate onFirstRemoteVideoFrame, whereas
            // the SDK draws the decoded video into it.
            mainRemoteViews.put(canvas.uid, canvas.view);
            connection = mainConnection;
        }
        if (connection != null) {
            main.post(() -> reportFirstFrameIfShown(connection, canvas.uid));
        }
        return Constants.ERR_OK;
    }

    @Override
    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection rtcConnection) {
        Connection connection;
        synchronized (this) {
            connection = rtcConnection == null ? null : exConnections.get(rtcConnection);
            if (connection == null || canvas == null) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (canvas.view == null) {
                connection.remoteViews.remove(canvas.uid);
                return Constants.ERR_OK;
            }
            connection.remoteViews.put(canvas.uid, canvas.view);
        }
        main.post(() -> reportFirstFrameIfShown(connection, canvas.uid));
        return Constants.ERR_OK;
    }

    @Override
    public int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType, RtcConnection connection) {
        synchronized (this) {
            // The connection is checked but the stream type is ignored, as every remote frame is
            // the same 640x360 picture.
            return connection != null && exConnections.containsKey(connection) ? Constants.ERR_OK : -Constants.ERR_INVALID_ARGUMENT;
        }
    }

    @Override
    public int startPreview() {
        boolean report;
        IRtcEngineEventHandler handler;
        synchronized (this) {
            // No camera opens and onFirstLocalVideoFrame never comes, unlike the SDK, where
            // preview starts capture and reports the first local frame.
            report = !previewing && videoEnabled && localVideoEnabled;
            previewing = true;
            handler = engineHandler;
        }
        if (report && handler != null) {
            main.post(() -> handler.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                    Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING, Constants.LOCAL_VIDEO_STREAM_ERROR_OK));
        }
        return Constants.ERR_OK;
    }

    @Override
    public synchronized int stopPreview() {
        previewing = false;
        return Constants.ERR_OK;
    }

    // ---- channels ----------------------------------------------------------------------------

    @Override
    public int joinChannel(String token, String channelId, String optionalInfo, int uid) {
        // The token and optionalInfo are never checked, so a wrong or expired token never fails
        // the join here, as no server verifies it.
        return joinMain(channelId, uid, null);
    }

    @Override
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        return joinMain(channelId, uid, options);
    }

    private int joinMain(String channelId, int uid, ChannelMediaOptions options) {
        Connection connection;
        synchronized (this) {
            if (released || channelId == null || channelId.isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (mainConnection != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            connection = newConnection(channelId, uid, engineHandler, options, mainRemoteViews);
            mainConnection = connection;
        }
        startConnection(connection, options);
        return Constants.ERR_OK;
    }

    @Override
    public int joinChannelEx(String token, RtcConnection rtcConnection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        Connection connection;
        synchronized (this) {
            if (released || rtcConnection == null || rtcConnection.channelId == null || rtcConnection.channelId.isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (exConnections.containsKey(rtcConnection)) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            connection = newConnection(rtcConnection.channelId, rtcConnection.localUid, eventHandler, options, new HashMap<>());
            exConnections.put(rtcConnection, connection);
        }
        startConnection(connection, options);
        return Constants.ERR_OK;
    }

    @Override
    public int leaveChannel() {
        Connection connection;
        synchronized (this) {
            connection = mainConnection;
            mainConnection = null;
        }
        if (connection != null) {
            stopConnection(connection);
        }
        return Constants.ERR_OK;
    }

    @Override
    public int leaveChannelEx(RtcConnection rtcConnection) {
        Connection connection;
        synchronized (this) {
            connection = rtcConnection == null ? null : exConnections.remove(rtcConnection);
        }
        if (connection != null) {
            stopConnection(connection);
        }
        return Constants.ERR_OK;
    }

    @Override
    public synchronized void removeHandlerEx(IRtcEngineEventHandler eventHandler, RtcConnection rtcConnection) {
        Connection connection = rtcConnection == null ? null : exConnections.get(rtcConnection);
        if (connection != null && connection.handler == eventHandler) {
            connection.handler = null;
        }
    }

    private Connection newConnection(String channelId, int uid, IRtcEngineEventHandler handler,
                                     ChannelMediaOptions options, Map<Integer, View> remoteViews) {
        // A uid of 0 gets a random one from 1 to Integer.MAX_VALUE - 1, since nextInt(MAX_VALUE -
        // 1) gives 0 to MAX_VALUE - 2; the SDK assigns one itself.
        int localUid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        boolean subscribeAudio = options == null || options.autoSubscribeAudio == null || options.autoSubscribeAudio;
        boolean subscribeVideo = options == null || options.autoSubscribeVideo == null || options.autoSubscribeVideo;
        return new Connection(channelId, localUid, handler, subscribeAudio, subscribeVideo, remoteViews);
    }

    private void startConnection(Connection connection, ChannelMediaOptions options) {
        boolean publishAudio;
        boolean publishVideo;
        synchronized (this) {
            int role = options != null && options.clientRoleType != null ? options.clientRoleType : clientRole;
            boolean broadcaster = channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                    || role == Constants.CLIENT_ROLE_BROADCASTER;
            publishAudio = broadcaster && audioEnabled && !localAudioMuted
                    && (options == null || options.publishMicrophoneTrack == null || options.publishMicrophoneTrack);
            publishVideo = broadcaster && videoEnabled && localVideoEnabled && !localVideoMuted
                    && (options == null || options.publishCameraTrack == null || options.publishCameraTrack);
        }
        main.post(() -> {
            IRtcEngineEventHandler handler = connection.handler;
            if (!connection.joined || handler == null) {
                return;
            }
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
            handler.onJoinChannelSuccess(connection.channelId, connection.uid, connection.elapsed());
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            if (publishAudio) {
                handler.onLocalAudioStateChanged(Constants.LOCAL_AUDIO_STREAM_STATE_RECORDING, Constants.LOCAL_AUDIO_STREAM_ERROR_OK);
                handler.onLocalAudioStateChanged(Constants.LOCAL_AUDIO_STREAM_STATE_ENCODING, Constants.LOCAL_AUDIO_STREAM_ERROR_OK);
            }
            if (publishVideo) {
                handler.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                        Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING, Constants.LOCAL_VIDEO_STREAM_ERROR_OK);
            }
        });
        // Registered after the join report is queued, so other users are always reported after it.
        Set<Integer> present = ChannelState.join(connection.channelId, connection.uid, connection);
        for (int remoteUid : present) {
            connection.onRemoteUserJoined(remoteUid);
        }
    }

    private void stopConnection(Connection connection) {
        connection.joined = false;
        ChannelState.leave(connection.channelId, connection.uid, connection);
        IRtcEngineEventHandler handler = connection.handler;
        int seconds = connection.elapsed() / 1000;
        if (handler != null) {
            main.post(() -> {
                IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
                stats.totalDuration = seconds;
                handler.onLeaveChannel(stats);
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            });
        }
    }

    // ---- other users (main thread) -----------------------------------------------------------

    private void reportRemoteJoin(Connection connection, int remoteUid) {
        IRtcEngineEventHandler handler = connection.handler;
        // Each other user is taken to publish both audio and camera video, as nothing here tells
        // what they send; the SDK reports only the tracks a user publishes.
        if (!connection.joined || remoteUid == connection.uid || !connection.remoteUsers.add(remoteUid) || handler == null) {
            return;
        }
        int elapsed = connection.elapsed();
        handler.onUserJoined(remoteUid, elapsed);
        handler.onUserEnableLocalVideo(remoteUid, true);
        if (connection.subscribeAudio) {
            handler.onRemoteAudioStateChanged(remoteUid, Constants.REMOTE_AUDIO_STATE_STARTING,
                    Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED, elapsed);
            handler.onRemoteAudioStateChanged(remoteUid, Constants.REMOTE_AUDIO_STATE_DECODING,
                    Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED, elapsed);
            handler.onFirstRemoteAudioFrame(remoteUid, elapsed);
        }
        if (connection.subscribeVideo) {
            handler.onRemoteVideoStateChanged(remoteUid, Constants.REMOTE_VIDEO_STATE_STARTING,
                    Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, elapsed);
            handler.onFirstRemoteVideoDecoded(remoteUid, REMOTE_WIDTH, REMOTE_HEIGHT, elapsed);
            handler.onRemoteVideoStateChanged(remoteUid, Constants.REMOTE_VIDEO_STATE_DECODING,
                    Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, elapsed);
            synchronized (this) {
                connection.decodingVideo.add(remoteUid);
                startRendering();
            }
            reportFirstFrameIfShown(connection, remoteUid);
        }
    }

    private void reportRemoteLeave(Connection connection, int remoteUid) {
        IRtcEngineEventHandler handler = connection.handler;
        if (!connection.remoteUsers.remove(remoteUid)) {
            return;
        }
        connection.firstFrameReported.remove(remoteUid);
        synchronized (this) {
            connection.decodingVideo.remove(remoteUid);
        }
        if (!connection.joined || handler == null) {
            return;
        }
        int elapsed = connection.elapsed();
        if (connection.subscribeVideo) {
            handler.onRemoteVideoStateChanged(remoteUid, Constants.REMOTE_VIDEO_STATE_STOPPED,
                    Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE, elapsed);
        }
        if (connection.subscribeAudio) {
            handler.onRemoteAudioStateChanged(remoteUid, Constants.REMOTE_AUDIO_STATE_STOPPED,
                    Constants.REMOTE_AUDIO_REASON_REMOTE_OFFLINE, elapsed);
        }
        handler.onUserOffline(remoteUid, Constants.USER_OFFLINE_QUIT);
    }

    /** A remote user's first frame counts as rendered once a view shows that user's video. */
    private void reportFirstFrameIfShown(Connection connection, int remoteUid) {
        IRtcEngineEventHandler handler = connection.handler;
        boolean shown;
        synchronized (this) {
            shown = connection.remoteViews.containsKey(remoteUid) && !connection.mutedVideo.contains(remoteUid);
        }
        if (!connection.joined || handler == null || !connection.subscribeVideo || !shown
                || !connection.remoteUsers.contains(remoteUid) || !connection.firstFrameReported.add(remoteUid)) {
            return;
        }
        handler.onFirstRemoteVideoFrame(remoteUid, REMOTE_WIDTH, REMOTE_HEIGHT, connection.elapsed());
    }
}
