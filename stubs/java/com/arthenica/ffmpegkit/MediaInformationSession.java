// Stand-in for FFmpegKit's MediaInformationSession (com.arthenica.ffmpegkit): the result of a probe.
package com.arthenica.ffmpegkit;

public class MediaInformationSession {
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    /** The information found, or null when the file could not be read. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
