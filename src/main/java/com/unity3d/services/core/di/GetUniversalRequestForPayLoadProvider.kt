/*
 * Resolves GetUniversalRequestSharedData each time invoke runs, casts it and passes it
 * positionally to provideGetUniversalRequestForPayLoad. A registry object of another type fails
 * the cast with ClassCastException before the provide function is reached.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

/**
 * Depends only on the shared-data use case. The initialization-request and ad-player-config
 * factories both consume this binding.
 */
internal class GetUniversalRequestForPayLoadProvider(
    private val registry: ServicesRegistry
) : Function0<GetUniversalRequestForPayLoad> {
  public override fun invoke(): GetUniversalRequestForPayLoad =
      ServiceProvider.provideGetUniversalRequestForPayLoad(
          registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as
              GetUniversalRequestSharedData)
}
