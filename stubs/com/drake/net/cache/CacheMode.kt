// Stand-in for drake Net's CacheMode (com.github.liangjingkanji:Net, not served): how
// NetOkHttpInterceptor uses the force cache for a request tagged with a mode.
package com.drake.net.cache

enum class CacheMode {
    /** Cache only. */
    READ,
    /** Network, then store. */
    WRITE,
    /** Cache, else network and store. */
    READ_THEN_REQUEST,
    /** Network and store, else cache. */
    REQUEST_THEN_READ
}
