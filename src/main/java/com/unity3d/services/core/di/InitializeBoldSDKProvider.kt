/*
 * Builds InitializeBoldSDK, which needs more inputs than any other provider in this group: fifteen
 * services, running from the dispatchers and InitializeOMSDK through the initialization request
 * builder, the gateway client and the event observers to the storage and SDK properties managers.
 * invoke resolves each one from the registry and passes them by position to
 * ServiceProvider.provideInitializeBoldSDK.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Keeps only the registry. All building waits until invoke, so this object can exist before its
 * fifteen dependencies are registered.
 */
internal class InitializeBoldSDKProvider(
    private val registry: ServicesRegistry
) : Function0<InitializeBoldSDK> {
  /**
   * GetRequestPolicy is the only lookup here with a name. "init_req" selects a different
   * registration from the "ad_req" one used by LoadProvider and LoadAdMarkupProvider, because
   * ServiceKey equality compares the name as well as the class. The arguments are positional, so
   * they must stay in the order of provideInitializeBoldSDK's parameters.
   */
  public override fun invoke(): InitializeBoldSDK = ServiceProvider.provideInitializeBoldSDK(
      registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK,
      registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as
          GetInitializationRequest,
      registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,
      registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache,
      registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as
          HandleGatewayInitializationResponse,
      registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
      registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
      registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers,
      registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as
          TriggerInitializeListener,
      registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
      registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as
          DiagnosticEventRepository,
      registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
      registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager,
      registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager)
}
