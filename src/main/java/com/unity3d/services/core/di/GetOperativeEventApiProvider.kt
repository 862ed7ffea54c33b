/*
 * Assembles GetOperativeEventApi from OperativeEventRepository and GetOperativeEventRequest, both
 * looked up on each invoke. Resolution runs left to right with OperativeEventRepository first, so
 * if that lookup throws, the request is never resolved.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

/** Init block 97 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class GetOperativeEventApiProvider(
    private val registry: ServicesRegistry
): Function0<GetOperativeEventApi> {

    /**
     * Calls the constructor directly instead of a provide function, so each invoke yields a new
     * GetOperativeEventApi. Its GetOperativeEventRequest comes from the registry.
     */
    override fun invoke(): GetOperativeEventApi {
        // Named arguments bind by parameter name, so reordering these lines changes only which
        // lookup runs first, not which value reaches which parameter.
        return GetOperativeEventApi(
            operativeEventRepository = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = OperativeEventRepository::class)
            ) as OperativeEventRepository,
            getOperativeEventRequest = registry.resolveService(
                serviceKey = ServiceKey(named = "", clazz = GetOperativeEventRequest::class)
            ) as GetOperativeEventRequest
        )
    }
}
