package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names a service in [ServicesRegistry]: its class, and a name that tells apart services of the
 * same class ("" where there is one).
 */
data class ServiceKey(val named: String, val clazz: KClass<*>)
