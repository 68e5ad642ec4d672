package com.garreza.lib_face_unity.faceunity.utils.nama.utils

import android.app.ActivityManager
import android.content.Context
import com.garreza.lib_face_unity.faceunity.utils.FUConfig

/**
 * Rates the device for face processing from its memory and processor count.
 */
object FuDeviceUtils {
    const val DEVICE_LEVEL_LOW = 0
    const val DEVICE_LEVEL_HIGH = 2

    private const val GB = 1024L * 1024L * 1024L

    /**
     * High: 6 GB of memory or more and 8 cores or more; mid: 3 GB and 4 cores; low otherwise.
     */
    @JvmStatic
    fun judgeDeviceLevel(context: Context): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        val totalMemory = memoryInfo.totalMem
        val cores = Runtime.getRuntime().availableProcessors()
        return when {
            totalMemory >= 6 * GB && cores >= 8 -> DEVICE_LEVEL_HIGH
            totalMemory >= 3 * GB && cores >= 4 -> FUConfig.DEVICE_LEVEL_MID
            else -> DEVICE_LEVEL_LOW
        }
    }
}
