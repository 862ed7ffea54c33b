// Stand-in for the ad SDK's HTTP client (com.unity3d.services.core.network.core).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.services.core.network.core

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage

class HttpClient(
    val localStorageConfigFile: ConfigFileFromLocalStorage,
    val alternativeFlowReader: AlternativeFlowReader,
    val dispatcherProvider: ISDKDispatchers,
    val sendDiagnosticEvent: SendDiagnosticEvent,
    val appContext: Context
)
