package app.jalsavel.task

import com.vk.jalsavel.JalsaVelInfo
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executor

interface SuperappApi : JalsaVelSource2 {

    fun getAuthInfos(): List<JalsaVelInfo>

    /**
     * The timeout is in seconds, and the Boolean result is delivered through callbackExecutor.
     */
    fun observeAuth(
        timeoutSeconds: Long,
        callbackExecutor: Executor,
        callback: (Boolean) -> Unit
    ): Disposable

    fun clear()
}
