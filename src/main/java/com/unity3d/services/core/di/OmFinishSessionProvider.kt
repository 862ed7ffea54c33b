/*
 * Builds OmFinishSession from the open measurement repository and the diagnostic event sender,
 * both looked up unnamed on every invoke. It mirrors the start and impression blocks and differs
 * only in the provide function it calls.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.OmFinishSession

/** Init block 94 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class OmFinishSessionProvider(
    private val registry: ServicesRegistry
): Function0<OmFinishSession> {

    /**
     * The parameter is omRepository here but openMeasurementRepository in the start block. Both
     * take the same OpenMeasurementRepository binding, resolved before the provider is called.
     */
    override fun invoke(): OmFinishSession {
        // Named arguments bind by name, so reordering these lookups changes only the order in
        // which they are resolved.
        return ServiceProvider.provideOMFinishSession(
            omRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)
            ) as OpenMeasurementRepository,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent
        )
    }
}
