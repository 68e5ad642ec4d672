package com.lordavex.who.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class UserInfoProto extends GeneratedMessageLite<UserInfoProto, UserInfoProto.Builder> implements UserInfoProtoOrBuilder {
    public static final int ADVERTISER_ID_FIELD_NUMBER = 4;
    public static final int CPU_INFO_FIELD_NUMBER = 3;
    public static final int CURRENCY_CODE_FIELD_NUMBER = 2;
    public static final int FACE_UNITY_DATA_FIELD_NUMBER = 13;
    public static final int FACE_UNITY_DEVICE_LEVEL_FIELD_NUMBER = 14;
    public static final int FAVORITES_SELECTED_SORTING_TYPE_FIELD_NUMBER = 7;
    public static final int FIREBASE_ANALYTICS_APP_INSTANCE_ID_FIELD_NUMBER = 5;
    public static final int IS_FACE_FILTER_ACTIVE_FIELD_NUMBER = 12;
    public static final int IS_VIP_STATE_CHANGED_FIELD_NUMBER = 8;
    private static volatile Parser<UserInfoProto> PARSER;
    public static final int PERSIST_HYBRID_PURCHASE_DIALOG_FIELD_NUMBER = 9;
    public static final int PINNED_MESSAGE_IDS_FIELD_NUMBER = 6;
    public static final int SPECIAL_OFFER_DATA_FIELD_NUMBER = 11;
    public static final int USER_LEFT_VIDEO_CHAT_WHILE_CAMERA_OFF_FIELD_NUMBER = 10;
    public static final int USER_PROFILE_FIELD_NUMBER = 1;
    private static final UserInfoProto DEFAULT_INSTANCE = new UserInfoProto();
    private String advertiserId_ = "";
    private String cpuInfo_ = "";
    private String currencyCode_ = "";
    private String faceUnityData_ = "";
    private int faceUnityDeviceLevel_;
    private int favoritesSelectedSortingType_;
    private String firebaseAnalyticsAppInstanceId_ = "";
    private boolean isFaceFilterActive_;
    private boolean isVipStateChanged_;
    private boolean persistHybridPurchaseDialog_;
    private String pinnedMessageIds_ = "";
    private String specialOfferData_ = "";
    private boolean userLeftVideoChatWhileCameraOff_;
    private String userProfile_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UserInfoProto.class, DEFAULT_INSTANCE);
    }

    private UserInfoProto() {
    }

    private void setAdvertiserId(String value) {
        value.getClass();
        this.advertiserId_ = value;
    }

    private void setCpuInfo(String value) {
        value.getClass();
        this.cpuInfo_ = value;
    }

    private void setCurrencyCode(String value) {
        value.getClass();
        this.currencyCode_ = value;
    }

    private void setFaceUnityData(String value) {
        value.getClass();
        this.faceUnityData_ = value;
    }

    private void setFaceUnityDeviceLevel(int value) {
        this.faceUnityDeviceLevel_ = value;
    }

    private void setFavoritesSelectedSortingType(int value) {
        this.favoritesSelectedSortingType_ = value;
    }

    private void setFirebaseAnalyticsAppInstanceId(String value) {
        value.getClass();
        this.firebaseAnalyticsAppInstanceId_ = value;
    }

    private void setIsFaceFilterActive(boolean value) {
        this.isFaceFilterActive_ = value;
    }

    private void setIsVipStateChanged(boolean value) {
        this.isVipStateChanged_ = value;
    }

    private void setPersistHybridPurchaseDialog(boolean value) {
        this.persistHybridPurchaseDialog_ = value;
    }

    private void setPinnedMessageIds(String value) {
        value.getClass();
        this.pinnedMessageIds_ = value;
    }


    private void setSpecialOfferData(String value) {
        value.getClass();
        this.specialOfferData_ = value;
    }

    
    private void setUserLeftVideoChatWhileCameraOff(boolean value) {
        this.userLeftVideoChatWhileCameraOff_ = value;
    }

    private void setUserProfile(String value) {
        value.getClass();
        this.userProfile_ = value;
    }

  
    public String getPinnedMessageIds() {
        return this.pinnedMessageIds_;
    }

   
    public String getSpecialOfferData() {
        return this.specialOfferData_;
    }

    
    public boolean getUserLeftVideoChatWhileCameraOff() {
        return this.userLeftVideoChatWhileCameraOff_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserInfoProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000e\0\0\u0001\u000e\u000e\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0007\t\u0007\n\u0007\u000b\u0208\f\u0007\r\u0208\u000e\u0004", new Object[]{"userProfile_", "currencyCode_", "cpuInfo_", "advertiserId_", "firebaseAnalyticsAppInstanceId_", "pinnedMessageIds_", "favoritesSelectedSortingType_", "isVipStateChanged_", "persistHybridPurchaseDialog_", "userLeftVideoChatWhileCameraOff_", "specialOfferData_", "isFaceFilterActive_", "faceUnityData_", "faceUnityDeviceLevel_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserInfoProto> parser = PARSER;
                if (parser == null) {
                    synchronized (UserInfoProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<UserInfoProto> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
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

    public String getCpuInfo() {
        return this.cpuInfo_;
    }

    public String getUserProfile() {
        return this.userProfile_;
    }

  
    public String getAdvertiserId() {
        return this.advertiserId_;
    }

   
    public String getCurrencyCode() {
        return this.currencyCode_;
    }

    public String getFaceUnityData() {
        return this.faceUnityData_;
    }

   
    public int getFaceUnityDeviceLevel() {
        return this.faceUnityDeviceLevel_;
    }

    public int getFavoritesSelectedSortingType() {
        return this.favoritesSelectedSortingType_;
    }

    public String getFirebaseAnalyticsAppInstanceId() {
        return this.firebaseAnalyticsAppInstanceId_;
    }

    public boolean isFaceFilterActive() {
        return this.isFaceFilterActive_;
    }

    public boolean isVipStateChanged() {
        return this.isVipStateChanged_;
    }

    public boolean isPersistHybridPurchaseDialog() {
        return this.persistHybridPurchaseDialog_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserInfoProto, UserInfoProto.Builder> implements UserInfoProtoOrBuilder {


        public String getAdvertiserId() {
            return ((UserInfoProto) this.instance).getAdvertiserId();
        }

        
        public String getFirebaseAnalyticsAppInstanceId() {
            return ((UserInfoProto) this.instance).getFirebaseAnalyticsAppInstanceId();
        }

       
        public UserInfoProto.Builder setAdvertiserId(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setAdvertiserId(value);
            return this;
        }

        public UserInfoProto.Builder setCpuInfo(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setCpuInfo(value);
            return this;
        }

        public UserInfoProto.Builder setCurrencyCode(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setCurrencyCode(value);
            return this;
        }

        public UserInfoProto.Builder setFaceUnityData(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setFaceUnityData(value);
            return this;
        }

       
        public UserInfoProto.Builder setFaceUnityDeviceLevel(int i) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setFaceUnityDeviceLevel(i);
            return this;
        }

      
        public UserInfoProto.Builder setFavoritesSelectedSortingType(int i) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setFavoritesSelectedSortingType(i);
            return this;
        }

      
        public UserInfoProto.Builder setFirebaseAnalyticsAppInstanceId(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setFirebaseAnalyticsAppInstanceId(value);
            return this;
        }

        public UserInfoProto.Builder setIsFaceFilterActive(boolean value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setIsFaceFilterActive(value);
            return this;
        }

        
        public UserInfoProto.Builder setIsVipStateChanged(boolean value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setIsVipStateChanged(value);
            return this;
        }

       
        public UserInfoProto.Builder setPersistHybridPurchaseDialog(boolean value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setPersistHybridPurchaseDialog(value);
            return this;
        }

       
        public UserInfoProto.Builder setPinnedMessageIds(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setPinnedMessageIds(value);
            return this;
        }

        
        public UserInfoProto.Builder setSpecialOfferData(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setSpecialOfferData(value);
            return this;
        }

        public UserInfoProto.Builder setUserLeftVideoChatWhileCameraOff(boolean value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setUserLeftVideoChatWhileCameraOff(value);
            return this;
        }

       
        public UserInfoProto.Builder setUserProfile(String value) {
            copyOnWrite();
            ((UserInfoProto) this.instance).setUserProfile(value);
            return this;
        }

        private Builder() {
            super(UserInfoProto.DEFAULT_INSTANCE);
        }
    }

  
    public static Builder createNewBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }


    public static UserInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

   
    public static UserInfoProto parseFromStream(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
}
