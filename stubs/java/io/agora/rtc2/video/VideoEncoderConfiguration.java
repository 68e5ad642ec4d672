// Stand-in for Agora RTC 4.x VideoEncoderConfiguration (io.agora.rtc2.video): size, frame rate, bitrate, orientation and mirroring of the sent video.
package io.agora.rtc2.video;

/**
 * This stub keeps only the 640x360 and 1280x720 sizes; Agora's class has many more constants.
 */
public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);
    /** Lets the engine pick the bitrate. */
    public static final int STANDARD_BITRATE = 0;

    /**
     * Only 15 and 30 fps exist in this stub; Agora's FRAME_RATE also has other rates, such as 24
     * and 60.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_30(30);

        public final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_AUTO,
        MIRROR_MODE_ENABLED
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    public MIRROR_MODE_TYPE mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate.value;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    @Override
    public String toString() {
        return "VideoEncoderConfiguration{" + dimensions.width + "x" + dimensions.height + ", fps=" + frameRate
                + ", bitrate=" + bitrate + ", " + orientationMode + ", " + mirrorMode + "}";
    }
}
