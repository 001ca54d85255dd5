package app.auth.superapp

import com.vk.core.utils.newtork.NetworkStatus
import io.reactivex.rxjava3.functions.Function

class AvailableStatusCaster<T : Any, R> : Function<Any, T>
{
    /**
     * Throws ClassCastException unless res is NetworkStatus.Available; the cast to T is unchecked.
     */
    override fun apply(res: Any) =
        res as NetworkStatus.Available as T
}
