package com.lordavex.who.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class SessionInfoProto extends
        GeneratedMessageLite<SessionInfoProto, SessionInfoProto.Builder> implements
        SessionInfoProtoOrBuilder {
    public static final int API_WELCOME_SETTINGS_FIELD_NUMBER = 15;
    public static final int CURRENT_LIVE_STREAM_ID_FIELD_NUMBER = 1;
    public static final int CURRENT_WATCHING_STREAM_ID_FIELD_NUMBER = 2;
    public static final int DRAGGABLE_GIFT_BUTTON_POSITION_FIELD_NUMBER = 17;
    public static final int GAME_CENTER_PROMOTION_INFO_FIELD_NUMBER = 12;
    public static final int IS_STORY_SWIPE_TUTORIAL_SHOWN_FIELD_NUMBER = 11;
    public static final int IS_STREAM_SWIPE_USED_FIELD_NUMBER = 5;
    public static final int IS_VIDEO_UPLOAD_POP_UP_USED_FIELD_NUMBER = 8;
    public static final int LIVESTREAM_CHAT_OPTIONS_FIELD_NUMBER = 16;
    public static final int NOTIFICATION_PERMISSION_BANNER_CLOSING_TIME_FIELD_NUMBER = 13;
    public static final int RATING_REQUIREMENT_COUNT_FIELD_NUMBER = 14;
    public static final int STORY_SWIPE_DISPLAY_COUNT_FIELD_NUMBER = 10;
    public static final int STORY_SWIPE_SESSION_COUNT_FIELD_NUMBER = 9;
    public static final int STREAM_SWIPE_DISPLAY_COUNT_FIELD_NUMBER = 4;
    public static final int STREAM_SWIPE_SESSION_COUNT_FIELD_NUMBER = 3;
    public static final int VIDEO_UPLOAD_POP_UP_DAILY_DISPLAY_COUNT_FIELD_NUMBER = 6;
    public static final int VIDEO_UPLOAD_POP_UP_DISPLAY_TIME_FIELD_NUMBER = 7;
    private static final SessionInfoProto DEFAULT_INSTANCE;
    private static volatile Parser<SessionInfoProto> PARSER;
    private String apiWelcomeSettings_;
    private boolean isStorySwipeTutorialShown_;
    private boolean isStreamSwipeUsed_;
    private boolean isVideoUploadPopUpUsed_;
    private long notificationPermissionBannerClosingTime_;
    private int ratingRequirementCount_;
    private int storySwipeDisplayCount_;
    private int storySwipeSessionCount_;
    private int streamSwipeDisplayCount_;
    private int streamSwipeSessionCount_;
    private int videoUploadPopUpDailyDisplayCount_;
    private long videoUploadPopUpDisplayTime_;
    private String currentLiveStreamId_ = "";
    private String currentWatchingStreamId_ = "";
    private String gameCenterPromotionInfo_ = "";
    private String livestreamChatOptions_ = "";
    private String draggableGiftButtonPosition_ = "";

    private SessionInfoProto() {
        this.apiWelcomeSettings_ = "";
    }

    public static SessionInfoProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    static {
        SessionInfoProto defaultInstance = new SessionInfoProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SessionInfoProto.class, defaultInstance);
    }

    private void setCurrentLiveStreamId(String value) {
        value.getClass();
        this.currentLiveStreamId_ = value;
    }

    private void setCurrentWatchingStreamId(String value) {
        value.getClass();
        this.currentWatchingStreamId_ = value;
    }

    private void setStreamSwipeSessionCount(int value) {
        this.streamSwipeSessionCount_ = value;
    }

    private void setStreamSwipeDisplayCount(int value) {
        this.streamSwipeDisplayCount_ = value;
    }

    private void setIsStreamSwipeUsed(boolean value) {
        this.isStreamSwipeUsed_ = value;
    }

    private void setVideoUploadPopUpDailyDisplayCount(int value) {
        this.videoUploadPopUpDailyDisplayCount_ = value;
    }

    private void setVideoUploadPopUpDisplayTime(long value) {
        this.videoUploadPopUpDisplayTime_ = value;
    }

    private void setIsVideoUploadPopUpUsed(boolean value) {
        this.isVideoUploadPopUpUsed_ = value;
    }

    private void setStorySwipeSessionCount(int value) {
        this.storySwipeSessionCount_ = value;
    }

    private void setStorySwipeDisplayCount(int value) {
        this.storySwipeDisplayCount_ = value;
    }

    private void setIsStorySwipeTutorialShown(boolean value) {
        this.isStorySwipeTutorialShown_ = value;
    }

    private void setGameCenterPromotionInfo(String value) {
        value.getClass();
        this.gameCenterPromotionInfo_ = value;
    }

    private void setNotificationPermissionBannerClosingTime(long value) {
        this.notificationPermissionBannerClosingTime_ = value;
    }

    private void setRatingRequirementCount(int value) {
        this.ratingRequirementCount_ = value;
    }

    private void setApiWelcomeSettings(String value) {
        value.getClass();
        this.apiWelcomeSettings_ = value;
    }

    private void setLivestreamChatOptions(String value) {
        value.getClass();
        this.livestreamChatOptions_ = value;
    }

    private void setDraggableGiftButtonPosition(String value) {
        value.getClass();
        this.draggableGiftButtonPosition_ = value;
    }

    public static SessionInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SessionInfoProto, SessionInfoProto.Builder> implements
            SessionInfoProtoOrBuilder {
        private Builder() {
            super(SessionInfoProto.DEFAULT_INSTANCE);
        }

        public Builder setCurrentLiveStreamId(String value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setCurrentLiveStreamId(value);
            return this;
        }

        public Builder setCurrentWatchingStreamId(String value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setCurrentWatchingStreamId(value);
            return this;
        }

        public Builder setStreamSwipeSessionCount(int value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setStreamSwipeSessionCount(value);
            return this;
        }

        public Builder setStreamSwipeDisplayCount(int value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setStreamSwipeDisplayCount(value);
            return this;
        }

        public Builder setIsStreamSwipeUsed(boolean value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setIsStreamSwipeUsed(value);
            return this;
        }

        public Builder setVideoUploadPopUpDailyDisplayCount(int value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setVideoUploadPopUpDailyDisplayCount(value);
            return this;
        }

        public Builder setVideoUploadPopUpDisplayTime(long value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setVideoUploadPopUpDisplayTime(value);
            return this;
        }

        public Builder setIsVideoUploadPopUpUsed(boolean value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setIsVideoUploadPopUpUsed(value);
            return this;
        }

        public Builder setStorySwipeSessionCount(int value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setStorySwipeSessionCount(value);
            return this;
        }

        public Builder setStorySwipeDisplayCount(int value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setStorySwipeDisplayCount(value);
            return this;
        }

        public Builder setIsStorySwipeTutorialShown(boolean value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setIsStorySwipeTutorialShown(value);
            return this;
        }

        public Builder setGameCenterPromotionInfo(String value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setGameCenterPromotionInfo(value);
            return this;
        }

        public Builder setNotificationPermissionBannerClosingTime(long value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setNotificationPermissionBannerClosingTime(value);
            return this;
        }

        public Builder setRatingRequirementCount(int value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setRatingRequirementCount(value);
            return this;
        }

        public Builder setApiWelcomeSettings(String value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setApiWelcomeSettings(value);
            return this;
        }

        public Builder setLivestreamChatOptions(String value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setLivestreamChatOptions(value);
            return this;
        }

        public Builder setDraggableGiftButtonPosition(String value) {
            copyOnWrite();
            ((SessionInfoProto) this.instance).setDraggableGiftButtonPosition(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionInfoProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0004\u0004\u0004\u0005\u0007\u0006\u0004\u0007\u0002\b\u0007\t\u0004\n\u0004\u000b\u0007\fȈ\r\u0002\u000e\u0004\u000fȈ\u0010Ȉ\u0011Ȉ", new Object[]{"currentLiveStreamId_", "currentWatchingStreamId_", "streamSwipeSessionCount_", "streamSwipeDisplayCount_", "isStreamSwipeUsed_", "videoUploadPopUpDailyDisplayCount_", "videoUploadPopUpDisplayTime_", "isVideoUploadPopUpUsed_", "storySwipeSessionCount_", "storySwipeDisplayCount_", "isStorySwipeTutorialShown_", "gameCenterPromotionInfo_", "notificationPermissionBannerClosingTime_", "ratingRequirementCount_", "apiWelcomeSettings_", "livestreamChatOptions_", "draggableGiftButtonPosition_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SessionInfoProto> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionInfoProto.class) {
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

    public String getCurrentLiveStreamId() {
        return this.currentLiveStreamId_;
    }

    public String getCurrentWatchingStreamId() {
        return this.currentWatchingStreamId_;
    }

    public int getStreamSwipeSessionCount() {
        return this.streamSwipeSessionCount_;
    }

    public int getStreamSwipeDisplayCount() {
        return this.streamSwipeDisplayCount_;
    }

    public boolean isStreamSwipeUsed() {
        return this.isStreamSwipeUsed_;
    }

    public int getVideoUploadPopUpDailyDisplayCount() {
        return this.videoUploadPopUpDailyDisplayCount_;
    }

    public long getVideoUploadPopUpDisplayTime() {
        return this.videoUploadPopUpDisplayTime_;
    }

    public boolean isVideoUploadPopUpUsed() {
        return this.isVideoUploadPopUpUsed_;
    }

    public int getStorySwipeSessionCount() {
        return this.storySwipeSessionCount_;
    }

    public int getStorySwipeDisplayCount() {
        return this.storySwipeDisplayCount_;
    }

    public boolean isStorySwipeTutorialShown() {
        return this.isStorySwipeTutorialShown_;
    }

    public String getGameCenterPromotionInfo() {
        return this.gameCenterPromotionInfo_;
    }

    public long getNotificationPermissionBannerClosingTime() {
        return this.notificationPermissionBannerClosingTime_;
    }

    public int getRatingRequirementCount() {
        return this.ratingRequirementCount_;
    }

    public String getApiWelcomeSettings() {
        return this.apiWelcomeSettings_;
    }

    public String getLivestreamChatOptions() {
        return this.livestreamChatOptions_;
    }

    public String getDraggableGiftButtonPosition() {
        return this.draggableGiftButtonPosition_;
    }
}
