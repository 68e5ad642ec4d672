package com.garreza.lib_face_unity.faceunity.utils.nama

import android.content.Context

/**
 * Keeps the FaceUnity set-up of this process: the application context and the licence bytes
 * handed to the SDK. The SDK checks the licence itself.
 */
class FURenderer private constructor() {

    private var context: Context? = null
    private var auth: ByteArray? = null

    /**
     * Runs once per process; later calls keep the first set-up.
     */
    @Synchronized
    fun setup(context: Context, auth: ByteArray) {
        if (this.context != null) return
        this.context = context.applicationContext
        this.auth = auth
    }

    companion object {
        private val sharedInstance by lazy { FURenderer() }

        @JvmStatic
        fun getInstance(): FURenderer = sharedInstance
    }
}
