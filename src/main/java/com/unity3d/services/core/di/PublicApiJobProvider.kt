/*
 * Produces a coroutine Job through ServiceProvider.providePublicApiJob, passing the registry's
 * DiagnosticEventRepository as its one dependency, which the cast requires to be that exact type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import kotlinx.coroutines.Job

internal class PublicApiJobProvider(private val registry: ServicesRegistry) : Function0<Job> {
    override operator fun invoke(): Job {
        return ServiceProvider.providePublicApiJob(
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository)
    }
}
