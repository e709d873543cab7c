// Stand-in for drake Net's UrlRequest (com.github.liangjingkanji:Net, not served): a request whose
// params go in the query (Get).
package com.drake.net.request

class UrlRequest : BaseRequest() {
    fun param(name: String, value: String?) {
        httpUrl!!.setQueryParameter(name, value)
    }
}
