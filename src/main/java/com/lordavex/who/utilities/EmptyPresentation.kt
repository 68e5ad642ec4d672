package com.lordavex.who.utilities

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.widget.FrameLayout

/**
 * Shows a blank screen on a secondary display, so nothing from the app is mirrored there.
 */
class EmptyPresentation(outerContext: Context, display: Display) : Presentation(outerContext, display) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(context))
    }
}
