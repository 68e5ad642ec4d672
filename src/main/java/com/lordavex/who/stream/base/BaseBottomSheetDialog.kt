/*
 * Base for bottom-sheet dialogs. Subclasses supply a layout id, and this class applies the shared
 * sheet style and window animation, then inflates that layout. The overridable
 * canceledOnTouchOutside flag controls both whether the dialog can be cancelled at all and whether
 * an outside touch dismisses it.
 */
package com.lordavex.who.stream.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordavex.who.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    @get:LayoutRes
    abstract var getLayoutId: Int

    protected open val canceledOnTouchOutside = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        isCancelable = canceledOnTouchOutside
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)

        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        return inflater.inflate(getLayoutId, container, false)
    }
}
