/*
 * Describes how a native update is announced: a numeric type, plus an optional dialog with a title
 * and subtitle and an optional notification with text.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;

public class APINativeUpdateSettings {

    /**
     * This is 0 when the key is absent; the values are not interpreted here.
     */
    @SerializedName("type")
    private int type = 0;


    /**
     * Both nested settings are null when their keys are absent, so callers must check them before
     * reading title, subtitle or text.
     */
    @SerializedName("dialog")
    private NativeDialogSettings dialog = null;


    @SerializedName("notification")
    private NativeNotificationSettings notification = null;


    public NativeDialogSettings getDialog() {
        return dialog;
    }

    public NativeNotificationSettings getNotification() {
        return notification;
    }

    public int getType() {
        return type;
    }

    public class NativeNotificationSettings {
        @SerializedName("text")
        private String text;
        public String getText() {
            return text;
        }
    }

    public class NativeDialogSettings {
        @SerializedName("title")
        private String title;


        @SerializedName("subtitle")
        private String subtitle;

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }


}
