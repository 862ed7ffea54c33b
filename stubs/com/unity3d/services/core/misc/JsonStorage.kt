// Stand-in for the ad SDK's JSON storage (com.unity3d.services.core.misc).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.services.core.misc

import com.unity3d.services.core.device.StorageManager

class JsonStorage(val storageType: StorageManager.StorageType)
