/*
 * Always returns the wrapped fragment, for use as the producer of a ViewModel owner.
 */
package com.lordavex.who.stream.watcher

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }

}
