package com.lordavex.who.utilities.videocompressor.manager;

import kotlin.coroutines.Continuation;

public abstract class VideoCompressorManagerKt {
    // Default-argument bridge for compressVideo: bit 4 of the mask means the third argument was omitted
    public static Object compressVideoWithDefaults(VideoCompressorManager manager, String videoPath, String mediaId,
            Integer targetBitRate, Continuation continuation, int mask, Object handler) {
        // A non-null handler is rejected outright, before compressVideo is reached.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: compressVideo");
        }
        // A mask value of 4 (binary 100) marks the third parameter as omitted, so null is passed
        // in place of targetBitRate.
        return manager.compressVideo(videoPath, mediaId, (mask & 4) != 0 ? null : targetBitRate, continuation);
    }
}
