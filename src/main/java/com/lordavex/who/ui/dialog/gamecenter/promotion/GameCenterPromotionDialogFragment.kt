/*
 * Shows the game-center promotion as a full-screen dialog with no title. When the view model emits
 * NavigateToGameCenterActivity, the fragment starts GameCenterActivity and then asks the view
 * model to dismiss the dialog. The layout resource is passed to the Hilt-generated base class
 * through layoutResId.
 */
package com.lordavex.who.ui.dialog.gamecenter.promotion

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lordavex.who.R
import com.lordavex.who.activities.gamecenter.GameCenterActivity
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentGameCenterPromotionDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameCenterPromotionDialogFragment : Hilt_GameCenterPromotionDialogFragment<GameCenterPromotionViewModel, FragmentGameCenterPromotionDialogBinding>() {

    override val layoutResId: Int = R.layout.fragment_game_center_promotion_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onViewEvent(event: ViewEvent) {
        // The base class handles the event first, and only then is the promotion-specific event
        // matched.
        super.onViewEvent(event)
        when (event) {
            GameCenterPromotionEvent.NavigateToGameCenterActivity -> navigateToGameCenterActivity()
        }
    }


    private fun navigateToGameCenterActivity() {
        startActivity(Intent(context, GameCenterActivity::class.java))
        // Dismissal is requested only after startActivity returns, so the launch is issued before
        // the dialog goes away.
        viewModel.dismissDialog()
    }

    companion object
}
