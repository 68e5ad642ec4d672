// Stand-in for FFmpegKit's SessionState (com.arthenica.ffmpegkit): the life cycle of a session.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
