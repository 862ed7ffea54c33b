/*
 * Wires the SDK's object graph: initialize fills a ServicesRegistry with factories, and the
 * provide functions below are the plain constructors those factories call once their arguments are
 * resolved. Services of one type are told apart by name, so a consumer must resolve with the name
 * the service was registered under. Examples are the ByteStringStore DataStores keyed by file
 * name, the four GetRequestPolicy entries and the local and remote cache sources. Every
 * ByteStringStore DataStore goes through byteStringDataStore and shares one protobuf serializer,
 * differing only in file, corruption handling and migrations. Provider classes receive the
 * registry itself and resolve lazily, so initialize must run before anything is resolved.
 */
package com.unity3d.services.core.di

import android.content.Context
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.google.protobuf.InvalidProtocolBufferException
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.KeepDataMigration
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.LoadAdMarkup
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmInteraction
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.device.StorageManager
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.SDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import gateway.v1.NativeConfigurationOuterClass.NativeConfiguration
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Builds the SDK's services. [initialize] is the start: it registers every provider of this
 * package, and the services that they resolve, in a new [ServicesRegistry].
 */
object ServiceProvider {
    /**
     * Registers every service under the key that its consumers resolve, over the host's
     * application [context], and returns the registry. Nothing is built before it is resolved.
     */
    fun initialize(context: Context): ServicesRegistry {
        // Stored before any registration because MeasurementsServiceProvider reads the context
        // from ClientProperties, not from the registry.
        ClientProperties.setApplicationContext(context)
        // apply returns the registry itself, so every single call below registers into the
        // instance handed back. Providers given this resolve from that same instance only when
        // invoked, so an entry may depend on one registered after it.
        return ServicesRegistry().apply {
            single<Context> { context }
            // The explicit type argument makes ISDKDispatchers, the class every consumer resolves,
            // the registered type instead of SDKDispatchers.
            single<ISDKDispatchers> { SDKDispatchers() }
            // The entries from here down to ConfigFileFromLocalStorage are built with no arguments
            // taken from the registry.
            single { SessionRepository() }
            single { DeviceInfoRepository() }
            single { DiagnosticEventRepository() }
            single { SendDiagnosticEvent() }
            single { SDKMetricsSender() }
            single { WebviewConfigurationDataSource() }
            single { GetClientInfo() }
            single { DeveloperConsentRepository() }
            single { LegacyUserConsentRepository() }
            single { AndroidGetWebViewContainerUseCase() }
            single { GetWebViewBridgeUseCase() }
            single { HandleInvocationsFromAdViewer() }
            single { ExecuteAdViewerRequest() }
            single { OperativeEventRepository() }
            single { GatewayClient() }
            single { TriggerInitializationCompletedRequest() }
            single { InitializeOMSDK() }
            single { EventObservers() }
            // Written out in full because the imported StorageManager is the device class used for
            // StorageType names. This manager is the type that InitializeBoldSDK takes.
            single { com.unity3d.ads.core.data.manager.StorageManager() }
            single { ConfigFileFromLocalStorage() }
            single("init_scope") {
                // Built on the default dispatcher with a SupervisorJob, so one failing child does
                // not cancel the others. Unlike the show scope, it carries no exception handler.
                // HandleGatewayInitializationResponseProvider resolves it under this name.
                CoroutineScope(resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class)).default + SupervisorJob())
            }
            // KeepDataMigration fills both slots that provideIdfiDataStore expects. The type
            // argument keeps the key class DataMigration, which matches the lookups.
            single<DataMigration<ByteStringStore>>("unityads-installinfo") { KeepDataMigration() }
            single<DataMigration<ByteStringStore>>("default-migration") { KeepDataMigration() }
            // Each constant names the registry entry. It is also the file name given to
            // ByteStringDataStoreFile in provideIdfiDataStore and in the gateway cache, user
            // consent and privacy FSM provide functions, so renaming one changes both the key and
            // the file.
            single(GATEWAY_CACHE, GatewayCacheDataStoreProvider(this))
            single(USER_CONSENT, UserConsentDataStoreProvider(this))
            single(PRIVACY_FSM, PrivacyFsmDataStoreProvider(this))
            single(IDFI, IdfiDataStoreProvider(this))
            // The AUID and GLINFO stores are registered inline. resolveService infers Context and
            // ISDKDispatchers from the parameter types of the provide function.
            single(AUID) { provideAuidDataStore(resolveService(ServiceKey("", Context::class)), resolveService(ServiceKey("", ISDKDispatchers::class))) }
            single(GLINFO) { provideGlInfoDataStore(resolveService(ServiceKey("", Context::class)), resolveService(ServiceKey("", ISDKDispatchers::class))) }
            // Each store name gets a second entry, a ByteStringDataSource over the DataStore of
            // that name. The two entries differ only in class, which ServiceKey compares along
            // with the name.
            for (name in listOf(IDFI, AUID, GLINFO)) {
                // Kotlin gives each loop pass its own name, so every lambda keeps its own store
                // name. DataStore::class has no type arguments, so the lookup matches the
                // DataStore<ByteStringStore> registered above.
                single(name) { ByteStringDataSource(resolveService(ServiceKey(name, DataStore::class))) }
            }
            // The four policy names select distinct entries, but provideAdRequestPolicy and its
            // three siblings all build GetRequestPolicy from the session repository alone. Load,
            // LoadAdMarkup and Refresh take "ad_req", and InitializeBoldSDK takes "init_req".
            single("ad_req", AdRequestPolicyProvider(this))
            single("init_req", InitRequestPolicyProvider(this))
            single("operative_event_req", OperativeEventRequestPolicyProvider(this))
            single("other_req", OtherRequestPolicyProvider(this))
            // StorageType names key the public and private JsonStorage entries.
            single(StorageManager.StorageType.PUBLIC.name, PublicJsonStorageProvider)
            single(StorageManager.StorageType.PRIVATE.name, PrivateJsonStorageProvider)
            // The cache repository takes two CacheDataSource arguments of one type, so these names
            // keep the local and remote sources apart.
            single("local", LocalCacheDataSourceProvider)
            single("remote", RemoteCacheDataSourceProvider(this))
            single("sdk", SdkErrorHandlerProvider(this))
            single("public_job", PublicApiJobProvider(this))
            // From here on, each factory is registered without a name, and consumers reach these
            // entries by class alone.
            single(factory = AlternativeFlowReaderProvider(this))
            single(factory = AndroidAnalyticsDataSourceProvider)
            single(factory = AndroidLifecycleDataSourceProvider)
            single(factory = BackgroundWorkerProvider(this))
            single(factory = CacheRepositoryProvider(this))
            single(factory = DefaultNativeConfigurationProvider)
            single(factory = DynamicDeviceInfoDataSourceProvider(this))
            single(factory = GameServerIdReaderProvider(this))
            single(factory = MediationDataSourceProvider(this))
            single(factory = PrivacyDeviceInfoDataSourceProvider(this))
            single(factory = StaticDeviceInfoDataSourceProvider(this))
            single(factory = VolumeChangeMonitorProvider(this))
            single(factory = VolumeChangeProvider)
            single(factory = ShowScopeProvider(this))
            single(factory = HttpClientProvider(this))
            single(factory = HandleGatewayUniversalResponseProvider(this))
            single(factory = TriggerInitializeListenerProvider(this))
            single(factory = InitializeBoldSDKProvider(this))
            single(factory = GetInitializationRequestProvider(this))
            single(factory = HandleGatewayInitializationResponseProvider(this))
            single(factory = GetUniversalRequestForPayLoadProvider(this))
            single(factory = GetUniversalRequestSharedDataProvider(this))
            single(factory = GetSharedDataTimestampsProvider)
            single(factory = LoadProvider(this))
            single(factory = LoadAdMarkupProvider(this))
            single(factory = RefreshProvider(this))
            single(factory = LegacyLoadUseCaseProvider(this))
            single(factory = GetAdPlayerConfigRequestProvider(this))
            single(factory = GetAdRequestProvider(this))
            single(factory = GetAdDataRefreshRequestProvider(this))
            single(factory = HandleGatewayAdResponseProvider(this))
            single(factory = AdRepositoryProvider)
            single(factory = CampaignRepositoryProvider(this))
            single(factory = OpenMeasurementRepositoryProvider(this))
            single(factory = OmidManagerProvider)
            single(factory = OmInteractionProvider(this))
            single(factory = OmFinishSessionProvider(this))
            single(factory = OmImpressionOccurredProvider(this))
            single(factory = GetOmDataProvider(this))
            single(factory = GetOperativeEventApiProvider(this))
            single(factory = GetOperativeEventRequestProvider(this))
            single(factory = HandleGatewayEventResponseProvider)
            single(factory = SDKPropertiesManagerProvider)
            single(factory = GetLatestWebViewConfigurationProvider(this))
            single(factory = GetWebViewCacheAssetLoaderProvider(this))
            single(factory = GetAdAssetLoaderProvider(this))
            single(factory = GetCachedAssetProvider(this))
            single(factory = GetHeaderBiddingTokenProvider(this))
            single(factory = GetByteStringIdProvider)
            single(factory = GetInitializationStateProvider(this))
            single(factory = CacheFileProvider(this))
            single(factory = GetIsFileCacheProvider(this))
            single(factory = ClearCacheProvider(this))
            single(factory = MeasurementsServiceProvider(this))
            single(factory = TopicsServiceProvider(this))
            single(factory = StoreWebViewEventSenderProvider)
            single(factory = StoreEventListenerFactoryProvider(this))
        }
    }

    /**
     * Registry names for the ByteStringStore DataStores and their ByteStringDataSource entries.
     * All but AUID and GLINFO are also passed on as the file name.
     */
    private const val GATEWAY_CACHE = "gateway_cache.pb"
    private const val USER_CONSENT = "user_consent.pb"
    private const val PRIVACY_FSM = "privacy_fsm.pb"
    private const val IDFI = "idfi.pb"
    private const val AUID = "auid.pb"
    private const val GLINFO = "glinfo.pb"

    /**
     * Reads and writes a ByteStringStore as protobuf; bytes that do not parse are a
     * CorruptionException, which the store's corruption handler, where it has one, answers.
     */
    private object ByteStringStoreSerializer : Serializer<ByteStringStore> {
        /**
         * DataStore hands out this default protobuf instance when its file does not exist yet, so
         * a fresh store reads as all defaults.
         */
        override val defaultValue: ByteStringStore = ByteStringStore.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): ByteStringStore = try {
            ByteStringStore.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Without a corruption handler, this exception reaches the reader, so those stores
            // surface a damaged file as a failed read.
            throw CorruptionException("Cannot read ByteStringStore", e)
        }

        /**
         * The whole message is written on every update, since DataStore replaces its file with
         * each new snapshot.
         */
        override suspend fun writeTo(t: ByteStringStore, output: OutputStream) = t.writeTo(output)
    }

    /**
     * Shared builder for every ByteStringStore DataStore. Each call creates a new DataStore with
     * its own scope on the IO dispatcher under a SupervisorJob, and DataStore permits only one
     * active instance per file in a process. A null handler lets corruption fail reads, and the
     * empty default list runs no migrations.
     */
    private fun byteStringDataStore(
        dispatchers: ISDKDispatchers,
        produceFile: () -> java.io.File,
        corruptionHandler: ReplaceFileCorruptionHandler<ByteStringStore>? = null,
        migrations: List<DataMigration<ByteStringStore>> = listOf()
    ): DataStore<ByteStringStore> = DataStoreFactory.create(
        serializer = ByteStringStoreSerializer,
        corruptionHandler = corruptionHandler,
        migrations = migrations,
        scope = CoroutineScope(dispatchers.io + SupervisorJob()),
        produceFile = produceFile
    )

    /**
     * The file comes from ByteStringDataStoreFile for the given name. No corruption handler and no
     * migrations are set.
     */
    fun provideByteStringDataStore(context: Context, dispatchers: ISDKDispatchers, dataStoreFile: String): DataStore<ByteStringStore> =
        byteStringDataStore(dispatchers, ByteStringDataStoreFile(context, dataStoreFile))

    /**
     * The only store with a corruption handler. When its file will not parse, DataStore replaces
     * the contents with the value from AuidDataStoreCorruptionReplacement and carries on instead
     * of failing the read.
     */
    fun provideAuidDataStore(context: Context, dispatchers: ISDKDispatchers): DataStore<ByteStringStore> =
        byteStringDataStore(
            dispatchers,
            AuidDataStoreFile(context),
            ReplaceFileCorruptionHandler(AuidDataStoreCorruptionReplacement)
        )

    /**
     * Uses its own file helper, GlInfoDataStoreFile, and, like the plain stores, has neither a
     * handler nor migrations.
     */
    fun provideGlInfoDataStore(context: Context, dispatchers: ISDKDispatchers): DataStore<ByteStringStore> =
        byteStringDataStore(dispatchers, GlInfoDataStoreFile(context))

    /**
     * The gateway cache, user consent and privacy FSM stores differ only in the file name passed
     * through.
     */
    fun provideGatewayCacheDataStore(context: Context, dispatchers: ISDKDispatchers) =
        provideByteStringDataStore(context, dispatchers, GATEWAY_CACHE)

    fun provideUserConsentDataStore(context: Context, dispatchers: ISDKDispatchers) =
        provideByteStringDataStore(context, dispatchers, USER_CONSENT)

    fun providePrivacyFsmDataStore(context: Context, dispatchers: ISDKDispatchers) =
        provideByteStringDataStore(context, dispatchers, PRIVACY_FSM)

    /**
     * Uses the same file helper as the plain stores, but DataStore runs the two migrations in list
     * order, the install-info migration first, before the first read completes.
     */
    fun provideIdfiDataStore(
        context: Context,
        dispatchers: ISDKDispatchers,
        fetchInstallInfoMigration: DataMigration<ByteStringStore>,
        defaultMigration: DataMigration<ByteStringStore>
    ): DataStore<ByteStringStore> = byteStringDataStore(
        dispatchers,
        ByteStringDataStoreFile(context, IDFI),
        migrations = listOf(fetchInstallInfoMigration, defaultMigration)
    )

    /**
     * The protobuf default instance, with every field unset; it is shared rather than newly built.
     */
    fun provideDefaultNativeConfiguration(): NativeConfiguration = NativeConfiguration.getDefaultInstance()

    /**
     * The Job of the public API's coroutines. One failing call does not cancel the others.
     */
    @Suppress("UNUSED_PARAMETER")
    fun providePublicApiJob(diagnosticEventRepository: DiagnosticEventRepository): Job = SupervisorJob()

    /**
     * Logs what fails in the SDK's coroutines.
     */
    @Suppress("UNUSED_PARAMETER")
    fun provideSDKErrorHandler(
        dispatchers: ISDKDispatchers,
        alternativeFlowReader: AlternativeFlowReader,
        sendDiagnosticEvent: SendDiagnosticEvent,
        sdkMetricsSender: SDKMetricsSender
    ): CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("ServiceProvider", "Unhandled exception in the SDK", exception)
    }

    /**
     * Joins three context elements: the default dispatcher, the exception handler, and parentJob
     * as the scope's Job. Cancelling parentJob therefore cancels everything launched in this
     * scope. If parentJob is a SupervisorJob, one failing coroutine leaves the rest running.
     */
    fun provideShowScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatchers.default + errorHandler + parentJob)

    fun provideJsonStorage(storageType: StorageManager.StorageType) = JsonStorage(storageType)

    /**
     * The four policy functions are identical: each wraps the session repository in a new
     * GetRequestPolicy, so the named entries differ only in identity.
     */
    fun provideAdRequestPolicy(sessionRepository: SessionRepository) = GetRequestPolicy(sessionRepository)

    fun provideInitRequestPolicy(sessionRepository: SessionRepository) = GetRequestPolicy(sessionRepository)

    fun provideOperativeEventRequestPolicy(sessionRepository: SessionRepository) = GetRequestPolicy(sessionRepository)

    fun provideOtherRequestPolicy(sessionRepository: SessionRepository) = GetRequestPolicy(sessionRepository)

    /**
     * The local and remote sources share the CacheDataSource type, so only their position tells
     * them apart, and swapping the arguments would still compile.
     */
    fun provideCacheRepository(
        dispatchers: ISDKDispatchers,
        localCacheDataSource: CacheDataSource,
        remoteCacheDataSource: CacheDataSource,
        context: Context
    ) = CacheRepository(dispatchers, localCacheDataSource, remoteCacheDataSource, context)

    fun provideDynamicDeviceInfoDataSource(context: Context, lifecycleDataSource: LifecycleDataSource) =
        DynamicDeviceInfoDataSource(context, lifecycleDataSource)

    fun provideMediationDataSource(jsonStorage: JsonStorage) = MediationDataSource(jsonStorage)

    fun providePrivacyDeviceInfoDataSource(context: Context) = PrivacyDeviceInfoDataSource(context)

    /**
     * The three ByteStringDataSource arguments share one type and must arrive in the order IDFI,
     * AUID, GLINFO. A mix-up compiles and reads the wrong store.
     */
    fun provideStaticDeviceInfoDataSource(
        context: Context,
        idfiStore: ByteStringDataSource,
        auidStore: ByteStringDataSource,
        glInfoStore: ByteStringDataSource,
        analyticsDataSource: AnalyticsDataSource
    ) = StaticDeviceInfoDataSource(context, idfiStore, auidStore, glInfoStore, analyticsDataSource)

    fun provideGetInitializationState(sessionRepository: SessionRepository) = GetInitializationState(sessionRepository)

    /**
     * CacheFile, GetIsFileCache and ClearCache each take the same pair: the cache repository and
     * the diagnostic sender.
     */
    fun provideCacheFile(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) =
        CacheFile(cacheRepository, sendDiagnosticEvent)

    fun provideGetIfFileCache(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) =
        GetIsFileCache(cacheRepository, sendDiagnosticEvent)

    fun provideClearCache(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) =
        ClearCache(cacheRepository, sendDiagnosticEvent)

    /**
     * Five positional arguments. GetAdDataRefreshRequest below takes the same first four and no
     * webview configuration source.
     */
    fun provideGetAdRequest(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        campaignRepository: CampaignRepository,
        webviewConfigurationDataSource: WebviewConfigurationDataSource
    ) = GetAdRequest(getUniversalRequestForPayLoad, sessionRepository, deviceInfoRepository, campaignRepository, webviewConfigurationDataSource)

    fun provideGetAdDataRefreshRequest(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        campaignRepository: CampaignRepository
    ) = GetAdDataRefreshRequest(getUniversalRequestForPayLoad, sessionRepository, deviceInfoRepository, campaignRepository)

    /**
     * All twelve parameters have distinct types, so a caller passing them out of order gets a
     * compile error rather than a wrong wiring.
     */
    fun provideHandleGatewayAdResponse(
        adRepository: AdRepository,
        androidGetWebViewContainer: AndroidGetWebViewContainerUseCase,
        androidGetWebViewBridge: GetWebViewBridgeUseCase,
        dispatcherProvider: ISDKDispatchers,
        deviceInfoRepository: DeviceInfoRepository,
        invokeFromAdViewer: HandleInvocationsFromAdViewer,
        sessionRepository: SessionRepository,
        campaignRepository: CampaignRepository,
        executeAdViewer: ExecuteAdViewerRequest,
        sendDiagnosticEvent: SendDiagnosticEvent,
        getOperativeEventApi: GetOperativeEventApi,
        getLatestWebViewConfiguration: GetLatestWebViewConfiguration
    ) = HandleGatewayAdResponse(
        adRepository, androidGetWebViewContainer, androidGetWebViewBridge, dispatcherProvider, deviceInfoRepository,
        invokeFromAdViewer, sessionRepository, campaignRepository, executeAdViewer, sendDiagnosticEvent,
        getOperativeEventApi, getLatestWebViewConfiguration
    )

    /**
     * Needs no dependencies; each call returns a new AdRepository.
     */
    fun provideAdRepository() = AdRepository()

    fun provideHttpClient(
        localStorageConfigFile: ConfigFileFromLocalStorage,
        alternativeFlowReader: AlternativeFlowReader,
        dispatcherProvider: ISDKDispatchers,
        sendDiagnosticEvent: SendDiagnosticEvent,
        appContext: Context
    ) = HttpClient(localStorageConfigFile, alternativeFlowReader, dispatcherProvider, sendDiagnosticEvent, appContext)

    /**
     * Returns a CampaignRepository despite the function name, so consumers resolve it by
     * CampaignRepository. It depends only on the shared-data timestamps.
     */
    fun provideCampaignStateRepository(getSharedDataTimestamps: GetSharedDataTimestamps) =
        CampaignRepository(getSharedDataTimestamps)

    /**
     * The repository gets dispatchers and whichever OmidManager the registry holds. OmInteraction,
     * OmFinishSession, OmImpressionOccurred and GetOmData all take it.
     */
    fun provideOpenMeasurementRepository(dispatcherProvider: ISDKDispatchers, omidManager: OmidManager) =
        OpenMeasurementRepository(dispatcherProvider, omidManager)

    fun provideOMStartSession(openMeasurementRepository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) =
        OmInteraction(openMeasurementRepository, sendDiagnosticEvent)

    /**
     * The finish and impression builders take identical arguments and differ only in the class
     * they build.
     */
    fun provideOMFinishSession(omRepository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) =
        OmFinishSession(omRepository, sendDiagnosticEvent)

    fun provideOmImpressionOccurred(omRepository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) =
        OmImpressionOccurred(omRepository, sendDiagnosticEvent)

    /**
     * GetOmData needs only the repository, not the diagnostic sender that the other OM builders
     * take.
     */
    fun provideGetOmData(omRepository: OpenMeasurementRepository) = GetOmData(omRepository)

    fun provideHandleGatewayUniversalResponse(sessionRepository: SessionRepository, deviceInfoRepository: DeviceInfoRepository) =
        HandleGatewayUniversalResponse(sessionRepository, deviceInfoRepository)

    fun provideTriggerInitializeListener(dispatchers: ISDKDispatchers) = TriggerInitializeListener(dispatchers)

    /**
     * Fifteen positional parameters, each of a distinct type, so a misordered call fails to
     * compile. They pass in the same order to InitializeBoldSDK. storageManager is the
     * ads.core.data.manager type, written out in full because the imported StorageManager is a
     * different class.
     */
    fun provideInitializeBoldSDK(
        dispatchers: ISDKDispatchers,
        initializeOM: InitializeOMSDK,
        getInitializeRequest: GetInitializationRequest,
        getRequestPolicy: GetRequestPolicy,
        clearCache: ClearCache,
        handleGatewayInitializationResponse: HandleGatewayInitializationResponse,
        gatewayClient: GatewayClient,
        sessionRepository: SessionRepository,
        eventObservers: EventObservers,
        triggerInitializeListener: TriggerInitializeListener,
        sendDiagnosticEvent: SendDiagnosticEvent,
        diagnosticEventRepository: DiagnosticEventRepository,
        deviceInfoRepository: DeviceInfoRepository,
        storageManager: com.unity3d.ads.core.data.manager.StorageManager,
        sdkPropertiesManager: SDKPropertiesManager
    ) = InitializeBoldSDK(
        dispatchers, initializeOM, getInitializeRequest, getRequestPolicy, clearCache, handleGatewayInitializationResponse,
        gatewayClient, sessionRepository, eventObservers, triggerInitializeListener, sendDiagnosticEvent,
        diagnosticEventRepository, deviceInfoRepository, storageManager, sdkPropertiesManager
    )

    fun provideGetInitializationRequest(
        getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
        getClientInfo: GetClientInfo,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        legacyUserConsentRepository: LegacyUserConsentRepository
    ) = GetInitializationRequest(getUniversalRequestForPayLoad, getClientInfo, sessionRepository, deviceInfoRepository, legacyUserConsentRepository)

    fun provideHandleGatewayInitializationResponse(
        triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
        sessionRepository: SessionRepository,
        coroutineScope: CoroutineScope
    ) = HandleGatewayInitializationResponse(triggerInitializationCompletedRequest, sessionRepository, coroutineScope)

    /**
     * GetUniversalRequestForPayLoad is built on GetUniversalRequestSharedData, which is built on
     * GetSharedDataTimestamps, the same timestamps type that CampaignRepository takes.
     */
    fun provideGetUniversalRequestForPayLoad(getUniversalRequestSharedData: GetUniversalRequestSharedData) =
        GetUniversalRequestForPayLoad(getUniversalRequestSharedData)

    fun provideGetUniversalRequestSharedData(
        getSharedDataTimestamps: GetSharedDataTimestamps,
        sessionRepository: SessionRepository,
        deviceInfoRepository: DeviceInfoRepository,
        developerConsentRepository: DeveloperConsentRepository
    ) = GetUniversalRequestSharedData(getSharedDataTimestamps, sessionRepository, deviceInfoRepository, developerConsentRepository)

    fun provideGetSharedDataTimestamps() = GetSharedDataTimestamps()

    /**
     * Load is the only ad builder that also takes GetAdPlayerConfigRequest. Its eight parameters
     * have distinct types, so a reorder fails to compile.
     */
    fun provideLoad(
        dispatchers: ISDKDispatchers,
        getAdRequest: GetAdRequest,
        getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
        getRequestPolicy: GetRequestPolicy,
        handleGatewayAdResponse: HandleGatewayAdResponse,
        sessionRepository: SessionRepository,
        gatewayClient: GatewayClient,
        adRepository: AdRepository
    ) = Load(
        dispatchers, getAdRequest, getAdPlayerConfigRequest, getRequestPolicy, handleGatewayAdResponse,
        sessionRepository, gatewayClient, adRepository
    )

    fun provideLoadAdMarkup(
        dispatchers: ISDKDispatchers,
        getAdRequest: GetAdRequest,
        getRequestPolicy: GetRequestPolicy,
        handleGatewayAdResponse: HandleGatewayAdResponse,
        sessionRepository: SessionRepository,
        gatewayClient: GatewayClient,
        adRepository: AdRepository,
        httpClient: HttpClient
    ) = LoadAdMarkup(
        dispatchers, getAdRequest, getRequestPolicy, handleGatewayAdResponse, sessionRepository, gatewayClient,
        adRepository, httpClient
    )

    /**
     * Refresh takes the refresh request builder in place of the ad request builder, and no
     * response handler or repositories.
     */
    fun provideRefresh(
        dispatchers: ISDKDispatchers,
        getAdDataRefreshRequest: GetAdDataRefreshRequest,
        getRequestPolicy: GetRequestPolicy,
        gatewayClient: GatewayClient
    ) = Refresh(dispatchers, getAdDataRefreshRequest, getRequestPolicy, gatewayClient)

    /**
     * LegacyLoadUseCase receives a built Load rather than Load's own dependencies, so it shares
     * whatever Load entry the registry returns.
     */
    fun provideLegacyLoadUseCase(
        dispatchers: ISDKDispatchers,
        load: Load,
        adRepository: AdRepository,
        getInitializationState: GetInitializationState,
        sendDiagnosticEvent: SendDiagnosticEvent,
        sessionRepository: SessionRepository
    ) = LegacyLoadUseCase(dispatchers, load, adRepository, getInitializationState, sendDiagnosticEvent, sessionRepository)

    /**
     * Built on the same GetUniversalRequestForPayLoad type that GetAdRequest,
     * GetAdDataRefreshRequest and GetInitializationRequest take.
     */
    fun provideGetAdPlayerConfigRequest(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad) =
        GetAdPlayerConfigRequest(getUniversalRequestForPayLoad)
}
