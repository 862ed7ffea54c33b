/*
 * Provides LegacyLoadUseCase by resolving six services, the Load use case among them, and passing
 * them by position to ServiceProvider.provideLegacyLoadUseCase.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Wraps the Load use case taken from the registry. Resolving Load may in turn run
 * LoadProvider and its eight lookups.
 */
internal class LegacyLoadUseCaseProvider(
    private val registry: ServicesRegistry
) : Function0<LegacyLoadUseCase> {
  /**
   * Load is resolved second, right after the dispatchers, so any work needed to produce Load
   * happens in the middle of this lookup sequence. No argument is named, so the order must match
   * provideLegacyLoadUseCase's parameters.
   */
  public override fun invoke(): LegacyLoadUseCase = ServiceProvider.provideLegacyLoadUseCase(
      registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      registry.resolveService(ServiceKey("", Load::class)) as Load,
      registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
      registry.resolveService(ServiceKey("", GetInitializationState::class)) as
          GetInitializationState,
      registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
      registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
}
