package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * This is an object rather than a class because the provider call needs nothing from the registry.
 */
internal object GetSharedDataTimestampsProvider : Lambda<GetSharedDataTimestamps>(0),
    Function0<GetSharedDataTimestamps> {
  public override fun invoke(): GetSharedDataTimestamps =
      ServiceProvider.provideGetSharedDataTimestamps()
}
