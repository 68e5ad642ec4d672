/*
 * A conversation message that also carries a gift; the shared fields go to the superclass
 * constructor. toString reports the id, the gift, the dev payload and the owner.
 */
package com.lordavex.who.api;

import com.lordavex.who.api.message.APIConversationData;

import java.util.Date;

public class APIConversationGiftMessage extends APIConversationMessage {

    private APIGift gift;

    public APIConversationGiftMessage(String messageId, String devPayload, Date timestamp, int owner, int type, APIConversationData conversationData, APIGift gift) {
        super(messageId, devPayload, timestamp, owner, type, conversationData);
        this.gift = gift;
    }

    public APIGift getGift() {
        return this.gift;
    }

    @Override
    public String toString() {
        String idText;
        String giftText;
        StringBuilder sb = new StringBuilder();
        sb.append("APIConversationTextMessage { id: ");
        String id = this.id;
        // One "missing" string is the fallback for the id, the gift and the dev payload. The
        // variable is overwritten only at the last of these steps, after the id and the gift have
        // already used it.
        String fallback = "missing";
        if (id == null) {
            idText = fallback;
        } else {
            idText = id;
        }
        sb.append(idText);
        sb.append(" gift: ");
        APIGift apiGift = this.gift;
        if (apiGift == null) {
            giftText = fallback;
        } else {
            giftText = apiGift.toString();
        }
        sb.append(giftText);
        sb.append(" devPayload: ");
        String devPayload = this.devPayload;
        if (devPayload != null) {
            fallback = devPayload;
        }
        sb.append(fallback);
        sb.append(" owner: ");
        // owner is a primitive int, so it always prints as a number.
        sb.append(this.owner);
        sb.append(" }");
        return sb.toString();
    }
}
