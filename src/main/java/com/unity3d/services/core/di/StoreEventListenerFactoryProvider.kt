/*
 * Supplies a StoreEventListenerFactory built from two registry bindings, both registered under the
 * empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryProvider(private val registry: ServicesRegistry) : () -> StoreEventListenerFactory {
    /**
     * Resolution happens on every invoke, so both bindings must be registered before this runs, or
     * resolveService throws.
     */
    override fun invoke(): StoreEventListenerFactory {
        // The sender is taken from the registry rather than constructed here, along with the
        // AlternativeFlowReader.
        return StoreEventListenerFactory(registry.resolveService(ServiceKey("", AlternativeFlowReader::class)), registry.resolveService(ServiceKey("", StoreWebViewEventSender::class)))
    }
}
