package app.jalsavel.task

import com.vk.auth.main.VkClientAuthLib
import com.vk.jalsavel.JalsaVelInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Process-wide cache of the silent-auth accounts found on the device, filled by [load].
 */
object JalsaVelStore {

    /** The last loaded list; null until a load finished. */
    @JvmField
    @Volatile
    var cachedInfos: List<JalsaVelInfo>? = null

    /**
     * Reads the accounts from the auth library's silent-auth source on the io scheduler and caches
     * them; a failed read gives (and caches) an empty list.
     */
    @JvmStatic
    fun load(): Observable<List<JalsaVelInfo>> {
        return Observable.fromCallable { VkClientAuthLib.analyticsHandler.getAuthInfos() }
            .subscribeOn(Schedulers.io())
            .onErrorReturn(EmptyOnErrorFunction.INSTANCE)
            .doOnNext(CacheStoreConsumer.INSTANCE)
    }
}
