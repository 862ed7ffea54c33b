// Stand-in for the ad SDK's client properties (com.unity3d.services.core.properties): the
// application Context that the host handed to ServiceProvider.initialize.
package com.unity3d.services.core.properties

import android.content.Context

object ClientProperties {
    private lateinit var applicationContext: Context

    fun getApplicationContext(): Context = applicationContext

    fun setApplicationContext(context: Context) {
        applicationContext = context
    }
}
