/*
 * Debug switches kept in the "debug_config" MMKV store through MmkvDelegate, each with a default
 * that applies when nothing is stored.
 */
package app.coroutine

import app.mmkv.MmkvStore
import app.prefs.MmkvDelegate

/**
 *  调试配置
 */
@MmkvStore(mmapID = "debug_config")
object DebugFlags {

    /**
     * These two counters are plain fields rather than delegated ones, so they live only in memory.
     */
    @JvmField
    var debugClickCount: Int = 0

    @JvmField
    var debugFlagD: Int = 0

    // 调试模式
    var isDebugMode: Boolean by MmkvDelegate<Boolean>(false) { null }

    fun isDebug() = isDebugMode
    private var isOpenChangeDetailName: Boolean by MmkvDelegate<Boolean>(false) { null }

    // base-url
    var debugHost: String by MmkvDelegate<String>("https://host.example/workTest/") { null }

    // 复制链接
    var copyLink: Boolean by MmkvDelegate<Boolean>(false) { null }

}
