// Stand-in for drake Net's NetErrorHandler (com.github.liangjingkanji:Net, not served): gets the
// failures of network scopes.
package com.drake.net.interfaces

import com.blankj.utilcode.util.ToastUtils

interface NetErrorHandler {
    /** Reports the failure to the user: its message as a toast. */
    fun onError(e: Throwable) {
        // Shows the raw message; Net's default maps each exception type to its own text.
        ToastUtils.showShort(e.message)
    }
}
