// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library doesn't load on the JVM.
// Each mmapID is a properties file under the app's files/mmkv, written on every change, so
// values outlive the process; initialize() drops the loaded instances as a new process starts.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {

    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    @Synchronized
    fun encode(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        file.outputStream().use { values.store(it, null) }
        return true
    }

    @Synchronized
    fun decodeString(key: String): String? = values.getProperty(key)

    companion object {
        private lateinit var rootDir: File
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String = synchronized(instances) {
            rootDir = File(context.filesDir, "mmkv").apply { mkdirs() }
            instances.clear()
            rootDir.path
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = synchronized(instances) {
            // Before initialize, this stub throws UninitializedPropertyAccessException, where MMKV
            // throws IllegalStateException.
            instances.getOrPut(mmapID) { MMKV(File(rootDir, mmapID)) }
        }
    }
}
