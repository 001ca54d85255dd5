package app.util.net.http.ext

import app.net.callback.CallCallback
import com.my.mygamesapp.common.CancelCallOnError
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

/**
 * Enqueues the call and suspends until its response. A failure is rethrown as an IOException
 * made at the call site (the network error is its cause), and cancelling the coroutine cancels
 * the call.
 */
suspend fun Call.await(): Response {
    val callStack = IOException()
    return suspendCancellableCoroutine { continuation ->
        enqueue(CallCallback(continuation, this, callStack))
        val cancelCall = CancelCallOnError(this, callStack)
        continuation.invokeOnCancellation { cause -> cancelCall(cause ?: callStack) }
    }
}

/** The value encoded for a URL query (UTF-8, spaces as "+"). */
fun urlEncoded(value: String): String = URLEncoder.encode(value, "UTF-8")
