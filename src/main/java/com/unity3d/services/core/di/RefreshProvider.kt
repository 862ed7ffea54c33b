/*
 * Supplies the registry's Refresh entry. It resolves the four dependencies on each invoke and
 * passes them positionally to provideRefresh.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Refresh needs only the dispatchers, the refresh-request builder, the "ad_req" policy and the
 * gateway client. It resolves no session or ad repository.
 */
internal class RefreshProvider(
    private val registry: ServicesRegistry
) : Function0<Refresh> {
  /**
   * The GetRequestPolicy lookup must carry its name. All four policies are registered under names,
   * so a key without one would match none of them.
   */
  public override fun invoke(): Refresh = ServiceProvider.provideRefresh(
      registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      registry.resolveService(ServiceKey("", GetAdDataRefreshRequest::class)) as
          GetAdDataRefreshRequest,
      registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
      registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient)
}
