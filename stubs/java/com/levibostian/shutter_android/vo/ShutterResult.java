// Stand-in for Shutter-Android's ShutterResult (com.levibostian.shutter_android.vo): the file a capture or pick produced.
package com.levibostian.shutter_android.vo;

public class ShutterResult {
    private final String absolutePath;

    public ShutterResult(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /** Absolute path of the photo or video, a file in the app's files folder. */
    public String getAbsolutePath() {
        return absolutePath;
    }
}
