/*
 * Checks that DebugFlags keeps its debug mode, debug host and copy-link switch in MMKV, so values
 * written before MMKV is initialized again are read back after it. A plain Application runs it, so
 * no app start-up code sets the flags first.
 */
package app.coroutine

import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugFlagsTest {
    @Test
    fun debugSwitchesOutliveARestart() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // A fresh sandbox starts with debug mode off, so the later true can only come from the
        // write.
        assertFalse(DebugFlags.isDebugMode)
        DebugFlags.isDebugMode = true
        DebugFlags.debugHost = "http://localhost:8089/work/"
        DebugFlags.copyLink = true

        MMKV.initialize(app) // a new process: MMKV starts again from its files

        assertTrue(DebugFlags.isDebugMode)
        assertEquals("http://localhost:8089/work/", DebugFlags.debugHost)
        assertTrue(DebugFlags.copyLink)
    }
}
