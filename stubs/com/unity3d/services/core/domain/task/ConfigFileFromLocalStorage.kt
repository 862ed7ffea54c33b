// Stand-in for the ad SDK's configuration task (com.unity3d.services.core.domain.task).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.services.core.domain.task

class ConfigFileFromLocalStorage
