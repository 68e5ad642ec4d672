// Stand-in for FFmpegKit's FFmpegSession (com.arthenica.ffmpegkit): state, run time and cancelling of one command.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private volatile SessionState state = SessionState.CREATED;
    private volatile long duration;
    private volatile Thread worker;

    public SessionState getState() {
        return state;
    }

    /** How long the command ran, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Stops the command if it still runs. */
    public void cancel() {
        Thread t = worker;
        if (t != null) {
            t.interrupt();
        }
    }

    void setState(SessionState state) {
        this.state = state;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setWorker(Thread worker) {
        this.worker = worker;
    }
}
