/*
 * Each invoke resolves SessionRepository and passes it uncast to provideGetInitializationState, so
 * the returned GetInitializationState gets whichever session repository is registered at that
 * moment.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState

internal class GetInitializationStateProvider(private val registry: ServicesRegistry) : () -> GetInitializationState {
    override fun invoke(): GetInitializationState {
        // Construction is delegated to ServiceProvider; only SessionRepository is resolved here
        // and passed through.
        return ServiceProvider.provideGetInitializationState(registry.resolveService(ServiceKey("", SessionRepository::class)))
    }
}
