/*
 * Receives an album through the intent, counts its photos and videos into the view model and hands
 * it the album. When the view model raises SetActivityResult, the model goes back to the caller
 * and the activity finishes. handleIntent must run before initFirstUserIfNecessary, which copies
 * the album it reads.
 */
package com.lordavex.who.ui.premiummedia

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityPremiumMediaBinding
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PremiumMediaActivity : Hilt_PremiumMediaActivity<PremiumMediaViewModel, PremiumMediaState, ActivityPremiumMediaBinding>() {

    companion object {
        /**
         * Used as the result code in place of RESULT_OK, so callers must check for this value to
         * accept the returned album.
         */
        const val PREMIUM_MEDIA_ACTIVITY_RESULT = 666
        const val PREMIUM_MEDIA_ALBUM = "premiumMediaAlbum"
    }

    override val layoutResId = R.layout.activity_premium_media

    private var album: PremiumMediaAlbumCreateModel? = null

    private fun handleActivityResult(model: PremiumMediaAlbumCreateModel) {
        val intent = Intent()
        intent.putExtra(PREMIUM_MEDIA_ALBUM, model)
        setResult(PREMIUM_MEDIA_ACTIVITY_RESULT, intent)
        finish()
    }

    private fun handleIntent() {
        // Older API levels use the untyped call plus a safe cast; a missing or mistyped extra
        // leaves album null.
        album = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable(PREMIUM_MEDIA_ALBUM, PremiumMediaAlbumCreateModel::class.java)

        } else {
            intent.extras?.getParcelable(PREMIUM_MEDIA_ALBUM) as? PremiumMediaAlbumCreateModel?
        }
        // Zeroed first so only this album counts: 2 images and 1 video give 2 and 1, and
        // null-typed items count toward neither.
        viewModel.clearNumberOfVideosAndPhotos()
        album?.mediaList?.run {
            for (item in this) {
                when (item.type) {
                    MediaType.IMAGE_FILE_TYPE -> viewModel.numberOfPhotos = viewModel.numberOfPhotos + 1
                    MediaType.VIDEO_FILE_TYPE -> viewModel.numberOfVideos = viewModel.numberOfVideos + 1
                    null -> Unit
                }
            }
        }
    }

    private fun initFirstUserIfNecessary() {
        viewModel.album = album
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
        initFirstUserIfNecessary()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is PremiumMediaEvent.SetActivityResult -> handleActivityResult(event.model)
        }
    }
}
