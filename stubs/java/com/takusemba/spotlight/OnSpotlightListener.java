// Stand-in for Spotlight's OnSpotlightListener (com.takusemba.spotlight).
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
