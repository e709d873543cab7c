package market

import java.util.TreeMap

/** App-store apps by maker: the store's package first; the app page opens in the first one present. */
object MarketApps {
    /**
     * TreeMap keeps makers in key order: huawei, oppo, tencent, vivo, xiaomi.
     */
    @JvmField
    val storePackages = TreeMap<String, Array<String>>(
        mapOf(
            "huawei" to arrayOf("com.huawei.appmarket"),
            "oppo" to arrayOf("com.heytap.market"),
            "tencent" to arrayOf("com.tencent.android.qqdownloader"),
            "vivo" to arrayOf("com.bbk.appstore"),
            "xiaomi" to arrayOf("com.xiaomi.market"),
        )
    )
}
