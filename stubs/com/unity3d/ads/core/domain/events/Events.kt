// Stand-in for the ad SDK's operative event use cases (com.unity3d.ads.core.domain.events).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId

class EventObservers

class GetOperativeEventRequest(
    val getByteStringId: GetByteStringId,
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val campaignRepository: CampaignRepository
)

class GetOperativeEventApi(
    val operativeEventRepository: OperativeEventRepository,
    val getOperativeEventRequest: GetOperativeEventRequest
)

interface HandleGatewayEventResponse

class HandleGatewayAndroidEventResponse : HandleGatewayEventResponse
