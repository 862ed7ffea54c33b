package com.unity3d.services.core.di

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds a factory for each registered [ServiceKey]. A service is built the first time that it is
 * resolved, and that one instance is returned from then on.
 */
class ServicesRegistry {
    private val services = ConcurrentHashMap<ServiceKey, Lazy<Any?>>()

    fun <T> register(serviceKey: ServiceKey, factory: () -> T) {
        services[serviceKey] = lazy(factory)
    }

    inline fun <reified T : Any> single(named: String = "", noinline factory: () -> T) =
        register(ServiceKey(named, T::class), factory)

    /**
     * The same for the providers that implement kotlin.jvm.functions.Function0 by name, which the
     * compiler keeps apart from function types.
     */
    @JvmName("singleProvider")
    inline fun <reified T : Any> single(named: String = "", factory: kotlin.jvm.functions.Function0<T>) =
        register(ServiceKey(named, T::class)) { factory.invoke() }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(serviceKey: ServiceKey): T {
        val service = services[serviceKey] ?: throw IllegalStateException("No service registered for $serviceKey")
        return service.value as T
    }
}
