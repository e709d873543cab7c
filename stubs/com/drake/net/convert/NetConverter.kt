// Stand-in for drake Net's NetConverter (com.github.liangjingkanji:Net, not served): turns a
// response into the asked type. The companion is the default, which only gives String bodies.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import okhttp3.Response
import java.lang.reflect.Type

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            // Only String is converted here; Net's default also gives other body types and maps
            // 4xx and 5xx replies to exceptions.
            if (succeed === String::class.java && response.isSuccessful) return response.body?.string() as R
            throw ConvertException(response, "NetConverter.DEFAULT cannot convert to $succeed")
        }
    }
}
