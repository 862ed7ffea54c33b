// Stand-in for the ad SDK's managers (com.unity3d.ads.core.data.manager).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.data.manager

interface OmidManager

class AndroidOmidManager : OmidManager

interface SDKPropertiesManager

class AndroidSDKPropertiesManager : SDKPropertiesManager

class StorageManager
