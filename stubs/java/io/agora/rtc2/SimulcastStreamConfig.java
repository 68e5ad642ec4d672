// Stand-in for Agora RTC 4.x SimulcastStreamConfig (io.agora.rtc2): the size, bitrate and frame rate of the low stream.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class SimulcastStreamConfig {
    public VideoEncoderConfiguration.VideoDimensions dimensions;
    public int bitrate;
    public int framerate;

    public SimulcastStreamConfig(VideoEncoderConfiguration.VideoDimensions dimensions, int bitrate, int framerate) {
        this.dimensions = dimensions;
        this.bitrate = bitrate;
        this.framerate = framerate;
    }
}
