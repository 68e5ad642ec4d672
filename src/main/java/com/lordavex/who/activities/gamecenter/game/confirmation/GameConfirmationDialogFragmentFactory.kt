/*
 * Builds the confirmation dialog with its params, since the fragment has no empty constructor;
 * instantiate ignores className and returns that dialog for every request.
 */
package com.lordavex.who.activities.gamecenter.game.confirmation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class GameConfirmationDialogFragmentFactory(val params: HybridGameConfirmationDialogParams) :
    FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return GameConfirmationDialogFragment(params)
    }
}
