/*
 * Builds OpenMeasurementRepository from the registry's dispatchers and OmidManager, resolved on
 * each invoke. The OmInteraction, OmFinishSession and OmImpressionOccurred providers all take the
 * repository entry that this feeds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.services.core.domain.ISDKDispatchers

/** Init block 91 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class OpenMeasurementRepositoryProvider(
    private val registry: ServicesRegistry
): Function0<OpenMeasurementRepository> {

    /**
     * OmidManager comes from the block that binds it to AndroidOmidManager, so changing that
     * binding changes what this repository uses.
     */
    override fun invoke(): OpenMeasurementRepository {
        // Dispatchers resolve before the OmidManager. A missing or mistyped binding fails here,
        // before provideOpenMeasurementRepository is called.
        return ServiceProvider.provideOpenMeasurementRepository(
            dispatcherProvider = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            omidManager = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = OmidManager::class)
            ) as OmidManager
        )
    }
}
