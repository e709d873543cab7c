// Stand-in for drake Net's NetErrorHandler (com.github.liangjingkanji:Net, not served): gets the
// failures of network scopes.
package com.drake.net.interfaces

interface NetErrorHandler {
    fun onError(e: Throwable)
}
