// Stand-in for Agora RTM 1.x RtmChannelAttribute (io.agora.rtm): one key/value attribute of a channel.
package io.agora.rtm;

public class RtmChannelAttribute {
    private final String key;
    private final String value;

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "RtmChannelAttribute{key=" + key + ", value=" + value + "}";
    }
}
