/*
 * Builds the Load use case for the registry. Eight services are resolved and passed by position to
 * ServiceProvider.provideLoad, among them the ad request and ad player config request builders,
 * the "ad_req" request policy and the gateway response handler.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Stores only the registry; the eight lookups wait until invoke is called.
 */
internal class LoadProvider(
    private val registry: ServicesRegistry
) : Function0<Load> {
  /**
   * The arguments are positional, so this order must stay aligned with provideLoad's parameters.
   * Adding a dependency means adding a lookup here and a parameter there, in the same place.
   */
  public override fun invoke(): Load = ServiceProvider.provideLoad(
      registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      registry.resolveService(ServiceKey("", GetAdRequest::class)) as GetAdRequest,
      registry.resolveService(ServiceKey("", GetAdPlayerConfigRequest::class)) as
          GetAdPlayerConfigRequest,
      registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
      registry.resolveService(ServiceKey("", HandleGatewayAdResponse::class)) as
          HandleGatewayAdResponse,
      registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
      registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
      registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository)
}
