/*
 * Builds LoadAdMarkup from eight registry services through ServiceProvider.provideLoadAdMarkup.
 * Its inputs match LoadProvider's, except that GetAdPlayerConfigRequest is left out and an
 * HttpClient is added last.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.LoadAdMarkup
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient

internal class LoadAdMarkupProvider(
    private val registry: ServicesRegistry
) : Function0<LoadAdMarkup> {
  /**
   * The request policy comes from the key named "ad_req", the same key LoadProvider uses. Both
   * therefore resolve ServiceKey("ad_req", GetRequestPolicy::class) and not the "init_req"
   * registration that InitializeBoldSDK receives.
   */
  public override fun invoke(): LoadAdMarkup = ServiceProvider.provideLoadAdMarkup(
      registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      registry.resolveService(ServiceKey("", GetAdRequest::class)) as GetAdRequest,
      registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
      registry.resolveService(ServiceKey("", HandleGatewayAdResponse::class)) as
          HandleGatewayAdResponse,
      registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
      registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
      registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
      registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
}
