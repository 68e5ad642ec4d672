// Stand-in for FilePicker's MediaFile (com.jaiselrahman.filepicker.model): one picked file, its address and play length.
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the address and play length; the library's MediaFile also holds details such as
 * name, size and MIME type.
 */
public class MediaFile implements Parcelable {
    private final Uri uri;
    private final long duration;

    public MediaFile(Uri uri, long duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public Uri getUri() {
        return uri;
    }

    /** Play length in milliseconds; 0 when it is not known. */
    public long getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeLong(duration);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            return new MediaFile(uri, in.readLong());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
