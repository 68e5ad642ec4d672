// Stand-in for the Agora raw-data sample's MediaPreProcessing (io.agora.advancedvideo.rawdata): the hook the native module fed frames through; no native module is here.
package io.agora.advancedvideo.rawdata;

import java.nio.ByteBuffer;

/** Holds the callback and capture buffer the app registers; with no native frame source nothing is ever delivered. */
public final class MediaPreProcessing {
    private static MediaDataObserverPlugin callback;
    private static ByteBuffer videoCaptureByteBuffer;

    private MediaPreProcessing() {
    }

    public static synchronized void setCallback(MediaDataObserverPlugin plugin) {
        callback = plugin;
    }

    public static synchronized void setVideoCaptureByteBuffer(ByteBuffer buffer) {
        videoCaptureByteBuffer = buffer;
    }

    /** Drops the callback and buffers. */
    public static synchronized void releasePoint() {
        callback = null;
        videoCaptureByteBuffer = null;
    }
}
