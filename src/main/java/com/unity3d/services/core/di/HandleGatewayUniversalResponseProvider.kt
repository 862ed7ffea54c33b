/*
 * Builds HandleGatewayUniversalResponse from the shared session and device-info repositories and
 * passes them in that order to provideHandleGatewayUniversalResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

/**
 * Each invoke looks up the session and device-info repositories in the registry, so both must be
 * registered before the first call.
 */
internal class HandleGatewayUniversalResponseProvider(
    private val registry: ServicesRegistry
) : Function0<HandleGatewayUniversalResponse> {
  /**
   * The order follows the provider's parameters. They differ in type, so a swap fails to compile
   * rather than mixing them up.
   */
  public override fun invoke(): HandleGatewayUniversalResponse =
      ServiceProvider.provideHandleGatewayUniversalResponse(
          registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
          registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as
              DeviceInfoRepository)
}
