/*
 * Assembles a TopicsService from the application context, the SDK dispatchers and the web view
 * event sender, in that constructor order.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

/**
 * Holding only the registry means that constructing the provider resolves nothing. The dispatchers
 * lookup waits until invoke, after registration is complete.
 */
internal class TopicsServiceProvider(private val registry: ServicesRegistry) : () -> TopicsService {
    override fun invoke(): TopicsService {
        // Mirrors the measurements factory: context from ClientProperties and sender from
        // SharedInstances, both read at invoke time.
        val applicationContext: Context = ClientProperties.getApplicationContext()
        // Dispatchers are the only dependency taken from the registry.
        val iSDKDispatchers: ISDKDispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class))
        // Whatever SharedInstances holds at this moment is what the new service receives.
        val webViewEventSender: IEventSender = SharedInstances.webViewEventSender
        return TopicsService(applicationContext, iSDKDispatchers, webViewEventSender)
    }
}
