// Stand-in for Agora RTC 4.x RtcConnection (io.agora.rtc2): a channel and the local uid in it, for the ...Ex calls.
package io.agora.rtc2;

import java.util.Objects;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection() {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RtcConnection)) {
            return false;
        }
        RtcConnection other = (RtcConnection) o;
        return localUid == other.localUid && Objects.equals(channelId, other.channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, localUid);
    }

    @Override
    public String toString() {
        return "RtcConnection{channelId=" + channelId + ", localUid=" + localUid + "}";
    }
}
