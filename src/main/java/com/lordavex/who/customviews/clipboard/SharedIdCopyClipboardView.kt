/*
 * Fills the parent's label and value with the fixed shared-id label and a shared id, using its own
 * copied-message resource. setCurrentUserSharedId reads the id from the injected
 * AppSessionManager. A missing profile or id gives a null value text.
 */
package com.lordavex.who.customviews.clipboard

import android.content.Context
import android.util.AttributeSet
import com.lordavex.who.R
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SharedIdCopyClipboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    Hilt_SharedIdCopyClipboardView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * This overrides the parent's null default, so the parent's click handler passes this resource
     * to copyToClipboard.
     */
    override val toastMessageResId: Int = R.string.id_copied_info

    fun setCurrentUserSharedId() {
        val sharedId = appSessionManager.getUserProfile()?.sharedId
        setSharedId(sharedId)
    }

    fun setSharedId(sharedId: String?) {
        setLabel(
            context.getString(R.string.shared_id_label),
            sharedId,
        )
    }
}
