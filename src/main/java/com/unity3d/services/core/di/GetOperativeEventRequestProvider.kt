/*
 * Supplies GetOperativeEventRequest by pairing a GetByteStringId with the device, session and
 * campaign repositories. These are the same four types GetHeaderBiddingTokenProvider resolves,
 * minus its GetClientInfo and GetSharedDataTimestamps. The result has the GetOperativeEventRequest
 * type that GetOperativeEventApiProvider looks up in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

/** Init block 98 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class GetOperativeEventRequestProvider(
    private val registry: ServicesRegistry
): Function0<GetOperativeEventRequest> {

    /**
     * Calls the constructor directly, so every invoke builds a new GetOperativeEventRequest. Its
     * four dependencies resolve in the written order, GetByteStringId first, and a mismatched type
     * fails the cast with ClassCastException before construction.
     */
    override fun invoke(): GetOperativeEventRequest {
        // Named arguments bind by parameter name, so swapping two of these lines keeps each value
        // in its place. It does change which lookup runs, and may throw, first.
        return GetOperativeEventRequest(
            getByteStringId = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetByteStringId::class)
            ) as GetByteStringId,
            deviceInfoRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = DeviceInfoRepository::class)
            ) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SessionRepository::class)
            ) as SessionRepository,
            campaignRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = CampaignRepository::class)
            ) as CampaignRepository
        )
    }
}
