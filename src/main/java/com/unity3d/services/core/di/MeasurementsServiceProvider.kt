/*
 * Builds a MeasurementsService from three sources read at invoke time: the application context
 * stored in ClientProperties, the registry's dispatchers and the shared web view event sender.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

/**
 * ServiceProvider.initialize sets the ClientProperties context before it registers this provider,
 * so any invoke after initialize sees that context.
 */
internal class MeasurementsServiceProvider(private val registry: ServicesRegistry) : () -> MeasurementsService {
    override fun invoke(): MeasurementsService {
        // Context comes from ClientProperties, not the registry, so it is whatever application
        // context is set when this runs.
        val applicationContext: Context = ClientProperties.getApplicationContext()
        // The type argument is inferred from the declared variable type, so no cast is written.
        val iSDKDispatchers: ISDKDispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class))
        // The event sender is read from SharedInstances at invoke time; only the dispatchers come
        // from the registry.
        val webViewEventSender: IEventSender = SharedInstances.webViewEventSender
        return MeasurementsService(applicationContext, iSDKDispatchers, webViewEventSender)
    }
}
