/*
 * Builds GetAdPlayerConfigRequest by resolving GetUniversalRequestForPayLoad at invoke time and
 * passing it positionally to provideGetAdPlayerConfigRequest. A registry object of another type
 * fails the cast with ClassCastException.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

/**
 * Uses the same GetUniversalRequestForPayLoad binding as GetInitializationRequest, so both are
 * built through one payload factory.
 */
internal class GetAdPlayerConfigRequestProvider(
    private val registry: ServicesRegistry
) : Function0<GetAdPlayerConfigRequest> {
  public override fun invoke(): GetAdPlayerConfigRequest =
      ServiceProvider.provideGetAdPlayerConfigRequest(
          registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as
              GetUniversalRequestForPayLoad)
}
