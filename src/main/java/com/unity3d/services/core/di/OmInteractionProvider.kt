/*
 * Supplies the registry's OmInteraction entry by calling provideOMStartSession with the open
 * measurement repository and the diagnostic event sender, both resolved unnamed on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.OmInteraction

/** Init block 93 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class OmInteractionProvider(
    private val registry: ServicesRegistry
): Function0<OmInteraction> {

    /**
     * The type is OmInteraction although the provider is named for starting a session. Resolve it
     * by OmInteraction. It shares OpenMeasurementRepository with the finish, impression and data
     * blocks.
     */
    override fun invoke(): OmInteraction {
        // provideOMStartSession returns an OmInteraction built from these two arguments. Its
        // parameter names differ from the finish and impression providers, so the named argument
        // here must read openMeasurementRepository.
        return ServiceProvider.provideOMStartSession(
            openMeasurementRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)
            ) as OpenMeasurementRepository,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent
        )
    }
}
