// Stand-in for Shutter-Android's ShutterResultListener (com.levibostian.shutter_android.builder): takes the activity result back.
package com.levibostian.shutter_android.builder;

import android.content.Intent;

public interface ShutterResultListener {
    /** Handles the result if it answers this request; returns whether it did. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
