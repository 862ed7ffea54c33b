/*
 * Builds OmImpressionOccurred from the open measurement repository and the diagnostic event
 * sender, both resolved unnamed when invoke runs. The repository it acts on is whatever the
 * OpenMeasurementRepository entry returns at that moment.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

/** Init block 95 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class OmImpressionOccurredProvider(
    private val registry: ServicesRegistry
): Function0<OmImpressionOccurred> {

    /**
     * Takes the same two dependencies as the start and finish blocks. Either cast throws
     * ClassCastException on a wrong type before provideOmImpressionOccurred runs.
     */
    override fun invoke(): OmImpressionOccurred {
        // Lookups run in the written order, repository first, so a missing repository stops the
        // call before the sender is resolved.
        return ServiceProvider.provideOmImpressionOccurred(
            omRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)
            ) as OpenMeasurementRepository,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent
        )
    }
}
