/*
 * Supplies the registry with a GetInitializationRequest, built by
 * ServiceProvider.provideGetInitializationRequest from five services looked up under the empty
 * name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

/**
 * Construction stores only the registry and resolves nothing. The services it needs must therefore
 * be registered by the time invoke runs, not when this object is created.
 */
internal class GetInitializationRequestProvider(
    private val registry: ServicesRegistry
) : Function0<GetInitializationRequest> {
  /**
   * The five arguments are positional, so their order must follow the parameters of
   * provideGetInitializationRequest. Moving a line passes a value to a different parameter.
   */
  public override fun invoke(): GetInitializationRequest =
      ServiceProvider.provideGetInitializationRequest(
          registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as
              GetUniversalRequestForPayLoad,
          registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
          registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
          registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as
              DeviceInfoRepository,
          registry.resolveService(ServiceKey("", LegacyUserConsentRepository::class)) as
              LegacyUserConsentRepository)
}
