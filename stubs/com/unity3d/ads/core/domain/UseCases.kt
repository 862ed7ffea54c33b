// Stand-in for the ad SDK's use cases (com.unity3d.ads.core.domain).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.CoroutineScope

/**
 * Every class and interface in this stub only keeps the arguments it is constructed with and has
 * no methods, so nothing here does any work. The SDK's use cases instead do their work when called
 * through an invoke operator.
 */
interface GetByteStringId

class AndroidGenerateByteStringId : GetByteStringId

interface GetHeaderBiddingToken

class CommonGetHeaderBiddingToken(
    val getByteStringId: GetByteStringId,
    val getClientInfo: GetClientInfo,
    val getSharedDataTimestamps: GetSharedDataTimestamps,
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val campaignRepository: CampaignRepository
) : GetHeaderBiddingToken

class AndroidGetWebViewContainerUseCase

class GetWebViewBridgeUseCase

class HandleInvocationsFromAdViewer

class ExecuteAdViewerRequest

class GetClientInfo

class GetSharedDataTimestamps

class SendDiagnosticEvent

class TriggerInitializationCompletedRequest

class CacheFile(val cacheRepository: CacheRepository, val sendDiagnosticEvent: SendDiagnosticEvent)

class ClearCache(val cacheRepository: CacheRepository, val sendDiagnosticEvent: SendDiagnosticEvent)

class GetIsFileCache(val cacheRepository: CacheRepository, val sendDiagnosticEvent: SendDiagnosticEvent)

class GetCachedAsset(val cacheRepository: CacheRepository, val context: Context)

class GetRequestPolicy(val sessionRepository: SessionRepository)

class GetInitializationState(val sessionRepository: SessionRepository)

class GetLatestWebViewConfiguration(val webviewConfigurationDataSource: WebviewConfigurationDataSource)

class TriggerInitializeListener(val dispatchers: ISDKDispatchers)

class GetUniversalRequestSharedData(
    val getSharedDataTimestamps: GetSharedDataTimestamps,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val developerConsentRepository: DeveloperConsentRepository
)

class GetUniversalRequestForPayLoad(val getUniversalRequestSharedData: GetUniversalRequestSharedData)

class GetAdPlayerConfigRequest(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad)

class GetAdRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignRepository: CampaignRepository,
    val webviewConfigurationDataSource: WebviewConfigurationDataSource
)

class GetAdDataRefreshRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignRepository: CampaignRepository
)

class GetInitializationRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val getClientInfo: GetClientInfo,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val legacyUserConsentRepository: LegacyUserConsentRepository
)

class HandleGatewayUniversalResponse(
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository
)

class HandleGatewayInitializationResponse(
    val triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    val sessionRepository: SessionRepository,
    val coroutineScope: CoroutineScope
)

class HandleGatewayAdResponse(
    val adRepository: AdRepository,
    val androidGetWebViewContainer: AndroidGetWebViewContainerUseCase,
    val androidGetWebViewBridge: GetWebViewBridgeUseCase,
    val dispatcherProvider: ISDKDispatchers,
    val deviceInfoRepository: DeviceInfoRepository,
    val invokeFromAdViewer: HandleInvocationsFromAdViewer,
    val sessionRepository: SessionRepository,
    val campaignRepository: CampaignRepository,
    val executeAdViewer: ExecuteAdViewerRequest,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val getOperativeEventApi: GetOperativeEventApi,
    val getLatestWebViewConfiguration: GetLatestWebViewConfiguration
)

class InitializeBoldSDK(
    val dispatchers: ISDKDispatchers,
    val initializeOM: InitializeOMSDK,
    val getInitializeRequest: GetInitializationRequest,
    val getRequestPolicy: GetRequestPolicy,
    val clearCache: ClearCache,
    val handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
    val gatewayClient: GatewayClient,
    val sessionRepository: SessionRepository,
    val eventObservers: EventObservers,
    val triggerInitializeListener: TriggerInitializeListener,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val diagnosticEventRepository: DiagnosticEventRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val storageManager: StorageManager,
    val sdkPropertiesManager: SDKPropertiesManager
)

class Load(
    val dispatchers: ISDKDispatchers,
    val getAdRequest: GetAdRequest,
    val getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    val getRequestPolicy: GetRequestPolicy,
    val handleGatewayAdResponse: HandleGatewayAdResponse,
    val sessionRepository: SessionRepository,
    val gatewayClient: GatewayClient,
    val adRepository: AdRepository
)

class LoadAdMarkup(
    val dispatchers: ISDKDispatchers,
    val getAdRequest: GetAdRequest,
    val getRequestPolicy: GetRequestPolicy,
    val handleGatewayAdResponse: HandleGatewayAdResponse,
    val sessionRepository: SessionRepository,
    val gatewayClient: GatewayClient,
    val adRepository: AdRepository,
    val httpClient: HttpClient
)

class Refresh(
    val dispatchers: ISDKDispatchers,
    val getAdDataRefreshRequest: GetAdDataRefreshRequest,
    val getRequestPolicy: GetRequestPolicy,
    val gatewayClient: GatewayClient
)

class LegacyLoadUseCase(
    val dispatchers: ISDKDispatchers,
    val load: Load,
    val adRepository: AdRepository,
    val getInitializationState: GetInitializationState,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val sessionRepository: SessionRepository
)
