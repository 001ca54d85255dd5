package app.jalsavel.task

import com.vk.jalsavel.JalsaVelInfo
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executor

interface SuperappApi : JalsaVelSource2 {

    fun getAuthInfos(): List<JalsaVelInfo>

    /** The provider apps' infos, kept ones or else a blocking load within timeoutMs: the sheet's user load. */
    fun getAuthInfos(timeoutMs: Long): List<JalsaVelInfo>

    /**
     * The timeout is in seconds, and the Boolean result is delivered through callbackExecutor.
     */
    fun observeAuth(
        timeoutSeconds: Long,
        callbackExecutor: Executor,
        callback: (Boolean) -> Unit
    ): Disposable

    fun clear()

    companion object {
        /** How long the sheet's user load waits for the provider apps (value chosen here). */
        const val DEFAULT_TIMEOUT_MS = 5_000L
    }
}
