/*
 * Each invoke returns whatever provideGetSharedDataTimestamps builds, since the expression body
 * takes no arguments and holds no state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps

/**
 * This is an object rather than a class because the provider call needs nothing from the registry.
 */
internal object GetSharedDataTimestampsProvider : Function0<GetSharedDataTimestamps> {
  public override fun invoke(): GetSharedDataTimestamps =
      ServiceProvider.provideGetSharedDataTimestamps()
}
