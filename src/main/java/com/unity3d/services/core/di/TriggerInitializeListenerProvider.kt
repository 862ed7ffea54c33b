/*
 * Builds the trigger-initialize listener through ServiceProvider.provideTriggerInitializeListener,
 * using the unnamed ISDKDispatchers binding from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * If the dispatchers binding has another type, the as cast throws ClassCastException when invoke
 * runs.
 */
internal class TriggerInitializeListenerProvider(
    private val registry: ServicesRegistry
) : Function0<TriggerInitializeListener> {
  /**
   * If no dispatchers are registered, resolveService throws IllegalStateException before the cast
   * runs.
   */
  public override fun invoke(): TriggerInitializeListener =
      ServiceProvider.provideTriggerInitializeListener(
          registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
