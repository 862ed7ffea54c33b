/*
 * Builds HandleGatewayInitializationResponse on each invoke from three registry lookups: the
 * completion trigger, the session repository and the init scope. Every binding must exist before
 * the first call, and a binding of another type makes its cast throw ClassCastException.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlinx.coroutines.CoroutineScope

/**
 * The CoroutineScope is the one registered as "init_scope", not the scope built by
 * provideShowScope. Work started by the handler therefore follows the lifecycle of the init scope.
 */
internal class HandleGatewayInitializationResponseProvider(
    private val registry: ServicesRegistry
) : Function0<HandleGatewayInitializationResponse> {
  /**
   * Lookups run in argument order, so the first missing or mistyped binding stops the build.
   */
  public override fun invoke(): HandleGatewayInitializationResponse =
      ServiceProvider.provideHandleGatewayInitializationResponse(
          registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as
              TriggerInitializationCompletedRequest,
          registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
          registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as
              CoroutineScope)
}
