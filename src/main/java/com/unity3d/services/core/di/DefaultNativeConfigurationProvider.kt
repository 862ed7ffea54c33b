/*
 * Returns the default NativeConfiguration by delegating entirely to
 * ServiceProvider.provideDefaultNativeConfiguration, with no registry lookups.
 */
package com.unity3d.services.core.di

import gateway.v1.NativeConfigurationOuterClass.NativeConfiguration

internal object DefaultNativeConfigurationProvider : Function0<NativeConfiguration> {
    override operator fun invoke(): NativeConfiguration {
        return ServiceProvider.provideDefaultNativeConfiguration()
    }
}
