package com.briverix.yumitask.mvvm.login

import android.os.Looper
import com.briverix.yumitask.AppHarness
import com.briverix.yumitask.mvvm.common.FilingBottomSheetDialog
import com.briverix.yumitask.util.SessionPrefs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun startsWithLoginPageAndPrivacySheet() {
        AppHarness.start().close()
        assertFalse(SessionPrefs.isLogin)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
        assertTrue(page.binding!!.btnLogin.isShown)
        val sheet = activity.supportFragmentManager.findFragmentByTag("FilingBottomSheetDialog") as FilingBottomSheetDialog
        assertTrue(sheet.requireDialog().isShowing)
        assertNotNull(sheet.actionCallbackVd)
    }
}
