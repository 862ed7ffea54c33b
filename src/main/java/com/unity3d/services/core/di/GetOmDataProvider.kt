/*
 * Builds GetOmData through provideGetOmData, passing the registry's OpenMeasurementRepository
 * under the parameter name omRepository. The lookup runs on each invoke, and the cast throws
 * ClassCastException if the registry returns another type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.GetOmData

/** Init block 96 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class GetOmDataProvider(
    private val registry: ServicesRegistry
): Function0<GetOmData> {

    /**
     * Takes only OpenMeasurementRepository. Unlike the session and impression blocks, it resolves
     * no SendDiagnosticEvent.
     */
    override fun invoke(): GetOmData {
        return ServiceProvider.provideGetOmData(
            omRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = OpenMeasurementRepository::class)
            ) as OpenMeasurementRepository
        )
    }
}
