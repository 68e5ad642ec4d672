/*
 * Glide target that sets the loaded drawable as tab's icon. tab must be assigned before the load
 * completes, and clearing leaves the icon as it is.
 */
package com.lordavex.who.core.extension

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout

class TabIconTarget : CustomTarget<Drawable>() {

    lateinit var tab: TabLayout.Tab

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        tab.setIcon(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
