// Stand-in for FilePicker's Configurations (com.jaiselrahman.filepicker.config): the picker options, passed as the "CONFIGS" extra.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {

    Configurations() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations();
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    /**
     * The callers set these options only under the short names below, and the calls do not show
     * what each means; the stand-in picker does not read them (see FilePickerActivity).
     */
    public static class Builder {
        public Builder v(boolean value) {
            return this;
        }

        public Builder w(boolean value) {
            return this;
        }

        public Builder x(int value) {
            return this;
        }

        public Builder y(boolean value) {
            return this;
        }

        public Builder z(boolean value) {
            return this;
        }

        public Builder A(boolean value) {
            return this;
        }

        public Builder B(boolean value) {
            return this;
        }

        public Configurations build() {
            return new Configurations();
        }
    }
}
