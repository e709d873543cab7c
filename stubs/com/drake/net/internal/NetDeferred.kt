// Stand-in for drake Net's NetDeferred (com.github.liangjingkanji:Net, not served): the Deferred
// that a request started in a scope is handed back as.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
