/*
 * Glide listener that runs loadFailedCallback or resourceReadyCallback only while fragment is
 * still added. Both methods return true, so Glide treats the result as handled and does not hand
 * it to the target.
 */
package com.lordavex.who.core.extension

import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FragmentRequestListener: RequestListener<Drawable> {

    /**
     * All three lateinit fields must be set before the load finishes, or reading them throws.
     */
    lateinit var fragment: Fragment
    lateinit var loadFailedCallback: () -> Unit
    lateinit var resourceReadyCallback: () -> Unit

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (fragment.isAdded) {
            resourceReadyCallback()
        }
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (fragment.isAdded) {
            loadFailedCallback()
        }
        return true
    }
}
