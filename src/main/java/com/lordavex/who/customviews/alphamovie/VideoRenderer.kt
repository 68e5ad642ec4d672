// Stand-in for the alpha video renderer (no GL drawing on this host): it keeps the display settings
// it is given and passes the view's surface on to the player as the video surface.
package com.lordavex.who.customviews.alphamovie

import android.view.Surface

class VideoRenderer : GLTextureView.Renderer {

    fun interface OnSurfacePrepareListener {
        fun surfacePrepared(surface: Surface)
    }

    private var onSurfacePrepareListener: OnSurfacePrepareListener? = null
    private var surface: Surface? = null

    private var isPacked = false
    private var displayMode = 0
    private var videoUrl: String? = null
    private var volume = 0F

    fun setPacked(packed: Boolean) {
        isPacked = packed
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    fun setVideoUrl(url: String) {
        videoUrl = url
    }

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    /**
     * A surface prepared before the listener is set is handed to it at once.
     */
    fun setOnSurfacePrepareListener(listener: OnSurfacePrepareListener) {
        onSurfacePrepareListener = listener
        surface?.let { listener.surfacePrepared(it) }
    }

    override fun onSurfaceCreated(surface: Surface) {
        this.surface = surface
        onSurfacePrepareListener?.surfacePrepared(surface)
    }

    override fun onSurfaceDestroyed() {
        surface = null
    }

    /**
     * Draws nothing itself, so there is no frame to clear; the player's next frame replaces the
     * last one.
     */
    fun reset() {
    }

    /**
     * Draws nothing itself, so a changed setting needs no redraw here.
     */
    fun refresh() {
    }
}
