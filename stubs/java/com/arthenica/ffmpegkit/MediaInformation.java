// Stand-in for FFmpegKit's MediaInformation (com.arthenica.ffmpegkit): what a probe learnt about a file.
package com.arthenica.ffmpegkit;

public class MediaInformation {
    private final String size;

    MediaInformation(String size) {
        this.size = size;
    }

    /** The file size in bytes, as text. */
    public String getSize() {
        return size;
    }
}
