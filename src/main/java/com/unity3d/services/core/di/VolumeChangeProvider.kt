/*
 * Supplies VolumeChange as a newly constructed VolumeChangeContentObserver on each call;
 * VolumeChangeMonitorProvider resolves this interface type from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver

internal object VolumeChangeProvider : Function0<VolumeChange> {
    override operator fun invoke(): VolumeChange {
        return VolumeChangeContentObserver()
    }
}
