/*
 * Builds the ad SDK's service registry through ServiceProvider.initialize against a Robolectric
 * application Context, then checks its wiring from outside. Each test pulls services through get,
 * which turns a name and a reified class into a ServiceKey, and mostly compares identities: a
 * service handed to one consumer must be the very object the registry returns for its key. Named
 * variants of one type (request policies, JSON storages, cache sources, data stores) must each
 * land where they belong. Other tests write through the data stores and read the files back, drive
 * the show scope's exception path, and resolve a key that was never registered.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.google.protobuf.ByteString
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.LoadAdMarkup
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.device.StorageManager.StorageType
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.HttpClient
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.ByteStringStoreOuterClass.ByteStringStore

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This runs when JUnit constructs the class, which it does for every test method, so each test
     * calls initialize during its own setup.
     */
    private val registry = ServiceProvider.initialize(context)

    /**
     * With no name given, the key carries an empty name. T::class drops generic arguments, so
     * get<DataStore<ByteStringStore>>("auid.pb") looks up ServiceKey("auid.pb", DataStore::class),
     * and only the name tells such stores apart.
     */
    private inline fun <reified T : Any> get(named: String = ""): T = registry.resolveService(ServiceKey(named, T::class))

    @Test
    fun everyRegisteredKeyResolvesToAnInstanceOfItsClass() {
        // The map is read by reflection from ServicesRegistry's services field so that every
        // registration can be walked. If that field is renamed, getDeclaredField throws
        // NoSuchFieldException and this test fails.
        @Suppress("UNCHECKED_CAST")
        val keys = ServicesRegistry::class.java.getDeclaredField("services")
            .apply { isAccessible = true }.get(registry) as Map<ServiceKey, *>
        // This pins the number of registrations, so adding or dropping a service in
        // ServiceProvider means updating this count.
        assertEquals(101, keys.size)
        for (key in keys.keys) {
            // Resolving a key builds everything its provider asks for, so a provider that depends
            // on an unregistered key throws here. The key is used as the message, so a failure
            // names the registration that broke.
            assertTrue("$key", key.clazz.isInstance(registry.resolveService<Any>(key)))
        }
        // Checks that the Context given to initialize is the one passed into services that take a
        // Context.
        assertSame(context, get<MeasurementsService>().context)
    }

    @Test
    fun loadIsBuiltFromTheServicesThatTheRegistryHolds() {
        // Each dependency that Load was built with must be the same object the registry returns
        // for that key, so these services are shared rather than rebuilt for each consumer.
        val load = get<Load>()
        assertSame(get<GetAdRequest>(), load.getAdRequest)
        assertSame(get<GetAdPlayerConfigRequest>(), load.getAdPlayerConfigRequest)
        assertSame(get<GetRequestPolicy>("ad_req"), load.getRequestPolicy)
        assertSame(get<HandleGatewayAdResponse>(), load.handleGatewayAdResponse)
        assertSame(get<SessionRepository>(), load.sessionRepository)
        assertSame(get<GatewayClient>(), load.gatewayClient)
        assertSame(get<AdRepository>(), load.adRepository)
        // LoadAdMarkup and Refresh share the "ad_req" policy with Load, and LegacyLoadUseCase
        // wraps that very Load.
        assertSame(load.getRequestPolicy, get<LoadAdMarkup>().getRequestPolicy)
        assertSame(load.getRequestPolicy, get<Refresh>().getRequestPolicy)
        assertSame(load, get<LegacyLoadUseCase>().load)
    }

    @Test
    fun initializationUsesTheInitPolicyAndTheInitScope() {
        // Initialization takes the "init_req" policy. Both policies have the same type, so only
        // their names keep them apart.
        assertSame(get<GetRequestPolicy>("init_req"), get<InitializeBoldSDK>().getRequestPolicy)
        assertNotSame(get<GetRequestPolicy>("ad_req"), get<GetRequestPolicy>("init_req"))
        // The initialization response handler must run on the scope registered as "init_scope".
        assertSame(get<CoroutineScope>("init_scope"), get<HandleGatewayInitializationResponse>().coroutineScope)
    }

    /**
     * Uses the same layout as Context.dataStoreFile, datastore/<name> under filesDir, so a test
     * can read the bytes a store wrote.
     */
    private fun dataStoreFile(name: String) = File(context.filesDir, "datastore/$name")

    @Test
    fun dataStoresKeepWhatTheyWriteInTheirOwnFiles() = runBlocking {
        val written = ByteStringStore.newBuilder().setData(ByteString.copyFromUtf8("cached")).build()
        // The provider is called directly rather than resolved. DataStore's updateData returns
        // only after the new value is written to disk, so the file can be read right after.
        GatewayCacheDataStoreProvider(registry)().updateData { written }
        // Parsing the file back compares messages rather than raw bytes.
        assertEquals(written, ByteStringStore.parseFrom(dataStoreFile("gateway_cache.pb").readBytes()))

        // Each store must own its file. If two names shared one file, the other file would not
        // exist and readBytes would throw FileNotFoundException.
        for (name in listOf("auid.pb", "glinfo.pb", "idfi.pb")) {
            get<ByteStringDataSource>(name).dataStore.updateData { written }
            assertEquals(written, ByteStringStore.parseFrom(dataStoreFile(name).readBytes()))
        }
    }

    @Test
    fun aCorruptAuidFileReadsAsEmptyData() = runBlocking {
        // Four 0xFF bytes form an unterminated varint, which no protobuf parser accepts. The
        // mkdirs call is needed because the datastore folder may not exist yet.
        dataStoreFile("auid.pb").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(-1, -1, -1, -1))
        // Passes only if the store registered under "auid.pb" recovers from the unreadable file
        // instead of failing the read: its first value must carry empty data.
        val store = get<DataStore<ByteStringStore>>("auid.pb")
        assertEquals(ByteString.EMPTY, store.data.first().data)
    }

    @Test
    fun publicJsonStorageIsSharedByItsReaders() {
        // JsonStorage is registered once per StorageType and named by the enum constant's name,
        // for example "PUBLIC".
        val public = get<JsonStorage>(StorageType.PUBLIC.name)
        assertEquals(StorageType.PUBLIC, public.storageType)
        assertEquals(StorageType.PRIVATE, get<JsonStorage>(StorageType.PRIVATE.name).storageType)
        // All three readers must hold that same PUBLIC instance, not a copy and not the PRIVATE
        // one.
        assertSame(public, get<GameServerIdReader>().jsonStorage)
        assertSame(public, get<AlternativeFlowReader>().jsonStorage)
        assertSame(public, get<MediationDataSource>().jsonStorage)
    }

    @Test
    fun cacheRepositoryTakesTheLocalThenTheRemoteSource() {
        val repository = get<CacheRepository>()
        // Both sources share the type CacheDataSource, so only the names "local" and "remote" keep
        // them apart. A swap fails the instance check below or the cast with ClassCastException.
        assertSame(get<CacheDataSource>("local"), repository.localCacheDataSource)
        assertTrue(repository.localCacheDataSource is AndroidLocalCacheDataSource)
        val remote = repository.remoteCacheDataSource as AndroidRemoteCacheDataSource
        assertSame(get<CacheDataSource>("remote"), remote)
        assertSame(get<HttpClient>(), remote.httpClient)
    }

    @Test
    fun aFailingChildOfTheShowScopeReachesTheSdkHandler() = runBlocking {
        // The show scope's context must carry the "sdk" exception handler and the "public_job" Job
        // itself, so coroutines launched in it become children of that job.
        val scope = ShowScopeProvider(registry)()
        assertSame(get<CoroutineExceptionHandler>("sdk"), scope.coroutineContext[CoroutineExceptionHandler])
        assertSame(get<Job>("public_job"), scope.coroutineContext[Job])
        // join waits for the child to finish and does not rethrow its failure.
        scope.launch { throw IllegalStateException("show failed") }.join()
        // The handler's output is found through ShadowLog, which records android.util.Log calls
        // under Robolectric.
        assertTrue(ShadowLog.getLogs().any { it.throwable?.message == "show failed" })
        // The job stays active after its child fails only if it is a supervisor job; a plain Job
        // would be cancelled by the failing child.
        assertTrue(get<Job>("public_job").isActive)
    }

    @Test
    fun anUnregisteredKeyThrowsNamingTheKey() {
        val key = ServiceKey("nowhere", Load::class)
        val error = runCatching { registry.resolveService<Load>(key) }.exceptionOrNull()
        // The failure must be an IllegalStateException whose message includes the key's toString,
        // so a missing registration can be traced from the message alone.
        assertTrue(error is IllegalStateException && error.message!!.contains(key.toString()))
    }
}
