/*
 * Wraps file operations so that errors become false, null or a silent no-op instead of exceptions.
 * Callers create files with createFile or recreate, open append streams with openStream, write
 * with writeUtf8 or appendToFile, and close streams with closeQuietly.
 */
package com.vk.log.internal.utils

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService

internal class FileManager(
    executorServiceProvider: () -> ExecutorService
) {

    private val executorProvider = executorServiceProvider
    /**
     * The provider is not called until the executor is first read.
     */
    private val executor by lazy { executorProvider() }

    fun openStream(file: File, append: Boolean = true): FileOutputStream? {
        return try {
            FileOutputStream(file, append)
        } catch (th: Throwable) {
            null
        }
    }

    /**
     * Deletes children depth first and reports only the final delete, so a child that fails to go
     * leaves the directory non-empty and makes the result false.
     */
    fun deleteRecursive(fileOrDirectory: File): Boolean {
        if (fileOrDirectory.exists()) {
            fileOrDirectory.listFiles()?.forEach {
                if (it.isDirectory) {
                    deleteRecursive(it)
                } else {
                    it.delete()
                }
            }
        }
        return fileOrDirectory.delete()
    }

    /**
     * A null builder writes nothing; each call opens and closes its own stream.
     */
    fun appendToFile(builder: StringBuilder?, logFile: File) {
        builder ?: return
        try {
            val data = builder.toString().toByteArray(Charsets.UTF_8)
            FileOutputStream(logFile, true).use { fileOutputStream ->
                fileOutputStream.write(data)
            }
        } catch (th: Throwable) {
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        closeable ?: return
        try {
            closeable.close()
        } catch (_: Exception) {
        }
    }

    fun createFile(file: File?): Boolean {
        file ?: return false
        return try {
            // Missing parent directories are made first because createNewFile needs them; an
            // existing file gives false.
            with(file.parentFile) {
                if (!exists()) {
                    mkdirs()
                }
            }
            file.createNewFile()
        } catch (th: Throwable) {
            false
        }
    }

    /**
     * Null or missing files give false; directories go through deleteRecursive.
     */
    fun delete(file: File?): Boolean {
        file ?: return false
        if (!file.exists()) {
            return false
        }
        if (file.isDirectory) {
            return deleteRecursive(file)
        }
        return file.delete()
    }

    /**
     * Gives an empty file; if the old one cannot be deleted, createNewFile sees it and returns
     * false.
     */
    fun recreate(file: File?): Boolean {
        file ?: return false
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (th: Throwable) {
        }
        return createFile(file)
    }

    /**
     * A null stream is skipped; flushing after each message pushes it past any buffering.
     */
    fun writeUtf8(stream: OutputStream?, msg: String) {
        try {
            stream?.write(msg.toByteArray(charset("UTF-8")))
            stream?.flush()
        } catch (th: Throwable) {
        }
    }
}
