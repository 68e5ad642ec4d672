// Stand-in for the KeyboardHeightProvider sample: reports the soft keyboard height from the activity's visible frame.
package com.siebeprojects.samples.keyboardheight;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {
    private final Activity activity;
    private KeyboardHeightObserver observer;
    private View rootView;
    private int lastHeight = -1;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::handleLayout;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /** Starts listening to layout changes of the activity's window. */
    public void start() {
        if (rootView != null || activity.getWindow() == null) {
            return;
        }
        // This stub listens on the activity's own decor view. The sample's KeyboardHeightProvider
        // instead extends PopupWindow and measures the hidden content view of that popup.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        handleLayout();
    }

    /** Stops listening and drops the observer. */
    public void close() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
        observer = null;
    }

    private void handleLayout() {
        if (rootView == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int height = Math.max(0, screenHeight - visible.bottom);
        if (height != lastHeight) {
            lastHeight = height;
            int orientation = activity.getResources().getConfiguration().orientation;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, orientation);
            }
        }
    }
}
