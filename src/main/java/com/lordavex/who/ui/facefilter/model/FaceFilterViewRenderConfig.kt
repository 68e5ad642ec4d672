/*
 * Sealed configs describe what a face-filter view renders: a top view placed right-vertical or
 * bottom-horizontal, side option buttons, or tab content.
 */
package com.lordavex.who.ui.facefilter.model

import android.content.Context
import android.view.View

sealed class FaceFilterViewRenderConfig {
    sealed class TopContent(open val view: View) : FaceFilterViewRenderConfig() {
        data class RightVertical(override val view: View) : TopContent(view)
        data class BottomHorizontal(override val view: View) : TopContent(view)
    }

    /**
     * Each instance built without an explicit id gets a fresh View.generateViewId() value.
     */
    data class SideOption(
        val iconRes: Int,
        val onClick: () -> Unit,
        val content: ((Context) -> View)? = null,
        val id: Int = View.generateViewId(),
    ) : FaceFilterViewRenderConfig()

    data class TabContent private constructor(private var layoutRes: Int) : FaceFilterViewRenderConfig()
}
