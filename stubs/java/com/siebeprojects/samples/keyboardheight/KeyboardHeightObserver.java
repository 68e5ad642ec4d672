// Stand-in for the KeyboardHeightProvider sample's observer interface (com.siebeprojects.samples.keyboardheight).
package com.siebeprojects.samples.keyboardheight;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
