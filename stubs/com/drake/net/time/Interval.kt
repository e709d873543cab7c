// Stand-in for drake Net's Interval (com.github.liangjingkanji:Net, not served): a ticker from start
// to end. start() gives the subscribers start at once (after initialDelay), then one count a period,
// down when start > end, up otherwise, on the main thread, and stops after giving them end; cancel()
// stops it. Only the members the app calls.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class Interval(
    val end: Long,
    val period: Long,
    val unit: TimeUnit,
    val start: Long = 0,
    val initialDelay: Long = 0
) {
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var running = false
    var count = start
        private set

    private val tick = object : Runnable {
        override fun run() {
            subscribers.toList().forEach { it(this@Interval, count) }
            if (!running) return
            if (end != -1L && count == end) {
                running = false
                return
            }
            if (end != -1L && start > end) count-- else count++
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    /** Starts from start; does nothing while already running. */
    fun start(): Interval {
        if (running) return this
        running = true
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
