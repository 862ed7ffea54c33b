/*
 * Builds a GetAdRequest for the services registry by resolving five services and passing them to
 * ServiceProvider.provideGetAdRequest. The lookups are the four that
 * GetAdDataRefreshRequestProvider makes plus a WebviewConfigurationDataSource, all under the empty
 * name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

/** Init block 86 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class GetAdRequestProvider(
    private val registry: ServicesRegistry
): Function0<GetAdRequest> {

    /**
     * If resolveService gives null or an object of another class, the matching as cast throws, so
     * provideGetAdRequest never receives a wrong or null value.
     */
    override fun invoke(): GetAdRequest {
        // Every key here uses the name "", so each lookup matches only a registration made with
        // that same empty name and class.
        return ServiceProvider.provideGetAdRequest(
            getUniversalRequestForPayLoad = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad,
            sessionRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SessionRepository::class)
            ) as SessionRepository,
            deviceInfoRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = DeviceInfoRepository::class)
            ) as DeviceInfoRepository,
            campaignRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = CampaignRepository::class)
            ) as CampaignRepository,
            webviewConfigurationDataSource = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = WebviewConfigurationDataSource::class)
            ) as WebviewConfigurationDataSource
        )
    }
}
