// Stand-in for the ad SDK's web view bridge (com.unity3d.services.core.webview.bridge): an event
// sender with nothing behind it, shared as the SDK shares its own.
package com.unity3d.services.core.webview.bridge

interface IEventSender

object SharedInstances {
    val webViewEventSender: IEventSender = object : IEventSender {}
}
