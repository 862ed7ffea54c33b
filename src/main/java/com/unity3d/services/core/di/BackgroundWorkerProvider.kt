/*
 * Builds a BackgroundWorker around the Android Context taken from the registry; the cast throws at
 * runtime if the registered object is not a Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class BackgroundWorkerProvider(private val registry: ServicesRegistry) : Function0<BackgroundWorker> {
    override operator fun invoke(): BackgroundWorker {
        return BackgroundWorker(
            registry.resolveService(ServiceKey("", Context::class)) as Context)
    }
}
