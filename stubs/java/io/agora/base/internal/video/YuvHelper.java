// Stand-in for Agora's YuvHelper (io.agora.base.internal.video): I420 to NV12 in plain Java.
package io.agora.base.internal.video;

import java.nio.ByteBuffer;

public final class YuvHelper {
    private YuvHelper() {
    }

    /**
     * Writes the Y plane (width x height, no padding) to dst from index 0, then the chroma planes
     * interleaved as U,V pairs at half resolution. The sources are read by absolute index, so their
     * positions are left unchanged.
     */
    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                  ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int out = 0;
        for (int row = 0; row < height; row++) {
            int in = row * srcStrideY;
            for (int col = 0; col < width; col++) {
                dst.put(out++, srcY.get(in + col));
            }
        }
        for (int row = 0; row < chromaHeight; row++) {
            int inU = row * srcStrideU;
            int inV = row * srcStrideV;
            for (int col = 0; col < chromaWidth; col++) {
                dst.put(out++, srcU.get(inU + col));
                dst.put(out++, srcV.get(inV + col));
            }
        }
    }
}
