// Stand-in for Google Mobile Ads' AdapterStatus (com.google.android.gms.ads.initialization): the state of one mediation adapter.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State {
        NOT_READY,
        READY
    }

    private final State state;
    private final String description;
    private final int latency;

    public AdapterStatus(State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    /** How long the adapter took to start, in milliseconds. */
    public int getLatency() {
        return latency;
    }
}
