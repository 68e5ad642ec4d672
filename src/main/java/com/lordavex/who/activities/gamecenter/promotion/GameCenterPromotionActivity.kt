/*
 * Shows a game center promotion screen. Closing it just finishes the screen, while the try button
 * ends the promotion through the view model, opens GameCenterActivity and finishes this screen.
 */
package com.lordavex.who.activities.gamecenter.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.safedk.android.utils.Logger
import com.lordavex.who.R
import com.lordavex.who.activities.gamecenter.GameCenterActivity
import com.lordavex.who.databinding.ActivityGameCenterPromotionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameCenterPromotionActivity : Hilt_GameCenterPromotionActivity<GameCenterPromotionViewModel, ActivityGameCenterPromotionBinding>() {

    /**
     * viewModels() creates the view model on first access, and its init starts the promotion; in
     * this class that first access is inside the try button listener.
     */
    private val gameCenterPromotionViewModel: GameCenterPromotionViewModel by viewModels()

    override val layoutResId: Int = R.layout.activity_game_center_promotion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            closeImageView.setOnClickListener {
                finish()
            }
            tryButton.setOnClickListener {
                // Ending the promotion comes before the launch, and finish afterwards keeps back
                // navigation from returning here.
                gameCenterPromotionViewModel.endPromotion()
                safedkStartActivity(this@GameCenterPromotionActivity, Intent(this@GameCenterPromotionActivity, GameCenterActivity::class.java))
                finish()
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity if an intent is given
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
