/*
 * App Startup initializer that sets up the DeviceName library with the given context and has no
 * prerequisite initializers.
 */
package com.lordavex.who.di.initializer

import android.content.Context
import androidx.startup.Initializer
import com.jaredrummler.android.device.DeviceName

class DeviceNameInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        DeviceName.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
