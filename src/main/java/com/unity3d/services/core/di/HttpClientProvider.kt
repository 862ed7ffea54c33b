/*
 * Supplies an HttpClient to the registry. ServiceProvider.provideHttpClient builds it from a
 * ConfigFileFromLocalStorage, an AlternativeFlowReader, the SDK dispatchers, SendDiagnosticEvent
 * and an Android Context, each resolved under the empty name.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.HttpClient

/** Init block 9 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class HttpClientProvider(
    private val registry: ServicesRegistry
): Function0<HttpClient> {

    override fun invoke(): HttpClient {
        // The Context is looked up like any other service, under Context::class. A Context
        // registered under a subclass's class would give an unequal ServiceKey, because KClass
        // values of different classes are not equal.
        return ServiceProvider.provideHttpClient(
            localStorageConfigFile = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = ConfigFileFromLocalStorage::class)
            ) as ConfigFileFromLocalStorage,
            alternativeFlowReader = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = AlternativeFlowReader::class)
            ) as AlternativeFlowReader,
            dispatcherProvider = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent,
            appContext = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = Context::class)
            ) as Context
        )
    }
}
