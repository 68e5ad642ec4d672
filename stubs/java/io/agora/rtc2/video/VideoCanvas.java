// Stand-in for Agora RTC 4.x VideoCanvas (io.agora.rtc2.video): which view shows which user's video.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "VideoCanvas{view=" + view + ", renderMode=" + renderMode + ", uid=" + uid + ", mirrorMode=" + mirrorMode + "}";
    }
}
