/*
 * Shows a PremiumMediaDisplayModel passed in the intent extras, with FLAG_SECURE set so the window
 * cannot be captured in screenshots or shown on non-secure displays. The model goes to the view
 * model on create and is cleared there on destroy.
 */
package com.lordavex.who.ui.premiummedia

import android.os.Bundle
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.databinding.ActivityPremiumMediaDisplayBinding
import com.lordavex.who.ui.premiummedia.model.PremiumMediaDisplayModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PremiumMediaDisplayActivity :
    Hilt_PremiumMediaDisplayActivity<PremiumMediaDisplayViewModel, ActivityPremiumMediaDisplayBinding>() {

    companion object {
        const val PREMIUM_MEDIA_DISPLAY_MODEL = "PremiumMediaDisplayModel"
    }

    override val layoutResId = R.layout.activity_premium_media_display

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val bundle = intent.extras
        // A present key with an unreadable model shows an error toast and finishes; with no key,
        // nothing is set and the screen stays open.
        if (bundle != null && bundle.containsKey(PREMIUM_MEDIA_DISPLAY_MODEL)) {
            val model = bundle.getParcelable<PremiumMediaDisplayModel>(PREMIUM_MEDIA_DISPLAY_MODEL)
            if (model == null) {
                showToast(messageResourceId = R.string.error_occurred)
                finish()
            } else {
                viewModel.setPremiumMediaDisplayModel(model)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.setPremiumMediaDisplayModel(null)
    }
}
