/*
 * Supplies the registry's unnamed HandleGatewayEventResponse entry. As an object, it holds no
 * registry and resolves nothing.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

/** Init block 99 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal object HandleGatewayEventResponseProvider: Function0<HandleGatewayEventResponse> {

    /**
     * Binds the HandleGatewayEventResponse interface to the Android implementation and creates a
     * new one on each invoke.
     */
    override fun invoke(): HandleGatewayEventResponse {
        // Nothing is resolved here, so a missing binding elsewhere cannot make this call fail.
        return HandleGatewayAndroidEventResponse()
    }
}
