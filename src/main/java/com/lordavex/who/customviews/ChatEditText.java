/*
 * An EditText that passes every key event it receives before the input method to an optional
 * listener. It never consumes the event itself.
 */
package com.lordavex.who.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ChatEditText extends EditText {

    private KeyImeChange keyImeChangeListener;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no listener set, the event is simply ignored here.
        if (keyImeChangeListener != null)
            keyImeChangeListener.onKeyPreImeEvent(keyCode, event);

        // Returning false leaves the event unconsumed, so the input method and normal key handling
        // still get it after the listener has run.
        return false;
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    public interface KeyImeChange {
        void onKeyPreImeEvent(int keyCode, KeyEvent event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
    }
}
