/*
 * Returns the fragment it was constructed with on every invocation.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.fragment.app.Fragment

private
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
