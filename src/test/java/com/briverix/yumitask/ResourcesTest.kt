/*
 * Pins resource IDs that the code uses as raw numbers. The R fields must keep the listed values,
 * and the raw integers must still resolve to the expected string and entry names, so renumbered
 * resources fail here. A plain Application is enough, since only resources are read.
 */
package com.briverix.yumitask

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun rawIdsInTheCodeKeepTheirValuesAndResolve() {
        assertEquals(0x7f030129, R.attr.colorPrimary)
        assertEquals(0x7f0900a3, R.id.cl_user)
        assertEquals(0x7f0c004e, R.layout.item_profile_vip)
        assertEquals(0x7f130137, R.style.QMUI_TipDialog)
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("再按一次退出应用", res.getString(2131886339))
        assertEquals("tv_user_name", res.getResourceEntryName(2131296988))
        assertEquals("item_price", res.getResourceEntryName(2131492940))
    }
}
