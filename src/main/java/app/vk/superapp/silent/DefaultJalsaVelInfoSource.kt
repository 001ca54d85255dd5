package app.vk.superapp.silent

import app.jalsavel.task.ConnectionManager
import app.jalsavel.task.ExtendAccessTokenData
import app.jalsavel.task.FetchInfoTask
import app.jalsavel.task.JalsaVelSource2
import app.jalsavel.task.JalsaVelStatus
import app.jalsavel.task.PackageFilter
import app.jalsavel.task.RefreshTask
import app.jalsavel.task.SendExtendTokensTask
import app.jalsavel.task.UnbindAllTask
import com.vk.jalsavel.JalsaVelInfo
import com.vk.superapp.core.utils.VKCLogger

/**
 * The silent-auth info source of the auth library: asks the provider services of other installed
 * apps (found and bound by ConnectionManager) for the accounts signed in there, and keeps the
 * infos of the last load while they are valid (not empty, loaded within CACHE_LIFETIME_MS). Loads
 * block, so they run off the main thread (CachedJalsaVelInfoSource runs them on the executor it is
 * given).
 */
class DefaultJalsaVelInfoSource(settings: InfoRow) : JalsaVelSource2 {

    private val connectionManager = ConnectionManager(settings.context, DEFAULT_TIMEOUT_MS, PackageFilter.Companion.ALLOW_ALL)

    @Volatile
    private var status = JalsaVelStatus.IDLE

    /** How many times a provider that returned nothing is asked during one load. */
    @Volatile
    private var retries = 1

    @Volatile
    private var appId = 0

    @Volatile
    private var infos: List<JalsaVelInfo>? = null

    /** When infos were loaded, in ms since the epoch; 0 when nothing is kept. */
    @Volatile
    private var cacheTime = 0L

    init {
        connectionManager.executor.execute(RefreshTask(connectionManager))
    }

    /** Drops the kept infos and releases every provider connection. */
    override fun reset() {
        infos = null
        cacheTime = 0L
        status = JalsaVelStatus.IDLE
        connectionManager.executor.execute(UnbindAllTask(connectionManager))
    }

    override fun getStatus(): JalsaVelStatus = status

    override fun setRetries(count: Int) {
        retries = count
    }

    override fun setApiVersion(apiVersion: String) {
        connectionManager.sessionId = apiVersion
    }

    override fun setAppId(appId: Int) {
        this.appId = appId
        connectionManager.apiVersion = appId
    }

    override fun componentsProvider(): ConnectionManager = connectionManager

    override fun isValid(): Boolean = !infos.isNullOrEmpty() && System.currentTimeMillis() - cacheTime < CACHE_LIFETIME_MS

    override fun getCacheTime(): Long = cacheTime

    /**
     * The kept infos while valid, else a load: the provider services are asked in package order,
     * all of them within timeoutMs (the callers pass milliseconds). A failed load throws and leaves
     * the status FAILED.
     */
    override fun getCachedInfo(timeoutMs: Long): List<JalsaVelInfo> {
        if (isValid()) infos?.let { return it }
        status = JalsaVelStatus.LOADING
        try {
            val deadline = System.currentTimeMillis() + timeoutMs
            val loaded = ArrayList<JalsaVelInfo>()
            for (component in connectionManager.getComponents(true)) {
                var attempt = 0
                var fetched: List<JalsaVelInfo>
                do {
                    val left = maxOf(0L, deadline - System.currentTimeMillis())
                    @Suppress("UNCHECKED_CAST")
                    fetched = FetchInfoTask(connectionManager, component, appId.toLong(), left).call() as List<JalsaVelInfo>
                    attempt++
                } while (fetched.isEmpty() && attempt < retries)
                loaded.addAll(fetched)
            }
            infos = loaded
            cacheTime = System.currentTimeMillis()
            status = JalsaVelStatus.LOADED
            return loaded
        } catch (e: Exception) {
            status = JalsaVelStatus.FAILED
            VKCLogger.e("Silent auth infos were not loaded", e)
            throw e
        }
    }

    /**
     * Sends each item to the provider app it came from (its packageName), in the background. Items
     * without a package name have no provider to go to and are not sent.
     */
    override fun onExtendAccessTokens(items: List<ExtendAccessTokenData>) {
        val byPackage = items.filter { it.packageName != null }.groupBy { it.packageName }
        if (byPackage.isEmpty()) return
        connectionManager.executor.execute {
            for (component in connectionManager.getComponents(false)) {
                val packageItems = byPackage[component.packageName] ?: continue
                SendExtendTokensTask(connectionManager, component, packageItems, appId.toLong()).call()
            }
        }
    }

    private companion object {
        /** How long one provider may take to connect when sending tokens. */
        const val DEFAULT_TIMEOUT_MS = 5_000L

        /** How long loaded infos are kept; an empty load is never kept. */
        const val CACHE_LIFETIME_MS = 5 * 60_000L
    }
}
