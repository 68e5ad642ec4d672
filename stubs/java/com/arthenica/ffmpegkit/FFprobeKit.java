// Stand-in for FFmpegKit's FFprobeKit (com.arthenica.ffmpegkit): probes a file's size from the file system (no native ffprobe).
package com.arthenica.ffmpegkit;

import java.io.File;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        File file = new File(path);
        MediaInformation info = file.isFile() ? new MediaInformation(String.valueOf(file.length())) : null;
        return new MediaInformationSession(info);
    }
}
