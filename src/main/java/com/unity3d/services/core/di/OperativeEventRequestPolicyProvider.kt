/*
 * Builds the GetRequestPolicy for operative events by passing the registry's SessionRepository to
 * ServiceProvider.provideOperativeEventRequestPolicy; the result shares its type with the other
 * three policy providers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OperativeEventRequestPolicyProvider(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
    override operator fun invoke(): GetRequestPolicy {
        return ServiceProvider.provideOperativeEventRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
