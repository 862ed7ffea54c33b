/*
 * Builds HandleGatewayAdResponse for the registry. invoke resolves twelve services under the empty
 * name and passes them to ServiceProvider.provideHandleGatewayAdResponse: repositories, the web
 * view container and bridge use cases, dispatchers, the ad viewer invocation and request handlers,
 * the diagnostic and operative event services, and the latest web view configuration. LoadProvider
 * and LoadAdMarkupProvider look up the HandleGatewayAdResponse class in turn instead of building
 * their own.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.services.core.domain.ISDKDispatchers

/** Init block 88 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class HandleGatewayAdResponseProvider(
    private val registry: ServicesRegistry
): Function0<HandleGatewayAdResponse> {

    /**
     * All twelve lookups finish before provideHandleGatewayAdResponse is called, and they run in
     * the order the arguments are written. If one lookup throws, the remaining ones are skipped
     * and nothing is built. Every call of invoke repeats the whole set.
     */
    override fun invoke(): HandleGatewayAdResponse {
        // Some parameter names differ from the classes looked up for them:
        // androidGetWebViewContainer takes an AndroidGetWebViewContainerUseCase,
        // androidGetWebViewBridge a GetWebViewBridgeUseCase, invokeFromAdViewer a
        // HandleInvocationsFromAdViewer, and executeAdViewer an ExecuteAdViewerRequest. When
        // adding a dependency, choose the key by the class the parameter needs, not by the
        // parameter's name.
        return ServiceProvider.provideHandleGatewayAdResponse(
            adRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = AdRepository::class)
            ) as AdRepository,
            androidGetWebViewContainer = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = AndroidGetWebViewContainerUseCase::class)
            ) as AndroidGetWebViewContainerUseCase,
            androidGetWebViewBridge = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetWebViewBridgeUseCase::class)
            ) as GetWebViewBridgeUseCase,
            dispatcherProvider = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            deviceInfoRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = DeviceInfoRepository::class)
            ) as DeviceInfoRepository,
            invokeFromAdViewer = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = HandleInvocationsFromAdViewer::class)
            ) as HandleInvocationsFromAdViewer,
            sessionRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SessionRepository::class)
            ) as SessionRepository,
            campaignRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = CampaignRepository::class)
            ) as CampaignRepository,
            executeAdViewer = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = ExecuteAdViewerRequest::class)
            ) as ExecuteAdViewerRequest,
            sendDiagnosticEvent = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent,
            getOperativeEventApi = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetOperativeEventApi::class)
            ) as GetOperativeEventApi,
            getLatestWebViewConfiguration = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetLatestWebViewConfiguration::class)
            ) as GetLatestWebViewConfiguration
        )
    }
}
