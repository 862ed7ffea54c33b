/*
 * Each invoke builds a new object for the GetHeaderBiddingToken binding. Its six lookups cover
 * GetByteStringId, GetClientInfo, GetSharedDataTimestamps and the device, session and campaign
 * repositories. They run left to right, so a lookup that throws leaves the later ones unrun. None
 * is cast, so each type is inferred from the matching constructor parameter.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class GetHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : () -> GetHeaderBiddingToken {
    override fun invoke(): GetHeaderBiddingToken {
        // Returned as the GetHeaderBiddingToken interface but built as
        // CommonGetHeaderBiddingToken. Six dependencies are resolved in constructor order, and
        // each must already be registered when this is invoked.
        return CommonGetHeaderBiddingToken(registry.resolveService(ServiceKey("", GetByteStringId::class)), registry.resolveService(ServiceKey("", GetClientInfo::class)), registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)), registry.resolveService(ServiceKey("", DeviceInfoRepository::class)), registry.resolveService(ServiceKey("", SessionRepository::class)), registry.resolveService(ServiceKey("", CampaignRepository::class)))
    }
}
