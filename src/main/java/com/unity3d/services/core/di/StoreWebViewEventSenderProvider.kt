/*
 * A stateless singleton that can be passed straight to register as a factory; the registry's Lazy
 * then keeps the first sender built.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender

/**
 * No dependencies; every invoke returns a new StoreWebViewEventSender.
 */
internal object StoreWebViewEventSenderProvider : () -> StoreWebViewEventSender {
    override fun invoke(): StoreWebViewEventSender {
        return StoreWebViewEventSender()
    }
}
