// Stand-in for the ad SDK's configuration readers (com.unity3d.ads.core.configuration).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.configuration

import com.unity3d.services.core.misc.JsonStorage

class AlternativeFlowReader(val jsonStorage: JsonStorage)

class GameServerIdReader(val jsonStorage: JsonStorage)
