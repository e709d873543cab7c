// Stand-in for drake Net's ViewModel extensions (com.github.liangjingkanji:Net, not served; they
// live in androidx.lifecycle): a network scope and an Interval that end when the ViewModel clears.
package androidx.lifecycle

import com.drake.net.scope.NetCoroutineScope
import com.drake.net.time.Interval
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope {
    val scope = NetCoroutineScope(dispatcher = dispatcher)
    addCloseable { scope.cancel() }
    return scope.launch(block)
}

fun Interval.life(viewModel: ViewModel): Interval {
    viewModel.addCloseable { cancel() }
    return this
}
