/*
 * Keys each Lazy by ServiceKey in a ConcurrentHashMap; single builds the key from a name (empty by
 * default) and the reified class, then hands the factory to register.
 */
package com.unity3d.services.core.di

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds a factory for each registered [ServiceKey]. A service is built the first time that it is
 * resolved, and that one instance is returned from then on.
 */
class ServicesRegistry {
    private val services = ConcurrentHashMap<ServiceKey, Lazy<Any?>>()

    fun <T> register(serviceKey: ServiceKey, factory: () -> T) {
        // Kotlin's default lazy is synchronized, so concurrent first resolves run the factory
        // once. Registering the same key again replaces the entry.
        services[serviceKey] = lazy(factory)
    }

    inline fun <reified T : Any> single(named: String = "", noinline factory: () -> T) =
        register(ServiceKey(named, T::class), factory)

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(serviceKey: ServiceKey): T {
        // Resolving before register has run throws here.
        val service = services[serviceKey] ?: throw IllegalStateException("No service registered for $serviceKey")
        return service.value as T
    }
}
