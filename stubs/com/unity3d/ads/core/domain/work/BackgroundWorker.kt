// Stand-in for the ad SDK's background worker (com.unity3d.ads.core.domain.work).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.domain.work

import android.content.Context

class BackgroundWorker(val context: Context)
