// Stand-in for SiliCompressor (com.iceteck.silicompressorr): no video codecs here, so "compressing" copies the video unchanged.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Called by the app after each compression pass; the callers do not show what it does, and
     * this stand-in holds nothing to reset, so it does nothing.
     */
    public static void d() {
    }

    /** Writes the video to the destination (a file, or a folder to put a new file in) and returns its path. */
    public String compressVideo(String sourcePath, String destinationPath) throws IOException {
        File source = new File(sourcePath);
        File destination = new File(destinationPath);
        if (destination.isDirectory()) {
            destination = new File(destination, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        }
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return destination.getAbsolutePath();
    }

    /**
     * The same with a target bitrate (bits per second) and a longest side in pixels: without
     * codecs neither can be applied, so the video is copied as it is.
     */
    public String compressVideo(String sourcePath, String destinationPath, int bitrate, int maxSide) throws IOException {
        return compressVideo(sourcePath, destinationPath);
    }
}
