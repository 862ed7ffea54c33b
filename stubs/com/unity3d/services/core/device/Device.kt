// Stand-in for the ad SDK's device services (com.unity3d.services.core.device).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.services.core.device

import com.unity3d.services.core.webview.bridge.IEventSender

object StorageManager {
    enum class StorageType { PUBLIC, PRIVATE }
}

interface VolumeChange

class VolumeChangeContentObserver : VolumeChange

class VolumeChangeMonitor(val eventSender: IEventSender, val volumeChange: VolumeChange)
