// Stand-in for drake Net's Method (com.github.liangjingkanji:Net, not served): the HTTP methods
// that the app's requests use.
package com.drake.net.request

/**
 * Net's Method also has HEAD, PUT, DELETE, PATCH and others.
 */
enum class Method {
    GET,
    POST
}
