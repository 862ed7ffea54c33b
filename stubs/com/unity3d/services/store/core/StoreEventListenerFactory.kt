// Stand-in for the ad SDK's store event listener factory (com.unity3d.services.store.core).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.services.store.core

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.services.store.StoreWebViewEventSender

class StoreEventListenerFactory(
    val alternativeFlowReader: AlternativeFlowReader,
    val storeWebViewEventSender: StoreWebViewEventSender
)
