/*
 * Base for repeated work: it pairs run() with an interval and the time of the last run.
 */
package app.timer

abstract class IntervalTask(val interval: Long = 500) {
    var lastRunTime: Long = 0

    abstract fun run()
}
