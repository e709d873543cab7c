// Stand-in for drake Net's JSONConvert (com.github.liangjingkanji:Net, not served): base of the
// app's MoshiConverter, naming the reply's code and message fields and the success code.
package com.drake.net.convert

import java.lang.reflect.Type

abstract class JSONConvert(
    val success: String = "0",
    val code: String = "code",
    val message: String = "message"
) : NetConverter {
    abstract fun <R> String.parseBody(succeed: Type): R?
}
