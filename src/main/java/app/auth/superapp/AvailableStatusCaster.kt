package app.auth.superapp

import com.vk.core.utils.newtork.NetworkStatus

class AvailableStatusCaster<T, R> : m.c.a.d.g_2<Any?, T>
{
    /**
     * Throws ClassCastException unless res is NetworkStatus.Available; the cast to T is unchecked.
     */
    override fun apply(res: Any?) =
        res as NetworkStatus.Available as T
}
