package com.vk.superapp.core.utils

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Log of the superapp browser and API. Every message goes to logcat and to each logger added with
 * [addLogger]. Levels run from [VERBOSE] to [ERROR].
 */
object WebLogger {
    const val VERBOSE = 0
    const val DEBUG = 1
    const val INFO = 2
    const val WARNING = 3
    const val ERROR = 4

    private const val TAG = "WebLogger"

    /** Receives every message written through WebLogger. */
    interface Logger {
        fun log(level: Int, message: String?, error: Throwable?)
    }

    private val loggers = CopyOnWriteArrayList<Logger>()

    private val dispatcher = object : Logger {
        override fun log(level: Int, message: String?, error: Throwable?) {
            val priority = when (level) {
                VERBOSE -> Log.VERBOSE
                DEBUG -> Log.DEBUG
                INFO -> Log.INFO
                WARNING -> Log.WARN
                else -> Log.ERROR
            }
            Log.println(priority, TAG, if (error == null) message.toString() else message + "\n" + Log.getStackTraceString(error))
            loggers.forEach { it.log(level, message, error) }
        }
    }

    /** The logger that writes to logcat and to every added logger. */
    fun getLogger(): Logger = dispatcher

    /** Adds an outside logger that receives every later message. */
    fun addLogger(logger: Logger) {
        loggers.add(logger)
    }

    fun debug(message: String) = dispatcher.log(DEBUG, message, null)

    fun warn(message: String) = dispatcher.log(WARNING, message, null)

    fun error(message: String) = dispatcher.log(ERROR, message, null)

    fun error(message: String?, error: Throwable) = dispatcher.log(ERROR, message, error)

    fun e(error: Throwable) = dispatcher.log(ERROR, error.message, error)
}
