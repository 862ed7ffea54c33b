/*
 * The registry is held from construction and queried only when invoke runs, so
 * GetSharedDataTimestamps need only be registered by the first invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

/** Init block 90 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class CampaignRepositoryProvider(
    private val registry: ServicesRegistry
): Function0<CampaignRepository> {

    /**
     * The provider is named for campaign state, but it returns CampaignRepository, and the other
     * blocks resolve it under that class.
     */
    override fun invoke(): CampaignRepository {
        // The explicit cast throws ClassCastException if the registry hands back an object of
        // another type.
        return ServiceProvider.provideCampaignStateRepository(
            getSharedDataTimestamps = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetSharedDataTimestamps::class)
            ) as GetSharedDataTimestamps
        )
    }
}
