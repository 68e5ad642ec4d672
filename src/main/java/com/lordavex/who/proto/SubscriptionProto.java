package com.lordavex.who.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class SubscriptionProto extends
        GeneratedMessageLite<SubscriptionProto, SubscriptionProto.Builder> implements
        SubscriptionProtoOrBuilder {
    private static final SubscriptionProto DEFAULT_INSTANCE;
    public static final int PURCHASE_COIN_ID_TO_BE_SENT_FIELD_NUMBER = 4;
    public static final int PURCHASE_MATCH_ID_TO_BE_SENT_FIELD_NUMBER = 2;
    public static final int PURCHASE_MESSAGE_ID_TO_BE_SENT_FIELD_NUMBER = 3;
    private static volatile Parser<SubscriptionProto> PARSER = null;
    public static final int SUBSCRIPTION_ID_TO_BE_SENT_FIELD_NUMBER = 1;
    private String purchaseCoinIdToBeSent_;
    private String purchaseMatchIdToBeSent_;
    private String purchaseMessageIdToBeSent_;
    private String subscriptionIdToBeSent_;

    private SubscriptionProto() {
        this.subscriptionIdToBeSent_ = "";
        this.purchaseMatchIdToBeSent_ = "";
        this.purchaseMessageIdToBeSent_ = "";
        this.purchaseCoinIdToBeSent_ = "";
    }

    public static SubscriptionProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    static {
        SubscriptionProto defaultInstance = new SubscriptionProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionProto.class, defaultInstance);
    }

    private void setSubscriptionIdToBeSent(String value) {
        value.getClass();
        this.subscriptionIdToBeSent_ = value;
    }

    private void setPurchaseMatchIdToBeSent(String value) {
        value.getClass();
        this.purchaseMatchIdToBeSent_ = value;
    }

    private void setPurchaseMessageIdToBeSent(String value) {
        value.getClass();
        this.purchaseMessageIdToBeSent_ = value;
    }

    private void setPurchaseCoinIdToBeSent(String value) {
        value.getClass();
        this.purchaseCoinIdToBeSent_ = value;
    }

    public static SubscriptionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionProto, SubscriptionProto.Builder> implements
            SubscriptionProtoOrBuilder {
        private Builder() {
            super(SubscriptionProto.DEFAULT_INSTANCE);
        }

        public Builder setSubscriptionIdToBeSent(String value) {
            copyOnWrite();
            ((SubscriptionProto) this.instance).setSubscriptionIdToBeSent(value);
            return this;
        }

        public Builder setPurchaseMatchIdToBeSent(String value) {
            copyOnWrite();
            ((SubscriptionProto) this.instance).setPurchaseMatchIdToBeSent(value);
            return this;
        }

        public Builder setPurchaseMessageIdToBeSent(String value) {
            copyOnWrite();
            ((SubscriptionProto) this.instance).setPurchaseMessageIdToBeSent(value);
            return this;
        }

        public Builder setPurchaseCoinIdToBeSent(String value) {
            copyOnWrite();
            ((SubscriptionProto) this.instance).setPurchaseCoinIdToBeSent(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ", new Object[]{"subscriptionIdToBeSent_", "purchaseMatchIdToBeSent_", "purchaseMessageIdToBeSent_", "purchaseCoinIdToBeSent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionProto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getSubscriptionIdToBeSent() {
        return this.subscriptionIdToBeSent_;
    }

    public String getPurchaseMatchIdToBeSent() {
        return this.purchaseMatchIdToBeSent_;
    }

    public String getPurchaseMessageIdToBeSent() {
        return this.purchaseMessageIdToBeSent_;
    }

    public String getPurchaseCoinIdToBeSent() {
        return this.purchaseCoinIdToBeSent_;
    }
}
