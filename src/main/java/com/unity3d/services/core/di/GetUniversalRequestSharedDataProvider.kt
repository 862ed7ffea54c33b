/*
 * Provides GetUniversalRequestSharedData to the registry by resolving four services and passing
 * them, in this order, to ServiceProvider.provideGetUniversalRequestSharedData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

/**
 * Combines timestamps, session, device info and developer consent into shared request data. The
 * timestamps come from GetSharedDataTimestampsProvider, which needs no dependencies.
 */
internal class GetUniversalRequestSharedDataProvider(
    private val registry: ServicesRegistry
) : Function0<GetUniversalRequestSharedData> {
  /**
   * All lookups run top to bottom before the provide call. ServiceKey is a data class, so a key
   * built here equals any other key with the same name and class, such as ServiceKey("",
   * SessionRepository::class) created elsewhere.
   */
  public override fun invoke(): GetUniversalRequestSharedData =
      ServiceProvider.provideGetUniversalRequestSharedData(
          registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as
              GetSharedDataTimestamps,
          registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
          registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as
              DeviceInfoRepository,
          registry.resolveService(ServiceKey("", DeveloperConsentRepository::class)) as
              DeveloperConsentRepository)
}
