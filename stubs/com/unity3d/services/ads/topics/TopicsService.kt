// Stand-in for the ad SDK's topics service (com.unity3d.services.ads.topics).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.services.ads.topics

import android.content.Context
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.webview.bridge.IEventSender

class TopicsService(val context: Context, val dispatchers: ISDKDispatchers, val eventSender: IEventSender)
