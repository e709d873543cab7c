// Stand-in for drake Net's body extensions (com.github.liangjingkanji:Net, not served): read the
// start of a request body without sending it, for logging.
package com.drake.net.body

import okhttp3.RequestBody
import okio.Buffer
import okio.ByteString

fun RequestBody.peekBytes(byteCount: Long): ByteString {
    val buffer = Buffer()
    writeTo(buffer)
    return buffer.readByteString(minOf(byteCount, buffer.size))
}
