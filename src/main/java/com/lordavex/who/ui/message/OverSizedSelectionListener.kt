/*
 * Handles the two buttons of the over-sized selection prompt: accept a reduced media list, or
 * reopen the picker. Both paths work through the shared album model and the hosting activity.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.domain.mediapicker.GallerySelectionMode
import com.lordavex.who.domain.mediapicker.MediaPickSelection
import com.lordavex.who.domain.mediapicker.OverSizedSelectionButtonClickListener
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

class OverSizedSelectionListener(
        private val model: PremiumMediaAlbumCreateModel,
        private val activity: MessageActivity
) : OverSizedSelectionButtonClickListener {

    /**
     * A null list does nothing; otherwise the model's media is replaced before the workers start,
     * so they process the reduced list.
     */
    override fun onMediaRemoved(excludedMediaList: List<PickedMediaModel>?) {
        if (excludedMediaList != null) {
            model.setMediaList(excludedMediaList)
            activity.messagePremiumMediaViewModel.startPremiumMediaWorkers(model)
        }
    }

    override fun onEditSelection() {
        val appSettings = activity.appSessionManager.welcomeSettings
        appSettings?.let {
            val maxNumberOfMedia = it.premiumContentSettings?.maxNumberOfMedia
            // Reopens the picker for multiple picks of any media, capped at the premium maximum;
            // if the settings or the maximum are missing, nothing happens.
            if (maxNumberOfMedia != null) {
                activity.pickMedia(MediaPickSelection.ALL,
                        GallerySelectionMode.MULTIPLE_PICK,
                        startedFromCamera = false,
                        maxPremiumMedia = maxNumberOfMedia)
            }
        }
    }

}
