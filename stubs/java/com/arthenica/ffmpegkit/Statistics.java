// Stand-in for FFmpegKit's Statistics (com.arthenica.ffmpegkit): progress of a session, time in milliseconds.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    /** How far into the input the session has got, in milliseconds. */
    public double getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Statistics{time=" + time + "}";
    }
}
