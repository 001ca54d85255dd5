package app.util.net.http.ext

import com.my.mygamesapp.common.CancelCallOnError
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Enqueues the call and suspends until its response. A failure is rethrown as an IOException
 * made at the call site (the network error is its cause), and cancelling the coroutine cancels
 * the call.
 */
suspend fun Call.await(): Response {
    val callStack = IOException()
    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
            }

            override fun onFailure(call: Call, e: IOException) {
                // A call cancelled with its coroutine has nobody left to tell.
                if (continuation.isCancelled) return
                callStack.initCause(e)
                continuation.resumeWithException(callStack)
            }
        })
        val cancelCall = CancelCallOnError(this, callStack)
        continuation.invokeOnCancellation { cause -> cancelCall(cause ?: callStack) }
    }
}

/** The value encoded for a URL query (UTF-8, spaces as "+"). */
fun urlEncoded(value: String): String = URLEncoder.encode(value, "UTF-8")
