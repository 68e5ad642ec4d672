// Stand-in for the Agora raw-data sample's MediaDataObserverPlugin (io.agora.advancedvideo.rawdata): observers, per-user frame buffers and snapshot requests.
package io.agora.advancedvideo.rawdata;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sample module received raw frames from a native library and passed them to its observers;
 * that library is not here, so no frame arrives: observers are kept but not called, and a
 * requested snapshot stays pending (no file is written).
 */
public class MediaDataObserverPlugin {
    private static final int MAX_FRAME_BYTES = 1920 * 1080 * 3 / 2;
    private static MediaDataObserverPlugin instance;

    /** Where captured frames would be written. */
    public final ByteBuffer byteBufferCapture = ByteBuffer.allocateDirect(MAX_FRAME_BYTES);

    private final List<MediaDataVideoObserver> videoObservers = new ArrayList<>();
    private final Map<Integer, ByteBuffer> decodeBuffers = new HashMap<>();
    private final Map<Integer, String> pendingRenderSnapshots = new HashMap<>();

    private MediaDataObserverPlugin() {
    }

    public static synchronized MediaDataObserverPlugin the() {
        if (instance == null) {
            instance = new MediaDataObserverPlugin();
        }
        return instance;
    }

    public synchronized void addVideoObserver(MediaDataVideoObserver observer) {
        if (observer != null && !videoObservers.contains(observer)) {
            videoObservers.add(observer);
        }
    }

    public synchronized void removeVideoObserver(MediaDataVideoObserver observer) {
        videoObservers.remove(observer);
    }

    /** Reserves the buffer that frames of this user would be decoded into. */
    public synchronized void addDecodeBuffer(int uid) {
        decodeBuffers.computeIfAbsent(uid, k -> ByteBuffer.allocateDirect(MAX_FRAME_BYTES));
    }

    public synchronized void removeDecodeBuffer(int uid) {
        decodeBuffers.remove(uid);
        pendingRenderSnapshots.remove(uid);
    }

    public synchronized void removeAllBuffer() {
        decodeBuffers.clear();
        pendingRenderSnapshots.clear();
    }

    /** Asks for the next rendered frame of this user to be saved at the path. */
    public synchronized void saveRenderVideoSnapshot(String path, int uid) {
        pendingRenderSnapshots.put(uid, path);
    }
}
