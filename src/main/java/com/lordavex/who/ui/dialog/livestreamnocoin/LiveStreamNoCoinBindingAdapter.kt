/*
 * Data-binding adapters that load a URL into an ImageView with a fixed Glide disk cache strategy;
 * a null URL returns early and leaves the view untouched.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lordavex.who.core.extension.loadPictureWithCacheStrategy
import com.lordavex.who.core.extension.show

@BindingAdapter(value = ["img_resource_cache"], requireAll = false)
fun ImageView.setResourceCachedImage(url: String?) {
    url ?: return
    this.loadPictureWithCacheStrategy(url, DiskCacheStrategy.RESOURCE)
    // Only this variant makes the view visible after starting the load.
    this.show()
}

@BindingAdapter(value = ["img_all_cache"], requireAll = false)
fun ImageView.setAllCachedImage(url: String?) {
    url ?: return
    this.loadPictureWithCacheStrategy(url, DiskCacheStrategy.ALL)
}
