// Stand-in for a GL-backed TextureView (no GL drawing on this host): it keeps the GL settings it is
// given and hands the view's own surface to its renderer.
package com.lordavex.who.customviews.alphamovie

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

open class GLTextureView(context: Context?, attrs: AttributeSet?) : TextureView(context, attrs),
    TextureView.SurfaceTextureListener {

    /**
     * Told when the view's surface becomes available and when it goes away.
     */
    interface Renderer {
        fun onSurfaceCreated(surface: Surface)
        fun onSurfaceDestroyed()
    }

    private var renderer: Renderer? = null
    private var surface: Surface? = null

    private var eglContextClientVersion = 0
    private var preserveEGLContextOnPause = false
    private var eglConfig = IntArray(6)

    fun setEGLContextClientVersion(version: Int) {
        eglContextClientVersion = version
    }

    fun setEGLConfigChooser(red: Int, green: Int, blue: Int, alpha: Int, depth: Int, stencil: Int) {
        eglConfig = intArrayOf(red, green, blue, alpha, depth, stencil)
    }

    fun setPreserveEGLContextOnPause(preserve: Boolean) {
        preserveEGLContextOnPause = preserve
    }

    /**
     * A surface that already exists is handed to the new renderer at once.
     */
    fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
        surfaceTextureListener = this
        surfaceTexture?.let { onSurfaceTextureAvailable(it, width, height) }
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = surface ?: Surface(texture).also { surface = it }
        renderer?.onSurfaceCreated(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        renderer?.onSurfaceDestroyed()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}
