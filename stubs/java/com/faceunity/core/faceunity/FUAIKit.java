// Stand-in for FaceUnity's FUAIKit (com.faceunity.core.faceunity): records the AI processor set-up; no native face tracking runs.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.EnumMap;
import java.util.Map;

public class FUAIKit {
    private static FUAIKit instance;
    private final Map<FUAITypeEnum, String> loadedProcessors = new EnumMap<>(FUAITypeEnum.class);
    private boolean faceDelayLeaveEnabled = true;
    private int faceLandmarkQuality;
    private boolean detectSmallFace;

    private FUAIKit() {
    }

    public static synchronized FUAIKit getInstance() {
        if (instance == null) {
            instance = new FUAIKit();
        }
        return instance;
    }

    /** Loads the processor bundle at the path for this kind of processing, replacing an earlier one. */
    public synchronized void loadAIProcessor(String bundlePath, FUAITypeEnum type) {
        loadedProcessors.put(type, bundlePath);
    }

    public synchronized void setFaceDelayLeaveEnable(boolean enabled) {
        faceDelayLeaveEnabled = enabled;
    }

    public synchronized void faceProcessorSetFaceLandmarkQuality(int quality) {
        faceLandmarkQuality = quality;
    }

    public synchronized void fuFaceProcessorSetDetectSmallFace(boolean enabled) {
        detectSmallFace = enabled;
    }
}
