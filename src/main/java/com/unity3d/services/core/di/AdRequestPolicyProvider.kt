/*
 * Builds the GetRequestPolicy for ad requests on each invoke by passing the registry's
 * SessionRepository to ServiceProvider.provideAdRequestPolicy.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class AdRequestPolicyProvider(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
    override operator fun invoke(): GetRequestPolicy {
        return ServiceProvider.provideAdRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
