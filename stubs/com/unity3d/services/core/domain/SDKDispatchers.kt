// Stand-in for the ad SDK's coroutine dispatchers (com.unity3d.services.core.domain): the ones that
// kotlinx.coroutines gives.
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface ISDKDispatchers {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}

class SDKDispatchers : ISDKDispatchers {
    override val default = Dispatchers.Default
    override val io = Dispatchers.IO
}
