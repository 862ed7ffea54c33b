/*
 * Builds a GetAdDataRefreshRequest for the services registry: invoke looks up four services under
 * the empty name and hands them to ServiceProvider.provideGetAdDataRefreshRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

/** Init block 87 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class GetAdDataRefreshRequestProvider(
    private val registry: ServicesRegistry
): Function0<GetAdDataRefreshRequest> {

    /**
     * Each call repeats all four lookups and calls the provide function again. Arguments are
     * evaluated in the order written, so a lookup that throws stops the later ones and the provide
     * function is never reached.
     */
    override fun invoke(): GetAdDataRefreshRequest {
        // Named arguments bind by parameter name, so reordering these four lines does not change
        // which value reaches which parameter.
        return ServiceProvider.provideGetAdDataRefreshRequest(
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
            ) as CampaignRepository
        )
    }
}
