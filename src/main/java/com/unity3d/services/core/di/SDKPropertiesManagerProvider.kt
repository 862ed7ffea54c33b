/*
 * Supplies the registry's unnamed SDKPropertiesManager entry, which InitializeBoldSDKProvider
 * resolves and passes last to provideInitializeBoldSDK.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager

/**
 * Stateless factory; each invoke builds a fresh AndroidSDKPropertiesManager with no registry
 * lookups.
 */
internal object SDKPropertiesManagerProvider : () -> SDKPropertiesManager {
    override fun invoke(): SDKPropertiesManager {
        return AndroidSDKPropertiesManager()
    }
}
