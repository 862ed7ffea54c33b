/*
 * Assembles the coroutine exception handler through ServiceProvider.provideSDKErrorHandler from
 * four registry entries: the dispatchers, an AlternativeFlowReader, a SendDiagnosticEvent and an
 * SDKMetricsSender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SdkErrorHandlerProvider(private val registry: ServicesRegistry) : Function0<CoroutineExceptionHandler> {
    override operator fun invoke(): CoroutineExceptionHandler {
        // Every cast throws if the registry yields an object of another type, so a wrong
        // registration shows up when this handler is built rather than when an exception is
        // handled.
        return ServiceProvider.provideSDKErrorHandler(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
    }
}
