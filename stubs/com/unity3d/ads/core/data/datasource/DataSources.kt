// Stand-in for the ad SDK's data sources (com.unity3d.ads.core.data.datasource).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.data.datasource

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.HttpClient
import unnamed.ByteStringStoreOuterClass.ByteStringStore

interface AnalyticsDataSource

class AndroidAnalyticsDataSource : AnalyticsDataSource

interface LifecycleDataSource

class AndroidLifecycleDataSource : LifecycleDataSource

interface CacheDataSource

class AndroidLocalCacheDataSource : CacheDataSource

class AndroidRemoteCacheDataSource(val httpClient: HttpClient) : CacheDataSource

class ByteStringDataSource(val dataStore: DataStore<ByteStringStore>)

class DynamicDeviceInfoDataSource(val context: Context, val lifecycleDataSource: LifecycleDataSource)

class MediationDataSource(val jsonStorage: JsonStorage)

class PrivacyDeviceInfoDataSource(val context: Context)

class StaticDeviceInfoDataSource(
    val context: Context,
    val idfiStore: ByteStringDataSource,
    val auidStore: ByteStringDataSource,
    val glInfoStore: ByteStringDataSource,
    val analyticsDataSource: AnalyticsDataSource
)

class WebviewConfigurationDataSource

/**
 * A migration that leaves the stored data as it is.
 */
class KeepDataMigration : DataMigration<ByteStringStore> {
    override suspend fun shouldMigrate(currentData: ByteStringStore) = false

    override suspend fun migrate(currentData: ByteStringStore) = currentData

    override suspend fun cleanUp() = Unit
}
