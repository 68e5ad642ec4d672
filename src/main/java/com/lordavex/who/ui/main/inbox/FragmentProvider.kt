/*
 * Wraps a fixed fragment as a function returning that same instance on each call.
 */
package com.lordavex.who.ui.main.inbox

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
