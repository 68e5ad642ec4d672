// Stand-in for Agora RTM 1.x RtmMessage (io.agora.rtm): a text message.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    private RtmMessage(String text) {
        this.text = text;
    }

    public static RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
