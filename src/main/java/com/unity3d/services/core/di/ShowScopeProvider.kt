/*
 * Builds the show coroutine scope on each invoke. It resolves the dispatchers, the exception
 * handler and the Job from the registry and passes them to ServiceProvider.provideShowScope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The exception handler comes from the "sdk" key and the Job from "public_job". Both names must
 * match the keys those bindings were registered under.
 */
internal class ShowScopeProvider(
    private val registry: ServicesRegistry
) : Function0<CoroutineScope> {
  /**
   * Each resolve throws IllegalStateException for an unregistered key. Because entries are lazy
   * singletons, every call receives the same three objects.
   */
  public override fun invoke(): CoroutineScope = ServiceProvider.provideShowScope(
      registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as
          CoroutineExceptionHandler,
      registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
}
