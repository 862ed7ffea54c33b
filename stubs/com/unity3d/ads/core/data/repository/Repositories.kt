// Stand-in for the ad SDK's repositories (com.unity3d.ads.core.data.repository).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.data.repository

import android.content.Context
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.services.core.domain.ISDKDispatchers

class AdRepository

class CacheRepository(
    val dispatchers: ISDKDispatchers,
    val localCacheDataSource: CacheDataSource,
    val remoteCacheDataSource: CacheDataSource,
    val context: Context
)

class CampaignRepository(val getSharedDataTimestamps: GetSharedDataTimestamps)

class DeveloperConsentRepository

class DeviceInfoRepository

class DiagnosticEventRepository

class LegacyUserConsentRepository

class OpenMeasurementRepository(val dispatcherProvider: ISDKDispatchers, val omidManager: OmidManager)

class OperativeEventRepository

class SessionRepository
