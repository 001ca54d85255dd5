/*
 * A function object that, when invoked with any cause, cancels the held OkHttp call and swallows
 * anything the cancel throws.
 */
package com.my.mygamesapp.common

import java.io.IOException
import okhttp3.Call

class CancelCallOnError(
    private val call: Call,
    private val callStack: IOException,
) : (Throwable) -> Unit {



    override fun invoke(cause: Throwable) {
        // failures while cancelling are ignored
        try {
            call.cancel()
        }
        catch (e:Throwable){}
    }
}
