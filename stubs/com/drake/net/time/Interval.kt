// Stand-in for drake Net's Interval (com.github.liangjingkanji:Net, not served): a ticker from start
// to end. The app only builds it, binds it to a ViewModel and subscribes; nothing in the app starts
// it, so it has no start and never ticks.
package com.drake.net.time

import java.util.concurrent.TimeUnit

class Interval(
    val end: Long,
    val period: Long,
    val unit: TimeUnit,
    val start: Long = 0,
    val initialDelay: Long = 0
) {
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun cancel() {
        subscribers.clear()
    }
}
