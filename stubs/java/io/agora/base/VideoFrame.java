// Stand-in for Agora's VideoFrame (io.agora.base): one video frame, its pixel buffer and rotation.
package io.agora.base;

import java.nio.ByteBuffer;

public class VideoFrame {

    public interface Buffer {
        int getWidth();

        int getHeight();

        /** The pixels as I420; release the returned buffer when done. */
        I420Buffer toI420();

        void release();
    }

    /** Planar Y, U, V pixels, U and V at half width and height. */
    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    /** Clockwise rotation in degrees: 0, 90, 180 or 270. */
    public int getRotation() {
        return rotation;
    }
}
