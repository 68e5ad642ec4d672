// Stand-in for the Agora raw-data sample's MediaDataVideoObserver (io.agora.advancedvideo.rawdata): raw frame callbacks.
package io.agora.advancedvideo.rawdata;

public interface MediaDataVideoObserver {
    void onCaptureVideoFrame(byte[] data, int frameType, int width, int height, int bufferLength,
                             int yStride, int uStride, int vStride, int rotation, long renderTimeMs);

    void onPreEncodeVideoFrame(byte[] data, int frameType, int width, int height, int bufferLength,
                               int yStride, int uStride, int vStride, int rotation, long renderTimeMs);

    void onRenderVideoFrame(int uid, byte[] data, int frameType, int width, int height, int bufferLength,
                            int yStride, int uStride, int vStride, int rotation, long renderTimeMs);
}
