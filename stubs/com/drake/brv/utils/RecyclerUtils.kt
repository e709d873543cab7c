// Stand-in for BRV's com.drake.brv.utils RecyclerView extensions (com.github.liangjingkanji:BRV,
// not served): only those the app calls. Java calls them on RecyclerUtilsKt.
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** The BindingAdapter set by setup; throws where the list has another adapter or none. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw NullPointerException("RecyclerView has no BindingAdapter (setup not called)")

/** A vertical linear layout. */
fun RecyclerView.linear(): RecyclerView {
    // Always vertical here; BRV's linear also takes orientation, reverse and scroll arguments.
    layoutManager = LinearLayoutManager(context)
    return this
}

/** Makes a BindingAdapter, lets block configure it, then sets it on the list. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val bindingAdapter = BindingAdapter()
    bindingAdapter.block(this)
    adapter = bindingAdapter
    return bindingAdapter
}
