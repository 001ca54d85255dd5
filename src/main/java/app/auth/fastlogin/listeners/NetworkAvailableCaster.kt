package app.auth.fastlogin.listeners

import app.network.monitor.NetworkStatus
import io.reactivex.rxjava3.functions.Function

class NetworkAvailableCaster<T : Any, R> : Function<Any, T>
{
    /**
     * Throws ClassCastException unless res is NetworkStatus.Connected; the cast to T is unchecked.
     */
    override fun apply(res: Any) =
        res as NetworkStatus.Connected as T
}
