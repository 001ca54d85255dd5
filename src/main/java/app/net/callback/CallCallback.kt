/*
 * Connects an OkHttp async Call to a suspended coroutine. A response resumes the continuation. A
 * failure resumes it with the prepared IOException, whose cause becomes the network error, and is
 * ignored once the coroutine is cancelled.
 */
package app.net.callback

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallCallback internal constructor(
    private val continuation: CancellableContinuation<Response>,
    private val call: Call,
    private val exception: IOException
) : Callback {
    override fun onFailure(call: Call, error: IOException) {
        if (continuation.isCancelled) {
            return
        }
        // The prepared exception carries the OkHttp error as its cause, so the thrown exception
        // shows both.
        exception.initCause(error)
        continuation.resumeWithException(exception)
    }

    override fun onResponse(call: Call, response: Response) {
        // If the coroutine is already cancelled when the response arrives, the lambda closes the
        // response so its connection is released.
        continuation.resume(response) { response.close() }
    }
}
