/*
 * Builds a VolumeChangeMonitor that pairs the shared webViewEventSender from SharedInstances with
 * the VolumeChange resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.webview.bridge.SharedInstances

internal class VolumeChangeMonitorProvider(private val registry: ServicesRegistry) : Function0<VolumeChangeMonitor> {
    override operator fun invoke(): VolumeChangeMonitor {
        // The sender is read from SharedInstances each time invoke runs, not looked up in the
        // registry.
        return VolumeChangeMonitor(
            SharedInstances.webViewEventSender,
            registry.resolveService(ServiceKey("", VolumeChange::class)) as VolumeChange)
    }
}
